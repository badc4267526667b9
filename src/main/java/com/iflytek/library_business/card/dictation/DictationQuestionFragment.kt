/*
 * Shows one dictation item: an optional picture that can be enlarged, a description parsed as HTML
 * or plain text, and a fill-in-blank widget. The item comes from the arguments set by newInstance.
 * A view model shared through the parent fragment emits loadTrigger, which clears every filled
 * blank. A host registers onViewCreatedCallback, which runs on every onResume. It reads the blank
 * widget through getBlankWidget, which yields null while no view exists.
 */
package com.iflytek.library_business.card.dictation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.databinding.BusFragmentDictationQuestionBinding
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

class DictationQuestionFragment : BaseQuestionFragment() {
    private var _binding: BusFragmentDictationQuestionBinding? = null
    /**
     * This throws if read before contentView or after onDestroyView, so getBlankWidget checks
     * _binding first.
     */
    private val binding get() = _binding!!

    private var currentData: CommonDictationItemEntity? = null

    /**
     * Scoped to the parent fragment, so all question pages under one parent share this instance
     * and its loadTrigger.
     */
    private val viewModel: DictationInnerViewModel by viewModels<DictationInnerViewModel>(ownerProducer = {
        requireParentFragment()
    })

    companion object {
        private const val ITEM = "item"
        fun newInstance(item: CommonDictationItemEntity): DictationQuestionFragment {
            val fragment = DictationQuestionFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                ITEM,
                item,
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initParams() {
        arguments?.let {
            // Stays null when arguments or the item are missing, and initView then calls
            // showError.
            currentData = it.getParcelable(ITEM)
        }
    }

    override fun contentView(parent: ViewGroup): View {
        _binding = BusFragmentDictationQuestionBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        LogFactory.i(TAG, "onResume===>$currentData")
        // This invokes the stored callback, not Fragment.onViewCreated, and does nothing until a
        // host registers one.
        onViewCreated()
    }

    override fun initView() {
        currentData?.let {
            if (it.picture.isNotBlank()) {
                // The picture string is used as a file path. A blank value means there is no
                // picture, and the image view is hidden.
                loadImageWithFile(requireContext(), File(it.picture), binding.busLFPicIv)
            }
            // 是否有图片
            binding.busLFPicIv.isVisible = it.picture.isNotBlank()
            // 点击放大图片
            binding.busLFPicIv.onClick { _ ->
                binding.busLFPicIv.easyPop(requireContext(), it.picture)
            }
            // 设置题干
            binding.busLFDescription.text = it.description.parseStrHtmlOrNormal()
            binding.fillingBlankFb.setContent(it.content)
        } ?: showError()
    }

    override fun initViewModel() {
        // Observed with viewLifecycleOwner, so the observer ends with the view and never touches a
        // released binding.
        viewModel.loadTrigger.observe(viewLifecycleOwner) {
            binding.fillingBlankFb.clearAllFilledContent()
        }
    }

    /**
     * 每次 onResume 时执行的回调
     */
    private var onViewCreated: () -> Unit = {}
    fun onViewCreatedCallback(action: () -> Unit) {
        onViewCreated = action
    }

    fun getBlankWidget() = if (_binding != null) {
        binding.fillingBlankFb
    } else null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the view hierarchy is not held after the view is destroyed, since the pager
        // may keep the fragment instance.
        _binding = null
    }
}
