/*
 * Shows word book grade types as labels whose selected state and background come from each entity.
 * A tap clears every other label, so at most one can be selected at a time.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanTypeEntity

/**
 * 描述：词书年级类型
 */
class SuWordStudySelectTypeAdapter : BaseQuickAdapter<WordStudyPlanTypeEntity, BaseViewHolder>(
    R.layout.su_item_word_study_select_type, null
) {

    init {
        addChildClickViewIds(R.id.typeTv)
    }

    override fun convert(holder: BaseViewHolder, item: WordStudyPlanTypeEntity) {
        val typeTv = holder.getView<TextView>(R.id.typeTv)

        //词书年级名称
        typeTv.text = item.moduleLabel

        //是否选中
        typeTv.isSelected = item.isSelected

        typeTv.setBackgroundResource(item.backgroundRes)
    }

    /**
     * Tapping the selected label clears it, leaving none selected, while tapping another selects
     * only that one. For example, with the second label selected, tapping it again leaves none. A
     * position outside data just clears all. The full refresh redraws every label.
     */
    override fun setOnItemChildClick(v: View, position: Int) {
        super.setOnItemChildClick(v, position)
        val item = data.getOrNull(position)

        val lastState = item?.isSelected ?: false
        data.forEach { it.isSelected = false }
        item?.isSelected = !lastState
        notifyDataSetChanged()
    }

}
