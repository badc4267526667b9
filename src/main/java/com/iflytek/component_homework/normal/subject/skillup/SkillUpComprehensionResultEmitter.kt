/*
 * Builds the reading comprehension result data for one topic: it fetches the practice log through
 * the view model's repository, parses the local resource JSON named after the view model's
 * resource code, and pairs the two question by question. Log items are taken in order by one
 * running question counter that spans all cards, so the log is read as a single flat list that
 * matches the resource questions in card order. A failed fetch, a failed parse or a log that runs
 * out of items each emits an error status and stops. Otherwise the limit info is posted to the
 * view model, and one success status with the cards and the average score is emitted.
 */
package com.iflytek.component_homework.normal.subject.skillup

import androidx.lifecycle.LiveDataScope
import com.iflytek.component_homework.normal.subject.HwLimitNumberEntity
import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals
import java.io.File

/**
 * Loads the reading comprehension practice log of a topic, merges it with the local
 * resource file and emits the resulting cards and average score.
 */
class SkillUpComprehensionResultEmitter(
    private val viewModel: SkillUpViewModel,
    private val topicId: Int
) {
    /**
     * Emits at most one status per call, and it is meant to be invoked like a function inside a
     * liveData builder. A non-success log result that is not a KResult.Error returns without
     * emitting anything.
     */
    suspend operator fun invoke(
        scope: LiveDataScope<ReadingComprehensionResultStatusData>
    ) {
        val logResult = viewModel.repository.fetchReadingComprehensionLog(topicId)
        if (logResult !is KResult.Success) {
            (logResult as? KResult.Error)?.let {
                scope.emit(ReadingComprehensionResultStatusData(error = it.errorMsg))
            }
            return
        }
        val data = logResult.data
        val resDirPath = HwPathUtils.SU_SKILLUP_MAIN_MODULE_RES_PATH(
            "reading_comprehension",
            viewModel.mResourceCode
        )
        // The file sits inside the resource directory and takes its name from the resource code,
        // so code X resolves to X.json in that directory.
        val resFile = File("$resDirPath/${viewModel.mResourceCode}.json")
        val parseResult = viewModel.resourceParser.resourceParse<SuReadingComprehensionFileEntity>(
            resFile,
            SuReadingComprehensionFileEntity::class.java
        )
        val resData = parseResult.data
        // A false valid flag and null data lead to the same error message.
        if (!parseResult.valid || resData == null) {
            scope.emit(ReadingComprehensionResultStatusData(error = "Resource file not exists!"))
            return
        }

        // The limit is posted only after both the log and the resource are usable, so a failed
        // load leaves the earlier limit value as it was.
        val resLimit = HwLimitNumberEntity(data.has_limit, data.limit_number)
        viewModel._hwLimitNumberResult.postValue(resLimit)

        val cardList = mutableListOf<CommonReadingComprehensionCardEntity>()
        // questionIndex is shared across cards. With cards of 3 and 2 questions, log items 0 to 2
        // fill the first card and items 3 to 4 fill the second. It ends as the total question
        // count and is used as the divisor for the average.
        var questionIndex = 0
        var allTotalScores = 0.0
        resData.items.forEachIndexed { cardIndex, cardBean ->
            val questionList = arrayListOf<CommonReadingComprehensionCardEntity.QuestionBean>()
            cardBean.questions.forEachIndexed { qIndex, qBean ->
                val answers = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                qBean.answers.forEach { answersBean ->
                    answers.add(
                        CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                            answersBean.index,
                            answersBean.type,
                            answersBean.content,
                            answersBean.content_jp,
                            answersBean.correct,
                        )
                    )
                }
                // If the resource has more questions than the log has items, the whole emission is
                // aborted with an error and any cards already built are dropped. Extra log items
                // beyond the resource questions are ignored.
                if (questionIndex >= data.items.size) {
                    scope.emit(ReadingComprehensionResultStatusData(error = "question index not match!"))
                    return
                }
                val totalScore = data.items[questionIndex].total_score
                // A non-numeric answer_result such as "abc" becomes 0 instead of aborting the
                // emission.
                val answerResult = try {
                    data.items[questionIndex].answer_result.toInt()
                } catch (e: Exception) {
                    0
                }
                val score = totalScore
                questionList += CommonReadingComprehensionCardEntity.QuestionBean(
                    (qIndex + 1).toString(),
                    qBean.index.toString(),
                    qBean.type,
                    qBean.screen_text,
                    qBean.screen_text_jp,
                    screenPic = "",
                    screenPicJp = "",
                    explanation = qBean.explanation,
                    answerResult,
                    isRefresh = false,
                    checkAnswer = false,
                    correct = totalScore == 5.0,
                    showJapanese = false,
                    totalScore = totalScore,
                    answers = answers
                )
                allTotalScores += score
                questionIndex++
            }
            cardList += CommonReadingComprehensionCardEntity(
                index = cardIndex + 1,
                screenTitle = cardBean.screen_title ?: "",
                screenTitleJp = cardBean.screen_title_jp ?: "",
                screenText = cardBean.screen_text,
                screenTextJp = cardBean.screen_text_jp,
                showJapanese = false,
                option_random = null,
                questions = questionList,
                "",
                "",
                "",
                "",
                "",
            )
        }
        // Averages over every question across all cards. For example, scores of 5.0, 3.0 and 4.0
        // give 12.0 / 3 = 4.0 before keep2Decimals is applied.
        val result = (allTotalScores / questionIndex.toDouble()).keep2Decimals()
        val cardResultEntity = CommonReadingComprehensionResultEntity(
            result,
            null,
            cardList
        )
        scope.emit(ReadingComprehensionResultStatusData(success = cardResultEntity))
    }
}
