package com.iflytek.component_skillup.skillup.writing

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.toIntOrZero

/**
 * Builds the AI analysis request for homework or skill-up writing. jumpParams.isHomework decides
 * which case applies.
 */
class FreeWritingAnalysisFetcher(
    private val jumpParams: FreeWritingParams,
    private val repository: FreeWritingRepository
) {
    /**
     * Every argument follows the same flag, so the other mode's fields are always null.
     * writingLogId is sent converted as logId for skill-up, but unconverted as guid for
     * homework.
     */
    suspend operator fun invoke(): KResult<FreeWritingAnalysisEntity> =
        repository.carryOutResponse(
            RetrofitManager.service<SuApiService>(repository.apiClazz).fetchFreeWritingAnalysis(
                path = if (jumpParams.isHomework) "v3/homework/writing/answer-result-analysis" else "v3/skill-up/writing/get-ai-analysis",
                logId = if (jumpParams.isHomework) null else jumpParams.writingLogId.toIntOrZero(),
                homeworkId = if (jumpParams.isHomework) jumpParams.homeworkId else null,
                topicId = if (jumpParams.isHomework) jumpParams.topicId else null,
                guid = if (jumpParams.isHomework) jumpParams.writingLogId else ""
            )
        )

}
