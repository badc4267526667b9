/*
 * Binds a sentence fill-in result row, showing the item number and the question. It decides
 * correctness by matching the user's answer against the list of accepted answers. The row then
 * switches between a right state and a wrong state, and only the wrong state reveals the correct
 * answer.
 */
package com.iflytek.component_aicourse.activity.result_detail.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLFillSentenceEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_FILL_SENTENCE
import com.iflytek.library_common.utils.killUTF8Bom

/**
 * 结果展示 ｜ 选择句子填空
 */
class AcRWLFillSentenceProvider : BaseNodeProvider() {
    override val itemViewType: Int = LEVEL_CHILD_WORD_FILL_SENTENCE
    override val layoutId: Int = R.layout.ac_item_rwl_fill_sentence

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is AcRWLFillSentenceEntity) {
            helper.setText(R.id.acResultItemIndex, "No.${item.index + 1}")
            helper.setText(R.id.acQuestionContent, item.question)

            // Both sides are trimmed and passed through killUTF8Bom before an exact,
            // case-sensitive comparison. For example, answer_result " went " matches answers
            // ["goes", "went"] through the second entry.
            val answer =
                item.answer_result.trim().killUTF8Bom()
            val result = item.answers.firstOrNull {
                it.trim().killUTF8Bom() == answer
            }
            // Null (no match) or an empty matched entry is treated as wrong, and the first entry
            // of answers is shown as the correct one.
            if (result.isNullOrEmpty()) {
                helper.setGone(R.id.acCorrectAnswerText, false)
                helper.setGone(R.id.acCorrectAnswerTitle, false)
                helper.setText(R.id.acUserAnswerText, item.answer_result)
                helper.setText(R.id.acCorrectAnswerText, item.answers.first())
                helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_wrong)
            } else {
                helper.setGone(R.id.acCorrectAnswerText, true)
                helper.setGone(R.id.acCorrectAnswerTitle, true)
                helper.setText(R.id.acUserAnswerText, item.answers.first())
                helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_right)
            }
        }
    }
}
