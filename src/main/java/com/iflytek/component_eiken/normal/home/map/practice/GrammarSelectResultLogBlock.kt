/*
 * Builds the grammar-select result screen from the same practice log and resource JSON used for
 * practice, and emits one GrammarSelectResultStatusData. After a successful repository call the
 * resource file is parsed. Its items are paired with log items by position, and each pair becomes
 * a CommonGrammarSelectEntity carrying the log's score and answer result while the converted
 * scores are summed. The mean score, the result tip with its path made absolute, and the item list
 * are wrapped in a CommonGrammarResultEntity. Unlike the practice block, answers keep their
 * resource order, and no guid or index is read from the log.
 */
package com.iflytek.component_eiken.normal.home.map.practice

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_eiken.normal.subject.EikenGrammarSelectFileJsonEntity
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

internal suspend fun LiveDataScope<GrammarSelectResultStatusData>.grammarSelectResultLogBlock(
    viewModel: EikenMapViewModel,
    resId: Int
) {
    //网络请求部分
    val response = viewModel.repository.getEikenMapPracticeLog(resId)
    when (response) {
        is KResult.Error -> {
            //emit Data(错误)
            emit(GrammarSelectResultStatusData(error = response.errorMsg))
        }
        is KResult.Success -> {
            //解析资源
            val root =
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("grammar", viewModel.mResourceCode)
            val resource = File("$root/${viewModel.mResourceCode}.json")
            // This is the response log; the per-item val declared in the loop hides this name only
            // inside the lambda.
            val entity = response.data
            val resourceParseResult =
                viewModel.resourceParser.resourceParse(
                    resource,
                    EikenGrammarSelectFileJsonEntity::class.java
                )

            val resultData = resourceParseResult.data
            //emit Data(正确)
            if (resourceParseResult.valid && resultData != null) {
                val practiceDataResult = ArrayList<CommonGrammarSelectEntity>()
                // Running total of converted per-item scores, divided by the item count once the
                // loop ends.
                var averageScore = 0.0
                resultData.items.forEachIndexed { index, item ->
                    if (index >= entity.items.size) {
                        emit(GrammarSelectResultStatusData(error = "Resource list index is not equals to log data!"))
                        // Non-local return from the inline loop, so neither the mean nor a success
                        // value is produced after a mismatch.
                        return
                    }
                    val logItem = entity.items[index]
                    //构造 answers
                    val answers = ArrayList<CommonGrammarSelectEntity.AnswersBean>()
                    // Answers are copied into new beans in resource order, because the result view
                    // does not shuffle them.
                    item.answers.forEach { answer ->
                        answers.add(
                            CommonGrammarSelectEntity.AnswersBean(
                                answer.index,
                                answer.content,
                                answer.type,
                                answer.correct
                            )
                        )
                    }
                    //补充分数，正误
                    val entity = CommonGrammarSelectEntity(
                        item.index,
                        item.screen_text,
                        item.screen_jp,
                        logItem.practiced == 1,
                        logItem.percent_score.toInt().fivePointConverter(),
                        logItem.answer_result,
                        questionDescription = item.question_description,
                        explanation = item.explanation,
                        answers = answers,
                        itemPic = if (item.screen_pic.isNullOrEmpty()) "" else "$root/${item.screen_pic}"
                    )
                    // The same converted value stored on the item is added here, so the mean
                    // matches the scores shown per item; with no items the total stays 0.0.
                    averageScore += logItem.percent_score.toInt().fivePointConverter()
                    //添加进列表
                    practiceDataResult.add(entity)
                }

                //补充路径
                resultData.result_tip?.apply {
                    if (content.isNotBlank()) {
                        // A non-blank tip path is prefixed with the resource root, in the same way
                        // as in the practice block.
                        content = "$root/$content"
                    }
                }


                // The sum is divided by the number of paired items, so two items summing to 9 give
                // 4.5, which is then passed through keep2Decimals.
                val gScore = CommonGrammarResultEntity(
                    (averageScore / maxOf(practiceDataResult.size, 1)).keep2Decimals(),
                    resultData.result_tip,
                    practiceDataResult
                )

                // The resource parser reports failure and a null data value the same way, through
                // the single error message below.
                emit(GrammarSelectResultStatusData(success = gScore))
            } else {
                //emit Data(资源解析错误)
                emit(GrammarSelectResultStatusData(error = "Resource file not exists!"))
            }

        }
    }


}
