/*
 * Moves through a fixed list of steps with a ProcessActuator. previous, next and move are passed
 * on to it. Each step it acts on runs its own stepping first, then stepping on the view if one has
 * been set.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.view.View

class StepManager(override val steps: List<IStep>) : IStepManager {

    private val stepActuator by lazy {
        ProcessActuator<IStep>().apply {
            setErrorCallback {
                // Until setEvent is called, errors and reaching the end are silently dropped.
                stepManagerEvent?.error(it)
            }
            setReachEndCallback {
                stepManagerEvent?.reachEnd()
            }
            // 先执行步骤本身，再在已设置控件时渲染到控件上
            setAction { data ->
                data.stepping()
                // The view is read each time a step runs, so a setWidget call after construction
                // still applies to later steps.
                widget?.let { data.stepping(it) }
            }
        }
    }

    private var stepManagerEvent: IStepManager.Event? = null

    private var widget: View? = null

    init {
        stepActuator.add(steps)
    }

    override fun previous() {
        stepActuator.previous()
    }

    override fun next() {
        stepActuator.next()
    }

    override fun move(index: Int) {
        stepActuator.moveTo(index)
    }

    override val currentStepIndex: Int get() {
        return stepActuator.index
    }


    override fun setEvent(event: IStepManager.Event) {
        stepManagerEvent = event
    }

    override fun setWidget(view: View) {
        widget = view
    }
}
