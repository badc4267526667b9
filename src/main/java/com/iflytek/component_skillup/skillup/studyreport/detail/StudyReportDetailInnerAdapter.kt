/*
 * Binds the rows of the inner study-report list, which has two row types. Type 1 shows the header
 * layout and binds no data. Type 2 fills in the time, content and score text, picks the
 * play-button image from the record status, and shows or hides the play and delete icons based on
 * the child and audio flags. The root, play and delete views are registered for child clicks, so
 * the host's listener can tell which one was tapped.
 */
package com.iflytek.component_skillup.skillup.studyreport.detail

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.studyreport.StudyReportDetailCommonInnerEntity

class StudyReportDetailInnerAdapter :
    BaseMultiItemQuickAdapter<StudyReportDetailCommonInnerEntity, BaseViewHolder>(
        null
    ) {

    /**
     * The adapter picks each row's layout from the type number the entity reports, so these
     * numbers must match the values the entities carry.
     */
    init {
        // 1: 表头, 2: 内容
        addItemType(1, R.layout.su_item_sr_detail_inner_header)
        addItemType(2, R.layout.su_item_sr_detail_inner_content)

        // Taps on these views go to the adapter's child-click listener, which reports the id of
        // the view that was tapped.
        addChildClickViewIds(R.id.root)
        addChildClickViewIds(R.id.audioPlayIv)
        addChildClickViewIds(R.id.deleteIv)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: StudyReportDetailCommonInnerEntity
    ) {
        // Header rows (type 1) fall into the empty else branch, so their layout shows exactly as
        // inflated.
        when (holder.itemViewType) {
            2 -> {
                holder.setText(R.id.title, item.time)
                holder.setText(R.id.content, item.content)
                // These two are opposites: a row with children shows the arrow and hides the
                // score, and a row without children shows the score and no arrow.
                holder.setGone(R.id.score, item.hasChild)
                holder.setGone(R.id.arrowRight, !item.hasChild)
                holder.setText(R.id.score, item.endString)
                // Only statuses 0, 1 and 3 set an image; any other value keeps the background the
                // recycled view had before.
                when (item.recordBtnStatus) {
                    0 -> {
                        holder.setBackgroundResource(
                            R.id.audioPlayIv,
                            R.drawable.bus_ic_result_page_record_static_play_btn
                        )
                    }
                    1 -> {
                        holder.setBackgroundResource(
                            R.id.audioPlayIv,
                            R.drawable.bus_ic_result_page_record_playing_btn
                        )
                    }
                    3 -> {//暂停
                        holder.setBackgroundResource(
                            R.id.audioPlayIv,
                            R.drawable.bus_ic_result_page_record_pause_btn
                        )
                    }
                }
                if (item.hasChild) {
                    holder.setGone(R.id.audioPlayIv, true)
                    holder.setGone(R.id.deleteIv, true)
                } else {
                    // Example: audio exists, URL is not blank, showDelete is false, so play shows
                    // and delete hides; with showDelete true, play hides and delete shows, so the
                    // two never appear together.
                    holder.setGone(
                        R.id.audioPlayIv,
                        !item.audioExisted || item.audioUrl.isBlank() || item.showDelete
                    )
                    holder.setGone(
                        R.id.deleteIv,
                        !(item.audioExisted && item.showDelete)
                    )
                }
            }
            else -> {
            }
        }
    }
}
