/*
 * Shows a narration result page: a score header above a single list item that holds the original
 * text, the sample answer, their translations and two speaker buttons. Both click handlers share
 * one audio player and three status integers, so starting one source stops the other first. Each
 * state change rebuilds the list models so the item redraws from mCommonSpeakerStatus. Player
 * stop, finish and error callbacks reset every status to 1; going to the background stops
 * playback, and destroy releases the player.
 */
package com.iflytek.library_business.widget.result.narration

import android.net.Uri
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonNarrationResultEntity
import com.iflytek.library_business.widget.result.chip.CommonNarrationResultMainContentEpoxyHolder_
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.toast

abstract class CommonNarrationResultPage : CommonResultPage<CommonNarrationResultEntity>() {
    private val mBinding by lazy { BusActivityCommonMostResultPageEpoxyBinding.inflate(layoutInflater) }

    /**
     * Lazy, so the first access builds the player and attaches AudioStatusListener, even if that
     * access is the stop in backToBackground or the release in onDestroy.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(this).apply { setOnPlayerEventListener(AudioStatusListener()) }
    }

    /**
     * -----audio状态-----
     * 1: 初始状态
     * 2/3: 题目音频播放中/暂停
     * 4/5: 录音播放中/暂停
     */
    private var mCommonSpeakerStatus = 1
    /**
     * Question audio only moves through 1, 2 and 3, and recording audio through 1, 4 and 5;
     * mCommonSpeakerStatus copies whichever source changed last and is the only status passed to
     * the item.
     */
    private var mQuestionAudioSpeakerStatus = 1
    private var mQuestionRecordSpeakerStatus = 1

    override fun initContentView(data: CommonNarrationResultEntity) {
        super.initContentView(data)

        BusCommonResultHeader1Binding.inflate(
            layoutInflater,
            mBinding.headerContainer,
            true
        ).apply {
            this.bindView(data.totalScore, null, null, false, mShowDynamicPage)
        }

        mBinding.itemRv.withModels {
            // 解读文本
            add(CommonNarrationResultMainContentEpoxyHolder_().apply {
                // A fixed id keeps this single model stable, so each rebuild updates the same item
                // instead of adding one.
                id("NSPM")
                // With no data wrapper the model is still added, carrying only its id, and the
                // error is recorded.
                mDataWrapper?.apply {
                    mainContent(entity.answerOriginContent)
                    mainContentTrans(entity.answerOriginContentTranslation)
                    sampleAnswer(entity.answerContent)
                    sampleAnswerTrans(entity.answerContentTranslation)

                    commonSpeakerStatus(mCommonSpeakerStatus)
                    audioClickListener { audioClick() }
                    recordAudioClickListener { recordAudioClick() }
                } ?: CrashlyticsHelper.recordDataErrorException(
                    "class:${this::class.java.simpleName}",
                    "DataWrapper null"
                )
            })
        }

        showContent(mBinding.root)
    }

    internal fun audioClick() {
        //停止录音播放
        if (mQuestionRecordSpeakerStatus != 1) {
            mCommonSpeakerStatus = 1
            mQuestionRecordSpeakerStatus = 1
            stopPlay()
        }
        when(mQuestionAudioSpeakerStatus){
            1 -> {
                mDataWrapper?.apply {
                    val url = entity.contentAudioPath
                    mCommonSpeakerStatus = 2
                    mQuestionAudioSpeakerStatus = 2
                    // Plays contentAudioPath as given; an empty or invalid path is left for the
                    // player to report through onError.
                    mAudioPlayer.play(AudioItem(url, Uri.parse(url), 2))
                    refreshModel()
                }?: CrashlyticsHelper.recordDataErrorException(
                    "class:${this::class.java.simpleName}",
                    "ReadingEntity-audio url-empty"
                )
            }
            2 -> {
                mCommonSpeakerStatus = 3
                mQuestionAudioSpeakerStatus = 3
                pausePlay()
                refreshModel()
            }
            3 -> {
                mCommonSpeakerStatus = 2
                mQuestionAudioSpeakerStatus = 2
                resumePlay()
                refreshModel()
            }
        }
    }

    /**
     * Mirror of audioClick for the learner's recording: it stops question audio first, then cycles
     * 1 to 4 (play), 4 to 5 (pause) and 5 to 4 (resume).
     */
    internal fun recordAudioClick() {
        //停止其他播放
        if (mQuestionAudioSpeakerStatus != 1) {
            mCommonSpeakerStatus = 1
            mQuestionAudioSpeakerStatus = 1
            stopPlay()
        }
        when(mQuestionRecordSpeakerStatus){
            1 -> {
                mDataWrapper?.apply {
                    mCommonSpeakerStatus = 4
                    mQuestionRecordSpeakerStatus = 4
                    val url = entity.recordAudioPath
                    mAudioPlayer.play(AudioItem(url, Uri.parse(url), 2))
                    refreshModel()
                } ?: CrashlyticsHelper.recordDataErrorException(
                    "class:${this::class.java.simpleName}",
                    "ReadingEntity-audio url-empty"
                )
            }
            4 -> {
                mCommonSpeakerStatus = 5
                mQuestionRecordSpeakerStatus = 5
                pausePlay()
                refreshModel()
            }
            5 -> {
                mCommonSpeakerStatus = 4
                mQuestionRecordSpeakerStatus = 4
                resumePlay()
                refreshModel()
            }
        }
    }

    private fun resumePlay() = mAudioPlayer.resume()

    private fun pausePlay() = mAudioPlayer.pause()

    private fun stopPlay() = mAudioPlayer.stop()

    /**
     * Build errors are printed and ignored, so a failed redraw never undoes the status change that
     * came before it.
     */
    private fun refreshModel() {
        try {
            mBinding.itemRv.requestModelBuild()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns both buttons to their idle state in one rebuild; called from every player callback.
     */
    private fun resetBtnStatus() {
        mQuestionRecordSpeakerStatus = 1
        mQuestionAudioSpeakerStatus = 1
        mCommonSpeakerStatus = 1
        refreshModel()
    }

    inner class AudioStatusListener : OnPlayerEventListener() {
        override fun onPlayerStop() {
            resetBtnStatus()
        }

        override fun onPlayFinished() {
            resetBtnStatus()
        }

        override fun onError(errorMsg: String) {
            // Shows the error toast before resetting, so a later tap starts playback from the
            // beginning.
            toast(R.string.bus_audio_error)
            resetBtnStatus()
        }
    }

    override fun backToBackground() {
        // 切到其它的app没停止播放,这里主动停止
        stopPlay()
    }

    /**
     * Releases the player after the parent's own teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAudioPlayer.release()
    }
}
