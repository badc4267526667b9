/*
 * Holds a student card's grade, photo, two titles, help tip and paired monthly and total
 * statistics, all stored as strings.
 */
package com.iflytek.library_business.entity

/**
 * Every property is a var with a default, so an empty instance can be filled later; only grade
 * accepts null.
 */
data class UserCardStudentFullInfo(
    var studentId: Int = 0,
    var grade: String? = "",
    var photo: String = "",
    var title1: String = "",
    var title2: String = "",
    var monthExerciseCount: String = "",
    var monthIntegralNum: String = "",
    var monthKeepStudyDays: String = "",
    var monthRecordDuration: String = "",
    var totalExerciseCount: String = "",
    var totalIntegralNum: String = "",
    var totalKeepStudyDays: String = "",
    var totalRecordDuration: String = "",
    var helpTip:String = ""
)
