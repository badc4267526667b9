/*
 * Declares the Retrofit contract for this exam module's HTTP calls; every method suspends and
 * returns its payload wrapped in BaseResponse. GET methods fetch lists, tabs and practice logs,
 * with ids sent as query parameters. Submissions come in three shapes, often pointed at one shared
 * URL: multipart with an optional recording part plus score fields, multipart choice answers
 * carrying answer_result, and form-encoded WithJson calls that send one result string. Retrofit
 * leaves null RequestBody parts out of the request. The {path} methods post to an endpoint the
 * caller supplies, inserted unescaped because encoded = true.
 */
package com.iflytek.component_eiken.normal.api

import com.iflytek.component_eiken.normal.common.KawaiLevelData
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewPracticeEntity
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewResourceEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenInerviewInsApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingCategoryApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingInterviewPracticeLogEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingLevelResApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingNextSection
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingResPackInfoApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingTabApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingTestLogApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingTrainLogApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingResourceEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenTrainingTabEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResList
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeResourceList
import com.iflytek.component_eiken.normal.home.tokyo.TokyoPracticeTestLogEntity
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTabList
import com.iflytek.component_eiken.normal.home.tokyo.TokyoTrainingResList
import com.iflytek.component_eiken.normal.subject.EikenRWLPracticeLogApiEntity
import com.iflytek.library_common.net.BaseResponse

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 英检相关接口
 */
interface EikenApiService {

    /**
     * 英检首页数据获取
     */
    @GET("v3/eiken/suggest/new/index")
    suspend fun fetchHomeList(): BaseResponse<EikenHomeListApiEntity>

    /**
     * 英检一次考试列表数据获取
     */
    @GET("v3/eiken/suggest/1stExam/index")
    suspend fun fetchRWLList(): BaseResponse<EikenRWLListApiEntity>

    /**
     * 英检文理听力列表数据获取
     */
    @GET("v3/eiken/wenli/index")
    suspend fun fetchWenLiList(): BaseResponse<EikenRWLListApiEntity>

    /**
     * 英检背单词列表数据获取
     */
    @GET("v3/eiken/suggest/wordlearn/index")
    suspend fun fetchWordStudyList(): BaseResponse<EikenRWLListApiEntity>

    /**
     * 东京大列表数据获取
     */
    @GET("v3/tokyo-common/index")
    suspend fun fetchTokyoListening(): BaseResponse<EikenRWLListApiEntity>

    /**
     * 东京大-列表数据获取
     */
    @GET("v3/tokyo-higher/index")
    suspend fun fetchTokyoTabData(): BaseResponse<TokyoTabList>

    /**
     * 东京大口语列表数据获取
     */
    @GET("v3/tokyo-higher/training/resource-list")
    suspend fun fetchTokyoTrainingResourceList(@Query("unit_id") unitId: Int): BaseResponse<TokyoPracticeResourceList>

    /**
     * 东京大-口语-口语单元列表数据获取
     */
    @GET("v3/tokyo-higher/training/unit-list")
    suspend fun fetchTokyoTrainingUnitList(@Query("dir_id") dirId: Int): BaseResponse<TokyoTrainingResList>

    /**
     * 东京大-口语-听力口语列表数据获取
     */
    @GET("v3/tokyo-higher/practice-resource/list")
    suspend fun fetchTokyoPracticeResList(@Query("dir_id") dirId: Int): BaseResponse<TokyoPracticeResourceList>

    /**
     * 东京大-口语-练习单元列表数据获取
     */
    @GET("v3/tokyo-higher/testing/unit-list")
    suspend fun fetchTokyoPracticeUnitList(@Query("dir_id") dirId: Int): BaseResponse<TokyoPracticeResList>

    /**
     * 东京大-口语-口语资源列表数据获取
     */
    @GET("v3/tokyo-higher/testing/resource-list")
    suspend fun fetchTokyoPracticeResourceList(@Query("unit_id") unitId: Int): BaseResponse<TokyoPracticeResourceList>

