/*
 * Reporting contract for analytics backends, with shared event names in the Event companion and
 * parameter keys in the sealed SwLogParam.
 */
package com.iflytek.library_base.report

import android.os.Bundle

interface IDataReporter {

    companion object Event {
        const val VIEW = "sw_view"
        const val CLICK = "sw_click"
    }


    /**
     * 页面上报
     */
    fun logScreen(viewFlag: String)

    /**
     * 点击事件上报
     */
    fun logClick(clickFlag: String)

    /**
     * 自定义事件上报
     */
    fun logEvent(event: String, params: Bundle)

    /**
     * 设置用户 id
     * @param id 用户唯一 id
     */
    fun setUserId(id: String)

    /**
     * Closed set of parameter keys; each object fixes its key string.
     */
    sealed class SwLogParam(val paramName: String) {
        object ViewName : SwLogParam("view_name")
        object ClickType : SwLogParam("click_type")
    }

}
