/*
 * Shared mutable recognition settings; SWRecognizer.init assigns appId, and language starts as en.
 */
package com.iflytek.aitoolbox.recognizer

object RecognizerConfigParams {
    var appId: String = ""
    const val en: String = "en_us"
    const val jp: String = "ja_jp"
    var language: String = en
    var accent: String = "mandarin"
    var domain: String = "iat"
}
