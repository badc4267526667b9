/*
 * Click handler that debounces like clicks against shared Compose state, and it calls the callback
 * only when the item is not yet liked.
 */
package com.iflytek.component_skillup.skillup.writing_v2.analysis

import androidx.compose.runtime.MutableLongState

class LikeDebounceClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val isLike: Boolean,
    private val likeClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = currentTime
            // A debounced click on an already liked item still records its time.
            if (!isLike){
                likeClick()
            }
        }
    }
}
