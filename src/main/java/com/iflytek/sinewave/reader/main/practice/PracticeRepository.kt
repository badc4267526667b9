/*
 * Sends reading-practice logs to the server and fetches them back through one lazily created
 * repository. fetchPracticeLog asks the service for a log by resource id and guid. The upload path
 * turns an optional audio file into a form-data part and every other argument into a text/plain
 * body, then passes all sixteen parts in order to uploadRWLSpeakingPracticeLog. Both public
 * methods run their work inside callSafety and give the raw response to carryOutResponse to get a
 * KResult. Callers reach the repository through getInstance, which reads the lazy instance getter.
 */
package com.iflytek.sinewave.reader.main.practice

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.sinewave.reader.ReaderPracticeLogEntity
import com.iflytek.sinewave.reader.api.ReaderApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class PracticeRepository private constructor() : BaseRepository() {
    companion object {
        /**
         * The getter builds the repository on first read. It checks for null once outside and once
         * inside a lock on the companion, so a caller that waited on the lock reuses the instance
         * the first caller created.
         */
        private var instance: PracticeRepository? = null
            // Named apart from getInstance() below, which would otherwise share its JVM name.
            @JvmName("createdInstance") get() {
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = PracticeRepository()
                        }
                    }
                }
                return field!!
            }

        /**
         * Reading instance runs the lazy getter above, which creates the repository if needed
         * before returning it.
         */
        fun getInstance(): PracticeRepository = instance!!
    }

    /**
     * Interface class handed to RetrofitManager.service. The service is looked up again on every
     * request rather than stored here.
     */
    private val apiClazz: Class<ReaderApiService>

    init {
        apiClazz = ReaderApiService::class.java
    }
    /**
     * Looks up the service, sends resourceId and guid, and turns the response into a KResult with
     * carryOutResponse. The whole block, including the service lookup, runs inside callSafety.
     */
    suspend fun fetchPracticeLog(
        resourceId: Int,
        guid: String = ""
    ): KResult<ReaderPracticeLogEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchPracticeLog(resourceId, guid)
            carryOutResponse(response)
        }
    }
    /**
     * Not wrapped in callSafety itself; it is only called from uploadSpeakingPracticeLog, which
     * supplies that wrapper. Each nullable argument that is null becomes a null part.
     */
    private suspend fun requestUploadPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score : Double,
        guid: String,
        recordTime : Int,
        mp3File: File?,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        studyReport : String?
    ): KResult<String> {

        // The audio goes up as the "sound_file" part, carrying the file's own name and an
        // audio/mp3 type. With no file, a null part is passed in its place.
        val voiceFileBuild: MultipartBody.Part? = if (null != mp3File) {
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3File.name,
                mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        } else {
            null
        }
        // Numbers are sent as their toString text in text/plain bodies. For example, resourceId 12
        // becomes "12" and a score of 85.5 becomes "85.5".
        val chapterIdBody: RequestBody =
            resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val userIdBody: RequestBody =
            questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Nullable strings map to a null body rather than an empty one, so the field is left out
        // instead of being sent blank.
        val voiceIdBody: RequestBody? = if (null != evaluatedResult) {
            evaluatedResult.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val voicePathBody: RequestBody? = if (null != mp3Url) {
            mp3Url.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val xmlPathBody: RequestBody? = if (null != xmlUrl) {
            xmlUrl.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val testResultHtmlPathBody: RequestBody =
            evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val scoreBody: RequestBody =
            score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The same score is sent twice: once raw above, and once after percentageConverter.
        val percentageScoreBody: RequestBody =
            score.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyBody: RequestBody =
            accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyBody: RequestBody =
            fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val completionBody: RequestBody =
            integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val characterBody: RequestBody? = if (null != studyReport) {
            studyReport.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val unitActionBody: RequestBody =
            guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val practiceLastSecondsBody: RequestBody =
            recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context on every upload.
        val clientName: RequestBody = AppInfoUtils.getClientName(BaseApplication.appContext)
            .toRequestBody("text/plain".toMediaTypeOrNull())
        val service = RetrofitManager.service(apiClazz)
        // Arguments are matched by position. Reordering them would silently swap the fields the
        // server receives, because nearly all of them share the RequestBody type.
        val response = service.uploadRWLSpeakingPracticeLog(
            voiceFileBuild,
            chapterIdBody,
            userIdBody,
            voiceIdBody,
            voicePathBody,
            xmlPathBody,
            testResultHtmlPathBody,
            scoreBody,
            percentageScoreBody,
            accuracyBody,
            fluencyBody,
            completionBody,
            characterBody,
            unitActionBody,
            practiceLastSecondsBody,
            clientName
        )
        return carryOutResponse(response)
    }

    /**
     * Public entry point for an upload. The three sub-scores default to 0.0, so a caller that only
     * has a total score can omit them, and each is then sent as "0.0".
     */
    suspend fun uploadSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score : Double,
        guid: String,
        recordTime : Int,
        mp3File: File?,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport : String?
    ): KResult<String> {
        // The labelled return hands the private method's KResult back as the result of the
        // callSafety block.
        return callSafety {
            return@callSafety requestUploadPracticeLog(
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
                studyReport
            )
        }
    }
}
