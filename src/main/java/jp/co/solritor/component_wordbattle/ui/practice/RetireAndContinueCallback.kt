/*
 * Calls setShowInterruptDialog with its default argument, then sets _restartCurrent to true; the
 * string result is ignored.
 */
package jp.co.solritor.component_wordbattle.ui.practice

class RetireAndContinueCallback(
    private val viewModel: WordBattlePracticeViewModel
) : (String) -> Unit {

    override fun invoke(it: String) {
        viewModel.setShowInterruptDialog()
        viewModel._restartCurrent.value = true
    }

}
