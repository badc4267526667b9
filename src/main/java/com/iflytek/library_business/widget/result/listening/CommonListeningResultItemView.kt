/*
 * Builds the listening result list: a content model with a play button for each passage, an answer
 * model for each of its questions, and an optional picture tip. Playback state lives on the result
 * entity (playingStatus, lastClickPos), so it survives model rebuilds. A play tap goes through
 * playingClick, which drives the audio player and then requests a rebuild so the buttons redraw.
 * Player stop, finish or error events and the activity's stop reset the state to idle, and destroy
 * releases the player. setController must run before initView, since the controller is lateinit.
 */
package com.iflytek.library_business.widget.result.listening

import android.net.Uri
import com.airbnb.epoxy.EpoxyController
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.R
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.widget.result.CommonListeningResultEntity
import com.iflytek.library_business.widget.result.CommonResultItemView
import com.iflytek.library_business.widget.result.chip.CommonListeningResultAnswersEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonListeningResultContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultTipsEpoxyHolder_
import com.iflytek.library_common.utils.toast

/**
 * 主客观通用学情报告--听力
 */
class CommonListeningResultItemView(
    activity: BaseActivity,
    resultData: CommonListeningResultEntity,
    private val mAudioPlayer: EAudioUserManager
) : CommonResultItemView(activity) {

    private val mResultData = resultData
    private lateinit var mEpoxyController: EpoxyController
    /**
     * Stays 0 here and is passed to every answer model.
     */
    private var mResourceVersion = 0

    private var mExplanationDialog = ExplanationDialog()

    override fun initParams() {
    }

    override fun initView() {

        // Set on each initView; it resets playback state whenever playback stops, finishes or
        // fails.
        mAudioPlayer.setOnPlayerEventListener(AudioStatusListener())

        for ((index, examItem) in mResultData.entity.withIndex()) {
            CommonListeningResultContentEpoxyHolder_().apply {
                // Content ids use the list position. Answer ids combine passage and question
                // positions, so they stay unique within a build.
                id("ResultContent${index}")
                mContent(examItem.screenText)
                mQuestionIndex(examItem.index.toString())
                mContentTranslate(examItem.screenJp)
                mPosition(index)
                mPastExamInfo(examItem.pastExamInfo)
                // Every content model gets the same shared lastClickPos and playingStatus, along
                // with its own position.
                mCurrentPlayingPos(mResultData.lastClickPos)
                mPlayingStatus(mResultData.playingStatus)
                mPicPath(examItem.picture)

                // clickPos is force-unwrapped, so a null position throws.
                mOnAudioPlayListener { clickPos ->
                    playingClick(clickPos!!)
                }

                addTo(mEpoxyController)
            }
            for ((index1, question) in examItem.questions.withIndex()) {
                CommonListeningResultAnswersEpoxyHolder_().apply {
                    id("ResultAnswer${index}-${index1}")
                    mContent(question.screenText)
                    mContentTranslate(question.screenTextJp)
                    correct(question.correct)
                    mItemIndex(examItem.index)
                    mQuestionIndex(question.index)
                    // Only the first answer's type is used, so every question needs at least one
                    // answer.
                    mAnswerType(question.answers[0].type)

                    mExplanation(question.explanation)

                    mResourceVersion(mResourceVersion)
                    // A passage with a single question gets 0; otherwise its qIndex is used.
                    mItemQuestionIndex(if (examItem.questions.size == 1) 0 else question.qIndex)

                    itemPicPath(question.itemPic ?: "")

                    // The chosen text is the answer whose index equals selectIndex. The answer
                    // text is the one flagged correct, and the last one wins if several are. If
                    // nothing matches, that setter is not called.
                    question.answers.forEach { answers ->
                        if (answers.index == question.selectIndex) {
                            mChooseText(answers.content)
                        }
                        if (answers.correct) {
                            mAnswerText(answers.content)
                        }
                    }

                    // Finds the passage by itemIndex, then the question by index. The heading is
                    // "No.x", and the label is "Q:" for a single-question passage or e.g. "Q2:"
                    // when qIndex is 2.
                    mOnExplanationClick { itemIndex, questionIndex ->
                        val explanationItemEntity = mResultData.entity.filter {
                            it.index == itemIndex
                        }
                        if (!explanationItemEntity.isNullOrEmpty()) {
                            val filter =
                                explanationItemEntity[0].questions.filter { it.index == questionIndex }
                            if (!filter.isNullOrEmpty()) {
                                with(mExplanationDialog) {
                                    showDialog(
                                        "No.${itemIndex}",
                                        if (explanationItemEntity[0].questions.size == 1) "Q:" else "Q${filter[0].qIndex}:",
                                        true,
                                        filter[0].explanation,
                                        mActivity.get()?.supportFragmentManager
                                    )
                                }
                            }
                        }
                    }
                    addTo(mEpoxyController)
                }
            }
        }


        //图片提示
        mResultData.result_tip?.apply {
            // Added only when the tip type is "pic" and its content is non-empty.
            if (this.type == "pic" && this.content.isNotEmpty()) {
                val tipContent = this.content
                CommonResultTipsEpoxyHolder_().apply {
                    id("tips")
                    pic(tipContent)
                    addTo(mEpoxyController)
                }
            }
        }
    }

    override fun onActivityStop() {
        resetBtnStatus()
        mAudioPlayer.stop()
    }

    override fun onActivityDestroy() {
        release()
    }

    private fun release() {
        mAudioPlayer.release()
    }

    /**
     * 播放点击处理
     * @param clickPos position
     */
    private fun playingClick(clickPos: Int) {
        // 1: idle, 2: playing, 3: paused
        when (mResultData.playingStatus) {
            // Idle: start playing the tapped passage.
            1 -> {
                startPlay(clickPos)
            }

            // Playing: tapping the same passage pauses it (status 3). Tapping another one stops
            // the current audio and starts the new one, and startPlay sets status 2.
            2 -> {
                if (mResultData.lastClickPos == clickPos) {
                    pausePlay()
                    mResultData.playingStatus = 3
                } else {
                    stopPlay()
                    startPlay(clickPos)
                }
            }

            // Paused: tapping the same passage resumes it (status 2). Tapping another one restarts
            // playback on the tapped passage.
            3 -> {
                if (mResultData.lastClickPos == clickPos) {
                    resumePlay()
                    mResultData.playingStatus = 2
                } else {
                    stopPlay()
                    startPlay(clickPos)
                }
            }
        }
        // Recorded after the branch, so the comparisons above use the previous tap. E.g. while
        // passage 0 plays, tapping 1 stops it, starts 1, and then lastClickPos becomes 1.
        mResultData.lastClickPos = clickPos
        refreshModel()
    }

    /**
     * 开始播放
     * @param clickPos position
     */
    private fun startPlay(clickPos: Int) {
        // clickPos indexes entity directly, so it is the list position from initView, not
        // examItem.index.
        val audioFilePath = mResultData.entity[clickPos].contentAudioPath
        val uri = Uri.parse(audioFilePath)
        val audioItem = AudioItem(audioFilePath, uri, 2)
        mAudioPlayer.play(audioItem)
        // The status is set to playing right after the play call, without waiting for a player
        // event.
        mResultData.playingStatus = 2
    }

    /**
     * 恢复播放
     */
    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    /**
     * 暂停播放
     */
    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    private fun refreshModel() {
        try {
            // Any exception is printed and swallowed, leaving the list as last drawn.
            mEpoxyController.requestModelBuild()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetBtnStatus() {
        // -1 matches no content position, so no passage shows as playing.
        mResultData.lastClickPos = -1
        mResultData.playingStatus = 1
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
            // Shows the error toast before resetting the buttons.
            R.string.bus_audio_error.toast()
            resetBtnStatus()
        }
    }

    /**
     * Must be called before initView or any play tap, because mEpoxyController is lateinit.
     */
    fun setController(epoxyController: EpoxyController) {
        this.mEpoxyController = epoxyController
    }
}
