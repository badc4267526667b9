/*
 * Shows one reading-comprehension question inside a mixed-question page by reading its entry from
 * a view model owned by the parent fragment. newInstance stores the page index in the arguments,
 * initParams reads it back, and initView observes the shared list and renders only the entry at
 * that index. That entry is rendered only when its practiceContent is a
 * CommonReadingComprehensionCardEntity. When showJapanese is true, each Japanese field is used
 * unless it is blank, in which case the default field is shown instead.
 */
package com.iflytek.library_business.card.reading_comprehension

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.iflytek.library_business.base.BaseQuestionFragment
import com.iflytek.library_business.card.mixed.QuestionMixedInnerViewModel
import com.iflytek.library_business.databinding.BusFragmentReadingComprehensionQuestionBinding
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class ReadingComprehensionFragment : BaseQuestionFragment() {

    // Shared with the parent fragment so all mixed-question pages see the same data
    private val viewModel by viewModels<QuestionMixedInnerViewModel>({
        requireParentFragment()
    })

    private var mFragmentIndex: Int = 0
    private var binding: BusFragmentReadingComprehensionQuestionBinding? = null

    /**
     * Keeps the binding so handleData can reach the views; it must run before initView's observer
     * delivers data.
     */
    override fun contentView(parent: ViewGroup): View {
        return BusFragmentReadingComprehensionQuestionBinding.inflate(layoutInflater, parent, false)
            .also { binding = it }.root
    }

    override fun initParams() {
        super.initParams()
        // The key must match the one written in newInstance, or every page would render entry 0.
        mFragmentIndex = arguments?.getInt("fragment_index").orZero()
    }

    override fun initView() {
        super.initView()
        viewModel.questionMixedData.observe(viewLifecycleOwner) {
            // getOrNull makes an out-of-range index harmless: with index 3 and a two-item list the
            // result is null and nothing is rendered.
            val item = it.getOrNull(mFragmentIndex)
            if (item?.practiceContent is CommonReadingComprehensionCardEntity) {
                handleData(item.practiceContent as CommonReadingComprehensionCardEntity)
            }
        }
    }

    private fun handleData(item: CommonReadingComprehensionCardEntity) {
        // Returns early when no view has been inflated, so late data is dropped instead of
        // throwing.
        val binding = this.binding ?: return
        binding.tvDescription.run {
            text = item.questionDescription
            visibility = if (item.questionDescription.isBlank()) View.GONE else View.VISIBLE
        }
        binding.tvTitle.run {
            // The comparison with true treats a null showJapanese like false.
            val screenTitle = if (item.showJapanese == true) {
                item.screenTitleJp.takeUnless { it.isNullOrBlank() } ?: item.screenTitle
            } else {
                item.screenTitle
            }
            // Visibility is judged on the chosen string, so a blank Japanese title that falls back
            // to a filled default title stays visible.
            visibility = if (screenTitle.isNullOrBlank()) View.GONE else View.VISIBLE
            text = screenTitle?.parseStrHtmlOrNormal()

        }
        binding.tvContent.run {
            val screenText = if (item.showJapanese == true) {
                item.screenTextJp.ifBlank { item.screenText }
            } else {
                item.screenText
            }
            visibility = if (screenText.isNullOrBlank()) View.GONE else View.VISIBLE
            // Goes through showMultiBlankWithSpan rather than plain text so that fill-in blanks in
            // the passage are styled.
            text = screenText.showMultiBlankWithSpan(context)
        }
        binding.ivContent.run {
            val screenPic = if (item.showJapanese == true) {
                item.screenPicJp.ifBlank { item.screenPic }
            } else {
                item.screenPic
            }
            visibility = if (screenPic.isNullOrBlank()) View.GONE else View.VISIBLE
            loadImageWithUrl(context,screenPic ,this )
        }
    }

    companion object {
        fun newInstance(fragmentIndex: Int): ReadingComprehensionFragment {
            val fragment = ReadingComprehensionFragment()
            fragment.arguments = Bundle().apply {
                putInt("fragment_index", fragmentIndex)
            }
            return fragment
        }
    }

}
