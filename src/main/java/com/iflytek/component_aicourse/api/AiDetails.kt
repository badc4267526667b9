/*
 * Header details for the AI home: student avatar plus one string per course test status.
 */
package com.iflytek.component_aicourse.api

data class AiDetails(
    var course_tested: String,
    var course_testing_not_passed: String,
    var course_testing_passed: String,
    var course_untested: String,
    var student_avatar: String
)
