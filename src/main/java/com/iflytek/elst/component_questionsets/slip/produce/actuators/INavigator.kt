package com.iflytek.elst.component_questionsets.slip.produce.actuators

/**
 * 执行器的导航接口
 */
interface INavigator {
    /**
     * 跳转到指定位置
     */
    fun moveTo(pos: Int, smooth: Boolean)
}
