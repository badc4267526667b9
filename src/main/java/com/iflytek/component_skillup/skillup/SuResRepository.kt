/*
 * A singleton repository that turns requests from the practice, practice-book, ranking, phonogram,
 * study-report and dictionary screens into calls on SuApiService, which it gets from
 * RetrofitManager, and returns each answer as a KResult. Every public suspend method runs its work
 * inside callSafety and passes the raw service response to carryOutResponse. Many of them hand off
 * to a private request method that holds the service call. The multipart upload methods first turn
 * each value into a text/plain RequestBody and an optional recorded file into a "sound_file" part.
 * The only state is the lazily built instance and the service class object, and each call asks
 * RetrofitManager for the service again.
 */
package com.iflytek.component_skillup.skillup

import androidx.annotation.WorkerThread
import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.api.WordSearchEntity
import com.iflytek.component_skillup.skillup.cloze.SuClozePracticrLogEntity
import com.iflytek.component_skillup.skillup.dialog.SuDialogPracticeLogEntity
import com.iflytek.component_skillup.skillup.dictionary.SuSearchLog
import com.iflytek.component_skillup.skillup.grammar.SuGrammarSelectPracticeEntity
import com.iflytek.component_skillup.skillup.listening.SuListeningPracticeEntity
import com.iflytek.component_skillup.skillup.narration.SuNarrationPracticeLogEntity
import com.iflytek.component_skillup.skillup.passage.SuPassagePracticeLogEntity
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPracticeApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSentenceApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSingleWordApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectWordApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuPoorlyWordsApiEntity
import com.iflytek.component_skillup.skillup.practicebook.TTSAuthUrlEntity
import com.iflytek.component_skillup.skillup.questionanswer.SuQuestionAnswerPracticeEntity
import com.iflytek.component_skillup.skillup.quickanswer.SuQuickAnswerPracticeLogEntity
import com.iflytek.component_skillup.skillup.ranking.RankingNationalAllApiEntity
import com.iflytek.component_skillup.skillup.ranking.RankingNationalMineApiEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingExeCountEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingExeScoreEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingPointEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingRecordingTimeEntity
import com.iflytek.component_skillup.skillup.reading_comprehension.SuReadingComprehensionPracticeEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportExeDailyEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportExeHwDetailData
import com.iflytek.component_skillup.skillup.studyreport.StudyReportHwDetailEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportMonthEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportUserEntityV2
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.base.BaseApplication.Companion.appContext
import com.iflytek.library_business.entity.RecognizedTextApiEntity
import com.iflytek.library_business.entity.UserCardStudentInfoEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The private constructor means getInstance is the only way to get an instance, so every caller
 * shares one repository and its one apiClazz field.
 */
class SuResRepository private constructor() : BaseRepository() {

    companion object {
        @Volatile
        private var instance: SuResRepository? = null

        // Lazily created singleton, guarded by double-checked locking
        fun getInstance(): SuResRepository =
            instance ?: synchronized(this) {
                // The second null check runs under the lock. Two threads can both pass the first
                // check while instance is null, and this check stops the second one from building
                // another repository after the first has stored its own.
                instance ?: SuResRepository().also { instance = it }
            }
    }

    /**
     * The class object is the only argument each method gives RetrofitManager.service, and the
     * typed service it returns is used once per call and then dropped.
     */
    private val apiClazz = SuApiService::class.java

    /**
    * Function: 查询所有语音评测字典
    */
    suspend fun fetchDictionaryDetail() = callSafety {
        // This is the inline form that many simple fetches here use: get the service, call one
        // endpoint, and let carryOutResponse turn the response into the KResult that callSafety
        // returns.
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchDictionaryDetail()
        carryOutResponse(response)
    }

    /**
    * Function: 向服务器请求讯飞IAT鉴权信息
    */
    suspend fun fetchIatAuthentication() = callSafety {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchIatAuthentication()
        carryOutResponse(response)
    }

    /**
    * Function: 请求过滤文本中的敏感词
    */
    suspend fun requestSensitiveWordsFilter(words: String) = callSafety {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        // The text is passed to the service unchanged. Any filtering happens on the server, and
        // its answer comes back through carryOutResponse.
        val response = service.requestSensitiveWordsFilter(words)
        carryOutResponse(response)
    }

    /**
    * Function: 查询技能提升资源列表
    */
    suspend fun fetchSkillUpResList(typeId: Int) = callSafety {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        // typeId is forwarded as given, with no range check, so the server decides how an unknown
        // type is handled.
        val response = service.fetchSkillUpResList(typeId)
        carryOutResponse(response)
    }

    /**
     * Public wrapper: the private requestPassageLog does the service call and declares the KResult
     * type, and this method only adds callSafety around it. The other fetch and request pairs
     * below follow the same split.
     */
    suspend fun fetchPassageLog(resourceId: Int) = callSafety {
        requestPassageLog(resourceId)
    }

    /**
     * The explicit return type pins the KResult element type to SuPassagePracticeLogEntity, and
     * the public wrapper's return type is inferred from it.
     */
    private suspend fun requestPassageLog(resourceId: Int): KResult<SuPassagePracticeLogEntity> {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchSuPassagePracticeLog(resourceId)
        return carryOutResponse(response)
    }

    suspend fun fetchNarrationLog(resourceId: Int) = callSafety {
        requestNarrationLog(resourceId)
    }

    private suspend fun requestNarrationLog(resourceId: Int): KResult<SuNarrationPracticeLogEntity> {
        val service: SuApiService = RetrofitManager.service(apiClazz)
        val response = service.fetchSuNarrationPracticeLog(resourceId)
        return carryOutResponse(response)
    }

