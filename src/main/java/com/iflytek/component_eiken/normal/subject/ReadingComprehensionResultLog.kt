/*
 * Rebuilds a finished reading-comprehension session for the result screen by pairing the practice
 * log fetched from the repository with the local JSON resource for the current resource code. Log
 * entries are consumed in order, one per question across all cards, so the resource's question
 * order must match the log's. Each question records the user's pick, whether it matched a correct
 * option, and its five-point score, which also feeds the average. At most one status value is
 * emitted, holding either the result entity or an error message.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity.QuestionBean
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean
import com.iflytek.library_business.entity.CommonReadingComprehensionFileEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.orFalse
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

internal suspend fun LiveDataScope<ReadingComprehensionResultStatusData>.readingComprehensionResultLog(
    viewModel: SubjectViewModel,
    resId: Int
) {
    val logResult =
        viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)
    when (logResult) {
        is KResult.Success -> {
            // The directory is keyed by the "reading_comprehension" module and mResourceCode, and
            // the JSON file inside shares that code as its name; image paths below are resolved
            // against this same directory.
            val resourcePath =
                EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("reading_comprehension", viewModel.mResourceCode)
            val resourceFile =
                File("${resourcePath}/${viewModel.mResourceCode}.json")
            val logData = logResult.data
            val resourceFileWrapper =
                viewModel.resourceParser.resourceParse(
                    resourceFile,
                    CommonReadingComprehensionFileEntity::class.java
                )
            val resourceFileData = resourceFileWrapper.data
            val logItems = logData.items

            // A failed parse, missing data or a log without items all end in the same "Resource
            // file not exists!" error.
            if (resourceFileWrapper.valid && resourceFileData != null && logItems != null) {
                var totalScores = 0.0
                var serialNumbers = 0 //题目序号
                val listData = mutableListOf<CommonReadingComprehensionCardEntity>()
                resourceFileData.items?.forEachIndexed eachCard@{ topIndex: Int,
                                                                          topItem: CommonReadingComprehensionFileEntity.Item ->
                    //读取每一道大题
                    val questions = mutableListOf<QuestionBean>()
                    topItem.questions?.forEachIndexed { subIndex, question ->
                        if (logItems.size <= serialNumbers) {
                            // forEachIndexed is inline, so this return leaves the whole function
                            // after the single error emit, and cards built so far are dropped.
                            emit(ReadingComprehensionResultStatusData(error = "Resource list index is not equals to log data!"))
                            return
                        }
                        // serialNumbers counts questions across all cards, so the first question
                        // of the second card reads the log entry right after the last one of the
                        // first card.
                        val logItem = logItems[serialNumbers]
                        serialNumbers += 1
                        val answers = mutableListOf<AnswersBean>()
                        // A non-numeric answer_result becomes 0; this value is stored as
                        // selectIndex and compared with each option's index.
                        var userSelectedAnswerIndex = logItem.answer_result.toIntOrZero()
                        var isCorrect = false
                        // Every option is copied for display; isCorrect turns true only if an
                        // option flagged correct has a non-null index equal to the user's pick.
                        question.answers?.forEach { answer ->
                            //显示所有可选项
                            if (answer.correct.orFalse() && answer.index != null && userSelectedAnswerIndex == answer.index) {
                                //当前题目回答正确
                                isCorrect = true
                            }
                            answers += AnswersBean(
                                index = answer.index.orZero(),
                                type = answer.type.orEmpty(),
                                content = if (answer.type == "image") {
                                    // Image options hold a path relative to the resource directory
                                    // and are joined to it; other types keep their content as is.
                                    resourcePath.splice(answer.content)
                                } else {
                                    answer.content.orEmpty()
                                },
                                contentJp = answer.content_jp.orEmpty(),
                                correct = answer.correct.orFalse()
                            )
                        }
                        // qIndex restarts at 1 in each card, while serialNumbers keeps
                        // counting across all cards.
                        questions += QuestionBean(
                            qIndex = (subIndex + 1).toString(),
                            index = question.index.toString(),
                            screenText = question.screen_text.orEmpty(),
                            screenTextJp = question.screen_text_jp.orEmpty(),
                            screenPic = resourcePath.splice(question.screen_pic),
                            screenPicJp = resourcePath.splice(question.screen_pic_jp),
                            type = question.type.orEmpty(),
                            explanation = question.explanation.orEmpty(),
                            selectIndex = userSelectedAnswerIndex,
                            totalScore = logItem.percent_score.fivePointConverter(),
                            answers = answers,
                            correct = isCorrect //用户选对了或者错了
                        )
                        // Example: scores converting to 4.0 and 3.0 give totalScores 7.0, and with
                        // serialNumbers 2 the average emitted below is 3.5.
                        totalScores += logItem.percent_score.fivePointConverter() //用于统计平均分
                    }
                    listData += CommonReadingComprehensionCardEntity(
                        index = topIndex + 1,
                        screenText = topItem.screen_text.orEmpty(),
                        screenTextJp = topItem.screen_text_jp.orEmpty(),
                        screenTitle = topItem.screen_title.orEmpty(),
                        screenTitleJp = topItem.screen_title_jp.orEmpty(),
                        questions = questions,
                        screenPic = resourcePath.splice(topItem.screen_pic),
                        screenPicJp = resourcePath.splice(topItem.screen_pic_jp)
                    )
                }
                //根据当前小题序号定位所在的大题
                var targetQuestionIndex = 0
                // Subtracts each card's question count until the remaining 1-based position fits;
                // cards of 3, 2 and 4 questions with current_index 4 leave 1 after the first card,
                // which fits the second, so targetQuestionIndex is 2. A card with null questions
                // counts as 0, and a position beyond all cards ends at the card count.
                var localIndex = logData.current_index
                resourceFileData.items?.let { topItems ->
                    for (i in 0 until topItems.size) {
                        val subQuestionCount = topItems.getOrNull(i)?.questions?.size.orZero()
                        targetQuestionIndex += 1
                        if (subQuestionCount >= localIndex) {
                            break
                        }
                        localIndex -= subQuestionCount //计算偏移量
                    }
                }
                // apply changes the parsed result_tip itself, prefixing non-blank content with the
                // resource directory; a null result_tip stays null.
                val endingHintDescription = resourceFileData.result_tip.apply {
                    if (!this?.content.isNullOrBlank()) {
                        this?.content = "$resourcePath/${this?.content}"
                    }
                }
                emit(
                    ReadingComprehensionResultStatusData(
                        success = CommonReadingComprehensionResultEntity(
                            totalScore = (totalScores / serialNumbers).keep2Decimals(),
                            result_tip = endingHintDescription,
                            entity = listData
                        )
                    )
                )
            } else {
                emit(ReadingComprehensionResultStatusData(error = "Resource file not exists!"))
            }
        }
        is KResult.Error -> {
            emit(ReadingComprehensionResultStatusData(error = logResult.errorMsg))
        }
        else -> {}
    }
}
