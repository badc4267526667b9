/*
 * Callback for synthesizer outcomes: error delivers an AIToolBoxError, and closed delivers a
 * Boolean status.
 */
package com.iflytek.aitoolbox.synthesizer.engine

import com.iflytek.aitoolbox.error.AIToolBoxError

/**
 * 合成器结果回调
 */
interface OnSynthesizerCallback {

    fun error(error: AIToolBoxError)

    fun closed(fileCompleteStatus: Boolean)

}
