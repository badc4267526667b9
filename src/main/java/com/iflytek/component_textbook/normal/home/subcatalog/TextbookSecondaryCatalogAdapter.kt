/*
 * Renders one sub-section row with its name and a progress label built from completed_percent.
 */
package com.iflytek.component_textbook.normal.home.subcatalog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_textbook.R
import com.iflytek.component_textbook.normal.api.TextbookContentSecondaryApiEntity.CourseUnitItemEntity

/**
 * Description : 教材内容二级目录adapter
 */
class TextbookSecondaryCatalogAdapter :
    BaseQuickAdapter<CourseUnitItemEntity, BaseViewHolder>(R.layout.tb_item_textbook_secondary_catelog) {

    override fun convert(holder: BaseViewHolder, item: CourseUnitItemEntity) {
        holder.setText(R.id.tvSecondCatalogueTitle, item.section_name)
        // Values of 0 or below show the untrained text, and values of 100 or above are clamped.
        // For example, -5 gives the untrained string, 42 gives "42%" and 130 gives "100%".
        val desc = if (item.completed_percent <= 0) {
            context.getString(R.string.bus_str_untrain)
        } else if (item.completed_percent >= 100) {
            "${100}%"
        } else {
            "${item.completed_percent}%"
        }
        holder.setText(R.id.tvSecondCatalogueProgress, desc)
    }

}
