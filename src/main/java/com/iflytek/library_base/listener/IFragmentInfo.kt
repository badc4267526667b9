/*
 * Hooks for forwarding top-bar back and right-view clicks to the implementer.
 */
package com.iflytek.library_base.listener

interface IFragmentInfo {

    /**
     * 顶部返回
     */
    fun onBackClick()

    /**
     * 顶部设置
     */
    fun onRightViewClick()

}
