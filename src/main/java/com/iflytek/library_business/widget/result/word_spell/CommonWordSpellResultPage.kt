/*
 * Result page for word spelling that builds one Epoxy model per entity, each with a play button
 * for its audio. Two fields, the playing row and a status of 1 ready, 2 playing or 3 paused, drive
 * a small state machine in playingClick. They are copied into every model on each build, so each
 * change ends with refreshModel to redraw the buttons. The player's listener returns both fields
 * to ready on stop, finish or error. onStop stops playback and onDestroy releases the player.
 */
package com.iflytek.library_business.widget.result.word_spell

import android.net.Uri
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader3Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonWordSpellResultEntity
import com.iflytek.library_business.widget.result.chip.CommonWordSpellResultEpoxyHolder_
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.toast

/**
 *Show word spell result page.
 * 公共的单词拼写词结果界面.
 */
abstract class CommonWordSpellResultPage : CommonResultPage<CommonWordSpellResultEntity>() {

    private val mBinding: BusActivityCommonMostResultPageEpoxyBinding by lazy {
        BusActivityCommonMostResultPageEpoxyBinding.inflate(layoutInflater)
    }

    /**
     * A value of -1 means no row is selected for playback.
     */
    var mCurrentPlayingPos = -1
    // 播放状态：1 就绪，2 播放中，3 暂停
    var mCurrentPlayingStatus = 1

    /**
     * The player is created on first access, which may be the stopPlay in onStop, and its status
     * listener is attached once at creation.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(this).also {
            it.setOnPlayerEventListener(AudioStatusListener())
        }
    }

    override fun initContentView(data: CommonWordSpellResultEntity) {
        super.initContentView(data)
        BusCommonResultHeader3Binding.inflate(
            layoutInflater,
            mBinding.headerContainer,
            true
        ).bindView(
            data.totalScore, percentScore = false,
            showGif = mShowDynamicPage,
            answerCount = data.entity.size
        )

        mBinding.itemRv.withModels {
            // Ids are built from the index, so each row keeps the same model id across rebuilds.
            data.entity.forEachIndexed { index, entity ->
                CommonWordSpellResultEpoxyHolder_()
                    .id("Result$index")
                    .mContent(entity.fillingAnswer)
                    .mQuestionIndex("${entity.questionId}")
                    .mContentTranslate(entity.fillingHint)
                    .mPosition(index)
                    .mCurrentPlayingPos(mCurrentPlayingPos)
                    .mPlayingStatus(mCurrentPlayingStatus)
                    .mChooseContent(entity.answerResult)
                    .mTotalScore(entity.totalScore)
                    .mOnAudioPlayListener { position ->
                        playingClick(position)
                    }
                    .addTo(this)
            }

        }

        showContent(mBinding.root)
    }

    private fun release() {
        mAudioPlayer.release()
    }

    // //-----------------Audio player start
    fun playingClick(pos: Int) {
        // Example: while row 3 plays, tapping row 3 pauses it and sets status 3, while tapping row
        // 5 stops the player and starts row 5.
        when (mCurrentPlayingStatus) {
            1 -> {
                startPlay(pos)
            }
            2 -> {
                if (mCurrentPlayingPos == pos) {
                    // 正在播放的音频，更改为暂停状态
                    mCurrentPlayingStatus = 3
                    pausePlay()
                } else {
                    // 上一个播放的和当前点击的不一样，先停止掉，再播放当前点击的
                    stopPlay()
                    startPlay(pos)
                }
            }
            3 -> {
                if (mCurrentPlayingPos == pos) {
                    // 正在暂停的音频，更改为播放状态
                    mCurrentPlayingStatus = 2
                    resumePlay()
                } else {
                    // 上一个暂停的和当前点击的不一样，先停止掉，再播放当前点击的
                    stopPlay()
                    startPlay(pos)
                }
            }
        }
        // Whatever branch ran, the tapped row becomes the current one before the rebuild.
        mCurrentPlayingPos = pos
        refreshModel()
    }

    private fun startPlay(pos: Int) {
        // Without data, the error is recorded and the status is left unchanged, though
        // playingClick still records the tapped row.
        if (mDataWrapper == null) {
            CrashlyticsHelper.recordDataErrorException(
                this::class.java.simpleName,
                "audioFile url  null"
            )
            return
        }
        mCurrentPlayingStatus = 2
        // An out-of-range position falls back to an empty path rather than throwing.
        val audioFile = mDataWrapper!!.entity.getOrNull(pos)?.audioFile ?: ""
        mAudioPlayer.play(AudioItem(audioFile, Uri.parse(audioFile), 2))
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

    private fun refreshModel() {
        // Failures from the model rebuild are printed and swallowed so a playback callback cannot
        // crash the page.
        try {
            mBinding.itemRv.requestModelBuild()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns to ready with no row, so every button redraws in its idle state.
     */
    private fun resetBtnStatus() {
        mCurrentPlayingPos = -1
        mCurrentPlayingStatus = 1
        refreshModel()
    }

    override fun onStop() {
        super.onStop()
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        release()
    }
    //-----------------Audio player end

    inner class AudioStatusListener : OnPlayerEventListener() {
        override fun onPlayerStop() {
            resetBtnStatus()
        }

        override fun onPlayFinished() {
            resetBtnStatus()
        }

        override fun onError(errorMsg: String) {
            // 显示错误 toast
            R.string.bus_audio_error.toast()
            resetBtnStatus()
        }
    }
}
