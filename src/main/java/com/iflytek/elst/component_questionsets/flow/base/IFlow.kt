/*
 * Pairs a flow's optional view with the step manager driving its steps.
 */
package com.iflytek.elst.component_questionsets.flow.base

import android.view.View

interface IFlow {
    val widget: View?
    val stepManager: IStepManager
}
