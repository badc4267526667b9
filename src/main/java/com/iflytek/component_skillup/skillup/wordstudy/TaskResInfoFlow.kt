/*
 * Fetches the uniform homework download info for an id and emits the repository's result unchanged
 * into a LiveData scope.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<CommonResInfoApiEntity>>.emitWordStudyTaskResInfo(
    repository: SuWordStudyRepository,
    id: Int
) {
    emit(repository.fetchUniformHomeworkDownloadInfo(id))
}
