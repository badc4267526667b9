/*
 * Shows the results page for question-and-answer exercises, with a score header, the source
 * passage, and a list of questions with their sample answers, all inside one Epoxy-driven layout.
 * One shared audio player plays whichever clip was tapped. The pair lastClickTag and
 * lastButtonRole records which button owns playback, and lastAudioState tracks its play state.
 * Each tap goes through audioClickAction, which changes that state and then rebuilds both lists so
 * every speaker icon shows its new status. Player callbacks reset the state to idle, and lifecycle
 * hooks stop or release the player.
 */
package com.iflytek.library_business.widget.result.questionanswer

import android.net.Uri
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusAtyCommonQuestionanswerResultBinding
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonQuestionAnswerResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_business.widget.result.chip.CommonQAResultAnswerContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonQAResultMainContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonQAResultQuestionContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultTitleEpoxyHolder_
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.toast

/**
 * 基础练习问答题型结果样式
 */
abstract class CommonQuestionAnswerResultPage : CommonResultPage<CommonQuestionAnswerResultEntity>() {

    private lateinit var mBinding: BusAtyCommonQuestionanswerResultBinding

    /**
     * Paired with lastClickTag to decide whether a tap continues the current clip or starts a new
     * one. One question's audio and record buttons share a tag, so only the role tells them apart.
     */
    private var lastButtonRole: ButtonRole = ButtonRole.AudioContent

    /**
     * Holds the model id of the button that owns playback, such as "content main", "question 0" or
     * "answer:0-1". Models compare their own id against it, so only that button shows a non-idle
     * speaker state.
     */
    var lastClickTag: String = ""

    // 1 空闲，2/4 播放中（原文/录音），3/5 暂停（原文/录音）
    var lastAudioState: Int = 1

    /**
     * A single dialog instance is reused for every question's explanation.
     */
    internal val mExplanationDialog: ExplanationDialog by lazy { ExplanationDialog() }

    /**
     * Created on first use, so the listener is attached once.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(this).apply {
            setOnPlayerEventListener(AudioStatusListener())
        }
    }

    /**
     * Builds both lists once with withModels. Their lambdas run again on every requestModelBuild,
     * so the speaker states are re-read from the current lastClickTag and lastAudioState each
     * time.
     */
    override fun initContentView(data: CommonQuestionAnswerResultEntity) {

        super.initContentView(data)

        //填充页面
        mBinding = BusAtyCommonQuestionanswerResultBinding.inflate(layoutInflater)

        //绑定头部数据
        if (data.totalScorePercent != Int.MIN_VALUE) {
            mBinding.busQaResultsHeader.bindView(
                data.totalScorePercent.toDouble(),
                percentScore = true,
                showGif = mShowDynamicPage
            )
        } else {
            mBinding.busQaResultsHeader.bindView(
                data.totalScore,
                percentScore = false,
                showGif = mShowDynamicPage
            )
        }

        //问答题目页面顶部 内容
        mBinding.busQaResultContentRv.apply {
            // Stops this list from scrolling on its own so the enclosing layout handles scrolling.
            setNestedScrollingEnabled(false)
            withModels {
                CommonQAResultMainContentEpoxyHolder_()
                    .id("content main")
                    .mainContent(data.originRenderContent)
                    .mainContentTrans(data.originRenderContentTranslation)
                    .commonSpeakerStatus(if (lastClickTag == "content main") lastAudioState else 1)
                    .audioClickListener {
                        // The path is read through mDataWrapper when the user clicks, not taken
                        // from the data captured at build time. If the wrapper is null the path
                        // becomes an empty string, which audioClickAction reports as a data error
                        // and does not play.
                        val audioPath = mDataWrapper?.originRenderContentAudioPath ?: ""
                        audioClickAction(
                            "content main",
                            ButtonRole.AudioContent,
                            audioPath
                        )
                    }
                    .addTo(this)
            }
        }

        //问答题目页面主体内容
        mBinding.busQaResultQuestionRv.apply {
            setItemSpacingDp(5)
            setNestedScrollingEnabled(false)
            withModels {
                // Each question adds a question model, a sample-answer title, and one model per
                // sample answer. Ids include the index so they stay unique, for example "title 2"
                // or "answer:2-0".
                data.questionItems.forEachIndexed { pos, entity ->
                    CommonQAResultQuestionContentEpoxyHolder_().apply {
                        val usedTag = "question $pos"
                        this.id(usedTag)
                            .pos(pos)
                            .titleContent(entity.questionIndexStr)
                            .mainContent(entity.question)
                            .mainContentTrans(entity.questionTranslation)
                            .scoreContent(entity.score)
                            .usePercentage(true)
                            .explanationStr(entity.explanation)
                            .commonSpeakerStatus(if (lastClickTag == usedTag) lastAudioState else 1)
                            .contentPicture(entity.imagePath)
                            .audioBtnShow(entity.questionAudioPath.isNotBlank())
                            .audioClickListener {
                                // The holder passes the item position as it. getOrNull gives null
                                // for an out-of-range index instead of throwing, so the click
                                // falls back to an empty path.
                                val audioPath =
                                    mDataWrapper?.questionItems?.getOrNull(it)?.questionAudioPath
                                audioClickAction(
                                    usedTag,
                                    ButtonRole.AudioContent,
                                    audioPath ?: ""
                                )
                            }
                            .recordAudioClickListener {
                                val audioPath =
                                    mDataWrapper?.questionItems?.getOrNull(it)?.userRecordUrl
                                audioClickAction(
                                    usedTag,
                                    ButtonRole.RecordContent,
                                    audioPath ?: ""
                                )
                            }
                            .explanationClick {
                                // Taps on a question with a blank explanation do nothing.
                                if (entity.explanation.isNotBlank()) {
                                    mExplanationDialog.showDialog(
                                        entity.questionIndexStr,
                                        "",
                                        false,
                                        entity.explanation,
                                        supportFragmentManager
                                    )
                                }
                            }
                            .addTo(this@withModels)

                        CommonResultTitleEpoxyHolder_()
                            .id("title $pos")
                            .title(getString(R.string.bus_result_tag_sampleanswer))
                            .addTo(this@withModels)


                        entity.sampleAnswers.forEachIndexed { subPos, item ->

                            val subTag = "answer:$pos-$subPos"
                            // Unlike the question buttons, this path is resolved while the model
                            // is being built. The click reuses whatever value it had at the last
                            // rebuild.
                            val audioPath =
                                mDataWrapper?.questionItems?.getOrNull(pos)?.sampleAnswers?.getOrNull(subPos)?.sampleAnswerAudioPath ?: ""

                            CommonQAResultAnswerContentEpoxyHolder_()
                                .id(subTag)
                                .mainContent(item.sampleAnswer)
                                .mainContentTrans(item.sampleAnswerTranslation)
                                .audioPath(audioPath)
                                .commonSpeakerStatus(if (lastClickTag == subTag) lastAudioState else 1)
                                .audioClickListener {
                                    audioClickAction(
                                        subTag,
                                        ButtonRole.AudioContent,
                                        audioPath
                                    )
                                }
                                .addTo(this@withModels)

                        }
                    }
                }
            }
        }

        showContent(mBinding.root)
    }

