/*
 * Builds the result data for a sentence-following exercise. It fetches the practice log for resId,
 * parses "<folder>/<mResourceCode>.json" as a DialogPracticeTrackingJsonEntity, and pairs each log
 * item with the resource item at the same position to make a CommonWordSentenceItemEntity.
 * Per-item totals are summed and then averaged into one CommonWordSentenceResultEntity. A Success
 * or an Error result from the fetch emits exactly one SentenceTrackingResultData into the LiveData
 * scope. Any other KResult case emits nothing.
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

import kotlin.collections.getOrNull
import kotlin.ranges.coerceAtLeast

/**
 * 句子跟读结果日志
 */
internal suspend fun sentenceFollowingResultLog(
    viewModel: SentenceViewModel, resId: Int, scope: LiveDataScope<SentenceTrackingResultData>
) {
    // The log is fetched first, so a failed fetch skips all local file access and goes straight to
    // the Error branch.
    val logResult = viewModel.repository.fetchSentenceTrackingPracticeLog(resId)
    when (logResult) {
        is KResult.Success -> {
            // 资源文件读取
            val folder = TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "sentence_following", viewModel.mResourceCode
            )
            // viewModel.mResourceCode names both the resource folder and the JSON file inside it,
            // so the two must agree.
            val resourceFile = File("$folder/${viewModel.mResourceCode}.json")
            val log = logResult.data
            val resourceResult =
                viewModel.resourceParser.resourceParse(
                    resourceFile, DialogPracticeTrackingJsonEntity::class.java
                )
            val data = resourceResult.data
            if (resourceResult.valid && data != null) {
                // Items are matched by index, so both lists must be non-empty and of equal length;
                // otherwise an error is emitted and no partial result is built.
                if (data.items.isNotEmpty() && log.items != null
                    && data.items.size == log.items?.size
                ) {
                    // These are running sums over all items: the two-decimal total scores and the
                    // integer percentage scores, averaged after the loop.
                    var totalScore = 0.0
                    var totalPercentScore = 0
                    val sortedItems = mutableListOf<CommonWordSentenceItemEntity>()
                    logResult.data.items?.forEachIndexed { index, item ->
                        data.items.getOrNull(index).let {
                            val itemEntity = run {

                                val screenText = it?.screen_text.orEmpty()
                                val screenTextJp = it?.screen_text_jp.orEmpty()
                                // The audio file name from the resource is resolved against the
                                // same folder the JSON was read from.
                                val audioPath = folder.splice(it?.audio_file ?: "")
                                val recordFilePlayStatus = item.record_file ?: ""
                                val evaluateText = it?.evaluate_text ?: ""
                                val evaluateType = it?.evaluate_type ?: ""
                                val accuracyScore =
                                    item.accuracy_score.orZero()
                                val fluencyScore =
                                    item.fluency_score.orZero()
                                val integrityScore =
                                    item.integrity_score.orZero()
                                val totalScore =
                                    item.total_score.orZero()
                                // The resource's record_max_time is passed through
                                // protectLimitTime together with the evaluate type.
                                val recordTime = it?.record_max_time.protectLimitTime(it?.evaluate_type ?: "")
                                val practiced =
                                    item.practiced.orFalse()
                                // The item id comes from the resource's index field, not from the
                                // log.
                                val index = it?.index.orZero()
                                // A non-blank evaluate_html from the log wins; null or
                                // whitespace-only html such as "  " falls back to the plain screen
                                // text.
                                val evaluateHtml =
                                    item.evaluate_html?.takeIf {
                                        it.isNotBlank()
                                    } ?: it?.screen_text.orEmpty()
                                CommonWordSentenceItemEntity(
                                    screenText,
                                    screenTextJp,
                                    audioPath,
                                    recordFilePlayStatus,
                                    originalEvaluatingText = evaluateText,
                                    category = evaluateType,
                                    accuracyScore = accuracyScore,
                                    fluencyScore = fluencyScore,
                                    integrityScore = integrityScore,
                                    totalScore = totalScore,
                                    limitTime = recordTime,
                                    isPracticed = practiced,
                                    id = index,
                                    displayContent = evaluateHtml,
                                )
                            }
                            // This is the outer running sum. The totalScore declared inside run
                            // above is a separate, shadowing value.
                            totalScore +=
                                item.total_score?.keep2Decimals().orZero()
                            totalPercentScore +=
                                item.total_score.percentageConverterV2()
                            sortedItems.add(itemEntity)
                        }
                    }
                    // 按记录条数取平均分，至少按 1 条计算
                    val size = log.items?.size.orZero().coerceAtLeast(1)
                    // Example: three items with totals 80.5, 90 and 70 give 240.5 / 3 = 80.1666…
                    // before keep2Decimals. totalScorePercent uses integer division, so
                    // percentages summing to 250 give 83.
                    val handleResultData = CommonWordSentenceResultEntity(
                        totalScore = (totalScore / size).keep2Decimals(),
                        totalScorePercent = totalPercentScore / size,
                        entity = sortedItems
                    )
                    scope.emit(SentenceTrackingResultData(handleResultData))
                } else {
                    // The resource and the log disagree on item count, or the resource list is
                    // empty.
                    scope.emit(
                        SentenceTrackingResultData(error = "Resource list index is not equals to log data!")
                    )
                }
            } else {
                // Emitted when parsing reports invalid or yields null data.
                scope.emit(SentenceTrackingResultData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged.
            scope.emit(SentenceTrackingResultData(error = logResult.errorMsg))
        }
        else -> {}
    }
}
