/*
 * Wraps the homework word-study endpoints of HwApiService as suspend functions that each return a
 * KResult. Every public method obtains the service through RetrofitManager.service with the
 * HwApiService class, calls one endpoint, runs carryOutResponse on its result, and does this
 * inside callSafety from BaseRepository. The fetch methods read practice logs, emend resources and
 * exercise papers. The upload methods send answer logs, quit marks and finish markers, and most of
 * them add the client name read from the application context. The word-study paper methods choose
 * a relative URL path from StudyType and resourceType and normalise taskId before the call, while
 * getInstance hands out one shared instance.
 */
package com.iflytek.component_homework.normal.subject.word_study

import com.iflytek.component_homework.normal.api.HwApiService
import com.iflytek.component_homework.normal.subject.textbook.FillingSentencePracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.TbWordPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.TbWordSelectApiEntity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HwWordStudyRepository : BaseRepository() {

    /**
     * Class object handed to RetrofitManager.service on every call, so each method builds or looks
     * up its service from the same interface type.
     */
    private val apiClazz = HwApiService::class.java

    companion object {
        /**
         * Volatile makes the assignment done under the lock visible to other threads, so the
         * unlocked first read in getInstance sees either null or the published repository.
         */
        @Volatile
        private var instance: HwWordStudyRepository? = null

        /**
         * Double-checked creation: the fast path reads instance without locking, and only a null
         * result enters synchronized on the companion.
         */
        fun getInstance(): HwWordStudyRepository =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating a repository; the later one reuses the instance
                // the earlier one stored.
                instance ?: HwWordStudyRepository().also { instance = it }
            }
    }

    /**
     * 获取我的记录
     *
     * @resourceId 资源id
     * @homeworkId 作业id
     * @topicId 题目ID
     * @listType 列表类型，默认 1
     * */
    suspend fun fetchJePracticeLog(resourceId: Int,
                                   homeworkId: Int,
                                   topicId: Int,
                                   listType: Int = 1): KResult<FillingSentencePracticeLogApiEntity> =
        callSafety {
            // Arguments are positional, so their order must match the parameter order of
            // fetchAllJeTranslationLog; listType falls back to 1 when a caller omits it.
            RetrofitManager.service(apiClazz).fetchAllJeTranslationLog(
                resourceId, homeworkId, topicId, listType
            ).carryOutResponse()
        }

    /**
       * 获取我的记录
       *
       * @resourceId 资源id
       * @homeworkId 作业id
       * @topicId 题目ID
       * @listType 列表类型，默认 1
       * */
    suspend fun fetchWordSelectPracticeLog(resourceId: Int,
                                   homeworkId: Int,
                                   topicId: Int,
                                   listType: Int = 1): KResult<TbWordSelectApiEntity> =
        callSafety {
            // Same request shape as the translation log fetch above, but the result is typed to
            // TbWordSelectApiEntity.
            RetrofitManager.service(apiClazz).fetchAllWordSelectLog(
                resourceId, homeworkId, topicId, listType
            ).carryOutResponse()
        }

    /**
     * Same four arguments as the two log fetches above, typed to TbWordPracticeLogApiEntity;
     * listType again defaults to 1.
     */
    suspend fun fetchWordSpeakingPracticeLog(resourceId: Int,
                                               homeworkId: Int,
                                               topicId: Int,
                                               listType: Int = 1): KResult<TbWordPracticeLogApiEntity> =
        callSafety {
            RetrofitManager.service(apiClazz).fetchAllWordPracticeLog(
                resourceId, homeworkId, topicId, listType
            ).carryOutResponse()
        }

    /**
     * 获取记忆单词自主订正加载资源信息
     *
     * @homeworkId 作业ID
     * @topicId 题目ID
     * @wrongTopicId 待订正题目ID，可为空
     * */
    suspend fun fetchWordStudyEmendResInfo(homeworkId: Int,
                                           topicId: Int,
                                           wrongTopicId: Int? = null): KResult<WordStudyEmendResourceEntity> =
        callSafety {
            // wrongTopicId defaults to null and is passed on unchanged, so callers that have no
            // specific item to correct can leave it out.
            RetrofitManager.service(apiClazz).fetchWordStudyEmendResInfo(
                homeworkId, topicId, wrongTopicId).carryOutResponse()
        }

    /**
     * 记忆单词订正模块 - 【标记中途退出】
     *
     * @homeworkId 作业ID
     * @topicId 题目ID
     * */
    suspend fun submitExerciseQuitHalfway(homeworkId: Int,
                                          topicId: Int): KResult<String> = callSafety {
        // Result type is KResult<String>; only the two ids are sent, with no client name.
        RetrofitManager.service(apiClazz).submitExerciseQuitHalfway(
            homeworkId, topicId).carryOutResponse()
    }

    /**
     * 记忆单词订正模块 - 上传不需要知晓答题情况的评测结果日志
     *
     */
    suspend fun uploadWordStudyEmendPracticeLog(guid: String,
                                                homeworkId: Int,
                                                topicId: Int,
                                                resourceId: Int,
                                                questionId: Int,
                                                percentScore: Int,
                                                totalScore: Double,
                                                answerResult: String): KResult<String> = callSafety {
        // The client name is read on every call and inside the callSafety block, so it is part of
        // the same guarded request.
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext)
        // Positional arguments use a different order from this method's parameters: answerResult
        // comes first and totalScore last. Because homeworkId, percentScore, questionId,
        // resourceId and topicId are all Int, a reordering on either side would compile and
        // silently swap values.
        RetrofitManager.service(apiClazz).uploadWordStudyEmendPracticeLog(
            answerResult, clientName, guid, homeworkId, percentScore, questionId,
            resourceId, topicId, totalScore ).carryOutResponse()
    }


    /**
     * 记忆单词订正模块 - 提交订正完成
     *
     */
    suspend fun uploadWordStudyEmendFinish(guid: String,
                                           homeworkId: Int,
                                           topicId: Int,
                                           resourceId: Int): KResult<String> = callSafety {
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext)
        // Order here is clientName, guid, homeworkId, resourceId, topicId, not the parameter
        // order; the three Int ids would swap silently if this drifted from the service
        // declaration.
        RetrofitManager.service(apiClazz).uploadWordStudyEmendFinish(
            clientName, guid, homeworkId, resourceId, topicId ).carryOutResponse()
    }

    /**
     * 记忆单词练习模块 - 上传不需要知晓答题情况的评测结果日志
     *
     */
    suspend fun uploadNoSpeakingPracticeLog(homeworkId: Int,
                                            guid: String,
                                            questionId: Int,
                                            resourceId: Int,
                                            topicId: Int,
                                            percentScore: Int,
                                            totalScore: Double,
                                            answerResult: String): KResult<String> = callSafety {
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext)
        // Unlike the emend log upload, homeworkId precedes guid in this call; the rest follows the
        // same positional layout and needs the same care with the Int arguments.
        RetrofitManager.service(apiClazz).uploadNoSpeakingPracticeLog(
            answerResult, clientName, homeworkId, guid, percentScore, questionId,
            resourceId, topicId, totalScore ).carryOutResponse()
    }


    /**
     * 记忆单词模块 - 口语评测
     *
     */
    suspend fun uploadSpeakingPracticeLog(resourceId: Int,
                                          questionId: Int,
                                          evaluatedResult: String?,
                                          mp3Url: String?,
                                          xmlUrl: String?,
                                          evaluatedHtml: String,
                                          score: Double,
                                          guid: String,
                                          recordTime: Int,
                                          category: String,
                                          accuracyScore: Double = 0.0,
                                          fluencyScore: Double = 0.0,
                                          integrityScore: Double = 0.0,
                                          studyReport: String?,
                                          poorlyWords: String?,
                                          topicId: Int,
                                          homeworkId: Int): KResult<String> =
        callSafety { requestUploadPracticeLog(resourceId, questionId, evaluatedResult, mp3Url, xmlUrl,
            evaluatedHtml, score, guid, recordTime, category, accuracyScore,
            fluencyScore, integrityScore, studyReport, poorlyWords, topicId, homeworkId) }

    /**
     * Converts every field to a text/plain RequestBody for the speaking upload. The public
     * wrapper's score arrives here as totalScore, and accuracy, fluency and integrity arrive as
     * 0.0 when that wrapper's caller omits them.
     */
    private suspend fun requestUploadPracticeLog(resourceId: Int,
                                                 questionId: Int,
                                                 evaluatedResult: String?,
                                                 mp3Url: String?,
                                                 xmlUrl: String?,
                                                 evaluatedHtml: String,
                                                 totalScore: Double,
                                                 guid: String,
                                                 recordTime: Int,
                                                 category: String,
                                                 accuracyScore: Double,
                                                 fluencyScore: Double,
                                                 integrityScore: Double,
                                                 studyReport: String?,
                                                 poorlyWords: String?,
                                                 topicId: Int,
                                                 homeworkId: Int): KResult<String>  {
        // Int fields are sent as their decimal text, for example a resourceId of 37 becomes the
        // body "37".
        val resourceIdPart = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdPart = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val categoryPart = category.toRequestBody("text/plain".toMediaTypeOrNull())
        // Each nullable input becomes a null part rather than an empty body when the argument is
        // null. The same applies to mp3Url, xmlUrl, studyReport and poorlyWords, and those nulls
        // are passed straight to the service.
        val evaluatedResultPart = evaluatedResult?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val evaluatedHtmlPart = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3UrlPart = mp3Url?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val xmlUrlPart = xmlUrl?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        // A Double is sent using Kotlin's toString, so 85.5 is sent as "85.5" and 90.0 as "90.0".
        val totalScorePart = totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The percent score is derived here from totalScore by percentageConverter, so callers
        // never pass it; the request carries both the raw total and the converted value.
        val percentScore = totalScore.percentageConverter()
        val percentScorePart = percentScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val accuracyPart = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val fluencyPart = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrityPart = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val studyReportPart = studyReport?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }
        val poorlyWordsPart = poorlyWords?.let {
            it.toRequestBody("text/plain".toMediaTypeOrNull())
        }

        val guidPart = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimePart = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name is looked up once per upload and sent as its own part, just as the
        // non-multipart uploads send it.
        val clientNamePart = AppInfoUtils.getClientName(BaseApplication.appContext)
            .toRequestBody("text/plain".toMediaTypeOrNull())
        val topicIdPart = topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val homeworkIdPart = homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // Nineteen parts are passed positionally, and almost all are RequestBody, so a wrong order
        // still compiles. categoryPart sits between questionIdPart and recordTimePart, and
        // mp3UrlPart and xmlUrlPart come last; this order must track the service declaration
        // exactly.
        return RetrofitManager.service(apiClazz).uploadSpeakingPracticeLog(
            accuracyPart, clientNamePart, evaluatedHtmlPart, evaluatedResultPart, fluencyPart,
            guidPart, homeworkIdPart, integrityPart, percentScorePart, poorlyWordsPart,
            questionIdPart, categoryPart, recordTimePart, resourceIdPart,
            studyReportPart, topicIdPart, totalScorePart, mp3UrlPart, xmlUrlPart
        ).carryOutResponse()
    }

    /**
     * 【选词填空】，【词性转换】获取试卷资源信息
     *
     * @planId 学习任务
     * @taskId 作业 demoTaskId
     * */
    suspend fun fetchWordStudyWordSelectPractice(planId: Int,
                                                 taskId: Int): KResult<WordStudyWordSelectEntity> =
        callSafety {
            // Named arguments keep planId and taskId from swapping even though both are Int.
            RetrofitManager.service(apiClazz).fetchWordStudyWordSelectPractice(
                planId = planId, taskId = taskId).carryOutResponse()
        }

    /**
     * 【选词填空】， 【词性转换】订正提交 加载资源data
     *
     */
    suspend fun fetchWordStudyWordSelectEmend(planId: Int): KResult<WordStudyWordSelectEntity> =
        callSafety {
            // Only planId is sent here; there is no taskId as in the practice paper fetch.
            RetrofitManager.service(apiClazz).fetchWordStudyWordSelectEmend(
                planId = planId).carryOutResponse()
        }


    /**
     * 【看中义写单词】/【看英文写单词】获取练习试卷资源信息
     *
     * @planId 学习任务
     * @taskId 作业
     */
    suspend fun fetchWordStudyJeTranslationResource(studyType: IHomeworkWordStudyService.StudyType,
                                                    planId: Int,
                                                    taskId: Int?): KResult<WordStudyJeTranslationEntity> =
        callSafety {
            // Chooses the relative path per study type. Practice and Emend get distinct paper
            // endpoints, while Test yields an empty string that is passed on unchanged.
            val path = when (studyType) {
                IHomeworkWordStudyService.StudyType.Practice -> {
                    "v3/word-study/get-spelling-paper"
                }
                IHomeworkWordStudyService.StudyType.Emend -> {
                    "v3/word-study/get-spelling-revise-paper"
                }
                IHomeworkWordStudyService.StudyType.Test -> ""
            }
            // Any taskId that is null, zero or negative is sent as null, and positive ids pass
            // through: 0 becomes null, -3 becomes null, 5 stays 5.
            val demoTaskId = if (taskId == null || taskId <= 0) null else taskId
            RetrofitManager.service(apiClazz).fetchWordStudyJeTranslationResource(
                path, planId = planId, taskId = demoTaskId).carryOutResponse()
        }

    /**
     * 【看中义写单词】 【看英文写单词】做完一轮后提交
     *
     * @planId 学习任务
     * @taskId 作业
     */
    suspend fun uploadWordStudyAllFinished(studyType: IHomeworkWordStudyService.StudyType,
                                           resourceType: Int,
                                           planId: Int,
                                           taskId: Int? = null): KResult<Any> =
        callSafety {
            // path starts empty and is assigned only for Practice or Emend combined with
            // resourceType 14 or 22. Every other pairing, including StudyType.Test, keeps the
            // empty string.
            var path = ""
            when (studyType) {
                IHomeworkWordStudyService.StudyType.Practice -> {
                    when (resourceType) {
                        // For example, Practice with 14 selects submit-spelling-result, while
                        // Emend with 22 selects submit-meaning-revise-result.
                        14 -> { path = "v3/word-study/submit-spelling-result" }
                        22 -> { path = "v3/word-study/submit-meaning-result" }
                    }
                }
                IHomeworkWordStudyService.StudyType.Emend -> {
                    when (resourceType) {
                        14 -> { path = "v3/word-study/submit-spelling-revise-result" }
                        22 -> { path = "v3/word-study/submit-meaning-revise-result" }
                    }
                }
                else -> {
                }
            }
            // Same taskId rule as the paper fetch: a value of 0 or less, or null, is sent as null.
            val demoTaskId = if (taskId == null || taskId <= 0) null else taskId
            RetrofitManager.service(apiClazz).uploadWordStudyAllFinished(
                path, planId = planId, taskId = demoTaskId).carryOutResponse()
        }

    /**
     * 【看中义写单词】 【看英文写单词】上传单个单词的作答日志
     *
     * @planId 学习任务
     * @taskId 作业
     */
    suspend fun uploadWordStudyNoSpeakingPracticeLog(studyType: IHomeworkWordStudyService.StudyType,
                                                     resourceType: Int,
                                                     planId: Int,
                                                     taskId: Int? = null,
                                                     wordId: Int,
                                                     percentScore: Int,
                                                     answerResult: String
    ): KResult<String> {
        // The path is chosen before callSafety as a when expression with no else branch over
        // StudyType. The compiler therefore demands a branch for each StudyType, and an unknown
        // resourceType yields the empty string.
        val path = when (studyType) {
            IHomeworkWordStudyService.StudyType.Practice -> {
                when (resourceType) {
                    14 -> { "v3/word-study/submit-spelling-log" }
                    22 -> { "v3/word-study/submit-meaning-log" }
                    else -> {""}
                }
            }
            IHomeworkWordStudyService.StudyType.Emend -> {
                when (resourceType) {
                    14 -> { "v3/word-study/submit-spelling-revise-log" }
                    22 -> { "v3/word-study/submit-meaning-revise-log" }
                    else -> { "" }
                }
            }
            IHomeworkWordStudyService.StudyType.Test -> { "" }
        }
        // The client name lookup and taskId normalisation run inside callSafety, while the path
        // selection above runs outside it.
        return callSafety {
            val clientName = AppInfoUtils.getClientName(BaseApplication.appContext)
            val demoTaskId = if (taskId == null || taskId <= 0) null else taskId
            // Named arguments bind planId, wordId and percentScore by name, so changes to the
            // service's parameter order cannot swap these Int values.
            RetrofitManager.service(apiClazz).uploadWordStudyNoSpeakingPracticeLog(
                path, planId = planId, taskId = demoTaskId, wordId = wordId,
                percentScore = percentScore, answerResult = answerResult, clientName = clientName
            ).carryOutResponse()
        }
    }
}
