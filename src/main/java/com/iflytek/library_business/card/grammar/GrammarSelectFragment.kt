/*
 * Shows one single-choice grammar question inside a parent fragment, reading it from a view model
 * that the parent owns and shares. The fragment index taken from the arguments picks the item of
 * the shared list to render, so it must be set before initView reads the list. A chosen answer is
 * written back by copying that list item with a new answerResult string. An answer already stored
 * there is highlighted again when the view is built.
 */
package com.iflytek.library_business.card.grammar

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.mixed.QuestionMixedInnerViewModel
import com.iflytek.library_business.databinding.BusFragmentGrammarSelectQuestionBinding
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

/**
 * A simple [Fragment] subclass.
 * Use the [GrammarSelectFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GrammarSelectFragment : BaseQuestionFragment() {
    /**
     * Scoped to the parent fragment, so sibling question fragments of the same parent get one
     * instance and one list.
     */
    private val viewModel: QuestionMixedInnerViewModel by viewModels(
        ownerProducer = { requireParentFragment() })
    private var mFragmentIndex = 0
    private var mCurrentEntity: CommonGrammarSelectEntity? = null
    private val mSelectMode = 4
    private var mShowTranslation = false
    private var binding: BusFragmentGrammarSelectQuestionBinding? = null
    override fun contentView(parent: ViewGroup): View {
        binding =
            BusFragmentGrammarSelectQuestionBinding.inflate(layoutInflater, parent, false)
        return binding!!.root
    }

    override fun initParams() {
        super.initParams()
        // A missing argument becomes 0 through orZero, so the first item is shown.
        mFragmentIndex = arguments?.getInt("fragment_index").orZero()

    }

    override fun initView() {
        super.initView()
        // If the list is null, the index is out of range or the item is not a
        // CommonGrammarSelectEntity, the entity stays null and nothing is bound.
        mCurrentEntity =
            viewModel.questionMixedData.value?.getOrNull(mFragmentIndex)?.practiceContent as? CommonGrammarSelectEntity
        mCurrentEntity?.let {
            handleData(it)
        }
    }

    private fun handleData(curData: CommonGrammarSelectEntity) {


        binding?.apply {
            busPageTitle.isVisible = curData.page_title.isNullOrBlank().not()
            busPageTitle.text = curData.page_title

            itemDescriptionTv.isVisible = curData.questionDescription.isNullOrBlank().not()
            itemDescriptionTv.text = curData.questionDescription
            itemGcbTranslateTv.isVisible = mShowTranslation && curData.screenJp.isNotBlank()
            itemGcbTranslateTv.text = curData.screenJp.parseStrHtmlOrNormal()
            itemPicIv.isVisible = curData.itemPic.isNotBlank()
            // The guard keeps a File from being built from a blank path.
            if (curData.itemPic.isNotBlank()) {
                loadImageWithFile(requireContext(), File(curData.itemPic), itemPicIv)
            }
            itemGcbContentTv.isVisible = curData.screenText.isNotBlank()
            itemGcbContentTv.text =
                curData.screenText.showMultiBlankWithSpan(
                    requireContext()
                )

            busSelectSIV.setSelectItemData(curData.answers.map {
                CommonSingleSelectEntity(
                    content = it.content, isRightAns = it.correct, index = it.index
                )
            }.toMutableList())
            busSelectSIV.setSelectMode(mSelectMode)
            busSelectSIV.setAnswerListener {
                // Copies the entity captured in initView, so each write replaces only answerResult
                // on that snapshot; if the list item is gone, return@let skips the update.
                mCurrentEntity?.let { cur ->
                    viewModel.updateQuestionMixedDataItem(
                        mFragmentIndex,
                        viewModel.questionMixedData.value?.getOrNull(mFragmentIndex)
                            ?.copy(practiceContent = cur.copy(answerResult = it.index.toString()))
                            ?: return@let
                    )
                }
            }
            // Matches the parsed answerResult against each answer's index field, not its position:
            // with "2" and answers indexed 1, 2, 3, position 1 is highlighted. Empty or
            // non-numeric text gives null, hence -1, and nothing is preselected.
            val index =
                curData.answers.indexOfFirst { it.index == curData.answerResult.toIntOrNull() }
            if (index != -1) {
                busSelectSIV.showSelectingView(index)
            }
        }
    }

    companion object {
        /**
         * Stores the index under the same key that initParams reads.
         */
        @JvmStatic
        fun newInstance(fragmentIndex: Int) =
            GrammarSelectFragment().apply {
                arguments = Bundle().apply {
                    putInt("fragment_index", fragmentIndex)
                }
            }
    }
}
