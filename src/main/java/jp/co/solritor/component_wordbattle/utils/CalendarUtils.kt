/*
 * Tracks which month of a scrolling calendar counts as the main one on screen, and exposes it as
 * Compose state that follows layout changes.
 */
package jp.co.solritor.component_wordbattle.utils

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.kizitonwose.calendar.compose.CalendarLayoutInfo
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.core.CalendarMonth
import kotlinx.coroutines.flow.filterNotNull

/**
 * @param viewportPercent - 当前显示的屏幕范围的百分比
 */
@SuppressLint("RememberReturnType")
@Composable
fun rememberFirstMostVisibleMonth(state: CalendarState, viewportPercent: Float = 90f): CalendarMonth? {
    // Starts from the state's first visible month and resets whenever a different calendar state
    // is passed.
    val visibleMonth = remember(state) { mutableStateOf(state.firstVisibleMonth) }
    LaunchedEffect(state) {
        // Null results, which occur when no month meets the threshold, are dropped, so the last
        // chosen month stays.
        snapshotFlow { state.layoutInfo.firstMostVisibleMonth(viewportPercent) }
            .filterNotNull()
            .collect { visibleMonth.value = it }
    }
    return visibleMonth.value
}

private fun CalendarLayoutInfo.firstMostVisibleMonth(viewportPercent: Float = 50f): CalendarMonth? {
    if (visibleMonthsInfo.isEmpty()) return null
    // With offsets 0 and 1000 at 90 percent the threshold is 900. A month at offset -200 with size
    // 1200 yields 1000 and is picked. One at offset 100 with size 900 yields 800 and is skipped.
    val viewportSize = ((viewportEndOffset + viewportStartOffset) * viewportPercent / 100f)
    return visibleMonthsInfo.firstOrNull {
        if (it.offset < 0) {
            it.offset + it.size >= viewportSize
        } else {
            (it.size - it.offset) >= viewportSize
        }
    }?.month
}
