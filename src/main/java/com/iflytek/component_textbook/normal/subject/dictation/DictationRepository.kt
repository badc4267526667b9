/*
 * Fetches a resource's dictation practice log through the textbook API service. The call runs
 * inside the base repository's callSafety, so it returns a KResult rather than a raw response.
 */
package com.iflytek.component_textbook.normal.subject.dictation

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class DictationRepository : BaseRepository() {
    companion object {
        @Volatile
        private var instance: DictationRepository? = null

        fun getInstance(): DictationRepository {
            // Double-checked locking: the volatile field is read without a lock and is created
            // inside synchronized only if still null, so all callers share one instance.
            return instance ?: synchronized(this) {
                instance ?: DictationRepository().also { instance = it }
            }
        }
    }


    private val apiClazz = TbApiService::class.java

    suspend fun fetchDictationPracticeLog(resourceId: Int): KResult<CommonSelectPracticeLog> =
        callSafety {
            val api = RetrofitManager.service(apiClazz);
            carryOutResponse(api.fetchDictationPracticeLog(resourceId))
        }
}
