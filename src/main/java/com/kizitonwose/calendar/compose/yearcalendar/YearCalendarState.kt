package com.kizitonwose.calendar.compose.yearcalendar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import java.time.DayOfWeek
import java.time.Year

/**
 * Creates a [YearCalendarState] that is remembered across compositions.
 *
 * @param year The year to anchor. Default is current year.
 * @param startYear The earliest visible Year (inclusive). Default is current year.
 * @param endYear The latest visible year (inclusive). Default is current year.
 * @param firstDayOfWeek The first day of week. Default is first day of week from locale ([firstDayOfWeekFromLocale]).
 * @param outDateStyle Is used to show days from the previous and next year. Default is [OutDateStyle.EndOfRow].
 */
@Composable
public fun rememberYearCalendarState(
    year: Year = Year.now(),
    startYear: Year = year,
    endYear: Year = year,
    firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale(),
    outDateStyle: OutDateStyle = OutDateStyle.EndOfRow,
): YearCalendarState {
    // A change to any input key drops the saved state and builds a fresh one; otherwise the saver
    // restores it across recreation.
    return rememberSaveable(
        year, startYear, endYear, firstDayOfWeek, outDateStyle,
        saver = YearCalendarState.saver,
    ) {
        // The constructor takes firstDayOfWeek before endYear, unlike this function's parameter
        // order.
        YearCalendarState(year, startYear, firstDayOfWeek, endYear, outDateStyle)
    }
}
