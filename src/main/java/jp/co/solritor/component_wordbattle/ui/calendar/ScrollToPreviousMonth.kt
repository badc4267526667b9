/*
 * Animates the calendar to the month before firstVisibleMonth. For January this is December of the
 * prior year.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.previousMonth

internal suspend fun scrollToPreviousMonth(
    state: CalendarState
) {
    val previousMonth = state.firstVisibleMonth.yearMonth.previousMonth
    state.animateScrollToMonth(previousMonth)
}
