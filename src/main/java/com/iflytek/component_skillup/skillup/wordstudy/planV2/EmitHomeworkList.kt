/*
 * Fetches a homework list and emits the repository's KResult as the next value of the enclosing
 * liveData builder.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanHomeworkApiEntity
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<WordStudyPlanHomeworkApiEntity>>.emitHomeworkList(
    repo: SuWordStudyRepository,
    it: Pair<String, String>
) {
    // The pair's first and second strings are passed in that order.
    emit(repo.fetchWordStudyHomeworkList(it.first, it.second))
}
