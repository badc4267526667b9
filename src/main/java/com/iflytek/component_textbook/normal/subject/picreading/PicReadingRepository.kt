/*
 * Fetches the picture-talk practice log from the textbook API through one shared repository
 * instance. callSafety and carryOutResponse from BaseRepository wrap the network call and turn the
 * response into a KResult.
 */
package com.iflytek.component_textbook.normal.subject.picreading

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class PicReadingRepository private constructor():BaseRepository() {

    private val apiClazz = TbApiService::class.java

    companion object {
        //单例实现 - 对外提供单例唯一公开的获取对象方法
        @Volatile
        private var instance: PicReadingRepository? = null

        /**
         * Double-checked locking: the volatile field and the second null check inside synchronized
         * keep concurrent first calls to one instance.
         */
        fun getInstance(): PicReadingRepository =
            instance ?: synchronized(this) {
                instance ?: PicReadingRepository().also { instance = it }
            }
    }

    /**
     * 看图说话
     */
    suspend fun fetchPicReadingPracticeLog(resourceId: Int): KResult<CommonAudioPracticeLog> {
        return callSafety {
            // The service is fetched from RetrofitManager on each call, using the TbApiService
            // interface.
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchPicReadingPracticeLog(resourceId)
            carryOutResponse(response = response)
        }
    }

}
