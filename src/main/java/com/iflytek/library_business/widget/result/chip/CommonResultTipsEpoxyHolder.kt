/*
 * Binds a tips image row. It loads the picture from a local file built from pic, and on tap passes
 * the same raw pic string to easyPop.
 */
package com.iflytek.library_business.widget.result.chip

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.loadImageWithFile
import java.io.File

/**
 *  显示提示图片的holder
 */
@EpoxyModelClass(layout = R.layout.bus_item_common_result_tips)
abstract class CommonResultTipsEpoxyHolder : EpoxyModelWithHolder<ResultTipsHolder>() {
    /**
     * 提示说明的图片地址
     */
    @EpoxyAttribute
    lateinit var pic: String

    override fun bind(holder: ResultTipsHolder) {
        // Because pic is wrapped in File here, it is read as a file path rather than a URL.
        loadImageWithFile(holder.picIv.context, File(pic), holder.picIv)
        holder.picIv.setOnClickListener {
            holder.picIv.easyPop(holder.picIv.context, pic)
        }
    }
}
