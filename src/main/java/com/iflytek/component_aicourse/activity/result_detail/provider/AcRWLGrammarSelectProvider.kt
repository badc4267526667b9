/*
 * Binds a grammar-choice result row and reports taps on its explanation link. convert renders the
 * question with its blanks through showMultiBlankWithSpan and resolves the user's stored answer to
 * option text. It compares that text with the option flagged correct and sets the right or wrong
 * state. The explanation link is hidden when the item has no explanation text, and taps on it
 * reach onChildClick only because init registers that view id.
 */
package com.iflytek.component_aicourse.activity.result_detail.provider

import android.view.View
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLGrammarSelectEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_GRAMMAR_SELECT
import com.iflytek.library_business.utils.showMultiBlankWithSpan

/**
 * 结果展示 ｜ 语法选择
 */
class AcRWLGrammarSelectProvider(private var explanationClick: ((AcRWLGrammarSelectEntity) -> Unit)? = null) :
    BaseNodeProvider() {
    override val itemViewType: Int = LEVEL_CHILD_WORD_GRAMMAR_SELECT
    override val layoutId: Int = R.layout.ac_item_rwl_grammar_select

    init {
        addChildClickViewIds(R.id.tvExplanation)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is AcRWLGrammarSelectEntity) {
            helper.setText(R.id.acResultItemIndex, "No.${item.index + 1}")
            helper.setText(
                R.id.acQuestionContent,
                item.screen_text.showMultiBlankWithSpan(context)
            )
            // answer_result may be an option index or the answer text itself
            val index = item.answer_result.toIntOrNull()
            // A numeric answer_result is looked up by option index: "2" becomes the content of the
            // option whose index is 2, falling back to "2" itself when no option has that index.
            // Text such as "went" is used unchanged.
            val result = index?.let {
                item.answers.firstOrNull { result ->
                    result.index == it
                }?.content ?: item.answer_result
            } ?: item.answer_result
            // If no option is flagged correct this is null, so the comparison fails and the row
            // shows as wrong with an empty correct answer.
            val correctAnswer = item.answers.firstOrNull { it.correct }?.content
            if (result == correctAnswer) {
                helper.setGone(R.id.acCorrectAnswerText, true)
                helper.setGone(R.id.acCorrectAnswerTitle, true)
                helper.setText(R.id.acUserAnswerText, result)
                helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_right)
            } else {
                helper.setGone(R.id.acCorrectAnswerText, false)
                helper.setGone(R.id.acCorrectAnswerTitle, false)
                helper.setText(R.id.acUserAnswerText, result)
                helper.setText(R.id.acCorrectAnswerText, correctAnswer)
                helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_wrong)
            }
            helper.setText(R.id.acCorrectAnswerTransText, item.screen_jp)
            helper.setGone(R.id.tvExplanation, item.explanation.isBlank())
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: BaseNode,
        position: Int
    ) {
        if (data is AcRWLGrammarSelectEntity) {
            when (view.id) {
                R.id.tvExplanation -> {
                    // With no callback passed to the constructor, the tap does nothing.
                    explanationClick?.invoke(data)
                }
            }
        }
    }
}
