/*
 * A shared zero-argument function object whose invoke returns without effect.
 */
package jp.co.solritor.component_wordbattle.ui.main

/**
 * 本地无操作回调类：空操作，不执行任何逻辑。
 *
 * 用途：WordBattleMainCaptureBox 的默认空回调。
 */
internal object WordBattleMainCaptureBoxStartNoop : () -> Unit {
    override fun invoke() {
    }
}
