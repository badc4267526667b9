package com.iflytek.component_textbook.normal.subject.sentence

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

/**
 * Uses the same log and resource lookup as dialogTrackingLogFlow but builds a result summary with
 * per-item entries and averaged scores. It emits one SentenceTrackingResultData for Success or
 * Error.
 */
internal suspend fun SentenceViewModel.dialogTrackingResultLogFlow(
    scope: LiveDataScope<SentenceTrackingResultData>,
    resId: Int
) {
    repository.fetchSentenceTrackingPracticeLog(resId).also { result ->
        when (result) {
            is KResult.Success -> {
                val folderPath = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "dialog_tracking", mResourceCode
                )
                val jsonFile =
                    File("$folderPath/$mResourceCode.json")
                val logData = result.data
                val entity =
                    resourceParser.resourceParse(jsonFile, DialogPracticeTrackingJsonEntity::class.java)
                val entityData = entity.data
                // The early return leaves the whole function, so nothing else is emitted.
                if (!entity.valid || entityData == null) {
                    scope.emit(SentenceTrackingResultData(errorMsg = "Resource file not exists!"))
                    return
                }
                val resList = entityData.items
                val logItemList = logData.items
                // Items are matched by index, so both lists must have the same non-zero length.
                if (resList.isEmpty() || logItemList == null || resList.size != logItemList.size) {
                    scope.emit(SentenceTrackingResultData(errorMsg = "Resource list index is not equals to log data!"))
                    return
                }

                // 成绩研判
                val scoreArray = mutableListOf<CommonWordSentenceItemEntity>()
                var totalScore = 0.0
                var totalPercent = 0
                logData.items?.forEachIndexed { index, logItemEntity ->
                    val resItem = resList.getOrNull(index)
                    // evaluateHtml falls back to the sentence text when the log's value is null or
                    // blank.
                    scoreArray.add(
                        CommonWordSentenceItemEntity(
                            sentence = resItem?.screen_text.orEmpty(),
                            sentenceCn = resItem?.screen_text_jp.orEmpty(),
                            audioPath = splice(folderPath, resItem?.audio_file),
                            recordPath = logItemEntity.record_file.orEmpty(),
                            evaluateText = resItem?.evaluate_text.orEmpty(),
                            evaluateType = resItem?.evaluate_type.orEmpty(),
                            accuracyScore = orZero(logItemEntity.accuracy_score),
                            fluencyScore = orZero(logItemEntity.fluency_score),
                            integrityScore = orZero(logItemEntity.integrity_score),
                            totalScore = orZero(logItemEntity.total_score),
                            recordLimit = protectLimitTime(
                                resItem?.record_max_time, resItem?.evaluate_type.orEmpty()
                            ),
                            practiced = orFalse(logItemEntity.practiced),
                            index = orZero(resItem?.index),
                            evaluateHtml = logItemEntity.evaluate_html.takeUnless { it.isNullOrBlank() }
                                ?: resItem?.screen_text.orEmpty(),
                        ).also {
                            // Each score is rounded to two decimals before summing, and a null
                            // score adds zero.
                            totalScore += orZero(logItemEntity.total_score?.keep2Decimals())
                            totalPercent += percentageConverterV2(logItemEntity.total_score)
                        }
                    )
                }
                // Averages over the item count, floored at 1 so an empty list cannot divide by
                // zero. For example, scores 80.5 and 90 give 85.25, while percents 85 and 90 give
                // 87 because score uses integer division.
                val entityNew = CommonWordSentenceResultEntity(
                    resultOfAccuracy = (totalScore / orZero(logData.items?.size).coerceAtLeast(1)).keep2Decimals(),
                    score = totalPercent / orZero(logData.items?.size).coerceAtLeast(1),
                    evaluateList = scoreArray
                )
                scope.emit(SentenceTrackingResultData(data = entityNew))
            }
            is KResult.Error -> {
                scope.emit(SentenceTrackingResultData(errorMsg = result.errorMsg))
            }
            else -> {}
        }
    }
}
