/*
 * Epoxy model for an expandable subtitle row on the review result page, showing a title, a score
 * and an arrow that reflects select. A click passes itemIndex and the bound select value to
 * onItemClickListener. The row never flips select itself, so it only changes look when it is bound
 * again with a new value.
 */
package com.iflytek.library_business.widget.result.chip

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat

/**
 * Expandable subtitle row of the review result page.
 */
@EpoxyModelClass
abstract class EikenReviewResultSubtitleEpoxyHolder : EpoxyModelWithHolder<EikenReviewResultSubtitleHolder>() {
    @EpoxyAttribute
    lateinit var title: String

    @EpoxyAttribute
    var score :Int = 0

    @EpoxyAttribute
    var select :Boolean = false

    @EpoxyAttribute
    var itemIndex:Int = 0

    @EpoxyAttribute
    lateinit var onItemClickListener:(Int, Boolean) -> Unit

    override fun bind(holder: EikenReviewResultSubtitleHolder) {
        super.bind(holder)
        holder.tvTitle.text = title
        holder.tvScore.text = score.toString()

        // Selected rows get the theme color and an up arrow, and others get black text and a down
        // arrow.
        if (select) {
            holder.tvTitle.setTextColor(getColorCompat(R.color.base_theme_color))
            holder.ivArray.setImageResource(R.drawable.bus_baseline_keyboard_arrow_up_24)
        } else {
            holder.tvTitle.setTextColor(getColorCompat(R.color.bus_text_black))
            holder.ivArray.setImageResource(R.drawable.bus_baseline_keyboard_arrow_down_24)
        }

        // select is read when the click fires, so the listener gets the state the row was bound
        // with and can toggle from it.
        holder.conTitle.setOnClickListener {
            onItemClickListener.invoke(itemIndex,select)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.bus_review_result_subtitle
    }
}
