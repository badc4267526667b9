/*
 * Builds the reading comprehension result screen. After the base setup, it puts a score header
 * into the header container, hands the Epoxy list's model building to
 * CommonReadingComprehensionResultItemView, and shows a tip image when the wrapper carries one.
 * The root view goes to showContent only after all of this.
 */
package com.iflytek.library_business.widget.result.reading_comprehension

import android.view.View
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonReadingComprehensionResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage

/**
 * 阅读理解结果页
 */
abstract class CommonReadingComprehensionResultPage :
    CommonResultPage<CommonReadingComprehensionResultEntity>() {
    /**
     * Inflated lazily, on first access, so every use of mBinding shares one view tree.
     */
    private val mBinding: BusActivityCommonMostResultPageEpoxyBinding by lazy {
        BusActivityCommonMostResultPageEpoxyBinding.inflate(layoutInflater)
    }

    override fun initContentView(data: CommonReadingComprehensionResultEntity) {
        super.initContentView(data)
        // Counts questions across all entities, not entities: two entities with 3 and 2 questions
        // give 5.
        val questionSize = data.entity.flatMap { it.questions }.size
        BusCommonResultHeader3Binding.inflate(
            layoutInflater,
            mBinding.headerContainer,
            true
        ).apply {
            bindView(
                score = data.totalScore,
                false,
                showGif = mShowDynamicPage,
                answerCount = questionSize
            )
        }

        mBinding.itemRv.apply {
            isNestedScrollingEnabled = false
            setItemSpacingDp(5)
            // The controller runs this block whenever it builds models, so the item view gets the
            // page, the data and the controller it adds its models to.
            withModels {
                CommonReadingComprehensionResultItemView(
                    this@CommonReadingComprehensionResultPage,
                    data,
                    this
                ).showView()
            }
        }
        // Only a non-null result_tip makes the tip image visible, and its content is the file path
        // to load.
        mDataWrapper?.result_tip?.let {
            mBinding.ivTips.run {
                visibility = View.VISIBLE
                setFilePath(it.content)
            }
        }

        showContent(mBinding.root)
    }

}
