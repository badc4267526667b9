/*
 * Renders a grammar-selection result row (type 104). The row shows the question number, the
 * sentence with its blanks, the user's choice with a right or wrong icon, the correct option when
 * wrong, an optional Japanese translation and an optional picture. Correctness comes from
 * totalScore > 0, not from comparing answers. The user's choice is resolved by reading
 * answerResult as an option index and falls back to the raw text. Tapping the picture opens it in
 * a pop-up through onChildClick, which works because init registers the picture's id.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.TokyoGrammarSelectEntity
import com.iflytek.library_base.dp2px
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.showMultiBlankWithSpan
import com.iflytek.library_common.utils.getToDrawableCompat
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

import java.io.File

/*
* 语法选填
* */
class EikenGrammarSelectProvider : BaseNodeProvider() {
    override val itemViewType: Int
        get() = 104
    override val layoutId: Int
        get() = R.layout.eiken_item_grammar_select_result

    init {
        // Taps on itemPicIv reach onChildClick only because the id is registered here.
        addChildClickViewIds(R.id.itemPicIv)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item !is TokyoGrammarSelectEntity) return
        // questionIndex is shown as stored, without the +1 the other providers add.
        helper.setText(R.id.item_num_tv, "No.${item.questionIndex}")
        helper.setText(
            R.id.title_content_tv,
            item.screenText.showMultiBlankWithSpan(context)
        )
        // The sentence view is hidden when screenText is blank.
        helper.setGone(R.id.title_content_tv, item.screenText.isBlank())
        // 用户选择

        val userAnswer = try {
            // For example, answerResult "2" selects the option whose index is 2. Non-numeric text
            // makes toInt throw, and a missing index makes first throw. Both are caught, and the
            // raw answerResult is shown.
            val answerIndex = item.answers.first { it.index == item.answerResult.toInt() }
            answerIndex.content
        } catch (e: Exception) {
            item.answerResult
        }
        helper.setText(R.id.item_user_answer_tv, userAnswer.parseStrHtmlOrNormal())
        // The link is hidden when the explanation is empty. Its text is a fixed underlined label,
        // not the explanation itself.
        helper.setGone(R.id.tvExplanation, item.explanation.isEmpty())
        helper.setText(R.id.tvExplanation, "<u>解説を見る</u>".parseStrHtmlOrNormal())
        // A positive totalScore counts as correct, so the correct-answer views are hidden.
        if (item.totalScore > 0) {
            helper.setGone(R.id.item_correct_answer_tv, true)
            helper.setGone(R.id.item_correct_tv, true)
            // The bounds are set to 15dp square because setCompoundDrawables draws at the
            // drawable's existing bounds.
            val drawable =
                com.iflytek.library_business.R.drawable.bus_icon_select_right.getToDrawableCompat().apply {
                    setBounds(
                        0,
                        0,
                        15f.dp2px()
                            .toInt(),
                        15f.dp2px()
                            .toInt()
                    )
                }
            helper.getView<TextView>(R.id.item_user_answer_tv)
                .setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable =
                com.iflytek.library_business.R.drawable.bus_icon_select_wrong.getToDrawableCompat().apply {
                    setBounds(
                        0,
                        0,
                        15f.dp2px()
                            .toInt(),
                        15f.dp2px()
                            .toInt()
                    )
                }
            helper.getView<TextView>(R.id.item_user_answer_tv)
                .setCompoundDrawables(null, null, drawable, null)

            // 正确答案
            helper.setVisible(R.id.item_correct_answer_tv, true)
            // The views are made visible again because a recycled row may have hidden them in the
            // correct branch.
            helper.setVisible(R.id.item_correct_tv, true)
            // This shows the first option flagged correct, so at least one option must carry that
            // flag.
            helper.setText(R.id.item_correct_answer_tv,
                item.answers.filter { it.correct }
                    .run { get(0).content } as CharSequence)
        }
        // 翻译
        if (!TextUtils.isEmpty(item.screenJp)) {
            // The translation and its container are shown only when screenJp is non-empty;
            // otherwise both are gone.
            helper.setText(R.id.tvContentTrans, item.screenJp.parseStrHtmlOrNormal())
            helper.setVisible(R.id.tvContentTrans, true)
            helper.setVisible(R.id.translationRoot2, true)
        } else {

            helper.setGone(R.id.tvContentTrans, true)
            helper.setGone(R.id.translationRoot2, true)
        }


        // itemPic is treated as a local file path and is loaded from a File.
        if (item.itemPic.isNotEmpty()) {
            helper.setGone(R.id.itemPicIv, false)
            loadImageWithFile(
                context,
                File(item.itemPic),
                helper.getView<ImageView>(R.id.itemPicIv)
            )
        } else {
            helper.setGone(R.id.itemPicIv, true)
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onChildClick(helper, view, data, position)
        if (data !is TokyoGrammarSelectEntity) return
        when (view.id) {
            // The pop-up receives the same file path that convert loaded into this view.
            R.id.itemPicIv -> {
                (view as? ImageView)?.easyPop(
                    context,
                    data.itemPic
                )
            }
        }

    }
}
