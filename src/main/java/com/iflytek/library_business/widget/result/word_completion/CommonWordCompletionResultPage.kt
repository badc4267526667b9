/*
 * Base result page for word completion. Its initContentView inflates the score header into
 * headerContainer and sets up the list with CommonWordCompletionAdapter fed from answerList.
 * Tapping a row's explanation view opens a shared ExplanationDialog with that row's text. The
 * lazily created binding is first touched during initContentView, and its root is handed to
 * showContent at the end.
 */
package com.iflytek.library_business.widget.result.word_completion

import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonWordCompletionResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.widget.SpaceVerticalDecoration

abstract class CommonWordCompletionResultPage : CommonResultPage<CommonWordCompletionResultEntity>() {

    private val mBinding: BusActivityCommonMostResultPageNobgBinding by lazy {
        BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater)
    }

    private val mAdapter = CommonWordCompletionAdapter()

    /**
     * A single dialog instance is reused for every explanation tap.
     */
    private val mExplanationDialog = ExplanationDialog()

    override fun initContentView(data: CommonWordCompletionResultEntity) {
        super.initContentView(data)
        // Passing true attaches the header into headerContainer; the score is shown as a
        // percentage, and the answer count is the list size.
        BusCommonResultHeader3Binding.inflate(
            layoutInflater,
            mBinding.headerContainer,
            true
        ).bindView(data.totalScore, percentScore = true, showGif = mShowDynamicPage, answerCount = data.answerList.size)

        with(mBinding.itemRv) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@CommonWordCompletionResultPage)
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f), false))
        }
        mAdapter.setNewInstance(data.answerList)
        // Position indexes answerList directly because the adapter holds that same list, and the
        // title counts from one, so position 0 shows "No.1".
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tvExplanation) {
                //解析
                mExplanationDialog.showDialog("No." + (position + 1),"",true,data.answerList[position].explanation,supportFragmentManager)
            }
        }

        showContent(mBinding.root)
    }


}
