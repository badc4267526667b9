package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.ranking.SuRankingExeCountEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingExeScoreEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingPointEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingRecordingTimeEntity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class SuResRepository private constructor() : BaseRepository() {

    private val apiClazz = SuApiService::class.java

    companion object {

        /**
         * Volatile so a thread that skips the lock sees a fully built instance, not a
         * half-initialised one.
         */
        @Volatile
        private var instance: SuResRepository? = null

        fun getInstance(): SuResRepository =
            instance ?: synchronized(this) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                instance ?: SuResRepository().also { instance = it }
            }
    }

    /**
     * 上传口语练习成绩
     */
    private suspend fun requestUploadPracticeLog(
        resourceId: Int, questionId: Int, evaluatedResult: String?, mp3Url: String?,
        xmlUrl: String?, evaluatedHtml: String, score: Double, guid: String,
        recordTime: Int, audioFile: File?, category: String, pronScore: Double,
        fluencyScore: Double, integrityScore: Double, comments: String?,
        poorParagraph: String?
    ): KResult<String> {
        // Null when no audio was recorded, so no file part is built; otherwise the file is sent
        // under "sound_file" with its own name as the filename.
        val soundFile =
            audioFile?.let {
                MultipartBody.Part.createFormData(
                    "sound_file", it.name, it.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
            }
        val resourceIdRequest = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdRequest = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val categoryRequest = category.toRequestBody("text/plain".toMediaTypeOrNull())
        // Optional fields stay null instead of becoming empty text parts, so the service call
        // receives null for them.
        val evaluatedResultRequest = evaluatedResult?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val mp3UrlRequest = mp3Url?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val xmlUrlRequest = xmlUrl?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val evaluatedHtmlRequest =
            evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Doubles are sent in Kotlin's toString form, so a score of 85.0 goes out as "85.0", not
        // "85".
        val scoreRequest = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val pronScoreRequest = pronScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScoreRequest = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScoreRequest = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val commentsRequest = comments?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val guidRequest = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val poorParagraphRequest = poorParagraph?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        // recordTime is sent as plain integer text, e.g. 12 becomes "12".
        val recordTimeRequest = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context on every upload rather than passed
        // in by the caller.
        val clientRequest = AppInfoUtils.getClientName(BaseApplication.appContext)
            .toRequestBody("text/plain".toMediaTypeOrNull())
        // Every text field is a RequestBody, so swapping two arguments still compiles; keep this
        // order in step with the parameter order of uploadSuPracticeLog.
        val response = RetrofitManager.service(apiClazz).uploadSuPracticeLog(
            soundFile, resourceIdRequest, questionIdRequest, categoryRequest,
            evaluatedResultRequest, mp3UrlRequest, xmlUrlRequest, evaluatedHtmlRequest,
            scoreRequest, pronScoreRequest, fluencyScoreRequest, integrityScoreRequest,
            commentsRequest, guidRequest, poorParagraphRequest, recordTimeRequest, clientRequest
        )
        return carryOutResponse(response)
    }

    /**
     * 练习得分排行榜
     */
    suspend fun fetchRankingExeScore(type: Int): KResult<SuRankingExeScoreEntity> =
        callSafety { requestRankingExeScore(type) }

    /**
     * The type value is passed to the service unchanged, and the same holds for the other ranking
     * requests.
     */
    private suspend fun requestRankingExeScore(type: Int): KResult<SuRankingExeScoreEntity> {
        val response =
            RetrofitManager.service(apiClazz).fetchRankingExeScore(type)
        return carryOutResponse(response)
    }

    /**
     * 练习次数排行榜
     */
    suspend fun fetchRankingExeCount(type: Int): KResult<SuRankingExeCountEntity> =
        callSafety { requestRankingExeCount(type) }

    private suspend fun requestRankingExeCount(type: Int): KResult<SuRankingExeCountEntity> {
        val response =
            RetrofitManager.service(apiClazz).fetchRankingExeCount(type)
        return carryOutResponse(response)
    }

    /**
     * 录音时长排行榜
     */
    suspend fun fetchRankingRecordingTime(type: Int): KResult<SuRankingRecordingTimeEntity> =
        callSafety { requestRankingRecordingTime(type) }

    private suspend fun requestRankingRecordingTime(type: Int): KResult<SuRankingRecordingTimeEntity> {
        val response =
            RetrofitManager.service(apiClazz).fetchRankingRecordingTime(type)
        return carryOutResponse(response)
    }

    /**
     * 积分排行榜
     */
    suspend fun fetchRankingPoint(type: Int): KResult<SuRankingPointEntity> =
        callSafety { requestRankingPoint(type) }

}
