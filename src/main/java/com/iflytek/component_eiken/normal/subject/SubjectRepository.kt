/*
 * Sends the app's practice-log traffic for the exam papers to the backend: reading and submitting
 * answer logs, spoken answers with their recordings and scores, review logs and self-test results.
 * Each public suspend method builds its arguments and gets the EikenApiService proxy from
 * RetrofitManager. It calls one endpoint inside callSafety and hands the service response to
 * carryOutResponse. A paper-type integer picks the endpoint: fetchEikenPracticeLogByEikenType
 * switches on it directly, while the generic uploads turn it into a URL path through
 * getPostPracticeLogPath. Both switches group the type values the same way. The only shared state
 * is the singleton instance.
 */
package com.iflytek.component_eiken.normal.subject

import com.iflytek.component_eiken.normal.api.EikenApiService
import com.iflytek.component_eiken.normal.api.EikenObunshaTestPracticeLog
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewPracticeEntity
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

/**
 * Code gets the repository only through getInstance; the private constructor keeps other code from
 * making a second one.
 */
class SubjectRepository private constructor() : BaseRepository() {

    /**
     * Class token given to RetrofitManager.service on every request; each method asks for the
     * service again instead of keeping the proxy in a field.
     */
    private val apiClazz = EikenApiService::class.java

    companion object {
        @Volatile
        private var instance: SubjectRepository? = null

        /**
         * Double-checked locking: once the instance exists, the first read returns it without
         * taking the lock.
         */
        fun getInstance(): SubjectRepository {
            return instance ?: kotlin.synchronized(this) {
                // The second read inside synchronized stops two threads that both saw null from
                // each building a repository.
                instance ?: SubjectRepository().also { instance = it }
            }
        }
    }

    /**
     * 根据英检卷种获取做题记录
     * @param resourceId 资源id
     * @param type 卷种id
     */
    suspend fun fetchEikenPracticeLogByEikenType(resourceId: Int, type: Int) =
        callSafety {
            // The service is fetched inside callSafety, so the lookup runs in the same wrapped
            // block as the request.
            val eikenApiService = RetrofitManager.service(apiClazz)
            // Type picks the read endpoint, and pairs such as 0 and 1, 9 and 3, 6 and 5 share one.
            // Any value not listed, for example 8 or -1, falls to the else branch and reads the
            // same RWL log as 0. The groups match getPostPracticeLogPath, so a new type needs a
            // branch in both switches.
            val result = when (type) {
                0, 1 -> {
                    eikenApiService.fetchRWLPracticeLog(resourceId)
                }
                2 -> {
                    eikenApiService.fetchWordStudyPracticeLog(resourceId)
                }
                9, 3 -> {
                    eikenApiService.fetchCommonTestPracticeLog(resourceId)
                }
                4 -> {
                    eikenApiService.fetchWenliPracticeLog(resourceId)
                }
                6, 5 -> {
                    eikenApiService.fetchTokyoTrainingLog(resourceId)
                }
                7 -> {
                    eikenApiService.fetchTokyoListeningPracticeLog(resourceId)
                }
                10 -> {
                    eikenApiService.fetchNationalPracticeLog(resourceId)
                }
                11 -> {
                    eikenApiService.fetchEikenTrainingPracticeLog(resourceId)
                }
                12 -> {
                    eikenApiService.fetchEikenObunshaPracticeLog(resourceId)
                }
                else -> eikenApiService.fetchRWLPracticeLog(resourceId)
            }
            // Whichever branch ran, its response goes through carryOutResponse, and that value is
            // what callSafety wraps.
            carryOutResponse(result)
        }

    /**
     * 答题口语
     */
    suspend fun uploadEikenSpeakingLog(
        resourceId: Int, questionId: Int,
        evaluatedResult: String?, mp3Url: String?,
        xmlUrl: String?, evaluatedHtml: String, score: Double,
        guid: String, recordTime: Int,
        mp3File: File?, accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0, integrityScore: Double = 0.0,
        studyReport: String?, choose: String,
        mode: Int
    ) = callSafety {
        // Passes every argument in order, and score arrives as totalScore. The 0.0 defaults for
        // the three sub-scores apply only when a caller omits them here, because the private
        // method declares no defaults.
        requestUploadEikenSpeakingLog(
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
            accuracyScore,
            fluencyScore,
            integrityScore,
            studyReport,
            choose,
            mode
        )
    }

