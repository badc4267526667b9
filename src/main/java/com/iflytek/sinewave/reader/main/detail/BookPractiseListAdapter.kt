/*
 * Fills each list row from an exercise item with its title, picture and a grade tag. A finished
 * item gets a label, text color and background chosen from the grade that GradeUtils gives its
 * score. An unfinished item gets plain subtitle-colored text with no background.
 */
package com.iflytek.sinewave.reader.main.detail

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.sinewave.reader.EbookExerciseEntity
import com.iflytek.sinewave.reader.R

class BookPractiseListAdapter : BaseQuickAdapter<EbookExerciseEntity.EbookExerciseItem, BaseViewHolder>(R.layout.reader_item_practise_list) {


    override fun convert(holder: BaseViewHolder, item: EbookExerciseEntity.EbookExerciseItem) {
        holder.setText(R.id.tbContentTv, item.resource_title)
        loadImageWithUrl(context, item.resource_pic, holder.getView<ImageView>(R.id.contentMarkIcon))

        // 评分相关
        if (item.resource_progress == 100) {
            val grade = GradeUtils.checkGradeLevel(item.resource_score)
            // Each grade branch sets the same three tag properties, so the tag's look depends only
            // on which grade type the score maps to.
            when (grade) {
                is GoodGrade -> {
                    holder.setText(R.id.gradeMarkTv, context.getString(R.string.bus_result_tag_green))
                    holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.bus_color_score_good))
                    holder.setBackgroundResource(R.id.gradeMarkTv, R.drawable.reader_bg_result_good)
                }
                is StandardGrade -> {
                    holder.setText(R.id.gradeMarkTv, context.getString(R.string.bus_result_tag_yellow))
                    holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.bus_color_score_notbad))
                    holder.setBackgroundResource(R.id.gradeMarkTv, R.drawable.reader_bg_result_notbad)
                }
                is BadGrade -> {
                    holder.setText(R.id.gradeMarkTv, context.getString(R.string.bus_result_tag_red))
                    holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.bus_color_score_bad))
                    holder.setBackgroundResource(R.id.gradeMarkTv, R.drawable.reader_bg_result_bad)
                }
            }
        } else {
            // 未评分显示进度或未评
            val progressStr = if (item.resource_progress == 0) {
                context.getString(R.string.bus_str_untrain)
            } else {
                item.resource_progress_text
            }
            // The !! throws if resource_progress_text is null for a nonzero, unfinished item.
            holder.setText(R.id.gradeMarkTv, progressStr!!)
            holder.setTextColor(R.id.gradeMarkTv, getColorCompat(R.color.common_subtitle))
            // Resource id 0 removes any background that a reused row kept from a graded item.
            holder.setBackgroundResource(R.id.gradeMarkTv, 0)
        }
    }
}
