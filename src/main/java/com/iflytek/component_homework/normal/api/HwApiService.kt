package com.iflytek.component_homework.normal.api

import com.iflytek.component_homework.normal.home.CommonResInfoApiEntity
import com.iflytek.component_homework.normal.home.EikenDownloadInfoApiEntity
import com.iflytek.component_homework.normal.home.HwPreviewDetailApiEntity
import com.iflytek.component_homework.normal.home.HwPreviewListApiEntity
import com.iflytek.component_homework.normal.home.HwReaderStatus
import com.iflytek.component_homework.normal.home.TopicWritingTCEData
import com.iflytek.component_homework.normal.home.WritingInfoEntity
import com.iflytek.component_homework.normal.subject.RecognizedTextApiEntity
import com.iflytek.component_homework.normal.subject.kawai.HwEikenTestApiEntity
import com.iflytek.component_homework.normal.subject.kawai.HwEikenTrainApiEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.RWLPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.process.HwProcessLogApiEntity
import com.iflytek.component_homework.normal.subject.reader.ReaderPassagePracticeInfoEntity
import com.iflytek.component_homework.normal.subject.skillup.SuClozePracticeLogEntity
import com.iflytek.component_homework.normal.subject.skillup.SuCommonPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuDialogPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuGrammarPracticeLogEntity
import com.iflytek.component_homework.normal.subject.skillup.SuListeningPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuNarrationPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuPassagePracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuPhonogramPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuQAPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.skillup.SuQuickAnswerPracticeLogEntity
import com.iflytek.component_homework.normal.subject.skillup.SuSentenceReadingPracticeLog
import com.iflytek.component_homework.normal.subject.textbook.FillingSentencePracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.HwTopicWritingLogEntity
import com.iflytek.component_homework.normal.subject.textbook.PicRecognizeData
import com.iflytek.component_homework.normal.subject.textbook.TbDialogPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.TbDictationPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.TbFollowingLogEntity
import com.iflytek.component_homework.normal.subject.textbook.TbGrammarPracticeLogEntity
import com.iflytek.component_homework.normal.subject.textbook.TbNarrationPracticeLogEntity
import com.iflytek.component_homework.normal.subject.textbook.TbPassagePracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.TbPicReadingPracticeLogEntity
import com.iflytek.component_homework.normal.subject.textbook.TbQuickAnsPracticeLogEntity
import com.iflytek.component_homework.normal.subject.textbook.TbReadingComprehensionPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.TbSentenceSortPracticeLogEntity
import com.iflytek.component_homework.normal.subject.textbook.TbSentenceTrackingLogEntity
import com.iflytek.component_homework.normal.subject.textbook.TbWordPracticeLogApiEntity
import com.iflytek.component_homework.normal.subject.textbook.TbWordSelectApiEntity
import com.iflytek.component_homework.normal.subject.word_study.WordStudyEmendResourceEntity
import com.iflytek.component_homework.normal.subject.word_study.WordStudyJeTranslationEntity
import com.iflytek.component_homework.normal.subject.word_study.WordStudyWordSelectEntity
import com.iflytek.library_business.card.WritingCheckErrorEntity
import com.iflytek.library_business.card.WritingEngineResultEntity
import com.iflytek.library_business.card.chatbot.ChatBotHomeworkApiEntity
import com.iflytek.library_business.entity.CommonIatApiEntity
import com.iflytek.library_common.net.BaseResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * 作业机网络接口
 */
interface HwApiService {

    /**
     * 教材-自由写作文纠错
     */
    @FormUrlEncoded
    @POST("v3/textbook/submit-itr-topic-writing")
    suspend fun checkTextError(
        @Field("content") content: String,
    ): BaseResponse<WritingCheckErrorEntity>

