/*
 * Builds the scored result view for one topic of word study practice. It fetches the practice log
 * with mode argument 1 and parses the local "jet" JSON resource. It then zips the two lists by
 * position into per-question answer rows, with the correct answer, the user's answer and an
 * explanation. The rows and an averaged score are emitted together. As a side effect it also posts
 * the log's limit settings to `_hwLimitNumberResult` for separate observers.
 */
package com.iflytek.component_homework.normal.subject.word_study

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.textbook.FillingSentenceJsonFileEntity
import com.iflytek.component_homework.normal.subject.textbook.JEPracticeResultData
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_business.widget.result.CommonUserAnswerResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.percentageConverter
import java.io.File

/**
 * @description：
 *   获取单词随身听  练习结果状态 相关流程逻辑
 *   (默写解析视图)
 */

internal suspend fun HwWordStudyViewModel.jePracticeResultLogBlock(
    scope: LiveDataScope<JEPracticeResultData>,
    topicId: Int
) {
    when (val kResult = repository.fetchJePracticeLog(mResourceId,mHomeworkId, topicId,1)) {
        is KResult.Success -> {
            val resPath = HwPathUtils.WORD_STUDY_MAIN_MODULE_RES_PATH("jet", mResourceCode)

            val filePath = "$resPath/$mResourceCode.json"
            val jsonFile = File(filePath)

            val apiEntity = kResult.data

            //解析json
            val jsonFileWrapperEntity = resourceParser.resourceParse(
                jsonFile, FillingSentenceJsonFileEntity::class.java
            )

            val jsonFileEntity = jsonFileWrapperEntity.data

            if (jsonFileWrapperEntity.valid && jsonFileEntity != null) {
                // Requiring equal, non-empty sizes protects the index lookups into apiEntity.items
                // below. It also keeps the later division by the item count from dividing by zero.
                if (jsonFileEntity.items.isEmpty() || jsonFileEntity.items.size != apiEntity.items.size
                ) {
                    scope.emit(
                        JEPracticeResultData(
                            error = "Resource list index is not equals to log data!"
                        )
                    )
                    return
                }
                val hwLimitNumberEntity = HwLimitNumberEntity(apiEntity.has_limit, apiEntity.limit_number)
                // postValue is used because this may run off the main thread. The limit info is
                // published only when the file and log are consistent.
                _hwLimitNumberResult.postValue(hwLimitNumberEntity)

                var total = 0
                val userAnswerList = ArrayList<CommonUserAnswerItem>()
                jsonFileEntity.items.forEachIndexed { index, item ->
                    val userAnswerItemEntity = CommonUserAnswerItem(
                        content = item.question,
                        isAnswerRight = apiEntity.items[index].total_score == 5,
                        rightAns = item.answer[0],
                        userAns = apiEntity.items[index].answer_result,
                        explanation = item.explanation
                    )
                    userAnswerList.add(userAnswerItemEntity)
                    total += apiEntity.items[index].total_score
                }
                val resultEntity = CommonUserAnswerResultEntity(
                    totalScore = ((total.toDouble() / jsonFileEntity.items.size).percentageConverter()).toDouble(),
                    answerList = userAnswerList
                )
                scope.emit(JEPracticeResultData(resultEntity))
            } else {
                scope.emit(JEPracticeResultData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            // Request failures are passed on as the repository's message. In that case no limit
            // info is posted.
            scope.emit(JEPracticeResultData(error = kResult.errorMsg))
        }
        else -> {}
    }
}
