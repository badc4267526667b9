// Stand-in for com.kizitonwose.calendar:compose 2.6 (Central serves only 2.5.0, built for Compose 1.6): month calendar state.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import com.kizitonwose.calendar.core.CalendarMonth
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.firstDayOfWeekFromLocale
import com.kizitonwose.calendar.data.DataStore
import com.kizitonwose.calendar.data.checkRange
import com.kizitonwose.calendar.data.getCalendarMonthData
import com.kizitonwose.calendar.data.getMonthIndex
import com.kizitonwose.calendar.data.getMonthIndicesCount
import java.time.DayOfWeek
import java.time.YearMonth

@Composable
fun rememberCalendarState(
    startMonth: YearMonth = YearMonth.now(),
    endMonth: YearMonth = startMonth,
    firstVisibleMonth: YearMonth = startMonth,
    firstDayOfWeek: DayOfWeek = firstDayOfWeekFromLocale(),
    outDateStyle: OutDateStyle = OutDateStyle.EndOfRow,
): CalendarState = rememberSaveable(
    startMonth, endMonth, firstVisibleMonth, firstDayOfWeek, outDateStyle,
    saver = CalendarState.Saver,
) {
    CalendarState(startMonth, endMonth, firstDayOfWeek, firstVisibleMonth, outDateStyle)
}

/** One page per month from startMonth to endMonth; the visible month follows the list's scroll. */
@Stable
class CalendarState(
    val startMonth: YearMonth,
    val endMonth: YearMonth,
    val firstDayOfWeek: DayOfWeek,
    firstVisibleMonth: YearMonth,
    val outDateStyle: OutDateStyle,
    firstVisibleOffset: Int = 0,
) {
    /**
     * startMonth, endMonth, firstDayOfWeek and outDateStyle are fixed here; the library's
     * CalendarState lets them be set, rebuilding the months.
     */
    init {
        checkRange(startMonth, endMonth)
    }

    internal val monthCount = getMonthIndicesCount(startMonth, endMonth)

    internal val store = DataStore { offset ->
        getCalendarMonthData(startMonth, offset, firstDayOfWeek, outDateStyle).calendarMonth
    }

    internal val listState = LazyListState(
        getMonthIndex(startMonth, firstVisibleMonth.coerceIn(startMonth, endMonth)),
        firstVisibleOffset,
    )

    /**
     * Only the first visible month is tracked; the library also has lastVisibleMonth.
     */
    val firstVisibleMonth: CalendarMonth by derivedStateOf { store[listState.firstVisibleItemIndex] }

    val layoutInfo: CalendarLayoutInfo
        get() = CalendarLayoutInfo(listState.layoutInfo) { store[it] }

    /**
     * Scrolling is by month only; the library can also scroll to a date.
     */
    suspend fun scrollToMonth(month: YearMonth) {
        indexOf(month)?.let { listState.scrollToItem(it) }
    }

    suspend fun animateScrollToMonth(month: YearMonth) {
        indexOf(month)?.let { listState.animateScrollToItem(it) }
    }

    /** Months outside startMonth..endMonth have no page, so scrolling to them does nothing. */
    private fun indexOf(month: YearMonth): Int? =
        if (month < startMonth || month > endMonth) null else getMonthIndex(startMonth, month)

    companion object {
        internal val Saver: Saver<CalendarState, Any> = listSaver(
            save = {
                listOf(
                    it.startMonth, it.endMonth, it.firstDayOfWeek, it.outDateStyle,
                    it.firstVisibleMonth.yearMonth, it.listState.firstVisibleItemScrollOffset,
                )
            },
            restore = {
                CalendarState(
                    it[0] as YearMonth, it[1] as YearMonth, it[2] as DayOfWeek,
                    it[4] as YearMonth, it[3] as OutDateStyle, it[5] as Int,
                )
            },
        )
    }
}
