/*
 * Holds one lazily created repository that sends an engine error report, made of a session ID and
 * a message, through the Retrofit service and returns the outcome as a KResult.
 */
package com.iflytek.library_common.api

import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class CommonRepository private constructor() : BaseRepository() {
    private val clazz = RetrofitManager.service(CommonApiService::class.java)

    suspend fun submitEvaluateError(sid: String, errorMsg: String): KResult<String> {
        return callSafety {
            clazz.submitEngineErrorLog(
                sessionId = sid,
                errorMessage = errorMsg
            ).carryOutResponse()
        }
    }

    companion object {
        @Volatile
        private var instance: CommonRepository? = null

        /**
         * Double-checked locking: the second null check inside the lock stops two racing threads
         * from each creating an instance.
         */
        fun getInstance(): CommonRepository = instance ?: synchronized(this) {
            instance ?: CommonRepository().also { instance = it }
        }
    }
}
