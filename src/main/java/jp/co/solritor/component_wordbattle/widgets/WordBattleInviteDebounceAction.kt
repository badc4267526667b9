package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.runtime.MutableLongState

// Ignores clicks that come sooner than debounceInterval after the last accepted one.
internal class WordBattleInviteDebounceAction(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val onDismissRequest: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With an interval of 500, a click at 1200 after one accepted at 1000 is dropped.
        if (currentTime - lastClickTime.longValue < debounceInterval) {
            return
        }
        // Only accepted clicks move the timestamp.
        lastClickTime.longValue = currentTime
        onDismissRequest()
    }
}
