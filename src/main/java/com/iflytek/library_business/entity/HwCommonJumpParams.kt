package com.iflytek.library_business.entity

import java.io.Serializable

/**
 * Every property has a default, so a no-argument instance exists; supportFeedback and
 * canSubmitAnswer default to true.
 */
data class HwCommonJumpParams(
    var homeworkId: Int = 0,

    var resourceCode: String = "",
    var resourceId: Int = 0,
    var topicId: Int = 0,

    var isExpired: Boolean = false,
    var isPracticed: Boolean = false,
    var level: Int = 0,
    var questionType: Int = 0,
    var supportFeedback: Boolean = true,
    var showRightTitle: Boolean = false,
    var source: String = "",
    var title: String = "",
    var canSubmitAnswer: Boolean = true,

    ) : Serializable {}
