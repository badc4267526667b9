/*
 * Declares the Retrofit suspend endpoints for graded exams and map practice. The reads fetch the
 * student's level, the level list, map resources, exam resources and results. The writes send
 * practice logs, exam logs and the confirmed level. Paths come from the constants in CjURLContant,
 * so each call resolves against the base URL of the Retrofit instance that builds the proxy. Every
 * call returns BaseResponse, and CjCommonRepository unwraps five of the reads. Log uploads come in
 * three shapes per endpoint: multipart with audio, plain form fields, or a single result field.
 * The exam shapes differ from the map shapes only by the extra level_id.
 */
package com.iflytek.component_cefrj.api

import com.iflytek.component_cefrj.normal.CjLevelListData
import com.iflytek.component_cefrj.normal.CjStudentExamResult
import com.iflytek.component_cefrj.normal.CjStudentLevelEntity
import com.iflytek.component_cefrj.ui.exam.CjExamResourceEntity
import com.iflytek.component_cefrj.ui.practice.CjMapCommonPracticeEntity
import com.iflytek.component_cefrj.ui.practice.CjMapEntity
import com.iflytek.library_common.net.BaseResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * These are suspend functions returning a body type, so Retrofit throws HttpException on a non-2xx
 * status, and network failures also surface as exceptions; callers must catch them, as
 * CjCommonRepository does through callSafety. In the multipart uploads, a null RequestBody such as
 * evaluate_result, upload_mp3_url or poorly_words is left out of the request, and a null mp3File
 * drops the audio part. The unnamed mp3File part relies on MultipartBody.Part carrying its own
 * name. ensureCjExamLevel and getCjExamResult read data as Any, so their payload has no fixed
 * type.
 */
interface CjApiService {


    /**
     * 分级考试
     */
    @Multipart
    @POST(CEFRJ_EXAM_LOG)
    suspend fun uploadCjExamPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") totalScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody?,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody,
        @Part("level_id") levelId: RequestBody
    ): BaseResponse<String>



    /**
     * 分级考试
     */
    @FormUrlEncoded
    @POST(CEFRJ_EXAM_LOG)
    suspend fun uploadCjExamNoSpeakingPracticeLog(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: String,
        @Field("answer_result") answerResult: String,
        @Field("level_id") levelId: Int
    ): BaseResponse<String>


    /**
     * 分级考试
     */
    @FormUrlEncoded
    @POST(CEFRJ_EXAM_LOG)
    suspend fun uploadCjExamNoSpeakingPracticeLogWithJson(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("result") answerResult: String,
        @Field("level_id") levelId: Int
    ): BaseResponse<String>



    /**
     * 获取分级考试资源
     */

    @GET(CEFRJ_EXAM_RESOURCE)
    suspend fun getLevelExamResource(
        @Query("level_id") levelId: Int
    ): BaseResponse<CjExamResourceEntity>


    //----------分级考人员分级相关数据
    /**
     * 获取个人己设置的年级
     */

    @GET(CEFR_STUDENT_LEVEL_URL)
    suspend fun getCEFRJStudentLevelData(

    ): BaseResponse<CjStudentLevelEntity>


    /**
     * 设置学生的分级考试等级,水平
     */

    @FormUrlEncoded
    @POST(CEFRJ_ENSURE_LEVEL)
    suspend fun ensureCjExamLevel(
        @Field("level_id") levelId: Int,
        @Field("test_level_id") testLevelId: Int,
        @Field("test_score") score: Double,
        @Field("guid") guid: String
    ): BaseResponse<Any>

    /**
     * 获取分级考试成绩数据,用于显示当前等级考试成绩
     */

    @GET(CEFRJ_EXAM_RESULT)
    suspend fun getCjExamResult(
        @Query("level_id") levelId: Int
    ): BaseResponse<Any>

    /**
     * 获取个人设置年记相关的分级考定义图谱汇总信息
     */

    @GET(CEFR_STUDENT_EXAM_RESULT_URL)
    suspend fun getCEFRJStudentExamResult(
        @Query("level_id") levelId: Int
    ): BaseResponse<CjStudentExamResult>


    /**
     * 获取分级考定义图谱汇总信息
     */

    @GET(CEFR_LEVEL_LIST_URL)
    suspend fun getCEFRJLevelListData(

    ): BaseResponse<List<CjLevelListData>>



    /**
     * 获取CEFR图谱列表
     */

    @GET(CEFR_MAP_LIST_URL)
    suspend fun getCEFRJMapListData(
        @Query("level_id")levelId:Int
    ): BaseResponse<CjMapEntity>

    /**
     * 上传带口语见图普通练习
     */
    @Multipart
    @POST(CEFR_PRACTICE_LOG_URL)
    suspend fun uploadCjMapPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") totalScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody?,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * Map-practice counterpart of uploadCjExamNoSpeakingPracticeLog, with the same form fields
     * minus level_id. It posts to the same training-log path as the multipart and result-field
     * variants, so only the set of fields sent distinguishes the requests. resource_id and
     * question_id go as Ints and total_score and answer_result as Strings, each form-encoded as
     * text. No audio or sub-scores are sent, whereas uploadCjMapPracticeLog carries the overall
     * score under the key score rather than total_score.
     */
    @FormUrlEncoded
    @POST(CEFR_PRACTICE_LOG_URL)
    suspend fun uploadCjMapNoSpeakingPracticeLog(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: String,
        @Field("answer_result") answerResult: String
    ): BaseResponse<String>


    /**
     * 上传图谱练习日志
     */
    @FormUrlEncoded
    @POST(CEFR_PRACTICE_LOG_URL)
    suspend fun uploadCjMapNoSpeakingPracticeLogWithJson(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("result") answerResult: String
    ): BaseResponse<String>


    /**
     *  获取图谱内容对应的用户练习日志
     */
    @GET(CEFR_RESOURCE_TRAINING_INFO)
    suspend fun getMapCommonPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse< CjMapCommonPracticeEntity>
}
