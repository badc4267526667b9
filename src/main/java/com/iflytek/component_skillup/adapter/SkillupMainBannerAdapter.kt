/*
 * Supplies the pages of a youth Banner carousel: onCreateHolder builds a bare full-size ImageView
 * in code, and onBindView loads the item's pic1 into it with rounded corners. The holder only
 * exposes that ImageView, so binding relies on the view made at creation.
 */
package com.iflytek.component_skillup.adapter

import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.iflytek.component_skillup.api.HomeBannerData
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.isPad
import com.iflytek.library_common.utils.loadRoundCornerImage
import com.youth.banner.adapter.BannerAdapter

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class SkillupMainBannerAdapter(mDataList: List<HomeBannerData>) :
    BannerAdapter<HomeBannerData, SkillupMainBannerAdapter.BannerViewHolder>(mDataList) {
    /**
     * CENTER_CROP scales each picture to cover the whole page and crops the overflow, so images of
     * any aspect ratio fill the slot.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val context = parent.context
        val view = ImageView(context)
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(view)
    }

    override fun onBindView(holder: BannerViewHolder, data: HomeBannerData, position: Int, size: Int) {
        // Larger corner radius on tablets
        val cornerRadius = if (isPad()) 8f else 3f
        val corner = cornerRadius.dp2px()
        // Only pic1 is used here. The load goes through the application context, and
        // CornerType.ALL rounds all four corners.
        loadRoundCornerImage(
            BaseApplication.appContext,
            data.pic1,
            holder.view,
            corner,
            RoundedCornersTransformation.CornerType.ALL
        )
    }

    inner class BannerViewHolder(val view: ImageView) : RecyclerView.ViewHolder(view)

}
