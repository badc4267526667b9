/*
 * Resets any match item to Unselected whatever its current status, including items that other
 * status functions have set to Hide.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import jp.co.solritor.component_wordbattle.api.WordBattleMatchModel
import jp.co.solritor.component_wordbattle.api.WordBattleMatchStatus

object MatchAnswerUnselect : (WordBattleMatchModel.Item) -> WordBattleMatchStatus {

    /**
     * 取消选择的答案
     */
    override fun invoke(it: WordBattleMatchModel.Item): WordBattleMatchStatus {
        return WordBattleMatchStatus.Unselected
    }

}
