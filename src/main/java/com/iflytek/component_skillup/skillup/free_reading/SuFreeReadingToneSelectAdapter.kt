/*
 * Binds one ToneType per row. A selected tone gets the theme color, bold text and a visible check
 * icon; any other tone gets the title color, normal weight and no icon.
 */
package com.iflytek.component_skillup.skillup.free_reading

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.entity.ToneType
import com.iflytek.library_common.utils.getColorCompat

/**
 * 选择语气的列表
 */
class SuFreeReadingToneSelectAdapter :
    BaseQuickAdapter<ToneType, BaseViewHolder>(R.layout.su_item_free_reading_tone_type) {

    override fun convert(holder: BaseViewHolder, item: ToneType) {
        holder.getView<TextView>(R.id.typeNameTv).apply {
            text = item.toneName
            setTextColor(
                getColorCompat(
                    if (item.isSelected) {
                        R.color.common_theme
                    } else {
                        R.color.common_title
                    }
                )
            )
            setTypeface(null, if (item.isSelected) Typeface.BOLD else Typeface.NORMAL)
        }

        // The check icon is removed from layout for unselected rows.
        holder.setGone(R.id.selectedIv, !item.isSelected)
    }
}
