/*
 * Posts a task-list entity carrying only the failed request's error message, so task-list
 * observers also receive failures.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_common.net.KResult

internal class WordStudyTaskListErrorPoster(private val model: SuWordStudyViewModel) :
    (KResult.Error) -> Unit {
    override fun invoke(error: KResult.Error) {
        model._wordStudyTaskList.postValue(
            SuWordStudyTestListEntity(
                errorMsg = error.errorMsg
            )
        )
    }
}
