/*
 * Sends the joined error-word string to the server through BusApiService. getInstance hands out
 * one shared instance.
 */
package com.iflytek.library_business.helper

import com.iflytek.library_business.api.BusApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.RetrofitManager

/**
 * 发现错误词的仓储
 */
class ErrorWordsRepository : BaseRepository() {

    companion object {
        private var instance: ErrorWordsRepository? = null

        /**
         * The lock is taken only while no instance exists. The second check stops two threads that
         * both saw null from creating two repositories.
         */
        fun getInstance(): ErrorWordsRepository {
            var temp = instance
            if (null == temp) {
                synchronized(this) {
                    temp = instance
                    if (null == temp) {
                        temp = ErrorWordsRepository()
                        instance = temp
                    }
                }
            }
            return temp!!
        }
    }

    private val apiClazz = BusApiService::class.java

    suspend fun upload(words: String) {
        // The service call and carryOutResponse both run inside callSafety.
        callSafety {
            val response = RetrofitManager.service(apiClazz).uploadErrorWords(words)
            carryOutResponse(response)
        }
    }

}
