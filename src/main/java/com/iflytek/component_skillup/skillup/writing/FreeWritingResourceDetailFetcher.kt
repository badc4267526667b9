/*
 * Fetches the writing resource detail, picking the homework or skill-up path and parameters by the
 * isHomework flag and running the call through the repository's carryOutResponse.
 */
package com.iflytek.component_skillup.skillup.writing

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingResourceDetail
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class FreeWritingResourceDetailFetcher(
    private val jumpParams: FreeWritingParams,
    private val repository: FreeWritingRepository
) {

    /**
     * Skill-up sends only resourceId, while homework sends homeworkId and topicId and leaves
     * resourceId null, so each request carries one mode's values.
     */
    suspend operator fun invoke(): KResult<FreeWritingResourceDetail> =
        repository.carryOutResponse(
            RetrofitManager.service<SuApiService>(repository.apiClazz).fetchFreeWritingResourceDetail(
                path = if (jumpParams.isHomework) "v3/homework/writing/get-resource-info" else "v3/skill-up/writing/get-resource-detail",
                resourceId = if (jumpParams.isHomework) null else jumpParams.resourceId,
                homeworkId = if (jumpParams.isHomework) jumpParams.homeworkId else null,
                topicId = if (jumpParams.isHomework) jumpParams.topicId else null
            )
        )

}
