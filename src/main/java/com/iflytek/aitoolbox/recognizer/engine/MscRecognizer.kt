/*
 * Supplies a recognizer whose init, release, start, stop and cancel bodies are all empty, so
 * calling any of them does nothing and no callback is ever invoked.
 */
package com.iflytek.aitoolbox.recognizer.engine

import com.iflytek.aitoolbox.recognizer.IRecognizer
import com.iflytek.aitoolbox.recognizer.OnRecognizedResultCallback
import com.iflytek.aitoolbox.recognizer.RecognizeParams

class MscRecognizer : IRecognizer {

    override fun init() {
    }

    override fun release() {
    }

    override fun start(params: RecognizeParams, callback: OnRecognizedResultCallback) {
    }

    override fun stop() {
    }

    override fun cancel() {
    }
}
