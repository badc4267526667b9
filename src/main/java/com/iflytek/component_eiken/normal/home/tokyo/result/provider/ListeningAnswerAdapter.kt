/*
 * Binds one listening question per row of a result list: an optional link to the explanation, the
 * question and its Japanese text, the user's choice beside the correct answer, a right or wrong
 * mark and an optional picture. Each row is built only from its own ListeningQuestionBean, and
 * answers are shown as text or as images loaded from file paths depending on the first answer's
 * type. A selectIndex of -1 marks a skipped question.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.TokyoListeningCardEntity
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

/**
 * 数码共通听力答题报告adapter
 */
class ListeningAnswerAdapter :
    BaseQuickAdapter<TokyoListeningCardEntity.ListeningQuestionBean, BaseViewHolder>(R.layout.bus_item_common_listening_result_answer) {

    init {
        // Making the explanation link child-clickable sends its taps to whatever item child click
        // listener the owner sets.
        addChildClickViewIds(R.id.tvExplanation)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: TokyoListeningCardEntity.ListeningQuestionBean
    ) {
        // setVisible hides the link but keeps its space in the layout, unlike the setGone calls
        // below, which collapse their views.
        if (!TextUtils.isEmpty(item.explanation)) {
            holder.setVisible(R.id.tvExplanation, true)
            holder.setText(R.id.tvExplanation, "<u>解説を見る</>".parseStrHtmlOrNormal())
        } else {
            holder.setVisible(R.id.tvExplanation, false)
        }
        // The "Q." label and the question text are shown or hidden together, so a row never shows
        // the label without its text.
        if (item.screenText.isNotEmpty()) {
            holder.setText(R.id.tvIndex, "Q.")
            holder.setText(R.id.tvQuestion, item.screenText.compatRichText())
            holder.setGone(R.id.tvIndex, false)
            holder.setGone(R.id.tvQuestion, false)
        } else {
            holder.setGone(R.id.tvIndex, true)
            holder.setGone(R.id.tvQuestion, true)
        }
        if (!TextUtils.isEmpty(item.screenTextJp)) {
            holder.setText(R.id.tvContentTrans, item.screenTextJp.compatRichText())
            holder.setGone(R.id.tvContentTrans, false)
            holder.setGone(R.id.translationRoot2, false)
        } else {
            holder.setGone(R.id.tvContentTrans, true)
            holder.setGone(R.id.translationRoot2, true)
        }
        // The loop fills both values in one pass; if several answers are correct the last one
        // wins, and with no correct answer right stays empty. For example, selectIndex 2 over
        // answers with index 1 to 3, where 3 is correct, gives selectedIndex the content of answer
        // 2 and right the content of answer 3.
        var selectedIndex = ""
        var right = ""
        item.answers.forEach {
            if (it.index == item.selectIndex) {
                selectedIndex = it.content
            } else if (item.selectIndex == -1) {
                selectedIndex = context.getString(R.string.eiken_process_skipped_answer)
            }
            if (it.correct) {
                right = it.content
            }
        }
        // The first answer's type sets the layout for both the choice and the correct answer, so
        // answers must not be empty. In image mode the chosen content is read as a file path,
        // unless the question was skipped, in which case the skipped label is shown as text.
        if ("image" == item.answers[0].type) {
            holder.setGone(R.id.ivChoose, item.selectIndex == -1)
            holder.setGone(R.id.ivAnswer, false)
            holder.setGone(R.id.tvChooseText, item.selectIndex != -1)
            holder.setGone(R.id.tvAnswerText, true)
            if (item.selectIndex == -1) {
                holder.setText(R.id.tvChooseText, selectedIndex)
            } else {
                loadImageWithFile(context, File(selectedIndex), holder.getView<ImageView>(R.id.ivChoose), 0)
            }
            loadImageWithFile(context, File(right), holder.getView<ImageView>(R.id.ivAnswer), 0)
        } else {
            holder.setGone(R.id.ivChoose, true)
            holder.setGone(R.id.ivAnswer, true)
            holder.setGone(R.id.tvChooseText, false)
            holder.setGone(R.id.tvAnswerText, false)
            holder.setText(R.id.tvChooseText, selectedIndex)
            holder.setText(R.id.tvAnswerText, right)
        }
        // The correct-answer row is gone when the user was right and shown only for wrong answers.
        holder.setGone(R.id.llAnswer, item.correct)
        if (item.correct) {
            holder.setBackgroundResource(R.id.ivChecked, R.drawable.bus_icon_select_right)
        } else {
            holder.setBackgroundResource(R.id.ivChecked, R.drawable.bus_icon_select_wrong)
        }
        val pic = item.itemPic
        // An item picture is loaded only for a non-blank path; otherwise its view is collapsed.
        if (!pic.isNullOrBlank()) {
            holder.setGone(R.id.itemPic, false)
            loadImageWithFile(context, File(pic), holder.getView<ImageView>(R.id.itemPic))
        } else {
            holder.setGone(R.id.itemPic, true)
        }
    }

}
