/*
 * Abstract result page that fills its own Epoxy layout. In initContentView it inflates a score
 * header showing the total score and question count. It then registers a withModels block that
 * rebuilds the item list from mDataWrapper on each build, and finally shows the binding's root.
 * The item models themselves come from CommonGrammarSelectResultItemView.
 */
package com.iflytek.library_business.widget.result.grammar

import android.view.View
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonGrammarResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.crashlytics.CrashlyticsHelper

/**
 * 主客观通用学情报告--语法选词
 *
 */
abstract class CommonGrammarSelectResultPage :
    CommonResultPage<CommonGrammarResultEntity>() {

    /**
     * Inflated lazily, on its first use in initContentView.
     */
    private val mBinding: BusActivityCommonMostResultPageEpoxyBinding by lazy {
        BusActivityCommonMostResultPageEpoxyBinding.inflate(
            layoutInflater
        )
    }

    override fun initContentView(data: CommonGrammarResultEntity) {
        super.initContentView(data)
        //显示评分
        val size = data.entity.size
        // attachToParent is true, so the header is added straight into headerContainer.
        BusCommonResultHeader3Binding.inflate(
            layoutInflater,
            this@CommonGrammarSelectResultPage.mBinding.headerContainer,
            true
        ).apply {
            // The last argument is the number of questions, e.g. 10 entities give 10.
            bindView(
                data.totalScore,
                false,
                mShowDynamicPage,
                size
            )
        }

        mBinding.itemRv.apply {
            // Nested scrolling is turned off for the item list.
            isNestedScrollingEnabled = false
            // Runs on every model build and reads mDataWrapper, not the data argument, so each
            // rebuild uses whatever mDataWrapper holds then.
            withModels {
                val dataWrapper = mDataWrapper
                if (dataWrapper != null) {
                    CommonGrammarSelectResultItemView(
                        this@CommonGrammarSelectResultPage,
                        dataWrapper, this@withModels
                    )
                        .showView()
                    // The tip image is shown only for non-blank content. This runs inside each
                    // build and never hides the image again.
                    dataWrapper.result_tip?.apply {
                        if (this.content.isNotBlank()) {
                            val tipContent = this.content
                            mBinding.ivTips.apply {
                                visibility = View.VISIBLE
                                setFilePath(tipContent)
                            }
                        }
                    }
                } else {
                    // With no data, no models are built and a data error is recorded with the
                    // controller's class name.
                    CrashlyticsHelper.recordDataErrorException(
                        "class:${this@withModels.javaClass.simpleName}",
                        "DataWrapper null"
                    )
                }

            }
        }

        showContent(mBinding.root)
    }

}
