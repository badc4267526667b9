/*
 * Wraps the exam practice endpoints of EikenApiService in suspend calls that return KResult: one
 * fetches a unit's answer log, and three upload a single question's answer log. Every call builds
 * its service from apiClazz through RetrofitManager and passes the response to carryOutResponse,
 * running inside callSafety. Non-speaking answers go up either as text/plain multipart fields or
 * as plain typed arguments. Speaking answers go up as multipart fields, with an optional audio
 * file. Callers share one instance through getInstance, and no request state is kept between
 * calls.
 */
package com.iflytek.component_eiken.normal.home.tokyo

import com.iflytek.component_eiken.normal.api.EikenApiService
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

class EikenTokyoRepository : BaseRepository() {


    /**
     * Class token passed to RetrofitManager.service on every request, so each method asks for its
     * service instance afresh instead of caching one in a field.
     */
    private val apiClazz: Class<EikenApiService> = EikenApiService::class.java

    companion object {
        private const val TAG = "EikenTokyoRepository"

        /**
         * 单例模式初始化 Repository
         */
        @Volatile
        private var instance: EikenTokyoRepository? = null

        fun getInstance(): EikenTokyoRepository {
            return instance ?: synchronized(this) {
                instance ?: EikenTokyoRepository().also {
                    instance = it
                }
            }
        }
    }


