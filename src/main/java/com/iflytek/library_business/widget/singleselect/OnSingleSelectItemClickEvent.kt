package com.iflytek.library_business.widget.singleselect

/**
 * Description: 单选的Item点击事件
 **/
data class OnSingleSelectItemClickEvent(
    var selectIndex: Int,
    var questionIndex: Int,
    var isCorrect: Boolean,
    var resourceType: Int,
    var content: String
)
