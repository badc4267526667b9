/*
 * Fetches chat bot practice logs and an Iat authentication entity, and uploads a practice log, all
 * through TbApiService. Each public suspend method gets a Retrofit service for apiClazz from
 * RetrofitManager, runs the request inside callSafety and turns the response into a KResult with
 * carryOutResponse. The upload builds a multipart request from an optional audio part and one
 * text/plain part per field. The constructor is private, so callers share one instance through
 * getInstance.
 */
package com.iflytek.component_textbook.normal.subject.chatbot

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.CommonIatApiEntity
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class TBChatBotRepository private constructor() : BaseRepository() {

    /**
     * Interface class handed to RetrofitManager.service on every request; the repository keeps no
     * other per-call state.
     */
    private val apiClazz: Class<TbApiService> = TbApiService::class.java

    suspend fun fetchChatBotPracticeLog(resourceId: Int): KResult<CommonSelectPracticeLog> {
        return callSafety {
            val response = RetrofitManager.service(apiClazz)
                    .fetchChatBotPracticeLog(resourceId)
            carryOutResponse(response)
        }
    }

    suspend fun fetchIatAuthentication(): KResult<CommonIatApiEntity> {
        return callSafety {
            val response = RetrofitManager.service(apiClazz).fetchIatAuthentication()
            carryOutResponse(response)
        }
    }

    /**
     * Public upload entry: it runs requestUploadPracticeLog inside callSafety, so the multipart
     * building and the request go through the same wrapper.
     */
    suspend fun uploadChatBotPracticeLog(guid: String, resourceId: Int, questionId: Int, totalScore: Double,
                                         answerResult: String, evaluatedHtml: String, mp3File: File?,
                                         recordDuration: Int): KResult<String> {
        return callSafety {
            requestUploadPracticeLog(guid, resourceId, questionId, totalScore, answerResult,
                    evaluatedHtml, mp3File, recordDuration)
        }
    }

    /**
     * Every value is sent as text, so numbers are stringified first: totalScore 85.0 goes out as
     * "85.0" and recordDuration 12 as "12".
     */
    private suspend fun requestUploadPracticeLog(guid: String, resourceId: Int, questionId: Int,
                                                 totalScore: Double, answerResult: String,
                                                 evaluatedHtml: String, mp3File: File?,
                                                 recordDuration: Int): KResult<String> {
        //音频文件
        val soundFile = mp3File?.let {
            // Creates a "sound_file" part that carries the file's own name and an audio/mp3 type;
            // when mp3File is null, soundFile stays null and is passed to the service as null.
            MultipartBody.Part.createFormData("sound_file", it.name,
                    it.asRequestBody("audio/mp3".toMediaTypeOrNull()))
        }
        //资源id
        val textResId = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        //问题id
        val textQuestionId = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        //总分
        val textPracticeScore = totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        //练习结果html内容
        val textPracticeHtml = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        //练习结果内容
        val textPracticeResult = answerResult.toRequestBody("text/plain".toMediaTypeOrNull())
        //录音时长
        val textRecordTime = recordDuration.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // guid
        val guidBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        //客户端名称
        val appKeyBody = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())

        // Arguments follow the service method's parameter order: audio, guid, client name,
        // resource id, question id, score, html, result and record time; swapping two text parts
        // would send the wrong field under a name.
        val response = RetrofitManager.service(apiClazz)
                .uploadChatBotPracticeLog(soundFile, guidBody, appKeyBody, textResId, textQuestionId, textPracticeScore,
                        textPracticeHtml, textPracticeResult, textRecordTime)
        return carryOutResponse(response)
    }

    companion object {

        @Volatile
        private var instance: TBChatBotRepository? = null

        fun getInstance(): TBChatBotRepository {
            return instance ?: synchronized(this) {
                instance ?: TBChatBotRepository().also { instance = it }
            }
        }
    }
}
