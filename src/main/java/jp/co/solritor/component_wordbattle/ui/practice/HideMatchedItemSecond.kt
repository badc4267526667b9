/*
 * Stateless singleton function that returns Hide for any match item passed in, regardless of its
 * current status.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import jp.co.solritor.component_wordbattle.api.WordBattleMatchModel
import jp.co.solritor.component_wordbattle.api.WordBattleMatchStatus

object HideMatchedItemSecond : (WordBattleMatchModel.Item) -> WordBattleMatchStatus {

    /**
     * 隐藏已经匹配的项目
     */
    override fun invoke(it: WordBattleMatchModel.Item): WordBattleMatchStatus {
        return WordBattleMatchStatus.Hide
    }

}
