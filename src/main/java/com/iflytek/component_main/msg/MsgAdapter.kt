/*
 * Fills one list row per push message with its title, time, parsed description and an underlined
 * details label. The red dot shows while the item is unread, and the checkbox follows the item's
 * status.
 */
package com.iflytek.component_main.msg

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.library_common.utils.parseHtml

class MsgAdapter : BaseQuickAdapter<PushMsgItemEntity, BaseViewHolder>(R.layout.main_item_msg) {

    override fun convert(holder: BaseViewHolder, item: PushMsgItemEntity) {
        holder.setText(R.id.itemBigTitle, item.title)
        holder.setText(R.id.itemTimeText, item.timeStr)
        holder.setText(R.id.itemContent, item.desc.parseHtml())
        //下划线
        val resources = context.resources
        // The localized label is wrapped in u tags before it is parsed, so the underline comes
        // from markup and not from the layout.
        val underLineStr = "<u>" + resources.getString(R.string.main_view_details) + "</u>"
        holder.setText(R.id.goDetailText, underLineStr.parseHtml())
        holder.setVisible(R.id.redDot, !item.hasRead)
        // Every branch sets the checkbox's visibility itself, because adapter rows are reused and
        // would otherwise keep an earlier item's state.
        when (item.status) {
            MSG_STATUS_GONE -> {
                holder.setGone(R.id.checkBox, true)
            }//不显示

            MSG_STATUS_SELECTED -> {
                holder.setGone(R.id.checkBox, false)
                holder.setBackgroundResource(R.id.checkBox, R.drawable.bus_bg_msg_checked)
            }

            MSG_STATUS_UNSELECTED -> {
                holder.setGone(R.id.checkBox, false)
                holder.setBackgroundResource(R.id.checkBox, R.drawable.bus_bg_msg_unchecked)
            }
        }
    }
}
