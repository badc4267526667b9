/*
 * Binds the questions of a reading-comprehension card, where each row shows a numbered question
 * and a single-choice group built from its answers. The full bind rebuilds the options and marks
 * the correct one. It then restores selection and lock state from the item's selectIndex,
 * isRefresh and checkAnswer flags. Payload rebinds redraw only the question text, and checkAnswer
 * flags all items so every row grades itself on the next full bind.
 */
package com.iflytek.library_business.card.reading_comprehension

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceBean
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceContainerView
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CommonReadingComprehensionQuestionAdapter(
    private val checkAnswerNow: Boolean,
    private val isCanRepeat: Boolean
) :
    BaseQuickAdapter<CommonReadingComprehensionCardEntity.QuestionBean, BaseViewHolder>(R.layout.bus_question_adapter_reading_comprehension) {

    override fun convert(
        holder: BaseViewHolder,
        item: CommonReadingComprehensionCardEntity.QuestionBean,
        payloads: List<Any>
    ) {
        // Only the question text is redrawn, so a language switch keeps the built options and the
        // user's choice.
        notifyShowJapanese(holder, item)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CommonReadingComprehensionCardEntity.QuestionBean
    ) {
        notifyShowJapanese(holder, item)
        val sccvAnswer = holder.getView<SingleChoiceContainerView>(R.id.sccvAnswer)
        // Rows are recycled, so the previous item's options are removed before this item's answers
        // are added.
        sccvAnswer.clearView()
        item.answers.forEachIndexed { index, answersBean ->
            val answer = SingleChoiceBean(
                answersBean.index,
                answersBean.content,
                answersBean.index
            )
            sccvAnswer.addView(
                context,
                index,
                holder.adapterPosition,
                checkAnswerNow,
                answer,
                isCanRepeat,
                2
            )
            if (answersBean.correct) {
                sccvAnswer.setmRightAnswerIndex(answersBean.index)
            }
        }

        // A saved choice (selectIndex 1 or more) without isRefresh is shown and locked, so
        // selectIndex 2 locks on option 2. With isRefresh the choice is shown but stays editable;
        // otherwise the group starts open.
        if (item.selectIndex >= 1 && !item.isRefresh) {
            sccvAnswer.setmChoiceAnswerIndex(item.selectIndex) //设置用户选择的选哟
            sccvAnswer.setCanChoice(false)
        } else if (item.isRefresh) {
            sccvAnswer.showChoice(item.selectIndex)
            sccvAnswer.setCanChoice(true)
        } else {
            sccvAnswer.setCanChoice(true)
        }

        // Runs after the selection block so grading ends with choices locked, even when isRefresh
        // had just unlocked them.
        if (item.checkAnswer) {
            sccvAnswer.checkAnswer()
            sccvAnswer.setCanChoice(false)
        }
    }

    private fun notifyShowJapanese(
        holder: BaseViewHolder,
        item: CommonReadingComprehensionCardEntity.QuestionBean
    ) {
        var qIndex = "Q${item.qIndex}:"
        val q = item.screenText
        val qJp = item.screenTextJp
        val tvQuestion = holder.getView<TextView>(R.id.tvQuestion)
        if (TextUtils.isEmpty(qIndex)) {
            if (item.showJapanese) {
                if (qJp.contains("__")) {
                    tvQuestion.text = qJp.replace("__", "").parseStrHtmlOrNormal()
                } else if (!TextUtils.isEmpty(qJp.trim())) {
                    tvQuestion.text = qJp.parseStrHtmlOrNormal()
                } else {
                    if (q.contains("__")) {
                        tvQuestion.text = q.replace("__", "").parseStrHtmlOrNormal()
                    } else {
                        tvQuestion.text = q.parseStrHtmlOrNormal()
                    }
                }
            } else {
                if (q.contains("__")) {
                    tvQuestion.text = q.replace("__", "").parseStrHtmlOrNormal()
                } else {
                    tvQuestion.text = q.parseStrHtmlOrNormal()
                }
            }
        } else {
            // A question number of -1 drops the number: qIndex 3 gives "Q3:", while -1 gives "Q:".
            if (qIndex == "Q-1:") {
                qIndex = "Q:"
            }
            if (item.showJapanese) {
                // In Japanese mode a blank or whitespace-only screenTextJp falls back to
                // screenText.
                tvQuestion.text = "${qIndex}${(if (TextUtils.isEmpty(qJp.trim())) q else qJp)?.parseStrHtmlOrNormal()}"
            } else {
                tvQuestion.text = "${qIndex}${q?.parseStrHtmlOrNormal()}"
            }
        }
    }

    /**
     * The rebind goes through the full convert, where each flagged item runs
     * sccvAnswer.checkAnswer and locks its choices.
     */
    fun checkAnswer() {
        // Every question is flagged, and the full refresh rebinds every row.
        data.forEach { it.checkAnswer = true }
        notifyDataSetChanged()
    }
}
