/*
 * Builds the cloze-test result screen by merging the fetched practice log with the cloze resource
 * JSON, which is parsed through the view model's resource parser. It emits either a result entity
 * with an averaged score or an error. As in the practice collector, log items are matched to
 * questions in order across all cards. Here, however, options keep their resource order and each
 * question keeps the log's raw percent_score. Converted scores are averaged only at the end.
 */
package com.iflytek.component_eiken.normal.subject

import androidx.lifecycle.LiveDataScope
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.fivePointConverter
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.toIntOrZero
import java.io.File

/**
 * 完形填空结果log的collect
 */
class ClozeTestResultLogCollector(
    private val viewModel: SubjectViewModel,
    private val resId: Int
) {

    /**
     * Each emitting path returns right after its emit. KResult variants other than Success and
     * Error emit nothing.
     */
    suspend fun LiveDataScope<ClozeTestResultStatusData>.collect() {
        when (val logResult =
            viewModel.repository.fetchEikenPracticeLogByEikenType(resId, viewModel.mType)) {
            is KResult.Success -> {
                val resPath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH(
                    "cloze",
                    viewModel.mResourceCode
                )
                val jsonFile = File(resPath + "/" + viewModel.mResourceCode + ".json")
                val logEntity = logResult.data
                val fileParseResult =
                    viewModel.resourceParser.resourceParse(jsonFile, EikenClozeTestFileJsonEntity::class.java)
                val cloze = fileParseResult.data
                val logData = logEntity.items
                // An invalid parse, a null parsed entity or a null log item list all emit
                // "Resource file not exists!".
                if (fileParseResult.valid && cloze != null && logData != null) {
                    val entityList = mutableListOf<CommonClozeTestCardEntity>()
                    var questionIndex = 0
                    var index = 0
                    // Card numbers come from the pre-incremented index, so the first card is 1.
                    // questionIndex runs over all cards and advances once per question.
                    cloze.items.forEachIndexed { cardIndex, card ->
                        val questions = mutableListOf<CommonClozeTestCardEntity.QuestionBean>()
                        card.questions.forEach { question ->
                            if (logData.size <= questionIndex) {
                                emit(ClozeTestResultStatusData(error = "Resource list index is not equals to log data!"))
                                // forEach is inline, so this return leaves collect itself, not
                                // just the lambda, after emitting the mismatch error. Surplus log
                                // items are not reported.
                                return
                            }
                            val log = logData[questionIndex]
                            val answers = mutableListOf<CommonClozeTestCardEntity.QuestionBean.AnswersBean>()
                            val answerResult = log.answer_result.toIntOrZero()
                            var correct = false
                            // A question counts as correct only when the chosen index hits an
                            // option flagged correct.
                            question.answers.forEach { answer ->
                                if (answer.correct && answerResult == answer.index) {
                                    correct = true
                                }
                                answers += CommonClozeTestCardEntity.QuestionBean.AnswersBean(
                                    index = answer.index,
                                    type = answer.type,
                                    content = if (answer.type == "image") resPath.splice(answer.content) else answer.content,
                                    contentJp = answer.content_jp,
                                    correct = answer.correct
                                )
                            }

                            // totalScore holds the unconverted percent_score here. The five-point
                            // conversion happens only in the average below.
                            questions += CommonClozeTestCardEntity.QuestionBean(
                                question.index.toString(),
                                question.type,
                                question.screen_text,
                                question.screen_text_jp,
                                question.explanation,
                                answerResult,
                                correct = correct,
                                totalScore = log.percent_score,
                                answers = answers
                            )
                            questionIndex++
                        }
                        entityList += CommonClozeTestCardEntity(
                            ++index,
                            card.screen_title,
                            card.screen_title_jp,
                            card.screen_text,
                            card.screen_text_jp,
                            questions
                        )
                    }
                    // The tip content is prefixed with resPath in place, and blank content stays
                    // as is.
                    cloze.result_tip?.let {
                        if (it.content.isNotBlank()) {
                            it.content = "$resPath/${it.content}"
                        }
                    }
                    var totalScore = 0.0
                    var count = 0
                    // Every question adds its converted score once and bumps count, so all
                    // questions weigh equally regardless of card.
                    entityList.forEach { it.questions.forEach { totalScore += it.totalScore.fivePointConverter();count++ } }
                    // For converted scores 4.0 and 3.0, this gives 7.0 / 2 = 3.5, which
                    // keep2Decimals then rounds.
                    totalScore = (totalScore.div(count)).keep2Decimals()

                    emit(
                        ClozeTestResultStatusData(
                            success = CommonClozeResultEntity(
                                totalScore,
                                cloze.result_tip,
                                entityList
                            )

                        )
                    )
                    return
                }
                emit(ClozeTestResultStatusData(error = "Resource file not exists!"))
            }
            is KResult.Error -> emit(ClozeTestResultStatusData(error = logResult.errorMsg))
            else -> {
            }
        }
    }
}
