/*
 * Binds each course unit item to a row with a cover image and a name. A blank picture URL clears
 * the cover, and any other URL is loaded into it; the name is set in both cases.
 */
package com.iflytek.component_textbook.normal.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TextbookUnitEntity
import com.iflytek.library_common.utils.loadImageWithUrl

class TextbookHomeUnitBookAdapter :
    BaseQuickAdapter<TextbookUnitEntity.CourseUnitItemEntity, BaseViewHolder>(R.layout.tb_item_home_unit_book) {

    override fun convert(holder: BaseViewHolder, item: TextbookUnitEntity.CourseUnitItemEntity) {
        val ivCover = holder.getView<ImageView>(R.id.tbCoverIv)
        if (item.section_pic.isBlank()) {
            // Clearing both the background and the drawable stops a recycled row from still
            // showing the previous item's cover.
            ivCover.background = null
            ivCover.setImageDrawable(null)
            holder.setText(R.id.tbNameTv, item.section_name)
        } else {
            loadImageWithUrl(context, item.section_pic, ivCover)
            holder.setText(R.id.tbNameTv, item.section_name)
        }
    }

}
