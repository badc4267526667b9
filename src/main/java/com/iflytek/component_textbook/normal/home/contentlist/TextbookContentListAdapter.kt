/*
 * Binds each content item to a row with a title, an icon and a status tag whose text, color and
 * background depend on completion. At 100 percent, GradeUtils turns completed_score into a grade
 * level, which picks one of three tag styles. Below that, the tag shows an untrained label or the
 * percentage on a plain background.
 */
package com.iflytek.component_textbook.normal.home.contentlist

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TextbookContentApiEntityItem
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl

class TextbookContentListAdapter :
    BaseQuickAdapter<TextbookContentApiEntityItem.Item, BaseViewHolder>(R.layout.tb_item_textbook_content_list) {

    override fun convert(holder: BaseViewHolder, item: TextbookContentApiEntityItem.Item) {
        holder.setText(R.id.tbContentTv, item.resource_title)

        loadImageWithUrl(context, item.resource_icon, holder.getView<ImageView>(R.id.contentMarkIcon))

        // Only exactly 100 counts as complete. For example, 100 goes to the grade styles, while 99
        // shows "99%".
        if (item.completed_percent == 100) {
            //全部完成,显示等级标签
            //用返回的score判断等级
            when (GradeUtils.checkGradeLevel(item.completed_score)) {
                is GoodGrade -> {
                    holder.setText(R.id.gradeMarkTv, context.getString(R.string.bus_result_tag_green))
                    holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.bus_color_score_good))
                    holder.setBackgroundResource(R.id.gradeMarkTv, R.drawable.tb_bg_result_mark_good)
                }
                is StandardGrade -> {
                    holder.setText(R.id.gradeMarkTv, context.getString(R.string.bus_result_tag_yellow))
                    holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.bus_color_score_notbad))
                    holder.setBackgroundResource(R.id.gradeMarkTv, R.drawable.tb_bg_result_mark_notbad)
                }
                is BadGrade -> {
                    holder.setText(R.id.gradeMarkTv, context.getString(R.string.bus_result_tag_red))
                    holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.bus_color_score_bad))
                    holder.setBackgroundResource(R.id.gradeMarkTv, R.drawable.tb_bg_result_mark_bad)
                }
                else -> {

                }
            }
        } else {
            // 显示完成度
            // 完成度是0显示未训练,否则显示百分比
            val per = if (item.completed_percent == 0) {
                // A percent of 0 shows the untrained string instead of "0%", and 45 shows "45%".
                context.getString(R.string.bus_str_untrain)
            } else {
                "${item.completed_percent}%"
            }
            holder.setText(R.id.gradeMarkTv, per)
            holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.common_subtitle))
            // A resource id of 0 removes any grade background a recycled row kept from an earlier
            // completed item.
            holder.setBackgroundResource(R.id.gradeMarkTv, 0)
        }

    }
}
