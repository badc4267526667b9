/*
 * Gates taps on the school rank entry, comparing the current wall-clock time with the shared
 * timestamp before calling jump2SchoolRank.
 */
package jp.co.solritor.component_wordbattle.ui.main

import androidx.compose.runtime.MutableLongState

/**
 * 功能板去抖点击回调类：用于学校排名入口，防止快速连续点击触发多次跳转。
 *
 * 关联 UI 控件：[WordBattleFunctionBoard] 中的学校排名入口。
 *
 * @param debounceInterval 去抖间隔（ms），与上次点击的时间差不小于此值才执行
 * @param lastClickTime   上次点击时间，用于计算时间差
 * @param jump2SchoolRank  跳转到学校排名页面的回调
 */
class WordBattleFunctionBoardSchoolRankDebounced(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val jump2SchoolRank: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClick = lastClickTime.longValue
        // If the clock moves back, the difference goes negative and taps are dropped until time
        // passes the stored value plus the interval.
        if (currentTime - lastClick >= debounceInterval) {
            lastClickTime.longValue = currentTime
            jump2SchoolRank.invoke()
        }
    }
}
