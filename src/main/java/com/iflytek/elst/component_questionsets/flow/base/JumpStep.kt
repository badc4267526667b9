/*
 * Action step that holds its data, and whose stepping and end hooks do nothing.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.view.View

class JumpStep(override val data: StepData) : IActionStep {
    override fun stepping() {
    }

    override fun stepping(view: View) {
        super.stepping(view)
    }

    override fun end() {
        super.end()
    }
}
