/*
 * Fetches live-class data from LiveApiService through Retrofit, with one suspend method per
 * endpoint, and shares one lazily created repository instance. Each fetch method looks up the
 * service from RetrofitManager, calls the endpoint, and passes the response to carryOutResponse,
 * all inside BaseRepository's callSafety.
 */
package com.iflytek.component_live.main

import com.iflytek.component_live.api.LiveApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.RetrofitManager

class LiveMainRepository : BaseRepository() {
    private val apiClazz = LiveApiService::class.java
    suspend fun fetchLivingAddress(classId: Int) = callSafety {
        val service = RetrofitManager.service<LiveApiService>(apiClazz)
        val response = service.fetchLivingAddress(classId)
        carryOutResponse(response)
    }

    suspend fun fetchLivingClassList(msgId: Int) = callSafety {
        val service = RetrofitManager.service<LiveApiService>(apiClazz)
        val response = service.fetchLivingClassList(msgId)
        carryOutResponse(response)
    }

    suspend fun fetchLivingDetail(msgId: Int, classId: Int) = callSafety {
        val service = RetrofitManager.service<LiveApiService>(apiClazz)
        val response = service.fetchLivingDetail(msgId, classId)
        carryOutResponse(response)
    }

    companion object {
        private var instance: LiveMainRepository? = null
        /**
         * Returns the cached instance without locking when one exists; otherwise it locks on the
         * companion object and checks again, so two threads racing here still create only one
         * repository.
         */
        fun getInstance(): LiveMainRepository {
            return instance?.let {
                it
            } ?: kotlin.run {
                synchronized(this) {
                    instance ?: run {
                        instance = LiveMainRepository()
                    }
                    // This return exits getInstance directly from inside the synchronized block,
                    // handing back the instance that was just created or found.
                    return instance!!
                }
            }
        }
    }
}
