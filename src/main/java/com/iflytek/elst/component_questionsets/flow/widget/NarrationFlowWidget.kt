/*
 * Renders the narration item by inflating its generated view binding without a parent and
 * returning the binding's root.
 */
package com.iflytek.elst.component_questionsets.flow.widget

import android.view.LayoutInflater
import android.view.View
import com.iflytek.elst.component_questionsets.databinding.QsFlowWidgetNarrationBinding

class NarrationFlowWidget : FlowWidget {

    override fun render(inflater: LayoutInflater): View = QsFlowWidgetNarrationBinding.inflate(inflater).root

}
