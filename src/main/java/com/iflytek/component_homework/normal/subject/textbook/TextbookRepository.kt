/*
 * Wraps the homework API service for textbook practice: fetching a student's practice log for each
 * question type, uploading answers, scores and recorded audio, and sending pictures and writing
 * for checking. Every public method runs its request inside callSafety from BaseRepository and
 * gets a fresh service object from RetrofitManager. Most responses pass through carryOutResponse
 * into a KResult. Upload paths turn every scalar field into a text/plain multipart body and attach
 * an mp3 as "sound_file" only when a file is given. Callers reach the single shared instance
 * through getInstance; apart from that instance the repository keeps no mutable state.
 */
package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.component_homework.normal.api.HwApiService
import com.iflytek.component_homework.normal.subject.RecognizedTextApiEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.RWLPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuListeningPracticeLogApiEntity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.card.WritingCheckErrorEntity
import com.iflytek.library_business.card.WritingEngineResultEntity
import com.iflytek.library_business.card.chatbot.ChatBotHomeworkApiEntity
import com.iflytek.library_business.entity.CommonIatApiEntity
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

/**
 * Stateless apart from the companion instance, so any coroutine may share it; each method builds
 * its own request data.
 */
class TextbookRepository : BaseRepository() {

    companion object {
        /**
         * Volatile makes a new instance written by one thread visible to others reading the
         * unsynchronized fast path.
         */
        @Volatile
        private var instance: TextbookRepository? = null

        fun getInstance(): TextbookRepository {
            // Double-checked locking: the first null check skips the lock once the instance
            // exists, and the second check inside the lock stops two threads that both saw null
            // from each creating a repository.
            return instance ?: synchronized(this) {
                instance ?: TextbookRepository().also { instance = it }
            }
        }
    }

    /**
     * Interface class handed to RetrofitManager on each call to obtain the API proxy.
     */
    private val apiClazz = HwApiService::class.java

    /**
     * 课本-单词朗读
     */
    suspend fun fetchWordPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbWordPracticeLogApiEntity> =
        callSafety {
            // The service is looked up on every call rather than cached in a field, so whatever
            // RetrofitManager returns at call time is used. listType defaults to 1 here and in the
            // sibling fetch methods, and is passed through unchanged.
            val service = RetrofitManager.service(apiClazz)
            service.fetchAllWordPracticeLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }


    /** 图片朗读*/
    suspend fun fetchPicReadingPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbPicReadingPracticeLogEntity> =
        callSafety {
            // Same shape as the word reading fetch; only the endpoint method and result entity
            // differ.
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBPicReadingPracticeLog(
                resourceId,
                homeworkId,
                topicId,
                listType
            ).carryOutResponse()
        }

