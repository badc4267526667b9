/*
 * Builds the result view of a reading-comprehension exercise from the user's saved log (list type
 * 1) and the local JSON resource parsed as the skill-up file entity. It first posts the log's
 * limit flag and number to _hwLimitNumberResult, then walks every question of every item in order.
 * While doing so, it pairs each question with the next server log entry and sums the scores. It
 * emits one result status holding the cards and the average score per question, or an error
 * message. The matching, error handling and early exits follow the practice path, but here score
 * and display flags are added per question.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.skillup.ReadingComprehensionResultStatusData
import com.iflytek.component_homework.normal.subject.skillup.SuReadingComprehensionFileEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

internal suspend fun TextbookViewModel.comprehensionResult(
    scope: LiveDataScope<ReadingComprehensionResultStatusData>,
    topicId: Int
) {
    // listType 1 selects the result-side log; the practice screen reads listType 2.
    val rst = repository.fetchTBReadingComprehensionLog(
        resourceId = this@comprehensionResult.mResourceId,
        homeworkId = this@comprehensionResult.mHomeworkId,
        topicId = topicId, listType = 1
    )

    // Only KResult.Error produces an error emission; any other non-success ends silently.
    if (rst !is KResult.Success) {
        (rst as? KResult.Error)?.let { error ->
            scope.emit(
                ReadingComprehensionResultStatusData(
                    error = error.errorMsg
                )
            )
            return
        }
        return
    }

    val apiEntity: TbReadingComprehensionPracticeLogApiEntity = rst.data as TbReadingComprehensionPracticeLogApiEntity
    val resourcePath: String = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("reading_comprehension", mResourceCode)
    val resourceFile = File(resourcePath + "/" + mResourceCode + ".json")
    // 解析本地资源文件为对象
    val resourceWrap = resourceParser.resourceParse(
        resourceFile,
        SuReadingComprehensionFileEntity::class.java
    )

    val resourceObj: SuReadingComprehensionFileEntity? = resourceWrap.data as SuReadingComprehensionFileEntity?

    if (!resourceWrap.valid || resourceObj == null) {
        scope.emit(
            ReadingComprehensionResultStatusData(
                error = "Resource file not exists!"
            )
        )
        return
    }

    // index counts the server entries consumed, and it is also the divisor for the average.
    // totalScore sums those entries' total_score.
    var index = 0
    var totalScore = 0.0
    // 限制还次卡片
    _hwLimitNumberResult.postValue(HwLimitNumberEntity(apiEntity.has_limit, apiEntity.limit_number))
    // 组合练习登记
    val items = mutableListOf<CommonReadingComprehensionCardEntity>()
    // The limit entity is posted before this loop, so it reaches observers even if the loop later
    // stops on an index mismatch.
    resourceObj?.also { obj ->
        obj.items.forEachIndexed { itemIndex, itemsBean ->
            val questions = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()
            itemsBean.questions.forEachIndexed { parIndex, questionBean ->
                val parentIndex = parIndex + 1
                val answers = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                questionBean.answers.forEach { answersBean ->
                    answers.add(
                        CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                            index = answersBean.index,
                            type = answersBean.type,
                            content = answersBean.content,
                            contentJp = answersBean.content_jp,
                            correct = answersBean.correct
                        )
                    )
                }
                // An inline forEach return exits the whole function, so neither the cards nor the
                // average are emitted when the server list is shorter than the question count.
                if (index >= apiEntity.items.size) {
                    scope.emit(
                        ReadingComprehensionResultStatusData(
                            error = "question index not match!"
                        )
                    )
                    return
                }
                val score = apiEntity.items[index].total_score
                val userAnswer = try {
                    apiEntity.items[index].answer_result.toInt()
                } catch (e: Exception) {
                    0
                }
                ++index
                // showJapanese is true only for questions whose total_score is exactly 5; every
                // other score leaves it false.
                questions.add(
                    CommonReadingComprehensionCardEntity.QuestionBean(
                        qIndex = "$parentIndex",
                        index = "${questionBean.index}",
                        type = questionBean.type,
                        screenText = questionBean.screen_text,
                        screenTextJp = questionBean.screen_text_jp,
                        explanation = questionBean.explanation,
                        selectIndex = userAnswer,
                        showJapanese = score == 5,
                        totalScore = score.toDouble(),
                        answers = answers
                    ).also {
                        // The score is added after the question bean is built, so the sum matches
                        // the questions added to the cards.
                        totalScore += score
                    }
                )
            }
            items.add(
                CommonReadingComprehensionCardEntity(
                    itemIndex + 1,
                    itemsBean.screen_title ?: "",
                    itemsBean.screen_title_jp ?: "",
                    itemsBean.screen_text,
                    itemsBean.screen_text_jp,
                    questions = questions
                )
            )
        }
    }

    // 结果卡片属性
    items.also {
        // The average equals the score sum divided by the number of questions. For example, scores
        // 5, 4 and 4 give 13 / 3 ≈ 4.333, which is then passed through keep2Decimals.
        scope.emit(
            ReadingComprehensionResultStatusData(
                success =  CommonReadingComprehensionResultEntity(
                    totalScore = (totalScore / index).keep2Decimals(),
                    entity = items
                )
            )
        )
        return
    }
}
