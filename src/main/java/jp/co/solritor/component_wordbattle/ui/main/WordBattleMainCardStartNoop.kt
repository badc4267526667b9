/*
 * Empty no-argument callback whose invocation does nothing and changes no state.
 */
package jp.co.solritor.component_wordbattle.ui.main

/**
 * 本地无操作回调类。
 *
 * 用途：[WordBattleMainCard] 的默认空回调，不执行任何操作。
 */
internal object WordBattleMainCardStartNoop : () -> Unit {
    override fun invoke() {
    }
}
