/*
 * Binds each PKEnglishLevel to a row that shows its level name. A selected item gets bold text in
 * the theme color and a visible check icon, while other rows use normal title-colored text with
 * the icon hidden. The look comes only from item.isSelected, so a caller must change that flag and
 * refresh the list for a row to update.
 */
package com.iflytek.component_skillup.skillup.pk.dialog

import android.graphics.Typeface
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.entity.PKEnglishLevel
import com.iflytek.library_common.utils.getColorCompat

class SuPKEnglishLevelSelectAdapter :
    BaseQuickAdapter<PKEnglishLevel, BaseViewHolder>(R.layout.su_item_free_reading_tone_type) {

    override fun convert(holder: BaseViewHolder, item: PKEnglishLevel) {
        val typeName = holder.getView<TextView>(R.id.typeNameTv)
        typeName.text = item.levelName
        typeName.setTextColor(getColorCompat( if (item.isSelected) R.color.common_theme else R.color.common_title))

        typeName.setTypeface(
            null,
            if (item.isSelected) Typeface.BOLD else Typeface.NORMAL
        )
        holder.setGone(R.id.selectedIv,!item.isSelected)
    }
}
