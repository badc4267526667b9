package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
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
 * The constructor is private, so getInstance is the only way to get a repository.
 */
class SuResRepository private constructor() : BaseRepository() {

    companion object {

        /**
         * 获取单例
         * @return SuResRepository
         */
        fun getInstance(): SuResRepository {
            if (instance == null) {
                synchronized(this) {
                    // Checked again inside the lock so two threads that both passed the first
                    // check do not each create a repository.
                    if (instance == null) {
                        instance = SuResRepository()
                    }
                }
            }
            // instance is a mutable property, so Kotlin cannot smart-cast it after the null
            // checks; the assertion holds because the block above has just assigned it.
            return instance!!
        }
    }

    /**
     * The interface class is kept once and handed to RetrofitManager.service on every call.
     */
    private val apiClazz = SuApiService::class.java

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
        // With no mp3File the part stays null and no audio body is built, so an upload can rely on
        // mp3Url alone.
        val fileBody = mp3File?.let { file ->
            MultipartBody.Part.createFormData("sound_file", file.name, file.asRequestBody("audio/mp3".toMediaTypeOrNull()))
        }
        val wordIdBody = wordId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val planIdBody = planId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Null optional fields stay null rather than becoming empty text bodies.
        val evaluatedResultBody = evaluatedResult?.toRequestBody("text/plain".toMediaTypeOrNull())
        val mp3UrlBody = mp3Url?.toRequestBody("text/plain".toMediaTypeOrNull())
        val xmlUrlBody = xmlUrl?.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedHtmlBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Double.toString keeps the decimal part, so a score of 85 is sent as "85.0", not "85".
        val scoreBody = score.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guidBody = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeBody = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())

        // Unlike the public upload methods, this call is not inside callSafety, so anything thrown
        // by the service call or carryOutResponse reaches the caller.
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
                // accuracyScore, fluencyScore and integrityScore reach requestUploadPracticeLog as
                // 0.0 when the caller leaves them out.
                requestUploadPracticeLog(resourceId, questionId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml, score, guid, recordTime, mp3File, category, accuracyScore, fluencyScore, integrityScore, studyReport, poorlyWords)
            }

}
