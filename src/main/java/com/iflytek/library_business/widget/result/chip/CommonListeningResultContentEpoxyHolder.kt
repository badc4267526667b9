/*
 * Epoxy model that renders one listening-result question row: its number, content, an optional
 * past-exam note, an optional local picture, an optional translation and a play button. The
 * generated model subclass fills the @EpoxyAttribute fields, then bind copies them into the
 * holder's views, so every lateinit field must be set before bind runs. The play icon depends on
 * whether this row's position equals the currently playing position, and taps report the row's own
 * position back through mOnAudioPlayListener.
 */
package com.iflytek.library_business.widget.result.chip

import android.graphics.Color
import android.text.TextUtils
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import java.io.File

/**
 * 听力结果页内容
 */
abstract class CommonListeningResultContentEpoxyHolder : EpoxyModelWithHolder<ListeningResultContentHolder>() {
    @EpoxyAttribute
    lateinit var mContent: String
    @EpoxyAttribute
    var mPastExamInfo = ""
    @EpoxyAttribute
    lateinit var mQuestionIndex: String//题目题号
    @EpoxyAttribute
    var mPlayingStatus = 0
    @EpoxyAttribute
    var mPosition = 0
    /**
     * A default of -1 matches no non-negative row position, so every row shows the static play
     * icon until a playing position is set.
     */
    @EpoxyAttribute
    var mCurrentPlayingPos = -1
    @EpoxyAttribute
    lateinit var mContentTranslate: String//翻译
    @EpoxyAttribute
    lateinit var mPicPath: String//图片路径
    @EpoxyAttribute
    lateinit var mOnAudioPlayListener: (Int) -> Unit

    public override fun bind(holder: ListeningResultContentHolder) {
        holder.tvIndex.text = "No.$mQuestionIndex"

        holder.tvContent.text = mContent.parseStrHtmlOrNormal()
        // Blank extra info hides the view, but the text with its full-width parentheses is still
        // assigned.
        holder.tvExtraInfo.isVisible = mPastExamInfo.isNotBlank()
        holder.tvExtraInfo.text = "（${mPastExamInfo.parseStrHtmlOrNormal()}）"

        if (mPicPath.isNotEmpty()) {
            holder.picture.isVisible = true
            loadImageWithFile(holder.picture.context, File(mPicPath), holder.picture)
        } else {
            holder.picture.isVisible = false
        }

        holder.tvTranslate.text = mContentTranslate.parseStrHtmlOrNormal()
        // This checks emptiness rather than blankness, so a whitespace-only translation keeps both
        // views visible.
        if (TextUtils.isEmpty(mContentTranslate)) {
            holder.tvTranslate.isVisible = false
            holder.translationRoot.isVisible = false
        } else {
            holder.tvTranslate.isVisible = true
            holder.translationRoot.isVisible = true
        }
        val playBtnRes: Int
        // Only the row whose position equals the playing position reflects mPlayingStatus. For
        // example, position 2 with playing position 2 and status 3 shows the pause drawable, and
        // any status outside 1 to 3 falls back to static play.
        if (mPosition != mCurrentPlayingPos) {
            playBtnRes = R.drawable.bus_ic_result_page_audio_static_play_btn
        } else {
            // 1: 未播放, 3: 暂停, 2: 播放中
            playBtnRes =
                if (mPlayingStatus == 1) R.drawable.bus_ic_result_page_audio_static_play_btn else if (mPlayingStatus == 3) R.drawable.bus_ic_result_page_audio_pause_btn else if (mPlayingStatus == 2) R.drawable.bus_ic_result_page_audio_playing_btn else R.drawable.bus_ic_result_page_audio_static_play_btn
        }
        holder.ivContentPlay.setBackgroundResource(playBtnRes)
        holder.ivContentPlay.setOnClickListener { mOnAudioPlayListener(mPosition) }
        // A tap opens a full-screen viewer of mPicPath on a black background, loaded with a
        // Glide-based loader.
        holder.picture.setOnClickListener {
            XPopup.Builder(holder.picture.context)
                .asImageViewer(
                    holder.picture,
                    mPicPath,
                    false,
                    -1, -1, -1,
                    false, Color.BLACK,
                    SmartGlideImageLoader(), null
                )
                .show()
        }
    }

    override fun getDefaultLayout(): Int = R.layout.bus_item_common_listening_result_content
}
