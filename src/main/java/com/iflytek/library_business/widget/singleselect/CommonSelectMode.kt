/*
 * Holds the integer select modes that both single-select adapters switch on when an option is
 * tapped.
 */
package com.iflytek.library_business.widget.singleselect

object CommonSelectMode {

    /**
     * 立即提交
     */
    const val SELECT_MODE_IMMEDIATELY = 1

    /**
     * 延迟提交
     */
    const val SELECT_MODE_DELAY = 2

    /**
     * 无反馈类型
     */
    const val SELECT_MODE_NO_FEEDBACK = 3
}
