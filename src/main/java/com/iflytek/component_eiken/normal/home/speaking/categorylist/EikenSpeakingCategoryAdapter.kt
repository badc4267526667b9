/*
 * Binds each Section to a category tile, using the caption as its title. For sections with
 * exercised == 1, GradeUtils rates the score as good, standard or bad, and that rating picks the
 * tile background and the title colour. Every other section gets the default background and a blue
 * title.
 */
package com.iflytek.component_eiken.normal.home.speaking.categorylist

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.speaking.Section
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade

class EikenSpeakingCategoryAdapter : BaseQuickAdapter<Section, BaseViewHolder>(R.layout.eiken_item_speaking_category) {

    override fun convert(holder: BaseViewHolder, item: Section) {
        holder.setText(R.id.categoryTitle, item.caption)

        // The score only affects styling when exercised is 1. For any other value it is ignored.
        if (item.exercised == 1) {
            // Each branch sets both the background and the title colour, so a recycled tile does
            // not keep the previous row's style.
            when (GradeUtils.checkGradeLevel(item.score)) {

                is GoodGrade -> {
                    holder.setBackgroundResource(R.id.categoryRoot, R.drawable.eiken_bg_speaking_categoty_item_grade_good)
                    holder.setTextColorRes(R.id.categoryTitle, R.color.bus_color_score_good)
                }
                is StandardGrade -> {
                    holder.setBackgroundResource(R.id.categoryRoot, R.drawable.eiken_bg_speaking_categoty_item_grade_standard)
                    holder.setTextColorRes(R.id.categoryTitle, R.color.bus_color_score_notbad)
                }
                is BadGrade -> {
                    holder.setBackgroundResource(R.id.categoryRoot, R.drawable.eiken_bg_speaking_categoty_item_grade_bad)
                    holder.setTextColorRes(R.id.categoryTitle, R.color.bus_color_score_bad)
                }
            }
        } else {
            // Unexercised tiles also set both properties, so the grade colours cannot carry over
            // to them.
            holder.setTextColorRes(R.id.categoryTitle, R.color.bus_color_blue1)
            holder.setBackgroundResource(R.id.categoryRoot, R.drawable.eiken_bg_speaking_categoty_item_default)
        }
    }
}
