/*
 * Declares the skill-up feature's HTTP calls as a Retrofit service: practice and exercise logs,
 * phonogram and word-study plans, arena matches, writing review, study reports, rankings,
 * dictionary and free-reading resources. Retrofit turns each annotated method into a request. It
 * places arguments in the query string, a form body or multipart parts, then parses the response
 * into the declared entity, usually wrapped in BaseResponse. Most methods suspend; the rest return
 * RxJava Observables. The interface keeps no state, so calls are independent. The only values read
 * at call time are default arguments, such as the device kind, the app version code and the stored
 * client name.
 */
package com.iflytek.component_skillup.api

import com.iflytek.component_skillup.entity.FreeReadingPracticeLogEntity
import com.iflytek.component_skillup.entity.FreeReadingResourceApiEntity
import com.iflytek.component_skillup.entity.FreeReadingResourceInfo
import com.iflytek.component_skillup.entity.FreeReadingResourceList
import com.iflytek.component_skillup.entity.FreeReadingToneTypeListEntity
import com.iflytek.component_skillup.skillup.SuCommonPracticeLogApiEntity
import com.iflytek.component_skillup.skillup.cloze.SuClozePracticrLogEntity
import com.iflytek.component_skillup.skillup.dialog.SuDialogPracticeLogEntity
import com.iflytek.component_skillup.skillup.dictionary.DictionaryIntroduceResponse
import com.iflytek.component_skillup.skillup.dictionary.SuSearchLog
import com.iflytek.component_skillup.skillup.dictionary.SuWordSearchResultApiEntity
import com.iflytek.component_skillup.skillup.grammar.SuGrammarSelectPracticeEntity
import com.iflytek.component_skillup.skillup.listening.SuListeningPracticeEntity
import com.iflytek.component_skillup.skillup.narration.SuNarrationPracticeLogEntity
import com.iflytek.component_skillup.skillup.passage.SuPassagePracticeLogEntity
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPracticeApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.ArenaResultEntity
import com.iflytek.component_skillup.skillup.pk.entity.ArenaUserLevelEntity
import com.iflytek.component_skillup.skillup.pk.entity.HandWritingRecognitionEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKCerfJLevelListEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKEmendQuestionPaperEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKEmendResultEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKMatchingData
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeExplainEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeIntroductionEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeListEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKUserLevelInfoEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteMatchingApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.PKWriteResultApiEntity
import com.iflytek.component_skillup.skillup.pk.entity.TrackPointApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSentenceApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectSingleWordApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuCollectWordApiEntity
import com.iflytek.component_skillup.skillup.practicebook.SuPoorlyWordsApiEntity
import com.iflytek.component_skillup.skillup.practicebook.TTSAuthUrlEntity
import com.iflytek.component_skillup.skillup.questionanswer.SuQuestionAnswerPracticeEntity
import com.iflytek.component_skillup.skillup.quickanswer.SuQuickAnswerPracticeLogEntity
import com.iflytek.component_skillup.skillup.ranking.RankingNationalAllApiEntity
import com.iflytek.component_skillup.skillup.ranking.RankingNationalMineApiEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingExeCountEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingExeScoreEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingPointEntity
import com.iflytek.component_skillup.skillup.ranking.SuRankingRecordingTimeEntity
import com.iflytek.component_skillup.skillup.reading_comprehension.SuReadingComprehensionPracticeEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportExeDailyEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportExeHwDetailData
import com.iflytek.component_skillup.skillup.studyreport.StudyReportHwDetailEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportMonthEntity
import com.iflytek.component_skillup.skillup.studyreport.StudyReportUserEntityV2
import com.iflytek.component_skillup.skillup.wordstudy.CommonResInfoApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.HwPreviewDetailApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyAddPlanParamsEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyLearnedWordsEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyMeanSelectData
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyPlanApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyPlanDetailEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyTaskApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyTodayWordsEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyEmendApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyEmendCountEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyNewPlanResultApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanBookApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanBookUnitApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDayListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDetailEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanHomeworkApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanLevelApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanPreviewApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanTypeApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanWordListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPracticeConfigApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyTestResourceEntity
import com.iflytek.component_skillup.skillup.writing.PicRecognizeData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.FreeWritingHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.TopicWritingResourceHistoryData
import com.iflytek.component_skillup.skillup.writing.freewritinghistory.WritingLogData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingEngineResultData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingRecognizeData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingHomeworkTCEData
import com.iflytek.component_skillup.skillup.writing.freewritingresult.TopicWritingTCEData
import com.iflytek.component_skillup.skillup.writing.freewritingtype.FreeWritingTypeData
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingAnalysisFeedbackEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingEnglishLevelListEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingHistoryListEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingLastResultEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingOCRUsageEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingRecognizeResult
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingResourceDetail
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingResourceListEntity
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingReviewResult
import com.iflytek.library_base.isPad
import com.iflytek.library_business.entity.CommonAudioPracticeLog
import com.iflytek.library_business.entity.CommonIatApiEntity
import com.iflytek.library_business.entity.CommonSelectPracticeLog
import com.iflytek.library_business.entity.HomeFuncAuthorizeData
import com.iflytek.library_business.entity.HomeUnclaimedMissionNumData
import com.iflytek.library_business.entity.HomeUnreadMsgNumData
import com.iflytek.library_business.entity.IatFilterEntity
import com.iflytek.library_business.entity.RecognizedTextApiEntity
import com.iflytek.library_business.entity.UserCardStudentInfoEntity
import com.iflytek.library_business.entity.WordBattleInviteInfo
import com.iflytek.library_business.entity.WordSearchType
import com.iflytek.library_business.entity.WordStudyUnfinishedData
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.AppInfoUtils

import io.reactivex.Observable

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit.create builds the implementation as a dynamic proxy, so every method here needs an HTTP
 * verb annotation and only Retrofit parameter annotations. Suspend methods return the decoded body
 * directly and throw retrofit2.HttpException on a non-2xx status. Observable methods send nothing
 * until subscribed and report failures through onError. Relative paths resolve against the base
 * URL of the Retrofit instance; a path that starts with a scheme and host replaces that base.
 */
interface SuApiService {

    /**
     * Paths in this interface mix the skill-up and skillup spellings, and later study-word with
     * word-study. Each string must match its server route exactly, so routes that look alike are
     * not interchangeable.
     */
    @GET("v3/skill-up/get-module-list")
    suspend fun fetchSkillUpTypeList(): BaseResponse<SkillUpTypeListEntity>

    /**
     * The id goes out as an integer query parameter; for example, id = 3 requests
     * v3/skillup/get-resource-list?type_id=3.
     */
    @GET("v3/skillup/get-resource-list")
    suspend fun fetchSkillUpResList(
        @Query("type_id") id: Int
    ): BaseResponse<SkillUpResListEntity>

    /**
     * The caller evaluates this default each time the argument is omitted. When isPad() returns
     * true, client_type=1 is sent; otherwise client_type=2. Passing an explicit value bypasses the
     * device check.
     */
    @GET("v3/homepage/banner-list")
    suspend fun fetchHomeBanner(
        @Query("client_type") clientType: String = if (isPad()) "1" else "2"
    ): BaseResponse<List<HomeBannerData>>

    @GET("v3/skillup/function-list")
    suspend fun fetchFuncAuthorizeList(): BaseResponse<HomeFuncAuthorizeData>

