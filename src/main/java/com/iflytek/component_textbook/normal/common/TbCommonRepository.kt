/*
 * Wraps the textbook endpoints of TbApiService as suspend functions that return KResult, each
 * running its Retrofit call inside callSafety and passing the response through carryOutResponse.
 * The read methods call the service directly. The four upload methods all feed one private builder
 * that turns their arguments into multipart parts, so each public upload is a preset of which
 * fields it sets. Nullable arguments are passed to the service as null rather than as empty text.
 * One shared instance is created lazily through the companion's double-checked lock.
 */
package com.iflytek.component_textbook.normal.common

import com.google.gson.GsonBuilder
import com.iflytek.component_textbook.normal.api.TbApiService
import com.iflytek.component_textbook.normal.api.TextbookAllResApiEntity
import com.iflytek.component_textbook.normal.api.TextbookContentApiEntityItem
import com.iflytek.component_textbook.normal.api.TextbookContentSecondaryApiEntity
import com.iflytek.component_textbook.normal.api.TextbookCurrentTextbookApiEntity
import com.iflytek.component_textbook.normal.api.TextbookUnitDeserializer
import com.iflytek.component_textbook.normal.api.TextbookUnitEntity
import com.iflytek.component_textbook.normal.subject.sentence.RecognizedTextApiEntity
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.IatFilterEntity
import com.iflytek.library_common.net.BaseRepository
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.percentageConverter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * 和课本相关的repo
 */
class TbCommonRepository : BaseRepository() {

    /**
     * Interface class handed to RetrofitManager on every call; this repository fetches the service
     * object per request and does not keep it.
     */
    private val apiClazz = TbApiService::class.java

