/*
 * Builds and runs the history-detail request, choosing the homework or skill-up endpoint and
 * arguments from one flag in the jump parameters, then hands the call to the repository's
 * carryOutResponse to produce a KResult.
 */
package com.iflytek.component_skillup.skillup.writing

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingReviewResult
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.toIntOrZero

class FreeWritingHistoryDetailFetcher(
    private val jumpParams: FreeWritingParams,
    private val repository: FreeWritingRepository
) {
    /**
     * Each argument follows isHomework: homework sends homeworkId and topicId with a null logId,
     * while skill-up sends writingLogId through toIntOrZero as logId with the others null.
     */
    suspend operator fun invoke(): KResult<FreeWritingReviewResult> =
        repository.carryOutResponse(
            RetrofitManager.service<SuApiService>(repository.apiClazz)
                .fetchFreeWritingHistoryDetail(
                    path = if (jumpParams.isHomework) "v3/homework/writing/topic-answer-result" else "v3/skill-up/writing/get-history-detail",
                    logId = if (jumpParams.isHomework) null else jumpParams.writingLogId.toIntOrZero(),
                    homeworkId = if (jumpParams.isHomework) jumpParams.homeworkId else null,
                    topicId = if (jumpParams.isHomework) jumpParams.topicId else null
                )
        )

}
