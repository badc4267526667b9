/*
 * Builds the sentence-following result view for a topic. It fetches the log, parses the same
 * resource json the practice view reads, and pairs each log item with the resource item at the
 * same position. Each pair becomes a CommonWordSentenceItemEntity that joins resource text and
 * audio with the recorded scores. While looping it sums total and percent scores, then emits one
 * CommonWordSentenceResultEntity holding the averages and the rows. Before that emit it posts the
 * log's limit settings to _hwLimitNumberResult. Fetch errors, an invalid resource or differing
 * item counts emit an error-only SentenceFollowResultStatusData instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.entity.CommonSentenceFollowingFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File
import kotlin.text.isBlank

internal suspend fun EikenRwlViewModel.sentenceFollowResultLog(scope: LiveDataScope<EikenRwlViewModel.SentenceFollowResultStatusData>, topicId: Int) {
    val logResult = repository.fetchPracticeLog(topicId, 1)
    if (logResult is KResult.Success) {
        val resourcePath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("sentence_following", mResourceCode)
        val jsonFilePath = "$resourcePath/$mResourceCode.json"
        val jsonFile = File(jsonFilePath)
        val recordData = logResult.data
        val resourceWrapper =
            resourceParser.resourceParse(jsonFile, CommonSentenceFollowingFileEntity::class.java)
        val resource = resourceWrapper.data
        if (resourceWrapper.valid && resource != null) {
            // Unlike the practice view, the counts must match exactly. This keeps
            // resource.items[index] in range and the divisor used for the averages nonzero.
            if (resource.items.isNotEmpty() &&
                resource.items.size == recordData.items.size
            ) {
                val hwLimitNumberEntity = HwLimitNumberEntity(recordData.has_limit, recordData.limit_number)
                // postValue can be called from a background coroutine, and observers receive the
                // limit separately from the result emitted below.
                _hwLimitNumberResult.postValue(hwLimitNumberEntity)
                var totalAvgScore = 0.0
                // This sum is an Int, so the percent average computed from it is truncated.
                var totalPercentScore = 0
                val wordSentenceItems = arrayListOf<CommonWordSentenceItemEntity>()
                // displayContent uses evaluate_html when it is not blank and falls back to the
                // resource screen_text. The reference audio path joins resourcePath and audio_file
                // with a slash.
                recordData.items.forEachIndexed { index, dataItem ->
                    val item = CommonWordSentenceItemEntity(
                        resource.items[index].screen_text,
                        resource.items[index].screen_text_jp,
                        "$resourcePath/${resource.items[index].audio_file}",
                        dataItem.record_file,
                        originalEvaluatingText = resource.items[index].evaluate_text,
                        category = resource.items[index].evaluate_type,
                        accuracyScore = dataItem.accuracy_score,
                        fluencyScore = dataItem.fluency_score,
                        integrityScore = dataItem.integrity_score,
                        totalScore = dataItem.total_score,
                        limitTime = resource.items[index].record_max_time,
                        isPracticed = dataItem.practiced == 1,
                        id = resource.items[index].index,
                        displayContent = if (dataItem.evaluate_html.isBlank()) resource.items[index].screen_text else dataItem.evaluate_html
                    )
                    totalAvgScore += dataItem.total_score
                    totalPercentScore += dataItem.percent_score
                    wordSentenceItems.add(item)
                }
                // totalScore is the mean of total_score rounded by keep2Decimals.
                // totalScorePercent uses integer division, so percents of 90, 85 and 70 sum to 245
                // and give 81.
                val entity = CommonWordSentenceResultEntity(
                    totalScore = (totalAvgScore / recordData.items.size).keep2Decimals(),
                    totalScorePercent = totalPercentScore / recordData.items.size,
                    entity = wordSentenceItems
                )
                scope.emit(EikenRwlViewModel.SentenceFollowResultStatusData(entity))
            } else
                scope.emit(
                    EikenRwlViewModel.SentenceFollowResultStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
        } else
            scope.emit(EikenRwlViewModel.SentenceFollowResultStatusData(error = "Resource file not exists!"))
    } else if (logResult is KResult.Error)
        // As in the practice view, the repository's error message is passed on unchanged, and any
        // other result kind emits nothing.
        scope.emit(EikenRwlViewModel.SentenceFollowResultStatusData(error = logResult.errorMsg))
}
