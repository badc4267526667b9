/*
 * Gates taps on the medal list entry so jump2MedalList runs at most once per interval, measured
 * from the last accepted tap rather than the last tap.
 */
package jp.co.solritor.component_wordbattle.ui.main

import androidx.compose.runtime.MutableLongState

/**
 * 功能板去抖点击回调类：用于奖牌列表入口，防止快速连续点击触发多次跳转。
 *
 * 关联 UI 控件：[WordBattleFunctionBoard] 中的奖牌列表入口。
 *
 * @param debounceInterval 去抖间隔（ms），与上次点击的时间差不小于此值才执行
 * @param lastClickTime   上次点击时间，用于计算时间差
 * @param jump2MedalList  跳转到奖牌列表页面的回调
 */
class WordBattleFunctionBoardMedalListDebounced(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val jump2MedalList: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        val lastClick = lastClickTime.longValue
        // Any handler given the same state object shares this one window with this handler.
        if (currentTime - lastClick >= debounceInterval) {
            lastClickTime.longValue = currentTime
            jump2MedalList.invoke()
        }
    }
}
