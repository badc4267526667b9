package jp.co.solritor.component_wordbattle.ui.main

import androidx.compose.runtime.MutableLongState

/**
 * 本地去抖点击回调类。
 *
 * 用途：为头像区域的点击添加防重复点击保护。
 *
 * 关联 UI 控件：[WordBattleAvatarHeader] 中的头像区域。
 *
 * @param debounceInterval 防重复点击时间间隔（毫秒）
 * @param lastClickTime 上次点击时间戳状态
 * @param jump2PowerInfo 跳转能力值信息页的回调
 */
class WordBattleAvatarHeaderDebounced(
    private val debounceInterval: Long,
    private val lastClickTime: MutableLongState,
    private val jump2PowerInfo: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Wall-clock difference; if the clock moves back, clicks stay ignored until it passes the
        // stored time again.
        if (currentTime - lastClickTime.longValue >= debounceInterval) {
            // Stored before the jump, so a click during or after a throwing callback is still
            // suppressed.
            lastClickTime.longValue = currentTime
            jump2PowerInfo()
        }
    }
}
