/*
 * Submits a like for a writing analysis, using the homework submit-like path or the skill-up
 * submit-thumbs-up path depending on isHomework. Each id belongs to one flow and is null in the
 * other, and carryOutResponse wraps the reply into a KResult.
 */
package com.iflytek.component_skillup.skillup.writing

import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.toIntOrZero

internal suspend fun FreeWritingRepository.uploadFreeWritingAnalysisLike(
    jumpParams: FreeWritingParams
): KResult<String> {
    val url = if (jumpParams.isHomework) "v3/homework/writing/submit-like"
        else "v3/skill-up/writing/submit-thumbs-up"
    // 基础题写作
    val writingLogId = if (jumpParams.isHomework) null else jumpParams.writingLogId.toIntOrZero()
    // 作业
    val homeworkId = if (jumpParams.isHomework) jumpParams.homeworkId else null
    val topicId = if (jumpParams.isHomework) jumpParams.topicId else null
    // Unlike the feedback upload, this request sends no clientName.
    val sign = if (jumpParams.isHomework) jumpParams.writingLogId else null

    return carryOutResponse(
        RetrofitManager.service(
            apiClazz
        ).uploadFreeWritingAnalysisLike(
            url,
            writingLogId,
            homeworkId,
            topicId,
            sign
        )
    )
}
