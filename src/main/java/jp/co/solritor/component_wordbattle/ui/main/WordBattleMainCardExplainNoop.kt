package jp.co.solritor.component_wordbattle.ui.main

/**
 * 本地无操作回调类。
 *
 * 用途：WordBattleMainCard 的默认空回调，签名为 (String) -> Unit，参数不被使用。
 */
internal object WordBattleMainCardExplainNoop : (String) -> Unit {
    /**
     * The text argument is ignored; the object exists only to fill a default slot.
     */
    override fun invoke(it: String) {
    }
}
