/*
 * Builds the cloze-test result for a topic by fetching its practice log (with 1 as the second
 * argument) and parsing the local cloze JSON. It walks every question of every item in order,
 * while a single running topicIndex reads from the flat practiceLog.items list. Each question
 * becomes a card question with shuffled options, its correctness taken from the user's stored
 * answer. Questions are grouped into one card per item, and the mean of all question scores is
 * emitted. A missing file, too few log items or a repository error each emit a state with null
 * data and a message.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.component_homework.normal.subject.kawai.rwl.ClozeResultStatusData
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenClozeTestFileJsonEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File
import java.util.Collections

suspend fun SkillUpViewModel.resultLogBlock(scope: LiveDataScope<ClozeResultStatusData>, topicId: Int) {
    when (val result = repository.fetchClozePracticeLog(topicId, 1)) {
        is KResult.Success -> {
            val dir = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH("cloze", mResourceCode)
            val justFile = File("$dir/$mResourceCode.json")

            val practiceLog = result.data

            val fileInfo = resourceParser.resourceParse(justFile, EikenClozeTestFileJsonEntity::class.java)
            val jsonEntity = fileInfo.data
            if (fileInfo.valid && jsonEntity != null) {
                val similarClozeResult = mutableListOf<CommonClozeTestCardEntity>()

                // topicIndex runs across items rather than restarting per item. For example, items
                // holding 2 and 3 questions read log entries 0–1 and then 2–4.
                var topicIndex = 0

                jsonEntity.items.forEachIndexed { clozeTestIndex, clozeTestEntity ->
                    _hwLimitNumberResult.postValue(HwLimitNumberEntity(practiceLog.has_limit, practiceLog.limit_number))

                    val questions = mutableListOf<CommonClozeTestCardEntity.QuestionBean>()
                    clozeTestEntity.questions.forEach { questionBean ->
                        if (practiceLog.items.size <= topicIndex) {
                            scope.emit(ClozeResultStatusData(null, "Resource list index is not equals to log data!"))
                            // forEach is inline, so this return leaves resultLogBlock itself after
                            // emitting the error, and no partial result is emitted.
                            return
                        } else {
                            val topicInfo = practiceLog.items[topicIndex]
                            val topicAnswers = mutableListOf<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()
                            // A non-numeric answer_result becomes 0.
                            val userAnswer = try {
                                topicInfo.answer_result.toInt()
                            } catch (e: Exception) {
                                0
                            }

                            var isCorrectAnswer = false
                            questionBean.answers.forEach { answerBean ->
                                if (answerBean.correct && userAnswer == answerBean.index) {
                                    isCorrectAnswer = true
                                }

                                topicAnswers.add(
                                    CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                                        answerBean.index, answerBean.type,
                                        if (answerBean.type == "image") "$dir/${answerBean.content}" else answerBean.content,
                                        answerBean.content_jp, answerBean.correct
                                    )
                                )
                            }

                            // The shuffle runs after correctness has been decided, and each option
                            // keeps its own index, so the new display order does not change the
                            // result.
                            Collections.shuffle(topicAnswers)

                            questions.add(
                                CommonClozeTestCardEntity.QuestionBean(
                                    questionBean.index.toString(), questionBean.type, questionBean.screen_text,
                                    questionBean.screen_text_jp, questionBean.explanation, userAnswer, false,
                                    false, isCorrectAnswer, topicInfo.total_score.toInt(), topicAnswers
                                )
                            )

                            // The index advances only after a question has consumed its log entry.
                            topicIndex++
                        }
                    }

                    similarClozeResult.add(
                        CommonClozeTestCardEntity(
                            clozeTestIndex + 1, clozeTestEntity.screen_title,
                            clozeTestEntity.screen_title_jp, clozeTestEntity.screen_text,
                            clozeTestEntity.screen_text_jp, questions
                        )
                    )
                }

                val resultTip = jsonEntity.result_tip
                if (resultTip != null && resultTip.content.isNotBlank()) {
                    // The tip's content is rewritten in place to a path under dir, and only when
                    // it is not blank.
                    resultTip.content = "$dir/${resultTip.content}"
                }

                // The mean is taken over all questions from every card. For example, scores 80, 60
                // and 100 sum to 240.0, which over 3 questions gives 80.0 before keep2Decimals.
                var totalScores = 0.0
                var topicCollectCount = 0
                similarClozeResult.forEach { cardBean ->
                    cardBean.questions.forEach { question ->
                        totalScores += question.totalScore
                        topicCollectCount++
                    }
                }

                val resultInfo = CommonClozeResultEntity((totalScores / topicCollectCount).keep2Decimals(), null, similarClozeResult)
                scope.emit(ClozeResultStatusData(resultInfo))
            } else scope.emit(ClozeResultStatusData(null, "Resource file not exists!"))
        }
        is KResult.Error -> {
            // The repository's error message is forwarded unchanged.
            scope.emit(ClozeResultStatusData(null, result.errorMsg))
        }
    }
}
