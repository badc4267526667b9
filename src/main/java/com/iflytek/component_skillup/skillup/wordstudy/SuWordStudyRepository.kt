/*
 * Wraps each word-study network call from SuApiService in a suspend method that returns a KResult.
 * Most public methods either call the service directly inside callSafety or pass to a private
 * request helper, and each unwraps the reply with carryOutResponse. The two practice-log uploads
 * differ: their helpers first turn every field into a separate plain-text request body, plus an
 * optional audio file part, before calling the service. The only shared state is the lazily
 * created singleton, and a fresh service handle is fetched from RetrofitManager on every call, so
 * no call order between methods is required.
 */
package com.iflytek.component_skillup.skillup.wordstudy

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.wordstudy.planV2.WordStudyPracticeConfig
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Description: 单词学练仓库类
 */
class SuWordStudyRepository private constructor() : BaseRepository() {

    /**
     * Callers reach the repository only through getInstance, because the constructor is private;
     * every caller therefore shares one instance.
     */
    companion object {
        /**
         * Volatile makes a reference written by one thread visible to threads that read it outside
         * the synchronized block, which the unlocked first check in getInstance depends on.
         */
        @Volatile
        private var instance: SuWordStudyRepository? = null
        /**
         * Double-checked locking: the unlocked check skips the lock once the instance exists, and
         * the second check inside synchronized stops two threads that both saw null from each
         * building their own instance.
         */
        fun getInstance(): SuWordStudyRepository =
            instance ?: synchronized(this) {
                instance ?: SuWordStudyRepository().also { instance = it }
            }
    }

    /**
     * Every method in the class passes this Class object to RetrofitManager.service to get its
     * service handle; no handle is kept in a field.
     */
    val apiClazz = SuApiService::class.java

