/*
 * Converts the per-day exercise counts of a study report into the histogram model used by the
 * report widget, and defines two inner item-type constants.
 */
package com.iflytek.component_skillup.skillup.studyreport

import com.iflytek.component_skillup.widget.StudyReportHistogramData
import com.iflytek.component_skillup.widget.StudyReportHistogramType

const val INNER_TYPE_HEADER = 1

const val INNER_TYPE_CONTENT = 2

/**
 * Passes `top_week_day_exercise` through unchanged as the first argument and builds one item per
 * element of `week_day_exercise`, in list order; an empty list yields no items. Zero counts are
 * kept, so every day gets exactly five bars.
 */
fun StudyReportUserEntityV2.convertToHistogram() = StudyReportHistogramData(
        top_week_day_exercise,
        week_day_exercise.map { weekDay ->
            val items = listOf(
                    StudyReportHistogramData.Item.Histogram(
                            StudyReportHistogramType.Textbook,
                            weekDay.textbook_exercise_count
                    ),
                    StudyReportHistogramData.Item.Histogram(
                            StudyReportHistogramType.Test,
                            weekDay.eiken_exercise_count
                    ),
                    StudyReportHistogramData.Item.Histogram(
                            StudyReportHistogramType.SkillUp,
                            weekDay.skillup_exercise_count
                    ),
                    StudyReportHistogramData.Item.Histogram(
                            StudyReportHistogramType.CefrJ,
                            weekDay.cefrj_exercise_count
                    ),
                    StudyReportHistogramData.Item.Histogram(
                            StudyReportHistogramType.Homework,
                            weekDay.homework_exercise_count
                    )
            )
            // Bars are always in the order Textbook, Test (from `eiken_exercise_count`), SkillUp,
            // CefrJ, Homework. For example, a day with counts 3, 1, 0, 2, 4 produces bars [3, 1,
            // 0, 2, 4] labelled with its `date_time`.
            StudyReportHistogramData.Item(weekDay.date_time, items)
        }
)
