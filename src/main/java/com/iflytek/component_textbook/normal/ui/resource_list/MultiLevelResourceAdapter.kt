/*
 * Shows a two-level expandable list in a node adapter, where getItemType maps each node's class to
 * a view type and the registered provider for that type draws the row. The click callbacks passed
 * to the constructor go to the parent and child providers in init, so they stay fixed for the
 * adapter's lifetime. The top-level Context extension fills in one child row (cover, name,
 * completed label and a rate or grade tag), and the child provider calls it from convert.
 */
package com.iflytek.component_textbook.normal.ui.resource_list

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl

class MultiLevelResourceAdapter(
    private val parentClickAction: (MultiLevelParentModel) -> Unit = {},
    private val childClickAction: (MultiLevelChildModel) -> Unit = {}
) : BaseNodeAdapter() {

    companion object {

        /**
         * These values must match the providers' itemViewType; the child provider returns 2, so
         * changing LEVEL_CHILD alone would leave child rows without a provider.
         */
        const val LEVEL_PARENT = 1

        const val LEVEL_CHILD = 2
    }

    // Providers are registered once, at construction, before any data is bound.
    init {
        // 添加一个默认条目的Provider
        addNodeProvider(MultiLevelResourceParentAdapter().apply {
            setParentClickEvent(parentClickAction)
        })
        addNodeProvider(MultiLevelResourceChildAdapter().apply {
            setChildClickEvent(childClickAction)
        })
    }

    // 重写此方法，根据数据中数据类型的不同返回不同的 itemType
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        // Any other node type gets -1, and this adapter registers no provider for it.
        return when (node) {
            is MultiLevelParentModel -> LEVEL_PARENT
            is MultiLevelChildModel -> LEVEL_CHILD
            else -> -1
        }
    }

}

/**
 * 公用 Model 视图加载函数
 */
fun Context.commonMultiLevelChildModelHolder(
    holder: BaseViewHolder,
    item: MultiLevelChildModel
) {
    // The cover is hidden when the icon URL is empty, but the load call still runs with that URL.
    item.resourceModel.also { resourceModel ->
        holder.setGone(
            R.id.itemCoverIv,
            resourceModel.resourceIconUrl.isEmpty()
        )
        loadImageWithUrl(
            this, resourceModel.resourceIconUrl,
            holder.getView(R.id.itemCoverIv)
        )
    }

    holder.setText(R.id.itemNameTv, item.nodeName)
    // 已完成标签
    holder.setGone(
        R.id.completedLabelIv,
        item.resourceModel.resourceCode.isNotEmpty() || item.completedRate != 100
    )
    // The completed label and this tag split the rows: a resource code with a rate of 100 shows a
    // grade tag and no label, while an empty code with a rate of 100 shows the label and the text
    // "100%".
    holder.getView<TextView>(R.id.completedRateTv).also {
        val cdp = dp2pxInt(12f)
        val bdp = dp2pxInt(5f)
        if (item.resourceModel.resourceCode.isNotEmpty() && item.completedRate == 100) {
            it.gravity = Gravity.CENTER
            // The padding is 12dp horizontally and 5dp vertically, so the grade text sits inside
            // its tinted background.
            it.setPadding(cdp, bdp, cdp, bdp)
            // 训练完成状态
            when (GradeUtils.checkGradeLevel(item.percentScore)) {
                is GoodGrade -> {
                    it.setText(R.string.bus_result_tag_green)
                    it.setTextColor(getColorCompat(R.color.bus_color_score_good))
                    it.setBackgroundResource(R.drawable.tb_bg_result_mark_good)
                }
                is StandardGrade -> {
                    it.setText(R.string.bus_result_tag_yellow)
                    it.setTextColor(getColorCompat(R.color.bus_color_score_notbad))
                    it.setBackgroundResource(R.drawable.tb_bg_result_mark_notbad)
                }
                is BadGrade -> {
                    it.setText(R.string.bus_result_tag_red)
                    it.setTextColor(getColorCompat(R.color.bus_color_score_bad))
                    it.setBackgroundResource(R.drawable.tb_bg_result_mark_bad)
                }
            }

        } else {
            // For example, a rate of 0 shows the untrained string and a rate of 40 shows "40%".
            // Views are recycled, so gravity, colour, background and padding are all reset here to
            // undo an earlier grade-tag bind.
            it.text = if (item.completedRate == 0) getString(R.string.bus_str_untrain) else "${item.completedRate}%"
            it.gravity = Gravity.END
            it.setTextColor(getColorCompat(R.color.common_subtitle))
            it.setBackgroundResource(0)
            it.setPadding(0, bdp, 0, bdp)
        }
    }
}
