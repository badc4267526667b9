/*
 * Shows the result of a passage read-aloud exercise: a score header, and an Epoxy list with a main
 * content card, optional study report lines and a list of distinct error words. Three kinds of
 * audio share one player: the sample audio, the user's own recording (played as one file or as a
 * list of segments in order) and a per-word pronunciation clip. Click handlers change the integer
 * status fields and call refreshModel, and the list rebuild reads those fields back to draw the
 * buttons. AudioStatusListener moves to the next recording segment when one finishes, and resets
 * the statuses on stop, on error or at the end.
 */
package com.iflytek.library_business.widget.result.passage

import android.net.Uri
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityCommonMostResultPageEpoxyBinding
import com.iflytek.library_business.databinding.BusCommonResultHeader1Binding
import com.iflytek.library_business.utils.bindView
import com.iflytek.library_business.widget.result.CommonPassageResultEntity
import com.iflytek.library_business.widget.result.chip.CommonPassageResultMainContentEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultErrorWordsEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultErrorWordsHeaderEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultStudyReportEpoxyHolder_
import com.iflytek.library_business.widget.result.chip.CommonResultTitleEpoxyHolder_
import com.iflytek.library_business.widget.result.common.CommonResultPage
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.utils.getString as getAppString

/**
 * 文段跟读的通用结果页
 */
abstract class CommonPassageResultPage : CommonResultPage<CommonPassageResultEntity>() {
    /**
     * 是否播放错词的标志位
     */
    protected var mIsErrorWordsPlayProcess = false

    /**
     * Inflated on first access. initContentView hands its root to showContent.
     */
    private val mBinding : BusActivityCommonMostResultPageEpoxyBinding by lazy {
        BusActivityCommonMostResultPageEpoxyBinding.inflate(layoutInflater)
    }

    /**
     * The player is created on first use, and its event listener is attached once at that point,
     * so every play, pause, resume and stop goes through AudioStatusListener.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(this).apply {
            setOnPlayerEventListener(AudioStatusListener())
        }
    }

    //样例音频播放状况：1 初始，2 播放，3 暂停
    private var mAudioStatus = 1

    //原音音频播放状况：1 初始，4 播放，5 暂停
    private var mRecordAudioStatus = 1

    //上一个播放的音频的播放状态
    protected var mCommonSpeakerStatus = 1

    //当前点击的位置
    protected var mErrorWordsClickPos = -1

    /**
     * 当前播放的原音的index
     */
    private var mRecordPlayingIndex = -1

    /**
     * Inflates the score header into headerContainer, then sets up a list builder that runs again
     * on each refreshModel call.
     */
    override fun initContentView(data: CommonPassageResultEntity) {
        super.initContentView(data)
        val headerBinding = BusCommonResultHeader1Binding.inflate(
            layoutInflater, mBinding.headerContainer, true)
        // the total comes out of 5, as the evaluator gives it (the three sub-scores are already percentages)
        headerBinding.bindView(data.totalScore, percentScore = false, showGif = mShowDynamicPage)
        // This block reads mCommonSpeakerStatus, mErrorWordsClickPos and mIsErrorWordsPlayProcess
        // at build time, so changes to those fields show only after refreshModel.
        mBinding.itemRv.withModels {
            //音频播放view
            add(CommonPassageResultMainContentEpoxyHolder_().apply {
                id("MainContent")
                usePercentage(true)
                audioPath(data.audioUrl)
                accuracyScore(data.accuracyScore.toString())
                fluencyScore(data.fluencyScore.toString())
                completionScore(data.completionScore.toString())
                englishContent(data.englishContent)
                translationContent(data.translationContent)
                // Only one status value is passed: 2 or 3 for the sample and 4 or 5 for the
                // recording, so the card can tell which button is active.
                commonSpeakerStatus(mCommonSpeakerStatus)
                audioClickListener { audioClick() }
                recordAudioClickListener { recordAudioClick() }
            })

            //学习报告
            data.reportInfo?.also { report ->
                if (report.isNotEmpty()) {
                    add(CommonResultTitleEpoxyHolder_().apply {
                        id("ResultTitle1")
                        title(getString(R.string.bus_result_tag_suggest))
                    })
                    // With a report of 2 lines, the ids are Suggest0 and Suggest1, and the fixed
                    // tip below gets Suggest2, so every id stays unique.
                    report.withIndex().forEach{
                        add(CommonResultStudyReportEpoxyHolder_().apply {
                            id("Suggest${it.index}")
                            studyReport("● ${it.value}")
                        })
                    }
                    // The reading-speed tip is added only when the report is not empty.
                    add(CommonResultStudyReportEpoxyHolder_().apply {
                        id("Suggest${report.size}")
                        studyReport(R.string.bus_str_read_speed_standard_tip.getAppString())
                    })
                }
            }

            //错词
            data.errorwords?.distinct()?.also { errorList ->
                if(errorList.isNotEmpty()) {
                    add(CommonResultTitleEpoxyHolder_().apply {
                        id("ResultTitle2")
                        title(getString(R.string.bus_result_tag_errorwords_colon))
                    })
                    add(CommonResultErrorWordsHeaderEpoxyHolder_().apply {
                        id("ErrorWordsHeader")
                    })
                    // Duplicates were removed first, so each word appears once and its position is
                    // its index in this distinct list.
                    errorList.withIndex().forEach {
                        add(CommonResultErrorWordsEpoxyHolder_().apply {
                            id("ErrorWords${it.index}")
                            wordText(it.value)
                            position(it.index)
                            currentClickPos(mErrorWordsClickPos)
                            isCurrentPlaying(mIsErrorWordsPlayProcess)
                            // errorWordClick gets the same distinct list, so the position it
                            // receives must index into that list.
                            wordSpeakerClickListener {
                                errorWordClick(it, errorList)
                            }
                        })

                    }
                }
            }
        }
        showContent(mBinding.root)
    }

