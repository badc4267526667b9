/*
 * Handles any KResult.Error by asking the view model to show the failed dialog, ignoring the
 * error's details.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import com.iflytek.library_common.net.KResult

class AnswerIncorrectErrorCallback(
    private val viewModel: WordBattlePracticeViewModel
) : (KResult.Error) -> Unit {

    override fun invoke(it: KResult.Error) {
        viewModel.setShowFailedDialog(true)
    }

}
