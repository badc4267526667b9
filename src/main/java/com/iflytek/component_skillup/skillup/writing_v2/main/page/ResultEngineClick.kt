/*
 * Debounced click that passes the review result's engine_pic to easyPop, using an empty string
 * when it is null. A click runs only if debounceInterval milliseconds have elapsed since
 * lastClickTime.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

import android.widget.ImageView
import android.content.Context

import androidx.compose.runtime.MutableLongState

import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingReviewResult
import com.iflytek.library_business.utils.easyPop

private class ResultEngineClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val context: Context,
    private val reviewResult: FreeWritingReviewResult
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            // The timestamp is set before easyPop is called, so a repeat click is rejected even if
            // that call throws.
            lastClickTime.longValue = currentTime
            (null as ImageView?).easyPop(context, reviewResult.engine_pic.orEmpty())
        }
    }
}
