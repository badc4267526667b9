/*
 * Base result page for cloze results that inflates one epoxy page layout and adds a score header
 * to its header container. It builds the list from the current data wrapper through
 * CommonClozeTestResultItemView and shows an optional tip image. Models read mDataWrapper each
 * time the controller builds, not when this method runs.
 */
package com.iflytek.library_business.widget.result.cloze_test

import android.view.View

import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonClozeResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.crashlytics.CrashlyticsHelper

abstract class CommonClozeTestResultPage : CommonResultPage<CommonClozeResultEntity>() {

    /**
     * Inflated on first use and shared by the header, the list and the tip image.
     */
    private val mBinding by lazy {
        BusActivityCommonMostResultPageEpoxyBinding.inflate(layoutInflater)
    }

    override fun initContentView(data: CommonClozeResultEntity) {
        super.initContentView(data)
        // The header receives the total question count across all entries as its fourth argument,
        // e.g. entries with 3 and 2 questions give 5.
        data.entity.sumOf { it.questions.size }.let {
            BusCommonResultHeader3Binding.inflate(layoutInflater, mBinding.headerContainer, true).let { layout ->
                layout.bindView(
                    data.totalScore,
                    false,
                    mShowDynamicPage,
                    it,
                )
            }
        }
        mBinding.itemRv.run {
            isNestedScrollingEnabled = false
            // Every model build creates a new item view from the current wrapper and adds its
            // models to this controller.
            withModels {
                val item = mDataWrapper
                if (item != null) {
                    CommonClozeTestResultItemView(
                        activity = this@CommonClozeTestResultPage,
                        mResultData = item,
                        epoxyController = this
                    ).showView()
                    // The tip image is only made visible for non-blank content. A missing or blank
                    // tip leaves its visibility unchanged.
                    item.result_tip?.let { tip ->
                        if (tip.content.isBlank().not()) {
                            mBinding.ivTips.visibility = View.VISIBLE
                            mBinding.ivTips.setFilePath(tip.content)
                        }
                    }
                } else {
                    // A missing wrapper adds no models and is recorded with the simple class name
                    // of this, which inside withModels is the EpoxyController.
                    CrashlyticsHelper.recordDataErrorException(
                        "class:" + this::class.java.simpleName,
                        "DataWrapper null"
                    )
                }
            }
        }
        // The root is handed to the base page as content only after the header and the list are
        // set up.
        showContent(mBinding.root)
    }
}
