/*
 * Records an answer's content, correctness flag, right and user answers, and an optional
 * explanation.
 */
package com.iflytek.library_business.widget.result

data class CommonUserAnswerItem(
    var content: String,
    var isAnswerRight: Boolean,
    var rightAns: String,
    var userAns: String,
    var explanation: String? = null
)
