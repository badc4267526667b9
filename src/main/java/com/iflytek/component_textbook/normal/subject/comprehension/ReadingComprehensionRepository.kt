/*
 * Loads a reading-comprehension practice log from the textbook API through one shared repository
 * instance. fetchPracticeLog is a suspend call run inside callSafety, which wraps
 * carryOutResponse's result in a KResult. If no guid is given, it sends an empty one.
 */
package com.iflytek.component_textbook.normal.subject.comprehension

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class ReadingComprehensionRepository : BaseRepository() {

    private val apiClazz = TbApiService::class.java

    /**
     * 获取习题练习记录
     */
    suspend fun fetchPracticeLog(resourceId: Int, guid: String = ""): KResult<CommonSelectPracticeLog> =
        callSafety {
            val response = RetrofitManager.service(apiClazz)
                .fetchReadingComprehensionPracticeLog(resourceId, guid)
            carryOutResponse(response)
        }

    companion object {
        @Volatile
        private var instance: ReadingComprehensionRepository? = null
        fun getInstance(): ReadingComprehensionRepository {
            // The second null check inside synchronized stops two threads that both saw null from
            // creating separate instances, and @Volatile makes the stored instance visible to
            // them.
            return instance ?: synchronized(this) {
                instance ?: ReadingComprehensionRepository().also {
                    instance = it
                }
            }
        }
    }
}
