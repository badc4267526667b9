/*
 * Forwards to the view model's repository to fetch the player's power count, and returns its
 * KResult unchanged so the caller can branch on success or error.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.library_common.net.KResult
import jp.co.solritor.component_wordbattle.api.WordBattleMyPowerApiEntity

class AnswerIncorrectPowerCount(
    private val viewModel: WordBattlePracticeViewModel
) {

    /**
     * 获取体力数
     */
    suspend operator fun invoke(): KResult<WordBattleMyPowerApiEntity> {
        return viewModel.repository.fetchWordBattleMyPowerCount()
    }

}
