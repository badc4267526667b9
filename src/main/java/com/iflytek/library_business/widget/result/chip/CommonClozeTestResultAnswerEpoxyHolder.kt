/*
 * Binds one answer row of a cloze-test result through an Epoxy model. The generated subclass sets
 * the attributes, and bind copies them into the views exposed by
 * CommonClozeTestResultAnswerHolder. The explanation link appears only when mExplanation is
 * non-empty, and tapping it passes the item index, the parsed question index and mQuestionIndex2
 * to the callback. The width of the chosen-answer text is capped using the display width and the
 * measured label width. The correct flag picks the check icon and whether llAnswer shows.
 */
package com.iflytek.library_business.widget.result.chip

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.utils.getDisplayWidth
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

@EpoxyModelClass(layout = R.layout.bus_item_common_cloze_test_result_answer)
abstract class CommonClozeTestResultAnswerEpoxyHolder :
    EpoxyModelWithHolder<CommonClozeTestResultAnswerHolder>() {
    @EpoxyAttribute
    var correct: Boolean = false
    @EpoxyAttribute
    var mItemIndex: Int = 0

    /**
     * Excluded from Epoxy's diffing hash, so a new lambda alone does not trigger a rebind; it must
     * be set before the link is tapped, or the lateinit read throws.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var mOnExplanationClick: (Int, Int, String) -> Unit

    @EpoxyAttribute
    var mChooseText = ""

    @EpoxyAttribute
    var mAnswerText = ""

    @EpoxyAttribute
    var mQuestionIndex: String = ""

    /**
     * Shown after "Q" as the row label and passed as the callback's third argument, while
     * mQuestionIndex only feeds the second.
     */
    @EpoxyAttribute
    var mQuestionIndex2: String = ""

    /**
     * 解释
     */
    @EpoxyAttribute
    var mExplanation: String = ""

    override fun bind(holder: CommonClozeTestResultAnswerHolder) {
        //解析显示
        if (!TextUtils.isEmpty(mExplanation)) {
            holder.tvExplanation.setVisibility(View.VISIBLE)
            holder.tvExplanation.setText("<u>解説を見る</>".parseStrHtmlOrNormal())
            // mQuestionIndex must hold a decimal integer, since toInt() throws at click time
            // otherwise.
            holder.tvExplanation.setOnClickListener(ClickProxy({
                //(itemIndex:Int,questionIndex:Int, specificExplain:String)
                mOnExplanationClick.invoke(mItemIndex, mQuestionIndex.toInt(), mQuestionIndex2)
            }))
        } else {
            holder.tvExplanation.setVisibility(View.GONE)
        }

        //选项和题号
        holder.tvIndex.setText("Q" + mQuestionIndex2)
        holder.tvIndex.setVisibility(View.VISIBLE)
        //选项框不显示
        holder.ivChoose.setVisibility(View.GONE)
        holder.ivAnswer.setVisibility(View.GONE)

        //内容
        holder.tvChooseText.setVisibility(View.VISIBLE)
        holder.tvAnswerText.setVisibility(View.VISIBLE)
        holder.tvChooseText.text = mChooseText
        holder.tvAnswerText.text = mAnswerText

        //自己填的答案
        val params = holder.tvChooseText.layoutParams as LinearLayout.LayoutParams
        //TextView中文本末尾所需预留的白色间隙
        val additionalRightPadding = 78

        //获取屏幕宽度值
        val screenWidth = getDisplayWidth()
        //计算LinearLayout的最大宽度值
        holder.tvChoose.measure(0, 0)
        // With a display width of 1080 and a label measuring 200, the cap is 1080 - 78 - 200 =
        // 802.
        val linearLayoutMaxWidth =
            screenWidth - additionalRightPadding - holder.tvChoose.measuredWidth

        //计算当前TextView文本值所占的宽度
        holder.tvChooseText.measure(0, 0)
        // measure(0, 0) uses UNSPECIFIED specs, so this is the text's unconstrained width, not its
        // laid-out width.
        val tvTextWidth = holder.tvChooseText.measuredWidth

        // For example, a 900-wide text is clamped to 802, while a 500-wide one keeps WRAP_CONTENT.
        if (tvTextWidth > linearLayoutMaxWidth) {
            params.width = linearLayoutMaxWidth
        } else {
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Both branches write the width because recycled holders keep the previous row's params;
        // reassigning layoutParams requests a new layout.
        holder.tvChooseText.layoutParams = params

        // A correct answer hides llAnswer and shows the right icon; a wrong one shows llAnswer
        // with the wrong icon.
        if (correct) {
            //答案显示
            holder.llAnswer.visibility = View.GONE
            holder.ivChecked.setBackgroundResource(R.drawable.bus_icon_select_right)
        } else {
            //答案显示
            holder.llAnswer.visibility = View.VISIBLE
            holder.ivChecked.setBackgroundResource(R.drawable.bus_icon_select_wrong)
        }
    }
}