    /**
     * 所有作业
     */
    @GET("v3/homework-for-student/all-homework-list")
    suspend fun fetchAllHwList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 9999,
    ): BaseResponse<HwPreviewListApiEntity>

    /**
     * 拿到所有作答情况
     *
     * type=1:单词听辨
     * type=2:单词听写
     * type=3:单词选词填空
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchAllJeTranslationLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<FillingSentencePracticeLogApiEntity>

    /**
     * 拿到所有作答情况
     *
     * type=1:单词听辨
     * type=2:单词听写
     * type=3:单词选词填空
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchAllWordPracticeLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbWordPracticeLogApiEntity>

    /**
     * 拿到所有作答情况
     *
     * type=1:单词听辨
     * type=2:单词听写
     * type=3:单词选词填空
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchAllWordSelectLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbWordSelectApiEntity>

    /**
     * 查看某一套提升学技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchClozeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuClozePracticeLogEntity>

    /**
     * 查看某一套提升学技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchComprehensionPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuGrammarPracticeLogEntity>

    /**
     * 查看某一套提升学技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchDialogChallengePracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuDialogPracticeLogApiEntity>

    /**
     * 根据topic_id拿到英检的信息
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchEikenTestDownloadInfo(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<EikenDownloadInfoApiEntity>

    /**
     * 获取英检的作答情况
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchEikenTestPracticeLog(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<HwEikenTestApiEntity>

    /**
     * 根据topic_id拿到英检的信息
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchEikenTrainingDownloadInfo(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<EikenDownloadInfoApiEntity>

    /**
     * 获取英检的作答情况
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchEikenTrainingPracticeLog(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<HwEikenTrainApiEntity>


    /**
     * 已完成作业
     */
    @GET("v3/homework-for-student/finished-list")
    suspend fun fetchFinishedHwList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 9999,
    ): BaseResponse<HwPreviewListApiEntity>

    /**
     * 自由写作下载信息获取
     */
    @GET("v3/homework-for-student/writing/free/res")
    suspend fun fetchFreeWritingResDetail(
        @Query("res_id") resourceId: Int,
    ): BaseResponse<WritingInfoEntity>

    /**
     * 查看某一套提升学技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchGrammarPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuGrammarPracticeLogEntity>

    /**
     * 获取作业题目列表
     */
    @GET("v3/homework/get-topic-list")
    suspend fun fetchHomeworkDetailList(
        @Query("homework_id") homeworkId: Int,
        @Query("message_id") msgId: Int,
    ): BaseResponse<HwPreviewDetailApiEntity>

    /**
     * 获取讯飞语音听写的鉴权地址
     */
    @GET("v3/xfyun/get-iat-auth-url")
    suspend fun fetchIatAuthentication(): BaseResponse<CommonIatApiEntity>

    /**
     * 查看某一套听力技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchListeningPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuListeningPracticeLogApiEntity>

    /**
     * 查看某一套提升学技能大意练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchNarrationPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuNarrationPracticeLogApiEntity>

    /**
     * 自然拼读下载信息获取
     */
    @GET("v3/homework/topic-resource-info")
    suspend fun fetchPhonogramDownloadInfo(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<CommonResInfoApiEntity>

    /**
     * 查看某一套自然拼读作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchPhonogramPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuPhonogramPracticeLogApiEntity>

    /**
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<RWLPracticeLogApiEntity>

    /**
     * 查看某一套课外跟读作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchProcessPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<HwProcessLogApiEntity>

    /**
     * 查看某一套提升学技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchQAPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuQAPracticeLogApiEntity>

    /**
     * 查看某一套提升学快速回答练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchQuickAnswerLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuQuickAnswerPracticeLogEntity>

    /**
     * 提交听读页面
     */
    @FormUrlEncoded
    @POST("v3/homework-for-student/ebook-read-finish")
    suspend fun fetchReaderHomeworkStatus(
        @Field("topic_id") topicId: Int,
        @Field("ebook_id") ebookId: Int,
        @Field("client") client: String,
    ): BaseResponse<HwReaderStatus>

    /**
     * 作业-阅读技能等级作答结果
     *
     * type=1:单词听辨/单词听写/单词选词填空（未作答）
     * type=2:单词听辨/单词听写/单词选词填空（已作答）
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchReaderPassagePracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<ReaderPassagePracticeInfoEntity>

    /**
     * 查看某一套提升学技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchSkillCommonPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuCommonPracticeLogApiEntity>

    /**
     * 技能提升下载信息获取
     */
    @GET("v3/homework/topic-resource-info")
    suspend fun fetchSkillUpDownloadInfo(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<CommonResInfoApiEntity>

    /**
     * 听音选图听说跟读选择跟读获取识别结果-查询
     */
    @GET("v3/homework/get-recognize-text")
    suspend fun fetchSpeechRecognitionResult(
        @Query("resource_id") resourceId: Int,
        @Query("question_id") questionId: Int,
        @Query("topic_id") topicId: Int,
        @Query("homework_id") homeworkId: Int,
    ): BaseResponse<RecognizedTextApiEntity>

    /**
     * 查看某一套填空作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchSuFillingWordPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<FillingSentencePracticeLogApiEntity>

    /**
     * 查看某一套提升学技能提升练习作答结果
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchSuPassagePracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuPassagePracticeLogApiEntity>

    /**
     * 提升学技能-跟读|获取作答信息
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchSuSentenceReadingPracticeLog(
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuSentenceReadingPracticeLog>

    /**
     * 教材-chatBotType
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBChatBotLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<ChatBotHomeworkApiEntity>

    /**
     * 教材-对话回答
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBDialogLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbDialogPracticeLogApiEntity>

    /**
     * 教材-单词句子填空-查询日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBFillingWordLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<FillingSentencePracticeLogApiEntity>

    /**
     * 教材-听说辅导作答结果
     *
     * type=1:单词听辨/单词听写/单词选词填空（未作答）
     * type=2:单词听辨/单词听写/单词选词填空（已作答）
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBFollowingLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbFollowingLogEntity>

    /**
     * 教材-语法接龙作答日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBGrammarLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbGrammarPracticeLogEntity>

    /**
     * 教材-单词句子听写作答日志2
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBJeDictationLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbDictationPracticeLogApiEntity>

    /**
     * 教材-课文听读作答日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBListeningLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<SuListeningPracticeLogApiEntity>

    /**
     * 教材-大意配图作答日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBNarrationLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbNarrationPracticeLogEntity>

    /**
     * 教材-课文串读作答结果
     *
     * type=1:单词听辨/单词听写/单词选词填空（未作答）
     * type=2:单词听辨/单词听写/单词选词填空（已作答）
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBPassageLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbPassagePracticeLogApiEntity>

    /**
     * 教材-看图说话作答日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBPicReadingPracticeLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbPicReadingPracticeLogEntity>

    /**
     * 获取课外阅读作答情况
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBPracticeLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<RWLPracticeLogApiEntity>

    /**
     * 教材-课后疾答作答日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBQuickAnsLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbQuickAnsPracticeLogEntity>

    /**
     * 教材-课文阅读题作答日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBReadingComprehensionLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbReadingComprehensionPracticeLogApiEntity>

    /**
     * 教材-句子排序作答日志
     *
     * type=0:练习
     * type=1:测验
     * type=2:纠错测验
     * type=3:定级测试
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBSentenceSortLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbSentenceSortPracticeLogEntity>

    /**
     * 教材-课文跟读作答结果
     *
     * type=1:单词听辨/单词听写/单词选词填空（未作答）
     * type=2:单词听辨/单词听写/单词选词填空（已作答）
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTBSentenceTrackingLog(
        @Query("resource_id") resourceId: Int,
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("list_type") type: Int,
    ): BaseResponse<TbSentenceTrackingLogEntity>

    /**
     * 教材下载信息获取
     */
    @GET("v3/homework/topic-resource-info")
    suspend fun fetchTextbookDownloadInfo(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<CommonResInfoApiEntity>

    /**
     * 查看题目写作作答结果
     */
    @GET("v3/homework/topic-answer-result")
    suspend fun fetchTextbookTopicWritingPracticeLog(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<HwTopicWritingLogEntity>

    /**
     * 教材-题目写作
     */
    @GET("v3/homework-for-student/writing/topic/res")
    suspend fun fetchTopicWritingDownloadInfo(
        @Query("res_id") resourceId: Int,
    ): BaseResponse<WritingInfoEntity>


    /**
     * 未完成作业
     */
    @GET("v3/homework-for-student/unfinished-list")
    suspend fun fetchUnfinishedHwList(
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 9999,
    ): BaseResponse<HwPreviewListApiEntity>

    /**
     * 统一作业下载信息获取
     */
    @GET("v3/homework/topic-resource-info")
    suspend fun fetchUniformHomeworkDownloadInfo(
        @Query("topic_id") topicId: Int,
    ): BaseResponse<CommonResInfoApiEntity>

    /**
     * 查询单词订正下载信息
     * */
    @GET("v3/word-quiz/wrong-topic-resource")
    suspend fun fetchWordStudyEmendResInfo(
        @Query("homework_id") homeworkId: Int,
        @Query("topic_id") topicId: Int,
        @Query("wrong_topic_id") wrongTopicId: Int?,
    ): BaseResponse<WordStudyEmendResourceEntity>

    /**
     * 拿到资源信息
     *
     * task_id可填，可不填
     */
    @GET("{path}")
    suspend fun fetchWordStudyJeTranslationResource(
        @Path("path", encoded = true) path: String,
        @Query("plan_id") planId: Int,
        @Query("task_id") taskId: Int?,
        @Query("limit") limit: Int? = null,
    ): BaseResponse<WordStudyJeTranslationEntity>

    /**
     * 单词计划是否可用
     */
    @GET("v3/word-study/check-plan-status")
    suspend fun fetchWordStudyPlanAvailable(
        @Query("plan_id") planId: Int,
    ): BaseResponse<Any>

    /**
     * 作答完毕后，拿到完整的解析列表
     */
    @GET("v3/word-study/get-meaning-revise-paper")
    suspend fun fetchWordStudyWordSelectEmend(
        @Query("plan_id") planId: Int,
        @Query("limit") limit: Int? = null,
    ): BaseResponse<WordStudyWordSelectEntity>

    /**
     * 拿到资源信息
     */
    @GET("v3/word-study/get-meaning-paper")
    suspend fun fetchWordStudyWordSelectPractice(
        @Query("plan_id") planId: Int,
        @Query("task_id") taskId: Int,
    ): BaseResponse<WordStudyWordSelectEntity>

    /**
     * 非拍照写作获取结果
     */
    @GET("v3/homework-for-student/writing/text/eval/result")
    suspend fun fetchWritingResult(
        @QueryMap map: Map<String, String>,
    ): BaseResponse<TopicWritingTCEData>

    //----------------------------  引擎接口 Start --------------------------------//
    @GET
    suspend fun getWritingEngineResultData(
        @Url url: String,
    ): WritingEngineResultEntity
    //----------------------------  引擎接口 End --------------------------------//


    /**
     * 课后疾答-中途退出作答
     */
    @FormUrlEncoded
    @POST("v3/word-quiz/abort-word-exam")
    suspend fun submitExerciseQuitHalfway(
        @Field("homework_id") homeworkId: Int,
        @Field("topic_id") topicId: Int,
    ): BaseResponse<String>

    /**
     * 教材-拍照写作
     */
    @Multipart
    @POST("v3/homework-for-student/book-topic-pic-writing")
    suspend fun submitRecognitionPicture(
        @Part("guid") enginePic: RequestBody?,
        @Part("client") client: RequestBody,
        @Part("topic_id") topicId: RequestBody,
        @Part pictureFile: MultipartBody.Part,
        @Part("picture_dpi") pictureDpi: RequestBody,
    ): BaseResponse<PicRecognizeData>

    /**
     * 教材-自由写作文提交
     */
    @FormUrlEncoded
    @POST("v3/homework-for-student/book-topic-writing")
    suspend fun submitWritingContent(
        @Field("guid") guid: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("content") content: String,
    ): BaseResponse<String>

    /**
     * 教材-chatBot作答记录上报
     */
    @Multipart
    @POST("v3/homework-for-student/book-practice-info")
    suspend fun uploadChatBotPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("guid") guid: RequestBody,
        @Part("client") client: RequestBody,
        @Part("topic_id") topicId: RequestBody,
        @Part("homework_id") homeworkId: RequestBody,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("answer_result") answerResult: RequestBody,
        @Part("record_duration") recordDuration: RequestBody,
    ): BaseResponse<String>

    /**
     * 上传英检的作答结果
     */
    @Multipart
    @POST("v3/homework-for-student/eiken-topic-answer")
    suspend fun uploadEikenPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("total_score") score: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody,
        @Part("choose") choose: RequestBody,
        @Part("topic_id") topicId: RequestBody,
        @Part("homework_id") homeworkId: RequestBody,
    ): BaseResponse<String>

    /**
     * 作业-不语音答题记录上报
     */
    @FormUrlEncoded
    @POST("v3/homework/topic-answer-record")
    suspend fun uploadNoSpeakingPracticeLog(
        @Field("answer_result") answerResult: String,
        @Field("client") client: String,
        @Field("homework_id") homeworkId: Int,
        @Field("guid") guid: String,
        @Field("percent_score") percentScore: Int,
        @Field("question_id") questionId: Int,
        @Field("resource_id") resourceId: Int,
        @Field("topic_id") topicId: Int,
        @Field("total_score") totalScore: Double,
    ): BaseResponse<String>

    /**
     * 自然拼读-作业测评日志上报
     */
    @Multipart
    @POST("v3/homework-for-student/ph-practice-info")
    suspend fun uploadPhonogramPracticeLog(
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
        @Part("topic_id") topicId: RequestBody,
        @Part("homework_id") homeworkId: RequestBody,
    ): BaseResponse<String>

    /**
     * 上传评测日志
     */
    @Multipart
    @POST("v3/homework/topic-answer-record")
    suspend fun uploadPracticeLog(
        @Part mp3File: MultipartBody.Part?,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody?,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody,
        @Part("topic_id") topicId: RequestBody,
        @Part("homework_id") homeworkId: RequestBody,
    ): BaseResponse<String>

    /**
     * 作业-上报作答记录
     */
    @FormUrlEncoded
    @POST("v3/homework/topic-answer-record")
    suspend fun uploadPracticeLogWithAnswerResult(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: Double,
        @Field("answer_result") answerResult: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("homework_id") homeworkId: Int,
    ): BaseResponse<String>

    /**
     * 上报作答记录
     */
    @FormUrlEncoded
    @POST("v3/homework/topic-answer-record")
    suspend fun uploadPracticeLogWithJson(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int?,
        @Field("result") answerResult: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("homework_id") homeworkId: Int,
    ): BaseResponse<String>

    /**
     * 口语朗读评测结果上传
     */
    @Multipart
    @POST("v3/homework/topic-answer-record")
    suspend fun uploadSpeakingPracticeLog(
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("client") client: RequestBody,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("guid") guid: RequestBody,
        @Part("homework_id") homeworkId: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("percent_score") percentScore: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody?,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("record_duration") recordTime: RequestBody,
        @Part("resource_id") resourceId: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("topic_id") topicId: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
    ): BaseResponse<String>

    /**
     * 作业-上报作答记录
     */
    @Multipart
    @POST("v3/homework-for-student/skillup-topic-answer")
    suspend fun uploadSuPracticeLog(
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
        @Part("topic_id") topicId: RequestBody,
        @Part("homework_id") homeworkId: RequestBody,
    ): BaseResponse<String>

    /**
     * 上报作答记录
     */
    @FormUrlEncoded
    @POST("v3/homework-for-student/skillup-topic-answer")
    suspend fun uploadSuPracticeLog2(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("result") result: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("homework_id") homeworkId: Int,
    ): BaseResponse<String>

    /**
     * 上报作答记录
     */
    @FormUrlEncoded
    @POST("v3/homework-for-student/skillup-topic-answer")
    suspend fun uploadSuPracticeLog3(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: Double,
        @Field("answer_result") answerResult: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("homework_id") homeworkId: Int,
    ): BaseResponse<String>

    /**
     * 教材-评测日志上报
     */
    @Multipart
    @POST("{path}")
    suspend fun uploadTbPracticeLog(
        @Path("path", encoded = true) path: String,
        @Part mp3File: MultipartBody.Part?,
        @Part("resource_id") resourceId: RequestBody,
        @Part("question_id") questionId: RequestBody,
        @Part("question_type") questionType: RequestBody,
        @Part("evaluate_result") evaluatedResult: RequestBody?,
        @Part("upload_mp3_url") mp3Url: RequestBody?,
        @Part("upload_xml_url") xmlUrl: RequestBody?,
        @Part("evaluate_html") evaluatedHtml: RequestBody,
        @Part("score") score: RequestBody,
        @Part("total_score") totalScore: RequestBody,
        @Part("accuracy_score") accuracyScore: RequestBody,
        @Part("fluency_score") fluencyScore: RequestBody,
        @Part("integrity_score") integrityScore: RequestBody,
        @Part("study_report") studyReport: RequestBody?,
        @Part("guid") guid: RequestBody,
        @Part("poorly_words") poorlyWords: RequestBody?,
        @Part("record_duration") recordTime: RequestBody,
        @Part("client") client: RequestBody,
        @Part("topic_id") topicId: RequestBody,
        @Part("homework_id") homeworkId: RequestBody,
    ): BaseResponse<String>

    /**
     * 作答记录上报
     */
    @FormUrlEncoded
    @POST("v3/homework-for-student/book-practice-info")
    suspend fun uploadTbPracticeLog2(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("score") score: Int,
        @Field("answer_result") result: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("homework_id") homeworkId: Int,
    ): BaseResponse<String>

    /**
     * 作答记录上报
     */
    @FormUrlEncoded
    @POST("v3/homework-for-student/book-practice-info")
    suspend fun uploadTbPracticeLog3(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("total_score") totalScore: Double,
        @Field("answer_result") answerResult: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("homework_id") homeworkId: Int,
    ): BaseResponse<String>


    /**
     * 上报作答记录
     */
    @FormUrlEncoded
    @POST("v3/homework-for-student/book-practice-info")
    suspend fun uploadTbPracticeLogWithJson(
        @Field("guid") guid: String,
        @Field("resource_id") resourceId: Int,
        @Field("question_id") questionId: Int,
        @Field("result") answerResult: String,
        @Field("client") client: String,
        @Field("topic_id") topicId: Int,
        @Field("homework_id") homeworkId: Int,
    ): BaseResponse<String>

    /**
     * 单词学习-全部完成上报
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun uploadWordStudyAllFinished(
        @Path("path", encoded = true) path: String,
        @Field("plan_id") planId: Int,
        @Field("task_id") taskId: Int? = null,
    ): BaseResponse<Any>

    /**
     * 单词力订正结果上报
     * */
    @FormUrlEncoded
    @POST("v3/word-quiz/submit-revise-result")
    suspend fun uploadWordStudyEmendFinish(
        @Field("client") client: String,
        @Field("guid") guid: String,
        @Field("homework_id") homeworkId: Int,
        @Field("resource_id") resourceId: Int,
        @Field("topic_id") topicId: Int,
    ): BaseResponse<String>

    /**
     * 答题记录上报
     * */
    @FormUrlEncoded
    @POST("v3/word-quiz/wrong-topic-exercise-log")
    suspend fun uploadWordStudyEmendPracticeLog(
        @Field("answer_result") answerResult: String,
        @Field("client") client: String,
        @Field("guid") guid: String,
        @Field("homework_id") homeworkId: Int,
        @Field("percent_score") percentScore: Int,
        @Field("question_id") questionId: Int,
        @Field("resource_id") resourceId: Int,
        @Field("topic_id") topicId: Int,
        @Field("total_score") totalScore: Double,
    ): BaseResponse<String>

    /**
     * 单词学习-未语音作答记录上传
     */
    @FormUrlEncoded
    @POST("{path}")
    suspend fun uploadWordStudyNoSpeakingPracticeLog(
        @Path("path", encoded = true) path: String,
        @Field("plan_id") planId: Int,
        @Field("task_id") taskId: Int?,
        @Field("word_id") wordId: Int,
        @Field("percent_score") percentScore: Int,
        @Field("answer_result") answerResult: String,
        @Field("client_name") clientName: String,
    ): BaseResponse<String>

}
