/*
 * Fetches the textbook unit list for the given Int and emits the repository's KResult unchanged
 * into the enclosing liveData builder.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanBookUnitApiEntity
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<WordStudyPlanBookUnitApiEntity>>.emitTextbookUnitList(
    repo: SuWordStudyRepository,
    it: Int
) {
    emit(repo.fetchWordStudyTextbookUnitList(it))
}
