/*
 * A step that carries the shared empty StepData.None as its data.
 */
package com.iflytek.elst.component_questionsets.flow.base

val NothingStep = object : IStep {
    override val data: StepData = StepData.None
}
