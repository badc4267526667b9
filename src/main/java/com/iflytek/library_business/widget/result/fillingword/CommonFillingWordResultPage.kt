/*
 * Abstract result page for filling-word answers. initContentView inflates a score header straight
 * into the header container, then sets up the list. It registers the explanation button's click
 * here and opens a reused ExplanationDialog on tap. It sets the answer list last and passes the
 * root to showContent.
 */
package com.iflytek.library_business.widget.result.fillingword

import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonFillingWordResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.widget.SpaceVerticalDecoration

abstract class CommonFillingWordResultPage : CommonResultPage<CommonFillingWordResultEntity>() {

    private val mAdapter = CommonFillingWordAdapter()
    /**
     * One dialog instance is reused for every explanation click.
     */
    private var mExplanationDialog = ExplanationDialog()

    private val mBinding by lazy { BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater) }


    override fun initContentView(data: CommonFillingWordResultEntity) {
        super.initContentView(data)

        // attachToRoot is true, so the header goes straight into headerContainer with no separate
        // add step.
        val headerBinding = BusCommonResultHeader3Binding.inflate(layoutInflater, mBinding.headerContainer, true)
        headerBinding.apply {
            // The header is bound with the total score, a true flag, mShowDynamicPage and the
            // number of answers.
            bindView(data.totalScore, true, mShowDynamicPage, data.answerList.size)
        }

        mBinding.itemRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@CommonFillingWordResultPage, LinearLayoutManager.VERTICAL, false)

            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
        }
        // The adapter does not register its clickable ids itself, so this call is needed before
        // any explanation click can reach the listener.
        mAdapter.addChildClickViewIds(R.id.tvExplanation)

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvExplanation -> {
                    // The explanation is read from data.answerList by position, not from the
                    // adapter's data. A missing entry gives an empty string. Position 2 shows
                    // "No.3".
                    mExplanationDialog.showDialog("No.${position + 1}", "", false, data.answerList.getOrNull(position)?.explanation ?: "", supportFragmentManager)
                }
            }
        }
        // The adapter gets a mutable copy of the answer list, so later changes to the adapter do
        // not touch the entity's list.
        mAdapter.setNewInstance(data.answerList.toMutableList())

        showContent(mBinding.root)
    }
}
