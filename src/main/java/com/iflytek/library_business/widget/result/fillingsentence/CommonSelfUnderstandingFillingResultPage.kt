/*
 * Abstract result page that lists self-understanding filling entries under a score header.
 * initContentView sets up the list, then its click handling, then the data, then the header. Last,
 * it passes the inflated root to showContent from CommonResultPage. Subclasses provide the rest of
 * what CommonResultPage needs.
 */
package com.iflytek.library_business.widget.result.fillingsentence

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader4Binding
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.bindScore
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.widget.result.CommonSelfUnderstandingFillingResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.isFastClick
import com.iflytek.library_common.widget.SpaceVerticalDecoration

abstract class CommonSelfUnderstandingFillingResultPage : CommonResultPage<CommonSelfUnderstandingFillingResultEntity>() {


    /**
     * The adapter registers its clickable child ids in its own init, so only the listener is set
     * here.
     */
    private val mAdapter = CommonSelfUnderstandingFillingAdapter()

    /**
     * The binding is inflated lazily on first use inside initContentView, which is after
     * layoutInflater is available.
     */
    private val mBinding by lazy { BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater) }

    /**
     * One dialog instance is reused for every explanation click.
     */
    private val mExplanationDialog by lazy { ExplanationDialog() }


    override fun initContentView(data: CommonSelfUnderstandingFillingResultEntity) {
        super.initContentView(data)

        mBinding.itemRv.apply {
            adapter = mAdapter

            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (isFastClick()) {
                return@setOnItemChildClickListener
            }
            // A position outside the current data gives null, and the click is then ignored.
            val item = mAdapter.data.getOrNull(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.ivContent -> {
                    (view as? ImageView ?: return@setOnItemChildClickListener).easyPop(this, item.screenPic)
                }
                R.id.tvExplanation -> {
                    // The title comes from the adapter position, so position 0 shows "No.1". This
                    // may differ from the item.index shown on the row itself.
                    mExplanationDialog.showDialog("No.${position + 1}", "", false, item.explanation, supportFragmentManager)
                }
            }
        }
        // The data is set after the listener, so clicks on the first bound rows are already
        // handled.
        mAdapter.setNewInstance(data.entities.toMutableList())

        // The header is inflated with its parent only for layout params, and is not attached.
        // setHeaderView then adds it to headerContainer.
        val headerBinding = BusCommonResultHeader4Binding.inflate(layoutInflater, mBinding.root, false)
        headerBinding.bindScore(data.totalScore)
        setHeaderView(headerBinding.root)
        // The whole binding root becomes the page content through the base class.
        showContent(mBinding.root)


    }

    private fun setHeaderView(view: View) {
        mBinding.headerContainer.addView(view)
    }


}
