/*
 * Fetches skill-practice logs and speech recognition results for a topic, and uploads practice
 * records, through the HwApiService Retrofit interface. Every public method runs its request
 * inside callSafety from BaseRepository and returns a KResult built by carryOutResponse. The
 * speaking and phonogram uploads go from a public wrapper to a private builder. The builder turns
 * each field into a text/plain request body, adds an optional audio part, and passes them all
 * positionally to the service. The other uploads send plain values. The only shared state is the
 * lazily created singleton and the service class token.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.component_homework.normal.api.HwApiService
import com.iflytek.component_homework.normal.subject.RecognizedTextApiEntity
import com.iflytek.component_homework.normal.subject.textbook.FillingSentencePracticeLogApiEntity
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
 * Holds no per-request state, so one instance from getInstance can serve every caller.
 */
class SkillUpRepository : BaseRepository() {

    companion object {
        /**
         * Volatile makes the write of a newly built instance visible to threads that read it on
         * the unlocked fast path in getInstance.
         */
        @Volatile
        private var instance: SkillUpRepository? = null

        /**
         * Uses double-checked locking. A non-null instance returns without locking; otherwise it
         * locks on the companion and checks again, so two threads racing on first use still create
         * only one repository.
         */
        fun getInstance(): SkillUpRepository = instance ?: synchronized(this) {
            instance ?: SkillUpRepository().also { instance = it }
        }

        private const val TAG = "SkillUpRepository"
    }

    /**
     * This class token is handed to RetrofitManager.service on every call to get the HwApiService
     * implementation.
     */
    private val apiClazz = HwApiService::class.java

    /**
     * Like every fetch method in this class, it forwards topicId and listType unchanged, and
     * listType defaults to 1 when the caller omits it.
     */
    suspend fun fetchPassagePracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuPassagePracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchSuPassagePracticeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchSuSentenceReadingPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuSentenceReadingPracticeLog> = callSafety {
        RetrofitManager.service(apiClazz).fetchSuSentenceReadingPracticeLog(topicId, listType).carryOutResponse()
    }

