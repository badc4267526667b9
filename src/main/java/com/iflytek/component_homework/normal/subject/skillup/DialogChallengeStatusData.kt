/*
 * Carries either loaded dialog-challenge card data or an error message to observers.
 */
package com.iflytek.component_homework.normal.subject.skillup

import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper

data class DialogChallengeStatusData(
    val success: CommonDialogChallengeCardWrapper? = null,// 试题数据
    var error: String? = null
)
