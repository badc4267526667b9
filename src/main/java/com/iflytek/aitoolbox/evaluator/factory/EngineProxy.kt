/*
 * Wraps one engine chosen from the options and forwards every IEngine call to it unchanged, so
 * callers hold a single type whichever backend runs.
 */
package com.iflytek.aitoolbox.evaluator.factory

import com.iflytek.aitoolbox.evaluator.engine.IEngine
import com.iflytek.aitoolbox.evaluator.engine.OnEngineCallback
import com.iflytek.aitoolbox.evaluator.engine.wss.InitParams
import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams
import com.iflytek.aitoolbox.evaluator.factory.options.EngineOptions

class EngineProxy(options: EngineOptions) : IEngine {

    /**
     * Built once in the constructor through EngineFactory; nothing here reassigns it, so all calls
     * reach the same instance.
     */
    private var mEngine: IEngine = EngineFactory.createEngine(options)

    override fun init(params: InitParams) {
        mEngine.init(params)
    }

    override fun start(params: ProcessingParams, callback: OnEngineCallback) {
        mEngine.start(params, callback)
    }

    override fun stop() {
        mEngine.stop()
    }

    override fun cancel() {
        mEngine.cancel()
    }

    override fun reset() {
        mEngine.reset()
    }

    override fun release() {
        mEngine.release()
    }

}
