/*
 * Shows one fill-in-sentence sub-question whose data comes from the fragment arguments. initParams
 * reads the item, contentView inflates the binding, and initView fills the page title, topic,
 * number and question text. If no item was passed, initView shows an error instead. While the view
 * exists, the host can reach the input field and container, and both getters return null once the
 * view is destroyed. A callback registered through onViewCreatedCallback runs on every resume.
 */
package com.iflytek.library_business.card.fillingsentence

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.CommonFillingSentenceItemEntity
import com.iflytek.library_business.databinding.BusFragmentFillingSentenceQuestionBinding
import com.iflytek.library_business.utils.InputFilterUtils
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * 自主理解表达-填空造句 子题
 */
class FillingSentenceFragment : BaseQuestionFragment() {

    private var _binding: BusFragmentFillingSentenceQuestionBinding? = null
    /**
     * Throws IllegalStateException if used before contentView or after onDestroyView, so the
     * public getters check _binding themselves.
     */
    private val binding get() = checkNotNull(_binding)

    private var currentData: CommonFillingSentenceItemEntity? = null

    /**
     * A no-op default keeps onResume working when the host never registers a callback.
     */
    private var onViewCreated: () -> Unit = {}

    override fun initParams() {
        arguments?.let {
            currentData = it.getParcelable(ITEM)
        }
    }

    //<editor-fold desc="UI">
    override fun contentView(parent: ViewGroup): View {
        _binding = BusFragmentFillingSentenceQuestionBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun initView() {
        // Assigning the array replaces any filters set by the layout.
        binding.busFSInputRoot.filters = arrayOf(InputFilterUtils.emojiFilter())
        // 过滤输入中的换行
        with(InputFilterUtils) { binding.busFSInputRoot.filterLineBreak() }
        // If the argument was missing, the whole block is skipped and showError runs.
        currentData?.run {
            binding.busPageTitle.isVisible = page_title != null
            page_title?.let { binding.busPageTitle.text = page_title }
            binding.busFSTopicTv.text = topic.parseStrHtmlOrNormal()
            // index is zero-based, so index 0 displays "No.1".
            binding.busFSTitleText.text = "No.${index + 1}"
            binding.busFSQuestionText.text = question.parseStrHtmlOrNormal()
        } ?: kotlin.run { showError() }

    }

    override fun onResume() {
        super.onResume()
        // 页面初始化完成回调
        onViewCreated.invoke()
    }

    /**
     * Returns null instead of throwing after onDestroyView.
     */
    fun getInputWidget() = let { if (_binding != null) binding.busFSInputRoot else null }
    fun getContainer(): View? = let { if (_binding != null) binding.containerRoot else null }
    //</editor-fold>

    //<editor-fold desc="Override">
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    //</editor-fold>

    //<editor-fold desc="Business">
    fun onViewCreatedCallback(action: () -> Unit) {
        onViewCreated = action
    }
    //</editor-fold>

    //<editor-fold desc="Companion">
    companion object {
        private const val ITEM = "item"

        fun newInstance(item: CommonFillingSentenceItemEntity) =
            FillingSentenceFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ITEM, item)
                }
            }
    }
    //</editor-fold>
}
