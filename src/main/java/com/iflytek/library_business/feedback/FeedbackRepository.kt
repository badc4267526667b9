/*
 * Wraps the feedback endpoints of BusApiService in suspend functions that each return a KResult.
 * Read calls go straight to the service inside callSafety. Submit calls hand off to private
 * builders, which turn each text field into a text/plain part and each file into an image part,
 * then pass them by position to the service method. Every method looks up the service from
 * RetrofitManager on each call and passes the response through carryOutResponse. One shared
 * instance is handed out by getInstance.
 */
package com.iflytek.library_business.feedback

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.utils.deviceBrand
import com.iflytek.library_base.utils.systemModel
import com.iflytek.library_base.utils.systemVersion
import com.iflytek.library_business.api.BusApiService
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import java.io.File
import java.util.ArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The constructor is private, so getInstance is the only way to obtain an instance.
 */
class FeedbackRepository private constructor() : BaseRepository(){

    companion object {
        /**
         * Stays null until the first getInstance call creates the instance; it is never reset
         * afterwards.
         */
        private var instance: FeedbackRepository? = null

        fun getInstance(): FeedbackRepository {
            // The first check lets calls after creation skip the lock entirely.
            if (instance == null) {
                synchronized(this) {
                    // This second check, made while holding the companion's lock, stops two
                    // threads that both saw null from each creating an instance.
                    if (instance == null) instance =
                        FeedbackRepository()
                }
            }
            // The branch above assigns the field whenever it was null, so the non-null assertion
            // holds here.
            return instance!!

        }
    }

    /**
     * 获取帮助页面详情
     */
    suspend fun fetchHelpPage(): KResult<FeedbackHelpEntity> {
        return callSafety {
            // The service is fetched inside the block on every call rather than kept in a field.
            val api = RetrofitManager.service(BusApiService::class.java)
            carryOutResponse(api.fetchFeedbackHelpPage())
        }
    }

    /**
     * 提交反馈信息 multipart提交方式
     */
    suspend fun submitFeedback(
        feedbackContent: String, leavedMail: String, picFiles: List<File>
    ): KResult<String> {
        return callSafety {
            // Building the parts is delegated into the block, so work done while preparing the
            // request runs under callSafety as well.
            requestSubmitFeedback(feedbackContent, leavedMail, picFiles)
        }
    }

    /**
     * Builds five text parts plus zero or more image parts. The service arguments are positional,
     * so their order must match submitFeedbackInfo's declaration.
     */
    private suspend fun requestSubmitFeedback(
        feedbackContent: String, leavedMail: String, picFiles: List<File>
    ): KResult<String> {
        //准备需要提交的请求数据
        val client = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val content = feedbackContent.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val mail = leavedMail.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        // Joins brand and model with a dash, so brand "B" and model "M" are sent as "B-M".
        val device = "${deviceBrand()}-${systemModel()}".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        // For example, a systemVersion of "12" is sent as "AndroidVer-12".
        val version = "AndroidVer-${systemVersion()}".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        //准备需要提交的文件
        val imageParts: MutableList<MultipartBody.Part> = ArrayList()
        // An empty list leaves imageParts empty, and the request then goes out with no image part.
        if (picFiles.isNotEmpty()) {
            for (image in picFiles) {
                // Each file becomes a part under the shared field name "images[]", using its own
                // file name. asRequestBody reads the file only when the request body is written,
                // so the file must still exist when the request is sent.
                val imagePart = MultipartBody.Part.createFormData(
                    "images[]", image.name, image.asRequestBody(
                        "image/*".toMediaTypeOrNull()
                    )
                )
                imageParts.add(imagePart)
            }
        }
        //获取service并提交请求
        return carryOutResponse(
            RetrofitManager.service(BusApiService::class.java).submitFeedbackInfo(imageParts,content,mail,client,device,version)
        )
    }

    /**
     * 获取资源反馈的项目选项
     */
    suspend fun fetchResourceFeedbackOptions(): KResult<ResourceFeedbackOptions> {
        return callSafety {
            val api = RetrofitManager.service(BusApiService::class.java)
            carryOutResponse(api.fetchResourceFeedbackOptions())
        }
    }

    /**
     * 资源反馈 multipart提交方式
     */
    suspend fun submitResourceFeedback(
        content: String, resourceCode: String, picFiles: List<File>
    ): KResult<String> {
        return callSafety {
            requestResourceFeedback(content, resourceCode, picFiles)
        }
    }

