package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPracticeApiEntity
import com.iflytek.library_base.base.BaseApplication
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

class SuResRepository private constructor() : BaseRepository() {
    private val apiClazz = SuApiService::class.java

    /**
     * 单例实例
     */
    companion object {
        /**
         * The field is volatile so that a thread reading it without the lock sees a fully
         * constructed instance, not a half-initialised one.
         */
        @Volatile
        private var instance: SuResRepository? = null
            get() {
                // First check avoids taking the lock on every read once the instance exists; the
                // second check inside the lock stops two threads from both constructing it.
                if (field == null) {
                    synchronized(this) {
                        if (field == null) {
                            field = SuResRepository()
                        }
                    }
                }
                return field
            }

        fun getInstance(): SuResRepository {
            // The getter always assigns the field before returning it, so this non-null assertion
            // cannot fail.
            return instance!!
        }
    }

    /**
     * 获取音标PK存储信息(子选项)
     */
    private suspend fun requestPhonogramChallengeData(resId: Int): KResult<SuPhonogramPracticeApiEntity?> {
        val service: SuApiService = RetrofitManager.service( apiClazz)
        return carryOutResponse(service.fetchPhonogramChallengeLog(resId))
    }

    /**
     * The three sub-scores default to 0.0 when the caller has no breakdown, and they are then sent
     * as "0.0".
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
        poorlyWords:String?
    ): KResult<String?> {
        return callSafety {
            // Arguments are forwarded by position, so reordering these parameters must be matched
            // in the callee's parameter list.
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
            // With no local recording file, the sound_file part is passed as null instead of an
            // empty part.
            null
        } else {
            // The upload uses the file's own name as the multipart filename and labels the body
            // audio/mp3 whatever its real encoding.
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
        // Optional text fields stay null when absent, rather than being sent as empty strings.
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
        // The service is obtained again on each request, not kept in a field.
        val service: SuApiService = RetrofitManager.service( apiClazz)
        // Arguments are positional and must follow the parameter order of
        // SuApiService.uploadPhonogramPracticeLog. Numbers are sent as their toString text, so a
        // score of 85.0 goes out as "85.0" and a recordTime of 12 as "12".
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
    ): KResult<String?> {
        // This mirrors the practice upload, with the same parameters and defaults, but sends to
        // the challenge request.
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

}
