/*
 * Binds each FeedbackOption to a checkable row showing its option_value and checked state, with an
 * explanation line beneath it.
 */
package com.iflytek.library_business.feedback

import androidx.appcompat.widget.AppCompatCheckedTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R

class OptionsAdapter : BaseQuickAdapter<FeedbackOption, BaseViewHolder>(R.layout.bus_item_resource_feedback_option) {

    init {
        // convert only reads isChecked, so the handler for these child clicks must update it and
        // refresh the row.
        addChildClickViewIds(R.id.ctv_option)
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackOption) {
        val ctvOption = holder.getView<AppCompatCheckedTextView>(R.id.ctv_option)

        ctvOption.text = item.option_value
        ctvOption.isChecked = item.isChecked

        // Shown only when checked and content_app is non-blank; a checked option with null or
        // blank content_app stays hidden.
        holder.setGone(
            R.id.explanationOptionTv,
            !(ctvOption.isChecked && item.content_app?.isNotBlank() == true)
        )

        holder.setText(
            R.id.explanationOptionTv,
            item.content_app
        )
    }
}
