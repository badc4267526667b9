/*
 * Adapts a no-argument action into a challenge-result callback that runs the action and ignores
 * the result entity.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import jp.co.solritor.component_wordbattle.api.WordBattleChallengeResultApiEntity

class SubmitChallengeSuccessCallback(private val successAction: () -> Unit) : (WordBattleChallengeResultApiEntity) -> Unit {

    override fun invoke(it: WordBattleChallengeResultApiEntity) {
        successAction()
    }

}
