/*
 * Binds each EikenResItem to a list row that shows its title, its picture and a grade tag. An item
 * with a res_rate of 0 gets the untrained label in the subtitle colour with no background. Any
 * other item is graded from res_score by GradeUtils as good, standard or bad, and each grade has
 * its own label, text colour and background drawable.
 */
package com.iflytek.component_eiken.normal.home.tokyo.practice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.api.EikenResItem
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.loadImageWithUrl

class EikenTokyoPracticeListAdapter :
    BaseQuickAdapter<EikenResItem, BaseViewHolder>(R.layout.eiken_item_tokyo_practice_list) {
    override fun convert(holder: BaseViewHolder, item: EikenResItem) {
        holder.setText(R.id.contentTv, item.res_title)
        // A null picture URL is passed on as an empty string.
        loadImageWithUrl(context, item.res_pic.orEmpty(), holder.getView(R.id.contentMarkIcon))
        // Every branch sets the tag's text, colour and background together. Rows are recycled, so
        // a property left unset would keep the previous item's style.
        if (item.res_rate != 0) {
            // A null score is graded as if it were 0.
            val level = GradeUtils.checkGradeLevel(item.res_score ?: 0)
            when (level) {
                is GoodGrade -> {
                    holder.setText(
                        R.id.gradeMarkTv,
                        context.getString(R.string.bus_result_tag_green)
                    )
                    holder.setTextColor(R.id.gradeMarkTv, R.color.bus_color_score_good.getColorCompat())
                    holder.setBackgroundResource(
                        R.id.gradeMarkTv,
                        R.drawable.eiken_bg_result_mark_good
                    )
                }

                is StandardGrade -> {
                    holder.setText(
                        R.id.gradeMarkTv,
                        context.getString(R.string.bus_result_tag_yellow)
                    )
                    holder.setTextColor(
                        R.id.gradeMarkTv,
                        R.color.bus_color_score_notbad.getColorCompat()
                    )
                    holder.setBackgroundResource(
                        R.id.gradeMarkTv,
                        R.drawable.eiken_bg_result_mark_notbad
                    )
                }

                is BadGrade -> {
                    holder.setText(R.id.gradeMarkTv, context.getString(R.string.bus_result_tag_red))
                    holder.setTextColor(R.id.gradeMarkTv, R.color.bus_color_score_bad.getColorCompat())
                    holder.setBackgroundResource(
                        R.id.gradeMarkTv,
                        R.drawable.eiken_bg_result_mark_bad
                    )
                }
            }
        } else {
            holder.setText(R.id.gradeMarkTv, R.string.bus_str_untrain.getToStringCompat())
            holder.setTextColor(R.id.gradeMarkTv, R.color.common_subtitle.getColorCompat())
            // Resource id 0 removes any grade background left over from a recycled row.
            holder.setBackgroundResource(R.id.gradeMarkTv, 0)
        }
    }

}
