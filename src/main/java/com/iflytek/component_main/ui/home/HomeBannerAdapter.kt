/*
 * Shows each banner item as a page built from one fixed layout and fills that page's image view
 * with a round-cornered picture loaded from the item's picture URL.
 */
package com.iflytek.component_main.ui.home

import android.widget.ImageView
import com.iflytek.component_main.R
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/**
 * 首页广告Banner的适配器
 */
class HomeBannerAdapter : BaseBannerAdapter<HomeMainDataModel.HomeBannerData>() {

    override fun getLayoutId(viewType: Int): Int =
        R.layout.main_item_home_banner

    override fun bindData(
        holder: BaseViewHolder<HomeMainDataModel.HomeBannerData>?,
        data: HomeMainDataModel.HomeBannerData?,
        position: Int,
        pageSize: Int
    ) {
        holder ?: return
        val bannerIv = holder.findViewById<ImageView>(R.id.bannerItemIv)
        // A null item falls back to an empty URL rather than skipping the load. The corner radius
        // passed is 6f.
        loadRoundCornerImage(bannerIv.context, data?.bannerPicUrl ?: "", bannerIv, 6f)
    }
}
