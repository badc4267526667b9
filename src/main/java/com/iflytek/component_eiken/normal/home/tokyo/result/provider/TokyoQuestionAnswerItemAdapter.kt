/*
 * Lists the sample answers inside one question row, each with its text, translation and an audio
 * button that is hidden when the answer has no audioPath. The parent adapter creates this adapter
 * with a tag and sends play taps to EikenAudioPlayHelper under that tag. The observer in init
 * changes an answer's status only when the last-played key starts with that tag. It then rebinds
 * that answer so convert can pick the button drawable.
 */
package com.iflytek.component_eiken.normal.home.tokyo.result.provider

import androidx.lifecycle.LifecycleOwner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.TokyoQuestionAnswerEntity
import com.iflytek.library_business.utils.toPositionNum
import com.iflytek.library_common.utils.parseHtml

class TokyoQuestionAnswerItemAdapter(
    private val viewModel: EikenTokyoViewModel,
    private val lifecycle: LifecycleOwner,
    private val tag: String
) : BaseQuickAdapter<TokyoQuestionAnswerEntity.AnswerEntity, BaseViewHolder>(
    R.layout.eiken_item_questionanswer_answer_content
) {
    init {
        addObserver()
    }

    override fun convert(holder: BaseViewHolder, item: TokyoQuestionAnswerEntity.AnswerEntity) {
        holder.setGone(R.id.busWSPlayIv, item.audioPath.isBlank())

        holder.setText(R.id.busQaResultItemAEnglishContent, item.sampleAnswer.parseHtml())
        holder.setText(R.id.busQaResultItemATranslationText, item.sampleAnswerTranslation.parseHtml())

        // Only audioBtnStatus is read here. Values 0, 1 and 3 pick the static, playing and paused
        // drawables, and other values leave the background as it was.
        when (item.audioBtnStatus) {
            0 -> holder.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_static_play_btn
            )

            1 -> holder.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_playing_btn
            )

            3 -> holder.setBackgroundResource(
                R.id.busWSPlayIv,
                R.drawable.bus_ic_result_page_audio_pause_btn
            )
        }
    }


    private fun addObserver() {
        viewModel.audioPlayerStatus.observe(lifecycle) {
            // 记录最后一次播放的
            val latestPlayPosition = viewModel.lastAudioPlayPosition.value ?: ""
            if (!latestPlayPosition.startsWith(tag)) return@observe
            // The position is an index into this nested list, not into the parent rows.
            val position = latestPlayPosition.toPositionNum()
            val data = this.data.getOrNull(position) ?: return@observe

            // A missing type counts as sample audio, the type the parent's click listener sends.
            val audioType = viewModel.audioType.value ?: 16

            // 16 为示例音频，其余为用户录音
            if (audioType == 16) {
                data.audioBtnStatus = it
            } else {
                data.recordBtnStatus = it
            }

            refreshBtnView(position, data)
        }
    }

    /**
     * Storing the entity and calling notifyItemChanged makes convert redraw just that answer's
     * button.
     */
    private fun refreshBtnView(position: Int, data: TokyoQuestionAnswerEntity.AnswerEntity) {
        this.data[position] = data
        this.notifyItemChanged(position)
    }
}
