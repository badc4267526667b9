/*
 * Sends homework practice-log requests through the HwApiService Retrofit interface obtained from
 * RetrofitManager, and returns each outcome as a KResult. Each public suspend function wraps its
 * request in callSafety and ends the service call with carryOutResponse. The speaking upload hands
 * off to a private helper that turns every field into a multipart part, while the two non-speaking
 * uploads pass plain arguments plus the client name read from the application context. One shared
 * instance comes from the companion's getInstance, which builds it lazily under double-checked
 * locking.
 */
package com.iflytek.component_homework.normal.subject.process

import com.iflytek.component_homework.normal.api.HwApiService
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

class HwProcessRepository : BaseRepository() {

    /**
     * Interface class passed to RetrofitManager.service on every call; the service is looked up
     * per request rather than kept in a field.
     */
    private val apiClazz: Class<HwApiService> = HwApiService::class.java

    /**
     * Fetches the practice log for one topic; listType defaults to 1 when callers omit it, and
     * both values go to the service unchanged.
     */
    suspend fun fetchProcessPracticeLog(
        topicId: Int,
        listType: Int = 1,
    ): KResult<HwProcessLogApiEntity> {

        return callSafety {
            val responseResult = RetrofitManager.service(apiClazz)
                .fetchProcessPracticeLog(
                    topicId,
                    listType,
                ).carryOutResponse()

            responseResult
        }
    }

    /**
     * Speaking upload: forwards every argument by name to requestUploadPracticeLog inside
     * callSafety, so the helper itself needs no wrapping. The three sub-scores default to 0.0 and
     * are still sent, as the text "0.0", when omitted.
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
        recordTime: Int,
        mp3File: File?,
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String?,
        poorlyWords: String?,
        topicId: Int,
        homeworkId: Int
    ): KResult<String> {
        return callSafety {
            requestUploadPracticeLog(
                resourceId = resourceId,
                questionId = questionId,
                evaluatedResult = evaluatedResult,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                evaluatedHtml = evaluatedHtml,
                score = score,
                guid = guid,
                recordTime = recordTime,
                mp3File = mp3File,
                category = category,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                studyReport = studyReport,
                poorlyWords = poorlyWords,
                topicId = topicId,
                homeworkId = homeworkId
            )
        }
    }

    /**
     * 非口语习题
     */
    suspend fun uploadNoSpeakingPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        result: String,
        topicId: Int,
        homeworkId: Int
    ): KResult<String> {

        // Unlike the speaking upload, totalScore and result go as ordinary arguments, and this
        // method appends the client name rather than taking it from the caller.
        return callSafety {
            val responseResult = RetrofitManager.service(apiClazz)
                .uploadPracticeLogWithAnswerResult(
                    guid,
                    resourceId,
                    questionId,
                    totalScore,
                    result,
                    AppInfoUtils.getClientName(BaseApplication.appContext),
                    topicId,
                    homeworkId, )
                .carryOutResponse()

            responseResult
        }
    }

    /**
     * 非口语习题
     */
    suspend fun uploadNoSpeakingPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        questionId: Int,
        result: String,
        topicId: Int,
        homeworkId: Int,
    ): KResult<String> {

        // Sends the same fields as uploadNoSpeakingPracticeLog except the total score; result is
        // passed to uploadPracticeLogWithJson exactly as given.
        return callSafety {
            val responseResult = RetrofitManager.service(apiClazz)
                .uploadPracticeLogWithJson(
                    guid,
                    resourceId,
                    questionId,
                    result,
                    AppInfoUtils.getClientName(BaseApplication.appContext),
                    topicId,
                    homeworkId)
                .carryOutResponse()

            responseResult
        }
    }

    /**
     * Builds the multipart request for a speaking log. Every non-file field is sent as a
     * text/plain part, and numbers are converted with toString, so score 87.5 becomes the text
     * "87.5" and resourceId 12 becomes "12".
     */
    private suspend fun requestUploadPracticeLog(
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
        category: String,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        studyReport: String?,
        poorlyWords: String?,
        topicId: Int,
        homeworkId: Int
    ): KResult<String> {

        // The audio part is optional. With no mp3File, null is passed for the file part and only
        // the text fields are sent; otherwise the file goes under the form name sound_file with
        // its own file name and the audio/mp3 type.
        val filePart = if (mp3File != null) {
            val requestBody = mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
            MultipartBody.Part.createFormData("sound_file", mp3File.name, requestBody)
        } else {
            null
        }

        // Argument order must match the parameter order of HwApiService.uploadPracticeLog, because
        // every text part has the same RequestBody type and a swap would still compile. Nullable
        // strings such as evaluatedResult, mp3Url, xmlUrl, studyReport and poorlyWords become null
        // parts instead of empty text.
        val responseResult = RetrofitManager.service(apiClazz)
            .uploadPracticeLog(
                filePart,
                resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                category.toRequestBody("text/plain".toMediaTypeOrNull()),
                evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull()),
                mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull()),
                xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull()),
                evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull()),
                score.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                studyReport?.toRequestBody("text/plain".toMediaTypeOrNull()),
                guid.toRequestBody("text/plain".toMediaTypeOrNull()),
                poorlyWords?.toRequestBody("text/plain".toMediaTypeOrNull()),
                recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull()),
                topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull()))
            .carryOutResponse()

        return responseResult
    }

    companion object {

        /**
         * Volatile makes one thread's write visible to the unlocked first read in getInstance on
         * other threads.
         */
        @Volatile
        private var instance: HwProcessRepository? = null

        /**
         * The first check skips locking once an instance exists; the second check, inside
         * synchronized, stops two threads that both saw null from each creating a repository.
         */
        fun getInstance() : HwProcessRepository {
            return instance ?: synchronized(this) {
                instance ?: HwProcessRepository().also { instance = it }
            }
        }
    }
}
