/*
 * Fetches the add-plan parameters from the repository inside a LiveData builder and emits one
 * status object that holds either the data or the error message.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<StudyWordAddPlanParamsStatusData>.emitAddPlanParamsStatus(
    model: SuWordStudyViewModel
) {
    val result = model.repository.fetchSuWordStudyAddPlanParams()
    // Any other result case emits nothing.
    if (result is KResult.Success) {
        emit(
            StudyWordAddPlanParamsStatusData(
                success = result.data
            )
        )
    } else if (result is KResult.Error) {
        emit(
            StudyWordAddPlanParamsStatusData(
                error = result.errorMsg
            )
        )
    }
}
