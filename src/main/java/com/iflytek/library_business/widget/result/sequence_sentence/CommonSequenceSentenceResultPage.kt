/*
 * Builds the sequence-sentence result screen. The header gets the total score and the entity count
 * as the number of answers. The Epoxy list then gets one result holder per entity, showing the
 * sentence, its translation, the user's answer and the correct answer. The binding is inflated
 * lazily and handed to showContent last.
 */
package com.iflytek.library_business.widget.result.sequence_sentence

import com.iflytek.library_business.card.sequence_sentence.CommonSequenceSentenceEntityWrapper
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonSequenceSentenceResultEntity
import com.iflytek.library_business.widget.result.chip.CommonSequenceSentenceResultEpoxyHolder_
import com.iflytek.library_business.widget.result.common.CommonResultPage

/**
 * 顺句成章结果页
 */
abstract class CommonSequenceSentenceResultPage :
    CommonResultPage<CommonSequenceSentenceResultEntity>() {
    private val mBinding: BusActivityCommonMostResultPageEpoxyBinding by lazy {
        BusActivityCommonMostResultPageEpoxyBinding.inflate(layoutInflater)
    }

    protected fun setResultData(data: CommonSequenceSentenceEntityWrapper) {

    }

    override fun initContentView(data: CommonSequenceSentenceResultEntity) {
        super.initContentView(data)
        // One entity counts as one answer here, so five entities show an answer count of 5.
        val size = data.entity.size
        BusCommonResultHeader3Binding.inflate(
            layoutInflater,
            mBinding.headerContainer,
            true
        ).apply {
            bindView(
                score = data.totalScore,
                false,
                showGif = mShowDynamicPage,
                answerCount = size
            )
        }
        mBinding.itemRv.withModels {
            // Models are added in list order, so the display order follows data.entity.
            data.entity.forEachIndexed { index, entity ->
                CommonSequenceSentenceResultEpoxyHolder_()
                    .id("result$index")
                    .mQuestionIndex(entity.index.toString())
                    .mContentTranslate(entity.infoJp)
                    .correct(entity.totalScore > 0)
                    .mUserAnswerText(entity.answerResult)
                    .mCorrectText(entity.answer)
                    .mContent(entity.info)
                    .addTo(this)
            }
        }

        showContent(mBinding.root)
    }

}
