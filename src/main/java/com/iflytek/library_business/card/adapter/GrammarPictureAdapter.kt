/*
 * Shows a list of local image file paths as rounded-corner pictures and reports taps on each
 * picture as child clicks.
 */
package com.iflytek.library_business.card.adapter

import android.widget.ImageView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import java.io.File

class GrammarPictureAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bus_item_grammar_picture){

    init {
        addChildClickViewIds(R.id.itemImageView)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Each item string is read as a file path. The corner radius is 10 dp converted to pixels.
        // The white color resource is shown while the image loads and when it fails to load.
        Glide.with(context).load(File(item)).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .transform(RoundedCorners(ConvertUtils.dp2px(10f)))
            .placeholder(R.color.base_color_white)
            .error(R.color.base_color_white))
            .into(holder.getView<ImageView>(R.id.itemImageView))
    }
}
