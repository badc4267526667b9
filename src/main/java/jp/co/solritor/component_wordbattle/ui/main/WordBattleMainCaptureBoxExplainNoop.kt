package jp.co.solritor.component_wordbattle.ui.main

/**
 * 本地无操作回调类：回调签名为 `(String) -> Unit`，参数不被使用。
 *
 * 用途：WordBattleMainCaptureBox 的默认空回调。
 */
internal object WordBattleMainCaptureBoxExplainNoop : (String) -> Unit {
    /**
     * The text argument is ignored; the object exists only to fill a default slot.
     */
    override fun invoke(it: String) {
    }
}
