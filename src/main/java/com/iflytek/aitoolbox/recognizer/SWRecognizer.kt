/*
 * Entry point for speech recognition: init stores the app id globally, initEngine builds one
 * RecognizerProxy lazily and initializes it, and start, stop and cancel pass through to it. Calls
 * before initEngine or after releaseRecognizer do nothing, because the proxy is then null.
 */
package com.iflytek.aitoolbox.recognizer

import com.iflytek.aitoolbox.recognizer.options.RecognizerOptions

class SWRecognizer {

    private var mEngineProxy: RecognizerProxy? = null
    private var mEngineOptions: RecognizerOptions? = null

    companion object {

        private const val TAG = "SWRecognizer"

        fun init(appId: String) {
            RecognizerConfigParams.appId = appId
        }
    }


    fun start(params: RecognizeParams, callback: OnRecognizedResultCallback) {
        mEngineProxy?.start(params, callback)
    }

    fun stop() {
        mEngineProxy?.stop()
    }

    fun cancel() {
        mEngineProxy?.cancel()
    }

    fun releaseRecognizer() {
        mEngineProxy?.release()
        // Clearing the proxy lets a later initEngine build a fresh engine, possibly of another
        // type.
        mEngineProxy = null
    }

    fun wssEasyInit() {
        initEngine(2)
    }

    /**
     * 1 = msc, 2 = wss
     */
    fun initEngine(engineType: Int) {
        synchronized(this@SWRecognizer) {
            createEngine(engineType)
            mEngineProxy?.init()
        }
    }

    /**
     * 1 = msc, 2 = wss
     */
    private fun createEngine(engineType: Int) {
        // If a proxy already exists, a different engineType is ignored and only init runs again on
        // the current engine.
        if (mEngineProxy == null) {
            mEngineOptions =
                if (engineType == 2) RecognizerOptions.RecognizerWss else RecognizerOptions.RecognizerMsc
            mEngineProxy = RecognizerProxy(options = mEngineOptions!!)
        }
    }

    val currentEngine: RecognizerOptions?
        get() = mEngineOptions

}
