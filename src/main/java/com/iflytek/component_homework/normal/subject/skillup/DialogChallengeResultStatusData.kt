/*
 * Carries either a loaded dialog-challenge result entity or an error message to observers.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity

data class DialogChallengeResultStatusData(
    val success: CommonWordSentenceResultEntity? = null,// 结果数据
    var error: String? = null
)
