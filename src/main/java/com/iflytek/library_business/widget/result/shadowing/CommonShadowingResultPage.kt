/*
 * Shows shadowing results as a list of question items, each with a button for the original audio
 * and a button for the user's recording. Both buttons play through one shared player. Each click
 * records which question and item was pressed, may stop the current playback, moves a small status
 * state machine on, and writes the new status into that item so the adapter can redraw it. When
 * the player reports stop, finish or error, every status goes back to idle. Playback stops when
 * the screen stops, and the player is released when it is destroyed.
 */
package com.iflytek.library_business.widget.result.shadowing

import android.net.Uri
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonShadowingResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_business.widget.result.question_mixed.CommonQuestionMixedQuestionAdapter
import com.iflytek.library_business.widget.result.question_mixed.CommonResultAudioItem
import com.iflytek.library_business.widget.result.question_mixed.CommonResultErrorWordItem
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * 跟读结果页
 */
abstract class CommonShadowingResultPage : CommonResultPage<CommonShadowingResultEntity>() {
    /**
     * Original audio status from the click logic: 1 starts a new item, 2 means playing (the next
     * click pauses), 3 means paused (the next click resumes).
     */
    private var mAudioPlayStatus = 1//原音音频播放状态
    /**
     * Recording status uses 1 for idle, 4 for playing and 5 for paused, which are values distinct
     * from the original audio's.
     */
    private var mRecordPlayStatus = 1//录音播放状态
    /**
     * The part position indexes the outer list (the question) and the audio position indexes that
     * question's inner list. They stay -1 until the first click, so lookups find nothing.
     */
    private var mCurrentPartPos = -1//当前播放在第n道题
    private var mLastPartPos = -1//上次播放在第n道题
    private var mCurrentAudioPos = -1//当前播放在第n个audioItem
    private var mLastAudioPos = -1//上次播放在第n个audioItem
    /**
     * Holds the same item objects the adapter shows, so status fields set here appear after a
     * notify.
     */
    private val mDataList = arrayListOf<List<MultiItemEntity>>()
    private val mQuestionAdapter: CommonQuestionMixedQuestionAdapter by lazy {
        CommonQuestionMixedQuestionAdapter()
    }
    /**
     * The player is created on first use, and the listener is attached once at creation.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(this).apply {
            setOnPlayerEventListener(MyPlayerEventListener())
        }
    }
    private val mBinding: BusActivityCommonMostResultPageNobgBinding by lazy {
        BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        mBinding.itemRv.apply {
            adapter = mQuestionAdapter
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
            layoutManager = LinearLayoutManager(context)
        }
        // The adapter passes the question position, the item position and the file path of the
        // pressed button.
        mQuestionAdapter.setAudioClickAction { outerPos, innerPos, audioPath ->
            audioClick(outerPos, innerPos, audioPath)
        }
        mQuestionAdapter.setRecordClickAction { outerPos, innerPos, audioPath ->
            recordPlayClick(outerPos, innerPos, audioPath)
        }
    }

    override fun initContentView(data: CommonShadowingResultEntity) {
        super.initContentView(data)
        BusCommonResultHeader1Binding.inflate(
            layoutInflater,
            mBinding.headerContainer,
            true
        ).apply {
            bindView(
                score = data.totalScore,
                // Both callers (textbook and homework mixed shadowing) average the evaluator's
                // totals, which are out of 5.
                percentScore = false,
                showGif = mShowDynamicPage
            )
        }

        // Clearing first stops a repeated call from appending a second copy of the items.
        mDataList.clear()
        mDataList.addAll(data.resultItemList)
        // The adapter gets a new outer list, but its elements are the same lists, so mDataList and
        // the adapter still share the item objects.
        mQuestionAdapter.setNewInstance(data.resultItemList.toMutableList())
        showContent(mBinding.root)
    }

    /**
     * 原音频点击逻辑
     */
    private fun audioClick(outerPos: Int, innerPos: Int, audioPath: String) {
        mCurrentPartPos = outerPos
        mCurrentAudioPos = innerPos
        // The stop is skipped only when no recording is active and the same item is pressed again.
        // For example, a second press on (0,1) while it plays just pauses it.
        if (!(mRecordPlayStatus == 1 && mLastPartPos == outerPos && mLastAudioPos == innerPos)) {
            stopPlay()//切歌
        }
        when (mAudioPlayStatus) {
            1 -> {
                mAudioPlayStatus = 2
                startNewItem(
                    AudioItem(
                        audioId = audioPath,
                        audioUri = Uri.parse(audioPath),
                        audioSource = 2
                    )
                )
            }
            2 -> {
                mAudioPlayStatus = 3
                pausePlay()
            }
            3 -> {
                mAudioPlayStatus = 2
                resumePlay()
            }
        }
        refreshAudioBtnView()
        // Saved after the state change so the next click can tell whether it hits the same item.
        mLastPartPos = outerPos
        mLastAudioPos = innerPos

    }

