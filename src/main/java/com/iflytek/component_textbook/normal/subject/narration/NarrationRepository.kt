/*
 * Fetches the narration practice log of a resource through the textbook API. The network call runs
 * inside the base repository's result handling, so callers get a KResult.
 */
package com.iflytek.component_textbook.normal.subject.narration

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class NarrationRepository : BaseRepository() {

    private val apiClazz = TbApiService::class.java

    companion object {

        @Volatile
        private var instance: NarrationRepository? = null

        /**
         * Double-checked locking: the volatile field lets the fast path skip the lock, and the
         * second null check inside synchronized stops two threads from each creating an instance.
         */
        fun getInstance(): NarrationRepository {
            return instance ?: synchronized(this) {
                instance ?: NarrationRepository().also { instance = it }
            }
        }
    }

    /**
     * callSafety runs the request, and carryOutResponse turns the raw response into the returned
     * KResult.
     */
    suspend fun fetchPracticeLog(resourceId: Int): KResult<CommonAudioPracticeLog> =
        callSafety {
            val response =
                RetrofitManager.service(apiClazz).fetchNarrationPracticeLog(resourceId)
            carryOutResponse(response)
        }

}
