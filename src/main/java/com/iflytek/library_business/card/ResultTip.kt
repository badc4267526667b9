package com.iflytek.library_business.card

/**
 * 整卷评测提示
 */
data class ResultTip(

    /**
     * 提示类型
     */
    var type: String = "",
    var content: String = ""

)
