/*
 * Synthesizer contract: start takes parameters plus a result callback; cancel and release take no
 * arguments.
 */
package com.iflytek.aitoolbox.synthesizer.engine

import com.iflytek.aitoolbox.synthesizer.SynthesizerParams

/**
 * 合成器接口定义
 */
interface ISynthesizer {

    fun start(
        params: SynthesizerParams,
        callback: OnSynthesizerCallback
    )

    fun release()

    fun cancel()

}
