/*
 * Builds the filling-word practice result for a topic by fetching the practice log, parsing the
 * same local JSON resource used for practice, and pairing each log entry with the resource item at
 * the same position. Along the way it posts the log's attempt-limit info to _hwLimitNumberResult.
 * It then emits either a scored answer list or an error message into the LiveData scope.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.FWPracticeResultData
import com.iflytek.library_business.entity.CommonFillingWordFileEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonFillingWordItem
import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

suspend fun SkillUpViewModel.loadFwPracticeResultLog(
    scope: LiveDataScope<FWPracticeResultData>,
    topicId: Int
) {

    val logResult = repository.fetchSuFillingWordPracticeLog(topicId, 1)
    when (logResult) {
        is KResult.Success -> {
            val resourceFilePath =
                "${HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("filling_word", mResourceCode)}/$mResourceCode.json".run { File(this) }
            // 资源数据输入

            val logEntity = logResult.data
            val resourceData =
                resourceParser.resourceParse(
                    resourceFilePath,
                    CommonFillingWordFileEntity::class.java
                )
            val formData = resourceData.data as CommonFillingWordFileEntity?
            if (resourceData.valid && formData != null) {
                // This is posted as soon as the resource parses, so observers receive the limit
                // info even when the item counts below fail to match.
                val hasLimit = HwLimitNumberEntity(
                    hasLimit = logEntity.has_limit,
                    limitNumber = logEntity.limit_number
                )
                _hwLimitNumberResult.postValue(hasLimit)
                if (formData.items.isNotEmpty() && formData.items.size == logEntity.items.size) {
                    val items = mutableListOf<CommonFillingWordItem>()
                    var allScore = 0.0
                    // Pairing by position is only valid because the size check above guarantees
                    // formData.items has an entry for every log index.
                    logEntity.items.forEachIndexed { index, it ->
                        val item = formData.items[index]
                        // A total_score of 5 marks the entry correct, and in that case the
                        // resource answer is shown as the user's answer; otherwise the logged
                        // answer_result is shown.
                        items.add(
                            CommonFillingWordItem(
                                userAns = if (it.total_score == 5) item.answer else it.answer_result,
                                isAnswerRight = it.total_score == 5,
                                rightAns = item.answer,
                                rightAnsTranslation = item.translation,
                                explanation = item.explanation
                            )
                        )
                        // allScore sums the raw scores, so three entries scoring 5, 5 and 0 give
                        // 10.0 before conversion.
                        allScore += it.total_score
                    }
                    // The summed score goes through percentageConverter first and is then divided
                    // by the number of log entries.
                    val dataWrapper = CommonFillingWordResultEntity(
                        totalScore = allScore.percentageConverter().toDouble().div(logEntity.items.size),
                        answerList = items
                    )
                    scope.emit(FWPracticeResultData(success = dataWrapper))


                } else {
                    scope.emit(
                        FWPracticeResultData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                }
            } else {
                scope.emit(FWPracticeResultData(error = "Resource file not exists!"))
            }

        }

        is KResult.Error -> {


            scope.emit(FWPracticeResultData(error = logResult.errorMsg))
        }
    }

}
