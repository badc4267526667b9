/*
 * Builds the word-choice practice result and emits it into a LiveData scope. It fetches the
 * practice log for resId and the model's type, then loads the resource JSON named after the
 * model's resource code under the word_choose path. Log items and resource items are paired by
 * position to rebuild each question, its correct answer and the user's answer. Each path emits at
 * most one WordSelectResultStatusData: a success entity with a percentage and answers, or an error
 * message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.entity.CommonWordFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonWordSelectResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

internal suspend fun LiveDataScope<WordSelectResultStatusData>.emitWordSelectResultLog(
    model: SubjectViewModel, resId: Int
) {
    val response = model.repository.fetchEikenPracticeLogByEikenType(resId, model.mType)
    if (response is KResult.Success) {
        val base =
            EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_choose", model.mResourceCode)
        // The JSON file is read from local storage, so a missing or invalid file shows up as an
        // invalid parse result and leads to the error branch below.
        val resourceUrl = File("$base/${model.mResourceCode}.json")
        val data = response.data
        val resEntity =
            model.resourceParser.resourceParse(resourceUrl, CommonWordFileEntity::class.java)
        val resParser = resEntity.data
        val logItems = data.items
        if (resEntity.valid && resParser != null && logItems != null) {
            // Items are matched purely by index, so both lists must be non-empty and equal in
            // length; any mismatch emits an error rather than partial results.
            if (resParser.items.isNotEmpty() && resParser.items.size == logItems.size) {
                val answers = mutableListOf<CommonUserAnswerItem>()
                for (i in logItems.indices) {
                    val logItem = logItems[i]
                    val resParserItem = resParser.items[i]
                    // answer_result holds the 1-based position of the chosen answer
                    var userAnswer = try {
                        // A non-numeric answer_result makes toInt throw, and an out-of-range
                        // position such as 0 makes getOrNull return null; both fall back to the
                        // raw logged string.
                        val index = logItem.answer_result.toInt()
                        val result = resParserItem.answers.getOrNull(index - 1)
                        if (result != null) {
                            result.content ?: logItem.answer_result
                        } else {
                            logItem.answer_result
                        }
                    } catch (e: Exception) {
                        logItem.answer_result
                    }
                    val question = resParserItem.screen_text
                    // A question counts as correct only with a score of exactly 100, so any
                    // partial score is marked wrong.
                    val flag = logItem.percent_score == 100
                    val correctAnswer = resParserItem.answers.filter { it.correct }[0].content
                    answers.add(CommonUserAnswerItem(question, flag, correctAnswer, userAnswer))
                }
                val accuracy = logItems.filter { it.percent_score == 100 }.size
                // logItems is known to be non-empty here, so the division is defined; the
                // percentage is truncated, e.g. 2 correct of 3 gives 66.66 and so 66.
                val rate = (accuracy.toDouble() / logItems.size * 100).toInt()
                emit(WordSelectResultStatusData(CommonWordSelectResultEntity(rate.toDouble(), answers.toMutableList())))
            } else {
                emit(WordSelectResultStatusData(error = "Resource list index is not equals to log data!"))
            }
        } else {
            emit(WordSelectResultStatusData(error = "Resource file not exists!"))
        }
    } else if (response is KResult.Error) {
        emit(WordSelectResultStatusData(error = response.errorMsg))
    }
}
