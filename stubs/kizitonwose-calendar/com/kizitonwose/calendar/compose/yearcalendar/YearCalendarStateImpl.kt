// Stand-in for com.kizitonwose.calendar:compose 2.6 (not served for Compose 1.7): the year calendar's state.
package com.kizitonwose.calendar.compose.yearcalendar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import com.kizitonwose.calendar.core.CalendarYear
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.data.DataStore
import com.kizitonwose.calendar.data.checkRange
import com.kizitonwose.calendar.data.getCalendarYearData
import com.kizitonwose.calendar.data.getYearIndex
import java.time.DayOfWeek
import java.time.Year

/** One page per year from startYear to endYear, opened at firstVisibleYear. */
@Stable
class YearCalendarState(
    firstVisibleYear: Year,
    val startYear: Year,
    val firstDayOfWeek: DayOfWeek,
    val endYear: Year,
    val outDateStyle: OutDateStyle,
    firstVisibleOffset: Int = 0,
) {
    /**
     * This state offers no scrolling, last visible year or layout info, all of which the library's
     * YearCalendarState has.
     */
    init {
        checkRange(startYear, endYear)
    }

    internal val store = DataStore { offset ->
        getCalendarYearData(startYear, offset, firstDayOfWeek, outDateStyle)
    }

    internal val listState = LazyListState(
        getYearIndex(startYear, firstVisibleYear.coerceIn(startYear, endYear)),
        firstVisibleOffset,
    )

    val firstVisibleYear: CalendarYear by derivedStateOf { store[listState.firstVisibleItemIndex] }

    companion object {
        val saver: Saver<YearCalendarState, Any> = listSaver(
            save = {
                listOf(
                    it.firstVisibleYear.year, it.startYear, it.firstDayOfWeek, it.endYear,
                    it.outDateStyle, it.listState.firstVisibleItemScrollOffset,
                )
            },
            restore = {
                YearCalendarState(
                    it[0] as Year, it[1] as Year, it[2] as DayOfWeek, it[3] as Year,
                    it[4] as OutDateStyle, it[5] as Int,
                )
            },
        )
    }
}
