/*
 * Joins two steps with + into one step whose stepping runs the left step first, then the right.
 */
package com.iflytek.elst.component_questionsets.flow

import com.iflytek.elst.component_questionsets.flow.base.IStep
import com.iflytek.elst.component_questionsets.flow.base.StepData

operator fun IStep.plus(otherStep: IStep): IStep {
    return object : IStep {
        override fun stepping() {
            this@plus.stepping()
            otherStep.stepping()
        }

        /**
         * Each read builds a new StepData, so the data of neither operand carries over.
         */
        override val data: StepData
            get() = StepData()
    }

}
