/*
 * Audio actuator built from a lifecycle owner that it does not store; init, start, stop and
 * release all have empty bodies.
 */
package com.iflytek.elst.component_questionsets.actuator

import androidx.lifecycle.LifecycleOwner

class AudioActuator(owner:LifecycleOwner) : IActuator {
    override fun init() {

    }

    fun start(url :String) {

    }

    fun stop() {

    }

    override fun release() {

    }

}
