/*
 * Binds each PK rule introduction to a row with optional HTML-or-plain text and an optional image,
 * hiding whichever part is empty.
 */
package com.iflytek.component_skillup.skillup.pk.arena.main

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.pk.entity.PKTypeIntroduction
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

// PK规则adapter
class PKPreviewIntroductionAdapter :
    BaseQuickAdapter<PKTypeIntroduction, BaseViewHolder>(R.layout.su_item_arena_preview_introduction) {

    override fun convert(holder: BaseViewHolder, item: PKTypeIntroduction) {
        holder.setGone(R.id.ruleDetailTv, item.content.isEmpty())
        // Text is set even when hidden, so a recycled row never keeps the previous item's text.
        holder.setText(R.id.ruleDetailTv, item.content.parseStrHtmlOrNormal())
        holder.setGone(R.id.ruleDetailIv, item.image.isEmpty())
        // Loading also runs for every item, so a reused ImageView gets this item's request, with a
        // transparent colour resource passed alongside.
        loadImageWithUrl(
            context,
            item.image,
            holder.getView<ImageView>(R.id.ruleDetailIv),
            R.color.bus_color_transparent
        )
    }
}
