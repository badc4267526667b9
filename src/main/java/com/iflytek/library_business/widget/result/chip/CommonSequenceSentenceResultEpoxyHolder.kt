/*
 * Epoxy model that fills a CommonSequenceSentenceHolder with one answered sequence-sentence
 * question: an index label, an optional translation, the user's answer with a right or wrong icon,
 * the correct answer when the user was wrong, and optional content. Epoxy generates the concrete
 * subclass from the annotated attributes. Every String attribute is lateinit, so each must be set
 * before bind runs, or reading it throws.
 */
package com.iflytek.library_business.widget.result.chip

import android.text.TextUtils
import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.utils.getToDrawableCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * Result item for a sequence-sentence question.
 */
@EpoxyModelClass
abstract class CommonSequenceSentenceResultEpoxyHolder : EpoxyModelWithHolder<CommonSequenceSentenceHolder>() {
    @EpoxyAttribute
    lateinit var mCorrectText: String

    @EpoxyAttribute
    lateinit var mUserAnswerText: String

    @EpoxyAttribute
    lateinit var mQuestionIndex: String

    @EpoxyAttribute
    lateinit var mContentTranslate: String

    @EpoxyAttribute
    lateinit var mContent: String

    @EpoxyAttribute
    var correct: Boolean = false

    override fun bind(holder: CommonSequenceSentenceHolder) {
        // The index is prefixed as given, e.g. mQuestionIndex "3" shows "No.3".
        holder.tvIndex.text = "No.$mQuestionIndex"

        // The text is assigned before the emptiness check, so an empty translation is still set
        // but then hidden along with its container.
        holder.tvTranslate.text = mContentTranslate.parseStrHtmlOrNormal()
        if (TextUtils.isEmpty(mContentTranslate)) {
            holder.tvTranslate.visibility = View.GONE
            holder.translationRoot.visibility = View.GONE
        } else {
            holder.tvTranslate.visibility = View.VISIBLE
            holder.translationRoot.visibility = View.VISIBLE
        }

        holder.tvUserAnswer.text = mUserAnswerText
        // Each branch sets both the icon and the visibility of the correct-answer views, because
        // Epoxy reuses holder views and would otherwise show a previous item's state.
        if (correct) {
            val csDrawableRight = getToDrawableCompat(R.drawable.bus_bg_answer_right)
            // setCompoundDrawables uses the drawable's own bounds, so a 15dp square is set here
            // for the icon right of the answer. The !! throws if the drawable cannot be loaded.
            csDrawableRight!!.setBounds(0, 0, dp2pxInt(15f), dp2pxInt(15f))
            holder.tvUserAnswer.setCompoundDrawables(null, null, csDrawableRight, null)
            holder.tvCorrectAnswer.visibility = View.GONE
            holder.tvCorrectAnswerItem.visibility = View.GONE

        } else {
            val csDrawableWrong = getToDrawableCompat(R.drawable.bus_bg_answer_wrong)
            csDrawableWrong!!.setBounds(0, 0, dp2pxInt(15f), dp2pxInt(15f))
            holder.tvUserAnswer.setCompoundDrawables(null, null, csDrawableWrong, null)
            holder.tvCorrectAnswerItem.visibility = View.VISIBLE
            holder.tvCorrectAnswer.visibility = View.VISIBLE
            // The correct answer text is assigned only in this branch. When the answer is correct,
            // the views are hidden instead.
            holder.tvCorrectAnswer.text = mCorrectText
        }

        // TextUtils.isEmpty is true for null or zero length, and either hides the content view.
        if (!TextUtils.isEmpty(mContent)) {
            holder.tvContent.text = mContent.parseStrHtmlOrNormal()
            holder.tvContent.visibility = View.VISIBLE
        } else {
            holder.tvContent.visibility = View.GONE
        }

    }

    /**
     * The layout must contain every id that CommonSequenceSentenceHolder binds.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.bus_item_common_sequence_sentence_result
    }
}
