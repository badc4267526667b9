package com.iflytek.component_skillup.skillup

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The private constructor leaves getInstance() as the only way to obtain this repository.
 */
class SuResRepository private constructor() : BaseRepository() {

    private val apiClazz=SuApiService::class.java

    /**
     * 获取公共资源的音频练习记录
     */
    suspend fun getCommonAudioExerciseLog(resourceId:Int)= callSafety{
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
         // Only the upload call sits inside callSafety, and its KResult<String> is returned as is.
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
        val service=RetrofitManager.service(apiClazz)
        // The sound part is built only when the path is non-blank and the file exists; otherwise
        // it is passed as null along with any other absent field.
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

        // The client name is the only text part that is always sent, whatever arguments are null.
        val application= AppInfoUtils.getClientName(BaseApplication.getAppContext()).toRequestBody()
        val guid_body = guid?.let{ it.toRequestBody() }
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
        val strCore = accuracyScore?.let{ it.toString().toRequestBody() }
        // These locals shadow the parameters of the same name; each right-hand side still reads
        // the Double parameter.
        val fluencyScore = fluencyScore?.let{ it.toString().toRequestBody() }
        val integrityScore = integrityScore?.let{ it.toString().toRequestBody() }
        val total =totalScore?.let{ it.toString().toRequestBody() }
        // Both the raw total and its percentageConverter form are sent, and both are null when
        // totalScore is null.
        val total_100score = totalScore?.let{ percentageConverter(it).toString().toRequestBody() }

        val response=service.uploadCommonExerciseLog(
          sound_file = mp3,
           application = application,
            guid = guid_body,
            id = resId,
            question_id = questionId_body,
            type = type,
            answerResult = answer,
            result = res,
            study_report = report,
            evaluatedHTML = html,
            recordDuration = duration,
            mp3_url = mp3_url,
            xml_url = xml_url,
            accuracyScore = strCore,
            fluencyScore = fluencyScore,
            integrityScore = integrityScore,
            totalScore = total,
            total_100score = total_100score
           )
        return carryOutResponse(response)

    }

    /**
     * This member extension wins over the imported OkHttp one for every no-argument
     * toRequestBody() call in this class, so all text and number parts go out as text/plain. The
     * inner call takes a MediaType, so it reaches OkHttp's version instead of recursing.
     */
    private fun String.toRequestBody(contentType: String = "text/plain"): RequestBody =
        this.toRequestBody(contentType.toMediaTypeOrNull())

    companion object{
        private var instance:SuResRepository?=null
        // The first check skips the lock once the instance exists. The second, inside the lock,
        // keeps a caller that waited from building another one.
        fun getInstance():SuResRepository= instance?: synchronized(this){
            instance?: SuResRepository().also {
                instance=it
            }
        }
    }
}
