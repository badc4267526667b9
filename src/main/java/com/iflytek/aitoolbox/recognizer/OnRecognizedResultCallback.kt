/*
 * Receives recognition events; only success and error must be implemented, and the other three do
 * nothing by default.
 */
package com.iflytek.aitoolbox.recognizer

import com.iflytek.aitoolbox.error.AIToolBoxError

/**
 * 语音识别结果回调
 */
interface OnRecognizedResultCallback {

    fun connected() {}

    fun cancel(){}

    fun success(result: String, recordDuration: Int)

    fun error(error: AIToolBoxError)

    fun volumeChanged(level: Int) {}

}
