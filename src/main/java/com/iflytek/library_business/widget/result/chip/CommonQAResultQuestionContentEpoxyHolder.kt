/*
 * Binds one question item in a result list, covering the titles, HTML-parsed main text and
 * translation, a formatted score, speaker buttons, an explanation link and an optional picture.
 * Every view's visibility is set again on each bind, because Epoxy reuses holders and a view
 * hidden for one item must be shown again for the next. Audio and record clicks report pos back to
 * the host. The picture is loaded from a local file path and opens a pop-up when tapped.
 */
package com.iflytek.library_business.widget.result.chip

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.loadImageWithFileSafety
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.percentageConverter

import java.io.File

abstract class CommonQAResultQuestionContentEpoxyHolder : EpoxyModelWithHolder<QAResultQuestionHolder>() {

    /**
     * This index is passed to both audioClickListener and recordAudioClickListener, so the host
     * can tell which item was tapped.
     */
    @EpoxyAttribute
    var pos: Int = 0

    @EpoxyAttribute
    var descTitle = ""//当前选择的标题

    @EpoxyAttribute
    lateinit var titleContent: String//当前Title内容

    @EpoxyAttribute
    lateinit var mainContent: String//当前Item主体内容

    @EpoxyAttribute
    lateinit var mainContentTrans: String//当前Item主体翻译内容

    @EpoxyAttribute
    var showDetailScore: Boolean = true //显示整理评分结果

    @EpoxyAttribute
    var audioBtnShow: Boolean = true //显示听读，跟读按钮

    @EpoxyAttribute
    var usePercentage: Boolean = true //是否使用百分比来显示评分

    @EpoxyAttribute
    var scoreContent: Double = 0.0 //当前Item评分

    @EpoxyAttribute
    var itemType: Int = 0 //当前的Item类型

    @EpoxyAttribute
    lateinit var audioClickListener: (position: Int) -> Unit

    @EpoxyAttribute
    lateinit var recordAudioClickListener: (position: Int) -> Unit

    /**
     * Unlike the annotated fields, this field takes no part in Epoxy's change detection.
     */
    var commonSpeakerStatus: Int = 0

    /**
     * A null callback leaves the explanation view visible but makes taps on it do nothing.
     */
    @EpoxyAttribute
    var explanationClick: (() -> Unit)? = null

    @EpoxyAttribute
    var explanationStr = ""

    @EpoxyAttribute
    var contentPicture = ""//图例


    override fun bind(holder: QAResultQuestionHolder) {
        // There are three title cases. An empty descTitle shows only title. The exact string
        // "Narration" shows only descTitle. Any other value shows both views.
        if (descTitle.isEmpty()) {
            holder.title.isVisible = true
            holder.descTitleTv.isVisible = false
            holder.title.text = titleContent
        } else {
            if (descTitle == "Narration") {
                holder.title.isVisible = false
                holder.descTitleTv.isVisible = true
                holder.descTitleTv.text = descTitle
            } else {
                holder.descTitleTv.isVisible = true
                holder.descTitleTv.text = descTitle
                holder.title.text = titleContent
                holder.title.isVisible = true
            }
        }
        // Hiding the score only changes its visibility, so the formatted text below is still
        // computed.
        holder.scoreText.isVisible = showDetailScore
        holder.mainContentText.isVisible = mainContent.isNotBlank()
        holder.mainContentText.text = mainContent.parseHtml()

        holder.translationRoot.isVisible = mainContentTrans.isNotBlank()
        holder.mainContentTransText.isVisible = mainContentTrans.isNotBlank()
        holder.mainContentTransText.text = mainContentTrans.parseHtml()
        // Without percentage, the score keeps two decimals, so 4.35 shows as "4.35 points".
        val currentScore =
            if (usePercentage) scoreContent.percentageConverter().toString() else scoreContent.keep2Decimals().toString()
        // The localized score suffix is appended directly after the number, with no separator
        // added here.
        holder.scoreText.text = currentScore + holder.scoreText.context.getString(R.string.bus_score)
        holder.speakerRoot.setUIStatus(commonSpeakerStatus)
        holder.speakerRoot.setAudioBtnVisible(audioBtnShow)

        holder.speakerRoot.setAudioClickListener { audioClickListener.invoke(pos) }
        // Recording clicks report the same pos as playback clicks, and the two are told apart only
        // by which listener fires.
        holder.speakerRoot.setRecordClickListener { recordAudioClickListener.invoke(pos) }
        // Visibility depends on explanationStr, but the tap action comes from explanationClick, so
        // the two must be set consistently.
        holder.tvExplanation.isGone = explanationStr.isBlank()
        holder.tvExplanation.onClick {
            explanationClick?.invoke()
        }
        // Since !isNotBlank() equals isBlank(), the picture is hidden whenever the path is blank.
        holder.contentPictureIv.isGone = !contentPicture.isNotBlank()
        // With a blank path the image is not loaded, so the reused view may still hold the
        // previous item's bitmap, hidden only by visibility.
        if (contentPicture.isNotBlank()) {
            loadImageWithFileSafety(holder.contentPictureIv.context, File(contentPicture), holder.contentPictureIv)
        }
        // This listener is registered on every bind, even when contentPicture is blank and the
        // view is gone.
        holder.contentPictureIv.onClick {
            holder.contentPictureIv.easyPop(
                it.context,
                contentPicture
            )
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.bus_item_common_questionanswer_question_content
    }
}
