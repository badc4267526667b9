/*
 * Holds one plan's id, name and challenge status, its daily, today's, task and total number
 * fields, and its consecutive and total study-day counts.
 */
package com.iflytek.component_skillup.skillup.wordstudy

data class SuWordStudyPlanDetailEntity(

    var challenge_status: Int,

    var completed_number: Int,

    var daily_number: Int,
    //连续打卡天数
    var keep_study_days: Int,

    var plan_id: Int,

    var plan_name: String,

    var task_study_number: Int,

    var task_total_number: Int,

    var today_plan_number: Int,

    var today_study_number: Int,

    var total_number: Int,
    //总打卡天数
    var total_study_days: Int
)
