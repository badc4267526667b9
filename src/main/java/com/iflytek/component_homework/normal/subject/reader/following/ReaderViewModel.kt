/*
 * Holds the screen state for a passage read-along exercise. setResourceParams stores the resource
 * code and sets inputTopicId, which restarts two switchMap pipelines: one builds the practice
 * card, the other builds the scored result. Each pipeline fetches the practice log, reads the
 * passage JSON from the local practice folder, and emits either content or a null payload with an
 * error message. The result pipeline also posts the practice-count limit, and uploads run
 * separately on the IO dispatcher and post their outcome. Both pipelines read mResourceCode from
 * an IO thread, so it must already hold the current code when they run.
 */
package com.iflytek.component_homework.normal.subject.reader.following

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.reader.ReaderPassageFollowingEntity
import com.iflytek.component_homework.normal.subject.skillup.SuPassageContentEntity
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * Each change to inputTopicId makes both LiveData pipelines below fetch and parse again while they
 * are observed, so several topic changes mean several network calls and file reads.
 */
class ReaderViewModel : ViewModel() {

    private var mHomeworkId: Int = 0
    private var mResourceId: Int = 0
    /**
     * This is written only with postValue from an IO coroutine, so observers get the upload
     * outcome later, on the main thread.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    // 练习次数限制信息
    private val _hwLimitNumberResult = MutableLiveData<HwLimitNumberEntity>()
    /**
     * Only the result pipeline fills this, and only when the local item count matches the log's
     * item count.
     */
    val hwLimitNumberResult: LiveData<HwLimitNumberEntity>
        get() = _hwLimitNumberResult

    //    By lazy repository
    internal val repository by lazy { ReaderRepository() }

    //    解析资源中的json文件
    private val resourceParser by lazy { ResourceFileParser() }

    //    题目 topicId
    internal val inputTopicId = MutableLiveData<Int>()

    //    资源ID resourceCode
    internal var mResourceCode = ""

    /**
     * inputTopicId is set with setValue, so this must be called on the main thread. mResourceCode
     * is assigned after the topic id, and the pipelines read it later on an IO thread.
     */
    fun setResourceParams(topicId: Int, resourceCode: String, resourceId: Int, homeworkId: Int,) {
        inputTopicId.value = topicId
        mResourceCode = resourceCode
        mResourceId = resourceId
        mHomeworkId = homeworkId
    }

    /**
     * 上传语音评测的log日志
     *
     * studyReport: String?, //学习报告数据  json串
     * poorlyWords: String?, //弱词
     * accuracyScore: Double, 准确度-句评
     * fluencyScore: Double, 流利度-句评
     * integrityScore: Double,完整度-句评
     */
    fun uploadSpeakingPracticeLog(
        resourceId: Int, questionId: Int, evaluatedResult: String?,
        mp3Url: String?, xmlUrl: String?, evaluatedHtml: String,
        score: Double, guid: String, recordTime: Int,
        mp3File: File?, category: String,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null,
        poorlyWords: String? = null,
        topicId: Int,
        homeworkId: Int,
    ) {
        // The coroutine runs in viewModelScope, so it is cancelled if the ViewModel is cleared
        // before the upload finishes.
        viewModelScope.launch(Dispatchers.IO) {
            // The repository's KResult is posted as it is, whether Success or Error, and the
            // caller decides what to show.
            _uploadPracticeLogResult.postValue(repository.uploadSpeakingPracticeLog(
                resourceId, questionId, evaluatedResult, mp3Url, xmlUrl,
                evaluatedHtml, score, guid, recordTime, mp3File, category,
                accuracyScore, fluencyScore, integrityScore, studyReport, poorlyWords, topicId, homeworkId
            ))
        }
    }

    /**
     * 课文朗读 Json file and json log file pair
     */
    val passageFollowPracticeLog: LiveData<ReaderFollowStatusData> =
        inputTopicId.switchMap { topicId ->
            liveData(Dispatchers.IO) {

                // request passage practice log detail json data.

                when (val result = repository.fetchPassagePracticeLog(topicId, 2)) {
                    is KResult.Success -> {

                        // parse practice resource file
                        val practiceFileFolder = ReaderPathUtils.practiceDetail(
                            mResourceCode, "follow_passage"
                        )
                        // Only the Success case of the fetch matters here, because the log data is
                        // not read. The card is built wholly from the local file, for example
                        // "<folder>/abc.json" when the resource code is "abc".
                        val practiceResourceFile =
                            File("$practiceFileFolder/${mResourceCode}.json")
                        // The parser returns a wrapper whose valid flag and data are both checked
                        // below. A file that is missing or cannot be parsed leads to the "Resource
                        // file not exists!" message.
                        val practiceResourceData = resourceParser.resourceParse(
                            practiceResourceFile, ReaderPassageFollowingEntity::class.java
                        )
                        // The full_text section supplies every field of the single card. The items
                        // list is checked only to be non-empty.
                        val practiceResourceDataUrl = practiceResourceData.data

                        // check resource file by resource
                        if (practiceResourceData.valid && practiceResourceDataUrl != null) {
                            // 判断本地资源是否完善
                            if (practiceResourceDataUrl.items.isNotEmpty()) {
                                // 资源文件完善
                                val cardInfo = CommonSpeakingCardEntity(
                                    originRenderContent = practiceResourceDataUrl.full_text.screen_en_text,// 用该字段存放一句话原文。
                                    translation = practiceResourceDataUrl.full_text.screen_jp_text,
                                    contentAudioPath = "${practiceFileFolder}/${practiceResourceDataUrl.full_text.audio_file}",
                                    originalEvaluatingText = practiceResourceDataUrl.full_text.evaluate_text,
                                    category = practiceResourceDataUrl.full_text.evaluate_type,
                                    limitTime = practiceResourceDataUrl.full_text.record_max_time.protectLimitTime(practiceResourceDataUrl.full_text.evaluate_type),
                                    isPracticed = false,
                                    displayContent = practiceResourceDataUrl.full_text.screen_en_text,
                                    question_description = practiceResourceDataUrl.question_description,
                                )
                                // The passage is wrapped as one card in a mutable list. resourceId
                                // here takes the current topic id, or 0 if it is unset, and not
                                // the stored mResourceId.
                                emit(ReaderFollowStatusData(
                                    SuPassageContentEntity(
                                        resourceCode = mResourceCode,
                                        resourceId = inputTopicId.value ?: 0,
                                        entity = mutableListOf(cardInfo)
                                    )
                                ))

                            } else {
                                // 资源文件不完善
                                emit(ReaderFollowStatusData(null, "Resource json file error"))
                            }

                        } else {
                            // 资源文件检查失败，文件有所缺失，相应做出错误提示
                            emit(ReaderFollowStatusData(null, "Resource file not exists!"))
                        }
                    }
                    else -> {

                        // 接口响应异常
                        emit(ReaderFollowStatusData(null, "Net Error"))
                    }
                }
            }
        }

