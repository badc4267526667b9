/*
 * Renders each cloze-test card as a title, a passage, and a nested vertical list of questions that
 * has its own CommonClozeTestQuestionAdapter. The Japanese title and passage are shown when
 * showJapanese is set and those fields are not blank. Question adapters are cached by the holder's
 * position. A later rebind, when the card's first question is flagged for refresh or answer
 * checking, reattaches that cached adapter instead of creating a fresh one. This keeps the
 * question list's state. checkAnswer swaps in the new card list and then tells the cached adapter
 * at the given index to check its answers, so that position must already have been bound.
 */
package com.iflytek.library_business.card.cloze_test

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.showBlankAndCountWithSpan
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class CommonClozeTestAdapter(
    private val description: String,
    private val checkAnswerNow: Boolean,
    private val isCanRepeat: Boolean
) :
    BaseQuickAdapter<CommonClozeTestCardEntity, BaseViewHolder>(R.layout.bus_adapter_cloze_test) {

    /**
     * Keyed by bindingAdapterPosition and filled only when convert creates a new question adapter.
     */
    private val mQuestionAdapterSparseArray = SparseArray<CommonClozeTestQuestionAdapter>()

    /**
     * A payload rebind only refreshes the title and passage language, and leaves the nested
     * question list as it is.
     */
    override fun convert(holder: BaseViewHolder, item: CommonClozeTestCardEntity, payloads: List<Any>) {
        notifyShowJapanese(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: CommonClozeTestCardEntity) {
        holder.setGone(R.id.tvTitle, item.screenTitle.isNullOrBlank())
        notifyShowJapanese(holder, item)
        holder.setText(R.id.tv_description, description)
        val rvClozeTest = holder.getView<RecyclerView>(R.id.rvClozeTest)
        // Only the first question's flags are checked, so an empty questions list throws here. If
        // nothing was cached for this position, the lookup yields null and the list is left with
        // no adapter.
        if (item.questions[0].isRefresh || item.questions[0].checkAnswer) {
            rvClozeTest.adapter = mQuestionAdapterSparseArray[holder.bindingAdapterPosition]
            rvClozeTest.layoutManager = LinearLayoutManager(rvClozeTest.context, LinearLayoutManager.VERTICAL, false)
            rvClozeTest.isNestedScrollingEnabled = false
        } else {
            val question = item.questions
            val adapter = CommonClozeTestQuestionAdapter(checkAnswerNow, isCanRepeat)
            rvClozeTest.adapter = adapter
            rvClozeTest.layoutManager = LinearLayoutManager(rvClozeTest.context, LinearLayoutManager.VERTICAL, false)
            rvClozeTest.isNestedScrollingEnabled = false
            mQuestionAdapterSparseArray.put(holder.bindingAdapterPosition, adapter)
            adapter.setNewInstance(question)
        }
    }

    private fun notifyShowJapanese(holder: BaseViewHolder, item: CommonClozeTestCardEntity) {
        val tvTitle = holder.getView<TextView>(R.id.tvTitle)
        val showTitle = if (item.showJapanese)
            // Uses the Japanese title if it is non-blank, otherwise screenTitle, otherwise an
            // empty string. For example, with showJapanese true, a blank screenTitleJp and a
            // screenTitle of "Part 1", "Part 1" is shown. A blank result hides the view.
            if (!item.screenTitleJp.isNullOrBlank()) item.screenTitleJp!!
            else item.screenTitle ?: ""
        else item.screenTitle ?: ""
        tvTitle.visibility = if (showTitle.isNotBlank()) View.VISIBLE else View.GONE
        tvTitle.text = showTitle.parseStrHtmlOrNormal()
        val tvContent = holder.getView<TextView>(R.id.tvContent)
        val showText = if (item.showJapanese)
            if (item.screenTextJp.isNotBlank()) item.screenTextJp
            else item.screenText
        else item.screenText
        tvContent.visibility = if (showText.isNotBlank()) View.VISIBLE else View.GONE
        tvContent.text = showText.showBlankAndCountWithSpan(tvContent.context)
    }

    /**
     * currentIndex must be a position that convert has cached. Otherwise the SparseArray lookup
     * returns null and calling checkAnswer on it throws.
     */
    fun checkAnswer(currentIndex: Int, list: MutableList<CommonClozeTestCardEntity>) {
        setNewInstance(list)
        mQuestionAdapterSparseArray[currentIndex].checkAnswer()
    }
}
