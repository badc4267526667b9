/*
 * Builds the pic_reading result summary from the same practice log and resource JSON used for the
 * practice details, pairing items by position into word/sentence result items and averaging their
 * scores. Results go out once through emit on the LiveDataScope: one result entity on success,
 * otherwise one error string, with mResourceCode selecting the resource directory and JSON file.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

/**
 * 看图说话 - 唤起结果详情
 */
suspend fun CjMapViewModel.loadPicReadingResult(
    result: LiveDataScope<WordSentenceResultStatusData>,
    resId: Int,
) {
    // 读取练习记录数据
    val practiceLogResult = repository.getMapCommonPracticeLog(resId)
    if (practiceLogResult is KResult.Success) {
        val resDir = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("pic_reading", mResourceCode)
        val resJsonFile = File("$resDir/$mResourceCode.json")
        val resourceLogData = practiceLogResult.data
        // 读取资源列表数据
        val resourceFileResult = resourceParser.resourceParse(resJsonFile, PicReadingFileJsonEntity::class.java)
        val resFileData = resourceFileResult.data
        // Invalid parse output or null data is reported as a missing resource file.
        if (resourceFileResult.valid && resFileData != null) {
            // Equal, non-empty lists keep items[index] in range and guarantee that the averages
            // below divide by a positive count.
            if (resFileData.items.isNotEmpty() && (resFileData.items.size == resourceLogData.items.size)) {
                var totalScore = 0.0
                var integerScore = 0
                val wordSentenceItems = mutableListOf<CommonWordSentenceItemEntity>()
                for ((index,logs) in resourceLogData.items.withIndex()) {
                    // Unlike the practice cards, isPracticed here follows the log's practiced flag
                    // (1 means true), limitTime is the raw record_max_time, and screen_jp_text is
                    // carried as the translation.
                    val item = CommonWordSentenceItemEntity(
                        originRenderContent = resFileData.items[index].screen_en_text,
                        translation = resFileData.items[index].screen_jp_text,
                        contentAudioPath = "$resDir/${resFileData.items[index].audio_file}",
                        recordAudioPath = logs.sound_file,
                        originalEvaluatingText = resFileData.items[index].evaluate_text,
                        category = resFileData.items[index].evaluate_type,
                        accuracyScore = logs.accuracy_score,
                        fluencyScore = logs.fluency_score,
                        integrityScore = logs.integrity_score,
                        totalScore = logs.total_score,
                        limitTime = resFileData.items[index].record_max_time,
                        isPracticed = logs.practiced == 1,
                        id = resFileData.items[index].index,
                        displayContent = logs.evaluate_html.ifEmpty { resFileData.items[index].screen_en_text },
                        itemPicPath = "$resDir/${resFileData.items[index].picture}"
                    )
                    // Two sums run side by side: the raw total_score as a Double, and each score
                    // converted by percentageConverterV2 as an Int.
                    totalScore += logs.total_score
                    integerScore += logs.total_score.percentageConverterV2()
                    wordSentenceItems.add(item)
                }
                // The percent average uses integer division, so converted scores of 90, 80 and 80
                // over three items give 250 / 3 = 83, while the raw average stays fractional.
                val resource = CommonWordSentenceResultEntity(
                    totalScore = totalScore / resourceLogData.items.size,
                    totalScorePercent = integerScore / resourceLogData.items.size,
                    entity = wordSentenceItems
                )
                result.emit(WordSentenceResultStatusData(success = resource))
            } else {
                result.emit(
                    WordSentenceResultStatusData(
                        error = "Resource list index is not equals to log data!"
                    )
                )
            }
        } else {
            result.emit(WordSentenceResultStatusData(error = "Resource file not exists!"))
        }
    } else if (practiceLogResult is KResult.Error) {
        // Only an Error forwards its message; any other KResult subtype leaves the function
        // without emitting anything.
        result.emit(WordSentenceResultStatusData(error = practiceLogResult.errorMsg))
    }
}
