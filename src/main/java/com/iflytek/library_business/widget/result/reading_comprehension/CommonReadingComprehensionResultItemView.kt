/*
 * Builds the Epoxy models for a reading comprehension result and adds them to the shared
 * controller in order. Each passage gets one question model, followed by one answer model per
 * sub-question. A single explanation dialog is shared by every answer model.
 */
package com.iflytek.library_business.widget.result.reading_comprehension

import com.airbnb.epoxy.EpoxyController
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_business.widget.result.CommonResultItemView
import com.iflytek.library_business.widget.result.chip.CommonReadingComprehensionResultAnswerEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonReadingComprehensionResultQuestionEpoxyHolder_

class CommonReadingComprehensionResultItemView(
    private val activity: BaseActivity,
    private val mResultData: CommonReadingComprehensionResultEntity,
    private val mEpoxyController: EpoxyController
) : CommonResultItemView(activity) {

    /**
     * Reused for every explanation tap instead of creating a dialog per answer.
     */
    private var mExplanationDialog = ExplanationDialog()

    override fun initView() {
        // questionIndex is the zero-based list position, used in model ids and shown as position +
        // 1. The item.index field is separate and is what explanation lookups match.
        for ((questionIndex, item) in mResultData.entity.withIndex()) {
            CommonReadingComprehensionResultQuestionEpoxyHolder_()
                .id("ComprehensionQuestion$questionIndex")
                .mQuestionIndex("${questionIndex + 1}")
                .mContent(item.screenText)
                .mContentTranslate(item.screenTextJp)
                .apply {
                    // The title setters run only for non-blank text, so blank titles keep the
                    // model's default.
                    if (!item.screenTitle.isNullOrBlank()) {
                        mTitle(item.screenTitle)
                    }
                }
                .apply {
                    if (!item.screenTitleJp.isNullOrBlank()) {
                        mTitleTrans(item.screenTitleJp)
                    }
                }
                .mContentPic(item.screenPic)
                .mContentPicTrans(item.screenPicJp)
                .addTo(mEpoxyController)
            // Answer ids combine both positions, so passage 0, sub-question 2 gives
            // ComprehensionAnswer0-2, which stays unique across passages.
            for (answerIndex in item.questions.indices) {
                val itemQuestion = item.questions[answerIndex]
                // A single question carries no sub-number
                val singleItemIndex = if (item.questions.size == 1) "" else "${answerIndex + 1}"
                CommonReadingComprehensionResultAnswerEpoxyHolder_()
                    .id("ComprehensionAnswer$questionIndex-$answerIndex")
                    .mContent(itemQuestion.screenText)
                    .mContentTranslate(itemQuestion.screenTextJp)
                    .correct(itemQuestion.correct)
                    .mItemIndex(item.index)
                    .singleItemIndex(singleItemIndex)
                    .mQuestionIndex(itemQuestion.index)
                    .mExplanation(itemQuestion.explanation ?: "")
                    .mContentImage(itemQuestion.screenPic)
                    .mContentTranslateImage(itemQuestion.screenPicJp)
                    .apply {
                        // Checks every option. The option whose index equals selectIndex sets the
                        // chosen text, and each option flagged correct sets the answer text. If
                        // several options match, the last one wins.
                        itemQuestion.answers.forEach {
                            if (it.index == itemQuestion.selectIndex) {
                                mChooseText(it.content)
                            }
                            if (it.correct) {
                                mAnswerText(it.content)
                            }
                        }
                    }
                    .mOnExplanationClick { questionIndex, answerIndex ->
                        val data =
                            mResultData.entity.firstOrNull { it.index == questionIndex } ?: return@mOnExplanationClick
                        // The lambda parameters shadow the loop variables. The passage is found by
                        // its index field, and the code returns quietly if none matches.
                        // Sub-questions are then matched on their index string equalling
                        // answerIndex.
                        val year = data.questions.filter { itInner ->
                            itInner.index == "$answerIndex"
                        }
                        if (year.isNotEmpty()) {
                            // Shows the first match's explanation. singleItemIndex is captured
                            // from this loop pass, so it is empty when the passage has one
                            // sub-question.
                            mExplanationDialog.showDialog("No.$questionIndex", "Q$singleItemIndex:", true, year[0].explanation, activity.supportFragmentManager)
                        }
                    }
                    .addTo(mEpoxyController)
            }
        }
    }
}
