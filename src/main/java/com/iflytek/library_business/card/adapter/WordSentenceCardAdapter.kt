/*
 * Binds word and sentence practice cards, which can carry a level tag, a picture, phonetics, a
 * translation, a page title and a score with a low-score hint. Layout changes depend on the item:
 * the content text's top margin depends on whether there is a picture, and its size and line limit
 * depend on whether the category is "read_word". Visibility flags on the item decide which parts
 * show. The constructor flag controls whether the record icon is hidden.
 */
package com.iflytek.library_business.card.adapter

import android.text.TextUtils
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.isPad
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import android.widget.ImageView

/**
 * When needNewRecordPlayback is true, which is the default, the record icon is made invisible on
 * every bind.
 */
class WordSentenceCardAdapter(private val needNewRecordPlayback: Boolean = true) :
    AbsCommonSpeakingCardAdapter(R.layout.bus_item_word_sentence_card) {

    init {
        addChildClickViewIds(
            R.id.busCardRecordIv,
            R.id.busTotalScoreTv,
            R.id.tipCloseIV,
            R.id.scoreText,
            R.id.busSpeechRecognitionIv,
            R.id.itemPicture
        )
    }

    override fun convert(holder: BaseViewHolder, item: CommonSpeakingCardEntity) {
        // A null or blank cerfj removes the tag view.
        holder.setGone(R.id.bus_cerfj, item.cerfj?.isBlank() ?: true)
        holder.setText(R.id.bus_cerfj, item.cerfj)
        holder.setText(R.id.busContentTv, item.displayContent.parseHtml())
        val busContentTv=holder.getView<TextView>(R.id.busContentTv)
        // The cast requires busContentTv to sit directly in a ConstraintLayout; the margin is then
        // changed on the view's own params object.
        val params= busContentTv.layoutParams as ConstraintLayout.LayoutParams
        // With a picture, the content sits 50dp below the top of the card; without one, it sits
        // 70dp below.
        if (item.picture.isNotEmpty()){
            loadImageWithUrl(context, item.picture, holder.getView<ImageView>(R.id.itemPicture))
            params.topMargin=50f.dp2pxInt()
        }else{
            params.topMargin=70f.dp2pxInt()
        }
        // Phonetics are removed when English is hidden or the phonetic text is blank, for example
        // when it is only spaces.
        holder.setGone(R.id.busPhoneticTv, !item.showEnglish || item.phonetic.isBlank())
        holder.setText(
            R.id.busPhoneticTv, item.phonetic.parseStrHtmlOrNormal().wrapperBrackets()
        )
        holder.setGone(R.id.itemPicture,item.picture.isEmpty())
        // "read_word" items get one line at 30sp. Every other category gets unlimited lines at
        // 24sp on a pad and 20sp elsewhere.
        if (item.category!="read_word"){
            busContentTv.textSize=if (isPad()) 24f else 20f
            busContentTv.maxLines=Int.MAX_VALUE
        }else{
            busContentTv.maxLines=1
            busContentTv.textSize=30f
        }
        holder.setText(
            R.id.busExplanationTv,
            item.translation.compatRichText()
        )
        // The score view is gone, not just invisible, for unpracticed items.
        holder.setGone(R.id.busScoreView, !item.isPracticed)
        // These use setVisible, so hidden content, translation or recognition icons still take up
        // their space.
        holder.setVisible(R.id.busContentTv, item.showEnglish)
        holder.setVisible(R.id.busExplanationTv, item.showTranslation)
        holder.setVisible(R.id.busSpeechRecognitionIv, item.showSpeechRecognizerIcon)
        // The description view is gone when the description is null or empty; its text is set only
        // when there is something to show.
        holder.setGone(R.id.tv_description, TextUtils.isEmpty(item.question_description))
        if (!TextUtils.isEmpty(item.question_description)) {
            holder.setText(R.id.tv_description, item.question_description)
        }
        // Only null hides the page title; an empty string still keeps the view in the layout.
        if (item.page_title != null) {
            holder.setText(R.id.bus_page_title, item.page_title)
            holder.setGone(R.id.bus_page_title, false)
        } else {
            holder.setGone(R.id.bus_page_title, true)
        }
        if (item.isPracticed) {
            holder.setText(R.id.busTotalScoreTv, item.totalScore.percentageConverter().toString())
        }
        // The tip is shown for any type other than None.
        holder.setGone(R.id.busLowScoreTip, item.lowScoreTipType == LowScoreTipType.None)
        // The when covers every tip type, including None, which reuses the no-sound drawable even
        // though the tip is hidden in that case.
        val resId = when (item.lowScoreTipType) {
            LowScoreTipType.None -> R.drawable.bus_bg_low_score_tip_no_sound
            LowScoreTipType.NoSound -> R.drawable.bus_bg_low_score_tip_no_sound
            LowScoreTipType.Irrelevant -> R.drawable.bus_bg_low_score_tip_irrelevant
            LowScoreTipType.Inaccurate -> R.drawable.bus_bg_low_score_tip_inaccurate
        }
        holder.setImageResource(R.id.lowScoreTipIv, resId)
        if (needNewRecordPlayback) {
            holder.setVisible(R.id.busCardRecordIv, false)
        }

    }
}