    /**
     * 东京大-口语-听力模拟考试日志获取
     */
    @GET("v3/tokyo-higher/testing/logs")
    suspend fun fetchTokyoPracticeTestLog(@Query("dir_id") unitId: Int): BaseResponse<TokyoPracticeTestLogEntity>

    /**
     * 全国合同建议首页
     */
    @GET("v3/college-exam/region/index")
    suspend fun fetchNationalList(): BaseResponse<EikenRWLListApiEntity>

    /**
     * 获取存储的地区列表
     */
    @GET("v3/college-exam/region/list")
    suspend fun fetchNationalRegionList(): BaseResponse<NationalRegionList>

    /**
     * 上传选中的地区
     */
    @FormUrlEncoded
    @POST("v3/college-exam/region/submit")
    suspend fun uploadNationalCheckedRegion(@Field("region_id") id: Int): BaseResponse<RegionCheckedResponse>

    /**
     * 获取口语tab列表名称
     */
    @GET("v3/eiken/resource-levels")
    suspend fun fetchEikenSpeakingTabName(): BaseResponse<EikenSpeakingTabApiEntity>

    /**
     * 获取口语级别资源列表
     */
    @GET("v3/eiken/resource-page-rows")
    suspend fun fetchEikenLevelRes(
        @Query("level_id") levelId: Int,
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 10
    ): BaseResponse<EikenSpeakingLevelResApiEntity>

    /**
     * 获取口语模拟考试log
     */
    @GET("v3/eiken/last-examination-log")
    suspend fun fetchEikenSpeakingTestLog(@Query("resource_id") resId: Int): BaseResponse<EikenSpeakingTestLogApiEntity>

    /**
     * 获取口语练习资源包 info
     */
    @GET("v3/eiken/resource-info")
    suspend fun fetchEikenResPackInfo(@Query("resource_id") resId: Int): BaseResponse<EikenSpeakingResPackInfoApiEntity>

    /**
     * 获取口语练习 log
     */
    @GET("v3/eiken/last-training-log")
    suspend fun fetchEikenCategoryLog(@Query("resource_id") resId: Int): BaseResponse<EikenSpeakingCategoryApiEntity>

    /**
     * 口语面试 资源信息
     */
    @GET("v3/eiken/suggest/guid/resource")
    suspend fun fetchEikenInterviewInsLog(@Query("level_id") levelId: Int): BaseResponse<EikenInerviewInsApiEntity>

    /**
     * 口语面试 练习log
     */
    @GET("v3/eiken/suggest/guid/logs")
    suspend fun fetchEikenInterviewPracticeLog(@Query("level_id") levelId: Int, @Query("guid") guid: String): BaseResponse<EikenSpeakingInterviewPracticeLogEntity>

    /**
     * 口语练习log
     */
    @GET("v3/eiken/training-question-log")
    suspend fun fetchEikenSpeakingTrainLog(@Query("resource_id") resId: Int, @Query("question_id") questId: Int): BaseResponse<EikenSpeakingTrainLogApiEntity>

    /**
     * 获取口语练习下一条数据
     */
    @GET("v3/eiken/training/next")
    suspend fun fetchSpeakingNextSection(@Query("resource_id") resId: Int, @Query("question_id") questId: Int): BaseResponse<EikenSpeakingNextSection>