    /**
     * Unlike most older calls, this one has no private helper and calls the service directly
     * inside callSafety.
     */
    suspend fun fetchSuWordStudyPlanData(): KResult<SuWordStudyPlanApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchSuWordStudyPlanData().carryOutResponse()
    }

    /**
     * Each public wrapper from here on delegates to a private request helper of the same name and
     * adds only the callSafety wrapping, so the helper holds the actual service call.
     */
    suspend fun fetchSuWordStudyAddPlanParams(): KResult<SuWordStudyAddPlanParamsEntity> = callSafety {
        requestSuWordStudyAddPlanParams()
    }

    /**
     * 获取单词学练添加学习计划参数信息
     */
    private suspend fun requestSuWordStudyAddPlanParams(): KResult<SuWordStudyAddPlanParamsEntity> {
        val service = RetrofitManager.service(apiClazz)
        return service.fetchSuWordStudyAddPlanParams().carryOutResponse()
    }

    /**
     * type, level, name and number go to addSuWordStudyPlan in this order, and the reply payload
     * is read as a String.
     */
    suspend fun addPlan(type: String, level: Int, name: String, number: Int): KResult<String> = callSafety {
        requestAddPlan(type, level, name, number)
    }

    /**
     * 添加学习计划
     */
    private suspend fun requestAddPlan(type: String, level: Int, name: String, number: Int): KResult<String> {
        val service = RetrofitManager.service(apiClazz)
        return service.addSuWordStudyPlan(type, level, name, number).carryOutResponse()
    }

    /**
     * Only the name and the daily number can be changed here; the plan type and level set in
     * addPlan are not sent.
     */
    suspend fun editPlan(planId: Int, name: String, number: Int): KResult<String> = callSafety {
        requestEditPlan(planId, name, number)
    }

    /**
     * 修改学习计划
     */
    private suspend fun requestEditPlan(planId: Int, name: String, number: Int): KResult<String> {
        val service = RetrofitManager.service(apiClazz)
        return service.editSuWordStudyPlan(planId, name, number).carryOutResponse()
    }

    /**
     * Calls deleteSuWordStudyPlan, which is a different service method from the one
     * deleteWordStudyPlan further down calls.
     */
    suspend fun deletePlan(planId: Int): KResult<String> = callSafety {
        requestDeletePlan(planId)
    }

    /**
     * 删除学习计划
     */
    private suspend fun requestDeletePlan(planId: Int): KResult<String> {
        val service = RetrofitManager.service(apiClazz)
        return service.deleteSuWordStudyPlan(planId).carryOutResponse()
    }

    /**
     * Returns SuWordStudyPlanDetailEntity from fetchSuWordStudyPlanDetail;
     * fetchWordStudyPlanDetail below hits another endpoint and returns WordStudyPlanDetailEntity.
     */
    suspend fun fetchPlanDetail(planId: Int): KResult<SuWordStudyPlanDetailEntity> = callSafety {
        requestPlanDetail(planId)
    }

    /**
     * 获取学习计划详情
     */
    private suspend fun requestPlanDetail(planId: Int): KResult<SuWordStudyPlanDetailEntity> {
        val service = RetrofitManager.service(apiClazz)
        return service.fetchSuWordStudyPlanDetail(planId).carryOutResponse()
    }

    /**
     * The payload is a list of today's word entities for the given plan.
     */
    suspend fun fetchTodayWords(planId: Int): KResult<List<SuWordStudyTodayWordsEntity>> = callSafety {
        requestTodayWords(planId)
    }

    /**
     * 获取今日单词
     */
    private suspend fun requestTodayWords(planId: Int): KResult<List<SuWordStudyTodayWordsEntity>> {
        val service = RetrofitManager.service(apiClazz)
        return service.fetchSuWordStudyTodayWords(planId).carryOutResponse()
    }

    /**
     * Reads the plan's meaning-selection log; finishTodayMeanSelect and uploadMeanSelectLog below
     * write to the same selection flow.
     */
    suspend fun fetchTodayMeanSelectData(planId: Int): KResult<SuWordStudyMeanSelectData> = callSafety {
        requestTodayMeanSelectData(planId)
    }

    /**
     * 获取今日选词数据
     */
    private suspend fun requestTodayMeanSelectData(planId: Int): KResult<SuWordStudyMeanSelectData> {
        val service = RetrofitManager.service(apiClazz)
        return service.fetchSuWordStudyPlanMeanSelectLog(planId).carryOutResponse()
    }

    /**
     * Marks today's meaning selection as finished for the plan.
     */
    suspend fun finishTodayMeanSelect(planId: Int): KResult<String> = callSafety {
        requestFinishTodayMeanSelectData(planId)
    }

    /**
     * 完成今日选词
     */
    private suspend fun requestFinishTodayMeanSelectData(planId: Int): KResult<String> {
        val service = RetrofitManager.service(apiClazz)
        return service.finishMeanSelect(planId).carryOutResponse()
    }

    /**
     * isRight is an Int, not a Boolean, and is passed on to the service unchanged, so the caller
     * chooses the value that is sent.
     */
    suspend fun uploadMeanSelectLog(planId: Int, wordId: Int, isRight: Int): KResult<String> = callSafety {
        requestUploadMeanSelectLog(planId, wordId, isRight)
    }

    /**
     * 上报选词学习情况
     */
    private suspend fun requestUploadMeanSelectLog(planId: Int, wordId: Int, isRight: Int): KResult<String> {
        val service = RetrofitManager.service(apiClazz)
        return service.uploadWordMeanSelectLog(planId, wordId, isRight).carryOutResponse()
    }

    /**
     * Passes all ten arguments unchanged and in the same order to requestUploadPracticeLog, where
     * they are turned into multipart parts.
     */
    suspend fun uploadPracticeLog(
        planId: Int,
        wordId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?
    ): KResult<String> = callSafety {
        requestUploadPracticeLog(
            planId, wordId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml, score, guid, recordTime, mp3File
        )
    }

    /**
     * Fetches the list of learned words for the given plan through its private helper.
     */
    suspend fun fetchLearnedWords(planId: Int): KResult<List<SuWordStudyLearnedWordsEntity>> = callSafety {
        requestLearnedWords(planId)
    }

    /**
     * This helper and its wrapper carry no doc comment, unlike the other pairs.
     */
    private suspend fun requestLearnedWords(planId: Int): KResult<List<SuWordStudyLearnedWordsEntity>> {
        val service = RetrofitManager.service(apiClazz)
        return service.fetchSuWordStudyLearnedWords(planId).carryOutResponse()
    }

    /**
     * 获取任务列表
     */
    suspend fun fetchTaskList(page: Int, limit: Int): KResult<SuWordStudyTaskApiEntity> = callSafety {
        // page and limit are passed straight through with no defaults, unlike
        // fetchWordStudyPlanList.
        val service = RetrofitManager.service(apiClazz)
        service.fetchSuWordStudyTaskList(page, limit).carryOutResponse()
    }

    /**
     * 获取作业预览列表
     */
    suspend fun fetchHomeworkDetailList(homeworkId: Int): KResult<HwPreviewDetailApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchHomeworkDetailList(homeworkId).carryOutResponse()
    }

    /**
     * 获取统一作业下载信息
     */
    suspend fun fetchUniformHomeworkDownloadInfo(topicId: Int): KResult<CommonResInfoApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchUniformHomeworkDownloadInfo(topicId).carryOutResponse()
    }

    /**
     * 获取练词资源信息
     */
    suspend fun fetchWordStudyEmendResInfo(homeworkId: Int, topicId: Int): KResult<CommonResInfoApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyEmendResInfo(homeworkId, topicId).carryOutResponse()
    }

    /**
     * 获取练词列表
     */
    suspend fun fetchWordStudyEmendList(homeworkId: Int): KResult<WordStudyEmendApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyEmendList(homeworkId).carryOutResponse()
    }

    /**
     * 上报练习记录
     */
    private suspend fun requestUploadPracticeLog(
        planId: Int,
        wordId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?
    ): KResult<String> {
        // A null mp3File gives a null part; otherwise the file is sent under the form field
        // sound_file, with its own file name and the audio/mp3 media type.
        val mFile = mp3File?.let {
            MultipartBody.Part.createFormData(
                "sound_file", it.name, it.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }

        // Retrofit multipart fields here are RequestBody values, so each number is first turned
        // into its decimal text, e.g. planId 42 becomes the body "42".
        val mPlanId = planId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val mWordId = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // evaluatedResult, mp3Url and xmlUrl are nullable, and the ?. calls leave their bodies
        // null when they are null, whereas evaluatedHtml is always sent.
        val mContent = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())

        val mAudioUrl = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())

        val mLoudUrl = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())

        val mTotal = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())

        // Double.toString writes the score with a decimal point, so a score of 85 is sent as
        // "85.0".
        val mScore = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val mSessionId = guid.toRequestBody("text/plain".toMediaTypeOrNull())

        // recordTime is sent as the text of the Int value, e.g. 3 becomes "3".
        val mExeSerial = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        // The client name is looked up from the application context on each upload, not cached.
        val mClientName =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())

        val service = RetrofitManager.service(apiClazz)

        // The arguments are positional, so this order must match the parameter order of
        // uploadSuWordStudyPracticeLog; swapping two text parts would send each value under the
        // other field.
        return service.uploadSuWordStudyPracticeLog(
            mFile,
            mPlanId,
            mWordId,
            mContent,
            mAudioUrl,
            mLoudUrl,
            mTotal,
            mScore,
            mSessionId,
            mExeSerial,
            mClientName
        ).carryOutResponse()
    }

    /**
     * 获取计划列表
     */
    suspend fun fetchWordStudyPlanList(page: Int = 1, limit: Int = 20): KResult<WordStudyPlanApiEntity> =
        callSafety {
            // With no arguments the first page of 20 plans is requested.
            val service = RetrofitManager.service(apiClazz)
            service.fetchWordStudyPlanList(page, limit).carryOutResponse()
        }

    /**
     * 获取类型列表
     */
    suspend fun fetchWordStudyPlanTypeList(): KResult<WordStudyPlanTypeApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPlanTypeList().carryOutResponse()
    }

    /**
     * 获取词数数量
     */
    suspend fun fetchWordStudyPlanWordCount(planType: Int, planConf: String): KResult<Any> = callSafety {
        // The payload type is Any, so callers must inspect the returned value themselves; planType
        // and planConf are passed through unchanged.
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPlanWordCount(planType, planConf).carryOutResponse()
    }

    /**
     * 获取课本计划列表
     */
    suspend fun fetchWordStudyBookList(): KResult<WordStudyPlanBookApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyBookList().carryOutResponse()
    }

    /**
     * 获取课本计划里单元列表
     */
    suspend fun fetchWordStudyTextbookUnitList(bookId: Int): KResult<WordStudyPlanBookUnitApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyTextbookUnitList(bookId).carryOutResponse()
    }

    /**
     * 获取英语能力计划等级列表
     */
    suspend fun fetchWordStudyEikenLevelList(): KResult<WordStudyPlanLevelApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyEikenLevelList().carryOutResponse()
    }

    /**
     * 获取国际标准能力等级计划列表
     */
    suspend fun fetchWordStudyCerfJLevelList(): KResult<WordStudyPlanLevelApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyCerfJLevelList().carryOutResponse()
    }

    /**
     * 获取作业任务包列表
     */
    suspend fun fetchWordStudyHomeworkList(beginTime: String, endTime: String): KResult<WordStudyPlanHomeworkApiEntity> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            service.fetchWordStudyHomeworkList(beginTime, endTime).carryOutResponse()
        }

    /**
     * 获取学习计划详情
     */
    suspend fun fetchWordStudyPlanDetail(planId: Int): KResult<WordStudyPlanDetailEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPlanDetail(planId).carryOutResponse()
    }

    /**
     * Adds an optional messageId to the plain detail request and returns the same
     * WordStudyPlanDetailEntity type either way.
     */
    suspend fun fetchWordStudyPlanDetailHomework(planId: Int, messageId: Int?): KResult<WordStudyPlanDetailEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        // With a messageId the homework variant of the detail endpoint is used; with null it falls
        // back to fetchWordStudyPlanDetail, so planId 5 and messageId null fetch the same data as
        // fetchWordStudyPlanDetail(5).
        if (messageId != null) {
            service.fetchWordStudyPlanDetailHomework(planId, messageId).carryOutResponse()
        } else {
            service.fetchWordStudyPlanDetail(planId).carryOutResponse()
        }
    }

    /**
     * 获取计划历程
     */
    suspend fun fetchWordStudyPlanAllDay(planId: Int): KResult<WordStudyPlanDayListApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPlanAllDay(planId).carryOutResponse()
    }

    /**
     * 获取计划单词列表
     */
    suspend fun fetchWordStudyPlanWordList(
        planId: Int, listType: Int = WordListType.All.listType
    ): KResult<WordStudyPlanWordListApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPlanWordList(planId, listType).carryOutResponse()
    }

    /**
     * 获取分类下计划词库单词列表
     */
    suspend fun fetchWordStudyPoorlyWordList(planId: Int, typeId: Int): KResult<WordStudyPlanWordListApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPoorlyWordList(planId, typeId).carryOutResponse()
    }

    /**
     * 获取计划下当日学习单词信息
     */
    suspend fun fetchWordStudyDailyWordList(planId: Int, taskId: Int?): KResult<WordStudyPlanWordListApiEntity> =
        callSafety {
            // The taskId may be null here, but the service is always given an Int, so for example
            // taskId null and planId 7 are sent as (7, -1).
            val service = RetrofitManager.service(apiClazz)
            // 无任务id时传 -1
            service.fetchWordStudyDailyWordList(planId, taskId ?: -1).carryOutResponse()
        }

    /**
     * 获取练习设置信息
     */
    suspend fun fetchWordStudyPracticeConfig(): KResult<WordStudyPracticeConfigApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPracticeConfig().carryOutResponse()
    }

    /**
     * 获取考试资源信息
     */
    suspend fun fetchWordStudyTestResource(planId: Int): KResult<WordStudyTestResourceEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyTestResource(planId).carryOutResponse()
    }

    /**
     * 获取计划是否可用状态
     */
    suspend fun fetchWordStudyPlanAvailable(planId: Int): KResult<Any> = callSafety {
        // Like the word count call, the availability result is typed Any, and any reading of it is
        // left to the caller.
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPlanAvailable(planId).carryOutResponse()
    }

    /**
     * 获取错词数量信息
     */
    suspend fun fetchWordStudyEmendAvailable(planId: Int, typeId: Int): KResult<WordStudyEmendCountEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyEmendAvailable(planId, typeId).carryOutResponse()
    }

    /**
     * 获取计划的每日单词计划安排
     */
    suspend fun fetchWordStudyPlanEveryDayWord(
        planType: Int, planConf: String, endData: String
    ): KResult<WordStudyPlanPreviewApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.fetchWordStudyPlanEveryDayWord(planType, planConf, endData).carryOutResponse()
    }

    /**
     * 生成新任务包
     */
    suspend fun newWordStudyPlan(
        planType: Int, planName: String, planConf: String, endData: String
    ): KResult<WordStudyNewPlanResultApiEntity> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.newWordStudyPlan(planType, planName, planConf, endData).carryOutResponse()
    }

    /**
     * 修改计划名称
     */
    suspend fun editWordStudyPlanName(planId: Int, planName: String): KResult<String> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.editWordStudyPlanName(planId, planName).carryOutResponse()
    }

    /**
     * 删除学习计划
     */
    suspend fun deleteWordStudyPlan(planId: Int): KResult<String> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        service.deleteWordStudyPlan(planId).carryOutResponse()
    }

    /**
     * 上报单词学习情况
     */
    suspend fun uploadWordStudyWordStatus(planId: Int, wordId: Int, isPassed: Boolean, taskId: Int? = null): KResult<String> =
        callSafety {
            val service = RetrofitManager.service(apiClazz)
            // The Boolean is sent as 1 for passed and 0 otherwise, while taskId is passed through
            // as given, including null when the default is used.
            service.uploadWordStudyWordStatus(planId, wordId, if (isPassed) 1 else 0, taskId).carryOutResponse()
        }

    /**
     * 上报分类词情况
     */
    suspend fun uploadWordStudyPoorlyWordStatus(
        planId: Int, typeId: Int, wordId: Int, isKnown: Int
    ): KResult<String> = callSafety {
        val service = RetrofitManager.service(apiClazz)
        // The service takes the request path as its first argument; typeId 1 selects the
        // meaning-status path and every other value, e.g. 2 or 0, selects the spelling-status
        // path.
        service.uploadWordStudyPoorlyWordStatus(if (typeId == 1) "v3/word-study/make-meaning-status" else "v3/word-study/make-spelling-status", planId, wordId, isKnown).carryOutResponse()
    }


    /**
     * Passes all ten arguments unchanged and in order to the private helper, which turns them into
     * plain-text parts.
     */
    suspend fun uploadWordStudySpeakingPracticeLog(
        planId: Int,
        taskId: Int? = null,
        wordId: Int,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        totalScore: Double,
        evaluatedHtml: String,
        soundFile: String,
        recordDuration: Double
    ): KResult<String> = callSafety {
        requestUploadWordStudySpeakingPracticeLog(
            planId, taskId, wordId, accuracyScore, fluencyScore, integrityScore, totalScore, evaluatedHtml,
            soundFile, recordDuration
        )
    }

    /**
     * 上报口语练习记录
     */
    private suspend fun requestUploadWordStudySpeakingPracticeLog(
        planId: Int,
        taskId: Int? = null,
        wordId: Int,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        totalScore: Double,
        evaluatedHtml: String,
        soundFile: String,
        recordDuration: Double
    ): KResult<String> {
        // Unlike uploadPracticeLog, no file part is built here; every field, the sound address
        // included, becomes a text/plain body.
        val mId = planId.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //计划id
        val mTaskId = taskId.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //任务id
        val mWord = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //口语学习单词id
        val mAccuracyScore = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //准确度评分
        val mFluencyScore = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //流利度评分
        val mIntegrityScore = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //完整度评分
        val mTotalScore = totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //综合评分
        // A second score field derived from totalScore through percentageConverter is sent
        // alongside the raw total, so both come from the same input value.
        val mScorePercentage =
            totalScore.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull()) //评分百分比
        val mEvaluatedHtml = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull()) //评分结果返回html
        // soundFile is a String here, so the recording is referenced by its address instead of
        // being uploaded as a file.
        val mSoundFile = soundFile.toRequestBody("text/plain".toMediaTypeOrNull()) //录音地址
        val mRecordDuration = recordDuration.toString().toRequestBody("text/plain".toMediaTypeOrNull()) //录音时长
        // The client name is read from the application context again on each upload, as in
        // requestUploadPracticeLog.
        val mClientName = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull()) //来源

        val service = RetrofitManager.service(apiClazz)

        // These twelve bodies are positional and must stay in the order of the parameters of
        // uploadWordStudySpeakingPracticeLog in the service.
        return service.uploadWordStudySpeakingPracticeLog(
            mId,
            mTaskId,
            mWord,
            mAccuracyScore,
            mFluencyScore,
            mIntegrityScore,
            mTotalScore,
            mScorePercentage,
            mEvaluatedHtml,
            mSoundFile,
            mRecordDuration,
            mClientName
        ).carryOutResponse()
    }
}
