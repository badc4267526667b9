/*
 * Runs a paged speaking exercise for words and sentences. A ViewPager2 shows one card per item in
 * mDataList, and a multi-state button moves between playing the reference audio, recording an
 * evaluation through SWEvaluateManager, and playing back the recorded file. A single
 * EAudioUserManager plays both kinds of audio. MyPlayerEventListener tells them apart through
 * mIsInRecordPlaybackProcessing and resets the button and flags when playback ends or fails.
 * Evaluator results go through scoreChecker into handleEvaluatedResult. showEvaluatedView then
 * writes the scores into the current item and refreshes its card. Flags such as
 * mIsInRecordProcessing and mIsAudioPlaying keep recording, reference playback and record playback
 * from starting over each other.
 */
package com.iflytek.library_business.card.speaking.word_sentence

import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.annotation.CallSuper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.isPad
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.adapter.AbsCommonSpeakingCardAdapter
import com.iflytek.library_business.card.speaking.SpeakingResultChecker
import com.iflytek.library_business.databinding.BusFragmentCommonCardOtherBinding
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.net.CommonBusViewModel
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.millisToDuration
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.showScorePopup
import com.iflytek.library_business.widget.CommonSpeechRecognitionResultPopup
import com.iflytek.library_business.widget.multistatusbutton.StatusMultiButton
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.OnResultCallback
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.makeMeasureSpec
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * Abstract base for speaking-card screens. Subclasses supply the adapter and feature switches
 * through the abstract methods, and may turn optional behaviour on by calling the open hooks that
 * set the private flags below.
 */