    /**
     * 上传英检口语考试题目提交日志
     */
    @Multipart
    @POST("v3/eiken/examination-log")
    suspend fun uploadEikenSpeakingTestPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
        @Part("choose") choose: RequestBody
    ): BaseResponse<String>

    /**
     * 上传英检口语训练题目提交日志
     */
    @Multipart
    @POST("v3/eiken/training-log")
    suspend fun uploadEikenSpeakingTrainPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
        @Part("choose") choose: RequestBody
    ): BaseResponse<String>

    /**
     * 题目单选题目数据提交
     */
    @Multipart
    @POST("v3/common/test/listen/item/submit")
    suspend fun uploadCTNoSpeakingPracticeLog(
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody,
    ): BaseResponse<String>

    /**
     * 题目单选题目数据提交(不用上传语音)
     */
    @FormUrlEncoded
    @POST("v3/common/test/listen/item/submit")
    suspend fun uploadCTNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String
    ): BaseResponse<String>

    /**
     * 题目含有口语的提交
     */
    @Multipart
    @POST("v3/common/test/listen/item/submit")
    suspend fun uploadCTSpeakingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
    ): BaseResponse<String>

    /**
     * 获取听力测试log
     */
    @GET("v3/common/test/listen/res/logs")
    suspend fun fetchCommonTestPracticeLog(@Query("res_id") resId: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 获取听力测试列表
     */
    @GET("v3/common/test/listen/index")
    suspend fun fetchCommonStudyList(): BaseResponse<EikenRWLListApiEntity>

    /**
     * 获取全国合同api的log
     */
    @GET("v3/college-exam/region/logs")
    suspend fun fetchNationalPracticeLog(@Query("res_id") resId: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 全国合同试卷接口的log提交,不用上传語音文件
     */
    @Multipart
    @POST("v3/college-exam/region/log/submit")
    suspend fun uploadNationalNoSpeakingPracticeLog(
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>

    /**
     * 全国合同试卷接口的log提交,不用上传語音文件
     */
    @FormUrlEncoded
    @POST("v3/college-exam/region/log/submit")
    suspend fun uploadNationalNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String,
        @Field("is_skipped") is_skipped: Int = 0
    ): BaseResponse<String>


    /**
     * 全国合同试卷接口的log提交,需要語音文件
     */
    @Multipart
    @POST("v3/college-exam/region/log/submit")
    suspend fun uploadNationalSpeakingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>


    /**
     * 获取全国合同的真题重刷
     */
    @GET("v3/college-exam/review/index")
    suspend fun getNationalReviewResourceData(@Query("eiken_id") eikeId: Int): BaseResponse<EikenReviewResourceEntity>

    /**
     * 获取全国考试的记录列表
     */
    @GET("v3/college-exam/review/logs")
    suspend fun getNationalReviewPracticeLog(@Query("eiken_id") eikeId: Int): BaseResponse<EikenReviewPracticeEntity>

    /**
     * 提交全国考试的练习log
     */
    @FormUrlEncoded
    @POST("v3/college-exam/review/log/submit")
    suspend fun uploadNationalReviewPracticeLog(
        @Field("eiken_id") eikenId: Int,
        @Field("review_frequency") review_frequency: Int,
        @Field("resource_id") resId: Int,
        @Field("client") client: String,
        @Field("result") result: String,
    ): BaseResponse<Any>

    /**
     * 获取第一次考试的真题重刷
     */
    @GET("v3/eiken/suggest/1stExam/review/anchor/logs")
    suspend fun getEikenReviewResourceData(@Query("eiken_id") eikeId: Int): BaseResponse<EikenReviewResourceEntity>

    /**
     * 获取第一次考试的记录列表
     */
    @GET("v3/eiken/suggest/1stExam/review/result/logs")
    suspend fun getEikenReviewPracticeLog(@Query("eiken_id") eikeId: Int): BaseResponse<EikenReviewPracticeEntity>

    /**
     * 获取准需一级的练习记录
     */
    @GET("v3/eiken/suggest/1stExam/res/logs")
    suspend fun fetchRWLPracticeLog(
        @Query("res_id") res: Int
    ): BaseResponse<EikenRWLPracticeLogApiEntity>


    /**
     * 获取准需一级的文章听力的练习记录
     */
    @GET("v3/eiken/suggest/1stExam/res/logs")
    suspend fun fetchRWLPassagePracticeLog(
        @Query("res_id") res: Int
    ): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 获取准需一级的句子阅读的练习记录
     */
    @GET("v3/eiken/suggest/1stExam/res/logs")
    suspend fun fetchRWLSentenceReadingPracticeLog(
        @Query("res_id") res: Int
    ): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 获取准需一级的句子跟读的练习记录
     */
    @GET("v3/eiken/suggest/1stExam/res/logs")
    suspend fun fetchRWLShadowFollowPracticeLog(
        @Query("res_id") res: Int
    ): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 获取准需一级的听读句子的练习记录
     */
    @GET("v3/eiken/suggest/1stExam/res/logs")
    suspend fun fetchRWLListeningPracticeLog(
        @Query("res_id") res: Int
    ): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 准需一级回顾log提交
     */
    @FormUrlEncoded
    @POST("v3/eiken/suggest/1stExam/review/submit")
    suspend fun uploadEikenReviewDataWithSmallSubject(
        @Field("eiken_id") eikenId: Int,
        @Field("review_frequency") review_frequency: Int,
        @Field("resource_id") resourceId: Int,
        @Field("client") client: String,
        @Field("result") result: String
    ): BaseResponse<Any>

    /**
     * 准需一级回顾log提交
     */
    @FormUrlEncoded
    @POST("v3/eiken/suggest/1stExam/review/submit")
    suspend fun uploadEikenReviewPracticeData(
        @Field("eiken_id") eikenId: Int,
        @Field("review_frequency") review_frequency: Int,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: Double,
        @Field("percent_score") percentScore: Int,
        @Field("client") client: String,
        @Field("answer_result") result: String
    ): BaseResponse<Any>


    /**
     * 上传口语面试log
     */
    @Multipart
    @POST("v3/eiken/suggest/guid/item/submit")
    suspend fun uploadSpeakingInterviewPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("level_id") levelId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * 文理听力log提交包括口语跟读
     */
    @Multipart
    @POST("v3/eiken/wenli/log/submit")
    suspend fun uploadWenliSpeakingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * 文理听力log提交不包括口语跟读
     */
    @Multipart
    @POST("v3/eiken/wenli/log/submit")
    suspend fun uploadWenliNoSpeakingPracticeLog(
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody
    ): BaseResponse<String>

    /**
     * 文理听力log提交不包括口语跟读
     */
    @FormUrlEncoded
    @POST("v3/eiken/wenli/log/submit")
    suspend fun uploadWenliNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String,
    ): BaseResponse<String>

    /**
     * 文理听力获取练习记录
     */
    @GET("v3/eiken/wenli/exercise/logs")
    suspend fun fetchWenliPracticeLog(@Query("res_id") res: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 英检一刷的地图model
     */
    @GET("v3/eiken/suggest/word/index")
    suspend fun fetchWordMapResourceInfo(@Query("level_id") levelId: Int): BaseResponse<List<EikenWordMapResourceApiEntity>>

    /**
     * 获取地图题库试题练习记录
     */
    @GET("v3/eiken/suggest/word/res/logs")
    suspend fun getEikenMapPracticeLog(@Query("res_id") res: Int): BaseResponse<EikenMapPracticeEntity>

    /**
     * 地图提交练习
     */
    @FormUrlEncoded
    @POST("v3/eiken/suggest/word/res/submit")
    suspend fun uploadEikenMapNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String
    ): BaseResponse<String>

    /**
     * 地图提交练习
     */
    @FormUrlEncoded
    @POST("v3/eiken/suggest/word/res/submit")
    suspend fun uploadEikenMapNoSpeakingPracticeLog(
        @Field("resource_id") resId: Int,
        @Field("question_id") questId: Int,
        @Field("total_score") score: String,
        @Field("percent_score") percent: String,
        @Field("client") client: String,
        @Field("guid") guid: String,
        @Field("answer_result") result: String,
    ): BaseResponse<String>

    /**
     * 地图题库口语提交
     */
    @Multipart
    @POST("v3/eiken/suggest/word/res/submit")
    suspend fun uploadEikenMapSpeakingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
    ): BaseResponse<String>

    /**
     * 获取所有地图考级
     */
    @GET("v3/eiken/suggest/word/level-list")
    suspend fun getKawaiLevelListData(): BaseResponse<List<KawaiLevelData>>

    /**
     * 英检背单词练习记录获取
     */
    @GET("v3/eiken/suggest/wordlearn/res/logs")
    suspend fun fetchWordStudyPracticeLog(@Query("res_id") resId: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 英检背单词练习提交
     */
    @Multipart
    @POST("v3/eiken/suggest/wordlearn/item/submit")
    suspend fun uploadWordStudySpeakingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
    ): BaseResponse<String>

    /**
     * 英检背单词单选题目数据提交
     */
    @Multipart
    @POST("v3/eiken/suggest/wordlearn/item/submit")
    suspend fun uploadWordStudyNoSpeakingPracticeLog(
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody,
    ): BaseResponse<String>

    /**
     * 英检背单词单选题目数据提交
     */
    @FormUrlEncoded
    @POST("v3/eiken/suggest/wordlearn/item/submit")
    suspend fun uploadWordStudyNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String
    ): BaseResponse<String>

    //----------------------------------------------------------------
    // 日本-东京大学专用上传
    //----------------------------------------------------------------
    /**
     * 日本-东京大项目口语提交
     */
    @Multipart
    @POST("v3/tokyo-higher/exercise/log/submit")
    suspend fun uploadTokyoSpeakingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>

    /**
     * 日本-东京大项目选择题提交不包含口语练习
     */
    @Multipart
    @POST("v3/tokyo-higher/exercise/log/submit")
    suspend fun uploadTokyoNoSpeakingPracticeLog(
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>

    /**
     * 日本-东京大项目选择题提交不包含口语练习
     */
    @FormUrlEncoded
    @POST("v3/tokyo-higher/exercise/log/submit")
    suspend fun uploadTokyoNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String,
        @Field("is_skipped") is_skipped: Int = 0,
    ): BaseResponse<String>

    //----------------------------------------------------------------
    // 日本-东京大学听力专用上传
    //----------------------------------------------------------------
    /**
     * 日本-东京大（口语-听力）项目口语提交
     */
    @Multipart
    @POST("v3/tokyo-common/log/submit")
    suspend fun uploadTokyoListeningSpeakingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>

    /**
     * 日本-东京大项目选择题提交不包含口语练习
     */
    @Multipart
    @POST("v3/tokyo-common/log/submit")
    suspend fun uploadTokyoListeningNoSpeakingPracticeLog(
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>

    /**
     * 日本-东京大（听力-听力）项目选择题提交不包含口语练习
     */
    @FormUrlEncoded
    @POST("v3/tokyo-common/log/submit")
    suspend fun uploadTokyoListeningNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String,
        @Field("is_skipped") is_skipped: Int = 0
    ): BaseResponse<String>


    /**
     * 获取日本合同api的log
     */
    @GET("v3/tokyo-common/exercise/logs")
    suspend fun fetchTokyoListeningPracticeLog(@Query("resource_id") resId: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 获取日本-东京大的练习记录
     */
    @GET("v3/tokyo-higher/training/logs")
    suspend fun fetchTokyoTrainingLog(@Query("resource_id") res: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    // ----------------------------------------------------------------
    // 日本-东京大专用END
    // ----------------------------------------------------------------

    // ----------------------------------------------------------------
    // 英检培训类型
    // ----------------------------------------------------------------
    @GET("v3/eiken-obunsha/get-class-list")
    suspend fun fetchObunshaList(): BaseResponse<EikenCommonTabApiEntity>

    /**
     * Sends class_id as a query parameter and parses the reply into TokyoTrainingResList, the same
     * type fetchTokyoTrainingUnitList uses, so any change to that type's fields affects the
     * parsing of both calls.
     */
    @GET("v3/eiken-obunsha/get-unit-list")
    suspend fun fetchObunshaUnitList(@Query("class_id") class_id: Int): BaseResponse<TokyoTrainingResList>

    /**
     * 获取英检的练习记录
     */
    @GET("v3/eiken-obunsha/get-exercise-logs")
    suspend fun fetchEikenObunshaPracticeLog(@Query("resource_id") res: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    /**
     * 英检培训提交零散题目
     */
    @Multipart
    @POST("v3/eiken-training/submit-exercise-log")
    suspend fun uploadEikenTrainingPracticeLog(
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>

    /**
     * 英检培训选择题提交不包含口语练习
     */
    @Multipart
    @POST("v3/eiken-training/submit-exercise-log")
    suspend fun uploadEikenTrainingNoSpeakingPracticeLog(
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody,
        @Part("is_skipped") is_skipped: RequestBody = "".toRequestBody("text/plain".toMediaType())
    ): BaseResponse<String>

    /**
     * 英检培训选择题提交不包含口语练习
     */
    @FormUrlEncoded
    @POST("v3/eiken-training/submit-exercise-log")
    suspend fun uploadEikenTrainingNoSpeakingPracticeLogWithJson(
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String,
        @Field("is_skipped") is_skipped: Int = 0
    ): BaseResponse<String>

    /**
     * 英检培训获取资源列表
     */
    @GET("v3/eiken-training/get-resource-list")
    suspend fun fetchEikenTrainingResList(@Query("class_id") class_id: Int): BaseResponse<EikenTrainingResourceEntity>

    /**
     * 英检培训获取tab名字
     */
    @GET("v3/eiken-training/get-class-list")
    suspend fun fetchEikenTrainingTabData(): BaseResponse<EikenTrainingTabEntity>
    /**
     * 获取英检培训的练习记录
     */
    @GET("v3/eiken-training/get-exercise-logs")
    suspend fun fetchEikenTrainingPracticeLog(@Query("resource_id") res: Int): BaseResponse<EikenRWLPracticeLogApiEntity>

    // ----------------------------------------------------------------
    // 日本-WEB专用START
    // ----------------------------------------------------------------

    /**
     * 日本WEB练习一次性提交
     */
    @Multipart
    @POST("v3/eiken-obunsha/submit-testing-result")
    suspend fun uploadEikenObunshaTestPracticeLog(
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("resource_id") res: RequestBody,
        @Part("result") result: RequestBody
    ): BaseResponse<String>

    /**
     * 获取英检的模拟考试的练习记录
     */
    @GET("v3/eiken-obunsha/get-testing-result")
    suspend fun fetchEikenObunshaTestPracticeLog(@Query("unit_id") unitId: Int): BaseResponse<EikenObunshaTestPracticeLog>

    // ----------------------------------------------------------------
    // 日本-WEB专用END
    // ----------------------------------------------------------------

    /**
     * 按指定路径提交口语练习log
     */
    @Multipart
    @POST("{path}")
    suspend fun uploadEikenCommonSpeakingPracticeLog(
        @Path("path", encoded = true) path: String,
        @Part f: MultipartBody.Part?,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("evaluate_result") evaluateResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") time: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * 按指定路径提交选择题练习log
     */
    @Multipart
    @POST("{path}")
    suspend fun uploadEikenCommonNoSpeakingPracticeLog(
        @Path("path", encoded = true) path: String,
        @Part("resource_id") res: RequestBody,
        @Part("question_id") questId: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("answer_result") result: RequestBody
    ): BaseResponse<String>

    /**
     * 按指定路径提交选择题练习log
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun uploadEikenCommonNoSpeakingPracticeLogWithJson(
        @Path("path", encoded = true) path: String,
        @Field("resource_id") resId: Int,
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("result") result: String,
    ): BaseResponse<String>
}
