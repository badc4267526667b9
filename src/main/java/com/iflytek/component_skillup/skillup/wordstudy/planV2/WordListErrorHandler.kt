/*
 * When the word list request fails, posts null to the view model's _planWordList and discards the
 * error.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.library_common.net.KResult

class WordListErrorHandler(
    private val model: SuWordStudyPlanViewModel,
) : Function1<KResult.Error, Unit> {
    override fun invoke(error: KResult.Error) {
        model._planWordList.postValue(null)
    }
}
