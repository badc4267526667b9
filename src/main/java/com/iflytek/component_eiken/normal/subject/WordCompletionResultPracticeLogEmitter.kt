/*
 * Builds the result view of a word-completion exercise: it fetches the saved practice log, parses
 * the matching local JSON resource and emits one WordCompletionResultStatusData into a LiveData
 * scope. Log items and resource items are paired by position. The log provides each answer result
 * and the score, and the resource provides the display fields. Each failing check emits an error
 * status instead.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity
import com.iflytek.library_common.net.KResult
import java.io.File

/**
 * 喇叭填空-解析做题结果数据
 */
internal suspend fun LiveDataScope<WordCompletionResultStatusData>.emitWordCompletionResultPracticeLog(
    viewModel: SubjectViewModel,
    resId: Int
) {
    // Uses the same repository fetch as the practice-log emitter; only the success branch goes on
    // to read the resource file.
    when (val result = viewModel.repository.fetchEikenPracticeLogByEikenType(
        resId,
        viewModel.mType
    )) {
        is KResult.Success -> {

            val resFile = File(
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("word_completion", viewModel.mResourceCode)
                        + "/" + viewModel.mResourceCode + ".json"
            )

            val logEntity = result.data
            val resEntity = viewModel.resourceParser.resourceParse(
                resFile,
                EikenWordCompletionItemEntity::class.java
            )

            val resWordCompletionItemEntity =
                resEntity.data
            val logItemList = logEntity.items

            // 验证资源列表结构
            if (resEntity.valid && resWordCompletionItemEntity != null && logItemList != null) {
                val resItemList = resWordCompletionItemEntity.items

                // 数据数量一致性校验
                if (resItemList.isNotEmpty()
                    && resItemList.size == logItemList.size
                ) {
                    // 填充页面数据

                    val wordCompletionItemList = logItemList.mapIndexed { index, item ->
                        val resItem = resItemList[index]
                        // Log and resource items are paired by list position, and the equal-size
                        // check above keeps resItemList[index] in range; answerResult comes from
                        // the log, and every other field comes from the resource.
                        CommonWordCompletionItemEntity(
                            index = resItem.index,
                            subtitle = resItem.screen_jp,
                            content = resItem.screen_text,
                            answers = resItem.answers,
                            // The result row shows description as the sentence's translation.
                            description = resItem.screen_jp,
                            picture = resItem.screen_pic,
                            answerResult = item.answer_result,
                            explanation = resItem.explanation.orEmpty(),
                        )
                    }

                    // 计算总分
                    val rightAnswerCount =
                        logItemList.filter { it.percent_score == 100 }.size.toDouble()
                    // Only items with percent_score exactly 100 count as right, and toInt
                    // truncates: 7 right out of 9 gives 77.77 and a score of 77. The non-empty,
                    // equal-size check guarantees at least one log item, so the divisor is never
                    // zero.
                    val resultScore =
                        ((rightAnswerCount / logItemList.size.toDouble()) * 100).toInt()

                    // The integer score is turned back into a double here, so totalScore never
                    // carries a fractional part.
                    val resultData = WordCompletionResultStatusData(
                        success = CommonWordCompletionResultEntity(
                            totalScore = resultScore.toDouble(),
                            answerList = wordCompletionItemList.toMutableList()
                        )
                    )
                    emit(resultData)
                } else {
                    emit(
                        WordCompletionResultStatusData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                // Covers an invalid parse, null parsed data and a log with no item list alike.
                emit(
                    WordCompletionResultStatusData(
                        error = "Resource file not exists!"
                    )
                )
            }
        }

        is KResult.Error -> {
            // Forwards the repository's error message as the only emitted value.
            emit(WordCompletionResultStatusData(error = result.errorMsg))
        }
    }
}
