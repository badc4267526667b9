/*
 * Epoxy model for one row of a reading comprehension result: the question text and image, an
 * optional translation, the learner's choice, the correct answer and a right or wrong icon. The
 * caller sets the attribute fields, then bind() copies them into the views that
 * CommonReadingComprehensionResultAnswerHolder resolves. The lateinit fields must be set before
 * bind, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.iflytek.library_business.widget.result.chip

import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

@EpoxyModelClass(layout = R.layout.bus_item_common_reading_comprehension_result_answer)
abstract class CommonReadingComprehensionResultAnswerEpoxyHolder : EpoxyModelWithHolder<CommonReadingComprehensionResultAnswerHolder>() {

    /**
     * Question text, which may be HTML; bind renders it through parseStrHtmlOrNormal.
     */
    @EpoxyAttribute
    lateinit var mContent: String

    @EpoxyAttribute
    var mContentImage: String = ""

    @EpoxyAttribute
    lateinit var mContentTranslate: String

    @EpoxyAttribute
    var mContentTranslateImage: String = ""

    @EpoxyAttribute
    lateinit var mAnswerText: String

    @EpoxyAttribute
    var mChooseText: String = ""

    /**
     * Label shown after "Q", so "3" is displayed as "Q3:".
     */
    @EpoxyAttribute
    var singleItemIndex: String = ""


    @EpoxyAttribute
    var correct: Boolean = false

    @EpoxyAttribute
    var mItemIndex: Int = 0

    /**
     * Must hold a decimal integer, because bind converts it with toInt(), which throws
     * NumberFormatException otherwise.
     */
    @EpoxyAttribute
    lateinit var mQuestionIndex: String

    /**
     * Receives mItemIndex and the parsed mQuestionIndex when the explanation link is tapped.
     */
    @EpoxyAttribute
    lateinit var mOnExplanationClick: (Int, Int) -> Unit

    @EpoxyAttribute
    var mExplanation: String = ""

    override fun bind(holder: CommonReadingComprehensionResultAnswerHolder) {
        // The link is hidden when the explanation is blank, but the click listener is attached
        // either way.
        holder.tvExplanation.isVisible = mExplanation.isNotBlank()
        holder.tvExplanation.onClick {
            mOnExplanationClick.invoke(mItemIndex, mQuestionIndex.toInt())
        }
        holder.tvIndex.text = "Q${singleItemIndex}:"
        holder.tvIndex.isVisible = true
        holder.tvQuestion.text = mContent.parseStrHtmlOrNormal()
        // Image visibility follows only whether the URL is non-blank; loading and the
        // tap-to-enlarge popup are set up regardless.
        holder.ivQuestion.isVisible = mContentImage.isNotBlank()
        loadImageWithUrl(holder.ivQuestion.context, mContentImage, holder.ivQuestion)
        holder.ivQuestion.onClick {
            holder.ivQuestion.easyPop(holder.ivQuestion.context, mContentImage)
        }
        holder.tvContentTrans.text = mContentTranslate.parseStrHtmlOrNormal()
        holder.tvContentTrans.isVisible = mContentTranslate.isNotBlank()
        // The whole translation block depends only on the translation text, so a translation image
        // with blank text stays hidden.
        holder.translationRoot.isVisible = mContentTranslate.isNotBlank()

        holder.ivContentTrans.isVisible = mContentTranslateImage.isNotBlank()
        loadImageWithUrl(
            holder.ivContentTrans.context,
            mContentTranslateImage,
            holder.ivContentTrans
        )

        holder.ivContentTrans.onClick {
            holder.ivContentTrans.easyPop(holder.ivContentTrans.context, mContentTranslateImage)
        }

        // Choice and answer are always shown as text here; their image views are forced hidden.
        holder.ivChoose.isVisible = false
        holder.ivAnswer.isVisible = false

        holder.tvChooseText.isVisible = true
        holder.tvChooseText.text = mChooseText

        holder.tvAnswerText.isVisible = true
        holder.tvAnswerText.text = mAnswerText

        // The correct-answer row appears only when the learner's choice was wrong.
        holder.llAnswer.isVisible = !correct

        val background = if (correct) {
            R.drawable.bus_icon_select_right
        } else {
            R.drawable.bus_icon_select_wrong
        }

        holder.ivChecked.setBackgroundResource(background)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.bus_item_common_reading_comprehension_result_answer
    }
}
