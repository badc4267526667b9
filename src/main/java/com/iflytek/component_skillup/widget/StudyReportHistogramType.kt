/*
 * The kinds of bar segment, each carrying a number and the hex colour the chart parses to paint
 * it.
 */
package com.iflytek.component_skillup.widget

sealed class StudyReportHistogramType(val type: Int, val colorHex: String) {

    object Textbook : StudyReportHistogramType(1, "#F9B718")

    object Test : StudyReportHistogramType(2, "#9A5AFF")

    object SkillUp : StudyReportHistogramType(3, "#09CBA0")

    object CefrJ : StudyReportHistogramType(4, "#1C84FE")

    object Homework : StudyReportHistogramType(5, "#EB5564")

}
