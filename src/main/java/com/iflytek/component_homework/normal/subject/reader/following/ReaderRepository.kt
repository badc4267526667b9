/*
 * Exposes three suspend network calls on HwApiService: one fetch and two practice-log uploads, one
 * with audio and one without. Each public method runs its request inside the inherited callSafety
 * and returns whatever carryOutResponse yields from the raw response. The audio upload delegates
 * to a private helper that turns every field into a text/plain multipart body. A single shared
 * instance is handed out by getInstance, and the repository keeps no per-call state.
 */
package com.iflytek.component_homework.normal.subject.reader.following

import com.iflytek.component_homework.normal.api.HwApiService
import com.iflytek.component_homework.normal.subject.reader.ReaderPassagePracticeInfoEntity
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

class ReaderRepository : BaseRepository() {

    /**
     * Service interface looked up through RetrofitManager.service for every request in this class.
     */
    private val apiClazz = HwApiService::class.java


    /**
     * listType defaults to 1, so callers that pass only topicId always request that list type.
     */
    suspend fun fetchPassagePracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<ReaderPassagePracticeInfoEntity> = callSafety {
        val response = RetrofitManager.service(apiClazz)
            .fetchReaderPassagePracticeLog(topicId, listType)

        carryOutResponse(response)
    }


    /**
     * Forwards every argument unchanged and in the same order to requestUploadPracticeLog. The
     * three sub-scores default to 0.0, so callers that omit them still send the text "0.0" for
     * each.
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
    ) = callSafety {

        requestUploadPracticeLog(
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
            category,
            accuracyScore,
            fluencyScore,
            integrityScore,
            studyReport,
            poorlyWords,
            topicId,
            homeworkId
        )
    }


    /**
     * Builds one text/plain part per field and passes them all to uploadPracticeLog. Nullable
     * inputs (audio file, evaluated result, both URLs, study report, poorly words) give null parts
     * instead of empty bodies.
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
        // The audio goes under form name "sound_file", keeps the file's own name and is typed
        // audio/mp3. Without a file the part is null, so the log is uploaded without audio.
        val bodyPart = mp3File?.let {
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3File.name,
                mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }

        // Integers are sent as their decimal text; for example, resourceId 42 becomes the body
        // "42".
        val resource_id = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val question_id =
            questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val type = category.toRequestBody("text/plain".toMediaTypeOrNull())

        val iflytek_result = evaluatedResult?.let {
            evaluatedResult.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        }

        //Ai4
        val ai4_audio_url = mp3Url?.let {
            mp3Url.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        }

        //Ai4
        val ai4_json_url = xmlUrl?.let { xmlUrl.toRequestBody("text/plain".toMediaTypeOrNull()) }

        val evaluated_html =
            evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        //分数
        val total_score = score.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        //准确度
        val accuracy_score = accuracyScore.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        //流利度
        val fluency_score = fluencyScore.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        //完成度
        val integrity_score = integrityScore.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        //study_report
        val study_report = studyReport?.let {
            it.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        }

        val poorly_words = poorlyWords?.let {
            it.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        }

        val guid_request = guid.toRequestBody("text/plain".toMediaTypeOrNull())

        val record_time =
            recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        //客户端
        val platform = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        val topic_id = topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val homework_id = homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // Arguments are matched by position, and most are RequestBody, so a swap still compiles.
        // Here guid_request comes before poorly_words, unlike the order in which they are built.
        // Keep this list in step with uploadPracticeLog's parameter order.
        val response = RetrofitManager.service(apiClazz)
            .uploadPracticeLog(
                bodyPart,
                resource_id,
                question_id,
                type,
                iflytek_result,
                ai4_audio_url,
                ai4_json_url,
                evaluated_html,
                total_score,
                accuracy_score,
                fluency_score,
                integrity_score,
                study_report,
                guid_request,
                poorly_words,
                record_time,
                platform,
                topic_id,
                homework_id
            )
        return carryOutResponse(response)
    }

    //上传无说测练习日志
    suspend fun uploadNoSpeakingPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        result: String,
        topicId: Int,
        homeworkId: Int
    ) = callSafety {
        // Unlike the audio upload, values go as plain typed arguments with no multipart parts and
        // no audio file. The client name is looked up the same way.
        val response = RetrofitManager.service(apiClazz)
            .uploadPracticeLogWithAnswerResult(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                AppInfoUtils.getClientName(BaseApplication.appContext),
                topicId,
                homeworkId
            )
        carryOutResponse(response)
    }

    companion object {
        /**
         * Volatile makes an instance assigned by one thread visible to threads that read it
         * outside the lock.
         */
        @Volatile
        private var instance: ReaderRepository? = null
        fun getInstance(): ReaderRepository {
            // The first null check skips locking once the instance exists. The second check inside
            // synchronized stops two racing threads from each creating an instance.
            return instance ?: synchronized(this) {
                instance ?: ReaderRepository().also { instance = it }
            }
        }
    }

}
