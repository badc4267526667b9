/*
 * Debounced handler for the AI analysis click that passes the review result's identifiers to
 * goToAIAnalysis.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import androidx.compose.runtime.MutableLongState

import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingReviewResult
import com.iflytek.library_common.utils.orZero

/**
 * 防抖点击处理器 - 用于"AI解析"点击事件
 */
private class ResultAiAnalysisClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val goToAIAnalysis: (Int, String) -> Unit,
    private val reviewResult: FreeWritingReviewResult
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With a 500 ms interval and the last accepted click at 1000, a click at 1400 is dropped,
        // while one at 1500 runs and becomes the new reference time.
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = currentTime
            // log_id goes through orZero, and guid falls back to an empty string when it is null.
            goToAIAnalysis(
                reviewResult.log_id.orZero(),
                reviewResult.guid ?: ""
            )
        }
    }
}