@Suppress("PropertyName", "TimberArgCount")
abstract class AbsCommonWordSentenceSpeakingCardFragment :
    ExercisesWithIndexFragment<CommonSpeakingCardEntityWrapper, CommonSpeakingCardEntity>(),
    IBaseProcessing {
    /**
     * Fragment-scoped view model. It sends the word and sentence collection requests, and its
     * collectWordResult is observed in onViewCreated to update the favourite state.
     */
    private val mCommonBusViewModel: CommonBusViewModel by viewModels()
    /**
     * Inflated in onCreateView, so any use before the view exists throws.
     */
    private lateinit var mBinding: BusFragmentCommonCardOtherBinding
    /**
     * Assigned from getCardAdapter() in onCreateView. setNewInstance and freshData check
     * isInitialized, so data handed over before the view is built is ignored.
     */
    internal lateinit var mAdapter: AbsCommonSpeakingCardAdapter
    /**
     * Replaced by setNewInstance and freshData. generateEvaluateParams reads its resourceCode for
     * the evaluator's extra tag.
     */
    override lateinit var mDataWrapper: CommonSpeakingCardEntityWrapper

    /**
     * Lazy because requireContext() only works once the fragment is attached. The same player
     * serves reference audio and record playback, and releaseAll() releases it in onDestroyView.
     */
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }

    //倍速变更对话框
    private val mSpeedRateDialog by lazy { SpeedRateDialog() }

    //评测打分检查
    private val scoreChecker by lazy { SpeakingResultChecker() }

    //标记是否拖动
    private var isDragging = false

    //是否禁止手势滑动
    private var mGlobeSlideForbiddenMark: Boolean = false


    //音频播放中
    private var mIsAudioPlaying: Boolean = false

    //录音回放中
    private var mIsRecordPlaying = false

    //录音回放流程中 -> 播放、倍速调整
    private var mIsInRecordPlaybackProcessing = false

    //本地录音回放路径
    private var mCurrentRecordFilePath = ""


    //是否全部题目完成
    private var mAllQuestionPracticed = false

    //即将与否对话框展示成功
    private var mNextDialogShowed = false

    //选择录音回放的图片
    private var mRecordPlaybackView: View? = null

    //音频播放/录音回放中的旋转动画
    private var mRecordPlaybackAnim: ObjectAnimator? = null

    //记录是否展示上一题、下一题
    private var mShowLastNextItemMark: Boolean = false

    //是否隐藏下一题按钮
    private var mHideGlobeNextItem: Boolean = false

    //默认仅显示“已评测”的下一题
    private var mShowNextItemPracticedMark: Boolean = false

    //任意时候都展示退出弹框 默认false
    private var mShowQuitDialogAnyTime: Boolean = false

    //接管返回事件 默认false
    private var mTakeOverBackPressEvent: Boolean = false

    //保存上一题、下一题点击事件 必要时在子类中覆盖
    private var mLastClickAction: (() -> Unit)? = null

    //录音时长
    private var mRecordDuration: Int = 0

    //已评测时显示练习次数
    private var mSupportShowPracticeCount = false

    //评测过程中临时文本
    private var mLastRenderText = ""
    /**
     * True while a practiced item's marking is hidden for a new recording. hidePageMarking sets
     * it, and resumePageMarking uses it to put the marking back after a cancel or error.
     */
    private var mPageMarkingHidden = false

    //当前播放倍速
    private var mCurrentRate = 1.0F

    //是否处理卡片数据
    private var mIsInProcessing = false

    //标记当前选择的语音识别view
    private var mSelectSpeechRecognitionView: View? = null

    //评测处理进行中
    private var mIsInRecordProcessing: Boolean by Delegates.observable(false) { _, _, _ -> }


    //是否正在评测
    open fun isRecording(): Boolean = mIsInRecordProcessing

    //评测、录音转文字的Loading
    private val mCommonLoadingDialog by lazy { CommonLoadingDialog() }

    //新评测sdk
    private val mNewEvaluator: SWEvaluateManager = SWEvaluateManager()

    /**
     * When true, onCreate adds resource bar flag 24, and checkToolbar may also add the Japanese
     * bar on items that have a translation.
     */
    protected abstract fun showTranslationHeader(): Boolean

    //页码展示
    protected abstract fun showPageIndex(): Boolean

    //详细成绩面板是否展示
    protected abstract fun showDetailScorePopWin(): Boolean

    //是否支持语音识别(转录)
    protected abstract fun supportSpeechRecognition(): Boolean

    //本次练习题目数据适配器
    protected abstract fun getCardAdapter(): AbsCommonSpeakingCardAdapter
    /**
     * Cleared only by disableTranslation(). While false, checkToolbar never adds the Japanese bar,
     * though it can still remove it.
     */
    private var translationEnable: Boolean = true

    //显示翻译栏
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the bar flag is already set before onCreateView builds the layout.
        if (showTranslationHeader()) addResourceBarFlag(24)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view from the base class is the one returned. mBinding.root is not attached here;
        // showContent(mBinding.root) displays it later.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = BusFragmentCommonCardOtherBinding.inflate(inflater, container, false)

        mBinding.contentVp.apply {
            // getCardAdapter() is called once per view creation, and the result is cached in
            // mAdapter for all later updates.
            adapter = getCardAdapter().also { mAdapter = it }
            // MarginPageTransformer takes pixels, so neighbouring pages are separated by 1 px.
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Hands the new position to the base class's index handling. This class reacts
                    // to the change in afterIndexChange.
                    indexChangeTo(position)
                    // Any low-score state held by the checker belongs to the page being left, so
                    // it is cleared on every page switch.
                    scoreChecker.clearLowScore()
                }
            })
        }
        // One dispatcher for all card child views, keyed by view id. position is the adapter
        // position of the card that was tapped.
        mAdapter.setOnItemChildClickListener { _, childView, position ->
            when (childView.id) {
                //录音回放
                R.id.busCardRecordIv -> {
                    // Passes the tapped icon so it spins during playback. The multi-state button
                    // path passes null, so no icon rotates there.
                    recordingPlayback(childView)
                }
                //分数详情弹框
                R.id.busTotalScoreTv, R.id.scoreText -> {
                    // The word check reads the category of the current page, but the scores shown
                    // come from the tapped position.
                    if (!showDetailScorePopWin()) return@setOnItemChildClickListener
                    //单词没有分数弹框
                    if (mCurrentData.category == "read_word") return@setOnItemChildClickListener
                    // getOrNull means a position outside the list shows nothing instead of
                    // throwing.
                    val data = mDataList.getOrNull(position) ?: return@setOnItemChildClickListener
                    childView.context.apply {
                        // The practice count and best score only appear after a subclass has
                        // called showPracticeCountInDetailPopWin().
                        childView.showScorePopup(this, data.accuracyScore, data.fluencyScore, data.integrityScore, data.practiceCount, data.bestScore, mSupportShowPracticeCount, mCurrentData.sentenceSpecialTreat)
                    }
                }
                //语音识别
                R.id.busSpeechRecognitionIv -> {
                    if (!supportSpeechRecognition()) return@setOnItemChildClickListener
                    // Stored as the anchor for showSpeechRecogPopWin. An empty recognized text
                    // means no result has been cached yet, so recognition is started; the base
                    // speechRecognitionAction does nothing.
                    mSelectSpeechRecognitionView = childView
                    //如果没有请求过，需要进行识别
                    if (mDataList[position].speechRecognizedText.isEmpty()) {
                        //转录
                        speechRecognitionAction()
                    } else {
                        //直接弹出结果
                        showSpeechRecogPopWin(mDataList[position].speechRecognizedText)
                    }
                }
                //图片放大
                R.id.itemPicture -> {
                    if (childView is ImageView) {
                        // Shows an enlarged popup of the tapped card's picture.
                        childView.easyPop(requireContext(), mDataList[position].picture)
                    }
                }
                R.id.tipCloseIV -> {
                    //关闭低分提示
                    mDataList.getOrNull(position)?.apply {
                        // Setting the tip type to None and redrawing only this card removes the
                        // low-score tip. The checker is cleared too, so its stored low-score state
                        // does not carry over.
                        lowScoreTipType = LowScoreTipType.None
                        mAdapter.notifyItemChanged(position)
                        scoreChecker.clearLowScore()
                    }
                }
            }

        }

        //保存上一题、下一题点击事件
        mLastClickAction = setLastNextItemClickEvent()

        // supportAudioSpeedAdjustment() comes from the base class and only decides whether the
        // speed icon is visible. enableSpeechSpeed controls whether it responds to taps.
        showSpeechSpeed(supportAudioSpeedAdjustment())

        mBinding.superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE
        // showJump2Next returns a visibility constant. The default is GONE, so the skip button is
        // hidden unless a subclass overrides it.
        mBinding.tvJump.visibility = showJump2Next()
        //跳过
        mBinding.tvJump.setOnClickListener(ClickProxy({
            // A running evaluation is cancelled first. An empty result with duration 0 and
            // isSkipped = true is then reported, so the subclass can record the item as skipped.
            cancelEvaluating()
            handleEvaluatedResult(EvaluateResultEntity(), 0, true)
        }))

        //速度调整
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }

        //多阶段按钮
        mBinding.multiStateBtn.apply {
            if (showPlayBtn() != View.VISIBLE) {
                // Any value other than VISIBLE, whether INVISIBLE or GONE, leads to the same call,
                // which passes false by default.
                setAudioPlayBtnVisible()
            }
            //原音播放
            setAudioClickListener { entrance ->
                audioBtnClick(entrance)
            }
            //录音
            setRecordClickListener { entrance ->
                recordBtnClick(entrance)

            }
            //录音倒计时结束
            setRecordTimerFinishedListener {
                // The countdown ending and a manual stop both go through stopRecording. The score
                // then arrives later through the evaluator's success or error callback.
                stopRecording()
            }
            //停止录音
            setOnRecordStopClickListener {
                stopRecording()
            }
            //录音回放
            setOnRecordPlaybackClickListener {
                // A null view means playback started from the button has no rotating icon.
                recordingPlayback(null)
            }
            //设置是否显示录音回放按钮
            if (needNewRecordPlayback()) {
                // Playback availability is refreshed per page by updateRecordPlaybackStatus.
                needRecordPlaybackBtn()
            }
        }

        //下一题
        mBinding.moveNextTv.setOnClickListener(ClickProxy({
            // Moving on is ignored while an evaluation is running, so a result cannot land on the
            // wrong page.
            if (!mIsInRecordProcessing) moveToNext()
        }))

        // The rate is always stored, so the next reference playback uses it. During record
        // playback the player is left at 1.0, and resetRecordPlaybackStatus applies the stored
        // rate once that playback ends.
        mSpeedRateDialog.setOnSpeedRateListener { rate ->
            mCurrentRate = rate
            //如果是正在录音回放，跳过播放倍速设置
            if (mIsInRecordPlaybackProcessing) return@setOnSpeedRateListener
            mAudioPlayer.derailleur(false, mCurrentRate)
        }

        // One listener handles both reference audio and record playback. Its callbacks check
        // mIsInRecordPlaybackProcessing to decide whether the audio button state should change.
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())

        //初始化评测sdk
        mNewEvaluator.easyInit(requireContext())

        mBinding.audioProgressRoot.progressSb.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Only drags by the user update the time label here. Updates made by
                // onCurrentDuration report fromUser = false.
                if (fromUser) mBinding.audioProgressRoot.progressCurrentTv.text = progress.toLong().millisToDuration()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Timber.i("onStartTrackingTouch")
                // While isDragging is true, onCurrentDuration stops moving the thumb, so it does
                // not fight the user's finger.
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Timber.i("onStopTrackingTouch")
                isDragging = false
                seekBar?.apply {
                    // The player seeks only when the thumb is released. Progress is in
                    // milliseconds because the bar's max comes from the player's duration.
                    mAudioPlayer.seekTo(progress.toLong())
                }
            }
        })

        return view

    }

    private fun recordBtnClick(entrance: Int) {
        // Only the initial state starts recording. Stopping goes through the separate stop and
        // timer listeners.
        when (entrance) {
            StatusMultiButton.TYPE_RECORD_INIT -> {
                // The item's limit is passed through protectLimitTime with the category before it
                // sets the button countdown. When that countdown ends, stopRecording runs.
                val limitTime = mCurrentData.limitTime.protectLimitTime(mCurrentData.category)
                val category = mCurrentData.category
                mBinding.multiStateBtn.apply {
                    setRecordParams(limitTime, category)
                    // The button shows loading until the evaluator's connected() callback switches
                    // it to recording.
                    setCurrentRecordType(StatusMultiButton.TYPE_RECORD_LOADING)
                }
                startRecording()
            }
        }
    }

    private fun audioBtnClick(entrance: Int) {
        // The audio button is a three-state toggle: idle starts playback, playing pauses it, and
        // paused resumes it.
        when (entrance) {
            StatusMultiButton.TYPE_AUDIO_INIT -> {
                // Reference audio never starts while an evaluation is running.
                if (isRecording()) return
                // Ends any record playback first, so its animation stops, the stored rate is
                // applied again and the playback button returns to idle.
                resetRecordPlaybackStatus()
                mStatusHelper.audioPlaying()
                val contentAudioPath = mCurrentData.contentAudioPath
                val uri = Uri.parse(contentAudioPath)
                val audioItem = AudioItem(
                    contentAudioPath,
                    uri,
                    2
                )
                // startNewItem also marks the start of card processing before the player is asked
                // to play.
                startNewItem(audioItem)
            }
            StatusMultiButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
            }
            StatusMultiButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }
        }
    }

    //汉译英相关选中-展示译文（父布局）
    override fun onTranslateCheck(isChecked: Boolean) {
        // The check is inverted: a checked translation toggle hides the English text, and
        // unchecking shows it again.
        showEnglish(!isChecked)
    }

    //英文相关
    override fun onEnglishCheck(isChecked: Boolean) {
        showEnglish(isChecked)
    }

    //日译相关
    override fun onJapaneseCheck(isChecked: Boolean) {
        showTranslation(isChecked)
    }

    //收藏/点赞请求（父布局）
    override fun onFavouriteCheck(isChecked: Boolean) {
        // A request is only sent when the toggle differs from the stored state. The stored flag is
        // flipped only when the request succeeds, in the collectWordResult observer.
        if (mCurrentData.isCollected != isChecked) {
            collectAction()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The countdown frame setting depends on whether this screen uses the time progress bar.
        mBinding.multiStateBtn.mAudioBtn?.hideCountDownFrame(needProgressBar())
        // The callback is tied to viewLifecycleOwner and enabled from the start, so every back
        // press while the view exists goes to backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressAction()
            }
        })

        mCommonBusViewModel.collectWordResult.observe(viewLifecycleOwner) { kResult ->
            kResult.success {
                // A successful request flips the local flag and updates the icon.
                mCurrentData.isCollected = !mCurrentData.isCollected
                checkFavourite(mCurrentData.isCollected)
            }
            kResult.fail {
                // A failed request applies the unchanged flag again, so the icon matches the
                // stored state.
                checkFavourite(mCurrentData.isCollected)
            }
        }

    }

    //收藏
    private fun collectAction() {
        // Only these two categories can be collected. For any other category the toggle sends
        // nothing.
        when (mCurrentData.category) {
            "read_word" -> wordCollection()
            "read_sentence" -> sentenceCollection()
        }
    }

    //句子收藏
    private fun sentenceCollection() {
        val currentData = mCurrentData
        val collected = mCurrentData.isCollected
        val resourceId = setResourceId()
        val resourceCode = setResourceCode()
        // setResourceCode() returns "" by default, so sentence collection does nothing beyond a
        // debug toast until a subclass supplies a code.
        if (resourceCode.isBlank()) {
            "collection sentence need resource code".debugToast()
            return
        }
        // If the sentence is already collected it is removed, identified by resource, item id and
        // sentence id.
        if (collected) {
            //已收藏，取消收藏
            mCommonBusViewModel.discardSentence(
                resourceId, resourceCode, mCurrentData.id, currentData.sentenceId,
                getSentenceResource()
            )
        } else {

            val originRenderContent = currentData.originRenderContent
            val translation = currentData.translation
            val contentAudioPath = currentData.contentAudioPath.split("/")
            // Only the last path segment is sent. For example, "a/b/c.mp3" gives "c.mp3", and a
            // path without "/" is sent whole.
            val contentAudioName = if (contentAudioPath.isNotEmpty()) contentAudioPath.last() else ""
            val id = mCurrentData.id
            val originalEvaluatingText = currentData.originalEvaluatingText
            val limitTime = currentData.limitTime
            val sentenceId = currentData.sentenceId

            mCommonBusViewModel.collectSentence(
                resourceId,
                resourceCode,
                id,
                originRenderContent,
                translation,
                originalEvaluatingText,
                contentAudioName,
                limitTime,
                getSentenceResource(),
                sentenceId
            )
        }
    }

    //单词收藏
    private fun wordCollection() {
        val originalText = mCurrentData.originalEvaluatingText
        // act is 0 when the word is already collected and 1 otherwise, so each request asks for
        // the opposite of the current state.
        val act = if (mCurrentData.isCollected) 0 else 1

        mCommonBusViewModel.collectWord(originalText, act)
    }

    //录音回放
    private fun recordingPlayback(view: View? = null) {
        // Without a recorded file there is nothing to play, so only an error toast is shown.
        if (mCurrentData.recordAudioPath.isBlank()) {
            R.string.bus_audio_error.toast()
            return
        }

        // Playback is refused while an evaluation is in progress.
        if (mIsInRecordProcessing) return

        //先停止原音播放再继续
        stopPlay()
        // The flag is set after stopping the reference audio. The listener then treats the coming
        // events as record playback and leaves the audio button state alone.
        mIsInRecordPlaybackProcessing = true
        mRecordPlaybackView = view
        // Tapping again while a recording is playing stops it. The button gets value 80, the same
        // one resetRecordPlaybackStatus uses.
        if (mIsRecordPlaying) {
            //停止录音回放
            mIsRecordPlaying = false
            mAudioPlayer.stop()
            mBinding.multiStateBtn.setRecordPlaybackType(80)

        } else {
            //开始录音回放
            mIsRecordPlaying = true
            val recordAudioPath = mCurrentData.recordAudioPath
            // Recordings always play at normal speed, whatever rate the user picked for reference
            // audio.
            mAudioPlayer.derailleur(false, 1.0f) //设置正常倍速播放
            val uri = Uri.parse(recordAudioPath)
            val audioItem = AudioItem(
                recordAudioPath,
                uri,
                2
            )
            startNewItem(audioItem)
            // The rotation only starts when a view was passed in.
            startRecordPlayAnim()
            mBinding.multiStateBtn.setRecordPlaybackType(96)
        }
    }

    private fun startNewItem(audioItem: AudioItem) {
        // Processing is marked as started before playback, so processingStatus(true) is sent once
        // for the first audio or recording.
        checkIfInProcessing()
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

    private fun resetPlayStatus() {
        // isAudioPlaying also covers record playback, so this stops either kind of audio.
        if (isAudioPlaying()) {
            mAudioPlayer.stop(true)
        }
    }

    override fun handleFinish() {
        // setLastNextItemClickEvent() returns null by default, so finishing does nothing unless a
        // subclass supplies an action.
        mLastClickAction?.invoke()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        // setCurrentItem fires onPageSelected when the position actually changes, so the
        // page-change handling runs from there.
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    override fun beforeIndexChange(index: Int) {
    }

    override fun afterIndexChange(from: Int, index: Int) {
        // The order is: reset the page state, adjust the toolbar for the new item, then show or
        // hide record playback for the item.
        resetPageStatus(index)
        checkToolbar()
        //更新录音回放状态
        updateRecordPlaybackStatus()
    }

    private fun checkToolbar() {
        // An item with no translation always drops the Japanese bar. Otherwise the bar is added
        // only when the header is enabled and translation has not been disabled.
        if (mCurrentData.translation.isEmpty()) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
        } else if (showTranslationHeader() && translationEnable) addResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
    }

    //重置页面
    private fun resetPageStatus(index: Int) {
        //禁止手势滑动
        if (mGlobeSlideForbiddenMark) canSliding(false)

        //检查下一题展示
        if (mShowNextItemPracticedMark.not()) {
            // When showNextItemOnlyPracticed() has been called, the next button is hidden on every
            // page change. It only comes back when checkNextItemView runs after an evaluation.
            checkNextItemView()
        } else {
            showMoveNextView(false)
        }

        //检查是否需要停止原音播放/录音回放
        resetPlayStatus()

        //更新页码
        val pageText = "${index + 1}/${mDataList.size}"
        // Positions are zero-based, so index 0 of 5 items shows "1/5".
        mBinding.superscriptTv.text = pageText

        //收藏功能
        if (mCurrentData.showCollectionIcon && !SharedPreferenceStorage.collegeStudent) {
            // The favourite bar appears only when the item allows collection and the stored
            // college-student flag is off.
            addResourceBarFlag(RESOURCE_BAR_WITH_FAVOURITE)
            checkFavourite(mCurrentData.isCollected)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_WITH_FAVOURITE)
        }

    }

    //检查是否是本次最后一题，然后前往设置下一题
    open fun checkIfLast(): Boolean = (mDataList.size - 1) <= mCurrentIndex

    //检查全部题目是否全部操作完成
    protected fun checkIfAllPracticed() {
        if (mDataList.isNotEmpty()) {
            // A null result means no item is left unpracticed.
            val any = mDataList.firstOrNull { !it.isPracticed }
            if (any == null) {
                if (mAllQuestionPracticed.not()) {
                    // Runs once, because mAllQuestionPracticed stays true. setNewInstance resets
                    // it from the wrapper's isPracticed.
                    finishedAllPractice()
                    mAllQuestionPracticed = true
                }
                if (mNextDialogShowed.not()) {
                    // The base version of this hook is marked @CallSuper and sets
                    // mNextDialogShowed, so it runs once per fragment.
                    finishedAllPracticeOnce()
                    return
                }
            }
        }
    }


    //开始评测
    private fun startRecording() {
        //停止原音播放/录音回放
        resetPlayStatus()
        //隐藏页面标记
        hidePageMarking()
        //隐藏下一题按钮
        showMoveNextView(false)
        //检查是否正在处理
        checkIfInProcessing()
        //清除语音识别结果
        mCurrentData.speechRecognizedText = ""
        //禁用播放倍速调整
        enableSpeechSpeed(false)
        //标记当前正在评测中
        mIsInRecordProcessing = true
        // By this point playback is stopped, old marking is hidden, the next button is hidden,
        // recognition text is cleared and speed changes are locked. These steps run before the
        // evaluator starts so nothing plays or changes during capture.
        mStatusHelper.recording()
        // Building the params also sets mCurrentRecordFilePath. showEvaluatedView stores that path
        // as the item's recording.
        val params = generateEvaluateParams()

        val activity: FragmentActivity = requireActivity()
        //开始评测
        mNewEvaluator.start(params, activity, object : SimpleResultCallback() {
            override fun error(error: String) {
                // An error undoes each step of startRecording. It resets the button and flags,
                // re-enables speed changes, restores the practiced marking and checks the next
                // button again.
                LogFactory.i(TAG, "msg:$error")
                error.toast()
                mBinding.multiStateBtn.resetRecordType()
                mIsInRecordProcessing = false
                processingStatus(false)
                enableSpeechSpeed(true)
                mStatusHelper.recordStop()
                resumePageMarking()
                checkNextItemView()
            }

            override fun success(result: EvaluateResultEntity) {
                LogFactory.i(TAG, "result:$result ")
                // The checker combines the raw result with the low-score check, sentence handling
                // and rejection switches. The flags set in startRecording stay on here;
                // showEvaluatedView clears them.
                val entity = scoreChecker.setResult(result, SpeakingResultChecker.Config(setLowScoreCheck(), mCurrentData.sentenceSpecialTreat, applyRejectionStrategy()))
                //  记录评测结果
                handleEvaluatedResult(entity, mRecordDuration)
                Timber.i("record duration:$mRecordDuration")
                mStatusHelper.recordStop()

            }

            override fun connected() {
                // Leaves the loading state once the evaluator reports that it is connected.
                mBinding.multiStateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_RECORDING)
            }

            override fun volumeLevelFeedback(status: OnResultCallback.VolumeStatus) {
                Timber.i("volume status:$status")
            }

            override fun recordAddition(recordDuration: Int) {
                mRecordDuration = recordDuration
            }

            override fun cancel() {
                // A cancel restores the button, flag, speed control and marking. Unlike error, it
                // neither calls processingStatus(false) nor checks the next button.
                mBinding.multiStateBtn.resetRecordType()
                mIsInRecordProcessing = false
                enableSpeechSpeed(true)
                mStatusHelper.recordStop()
                resumePageMarking()

            }

            override fun volumeChanged(level: Int) {
                // The level is shifted down by 60 before it reaches the button; a reported 75
                // becomes 15.
                mBinding.multiStateBtn.setVolume(level - 60)
            }

        })
    }

    //结束评测
    private fun stopRecording() {
        // The button shows evaluating until the success or error callback reports the outcome.
        mBinding.multiStateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_EVALUATING)
        mStatusHelper.recordEvaluating()
        mNewEvaluator.stop()
    }

    //取消录音评测
    private fun cancelEvaluating() {
        // The evaluator is only cancelled while a recording is active.
        if (isRecording()) mNewEvaluator.cancel()
    }

    protected fun autoStopAll() {
        // Gives subclasses one call that stops both an evaluation and any audio.
        cancelEvaluating()
        stopPlay()
    }

    private fun generateEvaluateParams(): EvaluateParams {
        //评测参数
        mCurrentRecordFilePath = recordFileParenPath() + "/rec_${mCurrentData.id}.wav"
        // Files are named by item id, so item 12 uses rec_12.wav and rec_12.pcm under the same
        // directory, and recording the same item again reuses these paths.
        val tempRecordPcmFilePath = recordFileParenPath() + "/rec_${mCurrentData.id}.pcm"
        val originalEvaluatingText = mCurrentData.originalEvaluatingText
        // Without evaluation text the request switches to PPR mode and sends the item's ppr id.
        // With text, PPR is off and the id is empty.
        val easyMode = originalEvaluatingText.isEmpty()
        val ppr = (if (originalEvaluatingText.isEmpty()) mCurrentData.ppr else "")
        val scoreType = mCurrentData.category
        val renderText = mCurrentData.originRenderContent
        // Polyphonic mode is enabled only when the item carries phonetic text, and that text is
        // sent with it.
        val hasId = mCurrentData.evaluatingPhonetic.isNotBlank()
        val id = mCurrentData.evaluatingPhonetic
        // The extra tag carries a fixed label plus the wrapper's resource code.
        val exTag = SWEvaluateManager.extra(
            "AbsCommonSpeakingCardFragment", mDataWrapper.resourceCode
        )
        return EvaluateParams(
            content = originalEvaluatingText,
            category = scoreType,
            isUsePPR = easyMode,
            recordPath = mCurrentRecordFilePath,
            tempPcmPath = tempRecordPcmFilePath,
            pprId = ppr,
            screenText = renderText,
            usePolyphonic = hasId,
            phonogramText = id,
            extra = exTag
        )
    }

    //隐藏页面标记
    private fun hidePageMarking() {
        // Records whether the item was practiced. If so, it shows the item as unpracticed with its
        // original text while the new recording runs, and keeps the scored text for
        // resumePageMarking.
        mPageMarkingHidden = mCurrentData.isPracticed
        if (mCurrentData.isPracticed) {
            mCurrentData.isPracticed = false
            mLastRenderText = mCurrentData.displayContent
            mCurrentData.displayContent = mCurrentData.originRenderContent
            mAdapter.notifyItemChanged(mCurrentIndex)
        }
    }

    //恢复页面标记
    private fun resumePageMarking() {
        // Only undoes a hide made by hidePageMarking. The saved scored text is restored when one
        // was kept, and the card is redrawn.
        if (mPageMarkingHidden) {
            mPageMarkingHidden = false
            mCurrentData.isPracticed = true
            if (mLastRenderText.isNotEmpty()) {
                mCurrentData.displayContent = mLastRenderText
                mLastRenderText = ""
            }
            mAdapter.notifyItemChanged(mCurrentIndex)
        }
    }

    //开始处理卡片数据
    private fun checkIfInProcessing() {
        // processingStatus(true) fires once per session. Only resetAllData clears mIsInProcessing,
        // and showEvaluatedView or error call processingStatus(false) without clearing it.
        if (mIsInProcessing.not()) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * Empty hook. Subclasses override it to react when card processing begins (true) or an
     * evaluation ends (false).
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }

    //内容展示
    protected fun showContent() {
        // Shows the binding's root as the content view through the base class.
        showContent(mBinding.root)
    }

    protected fun setNewInstance(data: CommonSpeakingCardEntityWrapper) {
        // The translation bars are removed when no item has a translation, and the English bar
        // when no item has display content.
        if (data.entity.firstOrNull { it.translation.isNotEmpty() } == null) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
            removeResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        }
        if (data.entity.firstOrNull { it.displayContent.isNotEmpty() } == null) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_ENGLISH)
        }
        // The list is replaced only once the adapter exists. Before that the wrapper is not stored
        // either.
        if (this::mAdapter.isInitialized) {
            mDataWrapper = data
            mDataList.clear()
            mDataList.addAll(data.entity)
            mAdapter.setNewInstance(mDataList)
            // The all-practiced flag follows the new wrapper, so finishedAllPractice can fire
            // again for fresh data.
            mAllQuestionPracticed = data.isPracticed
            moveToPosition(data.currentIndex, false)
        }
    }

    protected fun freshData(data: CommonSpeakingCardEntityWrapper) {
        if (this::mAdapter.isInitialized) {
            val size = data.entity.size
            for (index in 0 until size) {
                // Each incoming item keeps the English and translation visibility of the item at
                // the same index. data.entity must not be longer than mDataList, or this indexing
                // throws.
                data.entity[index].showEnglish = mDataList[index].showEnglish
                data.entity[index].showTranslation = mDataList[index].showTranslation
            }

            mDataWrapper = data
            mDataList.clear()
            mDataList.addAll(data.entity)
            // setList replaces the list, whereas setNewInstance above uses the adapter's
            // new-instance path. Both then jump to the wrapper's index without animation.
            mAdapter.setList(mDataList)
            moveToPosition(data.currentIndex, false)
        }
    }

    //检查是否是最后一页
    private fun checkIfReachLastPage() = mCurrentIndex == mDataList.size - 1

    //重置录音回放状态
    private fun resetRecordPlaybackStatus() {
        // Only acts during record playback. It clears both playback flags, returns the icon to 0°,
        // stops the spin, applies the user's rate again and sets the idle playback button.
        if (mIsInRecordPlaybackProcessing) {
            mIsInRecordPlaybackProcessing = false
            mIsRecordPlaying = false
            mRecordPlaybackView?.rotation = 0F
            stopRecordPlayAnim()
            //设置回加速播放
            mAudioPlayer.derailleur(false, mCurrentRate)
            mBinding.multiStateBtn.setRecordPlaybackType(80)
        }
    }

    //开始录音回放动画
    private fun startRecordPlayAnim() {
        mRecordPlaybackView?.let {
            // One turn takes 3 s and repeats until cancelled, restarting from 0° each time.
            mRecordPlaybackAnim = ObjectAnimator.ofFloat(it, "rotation", 0F, 360F).apply {
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
                duration = 3000L
                start()
            }
        }
    }

    //停止名录音回放动画
    private fun stopRecordPlayAnim() {
        // Cancelling stops the spin. resetRecordPlaybackStatus sets the rotation back to 0 before
        // calling this.
        mRecordPlaybackAnim?.cancel()
    }

    //展示加速播放选择对话框
    private fun showSpeedRateDialog() {
        // Opens the dialog preset to the rate currently in use.
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    //显示加载框
    protected open fun showInnerLoading() {
        // Shown with the parent fragment manager under a fixed tag.
        mCommonLoadingDialog.show(parentFragmentManager, "loading dialog")
    }

    //隐藏加载框
    protected open fun dismissInnerLoading() {
        mCommonLoadingDialog.dismiss()
    }

    //弹框显示语音识别结果
    protected open fun showSpeechRecogPopWin(result: String) {
        // Does nothing unless a recognition icon was tapped. The result is stored on the current
        // item, so the next tap shows it without a new request.
        mSelectSpeechRecognitionView?.let {
            mCurrentData.speechRecognizedText = result
            val resultPopup = CommonSpeechRecognitionResultPopup(requireContext())
            // The content is measured first so its height can be used to place the popup.
            resultPopup.contentView.measure(
                makeMeasureSpec(resultPopup.width),
                makeMeasureSpec(resultPopup.height)
            )
            val offsetX = dp2pxInt(
                if (isPad()) 30f else 20f
            )
            // With a negative offset the popup sits above the anchor: measured height plus 35 dp
            // up, and 30 dp (tablet) or 20 dp right.
            val offsetY = resultPopup.contentView.measuredHeight + dp2pxInt(
                35f
            )
            resultPopup.setRecognizedResult(result)
            resultPopup.showAsDropDown(it, offsetX, -offsetY)
        }

    }

    //隐藏“跳过”按钮
    protected open fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    //隐藏下一题
    open fun hideGlobeNextItemView(hide: Boolean = true) {
        mHideGlobeNextItem = hide
        // After this the flag makes showMoveNextView and checkNextItemView return early, so the
        // next button stays hidden on later pages.
        mBinding.moveNextTv.visibility = View.GONE

    }

    //展示下一题
    fun showMoveNextView(show: Boolean) {
        // A hidden global next button cannot be shown again through this method.
        if (mHideGlobeNextItem) return
        mBinding.moveNextTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    //是否支持将指滑动 滑动模式
    internal open fun canSliding(can: Boolean) {
        // When forbiddenGestureSlide() has been called, swiping stays off whatever the argument
        // is.
        if (mGlobeSlideForbiddenMark)
            mBinding.contentVp.isUserInputEnabled = false
        else
            mBinding.contentVp.isUserInputEnabled = can
    }

    //============================ 以下数据可供需求选择性实现 ============================


    //展示按钮：“跳过”
    //详细GONE表示不展示 VISIBLE表示展示，具体需要子类继承实现
    protected open fun showJump2Next(): Int = View.GONE

    //是否支持防拒绝策略
    protected open fun applyRejectionStrategy(): Boolean  = true

    //全局播放按钮是否显示 出用于控制
    protected open fun showPlayBtn(): Int =  View.VISIBLE

    //是否检测低分拦截
    protected open fun setLowScoreCheck():Boolean = true

    //设置保存数据时指定的资源code
    protected open fun setResourceCode(): String = ""

    //设置保存数据时指定的资源id
    protected open fun setResourceId(): Int = 0

    //设置保存数据时使用的资源类型
    protected open fun getSentenceResource(): String = "book_resource"

    //处理评测结果，由子类实现
    protected open fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean = false
    ) {
    }

    //展示评测结果
    open fun showEvaluatedView(result: EvaluateResultEntity) {
        // This one-argument version only resets the record button; scores and flags are untouched.
        mBinding.multiStateBtn.resetRecordType()
    }

    //展示评测结果
    open fun showEvaluatedView(result: EvaluateResultEntity, success: Boolean, refreshView: Boolean = true) {
        mBinding.multiStateBtn.resetRecordType()
        // Clears the state set in startRecording whether the evaluation counts as a success or
        // not.
        mIsInRecordProcessing = false
        processingStatus(false)
        enableSpeechSpeed(true)
        if (success) {
            mCurrentData.apply {
                displayContent = result.renderedText
                isPracticed = true
                totalScore = result.totalScore
                // Only the accuracy score is rounded to two decimals; the others are stored as
                // received.
                accuracyScore = result.accuracyScore.keep2Decimals()
                fluencyScore = result.fluencyScore
                integrityScore = result.integrityScore
                // The file written during this recording becomes the item's playback file.
                recordAudioPath = mCurrentRecordFilePath
                //练习次数 最高分
                if (mSupportShowPracticeCount) {
                    // For example, best 80 with a new total of 85 becomes 85, while a new total of
                    // 70 keeps 80.
                    practiceCount++
                    bestScore = if (totalScore > bestScore) totalScore else bestScore
                }
                showSpeechRecognizerIcon = supportSpeechRecognition()
                lowScoreTipType = result.lowScoreTipType
            }
            //刷新界面数据
            if (refreshView) {
                // With refreshView false the item data changes but the card and playback button
                // are not redrawn.
                mAdapter.setData(mCurrentIndex, mCurrentData)
                updateRecordPlaybackStatus()
            }
        }

        //检查下一题展示
        checkNextItemView()
        //做一次全部操作完成检查
        checkIfAllPracticed()
    }

    //全部是英文
    protected open fun showEnglish(show: Boolean) {
        if (mDataList.isNotEmpty()) {
            // Applies to every item at once and redraws the whole list.
            mDataList.forEach { it.showEnglish = show }
            mAdapter.notifyDataSetChanged()
        }
    }

    //全部是译文
    protected open fun showTranslation(show: Boolean) {
        if (mDataList.isNotEmpty()) {
            // Same as showEnglish, but for the translation line of every item.
            mDataList.forEach { it.showTranslation = show }
            mAdapter.notifyDataSetChanged()
        }
    }


    //详细成绩弹框中展示练习次数
    protected open fun showPracticeCountInDetailPopWin() {
        // Read when the score detail popup opens and when showEvaluatedView counts practices.
        mSupportShowPracticeCount = true
    }

    //任意时候返回都展示退出弹框
    protected open fun showQuitDialogAnyTime() {
        // Makes backPressAction always ask before leaving, ahead of the take-over rules.
        mShowQuitDialogAnyTime = true
    }


    //语音识别(转录)
    protected open fun speechRecognitionAction() {

    }

    //设置音频时间进度条
    protected open fun needProgressBar(): Boolean = false

    protected open fun setAudioPlayBtnVisible(isVisible: Boolean = false) {
        // Defaults to false, which is what onCreateView passes when showPlayBtn() is not VISIBLE.
        mBinding.multiStateBtn.setAudioPlayBtnVisible(isVisible)
    }

    protected open fun setAudioPlayBtnVisibility(visibility: Int) {
        mBinding.multiStateBtn.setAudioPlayBtnVisibility(visibility)
    }

    //设置匹配逻辑等接管返回事件
    protected open fun coverBackPressEvent() {
        // Enables the category and recording checks in backPressAction.
        mTakeOverBackPressEvent = true
    }

    //是否展示语速调整
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    //启用/禁用语速调整
    protected fun enableSpeechSpeed(enable: Boolean) {
        // Both clickable and enabled are set, so a disabled icon neither responds nor looks
        // active.
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        //上传错词
        ErrorWordsHelper.uploadErrorWords(result)
    }

    //是否支持语音回放，默认支持
    protected open fun needNewRecordPlayback(): Boolean = true

    //更新录音回放状态
    private fun updateRecordPlaybackStatus() {
        if (needNewRecordPlayback()) {
            // The button appears only when the current item already has a recording path.
            mBinding.multiStateBtn.showRecordPlaybackBtn(mCurrentData.recordAudioPath.isNotEmpty())
        } else {
            mBinding.multiStateBtn.hideRecordPlaybackBtn()
        }
    }

    //重新显示展示数据
    protected open fun resetAllData() {
        // Every item is marked unpracticed and mIsInProcessing is cleared, so the next action
        // calls processingStatus(true) again. mAllQuestionPracticed is left as it is.
        showLoading()
        val iterator = mDataList.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            item.isPracticed = false
        }
        mIsInProcessing = false
        mAdapter.notifyDataSetChanged()
        // With one item the pager cannot change page, so the page state is reset directly.
        if (mDataList.size == 1) {
            resetPageStatus(0)
        }

        moveToPosition(0, false)
        // The content reappears 1 s after the jump to the first item.
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1000L)
    }

    //上一题、下一题点击事件，子类可覆盖
    protected open fun setLastNextItemClickEvent(): (() -> Unit)? = null

    //显示上一题、下一题
    protected open fun showLastNextItem() {
        // Makes the next button appear on the last page as well.
        mShowLastNextItemMark = true
    }

    //展示下一题 仅展示可操作的
    protected open fun showNextItemOnlyPracticed() {
        // Switches resetPageStatus from checkNextItemView to always hiding the button on page
        // change.
        mShowNextItemPracticedMark = true
    }

    private fun checkNextItemView() {
        //子类不需要展示下一题按钮
        if (mHideGlobeNextItem) return
        // On the last page the button follows showLastNextItem(). On other pages it shows once the
        // current item is practiced.
        if (checkIfReachLastPage()) {
            showMoveNextView(mShowLastNextItemMark)
        } else {
            showMoveNextView(mCurrentData.isPracticed)
        }
    }

    private fun backPressAction() {
        // With no data there is nothing to protect, so the screen closes at once.
        if (mDataList.isEmpty()) {
            finishCurrentActivity()
            return
        }
        if (mShowQuitDialogAnyTime) {
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true,
                { finishCurrentActivity() }
            )
        } else if (mTakeOverBackPressEvent) {
            // In take-over mode, a chapter with audio playing or an evaluation in progress asks
            // first. A chapter that is recording gets the unsaved-data message.
            if (mCurrentData.category == "read_chapter" && isAudioPlaying()) {
                DialogUtils.showMDDialog_(
                    requireContext(),
                    R.string.bus_popup_quit,
                    R.string.common_ok,
                    R.string.bus_str_cancel,
                    true,
                    { finishCurrentActivity() }
                )
            } else if (isRecording()) {
                val msg: Int = if (mCurrentData.category == "read_chapter") {
                    R.string.bus_popup_quit_unsaved
                } else {
                    R.string.bus_popup_quit
                }
                DialogUtils.showMDDialog_(
                    requireContext(),
                    msg,
                    R.string.common_ok,
                    R.string.bus_str_cancel,
                    true,
                    { finishCurrentActivity() }
                )
            } else {
                finishCurrentActivity()
            }
        } else {
            finishCurrentActivity()
        }
    }

    private fun releaseAll() {
        // Both player and evaluator are released when the view goes. The lazy player instance
        // itself is not recreated.
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    //当切入后台时
    override fun backToBackground() {
        //录音回放 -> 停止
        if (mIsInRecordPlaybackProcessing) stopPlay()
        //原音播放 -> 暂停
        pausePlay()
        //评测暂停
        cancelEvaluating()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The spin animation is also cancelled so it no longer references the view.
        releaseAll()
        stopRecordPlayAnim()
    }

    /**
     * Empty hook, called once when checkIfAllPracticed first finds every item practiced.
     */
    protected open fun finishedAllPractice() {
    }

    @CallSuper
    protected open fun finishedAllPracticeOnce() {
        // Setting the flag keeps checkIfAllPracticed from calling this hook again.
        mNextDialogShowed = true
    }

    protected open fun isAudioPlaying(): Boolean {
        // Counts record playback as playing too, which resetPlayStatus and the back-press check
        // rely on.
        return mIsAudioPlaying || mIsInRecordPlaybackProcessing
    }

    protected open fun forbiddenGestureSlide() {
        // Applied in resetPageStatus and canSliding. Nothing in this class turns it off again.
        mGlobeSlideForbiddenMark = true

    }

    fun disableTranslation() {
        // Only affects checkToolbar. Flags added earlier stay until an item without a translation
        // removes them.
        translationEnable = false
    }

    /**
     * Each terminal event (error, stop, finish) clears mIsAudioPlaying, resets the audio button,
     * ends record playback and hides the progress bar.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onError(errorMsg: String) {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            R.string.bus_audio_error.toast()
            resetRecordPlaybackStatus()
            LogFactory.i(TAG, "AUDIO Error==========> $errorMsg")
            // The progress bar is only managed when needProgressBar() is true.
            if (needProgressBar()) mBinding.audioProgressRoot.root.visibility = View.GONE
        }

        override fun onPlayerStop() {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            resetRecordPlaybackStatus()
            mStatusHelper.audioStop()
            if (needProgressBar()) mBinding.audioProgressRoot.root.visibility = View.GONE
        }

        override fun onPlayerReady() {
            // The audio button changes only for reference audio. The status helper and progress
            // bar are updated for both kinds of playback.
            if (mIsInRecordPlaybackProcessing.not()) {
                mIsAudioPlaying = true
                mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PLAYING)
            }
            mStatusHelper.audioPlaying()
            if (needProgressBar()) mBinding.audioProgressRoot.root.visibility = View.VISIBLE

        }

        override fun onProgress(percent: Double) {
            LogFactory.i(TAG, "onProgress:$percent")
            // Record playback does not move the audio button's progress.
            if (mIsInRecordPlaybackProcessing.not()) mBinding.multiStateBtn.setAudioProgress(percent)

        }

        override fun onPlayFinished() {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            resetRecordPlaybackStatus()
            mStatusHelper.audioStop()
            if (needProgressBar()) mBinding.audioProgressRoot.root.visibility = View.GONE
        }

        override fun onPlayerPause() {
            // A pause during record playback leaves the audio button as it is.
            if (mIsInRecordPlaybackProcessing) return
            mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onBuffering() {
            LogFactory.i(TAG, "onBuffering")
            if (mIsInRecordPlaybackProcessing) return
            // The buffering state is shown only for remote reference audio, matched
            // case-insensitively on an "http" prefix.
            if (mCurrentData.contentAudioPath.startsWith("http", true))
                mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_BUFFERING)
            mStatusHelper.audioBuffering()
        }

        override fun onPlayerResume() {
            // Unlike the other callbacks, resume does not check for record playback.
            mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onCurrentDuration(duration: Long) {
            super.onCurrentDuration(duration)
            // Each tick sets both position and max from the player in milliseconds. Ticks are
            // skipped while the user drags the thumb.
            if (needProgressBar() && !isDragging) {
                mBinding.audioProgressRoot.let {
                    it.progressSb.progress = duration.toInt()
                    it.progressSb.max = mAudioPlayer.duration().toInt()
                    it.progressCurrentTv.text = duration.millisToDuration()
                    it.progressEndTv.text = mAudioPlayer.duration().millisToDuration()
                }
            }
        }
    }

}