    /**
     * 样例音频播放点击
     * 存在三种情况 初始化，播放 和 暂停
     */
    internal fun audioClick() {
        // 如果点击前是原音播放状态，或者错词正在播放 点击样例则停止
        if (mRecordAudioStatus != 1 || mIsErrorWordsPlayProcess) {
            // Clicking the sample while the recording or an error word is playing stops that audio
            // first.
            stopPlay()
        }
        // A trace of repeated clicks: status 1 starts playback and sets it to 2; 2 pauses and sets
        // it to 3; 3 resumes and sets it back to 2.
        when(mAudioStatus){
            1 -> {//点击前是初始化状态
                // When mDataWrapper is null, nothing plays, the statuses stay as they were and a
                // data error is recorded.
                mDataWrapper?.also {
                    mCommonSpeakerStatus = 2
                    mAudioStatus = mCommonSpeakerStatus
                    val audioUrl = it.audioUrl
                    //音频item
                    val audioItem = AudioItem(audioUrl,
                        Uri.parse(audioUrl) ,2)
                    mAudioPlayer.play(audioItem)
                    refreshModel()
                }?: run {
                    val className = javaClass.simpleName.orEmpty()
                    CrashlyticsHelper.recordDataErrorException(className,"ReadingEntity-audio url-empty")
                }
            }
            2 -> {//点击前是播放状态
                mAudioStatus = 3
                mCommonSpeakerStatus = mAudioStatus
                pausePlay()
                refreshModel()
            }
            3 -> {//点击前是暂停状态
                mAudioStatus = 2
                mCommonSpeakerStatus = mAudioStatus
                resumePlay()
                refreshModel()
            }
        }
    }

