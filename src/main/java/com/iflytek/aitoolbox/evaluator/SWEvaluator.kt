/*
 * Fronts an evaluator engine proxy. The static init stores the app id in the shared config.
 * initEngine creates the proxy for the chosen engine type if none exists and then initializes it.
 * start, stop, cancel and reset only forward to the proxy, so before initEngine or after
 * releaseEngine they do nothing.
 */
package com.iflytek.aitoolbox.evaluator

import com.iflytek.aitoolbox.evaluator.engine.OnEngineCallback
import com.iflytek.aitoolbox.evaluator.engine.wss.InitParams
import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams
import com.iflytek.aitoolbox.evaluator.factory.EngineProxy
import com.iflytek.aitoolbox.evaluator.factory.options.EngineOptions
import com.iflytek.aitoolbox.evaluator.factory.options.EngineType

class SWEvaluator {

    private var mEngineOptions: EngineOptions? = null
    private var mEngineProxy: EngineProxy? = null

    companion object {
        fun init(appId: String) {
            EvaluatorConfigParams.appId = appId
        }
    }

    fun start(params: ProcessingParams, callback: OnEngineCallback) {
        mEngineProxy?.start(params, callback)
    }

    fun stop() {
        mEngineProxy?.stop()
    }

    fun cancel() {
        mEngineProxy?.cancel()
    }

    fun reset() {
        mEngineProxy?.reset()
    }

    fun releaseEngine() {
        mEngineProxy?.release()
        // Clearing the proxy lets the next initEngine build a fresh one, possibly of another
        // engine type.
        mEngineProxy = null
    }

    fun initEngine(engineType: EngineType, params: InitParams) {
        // Creation and init happen under this instance's lock as one step. The forwarding methods
        // do not lock.
        synchronized(this) {
            createEngine(engineType)
            mEngineProxy?.init(params)
        }
    }

    private fun createEngine(engineType: EngineType) {
        // An existing proxy is kept, so a second initEngine with a different type reinitializes
        // the old engine. Any type other than WSS selects EngineMsc.
        if (mEngineProxy == null) {
            mEngineOptions = if (engineType == EngineType.ENGINE_TYPE_WSS)
                EngineOptions.EngineWss
            else EngineOptions.EngineMsc
            mEngineProxy = mEngineOptions?.let { EngineProxy(it) }
        }
    }
}
