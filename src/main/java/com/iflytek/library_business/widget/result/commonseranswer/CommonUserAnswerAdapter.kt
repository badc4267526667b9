/*
 * Binds one user-answer row. The row number comes from its position, and the content is parsed as
 * HTML or plain text. The user's answer is built as two coloured font spans with a right or wrong
 * icon at its end. A second span pair with the correct answer appears only for wrong answers. The
 * explanation view is hidden when the item has no explanation text.
 */
package com.iflytek.library_business.widget.result.commonseranswer

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CommonUserAnswerAdapter :
        BaseQuickAdapter<CommonUserAnswerItem, BaseViewHolder>(R.layout.bus_item_common_user_answer) {
    override fun convert(holder: BaseViewHolder, item: CommonUserAnswerItem) {
        // layoutPosition is zero-based, so the first row reads "No.1".
        holder.setText(R.id.busWsResultItemTitleText, "No.${holder.layoutPosition + 1}")
        holder.setText(R.id.busWsResultContentText, item.content.parseStrHtmlOrNormal())
        // 设置用户 作答标签与答案
        val userAnswTxt = "<font color='#FD943F'>${context.getString(R.string.bus_listening_choose)}</font>" +
                "<font color='#838996'> ${item.userAns}</font>"
        holder.setText(R.id.busWsResultUserAnswerText, userAnswTxt.parseHtml())
        val resId = if (item.isAnswerRight) {
            com.iflytek.library_business.R.drawable.bus_icon_select_right
        } else {
            com.iflytek.library_business.R.drawable.bus_icon_select_wrong
        }
        // setCompoundDrawables uses the drawable's own bounds, so a 12dp square is set here. A
        // missing drawable stays null and no icon is shown.
        val drawable = ContextCompat.getDrawable(context, resId)?.apply {
            setBounds(0, 0, 12f.dp2pxInt(), 12f.dp2pxInt())
        }
        holder.getView<TextView>(R.id.busWsResultUserAnswerText).apply {
            setCompoundDrawables(null, null, drawable, null)
            compoundDrawablePadding = 5f.dp2pxInt()
        }
        // 答错
        holder.setGone(R.id.busWsResultRightAnswerText, item.isAnswerRight)
        // Text is set only when wrong; for right answers the view is hidden, so leftover text from
        // a recycled holder never shows.
        if (!item.isAnswerRight) {
            // 设置用户 正确答案标签与答案
            val rightAnswerTxt =
                    "<font color='#FD943F'>${context.getString(R.string.bus_listening_right_answer)}</font>" +
                            "<font color='#838996'> ${item.rightAns}</font>"
            holder.setText(R.id.busWsResultRightAnswerText, rightAnswerTxt.parseHtml())
        }
        // Null, empty or whitespace-only explanations hide the explanation view, so no click can
        // open an empty dialog.
        holder.setGone(R.id.tvExplanation, item.explanation.isNullOrBlank())
    }
}
