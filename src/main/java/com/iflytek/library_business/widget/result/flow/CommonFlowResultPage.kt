/*
 * Builds a result screen for a multi-part flow exercise and plays the audio attached to it.
 * initContentView fills a score header, then adds one block per reading, speaking or narration
 * section. Each playable button is stored in audioButtonStatesMap under a string key. A click goes
 * through setButtonStates, which records the key in currentBtnKey and then plays, pauses, resumes
 * or restarts audio. MyPlayerEventListener receives the player's callbacks and updates the entry
 * for currentBtnKey. Error-word buttons play outside the map, so they clear currentBtnKey before
 * playing.
 */
package com.iflytek.library_business.widget.result.flow

import android.net.Uri
import android.view.View
import androidx.core.view.isVisible
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageNobg2Binding
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.databinding.BusItemCommonFlowSpeakingItemContentBinding
import com.iflytek.library_business.databinding.BusItemCommonQuestionanswerAnswerContentBinding
import com.iflytek.library_business.databinding.BusItemCommonResultErrorWordsContentBinding
import com.iflytek.library_business.databinding.BusLayoutFlowResultBinding
import com.iflytek.library_business.databinding.BusLayoutFlowResultNarrationBinding
import com.iflytek.library_business.databinding.BusLayoutFlowResultReadingBinding
import com.iflytek.library_business.databinding.BusLayoutFlowResultSpeakingBinding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.utils.showGif
import com.iflytek.library_business.utils.showStaticGif
import com.iflytek.library_business.widget.CommonResultSpeaker
import com.iflytek.library_business.widget.result.CommonFlowResultEntity
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.percentageConverter
import com.iflytek.library_common.utils.toast
import pl.droidsonroids.gif.GifImageView

/**
 * Uses layoutInflater, onStop and onDestroy, so it runs as a screen whose lifecycle drives the
 * single shared player.
 */
abstract class CommonFlowResultPage: CommonResultPage<CommonFlowResultEntity>() {
    /**
     * 播放状态
     */
    enum class PlayState {
        /**
         * Playing is set only by the player's buffering and ready callbacks, not at the moment of
         * the click.
         */
        Playing,    // 播放中
        Pause,      // 暂停中
        Stop,       // 停止
    }

    /**
     * The audio entry and the record entry of one section hold the same button, so both entries
     * change the same view.
     */
    data class ButtonState(
        var playState: PlayState = PlayState.Stop,
        var path: String = "",
        var button: CommonResultSpeaker
    )

    /**
     * Root layout of the page; the header and the flow container are added into its containers.
     */
    private val mBinding by lazy {
        BusActivityCommonMostResultPageNobg2Binding.inflate(layoutInflater)
    }

    private var errorWordsPlaying = false

    /**
     * Created on first use, with the listener attached, so every callback reaches this page's
     * state map.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(this).also {
            it.setOnPlayerEventListener(MyPlayerEventListener())
        }
    }

    /**
     * Inflated and attached to resultContainer the first time a section block needs its
     * flowContainer; if no section matches, it is never inflated.
     */
    private val mFlowContentBinding by lazy {
        BusLayoutFlowResultBinding.inflate(layoutInflater, mBinding.resultContainer, true)
    }

    /**
     * Collects every error-word play button so the player callbacks can reset all of them to the
     * static image at once.
     */
    private val errorWordsIvs = mutableListOf<GifImageView>()

    /**
     * Keys are built per section and per index, for example "speaking-record-0" or
     * "speaking-answer-audio-1-2", and each click handler passes its own key to setButtonStates.
     */
    private val audioButtonStatesMap = mutableMapOf<String, ButtonState>()

    /**
     * Blank while an error word plays, so the buffering and ready callbacks return early and leave
     * every map entry alone.
     */
    private var currentBtnKey = ""

    /**
     * The header is inflated without attaching it, then added through setHeaderView; the total
     * score is shown as a plain score rather than a percentage.
     */
    override fun initContentView(data: CommonFlowResultEntity) {
        super.initContentView(data)
        val mResultHeaderBinding = BusCommonResultHeader1Binding.inflate(layoutInflater, mBinding.root, false)

        setHeaderView(mResultHeaderBinding.root)

        mResultHeaderBinding.bindView(
            data.totalScore,
            percentScore = false,
            showGif = mShowDynamicPage
        )

        initFlowContent(data)

        showContent(mBinding.root)
    }

