/*
 * Binds one listening-question result row: the explanation link, the question text with its "Q"
 * label, an optional translation, the user's choice next to the correct answer, a right or wrong
 * icon and an optional picture. When mAnswerType is "image", mChooseText and mAnswerText are
 * treated as image file paths instead of HTML text. mItemQuestionIndex only affects the label. The
 * explanation callback receives mItemIndex and mQuestionIndex.
 */
package com.iflytek.library_business.widget.result.chip

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

@EpoxyModelClass(layout = R.layout.bus_item_common_listening_result_answer)
abstract class CommonListeningResultAnswersEpoxyHolder : EpoxyModelWithHolder<ListeningResultAnswerHolder>() {
    @EpoxyAttribute
    lateinit var mAnswerType: String
    @EpoxyAttribute
    var correct: Boolean = false
    @EpoxyAttribute
    var mChooseText: String = ""
    @EpoxyAttribute
    var mAnswerText: String = ""

    /**
     * Nullable. TextUtils.isEmpty treats both null and an empty string as having no explanation.
     */
    @EpoxyAttribute
    var mExplanation: String? = null

    @EpoxyAttribute
    var mQuestionIndex: Int = 0

    @EpoxyAttribute
    var mItemQuestionIndex: Int = 0

    @EpoxyAttribute
    var mItemIndex: Int = 0

    /**
     * hash = false keeps the callback out of model equality, so a new lambda alone does not
     * trigger a rebind.
     */
    @EpoxyAttribute(hash = false)
    lateinit var mOnExplanationClick: (itemIndex: Int, questionIndex: Int) -> Unit

    @EpoxyAttribute
    lateinit var mContent: String

    @EpoxyAttribute
    lateinit var mContentTranslate: String

    /**
     * Passed only to the loads of the two answer images, not to the item picture.
     */
    @EpoxyAttribute
    var mResourceVersion: Int = 0

    @EpoxyAttribute
    var itemPicPath: String = ""


    override fun bind(holder: ListeningResultAnswerHolder) {
        // 解说
        if (!TextUtils.isEmpty(mExplanation)) {
            holder.tvExplanation.visibility = View.VISIBLE
            // The markup goes through the HTML parser so the label is rendered underlined.
            holder.tvExplanation.text = "<u>解説を見る</>".parseStrHtmlOrNormal()
            holder.tvExplanation.setOnClickListener(ClickProxy {
                mOnExplanationClick(mItemIndex, mQuestionIndex)
            })
        } else {
            // Only the visibility changes here. The view is GONE, so it cannot be tapped.
            holder.tvExplanation.visibility = View.GONE
        }
        // 题目
        holder.tvQuestion.visibility = if (mContent.isBlank()) View.GONE else View.VISIBLE
        holder.tvQuestion.text = mContent.parseStrHtmlOrNormal()
        // A value of 0 means there is no sub-question number. The label is then just "Q." and is
        // hidden along with blank content. For example, 2 gives "Q2.", which is always shown.
        if (mItemQuestionIndex == 0) {
            holder.tvIndex.text = "Q."
            holder.tvIndex.visibility = if (mContent.isBlank()) View.GONE else View.VISIBLE
        } else {
            holder.tvIndex.text = "Q${mItemQuestionIndex}."
            holder.tvIndex.visibility = View.VISIBLE
        }
        // 翻译
        if (!TextUtils.isEmpty(mContentTranslate)) {
            holder.tvContentTrans.text = mContentTranslate.parseStrHtmlOrNormal()
            holder.tvContentTrans.visibility = View.VISIBLE
            holder.translationRoot.visibility = View.VISIBLE
        } else {
            holder.tvContentTrans.visibility = View.GONE
            holder.translationRoot.visibility = View.GONE
        }
        // 答案
        val image = "image" == mAnswerType
        holder.ivChoose.visibility = if (image) View.VISIBLE else View.GONE
        holder.ivAnswer.visibility = if (image) View.VISIBLE else View.GONE
        holder.tvChooseText.visibility = if (image) View.GONE else View.VISIBLE
        holder.tvAnswerText.visibility = if (image) View.GONE else View.VISIBLE
        if (!image) {
            holder.tvChooseText.text = mChooseText.parseStrHtmlOrNormal()
            holder.tvAnswerText.text = mAnswerText.parseStrHtmlOrNormal()
        } else {
            // In image mode both strings are file paths, and mResourceVersion is passed along to
            // the loader.
            loadImageWithFile(holder.ivChoose.context, File(mChooseText), holder.ivChoose, mResourceVersion)
            loadImageWithFile(holder.ivAnswer.context, File(mAnswerText), holder.ivAnswer, mResourceVersion)
        }
        // The correct-answer row llAnswer appears only when the answer is wrong. The icon is set
        // as a background rather than a compound drawable.
        if (correct) {
            holder.llAnswer.visibility = View.GONE
            holder.ivChecked.setBackgroundResource(R.drawable.bus_icon_select_right)
        } else {
            holder.llAnswer.visibility = View.VISIBLE
            holder.ivChecked.setBackgroundResource(R.drawable.bus_icon_select_wrong)
        }
        // 题目图片
        if (itemPicPath.isNotEmpty()) {
            holder.itemPicIv.visibility = View.VISIBLE
            loadImageWithFile(holder.itemPicIv.context, File(itemPicPath), holder.itemPicIv)
            holder.itemPicIv.setOnClickListener {
                holder.itemPicIv.easyPop(holder.itemPicIv.context, itemPicPath)
            }
        } else {
            holder.itemPicIv.visibility = View.GONE
        }
    }

    /**
     * Matches the layout given in the annotation.
     */
    override fun getDefaultLayout(): Int = R.layout.bus_item_common_listening_result_answer
}
