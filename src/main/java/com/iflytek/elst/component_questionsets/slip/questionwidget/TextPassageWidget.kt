/*
 * QuestionWidget that shows a text-passage layout. Instances come from newInstance, which stores
 * the given Bundle as arguments. The binding lives from onCreateSubViewBinding until
 * onDestroyView, and widget exposes its ConstraintLayout root only in that span.
 */
package com.iflytek.elst.component_questionsets.slip.questionwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.iflytek.elst.component_questionsets.databinding.QsLayoutTextPassageBinding
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionWidget

/**
 * 文字原文组件
 */
class TextPassageWidget : QuestionWidget() {
    override fun setSubView() {
        collusionPlugins.questionSet.questionEntities

    }

    private var _subBinding: QsLayoutTextPassageBinding? = null
    /**
     * Throws NullPointerException if read before onCreateSubViewBinding or after onDestroyView.
     */
    private val subBinding get() = _subBinding!!


    companion object {
        /**
         * The default is an empty Bundle, so a caller without arguments still sets a non-null one.
         */
        fun newInstance(args: Bundle = bundleOf()) =
            TextPassageWidget().also { it.arguments = args }
    }

    override fun onCreateSubViewBinding(inflater: LayoutInflater, container: ViewGroup?) {
        _subBinding =
            QsLayoutTextPassageBinding.inflate(inflater, container, false)
    }

    override val widget: ConstraintLayout get() = subBinding.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the base teardown, so the binding does not outlive the view.
        _subBinding = null
    }
}
