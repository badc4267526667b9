/*
 * Renders a dialog-challenge card as left speech bubbles, right speech bubbles and waiting slots,
 * picking each row's layout from the display mode and the order of speakers. setType fixes the
 * mode, the speaker-to-index map and the name used by the single-speaker mode, and
 * getDefItemViewType reads all three for every row. convert highlights the row at mCurrentIndex by
 * turning its text white and switching its gif between playing and paused frames according to
 * isPausePlay; freshProcessingItem and freshSoundGifView move that highlight. Child clicks go
 * through itemChildClickEvent, which ignores them while setStartProcessing(true) is in force and
 * otherwise highlights the tapped row before calling the registered listener.
 */
package com.iflytek.library_business.card.adapter

import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonDialogChallengeCardEntity
import com.iflytek.library_business.card.CommonDialogSpeaker
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showStaticGif
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.parseStrHtmlOrNormal

/**
 * description ： 对话挑战赛卡配套 Adapter
 */
class DialogChallengeAdapter : BaseMultiItemQuickAdapter<CommonDialogChallengeCardEntity, BaseViewHolder>() {

    /**
     * A row counts as a waiting slot only when its entity id equals TYPE_WAITING_ID; the three
     * DIALOG_TYPE values are the view types registered in init.
     */
    companion object {
        // 左侧说话者
        const val DIALOG_TYPE_LEFT = 0

        // 右侧说话者
        const val DIALOG_TYPE_RIGHT = 1

        // 空白等待区
        const val DIALOG_TYPE_WAITING = 2

        // 空白等待区 Item 的 id
        const val TYPE_WAITING_ID = -100
    }

    // 对话展示类型
    private var mActionType: ActionType = ActionType.Preview
    // Single 模式下显示在左侧的说话者名称
    private var mSpeakerName = ""

    // 说话者名称 -> 序号，用于决定左右布局
    private val mSpeakersMap = mutableMapOf<String, Int>()

    // 当前播放语音的条目位置
    private var mCurrentIndex = -1

    // 是否为播放暂停状态
    private var isPausePlay = false

    // 条目点击回调
    private var mItemClickListener: ((Int) -> Unit)? = null

    // 处理中锁定状态，期间忽略条目点击
    private var mIsProcessingStart = false

    // 是否显示翻译
    private var showTranslation = false

