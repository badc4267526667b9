/*
 * Binds one reading-comprehension question result row: an index label prefixed with "No.", the
 * question text, an optional title and title translation, an optional translation block and two
 * optional images. Each optional part is shown or hidden depending on whether its string is empty
 * or blank. Each image gets a click handler that passes its picture string to easyPop.
 */
package com.iflytek.library_business.widget.result.chip

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

@EpoxyModelClass(layout = R.layout.bus_item_common_reading_comprehension_result_question)
abstract class CommonReadingComprehensionResultQuestionEpoxyHolder :
    EpoxyModelWithHolder<CommonReadingComprehensionResultHolder>() {

    /**
     * Required fields: bind reads them without a check, so each must be set on the model before
     * the row is bound.
     */
    @EpoxyAttribute
    lateinit var mQuestionIndex: String

    @EpoxyAttribute
    lateinit var mContent: String

    @EpoxyAttribute
    lateinit var mContentTranslate: String

    /**
     * Optional fields default to an empty string, which bind treats as absent.
     */
    @EpoxyAttribute
    var mContentPic: String = ""

    @EpoxyAttribute
    var mContentPicTrans: String = ""

    @EpoxyAttribute
    var mTitle: String = ""

    @EpoxyAttribute
    var mTitleTrans: String = ""

    override fun bind(holder: CommonReadingComprehensionResultHolder) {
        holder.apply {
            tvIndex.text = "No.$mQuestionIndex"
            tvTranslate.text = mContentTranslate.parseStrHtmlOrNormal()
            // Only emptiness is tested here, so a whitespace-only translation still shows the
            // block.
            if (TextUtils.isEmpty(mContentTranslate)) {
                tvTranslate.visibility = View.GONE
                translationRoot.visibility = View.GONE
            } else {
                tvTranslate.visibility = View.VISIBLE
                translationRoot.visibility = View.VISIBLE
            }
            tvQuestion.text = mContent.parseStrHtmlOrNormal()
            tvTitle.visibility = if (mTitle.isBlank()) View.GONE else View.VISIBLE
            // When the title is blank, the title view is hidden and its previous text is left in
            // place.
            if (!mTitle.isBlank()) {
                tvTitle.text = mTitle.parseStrHtmlOrNormal()
            }
            tvTitleTrans.visibility = if (mTitleTrans.isBlank()) View.GONE else View.VISIBLE
            tvTitleTrans.text = mTitleTrans.parseStrHtmlOrNormal()

            ivContent.visibility = if (!mContentPic.isBlank()) View.VISIBLE else View.GONE
            // The load runs even for a blank picture string, while the view stays GONE.
            loadImageWithUrl(ivContent.context, mContentPic, ivContent)
            ivContent.onClick {
                ivContent.easyPop(ivContent.context, mContentPic)
            }
            ivContentTrans.visibility =
                if (!mContentPicTrans.isBlank()) View.VISIBLE else View.GONE
            loadImageWithUrl(ivContentTrans.context, mContentPicTrans, ivContentTrans)
            ivContentTrans.onClick {
                ivContentTrans.easyPop(ivContentTrans.context, mContentPicTrans)
            }
        }
    }
}
