/*
 * Tracks the current card index and forwards each position change to an INavigator, firing
 * callbacks when the index reaches the first or last card. setup must run first to store the card
 * count and callbacks; until then the count is zero. previous and next step one place within 0 to
 * count minus 1, while go sets the given index directly.
 */
package com.iflytek.elst.component_questionsets.slip.produce.actuators

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.iflytek.elst.component_questionsets.actuator.IActuator
import kotlin.properties.Delegates

class NavigateActuator(private val navigator: INavigator) : IActuator {

    /**
     * 全部的卡片数量
     */
    private var totalCount = 0

    /**
     * 当前位置
     */
    private var currentPos by Delegates.observable(0) { _, _, newValue ->
        if (newValue <= 0) {
            // 到达了卡片第一张
            reachFirstAction()
        }
        // With 5 cards, moving to index 4 fires reachLastAction; with one card, index 0 fires both
        // callbacks.
        if (newValue >= totalCount - 1) {
            // 到达了卡片最后一张
            reachLastAction()
        }
    }

    /**
     * 第一张卡片到达处理
     */
    private var reachFirstAction: () -> Unit = {}

    /**
     * 最后一张卡片到达处理
     */
    private var reachLastAction: () -> Unit = {}

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun release() {
        super.release()
    }

    override fun init() {
        super.init()
    }

    /**
     * 往前一个
     */
    fun previous(smooth: Boolean = true) {
        if (currentPos > 0) {
            currentPos--
            navigator.moveTo(currentPos, smooth)
        }
    }

    /**
     * 往后一个
     */
    fun next(smooth: Boolean = true) {
        if (currentPos < totalCount - 1) {
            currentPos++
            navigator.moveTo(currentPos, smooth)
        }
    }

    /**
     * 直接前往指定位置
     */
    fun go(pos: Int, smooth: Boolean) {
        // The observer runs on every assignment, so callbacks fire before the navigator moves,
        // even when pos is unchanged.
        currentPos = pos
        navigator.moveTo(pos, smooth)
    }

    fun getCurrent() = currentPos

    /**
     * 配置
     *
     * @param total 卡片数量
     * @param reachFirstAction 第一张卡片到达处理
     * @param reachLastAction 最后一张卡片到达处理
     */
    fun setup(total: Int, reachFirstAction: () -> Unit = {}, reachLastAction: () -> Unit = {}) {
        // 卡片数量
        this.totalCount = total
        // 第一张卡片到达处理
        this.reachFirstAction = reachFirstAction
        // 最后一张卡片到达处理
        this.reachLastAction = reachLastAction
    }
}
