/*
 * Maps every match item it receives to the status given at construction, whatever the item holds,
 * so it can act as a reusable status-update function.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import jp.co.solritor.component_wordbattle.api.WordBattleMatchModel
import jp.co.solritor.component_wordbattle.api.WordBattleMatchStatus

class CheckMatchedStatusSecond(private val status: WordBattleMatchStatus)
    : (WordBattleMatchModel.Item) -> WordBattleMatchStatus {

    /**
     * 将项目标记成指定的status
     */
    override fun invoke(it: WordBattleMatchModel.Item): WordBattleMatchStatus {
        return status
    }

}
