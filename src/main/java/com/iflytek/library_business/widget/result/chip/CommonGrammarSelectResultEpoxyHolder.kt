/*
 * Binds one grammar multiple-choice result row: the question number, the question text with its
 * blanks, the user's answer with a right or wrong icon, the correct answer when wrong, and an
 * optional translation, picture and explanation link. Epoxy generates a concrete subclass from the
 * annotation, and the attributes are set on that model before bind runs. Every lateinit attribute
 * must be assigned before bind, or reading it throws. Tapping the explanation hands the question
 * index back to the caller through mOnExplanationClick.
 */
package com.iflytek.library_business.widget.result.chip

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toDrawableCompat
import java.io.File

@EpoxyModelClass(layout = R.layout.bus_item_common_grammar_select_result)
abstract class CommonGrammarSelectResultEpoxyHolder : EpoxyModelWithHolder<GrammarSelectResultViewHolder>() {
    @EpoxyAttribute
    lateinit var mContent: String
    @EpoxyAttribute
    lateinit var mAnswer: String
    @EpoxyAttribute
    lateinit var mCorrectAnswer: String
    @EpoxyAttribute
    var mCorrect: Boolean = false
    @EpoxyAttribute
    var mQuestionIndex: Int = 0
    @EpoxyAttribute
    lateinit var mExplanation: String
    /**
     * DoNotHash leaves the lambda out of equals and hashCode, so a new lambda instance on each
     * rebuild does not by itself count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var mOnExplanationClick: (questionIndex: Int) -> Unit

    @EpoxyAttribute
    lateinit var mTranslation: String

    /**
     * An empty path means the question has no picture. Any other value is read as a local file
     * path.
     */
    @EpoxyAttribute
    var itemPicPath: String = ""

    var showExplanationView = false


    override fun bind(holder: GrammarSelectResultViewHolder) {
        super.bind(holder)
        holder.tvQuestionIndex.text = "No.$mQuestionIndex"
        holder.tvContent.text = mContent.showMultiBlankWithSpan(holder.tvContent.context)
        // Whitespace-only content hides the view, but the text is still assigned above.
        holder.tvContent.visibility =  if (mContent.isNotBlank()) View.VISIBLE else View.GONE
        holder.tvAnswer.text = mAnswer.parseStrHtmlOrNormal()
        // This check uses isNotEmpty rather than isNotBlank, so an explanation that is only
        // whitespace still shows the link.
        holder.tvExplanation.visibility = if (mExplanation.isNotEmpty()) View.VISIBLE else View.GONE

        // mQuestionIndex is read when the tap happens, so the callback gets this model's index.
        holder.tvExplanation.onClick {
            mOnExplanationClick.invoke(mQuestionIndex)
        }
        holder.run {
            // Both branches set visibility explicitly because views are reused between rows. A
            // correct row bound after a wrong one must hide the correct-answer views again.
            if (mCorrect) {
                tvCorrectAnswer.visibility = View.GONE
                tvCorrectText.visibility = View.GONE
                val drawable = R.drawable.bus_icon_select_right.toDrawableCompat
                // setCompoundDrawables draws using the drawable's own bounds, so the 15dp square
                // has to be set first or the icon will not show at that size.
                drawable.setBounds(0, 0, dp2px(15f).toInt(), dp2px(15f).toInt())
                tvAnswer.setCompoundDrawables(null, null, drawable, null)
            } else {
                val drawable = R.drawable.bus_icon_select_wrong.toDrawableCompat
                drawable.setBounds(0, 0, dp2px(15f).toInt(), dp2px(15f).toInt())
                tvAnswer.setCompoundDrawables(null, null, drawable, null)
                tvCorrectText.visibility = View.VISIBLE
                tvCorrectAnswer.visibility = View.VISIBLE
                tvCorrectAnswer.text = mCorrectAnswer.parseStrHtmlOrNormal()
            }
            // 翻译
            if (!TextUtils.isEmpty(mTranslation)) {
                tvTranslate.text = mTranslation.parseStrHtmlOrNormal()
                tvTranslate.visibility = View.VISIBLE
                consTranslate.visibility = View.VISIBLE
            } else {
                tvTranslate.visibility = View.GONE
                consTranslate.visibility = View.GONE
            }
            // The else branch clears the listener, so a reused view cannot open the previous row's
            // picture.
            if (itemPicPath.isNotEmpty()) {
                itemPivIv.visibility = View.VISIBLE
                loadImageWithFile(itemPivIv.context, File(itemPicPath), itemPivIv)
                itemPivIv.setOnClickListener {
                    itemPivIv.easyPop(itemPivIv.context, itemPicPath)
                }
            } else {
                itemPivIv.visibility = View.GONE
                itemPivIv.setOnClickListener(null)
            }
        }
    }

    /**
     * Returns the same layout named in the annotation.
     */
    override fun getDefaultLayout(): Int = R.layout.bus_item_common_grammar_select_result
}
