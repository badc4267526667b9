/*
 * Builds the result-page data for a quick-answer practice by pairing a fetched practice log with
 * the local quick_answer resource JSON, item by item. The log comes from the repository, the
 * resource file is parsed through the view model's resourceParser, and the two lists are matched
 * by position. A match posts the limit info and emits one flattened display list with the average
 * score and rank. A missing or invalid resource file, a length mismatch or a fetch error each emit
 * an error status instead.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity
import com.iflytek.library_business.widget.result.quickanswer.QuickAnswerMultipleItem
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.percentageConverterV2

import java.io.File

/**
 * 快速问答练习 结果页数据
 */
internal suspend fun LiveDataScope<QuickAnswerResultStatusData>.quickAnsPracticeResultLog(
    viewModel: TextbookViewModel,
    topicId: Int
) {
    // The trailing 1 is passed through to the repository as given.
    val conversationResult = viewModel.repository.fetchTBQuickAnsLog(
        viewModel.mResourceId,
        viewModel.mHomeworkId, topicId, 1
    )
    // A result that is neither Success nor Error emits nothing, so the LiveData keeps its previous
    // value.
    if (conversationResult is KResult.Success) {
        val modulePath =
            HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("quick_answer", viewModel.mResourceCode)
        // The JSON sits inside the module folder and is named after the resource code; for code
        // "abc" the file is "$modulePath/abc.json".
        val resultFilePath = "$modulePath/${viewModel.mResourceCode}.json"
        val resFile = File(resultFilePath)
        val conversationResultEntity =
            conversationResult.data as TbQuickAnsPracticeLogEntity
        val wrapper = viewModel.resourceParser.resourceParse(
            resFile,
            TbQuickAnswerFileJsonEntity::class.java
        )

        // A null payload is treated like an invalid parse and falls through to the "file not
        // exists" error.
        val sourceEntity = wrapper.data as TbQuickAnswerFileJsonEntity?
        if (wrapper.valid && sourceEntity != null) {
            // Log and resource items are paired by index, so the lengths must match; rejecting an
            // empty list also keeps the averages below from dividing by zero.
            if (sourceEntity.items.isNotEmpty() && sourceEntity.items.size == conversationResultEntity.items.size) {
                // Limit info is posted only when the data lines up, and before the list is built.
                viewModel._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        conversationResultEntity.has_limit,
                        conversationResultEntity.limit_number
                    )
                )
                val list = arrayListOf<QuickAnswerMultipleItem>()
                var sumScore = 0.0
                var sumRank = 0
                // Each log item adds one header entry (type 1), one type 3 entry, then a type 2
                // entry for every answer of every progress step.
                conversationResultEntity.items.forEachIndexed { index, item ->
                    val no = index + 1
                    sumScore += item.total_score
                    sumRank += item.total_score.percentageConverterV2()
                    val resourceItemEntity = sourceEntity.items[index]
                    // Only the first "audio" and "record" progress entries are used; an empty
                    // audio path stays empty instead of getting the module prefix.
                    val audioPath = resourceItemEntity.progress.firstOrNull { it.type == "audio" }?.audio_path
                    val recordProgress = resourceItemEntity.progress.firstOrNull { it.type == "record" }
                    list.add(
                        QuickAnswerMultipleItem(
                            "No.$no",
                            recordProgress?.subtitle_en ?: "",
                            recordProgress?.subtitle_jp ?: "",
                            "$modulePath/${resourceItemEntity.screen_image}",
                            if (audioPath.isNullOrEmpty()) "" else "$modulePath/$audioPath",
                            item.sound_file,
                            score = item.total_score,
                            itemType = 1
                        )
                    )
                    list.add(QuickAnswerMultipleItem(itemType = 3))
                    resourceItemEntity.progress.forEach {
                        // This index shadows the outer one, so answer numbering restarts at "1."
                        // for each progress entry.
                        it.answer?.forEachIndexed { index, answer ->
                            list.add(
                                QuickAnswerMultipleItem(
                                    answerText = "${index + 1}.${answer.sample_answer}",
                                    answerTextTrans = answer.translation,
                                    contentAudioPath = modulePath.splice(answer.audio_path),
                                    itemType = 2
                                )
                            )
                        }
                    }
                }
                // Score is the plain mean, e.g. 80 and 91 give 171 / 2 = 85.5. Rank is the integer
                // mean of the converted values, so a sum of 7 over 2 items gives 3.
                val quickAnswerResultEntity = CommonQuickAnswerResultEntity(
                    list,
                    (sumScore / conversationResultEntity.items.size).keep2Decimals(),
                    sumRank / conversationResultEntity.items.size
                )

                emit(QuickAnswerResultStatusData(quickAnswerResultEntity))
            } else {
                // Lengths differ, or the resource has no items.
                emit(QuickAnswerResultStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            emit(QuickAnswerResultStatusData(error = "Resource file not exists!"))
        }
    } else if (conversationResult is KResult.Error) {
        // The repository's error message is passed to the page unchanged.
        emit(
            QuickAnswerResultStatusData(
                error = conversationResult.errorMsg
            )
        )
    }
}
