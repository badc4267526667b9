/*
 * Applies a clickable that runs onConfirmAction at most once per debounceInterval, optionally
 * without ripple. The delegated lastClickTime reads and writes the remembered long state directly.
 * Because of composed, every element using this modifier keeps its own independent timer.
 */
package jp.co.solritor.component_wordbattle.widgets

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.debounceClickActionInterrupt(
    debounceInterval: Long, // 防抖间隔时间，单位为毫秒
    nonRipple: Boolean, // 是否不显示波纹效果
    enabled: Boolean, // 是否可以点击
    onConfirmAction: () -> Unit, // 点击的事件处理
) = composed {
    // With an interval of 800 ms, taps at 0, 500 and 900 ms confirm at 0 and 900. The 500 ms tap
    // is dropped and does not restart the window.
    var lastClickTime by remember { mutableLongStateOf(0L) } // 用于记录上一次点击的时间戳
    val interactionSource = remember { MutableInteractionSource() }

    // 根据 nonRipple 参数来决定是否显示波纹效果
    val indication = if (nonRipple) null else LocalIndication.current

    // enabled is passed straight to clickable, so a disabled element reports no taps and leaves
    // the timer untouched.
    this
        .clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClick = {
                val currentTime = System.currentTimeMillis()
                // 判断当前点击时间与上次点击的时间差，如果大于等于防抖间隔则执行操作
                if (currentTime - lastClickTime >= debounceInterval) {
                    lastClickTime = currentTime // 更新上次点击的时间戳
                    onConfirmAction()
                }
            },
        )
}
