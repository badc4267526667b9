/*
 * Fetches and uploads grammar select-question practice logs through a single shared repository.
 * Each call gets the Retrofit service for `TbApiService`, runs the request inside `callSafety`,
 * and passes the response through `carryOutResponse`, so callers always receive a `KResult`. The
 * upload sends each value as its own `text/plain` part, together with the app's client name.
 */
package com.iflytek.component_textbook.normal.subject.grammar

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class TbGrammarRepository private constructor(): BaseRepository() {

    /**
     * Interface class handed to `RetrofitManager.service` on every call, so each request asks the
     * manager for the service again.
     */
    internal val apiService: Class<TbApiService> = TbApiService::class.java

    companion object {
        private lateinit var instance: TbGrammarRepository

        /**
         * Double-checked creation: the outer check skips locking once the instance exists, and the
         * inner check stops two waiting threads from both constructing it.
         */
        fun getInstance(): TbGrammarRepository {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = TbGrammarRepository()
                    }
                }
            }
            return instance
        }
    }

    /** 获取语法选择题练习记录 */
    suspend fun fetchGrammarSelectPracticeLog(resourceId: Int): KResult<CommonSelectPracticeLog> = callSafety {
        val service = RetrofitManager.service(apiService)
        val req = service.fetchGrammarPracticeLog(resourceId)
        carryOutResponse(req)
    }

    /** 上传语法选择题练习记录 */
    suspend fun uploadGrammarSelectPracticeLog(
        resourceId: Int,
        questionId: Int,
        totalScore: String,
        answerResult: String,
        guid: String
    ): KResult<String> = callSafety {
        // Every field is sent as a `text/plain` body. Ints are turned into decimal text first, so
        // resourceId 42 is sent as "42".
        val resource = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val question = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val score = totalScore.toRequestBody("text/plain".toMediaTypeOrNull())
        val answer = answerResult.toRequestBody("text/plain".toMediaTypeOrNull())
        val id = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context, so `BaseApplication` must be set
        // up before this call.
        val clientName = AppInfoUtils
            .getClientName(BaseApplication.getAppContext()).toRequestBody("text/plain".toMediaTypeOrNull())
        val service = RetrofitManager.service(apiService)
        // Arguments are passed by position and must stay in this order: resource, question, score,
        // answer, guid, client name.
        val req = service.uploadNoSpeakingPracticeLog(
            resource, question, score, answer, id, clientName
        )
        carryOutResponse(req)
    }

}
