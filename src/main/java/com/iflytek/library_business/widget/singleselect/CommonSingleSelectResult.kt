package com.iflytek.library_business.widget.singleselect

/**
 * 描述 选择结果对象
 **/
object CommonSingleSelectResult {

    // 默认
    const val TYPE_DEFAULT = 1

    // 选择
    const val TYPE_SELECT = 2

    // 正确
    const val TYPE_RIGHT = 3

    // 错误
    const val TYPE_WRONG = 4

}
