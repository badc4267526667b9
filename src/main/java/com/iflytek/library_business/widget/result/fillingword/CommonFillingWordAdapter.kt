/*
 * Binds one row per filled word, showing its number, a right or wrong icon, the user's answer, the
 * correct answer with its translation, and an explanation button. The correct-answer title and
 * text appear only when the user's answer was wrong.
 */
package com.iflytek.library_business.widget.result.fillingword

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_business.widget.result.CommonFillingWordItem

class CommonFillingWordAdapter : BaseQuickAdapter<CommonFillingWordItem, BaseViewHolder>(R.layout.bus_item_common_filling_word_result) {

    override fun convert(holder: BaseViewHolder, item: CommonFillingWordItem) {

        // layoutPosition starts at zero, so the first row reads "No.1".
        val position = holder.layoutPosition + 1
        val index = "No.$position"

        holder.apply {
            setText(R.id.busFWResultItemTitleText, index)

            // This and the next line hide the correct answer when the user was right. The
            // translation's visibility is not changed here.
            setGone(R.id.busFWResultRightAnswerTitle, item.isAnswerRight)

            setGone(R.id.busFWResultCorrectAnswerText, item.isAnswerRight)

            setImageResource(R.id.ivIsCorrect, if (item.isAnswerRight) R.drawable.bus_icon_select_right else R.drawable.bus_icon_select_wrong)


            setText(R.id.busFWResultUserAnswerText, item.userAns.compatRichText())

            setText(R.id.busFWResultCorrectAnswerText, item.rightAns.compatRichText())

            setText(R.id.busFWResultCorrectAnswerTransText, item.rightAnsTranslation.compatRichText())

            // isNullOrBlank also hides the button when the explanation is null.
            setGone(R.id.tvExplanation, item.explanation.isNullOrBlank())
        }

    }
}
