/*
 * Step with no-op default stepping and end hooks and required data.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.view.View

interface IStep {
    fun stepping() {}
    fun stepping(view: View) {}
    fun end() {}
    val data: StepData
}
