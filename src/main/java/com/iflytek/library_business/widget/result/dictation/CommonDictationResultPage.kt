/*
 * Shows the dictation result header and a list of answers, and plays each answer's audio through
 * one shared player. Player events write mCurrentPlayStatus. Its observable delegate calls
 * notifyAdapter, which marks every item as stopped, applies the status to the row at
 * mCurrentClickPos and refreshes the list. That refresh runs only after initContentView has
 * finished and while the page is resumed, and a resume observer replays it. Tapping a new row's
 * speaker stops the current audio and starts the new one, while tapping the same row pauses,
 * resumes or restarts it.
 */
package com.iflytek.library_business.widget.result.dictation

import android.net.Uri
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonDictationItem
import com.iflytek.library_business.widget.result.CommonDictationResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import kotlin.properties.Delegates

/**
 * 听打结果页面
 *
 */
abstract class CommonDictationResultPage :
    CommonResultPage<CommonDictationResultEntity>() {

    /**
     * Set true only at the end of initContentView, and until then notifyAdapter does nothing.
     */
    private var mIsViewInited = false

    /**
     * 记录当前点击播放的是哪个item，以改变其按钮状态
     */
    private var mCurrentClickPos = -1
    /**
     * The path of the item now loaded in the player, read by startPlay.
     */
    private var mCurrentAudioPath = ""

    /**
     * These values are stored in each item's audioStatus, and the adapter matches them to pick the
     * speaker icon.
     */
    companion object {
        const val STATUS_PLAY_BTN_STOP = 1
        const val STATUS_PLAY_BTN_PLAYING = 2
        const val STATUS_PLAY_BTN_PAUSE = 3
    }

    private val mAdapter = CommonDictationAdapter()
    /**
     * Holds the same item objects the adapter shows, so changing audioStatus here changes the rows
     * on the next refresh.
     */
    private val mDataList = mutableListOf<CommonDictationItem>()

    /**
     * 显示文本拼写解释
     */
    private var mExplanationDialog: ExplanationDialog = ExplanationDialog()

    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(this)
    }

    private val mBinding: BusActivityCommonMostResultPageNobgBinding by lazy {
        BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater)
    }

    /**
     * Every assignment, even of the same value, triggers notifyAdapter, and the player listener
     * below is the only writer.
     */
    private var mCurrentPlayStatus: Int by Delegates.observable(STATUS_PLAY_BTN_STOP) { _, oldValue, newValue ->
        notifyAdapter()
    }

    private fun notifyAdapter() {
        // The refresh is skipped until initContentView has filled the list, and while not resumed.
        // In those cases the status is stored and the buttons are redrawn on the next resume.
        if (!mIsViewInited || lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }

        mDataList.forEach { item ->
            item.audioStatus = STATUS_PLAY_BTN_STOP
        }
        // Only the clicked row gets the current status; when mCurrentClickPos is -1, getOrNull
        // returns null and every button shows the stop icon.
        mDataList.getOrNull(mCurrentClickPos)?.audioStatus = mCurrentPlayStatus
        mAdapter.notifyDataSetChanged()
    }

    override fun initView() {
        super.initView()
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        // Catches up on status changes that were skipped while the page was not resumed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                notifyAdapter()
            }
        })

        mAdapter.run {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.speakerAudioBtn -> {
                        // A different row stops the current audio and starts the new path; the
                        // same row pauses, resumes or restarts according to the current status.
                        if (mCurrentClickPos != position) {
                            mCurrentClickPos = position
                            mCurrentAudioPath = mDataList[position].contentAudioPath
                            resetAudioPlay()
                            startPlay()
                        } else {
                            samePlayAction()
                        }
                    }

                    R.id.tvExplanation -> {
                        // The title matches the row title, No. plus position plus one, and a
                        // missing explanation is passed as an empty string.
                        mExplanationDialog.showDialog(
                            "No.${position + 1}",
                            "",
                            false,
                            data.getOrNull(position)?.explanation ?: "",
                            supportFragmentManager
                        )
                    }
                }
            }
        }
    }


    override fun initContentView(data: CommonDictationResultEntity) {
        super.initContentView(data)
        mDataList.addAll(data.answerList)

        /** 设置Header */
        BusCommonResultHeader3Binding.inflate(layoutInflater, mBinding.root, false).apply {
            root.setHeaderView()
            bindView(data.totalScore, true, mShowDynamicPage, data.answerList.size)
        }

        /** 填充列表内容 */
        mBinding.itemRv.run {
            adapter = mAdapter
            layoutManager =
                LinearLayoutManager(this@CommonDictationResultPage, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10f)))
            // The adapter gets its own copy of the list, but its elements are the same objects as
            // in mDataList.
            mAdapter.setNewInstance(data.answerList.toMutableList())

        }

        // The tips image is shown only when the wrapper carries a result_tip.
        mDataWrapper?.result_tip?.let {
            mBinding.ivTips.run {
                visibility = View.VISIBLE
                setFilePath(it.content)
            }
        }

        showContent(mBinding.root)
        // The flag is set only after the content is shown, so status changes that arrive earlier
        // are held until the next resume.
        mIsViewInited = true
    }

    /**
     * 设置Header布局
     */
    private fun View.setHeaderView() {
        mBinding.headerContainer.addView(this)
    }

    private fun startPlay() {
        mAudioPlayer.play(AudioItem(
            mCurrentAudioPath, Uri.parse(mCurrentAudioPath),
            2
        ))
    }

    private fun samePlayAction() {
        // STOP on the same row happens after onPlayerStop, which keeps mCurrentClickPos, so the
        // stored path is played again.
        when (mCurrentPlayStatus) {
            STATUS_PLAY_BTN_STOP -> {
                startPlay()
            }

            STATUS_PLAY_BTN_PLAYING -> {
                mAudioPlayer.pause()
            }

            STATUS_PLAY_BTN_PAUSE -> {
                mAudioPlayer.resume()
            }
        }
    }

    private fun resetAudioPlay() {
        mAudioPlayer.stop()
    }

    override fun backToBackground() {
        // Only active playback is paused; a paused or stopped player is left alone.
        if (mCurrentPlayStatus == STATUS_PLAY_BTN_PLAYING) {
            mAudioPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released once the page is destroyed and is not used afterwards.
        mAudioPlayer.release()
    }

    private inner class MyPlayerEventListener: OnPlayerEventListener() {
        override fun onPlayerStop() {
            mCurrentPlayStatus = STATUS_PLAY_BTN_STOP
        }

        /**
         * Clearing mCurrentClickPos makes the next tap on the same row restart playback through
         * the new-item path instead of samePlayAction.
         */
        override fun onError(errorMsg: String) {
            mCurrentPlayStatus = STATUS_PLAY_BTN_STOP
            R.string.bus_audio_error.toast()
            mCurrentClickPos = -1
        }

        override fun onPlayerReady() {
            mCurrentPlayStatus = STATUS_PLAY_BTN_PLAYING
        }

        override fun onPlayFinished() {
            mCurrentPlayStatus = STATUS_PLAY_BTN_STOP
            mCurrentClickPos = -1
        }

        override fun onPlayerPause() {
            mCurrentPlayStatus = STATUS_PLAY_BTN_PAUSE
        }

        override fun onPlayerResume() {
            mCurrentPlayStatus = STATUS_PLAY_BTN_PLAYING
        }
    }
}
