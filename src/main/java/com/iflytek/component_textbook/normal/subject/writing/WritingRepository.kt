/*
 * Fetches and submits writing-book data over Retrofit, exposed as one lazily created shared
 * instance. Each suspend call gets a TbApiService from RetrofitManager inside callSafety,
 * inherited from BaseRepository. Most calls turn the response into a KResult through
 * carryOutResponse. The calls share no mutable state beyond the singleton itself.
 */
package com.iflytek.component_textbook.normal.subject.writing

import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.card.WritingCheckErrorEntity
import com.iflytek.library_business.card.WritingEngineResultEntity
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

/**
 * 写作本MVVM中数据仓库数据访问层
 * 负责直接和网络交互获取数据
 */
class WritingRepository : BaseRepository() {
    companion object {
        private const val TAG = "WritingRepository"

        /**
         * 单例
         */
        @Volatile
        private var instance: WritingRepository? = null

        fun getInstance(): WritingRepository {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = WritingRepository()
                    }
                }
            }
            // Non-null here because the block above assigns it whenever it was null, and nothing
            // resets it.
            return instance!!
        }
    }

    /**
     * 接口服务类型
     */
    private val apiClazz = TbApiService::class.java


    /**
     * 请求主题作文数据
     */
    suspend fun fetchTextbookTopicWritingPracticeLog(resourceId: Int): KResult<TopicWritingLogEntity> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.fetchTextbookTopicWritingPracticeLog(resourceId)
            carryOutResponse(response)
        }
    }


    /**
     * 作文校对
     */
    suspend fun checkTextError(
        content: String
    ): KResult<WritingCheckErrorEntity> {
        return callSafety {
            //设置超时时间
            val client = RetrofitManager.clientConfig(
                writeTime = 60
            )
            // Passes the client built with writeTime 60, so this proofreading call uses that
            // configuration instead of the default one.
            val service = RetrofitManager.service(apiClazz, client)
            val response = service.checkTextError(content)
            carryOutResponse(response)
        }
    }

    /**
     * 提交写作文本
     */
    suspend fun submitWritingContent(
        guid: String, client: String, resourceId: Int, content: String
    ): KResult<String> {
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.submitWritingContent(guid, client, resourceId, content)
            carryOutResponse(response)
        }
    }

    /**
     * 提交作文图片识别
     */
    suspend fun submitRecognitionPicture(
        guid: String, resourceId: Int, pictureFile: File, pictureDpi: Int
    ): KResult<PicRecognizeData> {
        // Each text field becomes its own text/plain multipart part. The client name is read from
        // the app context here, rather than supplied by the caller as in submitWritingContent.
        val callApiGuid = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val callApiClient: RequestBody = AppInfoUtils.getClientName(BaseApplication.appContext)
            .toRequestBody("text/plain".toMediaTypeOrNull())
        val callApiResourceId = resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val callApiScore: RequestBody = pictureDpi.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The image is sent under form field "picture" with the file's own name. The argument
        // order below must match the service method's parameters, with the dpi part last.
        val callApiAudio: MultipartBody.Part = MultipartBody.Part.createFormData(
            "picture", pictureFile.name,
            pictureFile.asRequestBody("image/*".toMediaTypeOrNull())
        )
        return callSafety {
            val service = RetrofitManager.service(apiClazz)
            val response = service.submitRecognitionPicture(
                callApiGuid,
                callApiClient,
                callApiResourceId,
                callApiAudio,
                callApiScore
            )
            carryOutResponse(response)
        }
    }

    /**
     * 获取写作评测结果数据
     */
    suspend fun getWritingEngineResultData(
        url: String
    ): KResult<WritingEngineResultEntity> {
        return callSafety {
            //使用no token的请求
            val service = RetrofitManager.noTokenService(apiClazz)
            // Wraps the service result straight in KResult.Success without carryOutResponse, and
            // sends the request through noTokenService.
            KResult.Success(service.getWritingEngineResultData(url))
        }
    }

}
