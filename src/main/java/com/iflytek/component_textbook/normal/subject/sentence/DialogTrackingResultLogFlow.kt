/*
 * Builds the score summary shown after a dialog-tracking practice. It fetches the same practice
 * log as the practice screen and parses the resource JSON as `DialogPracticeTrackingJsonEntity`.
 * It then turns each log/resource pair into a result row and averages the per-item scores. One
 * `SentenceTrackingResultData` is emitted, either the summary or an error, and results other than
 * `Success` or `Error` emit nothing.
 */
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
                // An invalid or empty parse stops here with an error, before the log items are
                // examined.
                if (!entity.valid || entityData == null) {
                    scope.emit(SentenceTrackingResultData(error = "Resource file not exists!"))
                    return
                }
                val resList = entityData.items
                val logItemList = logData.items
                // Rows are matched by position, so unequal lengths or an empty resource list end
                // the flow with an error.
                if (resList.isEmpty() || logItemList == null || resList.size != logItemList.size) {
                    scope.emit(SentenceTrackingResultData(error = "Resource list index is not equals to log data!"))
                    return
                }

                // 成绩研判
                val scoreArray = mutableListOf<CommonWordSentenceItemEntity>()
                // `totalScore` and `totalPercent` collect per-item values across the loop and are
                // turned into averages after it.
                var totalScore = 0.0
                var totalPercent = 0
                // The size check above guarantees each index exists in `resList`, so `getOrNull`
                // always finds an item. The `?.`/`orEmpty` fallbacks keep the row valid anyway.
                // Unlike the practice flow, `id` comes from the resource's `index`.
                // `displayContent` uses the log's `evaluate_html` when it is non-blank and falls
                // back to the plain `screen_text`.
                logData.items?.forEachIndexed { index, logItemEntity ->
                    val resItem = resList.getOrNull(index)
                    scoreArray.add(
                        CommonWordSentenceItemEntity(
                            originRenderContent = resItem?.screen_text.orEmpty(),
                            translation = resItem?.screen_text_jp.orEmpty(),
                            contentAudioPath = folderPath.splice(resItem?.audio_file),
                            recordAudioPath = logItemEntity.record_file.orEmpty(),
                            originalEvaluatingText = resItem?.evaluate_text.orEmpty(),
                            category = resItem?.evaluate_type.orEmpty(),
                            accuracyScore = logItemEntity.accuracy_score.orZero(),
                            fluencyScore = logItemEntity.fluency_score.orZero(),
                            integrityScore = logItemEntity.integrity_score.orZero(),
                            totalScore = logItemEntity.total_score.orZero(),
                            limitTime = resItem?.record_max_time.protectLimitTime(resItem?.evaluate_type.orEmpty()),
                            isPracticed = logItemEntity.practiced.orFalse(),
                            id = resItem?.index.orZero(),
                            displayContent = logItemEntity.evaluate_html.takeUnless { it.isNullOrBlank() }
                                ?: resItem?.screen_text.orEmpty(),
                        ).also {
                            // Each item adds its `keep2Decimals` score, with a null score counting
                            // as 0, and its `percentageConverterV2` value, which is an Int.
                            totalScore += logItemEntity.total_score?.keep2Decimals().orZero()
                            totalPercent += logItemEntity.total_score.percentageConverterV2()
                        }
                    )
                }
                // Both sums are divided by the item count, clamped to at least 1 so a zero count
                // cannot divide by zero. The score average is passed through `keep2Decimals`. The
                // percent average is Int division and drops the remainder; for example, percents
                // 80, 90 and 71 sum to 241, and 241 / 3 gives 80.
                val entityNew = CommonWordSentenceResultEntity(
                    totalScore = (totalScore / logData.items?.size.orZero().coerceAtLeast(1)).keep2Decimals(),
                    totalScorePercent = totalPercent / logData.items?.size.orZero().coerceAtLeast(1),
                    entity = scoreArray
                )
                scope.emit(SentenceTrackingResultData(success = entityNew))
            }
            is KResult.Error -> {
                scope.emit(SentenceTrackingResultData(error = result.errorMsg))
            }
            else -> {}
        }
    }
}
