package com.iflytek.component_homework.normal.subject.textbook

import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper

/**
 *  <p>
 *      对话挑战数据封装
 *  </p>
 */
data class DialogChallengeStatusData(
    val success: CommonDialogChallengeCardWrapper? = null,
    var error: String? = null //错误描述信息
)