    /**
     * Sends only client, content and code text parts. Unlike the other submissions, it has no
     * mail, device or version parts.
     */
    private suspend fun requestResourceFeedback(
        feedbackContent: String, resourceCode: String, picFiles: List<File>
    ): KResult<String> {
        //准备需要提交的请求数据
        val client = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        val content = feedbackContent.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        // In the service call below, the code part comes before content, unlike this method's own
        // parameter order. The arguments are positional, so keep them matching
        // submitResourceFeedbackMultipart.
        val code = resourceCode.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        //准备需要提交的文件
        val imageParts: MutableList<MultipartBody.Part> = ArrayList()
        if (picFiles.isNotEmpty()) {
            for (image in picFiles) {
                // Built the same way as the general feedback images: one "images[]" part per file,
                // in list order.
                val imagePart = MultipartBody.Part.createFormData(
                    "images[]", image.name, image.asRequestBody(
                        "image/*".toMediaTypeOrNull()
                    )
                )
                imageParts.add(imagePart)
            }
        }
        //获取service并提交请求
        return carryOutResponse(
            RetrofitManager.service(BusApiService::class.java).submitResourceFeedbackMultipart(imageParts,code,content,client)
        )
    }

    /**
     * 获取常见问题列表
     */
    suspend fun fetchFeedbackFrequentlyQuestionList(): KResult<FeedbackFrequentlyQAListEntity> {
        return callSafety {
            val api = RetrofitManager.service(BusApiService::class.java)
            carryOutResponse(api.fetchFeedbackFrequentlyQuestionList())
        }
    }

    /**
     * 获取意见反馈类型列表
     */
    suspend fun fetchFeedbackTypeList(): KResult<FeedbackTypeEntity> {
        return callSafety {
            val api = RetrofitManager.service(BusApiService::class.java)
            carryOutResponse(api.fetchFeedbackTypeList())
        }
    }

    /**
     * 获取常见问题详情
     */
    suspend fun fetchFeedbackFrequentlyQuestionDetail(questionId: Int): KResult<FeedbackFrequentlyQADetailEntity> {
        return callSafety {
            val api = RetrofitManager.service(BusApiService::class.java)
            // questionId is passed through to the service without any range check.
            carryOutResponse(api.fetchFeedbackFrequentlyQuestionDetail(questionId))
        }
    }

    /**
     * 提交带类型的反馈信息 multipart提交方式
     */
    suspend fun submitFeedbackWithType(
        feedbackContent: String, typeId: Int, leavedMail: String, picFiles: List<File>
    ): KResult<FeedbackSubmitTypeResultEntity> {
        return callSafety {
            requestSubmitFeedbackWithType(feedbackContent, typeId, leavedMail, picFiles)
        }
    }

    /**
     * Same parts as requestSubmitFeedback, plus a type part. The type part goes last in the
     * positional call to submitFeedbackTypeInfo.
     */
    private suspend fun requestSubmitFeedbackWithType(
        feedbackContent: String, typeId: Int, leavedMail: String, picFiles: List<File>
    ): KResult<FeedbackSubmitTypeResultEntity> {
        //准备需要提交的请求数据
        val client = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        val content = feedbackContent.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val mail = leavedMail.toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val device = "${deviceBrand()}-${systemModel()}".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        val version = "AndroidVer-${systemVersion()}".toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
        // typeId is sent as its decimal text, so 3 becomes "3".
        val type = typeId.toString().toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )

        //准备需要提交的文件
        val imageParts: MutableList<MultipartBody.Part> = ArrayList()
        if (picFiles.isNotEmpty()) {
            for (image in picFiles) {
                val imagePart = MultipartBody.Part.createFormData(
                    "images[]", image.name, image.asRequestBody(
                        "image/*".toMediaTypeOrNull()
                    )
                )
                imageParts.add(imagePart)
            }
        }
        //获取service并提交请求
        return carryOutResponse(
            RetrofitManager.service(BusApiService::class.java).submitFeedbackTypeInfo(imageParts,content,mail,client,device,version,type)
        )
    }

    /**
     * 提交意见反馈Q&A结果
     */
     suspend fun submitFeedbackQA(questionId:Int,isHelpful:Int): KResult<String> {
         return callSafety {
             val api = RetrofitManager.service(BusApiService::class.java)
             // isHelpful is passed to the service unchanged as an Int; this method does not
             // restrict its values.
             carryOutResponse(api.submitFeedbackQA(questionId,isHelpful))
         }
     }


}
