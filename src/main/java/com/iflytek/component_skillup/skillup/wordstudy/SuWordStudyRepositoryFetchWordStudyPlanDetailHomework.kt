/*
 * Fetches the plan detail for a homework view, passing an optional message id along with the plan
 * id.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

internal suspend fun SuWordStudyRepository.fetchWordStudyPlanDetailHomework(
    messageId: Int?,
    planId: Int
): KResult<WordStudyPlanDetailEntity> {
    // -1 is treated like no message: -1 and null both send null, while 7 sends 7.
    val fixMessageId = if (messageId == -1) null else messageId
    return carryOutResponse(
        RetrofitManager.service(apiClazz)
            .fetchWordStudyPlanDetailHomework(
                planId = planId,
                messageId = fixMessageId,
            )
    )
}
