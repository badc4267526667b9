/*
 * Binds a word-spelling result row: compares the expected spelling with the user's input and shows
 * a right or wrong icon. The expected word is revealed only when the answer is wrong, and the
 * translation is shown in both cases.
 */
package com.iflytek.component_aicourse.activity.result_detail.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLFillWordEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_FILL_WORD
import com.iflytek.library_common.utils.killUTF8Bom

/**
 * 结果展示 ｜ 单词拼写
 */
class AcRWLFillingWordProvider : BaseNodeProvider() {
    private val TAG = "AcRWLWordCompletionProvider"
    override val itemViewType: Int = LEVEL_CHILD_FILL_WORD
    override val layoutId: Int = R.layout.ac_item_rwl_fill_word

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is AcRWLFillWordEntity) {
            helper.setText(R.id.acResultItemIndex, "No.${item.index + 1}")
            // All spaces and newlines are stripped from both strings before comparing, so "ice
            // cream" typed as "icecream" counts as right. Tabs and letter case still matter.
            val etString = item.answers.replace(" ", "").replace("\n", "")
            val answerString = item.answer_result.replace(" ", "").replace("\n", "")
            if (etString.killUTF8Bom() == answerString.killUTF8Bom()) {
                // setGone(true) hides the correct-answer title and text, since on a match the
                // user's answer already equals it.
                helper.setGone(R.id.acCorrectAnswerText, true)
                helper.setGone(R.id.acCorrectAnswerTitle, true)
                helper.setText(R.id.acUserAnswerText, item.answers)
                helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_right)
            } else {
                helper.setGone(R.id.acCorrectAnswerText, false)
                helper.setGone(R.id.acCorrectAnswerTitle, false)
                helper.setText(R.id.acUserAnswerText, item.answer_result)
                helper.setText(R.id.acCorrectAnswerText, item.answers)
                helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_wrong)
            }
            // Set outside the branch so the translation shows for right and wrong answers alike.
            helper.setText(R.id.acCorrectAnswerTransText, item.translation)
        }
    }
}
