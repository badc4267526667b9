/*
 * Emits the homework detail result for id unchanged, leaving success and error handling to the
 * observer.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<HwPreviewDetailApiEntity>>.emitTaskDetailList(
    model: SuWordStudyViewModel,
    id: Int
) {
    val result = model.repository.fetchHomeworkDetailList(id)
    emit(result)
}
