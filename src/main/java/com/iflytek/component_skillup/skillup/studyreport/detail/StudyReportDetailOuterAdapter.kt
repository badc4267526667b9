/*
 * Binds each outer section of the study report, showing its title, its delete icon and a nested
 * vertical list of its entities. Each section gets a new inner adapter. Tapping a row in it that
 * has children opens the inner detail screen. That screen gets the row's content, the date given
 * to this adapter, and either the resource id or the topic id, chosen by the section's title type.
 */
package com.iflytek.component_skillup.skillup.studyreport.detail

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.studyreport.StudyReportDetailCommonEntity

class StudyReportDetailOuterAdapter(
    private val activity: Activity,
    private val originalDate: String
) :
    BaseQuickAdapter<StudyReportDetailCommonEntity, BaseViewHolder>(
        R.layout.su_item_sr_detail_outer,
        null
    ) {

    init {
        // Only the delete icon is a child-click view here; the host's listener handles taps on it.
        addChildClickViewIds(R.id.deleteIv)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: StudyReportDetailCommonEntity
    ) {
        holder.setGone(R.id.deleteIv, !(item.hasRecordFile && item.showDelete))
        holder.setText(R.id.srTitle, item.title)
        // A new adapter and layout manager are made on every bind, so a recycled holder loses the
        // previous section's rows and listener.
        val adapter = StudyReportDetailInnerAdapter()
        val srOuterRv = holder.getView<RecyclerView>(R.id.srOuterRv)
        srOuterRv.adapter = adapter
        srOuterRv.layoutManager = LinearLayoutManager(srOuterRv.context, LinearLayoutManager.VERTICAL, false)
        // The listener captures this bind's section item, so titleType always refers to the
        // section that owns the tapped row.
        adapter.setOnItemClickListener { _, view, position ->
            val itemVM = adapter.getItemOrNull(position)
            // A position outside the current list gives null, and the tap is ignored.
            itemVM ?: return@setOnItemClickListener
            when (view.id) {
                R.id.root -> {
                    // Tapping a row without children does nothing here.
                    if (itemVM.hasChild) {
                        StudyReportDetailInnerActivity.startActivity(
                            activity,
                            itemVM.content,
                            originalDate,
                            "",
                            if (item.titleType == 0) {
                                itemVM.resourceId
                            } else {
                                itemVM.topicId
                            },
                            true
                        )
                    }
                }
            }
        }
        // The rows are set after the listener is attached, so they can be tapped as soon as they
        // appear.
        adapter.setList(item.entities)
    }
}
