/*
 * Builds the result view of a word-select practice from a fetched answer log and the local word
 * resource JSON, and emits the outcome into the LiveData scope. The log is fetched first, then the
 * resource file under the word module path is parsed and checked against it. Log items and
 * resource items are paired by position, so the nth log entry is read against the nth resource
 * word. Before emitting the scored answer list, the limit settings from the log are posted to the
 * model's _hwLimitNumberResult.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.ResourceEntityWrapper
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

suspend fun LiveDataScope<WordSelectResultStatusData>.loadWordSelectResultLog(
    model: TextbookViewModel, topicId: Int
) {
    val result = model.repository.fetchWordSelectPracticeLog(
        model.mResourceId, model.mHomeworkId, topicId, 1
    )
    // A result that is neither Success nor Error returns without emitting anything, so observers
    // get no update in that case.
    if (result !is KResult.Success) {
        if (result is KResult.Error) {
            emit(WordSelectResultStatusData(null, result.errorMsg))
        }
        return
    }

    // The cast assumes the success payload is a TbWordSelectApiEntity; inside this block items,
    // has_limit and limit_number belong to that log entity.
    with(result.data as TbWordSelectApiEntity) {
        val rootPath = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("word", model.mResourceCode)
        val filePath = "${rootPath}/${model.mResourceCode}.json"
        val preferenceResource = model.resourceParser.resourceParse(
            File(filePath),
            CommonWordFileEntity::class.java,
        ) as ResourceEntityWrapper<CommonWordFileEntity?>

        when {
            !preferenceResource.valid || preferenceResource.data == null -> {
                emit(
                    WordSelectResultStatusData(
                        null,
                        "Resource file not exists!"
                    )
                )
                return
            }
            // The loop below indexes resource items by log position, so the lengths must match; a
            // non-empty resource list also keeps items.size above zero for the rate division.
            preferenceResource.data!!.items.isEmpty() || preferenceResource.data!!.items.size != items.size -> {
                emit(
                    WordSelectResultStatusData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
                return
            }
            else -> {
                model._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        has_limit, limit_number
                    )
                )

                val userAnswerItems = mutableListOf<CommonUserAnswerItem>()
                items.forEachIndexed { index, wordSelectInfoEntity ->
                    val resource = preferenceResource.data!!.items[index]

                    val answerContent = try {
                        // answer_result is read as a 1-based option number, so "2" picks the
                        // second entry of resource.answers; if no option sits at that position or
                        // the text is not a number (toInt throws), the raw answer_result is shown
                        // instead.
                        val selectedResult = wordSelectInfoEntity.answer_result.toInt()
                        var selectedAnswer: CommonWordFileEntity.Answer? = null
                        resource.answers.forEachIndexed { index1, answer ->
                            if (index1 + 1 == selectedResult) {
                                selectedAnswer = answer
                            }
                        }
                        selectedAnswer?.content ?: wordSelectInfoEntity.answer_result
                    } catch (e: Exception) {
                        wordSelectInfoEntity.answer_result
                    }

                    // An item counts as right only when its total_score is exactly 5.0, and
                    // rightAns falls back to an empty string when no answer is flagged correct.
                    userAnswerItems += CommonUserAnswerItem(
                        content = resource.screen_text,
                        isAnswerRight = wordSelectInfoEntity.total_score == 5.0,
                        rightAns = resource.answers.find { it.correct }?.content ?: "",
                        userAns = answerContent
                    )
                }

                // Uses the same exact 5.0 test as isAnswerRight above, so the score and the
                // per-item marks agree.
                val rightNumber = items.filter { it.total_score == 5.0 }.size
                // The percentage is truncated: 2 right out of 3 gives 66.67, stored as 66 and then
                // passed on as 66.0.
                val rate = (rightNumber.toDouble() / items.size * 100).toInt()

                emit(
                    WordSelectResultStatusData(
                        CommonWordSelectResultEntity(
                            totalScore = rate.toDouble(), answerList = userAnswerItems
                        )
                    )
                )
            }
        }
    }
}
