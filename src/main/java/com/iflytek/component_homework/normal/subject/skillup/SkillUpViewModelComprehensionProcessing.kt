/*
 * Rebuilds a reading comprehension practice from its saved log and the local resource file, for
 * display or resumption. The log is fetched, the resource JSON is parsed, and each resource
 * question is paired with the log entry at the same position in one flat sequence across all
 * screens. After the screens are built, the log's current_index is turned into a 1-based screen
 * number. The result, or an error message, is emitted once as ReadingComprehensionStatusData.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID

import java.io.File

suspend fun SkillUpViewModel.loadComprehensionProcessing(
    scope: LiveDataScope<ReadingComprehensionStatusData>,
    topicId: Int
) {
    when (val result =
        repository.fetchReadingComprehensionLog(
            topicId,
            2
        )) {
        is KResult.Success -> {
            val logData = result.data
            val resPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
                "reading_comprehension",
                mResourceCode
            )
            val resourceFilePath = "$resPath/$mResourceCode.json"
            val resFile = File(resourceFilePath)
            val resourceWrapper =
                resourceParser.resourceParse(resFile, SuReadingComprehensionFileEntity::class.java)
            val resourceEntity = resourceWrapper.data
            if (resourceWrapper.valid && resourceEntity != null) {
                val screenList = ArrayList<CommonReadingComprehensionCardEntity>()
                // 全局题干编号，不是list的id值
                var questionIndex = 0
                // questionIndex is not reset per screen, so it stays in step with the flat list of
                // log items.
                resourceEntity.items.forEachIndexed { screenIndex, screenSubjectEntity ->
                    val questionList =
                        ArrayList<CommonReadingComprehensionCardEntity.QuestionBean>()
                    // secondQuestionIndex restarts at 0 on each screen, so qIndex numbers
                    // questions 1, 2, … within their own screen, while index keeps the resource's
                    // own value.
                    screenSubjectEntity.questions.forEachIndexed { secondQuestionIndex, subjectEntity ->
                        val answerBeanList =
                            ArrayList<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                        // Answers are copied as they are, in resource order, with no path prefix
                        // for any answer type.
                        subjectEntity.answers.forEach { answer ->
                            answerBeanList.add(
                                CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                    index = answer.index,
                                    type = answer.type,
                                    content = answer.content,
                                    contentJp = answer.content_jp,
                                    correct = answer.correct
                                )
                            )
                        }
                        // The length check comes after the answers are built but before the log is
                        // read. The return is non-local, so it ends the whole loader and nothing
                        // else is emitted.
                        if (questionIndex >= logData.items.size) {
                            scope.emit(ReadingComprehensionStatusData(null, "question index not match!"))
                            return
                        }
                        val itemLogData = logData.items[questionIndex]
                        // The score is kept as a Double here.
                        val totalScore = itemLogData.total_score.toDouble()
                        var resultIndex = 0
                        try {
                            // An empty or non-numeric answer_result leaves resultIndex at 0.
                            resultIndex = itemLogData.answer_result.toInt()
                        } catch (e: Exception) {
                            // do nothing
                        }
                        val questionBean =
                            CommonReadingComprehensionCardEntity.QuestionBean(
                                qIndex = (secondQuestionIndex + 1).toString(),
                                index = subjectEntity.index.toString(),
                                type = subjectEntity.type,
                                screenText = subjectEntity.screen_text,
                                screenTextJp = subjectEntity.screen_text_jp,
                                selectIndex = resultIndex,
                                explanation = subjectEntity.explanation,
                                totalScore = totalScore,
                                answers = answerBeanList
                            )
                        questionList.add(questionBean)
                        questionIndex++
                    }
                    val screenBean =
                        CommonReadingComprehensionCardEntity(
                            index = (screenIndex + 1),
                            screenTitle = screenSubjectEntity.screen_title ?: "",
                            screenTitleJp = screenSubjectEntity.screen_title_jp ?: "",
                            screenText = screenSubjectEntity.screen_text,
                            screenTextJp = screenSubjectEntity.screen_text_jp,
                            questions = questionList
                        )
                    screenList.add(screenBean)
                }
                // 根据记录的位置找到dataList的位置，log存储是连续的
                var saveIndex = logData.current_index
                // This finds the screen that holds current_index by subtracting screen sizes. With
                // screens of 3 and 4 questions and current_index 5, screen 1 fails the 3 >= 5 test
                // and leaves 2, then screen 2 passes 4 >= 2, giving page 2. A current_index of 3
                // or 0 gives page 1. A value past the last screen gives the screen count, and no
                // screens give 0.
                var questionPage = 0
                for (screen in resourceEntity.items) {
                    val allSize = screen.questions.size
                    // The page counter goes up before the break test, so the screen that satisfies
                    // it is counted and pages start at 1.
                    questionPage++
                    if (allSize >= saveIndex) break
                    saveIndex -= allSize
                }
                val wrapper =
                    CommonReadingComprehensionEntityWrapper(
                        guid = logData.guid.checkGUID(),
                        isPracticed = logData.is_completed == 1,
                        currentIndex = questionPage,
                        resourceCode = mResourceCode,
                        resourceId = topicId,
                        questionDescription = resourceEntity.question_description,
                        entity = screenList
                    )

                // currentIndex in this wrapper is the screen number worked out above, not the raw
                // log index.
                scope.emit(ReadingComprehensionStatusData(wrapper))
            } else {
                scope.emit(ReadingComprehensionStatusData(null, "Resource file not exists!"))
            }

        }
        is KResult.Error -> {
            scope.emit(ReadingComprehensionStatusData(null, result.errorMsg))
        }
    }
}
