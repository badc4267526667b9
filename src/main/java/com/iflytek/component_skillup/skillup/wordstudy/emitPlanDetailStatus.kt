/*
 * Fetches the detail of plan id from the repository and emits a status object that holds either
 * the detail or the error message; other result cases emit nothing.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<StudyWordPlanDetailData>.emitPlanDetailStatus(
    model: SuWordStudyViewModel,
    id: Int
) {
    val result = model.repository.fetchPlanDetail(id)
    if (result is KResult.Success) {
        emit(
            StudyWordPlanDetailData(
                success = result.data
            )
        )
    } else if (result is KResult.Error) {
        emit(
            StudyWordPlanDetailData(
                error = result.errorMsg
            )
        )
    }
}
