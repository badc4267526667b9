/*
 * Carries one set of student card statistics under snake_case names, with every field nullable.
 */
package com.iflytek.library_business.entity

data class UserCardStudentInfoEntity(
    val exercise_count: Int?,
    val grade: String?,
    val help_url: String?,
    val integral_num: Int?,
    val keep_study_days: Int?,
    val photo: String?,
    val record_duration: String?,
    val title1: String?,
    val title2: String?
)
