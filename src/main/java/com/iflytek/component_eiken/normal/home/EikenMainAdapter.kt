/*
 * Binds Eiken home list items to three row layouts by view type. Banner rows show a title and tip
 * rows show content text. Content rows show text, an optional subtitle, an optional corner marker
 * and an icon loaded from a URL. The view type registered in init picks both the layout that is
 * inflated and the branch taken in convert.
 */
package com.iflytek.component_eiken.normal.home

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenHomeListMultipleItem
import com.iflytek.library_common.utils.loadImageWithUrl

/**
 * 英检首页Adapter
 *
 */
class EikenMainAdapter : BaseMultiItemQuickAdapter<EikenHomeListMultipleItem, BaseViewHolder>() {

    companion object {
        const val TYPE_BANNER = 1
        const val TYPE_CONTENT = 2
        const val TYPE_TIP = 3
    }

    init {
        addItemType(TYPE_BANNER, R.layout.eiken_item_main_banner_title)
        addItemType(TYPE_CONTENT, R.layout.eiken_item_main_content)
        addItemType(TYPE_TIP, R.layout.eiken_item_main_tip)
    }

    override fun convert(holder: BaseViewHolder, item: EikenHomeListMultipleItem) {
        when (holder.itemViewType) {
            TYPE_BANNER -> {
                holder.setText(R.id.bannerTitle, item.bannerTitle)
            }
            TYPE_TIP -> {
                holder.setText(R.id.contentTipTv, item.content)
            }
            TYPE_CONTENT -> {
                holder.setText(R.id.contentTv, item.content)
                // A blank subtitle hides the view (setGone with true), so whitespace-only text
                // leaves no empty gap. The text is still set either way.
                holder.setGone(R.id.subTitleTv, item.subTitle.isBlank())
                holder.setText(R.id.subTitleTv, item.subTitle)
                holder.setGone(R.id.cornerMarkerTv, item.cornerMarker.isBlank())
                holder.setText(R.id.cornerMarkerTv, item.cornerMarker)
                loadImageWithUrl(context, item.icon, holder.getView<ImageView>(R.id.contentIcon))
            }
        }
    }
}
