/*
 * Binds each textbook cell in the inner list: the cover image comes from branch_pic1 into
 * textbookCover, and the selectCover overlay reflects the selected flag.
 */
package com.iflytek.component_textbook.normal.home.selectbook

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TextbookAllResApiEntity
import com.iflytek.library_common.utils.loadImageWithUrl

class SelectTextbookInnerAdapter :
    BaseQuickAdapter<TextbookAllResApiEntity.Item.Textbook, BaseViewHolder>(R.layout.tb_item_select_textbook_inner) {
    override fun convert(
        holder: BaseViewHolder,
        item: TextbookAllResApiEntity.Item.Textbook
    ) {
        loadImageWithUrl(context, item.branch_pic1, holder.getView<ImageView>(R.id.textbookCover))
        // The overlay is hidden only when selected is 0, so any other value, such as 1 after a
        // tap, shows it.
        holder.setGone(R.id.selectCover, item.selected == 0)
    }
}
