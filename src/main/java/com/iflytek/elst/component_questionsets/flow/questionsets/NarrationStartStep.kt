/*
 * An IUIStep that keeps the StepData it receives, while its stepping call leaves the given view
 * untouched.
 */
package com.iflytek.elst.component_questionsets.flow.questionsets

import android.view.View
import com.iflytek.elst.component_questionsets.flow.base.IUIStep
import com.iflytek.elst.component_questionsets.flow.base.StepData

class NarrationStartStep(override val data: StepData) : IUIStep {
    override fun stepping(view: View) {

    }
}
