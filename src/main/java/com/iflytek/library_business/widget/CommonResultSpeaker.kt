/*
 * Drives two buttons, one for the original audio and one for the recording, and sets each button's
 * background to show which of the two is playing or paused. Callers pass one of the STATUS_
 * constants to setUIStatus. It routes to a private method that restyles both buttons and stores
 * the active track in mCurrentProcess, which getMCurrentProcess reads back. Which buttons are
 * restyled is fixed at inflation by two XML boolean attributes that default to true. Click
 * handling is left to the caller through the two listener setters.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusLayoutCommonAudioRecordSpeakerBinding

/**
 * 统一结果样式播放模块
 */
class CommonResultSpeaker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Passing true attaches the inflated layout to this FrameLayout, so both buttons become its
     * children.
     */
    private val mBinding: BusLayoutCommonAudioRecordSpeakerBinding =
        BusLayoutCommonAudioRecordSpeakerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Read once from the bus_audioVisible and bus_recordVisible attributes. The status methods
     * check these flags, not the buttons' current visibility, before changing a background.
     */
    private var mAudioVisible = true
    private var mRecordVisible = true
    /**
     * Holds a PROCESS_ value, not a STATUS_ value. Pausing keeps the track, so STATUS_AUDIO_PAUSE
     * leaves it at PROCESS_AUDIO (7), and only STATUS_RESET returns it to PROCESS_NONE (6).
     */
    private var mCurrentProcess = PROCESS_NONE

    companion object {
        /**
         * Statuses (1–5) and processes (6–8) do not overlap, so passing a PROCESS_ value to
         * setUIStatus matches no branch.
         */
        const val STATUS_RESET = 1 //播放未开始
        const val STATUS_AUDIO_PLAYING = 2 //原音播放播放
        const val STATUS_AUDIO_PAUSE = 3 //原音播放暂停
        const val STATUS_RECORD_PLAYING = 4 //录音播放中
        const val STATUS_RECORD_PAUSE = 5 //录音暂停
        const val PROCESS_NONE = 6
        const val PROCESS_AUDIO = 7
        const val PROCESS_RECORD = 8
    }

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.bus_CommonResultSpeaker, 0, 0)
        mAudioVisible = ta.getBoolean(R.styleable.bus_CommonResultSpeaker_bus_audioVisible, true)
        mRecordVisible = ta.getBoolean(R.styleable.bus_CommonResultSpeaker_bus_recordVisible, true)
        // The attribute values are read before recycle, because the TypedArray must not be used
        // after it is recycled.
        ta.recycle()

        mBinding.commonSpeakerAudioBtn.visibility = if (mAudioVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        mBinding.commonSpeakerRecordBtn.visibility = if (!mRecordVisible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    //按钮状态重置
    private fun reset() {
        mCurrentProcess = PROCESS_NONE
        if (mAudioVisible) {
            mBinding.commonSpeakerAudioBtn.setBackgroundResource(R.drawable.bus_ic_result_page_audio_static_play_btn)
        }
        if (mRecordVisible) {
            mBinding.commonSpeakerRecordBtn.setBackgroundResource(R.drawable.bus_ic_result_page_record_static_play_btn)
        }

    }

    //正在播放原音
    private fun audioPlaying() {
        mCurrentProcess = PROCESS_AUDIO
        // Every state method restyles both buttons, so the inactive one shows its static play icon
        // whatever the previous state was.
        if (mAudioVisible) {
            mBinding.commonSpeakerAudioBtn.setBackgroundResource(R.drawable.bus_ic_result_page_audio_playing_btn)
        }
        if (mRecordVisible) {
            mBinding.commonSpeakerRecordBtn.setBackgroundResource(R.drawable.bus_ic_result_page_record_static_play_btn)
        }
    }

    //暂停原音播放
    private fun audioPause() {
        mCurrentProcess = PROCESS_AUDIO
        if (mAudioVisible) {
            mBinding.commonSpeakerAudioBtn.setBackgroundResource(R.drawable.bus_ic_result_page_audio_pause_btn)
        }
        if (mRecordVisible) {
            mBinding.commonSpeakerRecordBtn.setBackgroundResource(R.drawable.bus_ic_result_page_record_static_play_btn)
        }
    }

    //正在播放录音
    private fun recordPlaying() {
        mCurrentProcess = PROCESS_RECORD
        if (mAudioVisible) {
            mBinding.commonSpeakerAudioBtn.setBackgroundResource(R.drawable.bus_ic_result_page_audio_static_play_btn)
        }
        if (mRecordVisible) {
            mBinding.commonSpeakerRecordBtn.setBackgroundResource(R.drawable.bus_ic_result_page_record_playing_btn)
        }
    }

    //暂停录音播放
    private fun recordPause() {
        mCurrentProcess = PROCESS_RECORD
        if (mAudioVisible) {
            mBinding.commonSpeakerAudioBtn.setBackgroundResource(R.drawable.bus_ic_result_page_audio_static_play_btn)
        }
        if (mRecordVisible) {
            mBinding.commonSpeakerRecordBtn.setBackgroundResource(R.drawable.bus_ic_result_page_record_pause_btn)
        }
    }

    fun setUIStatus(status: Int) {
        // There is no else branch, so any value other than 1–5 leaves the buttons and
        // mCurrentProcess unchanged.
        when (status) {
            STATUS_RESET -> this.reset()
            STATUS_AUDIO_PLAYING -> this.audioPlaying()
            STATUS_AUDIO_PAUSE -> this.audioPause()
            STATUS_RECORD_PLAYING -> this.recordPlaying()
            STATUS_RECORD_PAUSE -> this.recordPause()
        }
    }

    fun setAudioClickListener(block: () -> Unit) {
        // Replaces any earlier listener on the button, and the lambda runs on each click.
        mBinding.commonSpeakerAudioBtn.setOnClickListener {
            block.invoke()
        }
    }

    fun setRecordClickListener(block: () -> Unit) {
        mBinding.commonSpeakerRecordBtn.setOnClickListener {
            block.invoke()
        }
    }

    //原音按钮是否显示
    fun setAudioBtnVisible(show: Boolean) {
        // Changes only visibility and leaves mAudioVisible at its inflated value. So setUIStatus
        // still restyles the audio button while it is hidden here, and never restyles it if the
        // attribute was false.
        mBinding.commonSpeakerAudioBtn.visibility = if (show) {
            VISIBLE
        } else {
            GONE
        }
    }

    fun getMCurrentProcess() = mCurrentProcess
}
