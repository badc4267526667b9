// Stand-in for com.kizitonwose.calendar:compose 2.6 (not served for Compose 1.7): the calendar's list layout info by month.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import com.kizitonwose.calendar.core.CalendarMonth

class CalendarLayoutInfo(info: LazyListLayoutInfo, private val month: (Int) -> CalendarMonth) :
    LazyListLayoutInfo by info {
    val visibleMonthsInfo: List<CalendarItemInfo>
        get() = visibleItemsInfo.map { CalendarItemInfo(it, month(it.index)) }
}

class CalendarItemInfo(info: LazyListItemInfo, val month: CalendarMonth) : LazyListItemInfo by info