    private fun initFlowContent(data: CommonFlowResultEntity) {

        // Sections are added in list order. An unknown partType is skipped, and a failed safe cast
        // yields null, which the section's init method ignores.
        data.resultEntities.forEach {
            when(it.partType) {
                "speaking" -> {
                    initSpeakingContent(it as? CommonFlowResultEntity.SpeakingResultEntity)
                }

                "reading" -> {
                    initReadingContent(it as? CommonFlowResultEntity.ReadingResultEntity)
                }

                "narration" -> {
                    initNarrationContent(it as? CommonFlowResultEntity.NarrationResultEntity)
                }
            }
        }
    }

    /**
     * Fills the reading block and its error-word rows; the passage title is shown only when it is
     * not blank.
     */
    private fun initReadingContent(entity: CommonFlowResultEntity.ReadingResultEntity?) {
        entity ?: return

        BusLayoutFlowResultReadingBinding.inflate(layoutInflater, mFlowContentBinding.flowContainer, true).apply {
            busPaResultTitleReading.text = entity.questionNum
            busFlowReadingScore.text = "${entity.totalScore.percentageConverter()}点"

            if (entity.title.isNotBlank()) {
                busPaResultPassageTitle.isVisible = true
                busPaResultPassageTitle.text = entity.title
            }

            accuracyText.text = "${entity.accuracyScore.percentageConverter()}"
            fluencyText.text = "${entity.fluencyScore.percentageConverter()}"
            completionText.text = "${entity.completionScore.percentageConverter()}"
            busPaResultEnglishContent.text = entity.englishContent.parseStrHtmlOrNormal()
            busPaResultTranslationText.text = entity.translationContent.parseStrHtmlOrNormal()

            // Both keys use busPaResultSpeaker, so the audio side and the record side toggle
            // separately while sharing one view.
            audioButtonStatesMap["reading-audio"] = ButtonState(button = busPaResultSpeaker, path = entity.audioUrl)
            audioButtonStatesMap["reading-record"] = ButtonState(button = busPaResultSpeaker, path = entity.recordUrl)

            busPaResultSpeaker.setAudioClickListener {
                setButtonStates("reading-audio")
            }
            busPaResultSpeaker.setRecordClickListener {
                setButtonStates("reading-record")
            }

            // distinct() keeps each word once, so a repeated word gets a single row; a null or
            // empty list hides the whole section.
            val errorWords = entity.errorwords?.distinct()
            errorWordsRoot.isVisible = !errorWords.isNullOrEmpty()

            errorWords?.forEach { word ->
                BusItemCommonResultErrorWordsContentBinding.inflate(layoutInflater, errorWordsContainer, true).run {
                    errorWordsIvs.add(errorWordsPlayBtn)

                    errorWordsContent.text = word
                    // Stops any current audio, clears currentBtnKey, plays the word's audio built
                    // from the word text, then shows the animated speaker on this button.
                    errorWordsPlayBtn.onClick {
                        stopPlay()
                        val url = "https://audio.example/words/${word}.mp3"
                        currentBtnKey = ""
                        startPlay(url)
                        showGif(this@CommonFlowResultPage, R.drawable.bus_bg_common_result_error_words_speaker_gif, errorWordsPlayBtn)
                    }
                }
            }
        }
    }

