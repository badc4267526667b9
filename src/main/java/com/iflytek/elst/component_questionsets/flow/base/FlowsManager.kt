/*
 * Runs a queue of flows one after another through a lazily built ProcessActuator, each flow owning
 * a step manager that walks its own steps. start or nextFlow advances the actuator, whose action
 * hooks the flow's step manager up to this class, stores it as current and runs its first step at
 * once. When a step manager reports reaching its end, the next flow starts. After each advance, a
 * non-null widget of the new flow goes to the next-flow callback, and passing the last flow calls
 * processEnd.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.view.View

class FlowsManager {
    private val flows: MutableList<IFlow> = ArrayList()
    private var currentStepManager: IStepManager? = null
    private var error: (String) -> Unit = {}
    private var processEnd: () -> Unit = {}
    private var nextFlowCallback: ((View) -> Unit) = {}

    /**
     * Built on first use, by the first addFlow, addFlows or nextFlow, with its callbacks wired.
     */
    private val flowActuator by lazy {
        ProcessActuator<IFlow>().also {
            it.setErrorCallback {
                error(it)
            }
            it.setReachEndCallback {
                processEnd()
            }
            it.setAction { flow ->
                val stepManager = flow.stepManager
                stepManager.setEvent(object : IStepManager.Event {
                    override fun error(msg: String) = this@FlowsManager.error(msg)
                    // Finishing the last step of a flow moves on to the next flow, which re-enters
                    // the actuator and may run that flow's first step.
                    override fun reachEnd() = nextFlow()
                })
                currentStepManager = stepManager
                // Runs inside flowActuator.next(), so the new flow's first step starts before the
                // next-flow callback gets its widget.
                nextStep()
            }
        }
    }

    fun addFlow(flow: IFlow) {
        flows.add(flow)
        flowActuator.add(flow)
    }

    fun addFlows(dispose: List<IFlow>) {
        flows.addAll(dispose)
        flowActuator.add(dispose)
    }

    fun start() {
        nextFlow()
    }

    fun nextStep() {
        // Before start, and also before any flow is added, there is no step manager, so this
        // reports an error instead.
        currentStepManager?.next()
            ?: error("Can not get step manager,please check flow list.")
    }

    fun previousStep() {
        currentStepManager?.previous()
            ?: error("Can not get step manager,please check flow list.")
    }

    fun nextFlow() {
        flowActuator.next()
        // Once past the last flow the index equals the size, so current() is null and the callback
        // is skipped.
        flowActuator.current()?.widget
            ?.takeIf {
                nextFlowCallback(it)
                true
            }
    }

    fun setNextFlowCallback(nextFlowCallback: (View) -> Unit) {
        this.nextFlowCallback = nextFlowCallback
    }

    fun setProcessEnd(processEnd: () -> Unit) {
        this.processEnd = processEnd
    }
}
