/*
 * Loads the result-type practice log for a topic and the local filling-sentence resource, then
 * builds a review of each question and an overall correct rate for observers. When the counts
 * match, it first posts the log's limit flag and number to the view model's limit LiveData, and
 * only then emits the result. Each Success or Error fetch emits exactly one JEPracticeResultData
 * carrying either the result entity or a message.
 */
package com.iflytek.component_homework.normal.subject.textbook

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonUserAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverter

import java.io.File

suspend fun LiveDataScope<JEPracticeResultData>.loadJePracticeResultLog(
    model: TextbookViewModel,
    topicId: Int
) {
    val logResult =
        model.repository.fetchJePracticeLog(
            model.mResourceId,
            model.mHomeworkId,
            topicId,
            1  // type == 1 == result
        )


    if (logResult is KResult.Success) {
        val resRoot =
            HwPathUtils.TB_TEXTBOOK_MAIN_MODULE_RES_PATH(
                "jet",
                model.mResourceCode
            )
        val resFile = File("${resRoot}/${model.mResourceCode}.json")

        val log = logResult.data as FillingSentencePracticeLogApiEntity
        val resWrapper = model.resourceParser.resourceParse(
            resFile,
            FillingSentenceJsonFileEntity::class.java
        )
        var resEntity = resWrapper.data

        if (resWrapper.valid && resEntity != null) {
            // 进一步完成学习记录与资源的结合，得到完整对象，提交给view
            if (resEntity.items.isEmpty() || resEntity.items.size != log.items.size) {
                // 资源列表为空，或者资源列表长度与学习记录不符！
                emit(
                    JEPracticeResultData(
                        null,
                        "Resource list index is not equals to log data!"
                    )
                )
                // Returning here also skips posting the limit values.
                return
            } else {
                // description limits
                model._hwLimitNumberResult.postValue(
                    HwLimitNumberEntity(
                        log.has_limit,
                        log.limit_number
                    )
                )

                // result detail
                val detailList = mutableListOf<CommonUserAnswerItem>()
                var scoreSum = 0
                // log.items[index] is only safe because of the size check above, which makes both
                // lists line up by position.
                resEntity.items.forEachIndexed { index, fsItems ->
                    val entry =
                        CommonUserAnswerItem(
                            content = fsItems.question,
                            isAnswerRight = log.items[index].total_score == 5,
                            rightAns = fsItems.answer[0],
                            userAns = log.items[index].answer_result,
                            explanation = fsItems.explanation
                        )
                    detailList.add(entry)
                    // Scores are summed as raw values, not as right or wrong counts.
                    scoreSum += log.items[index].total_score
                }

                // summary result
                val avg = scoreSum.toDouble() / resEntity.items.size
                // The average score, not the number of right items, is what percentageConverter
                // turns into the rate.
                val correctRate = avg.percentageConverter()

                val jePracticeEntity =
                    CommonUserAnswerResultEntity(
                        correctRate.toDouble(),
                        detailList
                    )
                emit(JEPracticeResultData(jePracticeEntity, null))
            }

        } else {
            // resEntity为空，资源文件不存在！
            emit(JEPracticeResultData(null, "Resource file not exists!"))
            return
        }
    } else if (logResult is KResult.Error) {
        // The repository's error message is passed on unchanged.
        emit(JEPracticeResultData(null, logResult.errorMsg))
    }
}
