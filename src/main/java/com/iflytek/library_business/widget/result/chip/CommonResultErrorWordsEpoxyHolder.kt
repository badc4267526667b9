/*
 * Binds one new-word row. It sets the word text, makes the speaker icon report this row's
 * position, and picks an animated or static speaker image from the playback state passed in.
 */
package com.iflytek.library_business.widget.result.chip

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showStaticGif

/**
 * 生词的查看界面
 */
@EpoxyModelClass(layout = R.layout.bus_item_common_result_error_words_content)
abstract class CommonResultErrorWordsEpoxyHolder :
    EpoxyModelWithHolder<CommonResultErrorWordsHolder>() {

    @EpoxyAttribute
    lateinit var wordText: String

    @EpoxyAttribute
    lateinit var wordSpeakerClickListener: (position: Int) -> Unit

    /**
     * Sent to the click callback and compared with currentClickPos. Because currentClickPos
     * defaults to -1, no row with a non-negative position matches until it is set.
     */
    @EpoxyAttribute
    var position = 0

    /**
     * 当前要播放音频的position
     */
    @EpoxyAttribute
    var currentClickPos: Int = -1

    /**
     * 是否正在播放音频
     */
    @EpoxyAttribute
    open var isCurrentPlaying = false

    override fun bind(holder: CommonResultErrorWordsHolder) {
        holder.wordTv.text = wordText
        holder.speakerIv.setOnClickListener {
            wordSpeakerClickListener(position)
        }
        // Both conditions are needed. For example, with currentClickPos 3 and isCurrentPlaying
        // true, only the row at position 3 animates, and it returns to the static image once
        // isCurrentPlaying is false.
        if (currentClickPos == position && isCurrentPlaying) {
            //播放动画
            showGif(
                holder.speakerIv.context,
                R.drawable.bus_bg_common_result_error_words_speaker_gif,
                holder.speakerIv
            )
        } else {
            //不播放动画
            showStaticGif(
                holder.speakerIv.context,
                R.drawable.bus_bg_common_result_error_words_speaker,
                holder.speakerIv
            )
        }
    }


}
