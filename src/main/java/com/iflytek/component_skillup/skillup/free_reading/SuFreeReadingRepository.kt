/*
 * Wraps the free reading endpoints of SuApiService as suspend functions that each return a
 * KResult. Every method follows the same path: inside a callSafety block it asks RetrofitManager
 * for the service built from apiClazz, calls one endpoint, and passes the response to
 * carryOutResponse. Apart from the singleton instance in the companion object, no state is shared
 * between calls. The upload method differs from the rest in that it first turns every field into a
 * text/plain RequestBody before calling the endpoint.
 */
package com.iflytek.component_skillup.skillup.free_reading

import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.entity.FreeReadingPracticeLogEntity
import com.iflytek.component_skillup.entity.FreeReadingResourceApiEntity
import com.iflytek.component_skillup.entity.FreeReadingResourceInfo
import com.iflytek.component_skillup.entity.FreeReadingResourceList
import com.iflytek.component_skillup.entity.FreeReadingToneTypeListEntity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class SuFreeReadingRepository : BaseRepository() {
    /**
     * The Java class is handed to RetrofitManager.service on every call, and no service reference
     * is kept in a field, so each request looks the service up again.
     */
    private val apiClazz = SuApiService::class.java

    /**
     * 资源库列表
     */
    suspend fun getFreeReadingResourceList(): KResult<FreeReadingResourceList> {
        return callSafety {
            // The service lookup sits inside the callSafety block, so obtaining the service and
            // making the request run within the same block.
            val service = RetrofitManager.service(apiClazz)
            val response = service.getFreeReadingResourceList()
            carryOutResponse(response)
        }
    }

    /**
     * 资源详情
     */
    suspend fun getFreeReadingResourceInfo(resourceId: String): KResult<FreeReadingResourceInfo> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.getFreeReadingResourceInfo(resourceId)
            carryOutResponse(response)
        }
    }

    /**
     * 编辑资料标题
     */
    suspend fun editFreeReadingResourceTitle(resourceId: String, title: String): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.editFreeReadingResourceTitle(resourceId, title)
            carryOutResponse(response)
        }
    }

    /**
     * 获取音色类型接口
     */
    suspend fun getFreeReadingToneTypeList(): KResult<FreeReadingToneTypeListEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.getFreeReadingToneTypeList()
            carryOutResponse(response)
        }
    }

    /**
     * 生成资源，调用接口
     */
    suspend fun generateFreeReadingResource(
        content: String,
        toneType: String,
        title: String,
        needTemplate: Boolean = true,
    ): KResult<FreeReadingResourceApiEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.generateFreeReadingResource(
                content = content,
                toneType = toneType,
                title = title,
                needTemplate = if (needTemplate) {
                    1
                } else {
                    0
                },
            )
            carryOutResponse(response)
        }
    }

    /**
     * 根据资料id列表删除资料
     */
    suspend fun deleteFreeReadingResource(resourceIds: String): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            // resourceIds is forwarded as a single string without any parsing, so its format is
            // set entirely by the caller.
            val response = service.deleteFreeReadingResource(resourceIds)
            carryOutResponse(response)
        }
    }

    /**
     * 获取朗读测评记录
     *
     * @param resourceId reading resource id
     */
    suspend fun fetchFreeReadingPracticeLog(resourceId: Int): KResult<FreeReadingPracticeLogEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchFreeReadingPracticeLog(resourceId)
            carryOutResponse(response)
        }
    }

    /**
     * 上传朗读测评记录
     *
     * @param resourceId reading resource id
     * @param evaluatedResult 评测结果
     * @param mp3Url 评测音频地址
     * @param xmlUrl 评测结果XML地址
     * @param evaluatedHtml html结果
     * @param guid 评测id
     * @param recordTime 录音时长
     */
    suspend fun uploadFreeReadingPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,//评测结果
        mp3Url: String?,//音频地址
        xmlUrl: String?,//评测结果XML地址
        evaluatedHtml: String,
        totalScore: Double,
        guid: String,
        recordTime: Int,
        category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String?//学习报告
    ):
            KResult<String> {
        return callSafety {
            // One plain-text media type is reused for every part built below.
            val plainType = "text/plain".toMediaTypeOrNull()
            // Numbers are sent as their Kotlin toString text. For example, resourceId 12 becomes
            // "12" and a Double such as 85.0 becomes "85.0".
            val resourceIdBody = resourceId.toString().toRequestBody(plainType)
            val questionIdBody = questionId.toString().toRequestBody(plainType)

            val typeBody = category.toRequestBody(plainType)

            // Each optional field maps to a null body when absent, so the service receives null
            // for that argument rather than an empty string.
            val evaluateResultBody = if (evaluatedResult != null) {
                evaluatedResult.toRequestBody(plainType)
            } else {
                null
            }
            val answerStoragePathBody = if (mp3Url != null) {
                mp3Url.toRequestBody(plainType)
            } else {
                null
            }
            val dataStoragePathBody = if (xmlUrl != null) {
                xmlUrl.toRequestBody(plainType)
            } else {
                null
            }
            val evaluateHtmlBody = evaluatedHtml.toRequestBody(plainType)
            val scoreBody = totalScore.toString().toRequestBody(plainType)
            // The same total score is sent twice: raw in scoreBody, and after percentageConverter
            // in scoreTenBody.
            val scoreTenBody = totalScore.percentageConverter().toString().toRequestBody(plainType)
            // accuracyScore, fluencyScore and integrityScore default to 0.0, so a caller that
            // omits them uploads "0.0" for each.
            val accuracyRateBody = accuracyScore.toString().toRequestBody(plainType)
            val fluencyRateBody = fluencyScore.toString().toRequestBody(plainType)
            val completeRateBody = integrityScore.toString().toRequestBody(plainType)
            val studyReportBody = if (studyReport != null) {
                studyReport.toRequestBody(plainType)
            } else {
                null
            }
            val guidBody = guid.toRequestBody(plainType)
            val recordOfTimeBody = recordTime.toString().toRequestBody(plainType)
            // The client name is read from the application context on every upload rather than
            // passed in by the caller, so BaseApplication.appContext must be available before this
            // runs.
            val deviceName =
                AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(plainType)
            val service = RetrofitManager.service(apiClazz)
            // Arguments are positional and every one is a RequestBody, so their order must match
            // the service method's parameter order. A swap would still compile but would send
            // values under the wrong fields.
            val response = service.uploadFreeReadingPracticeLog(
                resourceIdBody,
                questionIdBody,
                typeBody,
                evaluateResultBody,
                answerStoragePathBody,
                dataStoragePathBody,
                evaluateHtmlBody,
                scoreBody,
                scoreTenBody,
                accuracyRateBody,
                fluencyRateBody,
                completeRateBody,
                studyReportBody,
                guidBody,
                recordOfTimeBody,
                deviceName
            )
            carryOutResponse(response)
        }
    }

    companion object {
        @Volatile
        private var instance: SuFreeReadingRepository? = null

        /**
         * 获取单例
         */
        fun getInstance(): SuFreeReadingRepository {
            // Double-checked locking: the first check skips the lock once an instance exists. The
            // second check inside synchronized stops two threads that both saw null from each
            // creating a repository.
            return instance ?: synchronized(this) {
                instance ?: SuFreeReadingRepository().also { instance = it }
            }
        }
    }
}
