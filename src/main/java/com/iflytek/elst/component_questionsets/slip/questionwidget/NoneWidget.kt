/*
 * Singleton QuestionWidget that shows the question-error layout. Its binding is created in
 * onCreateSubViewBinding and cleared in onDestroyView, so widget can only be read between those
 * two calls.
 */
package com.iflytek.elst.component_questionsets.slip.questionwidget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.iflytek.elst.component_questionsets.databinding.QsFragmentQuestionErrorBinding
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionWidget

object NoneWidget : QuestionWidget() {
    override fun setSubView() {
    }

    private var _subBinding: QsFragmentQuestionErrorBinding? = null
    /**
     * Throws NullPointerException if read before the binding is created or after it is cleared.
     */
    private val subBinding get() = _subBinding!!


    override fun onCreateSubViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        _subBinding =
            QsFragmentQuestionErrorBinding.inflate(inflater, container, false)
    }

    override val widget: View get() = subBinding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the base teardown, so the shared singleton keeps no view between view
        // lifecycles.
        _subBinding = null
    }
}
