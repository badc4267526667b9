package com.iflytek.library_business.widget.result

/**
 * 公共填空实体item
 */
data class CommonFillingWordItem (
    var userAns: String,
    var isAnswerRight: Boolean,
    var rightAns: String,
    var rightAnsTranslation: String,
    var cerfj: String? = null,
    var explanation: String? = null   //单词解惑
)
