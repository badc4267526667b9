package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.library_base.base.BaseApplication.Companion.appContext
import com.iflytek.library_business.entity.RecognizedTextApiEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class SuResRepository private constructor() : BaseRepository() {

    private val apiClazz = SuApiService::class.java

    companion object {
        private var instance: SuResRepository? = null
        /**
         * Lazy singleton. The second null check inside the lock stops two callers that both saw
         * null from each building an instance.
         */
        fun getInstance() = instance ?: synchronized(this) {
            instance ?: SuResRepository().also { instance = it }
        }
    }

    suspend fun uploadSearchedWordPracticeLog(
        sentenceId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
    ): KResult<String> {
        // The part building happens inside the private helper, so it runs within the callSafety
        // block along with the request.
        return callSafety {
            requestUploadSearchedWordPracticeLog(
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

    private suspend fun requestUploadSearchedWordPracticeLog(
        wordId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
    ): KResult<String> {

        // With no local file, the part is null and Retrofit leaves it out of the multipart form.
        // mp3Url can still be sent as text.
        val part = if (mp3File != null)
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3File.name,
                mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
            ) else null

        val sentence_id = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Null optional fields stay null, so those parts are also left out rather than sent empty.
        val evaluated_result = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3_url = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xml_url = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluated_html = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Double.toString gives e.g. 85.0 → "85.0" and 0.5 → "0.5", so the text always has a
        // decimal point.
        val score_1 = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guid_1 = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        // Sent as plain decimal text, e.g. 12 → "12".
        val record_time = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val client_name = AppInfoUtils.getClientName(appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        return carryOutResponse(
            RetrofitManager.service(apiClazz).uploadSearchWordInfo(
                part,
                sentence_id,
                evaluated_result,
                mp3_url,
                xml_url,
                evaluated_html,
                score_1,
                guid_1,
                record_time,
                client_name
            )
        )
    }

    suspend fun uploadSearchWordPracticeLog(
        wordId: Int,
        meanId: String,
        score: Double,
        evaluateHtml: String,
        poorWords: String,
        soundFile: String,
        recordDuration: Int
    ): KResult<String> {
        // These bodies are built before the callSafety block, so anything thrown while building
        // them is not covered by it.
        val sentence_id = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val mean_id = meanId.toRequestBody("text/plain".toMediaTypeOrNull())
        val client = AppInfoUtils.getClientName(appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val score_practise = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluate_html = evaluateHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val poor_words = poorWords.toRequestBody("text/plain".toMediaTypeOrNull())
        val sound_url = soundFile.toRequestBody("text/plain".toMediaTypeOrNull())
        val record_time = recordDuration.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return callSafety {
            // The arguments are positional and must follow the parameter order of
            // SuApiService.uploadSearchWordPracticeLog. Note that poor_words comes before
            // evaluate_html here.
            carryOutResponse(
                RetrofitManager.service(
                    apiClazz
                ).uploadSearchWordPracticeLog(
                    sentence_id, mean_id, client, score_practise, poor_words,
                    evaluate_html, sound_url, record_time
                )
            )
        }
    }

    suspend fun fetchCommonPracticeLog(resourceId: Int): KResult<SuCommonPracticeLogApiEntity?> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchCommonPracticeLog(resourceId)
            )
        }
    }

    suspend fun uploadNoSpeakingPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        answerResult: String,
    ): KResult<String> {
        return callSafety {
            // The raw totalScore and its percentageConverterV2 form are both sent. questionId goes
            // to resourcePartitionId, and resourceId goes to resourceWordId.
            carryOutResponse(
                RetrofitManager.service(apiClazz).uploadNoSpeakingPracticeLog(
                    answerResult = answerResult,
                    clientName = AppInfoUtils.getClientName(appContext),
                    guid = guid,
                    percentageScore = totalScore.percentageConverterV2(),
                    resourcePartitionId = questionId,
                    resourceWordId = resourceId,
                    totalScore = totalScore,
                )
            )
        }
    }

    suspend fun fetchSpeechRecognitionResult(
        resourceId: Int,
        questionId: Int,
    ): KResult<RecognizedTextApiEntity?> {
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchSpeechRecognitionResult(
                    resourceId, questionId,
                )
            )
        }
    }
}
