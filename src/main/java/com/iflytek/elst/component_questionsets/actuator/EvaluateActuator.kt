/*
 * Evaluation actuator taking a lifecycle owner it does not keep; it overrides init and release
 * with empty bodies.
 */
package com.iflytek.elst.component_questionsets.actuator

import androidx.lifecycle.LifecycleOwner

class EvaluateActuator(owner:LifecycleOwner) : IActuator {
    override fun init() {
    }

    override fun release() {

    }

}
