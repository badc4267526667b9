/*
 * Turns an engine option into a fresh engine instance; EngineProxy calls it once when it is
 * constructed.
 */
package com.iflytek.aitoolbox.evaluator.factory

import com.iflytek.aitoolbox.evaluator.engine.IEngine
import com.iflytek.aitoolbox.evaluator.engine.msc.MscEngine
import com.iflytek.aitoolbox.evaluator.engine.wss.WssEngine
import com.iflytek.aitoolbox.evaluator.factory.options.EngineOptions

object EngineFactory {

    fun createEngine(options: EngineOptions): IEngine {
        // This is exhaustive over the sealed options, so a new subtype won't compile until it gets
        // a branch here.
        return when (options) {
            is EngineOptions.EngineMsc -> {
                MscEngine()
            }

            is EngineOptions.EngineWss -> {
                WssEngine()
            }
        }
    }

}
