/*
 * Animates the calendar to the month after firstVisibleMonth. It suspends, so callers must launch
 * it in a coroutine.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.nextMonth

internal suspend fun scrollToNextMonth(
    state: CalendarState
) {
    val nextMonth = state.firstVisibleMonth.yearMonth.nextMonth
    state.animateScrollToMonth(nextMonth)
}
