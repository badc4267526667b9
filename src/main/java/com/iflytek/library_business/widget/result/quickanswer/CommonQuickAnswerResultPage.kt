/*
 * Shows a question-and-answer result screen: a score header above a list of question and
 * sample-answer rows, with playback of each row's content audio or recorded audio. Adapter taps go
 * to audioClick or recordClick. These methods move the tapped item's btnStatus along a small state
 * set (1 idle, 2 and 3 content playing and paused, 4 and 5 recording playing and paused) and drive
 * one shared EAudioUserManager. The page and the adapter share the same item list, so a status
 * change shows after the row is refreshed. When the player stops, finishes or fails, every row is
 * reset to idle.
 */
package com.iflytek.library_business.widget.result.quickanswer

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.widget.result.CommonQuickAnswerResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.toast

/**
 * @des 问答题结果页
 *
 */
abstract class CommonQuickAnswerResultPage : CommonResultPage<CommonQuickAnswerResultEntity>() {

    /**
     * This list is passed to the adapter through setNewInstance, so adapter positions index
     * directly into it.
     */
    private val mDataList: MutableList<QuickAnswerMultipleItem> = mutableListOf()

    private val mAdapter = CommonQuickAnswerAdapter()

    /**
     * A value of -1 means no row is current. resetAllBtn restores both positions to this value.
     */
    private var mCurrentAudioClickPos = -1

    private var mCurrentRecordClickPos = -1


    override fun initView() {
        super.initView()
        // A tap on a main-row picture opens a popup of the image file at that item's
        // mainContentPic path.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.itemQAMainPic -> {
                    if (view is ImageView){
                        mDataList.getOrNull(position)?.let {
                            view.easyPop(this@CommonQuickAnswerResultPage, it.mainContentPic)
                        }
                    }
                }
            }
        }
        mAdapter.setAudioClick {
            audioClick(it)
        }
        mAdapter.setRecordClick {
            recordClick(it)
        }
    }

    /**
     * Example: with no current row, tapping row 0 at status 1 stops the player, records row 0, and
     * goes 1→2 to start the content audio. A second tap on row 0 skips the stop and goes 2→3 to
     * pause, and a third goes 3→2 to resume. Tapping another row, or tapping while this row is in
     * a recording state (4 or 5), stops the player first.
     */
    private fun audioClick(pos: Int) {
        mDataList.getOrNull(pos)?.let {
            if (pos != mCurrentAudioClickPos || it.btnStatus == 5 || it.btnStatus == 4) {
                stopPlay()
                mCurrentAudioClickPos = pos
            }
            when (it.btnStatus) {
                1 -> {
                    //play
                    it.btnStatus = 2
                    startPlay(it.contentAudioPath)
                }
                2 -> {
                    //play->pause
                    it.btnStatus = 3
                    pausePlay()
                }
                3 -> {
                    //pause->resume
                    it.btnStatus = 2
                    resumePlay()
                }
            }
            mDataList[pos].btnStatus = it.btnStatus
            // Rebinding the row makes its speaker show the new status.
            mAdapter.notifyItemChanged(pos)
        }
    }

    /**
     * Mirrors audioClick for the recorded answer: 1→4 starts recordAudioPath, 4→5 pauses and 5→4
     * resumes. A row that is in a content state (2 or 3) is stopped first.
     */
    private fun recordClick(pos: Int) {
        mDataList.getOrNull(pos)?.let {
            if (pos != mCurrentRecordClickPos || it.btnStatus == 3 || it.btnStatus == 2){
                stopPlay()
                mCurrentRecordClickPos = pos
            }
            when (it.btnStatus) {
                1 -> {
                    //play
                    it.btnStatus = 4
                    startPlay(it.recordAudioPath)
                }
                4 -> {
                    //play->pause
                    it.btnStatus = 5
                    pausePlay()
                }
                5 -> {
                    //pause->resume
                    it.btnStatus = 4
                    resumePlay()
                }
            }
            // setData puts the updated item back at its position and refreshes that row.
            mAdapter.setData(pos, it)
        }
    }


    /**
     * Runs from the player callbacks. It returns every row to idle and clears both current
     * positions, so the next tap stops the player and starts fresh.
     */
    private fun resetAllBtn(){
        this.mCurrentAudioClickPos = -1
        this.mCurrentRecordClickPos = -1
        mDataList.forEach { it.btnStatus = 1 }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * The entity's answers are appended to the shared list. A totalScorePercent equal to
     * Int.MIN_VALUE marks the percentage as absent, so the header then falls back to the raw
     * totalScore.
     */
    override fun initContentView(data: CommonQuickAnswerResultEntity) {
        super.initContentView(data)
        mDataList.addAll(data.answerList)
        val title1 = BusCommonResultHeader1Binding.inflate(layoutInflater, mBinding.root, false)
        setHeaderView(title1.root)
        if (data.totalScorePercent != Int.MIN_VALUE) {
            title1.bindView(data.totalScorePercent.toDouble(), percentScore = true, showGif = mShowDynamicPage)
        } else {
            title1.bindView(data.totalScore, percentScore = false, showGif = mShowDynamicPage)
        }
        mBinding.itemRv.apply {
            adapter = mAdapter
            // With no item animator, the frequent notifyItemChanged calls redraw rows in place
            // without a change animation.
            itemAnimator = null
            this.layoutManager = LinearLayoutManager(
                this@CommonQuickAnswerResultPage,
                LinearLayoutManager.VERTICAL,
                false
            )
        }
        mAdapter.setNewInstance(mDataList)
        showContent(mBinding.root)
    }

    private fun setHeaderView(view: View) {
        mBinding.headerContainer.apply {
            addView(view)
        }
    }

    /**
     * The binding is inflated on first access and reused for the header, the list and showContent.
     */
    private val mBinding: BusActivityCommonMostResultPageBinding by lazy {
        BusActivityCommonMostResultPageBinding.inflate(layoutInflater)
    }

    /**
     *
     * 以下是处理Audio逻辑
     *
     *
     */

    private val mAudioPlayer: EAudioUserManager by lazy {
        // The player is created on first use with the page's listener attached once. onDestroy
        // also touches it, so it is created at that point if nothing played earlier.
        EAudioUserManager(this).apply {
            setOnPlayerEventListener(MyPlayerEventListener())
        }
    }

    private fun startPlay(path: String) {
        val uri = Uri.parse(path)
        startNewItem(AudioItem(path, uri, 2))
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
        mAudioPlayer.stop()
    }


    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        /**
         * A playback error shows a message and returns all controls to idle.
         */
        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)
            resetAllBtn()
        }

        override fun onPlayerReady() {

        }

        override fun onPlayerStop() {
            resetAllBtn()
        }

        override fun onPlayerPause() {

        }

        override fun onProgress(percent: Double) {

        }

        override fun onPlayFinished() {
            resetAllBtn()
        }

    }


    /**
     * Playback stops whenever the page leaves the foreground, and the stop event resets the
     * controls; onDestroy then releases the player.
     */
    override fun onStop() {
        super.onStop()
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        mAudioPlayer.release()
    }

}
