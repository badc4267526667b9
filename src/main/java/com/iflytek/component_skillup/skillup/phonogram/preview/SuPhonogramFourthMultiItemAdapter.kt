/*
 * Renders the fourth preview section as a mixed list in which each entry's item type picks its
 * layout. Type 2 shows only the entry's title as a heading row. Type 1 shows an example word
 * together with its syllable.
 */
package com.iflytek.component_skillup.skillup.phonogram.preview

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPreviewFourthEntity

/**
 * 拼音音节第四节预览
 */
class SuPhonogramFourthMultiItemAdapter :
    BaseMultiItemQuickAdapter<SuPhonogramPreviewFourthEntity, BaseViewHolder>() {

    init {
        addItemType(
            2,
            R.layout.su_item_phonogram_preview_fourth_text
        )
        addItemType(
            1,
            R.layout.su_item_phonogram_preview_fourth_example
        )
    }

    override fun convert(holder: BaseViewHolder, item: SuPhonogramPreviewFourthEntity) {
        // Switches on the view type registered in init; a row of any other type is left unbound.
        when (holder.itemViewType) {
            2 -> {
                holder.setText(R.id.itemPhonogramOtherTitle, item.title)
            }
            1 -> {
                holder.setText(R.id.itemPhonogramOtherWords, item.name)
                holder.setText(R.id.itemPhonogramOtherPh, item.syllable)
            }
        }
    }
}
