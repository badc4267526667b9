/*
 * Binds each picture entry, cast to a String URL, into the item layout's single ImageView through
 * loadImageWithUrl.
 */
package com.iflytek.component_main.msg.detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_main.R
import com.iflytek.library_common.utils.loadImageWithUrl

class TeacherMsgDetailAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.main_item_single_imageview) {
    override fun convert(holder: BaseViewHolder, item: Any) {
        loadImageWithUrl(context,item as String,holder.getView<ImageView>(R.id.itemImg))
    }
}
