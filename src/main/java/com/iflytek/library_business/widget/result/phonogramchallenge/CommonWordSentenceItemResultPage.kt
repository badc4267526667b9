/*
 * Shows a scored list of word or sentence items, and lets the user play each item's reference
 * audio and its own recording through one shared player. Clicks from the adapter go to audioClick
 * or recordPlayClick. Each of these updates a small state code, drives the player, and copies the
 * code into the clicked entry so the row can redraw its button. Player stop, finish and error
 * events all call resetView, which returns every row and both state codes to 0. Subclasses must
 * let initView run before initContentView, because the list is only filled in initContentView.
 */
package com.iflytek.library_business.widget.result.phonogramchallenge

import android.net.Uri
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2px
import com.iflytek.library_business.R
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.card.adapter.WordSentenceItemAdapter
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.widget.result.CommonWordSentenceResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * word sentence item result page, plays the content audio and the recording of each item
 */
abstract class CommonWordSentenceItemResultPage :
    CommonResultPage<CommonWordSentenceResultEntity>() {

    // 音频播放状态：0 静止，1 播放中，3 暂停
    private var mAudioPlayStatus = 0

    // 录音播放状态：0 静止，4 播放中，6 暂停
    private var mRecordPlayStatus = 0

    // 当前点击的 音频播放的 index
    private var mCurrentAudioClickPos = -1

    // 当前点击的 录音播放的 index
    private var mCurrentRPClickPos = -1

    // 上一次 点击的 音频播放的 index
    private var mLastAudioClickPos = -1

    // 上一次 点击的 录音播放的 index
    private var mLastRPClickPos = -1
    /**
     * The adapter is handed this same list instance, so changing an entry's status field and then
     * calling notifyItemChanged is enough to redraw that row. Click positions from the adapter
     * index straight into it.
     */
    private val mDataList = mutableListOf<CommonWordSentenceItemEntity>()

    private val mAdapter: WordSentenceItemAdapter by lazy {
        WordSentenceItemAdapter()
    }

    /**
     * One player serves both the content audio and the recordings, so starting either kind
     * replaces whatever was playing. Its listener is the only path that sets the status codes back
     * to 0.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(this@CommonWordSentenceItemResultPage).apply {
            setOnPlayerEventListener(MyPlayerEventListener())
        }
    }

    private val mBinding by lazy {
        BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater)
    }

    /**
     * Sets up the list and routes child clicks. Removing the item animator lets the frequent
     * notifyItemChanged calls redraw the play buttons without a change animation.
     */
    override fun initView() {
        super.initView()

        mBinding.itemRv.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@CommonWordSentenceItemResultPage)
            addItemDecoration(SpaceVerticalDecoration(dp2px(10f).toInt()))
            itemAnimator = null
            isNestedScrollingEnabled = false
        }


        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.busWSPlayIv -> {
                    audioClick(position)
                }

                R.id.busWSRecordPlayIv -> {
                    recordPlayClick(position)
                }
                // 弹出大图
                R.id.itemPic -> {
                    if (view is ImageView) {
                        // Opens a larger view of the tapped picture, using that row's image path.
                        view.easyPop(this, mDataList[position].itemPicPath)
                    }
                }
            }
        }
    }

    /**
     * Int.MIN_VALUE in totalScorePercent means no percent score exists, so the header falls back
     * to the raw totalScore.
     */
    override fun initContentView(data: CommonWordSentenceResultEntity) {
        super.initContentView(data)

        val headBinding =
            BusCommonResultHeader1Binding.inflate(layoutInflater, mBinding.headerContainer, true)

        if (data.totalScorePercent != Int.MIN_VALUE) {
            headBinding.bindView(data.totalScorePercent.toDouble(), percentScore = true, showGif = mShowDynamicPage,)
        } else {
            headBinding.bindView(data.totalScore, percentScore = false, showGif = mShowDynamicPage, )
        }

        // Clearing first means a second call replaces the rows instead of appending to them.
        mDataList.clear()
        mDataList.addAll(data.entity)

        mAdapter.setNewInstance(mDataList)

        showContent(mBinding.root)
    }

    /**
     * Example: the first tap on row 2 finds mLastAudioClickPos at -1, so it stops the player; with
     * the status at 0 it sets 1, plays contentAudioPath and marks row 2 as playing. A second tap
     * on row 2 skips the stop and pauses the audio (status 3). A third tap resumes it (status 1).
     */
    private fun audioClick(clickPos: Int) {

        mCurrentAudioClickPos = clickPos
        // 判断是否存在跨item播放，若存在则强制重置播放状态和ui
        if (mRecordPlayStatus != 0 || mLastAudioClickPos != clickPos) {
            // A recording in progress, or a tap on a different row, stops the player first. This
            // keeps only one row showing an active button.
            stopPlay()
        }
        mLastAudioClickPos = mCurrentAudioClickPos
        // Status 0 starts fresh playback, 1 pauses and 3 resumes. Each branch then pushes the new
        // code to the current row.
        when (mAudioPlayStatus) {
            // 初次进入页面
            0 -> {
                mAudioPlayStatus = 1
                mDataList[clickPos].contentAudioPath.run {
                    startNewItem(AudioItem(this, Uri.parse(this), 2))
                }
                refreshAudioBtnView()
            }
            // 在播放
            1 -> {
                mAudioPlayStatus = 3
                pausePlay()
                refreshAudioBtnView()
            }

            // 暂停
            3 -> {
                mAudioPlayStatus = 1
                resumePlay()
                refreshAudioBtnView()
            }
        }
    }

    /**
     * This mirrors audioClick for recordings, using codes 0, 4 (playing) and 6 (paused) and the
     * entry's recordAudioPath. Any active content audio forces a stop first.
     */
    private fun recordPlayClick(clickPos: Int) {

        mCurrentRPClickPos = clickPos
        // 判断是否存在跨item播放，若存在则强制重置播放状态和ui
        if (mAudioPlayStatus != 0 || mLastRPClickPos != clickPos) {
            stopPlay()
        }
        mLastRPClickPos = mCurrentRPClickPos
        when (mRecordPlayStatus) {
            // 初次进入页面
            0 -> {
                mRecordPlayStatus = 4
                mDataList[clickPos].recordAudioPath.run {
                    startNewItem(AudioItem(this, Uri.parse(this), 2))
                }
                refreshRPBtnView()
            }

            // 在播放
            4 -> {
                mRecordPlayStatus = 6
                pausePlay()
                refreshRPBtnView()
            }

            // 暂停
            6 -> {
                mRecordPlayStatus = 4
                resumePlay()
                refreshRPBtnView()
            }

        }
    }

    // ===============================================播放相关========================================================
    private fun refreshAudioBtnView() {
        // Copies the current audio status into the clicked entry and redraws only that row.
        // mCurrentAudioClickPos must already be a valid index.
        mDataList[mCurrentAudioClickPos].apply {
            audioBtnStatus = mAudioPlayStatus
        }
        mAdapter.notifyItemChanged(mCurrentAudioClickPos)
    }

    private fun refreshRPBtnView() {
        mDataList[mCurrentRPClickPos].apply {
            recordPlayBtnStatus = mRecordPlayStatus
        }
        mAdapter.notifyItemChanged(mCurrentRPClickPos)
    }

    /**
     * Any row may hold a non-zero status, so every entry is cleared and the whole list is redrawn.
     */
    private fun resetView() {
        mAudioPlayStatus = 0
        mRecordPlayStatus = 0
        mDataList.forEach {
            it.apply {
                recordPlayBtnStatus = mRecordPlayStatus
                audioBtnStatus = mAudioPlayStatus
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * 开始播放新的音频
     */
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
        mAudioPlayer.stop(true)
    }


    // 关闭条目标题文字
    protected fun disableItemTitleText(){
        mAdapter.setSupportItemTitleText(false)
    }


    override fun onStop() {
        super.onStop()
        // Stops playback when the page is no longer visible, so audio does not keep playing in the
        // background.
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the player is lazy, touching it here creates one if the user never pressed play,
        // and then releases it.
        mAudioPlayer.release()
    }

    /**
     * Only stop, finish and error events matter here. Each one clears all button states so the
     * next tap starts from status 0.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onPlayerReady() {
        }

        override fun onProgress(percent: Double) {
        }

        override fun onPlayerPause() {
        }

        override fun onPlayerStop() {
            resetView()
        }

        override fun onPlayFinished() {
            resetView()
        }

        override fun onError(errorMsg: String) {
            // Tells the user that playback failed before the buttons are reset.
            R.string.bus_audio_error.toast()
            resetView()
        }
    }

}
