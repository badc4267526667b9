/*
 * Binds a result title row by writing the title string unchanged into the holder's text view.
 */
package com.iflytek.library_business.widget.result.chip

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R

@EpoxyModelClass(layout = R.layout.bus_item_common_result_title)
abstract class CommonResultTitleEpoxyHolder : EpoxyModelWithHolder<TitleHolder>() {

    /**
     * Must be set on the model before bind runs.
     */
    @EpoxyAttribute
    lateinit var title: String

    override fun bind(holder: TitleHolder) {
        holder.titleText.text = title
    }
}
