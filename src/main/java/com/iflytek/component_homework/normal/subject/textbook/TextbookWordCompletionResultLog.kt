/*
 * Builds the result view for a word-completion practice. It fetches the practice log for a topic
 * and loads the matching JSON resource from the local word resource directory. It pairs log items
 * with resource items by position, then emits either a scored result or an error message into the
 * LiveData scope. Limit information is posted to the view model along the way.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * 教材测单词补全结果数据
 */
internal suspend fun LiveDataScope<WordCompletionResultStatusData>.emitWordCompletionResultLog(
    viewModel: TextbookViewModel, topicId: Int
) {
    // A result that is neither Success nor Error falls through both branches, and nothing is
    // emitted.
    val result = viewModel.repository.fetchWordSelectPracticeLog(viewModel.mResourceId, viewModel.mHomeworkId, topicId, 1)
    if (result is KResult.Success) {
        val logFilePath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", viewModel.mResourceCode)
        // The resource file sits in the word directory for the resource code and is named after
        // that same code.
        val resourceFile = File("$logFilePath/${viewModel.mResourceCode}.json")
        val logData = result.data
        val resourceResult = viewModel.resourceParser.resourceParse(resourceFile, WordCompletionItemEntity::class.java)
        val resourceData = resourceResult.data
        if (resourceResult.valid && resourceData != null) {
            // Items are matched only by position, so both lists must have the same length. An
            // empty resource list is treated as a mismatch too.
            if (resourceData.items.isNotEmpty() && resourceData.items.size == logData.items.size) {
                // This is posted only when the data lines up. It uses postValue, so it is
                // delivered asynchronously and is not ordered with the emit below.
                viewModel._hwLimitNumberResult.postValue(HwLimitNumberEntity(logData.has_limit, logData.limit_number))
                val list: MutableList<CommonWordCompletionItemEntity> = mutableListOf()
                logData.items.forEachIndexed { index, item ->
                    val resourceItem = resourceData.items[index]
                    // Question text, answers, picture and explanation come from the resource, and
                    // only answer_result comes from the log. A missing description or explanation
                    // becomes an empty string.
                    list += CommonWordCompletionItemEntity(
                        resourceItem.index, resourceItem.screen_jp, resourceItem.screen_text, arrayListOf(),
                        null, resourceData.question_description?.toString() ?: "", resourceItem.answers, resourceItem.screen_pic,
                        item.answer_result, resourceItem.explanation ?: ""
                    )
                }
                // The score is the share of items whose total_score is exactly 5.0, truncated to a
                // whole percent. For example, 2 of 3 gives 66.66…, which is stored as 66.0, and 3
                // of 4 gives 75.0.
                emit(
                    WordCompletionResultStatusData(
                        CommonWordCompletionResultEntity(
                            ((logData.items.filter { it.total_score == 5.0 }.size / logData.items.size.toDouble() * 100).toInt()).toDouble(),
                            list
                        )
                    )
                )
            } else {
                emit(WordCompletionResultStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            emit(WordCompletionResultStatusData(error = "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        emit(WordCompletionResultStatusData(error = result.errorMsg))
    }
}
