/*
 * Binds each preview task to one row of the preview list layout and fills only the name view with
 * the task's homework_title, while the base adapter manages the data list, view creation and
 * recycling.
 */
package com.iflytek.component_homework.normal.home.perview

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.home.HwPreviewListApiEntity

class HwPreviewListAdapter :
    BaseQuickAdapter<HwPreviewListApiEntity.Task, BaseViewHolder>(R.layout.hw_item_preview_list) {

    override fun convert(holder: BaseViewHolder, item: HwPreviewListApiEntity.Task) {
        holder.setText(R.id.hwNameTv, item.homework_title)
    }
}
