/*
 * Wraps a day-click callback as a no-argument action that passes on its bound day only when
 * debounceInterval milliseconds have passed since the last accepted click.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import androidx.compose.runtime.MutableLongState
import com.kizitonwose.calendar.core.CalendarDay

internal class DayDebounceClick(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: (CalendarDay) -> Unit,
    private val day: CalendarDay
) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // With an interval of 500 and a last click at 1000, a click at 1400 is dropped and a click
        // at 1500 passes.
        if (now - lastClickTime.longValue >= debounceInterval) {
            lastClickTime.longValue = now
            onClick(day)
        }
    }
}
