/*
 * Holds an optional question-answer card wrapper and error text, both mutable and null by default;
 * equality compares both.
 */
package com.iflytek.component_cefrj.ui.practice

import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper

data class QuestionAnswerStatusData(var success: CommonQuestionAnswerCardEntityWrapper? = null,
                                    var error: String? = null)
