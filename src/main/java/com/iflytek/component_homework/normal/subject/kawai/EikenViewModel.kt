/*
 * Loads Eiken speaking results for a topic and uploads speaking practice logs. setResourceParams
 * stores the question id and resource code and sets the topic id. The topic id feeds two switchMap
 * flows, one for training results and one for test results. Each flow fetches the server log on
 * the IO dispatcher, reads the local progress.json for the resource code, and matches progress
 * entries to answers by question_id and choose. It then emits either a
 * CommonEikenSpeakingResultWrapper or an error string, and posts the remaining-attempt limit to
 * hwLimitNumberResult.
 */
package com.iflytek.component_homework.normal.subject.kawai

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.card.eikenspeaking.EikenSpeakingProcessingJsonEntityWrapper
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.eikenCommonPathChecker
import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper
import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper.CommonEikenSpeakingItemEntity
import com.iflytek.library_business.widget.result.CommonEikenSpeakingResultWrapper.CommonEikenSpeakingItemEntity.CommonEikenSpeakingAnswerEntity
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.percentageConverter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Both result flows read mQuestionId and mResourceCode from inside their IO coroutines, so those
 * fields hold whatever setResourceParams last wrote. The repository is exposed as internal, so
 * other code in the module can reach it directly.
 */
class EikenViewModel(
    internal val repository: EikenRepository
) : ViewModel() {
    // 上传日志
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    /**
     * Receives the repository's KResult for each upload call, in the order the IO coroutines post
     * them.
     */
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * Lazily created on first use, which happens inside an IO coroutine. The same parser instance
     * is then shared by the training flow and the test flow.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    // 接收外部传入的题目 ID，并据此从仓库获取学习结果
    private val inputTopicId = MutableLiveData<Int>()

    /**
     * Names the resource folder whose progress.json both flows parse. It stays empty until
     * setResourceParams runs.
     */
    private var mResourceCode = ""
    /**
     * Compared with progress.question_id in the training flow. The value 1 also selects the Q1
     * layouts there.
     */
    private var mQuestionId = 0

    // 限做
    private val _hwLimitNumberResult = MutableLiveData<HwLimitNumberEntity>()
    /**
     * Both flows post to this field. Whichever flow is observed and finishes last sets the value
     * seen by observers.
     */
    val hwLimitNumberResult: LiveData<HwLimitNumberEntity>
        get() = _hwLimitNumberResult

    /**
     * Assigning inputTopicId re-runs the switchMap of every observed result flow. The two plain
     * fields are not observable, so changing them alone does not reload anything.
     */
    fun setResourceParams(topicId: Int, questionId: Int, resourceCode: String) {
        inputTopicId.value = topicId
        mQuestionId = questionId
        mResourceCode = resourceCode
    }

    /**
     * accuracyScore, fluencyScore and integrityScore default to 0.0 and studyReport defaults to
     * null. Callers that omit them send those defaults on to the repository.
     */
    fun uploadEikenSpeakingPracticeLog(
        resourceId: Int,
        questionId: Int, evaluatedResult: String?, mp3Url: String?, xmlUrl: String?, evaluatedHtml: String,
        score: Double, guid: String, recordTime: Int, mp3File: File?, accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0, integrityScore: Double = 0.0, studyReport: String? = null,choose:String
    ,mode:Int,homeworkId:Int,topicId:Int) {
        // The repository call runs off the main thread inside viewModelScope, so it is cancelled
        // when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is required here because LiveData.setValue may only be called on the main
            // thread, and this runs on Dispatchers.IO.
            _uploadPracticeLogResult.postValue(
                repository.uploadEikenSpeakingLog(
                    resourceId, questionId, evaluatedResult, mp3Url, xmlUrl, evaluatedHtml,
                    score, guid, recordTime, mp3File, accuracyScore, fluencyScore, integrityScore, studyReport,choose,mode,
                    homeworkId,topicId
                )
            )
        }
    }


    // 口语训练结果
    val eikenSpeakingTrainResultInfo: LiveData<EikenSpeakingResultStatusData> =
        inputTopicId.switchMap { topicId ->
            liveData<EikenSpeakingResultStatusData>(Dispatchers.IO) {
                // The liveData builder runs this block only while the flow has an active observer.
                // A new topic id replaces the previous source through switchMap.
                val kResult = repository.fetchSpeakingTrainingPracticeLog(topicId)
                // Base folder used to turn relative audio paths from progress.json into playable
                // paths.
                val mp3BasePath =
                    HwPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")

                // 题目预览文件
                val filePath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "eiken_speaking",
                    mResourceCode
                ) + "/progress.json"
                // Local preview description of the questions. Missing or malformed content shows
                // up as result.valid being false or result.data being null.
                val previewTestFile = File(filePath)

                // The result carries a validity flag and untyped data, and both are checked before
                // use.
                val result = resourceParser.resourceParse(
                    previewTestFile,
                    EikenSpeakingProcessingJsonEntityWrapper::class.java
                )

                // Any of the three failures emits the same "Net error" message, so the UI cannot
                // tell a failed fetch from an unreadable local file.
                val previewTestEntity = result.data as EikenSpeakingProcessingJsonEntityWrapper?
                if (kResult !is KResult.Success || !result.valid || previewTestEntity == null) {
                    emit(EikenSpeakingResultStatusData(error = "Net error"))
                } else {
                    // The success payload is read as HwEikenTrainApiEntity, the shape the training
                    // endpoint's log is expected to have.
                    val body = kResult.data as HwEikenTrainApiEntity
                    var study_report_entity: StudyReportInfoEntity? = null
                    var ability_tag: List<String>? = null
                    var errorWords: List<String>? = null
                    // An empty report string skips parsing, so ability_tag and errorWords stay
                    // null and the passage result gets no report tags or error words.
                    if (body.learn_result.study_report.isNotEmpty()) {
                        study_report_entity =
                            body.learn_result.study_report.parseJson<StudyReportInfoEntity>()
                        ability_tag =
                            StudyReportHelper.parseStudyReportInfo(entity = study_report_entity)
                        errorWords = study_report_entity.errorwords
                    }
                    // The first entry whose question_id equals mQuestionId and whose choose equals
                    // the server's choose is used. For example, with mQuestionId 2 and choose "A",
                    // only an entry with both values qualifies.
                    val matchProgress =
                        previewTestEntity.progress.find { it.question_id == mQuestionId && it.choose == body.learn_result.choose }

                    // A fetched log with no matching progress entry is reported with the same
                    // error text as a failed fetch.
                    if (matchProgress == null) {
                        emit(
                            EikenSpeakingResultStatusData(
                                error = "Net error"
                            )
                        )
                    } else {

                        // 显示剩余多少次
                        val hwNumberEntity =
                            HwLimitNumberEntity(body.has_limit, body.limit_number)
                        // In the training flow, the limit is published only after a progress entry
                        // has matched.
                        _hwLimitNumberResult.postValue(hwNumberEntity)



                        var answerItems: MutableList<CommonEikenSpeakingItemEntity>? = null
                        var passageResult: CommonPassageResultEntity? = null
                        // 构建结果列表，用于不同题型内容结果显示
                        if (mQuestionId == 1 && matchProgress.category == "read_chapter") {
                            // Q1 of category read_chapter becomes a single passage result. Its
                            // translation is taken from the first answer, or is empty when there
                            // is none, and the audio path is built by plain concatenation with the
                            // base path.
                            passageResult = CommonPassageResultEntity(
                                body.learn_result.accuracy_score.percentageConverter(),
                                body.learn_result.fluency_score.percentageConverter(),
                                body.learn_result.integrity_score.percentageConverter(),
                                body.learn_result.evaluate_html,
                                if (!matchProgress.answer.isNullOrEmpty()) matchProgress.answer!![0].translation else "",
                                mp3BasePath + "/" + matchProgress.audioPath,
                                body.learn_result.sound_file,
                                reportInfo = ability_tag, errorwords = errorWords,
                                title = previewTestEntity.title ?: "", originPassageContent = previewTestEntity.content,
                                totalScore = body.learn_result.total_score
                            )
                        } else {
                            // Every other case yields a one-item speaking list, and passageResult
                            // stays null.
                            answerItems = mutableListOf()
                            val answerUiItems = mutableListOf<CommonEikenSpeakingAnswerEntity>()
                            matchProgress.answer?.forEach { item ->
                                answerUiItems.add(
                                    CommonEikenSpeakingAnswerEntity(
                                        item.sample_answer,
                                        item.translation
                                    )
                                )
                            }
                            // Type 1 is used only for Q1 with category "topic". Type 2 covers
                            // everything else, including Q1 with categories other than topic and
                            // read_chapter.
                            val answerUiType = if (mQuestionId == 1 && matchProgress.category == "topic") {
                                1
                            } else {
                                2
                            }

                            // Unlike the passage branch, the audio path here goes through
                            // eikenCommonPathChecker with the base path.
                            answerItems.add(
                                CommonEikenSpeakingItemEntity(
                                    answerUiType,
                                    matchProgress.question_number,
                                    body.learn_result.total_score,
                                    matchProgress.content,
                                    matchProgress.content_translation, matchProgress.audioPath.eikenCommonPathChecker(mp3BasePath),
                                    body.learn_result.sound_file,
                                    answerUiItems
                                )
                            )
                        }

                        // The training result has no radar data or suggestion. The score label
                        // sets the single total against 5, so a total of 4 reads "4/5".
                        val commonSpeakingResultWrapper = CommonEikenSpeakingResultWrapper(
                            body.learn_result.total_score,
                            "${body.learn_result.total_score}/5",
                            radarList = null,
                            suggestText = null,
                            readingEntity = passageResult,
                            speakingEntity = answerItems
                        )

                        // Only this path emits success. Both earlier branches emit an error
                        // instead.
                        emit(EikenSpeakingResultStatusData(success = commonSpeakingResultWrapper))
                    }
                }
            }
        }


    // 口语测试结果
    val eikenSpeakingTestResultInfo: LiveData<EikenSpeakingResultStatusData> =
        inputTopicId.switchMap { topicId ->
            liveData<EikenSpeakingResultStatusData>(Dispatchers.IO) {
                // Same pipeline as the training flow, but a test log holds several answers, and
                // each answer is matched with its own question_id and choose.
                val kResult = repository.fetchSpeakingTestPracticeLog(topicId)
                val mp3BasePath =
                    HwPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")

                // 题目预览文件
                val filePath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "eiken_speaking",
                    mResourceCode
                ) + "/progress.json"
                // The same progress.json as the training flow, resolved with the current
                // mResourceCode.
                val previewTestFile = File(filePath)

                val result = resourceParser.resourceParse(
                    previewTestFile,
                    EikenSpeakingProcessingJsonEntityWrapper::class.java
                )

                // Parse failure, fetch failure and missing data all collapse into the "Net error"
                // message.
                val previewTestEntity = result.data as EikenSpeakingProcessingJsonEntityWrapper?
                if (kResult !is KResult.Success || !result.valid || previewTestEntity == null) {
                    emit(EikenSpeakingResultStatusData(error = "Net error"))
                } else {
                    // Unlike the training flow, the limit is posted before the answers are
                    // checked, so it is published even when the flow then emits "Data error".
                    val body = kResult.data as HwEikenTestApiEntity
                    // 显示剩余多少次
                    val hwNumberEntity =
                        HwLimitNumberEntity(body.has_limit, body.limit_number)
                    _hwLimitNumberResult.postValue(hwNumberEntity)
                    // let returns the value of emit, which is Unit and therefore not null. The
                    // elvis branch below therefore runs only when answers is null.
                    body.answers?.let { answers ->
                        val answerItems = mutableListOf<CommonEikenSpeakingItemEntity>()
                        var passageResult: CommonPassageResultEntity? = null
                        var study_report_entity: StudyReportInfoEntity? = null
                        var ability_tag: List<String>? = null
                        var evaluateAdvice: String? = null
                        var errorWords: List<String>? = null
                        // These four scores are set only by a Q1 answer that has evaluate_html.
                        // They stay 0 if no such answer exists, and are then passed to the radar
                        // as 0.
                        var accuracyScore = 0
                        var fluencyScore = 0
                        var integrityScore = 0
                        // scoreTotal and scoreCount collect only the non-Q1 answers, and their
                        // average is computed after the loop.
                        var scoreTotal = 0
                        var scoreCount = 0
                        // Raw study report text of the evaluated Q1 answer, handed to
                        // generateRadarData unparsed. It stays empty otherwise.
                        var str = ""
                        answers.forEach { speakingLearnResultJsonEntity ->
                            val matchProgress =
                                previewTestEntity.progress.find { it.question_id == speakingLearnResultJsonEntity.question_id && it.choose == speakingLearnResultJsonEntity.choose }
                            // Answers without a matching progress entry are dropped silently. They
                            // add no list item and no score.
                            matchProgress?.let { matchItem ->
                                if (speakingLearnResultJsonEntity.question_id == 1){
                                    // Q1 无评测内容时按列表展示
                                    if (speakingLearnResultJsonEntity.evaluate_html.isEmpty()){
                                        // 列表 UI
                                        val answerUiItems = mutableListOf<CommonEikenSpeakingAnswerEntity>()
                                        // Q1 without evaluate_html is listed as type 1, using
                                        // subtitle and subtitle_jp rather than content fields. Its
                                        // score is not added to the average.
                                        matchItem.answer?.forEach { item ->
                                            answerUiItems.add(
                                                CommonEikenSpeakingAnswerEntity(item.sample_answer, item.translation)
                                            )
                                        }
                                        answerItems.add(
                                            CommonEikenSpeakingItemEntity(
                                                1,
                                                matchItem.question_number,
                                                speakingLearnResultJsonEntity.total_score,
                                                matchItem.subtitle,
                                                matchItem.subtitle_jp,
                                                mp3BasePath + "/" +matchItem.audioPath,
                                                speakingLearnResultJsonEntity.sound_file,
                                                answerUiItems
                                            )
                                        )
                                    }else{
                                        // Q1 有评测内容时按短文结果展示
                                        accuracyScore = speakingLearnResultJsonEntity.accuracy_score.percentageConverter()
                                        // If more than one Q1 answer has evaluate_html, each one
                                        // overwrites these values, so the last one in the list
                                        // wins.
                                        fluencyScore = speakingLearnResultJsonEntity.fluency_score.percentageConverter()
                                        integrityScore = speakingLearnResultJsonEntity.integrity_score.percentageConverter()
                                        str = speakingLearnResultJsonEntity.study_report

                                        // Without a report, ability tags, error words and the
                                        // suggestion text all remain null.
                                        if (speakingLearnResultJsonEntity.study_report.isNotEmpty()) {
                                            study_report_entity =
                                                speakingLearnResultJsonEntity.study_report.parseJson<StudyReportInfoEntity>()
                                            ability_tag =
                                                StudyReportHelper.parseStudyReportInfo(study_report_entity)
                                            errorWords = study_report_entity.errorwords
                                            // The suggestion is built from the accuracy
                                            // percentage, the converted total score of this Q1
                                            // answer and the parsed report.
                                            evaluateAdvice = StudyReportHelper.testSuggest(accuracyScore,speakingLearnResultJsonEntity.total_score.percentageConverter(),study_report_entity)
                                        }

                                        // passageResult is replaced rather than accumulated, so at
                                        // most one passage section is shown.
                                        passageResult = CommonPassageResultEntity(
                                            speakingLearnResultJsonEntity.accuracy_score.percentageConverter(),
                                            speakingLearnResultJsonEntity.fluency_score.percentageConverter(),
                                            speakingLearnResultJsonEntity.integrity_score.percentageConverter(),
                                            speakingLearnResultJsonEntity.evaluate_html,
                                            if (matchItem.answer.isNullOrEmpty()) "" else matchItem.answer?.getOrNull(0)?.translation ?: "",
                                            mp3BasePath + "/" +matchItem.audioPath,
                                            speakingLearnResultJsonEntity.sound_file,
                                            reportInfo = ability_tag, errorwords = errorWords,
                                            title = previewTestEntity.title ?: "", originPassageContent = previewTestEntity.content,
                                            totalScore = speakingLearnResultJsonEntity.total_score
                                        )


                                    }
                                }else{
                                    // 其余题目按列表展示，并累计得分
                                    // 列表 UI
                                    val answerUiItems = mutableListOf<CommonEikenSpeakingAnswerEntity>()
                                    // Non-Q1 answers become type 2 list items, with audio resolved
                                    // through eikenCommonPathChecker.
                                    matchItem.answer?.forEach { item ->
                                        answerUiItems.add(
                                            CommonEikenSpeakingAnswerEntity(item.sample_answer, item.translation)
                                        )
                                    }
                                    // Each matched non-Q1 answer adds its converted score and
                                    // increments the count, so the sum and the divisor stay in
                                    // step.
                                    scoreTotal += speakingLearnResultJsonEntity.total_score.percentageConverter()
                                    scoreCount++
                                    answerItems.add(
                                        CommonEikenSpeakingItemEntity(
                                            2,
                                            matchItem.question_number,
                                            speakingLearnResultJsonEntity.total_score,
                                            matchItem.content,
                                            matchItem.content_translation,
                                            matchItem.audioPath.eikenCommonPathChecker(mp3BasePath),
                                            speakingLearnResultJsonEntity.sound_file,
                                            answerUiItems
                                        )
                                    )
                                }
                            }
                        }
                        if (scoreCount > 0) {
                            // Integer division averages the non-Q1 scores, for example 80 + 70
                            // over 2 items gives 75. The divisor counts only the items whose score
                            // was summed. The check guards against dividing by zero when nothing
                            // was summed.
                            scoreTotal /= scoreCount
                        }

                        // The radar combines the Q1 passage percentages with the averaged non-Q1
                        // score. For example, Q1 scores of 90, 80 and 70 with non-Q1 answers of 80
                        // and 70 give the inputs 90, 80, 70 and 75.
                        val radar = StudyReportHelper.generateRadarData(accuracyScore,fluencyScore,integrityScore,scoreTotal,str)

                        // The headline score is the overall total divided by the number of
                        // answers, including unmatched ones. The label sets the total against five
                        // points per answer, so three answers give a maximum of 15.
                        val commonSpeakingResultWrapper = CommonEikenSpeakingResultWrapper(
                            (body.total_score / answers.size).keep2Decimals(),
                            "${body.total_score.keep2Decimals()}/${answers.size*5}",
                            radarList = radar,
                            suggestText = evaluateAdvice,
                            readingEntity = passageResult,
                            speakingEntity = answerItems
                        )

                        // Emitted once, after all answers are processed, so observers receive the
                        // complete result in a single update.
                        emit(EikenSpeakingResultStatusData(success = commonSpeakingResultWrapper))
                    } ?: emit(EikenSpeakingResultStatusData(error = "Data error"))
                }
            }
        }
}
