/*
 * Gates taps on the history entry, forwarding to jump2History only when enough wall-clock time has
 * passed since the stored timestamp.
 */
package jp.co.solritor.component_wordbattle.ui.main

import androidx.compose.runtime.MutableLongState

/**
 * 功能板去抖点击回调类：用于对战历史入口，防止快速连续点击触发多次跳转。
 *
 * 关联 UI 控件：[WordBattleFunctionBoard] 中的历史入口。
 *
 * @param debounceInterval 去抖间隔（ms），与上次点击的时间差不小于此值才执行
 * @param lastClickTime   上次点击时间，用于计算时间差
 * @param jump2History    跳转到历史页面的回调
 */
class WordBattleFunctionBoardDebounced(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val jump2History: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClick = lastClickTime.longValue
        if (currentTime - lastClick >= debounceInterval) {
            // The time is stamped before the jump, so a callback that throws still opens a new
            // window, while dropped taps never move it.
            lastClickTime.longValue = currentTime
            jump2History.invoke()
        }
    }
}
