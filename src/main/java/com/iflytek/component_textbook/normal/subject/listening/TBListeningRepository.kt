/*
 * Fetches a listening practice log through the Retrofit service for TbApiService, inside
 * BaseRepository's callSafety, and returns it as a KResult from one shared instance.
 */
package com.iflytek.component_textbook.normal.subject.listening

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class TBListeningRepository : BaseRepository() {
    private val apiClazz = TbApiService::class.java

    suspend fun fetchListeningLog(
        resourceId: Int,
        guid: String = ""
    ): KResult<CommonSelectPracticeLog> = callSafety {
        RetrofitManager
            .service(apiClazz)
            .fetchListeningPracticeLog(resourceId, guid)
            .carryOutResponse()
    }

    companion object {
        @Volatile
        private var instance: TBListeningRepository? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance is built, and
         * the inner check stops two threads that both saw null from each creating one.
         */
        fun getInstance(): TBListeningRepository {
            if (null == instance) {
                synchronized(this){
                    if (null == instance) {
                        instance = TBListeningRepository()
                    }
                }
            }
            return instance!!
        }
    }
}
