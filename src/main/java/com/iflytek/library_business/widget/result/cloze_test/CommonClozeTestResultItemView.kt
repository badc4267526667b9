/*
 * Turns a cloze result entity into Epoxy models on the given controller. For each passage entry it
 * adds one question model with a 1-based number, text, translation and optional title. It then
 * adds one answer model per question, carrying correctness, explanation, the chosen and correct
 * answer texts, and a click handler. The click handler looks the entry and question up again in
 * the same result data by index and shows the explanation in one shared dialog. Model ids combine
 * entry position and question position, so they stay unique within one build.
 */
package com.iflytek.library_business.widget.result.cloze_test

import com.airbnb.epoxy.EpoxyController
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_business.widget.result.CommonResultItemView
import com.iflytek.library_business.widget.result.chip.CommonClozeTestResultAnswerEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonClozeTestResultQuestionEpoxyHolder_

/**
 * 完形填空结果解析View
 */
class CommonClozeTestResultItemView(
    private val activity: BaseActivity,
    private val mResultData: CommonClozeResultEntity,
    private val epoxyController: EpoxyController
) : CommonResultItemView(activity) {

    /**
     * One dialog instance is reused for every explanation click from any answer row.
     */
    private var mExplanationDialog = ExplanationDialog()

    override fun initView() {
        // index is the list position, while the shown number is index + 1: the third entry shows
        // "3" but its id is ClozeTestQuestion2.
        mResultData.entity.forEachIndexed { index, item ->
            val itemIndex = index + 1
            epoxyController.add(
                CommonClozeTestResultQuestionEpoxyHolder_()
                    .id("ClozeTestQuestion$index")
                    .mQuestionIndex(itemIndex.toString())
                    .mContent(item.screenText)
                    .mContentTranslate(item.screenTextJp)
                    .let {
                        // A null or blank title leaves the builder unchanged, so no title is set.
                        // Otherwise the !! cannot throw, because isNullOrBlank already excluded
                        // null.
                        if (item.screenTitle.isNullOrBlank()) return@let it
                        it.mTitle(item.screenTitle!!)
                    }
            )
            // Answer ids such as ClozeTestAnswer0-1 pair entry and question positions. The
            // secondary number below is empty when the entry has one question, and otherwise the
            // 1-based position, e.g. "2" for the second of three.
            item.questions.forEachIndexed { answerIndex, questionItem ->
                epoxyController.add(
                    CommonClozeTestResultAnswerEpoxyHolder_()
                        .id("ClozeTestAnswer$index-$answerIndex")
                        .correct(questionItem.correct)
                        .mItemIndex(item.index)
                        .mQuestionIndex(questionItem.index)
                        .mQuestionIndex2(if (item.questions.size == 1) "" else (answerIndex + 1).toString())
                        .mExplanation(questionItem.explanation)
                        .also { builder ->
                            // selected answer text and correct answer text
                            questionItem.answers.forEachIndexed { _, answer ->
                                if (answer.index == questionItem.selectIndex) {
                                    // Each answer matching selectIndex calls the setter again, and
                                    // so does each answer marked correct. A later match replaces
                                    // an earlier one, and no match leaves the text unset.
                                    builder.mChooseText(answer.content)
                                }
                                if (answer.correct) {
                                    builder.mAnswerText(answer.content)
                                }
                            }
                        }
                        .mOnExplanationClick { clickItemIndex, clickQuestionIndex, clickQuestionIndex2 ->
                            mResultData.entity.filter { it.index == clickItemIndex }.let {
                                // Entries are matched by their item index, and questions by string
                                // index through toString on the clicked value. Only the first
                                // match of each is used, and nothing is shown when either lookup
                                // is empty.
                                if (it.isNotEmpty()) {
                                    it[0].questions.filter { question ->
                                        question.index == clickQuestionIndex.toString()
                                    }.let { question ->
                                        if (question.isNotEmpty()) {
                                            // The dialog heading uses the entry index, e.g.
                                            // "No.4". The subheading wraps the third callback
                                            // value, e.g. "Q2:".
                                            mExplanationDialog.showDialog(
                                                "No.$clickItemIndex",
                                                "Q${clickQuestionIndex2}:",
                                                true,
                                                question[0].explanation,
                                                activity.supportFragmentManager
                                            )
                                        }
                                    }

                                }
                            }
                        }
                )
            }
        }
    }
}
