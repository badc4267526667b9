/*
 * Repository singleton that sends the Eiken map-practice requests through the Retrofit service
 * built from EikenApiService: it reads a practice log, uploads a non-speaking answer and uploads a
 * speaking answer. Each call runs inside callSafety and ends with carryOutResponse, so callers get
 * a KResult instead of handling the network response themselves. The speaking upload turns every
 * argument into a multipart part, while the non-speaking upload passes plain values.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import com.iflytek.component_eiken.normal.api.EikenApiService
import com.iflytek.component_eiken.normal.api.EikenMapPracticeEntity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor is private, so the only instance comes from getInstance.
 */
class EikenMapRepository private constructor() : BaseRepository() {
    private val apiClazz = EikenApiService::class.java

    companion object {
        private lateinit var instance: EikenMapRepository

        /**
         * Double-checked locking: the outer isInitialized check skips the lock once the instance
         * exists, and the check inside synchronized stops two threads that both passed the first
         * check from each creating an instance.
         */
        fun getInstance(): EikenMapRepository {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = EikenMapRepository()
                    }
                }
            }
            return instance
        }
    }


    suspend fun getEikenMapPracticeLog(
        resourceId: Int
    ): KResult<EikenMapPracticeEntity> = callSafety {
        // The service is requested from RetrofitManager on every call instead of being kept in a
        // field.
        RetrofitManager.service(apiClazz).getEikenMapPracticeLog(resourceId).carryOutResponse()
    }

    suspend fun uploadEikenMapNoSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        answerResult: String,
        guid: String
    ): KResult<String> = callSafety {
        // The score sent is totalScore divided by 20, and the percent sent is the unchanged
        // totalScore. For example, totalScore 80.0 sends score "4.0" and percent "80.0".
        RetrofitManager.service(apiClazz).uploadEikenMapNoSpeakingPracticeLog(
            resId = resourceId,
            questId = questionId,
            score = (totalScore / 20).toString(),
            percent = totalScore.toString(),
            client = AppInfoUtils.getClientName(BaseApplication.appContext),
            guid = guid,
            result = answerResult
        ).carryOutResponse()
    }

    /**
     * @param mp3File          用户录音音频mp3文件
     * @param resourceId       资源id
     * @param questionId       题目id
     * @param evaluatedResult  用户录音评测结果json
     * @param mp3Url           用户录音mp3链接
     * @param evaluatedHtml    文件评测结果html
     * @param score            评测得分
     * @param guid             GUID
     * @param recordTime       录音时长
     */
    suspend fun uploadEikenMapSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        studyReport: String?
    ): KResult<String> = callSafety {
        // Every text field is sent as a text/plain body built from its string form, and the client
        // name is read from the application context on each upload. The nullable arguments stay
        // null instead of becoming empty bodies.
        RetrofitManager.service(apiClazz).uploadEikenMapSpeakingPracticeLog(
            f = mp3File?.let {
                MultipartBody.Part.createFormData(
                    "sound_file", it.name, it.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
            },
            res = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            questId = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            evaluateResult = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull()),
            mp3Url = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull()),
            xmlUrl = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull()),
            evaluateHtml = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull()),
            score = score.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            percentScore = score.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            accuracyScore = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            fluencyScore = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            integrityScore = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            studyReport = studyReport?.toRequestBody("text/plain".toMediaTypeOrNull()),
            guid = guid.toRequestBody("text/plain".toMediaTypeOrNull()),
            time = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            client = AppInfoUtils.getClientName(BaseApplication.appContext)
                .toRequestBody("text/plain".toMediaTypeOrNull())
        ).carryOutResponse()
    }


}
