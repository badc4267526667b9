/*
 * Lists the comments of one sentence, each prefixed with its 1-based position and a closing
 * parenthesis, as in 1) followed by the comment text.
 */
package com.iflytek.library_business.card.writing

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.EngineComment

class WritingEngineCommentDetailAdapter : BaseQuickAdapter<EngineComment.SentComment, BaseViewHolder>(R.layout.bus_item_writing_comment_detail) {
    override fun convert(holder: BaseViewHolder, item: EngineComment.SentComment) {
        holder.setText(R.id.contentTv, "${(holder.adapterPosition + 1)}) ${item.comments}")
    }
}
