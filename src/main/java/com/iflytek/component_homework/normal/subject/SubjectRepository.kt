/*
 * Sends practice records for homework questions to the server through the HwApiService Retrofit
 * interface and returns a KResult<String>. Speaking records go as a multipart form: an optional
 * mp3 file plus one text part built from each argument. Non-speaking records pass plain values to
 * two other endpoints. Each public method wraps its request in callSafety and hands the service
 * call's result to carryOutResponse, both inherited from BaseRepository. One shared instance is
 * kept through getInstance.
 */
package com.iflytek.component_homework.normal.subject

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

class SubjectRepository : BaseRepository() {
    /**
     * Class handed to RetrofitManager.service on every request, so all three uploads go through
     * the same API interface.
     */
    private val apiClazz = HwApiService::class.java

    /**
     * Public entry for speaking practice. The three sub-scores default to 0.0, so a caller that
     * omits them still sends "0.0" for each.
     */
    suspend fun uploadSpeakingPracticeLog(resourceId: Int, questionId: Int,
                                          evaluatedResult: String?,mp3Url: String?,xmlUrl: String?,evaluatedHtml: String,
                                          score: Double,guid: String, recordTime: Int,
                                          mp3File: File?, category: String,accuracyScore: Double = 0.0,
                                          fluencyScore: Double = 0.0,integrityScore: Double = 0.0,
                                          studyReport: String?,
                                          poorlyWords: String?, topicId: Int, homeworkId: Int): KResult<String> {
        // Arguments are forwarded in the same order as the private method's parameters. Many share
        // a type (Int, String?, Double), so a swapped position would still compile and send a
        // value under the wrong field.
        return callSafety { requestUploadPracticeLog(resourceId, questionId,evaluatedResult,mp3Url,xmlUrl,evaluatedHtml,score,guid,recordTime,mp3File,category,accuracyScore,fluencyScore,integrityScore,studyReport,poorlyWords,topicId,homeworkId) }
    }

    /**
     * 上传练习记录
     */
    private suspend fun requestUploadPracticeLog(resourceId: Int, questionId: Int,
                                                 evaluatedResult: String?,mp3Url: String?,xmlUrl: String?,evaluatedHtml: String,
                                                 score: Double,guid: String, recordTime: Int,
                                                 mp3File: File?,category: String,
                                                 accuracyScore: Double, fluencyScore: Double,
                                                 integrityScore: Double,studyReport: String?,
                                                 poorlyWords: String?, topicId: Int, homeworkId: Int): KResult<String> {
        // Builds a part named "sound_file" with the file's own name and the audio/mp3 media type.
        // When mp3File is null the part is null, and the request goes out with no file.
        val mp3Part : MultipartBody.Part?= mp3File?.let { audioFile ->
            MultipartBody.Part.createFormData("sound_file", audioFile.name, audioFile.asRequestBody("audio/mp3".toMediaTypeOrNull()))
        }

        // Numbers become text parts through toString. For example, resourceId 12 is sent as "12"
        // and score 85.5 as "85.5".
        val resIdRequestBody = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdRequestBody = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val categoryRequestBody = category.toRequestBody("text/plain".toMediaTypeOrNull())
        // Nullable strings stay null here rather than becoming empty parts, and the null is passed
        // straight to uploadPracticeLog.
        val evaluatedResultRequestBody = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3UrlRequestBody = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xmlUrlRequestBody = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedHtmlRequestBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val scoreRequestBody = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyScoreRequestBody = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScoreRequestBody = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScoreRequestBody = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val studyReportRequestBody = studyReport?.toRequestBody("text/plain".toMediaTypeOrNull())
        val poorlyWordsRequestBody = poorlyWords?.toRequestBody("text/plain".toMediaTypeOrNull())
        val guidRequestBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeRequestBody = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context at request time, not taken from the
        // caller.
        val clientNamePartRequestBody = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val topicIdRequestBody = topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val homeworkIdRequestBody = homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The argument order here must match uploadPracticeLog's parameter order. guidRequestBody
        // is passed before poorlyWordsRequestBody, which differs from the order the bodies are
        // built in above.
        return carryOutResponse(RetrofitManager.service(apiClazz).uploadPracticeLog(mp3Part,resIdRequestBody,questionIdRequestBody,categoryRequestBody,evaluatedResultRequestBody,mp3UrlRequestBody,
            xmlUrlRequestBody,evaluatedHtmlRequestBody,scoreRequestBody,accuracyScoreRequestBody,fluencyScoreRequestBody,integrityScoreRequestBody,
            studyReportRequestBody,  guidRequestBody,poorlyWordsRequestBody,recordTimeRequestBody,clientNamePartRequestBody,topicIdRequestBody,homeworkIdRequestBody))
    }

    /**
     * 上传非语音题型的练习记录
     */
    suspend fun uploadNoSpeakingPracticeLog(guid: String, resourceId: Int, questionId: Int,
                                     totalScore: Double, result: String, topicId: Int , homeworkId: Int): KResult<String> = callSafety {
        // Sends plain values directly, with no multipart wrapping, plus the client name read from
        // the application context.
        carryOutResponse(RetrofitManager.service(apiClazz).uploadPracticeLogWithAnswerResult(guid,resourceId,questionId,totalScore,result,
            AppInfoUtils.getClientName(BaseApplication.appContext),topicId,homeworkId))
    }

    /**
     * 上传非语音题型的练习记录
     */
    suspend fun uploadNoSpeakingPracticeLogWithJson(guid: String, resourceId: Int, questionId: Int?,
                                            result: String, topicId: Int, homeworkId: Int): KResult<String> = callSafety {
        // questionId may be null here. getClientName is called without the application context,
        // unlike in the other two uploads.
        carryOutResponse(RetrofitManager.service(apiClazz).uploadPracticeLogWithJson(guid,resourceId,questionId,result,AppInfoUtils.getClientName(),topicId,homeworkId))
    }

    companion object {

        @Volatile private var instance: SubjectRepository? = null

        /**
         * Double-checked locking: the first check skips the lock once instance is set. The second
         * check, inside synchronized, stops two threads that both saw null from each creating an
         * instance.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: SubjectRepository().also { instance = it }
            }
    }
}
