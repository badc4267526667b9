/*
 * Each Int item is a drawable resource id, set as the background of typeIv in the
 * su_item_main_qtype row.
 */
package com.iflytek.component_skillup.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R

class SkillupQTypeAdapter :
    BaseQuickAdapter<Int, BaseViewHolder>(R.layout.su_item_main_qtype) {

    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setBackgroundResource(R.id.typeIv, item)
    }
}
