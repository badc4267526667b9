/*
 * Binds rows of a paged word or sentence result list: a row number, an optional local picture, the
 * content, phonetics and translation, a score badge colored by grade, and play and record-playback
 * buttons whose icons follow integer status codes. Adapter-wide flags set through the two setters
 * decide whether the favourite check and the row title appear in each row. Those flags are read
 * during binding, so they affect only rows bound after they change.
 */
package com.iflytek.library_business.card.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.base.BasePagingAdapter
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.helper.BadGrade
import com.iflytek.library_business.helper.GoodGrade
import com.iflytek.library_business.helper.GradeUtils
import com.iflytek.library_business.helper.StandardGrade
import com.iflytek.library_business.utils.wrapperBrackets
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import java.io.File

class WordSentenceItemAdapter : BasePagingAdapter<CommonWordSentenceItemEntity>(R.layout.bus_item_common_word_sentence) {

    companion object {
        /**
         * These status codes are stored in audioBtnStatus and recordPlayBtnStatus. The BUFFERING
         * codes have no branch in convert, so the button keeps whatever background it already had.
         */
        const val STATUS_RESET = 0
        const val STATUS_AUDIO_PLAYING = 1
        const val STATUS_AUDIO_BUFFERING = 2
        const val STATUS_AUDIO_PAUSE = 3
        const val STATUS_RP_PLAYING = 4
        const val STATUS_RP_BUFFERING = 5
        const val STATUS_RP_PAUSE = 6
    }

    /**
     * The favourite check starts hidden and the title text starts shown.
     */
    private var collectionGone = true
    private var titleTextGone = false

    init {
        addChildClickViewIds(
            R.id.busWSPlayIv, R.id.busWSRecordIv, R.id.busWSRecordPlayIv, R.id.itemPic,
            R.id.checkFavourite
        )
    }

    override fun convert(holder: BaseViewHolder, item: CommonWordSentenceItemEntity) {
        holder.apply {
            setGone(R.id.busWSRecordIv, !item.showRecordBtn)
            setGone(R.id.busWSPlayIv, !item.showAudioBtn)
            // The margin view and the play button always swap: exactly one of them is gone.
            setGone(R.id.busMarginView, item.showAudioBtn)
            setGone(R.id.checkFavourite, collectionGone)
            setGone(R.id.itemPic, item.itemPicPath.isEmpty())
            setGone(R.id.busWSResultItemTitleText, titleTextGone)
            // 显示当前item 题号
            setText(R.id.busWSResultItemTitleText, "No.${item.id}")
            if (item.itemPicPath.isNotEmpty()) {
                // itemPicPath is read as a path to a local file, not as a URL.
                loadImageWithFile(context, File(item.itemPicPath), getView<ImageView>(R.id.itemPic))
            }

            // Empty fields also clear their text, so a recycled holder does not keep the previous
            // row's text.
            if (item.displayContent.isEmpty()) {
                setGone(R.id.busWSContentTv, true)
                setText(R.id.busWSContentTv, "")
            } else {
                setGone(R.id.busWSContentTv, false)
                setText(R.id.busWSContentTv, item.displayContent.parseHtml())
            }

            if (item.phonetic.isEmpty()) {
                setGone(R.id.busWSPhoneticTv, true)
                setText(R.id.busWSPhoneticTv, "")
            } else {
                setGone(R.id.busWSPhoneticTv, false)
                setText(R.id.busWSPhoneticTv, item.phonetic.parseStrHtmlOrNormal().wrapperBrackets())
            }

            if (item.translation.isEmpty()) {
                setGone(R.id.busWSTranslationTv, true)
                setText(R.id.busWSTranslationTv, "")
            } else {
                setGone(R.id.busWSTranslationTv, false)
                setText(R.id.busWSTranslationTv, item.translation.parseStrHtmlOrNormal())
            }

            // These run after the checks above and override them: setVisible sets visible or
            // invisible, so an empty content or translation view can reappear, taking space with
            // no text.
            setVisible(R.id.busWSContentTv, item.showEnglish)
            // This recomputes phonetic visibility, adding the showEnglish condition to the empty
            // check above.
            setGone(R.id.busWSPhoneticTv, !item.showEnglish || item.phonetic.length <= 0)
            setVisible(R.id.busWSTranslationTv, item.showTranslation)

            setGone(R.id.busWSRecordPlayIv, !item.isPracticed)
            setGone(R.id.busWSTotalScoreTv, !item.isPracticed)

            if (item.isPracticed) {
                setText(
                    R.id.busWSTotalScoreTv,
                    item.totalScore.percentageConverter().toString()
                )

                // The grade object returned for totalScore chooses the badge background: good,
                // standard and bad each map to their own drawable.
                when (GradeUtils.checkGradeLevel(item.totalScore)) {
                    is GoodGrade -> setBackgroundResource(
                        R.id.busWSTotalScoreTv,
                        R.drawable.bus_bg_common_wsitem_evaluated_result_good
                    )
                    is StandardGrade -> setBackgroundResource(
                        R.id.busWSTotalScoreTv,
                        R.drawable.bus_bg_common_wsitem_evaluated_result_notbad
                    )
                    is BadGrade -> setBackgroundResource(
                        R.id.busWSTotalScoreTv,
                        R.drawable.bus_bg_common_wsitem_evaluated_result_bad
                    )
                }
            }

            // Any status without a branch here leaves the play button's background unchanged.
            when (item.audioBtnStatus) {
                STATUS_RESET -> setBackgroundResource(
                    R.id.busWSPlayIv, R.drawable.bus_ic_result_page_audio_static_play_btn
                )
                STATUS_AUDIO_PLAYING -> setBackgroundResource(
                    R.id.busWSPlayIv, R.drawable.bus_ic_result_page_audio_playing_btn
                )
                STATUS_AUDIO_PAUSE -> setBackgroundResource(
                    R.id.busWSPlayIv, R.drawable.bus_ic_result_page_audio_pause_btn
                )
            }

            when (item.recordPlayBtnStatus) {
                STATUS_RESET -> setBackgroundResource(
                    R.id.busWSRecordPlayIv, R.drawable.bus_ic_result_page_record_static_play_btn
                )
                STATUS_RP_PLAYING -> setBackgroundResource(
                    R.id.busWSRecordPlayIv, R.drawable.bus_ic_result_page_record_playing_btn
                )
                STATUS_RP_PAUSE -> setBackgroundResource(
                    R.id.busWSRecordPlayIv, R.drawable.bus_ic_result_page_record_pause_btn
                )
            }
        }

    }

    /**
     * This stores the inverse, so passing true shows the favourite check on rows bound afterwards.
     */
    fun setSupportCheckFavourite(support: Boolean) {
        collectionGone = !support
    }

    /**
     * Passing false removes the "No." title from rows bound afterwards.
     */
    fun setSupportItemTitleText(support: Boolean) {
        titleTextGone = !support
    }

}
