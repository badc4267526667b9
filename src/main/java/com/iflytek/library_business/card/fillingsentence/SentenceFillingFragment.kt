/*
 * Shows a self-understanding fill question. Only its position is passed in; the content itself
 * comes from a view model shared with the parent fragment. The observer set up in initView takes
 * the list entry at mFragmentIndex. If that entry's practiceContent is a
 * CommonSelfUnderstandingFillingItemEntity, handleData renders the topic, the question list and an
 * optional picture. The binding is nulled in onDestroyView, so handleData does nothing when no
 * view exists.
 */
package com.iflytek.library_business.card.fillingsentence

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.CommonSelfUnderstandingFillingItemEntity
import com.iflytek.library_business.card.adapter.SelfUnderstandingFillingQuestionAdapter
import com.iflytek.library_business.card.mixed.QuestionMixedInnerViewModel
import com.iflytek.library_business.databinding.BusFragmentSentenceFillingQuestionBinding
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 综合练习-自主理解表达 填空题
 * 接收 CommonSelfUnderstandingFillingItemEntity ，展示题干、问题列表及配图
 */
class SentenceFillingFragment : BaseQuestionFragment() {

    private var escapeBinding: BusFragmentSentenceFillingQuestionBinding? = null

    private var mFragmentIndex = 0
    private val decoration = SpaceVerticalDecoration(10f.dp2pxInt())
    /**
     * Scoped to the parent fragment, so sibling pages share one instance. requireParentFragment
     * throws if this fragment is not nested in another.
     */
    private val viewModel: QuestionMixedInnerViewModel by viewModels(ownerProducer = { requireParentFragment() })
    override fun contentView(parent: ViewGroup): View {
        return BusFragmentSentenceFillingQuestionBinding.inflate(layoutInflater, parent, false).also {
            escapeBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        escapeBinding = null
    }

    override fun initParams() {
        super.initParams()
        // Falls back to 0 when no arguments were set.
        mFragmentIndex = arguments?.getInt("fragment_index").orZero()
    }

    override fun initView() {
        super.initView()
        // The observer is bound to the view lifecycle, so it stops on view destruction and
        // re-renders on each new list.
        viewModel.questionMixedData.observe(viewLifecycleOwner) { list ->
            list.getOrNull(mFragmentIndex)
                ?.practiceContent
                ?.let {
                    // An out-of-range index or a different content type leaves the view as
                    // inflated.
                    if (it is CommonSelfUnderstandingFillingItemEntity) {
                        handleData(it)
                    }
                }
        }
    }

    private fun handleData(data: CommonSelfUnderstandingFillingItemEntity) {
        escapeBinding?.run {
            sufTopicTv.text = data.topic.parseStrHtmlOrNormal()
            sufQuestionRv.setHasFixedSize(true)
            sufQuestionRv.layoutManager = LinearLayoutManager(sufQuestionRv.context, LinearLayoutManager.VERTICAL, false)
            // handleData can run on every emission, and this check stops the 10dp spacing from
            // stacking.
            if (sufQuestionRv.itemDecorationCount == 0) {
                sufQuestionRv.addItemDecoration(decoration)
            }
            // A new adapter is created on each emission and replaces the previous list.
            sufQuestionRv.adapter = SelfUnderstandingFillingQuestionAdapter().also { it.setNewInstance(data.question) }

            // A blank picture URL hides the image view, but the load call still runs.
            ivContent.isVisible = data.screenPic.isNotBlank()
            loadImageWithUrl(ivContent.context, data.screenPic, ivContent)
        }
    }

    companion object {

        /**
         * fragmentIndex must match this question's position in the parent view model's
         * questionMixedData list.
         */
        fun newInstance(fragmentIndex: Int): SentenceFillingFragment {
            return SentenceFillingFragment().apply {
                arguments = Bundle().apply { putInt("fragment_index", fragmentIndex) }
            }
        }
    }

}
