/*
 * Renders one word-completion result row: the 1-based question number, the question text with its
 * blanks styled, the two answers and the translation. Correctness is decided here by comparing the
 * learner's answer with the expected answer after stripping spaces, newlines and a UTF-8 BOM. That
 * verdict picks the right or wrong icon and decides whether the correct-answer title and text are
 * shown.
 */
package com.iflytek.component_aicourse.activity.result_detail.provider

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcRWLWordCompletionEntity
import com.iflytek.component_aicourse.activity.result_detail.entity.LEVEL_CHILD_WORD_COMPLETION
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_common.utils.killUTF8Bom

/**
 * des: 单词填空题
 **/
class AcRWLWordCompletionProvider : BaseNodeProvider() {

    private val TAG = "AcRWLWordCompletionProvider"

    override val itemViewType: Int
        get() = LEVEL_CHILD_WORD_COMPLETION
    override val layoutId: Int
        get() = R.layout.ac_item_rwl_word_completion

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Nodes of any other type return at once, and the holder keeps whatever it last displayed.
        if (item !is AcRWLWordCompletionEntity) return
        /////////////////////////////////////////////
        helper.setText(
            R.id.acResultItemIndex,
            "No." + (item.index + 1)
        )
        helper.setText(
            R.id.acQuestionContent,
            item.screen_text.showMultiBlankWithSpan(context)
        )
        /////////////////////////////////////////////
        val userAnswer = item.answers
        val correctAnswer = item.answer_result
        // 去掉空格、换行和 BOM 后再比较
        val normalizedUserAnswer = userAnswer.replace(" ", "").replace("\n", "").killUTF8Bom()
        val normalizedCorrectAnswer = correctAnswer.replace(" ", "").replace("\n", "").killUTF8Bom()

        // Only the normalized strings are compared; the views below receive the raw answers.
        if (normalizedUserAnswer == normalizedCorrectAnswer) {//判定为答对
            helper.setGone(R.id.acCorrectAnswerText, true)
            helper.setGone(R.id.acCorrectAnswerTitle, true)
            helper.setText(R.id.acUserAnswerText, userAnswer)
            helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_right)
        } else {
            // Both branches set visibility explicitly because view holders are reused, and a
            // holder bound to a correct row has these views hidden.
            helper.setGone(R.id.acCorrectAnswerText, false)
            helper.setGone(R.id.acCorrectAnswerTitle, false)
            helper.setText(R.id.acUserAnswerText, correctAnswer)
            helper.setText(R.id.acCorrectAnswerText, userAnswer)
            helper.setImageResource(R.id.ivIsCorrect, R.drawable.bus_icon_select_wrong)
        }
        /////////////////////////////////////////////
        helper.setText(R.id.acCorrectAnswerTransText, item.screen_jp)
    }
}
