/*
 * Chart input: the value shown by the top axis label and, for each date, the segments stacked into
 * its bar.
 */
package com.iflytek.component_skillup.widget

data class StudyReportHistogramData(
    val maxVerticalCoordinate: Int,
    val item: List<Item>,
) {
    data class Item(
        val date: String,
        val histograms: List<Histogram>,
    ) {
        data class Histogram(
            val type: StudyReportHistogramType,
            val value: Int,
        )
    }
}