    /**
     * 原音播放控制
     */
    internal fun recordAudioClick() {
        // This mirrors audioClick: stop the sample or the error word if either is active.
        if (mAudioStatus != 1 || mIsErrorWordsPlayProcess) {
            stopPlay()
        }
        // Same three-state cycle as the sample, using 4 for playing and 5 for paused.
        when (mRecordAudioStatus) {
            1 -> {//点击前是初始化状态
                mDataWrapper?.also { wrapper ->
                    mCommonSpeakerStatus = 4
                    mRecordAudioStatus = mCommonSpeakerStatus
                    //优先使用list进行播放
                    wrapper.recordList?.takeIf { it.isNotEmpty() }?.also { list ->
                        mRecordPlayingIndex = 0
                        // Starts at the first segment. onPlayFinished moves through the rest by
                        // raising mRecordPlayingIndex.
                        val recordPath =list.getOrNull(mRecordPlayingIndex)
                        //用户本地朗读音频播放
                        recordPath?.also {
                            val audioItem =  AudioItem(it,
                                Uri.parse(it),2)
                            mAudioPlayer.play(audioItem)
                        }
                    }?:{
                        // Runs when recordList is null or empty. mRecordPlayingIndex stays -1, so
                        // the end of this file resets the buttons and does not look for a next
                        // segment.
                        val finalPath = wrapper.recordUrl
                        val audioItem = AudioItem(finalPath, 
                            Uri.parse(finalPath),2)
                        mAudioPlayer.play(audioItem)
                    }()
                    refreshModel()
                }?: run {
                    val className = javaClass.simpleName.orEmpty()
                    CrashlyticsHelper.recordDataErrorException(className,"ReadingEntity-audio url-empty")
                }
            }
            4 -> {//点击前是播放状态
                mRecordAudioStatus = 5
                mCommonSpeakerStatus = mRecordAudioStatus
                pausePlay()
                refreshModel()
            }
            5 -> {//点击前是暂停状态
                mRecordAudioStatus = 4
                mCommonSpeakerStatus = mRecordAudioStatus
                resumePlay()
                refreshModel()
            }
        }
    }

    /**
     * 重启播放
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

    /**
     * 触发点击事件时刷新数据后，更新列表界面
     */
    private fun refreshModel() {
        // Exceptions from requesting a rebuild are printed and swallowed, so a click does not
        // crash the page.
        try {
            mBinding.itemRv.requestModelBuild()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 错词点击
     */
    internal fun errorWordClick(pos: Int, errorList: List<String>) {
        // Clears every button status and stops current audio before the word clip starts.
        resetBtnStatus()
        stopPlay()
        mErrorWordsClickPos = pos  //当前播放item position
        //错词播放地址
        val errorWordsUrl = "https://audio-assets.example/words/${errorList[pos]}.mp3"
        AudioItem(errorWordsUrl,
            Uri.parse(errorWordsUrl),2).also {
            mAudioPlayer.play(it)
        }
        // Set after play, so the next list build shows this word as playing.
        mIsErrorWordsPlayProcess = true
    }

    /**
     * 重置所有按钮状态
     */
    private fun resetBtnStatus() {
        // Puts every button back to its initial state and rebuilds the list. mRecordPlayingIndex
        // is left unchanged.
        mIsErrorWordsPlayProcess = false
        mErrorWordsClickPos = -1
        mAudioStatus = 1
        mRecordAudioStatus = 1
        mCommonSpeakerStatus = 1
        refreshModel()
    }

    override fun backToBackground() {
        stopPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the player is lazy, this line creates it if no audio was ever played, and then
        // releases it.
        mAudioPlayer.release()
    }

    //====================== 播放侦听 ===================================
    inner class AudioStatusListener : OnPlayerEventListener(){
        
        /**
         * Unlike a normal finish, a stop clears the segment index, so a stopped recording list
         * does not continue.
         */
        override fun onPlayerStop() {
            resetBtnStatus()
            mRecordPlayingIndex = -1
        }

        override fun onPlayFinished() {
            //如果此时有正在播放的原音
            if (mRecordPlayingIndex != -1) {
                // With 3 segments, finishing index 0 plays 1 and finishing 1 plays 2. Finishing 2
                // raises the index to 3, which is not below the size, so the buttons reset.
                mRecordPlayingIndex ++
                mDataWrapper?.also { wrapper ->
                    wrapper.recordList?.also { recordList ->
                        if (mRecordPlayingIndex < recordList.size) {
                            val recordPath =recordList.getOrNull(mRecordPlayingIndex)

                            //用户本地朗读音频播放
                            recordPath?.also {
                                val audioItem = AudioItem(it,
                                    Uri.parse(it),2)
                                mAudioPlayer.play(audioItem)
                            }
                        } else {
                            // The recording list has ended.
                            resetBtnStatus()
                        }
                    }
                }
            } else {
                resetBtnStatus()
            }
        }

        /**
         * Shows a toast and logs the message, then clears both the button states and the segment
         * index.
         */
        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)
            LogFactory.e(TAG,"OnPlayerEventListener onError errorMsg = $errorMsg")
            resetBtnStatus()
            mRecordPlayingIndex = -1
        }
        
    }
}
