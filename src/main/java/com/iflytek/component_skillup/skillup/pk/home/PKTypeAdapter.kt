/*
 * Binds each PKType to one list row, showing its typeName as the row's text and its iconRes as the
 * background of that same text view.
 */
package com.iflytek.component_skillup.skillup.pk.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.entity.PKType

class PKTypeAdapter : BaseQuickAdapter<PKType, BaseViewHolder>(R.layout.su_item_pk_type) {
    override fun convert(holder: BaseViewHolder, item: PKType) {
        with(holder) {
            setText(R.id.typeTv, item.typeName)
            setBackgroundResource(R.id.typeTv, item.iconRes)
        }
    }
}
