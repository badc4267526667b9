/*
 * Fetches message tab info, message lists and teacher message details, and deletes messages,
 * through MainApiService. Each call runs inside BaseRepository's callSafety and hands the raw
 * response to carryOutResponse, and callers get back a KResult.
 */
package com.iflytek.component_main.msg

import com.iflytek.component_main.api.MainApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager

class MsgRepository : BaseRepository() {

    /**
     * Class token passed to RetrofitManager.service on every call, so no service object is held in
     * this repository.
     */
    private val apiClazz = MainApiService::class.java

    suspend fun fetchTabInfo(): KResult<PushMsgTypeApiEntity> {
        return callSafety {
            val response = RetrofitManager.service(apiClazz).fetchMsgTabInfo()
            carryOutResponse(response)
        }
    }

    suspend fun fetchMsgList(msgId: String): KResult<PushMsgApiEntity> {
        return callSafety {
            val response = RetrofitManager.service(apiClazz).fetchMsgList(msgId)
            carryOutResponse(response)
        }
    }

    suspend fun deleteMsg(ids: String): KResult<String> {
        return callSafety {
            val response = RetrofitManager.service(apiClazz).deleteMsg(ids)
            carryOutResponse(response)
        }
    }

    suspend fun fetchTeacherMsgDetail(id: String): KResult<TeacherDetailMsgApiEntity> {
        return callSafety {
            val response = RetrofitManager.service(apiClazz).fetchTeacherMsgDetail(id)
            carryOutResponse(response)
        }
    }

    companion object {

        @Volatile
        private var instance: MsgRepository? = null

        // Double-checked locking singleton
        fun getInstance(): MsgRepository {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two repositories.
                instance ?: MsgRepository().also { instance = it }
            }
        }
    }
}
