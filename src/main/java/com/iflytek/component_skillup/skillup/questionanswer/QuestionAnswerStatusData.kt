/*
 * Carries the loaded card wrapper in success and an error message; both are null by default.
 */
package com.iflytek.component_skillup.skillup.questionanswer

import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper

data class QuestionAnswerStatusData(
    //加载成功
    var success: CommonQuestionAnswerCardEntityWrapper? = null,
    var error: String? = null
)
