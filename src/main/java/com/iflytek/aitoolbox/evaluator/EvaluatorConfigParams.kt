/*
 * Process-wide mutable evaluator settings. The appId is written by SWEvaluator.init.
 */
package com.iflytek.aitoolbox.evaluator

internal object EvaluatorConfigParams {
    var appId: String = ""
    var aue: String = "speex-wb"

}