    @GET("v3/integral/total-unclaimed-mission")
    suspend fun fetchTotalUnclaimedMission(): BaseResponse<HomeUnclaimedMissionNumData>

    @GET("v3/homework-for-student/new-notice-total")
    suspend fun fetchUnreadMsgNum(): BaseResponse<HomeUnreadMsgNumData>

    /**
     * Ten methods use this get-practice-info route with the same single resource_id query. They
     * differ only in the entity the body is parsed into, so the caller must pick the variant whose
     * entity fits the resource. A mismatched type leaves fields unset or fails to parse.
     */
    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuNarrationPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuNarrationPracticeLogEntity>

    /**
     * Listening variant of the shared read. Its upload counterpart below posts to
     * post-longtext-listen-log rather than the generic post-practice-info route.
     */
    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuListeningPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuListeningPracticeEntity>

    /**
     * All four fields are non-null, so each is always sent. The result field carries the whole
     * string the caller built, and form encoding percent-escapes its reserved characters.
     */
    @FormUrlEncoded
    @POST("v3/skillup/post-longtext-listen-log")
    suspend fun uploadListeningPracticeLog(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("result") result: String,
        @Field("client") client: String
    ): BaseResponse<String>

    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuQuickAnsPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuQuickAnswerPracticeLogEntity>

    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuPassagePracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuPassagePracticeLogEntity>

    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuQuestionAnswerPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuQuestionAnswerPracticeEntity>

    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuDialogPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuDialogPracticeLogEntity>

    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuClozePracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuClozePracticrLogEntity>

    /**
     * get-exercise-logs is read into two shapes: CommonSelectPracticeLog here and
     * CommonAudioPracticeLog in the next method. The caller chooses by the shape it expects from
     * the resource.
     */
    @GET("v3/skill-up/get-exercise-logs")
    suspend fun getCommonSelectExerciseLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<CommonSelectPracticeLog>

    @GET("v3/skill-up/get-exercise-logs")
    suspend fun getCommonAudioExerciseLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<CommonAudioPracticeLog>