    /**
     * 将点击事件转发并在此处理- 针对每个item中对应的 点击状态处理，并控制播放
     */
    internal fun audioClickAction(clickTag: String, buttonRole: ButtonRole, audioPath: String) {
        //1. 是否重置 与 刷新页面
        if (clickTag != lastClickTag || buttonRole != lastButtonRole) {
            //停止播放
            stopPlay()
            //变更tag
            lastClickTag = clickTag
            //变更role
            lastButtonRole = buttonRole
            //变更状态
            lastAudioState = 1
        }

        //2. 变更播放控制 与 刷新页面
        when (lastAudioState) {
            // Idle starts playback: state 2 for the passage or sample audio, state 4 for the
            // user's recording. An empty path leaves the state at 1, so the icon never changes and
            // only a data error is logged.
            1 -> {
                if (audioPath.isNotEmpty()) {
                    lastAudioState = when (lastButtonRole) {
                        ButtonRole.AudioContent -> 2
                        ButtonRole.RecordContent -> 4
                    }

                    //开始播放
                    mAudioPlayer.play(AudioItem(audioPath, Uri.parse(audioPath), 2))
                    //刷新页面
                    refreshModel()
                } else {
                    CrashlyticsHelper.recordDataErrorException(javaClass.simpleName, "Content-audio url-empty")
                }
            }

            // When playing, a tap pauses. For example, state 2 becomes 3 and state 4 becomes 5,
            // keeping the source kind.
            2, 4 -> {
                lastAudioState = when (lastButtonRole) {
                    ButtonRole.AudioContent -> 3
                    ButtonRole.RecordContent -> 5
                }
                pausePlay()
                //刷新页面
                refreshModel()
            }

            // When paused, a tap resumes in the same source kind, for example 5 back to 4.
            3, 5 -> {
                lastAudioState = when (lastButtonRole) {
                    ButtonRole.AudioContent -> 2
                    ButtonRole.RecordContent -> 4
                }
                resumePlay()
                //刷新页面
                refreshModel()
            }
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

    /**
     * Called by the player callbacks when a clip ends, stops or fails. It leaves lastClickTag and
     * lastButtonRole as they are, so the next tap on the same button starts from state 1 and plays
     * the clip again.
     */
    private fun resetBtnStatus() {
        lastAudioState = 1
        refreshModel()
    }

    /**
     * 刷新两个列表
     */
    private fun refreshModel() {

        // onStop and backToBackground can trigger player events before initContentView has
        // assigned mBinding. Without this check, reading the binding would throw.
        if(!this::mBinding.isInitialized) return

        // Any exception from requesting a model build is printed and swallowed, so a failed
        // refresh does not crash the page.
        try {
            mBinding.busQaResultContentRv.requestModelBuild()
            mBinding.busQaResultQuestionRv.requestModelBuild()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops playback when the app goes to the background. Any stop callback from the player then
     * resets the icons.
     */
    override fun backToBackground() {
        //清理音频播放
        stopPlay()
    }

    override fun onStop() {
        super.onStop()
        //清理音频播放
        stopPlay()
    }

    /**
     * Releases the player when the page is destroyed. onStop only stops it so it can be used
     * again.
     */
    override fun onDestroy() {
        super.onDestroy()
        //清理音频播放
        mAudioPlayer.release()
    }

    /**
     * An inner class, so its callbacks can reach the page's state and refreshModel.
     */
    inner class AudioStatusListener : OnPlayerEventListener() {
        override fun onPlayerStop() {
            resetBtnStatus()
        }

        override fun onPlayFinished() {
            resetBtnStatus()
        }

        /**
         * Shows a toast and returns the icon to idle, so a failed clip can be tapped again.
         */
        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)
            resetBtnStatus()
        }
    }

    /**
     * A sealed class, so the when expressions in audioClickAction cover both roles without an else
     * branch. Adding a role makes those expressions fail to compile until it is handled.
     */
    sealed class ButtonRole {
        object AudioContent : ButtonRole()
        object RecordContent : ButtonRole()
    }
}
