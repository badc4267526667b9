/*
 * Emits the repository's emend resource info result unchanged into a LiveData scope, using the
 * current homework id.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitWordStudyEmendResInfo(
    repository: SuWordStudyRepository,
    inputHomeworkId: LiveData<Int>,
    id: Int
) {
    // An unset homework id is sent as 0.
    val emendHomeworkId = inputHomeworkId.value ?: 0
    emit(repository.fetchWordStudyEmendResInfo(emendHomeworkId, id))
}
