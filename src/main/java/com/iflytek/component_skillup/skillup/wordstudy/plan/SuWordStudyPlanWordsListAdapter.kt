/*
 * Binds each learned-word entry to the item layout, drawing headings and words differently and
 * configuring the timeline marker beside each row.
 */
package com.iflytek.component_skillup.skillup.wordstudy.plan

import android.widget.TextView
import com.alorma.timeline.RoundTimelineView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyLearnedWordsData
import com.iflytek.library_common.utils.getColorCompat

class SuWordStudyPlanWordsListAdapter : BaseQuickAdapter<SuWordStudyLearnedWordsData, BaseViewHolder>(
    R.layout.su_item_wordstudy_learned_word
) {
    /**
     * Every branch sets text size, color, visibility and timeline type explicitly, because holders
     * are reused between headings and words.
     */
    override fun convert(holder: BaseViewHolder, item: SuWordStudyLearnedWordsData) {
        holder.setText(R.id.suFirstContentTv, item.word)


        val timelineView = holder.getView<RoundTimelineView>(R.id.timelineView)
        //type为1时是标题，其余为单词
        if (item.type == 1) {
            holder.getView<TextView>(R.id.suFirstContentTv).textSize = 18f
            // The heading at adapter position 0 gets timeline type 0, and later headings get type
            // 1.
            if (holder.layoutPosition == 0) {
                timelineView.setTimelineType(0)
            } else {
                timelineView.setTimelineType(1)
            }
            holder.setGone(R.id.suSecondContentTv, true)
            holder.setTextColor(R.id.suFirstContentTv, getColorCompat(R.color.common_title))
        } else {
            holder.getView<TextView>(R.id.suFirstContentTv).textSize = 14f
            timelineView.setTimelineStyle(0)
            timelineView.setTimelineType(2)
            // Words show the second text view with the translation, which headings hide.
            holder.setGone(R.id.suSecondContentTv, false)
            holder.setText(R.id.suSecondContentTv, item.translation)
            holder.setTextColor(R.id.suFirstContentTv, getColorCompat(R.color.base_theme_color))
        }
    }
}
