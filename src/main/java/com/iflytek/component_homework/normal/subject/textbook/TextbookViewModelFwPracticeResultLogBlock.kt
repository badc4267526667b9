/*
 * Builds the result view for one topic's word-filling practice by pairing the repository log
 * entries with the local JSON resource item by item, then emits an overall score and per-item
 * rows. It follows the same fetch, path and parse steps as the practice-status block, but passes a
 * different last argument to the repository. It also publishes the log's attempt limit on the view
 * model's LiveData. Errors emit null data with a message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonFillingWordItem
import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverter

import java.io.File

internal class TextbookViewModelFwPracticeResultLogBlock(
    private val model: TextbookViewModel,
    private val topicId: Int
) {

    suspend fun invoke(scope: LiveDataScope<FWPracticeResultData>) {
        val logRes =
            model.repository.fetchFwPracticeLog(
                model.mResourceId,
                model.mHomeworkId,
                topicId,
                1
            )

        if (logRes !is KResult.Success) {
            if (logRes is KResult.Error) {
                scope.emit(FWPracticeResultData(null, logRes.errorMsg))
            }
            return
        }

        val resourceFile =
            File(
                HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                    "word_filling", model.mResourceCode
                ) + "/${model.mResourceCode}.json"
            )

        val log = logRes.data
        val resourceParseResult =
            model.resourceParser.resourceParse(
                resourceFile, CommonFillingWordFileEntity::class.java
            )
        val resource = resourceParseResult.data
        if (!resourceParseResult.valid || resource == null) {
            scope.emit(FWPracticeResultData(null, "Resource file not exists!"))
            return
        }
        // The limit is posted before the item count check, so observers receive it even when the
        // result itself then fails.
        val limit =
            HwLimitNumberEntity(log.has_limit, log.limit_number)
        // 此处重新赋值filling_sentence平时的练习次数值
        model._hwLimitNumberResult.postValue(limit)
        // Requiring equal, non-empty counts also keeps the later division by log.items.size away
        // from zero.
        if (resource.items.isEmpty()  || resource.items.size != log.items.size) {
            scope.emit(FWPracticeResultData(null, "Resource list index is not equals to log data!"))
            return
        }
        var totalScore = 0.0
        val itemList =
            log.items.mapIndexed { index, item ->
                val resource = resource.items[index]
                // Only a total_score of exactly 5 shows the resource's answer and sets the second
                // flag; any other score shows the logged answer_result. The resource answer,
                // translation and explanation are always attached.
                val wordItem = CommonFillingWordItem(
                    if (item.total_score == 5) {
                        resource.answer
                    } else {
                        item.answer_result
                    },
                    item.total_score == 5,
                    resource.answer,
                    resource.translation,
                    explanation = resource.explanation
                )
                // Every item's total_score is added, whatever its value, to build the overall
                // score.
                totalScore += log.items[index].total_score
                wordItem
            }
        // The summed score is passed through percentageConverter, then divided as a double by the
        // item count.
        scope.emit(
            FWPracticeResultData(
                CommonFillingWordResultEntity(
                    (totalScore.percentageConverter()).toDouble() / log.items.size,
                    itemList
                )
            )
        )
    }
}
