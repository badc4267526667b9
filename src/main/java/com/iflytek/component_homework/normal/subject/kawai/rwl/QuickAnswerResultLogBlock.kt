/*
 * Builds the quick-answer result screen for one practice topic by fetching the stored practice log
 * and reading the local JSON resource named after `mResourceCode`. Resource items and log items
 * are paired by index. They are flattened into a single list of `QuickAnswerMultipleItem` rows
 * with averaged scores. Either a success entity or an error message is emitted into the given
 * `LiveDataScope`. The limit settings from the log are posted to `_hwLimitNumberResult` just
 * before a successful result is emitted.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.QuickAnswerResultStatusData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity
import com.iflytek.library_business.widget.result.quickanswer.QuickAnswerMultipleItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

/**
 * At most one value is emitted per call, and if the log result is neither `Success` nor `Error`,
 * nothing is emitted at all.
 */
suspend fun EikenRwlViewModel.quickAnswerResultLogBlock(quickAnswerTopicId: Int, data: LiveDataScope<QuickAnswerResultStatusData>) {
    val logResult = repository.fetchPracticeLog(quickAnswerTopicId, 1)
    if (logResult is KResult.Success) {
        val logRecordFileDir = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("quick_answer", mResourceCode)
        // The resource JSON sits inside the module directory and is named after the resource code,
        // so both path parts depend on `mResourceCode`.
        val resourceFile = File("${logRecordFileDir}/${mResourceCode}.json")
        // The cast assumes a successful log always carries an `RWLPracticeLogApiEntity`; any other
        // data type throws here.
        val logData = logResult.data as RWLPracticeLogApiEntity
        val resourceResult = resourceParser.resourceParse(resourceFile, QuickAnswerFileJsonEntity::class.java)
        val quickAnswerEntity = resourceResult.data as QuickAnswerFileJsonEntity?
        if (resourceResult.valid && quickAnswerEntity != null) {
            // Resource items and log items are paired by index, so both lists must match in size
            if (quickAnswerEntity.items.isNotEmpty() && quickAnswerEntity.items.size == logData.items.size) {
                // The limit info is posted only on the matching-size path, so no error branch
                // updates it.
                val hwt = HwLimitNumberEntity(logData.has_limit, logData.limit_number)
                _hwLimitNumberResult.postValue(hwt)

                var scoreNumber: Double = 0.0
                var percentNumber: Int = 0
                // For each log item the order is one type 1 header row, one type 3 row, then a
                // type 2 row for every answer of every progress step.
                var items = mutableListOf<QuickAnswerMultipleItem>()
                logData.items.forEachIndexed { index, item ->
                    val resourceItem = quickAnswerEntity.items[index]
                    // Only the first progress step typed "audio" supplies subtitles and audio; if
                    // none exists, the texts become empty strings.
                    val progress = resourceItem.progress.find { progress ->
                        progress.type == "audio"
                    }
                    val quickAnswerSubTitle = QuickAnswerMultipleItem(
                        indexStr = "No.${index + 1}",
                        mainContent = progress?.subtitle_en ?: "",
                        mainContentTrans = progress?.subtitle_jp ?: "",
                        mainContentPic = logRecordFileDir.splice(resourceItem.screen_image),
                        contentAudioPath = logRecordFileDir.splice(progress?.audio_path),
                        recordAudioPath = item.record_file,
                        score = item.total_score,
                        itemType = 1
                    )
                    scoreNumber += item.total_score
                    percentNumber += item.percent_score
                    items.add(quickAnswerSubTitle)
                    items.add(QuickAnswerMultipleItem(itemType = 3))

                    resourceItem.progress.forEach { progress ->
                        progress.answer?.forEachIndexed { index, answer ->
                            val possibleTitle = "${index + 1}.${answer.sample_answer}"
                            val possibleContent = answer.translation
                            val audioUrl = logRecordFileDir.splice(answer.audio_path)
                            val quickAnswerPossibleAnswerItem = QuickAnswerMultipleItem(
                                contentAudioPath = audioUrl,
                                answerText = possibleTitle,
                                answerTextTrans = possibleContent,
                                itemType = 2
                            )
                            items.add(quickAnswerPossibleAnswerItem)
                        }
                    }
                }
                // The earlier size check guarantees a non-zero divisor. For example, scores 80.0
                // and 91.5 average to 85.75, while percents 70 and 85 give 155 / 2 = 77 by integer
                // division.
                val sNumber = (scoreNumber / logData.items.size).keep2Decimals()
                val pNumber = percentNumber / logData.items.size
                val entity = CommonQuickAnswerResultEntity(answerList = items, totalScore = sNumber, totalScorePercent = pNumber)
                data.emit(QuickAnswerResultStatusData(success = entity))
            } else {
                // Emitted when the resource has no items or the two lists differ in length.
                data.emit(QuickAnswerResultStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            // Covers both an invalid parse and a parse that yielded no data.
            data.emit(QuickAnswerResultStatusData(error = "Resource file not exists!"))
        }
    } else if (logResult is KResult.Error) {
        data.emit(QuickAnswerResultStatusData(error = logResult.errorMsg))
    }
}
