/*
 * Uploads a photo of handwritten writing as a multipart request and returns a
 * FreeWritingRecognizeResult wrapped in KResult. Each text field becomes a text/plain RequestBody
 * and the image becomes a part named picture. isHomework decides the endpoint and whether the
 * resourceId part or the homeworkId and topicId parts are filled; the unused parts stay null.
 */
package com.iflytek.component_skillup.skillup.writing

import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingRecognizeResult
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun FreeWritingRepository.uploadFreeWritingRecognizeImage(
    jumpParams: FreeWritingParams,
    picturePath: String
): KResult<FreeWritingRecognizeResult> {
    val url = if (jumpParams.isHomework) "v3/homework/writing/upload-image"
        else "v3/skill-up/writing/upload-image-ocr"
    // A blank path gives a null picture part. Otherwise OkHttp reads the file body only when the
    // request is written, so the path must still name a readable file at that time.
    val requestPicture =
        if (picturePath.isNotBlank()) {
            val file = File(picturePath)
            MultipartBody.Part.createFormData(
                "picture",
                file.name,
                file.asRequestBody("image/*".toMediaTypeOrNull())
            )
        } else {
            null
        }
    // 基础题写作
    val resourceId = if (jumpParams.isHomework) {
        null
    } else {
        // Ids are sent as their toString text, so a resourceId of 42 becomes the part body "42".
        jumpParams.resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    }
    // 作业
    val homeworkId = if (jumpParams.isHomework) {
        jumpParams.homeworkId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    } else {
        null
    }
    val topicId = if (jumpParams.isHomework) {
        jumpParams.topicId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    } else {
        null
    }
    val clientName = AppInfoUtils.getClientName(BaseApplication.getAppContext())
        .toRequestBody("text/plain".toMediaTypeOrNull())

    return carryOutResponse(
        RetrofitManager.service(apiClazz).uploadFreeWritingRecognizeImage(
            url,
            requestPicture,
            clientName,
            resourceId,
            homeworkId,
            topicId
        )
    )
}