    /**
     * Builds the speaking block: an outer prompt with its own speaker, then one row per question
     * with nested sample answers.
     */
    private fun initSpeakingContent(entity: CommonFlowResultEntity.SpeakingResultEntity?) {
        entity ?: return

        val speakingTitle = entity.questionNum

        BusLayoutFlowResultSpeakingBinding.inflate(layoutInflater, mFlowContentBinding.flowContainer, true).apply {
            busSpeakingTitle.text = speakingTitle

            busQaResultQItemEnglishContent.text = entity.originRenderContent.parseStrHtmlOrNormal()
            busQaResultQTranslationText.text = entity.originRenderContentTranslation.parseStrHtmlOrNormal()
            busQaResultQItemSpeaker.setAudioClickListener {
                setButtonStates("speaking-audio-outer")
            }
            // The outer prompt has only an audio listener, so it has no record entry.
            audioButtonStatesMap["speaking-audio-outer"] = ButtonState(button = busQaResultQItemSpeaker, path = entity.originRenderContentAudioPath)

            // The index i makes each question's keys unique within this block, for example
            // "speaking-audio-0" and "speaking-record-0" for the first question.
            entity.questionItems.forEachIndexed { i, q ->
                BusItemCommonFlowSpeakingItemContentBinding.inflate(layoutInflater, questionContainer, true).apply {
                    speakingFlowItemTitle.text = q.questionIndexStr
                    speakingFlowItemScore.text = "${q.score.percentageConverter()}点"
                    speakingFlowItemContent.text = q.question.parseStrHtmlOrNormal()
                    speakingFlowItemTranslation.text = q.questionTranslation.parseStrHtmlOrNormal()

                    audioButtonStatesMap["speaking-audio-$i"] = ButtonState(button = speakingFlowItemSpeaker, path = q.questionAudioPath)
                    audioButtonStatesMap["speaking-record-$i"] = ButtonState(button = speakingFlowItemSpeaker, path = q.userRecordUrl)
                    speakingFlowItemSpeaker.setAudioClickListener {
                        setButtonStates("speaking-audio-$i")
                    }
                    speakingFlowItemSpeaker.setRecordClickListener {
                        setButtonStates("speaking-record-$i")
                    }

                    // The picture stays in its layout default unless imagePath has text.
                    if (q.imagePath.isNotBlank()) {
                        itemPicIv.isVisible = true
                        itemPicIv.setImageUrlPath(q.imagePath)
                    }

                    // Answers are numbered from one: with k = 0, the text becomes "1." followed by
                    // the parsed answer.
                    q.sampleAnswers.forEachIndexed { k, sa ->
                        BusItemCommonQuestionanswerAnswerContentBinding.inflate(layoutInflater, answerContainer, true).apply {
                            busQaResultItemAEnglishContent.text = "${k+1}." + sa.sampleAnswer.parseStrHtmlOrNormal()
                            busQaResultItemATranslationText.text = sa.sampleAnswerTranslation.parseStrHtmlOrNormal()

                            // An empty audio path hides the speaker and skips registering it, so
                            // that button has no entry and no listener.
                            busQaResultQItemSpeaker.isVisible = sa.sampleAnswerAudioPath.isNotEmpty()

                            if (sa.sampleAnswerAudioPath.isNotEmpty()) {
                                audioButtonStatesMap["speaking-answer-audio-$i-$k"] = ButtonState(button = busQaResultQItemSpeaker, path = sa.sampleAnswerAudioPath)
                                busQaResultQItemSpeaker.setAudioClickListener {
                                    setButtonStates("speaking-answer-audio-$i-$k")
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the narration block: question text, translation, sample answer and its translation,
     * plus a speaker for audio and record.
     */
    private fun initNarrationContent(entity: CommonFlowResultEntity.NarrationResultEntity?) {
        entity ?: return

        BusLayoutFlowResultNarrationBinding.inflate(layoutInflater, mFlowContentBinding.flowContainer, true).apply {
            flowNarrationIndex.text = entity.questionNum

            busFlowNarrationScore.text = "${entity.totalScore.percentageConverter()}点"

            // 记述类型
            flowNaContent.text = entity.content.parseStrHtmlOrNormal()

            // 翻译
            naMainContentTrans.text = entity.contentJp.parseStrHtmlOrNormal()

            sampleanswerText.text = entity.answer.parseStrHtmlOrNormal()

            sampleanswerTrans.text = entity.answerJp.parseStrHtmlOrNormal()

            // Keys are fixed strings without an index, unlike the per-question keys in the
            // speaking block.
            audioButtonStatesMap["speaking-audio"] = ButtonState(button = busNaResultSpeaker, path = entity.audioUrl)
            audioButtonStatesMap["speaking-record"] = ButtonState(button = busNaResultSpeaker, path = entity.recordUrl)
            busNaResultSpeaker.setAudioClickListener {
                setButtonStates("speaking-audio")
            }
            busNaResultSpeaker.setRecordClickListener {
                setButtonStates("speaking-record")
            }

            // The sample-answer speaker is shown and registered only when a sample audio path is
            // present.
            sampleAnswerSpeaker.isVisible = entity.sampleAudio.isNotEmpty()

            if (entity.sampleAudio.isNotEmpty()) {
                audioButtonStatesMap["speaking-audio-sample"] = ButtonState(button = sampleAnswerSpeaker, path = entity.sampleAudio)
                sampleAnswerSpeaker.setAudioClickListener {
                    setButtonStates("speaking-audio-sample")
                }
            }
        }
    }

    private fun setHeaderView(view: View) {
        mBinding.headerContainer.addView(view)
    }

    /**
     * Toggles playback for one key, for example: first click (Stop) starts the path, a second
     * click (Playing) pauses, a third click (Pause) resumes.
     */
    private fun setButtonStates(key: String) {
        currentBtnKey = key
        // A key with no entry still becomes currentBtnKey but starts no playback.
        audioButtonStatesMap[key]?.let { status ->
            when(status.playState) {
                PlayState.Playing -> {
                    pausePlay()
                }

                PlayState.Pause -> {
                    resumePlay()
                }

                // Stopping first ends any other item before the new path starts; onPlayerStop
                // resets every entry to Stop.
                PlayState.Stop -> {
                    stopPlay()
                    startPlay(status.path)
                }
            }
        }
    }

    /**
     * Puts the static image back on every error-word button, whichever one was playing.
     */
    private fun resetErrorWordsAudioButtonState() {
        errorWordsIvs.forEach {
            showStaticGif(this, R.drawable.bus_bg_common_result_error_words_speaker, it)
        }
    }

    /**
     * Each callback acts on the entry for currentBtnKey. Keys that contain "record" get status 4
     * while buffering, ready or paused; other keys get 2 while playing and 3 when paused.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        /**
         * Shows a toast, puts the current button back to status 1 and resets the error-word
         * buttons.
         */
        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)

            if (currentBtnKey.contains("record")) {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(1)
            } else {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(1)
            }
            resetErrorWordsAudioButtonState()
        }

        /**
         * Resets every entry rather than only the current one, so no button keeps a Playing or
         * Pause state after a stop.
         */
        override fun onPlayerStop() {
            audioButtonStatesMap.values.forEach {
                it.playState = PlayState.Stop
                it.button.setUIStatus(1)
            }
            resetErrorWordsAudioButtonState()
        }

        /**
         * Marks the current entry as Playing, so the next click on the same key pauses it.
         */
        override fun onBuffering() {
            if (currentBtnKey.isBlank()) return

            audioButtonStatesMap[currentBtnKey]?.let { it.playState = PlayState.Playing }
            if (currentBtnKey.contains("record")) {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(4)
            } else {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(2)
            }
        }

        /**
         * Same update as onBuffering; it returns early for a blank key, as used by error-word
         * playback.
         */
        override fun onPlayerReady() {
            if (currentBtnKey.isBlank()) return

            audioButtonStatesMap[currentBtnKey]?.let { it.playState = PlayState.Playing }
            if (currentBtnKey.contains("record")) {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(4)
            } else {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(2)
            }

        }

        /**
         * Sets the finished entry back to Stop, so the next click on it restarts the audio from
         * the start.
         */
        override fun onPlayFinished() {
            resetErrorWordsAudioButtonState()
            audioButtonStatesMap[currentBtnKey]?.let { it.playState = PlayState.Stop }
            if (currentBtnKey.contains("record")) {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(1)
            } else {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(1)
            }

        }

        /**
         * There is no blank-key check, but a blank key matches no entry, so nothing changes for
         * error words.
         */
        override fun onPlayerPause() {
            audioButtonStatesMap[currentBtnKey]?.let { it.playState = PlayState.Pause }
            if (currentBtnKey.contains("record")) {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(4)
            } else {
                audioButtonStatesMap[currentBtnKey]?.button?.setUIStatus(3)
            }
        }


    }

    /**
     * Parses the path as a Uri and wraps it in an AudioItem for the shared player.
     */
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

    /**
     * Stops playback when the screen stops, which also sends the player's stop callback through
     * the listener.
     */
    override fun onStop() {
        super.onStop()
        stopPlay()
    }

    /**
     * Releases the player after the base class has handled destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAudioPlayer.release()
    }
}
