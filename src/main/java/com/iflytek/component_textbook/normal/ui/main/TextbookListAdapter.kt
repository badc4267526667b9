/*
 * Binds TextbookModel items into a draggable quick-adapter list. The largerIcon flag, set at
 * construction, picks both the item layout and the cover frame size. Each bound row also shows or
 * hides the current label and loads the cover image from its URL.
 */
package com.iflytek.component_textbook.normal.ui.main

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.utils.loadImageWithUrl

class TextbookListAdapter(
    private val largerIcon: Boolean = false
) : BaseQuickAdapter<TextbookModel, BaseViewHolder>(
    if (largerIcon) {
        R.layout.tb_item_textbook_all_list
    } else {
        R.layout.tb_item_textbook_recent_list
    }
), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: TextbookModel) {
        val contentRoot = holder.getView<FrameLayout>(R.id.contentRoot)
        val contentRootParams: ViewGroup.LayoutParams = contentRoot.layoutParams
        // The frame is 80x98 dp for large icons and 60x75 dp otherwise. It is converted to pixels,
        // and the params are reassigned so the view lays out again.
        contentRootParams.width = (if (largerIcon) {
            80f
        } else {
            60f
        }).dp2pxInt()
        contentRootParams.height = (if (largerIcon) {
            98f
        } else {
            75f
        }).dp2pxInt()
        contentRoot.layoutParams = contentRootParams

        holder.setGone(R.id.currentLabelTv, !item.isCurrent)
        loadImageWithUrl(context, item.bookCoverUrl, holder.getView<ImageView>(R.id.textbookCoverIv))
    }
}
