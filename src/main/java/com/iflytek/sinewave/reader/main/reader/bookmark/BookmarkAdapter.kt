/*
 * Binds each BookmarkItem to one reader_item_bookmark row, filling its two text views from the
 * item's fields.
 */
package com.iflytek.sinewave.reader.main.reader.bookmark

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.sinewave.reader.BookmarkItem
import com.iflytek.sinewave.reader.R

class BookmarkAdapter : BaseQuickAdapter<BookmarkItem, BaseViewHolder>(R.layout.reader_item_bookmark) {


    /**
     * Registering endLayout sends its taps to the adapter's child-click listener instead of the
     * row's own click.
     */
    init {
        addChildClickViewIds(R.id.endLayout)
    }

    override fun convert(holder: BaseViewHolder, item: BookmarkItem) {
        holder.setText(R.id.txtOriginal, item.mark_content)
        holder.setText(R.id.timestamp, item.mark_stamp)
    }
}
