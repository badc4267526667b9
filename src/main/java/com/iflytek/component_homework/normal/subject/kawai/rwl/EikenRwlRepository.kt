/*
 * A process-wide repository for Eiken RWL practice data. Callers get the single instance from
 * getInstance and call fetchPracticeLog as a suspend function. The request goes through the
 * Retrofit service for HwApiService and comes back wrapped in a KResult.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import com.iflytek.component_homework.normal.api.HwApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

/**
 * 英检RWL练习Repository
 */
class EikenRwlRepository : BaseRepository() {

    private val apiClazz = HwApiService::class.java

    companion object {
        @Volatile
        private var instance: EikenRwlRepository? = null

        fun getInstance(): EikenRwlRepository {
            // Double-checked locking: the second null check inside synchronized stops two threads
            // from both creating an instance. @Volatile makes the assignment visible to all
            // threads.
            return instance ?: synchronized(this) {
                instance ?: EikenRwlRepository().also { instance = it }
            }
        }
    }

    /**
     * 获取练习记录
     */
    suspend fun fetchPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<RWLPracticeLogApiEntity> {
        return callSafety {
            // listType is sent as the type parameter and defaults to 1 when the caller omits it.
            val response = RetrofitManager.service(apiClazz).fetchPracticeLog(
                topicId = topicId, type = listType
            )
            carryOutResponse(response)
        }
    }
}
