/*
 * Sends a learner's feedback choice and text for a writing analysis. isHomework picks the homework
 * or skill-up endpoint and decides which flow's ids are filled; the other flow's ids are sent as
 * null. carryOutResponse turns the reply into a KResult.
 */
package com.iflytek.component_skillup.skillup.writing

import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.toIntOrZero

internal suspend fun FreeWritingRepository.uploadFreeWritingAnalysisFeedback(
    jumpParams: FreeWritingParams,
    optionId: Int,
    content: String
): KResult<String> {
    val url = if (jumpParams.isHomework) "v3/homework/writing/submit-feedback"
        else "v3/skill-up/writing/submit-feedback"
    // 基础题写作
    val writingLogId = if (jumpParams.isHomework) null else jumpParams.writingLogId.toIntOrZero()
    // 作业
    val homeworkId = if (jumpParams.isHomework) jumpParams.homeworkId else null
    val topicId = if (jumpParams.isHomework) jumpParams.topicId else null
    // In homework mode the writingLogId field is sent unchanged as sign. The skill-up branch sends
    // the same field converted by toIntOrZero.
    val sign = if (jumpParams.isHomework) jumpParams.writingLogId else null
    val clientName = AppInfoUtils.getClientName()

    return carryOutResponse(
        RetrofitManager.service(apiClazz).uploadFreeWritingAnalysisFeedback(
            url,
            optionId,
            content,
            clientName,
            writingLogId,
            homeworkId,
            topicId,
            sign
        )
    )
}
