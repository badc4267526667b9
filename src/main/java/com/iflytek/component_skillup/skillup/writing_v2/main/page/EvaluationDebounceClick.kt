/*
 * Wraps showIntroduction in a debounce: a call runs it only when at least debounceInterval
 * milliseconds have passed since the time kept in the shared lastClickTime state.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.runtime.MutableLongState

/**
 * 防抖点击处理器 - 用于展示介绍的点击事件
 */
private class EvaluationDebounceClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val showIntroduction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            // The time is stored before the callback runs, so a click that arrives during the
            // callback is also dropped.
            lastClickTime.longValue = currentTime
            showIntroduction()
        }
    }
}