    /**
     * 获取主修课本
     */
    suspend fun fetchCurrentTextbookInfo(): KResult<TextbookCurrentTextbookApiEntity> {
        // The service call is made inside the callSafety block, so both the request and
        // carryOutResponse's handling run under that wrapper and the caller receives a KResult.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(apiClazz).fetchCurrentTextbookInfo()
            )
        }
    }

    /**
     * 获取主修课本通过快速切换列表
     */
    suspend fun fetchCurrentTextbookList(branchId: Int): KResult<TextbookUnitEntity> {
        // A new Gson with TextbookUnitDeserializer registered is built on each call, so only this
        // endpoint parses TextbookUnitEntity through that custom adapter.
        val gson = GsonBuilder().registerTypeAdapter(
            TextbookUnitEntity::class.java,
            TextbookUnitDeserializer()
        ).create()
        return callSafety {
            // This is the only method that uses customService; all the others get the default
            // service from RetrofitManager.service.
            val apiTb = RetrofitManager.customService(apiClazz, gson)
            // Unlike every other call here, this one passes handleErrorCode = false instead of
            // leaving the default.
            carryOutResponse(
                response = apiTb.fetchCurrentTextbookList(branchId),
                handleErrorCode = false
            )
        }
    }

    /**
     * 获取全部课本
     */
    suspend fun fetchAllTextbooks(): KResult<TextbookAllResApiEntity> {
        // Takes no arguments; the whole textbook catalogue comes back in one
        // TextbookAllResApiEntity.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(apiClazz).fetchAllTextbooks()
            )
        }
    }

    /**
     * 选择课本版本
     */
    suspend fun selectBook(branchId: Int): KResult<String> {
        // branchId is forwarded unchanged to selectTextbook, and the KResult carries the response
        // body typed as String.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(apiClazz).selectTextbook(branchId)
            )
        }
    }

    /**
     * 获取课本主树数据
     */
    suspend fun fetchTextbookContentList(
        sectionId: Int
    ): KResult<List<TextbookContentApiEntityItem>> {
        // The section's items are returned as a list with no filtering or reordering in this
        // method.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(apiClazz).fetchTextbookContentList(
                    sectionId
                )
            )
        }
    }

    /**
     * 获取课本二级菜单窗口中的数据
     * @param sectionId 章节ID
     */
    suspend fun fetchSecondaryList(
        sectionId: Int
    ): KResult<TextbookContentSecondaryApiEntity> {
        // Same sectionId input as fetchTextbookContentList, but it calls a different endpoint and
        // returns a single secondary entity rather than a list.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(
                    apiClazz
                ).fetchSecondaryList(sectionId)
            )
        }
    }

    /**
     * 获取语音评测的结果
     */
    suspend fun fetchSpeechRecognitionResult(
        resourceId: Int, questionId: Int
    ): KResult<RecognizedTextApiEntity> {
        // Both ids are forwarded in the order resourceId, questionId, matching the service call's
        // parameters.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(apiClazz)
                    .fetchSpeechRecognitionResult(resourceId, questionId)
            )
        }
    }

    /**
     * 敏感词过滤
     */
    suspend fun requestSensitiveWordsFilter(
        words: String
    ): KResult<IatFilterEntity> {
        // The words string is sent unchanged, with no trimming or blank check, so even empty input
        // makes a request.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(apiClazz)
                    .requestSensitiveWordsFilter(words)
            )
        }
    }

    /**
     * 获取音频类试题的评测结果
     */
    suspend fun fetchCommonAudioPracticeLog(
        resourceId: Int,
    ): KResult<CommonAudioPracticeLog> {
        // Looks up by resourceId alone; unlike the speech recognition lookup, no questionId is
        // sent.
        return callSafety {
            carryOutResponse(
                response = RetrofitManager.service(apiClazz)
                    .fetchCommonAudioPracticeLog(resourceId)
            )
        }
    }

    /**
     * 上传课本练习题的评测结果
     * @param evaluatedHtml 评测完成的HTML
     * @param recordDuration 评测音频的时长
     * @param mp3Url MP3的地址
     * @param xmlUrl 评测结果XML的地址
     * @param guid 当前录音的XML的guid
     * @param accuracyScore 准确度得分
     * @param fluencyScore 流利度得分
     * @param integrityScore 完整度得分
     * @param totalScore 总分
     * @param studyReport 整理的评测分数
     */
    suspend fun uploadPracticeLog(
        resourceId: Int, questionId: Int, mp3Url: String, xmlUrl: String,
        evaluatedHtml: String, totalScore: Double, guid: String?, recordDuration: Int,
        accuracyScore: Double = 0.0, fluencyScore: Double = 0.0, integrityScore: Double = 0.0,
        studyReport: String
    ): KResult<String> {
        // Named arguments are used here; practiceType, answerResult, result and mp3Path stay null,
        // so no sound_file part is attached and those fields are passed as null.
        return callSafety {
            requestUploadCommonExerciseLog(
                resourceId = resourceId, questionId = questionId,
                guid = guid, studyReport = studyReport,
                evaluatedHtml = evaluatedHtml, recordDuration = recordDuration,
                mp3Url = mp3Url, xmlUrl = xmlUrl,
                accuracyScore = accuracyScore, fluencyScore = fluencyScore,
                integrityScore = integrityScore, totalScore = totalScore
            )
        }
    }

    /**
     * 上传无评测录音类的做题记录
     * @param resourceId 部件ID
     * @param questionId 试题ID
     * @param guid 个人编号，可选
     * @param totalScore 是否遍历完；0/ 1
     * @param answerResult 作答的情况
     * @param mp3Path 录音文件的地址，可选
     */
    suspend fun uploadNoSpeakingPracticeLog(
        resourceId: Int, questionId: Int, totalScore: Int,
        guid: String?, answerResult: String,
        mp3Path: String? = null
    ): KResult<String> {
        // totalScore arrives as a 0 or 1 Int and is widened to Double, so 1 is sent as "1.0" and
        // also feeds the derived score part. The sound file is attached only when mp3Path names an
        // existing file.
        return callSafety {
            requestUploadCommonExerciseLog(
                resourceId = resourceId, questionId = questionId,
                mp3Path = mp3Path, totalScore = totalScore.toDouble(),
                guid = guid, answerResult = answerResult
            )
        }
    }

    /**
     * 上传无评测类的做题记录
     * @param resourceId 部件ID
     * @param guid 个人账户的ID
     * @param result 做题记录，json字符串
     */
    suspend fun uploadNoSpeakingPracticeLogWithJson(
        resourceId: Int, guid: String?, result: String?
    ): KResult<String> {
        // Only resourceId, guid and result are set. Because totalScore is null, the score part is
        // null as well, and the client name is the only other part that gets a value.
        return callSafety {
            requestUploadCommonExerciseLog(resourceId = resourceId, guid = guid, result = result)
        }
    }

    /**
     * 上传课本练习题的评测结果
     * @param evaluatedHtml 评测完成的HTML
     * @param mp3Path MP3的本地地址
     * @param recordDuration 评测音频的时长
     * @param mp3Url MP3的地址
     * @param xmlUrl 评测结果XML的地址
     * @param result 选择的结果
     * @param answerResult 是否选择正确
     * @param guid 当前录音的XML的guid
     * @param accuracyScore 准确度得分
     * @param fluencyScore 流利度得分
     * @param integrityScore 完整度得分
     * @param totalScore 总分
     * @param studyReport 整理的评测分数
     */
    suspend fun uploadCommonExerciseLog(
        guid: String? = null, resourceId: Int? = null, questionId: Int? = null,
        practiceType: Int? = null, answerResult: String? = null, result: String? = null,
        studyReport: String? = null, mp3Path: String? = null, evaluatedHtml: String? = null,
        recordDuration: Int? = null, mp3Url: String? = null, xmlUrl: String? = null,
        accuracyScore: Double? = null, fluencyScore: Double? = null, integrityScore: Double? = null,
        totalScore: Double? = null,
    ): KResult<String> {
        // All sixteen arguments are passed by position, so their order must match the private
        // builder's parameter list exactly; if the two signatures drift apart, values of the same
        // type land in the wrong fields with no compile error.
        return callSafety {
            requestUploadCommonExerciseLog(
                guid, resourceId, questionId, practiceType,
                answerResult, result, studyReport, mp3Path, evaluatedHtml, recordDuration,
                mp3Url, xmlUrl, accuracyScore, fluencyScore, integrityScore, totalScore
            )
        }
    }

    /**
     * 提交日志
     */
    private suspend fun requestUploadCommonExerciseLog(
        guid: String? = null, resourceId: Int? = null, questionId: Int? = null,
        practiceType: Int? = null, answerResult: String? = null, result: String? = null,
        studyReport: String? = null, mp3Path: String? = null, evaluatedHtml: String? = null,
        recordDuration: Int? = null, mp3Url: String? = null, xmlUrl: String? = null,
        accuracyScore: Double? = null, fluencyScore: Double? = null, integrityScore: Double? = null,
        totalScore: Double? = null
    ): KResult<String> {
        // 本地录音文件存在时才附带上传
        val mp3Part: MultipartBody.Part? = if (!mp3Path.isNullOrBlank()) {
            // The !! cannot throw here, because the isNullOrBlank check above has already ruled
            // out null.
            val mp3File = File(mp3Path!!)
            // A missing file yields a null part rather than an error, so the remaining log fields
            // are still uploaded.
            if (mp3File.exists()) {
                // Sent under the form field sound_file, using the file's own name and an audio/mp3
                // media type.
                MultipartBody.Part.createFormData(
                    "sound_file",
                    mp3File.name,
                    mp3File.asRequestBody("audio/mp3".toMediaTypeOrNull())
                )
            } else null
        } else null
        // The client name is read from the application context on every upload, and it is the only
        // part that is never null.
        val clientName = AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody()
        val guidRq = guid?.toRequestBody()
        // Numbers are sent as their decimal text; for example, resourceId 42 becomes the body
        // "42". A null id stays null and is not turned into empty text.
        val resourceIdRq = resourceId?.toString()?.toRequestBody()
        val questionIdRq = questionId?.toString()?.toRequestBody()
        val practiceTypeRq = practiceType?.toString()?.toRequestBody()
        val answerResultRq = answerResult?.toRequestBody()
        val resultRq = result?.toRequestBody()
        val studyReportRq = studyReport?.toRequestBody()
        val evaluatedHtmlRq = evaluatedHtml?.toRequestBody()
        val recordDurationRq = recordDuration?.toString()?.toRequestBody()
        val mp3UrlRq = mp3Url?.toRequestBody()
        val xmlUrlRq = xmlUrl?.toRequestBody()
        // Double.toString is used, so a score of 85.0 is sent as "85.0", not "85".
        val accuracyScoreRq = accuracyScore?.toString()?.toRequestBody()
        val fluencyScoreRq = fluencyScore?.toString()?.toRequestBody()
        val integrityScoreRq = integrityScore?.toString()?.toRequestBody()
        val totalScoreRq = totalScore?.toString()?.toRequestBody()
        // score is derived from totalScore through percentageConverter and sent alongside the raw
        // totalScore; it is null whenever totalScore is null.
        val score = totalScore?.percentageConverter()?.toString()?.toRequestBody()
        // The arguments are positional, so this part order is tied to the parameter order of the
        // service's uploadCommonExerciseLog.
        return carryOutResponse(
            response = RetrofitManager.service(apiClazz).uploadCommonExerciseLog(
                mp3Part, clientName, guidRq, resourceIdRq, questionIdRq, practiceTypeRq,
                answerResultRq, resultRq, studyReportRq, evaluatedHtmlRq,
                recordDurationRq, mp3UrlRq, xmlUrlRq,
                accuracyScoreRq, fluencyScoreRq, integrityScoreRq, totalScoreRq, score
            )
        )
    }

    /**
     * 将字符串转换为请求体
     */
    private fun String.toRequestBody(contentType: String = "text/plain") =
        toRequestBody(contentType.toMediaTypeOrNull())

    /**
     * Holds the single shared repository that callers reach through instance.
     */
    companion object {
        val instance: TbCommonRepository
            get() {
                // The unlocked first read skips synchronization once the instance exists; the
                // second check inside synchronized stops two threads that both saw null from each
                // creating an instance.
                return instanceOrNull ?: synchronized(this) {
                    instanceOrNull ?: TbCommonRepository().also { instanceOrNull = it }
                }
            }

        // @Volatile makes the assignment done inside the locked block visible to threads doing the
        // unlocked first read.
        @Volatile
        private var instanceOrNull: TbCommonRepository? = null
    }
}
