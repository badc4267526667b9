/*
 * Lazily creates one shared repository that fetches the quick-answer practice log for a resource
 * id through the Retrofit service for TbApiService. getInstance uses double-checked locking on the
 * companion, so concurrent first calls still produce one instance.
 */
package com.iflytek.component_textbook.normal.subject.quickans

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class QuickAnsRepository: BaseRepository() {

    private val apiClazz = TbApiService::class.java

    companion object {
        @Volatile
        private var instance: QuickAnsRepository? = null
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: QuickAnsRepository().also { instance = it }
        }
    }

    /**
     * callSafety and carryOutResponse wrap the request, so the caller gets a KResult instead of a
     * raw response.
     */
    suspend fun fetchPracticeLog(resourceId: Int): KResult<CommonAudioPracticeLog> = callSafety {
        RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchQuickAnsPracticeLog(
                    resourceId = resourceId
                )
            )
        }
    }

}
