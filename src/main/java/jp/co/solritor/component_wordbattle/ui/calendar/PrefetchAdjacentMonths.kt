/*
 * Asks the view model to fetch calendar data for the months before and after the visible one,
 * keyed by YearMonth's ISO year-month string.
 */
package jp.co.solritor.component_wordbattle.ui.calendar

import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.nextMonth
import com.kizitonwose.calendar.core.previousMonth

internal fun prefetchAdjacentMonths(
    viewModel: WordBattleCalendarViewModel,
    visibleMonth: CalendarMonth
) {
    viewModel.fetchWordBattleMonthCalendar(visibleMonth.yearMonth.previousMonth.toString())
    viewModel.fetchWordBattleMonthCalendar(visibleMonth.yearMonth.nextMonth.toString())
}
