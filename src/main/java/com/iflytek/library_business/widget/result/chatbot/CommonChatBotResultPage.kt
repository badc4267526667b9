/*
 * Shows a chat-bot result list and lets the user play, pause and resume one audio clip at a time
 * from any row. A tap on a row button goes through audioClickEvent, which drives the player. The
 * player's callbacks in AudioStatusListener then set mCurrentAudioStatus. Its observable delegate
 * copies that status into the entity field chosen by mCurrentAudioType at mCurrentAudioPosition
 * and redraws that row. A button's look therefore follows player events rather than the tap
 * itself. Type and position must already point at the right row when a status change arrives,
 * because they decide which entity is updated.
 */
package com.iflytek.library_business.widget.result.chatbot

import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager

import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.card.chatbot.CommonChatBotResultEntity
import com.iflytek.library_business.databinding.BusActivityCommonChatBotResultBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader4Binding
import com.iflytek.library_business.utils.bind
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

import kotlin.properties.Delegates
import com.iflytek.library_common.utils.getString

abstract class CommonChatBotResultPage : CommonResultPage<CommonChatBotResultEntity>() {
    private val mBinding by lazy {
        BusActivityCommonChatBotResultBinding.inflate(layoutInflater)
    }

    /**
     * The listener is attached when the player is first created, so every player event reaches
     * AudioStatusListener.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(this).apply {
            setOnPlayerEventListener(AudioStatusListener())
        }
    }

    private val mAdapter = CommonChatBotAdapter()

    private var mCurrentAudioType = QUESTION_AUDIO
    /**
     * -1 means no row is selected; getItemOrNull returns null for it, so entity updates and
     * playback are skipped.
     */
    private var mCurrentAudioPosition = -1

    // 1 idle, 2 playing, 3 paused
    private var mCurrentAudioStatus by Delegates.observable(1) { _, _, _ ->
        actionStatusChanged()
    }

    override fun initContentView(data: CommonChatBotResultEntity) {
        super.initContentView(data)
        BusCommonResultHeader4Binding
            .inflate(layoutInflater, mBinding.headerContainer, true)
            .bind(R.string.bus_tks_hard_work_short.getString())

        mBinding.contentRv.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@CommonChatBotResultPage, LinearLayoutManager.VERTICAL, false)
            // With no item animator, notifyItemChanged redraws a button in place without a change
            // animation.
            itemAnimator = null
            addItemDecoration(SpaceVerticalDecoration(10f.dp2pxInt()))
        }
        mAdapter.setList(data.itemList)
        initClickEvent()
        showContent(mBinding.root)
    }

    private fun initClickEvent() {
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.busQuestionAudioIv -> {
                    audioClickEvent(QUESTION_AUDIO, position)
                }
                R.id.busAnswerAudioIv -> {
                    audioClickEvent(ANSWER_AUDIO, position)
                }
                R.id.busAnswerRecordIv -> {
                    audioClickEvent(ANSWER_RECORD, position)
                }
            }
        }
    }

    private fun audioClickEvent(audioType: Int, position: Int) {
        // Tapping the same button again toggles by status: 1 starts, 2 pauses, 3 resumes.
        if (position == mCurrentAudioPosition && audioType == mCurrentAudioType) {
            when (mCurrentAudioStatus) {
                1 -> { startPlay() }
                2 -> { pausePlay() }
                3 -> { resumePlay() }
            }
        } else {
            // The stop is issued while type and position still name the previous clip. A stop
            // callback that resets the status can then update the old row before the new target is
            // stored.
            stopPlay()
            mCurrentAudioType = audioType
            mCurrentAudioPosition = position
            when (mCurrentAudioStatus) {
                1 -> { startPlay() }
                2 -> { pausePlay() }
                3 -> { resumePlay() }
            }
        }
    }

    private fun actionStatusChanged() {
        when (mCurrentAudioType) {
            QUESTION_AUDIO -> {
                // Only the entity field is written here; the drawable changes when the row is
                // rebound by the notify call below.
                mAdapter.getItemOrNull(mCurrentAudioPosition)?.questionAudioStatus = mCurrentAudioStatus
            }
            ANSWER_AUDIO -> {
                mAdapter.getItemOrNull(mCurrentAudioPosition)?.answerAudioStatus = mCurrentAudioStatus
            }
            ANSWER_RECORD -> {
                mAdapter.getItemOrNull(mCurrentAudioPosition)?.answerRecordStatus = mCurrentAudioStatus
            }
        }
        mAdapter.notifyItemChanged(mCurrentAudioPosition)
    }

    private fun startPlay() {
        mAdapter.getItemOrNull(mCurrentAudioPosition)?.run {
            val audioPath = when (mCurrentAudioType) {
                QUESTION_AUDIO -> questionAudioPath
                ANSWER_AUDIO -> answerAudioPath
                else -> answerRecordPath
            }
            mAudioPlayer.play(AudioItem(audioPath, Uri.parse(audioPath), 2))
        }
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    private fun resetBtnStatus() {
        // The status is reset before the position is cleared, so the observable still updates the
        // row that was playing; the reverse order would target position -1.
        mCurrentAudioStatus = 1
        mCurrentAudioPosition = -1
    }

    override fun backToBackground() {
        // Stopping playback here also resets the button through onPlayerStop.
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAudioPlayer.release()
    }

    inner class AudioStatusListener : OnPlayerEventListener() {
        override fun onPlayerReady() {
            super.onPlayerReady()
            // Playback becoming ready marks the row as playing, which is the first status change
            // after startPlay.
            mCurrentAudioStatus = 2
        }

        override fun onPlayerPause() {
            super.onPlayerPause()
            mCurrentAudioStatus = 3
        }

        override fun onPlayerResume() {
            super.onPlayerResume()
            mCurrentAudioStatus = 2
        }

        override fun onPlayerStop() {
            resetBtnStatus()
        }

        override fun onPlayFinished() {
            resetBtnStatus()
        }

        override fun onError(errorMsg: String) {
            // The user sees a toast, the message is logged, and the row returns to idle.
            R.string.bus_audio_error.toast()
            LogFactory.e(TAG, "OnPlayerEventListener onError errorMsg = $errorMsg")
            resetBtnStatus()
        }
    }

    companion object {
        private const val QUESTION_AUDIO = 0x01
        private const val ANSWER_AUDIO = 0x02
        private const val ANSWER_RECORD = 0x03
    }
}
