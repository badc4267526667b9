/*
 * Builds a graded result view for a cloze test. It fetches the practice log, parses the same local
 * JSON resource that the practice loader uses, and rebuilds every screen's questions with the
 * user's answer, correctness and score taken from log entries matched by running position. Before
 * the build starts, it posts the log's limit fields to _hwLimitNumberResult, and this happens even
 * if the build later stops on a short log. It then averages the scores of all questions across all
 * screens to two decimals. Finally it emits a CommonClozeResultEntity, or a status carrying an
 * error message, into the LiveDataScope.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel.ClozeTestResultStatusData
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

internal suspend fun EikenRwlViewModel.loadClozeTestResultLog(
    scope: LiveDataScope<EikenRwlViewModel.ClozeTestResultStatusData>, topicId: Int
) {
    // Passes 1 rather than the 2 used by the practice loader; a result that is neither Success nor
    // Error leaves the scope without any emission.
    val practiceResult = repository.fetchPracticeLog(topicId, 1)
    if (practiceResult is KResult.Success) {
        val dir = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("cloze", mResourceCode)
        val resourceFile = File("$dir/$mResourceCode.json")
        val practiceLog = practiceResult.data
        val resourceParseResult =
            resourceParser.resourceParse(resourceFile, EikenClozeTestFileJsonEntity::class.java)
        val fileJsonEntity = resourceParseResult.data
        // The error covers both an invalid parse and a parse that yields no data.
        if (!resourceParseResult.valid || fileJsonEntity == null) {
            scope.emit(ClozeTestResultStatusData(null, "Resource file not exists!"))
        } else {
            // postValue hands the value to the main thread asynchronously, so observers may see
            // the limit data after the result status has been emitted.
            _hwLimitNumberResult.postValue(
                HwLimitNumberEntity(practiceLog.has_limit, practiceLog.limit_number)
            )
            // One log item is used per question, in the resource's flattened order across screens,
            // without resetting at each new screen.
            var itemIndex = 0

            val screens = mutableListOf<CommonClozeTestCardEntity>()
            fileJsonEntity.items.forEachIndexed { screenIndex, screenItem ->
                val questions = mutableListOf<CommonClozeTestCardEntity.QuestionBean>()
                screenItem.questions.forEach { question ->
                    if (practiceLog.items.size <= itemIndex) {
                        scope.emit(
                            EikenRwlViewModel.ClozeTestResultStatusData(
                                null,
                                "Resource list index is not equals to log data!"
                            )
                        )
                        // Because forEach is inline, this return leaves loadClozeTestResultLog
                        // entirely once the mismatch error has been emitted.
                        return
                    }
                    val logItem = practiceLog.items[itemIndex]
                    val answers = mutableListOf<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()

                    // An answer_result that does not parse as an Int is treated as 0.
                    val userAnswer = try {
                        logItem.answer_result.toInt()
                    } catch (ex: Exception) {
                        0
                    }

                    var answerResult = false
                    // Correct is true only when the chosen index matches an option marked correct;
                    // here the options keep their resource order, with no shuffle applied.
                    question.answers.forEach { answer ->
                        if (answer.correct && userAnswer == answer.index) {
                            answerResult = true
                        }
                        answers += CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                            answer.index,
                            answer.type,
                            content = if (answer.type == "image") "$dir/${answer.content}" else answer.content,
                            answer.content_jp,
                            answer.correct
                        )
                    }

                    // The log's total_score goes through toInt before it is stored on the
                    // question, and that stored value is what the average below sums.
                    questions += CommonClozeTestCardEntity.QuestionBean(
                        question.index.toString(),
                        question.type,
                        question.screen_text,
                        question.screen_text_jp,
                        question.explanation,
                        userAnswer,

                        isRefresh = false,
                        checkAnswer = false,
                        correct = answerResult,

                        logItem.total_score.toInt(),
                        answers
                    )

                    itemIndex += 1
                }

                screens += CommonClozeTestCardEntity(
                    screenIndex + 1,
                    screenItem.screen_title,
                    screenItem.screen_title_jp,
                    screenItem.screen_text,
                    screenItem.screen_text_jp,
                    questions,
                )
            }
            // Non-blank tip content is rewritten in place to a path under the resource directory
            // before the tip is handed to the result entity.
            val resultTip = fileJsonEntity.result_tip
            if (resultTip != null && resultTip.content.isNotBlank()) {
                resultTip.content = "$dir/${resultTip.content}"
            }

            var totalScore = 0.0

            var totalItems = 0

            // Every question on every screen counts once: totalScore values of 80, 90 and 75 give
            // 245 / 3, which keep2Decimals then cuts to two decimals.
            screens.forEach {
                it.questions.forEach { question ->
                    totalScore += question.totalScore
                    totalItems += 1
                }
            }
            val averageAllScore = (totalScore / totalItems).keep2Decimals()
            // The result entity carries only the average, the tip and the screens, so the log's
            // guid and completion state are not passed on.
            val data = CommonClozeResultEntity(averageAllScore, fileJsonEntity.result_tip, screens)

            scope.emit(ClozeTestResultStatusData(data, null))
        }
    } else if (practiceResult is KResult.Error) {
        scope.emit(ClozeTestResultStatusData(null, practiceResult.errorMsg))
    }
}
