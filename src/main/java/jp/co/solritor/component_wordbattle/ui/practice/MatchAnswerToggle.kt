/*
 * Flips a match item between Unselected and Selected and returns any other status unchanged.
 * Repeated calls therefore alternate between the two states, while items in other states stay as
 * they are.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import jp.co.solritor.component_wordbattle.api.WordBattleMatchModel
import jp.co.solritor.component_wordbattle.api.WordBattleMatchStatus

/**
 * 选中的答案，切换模式
 */
object MatchAnswerToggle : (WordBattleMatchModel.Item) -> WordBattleMatchStatus {

    override fun invoke(item: WordBattleMatchModel.Item): WordBattleMatchStatus {
        return when(item.status) {
            WordBattleMatchStatus.Unselected -> WordBattleMatchStatus.Selected
            WordBattleMatchStatus.Selected -> WordBattleMatchStatus.Unselected
            else -> item.status
        }
    }

}
