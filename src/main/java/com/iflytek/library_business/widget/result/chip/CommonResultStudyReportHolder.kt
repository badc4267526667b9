/*
 * Holds the single text view that the study-report row model writes its report text into.
 */
package com.iflytek.library_business.widget.result.chip

import android.widget.TextView
import com.iflytek.library_business.R
import com.iflytek.library_business.epoxyhelpers.KotlinEpoxyHolder

class CommonResultStudyReportHolder : KotlinEpoxyHolder() {
    val commonResultSRTv by bind<TextView>(R.id.commonResultSRTv)
}