    /**
     * 结果小题展示的数据源
     */
    val passageFollowResultLog: LiveData<ReaderFollowPassageResultStatusData> =
        inputTopicId.switchMap { topicId ->
            liveData(Dispatchers.IO) {

                // This uses 1 as the second argument where the card pipeline uses 2. Unlike that
                // pipeline, it reads the returned log data.
                when (val result = repository.fetchPassagePracticeLog(topicId, 1)) {
                    is KResult.Success -> {
                        // 获取资源的根文件夹
                        val folder = ReaderPathUtils.practiceDetail(mResourceCode, "follow_passage")

                        // 获取json资源文件
                        val resourceFile = File("${folder}/${mResourceCode}.json")

                        // 数据接口返回数据
                        val data = result.data

                        // 读取资源json文件
                        val resourceFileData = resourceParser.resourceParse(
                            resourceFile, ReaderPassageFollowingEntity::class.java
                        )
                        // A null data or a false valid flag sends control to the "Resource file
                        // not exists!" branch.
                        val passageFollowing = resourceFileData.data

//                        资源文件有效
                        if (resourceFileData.valid && passageFollowing != null) {
                            // The local passage and the server log must have the same number of
                            // items. For example, 5 and 5 go on to build the result, while 5 and 4
                            // emit the mismatch message. An empty local list also fails here.
                            if (passageFollowing.items.isNotEmpty() && (passageFollowing.items.size == data.items.size)) {
//                                练习次数限制信息
                                val hwLimitNumberEntity = HwLimitNumberEntity(data.has_limit, data.limit_number)
                                // The limit is posted before full_text is checked, so observers
                                // can get limit info even when no result is emitted.
                                _hwLimitNumberResult.postValue(hwLimitNumberEntity)

//                                解析Log数据
                                val log = data.full_text ?: return@liveData

                                // words comes from StudyReportHelper, and poorlyWords comes from
                                // the report's own errorwords list. Both stay null when
                                // study_report is empty.
                                val words: List<String>?
                                var poorlyWords: List<String>?
                                if (log.study_report.isNotEmpty()) {
                                    // 解析学习报告
                                    val studyReport = log.study_report
                                    // The study report is stored as a JSON string inside the log
                                    // and is parsed again on each emission.
                                    val studyReportEntity = studyReport.parseJson(StudyReportInfoEntity::class.java)
                                    //获取弱词列表
                                    words = StudyReportHelper.parseStudyReportInfo(studyReportEntity)
                                    //取studyReportEntity对象的错词列表
                                    poorlyWords = studyReportEntity.errorwords


                                } else {
                                    // With no study report, the result entity gets null word lists
                                    // rather than empty ones.
                                    words = null
                                    poorlyWords = null
                                }
                                // The three sub-scores go through percentageConverter, but
                                // total_score is passed unchanged. The highlighted evaluate_html
                                // replaces the plain passage text only when it is non-empty. The
                                // reference audio is resolved against the local folder, while the
                                // recording path comes from the log.
                                val content = CommonPassageResultEntity(
                                    accuracyScore = log.accuracy_score.percentageConverter(),
                                    fluencyScore = log.fluency_score.percentageConverter(),
                                    completionScore = log.integrity_score.percentageConverter(),
                                    totalScore = log.total_score,
                                    englishContent = if (log.evaluate_html.isEmpty()) passageFollowing.full_text.screen_en_text else log.evaluate_html,
                                    translationContent = passageFollowing.full_text.screen_jp_text,
                                    audioUrl = "$folder/${passageFollowing.full_text.audio_file}",
                                    recordUrl = log.record_file,
                                    reportInfo = words,
                                    errorwords = poorlyWords
                                )
                                // This is the only path that emits a non-null result. It needs a
                                // valid file, matching item counts and a present full_text.
                                emit(ReaderFollowPassageResultStatusData(content))
                            } else {

//                                课文中的题目段落数量与log中返回的题目数量不符合
                                emit(
                                    ReaderFollowPassageResultStatusData(
                                        null, "Resource list index is not equals to log data!"
                                    )
                                )
                            }
                        } else {
//                            资源文件检查失败，文件有所缺失，相应做出错误提示
                            emit(
                                ReaderFollowPassageResultStatusData(
                                    null, "Resource file not exists!"
                                )
                            )
                        }
                    }
                    is KResult.Error -> {
                        // The server's error message reaches observers as it is, in the same
                        // wrapper used for local errors.
                        emit(ReaderFollowPassageResultStatusData(null, result.errorMsg))
                    }
                }
            }
        }
}
