/*
 * A speech recognition contract; init has an empty default, and the other four methods must be
 * implemented.
 */
package com.iflytek.aitoolbox.recognizer

/**
 * 语音识别接口
 */
interface IRecognizer {

    fun init() {}

    fun start(params: RecognizeParams, callback: OnRecognizedResultCallback)

    fun stop()

    fun cancel()

    fun release()

}
