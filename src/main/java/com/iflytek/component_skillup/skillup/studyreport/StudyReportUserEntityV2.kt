/*
 * Holds a user's study-report statistics: overall totals, per-day exercise counts for the week,
 * and week-over-week comparisons. `convertToHistogram` reads `top_week_day_exercise` and
 * `week_day_exercise` to build the weekly bar chart.
 */
package com.iflytek.component_skillup.skillup.studyreport

data class StudyReportUserEntityV2(
        val exercise_count: Int,
        val homework_completed_count: Int,
        val keep_study_days: Int,
        val record_duration: Int,
        val top_cerf_level: String,
        val top_week_day_exercise: Int,
        val week_day_exercise: List<WeekDayExercise>,
        val week_exercise_count: WeekExerciseCount?,
        val week_record_duration: WeekRecordDuration?
) {

    /**
     * Counts for one day, split by exercise source; `convertToHistogram` turns each of the five
     * counts into one bar segment.
     */
    data class WeekDayExercise(
            val cefrj_exercise_count: Int,
            val date_time: String,
            val eiken_exercise_count: Int,
            val homework_exercise_count: Int,
            val skillup_exercise_count: Int,
            val textbook_exercise_count: Int
    )

    /**
     * The current, previous and best week's recording duration; the property holding it is
     * nullable, so callers must handle its absence.
     */
    data class WeekRecordDuration(
            val best_week_record_duration: Int,
            val curr_week_record_duration: Int,
            val pre_week_record_duration: Int
    )

    /**
     * The current, previous and best week's exercise counts; also nullable on the parent, so it
     * may be absent.
     */
    data class WeekExerciseCount(
            val best_week_exercise_count: Int,
            val curr_week_exercise_count: Int,
            val pre_week_exercise_count: Int
    )
}
