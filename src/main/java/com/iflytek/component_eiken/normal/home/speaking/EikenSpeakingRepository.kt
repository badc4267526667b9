/*
 * Fetches Eiken speaking-practice data (tab names, level resources, resource packs, categories,
 * train, test and interview logs, and the next section) and uploads interview practice records as
 * a multipart form. Each public method wraps its work in callSafety from BaseRepository and hands
 * the Retrofit call result to carryOutResponse, so every outcome comes back as a KResult. The
 * Retrofit service is looked up on every call through RetrofitManager.service with the stored
 * EikenApiService class. One shared instance comes from getInstance, and the class keeps no other
 * mutable state.
 */
package com.iflytek.component_eiken.normal.home.speaking

import com.iflytek.component_eiken.normal.api.EikenApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class EikenSpeakingRepository: BaseRepository() {
    companion object {

        @Volatile
        private var instance: EikenSpeakingRepository? = null

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check, made under the lock on the companion object, stops two threads that both
         * saw null from each creating an instance.
         */
        fun getInstance(): EikenSpeakingRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = EikenSpeakingRepository()
                    }
                }
            }
            // The !! cannot fail here, because instance is private, is only ever assigned a new
            // object and is never cleared.
            return instance!!
        }

        private val TAG = EikenSpeakingRepository::class.java.simpleName

    }

    /**
     * Class token passed to RetrofitManager.service on each request, so no service object is kept
     * by this repository.
     */
    private val apiClazz = EikenApiService::class.java


    suspend fun fetchEikenSpeakingTabName(): KResult<EikenSpeakingTabApiEntity>{
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenSpeakingTabName())
        }
    }

    /**
     * page and limit are forwarded unchanged, with no range checks here.
     */
    suspend  fun fetchLevelRes(levelId:Int,page:Int,limit:Int): KResult<EikenSpeakingLevelResApiEntity> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenLevelRes(levelId,page,limit))
        }
    }

    suspend  fun fetchResPackInfo(resourceId:Int): KResult<EikenSpeakingResPackInfoApiEntity> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenResPackInfo(resourceId))
        }
    }

    suspend fun fetchCategoryInfo(resourceId: Int): KResult<EikenSpeakingCategoryApiEntity> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenCategoryLog(resourceId))
        }
    }


    suspend  fun fetchEikenSpeakingTrainLog(resourceId:Int,questionId:Int): KResult<EikenSpeakingTrainLogApiEntity> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenSpeakingTrainLog(resourceId,questionId))
        }
    }

    suspend  fun fetchEikenSpeakingTestLog(resourceId:Int): KResult<EikenSpeakingTestLogApiEntity> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenSpeakingTestLog(resourceId))
        }
    }

    suspend  fun fetchEikenInterviewInsLog(levelId:Int): KResult<EikenInerviewInsApiEntity> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenInterviewInsLog(levelId))
        }
    }

    /**
     * guid is the same kind of identifier sent as the guid form field by
     * uploadSpeakingInterviewPracticeLog.
     */
    suspend  fun fetchEikenInterviewPracticeLog(levelId:Int,guid:String): KResult<EikenSpeakingInterviewPracticeLogEntity> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchEikenInterviewPracticeLog(levelId,guid))
        }
    }

    suspend  fun fetchSpeakingNextSection(resourceId:Int,questionId:Int): KResult<EikenSpeakingNextSection> {
        return callSafety {
            val api=RetrofitManager.service(apiClazz)
            carryOutResponse(api.fetchSpeakingNextSection(resourceId,questionId))
        }
    }
    /**
     * Arguments are forwarded by position to requestUploadPracticeLog, where mp3Url becomes
     * resourceUrl, totalScore becomes scoreRatio and mp3File becomes recordPath. Several
     * neighbours share a type, such as the three Ints and the String? URLs, so swapping two of
     * them still compiles but sends wrong fields. The accuracy, fluency and integrity scores
     * default to 0.0 when omitted.
     */
    suspend fun uploadSpeakingInterviewPracticeLog(resourceId: Int,
                                                   questionId: Int,
                                                   levelId: Int,
                                                   evaluatedResult: String?,
                                                   mp3Url: String?,
                                                   xmlUrl: String?,
                                                   evaluatedHtml: String,
                                                   totalScore: Double,
                                                   guid: String,
                                                   recordTime: Int,
                                                   mp3File: File?,
                                                   accuracyScore: Double=0.0,
                                                   fluencyScore: Double=0.0,
                                                   integrityScore: Double=0.0,
                                                   studyReport: String?
    ): KResult<String>{
        return callSafety {
            requestUploadPracticeLog(resourceId,questionId,levelId,evaluatedResult,mp3Url,xmlUrl,evaluatedHtml,totalScore,guid,recordTime,mp3File,accuracyScore,fluencyScore,integrityScore,studyReport)
        }
    }

    /**
     * Turns every value into a text/plain RequestBody form field. Nullable inputs become null
     * parts, which Retrofit leaves out of the multipart request.
     */
    private suspend fun requestUploadPracticeLog(
        resourceId: Int,
        questionId: Int,
        levelId: Int,
        evaluatedResult: String?,
        resourceUrl: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        scoreRatio: Double,
        guId: String,
        recordTime: Int,
        recordPath: File?,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        studyReport: String?
    ): KResult<String> {

        // The audio part is named sound_file and uses the file's own name and the audio/mp3 type.
        // asRequestBody reads the file only when the request body is written, so the file must
        // still exist at that point.
        val part = if (recordPath != null){

            MultipartBody.Part.createFormData("sound_file", recordPath.name, recordPath.asRequestBody("audio/mp3".toMediaTypeOrNull()))
        }else{
            null
        }

        val resource_id: RequestBody = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val question_id: RequestBody = questionId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val level_id: RequestBody = levelId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val evaluated_result: RequestBody? = if (evaluatedResult != null) {
            evaluatedResult.toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val resource_url: RequestBody? = if (resourceUrl != null) {
            resourceUrl.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val xml_url: RequestBody? = if (xmlUrl != null) {
            xmlUrl.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }
        val evaluated_html: RequestBody = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())

        val score_ratio: RequestBody = scoreRatio.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Sent as 20 times the overall score, so a scoreRatio of 0.5 is sent as "10.0".
        val zPron_score: RequestBody = (20*scoreRatio).toString().toRequestBody("text/plain".toMediaTypeOrNull())

        val fluency_score: RequestBody = fluencyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val integrity_score: RequestBody = integrityScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // pron_score is filled from accuracyScore, because no separate pronunciation value is
        // passed in.
        val pron_score: RequestBody = accuracyScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val study_report: RequestBody? = if (studyReport != null) {
            studyReport.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        } else {
            null
        }



        val guid: RequestBody = guId.toRequestBody("text/plain".toMediaTypeOrNull())
        // recordTime is sent unchanged as during_time, and its unit is not set here.
        val during_time: RequestBody = recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Reads BaseApplication.appContext at upload time, so the application context must already
        // be set up before any upload.
        val client_type: RequestBody = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody("text/plain".toMediaTypeOrNull())
        val api=RetrofitManager.service(apiClazz)
        // The arguments must follow the parameter order of
        // EikenApiService.uploadSpeakingInterviewPracticeLog. Note that pron_score comes before
        // fluency_score and integrity_score here, which differs from the order in which they are
        // built above.
        return carryOutResponse(api.uploadSpeakingInterviewPracticeLog(part,resource_id,question_id,level_id,evaluated_result,resource_url,xml_url,evaluated_html,score_ratio,zPron_score,
            pron_score,fluency_score,integrity_score,study_report,guid,during_time,client_type))
    }


}
