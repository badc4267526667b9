/*
 * Binds each FreeWritingType to one row, setting its title, text color, icon and background from
 * the item itself. Both colors are parsed on every bind with Color.parseColor, which throws
 * IllegalArgumentException for a string it cannot parse.
 */
package com.iflytek.component_skillup.skillup.writing_v2.type

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.writing_v2.FreeWritingType

/**
 * 写作类型
 */
class FreeWritingTypeAdapter :
    BaseQuickAdapter<FreeWritingType, BaseViewHolder>(R.layout.su_item_free_writing_type) {

    override fun convert(holder: BaseViewHolder, item: FreeWritingType) {
        val titleTv = holder.getView<TextView>(R.id.titleTv)
        titleTv.text = item.topTitle
        titleTv.setTextColor(Color.parseColor(item.textColor))
        holder.setImageResource(R.id.iconIv, item.typeIcon)
        holder.setBackgroundColor(R.id.itemRoot, Color.parseColor(item.backgroundColor))
    }
}
