/*
 * Uploads the learner's essay text with englishLevel for review and returns the review as a
 * KResult of FreeWritingReviewResult. isHomework selects the endpoint and which ids are filled:
 * skill-up sends resourceId and a numeric writingLogId, while homework sends homeworkId, topicId
 * and taskId.
 */
package com.iflytek.component_skillup.skillup.writing

import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingReviewResult
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.toIntOrZero

internal suspend fun FreeWritingRepository.uploadFreeWritingContent(
    jumpParams: FreeWritingParams,
    content: String,
    englishLevel: Int
): KResult<FreeWritingReviewResult> {
    val url = if (jumpParams.isHomework) "v3/homework/writing/submit-answer-result"
        else "v3/skill-up/writing/submit-ai-correct"
    val resourceId = if (jumpParams.isHomework) null else jumpParams.resourceId
    // For homework the writingLogId field is reused as taskId without conversion. For example,
    // when isHomework is true, resourceId and writingLogId are null and taskId equals
    // jumpParams.writingLogId.
    val taskId = if (jumpParams.isHomework) jumpParams.writingLogId else null
    // 基础题写作
    val writingLogId = if (jumpParams.isHomework) null else jumpParams.writingLogId.toIntOrZero()
    // 作业
    val homeworkId = if (jumpParams.isHomework) jumpParams.homeworkId else null
    val topicId = if (jumpParams.isHomework) jumpParams.topicId else null
    val clientName = AppInfoUtils.getClientName()

    return carryOutResponse(
        RetrofitManager.service(apiClazz).uploadFreeWritingContent(
            url,
            content,
            clientName,
            englishLevel,
            resourceId,
            writingLogId,
            homeworkId,
            topicId,
            taskId
        )
    )
}
