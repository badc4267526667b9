/*
 * Binds each question-select entity to one of four layouts chosen by its itemType: 1 for question
 * text, 10 for a question number, 11 for an image and 2 for a selectable option. Text and image
 * rows read the Japanese field when showJp is set, and fall back to the default field when the
 * Japanese one is blank. Option rows are restyled from optionType, which changes the background,
 * the text color and a right or wrong mark. Mark rows show a number taken from either
 * questionIndex or usingIndex, depending on the flag set through setIndexConsecutive.
 */
package com.iflytek.library_business.widget.select_item

import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

class QuestionItemSelectAdapter :
    BaseMultiItemQuickAdapter<QuestionItemSelectEntity, BaseViewHolder>() {

    /**
     * When true, mark rows show questionIndex unchanged; when false they show usingIndex plus one,
     * so usingIndex 0 reads as 1.
     */
    private var indexConsecutiveFlag = false

    init {
        // 1: question text, 10: question mark, 11: image, 2: option
        addItemType(1, R.layout.bus_item_question_select_quesion)
        addItemType(10, R.layout.bus_item_question_select_quesion_mark)
        addItemType(11, R.layout.bus_item_question_select_image)
        addItemType(2, R.layout.bus_item_question_select_option)
        // Taps on the option text and on the image reach the adapter's child-click listener, not
        // the item-click listener.
        addChildClickViewIds(R.id.optionContent, R.id.questionImageIv)
    }

    override fun convert(holder: BaseViewHolder, item: QuestionItemSelectEntity) {
        // View types other than the four registered in init bind nothing here.
        when (holder.itemViewType) {
            1 -> {
                val text = if (item.showJp) {
                    // A blank Japanese question falls back to question, so showJp never blanks the
                    // row while question has text.
                    item.questionJp.ifBlank { item.question }
                } else {
                    item.question
                }
                holder.setText(R.id.questionTv, text.parseStrHtmlOrNormal())
            }

            10 -> {
                // For example, usingIndex 2 shows 3 when the flag is off, while questionIndex 5
                // shows 5 when it is on.
                val index = if (indexConsecutiveFlag) item.questionIndex else item.usingIndex + 1
                holder.setText(R.id.questionMarkTv, "$index")
            }

            11 -> {
                // Image rows take their URL from the option fields, not from the question fields.
                val url = if (item.showJp) {
                    item.optionJp.ifBlank { item.option }
                } else {
                    item.option
                }
                // A blank URL hides the view, but loading is still called with it.
                holder.setGone(R.id.questionImageIv, url.isBlank())
                loadImageWithUrl(context, url, holder.getView<ImageView>(R.id.questionImageIv))
            }

            2 -> {
                val text = if (item.showJp) {
                    item.optionJp.ifBlank { item.option }
                } else {
                    item.option
                }
                holder.setText(R.id.optionContent, text.parseStrHtmlOrNormal())

                // 16: default, 17: selected, 18: right, 19: wrong
                when (item.optionType) {
                    // Every branch sets the mark visibility, the background and the text color, so
                    // a recycled holder is fully restyled; only 18 and 19 also set the mark icon.
                    16 -> {
                        holder.setVisible(R.id.optionFeedbackMark, false)
                        holder.setBackgroundResource(
                            R.id.optionContent, R.drawable.bus_bg_single_select_item_default
                        )
                        holder.setTextColor(
                            R.id.optionContent, getColorCompat(R.color.common_title)
                        )
                    }

                    17 -> {
                        holder.setVisible(R.id.optionFeedbackMark, false)
                        holder.setBackgroundResource(
                            R.id.optionContent, R.drawable.bus_bg_single_select_item_selected
                        )
                        holder.setTextColor(
                            R.id.optionContent, getColorCompat(R.color.common_title)
                        )
                    }

                    18 -> {
                        holder.setVisible(R.id.optionFeedbackMark, true)
                        holder.setImageResource(
                            R.id.optionFeedbackMark, R.drawable.bus_icon_select_right
                        )
                        holder.setBackgroundResource(
                            R.id.optionContent, R.drawable.bus_bg_single_select_item_right
                        )
                        holder.setTextColor(
                            R.id.optionContent,
                            getColorCompat(R.color.bus_color_stroke_single_select_item_right)
                        )

                    }

                    19 -> {
                        holder.setVisible(R.id.optionFeedbackMark, true)
                        holder.setImageResource(
                            R.id.optionFeedbackMark, R.drawable.bus_icon_select_wrong
                        )
                        holder.setBackgroundResource(
                            R.id.optionContent, R.drawable.bus_bg_single_select_item_wrong
                        )
                        holder.setTextColor(
                            R.id.optionContent,
                            getColorCompat(R.color.bus_color_stroke_single_select_item_wrong)
                        )
                    }

                }
            }
        }
    }

    /**
     * Affects only rows bound after the call; rows already shown keep their number until they are
     * rebound.
     */
    fun setIndexConsecutive(flag: Boolean) {
        indexConsecutiveFlag = flag
    }
}
