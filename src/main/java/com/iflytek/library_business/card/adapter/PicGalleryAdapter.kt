/*
 * Shows each item, a local file path, as an image loaded through loadImageWithFile. Taps on the
 * image are reported as child clicks so the host can react to the tapped position.
 */
package com.iflytek.library_business.card.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.loadImageWithFile
import java.io.File

class PicGalleryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.bus_item_pic_gallery){
    init {
        addChildClickViewIds(R.id.itemPicGalleryIv)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        val imageView = holder.getView<ImageView>(R.id.itemPicGalleryIv)
        loadImageWithFile(context,File(item),imageView)
    }
}
