/*
 * Loads a resource's word practice logs from the textbook API, both audio practice logs and select
 * practice logs. Each suspend call gets a TbApiService proxy from RetrofitManager and calls the
 * endpoint with the resource id. It returns the KResult that callSafety builds around
 * carryOutResponse. Callers share one instance from getInstance.
 */
package com.iflytek.component_textbook.normal.subject.word

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class WordRepository : BaseRepository() {
    private val apiClazz = TbApiService::class.java


    /**
     * 获取单词练习的信息
     */
    suspend fun fetchWordPracticeLog(resourceId: Int): KResult<CommonAudioPracticeLog> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        val api = service.fetchWordPracticeLog(resourceId)
        api.carryOutResponse()
    }

    /**
     * 获取单词选择的练习信息
     */

    suspend fun fetchWordSelectPracticeLog(resourceId: Int): KResult<CommonSelectPracticeLog> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        val api = service.fetchWordSelectPracticeLog(resourceId)
        api.carryOutResponse()
    }


    companion object {
        private const val TAG = "WordRepository"

        // 实例化单例
        @Volatile
        private var instance: WordRepository? = null
        public fun getInstance(): WordRepository {
            // Double-checked locking: the outer check skips the lock once an instance is set, and
            // the inner check stops two threads from both creating one. @Volatile makes the stored
            // instance visible to other threads.
            return instance ?: synchronized(this) {
                instance ?: WordRepository().also { instance = it }
            }
        }

    }


}
