/*
 * Epoxy model for one word-spell result row. It shows the content, the index, an optional
 * translation, the chosen answer, a right or wrong icon from the score, and a play button.
 * mCurrentPlayingPos and mPlayingStatus say which row's audio is active. Only the row whose
 * mPosition equals mCurrentPlayingPos shows that status, and every other row shows the static play
 * icon.
 */
package com.iflytek.library_business.widget.result.chip

import android.text.TextUtils
import android.view.View

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * Result item for a word-spell question.
 */
@EpoxyModelClass
abstract class CommonWordSpellResultEpoxyHolder : EpoxyModelWithHolder<WordSpellResultHolder>() {
    @EpoxyAttribute
    lateinit var mContent: String

    @EpoxyAttribute
    lateinit var mContentTranslate: String

    @EpoxyAttribute
    lateinit var mQuestionIndex: String

    @EpoxyAttribute
    var mPosition: Int = 0

    @EpoxyAttribute
    var mTotalScore: Int = 0

    @EpoxyAttribute
    var mPlayingStatus: Int = 0

    /**
     * With the default -1, no row with a non-negative position counts as playing.
     */
    @EpoxyAttribute
    var mCurrentPlayingPos: Int = -1

    @EpoxyAttribute
    var mChooseContent = ""

    /**
     * lateinit, so it must be set before bind, or a click throws.
     */
    @EpoxyAttribute
    lateinit var mOnAudioPlayListener: ((Int) -> Unit)

    override fun bind(holder: WordSpellResultHolder) {

        holder.tvContent.text = mContent.parseStrHtmlOrNormal()

        holder.tvIndex.text = "No.$mQuestionIndex"
        holder.tvTranslate.text = mContentTranslate.parseStrHtmlOrNormal()
        if (TextUtils.isEmpty(mContentTranslate)) {
            holder.tvTranslate.visibility = View.GONE
            holder.translationRoot.visibility = View.GONE
        } else {
            holder.tvTranslate.visibility = View.VISIBLE
            holder.translationRoot.visibility = View.VISIBLE
        }
        if (mPosition == mCurrentPlayingPos) {
            // 1: stopped, 2: playing, 3: paused
            when (mPlayingStatus) {
                1 -> holder.ivContentPlay.setBackgroundResource(R.drawable.bus_ic_result_page_audio_static_play_btn)
                2 -> holder.ivContentPlay.setBackgroundResource(R.drawable.bus_ic_result_page_audio_playing_btn)
                3 -> holder.ivContentPlay.setBackgroundResource(R.drawable.bus_ic_result_page_audio_pause_btn)
            }
        } else {
            holder.ivContentPlay.setBackgroundResource(R.drawable.bus_ic_result_page_audio_static_play_btn)
        }
        // A click reports only mPosition. The listener decides what to do with playback and then
        // feeds the new status back through these attributes.
        holder.ivContentPlay.setOnClickListener { mOnAudioPlayListener.invoke(mPosition) }

        holder.tvChoose.text = mChooseContent
        // A score above zero counts as right. Zero or a negative score shows the wrong icon.
        if (mTotalScore > 0) {
            holder.ivChecked.setBackgroundResource(R.drawable.bus_icon_select_right)
        } else {
            holder.ivChecked.setBackgroundResource(R.drawable.bus_icon_select_wrong)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.bus_item_common_word_spell_result
    }
}
