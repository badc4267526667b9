/*
 * Maps an integer server status to one of three fixed actions. Each action carries its status code
 * and whether its notice may be dismissed; only ServerClosed is not cancelable.
 */
package com.iflytek.component_main.startup.splash2

sealed class ServerNotifyAction(val optStatus: Int, val cancelable: Boolean) {
    data object ServerClosed : ServerNotifyAction(0, false)
    data object ServerPrompt : ServerNotifyAction(1, true)
    data object ServerActive : ServerNotifyAction(2, true)
    companion object {
        // Unknown status values fall back to ServerClosed
        fun Int.toServerStatus(): ServerNotifyAction {
            return when (this) {
                ServerClosed.optStatus -> ServerClosed
                ServerPrompt.optStatus -> ServerPrompt
                ServerActive.optStatus -> ServerActive
                else -> ServerClosed
            }
        }
    }
}
