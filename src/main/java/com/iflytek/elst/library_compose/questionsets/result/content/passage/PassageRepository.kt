/*
 * A single shared instance fetches a skill-up practice result through QuestionApiService, and
 * resultApiCall wraps the call so that callers get a KResult rather than the raw response.
 */
package com.iflytek.elst.library_compose.questionsets.result.content.passage

import com.iflytek.elst.library_compose.questionsets.api.QuestionApiService
import com.iflytek.elst.library_compose.questionsets.api.SkillupPracticeApiEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.service

class PassageRepository: BaseRepository() {
    private val clazz = QuestionApiService::class.java
    companion object {
        private const val TAG = "PassageRepository"// TAG 用于日志标签

        @Volatile
        private var instance: PassageRepository? = null
        fun getInstance() =
            instance?: synchronized(this) { instance?: PassageRepository().also { instance = it } }
    }
    suspend fun fetchResult(address: String, resourceId:Int): KResult<SkillupPracticeApiEntity> =resultApiCall {
            clazz.service {
                fetchSkillupResult(address, resourceId)
            }

    }
}
