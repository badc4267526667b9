/*
 * Builds the scored result of a finished dialog challenge from two sources: the practice log
 * fetched from the repository and the dialog resource JSON read from the local resource directory.
 * The two item lists are paired by position. Each pair becomes one sentence card that takes its
 * text and reference audio from the resource and its scores and recording from the log. Raw and
 * converted total scores are then averaged over all items. The time limit from the log is posted
 * through _hwLimitNumberResult before the single result status is emitted.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.DialogChallengeResultStatusData
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

import timber.log.Timber

/**
 * Emits the dialog challenge result built from the practice log and the local resource file.
 */
internal suspend fun TextbookViewModel.dialogChallengeResult(scope: LiveDataScope<DialogChallengeResultStatusData>, topicId: Int) {
    // The final argument is 1 here and 2 in dialogProcessing. A KResult that is neither Success
    // nor Error falls to the empty else branch and emits nothing.
    when (val apiResult = repository.fetchDialogPracticeLog(mResourceId, mHomeworkId, topicId, 1)) {
        is KResult.Success -> {
            val path = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dialog", mResourceCode)
            // The resource JSON is named after the resource code and sits inside that code's
            // dialog directory, so both values come from mResourceCode.
            val file = File("${path}/${mResourceCode}.json")
            val dialogPracticeEntity = apiResult.data
            val resourceEntity = resourceParser.resourceParse(file, TbDialogFileJsonEntity::class.java)
            val dialogRecordEntity = resourceEntity.data
            // Both checks are needed: the parse must report valid and must also have produced
            // data.
            if (resourceEntity.valid && dialogRecordEntity != null) {
                // Items are matched by list index, so the lengths must agree. The non-empty check
                // also guarantees that the divisions computing the averages never divide by zero.
                if (dialogRecordEntity.items.isNotEmpty() && dialogPracticeEntity.items.size == dialogRecordEntity.items.size) {
                    //有效数据
                    //限时
                    val hwLimitNumberEntity = HwLimitNumberEntity(dialogPracticeEntity.has_limit, dialogPracticeEntity.limit_number)
                    // The limit is published on its own channel, before any score processing and
                    // independently of the result emitted below.
                    _hwLimitNumberResult.postValue(hwLimitNumberEntity)
                    var sumTotalScore = 0.0
                    var sumTotalScoreV2 = 0
                    val recordSentenceList = mutableListOf<CommonWordSentenceItemEntity>()
                    dialogPracticeEntity.items.forEachIndexed { index, practiceItem ->
                        val itemRecord = dialogRecordEntity.items[index]
                        val screenText = itemRecord.screen_en_text
                        val screenTextTranscription = itemRecord.screen_jp_text
                        // The reference audio resolves under the resource directory, while the
                        // learner's recording from the log is used as given.
                        val originAudioFilePath = "${path}/${itemRecord.audio_file}"
                        val bestReadFilePath = practiceItem.record_file
                        val questionAudioFilePath = ""
                        val imagePath = ""
                        val evaluateText = itemRecord.evaluate_text
                        val evaluateType = itemRecord.evaluate_type
                        val accuracyScore = practiceItem.accuracy_score
                        val fluencyScore = practiceItem.fluency_score
                        val integrityScore = practiceItem.integrity_score
                        val totalScore = practiceItem.total_score
                        val maxSpeechTime = itemRecord.record_max_time
                        // Only a value of exactly 1 counts as practiced; any other value gives
                        // false.
                        val hasPractice = practiceItem.practiced == 1
                        // The card id comes from the resource item's index, not from the log item.
                        val itemIndex = itemRecord.index
                        // The log's evaluate_html is preferred; when it is blank, the resource's
                        // plain screen text is shown instead.
                        val evaluateHtml = if (practiceItem.evaluate_html.isNotBlank()) practiceItem.evaluate_html else itemRecord.screen_en_text
                        recordSentenceList.add(
                                CommonWordSentenceItemEntity(
                                        screenText,
                                        screenTextTranscription,
                                        originAudioFilePath,
                                        bestReadFilePath,
                                        questionAudioFilePath,
                                        imagePath,
                                        evaluateText,
                                        evaluateType,
                                        accuracyScore,
                                        fluencyScore,
                                        integrityScore,
                                        totalScore,
                                        maxSpeechTime,
                                        hasPractice,
                                        id = itemIndex,
                                        displayContent = evaluateHtml,
                                )
                        )
                        sumTotalScore += practiceItem.total_score
                        // Each item is converted and truncated to Int before summing, so fractions
                        // are lost per item rather than once at the end.
                        sumTotalScoreV2 += practiceItem.total_score.percentageConverterV2().toInt()
                        Timber.i("item totalScore: ${practiceItem.total_score.percentageConverter()}")
                        Timber.i("item totalScore: ${practiceItem.total_score.percentageConverterV2()}")
                    }
                    // Averages the raw scores as Double; for example, 4.2 and 3.8 give 8.0 / 2 =
                    // 4.0.
                    val averageTotalScore = sumTotalScore / dialogPracticeEntity.items.size
                    // Integer division truncates; for example, converted scores 85, 90 and 78 sum
                    // to 253, and 253 / 3 gives 84.
                    val averageTotalScoreV2 = sumTotalScoreV2 / dialogPracticeEntity.items.size
                    val recordEntity = CommonWordSentenceResultEntity(
                            averageTotalScore,
                            averageTotalScoreV2,
                            "",
                            recordSentenceList
                    )
                    scope.emit(DialogChallengeResultStatusData(recordEntity))
                } else {
                    // Reached when the resource has no items or its count differs from the log's.
                    scope.emit(DialogChallengeResultStatusData(null, "Resource list index is not equals to log data!"))
                }
            } else {
                // Covers both an invalid parse and a parse with no data.
                scope.emit(DialogChallengeResultStatusData(null, "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            scope.emit(DialogChallengeResultStatusData(null, apiResult.errorMsg))
        }
        else -> {

        }
    }
}