    /**
     * 录音播放逻辑
     */
    private fun recordPlayClick(outerPos: Int, innerPos: Int, audioPath: String) {
        mCurrentPartPos = outerPos
        mCurrentAudioPos = innerPos
        // This mirrors the original audio check: the stop is skipped only when the original audio
        // is idle and the same item's recording is pressed again.
        if (!(mAudioPlayStatus == 1 && mLastPartPos == outerPos && mLastAudioPos == innerPos)) {
            stopPlay()//切歌
        }
        when (mRecordPlayStatus) {
            1 -> {
                mRecordPlayStatus = 4
                startNewItem(
                    AudioItem(
                        audioId = audioPath,
                        audioUri = Uri.parse(audioPath),
                        audioSource = 2
                    )
                )
            }
            4 -> {
                mRecordPlayStatus = 5
                pausePlay()
            }
            5 -> {
                mRecordPlayStatus = 4
                resumePlay()
            }

        }
        refreshRPBtnView()
        mLastPartPos = outerPos
        mLastAudioPos = innerPos
    }

    //修改UI
    private fun refreshAudioBtnView() {
        // getOrNull lets a -1 or out-of-range position skip the update, and the adapter is still
        // notified.
        mDataList.getOrNull(mCurrentPartPos)?.getOrNull(mCurrentAudioPos)?.let {
            if (it is CommonResultAudioItem) {
                it.audioPlayStatus = mAudioPlayStatus
            }
            if (it is CommonResultErrorWordItem) {
                it.audioPlayStatus = mAudioPlayStatus
            }
        }
        mQuestionAdapter.notifyDataSetChanged()
    }

    private fun refreshRPBtnView() {
        mDataList.getOrNull(mCurrentPartPos)?.getOrNull(mCurrentAudioPos)?.let {
            // Only CommonResultAudioItem has a recording button status, so error-word items are
            // left unchanged.
            if (it is CommonResultAudioItem) {
                it.recordPlayStatus = mRecordPlayStatus
            }
        }
        mQuestionAdapter.notifyDataSetChanged()
    }


    /**
     * Sets both statuses to 1 and clears the flags on every item, not just the current one. The
     * saved positions stay as they are.
     */
    private fun resetView() {
        mAudioPlayStatus = 1
        mRecordPlayStatus = 1
        mDataList.forEach { innerList ->
            innerList.forEach {
                if (it is CommonResultAudioItem) {
                    it.audioPlayStatus = 1
                    it.recordPlayStatus = 1
                }
                if (it is CommonResultErrorWordItem) {
                    it.audioPlayStatus = 1
                }

            }
        }
        mQuestionAdapter.notifyDataSetChanged()
    }


    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    private fun stopPlay() {
        mAudioPlayer.stop(reset = true)
    }

    //LISTENER
    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        override fun onPlayerReady() {

        }


        /**
         * Stopping, finishing and errors all end in resetView, while pause needs no work because
         * the click already set the paused status.
         */
        override fun onPlayerStop() {
            resetView()
        }

        override fun onPlayerPause() {
        }

        override fun onPlayFinished() {
            resetView()
        }

        override fun onProgress(percent: Double) {
        }

        override fun onError(errorMsg: String) {
            // The toast is shown before the statuses reset.
            R.string.bus_audio_error.toast()
            resetView()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen stops playback, and onDestroy then frees the player.
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAudioPlayer.release()
    }
}
