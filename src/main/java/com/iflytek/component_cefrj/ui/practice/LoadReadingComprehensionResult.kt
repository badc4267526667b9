/*
 * Builds the result cards for a picture reading-comprehension resource by merging the saved
 * practice log from the repository with the local JSON resource file. Questions are walked passage
 * by passage in file order, and one running index pairs each question with the next log entry.
 * Each log entry supplies the question's chosen option and score. The scores are averaged over all
 * questions. Exactly one status is emitted to the LiveData scope for a Success or Error result:
 * the finished result, a repository error message, a missing or unparsable file error, or an index
 * mismatch error.
 */
package com.iflytek.component_cefrj.ui.practice

import androidx.lifecycle.LiveDataScope

import com.iflytek.library_business.card.reading_comprehension.CommonReadingComprehensionCardEntity
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.keep2Decimals

import java.io.File

internal suspend fun CjMapViewModel.loadReadingComprehensionResult(
    liveDataScope: LiveDataScope<ReadingComprehensionResultStatusData>,
    resId: Int
) {
    val result = repository.getMapCommonPracticeLog(resId)
    if (result is KResult.Success) {
        val cjMapCommonPracticeEntity = result.data
        // The file sits in the directory returned for the "pic_reading" module and is named after
        // the resource code, so code "R01" reads ".../R01.json".
        val path = CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH("pic_reading", mResourceCode) + "/${mResourceCode}.json"
        val file = File(path)
        val resp = resourceParser.resourceParse(file, CjMapReadingComprehensionFileEntity::class.java)
        val fileResultBean = resp.data as? CjMapReadingComprehensionFileEntity
        // Both the parser's valid flag and a successful cast are needed; a file that exists but
        // fails to parse also ends in the "Resource file not exists!" branch.
        if (resp.valid && fileResultBean != null) {
            // Running index into the practice log items, across all passages
            var practiceIndex = 0
            // Despite its name this sums each question's total_score, not a count of correct
            // answers.
            var correctCounts = 0.0
            val items = mutableListOf<CommonReadingComprehensionCardEntity>()
            fileResultBean.items.forEachIndexed { previewIndex, previewBean ->
                val questions = mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean>()
                previewBean.questions.forEachIndexed { questionIndex, questionFileBean ->
                    val answers =
                        mutableListOf<CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean>()
                    questionFileBean.answers.forEachIndexed { _, answerFileBean ->
                        answers.add(
                            CommonReadingComprehensionCardEntity.QuestionBean.AnswersBean(
                                answerFileBean.index,
                                answerFileBean.type,
                                answerFileBean.content,
                                answerFileBean.content_jp,
                                answerFileBean.correct
                            )
                        )
                    }
                    // The log can hold fewer entries than the file has questions, so this guard
                    // runs before indexing. The function emits the error and returns, so no
                    // partial result is published. Extra log entries beyond the last question are
                    // simply ignored.
                    if (practiceIndex >= cjMapCommonPracticeEntity.items.size) {
                        liveDataScope.emit(
                            ReadingComprehensionResultStatusData(
                                error = "question index not match!"
                            )
                        )
                        return
                    }
                    val totalScore = cjMapCommonPracticeEntity.items[practiceIndex].total_score
                    var answerResult = 0
                    try {
                        // answer_result is used as the selected option index; a non-numeric value
                        // leaves selectIndex at 0.
                        answerResult =
                            Integer.parseInt(cjMapCommonPracticeEntity.items[practiceIndex].answer_result)
                    } catch (ex: Exception) {
                        // keep 0 when the stored answer is not a number
                    }
                    // This advances only after the entry is read, so if passage 1 has 3 questions,
                    // passage 2's first question reads log entry 3.
                    practiceIndex += 1
                    // The displayed number restarts at 1 in each passage, while the file's own
                    // question index is kept as a string beside it.
                    val questionBean = CommonReadingComprehensionCardEntity.QuestionBean(
                        (questionIndex + 1).toString(),
                        questionFileBean.index.toString(),
                        questionFileBean.type,
                        questionFileBean.screen_text,
                        questionFileBean.screen_text_jp,
                        explanation = questionFileBean.explanation,
                        selectIndex = answerResult,
                        correct = totalScore == 5.0,
                        totalScore = totalScore,
                        answers = answers
                    )
                    correctCounts += totalScore
                    questions.add(questionBean)
                }
                val item = CommonReadingComprehensionCardEntity(
                    (previewIndex + 1),
                    questions = questions,
                    screenText = previewBean.screen_text,
                    screenTextJp = previewBean.screen_text_jp,
                    screenTitle = previewBean.screen_title ?: "",
                    screenTitleJp = previewBean.screen_title_jp ?: ""
                )
                items.add(item)
            }
            // The sum is averaged over every question read: scores 5, 5 and 0 give 10 / 3, kept to
            // two decimals as 3.33. With no questions at all the division is 0.0 / 0, which yields
            // NaN before rounding.
            val totalScore = (correctCounts / practiceIndex).keep2Decimals()
            val resultStatus = ReadingComprehensionResultStatusData(CommonReadingComprehensionResultEntity(totalScore = totalScore, entity=items))
            liveDataScope.emit(resultStatus)
        } else {
            liveDataScope.emit(ReadingComprehensionResultStatusData(error = "Resource file not exists!"))
        }
    } else if (result is KResult.Error) {
        // Repository failures are forwarded with their own message, and the file is not read.
        liveDataScope.emit(ReadingComprehensionResultStatusData(error = result.errorMsg))
    }
}
