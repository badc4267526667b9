/*
 * Builds the dictation result page for a topic by pairing the server practice log with the locally
 * stored resource JSON, item by item. The log comes from the model's repository. On success the
 * resource file is parsed, the limit info is posted to the model, and each resource item is merged
 * with the log item at the same index. The summed scores are averaged and emitted with the item
 * list and result tip. Mismatched counts, an invalid resource file or a fetch error emit a null
 * entity with a message.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.DictationResultStatusData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverterV2
import java.io.File

suspend fun LiveDataScope<DictationResultStatusData>.skillUpDictationResultPracticeLog(
    model: SkillUpViewModel, topicId: Int) {
    // If the result is neither Success nor Error, the function returns without emitting anything.
    val result = model.repository.fetchSkillCommonPracticeLog(topicId)
    if (result is KResult.Success) {
        val resourcePath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("dictation", model.mResourceCode)
        // The resource JSON is named after the resource code and sits inside the dictation module
        // directory for that code.
        val resourceFile = File("$resourcePath/${model.mResourceCode}.json")
        val jsonEntities = result.data
        val mJsonEntity = model.resourceParser
            .resourceParse(resourceFile, SuDictationFileJsonEntity::class.java)
        val fileEntity = mJsonEntity.data
        if (mJsonEntity.valid && fileEntity != null) {
            // Items are matched by index, so the counts must be equal. The non-empty check also
            // keeps the average below from dividing by zero.
            if (fileEntity.items.isNotEmpty() && fileEntity.items.size == jsonEntities.items.size ) {
                // The limit is posted only when the counts match, before any scoring is done.
                model._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        jsonEntities.has_limit,
                        jsonEntities.limit_number
                    )
                )

                var totalScore = 0.0
                val itemList: MutableList<CommonDictationItem> = mutableListOf()
                fileEntity.items.forEachIndexed { index, itemsBean ->
                    val logItem = jsonEntities.items[index]
                    totalScore += logItem.total_score
                    // 每个不同的听写类型 都是做完整的5分
                    val subScore = logItem.total_score == 5.0
                    itemList.add(
                        CommonDictationItem(
                            resourcePath.splice(itemsBean.audio_file),
                            isAnswerRight = subScore,
                            rightAns = itemsBean.answers ?: "",
                            userAns = logItem.answer_result,
                            translation = itemsBean.screen_jp ?: "",
                            picture = resourcePath.splice(itemsBean.screen_pic),
                            explanation = itemsBean.explanation,
                            subtitle = itemsBean.subtitle_original?.takeIf { it.isNotBlank() } ?: itemsBean.answers ?: "",
                            subtitleTrans = itemsBean.subtitle_translate?.takeIf { it.isNotBlank() } ?: itemsBean.screen_jp ?: "",
                        )
                    )
                }
                val resultTip = fileEntity.result_tip
                // The tip's content is overwritten in place on the parsed entity before that
                // entity is handed to the result.
                resultTip?.let { it.content = resourcePath.splice(it.content) }
                // For example, items scoring 5, 5 and 2.5 give a total of 12.5 and a raw average
                // of about 4.17 before conversion.
                val rawAverageScore = totalScore / fileEntity.items.size
                val tempScore = rawAverageScore.percentageConverterV2()
                val entity = CommonDictationResultEntity(
                    tempScore.toDouble(),
                    itemList,
                    resultTip
                )
                emit(DictationResultStatusData(entity))
            } else {
                // Emitted when the resource has no items or its item count differs from the log's.
                emit(DictationResultStatusData(null, "Resource list index is not equals to log data!"))
            }
        } else {
            emit(DictationResultStatusData(null, "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        emit(DictationResultStatusData(null, result.errorMsg))
    }
}