    init {
        addItemType(DIALOG_TYPE_LEFT, R.layout.bus_item_dialog_challenge_left)
        addItemType(DIALOG_TYPE_RIGHT, R.layout.bus_item_dialog_challenge_right)
        addItemType(DIALOG_TYPE_WAITING, R.layout.bus_item_dialog_challenge_waiting_card)

        // Only taps on a bubble root or on the waiting content root reach itemChildClickEvent;
        // taps elsewhere in a row are not reported.
        addChildClickViewIds(R.id.left_root_ll, R.id.right_root_ll, R.id.busDCWaitingContentRoot)

        setOnItemChildClickListener { _, _, position ->
            itemChildClickEvent(position)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CommonDialogChallengeCardEntity) {
        // The highlight follows an adapter position, not an entity, so inserting or removing rows
        // moves it to a different item unless mCurrentIndex is set again.
        val isCurrentPlay = mCurrentIndex == holder.layoutPosition
        val textColor = if (isCurrentPlay) R.color.common_white else R.color.common_title
        var textContent = if (showTranslation) item.translation else item.displayContent
        if (isCurrentPlay) {
            // Only the highlighted row's text goes through replaceTag2White, and this happens
            // before HTML parsing.
            textContent = ScreenTextRender.replaceTag2White(textContent)
        }
        when (holder.itemViewType) {
            DIALOG_TYPE_LEFT -> {
                holder.setText(R.id.left_character_name_tv, item.speakerName)
                holder.setTextColor(R.id.left_content_tv, getColorCompat(textColor))
                holder.setText(R.id.left_content_tv, textContent.parseStrHtmlOrNormal())
                loadImageWithUrl(context, item.speakerIcon, holder.getView<ImageView>(R.id.left_avatar_civ))
                if (isCurrentPlay) {
                    // The bubble gif has three states: animated while current and playing, the
                    // white static frame while current and paused, and the normal static frame for
                    // every other row.
                    if (isPausePlay) {
                        showStaticGif(context, R.drawable.bus_bg_item_dialog_challenge_speaker_left_unplay_white, holder.getView(R.id.left_gif_giv))
                    } else {
                        showGif(context, R.drawable.bus_gif_item_dialog_challenge_speaker_left_playing, holder.getView(R.id.left_gif_giv))
                    }
                } else {
                    showStaticGif(context, R.drawable.bus_bg_item_dialog_challenge_speaker_left_unplay, holder.getView(R.id.left_gif_giv))
                }
                // The selected state on the root lets its drawable state mark the current row.
                holder.getView<LinearLayout>(R.id.left_root_ll).isSelected = isCurrentPlay
            }

            DIALOG_TYPE_RIGHT -> {
                holder.setText(R.id.right_character_name_tv, item.speakerName)
                holder.setTextColor(R.id.right_content_tv, getColorCompat(textColor))
                holder.setText(R.id.right_content_tv, textContent.parseStrHtmlOrNormal())
                loadImageWithUrl(context, item.speakerIcon, holder.getView<ImageView>(R.id.right_avatar_civ))
                if (isCurrentPlay) {
                    if (isPausePlay) {
                        showStaticGif(context, R.drawable.bus_bg_item_dialog_challenge_speaker_right_unplay_white, holder.getView(R.id.right_gif_giv))
                    } else {
                        showGif(context, R.drawable.bus_gif_item_dialog_challenge_speaker_right_playing, holder.getView(R.id.right_gif_giv))
                    }
                } else {
                    showStaticGif(context, R.drawable.bus_bg_item_dialog_challenge_speaker_right_unplay, holder.getView(R.id.right_gif_giv))
                }
                holder.getView<LinearLayout>(R.id.right_root_ll).isSelected = isCurrentPlay
            }

            DIALOG_TYPE_WAITING -> {
                // 区分文字与音频等待区，音频等待类型才响应点击事件
                val isAudioWaiting = item.waitingType == "audio"
                val subColor = if (isCurrentPlay) R.color.common_white else R.color.common_subtitle
                holder.setTextColor(R.id.busDCWaitingContent, getColorCompat(subColor))
                holder.setText(R.id.busDCWaitingContent, textContent.parseStrHtmlOrNormal())
                holder.setGone(R.id.busDCWaitingIcon, !isAudioWaiting)
                if (isCurrentPlay) {
                    // The gif is set even when the icon is hidden, so a recycled view always
                    // carries the right frame.
                    showGif(context, R.drawable.bus_gif_dc_item_audio_playing, holder.getView(R.id.busDCWaitingIcon))
                } else {
                    showStaticGif(context, R.drawable.bus_bg_dc_item_audio_unable, holder.getView(R.id.busDCWaitingIcon))
                }
                holder.getView<ConstraintLayout>(R.id.busDCWaitingContentRoot).isSelected = isCurrentPlay
                // The two setGone calls use opposite conditions, so exactly one of the content
                // root and the empty view is visible.
                holder.setGone(R.id.busDCWaitingContentRoot, item.waitingType == "empty")
                holder.setGone(R.id.busDCEmptyView, item.waitingType != "empty")
            }
        }
    }

    /**
     * Example in Preview or All with speakers [A, B, C]: A gets index 0 and goes left, B gets 1
     * and goes right, C gets 2 and goes left. A name missing from the map defaults to 0 and goes
     * left. In Single, only rows whose speakerName equals mSpeakerName go left.
     */
    override fun getDefItemViewType(position: Int): Int {
        val entity = data[position]
        return when (mActionType) {
            ActionType.All, ActionType.Preview -> {
                if (entity.id != TYPE_WAITING_ID) {
                    val speakerIndex = mSpeakersMap.getOrDefault(entity.speakerName, 0)
                    val continuousPosition = speakerIndex % 2 == 0
                    if (continuousPosition) DIALOG_TYPE_LEFT else DIALOG_TYPE_RIGHT
                } else {
                    DIALOG_TYPE_WAITING
                }
            }

            ActionType.Single -> {
                if (entity.id != TYPE_WAITING_ID) {
                    if (entity.speakerName == mSpeakerName) DIALOG_TYPE_LEFT else DIALOG_TYPE_RIGHT
                } else {
                    DIALOG_TYPE_WAITING
                }
            }
        }
    }

    private fun itemChildClickEvent(position: Int) {
        // 处理中时阻断点击事件
        if (mIsProcessingStart) return
        // The view type is recomputed from the data rather than read from the holder, so it
        // reflects the current mode and speaker map.
        val itemView = getDefItemViewType(position)
        // Waiting rows react only when their waitingType is "audio"; getOrNull makes a missing row
        // fall through to the normal path.
        if (itemView == DIALOG_TYPE_WAITING && data.getOrNull(position)?.waitingType != "audio") return
        // The highlight moves and the pause flag clears before the listener runs, so the listener
        // sees the new row already marked as current.
        freshProcessingItem(position)
        mItemClickListener?.invoke(position)
    }

    /**
     * 切换翻译显示
     */
    fun freshChangeLanguage(showTranslation: Boolean) {
        this.showTranslation = showTranslation
        // A full refresh is used because every row's text changes.
        notifyDataSetChanged()
    }

    /**
     * 开始播放语音，刷新 Item
     */
    fun freshProcessingItem(currentIndex: Int) {
        isPausePlay = false
        mCurrentIndex = currentIndex
        // A full refresh is needed because the previously highlighted row must also be redrawn
        // without its highlight.
        notifyDataSetChanged()
    }

    /**
     * 刷新 Gif 播放状态
     */
    fun freshSoundGifView(currentIndex: Int, isPausePlay: Boolean) {
        this.isPausePlay = isPausePlay
        mCurrentIndex = currentIndex
        // Only the passed row is rebound, which suits toggling pause on the row that is already
        // current. Moving to a different row this way leaves the old row drawn as highlighted
        // until it is rebound.
        notifyItemChanged(currentIndex)
    }

    /**
     * The map is rebuilt from the list order, so the list decides which side each speaker takes;
     * with duplicate names the last index wins. With the default empty list, every speaker in
     * Preview and All goes left.
     */
    fun setType(type: ActionType, speakerName: String = "", speakers: List<CommonDialogSpeaker> = emptyList()) {
        mActionType = type
        mSpeakerName = speakerName
        mSpeakersMap.clear()
        speakers.forEachIndexed { index, it ->
            mSpeakersMap[it.name] = index
        }
        notifyDataSetChanged()
    }

    fun setItemClickListener(action: (position: Int) -> Unit) {
        mItemClickListener = action
    }

    fun setStartProcessing(started: Boolean) {
        // Only the flag changes and no row is redrawn; clicks stay blocked until this is called
        // with false.
        mIsProcessingStart = started
    }

    /**
     * Preview and All share one layout rule in getDefItemViewType; only Single places speakers
     * differently.
     */
    sealed class ActionType(val type: Int) {
        // 预览，按说话者序号左右交替显示
        data object Preview : ActionType(0)

        // 单角色，选定说话者显示在左侧
        data object Single : ActionType(1)

        // 全部角色，按说话者序号左右交替显示
        data object All : ActionType(2)
    }

}