    suspend fun fetchListeningLog(resourceId: Int) = callSafety {
        requestListeningLog(resourceId)
    }

    private suspend fun requestListeningLog(resourceId: Int): KResult<SuListeningPracticeEntity> {
        // run makes the service the receiver, so fetchSuListeningPracticeLog is called on it
        // directly and its response goes straight into carryOutResponse.
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchSuListeningPracticeLog(
                    resourceId
                )
            )
        }
    }

    /**
     * Unlike the wrappers above, this one states its return type instead of inferring it from the
     * private call.
     */
    suspend fun fetchGrammarSelectPracticeLog(resourceId: Int): KResult<SuGrammarSelectPracticeEntity> =
        callSafety {
            requestGrammarSelectPracticeLog(
                resourceId
            )
        }

    private suspend fun requestGrammarSelectPracticeLog(resourceId: Int): KResult<SuGrammarSelectPracticeEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchSuGrammarSelectPracticeLog(
                    resourceId
                )
            )
        }
    }

    suspend fun fetchReadingComprehensionLog(resourceId: Int): KResult<SuReadingComprehensionPracticeEntity> =
        callSafety {
            requestReadingComprehensionLog(
                resourceId
            )
        }

    private suspend fun requestReadingComprehensionLog(resourceId: Int): KResult<SuReadingComprehensionPracticeEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchReadingComprehensionPracticeLog(
                    resourceId
                )
            )
        }
    }

    /**
     * The entity type name SuClozePracticrLogEntity is used exactly as it is declared, so it must
     * match when this signature is changed.
     */
    suspend fun fetchClozeLog(resourceId: Int): KResult<SuClozePracticrLogEntity> = callSafety {
        requestClozeLog(
            resourceId
        )
    }

    private suspend fun requestClozeLog(resourceId: Int): KResult<SuClozePracticrLogEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(
                fetchSuClozePracticeLog(
                    resourceId
                )
            )
        }
    }

    suspend fun fetchQuestionAnswerLog(resourceId: Int): KResult<SuQuestionAnswerPracticeEntity> =
        callSafety { requestQuestionAnswerLog(resourceId) }

    /**
     * This is the single-line version of the run pattern, and it yields the same KResult as the
     * multi-line forms above.
     */
    private suspend fun requestQuestionAnswerLog(resourceId: Int): KResult<SuQuestionAnswerPracticeEntity> {
        return RetrofitManager.service(apiClazz).run {
            carryOutResponse(fetchSuQuestionAnswerPracticeLog(resourceId))
        }
    }

    suspend fun fetchQuickAnswerLog(resourceId: Int): KResult<SuQuickAnswerPracticeLogEntity> =
        callSafety { requestQuickAnswerLog(resourceId) }

    /**
     * 获取快捷回答的练习日志
     */
    private suspend fun requestQuickAnswerLog(resourceId: Int): KResult<SuQuickAnswerPracticeLogEntity> {
        // The endpoint name here is fetchSuQuickAnsPracticeLog, shorter than the method name, so
        // searches for the quick-answer call should use this spelling.
        val service = RetrofitManager.service(apiClazz)
        return carryOutResponse(service.fetchSuQuickAnsPracticeLog(resourceId))
    }

    /**
     * 获取情景对话的练习日志
     */
    suspend fun fetchDialogLog(resourceId: Int): KResult<SuDialogPracticeLogEntity> =
        callSafety { requestDialogLog(resourceId) }

    private suspend fun requestDialogLog(resourceId: Int): KResult<SuDialogPracticeLogEntity> {
        val service = RetrofitManager.service(apiClazz)
        return carryOutResponse(service.fetchSuDialogPracticeLog(resourceId))
    }

    /**
     * 获取语练通薄弱词练习列表
     */
    suspend fun fetchPoorlyWords(currentPage: Int): KResult<SuPoorlyWordsApiEntity> =
        callSafety { requestPoorlyWords(currentPage) }

    private suspend fun requestPoorlyWords(currentPage: Int): KResult<SuPoorlyWordsApiEntity> {
        // currentPage is passed straight through. Paging size and the first page number are
        // decided by the service, not here.
        val service = RetrofitManager.service(apiClazz)
        return carryOutResponse(service.fetchPoorlyWords(currentPage))
    }

    /**
     * 语练通薄弱词练习数据提交
     */
    suspend fun uploadPoorlyWords(
        wordId: Int,
        totalScore: Double,
        evaluatedHtml: String,
        recordDuration: Int,
        soundFile: String
    ): KResult<String> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        // Unlike the multipart uploads, this sends plain values. soundFile is a String rather than
        // a File, and the client name comes from getClientName with no context argument.
        val result = service.uploadPoorlyWords(wordId, totalScore, AppInfoUtils.getClientName(), evaluatedHtml, recordDuration, soundFile)
        carryOutResponse(result)
    }

    /**
     * 获取tts token
     */
    suspend fun getTTSAuthUrl(): KResult<TTSAuthUrlEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        // No parameters are sent. The result type TTSAuthUrlEntity is what callers read the
        // returned authorisation data from.
        val result = service.getTTSAuthUrl()
        carryOutResponse(result)
    }

    /**
     * 获取搜索单词详情
     *
     * @param word 要查询的单词
     */
    suspend fun fetchWorkPickDetail(
        word: String
    ): KResult<WordSearchEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        // The word goes to the service as given, with no trimming or case change in this method.
        val result = service.fetchWorkPickDetail(word)
        carryOutResponse(result)
    }

    /**
     * 获取语练通收藏列表
     */
    suspend fun fetchCollectionSentences(): KResult<SuCollectSentenceApiEntity> = callSafety { requestCollectionSentences() }

    private suspend fun requestCollectionSentences(): KResult<SuCollectSentenceApiEntity> {
        // carryOutResponse is called here in extension form on the response, which gives the same
        // KResult as passing the response as an argument elsewhere.
        return RetrofitManager.service(apiClazz).fetchCollectionSentences()
            .carryOutResponse()
    }

    /**
     * 获取收藏的单词列表
     */
    suspend fun fetchCollectionWords() = callSafety { requestCollectionWords() }

    private suspend fun requestCollectionWords(): KResult<SuCollectWordApiEntity> {
        return RetrofitManager.service(apiClazz).fetchCollectionWords()
            .carryOutResponse()
    }

    /**
     * 单个语句收藏详情
     */
    suspend fun fetchSingleCollectionSentence(sentenceId: Int) =
        callSafety { requestSingleCollectionSentence(sentenceId) }

    /**
     * The result type is the nested Item of SuCollectSentenceApiEntity, so a single sentence has
     * the same shape as one entry of the collection list.
     */
    private suspend fun requestSingleCollectionSentence(sentenceId: Int): KResult<SuCollectSentenceApiEntity.Item> {
        return RetrofitManager.service(apiClazz).fetchSingleCollectSentenceInfo(sentenceId)
            .carryOutResponse()
    }

    /**
     * 单个单词收藏详情
     */
    suspend fun fetchSingleCollectionWord(wordId: Int) =
        callSafety { requestSingleCollectionWord(wordId) }

    /**
     * Single collected words and learned words (below) both decode into
     * SuCollectSingleWordApiEntity, so both screens can read the same fields.
     */
    private suspend fun requestSingleCollectionWord(wordId: Int): KResult<SuCollectSingleWordApiEntity> {
        return RetrofitManager.service(apiClazz).fetchSingleCollectWordsInfo(wordId)
            .carryOutResponse()
    }

    /**
     * 列表单个已学习的单词详情
     */
    suspend fun fetchSingleLearnedWord(planId: Int, word: String) =
        callSafety { requestSingleLearnedWord(planId, word) }

    /**
     * Both planId and word are needed to name the learned word. They are sent together, in this
     * order, to fetchSingleWordLearnedWordsInfo.
     */
    private suspend fun requestSingleLearnedWord(planId: Int, word: String): KResult<SuCollectSingleWordApiEntity> {
        return RetrofitManager.service(apiClazz).fetchSingleWordLearnedWordsInfo(planId, word)
            .carryOutResponse()
    }

    /**
     * Public entry for a practice-book sentence upload. The twelve arguments pass unchanged, and
     * in the same order, into the private builder inside callSafety.
     */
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
        // fileBoby stays null when no recording file is given, and that null is passed to the
        // service as the file argument.
        var fileBoby: MultipartBody.Part? = null
        if (file != null) {
            // asRequestBody reads the file only when OkHttp writes the request, so the file must
            // still exist until the upload has been sent. The media type is always audio/mp3,
            // whatever the file holds.
            fileBoby = MultipartBody.Part.createFormData(
                "sound_file",
                file.name,
                file.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }
        val sentenceId1 =
            sentenceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Nullable fields keep their null instead of becoming empty strings, so callers can tell a
        // missing value from an empty one.
        val evaluatedResult1 = evaluatedResult?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val mp3Url1 = mp3Url?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val xmlUrl1 = xmlUrl?.let { it.toRequestBody("text/plain".toMediaTypeOrNull()) }
        val evaluatedhtml =
            evaultedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val scorel = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Two score fields are sent: the raw score as given, and the value percentageConverter
        // returns for it, each turned to a string.
        val scorePer = score.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyScore = accuracy.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScore = fluency.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScore = integrity.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guid1 = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        // This local recordTime hides the Int parameter of the same name. From here on the name
        // means the RequestBody.
        val recordTime = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is read from the application context on every upload, so it reflects the
        // app that makes the call.
        val clientId =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val apiService = RetrofitManager.service(apiClazz)
        // The service takes these parts by position. scorePer is passed after guid1 although it
        // was built earlier, so keep this argument order in step with uploadCollectSentenceInfo
        // whenever either side changes.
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
        return carryOutResponse(result)
    }

    /**
     * The first argument is named sentenceId, but the private builder receives it as wordId and
     * sends it as the word's id.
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
        // As in the sentence upload, a missing file leaves the part null rather than failing the
        // call.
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
        // The word upload sends only the raw score. Unlike the sentence upload, it has no
        // percentage value and no accuracy, fluency or integrity scores.
        val scorel = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guid1 = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTime = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val clientId =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val apiService = RetrofitManager.service(apiClazz)
        // The ten values must stay in the order uploadCollectWordInfo declares: file part, word
        // id, evaluation fields, score, guid, time, client.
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
     * The caller's sentenceId becomes wordId in the private builder, and planId is placed after it
     * as the second argument.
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

    /**
     * 上传单词学习练习日志，可附带音频文件
     * @param wordId Int
     * @param planId Int
     * @param evaluatedResult String?
     * @param mp3Url String?
     * @param xmlUrl String?
     * @param evaluatedHtml String
     * @param score Double
     * @param guid String
     * @param recordTime Int
     * @param mp3File File?
     */
    private suspend fun requestUploadWSLearnedWordPracticeLog(wordId: Int, planId: Int, evaluatedResult: String?, mp3Url: String?, xmlUrl: String?, evaluatedHtml: String, score: Double, guid: String, recordTime: Int, mp3File: File?): KResult<String> {
        // The let form gives a null part when mp3File is null, with the same effect as the
        // explicit if in the other builders.
        val fileBody = mp3File?.let { file ->
            MultipartBody.Part.createFormData("sound_file", file.name, file.asRequestBody("audio/mp3".toMediaTypeOrNull()))
        }
        val wordIdBody = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // planId is the only field that sets this upload apart from the practice-book word upload.
        // It is sent as a decimal string, just as the ids are.
        val planIdBody = planId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedResultBody = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3UrlBody = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xmlUrlBody = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedHtmlBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val scoreBody = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guidBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeBody = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())

        // Eleven positional arguments; planIdBody comes right after wordIdBody, so insert any new
        // field at the matching position in uploadLearnedWordInfo.
        val response = RetrofitManager.service(apiClazz).uploadLearnedWordInfo(fileBody, wordIdBody, planIdBody, evaluatedResultBody, mp3UrlBody, xmlUrlBody, evaluatedHtmlBody, scoreBody, guidBody, recordTimeBody, clientName)

        return carryOutResponse(response)
    }

    /**
     * 上传听力学习日志
     * @param guid String
     * @param resourceId Int 资源ID
     * @param result String 学习日志
     * @return KResult<String>
     */
    suspend fun uploadListeningPracticeLog(guid: String, resourceId: Int, result: String): KResult<String> =
            callSafety {
                // This is a plain-value upload. guid, resourceId and the result string go to the
                // service as they are, along with the client name, with no multipart parts.
                val response = RetrofitManager.service(apiClazz).uploadListeningPracticeLog(guid, resourceId, result, AppInfoUtils.getClientName(BaseApplication.appContext))
                carryOutResponse(response)
            }

    /**
     * 上传 JSON 格式的练习日志
     * @param guid String
     * @param resourceId Int 资源ID
     * @param result String 学习日志，使用 JSON 格式字符串
     * @return KResult<String>
     */
    suspend fun uploadPracticeLogWithJson(guid: String, resourceId: Int, result: String): KResult<String> =
            callSafety {
                // The method expects result to be a JSON string but does not check it; the text is
                // sent as given.
                val response = RetrofitManager.service(apiClazz).uploadPracticeLogWithJson(guid, resourceId, result, AppInfoUtils.getClientName(BaseApplication.appContext))
                carryOutResponse(response)
            }

    /**
     * 上传语法选词练习日志
     * @param resourceId Int
     * @param questionId Int
     * @param totalScore String
     * @param answerResult String
     * @param guid String
     * @return KResult<String>
     */
    suspend fun uploadGrammarSelectPracticeLog(resourceId: Int, questionId: Int, totalScore: String, answerResult: String, guid: String): KResult<String> {
        return callSafety {
            // totalScore is a String here, not a Double, so callers format the score themselves
            // before this call.
            val response = RetrofitManager.service(apiClazz).uploadSuGrammarSelectPracticeLog(resourceId, questionId, totalScore, answerResult, guid, AppInfoUtils.getClientName(BaseApplication.appContext))
            carryOutResponse(response)
        }
    }

    /**
     * 上传练习日志
     * @param resourceId Int
     * @param questionId Int
     * @param evaluatedResult String?
     * @param mp3Url String?
     * @param xmlUrl String?
     * @param evaluatedHtml String
     * @param score Double
     * @param guid String
     * @param recordTime Int
     * @param mp3File File?
     * @param category String?
     * @param accuracyScore Double
     * @param fluencyScore Double
     * @param integrityScore Double
     * @param studyReport String?
     * @param poorlyWords String?
     */
    suspend fun uploadPracticeLog(resourceId: Int, questionId: Int, evaluatedResult: String?, mp3Url: String?, xmlUrl: String?, evaluatedHtml: String, score: Double, guid: String, recordTime: Int, mp3File: File?, category: String?, accuracyScore: Double = 0.0, fluencyScore: Double = 0.0, integrityScore: Double = 0.0, studyReport: String?, poorlyWords: String?): KResult<String> =
            callSafety {
                // The four-argument span accuracyScore, fluencyScore, integrityScore, studyReport
                // feeds the builder's pronScore, fluencyScore, integrityScore, comments.
                // poorlyWords ends up as poorParagraph.
                requestUploadPracticeLog(resourceId, questionId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml, score, guid, recordTime, mp3File, category, accuracyScore, fluencyScore, integrityScore, studyReport, poorlyWords)
            }

    /**
     * 上传口语练习成绩
     */
    private suspend fun requestUploadPracticeLog(
        resourceId: Int, questionId: Int, evaluatedResult: String?, mp3Url: String?,
        xmlUrl: String?, evaluatedHtml: String, score: Double, guid: String,
        recordTime: Int, audioFile: File?, category: String?, pronScore: Double,
        fluencyScore: Double, integrityScore: Double, comments: String?,
        poorParagraph: String?
    ): KResult<String> {
        // The part is built only when an audio file is given; otherwise soundFile is null and is
        // passed on unchanged.
        val soundFile =
            audioFile?.let {
                MultipartBody.Part.createFormData(
                    "sound_file", it.name, it.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
            }
        val resourceIdRequest = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdRequest = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // category can be null here, unlike in the phonogram uploads, where it is always sent.
        val categoryRequest = category?.toRequestBody("text/plain".toMediaTypeOrNull())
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
        val scoreRequest = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // When the caller relies on the defaults, pronScore, fluencyScore and integrityScore are
        // each sent as "0.0", not left out.
        val pronScoreRequest = pronScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyScoreRequest = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityScoreRequest = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val commentsRequest = comments?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val guidRequest = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        // poorParagraph (the caller's poorlyWords) is sent only when it is not null.
        val poorParagraphRequest = poorParagraph?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val recordTimeRequest = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val clientRequest = AppInfoUtils.getClientName(BaseApplication.appContext)
            .toRequestBody("text/plain".toMediaTypeOrNull())
        // There are seventeen positional arguments to uploadSuPracticeLog. commentsRequest carries
        // the caller's studyReport and sits between integrityScoreRequest and guidRequest.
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
     * type picks the ranking range on the server. The ranking score, count and recording-time
     * fetches all pass it through unchanged.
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

    /**
     * 排行榜 - 查阅最新学生端积分数据
     */
    private suspend fun requestRankingPoint(type: Int): KResult<SuRankingPointEntity> {
        // The point ranking has the same service-then-carryOutResponse shape as the other
        // rankings. It differs only in endpoint and entity type.
        val service = RetrofitManager.service(apiClazz)
        val response = service.fetchRankingPoint(type)
        return carryOutResponse(response)
    }

    /**
     * 全国排行榜 - 拿全国排行榜完整列表数据
     */
    suspend fun fetchRankingNationalAll(): KResult<RankingNationalAllApiEntity> {
        // The national list takes no parameters, so which student and range apply is left to the
        // service.
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchRankingNationalAll()
            carryOutResponse(response)
        }
    }

    /**
     * 全国排行榜 - 拿全国排行榜自己的数据
     */
    suspend fun fetchRankingNationalMine(): KResult<RankingNationalMineApiEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchRankingNationalMine()
            carryOutResponse(response)
        }
    }

    /**
     * 全国排行榜 - 拿全国排行榜 中每一个学生信息
     */
    suspend fun fetchRankingStudentInfo(
        studentId: Int,
        rangeType: Int = 1
    ): KResult<UserCardStudentInfoEntity> {
        // rangeType defaults to 1 when the caller leaves it out, and is sent after studentId.
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchRankingStudentInfo(studentId, rangeType)
            carryOutResponse(response)
        }
    }

    /**
     * 拼音训练 - 开始挑战 -> 01:帮助开始挑战 获取学习资源列表
     */
    suspend fun fetchPhonogramData() = callSafety { requestPhonogramData() }
    /**
     * The result type is KResult of Any, so callers have to cast the phonogram list data
     * themselves.
     */
    private suspend fun requestPhonogramData(): KResult<Any> {
        val service = RetrofitManager.service(apiClazz)
        val response = service.fetchPhonogramList()
        return carryOutResponse(response)
    }

    /**
     * 用于帮助拿拼音资源
     */
    suspend fun fetchPhonogramPracticeData(resourceId: Int) =
        callSafety { requestPhonogramPracticeData(resourceId) }

    private suspend fun requestPhonogramPracticeData(resourceId: Int): KResult<SuPhonogramPracticeApiEntity> {
        val service = RetrofitManager.service(apiClazz)
        // Despite the public name, the practice data comes from fetchPhonogramPracticeLog, keyed
        // by the resource id.
        val response = service.fetchPhonogramPracticeLog(resourceId)
        return carryOutResponse(response)
    }

    /**
     * 拼音训练 - 开始挑战 -> 02:帮助开始挑战
     */
    suspend fun fetchPhonogramChallengeData(resourceId: Int) =
        callSafety { requestPhonogramChallengeData(resourceId) }

    /**
     * 获取音标PK存储信息(子选项)
     */
    private suspend fun requestPhonogramChallengeData(resId: Int): KResult<SuPhonogramPracticeApiEntity> {
        // The challenge data decodes into the same SuPhonogramPracticeApiEntity as the practice
        // data, so both screens share one model.
        val service: SuApiService = RetrofitManager.service( apiClazz)
        return carryOutResponse(service.fetchPhonogramChallengeLog(resId))
    }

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
        poorlyWords:String?
    ): KResult<String> {
        // Unlike uploadPracticeLog, category is non-null here, and the scores still default to 0.0
        // when left out.
        return callSafety {
            requestUploadPhonogramPracticeLog(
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
                poorlyWords
             )
        }
    }

    private suspend fun requestUploadPhonogramPracticeLog(
        resId: Int,
        qId: Int,
        msg: String?,
        mp3Url: String?,
        xmlUrl: String?,
        html: String,
        score: Double,
        guid: String,
        txtTime: Int,
        mp3: File?,
        category: String,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        poorlyWords:String?
    ): KResult<String> {
        // sound_file	true	file	用户录音文件
        val part = if (mp3 == null) {
            null
        } else {
            // The recording becomes the "sound_file" part with the file's own name as its
            // filename.
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3.name,
                mp3.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }
        // eq_id	true	integer	音标PK的题目id
        val eqId: RequestBody =
            resId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // question_id	true	integer	题目id
        val questionId: RequestBody =
            qId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // category	true	string	科目
        val category: RequestBody = category.toRequestBody("text/plain".toMediaTypeOrNull())
        // evaluated_result	false	string	用户回答
        val answer: RequestBody? = if (msg == null) {
            null
        } else {
            msg.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        // The audio and XML URLs can be given alongside or instead of the file. Each becomes a
        // part only when it is not null.
        val audioUrl: RequestBody? = if (mp3Url == null) {
            null
        } else {
            mp3Url.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val xmlUrlRequest: RequestBody? = if (xmlUrl == null) {
            null
        } else {
            xmlUrl.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        // evaluated_html	false	string	用户回答
        val content: RequestBody = html.toRequestBody("text/plain".toMediaTypeOrNull())
        // 总分
        val score: RequestBody = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // 准确度
        val accuracy = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // 流利度
        val fluency = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // 完整度
        val integrity = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // guid	true	string	guid
        val guidRequest: RequestBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        // poorlyWords is optional and is passed as null when it is missing.
        val mWords = if (poorlyWords == null) {
            null
        } else {
            poorlyWords.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        // 录音时长
        val recordTime: RequestBody =
            txtTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // source	true	string	用来记录是哪个app上传
        val source: RequestBody =
            AppInfoUtils.getClientName(BaseApplication.getAppContext())
                .toRequestBody("text/plain".toMediaTypeOrNull())
        // Local vals such as score and category hide the parameters of the same name, so from here
        // the names refer to RequestBody values.
        val service: SuApiService = RetrofitManager.service( apiClazz)
        // Sixteen positional arguments. mWords comes between guidRequest and recordTime, and the
        // order must match uploadPhonogramPracticeLog.
        return carryOutResponse(
            service.uploadPhonogramPracticeLog(
                part,
                eqId,
                questionId,
                category,
                answer,
                audioUrl,
                xmlUrlRequest,
                content,
                score,
                accuracy,
                fluency,
                integrity,
                guidRequest,
                mWords,
                recordTime,
                source
            )
        )
    }

    suspend fun uploadPhonogramChallengeLog(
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
        poorlyWords:String?
    ): KResult<String> {
        // The public arguments keep their order. The private builder renames them: resourceId
        // becomes challengeId, recordTime becomes answerTime, category becomes analysisStatus, and
        // poorlyWords becomes examinePoint.
        return callSafety {
            requestUploadPhonogramChallengeLog(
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
                poorlyWords
            )
        }
    }

    /**
     * 上传测试记录
     */
    private suspend fun requestUploadPhonogramChallengeLog(challengeId: Int,
                                                           questionId: Int,
                                                           evaluatedResult: String?,
                                                           mp3Url: String?,
                                                           xmlUrl: String?,
                                                           evaluatedHtml: String,
                                                           score: Double,
                                                           guid: String,
                                                           answerTime: Int,
                                                           audioFile: File?,
                                                           analysisStatus: String,
                                                           accuScore:Double,
                                                           fluencyScore:Double,
                                                           intactScore:Double,
                                                           examinePoint:String?
                                                          ): KResult<String> {
        // audioPart starts as null and is set only when an audio file is given.
        var audioPart: MultipartBody.Part? = null
        if (audioFile != null) {
            // 创建 RequestBody，描述音频文件
            val requestFile = audioFile.asRequestBody("audio/mp3".toMediaTypeOrNull())
            // 创建 MultipartBody.Part，用于传递文件
            audioPart = MultipartBody.Part.createFormData("sound_file", audioFile.name, requestFile)
        }
        val requestChallengeId = challengeId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestQuestionId = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAnalysisStatus = analysisStatus.toRequestBody("text/plain".toMediaTypeOrNull())

        // The local names do not follow the parameters: evaluatedResult goes into requestSceneKey,
        // mp3Url into requestTopicContent, xmlUrl into requestFigureUrl, and evaluatedHtml into
        // requestAnswerResult.
        val requestSceneKey = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestTopicContent = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestFigureUrl = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAnswerResult = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestScore = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAccuScore = accuScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestFluencyScore = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestIntactScore = intactScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // examinePoint (the caller's poorlyWords) stays null when it is absent.
        val requestExamineResult = examinePoint?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestOrderId = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAnswerTime = answerTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestClientType = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        // Here requestOrderId (the guid) is passed before requestExamineResult, the reverse of the
        // phonogram practice upload. Positions follow uploadPhonogramChallengeLog, not the
        // declaration order above.
        val result = RetrofitManager.service(apiClazz).uploadPhonogramChallengeLog(
            audioPart,requestChallengeId,requestQuestionId,requestAnalysisStatus,requestSceneKey,requestTopicContent,requestFigureUrl,
            requestAnswerResult,requestScore,requestAccuScore,requestFluencyScore,requestIntactScore,requestOrderId,
            requestExamineResult,requestAnswerTime,requestClientType)
        return carryOutResponse(result)
    }

    /**
     * 查询步履基础数据
     */
    suspend fun fetchSRBaseData() = callSafety {
        requestSRBaseData()
    }

    private suspend fun requestSRBaseData(): KResult<StudyReportUserEntityV2> {
        // The base study-report data needs no arguments. The service call
        // fetchStudyReportTotalData decodes into StudyReportUserEntityV2.
        val result = RetrofitManager.service(apiClazz).fetchStudyReportTotalData()
        return carryOutResponse(result)
    }

    /**
     * 查询月度数据
     */
    suspend fun fetchSRMonthData(year:Int,month:Int) = callSafety {
        requestSRMonthData(year,month)
    }

    private suspend fun requestSRMonthData(year:Int,month:Int): KResult<StudyReportMonthEntity> {
        // The month is not zero-padded: year Y with month 3 gives "Y-3", not "Y-03", and month 12
        // gives "Y-12". Change this if the server expects a fixed width.
        val date = "$year-$month"
        val result = RetrofitManager.service(apiClazz).fetchSRMonthData(date)
        return carryOutResponse(result)
    }

    /**
     * 获取指定日期的检测记录
     */
    suspend fun fetchSRExeDayLog(date: String) = callSafety {
        requestSRExeDayLog(date)
    }

    private suspend fun requestSRExeDayLog(date: String): KResult<StudyReportExeDailyEntity> {
        // The date string is passed as given. Its format is the caller's job, and nothing here
        // checks it.
        val result = RetrofitManager.service(apiClazz).fetchSRExeDailyData(date)
        return carryOutResponse(result)
    }

    /**
     * 获取指定日期的作业记录
     */
    suspend fun fetchSRHomeworkDayLog(date: String) = callSafety {
        requestSRHomeworkDayLog(date)
    }

    /**
     * 请求具体日期的作业记录。
     */
    private suspend fun requestSRHomeworkDayLog(
        date: String
    ): KResult<StudyReportHwDetailEntity> {
        // This uses the extension form of carryOutResponse, so the response is converted without a
        // local variable.
        return RetrofitManager.service(apiClazz)
            .fetchSRHwDailyData(date).carryOutResponse()
    }

    /**
     * 删除学习报告录音
     */
    suspend fun deleteStudyReportAudio(
        type: String,
        recordId: Int,
        guid: String
    ): KResult<String> =
        callSafety {
            // The arguments go out as recordId, type, guid, a different order from this method's
            // parameter list (type first). Keep both lists in mind when editing.
            RetrofitManager.service(apiClazz)
                .deleteStudyReportAudio(recordId, type, guid).carryOutResponse()
        }

    /**
     * 删除作业录音
     */
    suspend fun deleteStudyReportHomeworkAudio(
        data: String,
        homeworkId: Int
    ): KResult<String> =
        callSafety {
            // Here homeworkId comes before data in the service call, the reverse of the parameter
            // order.
            RetrofitManager.service(apiClazz)
                .deleteStudyReportHomeworkAudio(homeworkId, data).carryOutResponse()
        }

    /**
     * 获取日练习,日测评 详情
     */
    suspend fun fetchSRExeDetailDailyData(
        type: String,
        date: String,
        resourceId: Int
    ): KResult<StudyReportExeHwDetailData> = callSafety {
        // type, date and resourceId are forwarded in the same order to fetchSRExeDetailDailyData.
        requestSRDetailDailyData(type, date, resourceId)
    }

    private suspend fun requestSRDetailDailyData(
        type: String,
        date: String, resourceId: Int
    ): KResult<StudyReportExeHwDetailData> {
        return RetrofitManager.service(apiClazz)
            .fetchSRExeDetailDailyData(type, date, resourceId).carryOutResponse()
    }

    /**
     * 获取作业考试详情
     */
    suspend fun fetchSRHwDetailDailyData(
        topicId: Int,
        date: String
    ): KResult<StudyReportExeHwDetailData> =
        callSafety {
            requestSRHwDetailDailyData(topicId, date)
        }

    private suspend fun requestSRHwDetailDailyData(
        topicId: Int,
        date: String
    ): KResult<StudyReportExeHwDetailData> {
        // Homework details decode into the same StudyReportExeHwDetailData as the exercise
        // details, but the request is keyed by topicId instead of type and resourceId.
        return RetrofitManager.service(apiClazz)
            .fetchSRHwDetailDailyData(topicId, date).carryOutResponse()
    }

    /**
     * 获取查词历史记录
     */
    suspend fun fetchSearchLog(): KResult<SuSearchLog> = callSafety {
        // No arguments are sent. Whose search history is returned is decided by the service.
        RetrofitManager.service(apiClazz).fetchSearchLog().carryOutResponse()
    }

    /**
     * 删除查词历史记录
     */
    suspend fun delDictionarySearchWord(): KResult<String> = callSafety {
        // This takes no word argument, so the service decides which history entries are removed.
        RetrofitManager.service(apiClazz).delDictionarySearchWord().carryOutResponse()
    }

    /**
     * Same shape as the practice-book word upload: the first argument is named sentenceId, but it
     * becomes wordId and then the sentence_id part.
     */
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

        // If the file is null, part is null too. The if-else expression needs no mutable variable.
        val part = if (mp3File != null)
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3File.name,
                mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
            ) else null

        val sentence_id = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluated_result = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3_url = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xml_url = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluated_html = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val score_1 = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guid_1 = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val record_time = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // This uses the appContext imported from BaseApplication's companion, while other builders
        // write BaseApplication.appContext or getAppContext().
        val client_name = AppInfoUtils.getClientName(appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        // uploadSearchWordInfo takes ten positional parts in this order, with the file part first
        // and the client name last.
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

    /**
     * This upload has no file part. soundFile is a String, sent as the sound_url text part, and
     * every field is non-null.
     */
    suspend fun uploadSearchWordPracticeLog(
        wordId: Int,
        meanId: String,
        score: Double,
        evaluateHtml: String,
        poorWords: String,
        soundFile: String,
        recordDuration: Int
    ): KResult<String> {
        // These bodies are built before callSafety starts, so only the service call and
        // carryOutResponse run inside it.
        val sentence_id = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val mean_id = meanId.toRequestBody("text/plain".toMediaTypeOrNull())
        val client = AppInfoUtils.getClientName(appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val score_practise = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluate_html = evaluateHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val poor_words = poorWords.toRequestBody("text/plain".toMediaTypeOrNull())
        val sound_url = soundFile.toRequestBody("text/plain".toMediaTypeOrNull())
        val record_time = recordDuration.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        return callSafety {
            // poor_words is passed before evaluate_html, unlike the parameter order. The service's
            // positional parameters decide which field each value fills.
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

    suspend fun fetchCommonPracticeLog(resourceId: Int): KResult<SuCommonPracticeLogApiEntity> {
        // The response decodes into SuCommonPracticeLogApiEntity, which is referenced without an
        // import and so resolves within this package.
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
            // Named arguments make the order irrelevant. totalScore is sent raw, and the value
            // returned by percentageConverterV2 is sent as percentScore.
            carryOutResponse(
                RetrofitManager.service(apiClazz).uploadNoSpeakingPracticeLog(
                    answerResult = answerResult,
                    client = AppInfoUtils.getClientName(appContext),
                    guid = guid,
                    percentScore = totalScore.percentageConverterV2(),
                    questionId = questionId,
                    resourceId = resourceId,
                    totalScore = totalScore,
                )
            )
        }
    }

    suspend fun fetchSpeechRecognitionResult(
        resourceId: Int,
        questionId: Int,
    ): KResult<RecognizedTextApiEntity> {
        // resourceId and questionId together name the answer whose recognised text comes back as
        // RecognizedTextApiEntity.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchSpeechRecognitionResult(
                    resourceId, questionId,
                )
            )
        }
    }

    /**
     * 获取公共资源的音频练习记录
     */
    suspend fun getCommonAudioExerciseLog(resourceId:Int)= callSafety{
        // Audio and select exercise logs for common resources have the same shape and differ only
        // in the service method called.
        val service=RetrofitManager.service(apiClazz)
        val response=service.getCommonAudioExerciseLog(resourceId)
        carryOutResponse(response)
    }

    /**
     * 获取公共资源的选择题练习记录
     */
    suspend fun getCommonSelectExerciseLog(resourceId:Int)= callSafety{
        val service=RetrofitManager.service(apiClazz)
        val response=service.getCommonSelectExerciseLog(resourceId)
        carryOutResponse(response)

    }

    /**
     * 上传公共资源练习记录
     */
    suspend fun uploadCommonExerciseLog(
        guid: String?=null,
        resourceId:Int?=null,
        questionId:Int?=null,
        practiceType: Int?=null,
        answerResult: String?=null,
        result: String?=null,
        studyReport: String?=null,
        mp3Path: String?=null,
        evaluatedHtml: String?=null,
        recordDuration: Int?=null,
        mp3Url: String?=null,
        xmlUrl: String?=null,
        accuracyScore: Double?=null,
        fluencyScore: Double?=null,
        integrityScore: Double?=null,
        totalScore: Double?=null,
                         )=
        callSafety {
         // Every parameter is nullable with a null default. Callers name only the fields their
         // practice type produces, and the rest stay null.
         requestUploadCommonExerciseLog(
            guid,
            resourceId,
            questionId,
            practiceType,
            answerResult,
            result,
            studyReport,
            mp3Path,
            evaluatedHtml,
            recordDuration,
            mp3Url,
            xmlUrl,
            accuracyScore,
            fluencyScore,
            integrityScore,
            totalScore
        )
    }

    private suspend fun requestUploadCommonExerciseLog(
        guid: String?=null,
        resourceId:Int?=null,
        questionId:Int?=null,
        practiceType: Int?=null,
        answerResult: String?=null,
        result: String?=null,
        studyReport: String?=null,
        mp3Path: String?=null,
        evaluatedHtml: String?=null,
        recordDuration: Int?=null,
        mp3Url: String?=null,
        xmlUrl: String?=null,
        accuracyScore: Double?=null,
        fluencyScore: Double?=null,
        integrityScore: Double?=null,
        totalScore: Double?=null,
    ): KResult<String>{
        // The defaults here are never used, because the public method always passes all sixteen
        // values.
        val service=RetrofitManager.service(apiClazz)
        // A file part is made only when mp3Path is not blank and the file exists. A missing path
        // or file gives a null part, while mp3Url can still be sent.
        val mp3 =
            if (!mp3Path.isNullOrBlank() && File(mp3Path).exists()) {
                var file = File(mp3Path)
//                直接给个media-type为audio/mp3
                MultipartBody.Part.createFormData(
                    "sound_file",
                    file.name,
                    file.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
            } else {
                null
            }

        // With no argument, these calls resolve to the private String extension at the end of the
        // class, so each part is sent as text/plain.
        val application= AppInfoUtils.getClientName(BaseApplication.getAppContext()).toRequestBody()
        val guid_body = guid?.let{ it.toRequestBody() }
        // Numbers are turned into decimal strings before becoming bodies, and null numbers stay
        // null.
        val resId = resourceId?.let{ it.toString().toRequestBody() }
        val questionId_body = questionId?.let{ it.toString().toRequestBody() }
        val type = practiceType?.let{ it.toString().toRequestBody() }

        val answer = answerResult?.let{ it.toRequestBody() }
        val res = result?.let{ it.toRequestBody() }

        val report = studyReport?.let{ it.toRequestBody() }

        val html =evaluatedHtml?.let{ it.toRequestBody() }

        val duration = recordDuration?.let{ it.toString().toRequestBody() }

        val mp3_url = mp3Url?.let{ it.toRequestBody() }

        val xml_url = xmlUrl?.let{ it.toRequestBody() }
        // accuracyScore is sent as strCore. Each score is optional and becomes a part only when
        // given.
        val strCore = accuracyScore?.let{ it.toString().toRequestBody() }
        // This local is initialised from the parameter of the same name, which it then hides, so
        // later uses of fluencyScore mean the body.
        val fluencyScore = fluencyScore?.let{ it.toString().toRequestBody() }
        val integrityScore = integrityScore?.let{ it.toString().toRequestBody() }
        val total =totalScore?.let{ it.toString().toRequestBody() }
        // Both total and total_100score come from the same totalScore. The second holds the value
        // percentageConverter returns, and both are null when totalScore is null.
        val total_100score = totalScore?.let{ it.percentageConverter().toString().toRequestBody() }

        // Named arguments tie each body to its service parameter, so adding or reordering fields
        // here cannot move a value into the wrong slot.
        val response=service.uploadCommonExerciseLog(
          mp3File = mp3,
           client = application,
            guid = guid_body,
            resourceId = resId,
            questionId = questionId_body,
            practiceType = type,
            answerResult = answer,
            result = res,
            studyReport = report,
            evaluatedHtml = html,
            recordDuration = duration,
            mp3Url = mp3_url,
            xmlUrl = xml_url,
            accuracyScore = strCore,
            fluencyScore = fluencyScore,
            integrityScore = integrityScore,
            totalScore = total,
            percentScore = total_100score
           )
        return carryOutResponse(response)

    }

    /**
     * Default text/plain helper for parts built from strings. Its inner call passes a MediaType,
     * so it resolves to OkHttp's toRequestBody, not back to itself.
     */
    private fun String.toRequestBody(contentType: String = "text/plain"): RequestBody =
        this.toRequestBody(contentType.toMediaTypeOrNull())
}
