/*
 * Binds a study-report row by copying the studyReport string unchanged into its single text view.
 */
package com.iflytek.library_business.widget.result.chip

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R

@EpoxyModelClass(layout = R.layout.bus_item_common_pas_result_study_report)
abstract class CommonResultStudyReportEpoxyHolder :
    EpoxyModelWithHolder<CommonResultStudyReportHolder>() {

    /**
     * Must be set before binding, since bind reads it without a check.
     */
    @EpoxyAttribute
    lateinit var studyReport: String

    override fun bind(holder: CommonResultStudyReportHolder) {
        holder.commonResultSRTv.text = studyReport
    }
}
