/*
 * Wraps the remote calls for map practice logs: fetching one resource's common practice log, and
 * uploading practice results either as plain form fields, as a JSON answer string, or as a
 * speaking record with an optional audio file. Each public suspend method runs its request inside
 * callSafety and hands the Retrofit response to carryOutResponse, both inherited from
 * BaseRepository. One shared instance is created lazily through getInstance. The speaking upload
 * delegates to a private helper that turns every value into a multipart text part before making
 * one service call.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.component_cefrj.api.CjApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The private constructor means callers can only get the object through getInstance.
 */
class CjMapRepository private constructor() : BaseRepository() {

    companion object {
        private lateinit var instance: CjMapRepository

        fun getInstance(): CjMapRepository {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check stops two racing threads from each building one.
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = CjMapRepository()
                    }
                }
            }
            return instance
        }
    }

    /**
     * The service interface class is handed to RetrofitManager.service on every request.
     */
    private val apiClazz = CjApiService::class.java

    suspend fun getMapCommonPracticeLog(resourceId: Int) = callSafety {
        carryOutResponse(RetrofitManager.service(apiClazz).getMapCommonPracticeLog(resourceId))
    }

    suspend fun uploadPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: String,
        answerResult: String
    ) = callSafety {
        // This uses the no-argument getClientName, while the multipart upload passes the
        // application context.
        val resp = RetrofitManager.service(apiClazz).uploadCjMapNoSpeakingPracticeLog(
            guid, AppInfoUtils.getClientName(), resourceId, questionId, totalScore, answerResult
        )
        carryOutResponse(resp)
    }

    suspend fun uploadPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        answerResult: String
    ) = callSafety {
        // Only the guid, client name, resource id and answer string are sent; no question id or
        // score travels with this variant.
        val resp = RetrofitManager.service(apiClazz).uploadCjMapNoSpeakingPracticeLogWithJson(
            guid, AppInfoUtils.getClientName(), resourceId, answerResult
        )
        carryOutResponse(resp)
    }

    /**
     * Callers that omit the three sub-scores send them as "0.0".
     */
    suspend fun uploadSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int, // 录音时长
        mp3File: File?,
        category: String,
        accuracyScore: Double = 0.0,//准确度分
        fluencyScore: Double = 0.0,//流畅度分
        integrityScore: Double = 0.0,//完整度分
        studyReport: String?,
        poorlyWords: String?
    ) = callSafety {
        requestUploadPracticeLog(
            resourceId, questionId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml,
            score, guid, recordTime, mp3File, category, accuracyScore, fluencyScore,
            integrityScore, studyReport, poorlyWords
        )
    }

    private suspend fun requestUploadPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int, // 录音时长
        mp3File: File?,
        category: String,
        accuracyScore: Double, //准确度分
        fluencyScore: Double, //流畅度分
        integrityScore: Double,//完整度分
        studyReport: String?,
        poorlyWords: String?
    ): KResult<String> {
        // 设置为多部分类型，这样才可以上传文件
        val options = mp3File?.let { file ->
            val requestBody = file.asRequestBody("audio/mp3".toMediaTypeOrNull())
            // The file is sent as a part named "sound_file" under its own file name with type
            // audio/mp3. With no file, options is null and the request carries no audio part.
            MultipartBody.Part
                .createFormData("sound_file", file.name, requestBody)
        }
        val resource_id = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val question_id = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val category0 = category.toRequestBody("text/plain".toMediaTypeOrNull())
        // Nullable inputs stay null here, and Retrofit leaves null part values out of the request
        // body.
        val evaluated_result =
            evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3_url = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xml_url = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluated_html =
            evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Doubles go out in Kotlin's text form, so a score of 85.0 is sent as "85.0" and 92.5 as
        // "92.5".
        val score0 = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracy_score = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluency_score = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrity_score = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val study_report =
            studyReport?.toRequestBody("text/plain".toMediaTypeOrNull())
        val poorly_words =
            poorlyWords?.toRequestBody("text/plain".toMediaTypeOrNull())
        val guidRq = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        // The recording length goes out as its integer digits, so 12 becomes "12".
        val recordTime0 = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val clientname = AppInfoUtils.getClientName(BaseApplication.appContext)
            .toRequestBody("text/plain".toMediaTypeOrNull())
        // All arguments are positional, so this order must match the service method's parameters
        // exactly. Note that guidRq sits between study_report and poorly_words, so moving either
        // one shifts a value into the wrong part.
        val resp = RetrofitManager.service(apiClazz).uploadCjMapPracticeLog(
            options, resource_id, question_id, category0, evaluated_result, mp3_url, xml_url,
            evaluated_html, score0, accuracy_score, fluency_score, integrity_score, study_report, guidRq, poorly_words, recordTime0, clientname
        )
        return carryOutResponse(resp)
    }

}
