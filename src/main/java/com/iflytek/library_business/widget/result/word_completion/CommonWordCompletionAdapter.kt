/*
 * Renders one row of a word-completion result list: the item number, the question with its blanks
 * styled, the user's answer and a right or wrong icon. The user's answer is compared with the
 * correct one after stripping spaces, newlines and killUTF8Bom, and the correct-answer lines are
 * shown only on a mismatch. The row also shows an optional translation and an explanation button
 * whose clicks reach the hosting page.
 */
package com.iflytek.library_business.widget.result.word_completion

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_common.utils.killUTF8Bom
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CommonWordCompletionAdapter :
    BaseQuickAdapter<CommonWordCompletionItemEntity, BaseViewHolder>(R.layout.bus_adapter_word_completion) {


    init {
        // Registering tvExplanation as a child click view is what lets the page's
        // setOnItemChildClickListener receive taps on it.
        addChildClickViewIds(R.id.tvExplanation)
    }

    override fun convert(holder: BaseViewHolder, item: CommonWordCompletionItemEntity) {
        holder.setText(R.id.resultItemIndex, "No." + item.index)
        holder.setText(R.id.questionContent, item.content.showMultiBlankWithSpan(context))

        val correctAnswer = item.answers
        val userAnswer = item.answerResult
        // For example, "a b\n" and "ab" compare equal here, so spacing or line-break differences
        // still count as correct.
        if (correctAnswer.replace(" ","").replace("\n","").killUTF8Bom() ==
            userAnswer.replace(" ","").replace("\n","").killUTF8Bom()
        ) {
            // On a match the user-answer line displays the correct answer's text and the separate
            // correct-answer lines are hidden.
            holder.setGone(R.id.correctAnswerText,true)
            holder.setGone(R.id.correctAnswerTitle,true)
            holder.setText(R.id.userAnswerText, correctAnswer.parseStrHtmlOrNormal())
            holder.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_right)
        } else {
            holder.setGone(R.id.correctAnswerText,false)
            holder.setGone(R.id.correctAnswerTitle,false)
            holder.setText(R.id.userAnswerText, userAnswer.parseStrHtmlOrNormal())
            holder.setText(R.id.correctAnswerText, correctAnswer.parseStrHtmlOrNormal())
            holder.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_wrong)
        }

        holder.setText(R.id.correctAnswerTransText,item.description.parseStrHtmlOrNormal())
        // The translation text and its root hide only on an empty description, so an
        // all-whitespace description still shows, unlike the isBlank check for the explanation
        // below.
        holder.setGone(R.id.correctAnswerTransText, item.description.isEmpty())
        holder.setGone(R.id.translationRoot2, item.description.isEmpty())

        holder.setGone(R.id.tvExplanation, item.explanation.isBlank())
    }
}
