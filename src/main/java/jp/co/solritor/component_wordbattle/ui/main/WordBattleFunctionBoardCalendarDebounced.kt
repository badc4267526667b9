/*
 * Gates taps on the calendar entry: each call reads the shared timestamp, compares it with the
 * wall clock, and only then forwards to jump2Calendar.
 */
package jp.co.solritor.component_wordbattle.ui.main

import androidx.compose.runtime.MutableLongState

/**
 * 功能板去抖点击回调类：用于日历入口，防止快速连续点击触发多次跳转。
 *
 * 关联 UI 控件：[WordBattleFunctionBoard] 中的日历入口。
 *
 * @param debounceInterval 去抖间隔（ms），与上次点击的时间差不小于此值才执行
 * @param lastClickTime   上次点击时间，用于计算时间差
 * @param jump2Calendar   跳转到日历页面的回调
 */
class WordBattleFunctionBoardCalendarDebounced(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val jump2Calendar: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClick = lastClickTime.longValue
        // With an interval of 500 and a last click at 1000, a tap at 1400 is dropped and one at
        // 1500 runs.
        if (currentTime - lastClick >= debounceInterval) {
            lastClickTime.longValue = currentTime
            jump2Calendar.invoke()
        }
    }
}
