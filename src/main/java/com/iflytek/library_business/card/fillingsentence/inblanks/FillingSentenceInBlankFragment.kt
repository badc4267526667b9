/*
 * Shows one fill-in-the-sentence question. The item passed to newInstance is read back in
 * initParams, the binding is inflated in contentView, and initView fills the description, index,
 * title and a one-word blank widget. The binding exists only between contentView and
 * onDestroyView, so getBlankWidget returns null outside that span.
 */
package com.iflytek.library_business.card.fillingsentence.inblanks

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.CommonFSInBlankItemEntity
import com.iflytek.library_business.databinding.BusFragmentFillingSentenceInBlankBinding
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class FillingSentenceInBlankFragment : BaseQuestionFragment() {

    private var _binding: BusFragmentFillingSentenceInBlankBinding? = null
    /**
     * Throws if read before contentView or after onDestroyView; use _binding where that can
     * happen.
     */
    private val binding get() = _binding!!

    private var currentData: CommonFSInBlankItemEntity? = null
    /**
     * Starts as a no-op, so onResume does nothing extra until onViewCreatedCallback sets an
     * action.
     */
    private var onViewCreated: () -> Unit = {}

    companion object {

        private const val ITEM = "item"

        fun newInstance(item: CommonFSInBlankItemEntity) = FillingSentenceInBlankFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ITEM, item)
            }
        }
    }

    override fun initParams() {
        arguments?.let {
            currentData = it.getParcelable(ITEM)
        }
    }

    override fun contentView(parent: ViewGroup): View {
        _binding = BusFragmentFillingSentenceInBlankBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so the action must tolerate repeats.
        onViewCreated()
    }

    override fun initView() {
        // Without item arguments, currentData stays null: the error is shown and no views are
        // filled.
        val currentData = currentData ?: run {
            showError()
            return
        }
        with(binding) {
            busLFDescription.text = currentData.questionDesc.parseStrHtmlOrNormal()
            // questionIndex is zero-based, so index 0 shows "No.1".
            busIndexTv.text = "No.${currentData.questionIndex + 1}"
            busQuestionTv.text = currentData.questionTitle
            fillingBlankFb.setOneWordMode()
            fillingBlankFb.setContent(currentData.content)
        }
    }

    /** Returns null once the view has been destroyed. */
    fun getBlankWidget(): FillingBlankWidgetV2? = _binding?.fillingBlankFb

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view tree so the fragment does not keep it after the view is destroyed.
        _binding = null
    }

    fun onViewCreatedCallback(action: () -> Unit) {
        onViewCreated = action
    }
}
