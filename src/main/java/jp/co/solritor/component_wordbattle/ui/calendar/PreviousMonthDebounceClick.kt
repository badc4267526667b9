/*
 * Debounced action for the previous-month button. An accepted click stores its time in the shared
 * lastClickTime and launches an animated scroll in coroutineScope to the month before the first
 * visible one.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import androidx.compose.runtime.MutableLongState
import com.kizitonwose.calendar.compose.CalendarState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PreviousMonthDebounceClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val coroutineScope: CoroutineScope,
    private val calendarState: CalendarState
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        if (now - lastClickTime.longValue >= debounceInterval) {
            // The time is stored before the scroll starts, so taps during the animation are
            // dropped until the interval has passed.
            lastClickTime.longValue = now
            coroutineScope.launch {
                scrollToPreviousMonth(calendarState)
            }
        }
    }
}
