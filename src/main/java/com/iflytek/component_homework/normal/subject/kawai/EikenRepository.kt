/*
 * Fetches a topic's Eiken speaking training and test practice logs and uploads one speaking
 * attempt as a multipart request, all through the HwApiService interface obtained from
 * RetrofitManager. Each public call wraps its work in callSafety and passes the raw service
 * response to carryOutResponse, both from BaseRepository, to produce a KResult. The upload path is
 * split: the public method only forwards its arguments, and the private method turns each value
 * into a plain-text RequestBody before one service call. A lazily created shared instance is
 * reached through getInstance.
 */
package com.iflytek.component_homework.normal.subject.kawai

import com.iflytek.component_homework.normal.api.HwApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class EikenRepository : BaseRepository() {
    /**
     * All three calls resolve their service from this same interface class on each call, rather
     * than caching a service object.
     */
    private val apiClazz = HwApiService::class.java
    suspend fun fetchSpeakingTrainingPracticeLog(topicId: Int): KResult<HwEikenTrainApiEntity> {
        return callSafety{
            val apiService = RetrofitManager.service(apiClazz)
            carryOutResponse(
                apiService.fetchEikenTrainingPracticeLog(topicId)
            )
        }
    }

    suspend fun fetchSpeakingTestPracticeLog(topicId: Int):KResult<HwEikenTestApiEntity>{
        return callSafety{
            val apiService = RetrofitManager.service(apiClazz)
            carryOutResponse(apiService.fetchEikenTestPracticeLog(topicId))
        }
    }
    /**
     * The three sub-scores default to 0.0, so a caller that omits them still sends the text "0.0"
     * for each. This method adds only the callSafety wrapper around the private builder.
     */
    suspend fun uploadEikenSpeakingLog(
        resourceId: Int, questionId: Int, evaluatedResult: String?, mp3Url: String?, xmlUrl: String?,
        evaluatedHtml: String, score: Double, guid: String,
        recordTime: Int, mp3File: File?,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String?, choose: String, mode: Int, homeworkId: Int, topicId: Int) = callSafety{
        requestUploadEikenSpeakingLog(
            resourceId,
            questionId,
            evaluatedResult,
            mp3Url,
            xmlUrl,
            evaluatedHtml,
            score,
            guid,
            recordTime,
            mp3File,
            accuracyScore,
            fluencyScore,
            integrityScore,
            studyReport,
            choose,
            mode,
            homeworkId,
            topicId,
        )
    }

    private suspend fun requestUploadEikenSpeakingLog(
        resourceId: Int, questionId: Int, evaluatedResult: String?, mp3Url: String?, xmlUrl: String?,
        evaluatedHtml: String, score: Double, guid: String,
        recordTime: Int, mp3File: File?, accuracyScore: Double, fluencyScore: Double, integrityScore: Double, studyReport: String?, choose: String,
        mode: Int, homeworkId: Int, topicId: Int
    ): KResult<String> {
        // The audio part is optional: with no file, filePart stays null and null is passed in the
        // first argument of the service call. A file is sent under the form name "sound_file" with
        // its own file name.
        var filePart: MultipartBody.Part? = null
        if(mp3File!=null){
            val requestFile = mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
            filePart = MultipartBody.Part.createFormData("sound_file", mp3File.name, requestFile)
        }

        // Integer ids are sent as decimal text, for example a resourceId of 42 becomes the body
        // "42".
        val resourceIdBody: RequestBody = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val homeworkIdBody: RequestBody = homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val topicIdBody: RequestBody = topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdBody: RequestBody = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Nullable text fields are wrapped only when present and otherwise passed to the service
        // as null.
        var evaResult:RequestBody?=null
        if(evaluatedResult!=null)
             evaResult = evaluatedResult.toRequestBody("text/plain".toMediaTypeOrNull())
        var mp3Addrs:RequestBody?= null
        if(mp3Url!=null)
            mp3Addrs = mp3Url.toRequestBody("text/plain".toMediaTypeOrNull())
        var xmlAddrs:RequestBody?=null
        if(xmlUrl!=null)
            xmlAddrs = xmlUrl.toRequestBody("text/plain".toMediaTypeOrNull())
        val saveDiff: RequestBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Doubles use Kotlin's toString, so a score of 85 arrives as "85.0" rather than "85".
        val scoreBody: RequestBody = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracy: RequestBody = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluency: RequestBody = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrity: RequestBody = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        var htmlReport:RequestBody?=null
        if(studyReport!=null){
            htmlReport = studyReport.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val evaId: RequestBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeBody: RequestBody = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context at upload time.
        val wxName: RequestBody = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val chooseBody: RequestBody = choose.toRequestBody("text/plain".toMediaTypeOrNull())

        val apiService = RetrofitManager.service(apiClazz)
        // Arguments are positional and most share the RequestBody type, so a reordering here still
        // compiles; this order must match uploadEikenPracticeLog exactly, including topicIdBody
        // before homeworkIdBody at the end.
        val response = apiService.uploadEikenPracticeLog(
            filePart, resourceIdBody, questionIdBody,
            evaResult, mp3Addrs, xmlAddrs, saveDiff, scoreBody, accuracy, fluency, integrity,
            htmlReport, evaId, recordTimeBody, wxName, chooseBody,
            topicIdBody, homeworkIdBody)
        return carryOutResponse(response)
    }

    companion object {
        private const val TAG = "EikenRepository"


        /**
         * Volatile makes a newly assigned instance visible to other threads that check it outside
         * the lock.
         */
        @Volatile
        private var instance: EikenRepository? = null
        fun getInstance(): EikenRepository {
            if (instance == null) {
                synchronized(this) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each creating an instance.
                    if (instance == null) {
                        instance = EikenRepository()
                    }
                }
            }
            // At this point instance is non-null, because either it already was or this call
            // assigned it under the lock.
            return instance!!
        }
    }
}
