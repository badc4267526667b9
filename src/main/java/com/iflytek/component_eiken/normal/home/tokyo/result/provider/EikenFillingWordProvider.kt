/*
 * Renders a fill-in-the-word result row (type 200). The row decides correctness itself by
 * comparing the expected answers with the user's answer_result. A match shows the answer with the
 * right icon and hides the correct-answer block. A mismatch shows the user's text, the expected
 * answer and the wrong icon.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.TokyoFillWordResultEntity
import com.iflytek.library_common.utils.killUTF8Bom

class EikenFillingWordProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 200
    override val layoutId: Int
        get() = R.layout.eiken_item_fill_word_result

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TokyoFillWordResultEntity) return

        helper.setText(R.id.acResultItemIndex, "No.${item.index + 1}")

        val answers = item.answers
        val userAnswer = item.answer_result
        // Only spaces and "\n" are removed, then the BOM is stripped. For example, "a b\n" and
        // "ab" compare equal, while tabs or "\r" still count.
        val checkAnswers = answers.replace(" ", "").replace("\n", "")
        val checkUserAnswer = userAnswer.replace(" ", "").replace("\n", "")
        // 去除空格、换行和BOM后再比较
        if (checkAnswers.killUTF8Bom() == checkUserAnswer.killUTF8Bom()) {
            helper.setGone(R.id.acCorrectAnswerText, true)
            helper.setGone(R.id.acCorrectAnswerTitle, true)
            // On a match the expected answers text is displayed rather than the user's raw input.
            helper.setText(R.id.acUserAnswerText, answers)
            helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_right)
        } else {
            helper.setGone(R.id.acCorrectAnswerText, false)
            helper.setGone(R.id.acCorrectAnswerTitle, false)
            helper.setText(R.id.acUserAnswerText, userAnswer)
            helper.setText(R.id.acCorrectAnswerText, answers)
            helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_wrong)
        }
        // 翻译
        helper.setText(R.id.acCorrectAnswerTransText, item.translation)
    }
}
