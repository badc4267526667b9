package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.studyreport.StudyReportExeDailyEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportMonthEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportUserEntityV2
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
 * The private constructor means getInstance is the only way to get a repository.
 */
class SuResRepository private constructor() : BaseRepository() {

    companion object {
        @Volatile
        private var instance: SuResRepository? = null

        fun getInstance(): SuResRepository {
            // Double-checked locking. The second null check inside the lock stops two threads from
            // both constructing an instance, and @Volatile makes the assigned instance visible to
            // other threads.
            return instance ?: synchronized(this) {
                instance ?: SuResRepository().also {
                    instance = it
                }
            }
        }
    }

    /**
     * This interface class is passed to RetrofitManager on every request.
     */
    private val apiClazz = SuApiService::class.java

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
                                                          ): KResult<String?> {
        // Stays null when there is no audio file, and the null part is still passed to the upload.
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

        // These optional fields become null bodies when their input is null. The required text
        // fields below always produce a body, even when empty.
        val requestSceneKey = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestTopicContent = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestFigureUrl = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAnswerResult = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Double.toString always keeps a decimal part, so a score of 85 is sent as "85.0". The
        // three sub-scores below are formatted the same way.
        val requestScore = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAccuScore = accuScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestFluencyScore = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestIntactScore = intactScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestExamineResult = examinePoint?.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestOrderId = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val requestAnswerTime = answerTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val requestClientType = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        // Arguments are passed by position, so this order must match the service method's
        // parameter order. It differs from the order the bodies are built in: the exam result
        // comes after the order id, not before it.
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
        // The month is not zero-padded and is not range-checked, so month 3 gives a "-3" suffix
        // rather than "-03".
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
        val result = RetrofitManager.service(apiClazz).fetchSRExeDailyData(date)
        return carryOutResponse(result)
    }

    /**
     * 获取指定日期的作业记录
     */
    suspend fun fetchSRHomeworkDayLog(date: String) = callSafety {
        requestSRHomeworkDayLog(date)
    }
}
