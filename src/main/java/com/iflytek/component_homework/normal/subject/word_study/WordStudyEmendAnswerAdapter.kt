/*
 * Recycler adapter that shows each emended-answer result as a numbered row with the question
 * content and the user's chosen answer, while the explanation and right-answer views stay hidden.
 */
package com.iflytek.component_homework.normal.subject.word_study

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class WordStudyEmendAnswerAdapter: BaseQuickAdapter<WordStudyEmendResultEntity.ResultEntity, BaseViewHolder>(
    R.layout.bus_item_common_user_answer
) {
    override fun convert(holder: BaseViewHolder, item: WordStudyEmendResultEntity.ResultEntity) {
        // Numbering uses layoutPosition plus one, so the first row reads No.1.
        holder.setText(
            R.id.busWsResultItemTitleText,
            "No." + (holder.layoutPosition + 1)
        )
        holder.setText(R.id.busWsResultContentText,item.content.parseStrHtmlOrNormal())
        // The bus_listening_choose label is wrapped in an HTML font color tag and the whole string
        // is parsed as HTML, so item.answer is read as HTML too.
        holder.setText(R.id.busWsResultUserAnswerText,"<font color='#FD943F'>${getToStringCompat(
            R.string.bus_listening_choose)}</font>${item.answer}".parseHtml())
        holder.setGone(R.id.tvExplanation,true)
        holder.setGone(R.id.busWsResultRightAnswerText,true)

    }
}
