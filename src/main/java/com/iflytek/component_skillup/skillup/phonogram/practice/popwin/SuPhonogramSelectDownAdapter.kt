/*
 * Binds each entry of the progress drop-down list to the su_item_select_down_popwin row, copying
 * the entry's content text and status text into that row's two text views.
 */
package com.iflytek.component_skillup.skillup.phonogram.practice.popwin

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.phonogram.SuPhonogramPracticePopWinItemEntity

class SuPhonogramSelectDownAdapter :
    BaseQuickAdapter<SuPhonogramPracticePopWinItemEntity, BaseViewHolder>(
        R.layout.su_item_select_down_popwin
    ) {
    override fun convert(
        holder: BaseViewHolder,
        item: SuPhonogramPracticePopWinItemEntity
    ) {
        holder.setText(R.id.content, item.content)
        holder.setText(R.id.status, item.status)
    }
}
