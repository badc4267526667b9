/*
 * Interface for question actuators with a setup hook and a release hook, both defaulting to doing
 * nothing.
 */
package com.iflytek.elst.component_questionsets.actuator

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * 题目执行机
 * 混合逻辑执行机器
 */
interface IActuator{

    fun init() {}

    /**
     * This annotation only takes effect if an actuator is added to a Lifecycle as an observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun release() {}
}
