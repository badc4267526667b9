/*
 * Wraps the CJ exam endpoints of CjApiService as suspend calls that return KResult values, and is
 * obtained through getInstance. Every public method sends its request through
 * RetrofitManager.service, passes the response to carryOutResponse, and runs inside callSafety.
 * The plain and JSON log uploads forward their arguments as given, plus a client name. The
 * speaking upload first turns each field into a multipart body in a private helper. No state is
 * shared between calls apart from the single instance and the service class it looks up.
 */
package com.iflytek.component_cefrj.ui.exam

import com.iflytek.component_cefrj.api.CjApiService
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
 * CJ 水平考试模块 Repository
 */
class CjExamRepository private constructor() : BaseRepository() {

    /**
     * Service interface handed to RetrofitManager.service on every request; this class keeps no
     * service object of its own.
     */
    private val apiClazz = CjApiService::class.java

    companion object {
        private lateinit var instance: CjExamRepository

        /**
         * Double-checked lazy creation: the outer check skips the lock once the instance exists.
         * The inner check, under the companion object's lock, stops two threads that both passed
         * the outer check from building two repositories.
         */
        fun getInstance(): CjExamRepository {
            if (!::instance.isInitialized) {
                synchronized(this) {
                    if (!::instance.isInitialized) {
                        instance = CjExamRepository()
                    }
                }
            }
            return instance
        }
    }

    /**
     * 上传 CJ 考试练习日志（非口语题）
     */
    suspend fun uploadPracticeLog(
        guid: String,
        resourceId: Int,
        questionId: Int,
        totalScore: String,
        answerResult: String,
        levelId: Int
    ): KResult<String> {
        // Sends the client name from the no-argument getClientName, unlike the multipart upload,
        // which passes the application context.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz)
                    .uploadCjExamNoSpeakingPracticeLog(
                        guid,
                        AppInfoUtils.getClientName(),
                        resourceId,
                        questionId,
                        totalScore,
                        answerResult,
                        levelId
                    )
            )
        }
    }

    /**
     * 上传 CJ 考试练习日志（JSON 请求体）
     */
    suspend fun uploadPracticeLogWithJson(
        guid: String,
        resourceId: Int,
        answerResult: String,
        levelId: Int
    ): KResult<String> {
        // Unlike uploadPracticeLog, this sends no questionId or totalScore; everything else about
        // the answer travels in answerResult.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz)
                    .uploadCjExamNoSpeakingPracticeLogWithJson(
                        guid,
                        AppInfoUtils.getClientName(),
                        resourceId,
                        answerResult,
                        levelId
                    )
            )
        }
    }

    /**
     * 上传口语类型练习记录（multipart：音频 + html + 数字字段）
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
        levelId: Int
    ): KResult<String> {
        // The defaults of 0.0 for the three sub-scores are still sent, as the text "0.0", because
        // the helper converts every numeric field to a string.
        return callSafety {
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
                levelId
            )
        }
    }

    /**
     * Builds every multipart part, then makes a single service call whose result carryOutResponse
     * unwraps; callSafety is applied by the caller, not here.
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
        levelId: Int
    ): KResult<String> {
        // An audio part exists only when a file is given; with no file, null is passed in the
        // first argument position and the recording can be identified only through mp3Url.
        val audioPart = if (mp3File != null) {
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3File.name,
                mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        } else null

        // Local helper that turns any string into a text/plain body. Numbers are sent as their
        // toString form, so a score of 85.5 becomes "85.5" and a recordTime of 12 becomes "12".
        fun String.asRequestBody() = toRequestBody("text/plain".toMediaTypeOrNull())

        // Arguments are positional, so this order must match uploadCjExamPracticeLog exactly.
        // Nullable fields such as evaluatedResult, mp3Url, xmlUrl, studyReport and poorlyWords
        // become null bodies instead of empty strings.
        return carryOutResponse(
            RetrofitManager.service(apiClazz)
                .uploadCjExamPracticeLog(
                    audioPart,
                    resourceId.toString().asRequestBody(),
                    questionId.toString().asRequestBody(),
                    category.asRequestBody(),
                    evaluatedResult?.asRequestBody(),
                    mp3Url?.asRequestBody(),
                    xmlUrl?.asRequestBody(),
                    evaluatedHtml.asRequestBody(),
                    score.toString().asRequestBody(),
                    accuracyScore.toString().asRequestBody(),
                    fluencyScore.toString().asRequestBody(),
                    integrityScore.toString().asRequestBody(),
                    studyReport?.asRequestBody(),
                    guid.asRequestBody(),
                    poorlyWords?.asRequestBody(),
                    recordTime.toString().asRequestBody(),
                    AppInfoUtils.getClientName(BaseApplication.getAppContext()).asRequestBody(),
                    levelId.toString().asRequestBody()
                )
        )
    }

    /**
     * 获取 CJ 考试结果详情
     */
    suspend fun getCjExamResult(levelId: Int): KResult<Any> {
        // The result is typed Any, so callers must cast or inspect whatever carryOutResponse
        // returns for this level.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz)
                    .getCjExamResult(levelId)
            )
        }
    }

    /**
     * 获取某考试水平的资源数据
     */
    suspend fun getCjExamResourceData(levelId: Int): KResult<CjExamResourceEntity> {
        // Fetches the resources for one level, typed as CjExamResourceEntity.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz)
                    .getLevelExamResource(levelId)
            )
        }
    }

    /**
     * 确认 CJ 考试水平结果
     */
    suspend fun ensureCjExamLevel(
        levelId: Int,
        testLevelId: Int,
        score: Double,
        guid: String
    ): KResult<Any> {
        // Sends both levelId and testLevelId together with the score and guid, in that order, to
        // confirm a level result.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz)
                    .ensureCjExamLevel(
                        levelId,
                        testLevelId,
                        score,
                        guid
                    )
            )
        }
    }
}
