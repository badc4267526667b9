/*
 * Declares the engine contract: init with InitParams, start a run that reports through
 * OnEngineCallback, then stop, cancel, reset or release it.
 */
package com.iflytek.aitoolbox.evaluator.engine

import com.iflytek.aitoolbox.evaluator.engine.wss.InitParams
import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams

const val CATEGORY_READ_WORD = "read_word"
interface IEngine {
    fun init(params: InitParams)
    fun start(params: ProcessingParams, callback: OnEngineCallback)
    fun stop()
    fun cancel()
    fun reset()
    fun release()
}
