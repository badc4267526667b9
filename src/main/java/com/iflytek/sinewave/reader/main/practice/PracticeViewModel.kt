/*
 * Turns a stored follow-reading passage practice into screen data for two views: a practice card
 * and a result page. Both LiveData properties fetch the practice log for the current resource id
 * from the repository. They then parse the resource's JSON file from the follow_passage practice
 * folder and check that the file's items line up by index with the log's items. Finally they merge
 * file text with logged scores, either per sentence or for the full text. Callers must call
 * setResourceParams first, because each builder reads that resource id when it runs, and setting
 * it to anything but -1 calls load(). A separate method uploads a finished practice and posts the
 * repository's result.
 */
package com.iflytek.sinewave.reader.main.practice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.StudyReportInfoEntity
import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_business.card.CommonSpeakingFollowUpItemEntity
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.ReaderPathUtils
import com.iflytek.library_business.utils.ResourceFileParser
import com.iflytek.library_business.utils.countMatches
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.GsonParser
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.sinewave.reader.PassageFileJsonEntity
import com.iflytek.sinewave.reader.ReaderPracticeLogEntity

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PracticeViewModel : EventViewModel() {

    /**
     * Resolved on first use, so getInstance() is called at most once per view model.
     */
    private val repository by lazy { PracticeRepository.getInstance() }

    /**
     * Starts at -1, which the trigger ignores. setResourceParams writes the real id here, and both
     * log builders read it with 0 as the fallback if it is null.
     */
    private val resourceId = triggerLiveDataInit(-1)

    /**
     * A LiveData starting at initial; every other value set on it starts the requests again
     * (load()). It belongs to this view model, so observing it forever keeps nothing else alive.
     */
    private fun <T> triggerLiveDataInit(initial: T): MutableLiveData<T> =
        MutableLiveData(initial).also { source ->
            source.observeForever {
                // Compared with the initial value, not the previous one. The first dispatch of -1
                // made by observeForever and any later write of -1 skip load(). Because setValue
                // dispatches even an equal value, writing 5 twice calls load() twice.
                if (it != initial) load()
            }
        }

    /**
     * Empty until setResourceParams runs. It is both the folder key for
     * ReaderPathUtils.practiceDetail and the JSON file name, so both builders need it set before
     * they run.
     */
    private var resourceCode = ""

    private var guid = ""

    /**
     * One parser, created lazily, is shared by both builders.
     */
    private val resourceParser by lazy { ResourceFileParser() }

    /**
     * Builds the practice-card state. The liveData block is passed to launch, and the block runs
     * in the builder's default context rather than on IO.
     */
    val passagePracticeLog = launch {
        liveData {
            // Each run fetches the log again. A result that is neither Success nor Error falls
            // through both branches and emits nothing.
            val logListResult = repository.fetchPracticeLog(resourceId.value ?: 0)
            if (logListResult is KResult.Success) {
                val path =
                    ReaderPathUtils.practiceDetail(
                        resourceCode,
                        "follow_passage"
                    )
                // For resourceCode "R1" this reads path + "/R1.json". Audio files named inside it
                // are resolved against the same path.
                val mainFile = File("$path/$resourceCode.json")
                val dataLog = logListResult.data

                val resWrapper = resourceParser.resourceParse(
                    mainFile,
                    PassageFileJsonEntity::class.java
                )

                val resourceData = resWrapper.data
                // An invalid parse and a null body both lead to the "Resource file not exists!"
                // branch, so that message also covers unparseable files.
                if (resWrapper.valid && null != resourceData) {
                    // Items are paired by index, so the counts must match, and the non-empty check
                    // keeps the averages below from dividing by zero. The check applies in
                    // full-text mode too, even though that branch reads no items.
                    if (resourceData.items.isNotEmpty() && resourceData.items.size == dataLog.items.size) {
                        var totalAccuracyScore = 0.0
                        var totalFluencyScore = 0.0
                        var totalIntegrityScore = 0.0
                        var totalScore = 0.0
                        var passageScreenEnText = ""
                        var passageScreenJpText = ""
                        val recordList = mutableListOf<String>()
                        val speakingMatrixList = mutableListOf<CommonSpeakingFollowUpItemEntity>()
                        // Sentence mode concatenates text in log order with no separator and
                        // averages each summed score. For accuracy 80, 90 and 70, the sum 240 over
                        // 3 items gives 80.0 before keep2Decimals.
                        if (dataLog.practice_type == 1) {//逐句模式
                            dataLog.items.forEachIndexed { index, followPassageItemLogEntity ->
                                val resItemEntity = resourceData.items.getOrNull(index)
                                passageScreenEnText += resItemEntity?.screen_en_text ?: ""
                                passageScreenJpText += resItemEntity?.screen_jp_text ?: ""
                                totalAccuracyScore += followPassageItemLogEntity.accuracy_score
                                totalFluencyScore += followPassageItemLogEntity.fluency_score
                                totalIntegrityScore += followPassageItemLogEntity.integrity_score
                                totalScore += followPassageItemLogEntity.total_score
                                // One recording per sentence, added in item order.
                                recordList.add(followPassageItemLogEntity.record_file)

                            }
                            totalAccuracyScore =
                                (totalAccuracyScore / dataLog.items.size).keep2Decimals()
                            totalFluencyScore =
                                (totalFluencyScore / dataLog.items.size).keep2Decimals()
                            totalIntegrityScore =
                                (totalIntegrityScore / dataLog.items.size).keep2Decimals()
                            totalScore = (totalScore / dataLog.items.size).keep2Decimals()


                        } else {
                            // Full-text mode takes text from the resource file, while scores and a
                            // single recording come from the log's full_text. If full_text is
                            // null, every score is 0.0 and the one recording is an empty string.
                            passageScreenEnText =
                                resourceData.full_text.screen_en_text
                            passageScreenJpText =
                                resourceData.full_text.screen_jp_text
                            totalAccuracyScore = dataLog.full_text?.accuracy_score ?: 0.0
                            totalFluencyScore = dataLog.full_text?.fluency_score ?: 0.0
                            totalIntegrityScore = dataLog.full_text?.integrity_score ?: 0.0
                            totalScore = dataLog.full_text?.total_score ?: 0.0
                            recordList.add(dataLog.full_text?.record_file ?: "")
                        }
                        // This is built before speakingMatrixList has entries; the list is passed
                        // as chip and is filled in the loop below.
                        val be = CommonSpeakingFollowUpData(
                            passageScreenEnText,
                            passageScreenJpText,
                            resourceData.full_text.screen_en_text,
                            "$path/${resourceData.full_text.audio_file}",
                            recordList,
                            resourceData.full_text.evaluate_text,
                            resourceData.full_text.evaluate_type,
                            totalAccuracyScore,
                            totalFluencyScore,
                            totalIntegrityScore,
                            totalScore,
                            resourceData.full_text.record_max_time,
                            false,
                            question_description = resourceData.question_description,
                            chip = speakingMatrixList
                        )
                        // Adds one chip per resource item in file order, whichever practice mode
                        // was logged. whetherToWrap is true only when the item's line field is 1,
                        // and limitTime is the item's record_max_time passed through
                        // protectLimitTime with its evaluate_type.
                        resourceData.items.forEach { fileDataItemEntity ->
                            speakingMatrixList.add(
                                CommonSpeakingFollowUpItemEntity(
                                    index = fileDataItemEntity.index,
                                    singleSentenceEn = fileDataItemEntity.screen_repeat_after,
                                    singleSentenceJp = fileDataItemEntity.screen_jp_text,
                                    originRenderContent = fileDataItemEntity.screen_en_text,
                                    contentAudioPath = "$path/${fileDataItemEntity.audio_file}",
                                    originalEvaluatingText = fileDataItemEntity.evaluate_text,
                                    category = fileDataItemEntity.evaluate_type,
                                    limitTime = fileDataItemEntity.record_max_time.protectLimitTime(
                                        fileDataItemEntity.evaluate_type
                                    ),
                                    whetherToWrap = fileDataItemEntity.line == 1
                                )
                            )
                        }
                        // guid goes through checkGUID. isPracticed is true for any practice_type
                        // other than 0, so sentence mode (1) and any other non-zero type count as
                        // practiced.
                        emit(
                            PassagePracticeStatusData(
                                successFulltext = CommonFollowupCardEntityWrapper(
                                    guid = dataLog.guid.checkGUID(),
                                    resourceCode = resourceCode,
                                    entity = be,
                                    isPracticed = dataLog.practice_type != 0//来自接口，是否练习过
                                )
                            )
                        )
                    } else {
                        //error
                        emit(
                            PassagePracticeStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                    }
                } else {
                    emit(PassagePracticeStatusData(error = "Resource file not exists!"))
                }
            } else if (logListResult is KResult.Error) {
                // Repository errors are passed through as their errorMsg, with no card.
                emit(
                    PassagePracticeStatusData(
                        error = logListResult.errorMsg
                    )
                )
            }
        }
    }

    /**
     * Builds the result-page state from the same log and file. Its block runs on Dispatchers.IO,
     * so the file parse and report decoding stay off the main thread.
     */
    val passagePracticeResultLog = launch {
        liveData(
            context = Dispatchers.IO
        ) {
            val logListResult = repository.fetchPracticeLog(resourceId.value ?: 0)
            if (logListResult is KResult.Success) {
                val path =
                    ReaderPathUtils.practiceDetail(
                        resourceCode,
                        "follow_passage"
                    )
                val mainFile = File("$path/$resourceCode.json")
                val dataLog = logListResult.data

                val resWrapper = resourceParser.resourceParse(
                    mainFile,
                    PassageFileJsonEntity::class.java
                )

                val resourceData = resWrapper.data
                if (resWrapper.valid && null != resourceData) {
                    // Same index-pairing and non-empty rule as the card builder; it also guards
                    // the averages below.
                    if (resourceData.items.isNotEmpty() && resourceData.items.size == dataLog.items.size) {
                        var totalAccuracyScore = 0.0
                        var totalFluencyScore = 0.0
                        var totalIntegrityScore = 0.0
                        var totalScore = 0.0
                        var passageEvaluateHtml = ""
                        var passageScreenJpText = ""
                        val recordList = mutableListOf<String>()
                        val highLightWords = mutableListOf<String>()
                        val advisoryWords = mutableListOf<String>()
                        // Sentence mode builds marked-up text from each log item's evaluate_html,
                        // and an empty one falls back to that sentence's screen_en_text. With
                        // logged html "" and "B" and file sentences "S1" and "S2", the text
                        // becomes "S1B".
                        if (dataLog.practice_type == 1) {//逐句模式
                            var highLightCount = 0
                            dataLog.items.forEachIndexed { index, followPassageItemLogEntity ->
                                val resItemEntity = resourceData.items.getOrNull(index)
                                passageEvaluateHtml += followPassageItemLogEntity.evaluate_html.ifEmpty {
                                    resItemEntity?.screen_en_text ?: ""
                                }
                                passageScreenJpText += resItemEntity?.screen_jp_text ?: ""
                                totalAccuracyScore += followPassageItemLogEntity.accuracy_score
                                totalFluencyScore += followPassageItemLogEntity.fluency_score
                                totalIntegrityScore += followPassageItemLogEntity.integrity_score
                                totalScore += followPassageItemLogEntity.total_score
                                recordList.add(followPassageItemLogEntity.record_file)
                                highLightCount +=
                                    countMatches(followPassageItemLogEntity.evaluate_html, "<font")
                            }
                            // Each sum becomes a mean over the item count. For total scores 4.5
                            // and 3.0, this gives 3.75.
                            totalAccuracyScore =
                                (totalAccuracyScore / dataLog.items.size).keep2Decimals()
                            totalFluencyScore =
                                (totalFluencyScore / dataLog.items.size).keep2Decimals()
                            totalIntegrityScore =
                                (totalIntegrityScore / dataLog.items.size).keep2Decimals()
                            totalScore = (totalScore / dataLog.items.size).keep2Decimals()


                        } else {
                            // Full-text mode fills values only when the log has full_text;
                            // otherwise the result has empty text, zero scores and no recordings.
                            // Here ifBlank is used, so whitespace-only html also falls back to the
                            // file's screen_en_text.
                            dataLog.full_text?.run {
                                passageEvaluateHtml = evaluate_html.ifBlank {
                                    resourceData.full_text.screen_en_text
                                }
                                passageScreenJpText = resourceData.full_text.screen_jp_text
                                totalAccuracyScore = accuracy_score
                                totalFluencyScore = fluency_score
                                totalIntegrityScore = integrity_score
                                totalScore = total_score
                                recordList.add(record_file)

                                // The study report is decoded from JSON. Any exception yields
                                // null, which leaves both word lists empty instead of failing the
                                // result.
                                val reportData: StudyReportInfoEntity? = try {
                                    GsonParser.gson.fromJson(study_report, StudyReportInfoEntity::class.java)
                                } catch (e: Exception) {
                                    null
                                }
                                reportData?.let {
                                    // Highlighted words come from StudyReportHelper, and the
                                    // report's errorwords, when present, become the advisory list.
                                    // Sentence mode leaves both lists empty.
                                    highLightWords.addAll(StudyReportHelper.parseStudyReportInfo(it))
                                    it.errorwords?.let { list -> advisoryWords.addAll(list) }

                                }

                            }
                        }
                        // The three sub-scores go through percentageConverter; totalScore stays out
                        // of 5, as the result page reads it.
                        val resultEntity = CommonPassageResultEntity(
                            accuracyScore = totalAccuracyScore.percentageConverter(),
                            fluencyScore = totalFluencyScore.percentageConverter(),
                            completionScore = totalIntegrityScore.percentageConverter(),
                            englishContent = passageEvaluateHtml,
                            translationContent = passageScreenJpText,
                            audioUrl = "$path/${resourceData.full_text.audio_file}",
                            recordUrl = "",
                            recordList = recordList,
                            reportInfo = highLightWords,
                            errorwords = advisoryWords,
                            totalScore = totalScore
                        )
                        // The entity's recordUrl is always empty, so recordings reach the page
                        // only through recordList.
                        emit(
                            PassagePracticeResultStatusData(
                                resultEntity
                            )
                        )
                    } else {
                        //error
                        emit(
                            PassagePracticeResultStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                    }
                } else {
                    emit(PassagePracticeResultStatusData(error = "Resource file not exists!"))
                }
            } else if (logListResult is KResult.Error) {
                emit(
                    PassagePracticeResultStatusData(
                        error = logListResult.errorMsg
                    )
                )
            }
        }
    }

    /**
     * Whether the screen shows its right title (the last result); the fragment sets it on the
     * activity's instance.
     */
    val rightTitleStatus = MutableLiveData<Boolean>()

    /**
     * Holds the latest upload outcome, success or error as the repository returns it, and is
     * exposed read-only below.
     */
    private val _uploadPracticeLogResult = MutableLiveData<KResult<String>>()
    val uploadPracticeLogResult: LiveData<KResult<String>>
        get() = _uploadPracticeLogResult

    /**
     * Must run on the main thread, since it sets resourceId through value. The id is written first
     * and its observer runs synchronously, so load() starts before resourceCode and guid are
     * assigned.
     */
    fun setResourceParams(
        _resourceId: Int,
        _resourceCode: String,
        _guid: String = ""
    ) {
        this.resourceId.value = _resourceId
        this.resourceCode = _resourceCode
        this.guid = _guid
    }

    /**
     * Each call starts a coroutine in viewModelScope, which is cancelled with the view model, and
     * posts the repository's KResult. The guid argument is used as given, not the stored one.
     */
    fun uploadPracticeLog(
        resourceId: Int,
        questionId: Int,
        evaluatedResult: String?,
        mp3Url: String?,
        xmlUrl: String?,
        evaluatedHtml: String,
        score: Double,
        guid: String,
        recordTime: Int,
        mp3File: File?,
        accuracyScore: Double = 0.0,
        fluencyScore: Double = 0.0,
        integrityScore: Double = 0.0,
        studyReport: String? = null
    ) {
        viewModelScope.launch {
            // postValue works from any thread, but values posted before the main thread delivers
            // them collapse into the last one, so rapid uploads may show only the final result.
            _uploadPracticeLogResult.postValue(
                repository.uploadSpeakingPracticeLog(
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
                    studyReport
                )
            )
        }
    }


}
