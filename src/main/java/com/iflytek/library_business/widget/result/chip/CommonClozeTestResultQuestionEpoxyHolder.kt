/*
 * Binds the question block of a cloze-test result through an Epoxy model using
 * CommonClozeTestResultHolder's views. bind writes "No." plus mQuestionIndex. It shows the
 * translation and its container only when mContentTranslate is non-empty. It renders mContent
 * through showBlankAndCountWithSpan with the question view's context, and shows the title only
 * when it is not blank.
 */
package com.iflytek.library_business.widget.result.chip

import android.text.TextUtils
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.showBlankAndCountWithSpan
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

@EpoxyModelClass(layout = R.layout.bus_item_common_cloze_test_result_question)
abstract class CommonClozeTestResultQuestionEpoxyHolder : EpoxyModelWithHolder<CommonClozeTestResultHolder>() {
    /**
     * 题目内容原文
     */
    @EpoxyAttribute
    lateinit var mContent: String

    /**
     * 题目内容翻译
     */
    @EpoxyAttribute
    lateinit var mContentTranslate: String

    @EpoxyAttribute
    var mTitle: String = ""

    /**
     * 题号
     */
    @EpoxyAttribute
    lateinit var mQuestionIndex: String

    /**
     * mContent, mContentTranslate and mQuestionIndex are lateinit, so each must be set before bind
     * or reading it throws.
     */
    override fun bind(holder: CommonClozeTestResultHolder) {
        //题号
        holder.tvIndex.text = "No.${mQuestionIndex}"

        //翻译
        holder.tvTranslate.text = mContentTranslate.parseStrHtmlOrNormal()
        // The translation view and its container share one visibility, so an empty translation
        // leaves no blank container behind.
        if (TextUtils.isEmpty(mContentTranslate)) {
            holder.tvTranslate.visibility = View.GONE
            holder.translationRoot.visibility = View.GONE
        } else {
            holder.tvTranslate.visibility = View.VISIBLE
            holder.translationRoot.visibility = View.VISIBLE
        }

        //题目内容
        holder.tvQuestion.text = mContent.showBlankAndCountWithSpan(holder.tvQuestion.context)

        //标题
        holder.tvTitle.visibility = if (mTitle.isBlank()) View.GONE else View.VISIBLE
        // Text is set only for a non-blank title, so a hidden title view may still hold an earlier
        // row's text.
        if (!mTitle.isBlank()) {
            holder.tvTitle.text = mTitle.parseStrHtmlOrNormal()
        }
    }
}
