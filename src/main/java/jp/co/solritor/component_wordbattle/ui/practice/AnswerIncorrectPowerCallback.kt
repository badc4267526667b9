/*
 * Decides which dialog the practice view model shows once the player's power count has been
 * fetched.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.library_common.utils.orZero
import jp.co.solritor.component_wordbattle.api.WordBattleMyPowerApiEntity

/**
 * 错误处理
 */
class AnswerIncorrectPowerCallback(
    private val viewModel: WordBattlePracticeViewModel
) : (WordBattleMyPowerApiEntity) -> Unit {

    override fun invoke(data: WordBattleMyPowerApiEntity) {
        // 中止确认框
        if (data.power.orZero() > 0) {
            // Power above zero opens the interrupt dialog with the count paired to true; for
            // example, power 3 sets true to 3.
            viewModel.setShowInterruptDialog(true to data.power.orZero())
        } else {
            // Zero or negative power leaves no interrupt option, so the failed dialog is shown
            // instead.
            viewModel.setShowFailedDialog(true)
        }
    }

}
