/*
 * Builds the grammar-select result screen for a topic from a fetched log and the local resource
 * JSON. After a successful fetch and parse, it posts the log's time-limit settings, pairs resource
 * items with log items by position, and collects a converted score for each item. The emitted
 * CommonGrammarResultEntity carries the rounded average of those scores, the result tip and the
 * per-item entities. Each failure path emits a single error.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel.GrammarSelectResultStatusData
import com.iflytek.library_business.card.grammar.CommonGrammarSelectEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

suspend fun EikenRwlViewModel.grammarSelectResultLog(
    scope: LiveDataScope<GrammarSelectResultStatusData>,
    topicId: Int
) {
    // This fetch passes 1 where the practice loader passes 2; any KResult other than Success or
    // Error emits nothing.
    when (val result = repository.fetchPracticeLog(topicId, 1)) {
        is KResult.Success -> {
            val answerPath = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("grammar", mResourceCode)
            val jsonPath = "${answerPath}/${mResourceCode}.json"
            val logEntity = result.data
            val jsonFile = File(jsonPath)
            val resourceWrapper =
                resourceParser.resourceParse(jsonFile, EikenGrammarSelectFileJsonEntity::class.java)
            val resourceFileEntity = resourceWrapper.data

            // The limit entity is posted before the item loop, so it reaches observers even when
            // the loop later emits an index-mismatch error; postValue delivers it asynchronously,
            // not during this call.
            if (resourceWrapper.valid && resourceFileEntity != null) {
                // 限时作答处理
                _hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        hasLimit = logEntity.has_limit,
                        limitNumber = logEntity.limit_number
                    )
                )
                val items = arrayListOf<CommonGrammarSelectEntity>()
                val totalScore = arrayListOf<Double>()
                resourceFileEntity.items.forEachIndexed { index, itemsBean ->

                    if (index >= logEntity.items.size) {
                        scope.emit(
                            GrammarSelectResultStatusData(
                                error = "Resource list index is not equals to log data!"
                            )
                        )
                        // Because forEachIndexed is inline, this return leaves the whole function:
                        // the error is the only value emitted, and the partly built items and
                        // scores are discarded.
                        return
                    }

                    val itemBeanLog = logEntity.items[index]

                    // Unlike the practice loader, these answers keep resource order, and
                    // option_random is not passed to the entity.
                    val answers = arrayListOf<CommonGrammarSelectEntity.AnswersBean>()
                    itemsBean.answers.forEach {
                        answers.add(
                            CommonGrammarSelectEntity.AnswersBean(
                                it.index,
                                it.content,
                                it.type,
                                it.correct
                            )
                        )
                    }

                    // itemPic is empty when screen_pic is null or empty, otherwise the picture
                    // name under answerPath; the item score is percent_score / 20.0, so 70 becomes
                    // 3.5.
                    items.add(
                        CommonGrammarSelectEntity(
                            itemsBean.index,
                            itemsBean.screen_text,
                            itemsBean.screen_jp,
                            itemBeanLog.practiced == 1,
                            (itemBeanLog.percent_score / 20.0).keep2Decimals(),
                            itemBeanLog.answer_result,
                            questionDescription = itemsBean.question_description,
                            explanation = itemsBean.explanation,
                            answers = answers,
                            itemPic = if(itemsBean.screen_pic.isNullOrEmpty()) "" else "${answerPath}/${itemsBean.screen_pic}"
                        )
                    )

                    // 累计分数 回传
                    totalScore.add(itemBeanLog.percent_score.fivePointConverter())
                }

                // Prefix a non-blank result tip with the resource directory
                val resultTip = resourceFileEntity.result_tip
                if (resultTip != null && resultTip.content.isNotBlank()) {
                    resultTip.content = "${answerPath}/${resultTip.content}"
                }

                // The average divides by the number of paired items; with none it is 0.
                val totalScores = totalScore.sum() / maxOf(totalScore.size, 1)
                // For example, converted scores 4.0 and 3.5 give 7.5 / 2 = 3.75 before
                // keep2Decimals; result_tip is the instance prefixed just above.
                scope.emit(
                    GrammarSelectResultStatusData(
                        success = CommonGrammarResultEntity(
                            totalScores.keep2Decimals(),
                            result_tip = resourceFileEntity.result_tip,
                            entity = items
                        )
                    )
                )
            } else {
                // This is reached when the JSON is missing or fails to parse, and in that case the
                // limit entity has not been posted.
                scope.emit(GrammarSelectResultStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            scope.emit(GrammarSelectResultStatusData(error = result.errorMsg))
        }
        else -> {}
    }
}
