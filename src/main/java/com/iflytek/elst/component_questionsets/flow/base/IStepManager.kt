/*
 * Contract for walking indexed steps and reporting errors, or completion of the last step, through
 * an Event listener.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.view.View

interface IStepManager {
    val steps: List<IStep>
    val currentStepIndex: Int

    fun next()

    fun previous()

    fun move(index: Int)

    fun setEvent(event: Event)
    fun setWidget(view: View)

    /**
     * FlowsManager listens here to chain one flow into the next.
     */
    interface Event {
        fun error(msg: String)
        fun reachEnd()
    }
}
