/*
 * Builds the result screen for a finished word-select practice by joining the server answer log
 * with the local resource JSON, item by item in list order. It emits an error and stops when the
 * log fetch fails, the resource file cannot be parsed, or the two lists differ in length.
 * Otherwise it posts the attempt limit to the view model and emits one success entity holding
 * per-word answers and a percentage score.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.TbWordSelectApiEntity
import com.iflytek.component_homework.normal.subject.textbook.WordSelectResultStatusData
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

class WordSelectResultLogBlock(
    private val viewModel: HwWordStudyViewModel,
    private val topicId: Int
) {
    suspend operator fun invoke(scope: LiveDataScope<WordSelectResultStatusData>) {
        val logResponse = viewModel.repository.fetchWordSelectPracticeLog(
            resourceId = viewModel.mResourceId,
            homeworkId = viewModel.mHomeworkId,
            topicId = topicId,
            listType = 1
        )
        // Results that are neither Success nor Error return without emitting anything.
        if (logResponse !is KResult.Success) {
            if (logResponse is KResult.Error) {
                scope.emit(WordSelectResultStatusData(error = logResponse.errorMsg))
            }
            return
        }
        val path = HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("word", viewModel.mResourceCode)
        val resourceFile = File("$path/${viewModel.mResourceCode}.json")
        val apiEntityData = logResponse.data as TbWordSelectApiEntity

        val resourceWrapper = viewModel.resourceParser.resourceParse(
            resourceFile,
            CommonWordFileEntity::class.java
        )
        val resourceContent = resourceWrapper.data as CommonWordFileEntity?
        if (!resourceWrapper.valid || resourceContent == null) {
            scope.emit(WordSelectResultStatusData(error = "Resource file not exists!"))
            return
        }
        // Items are paired purely by index, so both lists must have the same length; an empty
        // resource list is rejected even when the log is also empty.
        if (resourceContent.items.isEmpty() || resourceContent.items.size != apiEntityData.items.size) {
            scope.emit(WordSelectResultStatusData(error = "Resource list index is not equals to log data!"))
            return
        }
        // Posted before the result is emitted, on a separate LiveData of the view model.
        viewModel._hwLimitNumberResult.postValue(
            HwLimitNumberEntity(
                apiEntityData.has_limit,
                apiEntityData.limit_number
            )
        )
        val userAnswerItems = mutableListOf<CommonUserAnswerItem>()
        apiEntityData.items.forEachIndexed { index, item ->
            val answer = resourceContent.items[index]
            // answer_result holds the 1-based position of the chosen option; fall back to the raw value
            val userAnswer = try {
                // A non-numeric value throws here and the catch keeps the raw text; a number
                // outside 1 to the option count finds no pair and also falls back to the raw text.
                // For example, "2" with three options gives the second option's content.
                val selectedPosition = item.answer_result.toInt()
                answer.answers.mapIndexed { itemIndex, fileEntity -> itemIndex + 1 to fileEntity }
                    .firstOrNull { pair -> pair.first == selectedPosition }?.second?.content
                    ?: item.answer_result
            } catch (e: Exception) {
                item.answer_result
            }
            // An item counts as right only when its score equals exactly 5.0; the correct answer
            // shown is the content of the first option marked correct.
            val userAnswerItem = CommonUserAnswerItem(
                content = answer.screen_text,
                isAnswerRight = item.total_score == 5.0,
                rightAns = answer.answers.filter { option -> option.correct }[0].content,
                userAns = userAnswer
            )
            userAnswerItems.add(userAnswerItem)
        }
        // The score is the share of items at 5.0, times 100, truncated toward zero: 3 of 4 gives
        // 75.0 and 2 of 3 gives 66.0.
        val wrapper = CommonWordSelectResultEntity(
            totalScore = (((apiEntityData.items.count { it.total_score == 5.0 }.toDouble() / apiEntityData.items.size).times(
                100
            )).toInt()).toDouble(),
            answerList = userAnswerItems
        )
        scope.emit(WordSelectResultStatusData(success = wrapper))
    }
}
