/*
 * Renders one row per answered item in a word-selection result list: a numbered heading, the item
 * content, the user's answer with a right or wrong icon, and the correct answer only when the user
 * was wrong. All values come from the CommonUserAnswerItem handed to convert for each bound row.
 */
package com.iflytek.library_business.widget.result.wordselect

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.widget.result.CommonUserAnswerItem
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CommonWordSelectAdapter :
    BaseQuickAdapter<CommonUserAnswerItem, BaseViewHolder>(R.layout.bus_item_common_word_select) {

    override fun convert(holder: BaseViewHolder, item: CommonUserAnswerItem) {
        // Numbering is one-based, so the row at layoutPosition 0 shows "No.1".
        holder.setText(
            R.id.busWsResultItemTitleText,
            "No." + (holder.layoutPosition + 1)
        )

        holder.setText(
            R.id.busWsResultContentText,
            item.content.parseStrHtmlOrNormal()
        )

        holder.setText(
            R.id.busWsResultUserAnswerText,
            ("<font color='#ff9933'>${context.getString(R.string.bus_listening_choose)}</font>" +
                        "<font color='#838996'> ${item.userAns}</font>").parseHtml()
        )
        @DrawableRes val rightIcon = if (item.isAnswerRight) {
            R.drawable.bus_icon_select_right
        } else {
            R.drawable.bus_icon_select_wrong
        }
        // Bounds are set by hand because setCompoundDrawables draws with the drawable's own
        // bounds; if getDrawable returns null, no icon is shown.
        val drawable = ContextCompat.getDrawable(context, rightIcon)?.let {
            it.setBounds(0, 0, dp2pxInt(12f), dp2pxInt(12f));
            return@let it;
        }
        val userAnswerText = holder.getView<TextView>(R.id.busWsResultUserAnswerText);
        userAnswerText.setCompoundDrawables(null, null, drawable, null);
        userAnswerText.compoundDrawablePadding = dp2pxInt(5f);

        // Visibility is set on every bind so that recycled rows do not keep a previous state; the
        // correct-answer text is only rewritten when it is visible.
        holder.setGone(R.id.busWsResultRightAnswerText, item.isAnswerRight)
        if (!item.isAnswerRight) {
            holder.setText(
                R.id.busWsResultRightAnswerText,
                ("<font color='#ff9933'>${context.getString(R.string.bus_listening_right_answer)}</font>" +
                            "<font color='#838996'> ${item.rightAns}</font>").parseHtml()
            )
        }
    }
}