    /**
     * 拉取eiken试卷答卷记录
     */
    suspend fun fetchTokyoPracticeTestLog(unitId: Int): KResult<TokyoPracticeTestLogEntity> {
        // unitId is passed through unchanged, and the parsed TokyoPracticeTestLogEntity comes back
        // in the KResult.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).fetchTokyoPracticeTestLog(unitId)
            )
        }
    }

    /**
     * 保存全量测试当前题的做题信息 -- 非口语
     * @param resourceId 资源id
     * @param questionId 题目id
     * @param answerResult %内的json
     * @param guid 用户id
     * @param isSkipped 是否跳过
     * */
    suspend fun uploadTokyoNoSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int,
        totalScore: Double,
        answerResult: String,
        guid: String,
        isSkipped: Boolean,
    ): KResult<String> {
        return callSafety {
            // Every field is sent as a text/plain multipart part, so numbers are turned into
            // strings first; for example, a totalScore of 85.0 goes up as "85.0". The same
            // totalScore is sent twice: as-is in score, and after percentageConverter in
            // percentScore. The client name is read from the application context on every call.
            carryOutResponse(
                RetrofitManager.service(apiClazz).uploadTokyoNoSpeakingPracticeLog(
                    res = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                    questId = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                    score = totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                    percentScore = totalScore.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                    guid = guid.toRequestBody("text/plain".toMediaTypeOrNull()),
                    client = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull()),
                    result = answerResult.toRequestBody(
                        "text/plain".toMediaTypeOrNull()
                    ),
                    is_skipped = when (isSkipped) {
                        // The server receives the skip flag as "1" for true and "0" for false, not
                        // as a Kotlin boolean string.
                        true -> 1
                        else -> 0
                    }.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                )
            )
        }
    }

    /**
     * 保存全量测试当前题的做题信息 -- 非口语
     * @param resourceId 资源id
     * @param answerResult %内的json
     * @param guid 用户id
     * @param isSkipped 是否跳过
     * */
    suspend fun uploadTokyoNoSpeakingPracticeLogWithJson(
        resourceId: Int,
        answerResult: String,
        guid: String,
        isSkipped: Boolean,
    ): KResult<String> {
        // Unlike the multipart upload, this sends raw Int and String arguments and carries no
        // question id or score fields. The skip flag is still mapped to 1 or 0 below.
        return callSafety {
            carryOutResponse(
                RetrofitManager.service(apiClazz).uploadTokyoNoSpeakingPracticeLogWithJson(
                    resId = resourceId,
                    guid = guid,
                    client = AppInfoUtils.getClientName(BaseApplication.appContext),
                    result = answerResult,
                    is_skipped = when (isSkipped) {
                        true -> 1
                        else -> 0
                    },
                )
            )
        }
    }

    /**
     * 保存全量测试当前题的做题信息 -- 口语
     * @param resourceId 资源id
     * @param questionId 题目id
     * @param score 分数
     * @param recordTime  声音时长
     * */
    suspend fun uploadTokyoSpeakingPracticeLog(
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
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String?,
        isSkipped: Boolean,
    ): KResult<String> {
        // requestTokyoUploadPracticeLog does not call callSafety itself, so it is only reached
        // through this wrapper. Here accuracyScore is sent as accuracy_score and studyReport as
        // study_report.
        return callSafety {
            // questionId is forwarded as groupId, which ends up in the questId part, and
            // recordTime is forwarded as soundMediaTime, which ends up in the time part. Any of
            // the three sub-scores left out by the caller is sent as its default of 0.0.
            requestTokyoUploadPracticeLog(
                resourceId = resourceId,
                groupId = questionId,
                evaluate_result_json = evaluatedResult,
                mp3_url = mp3Url,
                xmlUrl = xmlUrl,
                evaluate_html = evaluatedHtml,
                score = score,
                guid = guid,
                soundMediaTime = recordTime,
                mp3File = mp3File,
                pronunciationScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                evaluateGrade = studyReport,
                isSkipped = isSkipped,
            )
        }
    }

    /**
     * 请求保存全量测试当前题的做题信息  --  口语
     * */
    private suspend fun requestTokyoUploadPracticeLog(
        resourceId: Int,
        groupId: Int,
        evaluate_result_json: String?,
        mp3_url: String?,
        xmlUrl: String?,
        evaluate_html: String,
        score: Double,
        guid: String,
        soundMediaTime: Int,
        mp3File: File?,
        pronunciationScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        evaluateGrade: String?,
        isSkipped: Boolean,
    ): KResult<String> {
        // part stays null when no mp3File is given, so the request then carries no audio.
        // Otherwise the file is attached under the form field "sound_file", using its own file
        // name and an audio/mp3 media type.
        val part = mp3File?.let {
            MultipartBody.Part.createFormData(
                "sound_file",
                it.name,
                it.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }
        // The nullable inputs (evaluate_result_json, mp3_url, xmlUrl, evaluateGrade) use ?. so a
        // null input becomes a null part rather than an empty string. evaluate_html, the scores,
        // guid, time and client are always built. As in the non-speaking upload, score also yields
        // percentScore through percentageConverter.
        return carryOutResponse(
            RetrofitManager.service(apiClazz).uploadTokyoSpeakingPracticeLog(
                f = part,
                res = resourceId.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                questId = groupId.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                evaluateResult = evaluate_result_json?.toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                ),
                mp3Url = mp3_url?.toRequestBody("text/plain".toMediaTypeOrNull()),
                xmlUrl = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull()),
                evaluateHtml = evaluate_html.toRequestBody("text/plain".toMediaTypeOrNull()),
                score = score.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
                percentScore = score.percentageConverter()
                    .toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                accuracyScore = pronunciationScore.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                fluencyScore = fluencyScore.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                integrityScore = integrityScore.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                studyReport = evaluateGrade?.toRequestBody("text/plain".toMediaTypeOrNull()),
                guid = guid.toRequestBody("text/plain".toMediaTypeOrNull()),
                time = soundMediaTime.toString()
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                client = AppInfoUtils.getClientName(BaseApplication.appContext)
                    .toRequestBody("text/plain".toMediaTypeOrNull()),
                is_skipped = when (isSkipped) {
                    // The skip flag becomes "1" when true and "0" when false, the same mapping as
                    // in the non-speaking uploads.
                    true -> 1
                    else -> 0
                }.toString().toRequestBody("text/plain".toMediaTypeOrNull()),
            )
        )
    }
}
