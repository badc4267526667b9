/*
 * Pairs a nullable success result wrapper with a nullable error string, both null by default.
 */
package com.iflytek.library_business.entity

data class QuestionMixedResultStatusData(
    var success: CommonQuestionMixedResultWrapper? = null,
    var error: String? = null
)
