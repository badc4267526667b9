/*
 * Renders each unit entry as one text row, styling it by whether the entry is selected.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog

import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudySelectItemEntity
import com.iflytek.library_common.utils.getColorCompat

class WordStudySelectUnitAdapter :
    BaseQuickAdapter<WordStudySelectItemEntity, BaseViewHolder>(R.layout.su_item_word_study_select_level_pop) {
    override fun convert(holder: BaseViewHolder, item: WordStudySelectItemEntity) {
        holder.getView<TextView>(R.id.itemContentTv).apply {
            text = item.itemContent
            isSelected = item.isSelected
            // A selected row gets the view's selected state, centred text and white text colour;
            // any other row is left-aligned in the title colour.
            gravity = if (item.isSelected) Gravity.CENTER else Gravity.START
            setTextColor(if (item.isSelected) getColorCompat(R.color.common_white) else getColorCompat(
                R.color.common_title))
        }
    }
}
