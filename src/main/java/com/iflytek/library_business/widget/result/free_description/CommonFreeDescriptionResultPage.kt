/*
 * Abstract result page that lists CommonFreeDescriptionResultEntity items and plays each item's
 * audio through one shared player. initView wires the player listener and the child-click handler,
 * and initContentView later fills mDataList, which backs the adapter. Player callbacks set
 * mCurrentPlayStatus, and its observer rewrites audioStatus so that only the selected row shows a
 * non-idle icon. mCurrentClickPos links that row to the current path and is cleared when playback
 * finishes or fails.
 */
package com.iflytek.library_business.widget.result.free_description

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobgBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader4Binding
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.widget.result.CommonFreeDescriptionItem
import com.iflytek.library_business.widget.result.CommonFreeDescriptionResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration
import kotlin.properties.Delegates

/**
 *  话题描述的通用结果页面子类。
 */
abstract class CommonFreeDescriptionResultPage : CommonResultPage<CommonFreeDescriptionResultEntity>() {

    private val mBinding by lazy { BusActivityCommonMostResultPageNobgBinding.inflate(layoutInflater) }

    private val mAdapter = CommonFreeDescriptionAdapter()

    /**
     * -1 means no row is selected; notifyAdapter does nothing while the value is negative.
     */
    private var mCurrentClickPos = -1

    private var mCurrentAudioPath = ""

    /**
     * Uses the adapter's icon codes: 1 idle, 2 playing, 3 paused. Every assignment triggers
     * notifyAdapter, even when the value does not change.
     */
    private var mCurrentPlayStatus by Delegates.observable(1) { _, _, _ ->
        notifyAdapter()
    }

    private val mDataList = mutableListOf<CommonFreeDescriptionItem>()

    /**
     * Blocks notifyAdapter until initContentView has bound the list, so early player events cannot
     * index an empty mDataList.
     */
    private var mIsViewInited = false

    override fun initView() {
        super.initView()
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        mAdapter.setOnItemChildClickListener { _, view, pos ->
            when (view.id) {
                R.id.pictureIv -> (view as? ImageView)?.easyPop(this@CommonFreeDescriptionResultPage, mDataList[pos].picture)
                // Tapping a new row stops the current clip and plays the new path from the start,
                // while tapping the same row toggles playback. For example, if row 0 is playing
                // and row 1 is tapped, mCurrentClickPos becomes 1, the player stops, and row 1's
                // audio plays.
                R.id.audioBtn -> if (mCurrentClickPos != pos) {
                    mCurrentClickPos = pos
                    mCurrentAudioPath = mDataList[pos].contentAudioPath
                    resetAudioPlay()
                    startPlay()
                } else {
                    samePlayAction()
                }
            }
        }
    }

    override fun initContentView(data: CommonFreeDescriptionResultEntity) {
        super.initContentView(data)
        mDataList.clear()
        mDataList.addAll(data.entities)

        mBinding.itemRv.adapter = mAdapter
        mBinding.itemRv.addItemDecoration(SpaceVerticalDecoration(10f.dp2pxInt()))
        mBinding.itemRv.layoutManager = LinearLayoutManager(mBinding.itemRv.context, RecyclerView.VERTICAL, false)

        val header = BusCommonResultHeader4Binding.inflate(layoutInflater, mBinding.root, false)
        setHeaderView(header.root)
        // The adapter gets mDataList's item objects, so the audioStatus changes made in
        // notifyAdapter show after the next notify.
        mAdapter.setNewInstance(mDataList)
        showContent(mBinding.root)
        mIsViewInited = true
    }

    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        override fun onPlayerStop() {
            mCurrentPlayStatus = 1
        }

        override fun onPlayerReady() {
            mCurrentPlayStatus = 2
        }

        override fun onPlayerResume() {
            mCurrentPlayStatus = 2
        }

        override fun onPlayerPause() {
            mCurrentPlayStatus = 3
        }

        /**
         * The status is set before the position is cleared, so the observer still sees the old row
         * and resets its icon to play. The next tap on any row then counts as a new selection.
         */
        override fun onPlayFinished() {
            mCurrentPlayStatus = 1
            mCurrentClickPos = -1
        }

        override fun onError(errorMsg: String) {
            mCurrentPlayStatus = 1
            toast(R.string.bus_audio_error)
            mCurrentClickPos = -1
        }
    }

    private fun setHeaderView(view: View) {
        mBinding.headerContainer.addView(view)
    }

    private val mAudioPlayer by lazy { EAudioUserManager(this) }

    private fun startPlay() {
        // The same path is passed as the first argument and also parsed into the item's Uri.
        mAudioPlayer.play(
            AudioItem(
                mCurrentAudioPath,
                Uri.parse(mCurrentAudioPath),
                2
            )
        )
    }

    /**
     * When the same row is tapped again, status 1 restarts playback, 2 pauses and 3 resumes.
     */
    private fun samePlayAction() {
        when (mCurrentPlayStatus) {
            1 -> startPlay()
            2 -> mAudioPlayer.pause()
            3 -> mAudioPlayer.resume()
        }
    }

    private fun notifyAdapter() {
        // Outside RESUMED the change is dropped rather than queued, so the icons stay stale until
        // a later status change.
        if (mIsViewInited && mCurrentClickPos >= 0 && lifecycle.currentState == Lifecycle.State.RESUMED) {
            mDataList.forEach {
                // Every row is reset to 1 first, so switching rows leaves the previous row showing
                // the play icon.
                it.audioStatus = 1
            }
            mDataList[mCurrentClickPos].audioStatus = mCurrentPlayStatus
            mAdapter.notifyDataSetChanged()
        }
    }

    private fun resetAudioPlay() {
        mAudioPlayer.stop()
    }

    /**
     * Only audio that is actively playing is paused when the page goes to the background; paused
     * or stopped audio is left alone.
     */
    override fun backToBackground() {
        if (mCurrentPlayStatus == 2) {
            mAudioPlayer.pause()
        }
    }

}