    /**
     * Only client is non-null. Every other part, including the mp3 file, is left out of the
     * multipart body when null, so callers fill just the parts their practice needs. Scores travel
     * as RequestBody text, so whoever builds each body fixes its number format.
     */
    @Multipart
    @POST("v3/skill-up/post-exercise-log")
    suspend fun uploadCommonExerciseLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("client") client: RequestBody,
        @Part("guid") guid: RequestBody?,
        @Part("resource_id") resourceId: RequestBody?,
        @Part("question_id") questionId: RequestBody?,
        @Part("type") practiceType: RequestBody?,
        @Part("answer_result") answerResult: RequestBody?,
        @Part("result") result: RequestBody?,
        @Part("study_report") studyReport: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody?,
        @Part("record_duration") recordDuration: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("accuracy_score") accuracyScore: RequestBody?,
        @Part("fluency_score") fluencyScore: RequestBody?,
        @Part("integrity_score") integrityScore: RequestBody?,
        @Part("total_score") totalScore: RequestBody?,
        @Part("percent_score") percentScore: RequestBody?
    ): BaseResponse<String>

    /**
     * The request is sent only on subscription, and subscribing again sends it again. All five
     * form fields are required, and resource_id is written as its decimal text.
     */
    @POST("v3/skill-up/submit-writing-tce-log")
    @FormUrlEncoded
    fun uploadWritingTCELog(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("engine_pic") enginePic: String,
        @Field("content") content: String
    ): Observable<BaseResponse<Any>>

    /**
     * The file part takes its name and filename from the MultipartBody.Part the caller builds. The
     * four named parts get the Content-Disposition names guid, client, resource_id and
     * picture_dpi.
     */
    @Multipart
    @POST("v3/skill-up/submit-writing-itr-log")
    fun uploadWritingItrLog(
        @Part filePart: MultipartBody.Part,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("resource_id") resourceId: RequestBody,
        @Part("picture_dpi") picture_dpi: RequestBody
    ): Observable<BaseResponse<Any>>

    @GET
    fun getWritingLog(
        @Url url: String,
        @Query("id") id: Int
    ): Observable<BaseResponse<WritingLogData>>

    /**
     * Takes no parameters; the empty parentheses only begin a multi-line declaration.
     */
    @GET("v3/skill-up/writing-type-list")
    fun getSkillupWritingTypeList(
    ): Observable<BaseResponse<FreeWritingTypeData>>

    /**
     * Paging here is named page_index and page_cap, unlike the page and limit pair used by most
     * later list calls. Both values are always sent.
     */
    @GET("v3/skill-up/get-free-writing-logs")
    fun getFreeWritingLogs(
        @Query("page_index") currentPage: Int,
        @Query("page_cap") pageCap: Int
    ): Observable<BaseResponse<FreeWritingHistoryData>>

    /**
     * The body at this caller-supplied URL is parsed straight into PicRecognizeData with no
     * BaseResponse envelope, so none of the envelope's wrapping applies.
     */
    @GET
    fun getPicRecognizeJson(
        @Url url: String
    ): Observable<PicRecognizeData>

    /**
     * Follows the same pattern as getPicRecognizeJson: a caller-supplied URL whose body decodes
     * directly into FreeWritingEngineResultData.
     */
    @GET
    fun getFreeWritingEngineResultData(
        @Url url: String
    ): Observable<FreeWritingEngineResultData>

    /**
     * 获取引擎批改照片
     */
    @GET("v3/skill-up/get-writing-info/free/itr")
    fun getFreeWritingPicRecognizeInfo(): Observable<BaseResponse<FreeWritingRecognizeData>>

    /**
     * 点评自由写作
     */
    @GET("v3/skill-up/get-writing-info/free/tce")
    fun getFreeWritingTECInfo(): Observable<BaseResponse<TopicWritingTCEData>>

    /**
     * 获取主题对应图片的批改结果
     */
    @GET("v3/skill-up/get-writing-info/topic/itr")
    fun getTopicWritingPicRecognizeInfo(@Query("resource_id") resourceId: Int): Observable<BaseResponse<FreeWritingRecognizeData>>

    /**
     * 点评主题
     */
    @GET("v3/skill-up/get-writing-info/topic/tce")
    fun getTopicWritingTCEInfo(@Query("resource_id") resourceId: Int): Observable<BaseResponse<TopicWritingTCEData>>

    /**
     * 点评作业
     */
    @GET("v3/homework-for-student/writing/text/eval/result")
    fun getWritingTaskResult(
        @QueryMap map: Map<String, String>
    ): Observable<BaseResponse<TopicWritingHomeworkTCEData>>

    /**
     * 作业图片批改结果
     */
    @GET("v3/homework-for-student/writing/pic/recog/result")
    fun getWritingTaskPicRecognizeResult(
        @QueryMap map: HashMap<String, String>
    ): Observable<BaseResponse<FreeWritingRecognizeData>>

    /**
     * 上传作业文本日志
     */
    @POST("v3/homework-for-student/writing/text/eval")
    @FormUrlEncoded
    fun uploadWritingTaskTextLog(
        @FieldMap map: Map<String, String>
    ): Observable<BaseResponse<Any>>

    /**
     * 上传作业拍照日志
     */
    @POST("v3/homework-for-student/writing/pic/recog")
    @Multipart
    fun uploadWritingTaskLog(
        @Part part: MultipartBody.Part,
        @PartMap map: HashMap<String, @JvmSuppressWildcards RequestBody>
    ): Observable<BaseResponse<Any>>

    /**
     * 获取主题写作日志列表
     */
    @GET("v3/skill-up/get-topic-writing-logs")
    fun getTopicWritingHistoryData(): Observable<BaseResponse<List<TopicWritingHistoryData>>>

    /**
     * 获取具体主题日志详情
     */
    @GET("v3/skill-up/get-topic-resource-writing-logs")
    fun getTopicWritingResourceHistoryData(
        @Query("resource_id") resourceId: Int,
        @Query("page_index") currentPage: Int,
        @Query("page_cap") pageCap: Int
    ): Observable<BaseResponse<TopicWritingResourceHistoryData>>

    /**
     * 上传作文拍照结果
     */
    @Multipart
    @POST("v3/skillup/post-topic-composition-log")
    fun uploadCompositionPicInfo(
        @Part filePart: MultipartBody.Part,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("picture_dpi") dpi: RequestBody,
        @Part("resource_id") resourceId: RequestBody
    ): Observable<BaseResponse<String>>

    /**
     * The result type is BaseResponse<Any>, so the data stays untyped and its structure is
     * whatever the converter produces. Callers must cast or re-parse it.
     */
    @GET("v3/phonogram/rows")
    suspend fun fetchPhonogramList(): BaseResponse<Any>

    /**
     * The argument named resourceId is sent as phonogram_id. fetchPhonogramChallengeLog below uses
     * the same query and entity, but on the challenge-logs route.
     */
    @GET("v3/phonogram/exercise-logs")
    suspend fun fetchPhonogramPracticeLog(
        @Query("phonogram_id") resourceId: Int
    ): BaseResponse<SuPhonogramPracticeApiEntity>

    /**
     * These parts are always sent: phonogram_id, question_id, question_type, the four scores,
     * guid, record_duration and client. The mp3 file, evaluate_result, both upload URLs,
     * evaluate_html and poorly_words are omitted when null. The challenge-log upload after this
     * one has the same parts, except that evaluate_html is required there.
     */
    @POST("v3/phonogram/practice-log")
    @Multipart
    suspend fun uploadPhonogramPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("phonogram_id") phonogramId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody?,
        @Part("score") totalScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody?,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    // 音标挑战录音上报
    @POST("v3/phonogram/challenge-log")
    @Multipart
    suspend fun uploadPhonogramChallengeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("phonogram_id") phonogramId: RequestBody,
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
        @Part("guid") guid: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody?,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * Parsed into the same SuPhonogramPracticeApiEntity as the practice logs; only the route
     * differs.
     */
    @GET("v3/phonogram/challenge-logs")
    suspend fun fetchPhonogramChallengeLog(
        @Query("phonogram_id") resourceId: Int
    ): BaseResponse<SuPhonogramPracticeApiEntity>

    /**
     * Reading-comprehension variant of the shared get-practice-info read; see
     * fetchSuNarrationPracticeLog for how the variants relate.
     */
    @GET("v3/skillup/get-practice-info")
    suspend fun fetchReadingComprehensionPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuReadingComprehensionPracticeEntity>

    /**
     * Free recitation has its own read and write routes instead of get-practice-info and
     * post-practice-info.
     */
    @GET("v3/skillup/get-free-recitation-info")
    suspend fun fetchFreeReadingPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<FreeReadingPracticeLogEntity>

    /**
     * Declares no file part, so the request carries only these named RequestBody parts.
     * evaluate_result, upload_mp3_url, upload_xml_url and study_report are omitted when null, and
     * all others are required. It reports both total_score and percent_score.
     */
    @POST("v3/skillup/post-free-recitation-info")
    @Multipart
    suspend fun uploadFreeReadingPracticeLog(
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * One of four methods posting to post-practice-info, each with a different encoding and field
     * set. Numbers are written with toString: a percent_score of 87 sends 87, and a total_score of
     * 87.0 sends 87.0 while 87.5 sends 87.5.
     */
    @FormUrlEncoded
    @POST("v3/skillup/post-practice-info")
    suspend fun uploadNoSpeakingPracticeLog(
        @Field("answer_result") answerResult: String,
        @Field("client") client: String,
        @Field("guid") guid: String,
        @Field("percent_score") percentScore: Int,
        @Field("question_id") questionId: Int,
        @Field("resource_id") resourceId: Int,
        @Field("total_score") totalScore: Double
    ): BaseResponse<String>

    /**
     * Sends the outcome as one result string instead of separate score fields, so the caller
     * serializes it before the call.
     */
    @FormUrlEncoded
    @POST("v3/skillup/post-practice-info")
    suspend fun uploadPracticeLogWithJson(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("result") result: String,
        @Field("client") client: String
    ): BaseResponse<String>

    /**
     * Grammar-selection read; its matching write is uploadSuGrammarSelectPracticeLog just below.
     */
    @GET("v3/skillup/get-practice-info")
    suspend fun fetchSuGrammarSelectPracticeLog(
        @Query("resource_id") resourceId: Int
    ): BaseResponse<SuGrammarSelectPracticeEntity>

    /**
     * total_score is a String here, unlike the Double in uploadNoSpeakingPracticeLog, so the
     * caller decides how the score is formatted.
     */
    @FormUrlEncoded
    @POST("v3/skillup/post-practice-info")
    suspend fun uploadSuGrammarSelectPracticeLog(
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: String,
        @Field("answer_result") answerResult: String,
        @Field("guid") guid: String,
        @Field("client") client: String
    ): BaseResponse<String>

    /**
     * Multipart form of post-practice-info. The file part, question_type, evaluate_result, both
     * upload URLs, study_report and poorly_words are dropped when null, and the remaining parts
     * are always sent. The score goes under score, whereas the form variants use total_score.
     */
    @POST("v3/skillup/post-practice-info")
    @Multipart
    suspend fun uploadSuPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody?,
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
     * Both ids are required and sent as query parameters; the comma after the last parameter is
     * only Kotlin syntax.
     */
    @GET("v3/textbook/get-recognize-text")
    suspend fun fetchSpeechRecognitionResult(
        @Query("resource_id") resourceId: Int,
        @Query("question_id") questionId: Int,
    ): BaseResponse<RecognizedTextApiEntity>

    @GET("v3/xfyun/get-iat-auth-url")
    suspend fun fetchIatAuthentication(): BaseResponse<CommonIatApiEntity>

    /**
     * getTTSAuthUrl and getWebSocketUrl call the same get-tts-auth-url route and parse the same
     * TTSAuthUrlEntity, so either name produces an identical request.
     */
    @GET("v3/xfyun/get-tts-auth-url")
    suspend fun getTTSAuthUrl(): BaseResponse<TTSAuthUrlEntity>

    @GET("v3/xfyun/get-tts-auth-url")
    suspend fun getWebSocketUrl(): BaseResponse<TTSAuthUrlEntity>

    /**
     * The words string is posted as one form field. Form encoding escapes spaces and reserved
     * characters, so the caller passes raw text.
     */
    @FormUrlEncoded
    @POST("v3/app/sensitive-words-filter")
    suspend fun requestSensitiveWordsFilter(
        @Field("words") words: String
    ): BaseResponse<IatFilterEntity>

    @GET("v3/report/exercise-total")
    suspend fun fetchStudyReportTotalData(): BaseResponse<StudyReportUserEntityV2>

    /**
     * date is passed through unchanged, so its format is whatever the caller builds. The same
     * holds for the daily and detail report calls below.
     */
    @GET("v3/report/exercise-monthly")
    suspend fun fetchSRMonthData(
        @Query("date") date: String
    ): BaseResponse<StudyReportMonthEntity>

    @GET("v3/report/exercise-daily2")
    suspend fun fetchSRExeDailyData(
        @Query("date") date: String
    ): BaseResponse<StudyReportExeDailyEntity>

    /**
     * With the defaults the call asks for page 1 with limit 999, a single large page. Passing
     * other values pages through the rows instead.
     */
    @GET("v3/report/exercise-details2")
    suspend fun fetchSRExeDetailDailyData(
        @Query("type") type: String,
        @Query("date") date: String,
        @Query("resource_id") resourceId: Int,
        @Query("limit") limit: Int = 999,
        @Query("page") page: Int = 1
    ): BaseResponse<StudyReportExeHwDetailData>

    @GET("v3/report/homework-daily2")
    suspend fun fetchSRHwDailyData(
        @Query("date") date: String
    ): BaseResponse<StudyReportHwDetailEntity>

    /**
     * The parameter named type is sent as topic_id, not as type. limit and page default to 999 and
     * 1, as in fetchSRExeDetailDailyData.
     */
    @GET("v3/report/homework-details2")
    suspend fun fetchSRHwDetailDailyData(
        @Query("topic_id") type: Int,
        @Query("date") date: String,
        @Query("limit") limit: Int = 999,
        @Query("page") page: Int = 1
    ): BaseResponse<StudyReportExeHwDetailData>

    /**
     * record_id, type and guid are all non-null, so each is always in the form body.
     */
    @FormUrlEncoded
    @POST("v3/report/delete-audio")
    suspend fun deleteStudyReportAudio(
        @Field("record_id") recordId: Int,
        @Field("type") type: String,
        @Field("guid") guid: String
    ): BaseResponse<String>

    /**
     * Homework audio is addressed by homework_id and date rather than by a record id as in
     * deleteStudyReportAudio.
     */
    @FormUrlEncoded
    @POST("v3/report/delete-homework-audio")
    suspend fun deleteStudyReportHomeworkAudio(
        @Field("homework_id") homeworkId: Int,
        @Field("date") date: String
    ): BaseResponse<String>

    @GET("v3/arena/description")
    suspend fun fetchPKTypeExplanation(
        @Query("type_id") typeId: Int
    ): BaseResponse<PKTypeExplainEntity>

    @GET("v3/arena/upgrade-note")
    suspend fun fetchPKTypeIntroduction(
        @Query("type_id") typeId: Int
    ): BaseResponse<PKTypeIntroductionEntity>

    @GET("v3/arena/get-type-list")
    suspend fun fetchPKTypeList(): BaseResponse<PKTypeListEntity>

    /**
     * typeId goes out as type_id; the matching call below sends the same key plus cefr_level_id.
     */
    @GET("v3/arena/get-level-list")
    suspend fun fetchPKCerfJLevelList(
        @Query("type_id") typeId: Int
    ): BaseResponse<PKCerfJLevelListEntity>

    /**
     * levelId is sent as cefr_level_id alongside type_id, and both are required.
     */
    @GET("v3/arena/matching-rival")
    suspend fun fetchPKMatchingRival(
        @Query("type_id") typeId: Int,
        @Query("cefr_level_id") levelId: Int
    ): BaseResponse<PKMatchingData>

    /**
     * The parameter guide is sent as the guid field. score and cost_time are Doubles written with
     * toString, so 12.0 becomes 12.0 and 3.25 becomes 3.25.
     */
    @POST("v3/arena/submit-exercise-log")
    @FormUrlEncoded
    suspend fun uploadPKArenaPracticeLog(
        @Field("guid") guide: String,
        @Field("client") client: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("question_type") questionType: String,
        @Field("score") totalScore: Double,
        @Field("cost_time") costTime: Double,
        @Field("answer_result") answerResult: String
    ): BaseResponse<String>

    /**
     * Every part is a required RequestBody. opponentId goes out as rival_student_id and
     * opponentGuide as contest_paper_guid. The reply is parsed as ArenaResultEntity rather than a
     * plain string.
     */
    @Multipart
    @POST("{path}")
    suspend fun uploadPKArenaFinalResult(
        @Path(value = "path", encoded = true) path: String,
        @Part("guid") guide: RequestBody,
        @Part("client") client: RequestBody,
        @Part("resource_id") resourceId: RequestBody,
        @Part("rival_student_id") opponentId: RequestBody,
        @Part("contest_paper_guid") opponentGuide: RequestBody,
        @Part("result") finalResult: RequestBody
    ): BaseResponse<ArenaResultEntity>

    @GET("v3/arena/my-level-info")
    suspend fun fetchPKUserLevelInfo(): BaseResponse<PKUserLevelInfoEntity>

    /**
     * uploadPKEmendResult, below, posts a paper_id and guid to the matching
     * submit-wrong-question-result route.
     */
    @GET("v3/arena/get-wrong-question-paper")
    suspend fun fetchPKEmendQuestionPaper(): BaseResponse<PKEmendQuestionPaperEntity>

    @POST("v3/arena/submit-wrong-question-result")
    @FormUrlEncoded
    suspend fun uploadPKEmendResult(
        @Field("paper_id") paperId: Int,
        @Field("guid") guid: String
    ): BaseResponse<PKEmendResultEntity>

    /**
     * The defaults request page 1 with limit 999; the parameters pageCap and mCurrentPage map to
     * limit and page.
     */
    @GET("v3/favorite-sentence/page-list")
    suspend fun fetchCollectionSentences(
        @Query("limit") pageCap: Int = 999,
        @Query("page") mCurrentPage: Int = 1
    ): BaseResponse<SuCollectSentenceApiEntity>

    @GET("v3/favorite-word/list")
    suspend fun fetchCollectionWords(
    ): BaseResponse<SuCollectWordApiEntity>

    /**
     * The body is parsed into the nested type SuCollectSentenceApiEntity.Item rather than into the
     * outer entity.
     */
    @GET("v3/favorite-sentence/single-sentence")
    suspend fun fetchSingleCollectSentenceInfo(
        @Query("sentence_id") sentenceId: Int
    ): BaseResponse<SuCollectSentenceApiEntity.Item>

    /**
     * Returns SuCollectSingleWordApiEntity, the same type that fetchSingleWordLearnedWordsInfo
     * parses from study-word/practiced-log.
     */
    @GET("v3/favorite-word/reading-log")
    suspend fun fetchSingleCollectWordsInfo(
        @Query("word_id") wordId: Int
    ):BaseResponse<SuCollectSingleWordApiEntity>

    /**
     * The defaults request page 1 with 20 rows, much smaller than the 999-row defaults elsewhere,
     * so callers that want every word must page.
     */
    @GET("v3/my-collection/get-poorly-words")
    suspend fun fetchPoorlyWords(
        @Query("page") currentPage: Int = 1,
        @Query("limit") pageCap: Int = 20
    ): BaseResponse<SuPoorlyWordsApiEntity>

    /**
     * All six fields are required. sound_file is a string field in a form body, so no audio bytes
     * travel in this request.
     */
    @POST("v3/poorly-word-log")
    @FormUrlEncoded
    suspend fun uploadPoorlyWords(
        @Field("word_id") wordId: Int,
        @Field("score") totalScore: Double,
        @Field("client") client: String,
        @Field("evaluate_html") evaluateHtml: String,
        @Field("record_duration") recordDuration: Int,
        @Field("sound_file") soundFile: String
    ): BaseResponse<String>

    @GET("v3/study-word/challenge-paper2")
    suspend fun fetchSuWordStudyPlanMeanSelectLog(
        @Query("plan_id") planId: Int
    ): BaseResponse<SuWordStudyMeanSelectData>

    /**
     * word_id and is_right are posted one word at a time. is_right is an Int, so the caller
     * encodes the outcome as a number.
     */
    @POST("v3/study-word/upload-challenge-log")
    @FormUrlEncoded
    suspend fun uploadWordMeanSelectLog(
        @Field("plan_id") planId: Int,
        @Field("word_id") word_id: Int,
        @Field("is_right") is_right: Int
    ): BaseResponse<String>

    @POST("v3/study-word/challenge-success")
    @FormUrlEncoded
    suspend fun finishMeanSelect(
        @Field("plan_id") planId: Int
    ): BaseResponse<String>

    /**
     * study-word and word-study routes return different entity types for similar data. For
     * example, this plan-info call returns SuWordStudyPlanDetailEntity, while
     * fetchWordStudyPlanDetail reads WordStudyPlanDetailEntity from word-study/word-plan-info.
     */
    @GET("v3/study-word/plan-info")
    suspend fun fetchSuWordStudyPlanDetail(
        @Query("plan_id") planId: Int
    ): BaseResponse<SuWordStudyPlanDetailEntity>

    @GET("v3/word-study/daily-task-list")
    suspend fun fetchWordStudyPlanAllDay(
        @Query("plan_id") planId: Int
    ): BaseResponse<WordStudyPlanDayListApiEntity>

    /**
     * The file, evaluate_result and both upload URLs are omitted when null. word_id, plan_id,
     * evaluate_html, score, guid, record_duration and client are always sent.
     */
    @POST("v3/study-word/upload-learning-log")
    @Multipart
    suspend fun uploadLearnedWordInfo(
        @Part mp3File: MultipartBody.Part?,
        @Part("word_id") wordId: RequestBody,
        @Part("plan_id") planId: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") totalScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * Sentence uploads carry total_score, percent_score and the three sub-scores, unlike the word
     * uploads, which send a single score part.
     */
    @POST("v3/favorite-sentence/upload-reading-log")
    @Multipart
    suspend fun uploadCollectSentenceInfo(
        @Part mp3File: MultipartBody.Part?,
        @Part("sentence_id") sentenceId: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * Has the same part layout as uploadLearnedWordInfo minus plan_id, but posts to the
     * favorite-word route.
     */
    @POST("v3/favorite-word/upload-reading-log")
    @Multipart
    suspend fun uploadCollectWordInfo(
        @Part mp3File: MultipartBody.Part?,
        @Part("word_id") wordId: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") totalScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * Shares its parts with uploadLearnedWordInfo but posts to upload-study-log instead of
     * upload-learning-log, so the two calls are not interchangeable.
     */
    @POST("v3/study-word/upload-study-log")
    @Multipart
    suspend fun uploadSuWordStudyPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("plan_id") planId: RequestBody,
        @Part("word_id") wordId: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") score: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * Every part is required and there is no file part; sound_file is sent as a text part, not as
     * file bytes.
     */
    @POST("v3/dictionary/submit-word-log")
    @Multipart
    suspend fun uploadSearchWordPracticeLog(
        @Part("word_id") wordId: RequestBody,
        @Part("mean_id") meanId: RequestBody,
        @Part("client") client: RequestBody,
        @Part("score") totalScore: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("sound_file") soundFile: RequestBody,
        @Part("record_duration") recordTime: RequestBody
    ): BaseResponse<String>

    /**
     * Posts to study-word/upload-reading-log. Its parts match uploadCollectWordInfo, which posts
     * to the favorite-word route instead.
     */
    @POST("v3/study-word/upload-reading-log")
    @Multipart
    suspend fun uploadSearchWordInfo(
        @Part mp3File: MultipartBody.Part?,
        @Part("word_id") wordId: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") totalScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody
    ): BaseResponse<String>

    /**
     * The annotation holds a full URL, so this request ignores the base URL and goes to that host.
     * The body parses directly into TrackPointApiEntity without BaseResponse. params is a named
     * part built from a String, so the converter registered for String decides how it is
     * serialized.
     */
    @POST("https://trackpoint.example/Engine/TrackPoint?type=en_decode_gj")
    @Multipart
    fun uploadTrackPointData(
        @Part jsonFilePart: MultipartBody.Part,
        @Part("params") params: String
    ): Observable<TrackPointApiEntity>

    @GET("v3/study-word/plan-list")
    suspend fun fetchSuWordStudyPlanData(): BaseResponse<SuWordStudyPlanApiEntity>

    @GET("v3/word-study/book-list")
    suspend fun fetchWordStudyBookList(): BaseResponse<WordStudyPlanBookApiEntity>

    /**
     * bookId is sent as book_id and selects the book whose units come back.
     */
    @GET("v3/word-study/book-unit-list")
    suspend fun fetchWordStudyTextbookUnitList(
        @Query("book_id") bookId: Int
    ): BaseResponse<WordStudyPlanBookUnitApiEntity>

    /**
     * The CEFR and Eiken level lists share WordStudyPlanLevelApiEntity and differ only in route.
     */
    @GET("v3/word-study/cefr-level-list")
    suspend fun fetchWordStudyCerfJLevelList(): BaseResponse<WordStudyPlanLevelApiEntity>

    @GET("v3/word-study/eiken-level-list")
    suspend fun fetchWordStudyEikenLevelList(): BaseResponse<WordStudyPlanLevelApiEntity>

    /**
     * Although named fetch, this is a POST with form fields, and plan_type, plan_conf and end_date
     * are all required. plan_conf is one string the caller prepares. newWordStudyPlan below sends
     * the same three fields plus plan_name.
     */
    @FormUrlEncoded
    @POST("v3/word-study/plan-preview")
    suspend fun fetchWordStudyPlanEveryDayWord(
        @Field("plan_type") planType: Int,
        @Field("plan_conf") planConf: String,
        @Field("end_date") endDate: String
    ): BaseResponse<WordStudyPlanPreviewApiEntity>

    /**
     * The result is BaseResponse<Any>, so the word count arrives untyped and the caller must read
     * it out itself.
     */
    @FormUrlEncoded
    @POST("v3/word-study/plan-words-count")
    suspend fun fetchWordStudyPlanWordCount(
        @Field("plan_type") planType: Int,
        @Field("plan_conf") planConf: String,
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("v3/word-study/add-plan")
    suspend fun newWordStudyPlan(
        @Field("plan_type") planType: Int,
        @Field("plan_name") planName: String,
        @Field("plan_conf") planConf: String,
        @Field("end_date") endDate: String
    ): BaseResponse<WordStudyNewPlanResultApiEntity>

    /**
     * type_id is required here, but it is optional in fetchWordStudyEmendAvailable, which reads
     * from get-wrong-word-count.
     */
    @GET("v3/word-study/get-wrong-word-list")
    suspend fun fetchWordStudyPoorlyWordList(
        @Query("plan_id") planId: Int,
        @Query("type_id") typeId: Int,
    ): BaseResponse<WordStudyPlanWordListApiEntity>

    /**
     * encoded = true keeps the slashes of path, so the value names a multi-segment route. The other
     * "{path}" methods below do the same.
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun uploadWordStudyPoorlyWordStatus(
        @Path(value = "path", encoded = true) path: String,
        @Field("plan_id") planId: Int,
        @Field("word_id") wordId: Int,
        @Field("is_known") isKnown: Int,
    ): BaseResponse<String>

    @GET("v3/study-word/get-unfinished-count")
    suspend fun fetchWordStudyUnfinishedData(): BaseResponse<WordStudyUnfinishedData>

    @GET("v3/study-word/plan-param")
    suspend fun fetchSuWordStudyAddPlanParams(): BaseResponse<SuWordStudyAddPlanParamsEntity>

    /**
     * level, name and number are filled from planLevel, planName and planWordCount, and type is a
     * String.
     */
    @POST("v3/study-word/plan-add")
    @FormUrlEncoded
    suspend fun addSuWordStudyPlan(
        @Field("type") type: String,
        @Field("level") planLevel: Int,
        @Field("name") planName: String,
        @Field("number") planWordCount: Int,
    ): BaseResponse<String>

    /**
     * Edits name and number for an existing plan_id; this call has no fields for type or level.
     */
    @POST("v3/study-word/plan-edit")
    @FormUrlEncoded
    suspend fun editSuWordStudyPlan(
        @Field("plan_id") planId: Int,
        @Field("name") planName: String,
        @Field("number") planWordCount: Int,
    ): BaseResponse<String>

    /**
     * deleteSuWordStudyPlan and deleteWordStudyPlan post to different routes: study-word/plan-del
     * and word-study/delete-plan.
     */
    @POST("v3/study-word/plan-del")
    @FormUrlEncoded
    suspend fun deleteSuWordStudyPlan(
        @Field("plan_id") planId: Int,
    ): BaseResponse<String>

    /**
     * versionCode defaults to AppInfoUtils.getVersionCodeInt(), evaluated at each call, so the
     * installed version code is sent unless the caller overrides it. The data is a bare list
     * inside BaseResponse.
     */
    @GET("v3/study-word/today-task")
    suspend fun fetchSuWordStudyTodayWords(
        @Query("plan_id") planId: Int,
        @Query("version_code") versionCode: Int = AppInfoUtils.getVersionCodeInt()
    ): BaseResponse<List<SuWordStudyTodayWordsEntity>>

    @GET("v3/study-word/learned-rows")
    suspend fun fetchSuWordStudyLearnedWords(
        @Query("plan_id") planId: Int,
    ): BaseResponse<List<SuWordStudyLearnedWordsEntity>>

    /**
     * word is a query value that Retrofit percent-encodes, so spaces or apostrophes in a phrase
     * are escaped.
     */
    @GET("v3/study-word/practiced-log")
    suspend fun fetchSingleWordLearnedWordsInfo(
        @Query("plan_id") planId: Int,
        @Query("word") word: String
    ): BaseResponse<SuCollectSingleWordApiEntity>

    /**
     * page is required, and limit defaults to 20.
     */
    @GET("v3/word-quiz/word-quiz-tasks")
    suspend fun fetchSuWordStudyTaskList(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20,
    ): BaseResponse<SuWordStudyTaskApiEntity>

    @GET("v3/dictionary/word-search-logs")
    suspend fun fetchSearchLog(): BaseResponse<SuSearchLog>

    /**
     * A POST with no parameters, so Retrofit sends an empty request body.
     */
    @POST("v3/dictionary/del-search-log")
    suspend fun delDictionarySearchWord(): BaseResponse<String>

    /**
     * Parsed as WordSearchEntity. searchWord, below, takes the same word input but calls
     * study-word/look-up-words and returns SuWordSearchResultApiEntity.
     */
    @GET("v3/dictionary/screen-search-word")
    suspend fun fetchWorkPickDetail(
        @Query("word") word: String
    ): BaseResponse<WordSearchEntity>

    @GET("v3/study-word/look-up-words")
    suspend fun searchWord(
        @Query("word") word: String
    ): BaseResponse<SuWordSearchResultApiEntity>

    @GET("v3/word-quiz/wrong-topic-list")
    suspend fun fetchWordStudyEmendList(
        @Query("homework_id") homeworkId: Int
    ): BaseResponse<WordStudyEmendApiEntity>

    /**
     * Needs both homework_id and topic_id. The result type CommonResInfoApiEntity is shared with
     * fetchUniformHomeworkDownloadInfo.
     */
    @GET("v3/word-quiz/wrong-topic-resource")
    suspend fun fetchWordStudyEmendResInfo(
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int
    ): BaseResponse<CommonResInfoApiEntity>

    /**
     * typeId is nullable, and a null value drops type_id from the query rather than sending an
     * empty value.
     */
    @GET("v3/word-study/get-wrong-word-count")
    suspend fun fetchWordStudyEmendAvailable(
        @Query("plan_id") planId: Int,
        @Query("type_id") typeId: Int?,
    ): BaseResponse<WordStudyEmendCountEntity>

    /**
     * Neither page nor limit has a default here, so the caller must supply both.
     */
    @GET("v3/word-study/get-plan-list")
    suspend fun fetchWordStudyPlanList(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): BaseResponse<WordStudyPlanApiEntity>

    /**
     * Returns WordStudyPlanWordListApiEntity, the same type as fetchWordStudyDailyWordList and
     * fetchWordStudyPoorlyWordList.
     */
    @GET("v3/word-study/plan-word-list")
    suspend fun fetchWordStudyPlanWordList(
        @Query("plan_id") planId: Int,
        @Query("list_type") listType: Int
    ): BaseResponse<WordStudyPlanWordListApiEntity>

    @GET("v3/word-study/daily-task-word-list")
    suspend fun fetchWordStudyDailyWordList(
        @Query("plan_id") planId: Int,
        @Query("task_id") taskId: Int,
    ): BaseResponse<WordStudyPlanWordListApiEntity>

    @GET("v3/homework/get-topic-list")
    suspend fun fetchHomeworkDetailList(
        @Query("homework_id") homeworkId: Int,
    ): BaseResponse<HwPreviewDetailApiEntity>

    @GET("v3/homework/topic-resource-info")
    suspend fun fetchUniformHomeworkDownloadInfo(
        @Query("topic_id") topicId: Int
    ): BaseResponse<CommonResInfoApiEntity>

    @GET("v3/word-study/word-plan-info")
    suspend fun fetchWordStudyPlanDetail(
        @Query("plan_id") planId: Int
    ): BaseResponse<WordStudyPlanDetailEntity>

    @GET("v3/word-quiz/word-quiz-topic-info")
    suspend fun fetchWordStudyTestResource(
        @Query("plan_id") planId: Int
    ): BaseResponse<WordStudyTestResourceEntity>

    /**
     * messageId is nullable; when it is null, the message_id query is left out. The body parses
     * into the same WordStudyPlanDetailEntity as fetchWordStudyPlanDetail.
     */
    @GET("v3/word-study/word-quiz-info")
    suspend fun fetchWordStudyPlanDetailHomework(
        @Query("plan_id") planId: Int,
        @Query("message_id") messageId: Int?,
    ): BaseResponse<WordStudyPlanDetailEntity>

    /**
     * Only the envelope is typed, and its data stays Any.
     */
    @GET("v3/word-study/check-plan-status")
    suspend fun fetchWordStudyPlanAvailable(
        @Query("plan_id") planId: Int
    ): BaseResponse<Any>

    /**
     * begin_time and end_time are both required strings, passed through unchanged.
     */
    @GET("v3/word-study/homework-list")
    suspend fun fetchWordStudyHomeworkList(
        @Query("begin_time") beginTime: String,
        @Query("end_time") endTime: String,
    ): BaseResponse<WordStudyPlanHomeworkApiEntity>

    @GET("v3/word-study/plan-type-list")
    suspend fun fetchWordStudyPlanTypeList(): BaseResponse<WordStudyPlanTypeApiEntity>

    @GET("v3/word-study/get-options")
    suspend fun fetchWordStudyPracticeConfig(): BaseResponse<WordStudyPracticeConfigApiEntity>

    /**
     * wordCardFront is sent as word_card_style, and the three other settings are sent as Ints.
     */
    @FormUrlEncoded
    @POST("v3/word-study/set-options")
    suspend fun uploadWordStudyPracticeConfig(
        @Field("word_card_style") wordCardFront: String,
        @Field("word_card_shuffle") wordCardShuffle: Int,
        @Field("meaning_audio_prompt") meaningAudioPrompt: Int,
        @Field("spelling_audio_prompt") spellingAudioPrompt: Int,
    ): BaseResponse<String>

    /**
     * Every part is required, and the client goes under client_name rather than client. sound_file
     * is a text part, so no audio bytes are attached.
     */
    @POST("v3/word-study/submit-reading-log")
    @Multipart
    suspend fun uploadWordStudySpeakingPracticeLog(
        @Part("plan_id") planId: RequestBody,
        @Part("task_id") taskId: RequestBody,
        @Part("word_id") wordId: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("evaluate_html") evaluateHtml: RequestBody,
        @Part("sound_file") soundFile: RequestBody,
        @Part("record_duration") recordDuration: RequestBody,
        @Part("client_name") client: RequestBody
    ): BaseResponse<String>

    /**
     * taskId defaults to null, and the field is then omitted. clientName defaults to
     * SharedPreferenceStorage.clientName, or to an empty string when that is null, so client_name
     * is always sent unless the caller passes null explicitly.
     */
    @POST("v3/word-study/submit-marking-log")
    @FormUrlEncoded
    suspend fun uploadWordStudyWordStatus(
        @Field("plan_id") planId: Int,
        @Field("word_id") wordId: Int,
        @Field("percent_score") percentScore: Int,
        @Field("task_id") taskId: Int? = null,
        @Field("client_name") clientName: String? = SharedPreferenceStorage.clientName ?: "",
    ): BaseResponse<String>

    @POST("v3/word-study/delete-plan")
    @FormUrlEncoded
    suspend fun deleteWordStudyPlan(
        @Field("plan_id") planId: Int,
    ): BaseResponse<String>

    /**
     * The parameter named planType is sent as plan_id, the plan being renamed.
     */
    @POST("v3/word-study/edit-plan-name")
    @FormUrlEncoded
    suspend fun editWordStudyPlanName(
        @Field("plan_id") planType: Int,
        @Field("plan_name") planName: String,
    ): BaseResponse<String>

    /**
     * The picture is a file part. evaluate_text is a named part built from a String, so the String
     * converter of the Retrofit instance serializes it.
     */
    @POST("v3/arena/writing/picture-recognition")
    @Multipart
    suspend fun fetchWritingRecognitionText(
        @Part picture: MultipartBody.Part,
        @Part("evaluate_text") evaluateText: String
    ): BaseResponse<HandWritingRecognitionEntity>

    @GET("v3/contest/my-level")
    fun fetchArenaUserLevel(): Observable<BaseResponse<ArenaUserLevelEntity>>

    /**
     * invite_code is sent as a query string and percent-encoded by Retrofit.
     */
    @GET("v3/word-battle/player-info")
    suspend fun fetchWordBattlePlayerInfo(
        @Query("invite_code") inviteCode: String
    ): BaseResponse<WordBattleInviteInfo>

    @GET("v3/arena/writing/rival/match")
    fun fetchPKWriteMatchingData(): Observable<BaseResponse<PKWriteMatchingApiEntity>>

    @GET("v3/arena/writing/result")
    suspend fun fetchPKWriteResultData(): BaseResponse<PKWriteResultApiEntity>

    /**
     * submitPKWriteSingleLog and submitPKHandWritingSingleLog post identical fields to the same
     * route; this one returns an Observable and the next one suspends. isRight is sent as
     * is_match, and costTime as total_consuming.
     */
    @POST("v3/arena/writing/rival/submit/one")
    @FormUrlEncoded
    fun submitPKWriteSingleLog(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("level_id") levelId: Int,
        @Field("word_id") wordId: Int,
        @Field("word") word: String,
        @Field("recog_text") recogText: String,
        @Field("point_json") pointJson: String,
        @Field("is_match") isRight: Int,
        @Field("total_consuming") costTime: Int
    ): Observable<BaseResponse<String>>

    @POST("v3/arena/writing/rival/submit/one")
    @FormUrlEncoded
    suspend fun submitPKHandWritingSingleLog(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("level_id") levelId: Int,
        @Field("word_id") wordId: Int,
        @Field("word") word: String,
        @Field("recog_text") recognizedText: String,
        @Field("point_json") pointJson: String,
        @Field("is_match") isRight: Int,
        @Field("total_consuming") costTime: Int
    ): BaseResponse<String>

    /**
     * rightNum maps to finish_word_num and allNum to submit_word_num. result is an Int, so the
     * caller encodes the outcome as a number.
     */
    @POST("v3/arena/writing/rival/submit/all")
    @FormUrlEncoded
    fun submitPKWriteFinalLog(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("rival_sid") rivalSid: Int,
        @Field("rival_guid") rivalGuid: String,
        @Field("level_id") levelId: Int,
        @Field("finish_word_num") rightNum: Int,
        @Field("submit_word_num") allNum: Int,
        @Field("result") result: Int
    ): Observable<BaseResponse<String>>

    /**
     * The four ranking calls share one date_range Int query; the parameter is named id but is sent
     * as date_range.
     */
    @GET("v3/report/exercise-score-ranking")
    suspend fun fetchRankingExeScore(
        @Query("date_range") id: Int
    ): BaseResponse<SuRankingExeScoreEntity>

    @GET("v3/report/exercise-count-ranking")
    suspend fun fetchRankingExeCount(
        @Query("date_range") id: Int,
    ): BaseResponse<SuRankingExeCountEntity>

    @GET("v3/report/integral-ranking")
    suspend fun fetchRankingPoint(
        @Query("date_range") id: Int,
    ): BaseResponse<SuRankingPointEntity>

    @GET("v3/report/record-duration-ranking")
    suspend fun fetchRankingRecordingTime(
        @Query("date_range") id: Int,
    ): BaseResponse<SuRankingRecordingTimeEntity>

    @GET("v3/report/achieve-ranking")
    suspend fun fetchRankingNationalAll(
    ): BaseResponse<RankingNationalAllApiEntity>

    @GET("v3/report/my-achieve-ranking")
    suspend fun fetchRankingNationalMine(
    ): BaseResponse<RankingNationalMineApiEntity>

    /**
     * card_student_id is required, and range_type defaults to 1.
     */
    @GET("v3/user-card/get-student-info")
    suspend fun fetchRankingStudentInfo(
        @Query("card_student_id") studentId: Int,
        @Query("range_type") rangeType: Int = 1
    ): BaseResponse<UserCardStudentInfoEntity>

    @GET("v3/dictionary/word-search-type")
    suspend fun fetchWordSearchType(): BaseResponse<WordSearchType>

    @GET("v3/dictionary/introduce")
    suspend fun fetchDictionaryDetail(): BaseResponse<DictionaryIntroduceResponse>

    /**
     * The tenth reader of get-practice-info, parsing into SuCommonPracticeLogApiEntity.
     */
    @GET("v3/skillup/get-practice-info")
    suspend fun fetchCommonPracticeLog(
        @Query("resource_id") resourceId: Int,
    ): BaseResponse<SuCommonPracticeLogApiEntity>

    @GET("v3/free-recitation/get-tone-type-list")
    suspend fun getFreeReadingToneTypeList(): BaseResponse<FreeReadingToneTypeListEntity>

    /**
     * need_template is an Int flag. All four fields are required, and content is form-encoded, so
     * the caller passes raw text.
     */
    @FormUrlEncoded
    @POST("v3/free-recitation/create-resource")
    suspend fun generateFreeReadingResource(
        @Field("content") content: String,
        @Field("tone_type") toneType: String,
        @Field("title") title: String,
        @Field("need_template") needTemplate: Int
    ): BaseResponse<FreeReadingResourceApiEntity>

    /**
     * The defaults ask for page 0 with limit 9999, while most other paged calls here start at page
     * 1. Changing the default changes which page the server is asked for.
     */
    @GET("v3/free-recitation/my-resource-list")
    suspend fun getFreeReadingResourceList(
        @Query("page") page: Int = 0,
        @Query("limit") limit: Int = 9999
    ): BaseResponse<FreeReadingResourceList>

    /**
     * resource_id is a String here, as in the other free-recitation calls, unlike the Int resource
     * ids elsewhere.
     */
    @POST("v3/free-recitation/change-resource-name")
    @FormUrlEncoded
    suspend fun editFreeReadingResourceTitle(
        @Field("resource_id") resourceId: String,
        @Field("title") title: String,
    ): BaseResponse<String>

    /**
     * The String goes out under the plural field name resource_ids, with its contents passed as
     * given.
     */
    @POST("v3/free-recitation/delete-resource")
    @FormUrlEncoded
    suspend fun deleteFreeReadingResource(
        @Field("resource_ids") resourceId: String
    ): BaseResponse<String>

    @GET("v3/free-recitation/my-resource-info")
    suspend fun getFreeReadingResourceInfo(
        @Query("resource_id") resourceId: String
    ): BaseResponse<FreeReadingResourceInfo>

    /**
     * classId is sent as parent_id, whereas fetchFreeWritingResourceList sends its classId as
     * class_id.
     */
    @GET("v3/skill-up/writing/get-class-list")
    suspend fun fetchFreeWritingTypeList(
        @Query("parent_id") classId: Int
    ): BaseResponse<FreeWritingTypeListEntity>

    /**
     * The defaults fetch page 1 with limit 9999.
     */
    @GET("v3/skill-up/writing/get-resource-list")
    suspend fun fetchFreeWritingResourceList(
        @Query("class_id") classId: Int,
        @Query("limit") limit: Int = 9999,
        @Query("page") page: Int = 1
    ): BaseResponse<FreeWritingResourceListEntity>

    @GET("v3/skill-up/writing/get-level-list")
    suspend fun fetchFreeWritingEnglishLevelList(): BaseResponse<FreeWritingEnglishLevelListEntity>

    /**
     * Besides the path, client is the only required part. The picture and the three ids are
     * omitted when null, so one declaration can carry resource_id, or homework_id with topic_id.
     */
    @Multipart
    @POST("{path}")
    suspend fun uploadFreeWritingRecognizeImage(
        @Path(value = "path", encoded = true) path: String,
        @Part picture: MultipartBody.Part?,
        @Part("client") client: RequestBody,
        @Part("resource_id") resourceId: RequestBody?,
        @Part("homework_id") homeworkId: RequestBody?,
        @Part("topic_id") topicId: RequestBody?,
    ): BaseResponse<FreeWritingRecognizeResult>

    /**
     * content, client and en_level are always sent, while resource_id, log_id, homework_id,
     * topic_id and guid are dropped when null. The reply type FreeWritingReviewResult is also what
     * fetchFreeWritingHistoryDetail reads.
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun uploadFreeWritingContent(
        @Path(value = "path", encoded = true) path: String,
        @Field("content") content: String,
        @Field("client") client: String,
        @Field("en_level") englishLevel: Int,
        @Field("resource_id") resourceId: Int?,
        @Field("log_id") logId: Int?,
        @Field("homework_id") homeworkId: Int?,
        @Field("topic_id") topicId: Int?,
        @Field("guid") guid: String?
    ): BaseResponse<FreeWritingReviewResult>

    /**
     * The defaults fetch page 1 with limit 9999.
     */
    @GET("v3/skill-up/writing/get-history-list")
    suspend fun fetchFreeWritingHistoryList(
        @Query("limit") limit: Int = 9999,
        @Query("page") page: Int = 1
    ): BaseResponse<FreeWritingHistoryListEntity>

    @GET("v3/skill-up/writing/get-feedback-options")
    suspend fun fetchFreeWritingAnalysisFeedback(): BaseResponse<FreeWritingAnalysisFeedbackEntity>

    /**
     * option_id, content and client are required, and the four context fields are omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun uploadFreeWritingAnalysisFeedback(
        @Path(value = "path", encoded = true) path: String,
        @Field("option_id") optionId: Int,
        @Field("content") content: String,
        @Field("client") client: String,
        @Field("log_id") logId: Int?,
        @Field("homework_id") homeworkId: Int?,
        @Field("topic_id") topicId: Int?,
        @Field("guid") guid: String?
    ): BaseResponse<String>

    /**
     * Every field is nullable. When all four are null, the form body is empty but the request is
     * still sent.
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun uploadFreeWritingAnalysisLike(
        @Path(value = "path", encoded = true) path: String,
        @Field("log_id") logId: Int?,
        @Field("homework_id") homeworkId: Int?,
        @Field("topic_id") topicId: Int?,
        @Field("guid") guid: String?
    ): BaseResponse<String>

    /**
     * Unlike its neighbours, guid is non-null here, so it is always in the query. log_id,
     * homework_id and topic_id drop out when null.
     */
    @GET("{path}")
    suspend fun fetchFreeWritingAnalysis(
        @Path(value = "path", encoded = true) path: String,
        @Query("log_id") logId: Int?,
        @Query("homework_id") homeworkId: Int?,
        @Query("topic_id") topicId: Int?,
        @Query("guid") guid: String
    ): BaseResponse<FreeWritingAnalysisEntity>

    /**
     * The three id queries drop out when null, so callers send only those that identify the
     * resource.
     */
    @GET("{path}")
    suspend fun fetchFreeWritingResourceDetail(
        @Path(value = "path", encoded = true) path: String,
        @Query("resource_id") resourceId: Int?,
        @Query("homework_id") homeworkId: Int?,
        @Query("topic_id") topicId: Int?
    ): BaseResponse<FreeWritingResourceDetail>

    @GET("{path}")
    suspend fun fetchFreeWritingHistoryDetail(
        @Path(value = "path", encoded = true) path: String,
        @Query("log_id") logId: Int?,
        @Query("homework_id") homeworkId: Int?,
        @Query("topic_id") topicId: Int?
    ): BaseResponse<FreeWritingReviewResult>

    /**
     * resourceId defaults to 0. Because the parameter is non-null, 0 is still sent as
     * resource_id=0 rather than omitted.
     */
    @GET("v3/skill-up/writing/exists-last-result")
    suspend fun fetchFreeWritingLastResult(
        @Query("resource_id") resourceId: Int = 0
    ): BaseResponse<FreeWritingLastResultEntity>

    @GET("v3/skill-up/writing/serve-usage-remaining")
    suspend fun fetchFreeWritingOCRUsage(): BaseResponse<FreeWritingOCRUsageEntity>
}
