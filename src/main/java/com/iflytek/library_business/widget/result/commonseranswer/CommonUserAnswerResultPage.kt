/*
 * Result page that lists each user answer under a score header. initView, after the base setup,
 * attaches the adapter to a vertical RecyclerView with 10dp spacing and opens the explanation
 * dialog when a row's explanation view is tapped. initContentView first runs the base logic, then
 * inflates the header into headerContainer, fills the adapter with the answer list and passes its
 * root to showContent, which nests it in the parent container. Subclasses still supply
 * rightJumpAction.
 */
package com.iflytek.library_business.widget.result.commonseranswer

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonUserAnswerResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.widget.SpaceVerticalDecoration

abstract class CommonUserAnswerResultPage : CommonResultPage<CommonUserAnswerResultEntity>() {
    private val mBinding by lazy {
        BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater)
    }

    /**
     * One dialog instance is reused for every explanation tap.
     */
    private var mExplanationDialog = ExplanationDialog()

    override fun initView() {
        super.initView()
        mBinding.itemRv.adapter = mAdapter
        mBinding.itemRv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.itemRv.addItemDecoration(SpaceVerticalDecoration(10f.dp2pxInt()))
        mAdapter.addChildClickViewIds(R.id.tvExplanation)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Title uses the same one-based numbering as the row. getOrNull falls back to an
                // empty explanation when the position is out of range.
                R.id.tvExplanation -> mExplanationDialog.showDialog(
                        "No.${position + 1}",
                        "",
                        false,
                        mAdapter.data.getOrNull(position)?.explanation ?: "",
                        supportFragmentManager
                )
            }
        }
    }

    override fun initContentView(data: CommonUserAnswerResultEntity) {
        super.initContentView(data)
        // Inflated with attachToRoot false; setHeaderView then adds it to headerContainer.
        val header = BusCommonResultHeader3Binding.inflate(layoutInflater, mBinding.root, false)
        setHeaderView(header.root)
        // answerCount is the list size, so five answers give 5. The gif follows mShowDynamicPage,
        // which the super call has already acted on.
        header.bindView(
                score = data.totalScore, percentScore = true, showGif = mShowDynamicPage,
                answerCount = data.answerList.size
        )
        mAdapter.setNewInstance(data.answerList)
        // The whole page layout goes to showContent, which places it in the parent container.
        showContent(mBinding.root)
    }

    private val mAdapter = CommonUserAnswerAdapter()

    private fun setHeaderView(view: View) {
        mBinding.headerContainer.addView(view)
    }
}
