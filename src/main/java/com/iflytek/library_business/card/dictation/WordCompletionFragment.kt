/*
 * Shows one word-completion question from a parcelable entity passed in the arguments, using a
 * view-binding layout. The entity fills the image, description, blank-filling widget, optional
 * page title and subtitle. The binding exists only between contentView and onDestroyView, and
 * getBlankWidget returns null outside that span. A callback set by the caller runs on each resume.
 */
package com.iflytek.library_business.card.dictation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.CommonWordCompletionItemEntity
import com.iflytek.library_business.databinding.BusFragmentWordCompletionQuestionBinding
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

class WordCompletionFragment : BaseQuestionFragment() {

    /**
     * Stays null when arguments or the item are missing, and initView then shows the error state.
     */
    private var currentData: CommonWordCompletionItemEntity? = null

    private var _binding: BusFragmentWordCompletionQuestionBinding? = null

    /**
     * Throws if read before contentView or after onDestroyView.
     */
    private val binding: BusFragmentWordCompletionQuestionBinding get() = _binding!!

    // Invoked on every onResume
    private var onViewCreated: () -> Unit = {}

    companion object {
        private const val ITEM = "item"
        /**
         * Stores the item under ITEM so that initParams can read it back, including after the
         * fragment is recreated.
         */
        fun newInstance(item: CommonWordCompletionItemEntity): WordCompletionFragment {
            val fragment = WordCompletionFragment()
            val bundle = Bundle()
            bundle.putParcelable(ITEM, item)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initParams() {
        arguments?.let {
            currentData = it.getParcelable(ITEM)
        }
    }

    override fun contentView(parent: ViewGroup): View {
        _binding = BusFragmentWordCompletionQuestionBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogFactory.i(TAG, "onResume===>$currentData")
        // Runs the action from onViewCreatedCallback, or the no-op default if none was set.
        onViewCreated()
    }

    override fun initView() {
        currentData?.let { currentData ->
            if (!currentData.picture.isBlank()) loadImageWithFile(
                requireContext(),
                File(currentData.picture),
                binding.busImg
            )
            // A blank picture, such as "" or "  ", hides the image and skips loading.
            binding.busImg.visibility =
                if (currentData.picture.isBlank()) View.GONE else View.VISIBLE
            binding.busImg.setOnClickListener {
                // Reads the field at click time and passes an empty string if it is null.
                binding.busImg.easyPop(requireContext(), this.currentData?.picture ?: "")
            }
            binding.busDescription.text = currentData.description.parseStrHtmlOrNormal()
            binding.fillingBlankFb.setContent(currentData.content)
            binding.busPageTitle.run {
                // Only null hides the title, so an empty title stays visible with no text.
                visibility = if (currentData.page_title == null) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                if (currentData.page_title != null) text = currentData.page_title
            }
            binding.busSubtitle.text = currentData.subtitle.parseStrHtmlOrNormal()
        } ?: let {
            showError()
        }
    }

    fun getBlankWidget(): FillingBlankWidgetV2? {
        // Checks the backing field so that a destroyed view yields null instead of throwing.
        if (_binding != null) {
            return binding.fillingBlankFb
        }
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun onViewCreatedCallback(action: () -> Unit) {
        // Replaces any earlier action, so only the latest one runs.
        onViewCreated = action
    }
}
