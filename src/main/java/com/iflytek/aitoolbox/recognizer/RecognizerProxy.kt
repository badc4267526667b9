/*
 * Passes every IRecognizer call unchanged to one engine that RecognizerFactory builds from the
 * options at construction. That engine is never replaced, so the options passed in decide which
 * engine serves the proxy's whole life.
 */
package com.iflytek.aitoolbox.recognizer

import com.iflytek.aitoolbox.recognizer.engine.RecognizerFactory
import com.iflytek.aitoolbox.recognizer.options.RecognizerOptions

class RecognizerProxy(options: RecognizerOptions) : IRecognizer {

    private var mEngine: IRecognizer = RecognizerFactory.createRecognizer(options)

    override fun init() {
        mEngine.init()
    }

    override fun start(params: RecognizeParams, callback: OnRecognizedResultCallback) {
        mEngine.start(params, callback)
    }

    override fun stop() {
        mEngine.stop()
    }

    override fun cancel() {
        mEngine.cancel()
    }

    override fun release() {
        mEngine.release()
    }


}
