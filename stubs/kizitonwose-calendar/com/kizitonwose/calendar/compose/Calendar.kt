// Stand-in for com.kizitonwose.calendar:compose 2.6 (not served for Compose 1.7): the horizontal month calendar.
package com.kizitonwose.calendar.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.kizitonwose.calendar.core.CalendarDay
import com.kizitonwose.calendar.core.CalendarMonth

/** Pages month by month; each month shows its header, then one row per week with an equal-width cell per day. */
@Composable
fun HorizontalCalendar(
    modifier: Modifier = Modifier,
    state: CalendarState = rememberCalendarState(),
    dayContent: @Composable BoxScope.(CalendarDay) -> Unit,
    monthHeader: (@Composable ColumnScope.(CalendarMonth) -> Unit)? = null,
) {
    // Fewer options than the library's HorizontalCalendar: no month body, footer or container,
    // content padding, or scroll and layout settings.
    LazyRow(
        modifier = modifier,
        state = state.listState,
        flingBehavior = rememberSnapFlingBehavior(state.listState),
    ) {
        items(count = state.monthCount, key = { state.store[it].yearMonth }) { index ->
            val month = state.store[index]
            Column(Modifier.fillParentMaxWidth()) {
                monthHeader?.invoke(this, month)
                month.weekDays.forEach { week ->
                    Row {
                        week.forEach { day ->
                            Box(Modifier.weight(1f)) { dayContent(day) }
                        }
                    }
                }
            }
        }
    }
}
