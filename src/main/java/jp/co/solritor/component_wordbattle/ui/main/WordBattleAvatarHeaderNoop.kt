/*
 * Empty no-argument callback; calling it does nothing and keeps no state.
 */
package jp.co.solritor.component_wordbattle.ui.main

/**
 * 本地无操作点击回调类。
 *
 * 用途：[WordBattleAvatarHeader] 的默认空回调，不执行任何操作。
 */
internal object WordBattleAvatarHeaderNoop : () -> Unit {
    override fun invoke() {
    }
}
