/*
 * Loads plan data inside a LiveData builder; on success it posts the help tips to the shared tip
 * data before emitting the plan, otherwise it emits the error message.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<StudyWordPlanStatusData>.emitPlanDataStatus(
    model: SuWordStudyViewModel
) {
    val result = model.repository.fetchSuWordStudyPlanData()
    if (result is KResult.Success) {
        model._wordStudyTip.postValue(result.data.help_tips)
        emit(
            StudyWordPlanStatusData(
                success = result.data
            )
        )
    } else if (result is KResult.Error) {
        emit(
            StudyWordPlanStatusData(
                error = result.errorMsg
            )
        )
    }
}
