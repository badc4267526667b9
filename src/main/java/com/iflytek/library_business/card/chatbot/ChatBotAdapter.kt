/*
 * Binds chat-bot dialog rows to three layouts chosen by each item's type: AI sub-question, student
 * answer and an empty placeholder. Both convert overloads route to one shared binder. That binder
 * skips empty rows and otherwise fills the avatar, name and text. It then sets the text highlight
 * from itemStatus and, for question rows, picks a speaker animation or a still icon.
 */
package com.iflytek.library_business.card.chatbot

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showStaticGif
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithFile
import java.io.File
import pl.droidsonroids.gif.GifImageView

class ChatBotAdapter : BaseMultiItemQuickAdapter<CommonChatBotItemEntity, BaseViewHolder>(null) {

    companion object {
        const val TYPE_QUESTION = 1//AI子题目
        const val TYPE_ANSWER = 2//学生回答
        const val TYPE_EMPTY = 3//题目为空
    }

    /**
     * Registers one layout per type constant; the item's itemType decides which layout a row
     * inflates.
     */
    init {
        addItemType(TYPE_QUESTION, R.layout.bus_item_chat_bot_ai)
        addItemType(TYPE_ANSWER, R.layout.bus_item_chat_bot_student)
        addItemType(TYPE_EMPTY, R.layout.bus_item_chat_bot_empty)
    }

    override fun convert(holder: BaseViewHolder, item: CommonChatBotItemEntity) {
        convertViewHolder(holder, item)
    }

    override fun convert(
        holder: BaseViewHolder,
        item: CommonChatBotItemEntity,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // A payload update rebinds the whole row, not only the changed fields, so a status change
        // also refreshes the text colour and speaker icon.
        convertViewHolder(holder, item)
    }

    private fun convertViewHolder(holder: BaseViewHolder, item: CommonChatBotItemEntity) {
        // Empty rows get no binding at all.
        if (item.itemType == TYPE_EMPTY) {
            return
        }

        // speakerIcon is used as a local file path, not a URL.
        loadImageWithFile(context, File(item.speakerIcon), holder.getView<ImageView>(R.id.personAvatarIv))

        holder.setText(R.id.personNameTv,item.speakerName)
        holder.setText(R.id.contentTv,item.contentText)

        // highlighted content for these item states
        when (item.itemStatus) {
            // Every branch sets both the selected state and the colour, because a recycled view
            // would otherwise keep the previous row's highlight.
            2, 3, 17, 18, 21->{
                holder.getView<TextView>(R.id.contentTv).isSelected = true
                holder.getView<TextView>(R.id.contentTv).setTextColor(getColorCompat(R.color.base_color_white))
            }
            else->{
                holder.getView<TextView>(R.id.contentTv).isSelected = false
                holder.getView<TextView>(R.id.contentTv).setTextColor(getColorCompat(R.color.common_title))
            }
        }

        // TYPE_EMPTY never reaches this point, so only the two content types are handled.
        when(holder.itemViewType){
            TYPE_QUESTION->{
                holder.setGone(R.id.personAvatarIv,false)
                holder.setGone(R.id.personNameTv,false)
                holder.setGone(R.id.contentTv,false)
                when (item.itemStatus) {
                    // Status 2 shows the playing animation and status 3 shows the white still
                    // icon. Any other status, such as 17, gets the default still icon even when
                    // its text is highlighted.
                    2, 3->{
                        if(item.itemStatus == 2){
                            showGif(context,R.drawable.bus_gif_item_dialog_challenge_speaker_right_playing,holder.getView<GifImageView>(R.id.gifIv))
                        }else{
                            showStaticGif(context,R.drawable.bus_bg_item_dialog_challenge_speaker_right_unplay_white,holder.getView<GifImageView>(R.id.gifIv))
                        }
                    }
                    else->{
                        showStaticGif(context,R.drawable.bus_bg_item_dialog_challenge_speaker_right_unplay,holder.getView<GifImageView>(R.id.gifIv))
                    }
                }
            }
            TYPE_ANSWER->{
                // When showSpeakerInfo is true, the avatar and name show and the text is hidden;
                // when it is false, only the text shows.
                holder.setGone(R.id.personAvatarIv,!item.showSpeakerInfo)
                holder.setGone(R.id.personNameTv,!item.showSpeakerInfo)
                holder.setGone(R.id.contentTv,item.showSpeakerInfo)
            }
        }

    }
}
