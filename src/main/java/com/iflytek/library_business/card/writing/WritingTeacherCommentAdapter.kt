/*
 * Binds each teacher comment to a numbered row. The row shows the sentence and its comment text in
 * a text view, and its list view is hidden.
 */
package com.iflytek.library_business.card.writing

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.WritingTeacherComment

/**

Describe:点评卡片adapter
 */
class WritingTeacherCommentAdapter :
    BaseQuickAdapter<WritingTeacherComment, BaseViewHolder>(R.layout.bus_item_writing_comment) {
    override fun convert(
        holder: BaseViewHolder,
        item: WritingTeacherComment
    ) {
        // Numbers are one-based: the item at adapter position 2 shows 3, and its comment reads "3)
        // ...".
        holder.setText(R.id.numberTv, "${holder.adapterPosition + 1}")
        holder.setText(R.id.textContentTv, item.sent_content)
        holder.setGone(R.id.contentRv, true)
        holder.setGone(R.id.contentTv, false)
        holder.setText(R.id.contentTv, "${holder.adapterPosition + 1}) ${item.comments}")
    }
}
