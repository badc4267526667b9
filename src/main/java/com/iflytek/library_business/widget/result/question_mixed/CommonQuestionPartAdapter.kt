/*
 * Shows each part's title and info text in a row. Only the row at layout position 0 gets a fixed
 * opaque background and has its divider hidden. Every other row has a transparent background and a
 * visible divider.
 */
package com.iflytek.library_business.widget.result.question_mixed

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.entity.CommonQuestionMixedResultWrapper
import com.iflytek.library_common.utils.getColorCompat

/**
 * 分段信息列表
 */
class CommonQuestionPartAdapter :
    BaseQuickAdapter<CommonQuestionMixedResultWrapper.PartInfo, BaseViewHolder>(R.layout.bus_item_common_result_question_part) {

    override fun convert(
        holder: BaseViewHolder,
        item: CommonQuestionMixedResultWrapper.PartInfo,
    ) {
        holder.setGone(R.id.dividerLine, holder.layoutPosition == 0)
        val bgColor =
            if (holder.layoutPosition == 0) Color.parseColor("#ffF6F7F9") else getColorCompat(R.color.bus_color_transparent)
        holder.setBackgroundColor(R.id.itemRoot, bgColor)
        holder.setText(R.id.titleTv, item.title)
        holder.setText(R.id.scoreTv, item.info)
    }
}
