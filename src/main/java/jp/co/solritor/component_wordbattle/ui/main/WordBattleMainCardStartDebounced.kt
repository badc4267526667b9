/*
 * Gates taps on the start-battle button, calling startBattle only when the wall clock has moved at
 * least the interval past the stored timestamp.
 */
package jp.co.solritor.component_wordbattle.ui.main

import androidx.compose.runtime.MutableLongState

/**
 * 本地去抖点击回调类：防止快速连续点击触发多次开始对战。
 *
 * 关联 UI 控件：[WordBattleMainCard] 中的开始对战按钮。
 *
 * @param debounceInterval 去抖间隔（ms），与上次点击的时间差不小于此值才执行
 * @param lastClickTime   上次点击时间，用于计算时间差
 * @param startBattle     开始对战的回调
 */
class WordBattleMainCardStartDebounced(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val startBattle: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClick = lastClickTime.longValue
        if (currentTime - lastClick >= debounceInterval) {
            // Only accepted taps update the time, so steady tapping cannot keep the button locked.
            lastClickTime.longValue = currentTime
            startBattle.invoke()
        }
    }
}
