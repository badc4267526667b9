/*
 * Reports one word's pass or fail to the service as a percentage score, with an optional task id.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

internal suspend fun SuWordStudyRepository.uploadWordStudyWordStatus(
    isPassed: Boolean,
    planId: Int,
    wordId: Int,
    taskId: Int?,
): KResult<String> {
    // Only the extremes are sent: passed gives 100 and failed gives 0, never a value between.
    val score = if (isPassed) 100 else 0
    return carryOutResponse(
        RetrofitManager.service(apiClazz)
            .uploadWordStudyWordStatus(
                planId = planId,
                wordId = wordId,
                percentScore = score,
                taskId = taskId
            )
    )
}
