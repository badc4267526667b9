/*
 * Implements IFlow purely by storing the step manager and widget view handed to its constructor.
 */
package com.iflytek.elst.component_questionsets.flow.questionsets

import android.view.View
import com.iflytek.elst.component_questionsets.flow.base.IFlow
import com.iflytek.elst.component_questionsets.flow.base.IStepManager

class NarrationFlow(
    override val stepManager: IStepManager,
    override val widget: View
) : IFlow