    /**
     * 口语测试提交
     * 参数同uploadEikenSpeakingLog
     */
    private suspend fun requestUploadEikenSpeakingLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        totalScore: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
        accuracyScore: Double,
        fluencyScore: Double,
        integrityScore: Double,
        studyReport: String?,
        choose: String,
        mode: Int
    ): KResult<String> {
        // A null mp3File gives a null file part. Otherwise the file is sent under the form name
        // sound_file, with its own file name and the audio/mp3 media type.
        val voiceFilePart = mp3File?.let {
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3File.name,
                it.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }
        // Numbers are sent as their decimal text, so a resourceId of 1024 becomes the plain-text
        // part 1024.
        val resourceIdRq = "$resourceId".toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdRq = "$questionId".toRequestBody("text/plain".toMediaTypeOrNull())
        // The four optional fields stay null instead of becoming empty text parts, so the service
        // receives null for any value the caller left out.
        val evaluatedResultRq =
            if (evaluatedResult == null) null else evaluatedResult.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val mp3UrlRq =
            if (mp3Url == null) null else mp3Url.toRequestBody("text/plain".toMediaTypeOrNull())
        val xmlUrlRq =
            if (xmlUrl == null) null else xmlUrl.toRequestBody("text/plain".toMediaTypeOrNull())
        // evaluatedHtml and guid are non-null parameters, so these parts are built on every call.
        val evaluatedHtmlRq = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        // Both the raw score and its percentageConverter form are sent. For example, a totalScore
        // of 85.5 gives scoreRq the text 85.5 from Double.toString.
        val scoreRq =
            totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val percentScoreRq =
            totalScore.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyScoreRq =
            accuracyScore.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val fluencyScoreRq =
            fluencyScore.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val integrityScoreRq =
            integrityScore.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val studyReportRq =
            if (studyReport == null) null else studyReport.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val guidRq = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeRq =
            recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // The client name comes from AppInfoUtils with the application context, and it goes with
        // every speaking upload.
        val client =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        // Among the speaking uploads, only this method sends choose; uploadPracticeLogByEikenType
        // builds the same parts without it.
        val chooseRq =
            choose.toRequestBody("text/plain".toMediaTypeOrNull())

        // 口语重考模式提交
        val result = if (mode != 1) {
            // Any mode other than 1, such as 0 or 2, takes this retest endpoint; only exactly 1
            // goes to the train endpoint below.
            RetrofitManager
                .service(apiClazz)
                .uploadEikenSpeakingTestPracticeLog(
                    f = voiceFilePart,
                    res = resourceIdRq,
                    questId = questionIdRq,
                    evaluateResult = evaluatedResultRq,
                    mp3Url = mp3UrlRq,
                    xmlUrl = xmlUrlRq,
                    evaluateHtml = evaluatedHtmlRq,
                    score = scoreRq,
                    percentScore = percentScoreRq,
                    accuracyScore = accuracyScoreRq,
                    fluencyScore = fluencyScoreRq,
                    integrityScore = integrityScoreRq,
                    studyReport = studyReportRq,
                    guid = guidRq,
                    time = recordTimeRq,
                    client = client,
                    choose = chooseRq
                )
        } else { // 口语多练模式提交
            // Uses the same named parts as the branch above, so a field added to one call should
            // also be added to the other.
            RetrofitManager
                .service(apiClazz)
                .uploadEikenSpeakingTrainPracticeLog(
                    f = voiceFilePart,
                    res = resourceIdRq,
                    questId = questionIdRq,
                    evaluateResult = evaluatedResultRq,
                    mp3Url = mp3UrlRq,
                    xmlUrl = xmlUrlRq,
                    evaluateHtml = evaluatedHtmlRq,
                    score = scoreRq,
                    percentScore = percentScoreRq,
                    accuracyScore = accuracyScoreRq,
                    fluencyScore = fluencyScoreRq,
                    integrityScore = integrityScoreRq,
                    studyReport = studyReportRq,
                    guid = guidRq,
                    time = recordTimeRq,
                    client = client,
                    choose = chooseRq
                )
        }
        // This method has no callSafety of its own; the public uploadEikenSpeakingLog supplies
        // that wrapper around it.
        return carryOutResponse(result)
    }

    /**
     * 口语复习提交
     * @param eikenId 卷种id
     * @param frequency 第几次口语复习
     * @param resourceId 资源doc id
     * @param client 客户端
     * @param result 结果
     */
    suspend fun uploadNationalReviewPracticeLog(
        eikenId: Int,
        frequency: Int,
        resourceId: Int,
        client: String,
        result: String
    ) = callSafety {
        // Sends plain values instead of request bodies; frequency goes as review_frequency and
        // resourceId as resId.
        val data = RetrofitManager.service(apiClazz).uploadNationalReviewPracticeLog(
            eikenId = eikenId,
            review_frequency = frequency,
            resId = resourceId,
            client = client,
            result = result
        )
        carryOutResponse(data)
    }

    /**
     * 获取复习做题记录
     * @param eikenId 卷种id
     */
    suspend fun getNationalReviewPracticeLog(
        eikenId: Int
    ) = callSafety {
        // Only the paper id is sent, under the service's eikeId parameter.
        val data = RetrofitManager.service(apiClazz).getNationalReviewPracticeLog(
            eikeId = eikenId
        )
        carryOutResponse(data)
    }

    /**
     * 口语提交练习，按卷种选择提交地址
     * @param resourceId 资源id
     * @param questionId 题目id
     * @param evaluatedResult 口语评估结果（选传）
     * @param mp3Url 口语语音地址（选传）
     * @param xmlUrl 口语xml地址（选传）
     * @param evaluatedHtml 口语评估html
     * @param totalScore 口语评分
     * @param guid uuid字段，用于区分不同的答题记录
     * @param recordTime 录音时间
     * @param mp3File 口语上传的录音文件
     * @param studyReport 口语学习报告
     * @param type 卷种id
     */
    suspend fun uploadPracticeLogByEikenType(
        resourceId: Int, questionId: Int,
        evaluatedResult: String?, mp3Url: String?,
        xmlUrl: String?, evaluatedHtml: String, totalScore: Double,
        guid: String, recordTime: Int,
        mp3File: File?, accuracyScore: Double,
        fluencyScore: Double, integrityScore: Double,
        studyReport: String?,
        type: Int,
    ): KResult<String> {
        // Builds the same parts as requestUploadEikenSpeakingLog except choose. Here the endpoint
        // comes from type instead of a mode flag.
        val voiceFilePart = mp3File?.let {
            MultipartBody.Part.createFormData(
                "sound_file",
                mp3File.name,
                it.asRequestBody("audio/mp3".toMediaTypeOrNull())
            )
        }
        val resourceIdRq = "$resourceId".toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdRq = "$questionId".toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedResultRq =
            if (evaluatedResult == null) null else evaluatedResult.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val mp3UrlRq =
            if (mp3Url == null) null else mp3Url.toRequestBody("text/plain".toMediaTypeOrNull())
        val xmlUrlRq =
            if (xmlUrl == null) null else xmlUrl.toRequestBody("text/plain".toMediaTypeOrNull())
        val evaluatedHtmlRq = evaluatedHtml.toRequestBody("text/plain".toMediaTypeOrNull())
        val scoreRq =
            totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val percentScoreRq =
            totalScore.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val accuracyScoreRq =
            accuracyScore.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val fluencyScoreRq =
            fluencyScore.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val integrityScoreRq =
            integrityScore.toString().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val studyReportRq =
            if (studyReport == null) null else studyReport.toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val guidRq = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val recordTimeRq =
            recordTime.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val client =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        // Type maps to a path. For example, 9 gives v3/common/test/listen/item/submit, and unknown
        // types fall back to the 1stExam submit path.
        val path = getPostPracticeLogPath(type)
        // The parts above are built before callSafety starts; only the service lookup, the request
        // and carryOutResponse run inside it.
        return callSafety {
            val eikenApiService = RetrofitManager.service(apiClazz)
            // Arguments are passed by position, so their order must match the parameter order of
            // uploadEikenCommonSpeakingPracticeLog.
            val result = eikenApiService.uploadEikenCommonSpeakingPracticeLog(
                path,
                voiceFilePart,
                resourceIdRq,
                questionIdRq,
                evaluatedResultRq,
                mp3UrlRq,
                xmlUrlRq,
                evaluatedHtmlRq,
                scoreRq,
                percentScoreRq,
                accuracyScoreRq,
                fluencyScoreRq,
                integrityScoreRq,
                studyReportRq,
                guidRq,
                recordTimeRq,
                client
            )
            carryOutResponse(result)
        }
    }

    /**
     * 无口语的提交练习，按卷种选择提交地址
     * @param resourceId 资源id
     */
    suspend fun uploadNoSpeakingPracticeLogByEikenType(
        resourceId: Int, questionId: Int,
        totalScore: Double, answerResult: String,
        guid: String,
        type: Int,
    ): KResult<String> {
        // Only seven parts are sent here: no audio, evaluation text or sub-scores. answerResult
        // carries the answers as text.
        val resourceIdRq = "$resourceId".toRequestBody("text/plain".toMediaTypeOrNull())
        val questionIdRq = "$questionId".toRequestBody("text/plain".toMediaTypeOrNull())
        val scoreRq = totalScore.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val percentScoreRq =
            totalScore.percentageConverter().toString().toRequestBody("text/plain".toMediaTypeOrNull())
        val guidRq = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val client =
            AppInfoUtils.getClientName(BaseApplication.appContext).toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        val answerResultRq =
            answerResult.toRequestBody("text/plain".toMediaTypeOrNull())
        // Uses the same type mapping as the speaking upload, so a given type submits to one path
        // whether or not speech is included.
        val path = getPostPracticeLogPath(type)
        return callSafety {
            val eikenApiService = RetrofitManager.service(apiClazz)
            // Positional arguments again: path first, then the parts in the order the service
            // method declares them.
            val result = eikenApiService.uploadEikenCommonNoSpeakingPracticeLog(
                path,
                resourceIdRq,
                questionIdRq,
                scoreRq,
                percentScoreRq,
                guidRq,
                client,
                answerResultRq
            )
            carryOutResponse(result)
        }
    }

    /**
     * 无口语的提交练习（普通参数形式），按卷种选择提交地址
     * @param resourceId 资源id
     */
    suspend fun uploadNoSpeakingPracticeLogWithJsonByEikenType(
        resourceId: Int,
        answerResult: String,
        guid: String,
        type: Int,
    ): KResult<String> {
        // Unlike the multipart uploads, this one sends plain values with no score and no question
        // id.
        val path = getPostPracticeLogPath(type)
        // The client name is read once, before the wrapped request starts.
        val client = AppInfoUtils.getClientName(BaseApplication.appContext)
        return callSafety {
            val eikenApiService = RetrofitManager.service(apiClazz)
            // The resolved path fills the service's {path} segment.
            val result = eikenApiService.uploadEikenCommonNoSpeakingPracticeLogWithJson(
                path = path,
                resId = resourceId,
                guid = guid,
                client = client,
                result = answerResult
            )
            carryOutResponse(result)
        }
    }

    /**
     * 获取文社自测成绩
     * @param unitId 单元id
     */
    suspend fun fetchEikenObunshaTestPracticeLog(unitId: Int) = callSafety {
        // The unit id is sent as the service's unit_id query.
        val data = RetrofitManager.service(apiClazz).fetchEikenObunshaTestPracticeLog(
            unitId = unitId
        )
        carryOutResponse(data)
    }

    /**
     * 上传文社自测成绩
     * @param guid
     * @param resourceId 资源doc id
     * @param result
     */
    suspend fun uploadEikenObunshaTestPracticeLog(
        guid: String,
        resourceId: Int,
        result: String
    ): KResult<String> {
        // The self-test upload has its own service method and does not go through
        // getPostPracticeLogPath.
        val guidRq = guid.toRequestBody("text/plain".toMediaTypeOrNull())
        val resultRq =
            result.toRequestBody("text/plain".toMediaTypeOrNull())
        // The resource id is sent as the resource_id part.
        val resourceIdRq =
            resourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())
        // Here the client name is read through getClientName with no context argument, unlike the
        // other uploads.
        val client =
            AppInfoUtils.getClientName().toRequestBody(
                "text/plain".toMediaTypeOrNull()
            )
        // The three-part body is complete before the wrapped call; only the request and
        // carryOutResponse happen inside callSafety.
        return callSafety {
            val eikenApiService = RetrofitManager.service(apiClazz)
            val response = eikenApiService.uploadEikenObunshaTestPracticeLog(
                guid = guidRq,
                client = client,
                res = resourceIdRq,
                result = resultRq
            )
            carryOutResponse(response)
        }
    }

    /**
     * Returns the path that fills the service's path segment for a paper type. Every branch
     * returns a fixed, non-empty path, so no type gives an empty or null path.
     */
    private fun getPostPracticeLogPath(type: Int): String {
        // Type 8 and any value above 12 or below 0 reach the else branch and get the same path as
        // 0 and 1.
        return when (type) {
            0, 1 -> {
                "v3/eiken/suggest/1stExam/unit/res/submit"
            }
            2 -> {
                "v3/eiken/suggest/wordlearn/item/submit"
            }
            3, 9 -> {
                "v3/common/test/listen/item/submit"
            }
            4 -> {
                "v3/eiken/wenli/log/submit"
            }
            5, 6 -> {
                "v3/tokyo-higher/exercise/log/submit"
            }
            7 -> {
                "v3/tokyo-common/log/submit"
            }
            10 -> {
                "v3/college-exam/region/log/submit"
            }
            11 -> {
                "v3/eiken-training/submit-exercise-log"
            }
            12 -> {//文社自测测试
                "v3/eiken-obunsha/submit-exercise-log"
            }
            else -> "v3/eiken/suggest/1stExam/unit/res/submit"
        }
    }
}
