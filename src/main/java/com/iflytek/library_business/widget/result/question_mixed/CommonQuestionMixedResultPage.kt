/*
 * Abstract result page for mixed question types, built when initContentView receives the result
 * wrapper. After the base setup, it inflates a score header into the header container. It then
 * fills the part summary list and the per-question list, and shows the binding root last.
 */
package com.iflytek.library_business.widget.result.question_mixed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.databinding.BusActivityCommonQuestionMixedResultPageBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.entity.CommonQuestionMixedResultWrapper
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 混合题型结果页
 */
abstract class CommonQuestionMixedResultPage : CommonResultPage<CommonQuestionMixedResultWrapper>() {

    private val mBinding by lazy { BusActivityCommonQuestionMixedResultPageBinding.inflate(layoutInflater) }

    private val mPartAdapter by lazy { CommonQuestionPartAdapter() }

    private val mQuestionAdapter by lazy { CommonQuestionMixedQuestionAdapter() }

    override fun initContentView(data: CommonQuestionMixedResultWrapper) {
        super.initContentView(data)

        BusCommonResultHeader3Binding.inflate(layoutInflater, mBinding.headerContainer, true).also {
            it.bindView(data.totalScore, false, mShowDynamicPage, data.answerCount)
        }

        mBinding.partInfoRv.apply {
            // The part list is hidden when there are no parts, so an empty list leaves no gap.
            visibility = if (data.partInfoList.isEmpty()) View.GONE else View.VISIBLE
            adapter = mPartAdapter
            layoutManager = LinearLayoutManager(context)
            mPartAdapter.setNewInstance(data.partInfoList.toMutableList())
        }

        mBinding.itemRv.apply {
            adapter = mQuestionAdapter
            // Each call to initContentView adds one more 10dp spacing decoration to the question
            // list.
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
            layoutManager = LinearLayoutManager(context)
            mQuestionAdapter.setNewInstance(data.resultItemList.toMutableList())
        }

        // Runs after both lists have their data, so the content appears already filled.
        showContent(mBinding.root)
    }
}