    /**
     * 课本-句子跟读
     */
    suspend fun fetchSentenceTrackingLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbSentenceTrackingLogEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBSentenceTrackingLog(
                resourceId,
                homeworkId,
                topicId,
                listType
            ).carryOutResponse()
        }


    /**
     * 课本-课文跟读
     */
    suspend fun fetchTBFollowingLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbFollowingLogEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBFollowingLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }


    /**
     * Word selection log; parameters and their order match the other fetch methods.
     */
    suspend fun fetchWordSelectPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbWordSelectApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchAllWordSelectLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /** 课本-图片对话 */
    suspend fun fetchDialogPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbDialogPracticeLogApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBDialogLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /** 课本-情景表演 */
    suspend fun fetchPassagePracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbPassagePracticeLogApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBPassageLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /**课本-语法填空*/
    suspend fun fetchGrammarPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbGrammarPracticeLogEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBGrammarLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }


    /** 课本-句子转换 */
    suspend fun fetchJePracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<FillingSentencePracticeLogApiEntity> =
        callSafety {
            // Shares FillingSentencePracticeLogApiEntity with fetchFwPracticeLog, so both question
            // types parse into the same result type while hitting different endpoints.
            val service = RetrofitManager.service(apiClazz)
            service.fetchAllJeTranslationLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /** 课本-根据句意填空词 */
    suspend fun fetchFwPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<FillingSentencePracticeLogApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBFillingWordLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /** 课本-词句听写 */
    suspend fun fetchDictationPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbDictationPracticeLogApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBJeDictationLog(
                resourceId,
                homeworkId,
                topicId,
                listType
            ).carryOutResponse()
        }

    /**
     * Returns the skill-up listening entity, so textbook listening logs reuse that module's model.
     */
    suspend fun fetchTBListeningLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<SuListeningPracticeLogApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBListeningLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /**
     * Reading comprehension log; same resource, homework, topic and list type parameters as the
     * other fetches.
     */
    suspend fun fetchTBReadingComprehensionLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbReadingComprehensionPracticeLogApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBReadingComprehensionLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /**
     * Parameter order differs from the fetch methods: questionId is second and homeworkId last,
     * and there is no listType. Callers passing positional Ints must follow this order.
     */
    suspend fun fetchSpeechRecognitionResult(
        resourceId: Int,
        questionId: Int,
        topicId: Int,
        homeworkId: Int
    ): KResult<RecognizedTextApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            // Arguments are forwarded in the same order they were received.
            service.fetchSpeechRecognitionResult(
                resourceId,
                questionId,
                topicId,
                homeworkId
            ).carryOutResponse()
        }

    /** 课本-排序转述 */
    suspend fun fetchTBNarrationLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbNarrationPracticeLogEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBNarrationLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /** 课本-句子排序 */
    suspend fun fetchTBSentenceSortLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbSentenceSortPracticeLogEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBSentenceSortLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /** 课本-快速问答 */
    suspend fun fetchTBQuickAnsLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<TbQuickAnsPracticeLogEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBQuickAnsLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /**
     * Returns the chat bot homework entity from the card library rather than a textbook-specific
     * type.
     */
    suspend fun fetchTBChatBotLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<ChatBotHomeworkApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBChatBotLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }
    /** 课本-全能练 */
    suspend fun fetchTBPracticeLog(
        resourceId: Int,
        homeworkId: Int,
        topicId: Int,
        listType: Int = 1
    ): KResult<RWLPracticeLogApiEntity> =
        callSafety {
            // Results use the RWL practice log entity from the kawai module.
            val service = RetrofitManager.service(apiClazz)
            service.fetchTBPracticeLog(resourceId, homeworkId, topicId, listType)
                .carryOutResponse()
        }

    /**上传非口语练习记录*/
    suspend fun uploadNoSpeakingPracticeLog1(
        guid: String,
        resourceId: Int,
        questionId: Int,
        score: Int,
        result: String,
        topicId: Int,
        homeworkId: Int,
    ): KResult<String> = callSafety {
        // Unlike the speaking upload this sends plain arguments, not multipart bodies, with an Int
        // score.
        val service = RetrofitManager.service(apiClazz)
        // The client name is read from the application context on every upload, so
        // BaseApplication.appContext must be set before any upload runs.
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext)
        service.uploadTbPracticeLog2(
            guid,
            resourceId,
            questionId,
            score,
            result,
            clientName,
            topicId,
            homeworkId
        ).carryOutResponse()
    }


    /**上传非口语练习记录*/
    suspend fun uploadNoSpeakingPracticeLog2(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        result: String,
        topicId: Int,
        homeworkId: Int,
    ): KResult<String> = callSafety {
        // Differs from uploadNoSpeakingPracticeLog1 in taking a Double totalScore and calling
        // uploadTbPracticeLog3 instead of uploadTbPracticeLog2.
        val service = RetrofitManager.service(apiClazz)
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext)
        service.uploadTbPracticeLog3(
            guid,
            resourceId,
            questionId,
            totalScore,
            result,
            clientName,
            topicId,
            homeworkId
        ).carryOutResponse()
    }


    /** 课本-上传练习记录 */
    suspend fun uploadNoSpeakingPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        questionId: Int,
        result: String,
        topicId: Int,
        homeworkId: Int,
    ): KResult<String> = callSafety {
        // Carries no score at all; only the result string describes the answer.
        val service = RetrofitManager.service(apiClazz)
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext)
        service.uploadTbPracticeLogWithJson(
            guid,
            resourceId,
            questionId,
            result,
            clientName,
            topicId,
            homeworkId
        ).carryOutResponse()
    }

    /**
     * 上传口语练习记录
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
        homeworkId: Int,
        newPath: Boolean = false
    ): KResult<String> = callSafety {
        // Forwards all 19 arguments positionally to the multipart overload of
        // requestUploadPracticeLog. The order here must match that overload's parameter list
        // exactly, because several neighbours share a type (three nullable Strings in a row, four
        // Doubles) and a swap would still compile.
        requestUploadPracticeLog(
            resourceId, questionId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml, score,
            guid, recordTime, mp3File, category, accuracyScore, fluencyScore, integrityScore,
            studyReport, poorlyWords, topicId, homeworkId, newPath
        )
    }


    /**
     * Builds one multipart request from a spoken answer. Required values always become parts;
     * nullable strings and the audio file become null parts when absent. The endpoint path is
     * chosen at run time. This overload is told apart from the chat bot one only by its parameter
     * list.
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
        homeworkId: Int,
        newPath: Boolean = false
    ): KResult<String> {
        // The audio is sent under the form name "sound_file" with the file's own name and an
        // audio/mp3 type. With no file the part is null and the rest of the upload still goes out.
        val filePart =
            if (mp3File != null) {
                MultipartBody.Part.createFormData(
                    "sound_file",
                    mp3File.name,
                    mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
            } else null

        val resourceIdBody: RequestBody =
            resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdBody: RequestBody = questionId.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )//问题ID
        val categoryBody = category.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        // Nullable text fields stay null instead of becoming empty bodies, so a missing value is
        // kept distinct from an empty string.
        val evaluatedResultBody: RequestBody? =
            evaluatedResult?.let {
                it.toRequestBody("text/plain".toMediaTypeOrNull())
            }
        val mp3UrlBody: RequestBody? =
            mp3Url?.let {
                it.toRequestBody("text/plain".toMediaTypeOrNull())
            }
        val xmlUrlBody: RequestBody? =
            xmlUrl?.let {
                it.toRequestBody("text/plain".toMediaTypeOrNull())
            }

        val evaluatedHtmlBody: RequestBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // the score is sent in two fields
        val scoreBody: RequestBody =
            score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val totalScoreBody: RequestBody =
            score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Sub-scores default to 0.0 in uploadSpeakingPracticeLog, so a caller that omits them
        // sends "0.0" rather than leaving the fields out.
        val accuracyScoreBody: RequestBody =
            accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScoreBody: RequestBody =
            fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScoreBody: RequestBody =
            integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val studyReportBody: RequestBody? =
            studyReport?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val poorlyWordsBody: RequestBody? =
            poorlyWords?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val guidBody: RequestBody =
            guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeBody: RequestBody =
            recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Client name comes from AppInfoUtils at request time, as in the other uploads.
        val clientNameBody: RequestBody =
            AppInfoUtils.getClientName(BaseApplication.appContext)
                .toRequestBody("text/plain".toMediaTypeOrNull())
        val topicIdBody: RequestBody =
            topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val homeworkIdBody: RequestBody =
            homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // newPath picks the relative endpoint passed to the service as the request path. For
        // example, uploadSpeakingPracticeLog(..., newPath = true) posts to
        // "v3/homework/topic-answer-record", and the default false posts to
        // "v3/homework-for-student/book-practice-info".
        val method =
            if (newPath)
                "v3/homework/topic-answer-record"
            else
                "v3/homework-for-student/book-practice-info"

        val service = RetrofitManager.service(apiClazz)
        // The service takes studyReportBody before guidBody and poorlyWordsBody after it, which is
        // not the order of this method's parameters. Keep this argument list aligned with the
        // service signature, not with the parameters above.
        return service.uploadTbPracticeLog(
            method, filePart, resourceIdBody, questionIdBody, categoryBody,
            evaluatedResultBody, mp3UrlBody, xmlUrlBody, evaluatedHtmlBody, scoreBody, totalScoreBody,
            accuracyScoreBody, fluencyScoreBody, integrityScoreBody, studyReportBody, guidBody,
            poorlyWordsBody, recordTimeBody, clientNameBody, topicIdBody, homeworkIdBody
        ).carryOutResponse()
    }

    /**
     * Uploads a picture for recognition together with guid, client name, topic id and dpi as text
     * parts.
     */
    suspend fun submitRecognitionPicture(
        guid: String,
        topicId: Int,
        pictureFile: File,
        pictureDpi: Int
    ): KResult<PicRecognizeData> {
        // The multipart bodies are built before callSafety is entered; only the service lookup and
        // the network call run inside it.
        val guidBody = guid.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val clientNameBody = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val topicIdBody = topicId.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val dpiBody = pictureDpi.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val picPart = MultipartBody.Part.createFormData(
            "picture",
            pictureFile.name,
            pictureFile.asRequestBody("image/*".toMediaTypeOrNull())
        )

        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.submitRecognitionPicture(
                guidBody, clientNameBody, topicIdBody, picPart, dpiBody
            ).carryOutResponse()
        }
    }

    /**
     * Sends the text as given, with no multipart wrapping or client name.
     */
    suspend fun checkTextError(content: String): KResult<WritingCheckErrorEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.checkTextError(content).carryOutResponse()
        }
    }

    /**
     * The client value comes from the caller instead of AppInfoUtils, unlike the practice uploads,
     * so callers must supply it.
     */
    suspend fun submitWritingContent(
        guid: String,
        client: String,
        topicId: Int,
        content: String,
    ): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.submitWritingContent(
                guid, client, topicId, content
            ).carryOutResponse()
        }
    }

    /**
     * Looks up the writing log by topic id alone, without resource or homework ids.
     */
    suspend fun fetchTextbookTopicWritingPracticeLog(
        topicId: Int
    ): KResult<HwTopicWritingLogEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchTextbookTopicWritingPracticeLog(topicId).carryOutResponse()
        }
    }

    /**
     * Uses noTokenService and wraps the raw response directly in KResult.Success instead of
     * passing it through carryOutResponse. The url is handed to the service as given.
     */
    suspend fun getWritingEngineResultData(url: String): KResult<WritingEngineResultEntity> {
        return callSafety {
            val service = RetrofitManager.noTokenService(apiClazz)
            KResult.Success(service.getWritingEngineResultData(url))
        }
    }

    /**
     * Fetches the authentication data for the speech dictation (IAT) engine; it takes no
     * arguments.
     */
    suspend fun fetchIatAuthentication(): KResult<CommonIatApiEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchIatAuthentication().carryOutResponse()
        }
    }

    /**
     * The chat bot answer is uploaded through its own service method, not the endpoint switch used
     * by speaking uploads.
     */
    suspend fun uploadChatBotPracticeLog(
        guid: String,
        topicId: Int,
        homeworkId: Int,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        answerResult: String,
        mp3File: File?,
        recordDuration: Int
    ): KResult<String> =
        callSafety {
            // These nine arguments match the second requestUploadPracticeLog overload (String,
            // Int, Int, Int, Int, Double, String, File?, Int), so overload resolution picks it and
            // not the 19-argument one. The order guid, topicId, homeworkId, resourceId, questionId
            // must be kept, because the four Ints cannot be told apart by type.
            requestUploadPracticeLog(
                guid,
                topicId,
                homeworkId,
                resourceId,
                questionId,
                totalScore,
                answerResult,
                mp3File,
                recordDuration
            )
        }

    /**
     * Shorter multipart builder for chat bot answers: it sends one total score, the answer text
     * and the recording length, along with ids, guid and client name.
     */
    private suspend fun requestUploadPracticeLog(
        guid: String,
        topicId: Int,
        homeworkId: Int,
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        answerResult: String,
        mp3File: File?,
        recordDuration: Int
    ): KResult<String> {
        // Same optional audio part as the speaking upload: form name "sound_file", type audio/mp3,
        // and null when no file is given.
        val filePart =
            if (mp3File != null) {
                MultipartBody.Part.createFormData(
                    "sound_file",
                    mp3File.name,
                    mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
            } else null

        // Every value is sent as a text/plain string; numbers use Kotlin toString, so a totalScore
        // of 85.0 is sent as "85.0" and a recordDuration of 12 as "12".
        val topicIdBody = topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val homeworkIdBody = homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val resourceIdBody = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdBody = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val totalScoreBody = totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val answerResultBody = answerResult.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordDurationBody = recordDuration.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guidBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val clientNameBody =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())

        val service = RetrofitManager.service(apiClazz)
        // Argument order follows the uploadChatBotPracticeLog service signature, with the file
        // part first and guid and client name before the ids.
        return service.uploadChatBotPracticeLog(
            filePart,
            guidBody,
            clientNameBody,
            topicIdBody,
            homeworkIdBody,
            resourceIdBody,
            questionIdBody,
            totalScoreBody,
            answerResultBody,
            recordDurationBody
        ).carryOutResponse()
    }
}
