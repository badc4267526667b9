/*
 * Child page that inflates a shared container layout and, once its view exists, places the
 * subclass's widget inside it. onCreateSubViewBinding runs during onCreateView, and setSubView
 * runs just before widget is read, so widget may depend on both. collusionPlugins comes from the
 * parent QuestionSetsCentral.
 */
package com.iflytek.elst.component_questionsets.slip.produce.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.iflytek.elst.component_questionsets.databinding.QsFragmentQuestionContainerBinding
import com.iflytek.elst.component_questionsets.slip.produce.actuators.CollusionPlugins
import com.iflytek.library_base.fragment.BaseFragment

abstract class QuestionWidget : BaseFragment() {

    private var _binding: QsFragmentQuestionContainerBinding?=null

    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!


    /**
     * The cast throws ClassCastException unless the parent fragment is a QuestionSetsCentral.
     */
    protected val collusionPlugins:CollusionPlugins  by lazy {
        (parentFragment as QuestionSetsCentral<*>).collusionPlugins
    }


    abstract fun onCreateSubViewBinding(inflater: LayoutInflater, container: ViewGroup?)
    open fun setSubView() {
    }

    abstract val widget:View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        _binding = QsFragmentQuestionContainerBinding.inflate(inflater,container,false)
        binding.root.run {
            showContent(this)
        }
        onCreateSubViewBinding(inflater,container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addSubWidget()
    }

    private fun addSubWidget() {
        setSubView()
        binding.container.run {
            // Clearing first keeps the container holding exactly one widget.
            removeAllViews()
            addView(widget )
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}
