package com.iflytek.component_skillup.skillup

import androidx.annotation.WorkerThread
import com.iflytek.component_skillup.api.SuApiService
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
 * The constructor is private; callers obtain the shared instance through getInstance.
 */
class SuResRepository private constructor() : BaseRepository() {
    private val apiClazz: Class<SuApiService>

    suspend fun uploadPBSentencePracticeLog(
        sentenceId: Int,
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
        integrityScore: Double
    ): KResult<String> {
        // The request is built and sent inside callSafety, which produces the KResult returned to
        // callers.
        return callSafety {
            requestUploadPBSentencePracticeLog(
                sentenceId,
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
                integrityScore
            )
        }
    }
    @WorkerThread
    private suspend fun requestUploadPBSentencePracticeLog(
        sentenceId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaultedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        file: File?,
        accuracy: Double,
        fluency: Double,
        integrity: Double
    ): KResult<String> {
        // With no file the part stays null and the upload still goes out with the text fields
        // only.
        var fileBoby: MultipartBody.Part? = null
        if (file != null) {
            // The part name is fixed and the content type is always audio/mp3, whatever the file
            // extension.
            fileBoby = MultipartBody.Part.createFormData(
                "sound_file",
                file.name,
                file.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }
        val sentenceId1 =
            sentenceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Missing optional fields stay null rather than becoming empty text bodies.
        val evaluatedResult1 = evaluatedResult?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val mp3Url1 = mp3Url?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val xmlUrl1 = xmlUrl?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val evaluatedhtml =
            evaultedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Double.toString keeps the decimal part, so 85.0 is sent as "85.0", not "85".
        val scorel = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Sends a second form of the same score through percentageConverter, next to the raw value
        // in scorel.
        val scorePer = score.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyScore = accuracy.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScore = fluency.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScore = integrity.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guid1 = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        // This shadows the Int parameter, so from here on recordTime is the request body.
        val recordTime = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context on every upload.
        val clientId =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val apiService = RetrofitManager.service(apiClazz)
        // Arguments bind by position, so this order must match the parameter order of
        // uploadCollectSentenceInfo; scorePer goes after guid1, not beside scorel.
        val result = apiService.uploadCollectSentenceInfo(
            fileBoby,
            sentenceId1,
            evaluatedResult1,
            mp3Url1,
            xmlUrl1,
            evaluatedhtml,
            scorel,
            accuracyScore,
            fluencyScore,
            integrityScore,
            guid1,
            scorePer,
            recordTime,
            clientId
        )
        // carryOutResponse turns the raw service result into the KResult returned by this method.
        return carryOutResponse(result)
    }

    /**
     * sentenceId is forwarded as the wordId of the word upload.
     */
    suspend fun uploadPBWordPracticeLog(
        sentenceId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?
    ): KResult<String> {
        return callSafety {
                requestUploadPBWordPracticeLog(
                    sentenceId,
                    evaluatedResult,
                    mp3Url,
                    xmlUrl,
                    evaluatedHtml,
                    score,
                    guid,
                    recordTime,
                    mp3File
                )
            }
    }

    @WorkerThread
    private suspend fun requestUploadPBWordPracticeLog(
        wordId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaultedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        file: File?
    ): KResult<String> {
        var fileBoby: MultipartBody.Part? = null
        if (file != null) {
             fileBoby =
                MultipartBody.Part.createFormData(
                    "sound_file",
                    file.name,
                    file.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
        }
        val wordId1 =
            wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedResult1 = evaluatedResult?.let {
            it.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        }
        val mp3Url1 = mp3Url?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val xmlUrl1 = xmlUrl?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val evaluatedhtml =
            evaultedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // The word upload sends only the raw score, with no sub-scores and no percentage form.
        val scorel = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guid1 = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTime = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val clientId =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val apiService = RetrofitManager.service(apiClazz)
        // As with the sentence upload, arguments must follow the service method's parameter order.
        val result = apiService.uploadCollectWordInfo(
            fileBoby,
            wordId1,
            evaluatedResult1,
            mp3Url1,
            xmlUrl1,
            evaluatedhtml,
            scorel,
            guid1,
            recordTime,
            clientId
        )
        return carryOutResponse(result)
    }

    /**
     * planId travels alongside the practice fields to the learned-word upload.
     */
    suspend fun uploadWSLearnedWordPracticeLog(
        sentenceId: Int,
        planId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?
    ): KResult<String> {
        return callSafety {
            requestUploadWSLearnedWordPracticeLog(
                sentenceId,
                planId,
                evaluatedResult,
                mp3Url,
                xmlUrl,
                evaluatedHtml,
                score,
                guid,
                recordTime,
                mp3File
            )
        }
    }

    companion object {
        private var instance: SuResRepository? = null

        // Lazily creates the shared repository with double-checked locking
        fun getInstance(): SuResRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = SuResRepository()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * apiClazz has no initializer, so it must be assigned here before any upload uses it.
     */
    init {
        apiClazz = SuApiService::class.java
    }
}
