/*
 * A BaseFlowFragment subclass whose initView inflates the narration widget binding through the
 * fragment's own layout inflater.
 */
package com.iflytek.elst.component_questionsets.flow.questionsets

import com.iflytek.elst.component_questionsets.databinding.QsFlowWidgetNarrationBinding
import com.iflytek.elst.component_questionsets.flow.base.BaseFlowFragment

class NarrationFlowFragment :BaseFlowFragment() {
    override fun initView() {
        val binging = QsFlowWidgetNarrationBinding.inflate(layoutInflater)
    }
}
