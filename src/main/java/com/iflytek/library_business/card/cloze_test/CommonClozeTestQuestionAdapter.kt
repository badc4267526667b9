/*
 * Binds each QuestionBean to a row that shows a question number and a SingleChoiceContainerView
 * rebuilt from the item's answers. Both constructor flags are passed to every option view. Whether
 * a row is locked, reopened or open depends on selectIndex and isRefresh. checkAnswer() flags
 * every item, so the next bind reveals results and locks choice.
 */
package com.iflytek.library_business.card.cloze_test

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.cloze_test.CommonClozeTestCardEntity.QuestionBean
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceBean
import com.iflytek.library_business.widget.singleselect.old.SingleChoiceContainerView

class CommonClozeTestQuestionAdapter(
    private val checkAnswerNow: Boolean,
    private val isCanRepeat: Boolean
) :
    BaseQuickAdapter<QuestionBean, BaseViewHolder>(R.layout.bus_question_adapter_cloze_test) {


    override fun convert(holder: BaseViewHolder, item: QuestionBean) {
        // The label is the item's position plus one, so the first question shows 1.
        holder.setText(R.id.tvQuestion, (getItemPosition(item) + 1).toString())
        val sccvAnswer = holder.getView<SingleChoiceContainerView>(R.id.sccvAnswer)
        // Options are cleared first because a recycled holder still holds the previous item's
        // option views.
        sccvAnswer?.clearView()
        item.answers.forEachIndexed { index, answerBean ->
            val optionBean = SingleChoiceBean(
                answerBean.index,
                answerBean.content,
                answerBean.index
            )
            sccvAnswer?.addView(
                context, index, holder.adapterPosition,
                checkAnswerNow, optionBean, isCanRepeat, 2
            )
            if (answerBean.correct) {
                sccvAnswer?.setmRightAnswerIndex(answerBean.index)
            }
        }
        // A selectIndex of 1 or more counts as answered. Without a refresh the answer is restored
        // and locked, while a refresh reselects it and allows choosing again.
        if (item.selectIndex >= 1 && !item.isRefresh) {
            sccvAnswer?.setmChoiceAnswerIndex(item.selectIndex)
            sccvAnswer?.setCanChoice(false)
        } else if (item.isRefresh) {
            sccvAnswer?.showChoice(item.selectIndex)
            sccvAnswer?.setCanChoice(true)
        } else {
            sccvAnswer?.setCanChoice(true)
        }
        // This runs after the state branches, so a checked item always ends up locked, whichever
        // branch ran.
        if (item.checkAnswer) {
            sccvAnswer?.checkAnswer()
            sccvAnswer?.setCanChoice(false)
        }
    }

    /**
     * Every item is flagged, and every row is then rebound.
     */
    fun checkAnswer() {
        data.forEach { it.checkAnswer = true }
        notifyDataSetChanged()
    }
}
