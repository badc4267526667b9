/*
 * Base fragment for paged speaking-practice cards: each ViewPager2 page holds one
 * CommonSpeakingCardEntity, and the shared button lets the learner play the reference audio,
 * record an answer for scoring and replay that recording. One EAudioUserManager serves both
 * reference audio and recording playback, and mIsInRecordPlaybackProcessing tells the player
 * listener which of the two is running. A recording runs startRecording → evaluator callbacks →
 * SpeakingResultChecker → handleEvaluatedResult, and showEvaluatedView writes the scores into the
 * current entity and updates the next button and the completion check. Subclasses supply the
 * adapter and the abstract switches, and opt into behaviour by calling the open setters such as
 * showLastNextItem, coverBackPressEvent or forbiddenGestureSlide. setNewInstance and freshData
 * only load data after onCreateView has created the adapter.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.subject.speaking

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.component_skillup.databinding.SuFragmentWordStudyCardBinding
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
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.net.CommonBusViewModel
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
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
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.makeMeasureSpec
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.properties.Delegates
import timber.log.Timber

@SuppressLint("NotifyDataSetChanged")
abstract class AbsMarkSpeakingCardFragment :
    ExercisesWithIndexFragment<CommonSpeakingCardEntityWrapper, CommonSpeakingCardEntity>(),
    IBaseProcessing {

    protected lateinit var mBinding: SuFragmentWordStudyCardBinding

    override lateinit var mDataWrapper: CommonSpeakingCardEntityWrapper

    private val mCommonBusViewModel: CommonBusViewModel by viewModels()

    /**
     * Created on first use. It is built from requireContext(), so it must not be touched before
     * the fragment is attached, and it is released in onDestroyView.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }
    private val mSpeedRateDialog: SpeedRateDialog by lazy { SpeedRateDialog.newInstance() }

    /**
     * Assigned in onCreateView from getCardAdapter(); setNewInstance and freshData check
     * isInitialized before using it.
     */
    private lateinit var mAdapter: AbsCommonSpeakingCardAdapter

    //region Data entity
    private val scoreChecker: SpeakingResultChecker by lazy { SpeakingResultChecker() }
    /**
     * Set the first time checkIfAllPracticed finds no unpracticed item, or loaded from the wrapper
     * in setNewInstance, so finishedAllPractice fires at most once per load.
     */
    private var mAllQuestionPracticed: Boolean = false    //All question is practiced
    /**
     * Set by the default finishedAllPracticeOnce; until it is true, finishedAllPracticeOnce runs
     * again on each completed check.
     */
    private var mNextDialogShowed: Boolean = false
    /**
     * Guards processingStatus(true) so it fires only on the first play or recording after a data
     * reset; only resetAllData clears it.
     */
    private var mIsInProcessing: Boolean = false
    private var mIsAudioPlaying: Boolean = false          //Audio is playing
    private var mIsRecordPlaying: Boolean = false         //Record is playing
    /**
     * True from the start of a recording replay until resetRecordPlaybackStatus. While set, player
     * callbacks leave the reference-audio button alone and speed changes are deferred.
     */
    private var mIsInRecordPlaybackProcessing: Boolean = false  //Record playback is in progress
    /**
     * Set through showQuitDialogAnyTime(); backPressAction then always asks for confirmation
     * before finishing.
     */
    private var mShowQuitDialogAnyTime: Boolean = false
    /**
     * Set through coverBackPressEvent(); backPressAction then asks for confirmation only while
     * chapter audio plays or a recording runs.
     */
    private var mTakeOverBackPressEvent: Boolean = false
    /**
     * Controls whether the next button appears on the last page, where the practiced state of the
     * item is not consulted.
     */
    private var mShowLastNextItemMark: Boolean = false
    /**
     * When true, resetPageStatus always hides the next button on a page change; it only reappears
     * through later calls such as showEvaluatedView.
     */
    private var mShowNextItemPracticedMark: Boolean = false
    /**
     * Enables practice-count and best-score bookkeeping in showEvaluatedView and passes the flag
     * to the score popup.
     */
    private var mSupportShowPracticeCount: Boolean = false
    /**
     * Rate chosen in the speed dialog. It is applied to reference audio only, because recording
     * replay is forced to 1f.
     */
    private var mCurrentRate: Float = 1f                   //Speech rate

    //Sliding is disabled while recording
    private var mIsInRecordProcessing by Delegates.observable(false) { _, _, new ->
        canSliding(!new)
    }

    /**
     * Anchor view for the speech-recognition popup, kept from the last tap on the recognition
     * icon; the popup is not shown while it is null.
     */
    private var mSelectSpeechRecognitionView: View? = null
    /**
     * Filled by generateEvaluateParams before each recording and copied into recordAudioPath when
     * the result succeeds.
     */
    private var mCurrentRecordFilePath: String = ""
    /**
     * Holds the scored display text while hidePageMarking shows the plain text, so
     * resumePageMarking can put it back.
     */
    private var mLastRenderText: String = ""
    /**
     * Remembers whether the current item was practiced when a recording started, so a cancelled or
     * failed recording can restore that marking.
     */
    private var mPageMarkingHidden = false
    /**
     * Global lock set by forbiddenGestureSlide; canSliding then keeps swiping off whatever it is
     * asked.
     */
    private var mGlobeSlideForbiddenMark = false
    /**
     * Last duration reported through recordAddition, passed to handleEvaluatedResult on success.
     */
    private var mRecordDuration = 0
    private var mRecordPlaybackView: View? = null
    private var mRecordPlaybackAnim: ObjectAnimator? = null
    /**
     * While true, checkNextItemView and showMoveNextView leave the next button untouched.
     */
    private var mHideGlobeNextItem = false
    private val mCommonLoadingDialog: CommonLoadingDialog by lazy {
        CommonLoadingDialog()
    }
    private val mNewEvaluator = SWEvaluateManager()
    /**
     * Taken once from setLastNextItemClickEvent in onCreateView and run by handleFinish; a null
     * action makes handleFinish a no-op.
     */
    private var mLastClickAction: (() -> Unit)? = null
    /**
     * Cleared by disableTranslation; checkToolbar then stops adding the translation bar flag.
     */
    private var translationEnable = true
    //endregion

    protected abstract fun getCardAdapter(): AbsCommonSpeakingCardAdapter

    /**
     * Subclasses return the action for the finish event; it is read only once, in onCreateView, so
     * later changes are not seen.
     */
    protected open fun setLastNextItemClickEvent(): (() -> Unit)? = null

    protected open fun setResourceCode(): String = ""

    protected open fun setResourceId(): Int = 0
    protected open fun setLowScoreCheck(): Boolean = true

    /**
     * Call before the last page is reached so that checkNextItemView shows the next button there.
     */
    protected open fun showLastNextItem() {

        mShowLastNextItemMark = true
    }

    protected open fun needProgressBar() = false

    /**
     * 展示页码?/?
     */
    protected abstract fun showPageIndex(): Boolean

    /**
     * 支持语音听写,每个卡片中要不要展示语音听写的按钮和懂茶界面
     */
    protected abstract fun supportSpeechRecognition(): Boolean

    /**
     * 显示详情界面的弹窗
     */
    protected abstract fun showDetailScorePopWin(): Boolean

    protected abstract fun showTranslationHeader(): Boolean

    /**
     * Makes every page change hide the next button instead of showing it according to practiced
     * state.
     */
    protected open fun showNextItemOnlyPracticed() {
        mShowNextItemPracticedMark = true
    }

    /**
     * 显示播放按钮
     */
    protected open fun showPlayBtn(): Int = View.VISIBLE


    /**
     * 是否显示跳转选项
     */
    protected open fun showJump2Next(): Int = View.GONE

    /**
     * Enables counting in showEvaluatedView; call before results arrive, since earlier results are
     * not counted.
     */
    protected open fun showPracticeCountInDetailPopWin() {
        mSupportShowPracticeCount = true
    }

    /**
     * Passed into SpeakingResultChecker.Config for every successful evaluation.
     */
    protected open fun applyRejectionStrategy(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before any data is loaded; checkToolbar and setNewInstance can later
        // add or remove bar flags per item.
        if (showTranslationHeader()) {
            addResourceBarFlag(24)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The binding is created here, so every member that touches mBinding requires onCreateView
        // to have run.
        mBinding = SuFragmentWordStudyCardBinding.inflate(inflater, container, false)
        mBinding.apply {
            contentVp.apply {
                mAdapter = getCardAdapter()
                adapter = mAdapter
                setPageTransformer(MarginPageTransformer(1))
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    // A page change goes through the base class index logic, and any low-score
                    // state from the previous page is cleared so it does not carry over.
                    override fun onPageSelected(position: Int) {
                        indexChangeTo(position)
                        scoreChecker.clearLowScore()
                    }
                })
            }
            mAdapter.apply {
                setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        // Tapping either score view opens the detail popup, except for the
                        // "read_word" category and when the subclass disables the popup.
                        R.id.busTotalScoreTv, R.id.scoreText -> {
                            if (showDetailScorePopWin()) {
                                // The category is read from the current item, while the scores
                                // come from the tapped position.
                                if (mCurrentData.category == "read_word") return@setOnItemChildClickListener
                                mDataList.getOrNull(position)?.let {
                                    view.showScorePopup(
                                        view.context,
                                        it.accuracyScore,
                                        it.fluencyScore,
                                        it.integrityScore,
                                        it.practiceCount,
                                        it.bestScore,
                                        mSupportShowPracticeCount,
                                        mCurrentData.sentenceSpecialTreat
                                    )                           //具体分析
                                }
                            }
                        }

                        // The recognized text is cached on the entity: an empty cache starts
                        // recognition through the subclass hook, and a filled cache only reopens
                        // the popup.
                        R.id.busSpeechRecognitionIv -> {
                            if (supportSpeechRecognition()) {
                                mSelectSpeechRecognitionView = view
                                if (mDataList[position].speechRecognizedText.isEmpty()) {
                                    speechRecognitionAction()
                                } else {
                                    showSpeechRecogPopWin(mDataList[position].speechRecognizedText)
                                }
                            }
                        }

                        R.id.itemPicture -> {
                            if (view is ImageView) {
                                view.easyPop(
                                    context = requireContext(),
                                    path = mDataList[position].picture
                                )
                            }
                        }

                        // Tapping the card flips between the two texts: showTranslation takes the
                        // old showEnglish, so the two flags end up opposite; for example
                        // showEnglish true becomes showEnglish false and showTranslation true.
                        R.id.contentRoot -> {
                            val isShowEnglish = mCurrentData.showEnglish
                            mCurrentData.showEnglish = !isShowEnglish
                            mCurrentData.showTranslation = isShowEnglish
                            notifyItemChanged(mCurrentIndex)
                        }

                        // Closing the tip clears the entity's tip type and the checker's low-score
                        // state, then redraws only that row.
                        R.id.tipCloseIV -> {
                            mDataList.getOrNull(position)?.let {
                                it.lowScoreTipType = LowScoreTipType.None
                                mAdapter.notifyItemChanged(position)
                                scoreChecker.clearLowScore()
                            }
                        }
                    }
                }
            }

            // Captured once here; handleFinish invokes whatever this returned.
            mLastClickAction = setLastNextItemClickEvent()
            showSpeechSpeed(supportAudioSpeedAdjustment())//Whether the playback speed is supported
            superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE
            tvJump.apply {
                visibility = showJump2Next()
                // Skip: any running evaluation is cancelled, and an empty result with duration 0
                // and isSkipped true is passed to handleEvaluatedResult.
                setOnClickListener(ClickProxy({
                    //跳过评测
                    cancelEvaluating()
                    val noRequestRsp = EvaluateResultEntity()
                    handleEvaluatedResult(noRequestRsp, 0, true)
                }))
            }
            audioSpeedRateIv.apply {
                setOnClickListener {
                    showSpeedRateDialog()
                }
            }
            if (showPlayBtn() != View.VISIBLE) {
                multiStateBtn.setAudioPlayBtnVisible()
            }
            multiStateBtn.apply {
                //音频播放控制
                setAudioClickListener { type ->
                    when (type) {
                        // Reference audio does not start during a recording. Any recording replay
                        // is reset first so that the shared player switches back to reference
                        // mode.
                        StatusMultiButton.TYPE_AUDIO_INIT -> {
                            if (isRecording()) return@setAudioClickListener
                            resetRecordPlaybackStatus()
                            startPlay(mCurrentData.contentAudioPath)
                        }

                        StatusMultiButton.TYPE_AUDIO_PLAYING -> {
                            pausePlay()
                        }

                        StatusMultiButton.TYPE_AUDIO_PAUSE -> {
                            resumePlay()
                        }
                    }
                }
                //录制
                setRecordClickListener { type ->
                    when (type) {
                        // The time limit is adjusted by protectLimitTime using the category before
                        // the button enters its loading state and the evaluator starts.
                        StatusMultiButton.TYPE_RECORD_INIT -> {
                            val limitTime = mCurrentData.limitTime.protectLimitTime(mCurrentData.category)
                            setRecordParams(limitTime, mCurrentData.category)
                            multiStateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_LOADING)
                            startRecording()
                        }
                    }
                }
                // Timeout and manual stop both end with stopRecording; the score then arrives in
                // the success callback started by startRecording.
                setRecordTimerFinishedListener {
                    stopRecording()
                }
                setOnRecordStopClickListener {
                    stopRecording()
                }
                needRecordPlaybackBtn()
                setOnRecordPlaybackClickListener {
                    recordingPlayback()
                }
            }

            // Moving on is ignored while a recording runs. ClickProxy wraps the handler.
            moveNextTv.setOnClickListener(ClickProxy({
                if (mIsInRecordProcessing) {
                    return@ClickProxy
                }

                moveToNext()
            }))
            //Speed Rate
            mSpeedRateDialog.setOnSpeedRateListener { rate ->
                mCurrentRate = rate
                // During a recording replay the rate is only stored; resetRecordPlaybackStatus
                // applies it when the replay ends.
                if (mIsInRecordPlaybackProcessing) return@setOnSpeedRateListener
                mAudioPlayer.derailleur(false, mCurrentRate)
            }
            //Player
            mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
            mNewEvaluator.easyInit(requireContext())
        }

        return view
    }

    //<editor-fold des="AudioPlayer">
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        /**
         * End of playback resets both the reference-audio button and any recording-replay state.
         */
        override fun onPlayFinished() {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            resetRecordPlaybackStatus()
            mStatusHelper.audioStop()
        }

        override fun onError(errorMsg: String) {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            toast(R.string.bus_audio_error)
            resetRecordPlaybackStatus()
            LogFactory.i(TAG, "AUDIO Error==========> $errorMsg")
        }

        /**
         * Progress goes to the reference-audio button only while no recording is being replayed.
         */
        override fun onProgress(percent: Double) {
            LogFactory.i(TAG, "onProgress:$percent")
            if (mIsInRecordPlaybackProcessing) return
            mBinding.multiStateBtn.setAudioProgress(percent)
        }

        override fun onBuffering() {
            LogFactory.i(TAG, "onBuffering")
            if (mIsInRecordPlaybackProcessing) return
            // The buffering state is shown only for paths starting with "http" (case-insensitive),
            // which keeps local files from flashing it.
            if (mCurrentData.contentAudioPath.startsWith("http", true)) {
                mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_BUFFERING)
            }
            mStatusHelper.audioBuffering()
        }

        /**
         * mIsAudioPlaying marks reference audio only; a recording replay is tracked by its own
         * flags.
         */
        override fun onPlayerReady() {
            //Play Ready
            if (!mIsInRecordPlaybackProcessing) {
                //Before playing
                mIsAudioPlaying = true
                mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PLAYING)
            }
            mStatusHelper.audioPlaying()
        }

        override fun onPlayerResume() {
            mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onPlayerPause() {
            // Pausing during a replay leaves the reference-audio button as it is.
            if (mIsInRecordPlaybackProcessing) {
                return
            }
            mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        /**
         * Stop clears the same state as finish; recordingPlayback's stop branch depends on this
         * path to clear the replay flags.
         */
        override fun onPlayerStop() {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            resetRecordPlaybackStatus()
            mStatusHelper.audioStop()
        }
    }
    //</editor-fold>

    //<editor-fold des="Others">
    override fun onEnglishCheck(isChecked: Boolean) {
        // The English toggle shows or hides the English text on every card.
        showEnglish(isChecked)
    }

    override fun onJapaneseCheck(isChecked: Boolean) {
        showTranslation(isChecked)
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        // Turning translation on hides English, and turning it off shows it again.
        showEnglish(!isChecked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is always enabled and tied to the view lifecycle, so every back press while
        // the view exists goes through backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })

        // The collect request is sent elsewhere; this observer only reacts to its result for the
        // current item.
        mCommonBusViewModel.collectWordResult.observe(viewLifecycleOwner) {
            when (it) {
                is KResult.Success<*> -> {
                    // The toast depends on the state before the flip: a collected item reports
                    // discard, any other reports collect. The flag is then inverted and the row
                    // redrawn.
                    val isCollect = mCurrentData.isCollected
                    if (isCollect) {
                        toast(R.string.bus_discard_success)
                    } else {
                        toast(R.string.bus_collect_success)
                    }
                    mCurrentData.isCollected = !mCurrentData.isCollected
                    mAdapter.notifyItemChanged(mCurrentIndex)

                    // 收藏变化同步 通知收藏列表页刷新
                    LiveEventBus.get("msg_key_fresh_word_collection_action", NoneParamsMsgEvent::class.java)
                        .post(NoneParamsMsgEvent)
                }
                else -> {
                    // On any non-success result the favourite icon is re-synced with the unchanged
                    // isCollected value.
                    checkFavourite(mCurrentData.isCollected)
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold des="Play">
    private fun recordingPlayback(view: View? = null) {
        // Replay needs a recorded path; a blank one only shows the audio error toast.
        if (mCurrentData.recordAudioPath.isBlank()) {
            toast(R.string.bus_audio_error)
        } else {
            // Replay is refused while a recording runs.
            if (mIsInRecordProcessing) {
                return
            }
            //Stop Playing
            stopPlay()
            // The flag is set after stopPlay, so an onPlayerStop handled inside that call finds it
            // false and does not clear the new replay.
            mIsInRecordPlaybackProcessing = true
            mRecordPlaybackView = view
            // Each tap toggles replay: the first tap plays the recording at rate 1f and starts the
            // animation, the second stops it.
            if (!mIsRecordPlaying) {
                //start playing
                mIsRecordPlaying = true
                mAudioPlayer.derailleur(false, 1f)
                startPlay(mCurrentData.recordAudioPath)
                startRecordPlayAnim()
                mBinding.multiStateBtn.setRecordPlaybackType(96)
            } else {
                // mIsInRecordPlaybackProcessing is not cleared here; only
                // resetRecordPlaybackStatus clears it, which the player listener calls on stop,
                // finish or error.
                mIsRecordPlaying = false
                //stop playing
                mAudioPlayer.stop()
                mBinding.multiStateBtn.setRecordPlaybackType(80)
            }
        }
    }

    private fun startPlay(audioPath: String) {
        // The status helper is told about buffering before the item is queued, and the path is
        // wrapped as a Uri for AudioItem.
        mStatusHelper.audioBuffering()
        val evaluateAudioUri: Uri = Uri.parse(audioPath)
        val item = AudioItem(audioPath, evaluateAudioUri, 2)
        startNewItem(item)
    }

    private fun startNewItem(audioItem: AudioItem) {
        // The first playback after a data reset also reports processingStatus(true).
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
        // isAudioPlaying counts recording replay too, so this stops either kind of playback.
        if (isAudioPlaying()) {
            mAudioPlayer.stop(true)
        }
    }
    //</editor-fold>

    override fun afterIndexChange(from: Int, index: Int) {
        // Order of steps: page-level state is reset, the bar flags are set for the new item, and
        // then the replay button shows or hides according to that item's recording.
        resetPageStatus(index)
        checkToolbar()
        //Recording status
        updateRecordPlaybackStatus()
    }

    private fun checkToolbar() {
        // Without a translation the flag is always removed. With one, it is added only when the
        // header is enabled and translation is not disabled; otherwise the flag is left as it was.
        if (mCurrentData.translation.isEmpty()) { //没有翻译，点评内容不显示隐藏按钮
            removeResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
        } else {
            if (!showTranslationHeader() || !translationEnable)return
            addResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
        }
    }

    private fun resetPageStatus(index: Int) {
        // The global lock is re-applied on every page change, in case the swipe state was changed.
        if (mGlobeSlideForbiddenMark) {
            canSliding(false)
        }
        // Unless the next button is hidden on every page change, it follows the new item: shown if
        // practiced, or by mShowLastNextItemMark on the last page.
        if (!mShowNextItemPracticedMark) {
            checkNextItemView()
        } else {
            showMoveNextView(false)
        }
        resetPlayStatus()   //Stop Play
        // The page label is 1-based: index 2 of 10 items shows "3/10".
        mBinding.superscriptTv.text = "${index + 1}/${mDataList.size}"  //Page number
        // The favourite control is shown only when the item allows it and the user is not flagged
        // as a college student.
        if (mCurrentData.showCollectionIcon && !SharedPreferenceStorage.collegeStudent) {
            addResourceBarFlag(RESOURCE_BAR_WITH_FAVOURITE)
            checkFavourite(mCurrentData.isCollected) //收藏
        } else {
            removeResourceBarFlag(RESOURCE_BAR_WITH_FAVOURITE)
        }
    }

    /**
     * Determine if it is the last page
     */
    protected open fun checkIfLast(): Boolean {
        // Uses <=, so an empty list counts as last at index 0 (size - 1 = -1);
        // checkIfReachLastPage uses == and would not.
        return mDataList.size - 1 <= mCurrentIndex
    }

    /**
     * Checks whether every item has been practiced
     */
    protected fun checkIfAllPracticed() {
        // An empty list never counts as complete. Otherwise every item must have isPracticed true.
        if (mDataList.isNotEmpty() && mDataList.find { !it.isPracticed } == null) {
            // finishedAllPractice fires once per load, while finishedAllPracticeOnce keeps firing
            // until mNextDialogShowed is set.
            if (!mAllQuestionPracticed) { //Finished for the first time
                finishedAllPractice()
                mAllQuestionPracticed = true //now
            }
            if (!mNextDialogShowed) {
                finishedAllPracticeOnce()
            }
        }
    }

    /**
     * Recording Start
     */
    private fun startRecording() {
        //Stop Playing
        resetPlayStatus()
        // Order of setup: playback stops, the old score marking is hidden, the next button hides,
        // any cached recognition text is dropped and the speed control is locked before the
        // evaluator starts.
        hidePageMarking()
        showMoveNextView(false)
        checkIfInProcessing()
        //Enter the status of recording you need to clear the speech data
        mCurrentData.speechRecognizedText = ""
        enableSpeechSpeed(false)
        // Setting this runs the observable delegate, which turns swiping off through
        // canSliding(false).
        mIsInRecordProcessing = true
        mStatusHelper.recording()
        // The evaluator reports every outcome through this callback; success is the only path that
        // leads to handleEvaluatedResult.
        mNewEvaluator.start(
            generateEvaluateParams(),
            requireActivity(),
            object : SimpleResultCallback() {
                // A failure resets the button and recording flag and restores the marking that
                // hidePageMarking removed.
                override fun error(error: String) { //error
                    LogFactory.i(TAG, "msg:$error")
                    toast(error)
                    mBinding.multiStateBtn.resetRecordType()
                    mIsInRecordProcessing = false
                    mStatusHelper.recordStop()
                    resumePageMarking()
                }

                // The raw result is checked by SpeakingResultChecker with the subclass switches
                // and the item's special-treat setting, and the returned entity is what gets
                // handled. The recording flag stays set here; showEvaluatedView clears it.
                override fun success(result: EvaluateResultEntity) {
                    LogFactory.i(TAG, "result:$result ")
                    val noNetRsp = scoreChecker.setResult(
                        result, SpeakingResultChecker.Config(
                            setLowScoreCheck(),
                            mCurrentData.sentenceSpecialTreat,
                            applyRejectionStrategy()
                        )
                    )
                    handleEvaluatedResult(noNetRsp, mRecordDuration, false)
                    Timber.i("record duration:${mRecordDuration}")
                    mStatusHelper.recordStop()
                }

                // Stored and used by the next success callback.
                override fun recordAddition(recordDuration: Int) {
                    mRecordDuration = recordDuration
                }

                // Cancellation undoes the recording setup, including re-enabling the speed control
                // and restoring the previous marking.
                override fun cancel() { //Recording was cancelled
                    mBinding.multiStateBtn.resetRecordType()
                    mIsInRecordProcessing = false
                    enableSpeechSpeed(true)
                    mStatusHelper.recordStop()
                    resumePageMarking()
                }

                override fun volumeChanged(level: Int) { //Volume pickup
                    // The button receives the reported level minus 60.
                    mBinding.multiStateBtn.setVolume(level - 60)
                }

                // The button switches from loading to recording only once the evaluator reports
                // that it is connected.
                override fun connected() { //connect
                    mBinding.multiStateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_RECORDING)
                }

                override fun volumeLevelFeedback(status: OnResultCallback.VolumeStatus) {
                    Timber.i("volume status:${status}")
                }
            })
    }

    /**
     * Stop Recording
     */
    private fun stopRecording() {
        // The button shows the evaluating state; the score then arrives through the success or
        // error callback of startRecording.
        mBinding.multiStateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_EVALUATING)
        mStatusHelper.recordEvaluating()
        mNewEvaluator.stop()
    }

    /**
     * Cancel Recording
     */
    private fun cancelEvaluating() {
        // Cancelling happens only while a recording runs, so the skip button and backgrounding do
        // nothing to an idle evaluator.
        if (isRecording()) {
            mNewEvaluator.cancel()
        }
    }

    /**
     * Stops evaluation and playback
     */
    protected fun autoStopAll() {
        cancelEvaluating()
        stopPlay()
    }

    /**
     * Generate Evaluate Params
     */
    private fun generateEvaluateParams(): EvaluateParams {
        // Both files are named after the item id, so re-recording an item reuses its paths; id 42
        // gives rec_42.wav and rec_42.pcm under recordFileParenPath().
        mCurrentRecordFilePath = "${recordFileParenPath()}/rec_${mCurrentData.id}.wav"
        val audioPath = "${recordFileParenPath()}/rec_${mCurrentData.id}.pcm"
        val originText = mCurrentData.originalEvaluatingText
        // An empty original evaluating text selects the PPR mode, and the item's ppr id is sent
        // only in that case.
        var isShortSentence = originText.isEmpty()
        val ppr = if (!isShortSentence) "" else mCurrentData.ppr
        val category = mCurrentData.category
        val renderText = mCurrentData.originRenderContent
        // Polyphonic evaluation is on whenever the phonetic text is not blank, and that same text
        // is sent as the phonogram text.
        val evaluatePhonetic = mCurrentData.evaluatingPhonetic.isNotBlank()
        val keywords = mCurrentData.evaluatingPhonetic
        val ext = SWEvaluateManager.extra("AbsCommonSpeakingCardFragment", mDataWrapper.resourceCode)
        return EvaluateParams(
            content = originText,
            category = category,
            isUsePPR = isShortSentence,
            recordPath = mCurrentRecordFilePath,
            tempPcmPath = audioPath,
            pprId = ppr,
            screenText = renderText,
            usePolyphonic = evaluatePhonetic,
            phonogramText = keywords,
            extra = ext
        )
    }

    private fun hidePageMarking() {
        // Remembers the practiced state even when it is false, so resumePageMarking restores only
        // what was actually hidden.
        mPageMarkingHidden = mCurrentData.isPracticed
        if (mCurrentData.isPracticed) {
            // The practiced marking is removed while a new recording runs, and the rendered text
            // is kept so it can be restored.
            mCurrentData.isPracticed = false
            // The scored text is saved and the original render content shown, so the card looks
            // unpracticed while recording.
            mLastRenderText = mCurrentData.displayContent
            mCurrentData.displayContent = mCurrentData.originRenderContent
            mAdapter.notifyItemChanged(mCurrentIndex)
        }
    }

    private fun resumePageMarking() {
        if (mPageMarkingHidden) {
            mPageMarkingHidden = false
            mCurrentData.isPracticed = true
            // An empty saved text leaves the original render content in place.
            if (mLastRenderText.isNotEmpty()) {
                mCurrentData.displayContent = mLastRenderText
                mLastRenderText = ""
            }
            mAdapter.notifyItemChanged(mCurrentIndex)
        }
    }

    private fun checkIfInProcessing() {
        // After processingStatus(false) from showEvaluatedView this flag stays true, so the begin
        // notification goes out once per data reset.
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * 显示当前页面的内容
     */
    protected fun showContent() {
        // Passes the binding root to the base showContent.
        showContent(mBinding.root)
    }

    protected fun setNewInstance(data: CommonSpeakingCardEntityWrapper) {
        //判断是否需要显示隐藏中文的按钮（全部没有翻译文本的狗体条件表达式可以继续扩展）
        //存在一条有中文翻译的数据则中文显示隐藏按钮应该显示
        val hasTransData = data.entity.find { it.translation.isNotEmpty() }
        // If no item has a translation, both translation flags are removed; this and the
        // display-content check run even before the adapter exists.
        if (hasTransData == null) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
            removeResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        }
        //判断是否需要显示点评内容按钮（无点评内容的情况是朗读是无点评内容）
        val displayContentCheck = data.entity.find { it.displayContent.isNotEmpty() }
        // If no item has display content, the English flag is removed.
        if (displayContentCheck == null) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_ENGLISH)
        }
        // Before onCreateView only the flag changes above apply, and the data is not loaded.
        if (!this::mAdapter.isInitialized) return
        mDataWrapper = data
        mDataList.clear()
        mDataList.addAll(data.entity)
        mAdapter.setNewInstance(mDataList)
        // The completion state comes from the wrapper, so a practiced set does not trigger
        // finishedAllPractice again.
        mAllQuestionPracticed = data.isPracticed
        val currentIndex = mDataWrapper.currentIndex
        // Opens the page stored in the wrapper, without animation.
        moveToPosition(currentIndex, false)
    }

    /**
     * 更新数据（局部count收藏状态刷新）
     */
    protected fun freshData(data: CommonSpeakingCardEntityWrapper) {
        if (!this::mAdapter.isInitialized) return
        // Indexes mDataList by the new list's positions, so the new entity list must be no longer
        // than the current one.
        for (i in 0 until data.entity.size) {
            //刷新数据的时候保留当前页面的中英显示的样式
            data.entity[i].showEnglish = mDataList[i].showEnglish
            data.entity[i].showTranslation = mDataList[i].showTranslation
        }
        mDataWrapper = data
        mDataList.clear()
        mDataList.addAll(data.entity)
        mAdapter.setList(mDataList)
        val currentIndex = mDataWrapper.currentIndex
        moveToPosition(currentIndex, false)
    }

    //<editor-fold des="Record Player Control">
    private fun checkIfReachLastPage(): Boolean {
        // True only on the final index; used for next-button visibility.
        return mCurrentIndex == mDataList.size - 1
    }

    private fun resetRecordPlaybackStatus() {
        // Runs only after a replay, so it is safe to call from every stop path. It restores the
        // chosen rate and the replay button.
        if (mIsInRecordPlaybackProcessing) {
            mIsInRecordPlaybackProcessing = false
            mIsRecordPlaying = false
            mRecordPlaybackView?.setRotation(0f)
            stopRecordPlayAnim()
            mAudioPlayer.derailleur(false, mCurrentRate)
            mBinding.multiStateBtn.setRecordPlaybackType(80)
        }
    }

    private fun startRecordPlayAnim() {
        mRecordPlaybackView?.let {
            // One full turn every 3000 ms, restarting without end until stopRecordPlayAnim cancels
            // it; nothing starts when no view was given.
            val recordPlayAnim = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
            recordPlayAnim.apply {
                repeatMode = ValueAnimator.RESTART
                repeatCount = ValueAnimator.INFINITE
                duration = 3000
                start()
            }
            mRecordPlaybackAnim = recordPlayAnim
        }
    }

    private fun stopRecordPlayAnim() {
        mRecordPlaybackAnim?.cancel()
    }

    private fun showSpeedRateDialog() {
        // Opens with the current rate; the chosen rate comes back through setOnSpeedRateListener.
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    protected open fun showInnerLoading() {
        // A single dialog instance is reused for every show.
        mCommonLoadingDialog.show(parentFragmentManager, "loading dialog")
    }

    protected open fun dismissInnerLoading() {
        mCommonLoadingDialog.dismiss()
    }
    //</editor-fold>

    protected open fun showEvaluatedView(
        result: EvaluateResultEntity,
        success: Boolean,
        refreshView: Boolean = true
    ) {
        // These resets run whether or not the evaluation succeeded, so the recording state always
        // ends here.
        mBinding.multiStateBtn.resetRecordType()
        // Clearing the flag re-enables swiping through the observable delegate, unless the global
        // lock is on.
        mIsInRecordProcessing = false
        processingStatus(false)
        enableSpeechSpeed(true)
        if (success) {
            mCurrentData.apply {
                displayContent = result.renderedText
                isPracticed = true
                totalScore = result.totalScore
                // Only accuracy is rounded to two decimals; the other scores are copied as they
                // are.
                accuracyScore = result.accuracyScore.keep2Decimals()
                fluencyScore = result.fluencyScore
                integrityScore = result.integrityScore
                recordAudioPath = mCurrentRecordFilePath
                // Best score is compared after totalScore is updated: best 80 with a new 85
                // becomes 85, with a new 70 it stays 80. The count goes up by one per success.
                if (mSupportShowPracticeCount) {
                    practiceCount = mCurrentData.practiceCount + 1
                    bestScore = if (mCurrentData.totalScore > mCurrentData.bestScore) {
                        mCurrentData.totalScore
                    } else {
                        mCurrentData.bestScore
                    }
                }

                showSpeechRecognizerIcon = supportSpeechRecognition()
                lowScoreTipType = result.lowScoreTipType
            }
            // Passing refreshView false updates the entity without redrawing the row or the replay
            // button.
            if (refreshView) {
                mAdapter.setData(mCurrentIndex, mCurrentData)   //Refresh Data
                updateRecordPlaybackStatus()//Recording status
            }
        }
        // Both checks run even on failure, so the next button and completion state match the item
        // afterwards.
        checkNextItemView()     //Show Move Next Icon
        checkIfAllPracticed()   //Check for completion of page practice
    }

    protected open fun showEvaluatedView(
        result: EvaluateResultEntity
    ) {
        mBinding.multiStateBtn.resetRecordType()
    }

    private fun checkNextItemView() {
        // On the last page the next button follows mShowLastNextItemMark; elsewhere it follows
        // whether the current item was practiced.
        if (mHideGlobeNextItem) return
        if (checkIfReachLastPage()) {
            showMoveNextView(mShowLastNextItemMark)
        } else {
            showMoveNextView(mCurrentData.isPracticed)
        }
    }

    protected fun showMoveNextView(show: Boolean) {
        if (mHideGlobeNextItem) return
        mBinding.moveNextTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 是否可以滑动
     */
    protected open fun canSliding(can: Boolean) {
        // The global lock always wins: the pager stays locked whatever is asked.
        if (mGlobeSlideForbiddenMark) {
            mBinding.contentVp.isUserInputEnabled = false
        } else {
            mBinding.contentVp.isUserInputEnabled = can
        }
    }

    protected open fun forbiddenGestureSlide() {
        // Only sets the lock; it takes effect on the next canSliding call or page change.
        mGlobeSlideForbiddenMark = true
    }

    /**
     * Finish the page practices
     */
    protected open fun finishedAllPractice() {

    }

    /**
     * Subclasses overriding this must set mNextDialogShowed, directly or through super, or the
     * hook fires on every later check.
     */
    protected open fun finishedAllPracticeOnce() {
        //Show Completion Dialog
        mNextDialogShowed = true
    }

    protected open fun resetAllData() {
        showLoading()
        //Reset Data
        mDataList.forEach {
            // Only isPracticed is cleared; scores and recordings stay on the entities.
            it.isPracticed = false
        }
        mIsInProcessing = false
        mAdapter.notifyDataSetChanged()
        // With a single item the page is already 0, so resetPageStatus(0) is called directly
        // instead of relying on a page change.
        if (mDataList.size == 1) {
            resetPageStatus(0)
        }
        moveToPosition(0, false)    //Reset to the first item
        // Content is shown again 1000 ms after the reset, through the base handler.
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1000)
    }

    /**
     * Show the speech recognition result popup
     */
    protected open fun showSpeechRecogPopWin(result: String) {
        // Runs only when a recognition icon was tapped before. The text is cached on the current
        // item for later taps.
        mSelectSpeechRecognitionView?.let {
            mCurrentData.speechRecognizedText = result
            val popWin = CommonSpeechRecognitionResultPopup(requireContext())
            popWin.contentView.measure(
                makeMeasureSpec(popWin.width),
                makeMeasureSpec(popWin.height)
            )

            // The popup is measured first so its height is known. It is placed below-left of the
            // anchor and shifted up by its height plus 35dp, which puts it above the icon; for
            // example, a 100px popup at density 2 is moved up 170px.
            val xOffset = dp2pxInt(if (isPad()) 30f else 20f)
            val yOffset = popWin.contentView.measuredHeight + dp2pxInt(35f)
            popWin.setRecognizedResult(result)
            popWin.showAsDropDown(it, xOffset, -yOffset)
        }
    }

    protected open fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    protected open fun showEnglish(show: Boolean) {
        // Applies to every card and redraws the whole list; an empty list is left alone.
        if (mDataList.isNotEmpty()) {
            mDataList.forEach {
                it.showEnglish = show
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    protected open fun showTranslation(show: Boolean) {
        if (mDataList.isNotEmpty()) {
            mDataList.forEach {
                it.showTranslation = show
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    protected open fun speechRecognitionAction() {

    }

    protected open fun hideGlobeNextItemView(hide: Boolean = true) {
        // The view is hidden at once; calling with false clears the flag but leaves the button
        // hidden until checkNextItemView shows it.
        mHideGlobeNextItem = hide
        mBinding.moveNextTv.visibility = View.GONE
    }

    /**
     * Show playback speed option
     */
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun enableSpeechSpeed(enable: Boolean) {
        // Both clickable and enabled are set, so a locked speed control ignores taps and shows as
        // disabled.
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    protected open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        // The default passes the result to ErrorWordsHelper for upload.
        ErrorWordsHelper.uploadErrorWords(result)
    }

    protected open fun processingStatus(isBegin: Boolean) {

    }

    override fun beforeIndexChange(index: Int) {
    }

    /**
     * True from startRecording until a result, an error or a cancel clears it.
     */
    open fun isRecording(): Boolean {
        return mIsInRecordProcessing
    }

    protected open fun isAudioPlaying(): Boolean {
        // Counts recording replay as playback, which back handling and resetPlayStatus rely on.
        return mIsAudioPlaying || mIsInRecordPlaybackProcessing
    }

    protected open fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean = false
    ) {

    }

    private fun backPressAction() {
        // With no data, back finishes right away.
        if (mDataList.isEmpty()) {
            finishCurrentActivity()
            return
        }
        // The quit prompt takes priority over the take-over rules when both are set.
        if (mShowQuitDialogAnyTime) {
            DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit,
                R.string.common_ok, R.string.bus_str_cancel, true, {
                    finishCurrentActivity()
                })
        } else {
            if (mTakeOverBackPressEvent) { //接管Back 键
                // For "read_chapter", playing audio (reference or replay) triggers the quit
                // prompt; a running recording for that category uses the unsaved-quit text
                // instead.
                if (mCurrentData.category == "read_chapter" && isAudioPlaying()) {
                    DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit,
                        R.string.common_ok, R.string.bus_str_cancel, true, {
                            finishCurrentActivity()
                        })
                } else if (isRecording()) {
                    DialogUtils.showMDDialog_(requireContext(), if (mCurrentData.category == "read_chapter") R.string.bus_popup_quit_unsaved else R.string.bus_popup_quit, R.string.common_ok,
                        R.string.bus_str_cancel, true, {
                            finishCurrentActivity()
                        })
                } else {
                    finishCurrentActivity()
                }
            } else {
                // Without either mode, back always finishes the activity.
                finishCurrentActivity()
            }
        }
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    protected open fun showQuitDialogAnyTime() {
        mShowQuitDialogAnyTime = true
    }


    private fun releaseAll() {
        // Both the shared player and the evaluator engine are released with the view;
        // mBinding-based members must not be used after this.
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The replay animation is cancelled separately, since releasing the player does not go
        // through resetRecordPlaybackStatus here.
        releaseAll()
        stopRecordPlayAnim()
    }

    override fun backToBackground() {
        // A replay is stopped, reference audio is only paused so it can resume, and any recording
        // is cancelled.
        if (mIsInRecordPlaybackProcessing) {
            stopPlay()
        }
        pausePlay()
        cancelEvaluating()
    }

    //Recording status
    private fun updateRecordPlaybackStatus() {
        // The replay button appears only for items that already hold a recorded path.
        mBinding.multiStateBtn.showRecordPlaybackBtn(mCurrentData.recordAudioPath.isNotEmpty())
    }

    override fun handleFinish() {
        // Runs the action captured from setLastNextItemClickEvent; nothing happens if it was null.
        mLastClickAction?.invoke()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        // Page moves requested by the base class go straight to the pager, with or without
        // animation.
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    fun disableTranslation() {
        // Takes effect on the next checkToolbar call; a flag already added stays until removed.
        translationEnable = false
    }

}
