/*
 * Binds one numbered row per engine comment, with a styled or raw sentence and that sentence's
 * comments in a nested list.
 */
package com.iflytek.library_business.card.writing

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.EngineComment

class WritingEngineCommentAdapter : BaseQuickAdapter<EngineComment, BaseViewHolder>(R.layout.bus_item_writing_comment) {
    private var spanTextList: List<CharSequence>? = null
    override fun convert(holder: BaseViewHolder, item: EngineComment) {
        holder.apply {
            setText(R.id.numberTv, "${adapterPosition + 1}")
            // Styled text is matched by position, so its list must follow the data order; a
            // missing index falls back to sent_content.
            setText(R.id.textContentTv, spanTextList?.getOrNull(adapterPosition) ?: item.sent_content)
            val recyclerView = getView<RecyclerView>(R.id.contentRv)
            recyclerView.adapter = WritingEngineCommentDetailAdapter().apply {
                setList(item.sent_comments)
            }
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
            // A new detail adapter and layout manager are made on each bind; with nested scrolling
            // off, the inner list scrolls with the outer one.
            recyclerView.isNestedScrollingEnabled = false
            setGone(R.id.contentRv, false)
            setGone(R.id.contentTv, true)
        }
    }

    /**
     * Only rows bound after this call use the new list.
     */
    fun setSpanTextList(list: List<CharSequence>) {
        spanTextList = list
    }
}
