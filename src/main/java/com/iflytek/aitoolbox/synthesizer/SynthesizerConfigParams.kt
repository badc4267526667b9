/*
 * Holds the app id set by SWSynthesizer.init and checked at each synthesis start.
 */
package com.iflytek.aitoolbox.synthesizer

internal object SynthesizerConfigParams {
    //app id
    var appId:String = ""
}
