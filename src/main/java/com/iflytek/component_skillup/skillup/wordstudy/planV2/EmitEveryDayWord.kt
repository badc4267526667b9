/*
 * Fetches the daily word preview for a plan configuration and emits the repository's KResult,
 * success or error, into the enclosing liveData builder.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanConfigureEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanPreviewApiEntity
import com.iflytek.library_common.net.KResult

internal suspend fun LiveDataScope<KResult<WordStudyPlanPreviewApiEntity>>.emitEveryDayWord(
    repo: SuWordStudyRepository,
    it: WordStudyPlanConfigureEntity
) {
    // Only plan_type, plan_conf and end_date reach the repository; the other configuration fields
    // are not used.
    emit(repo.fetchWordStudyPlanEveryDayWord(it.plan_type, it.plan_conf, it.end_date))
}
