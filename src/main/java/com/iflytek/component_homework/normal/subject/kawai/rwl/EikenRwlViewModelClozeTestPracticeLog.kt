/*
 * Loads a saved cloze test practice log from the repository, parses the matching local JSON
 * resource, and pairs each question in the resource with the log entry at the same running
 * position to rebuild the answered cards. Screens are walked in order, and their questions take
 * log items one after another across all screens, so the log's items must follow the resource's
 * flattened question order. Exactly one status is emitted into the given LiveDataScope: either the
 * wrapped data or an error message. A failed fetch, an invalid or empty resource, or a log shorter
 * than the resource ends the call with an error instead.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel.ClozeTestPracticeStatusData
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.card.cloze_test.CommonClozeTestEntityWrapper
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_common.net.KResult
import java.io.File

internal suspend fun EikenRwlViewModel.loadClozeTestPracticeLog(
    scope: LiveDataScope<ClozeTestPracticeStatusData>, topicId: Int
) {
    // The second argument differs from the 1 passed by the result loader; a result that is neither
    // Success nor Error emits nothing at all.
    val practiceResult = repository.fetchPracticeLog(topicId, 2)
    if (practiceResult is KResult.Success) {
        // Both the resource JSON file and any image option paths are resolved under this
        // per-resource directory.
        val dir = HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("cloze", mResourceCode)
        val resourceFile = File("$dir/$mResourceCode.json")
        val practiceLog = practiceResult.data
        val resourceParseResult =
            resourceParser.resourceParse(resourceFile, EikenClozeTestFileJsonEntity::class.java)
        val fileJsonEntity = resourceParseResult.data
        // resourceParse can report valid yet carry null data, so both conditions are checked
        // before the entity is used.
        if (!resourceParseResult.valid || fileJsonEntity == null) {
            scope.emit(ClozeTestPracticeStatusData(null, "Resource file not exists!"))
        } else {
            // itemIndex is never reset per screen: with screens of 3 and 2 questions, the
            // questions read log items 0 to 4 in order.
            var itemIndex = 0

            val screens = mutableListOf<CommonClozeTestCardEntity>()
            fileJsonEntity.items.forEachIndexed { screenIndex, screenItem ->
                val questions = mutableListOf<CommonClozeTestCardEntity.QuestionBean>()
                screenItem.questions.forEach { question ->
                    if (practiceLog.items.size <= itemIndex) {
                        scope.emit(
                            ClozeTestPracticeStatusData(
                                null,
                                "Resource list index is not equals to log data!"
                            )
                        )
                        // forEach is inline, so this return exits loadClozeTestPracticeLog itself
                        // right after the mismatch error, and no partial data is emitted.
                        return
                    }
                    val logItem = practiceLog.items[itemIndex]
                    val answers = mutableListOf<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()

                    // A non-numeric answer_result becomes 0, which counts as correct only if some
                    // correct option has index 0.
                    val userAnswer = try {
                        logItem.answer_result.toInt()
                    } catch (ex: Exception) {
                        0
                    }

                    // The question is marked correct when the user's chosen index equals the index
                    // of any option flagged correct.
                    var answerResult = false
                    question.answers.forEach { answer ->
                        if (answer.correct && userAnswer == answer.index) {
                            answerResult = true
                        }
                        // Image options get their content prefixed with the resource directory,
                        // and other types keep their text unchanged.
                        answers += CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                            answer.index,
                            answer.type,
                            content = if (answer.type == "image") "$dir/${answer.content}" else answer.content,
                            answer.content_jp,
                            answer.correct
                        )
                    }
                    // Correctness is already settled by option index, so reordering the options
                    // here cannot change it.
                    answers.makeShuffle(fileJsonEntity.option_random)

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

                        logItem.percent_score,
                        answers
                    )

                    itemIndex += 1
                }

                // Screen numbers are 1-based, so the first screen in the resource becomes screen
                // 1.
                screens += CommonClozeTestCardEntity(
                    screenIndex + 1,
                    screenItem.screen_title,
                    screenItem.screen_title_jp,
                    screenItem.screen_text,
                    screenItem.screen_text_jp,
                    questions,
                    option_random = fileJsonEntity.option_random
                )
            }
            val resultTip = fileJsonEntity.result_tip
            // The tip object is changed in place, so the wrapper below receives the
            // directory-prefixed path; blank content is left as it is.
            if (resultTip != null && resultTip.content.isNotBlank()) {
                resultTip.content = "$dir/${resultTip.content}"
            }

            // Only an is_completed value of 1 marks the log as practiced, and any other value
            // means not practiced.
            val data = CommonClozeTestEntityWrapper(
                guid = practiceLog.guid,
                isPracticed = practiceLog.is_completed == 1,
                currentIndex = practiceLog.current_index,
                resourceCode = mResourceCode,
                result_tip = fileJsonEntity.result_tip,
                questionDescription = fileJsonEntity.question_description,
                resourceId = mResourceId,
                entity = screens
            )

            scope.emit(ClozeTestPracticeStatusData(data, null))
        }
    } else if (practiceResult is KResult.Error) {
        scope.emit(ClozeTestPracticeStatusData(null, practiceResult.errorMsg))
    }
}
