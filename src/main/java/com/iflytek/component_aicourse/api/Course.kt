package com.iflytek.component_aicourse.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One course card of AICourseHomeEntity.courses; passed to the detail and test screens as a parcel.
 * - **is_passed**: Int 0 未测试, 1 未通过, 2 已通过 (NO_TEST, NO_PASSED, PASSED).
 * - **not_mastered_number**: String 未掌握知识点数, empty when none.
 */
@Parcelize
data class Course(
    var course_id: Int,
    var course_title: String,
    var directory_title: String,
    var is_passed: Int,
    var not_mastered_number: String
) : Parcelable
