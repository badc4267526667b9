/*
 * Rebuilds the state of an in-progress word-selection practice. It fetches the practice log for a
 * topic and loads the JSON word resource for the current resource code. It turns each resource
 * item into a select card with its answer options and audio path. It then emits the cards together
 * with the log's progress and completion flag, or an error message when either source fails or the
 * two disagree.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * 教材测选词过程数据
 */
internal suspend fun LiveDataScope<WordSelectStatusData>.emitWordSelectProcessing(
    viewModel: TextbookViewModel, topicId: Int
) {
    // A result that is neither Success nor Error emits nothing.
    val result = viewModel.repository.fetchWordSelectPracticeLog(viewModel.mResourceId, viewModel.mHomeworkId, topicId, 2)
    if (result is KResult.Success) {
        val resourceCode = viewModel.mResourceCode
        val logFilePath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", resourceCode)
        val resourceFile = File("$logFilePath/${resourceCode}.json")
        val logData = result.data
        val resourceResult = viewModel.resourceParser.resourceParse(resourceFile, CommonWordFileEntity::class.java)
        val resourceData = resourceResult.data
        if (resourceResult.valid && resourceData != null) {
            // Log items are used here only for their count. All card content comes from the
            // resource item at the same index.
            if (resourceData.items.isNotEmpty() && resourceData.items.size == logData.items.size) {
                val list: MutableList<CommonSelectCardEntity> = mutableListOf()
                logData.items.forEachIndexed { index, _ ->
                    val itemList: MutableList<CommonSingleSelectEntity> = mutableListOf()
                    resourceData.items[index].answers.forEach {
                        // Each option keeps its text and correctness flag, and the leading 0 is
                        // the same for every option.
                        itemList += CommonSingleSelectEntity(0, it.content, it.correct)
                    }
                    // The option_random flag is handed to makeShuffle and is also stored on each
                    // card below.
                    itemList.makeShuffle(resourceData.option_random)
                    // The audio path resolves audio_file against the same directory that holds the
                    // resource JSON.
                    list += CommonSelectCardEntity(
                        resourceData.option_random,
                        resourceData.items[index].index,
                        resourceData.items[index].screen_text,
                        resourceData.items[index].ipa,
                        resourceData.items[index].question_description,
                        itemList,
                        audioPath = "$logFilePath/${resourceData.items[index].audio_file}"
                    )
                }
                // current_index is lowered by one before it is passed on, so a log value of 3
                // becomes 2. is_completed counts as done only when it equals 1, and any other
                // value gives false.
                emit(
                    WordSelectStatusData(
                        CommonSelectCardEntityWrapper(
                            logData.guid,
                            logData.current_index - 1,
                            viewModel.mResourceCode,
                            logData.is_completed == 1,
                            list
                        )
                    )
                )
            } else {
                // Reached when the resource has no items or its item count differs from the log's.
                emit(WordSelectStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            emit(WordSelectStatusData(error = "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        emit(WordSelectStatusData(error = result.errorMsg))
    }
}
