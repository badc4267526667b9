/*
 * Mutable study report holder; every field defaults to zero or null.
 */
package com.iflytek.library_business

data class StudyReportInfoEntity(
    var repeat: Int = 0,

    var leak: Int = 0,

    var speed: Double = 0.0,

    var info: List<String>? = null,

    var errorwords: List<String>? = null
)
