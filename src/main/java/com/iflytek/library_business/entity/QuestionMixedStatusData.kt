/*
 * Same shape as the result status, but success holds a card entity wrapper instead.
 */
package com.iflytek.library_business.entity

data class QuestionMixedStatusData(
    var success: CommonQuestionMixedCardEntityWrapper? = null,
    var error: String? = null
)
