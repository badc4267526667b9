/*
 * Loads a user's saved reading-comprehension practice log (list type 2) and the matching local
 * JSON resource, then merges them into card entities that a practice screen can resume from. The
 * server log is read as a flat list that is matched by position to every question in the resource,
 * item by item. The code also converts the log's flat current question position into the 1-based
 * item number that holds it. It emits exactly one status object into the LiveData scope, either an
 * error message or the wrapped cards, except when the fetch result is neither Success nor Error,
 * in which case it emits nothing.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.skillup.ReadingComprehensionStatusData
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import java.io.File

internal suspend fun TextbookViewModel.comprehensionProcessing(
    scope: LiveDataScope<ReadingComprehensionStatusData>,
    topicId: Int
) {
    // listType 2 asks for the practice log; the result screen asks for the same log with listType
    // 1.
    val rst = repository.fetchTBReadingComprehensionLog(
        resourceId = this@comprehensionProcessing.mResourceId,
        homeworkId = this@comprehensionProcessing.mHomeworkId,
        topicId = topicId, listType = 2
    )

    // A failed fetch that is not a KResult.Error ends the call without emitting anything, so
    // observers see no update.
    if (rst !is KResult.Success) {
        (rst as? KResult.Error)?.let { error ->
            scope.emit(
                ReadingComprehensionStatusData(
                    error = error.errorMsg
                )
            )
            return
        }
        return
    }

    val apiEntity: TbReadingComprehensionPracticeLogApiEntity = rst.data as TbReadingComprehensionPracticeLogApiEntity
    val resourcePath: String = HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH("reading_comprehension", mResourceCode)
    // The resource is read from "<module resource path>/<mResourceCode>.json"; if parsing fails,
    // or data is null, the error below is emitted instead of cards.
    val resourceFile = File(resourcePath + "/" + mResourceCode + ".json")
    // 解析本地资源文件为对象
    val resourceWrap = resourceParser.resourceParse(
        resourceFile,
        TbReadingComprehensionFileJsonEntity::class.java
    )
    val resourceObj: TbReadingComprehensionFileJsonEntity? = resourceWrap.data as TbReadingComprehensionFileJsonEntity?

    if (!resourceWrap.valid || resourceObj == null) {
        scope.emit(
            ReadingComprehensionStatusData(
                error = "Resource file not exists!"
            )
        )
        return
    }

    // 模拟组合对象
    val items = mutableListOf<CommonReadingComprehensionCardEntity>()
    // Server entries are consumed by one counter that runs across all items, not per item. With
    // items of 3 and 2 questions, the second item's first question reads apiEntity.items[3].
    resourceObj?.also { obj ->
        var index = 0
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
                // Because forEachIndexed is inline, this return leaves the whole function, so no
                // partial card list is ever emitted after a mismatch.
                if (index >= apiEntity.items.size) {
                    scope.emit(
                        ReadingComprehensionStatusData(
                            error = "question index not match!"
                        )
                    )
                    return
                }
                val score = apiEntity.items[index].total_score
                // An answer_result that is not an integer, such as an empty string, becomes
                // selectIndex 0.
                val userAnswer = try {
                    apiEntity.items[index].answer_result.toInt()
                } catch (e: Exception) {
                    0
                }
                ++index
                questions.add(
                    CommonReadingComprehensionCardEntity.QuestionBean(
                        qIndex = "$parentIndex",
                        index = "${questionBean.index}",
                        type = questionBean.type,
                        screenText = questionBean.screen_text,
                        screenTextJp = questionBean.screen_text_jp,
                        explanation = questionBean.explanation,
                        selectIndex = userAnswer,
                        totalScore = score.toDouble(),
                        answers = answers
                    )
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

    // Subtracts item sizes from current_index until the remainder fits in an item, counting items
    // visited. With sizes [3, 4] and current_index 5, the first pass leaves 2 and quesIndex 1, and
    // the second pass breaks with quesIndex 2. With current_index 3 it stops at quesIndex 1,
    // because the check is strict. If current_index is past every item, quesIndex ends equal to
    // the item count.
    var cornerIndex = apiEntity.current_index
    var quesIndex = 0
    for (outerIndex in resourceObj.items.indices) {
        val size = resourceObj.items[outerIndex].questions.size
        ++quesIndex
        if (size < cornerIndex) {
            cornerIndex -= size
        } else {
            break
        }
    }

    items.also {
        // currentIndex is the 1-based item number computed above, not a question index, and
        // resourceId is sent as 0 regardless of mResourceId.
        val postEntity = CommonReadingComprehensionEntityWrapper(
            guid = apiEntity.guid.checkGUID(),
            isPracticed = apiEntity.is_completed == 1,
            currentIndex = quesIndex,
            resourceId = 0,
            resourceCode = mResourceCode,
            questionDescription = resourceObj?.question_description ?: "",
            entity = items
        )
        scope.emit(
            ReadingComprehensionStatusData(
                success = postEntity
            )
        )
        return
    }
}
