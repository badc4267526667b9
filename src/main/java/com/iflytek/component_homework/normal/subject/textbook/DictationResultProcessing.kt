/*
 * Builds the dictation result view for one topic from the server log and the same local JSON
 * resource that the practice path reads. It fetches the log with a final argument of 1, parses the
 * resource, and checks that both lists have the same non-zero length. It then publishes the limit
 * data and pairs each resource item with the log item at the same position, which gives the result
 * rows and a mean score. A call emits nothing when the log result is neither Success nor Error.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

/** Processing The Homework Result Of Dictation. */
internal suspend fun TextbookViewModel.processDictationResult(
    scope: LiveDataScope<DictationResultStatusData>,
    topicId: Int
) {
    val resultLog = repository.fetchDictationPracticeLog(mResourceId, mHomeworkId, topicId, 1)
    if (resultLog !is KResult.Success) {
        if (resultLog is KResult.Error) {
            val resultData = DictationResultStatusData(error = resultLog.errorMsg)
            scope.emit(resultData)
        }
        return
    }

    val resourceRootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("dictation", mResourceCode)
    val resourceFile = File("$resourceRootPath/$mResourceCode.json")
    val logEntity = resultLog.data
    val resourceEntityWrapper = resourceParser.resourceParse(
        resourceFile, TbDictationFileJsonEntity::class.java
    )

    val resourceData = resourceEntityWrapper.data
    if (!resourceEntityWrapper.valid || resourceData == null) {
        scope.emit(DictationResultStatusData(error = "Resource file not exists!"))
        return
    }
    // This size check keeps logEntity.items[index] in the loop below in range.
    if (resourceData.items.isEmpty() || resourceData.items.size != logEntity.items.size) {
        scope.emit(
            DictationResultStatusData(
                error = "Resource list index is not equals to log data!"
            )
        )
        return
    }

    val limitNumberEntity = HwLimitNumberEntity(logEntity.has_limit, logEntity.limit_number)
    // Limit data is published only on this path, never when the log or resource checks fail above.
    _hwLimitNumberResult.postValue(limitNumberEntity)

    var totalScore = 0.0
    val resultArray = arrayListOf<CommonDictationItem>()
    for ((index, resourceEntity) in resourceData.items.withIndex()) {
        // Every item's score adds to the total, whether or not the item counts as right.
        totalScore += logEntity.items[index].total_score
        // An item is right only when its total_score is exactly 5. The picture is empty for a null
        // or blank screen_pic. The subtitle falls back to answers or an empty string, and
        // subtitleTrans falls back to screen_jp.
        resultArray.add(
            CommonDictationItem(
                contentAudioPath = "$resourceRootPath/${resourceEntity.audio_file}",
                isAnswerRight = logEntity.items[index].total_score == 5,
                rightAns = resourceEntity.answers ?: "",
                userAns = logEntity.items[index].answer_result,
                translation = resourceEntity.screen_jp,
                picture = if (resourceEntity.screen_pic.isNullOrBlank()) {
                    ""
                } else {
                    "$resourceRootPath/${resourceEntity.screen_pic}"
                },
                explanation = resourceEntity.explanation,
                subtitle = resourceEntity.subtitle_original?.ifBlank { resourceEntity.answers ?: "" }
                    ?: resourceEntity.answers ?: "",
                subtitleTrans = resourceEntity.subtitle_translate?.ifBlank { resourceEntity.screen_jp }
                    ?: resourceEntity.screen_jp
            )
        )
    }

    // The mean item score goes into percentageConverter, e.g. scores 5, 5 and 2 give 12 / 3 = 4.0.
    // The divisor cannot be zero because empty lists returned earlier.
    val percentage = (totalScore / resourceData.items.size).percentageConverter()
    val data = DictationResultStatusData(
        success = CommonDictationResultEntity(
            totalScore = percentage.toDouble(), resultArray, null
        )
    )
    scope.emit(data)
}