    /**
     * Its result type comes from the textbook package rather than from the skill-up entities.
     */
    suspend fun fetchSuFillingWordPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<FillingSentencePracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchSuFillingWordPracticeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchListeningPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuListeningPracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchListeningPracticeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchNarrationPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuNarrationPracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchNarrationPracticeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchQuestionAnswerPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuQAPracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchQAPracticeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchQuickAnswerPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuQuickAnswerPracticeLogEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchQuickAnswerLog(topicId, listType)
            .carryOutResponse()
    }

    suspend fun fetchDialogPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuDialogPracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz)
            .fetchDialogChallengePracticeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchGrammarPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuGrammarPracticeLogEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchGrammarPracticeLog(
            topicId,
            listType
        ).carryOutResponse()
    }

    /**
     * Calls the comprehension endpoint but declares the same SuGrammarPracticeLogEntity result
     * type as fetchGrammarPracticeLog.
     */
    suspend fun fetchReadingComprehensionLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuGrammarPracticeLogEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchComprehensionPracticeLog(
            topicId,
            listType
        ).carryOutResponse()
    }

    suspend fun fetchPhonogramPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuPhonogramPracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz)
            .fetchPhonogramPracticeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchClozePracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuClozePracticeLogEntity> = callSafety {
        RetrofitManager.service(apiClazz)
            .fetchClozeLog(topicId, listType).carryOutResponse()
    }

    suspend fun fetchSkillCommonPracticeLog(
        topicId: Int,
        listType: Int = 1
    ): KResult<SuCommonPracticeLogApiEntity> = callSafety {
        RetrofitManager.service(apiClazz).fetchSkillCommonPracticeLog(topicId, listType)
            .carryOutResponse()
    }

    /**
     * 获取语音识别结果
     */
    suspend fun fetchSpeechRecognitionResult(
        resourceId: Int,
        questionId: Int,
        topicId: Int,
        homeworkId: Int
    ): KResult<RecognizedTextApiEntity> = callSafety {
        // All four ids are Int and are passed in the order resourceId, questionId, topicId,
        // homeworkId. Swapping two of them would still compile, so the order must follow the
        // service declaration.
        RetrofitManager.service(apiClazz)
            .fetchSpeechRecognitionResult(resourceId, questionId, topicId, homeworkId)
            .carryOutResponse()
    }

    /**
     * 上传跟读练习记录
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
        topicId:Int,
        homeworkId: Int
    ): KResult<String> = callSafety {
        // Arguments are positional and many share a type (several String? and Double), so this
        // list must stay in the private builder's parameter order. Omitted sub-scores arrive as
        // 0.0 and are sent as the text "0.0".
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
            poorlyWords,topicId,homeworkId
        )
    }

    /**
     * Builds one request body per field with the text/plain media type, then makes a single
     * multipart upload call. A failure thrown here surfaces through the caller's callSafety block.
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
        topicId:Int,
        homeworkId: Int
    ): KResult<String> {
        //构造body
        val mp3FileBody = mp3File?.let {
            // The optional recording becomes a form-data part named "sound_file", using the file's
            // own name and an audio/mp3 type. OkHttp's File.asRequestBody reads the file when the
            // body is written, so the file must still exist when the request is sent.
            MultipartBody.Part.createFormData("sound_file", it.name, it.asRequestBody("audio/mp3".toMediaTypeOrNull()))
        }
        // Numbers are sent as their decimal text; for example, resourceId 42 becomes the body
        // "42".
        val resourceIdBody = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdBody = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val categoryBody = category.toRequestBody("text/plain".toMediaTypeOrNull())
        // Nullable inputs give null bodies rather than empty text, so a missing evaluatedResult,
        // mp3Url, xmlUrl, studyReport or poorlyWords is passed to the service as null.
        val evaluatedResultBody = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3UrlBody = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xmlUrlBody = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedHtmlBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Double.toString always keeps a fraction, so a score of 90.0 is sent as "90.0" and 85.5
        // as "85.5".
        val scoreBody = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyScoreBody = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScoreBody = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScoreBody = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val studyReportBody = studyReport?.toRequestBody("text/plain".toMediaTypeOrNull())
        val poorlyWordsBody = poorlyWords?.toRequestBody("text/plain".toMediaTypeOrNull())
        val guidBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeBody = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context on every upload instead of being
        // passed in by the caller.
        val clientNameBody =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val topicIdBodyBody = topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // In the call below, guidBody comes before poorlyWordsBody, which is not the parameter
        // order. Every body has the same type, so a mismatch with the service's parameter order
        // would compile without any error.
        val homeworkIdBodyBody = homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        //发起网络请求
        return RetrofitManager.service(apiClazz).uploadSuPracticeLog(
            mp3FileBody, resourceIdBody, questionIdBody, categoryBody,
            evaluatedResultBody, mp3UrlBody, xmlUrlBody, evaluatedHtmlBody,
            scoreBody, accuracyScoreBody, fluencyScoreBody, integrityScoreBody,
            studyReportBody, guidBody, poorlyWordsBody, recordTimeBody, clientNameBody,topicIdBodyBody,homeworkIdBodyBody
        ).carryOutResponse()
    }

    /**
     * Sends guid, resourceId, the result string, the client name, topicId and homeworkId as plain
     * values through uploadSuPracticeLog2. No audio or multipart bodies are built.
     */
    suspend fun uploadNoSpeakingPracticeLog1(
        guid: String,
        resourceId: Int,
        result: String,
        topicId:Int,
        homeworkId: Int
    ): KResult<String> {
        return callSafety {
            // The client name is looked up inside the callSafety block, so anything thrown there
            // is handled the same way as a failed request.
            RetrofitManager.service(apiClazz)
                .uploadSuPracticeLog2(guid, resourceId, result, AppInfoUtils.getClientName(BaseApplication.appContext),topicId,homeworkId)
                .carryOutResponse()
        }
    }

    /**
     * Extends the plain upload with questionId and a totalScore, sent through uploadSuPracticeLog3
     * in the order shown. The client name is again added from the app context.
     */
    suspend fun uploadNoSpeakingPracticeLog2(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        result: String,
        topicId:Int,
        homeworkId: Int
    ): KResult<String> {
        return callSafety {
            RetrofitManager.service(apiClazz).uploadSuPracticeLog3(
                guid,
                resourceId,
                questionId,
                totalScore,
                result,
                AppInfoUtils.getClientName(BaseApplication.appContext),topicId,homeworkId
            ).carryOutResponse()
        }
    }

    /**
     * 上传自然拼读跟读练习记录
     */
    suspend fun uploadPhonogramPracticeLog(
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
        topicId:Int,
        homeworkId: Int
    ): KResult<String> = callSafety {
        // Has the same parameters and defaults as uploadSpeakingPracticeLog but forwards to the
        // phonogram builder. The same positional ordering applies.
        requestPhonogramUploadPracticeLog(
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
            poorlyWords,topicId,homeworkId
        )
    }

    /**
     * Builds the same set of bodies as requestUploadPracticeLog but sends them to
     * uploadPhonogramPracticeLog. The two builders are separate copies, so a field added to one is
     * not added to the other.
     */
    private suspend fun requestPhonogramUploadPracticeLog(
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
        topicId:Int,
        homeworkId: Int
    ): KResult<String> {
        //构造body
        val mp3FileBody = mp3File?.let {
            // This uses the same "sound_file" field name and audio/mp3 type as the speaking
            // upload, and the file must still exist until the request body is written.
            MultipartBody.Part.createFormData("sound_file", it.name, it.asRequestBody("audio/mp3".toMediaTypeOrNull()))
        }
        val resourceIdBody = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdBody = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val categoryBody = category.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedResultBody = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3UrlBody = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xmlUrlBody = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedHtmlBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val scoreBody = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyScoreBody = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScoreBody = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScoreBody = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val studyReportBody = studyReport?.toRequestBody("text/plain".toMediaTypeOrNull())
        val poorlyWordsBody = poorlyWords?.toRequestBody("text/plain".toMediaTypeOrNull())
        val guidBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeBody = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read fresh from the application context on each phonogram upload.
        val clientNameBody =
            AppInfoUtils.getClientName(BaseApplication.appContext)
                .toRequestBody("text/plain".toMediaTypeOrNull())
        val topicIdBodyBody = topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The bodies are passed positionally below with guidBody before poorlyWordsBody. Any
        // reordering must match the service declaration, because the compiler cannot tell these
        // same-typed bodies apart.
        val homeworkIdBodyBody = homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        //发起网络请求
        return RetrofitManager.service(apiClazz).uploadPhonogramPracticeLog(
            mp3FileBody,
            resourceIdBody,
            questionIdBody,
            categoryBody,
            evaluatedResultBody,
            mp3UrlBody,
            xmlUrlBody,
            evaluatedHtmlBody,
            scoreBody,
            accuracyScoreBody,
            fluencyScoreBody,
            integrityScoreBody,
            studyReportBody,
            guidBody,
            poorlyWordsBody,
            recordTimeBody,
            clientNameBody,
            topicIdBodyBody,homeworkIdBodyBody
        ).carryOutResponse()
    }

}
