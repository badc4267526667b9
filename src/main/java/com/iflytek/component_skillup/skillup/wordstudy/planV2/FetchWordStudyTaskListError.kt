/*
 * Error callback that posts a WordStudyPlanWrapper carrying only the error message to the view
 * model's plan list.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWrapper
import com.iflytek.library_common.net.KResult

internal class FetchWordStudyTaskListError(private val model: SuWordStudyPlanViewModel) :
    (KResult.Error) -> Unit {
    override fun invoke(error: KResult.Error) {
        // postValue lets this run off the main thread.
        model._wordStudyPlanList.postValue(
            WordStudyPlanWrapper(
                errorMsg = error.errorMsg
            )
        )
    }
}
