/*
 * Builds one review state for a reading-comprehension practice by joining a fetched practice log
 * with a JSON resource parsed from the local resource folder. The log is fetched first; on success
 * the resource is parsed, and its questions are walked in flattened order, each paired with the
 * log entry at the same running position to fill the selected answer, correctness and score. The
 * item holding the log's current question is then found, relative tip paths get the folder prefix,
 * and one success or error state is emitted. Log entries must line up one-to-one with resource
 * questions across all items.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionEntityWrapper
import com.iflytek.library_business.entity.CommonReadingComprehensionFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

/**
 * Each branch emits exactly one value into the LiveData scope: an error state, or a single wrapper
 * holding every card.
 */
internal suspend fun LiveDataScope<ReadingComprehensionPracticeStatusData>.readingComprehensionPracticeLog(
    viewModel: SubjectViewModel,
    resId: Int
) {
    // Only the Success and Error results of the fetch are handled; the resource file is not
    // touched until the log has arrived.
    when (val response = viewModel.repository.fetchEikenPracticeLogByEikenType(
        resId,
        viewModel.mType
    )) {
        is KResult.Success -> {

            // This folder is reused as the prefix for the JSON file, the image answers, the
            // question and item pictures, and the result tip.
            val resourcePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                "reading_comprehension",
                viewModel.mResourceCode
            )

            // The JSON is named after the resource code, so resource code X is read from the
            // folder as X.json.
            val resourceFilePath = "$resourcePath/${viewModel.mResourceCode}.json"
            val resourceFile = File(resourceFilePath)

            val log = response.data
            val parseResult = viewModel.resourceParser.resourceParse(
                resourceFile,
                CommonReadingComprehensionFileEntity::class.java
            )
            // Parse data can be null even when the result is valid, so both are checked below.
            val resource = parseResult.data
            val logItems = log.items

            // Any one of these three gaps ends the call with a single error, before any card is
            // built.
            if (!parseResult.valid || resource == null || logItems == null) {
                emit(ReadingComprehensionPracticeStatusData(error = "Resource file not exists!"))
            } else {

                val itemList = mutableListOf<CommonReadingComprehensionCardEntity>()

                // Temp index to be used in questions construct
                // Incremented in each question, to compare with logItems data
                var tempQuestionIndex = 0

                // Construct items
                resource.items?.forEachIndexed { index, item ->

                    // Extra index starts from 1
                    val itemExtraIndex = index + 1

                    // Questions
                    val questions = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()

                    // The questionIndex here restarts at 0 for each item, so qIndex restarts at 1
                    // per item, while tempQuestionIndex keeps counting across all items.
                    item.questions?.forEachIndexed { questionIndex, question ->

                        // Extra question index starts from 1
                        val questionExtraIndex = questionIndex + 1

                        // Check question data exists in log
                        if (logItems.size <= tempQuestionIndex) {
                            // This return leaves the whole function from inside the inline
                            // lambdas, so no partial list is emitted. For example, with 3 log
                            // entries and 4 resource questions, the fourth question sees 3 <= 3
                            // and ends here.
                            emit(ReadingComprehensionPracticeStatusData(error = "Resource list index is not equals to log data!"))
                            return
                        }

                        // Log entries are positional and flattened. If item 1 has 2 questions,
                        // they use entries 0 and 1, and item 2's first question uses entry 2.
                        val logQuestion = logItems[tempQuestionIndex]
                        var isQuestionCorrect = false

                        val answers = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()

                        // Answers
                        question.answers?.forEach { answer ->

                            // Set answer correct status
                            val correct = logQuestion.answer_result.toIntOrZero()

                            // The question counts as correct only if the answer whose index equals
                            // the logged selection is flagged correct. An unparsable selection
                            // becomes 0 and can only match an answer with index 0.
                            if (answer.correct.orFalse() && (answer.index == correct)) {
                                isQuestionCorrect = true
                            }

                            // Image answers point to a file inside the resource folder
                            answers.add(
                                CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                    answer.index.orZero(),
                                    answer.type ?: "",
                                    if (answer.type == "image") resourcePath.splice(answer.content) else (answer.content ?: ""),
                                    answer.content_jp ?: "",
                                    answer.correct.orFalse()
                                )
                            )
                        }

                        // Check shuffle option
                        answers.makeShuffle(resource.option_random)

                        // Question
                        questions.add(
                            CommonReadingComprehensionCardEntity.QuestionBean(
                                qIndex = questionExtraIndex.toString(),
                                index = question.index.toString(),
                                type = question.type ?: "",
                                screenText = question.screen_text ?: "",
                                screenTextJp = question.screen_text_jp ?: "",
                                screenPic = resourcePath.splice(question.screen_pic),
                                screenPicJp = resourcePath.splice(question.screen_pic_jp),
                                explanation = question.explanation,
                                selectIndex = logQuestion.answer_result.toIntOrZero(),
                                correct = isQuestionCorrect,
                                totalScore = logQuestion.percent_score.fivePointConverter(),
                                answers = answers
                            )
                        )

                        // Increment question index
                        tempQuestionIndex++
                    }

                    // Item
                    itemList.add(
                        CommonReadingComprehensionCardEntity(
                            index = itemExtraIndex,
                            screenTitle = item.screen_title ?: "",
                            screenTitleJp = item.screen_title_jp ?: "",
                            screenText = item.screen_text ?: "",
                            screenTextJp = item.screen_text_jp ?: "",
                            option_random = resource.option_random,
                            questions = questions,
                            screenPic = resourcePath.splice(item.screen_pic),
                            screenPicJp = resourcePath.splice(item.screen_pic_jp)
                        )
                    )
                }

                // Counting practice current question order
                var itemCurrentOrder = 0
                // current_index is walked down item by item to find a 1-based item number. With
                // items of 3, 2 and 4 questions and current_index 4, item 1 fails (3 < 4) and
                // leaves 1, then item 2 matches (2 >= 1), giving 2.
                var restQuestion = log.current_index
                var isCurrentSet = false

                resource.items?.forEach { item ->
                    if (!isCurrentSet) {
                        // An item with null questions counts as 0. It still raises the order and
                        // matches only when nothing remains to subtract.
                        val questionSize = item.questions?.size.orZero()

                        // If current_index exceeds the total question count, the order ends at the
                        // item count. If there are no items, it stays 0.
                        itemCurrentOrder++

                        if (questionSize >= restQuestion) {
                            isCurrentSet = true
                        } else {
                            restQuestion -= questionSize
                        }
                    }
                }

                // Tip content is a file name relative to the resource folder
                resource.result_tip?.let { tip ->
                    if (tip.content.isNotBlank()) {
                        // This changes result_tip in place, so result_tip below carries the full path.
                        // Blank content is left unprefixed.
                        tip.content = "$resourcePath/${tip.content}"
                    }
                }

                // isPracticed is true only when is_completed is exactly 1.
                val result = CommonReadingComprehensionEntityWrapper(
                    guid = log.guid,
                    isPracticed = log.is_completed == 1,
                    currentIndex = itemCurrentOrder,
                    resourceCode = viewModel.mResourceCode,
                    resourceId = resId,
                    result_tip = resource.result_tip,
                    questionDescription = resource.question_description ?: "",
                    entity = itemList
                )

                emit(ReadingComprehensionPracticeStatusData(success = result))
            }
        }

        is KResult.Error -> {
            // The repository's error message is passed through unchanged.
            emit(ReadingComprehensionPracticeStatusData(error = response.errorMsg))
        }
    }
}
