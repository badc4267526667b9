/*
 * Abstract question-set page that gives the base class the passage-evaluation layout as its view
 * binding, and runs the base setSubView before setting up the move-next control.
 */
package com.iflytek.elst.component_questionsets.slip.questiontype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.iflytek.elst.component_questionsets.databinding.QsFragmentPassageEvaluateBinding
import com.iflytek.elst.component_questionsets.slip.produce.base.VpQuestionSetsCentral

abstract class PassageEvaluateFragment : VpQuestionSetsCentral<QsFragmentPassageEvaluateBinding>() {

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): QsFragmentPassageEvaluateBinding {
        // Passing false leaves the inflated root unattached to container, and the binding is
        // returned to the base class.
        return QsFragmentPassageEvaluateBinding.inflate(inflater, container, false);
    }

    override fun setSubData() {
    }


    override fun setSubView(view: View) {
        super.setSubView(view)
        binding.moveNextTv.setOnClickListener {

        }
    }

    override fun onQuestionAnswered() {
    }
}
