/*
 * Binds each chat-bot result row: its question index, speaker, question text and answer text, plus
 * three playback buttons. Each button's background shows a status number stored on the row's
 * entity. The hosting page registers clicks on those buttons. After it changes an entity's status
 * field, it asks for that row to be redrawn, so convert picks the matching drawable again.
 */
package com.iflytek.library_business.widget.result.chatbot

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.chatbot.CommonChatBotResultEntity

internal class CommonChatBotAdapter :
    BaseQuickAdapter<CommonChatBotResultEntity.ContentEntity, BaseViewHolder>(
        R.layout.bus_item_chat_bot_result_item, null
    ) {
    init {
        // Registering these ids is what makes the item-child click listener set by the page fire
        // for the three buttons.
        addChildClickViewIds(R.id.busQuestionAudioIv, R.id.busAnswerAudioIv, R.id.busAnswerRecordIv)
    }

    override fun convert(holder: BaseViewHolder, item: CommonChatBotResultEntity.ContentEntity) {
        // A questionId of 3 displays as "No.3".
        holder.setText(R.id.busQuestionIndexTv, "No.${item.questionId}")
        holder.setText(R.id.busQuestionSpeakerTv, "${item.questionSpeakerName}:")
        holder.setText(R.id.busQuestionContentTv, item.questionContent)
        holder.setText(R.id.busAnswerContentTv, item.answerContent)

        holder.getView<ImageView>(R.id.busQuestionAudioIv)
            .setUIState(item.questionAudioStatus)

        holder.getView<ImageView>(R.id.busAnswerAudioIv)
            .setUIState(item.answerAudioStatus)

        holder.getView<ImageView>(R.id.busAnswerRecordIv)
            .setUIState(item.answerRecordStatus, true)
    }

    // status: 1 idle, 2 playing, 3 paused
    private fun ImageView.setUIState(status: Int, isRecord: Boolean = false) {
        // Any status other than 1, 2 or 3 leaves the background as it was. For example, status 2
        // with isRecord true selects the record playing drawable.
        when (status) {
            1 -> {
                setBackgroundResource(
                    if (isRecord) R.drawable.bus_ic_result_page_record_static_play_btn
                    else R.drawable.bus_ic_result_page_audio_static_play_btn
                )
            }

            2 -> {
                setBackgroundResource(
                    if (isRecord) R.drawable.bus_ic_result_page_record_playing_btn
                    else R.drawable.bus_ic_result_page_audio_playing_btn
                )
            }

            3 -> {
                setBackgroundResource(
                    if (isRecord) R.drawable.bus_ic_result_page_record_pause_btn
                    else R.drawable.bus_ic_result_page_audio_pause_btn
                )
            }
        }
    }
}
