/*
 * Wraps onDismissRequest in a debounced lambda. The timestamp lives in a caller-owned
 * MutableLongState, so lambdas that share that state debounce together.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.runtime.MutableLongState

fun withDebounceActionDismiss(
    debounceInterval: Long,  // 防抖间隔时间
    lastClickTime: MutableLongState,
    onDismissRequest: () -> Unit,  // 原函数
): () -> Unit {
    // Each call builds a new closure, but the shared state keeps the gate consistent.
    return {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = currentTime  // 更新最后点击时间
            onDismissRequest()  // 执行原函数
        }
    }
}
