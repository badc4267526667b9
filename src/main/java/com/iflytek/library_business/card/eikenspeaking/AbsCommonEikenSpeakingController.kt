/*
 * Drives a step-by-step speaking exercise as a Fragment that plays videos, runs wait countdowns,
 * asks yes/no confirmations and records answers for evaluation. setNewInstance stores the data and
 * step list, and startProcess builds mCurrentProgressList and sets mCurrentIndex to 0. Every write
 * to mCurrentIndex runs indexChange, which reads the new step, tears down the step being left,
 * lays out the UI and starts the new step's action. Steps advance through the Next/Last buttons,
 * the end of a video, the end of a wait countdown, the Yes/No confirm buttons and the pardon
 * button. The integer in the view model's audioRecordBtnStatus sets the multi-function button's
 * icon and decides what a tap on it does.
 */
package com.iflytek.library_business.card.eikenspeaking

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.Extensions
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonEikenSpeakingControllerBinding
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.checkMinRecordTime
import com.iflytek.library_business.utils.minRecordTimePrompt
import com.iflytek.library_business.widget.VolumeDrawable
import com.iflytek.library_common.crashlytics.CrashlyticsHelper
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.CompatSmartGlideImageLoader
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.loadIntoUseFitHeight
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonPlayRecordButton
import com.lxj.xpopup.XPopup
import java.io.File
import kotlin.properties.Delegates

/**
 * 英检-口语，公共控制器
 */
abstract class AbsCommonEikenSpeakingController : ExercisesNoIndexFragment<EikenSpeakingProcessingJsonEntityWrapper, EikenSpeakingProcessingJsonEntityWrapper.Progres>(),
    IBaseProcessing {
    /**
     * The TYPE_* values are compared with each step's type, the QTYPE_* values with mQType, and
     * the MODE_* values with mMode.
     */
    companion object {

        /**
         * attachCurrentStep only handles the five non-empty types. A step whose type is TYPE_EMPTY
         * or any other string gets a toast and the error view. TYPE_EMPTY is also the starting
         * value of the current and last types.
         */
        private const val TYPE_VIDEO_SMALL = "videoSmall"
        private const val TYPE_RECORD = "record"
        private const val TYPE_EMPTY = "empty"
        private const val TYPE_WAIT = "wait"
        private const val TYPE_CONFIRM = "confirm"
        private const val TYPE_VIDEO_BIG = "videoBig"

        /**
         * These only change which content views setCurrentDisplayUi hides. QTYPE_ALL hides
         * nothing.
         */
        private const val QTYPE_OA = "opinion_answer"
        private const val QTYPE_PA = "picture_answer"
        private const val QTYPE_ALL = "all"
        private const val QTYPE_PASSAGE_ANS = "passage_answer"
        private const val QTYPE_READING = "reading"
        private const val QTYPE_NARRATION = "narration"

        /**
         * setNewInstance picks MODE_TEST when the step list is as long as the whole progress list,
         * and MODE_TRAIN otherwise.
         */
        const val MODE_TRAIN = 1
        const val MODE_TEST = 2
    }

    //-----------------需要初始化参数-----------

    // 本地资源路径
    protected abstract fun getResourceParentPath(): String

    /**
     * Open hook whose default passes the result to ErrorWordsHelper.uploadErrorWords. An override
     * must call super to keep that upload.
     */
    open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        ErrorWordsHelper.uploadErrorWords(result)
    }

    /**
     * nextStep calls this instead of moving when a step would pass the last entry. The default
     * does nothing, so the flow stays on the last step unless a subclass overrides it.
     */
    protected open fun jumpToResult() {}

    open fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int
    ) {

    }

    // 语速调节按钮显示控制
    protected fun showSpeechSpeed(show: Boolean) {
        // Sets only visibility. enableSpeechSpeed is separate and is switched per step type in
        // setCurrentDisplayUi.
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    //----------------生命周期相关（定论）--------------

    internal lateinit var mBinding: BusFragmentCommonEikenSpeakingControllerBinding

    /**
     * Meaning of audioRecordBtnStatus codes, as used here: 1 and 3 mean a tap plays the video, 2
     * means a tap pauses it, 5 means recording and a tap stops it, 6 means waiting for the
     * evaluator, 7 and 8 mean a wait countdown is running or paused, 9 covers the beep before
     * recording, and 12 means a tap records again.
     */
    private val mViewModel: CommonEikenSpeakingViewModel by viewModels()

    override lateinit var mDataWrapper: EikenSpeakingProcessingJsonEntityWrapper

    // 当前跳步步数，点击pardon时使用
    private var mCurrentPardonStep = 0

    /**
     * Set only in setCurrentProcessingParams, so reading it before the first index change throws.
     * getCurrentAnswer checks isInitialized for that reason.
     */
    override lateinit var mCurrentData: EikenSpeakingProcessingJsonEntityWrapper.Progres

    // 当前处理步骤的类型
    private var mCurrentProcessType: String = TYPE_EMPTY
    private var mLastProcessType = TYPE_EMPTY

    /**
     * Stays MODE_TRAIN until setNewInstance runs.
     */
    private var mMode = MODE_TRAIN

    private var mQType = ""

    /**
     * The current step's choose value, or "" when it is null. It is read through getCurrentChoose.
     */
    private var mChoose = ""

    /**
     * Set to true when the player reaches READY while playing, and to false at ENDED.
     * onTranslateCheck swaps the subtitle language only while this is true.
     */
    private var mVideoStarted = false

    // 录音按钮是否可用
    private var mIsRecordBtnValid = false

    // 记录开始程序时候的步骤列表
    private val mStepList: MutableList<Int> = mutableListOf()

    // 根据不同step，映射也不同的不同的实际处理步骤列表
    private lateinit var mCurrentProgressList: List<EikenSpeakingProcessingJsonEntityWrapper.Progres>

    // 当前处理索引，根据索引执行当前的策略
    private var mCurrentIndex: Int by Delegates.observable(-1) { _, _, _ ->
        indexChange()
    }

    /**
     * Each write pushes the text into the subtitles view. Writing "" clears it.
     */
    private var mCurrentSubtitle: String by Delegates.observable("") { _, _, newValue ->
        mBinding.busReadingChipSubtitlesView.setContent(newValue)
    }

    private var mCurrentAnswer: String by Delegates.observable("") { _, _, newValue ->
        mBinding.busReadingChipSampleAnswerView.setContent(newValue)
    }

    // 是否展示展示英文字幕
    private var mIsShowEnglish = true

    /**
     * Set by coverBackPressEvent. When true, back shows a quit confirmation instead of finishing
     * at once.
     */
    private var mTakeOverBackPressEvent = false

    // 记录开始，保证有且只触发一次
    private var mProcessStarted = false

    // ExoPlayer/设置媒体源/开始播放和停止
    private lateinit var mExoPlayer: SimpleExoPlayer

    /**
     * Rebuilt by prepareVideoSource before each prepare call.
     */
    private lateinit var mMediaSource: MediaSource

    /**
     * Kept across steps, because ExoPlayer keeps its playback parameters. It also preselects the
     * value in the speed dialog.
     */
    private var mCurrentRate = 1.0f

    private val mSpeedRateDialog: SpeedRateDialog by lazy {
        SpeedRateDialog()
    }

    /**
     * Countdown for wait steps. Its tick and finish listeners are set in onCreateView, and
     * finishing moves on through nextStep.
     */
    private val mTimer = RxTimer()

    /**
     * Runs for the minimum recording time from checkMinRecordTime and unlocks mIsRecordBtnValid
     * when it finishes.
     */
    private val mRecordValidTimer = RxTimer()

    private val mNewEvaluator = SWEvaluateManager()

    /**
     * Posts mDelayClick and mShowPardon, both 2000 ms after a step is laid out. releaseAll clears
     * both.
     */
    private val mDelayHandler = Handler(Looper.getMainLooper())
    /**
     * Restores isClickable after setCurrentDisplayUi clears it. This is separate from isEnabled,
     * which setLastNextBtnStatus controls.
     */
    private val mDelayClick = Runnable {
        mBinding.busESPNext.isClickable = true
        mBinding.busESPLast.isClickable = true
    }
    private val mShowPardon = Runnable {
        mBinding.busESPPardon.visibility = View.VISIBLE
    }

    /**
     * Holds only the delayed start of recording after the beep. pardonStep and releaseAll clear it
     * so that a pending recording does not start on the wrong step.
     */
    private val mBeeHandler = Handler(Looper.getMainLooper())

    // 录音倒计时
    private val mRecordingTimer = RxTimer()

    // 录音时长
    internal var mRecordDuration: Int = 0

    // 音频播放器，播放beep
    private val mAudioPlayer: EAudioUserManager by lazy {
        // Created on first use, which needs an attached context. releaseAll also touches it, so it
        // gets created at teardown if no beep was ever played.
        EAudioUserManager(requireContext())
    }

    //----------------重复代码提取，初始化位--------------
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view returned here comes from the base class. The inflated binding goes into it
        // through showContent at the end, and showLoading covers the gap until then.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding =
            BusFragmentCommonEikenSpeakingControllerBinding.inflate(layoutInflater, container, false)
        // Both navigation buttons stay disabled until the first step is laid out.
        setLastNextBtnStatus(false, false)
        //init clickListener
        mBinding.busESPNext.setOnClickListener(ClickProxy({ nextStep() }, interval = 2000))
        mBinding.busESPLast.setOnClickListener(ClickProxy({ lastStep() }, interval = 2000))
        // 录音多功能按钮
        mBinding.busESPAudioRecordBtn.setOnClickListener(
            ClickProxy(
                { multiFuncClick() })
        )

        // The button's own countdown end stops recording without checking mIsRecordBtnValid.
        mBinding.busESPAudioRecordBtn.setOnCountDownEndListener {
            stopRecording()
        }
        // 语速调节
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }
        mBinding.busESPConfirmYes.setOnClickListener(ClickProxy({ confirmYesAction() }))
        mBinding.busESPConfirmNo.setOnClickListener(ClickProxy({ confirmNoAction() }))
        mBinding.busESPPardon.setOnClickListener(ClickProxy({ pardonStep() }))

        // Follows the same rule as status 5 in multiFuncClick: it stops recording only after the
        // minimum time has passed.
        mBinding.commonOk.setOnClickListener(ClickProxy({
            if (!mIsRecordBtnValid) {
                "read_sentence".minRecordTimePrompt().toast()
            } else {
                stopRecording()
            }
        }))

        // 音频视频播放
        mExoPlayer = SimpleExoPlayer.Builder(requireContext()).build().apply {
            // 播放状态监听
            addListener(object : Player.EventListener {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    playerStateChange(playWhenReady, playbackState)
                }

                // A playback error stops the status and clears the subtitle but does not change
                // the step, so the user has to navigate manually.
                override fun onPlayerError(error: ExoPlaybackException) {
                    error.message?.toast()
                    mStatusHelper.audioStop()
                    clearCurrentSubtitle()
                }
            })
        }
        mBinding.busReadingChipPlayerView.apply {
            player = mExoPlayer
        }
        // mDrawable is declared further down, but property initializers run at construction,
        // before onCreateView, so it is already set here.
        mBinding.commonWaveView.setImageDrawable(mDrawable)

        //-------初始化观察这dataChanged-------
        mViewModel.audioRecordBtnStatus.observe(viewLifecycleOwner) {
            bindBusESAudioRecordBtnBg(mBinding.busESPAudioRecordBtn, it)
        }
        mSpeedRateDialog.apply {
            // Applies the chosen speed and keeps the current pitch.
            setOnSpeedRateListener { rate ->
                mCurrentRate = rate
                mExoPlayer.setPlaybackParameters(
                    PlaybackParameters(
                        mCurrentRate,
                        mExoPlayer.playbackParameters.pitch
                    )
                )
            }
        }

        mRecordValidTimer.setCountDownFinishedListener {
            mIsRecordBtnValid = true
        }

        mTimer.setCountDownListener {
            val timeStr = getString(R.string.bus_secondsremained_colon) + it + "s"
            LogFactory.i("zzz", "timeStr:$timeStr")
            mBinding.busESPPromptTv.text = timeStr
        }

        mTimer.setCountDownFinishedListener {
            nextStep()
        }

        mRecordingTimer.setCountDownListener {
            val timeStr = getString(R.string.bus_secondsremained_colon) + it + "s"
            LogFactory.i("zzz", "timeStr:$timeStr")
            mBinding.commonCountDownTv.text = timeStr
        }

        mRecordingTimer.setCountDownFinishedListener {
            stopRecording()
        }
        // The evaluator is set up once per view. releaseAll frees its engine in onDestroyView.
        mNewEvaluator.easyInit(requireContext())
        showContent(mBinding.root)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner and always enabled, so while the view exists every system
        // back press goes to backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    /**
     * Ignores isChecked and just flips the language flag. A title or content translation replaces
     * the text only when it is non-empty; otherwise the English text stays. English content is
     * always set back when switching to English.
     */
    protected override fun onTranslateCheck(isChecked: Boolean) {
        mIsShowEnglish = !mIsShowEnglish
        val isShowEnglish = mIsShowEnglish
        if (mVideoStarted) {
            mCurrentSubtitle = if (isShowEnglish) mCurrentData.subtitle else mCurrentData.subtitle_jp
        }
        if (mIsShowEnglish) {
            if (mDataWrapper.title?.isNotEmpty() == true) {
                mBinding.busReadingChipTitleTv.text = mDataWrapper.title ?: ""
            }
            mBinding.busReadingChipContentTv.text = mDataWrapper.content
        } else {
            if (mDataWrapper.titleTranslation?.isNotEmpty() == true) {
                mBinding.busReadingChipTitleTv.text = mDataWrapper.titleTranslation ?: ""
            }
            if (mDataWrapper.contentTranslation?.isNotEmpty() == true) {
                mBinding.busReadingChipContentTv.text = mDataWrapper.contentTranslation ?: ""
            }
        }
        // Re-reads the sample answer so that it follows the new language too.
        getCurrentAnswer()

    }

    protected override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busReadingChipSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busReadingChipSubtitlesView.collapseQuestionTips()
        }

    }

    protected override fun onAnswerCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busReadingChipSampleAnswerView.popUpQuestionTips()
        } else {
            mBinding.busReadingChipSampleAnswerView.collapseQuestionTips()
        }
    }


    /**
     * 音频资源播放状态改变，按钮图标也随从改变
     */
    private fun bindBusESAudioRecordBtnBg(
        view: CommonPlayRecordButton,
        value: Int
    ) {
        // Codes 1, 4, 6, 7, 10 and 12 also stop the button's countdown and recording animations.
        // Codes 2, 3, 8, 9 and 11 change only the icon. Code 5 starts the recording animation. Any
        // other value leaves the button unchanged.
        when (value) {
            1 -> {
                view.cancelCountDownAnim()
                view.cancelRecordingAnim()
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_audio_pause
                )
            }
            2 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_audio_playing
                )
            }
            3 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_audio_pause
                )
            }

            4 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_record_default
                )
                view.cancelCountDownAnim()
                view.cancelRecordingAnim()
            }

            5 -> {
                view.setCountDownCircleColor(R.color.common_circle_count_down)
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_recording
                )

                // 增加波形图动画
                view.startRecordingAnim()
            }

            6 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_loading
                )
                view.cancelCountDownAnim()
                view.cancelRecordingAnim()
            }

            7 -> {
                view.cancelCountDownAnim()
                view.cancelRecordingAnim()

                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_audio_playing
                )
            }
            8 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_audio_pause
                )
            }
            9 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_record_default
                )
            }
            10 -> {
                view.cancelCountDownAnim()
                view.cancelRecordingAnim()
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_play_unable
                )
            }
            11 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_audio_pause
                )
            }
            12 -> {
                view.setCenterIvResource(
                    R.drawable.bus_bg_btn_record_default
                )
                view.cancelCountDownAnim()
                view.cancelRecordingAnim()
            }
            else -> {
            }
        }
    }

    /**
     * Handles taps on the multi-function button. On the first step, a tap also hides the prompt
     * and enables Next, which indexChange left disabled at index 0.
     */
    private fun multiFuncClick() {
        if (mCurrentIndex == 0) {
            mBinding.busESPPromptTv.visibility = View.GONE
            mBinding.busESPPromptTv.text = ""
            setLastNextBtnStatus(false, true)
        }
        // Codes not listed, such as 6 and 9, make a tap do nothing, so the button is inert while
        // evaluating or during the beep.
        when (mViewModel.audioRecordBtnStatus.value) {
            1, 3 -> {
                setCurrentSubtitle()
                startVideoPlay()
            }
            2 -> {
                pauseVideoPlay()
            }
            5 -> {
                if (!mIsRecordBtnValid) {
                    "read_sentence".minRecordTimePrompt().toast()
                } else {
                    stopRecording()
                }
            }
            12 -> {
                recordTypeAction()
            }
            7 -> {
                pauseTimer()
            }
            8 -> {
                resumeTimer()

            }
        }

    }


    /**
     * Builds a progressive media source from a local path. mExoPlayer.prepare must follow for the
     * source to take effect.
     */
    private fun prepareVideoSource(path: String) {

        val dataSourceFactory: DataSource.Factory =
            DefaultDataSourceFactory(requireContext(), Util.getUserAgent(requireContext(), "ExoAudioPlayback"))
        val videoUri = Uri.parse(path)
        mMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(videoUri)

    }

    /**
     * For example, with index 3, a list of 5 and a step of 2, 3 + 2 >= 5, so jumpToResult runs and
     * the index stays at 3. Any smaller result is written and replays through indexChange.
     */
    private fun nextStep(step: Int = 1) {
        if ((mCurrentIndex + step) >= mCurrentProgressList.size) {
            jumpToResult()
            return
        }
        mCurrentIndex += step
    }

    /**
     * Only checks that the index is above 0 before subtracting, so callers passing step > 1 must
     * keep the result within range.
     */
    private fun lastStep(step: Int = 1) {
        if (mCurrentIndex > 0) {
            mCurrentIndex -= step
        }
    }


    /**
     * Disables Next, which the player's READY state turns back on. It then drops a pending
     * post-beep recording, cancels an active one, clears the sample answer and jumps by the step's
     * pardon offset. For example, at index 4 with an offset of -2, the flow moves to index 2.
     */
    private fun pardonStep() {
        mBinding.busESPNext.isEnabled = false
        mBeeHandler.removeCallbacksAndMessages(null)
        if (mViewModel.audioRecordBtnStatus.value == 5) {
            mNewEvaluator.cancel()
        }
        mCurrentAnswer = ""
        mViewModel.audioRecordBtnStatus.postValue(1)
        mCurrentIndex += mCurrentPardonStep
    }

    /**
     * 当前索引发生改变，需要做的事情
     */
    internal fun indexChange() {
        setCurrentProcessingParams()
        setCurrentDisplayUi()
        attachCurrentStep()
    }

    /**
     * 当前显示ui动作
     * 当前ui的组合创造
     */
    private fun setCurrentDisplayUi() {


        // Sets the default button state. The when below overrides it for every known previous
        // type, and index 0 overrides it again.
        if (mLastProcessType != TYPE_EMPTY && mLastProcessType != TYPE_RECORD && mLastProcessType != TYPE_CONFIRM) {
            setLastNextBtnStatus(true, true)
        } else {
            setLastNextBtnStatus(false, true)
        }

        mBinding.busESPBottomRoot.visibility = View.VISIBLE
        mBinding.busESPJumpRoot.visibility = View.VISIBLE

        // Tears down whatever the previous step left running: the player, the recording or the
        // countdown.
        when (mLastProcessType) {
            TYPE_VIDEO_SMALL -> {
                // 停止上一条videoplay
                stopVideoPlay()
                setLastNextBtnStatus(true, true)
            }
            TYPE_RECORD -> {
                cancelRecording()
                setLastNextBtnStatus(false, true)
            }
            TYPE_WAIT -> {
                // 释放timer
                mTimer.release()
                setLastNextBtnStatus(true, true)
            }
            TYPE_EMPTY -> {
                // last must be false.
                setLastNextBtnStatus(false, true)
            }
            TYPE_CONFIRM -> {
                // last must be false
                setLastNextBtnStatus(false, true)
                mBinding.busESPConfirmRoot.visibility = View.GONE
            }
            TYPE_VIDEO_BIG -> {
                stopVideoPlay()
                setLastNextBtnStatus(false, true)
                stopVideoPlay()
            }
            else -> {
            }
        }

        // On the first step both buttons stay disabled. multiFuncClick enables Next on the first
        // tap.
        if (mCurrentIndex == 0) {
            setLastNextBtnStatus(false, false)
        }

        // Removes a pardon reveal still pending from the previous step before deciding for this
        // one. When the step has a pardon entry, the button appears 2 s after the step starts.
        mDelayHandler.removeCallbacks(mShowPardon)
        if (mCurrentData.pardon != null) {
            mCurrentPardonStep = mCurrentData.pardon!!.step


            mDelayHandler.postDelayed(mShowPardon, 2000)

        } else {
            mCurrentPardonStep = 0
            mBinding.busESPPardon.visibility = View.GONE
        }

        // Sets up the prompt, speed button and content areas for the new step. Record steps hide
        // the navigation row, so the user cannot skip while recording.
        when (mCurrentProcessType) {
            TYPE_VIDEO_SMALL -> {
                gonePromptView()
                enableSpeechSpeed(true)
            }
            TYPE_RECORD -> {
                gonePromptView()
                enableSpeechSpeed(false)
                mBinding.busESPJumpRoot.visibility = View.GONE

            }
            TYPE_WAIT -> {
                // 显示时间
                enableSpeechSpeed(true)
                mBinding.busESPPromptTv.visibility = View.VISIBLE

            }
            TYPE_CONFIRM -> {
                enableSpeechSpeed(true)
                // 消除提示
                gonePromptView()
                mBinding.busESPContentRoot.visibility = View.GONE
                mBinding.busESPJumpRoot.visibility = View.GONE
            }
            TYPE_VIDEO_BIG -> {
                enableSpeechSpeed(true)
                gonePromptView()
                mBinding.busESPConfirmRoot.visibility = View.GONE
                mBinding.busESPContentRoot.visibility = View.GONE
            }
            else -> {
                enableSpeechSpeed(false)
                gonePromptView()
            }
        }

        // Only record steps load the sample answer here. onTranslateCheck reloads it on a language
        // switch.
        if (mCurrentProcessType == TYPE_RECORD) {
            getCurrentAnswer()
        }

        // These hides are applied on every step and never reversed here, so visibility depends on
        // the question type for the whole exercise.
        when (mQType) {
            QTYPE_OA -> {
                mBinding.busESPContentRoot.visibility = View.GONE
            }
            QTYPE_ALL -> {
            }
            QTYPE_PASSAGE_ANS -> {
                mBinding.busReadingChipTipsTv.visibility = View.GONE
                mBinding.busReadingPicRoot.visibility = View.GONE
            }
            QTYPE_PA -> {
                mBinding.busReadingChipTipsTv.visibility = View.GONE
                mBinding.busReadingChipContentTv.visibility = View.GONE
                mBinding.busReadingChipTitleTv.visibility = View.GONE
            }
            QTYPE_READING -> {
                mBinding.busReadingChipTipsTv.visibility = View.GONE
                mBinding.busReadingPicRoot.visibility = View.GONE
                //移除字幕答案
                mBinding.busReadingChipSampleAnswerView.visibility = View.GONE
                removeResourceBarFlag(RESOURCE_BAR_WITH_ANSWER)
            }
            QTYPE_NARRATION -> {
                mBinding.busReadingChipTitleTv.visibility = View.GONE
                mBinding.busReadingChipContentTv.visibility = View.GONE
            }
        }

        // Blocks Next and Last for 2 s so that a quick double tap cannot skip a step that is still
        // starting.
        mBinding.busESPNext.isClickable = false
        mBinding.busESPLast.isClickable = false
        mDelayHandler.postDelayed(mDelayClick, 2000)
    }

    private fun gonePromptView() {
        mBinding.busESPPromptTv.apply {
            visibility = View.GONE
            text = ""
        }
    }

    /**
     *  根据当前处理索引，获得上一步的类型和当前处理数据
     */
    private fun setCurrentProcessingParams() {

        // This is the type of the step shown before, read before mCurrentProcessType is updated
        // below, so the cleanup runs for the step being left. Before the first step it is
        // TYPE_EMPTY.
        mLastProcessType = mCurrentProcessType

        // Throws if the index is outside the list. nextStep checks the upper bound, but lastStep
        // and pardonStep rely on the step data.
        mCurrentData = mCurrentProgressList[mCurrentIndex]

        mCurrentProcessType = mCurrentData.type

        mChoose = mCurrentData.choose ?: ""

    }

    /**
     * 字幕显示
     */
    private fun setCurrentSubtitle() {
        // Picks English or the _jp subtitle, depending on the translate toggle.
        mCurrentSubtitle = if (mIsShowEnglish) mCurrentData.subtitle else mCurrentData.subtitle_jp
    }

    /**
     * 结束播放时，字幕消失
     */
    private fun clearCurrentSubtitle() {
        mCurrentSubtitle = ""
    }

    /**
     * 根据当前索引处理对应类型的事情
     */
    private fun attachCurrentStep() {
        //当前实例是否已添加
        if (!isAdded) {
            return
        }

        when (mCurrentProcessType) {
            TYPE_VIDEO_SMALL -> videoSmallTypeAction()
            TYPE_RECORD -> recordTypeAction()
            TYPE_WAIT -> waitTypeAction()
            TYPE_CONFIRM -> confirmTypeAction()
            TYPE_VIDEO_BIG -> videoBigTypeAction()
            else -> {
                ("Unsupported question type!").toast()
                showError()
            }
        }
    }

    /**
     * Paths starting with "common" keep that prefix and go under the shared resource base. For
     * example, "common/a.mp4" resolves to the base path + "/common/a.mp4"; any other path goes
     * under getResourceParentPath().
     */
    private fun videoSmallTypeAction() {
        prepareVideoSource(
            // common 开头的为公共资源
            if (mCurrentData.videoPath.startsWith("common")) {
                BasePathUtils().CM_COMMON_RES_BASE_PATH() + "/" + mCurrentData.videoPath
            } else {
                getResourceParentPath() + "/" + mCurrentData.videoPath
            }
        )
        mExoPlayer.prepare(mMediaSource)

        // Only the very first step waits for a tap. Later steps, and returns to index 0, start
        // playback right away.
        if (mCurrentIndex == 0 && !mProcessStarted) {
            // 记录第一次任务已经开始执行
            mProcessStarted = true
            mViewModel.audioRecordBtnStatus.postValue(1)
            mExoPlayer.playWhenReady = false
        } else {
            setCurrentSubtitle()
            startVideoPlay()
        }
    }

    private fun waitTypeAction() {
        startTimer()
    }

    /**
     * Also reached when the button is tapped in status 12, which records again. The 900 ms delay
     * lets the beep play before recording starts.
     */
    private fun recordTypeAction() {
        mViewModel.audioRecordBtnStatus.postValue(9)
        val audioItem =
            AudioItem(
                R.raw.bee.toString(),
                Extensions.getRawUri(R.raw.bee, requireContext()), 1
            )
        mAudioPlayer.play(audioItem)
        mBeeHandler.postDelayed({
            startRecording()
        }, 900)
    }

    /**
     * Loads and plays like a small video. playerStateChange shows the Yes/No row when playback
     * starts and hides the bottom bar when it ends, instead of advancing, so the user has to
     * answer.
     */
    private fun confirmTypeAction() {
        prepareVideoSource(
            // common 开头的为公共资源
            if (mCurrentData.videoPath.startsWith("common")) {
                BasePathUtils().CM_COMMON_RES_BASE_PATH() + "/" + mCurrentData.videoPath
            } else {
                getResourceParentPath() + "/" + mCurrentData.videoPath
            }
        )
        mExoPlayer.prepare(mMediaSource)

        if (mCurrentIndex == 0 && !mProcessStarted) {
            // 记录第一次任务已经开始执行
            mProcessStarted = true
            mViewModel.audioRecordBtnStatus.postValue(1)
            mExoPlayer.playWhenReady = false
        } else {
            setCurrentSubtitle()
            startVideoPlay()
        }

    }

    private fun videoBigTypeAction() {
        prepareVideoSource(
            // common 开头的为公共资源
            if (mCurrentData.videoPath.startsWith("common")) {
                BasePathUtils().CM_COMMON_RES_BASE_PATH() + "/" + mCurrentData.videoPath
            } else {
                getResourceParentPath() + "/" + mCurrentData.videoPath
            }
        )
        mExoPlayer.prepare(mMediaSource)

        if (mCurrentIndex == 0 && !mProcessStarted) {
            // 记录第一次任务已经开始执行
            mProcessStarted = true
            mViewModel.audioRecordBtnStatus.postValue(1)
            mExoPlayer.playWhenReady = false
        } else {
            setCurrentSubtitle()
            startVideoPlay()
        }
    }

    /**
     * Order: the speed button is locked, status 5 is set, the wave view and recording countdown
     * start, and the minimum-time lock is reset. The evaluator starts only when the step has a
     * non-empty category; otherwise the data is logged to Crashlytics and the error view is shown.
     */
    private fun startRecording() {
        enableSpeechSpeed(false)
        mStatusHelper.recording()
        mViewModel.audioRecordBtnStatus.postValue(5)
        showWaveView()
        mIsRecordBtnValid = false
        if (mCurrentData.category?.isNotEmpty() == true) {
            mRecordValidTimer.start(mCurrentData.category.checkMinRecordTime())
            mNewEvaluator.start(
                generateEvaluateParams(),
                requireActivity(),
                object : SimpleResultCallback() {
                    // Resets the button to status 12 through evaluateErrorHandle, so the user can
                    // record again.
                    override fun error(error: String) {
                        evaluateErrorHandle(error)
                        mStatusHelper.recordStop()
                    }

                    override fun success(result: EvaluateResultEntity) {
                        // The success path goes through filterResult before
                        // StartRecordingSuccessHandler receives the result.
                        filterResult(result, StartRecordingSuccessHandler(this@AbsCommonEikenSpeakingController))
                    }

                    override fun recordAddition(recordDuration: Int) {
                        mRecordDuration = recordDuration
                        LogFactory.i(
                            TAG,
                            "recordDuration:$recordDuration "
                        )
                    }

                    override fun cancel() {
                        dismissWaveView()
                        mStatusHelper.recordStop()
                    }

                    override fun volumeChanged(level: Int) {
                        // Shifts the evaluator's level down by 60 before handing it to the volume
                        // drawable.
                        mDrawable.setVolume(level - 60)
                    }
                })
        } else {
            ("Processing fatal error, please reopen!").toast()
            CrashlyticsHelper.recordDataErrorException(
                "resourceCode:${mDataWrapper.resourceCode} currentIndex:$mCurrentIndex",
                "current data:$mCurrentData"
            )
            showError()
        }
    }

    /**
     * When the data has a title, the result goes through filterResultCoroutine in a coroutine that
     * runs only while the Fragment is resumed. Otherwise afterAction runs right away.
     */
    private fun filterResult(
        result: EvaluateResultEntity,
        afterAction: (EvaluateResultEntity) -> Unit
    ) {
        if (mDataWrapper.title?.isNotEmpty() == true) {
            lifecycleScope.launchWhenResumed {
                filterResultCoroutine(result, afterAction)
            }
        } else {
            afterAction(result)
        }
    }


    // 音量显示动画
    private fun showWaveView() {
        mBinding.waveRoot.visibility = View.VISIBLE
        // The recording limit comes from the current step's time.
        mRecordingTimer.start(mCurrentData.time)
        mDrawable.reset()
        mDrawable.start()
    }

    private fun dismissWaveView() {
        mBinding.waveRoot.visibility = View.GONE
        mRecordingTimer.release()
        mDrawable.stop()
    }

    /**
     * Built once as a property and shared by showWaveView and dismissWaveView, which reset, start
     * and stop it.
     */
    private val mDrawable = VolumeDrawable().apply {
        setLineWidth(4)
        setMinHeight(3)
        setStepWidth(8)
    }

    /**
     * 生成测评参数
     */
    private fun generateEvaluateParams() =
        EvaluateParams(
            content = "",
            category = mCurrentData.category ?: "simple_expression",
            isWriteAudio = true,
            isUsePPR = !mCurrentData.res_id.isNullOrBlank(),
            recordPath = recordFileParenPath() + "/rec_" + mCurrentIndex + ".wav",
            tempPcmPath = recordFileParenPath() + "/rec_" + mCurrentIndex + ".pcm",
            pprId = mCurrentData.res_id,
            extra = SWEvaluateManager.extra(
                "AbsCommonEikenSpeakingController",
                mDataWrapper.resourceCode
            )
        )

    /**
     * Hides the pardon button, so it cannot be used while the evaluator finishes.
     */
    private fun stopRecording() {
        dismissWaveView()
        mBinding.busESPPardon.visibility = View.GONE
        // Status 6 shows loading until the evaluator calls back. evaluateErrorHandle() then sets
        // it to 12.
        mViewModel.audioRecordBtnStatus.postValue(6)
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
    }

    /**
     * Only an active recording (status 5) is cancelled in the evaluator. The status then becomes
     * 12 so that a tap records again.
     */
    private fun cancelRecording() {
        if (mViewModel.audioRecordBtnStatus.value == 5) {
            mNewEvaluator.cancel()
        }
        mViewModel.audioRecordBtnStatus.postValue(12)
    }

    /**
     * Controls isEnabled only. The 2 s click lock uses isClickable separately.
     */
    private fun setLastNextBtnStatus(last: Boolean, next: Boolean) {
        mBinding.busESPLast.isEnabled = last
        mBinding.busESPNext.isEnabled = next
    }

    /**
     * Maps player states to status codes. READY while playing gives 2 and enables Next; READY
     * while paused gives 3. ENDED advances to the next step for every type except confirm, which
     * waits for Yes or No.
     */
    private fun playerStateChange(playWhenReady: Boolean, playbackState: Int) {
        LogFactory.i("zzz", "playerStateChange:$playbackState")
        when (playbackState) {
            // stopVideoPlay resets the player to IDLE, which also clears the subtitle.
            Player.STATE_IDLE -> clearCurrentSubtitle()
            Player.STATE_BUFFERING -> {
            }
            Player.STATE_READY -> {
                if (playWhenReady) {
                    mStatusHelper.audioPlaying()
                    mViewModel.audioRecordBtnStatus.postValue(2)
                    mBinding.busESPNext.isEnabled = true
                    if (mCurrentProcessType == TYPE_CONFIRM) {
                        mBinding.busESPConfirmRoot.visibility = View.VISIBLE
                    }
                    mVideoStarted = true
                } else {
                    mStatusHelper.audioPaused()
                    mViewModel.audioRecordBtnStatus.postValue(3)
                }
            }
            Player.STATE_ENDED -> {
                mVideoStarted = false
                if (mCurrentProcessType == TYPE_CONFIRM) {
                    mBinding.busESPBottomRoot.visibility = View.INVISIBLE
                } else {
                    mViewModel.audioRecordBtnStatus.postValue(
                        1
                    )
                    mStatusHelper.audioStop()
                    nextStep()
                }
                clearCurrentSubtitle()
            }
        }
    }

    /**
     * Moves by the step count stored with the No answer, with nextStep's end check applied.
     */
    private fun confirmNoAction() {
        nextStep(mCurrentData.no.step)
    }

    /**
     * Moves by the step count stored with the Yes answer, with nextStep's end check applied.
     */
    private fun confirmYesAction() {
        nextStep(mCurrentData.yes.step)
    }

    private fun startVideoPlay() {
        // Playback actually begins, and status 2 is posted, when playerStateChange sees READY with
        // this flag set.
        mExoPlayer.playWhenReady = true
    }

    private fun pauseVideoPlay() {
        mExoPlayer.playWhenReady = false
    }

    private fun stopVideoPlay() {
        // Resetting clears the media, so the next video step prepares a new source before playing.
        mExoPlayer.stop(true)
    }

    /**
     * Status 7 makes a tap pause the countdown, and status 8 makes the next tap resume it.
     */
    private fun startTimer() {
        mViewModel.audioRecordBtnStatus.postValue(7)
        mBinding.busESPPromptTv.text = ""
        mTimer.start(mCurrentData.time)
    }

    private fun pauseTimer() {
        mViewModel.audioRecordBtnStatus.postValue(8)
        mTimer.pause()
    }

    private fun resumeTimer() {
        mViewModel.audioRecordBtnStatus.postValue(7)
        mTimer.resume()
    }

    /**
     * Opens the dialog with the current rate preselected. Its listener, set in onCreateView,
     * applies the chosen rate.
     */
    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    /**
     * Needs both setNewInstance inputs. In train mode the list runs from the first to the last
     * listed step, inclusive: for example, [2, 3, 4] gives subList(2, 5), which is progress
     * entries 2 to 4. Test mode uses every entry and drops the translate flag.
     */
    private fun startProcess() {
        if (mStepList.isNotEmpty() && this::mDataWrapper.isInitialized) {
            mCurrentProgressList = if (mMode == MODE_TRAIN) {
                mDataWrapper.progress.subList(mStepList[0], mStepList[mStepList.size - 1] + 1)
                    .toMutableList()
            } else {
                removeResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
                mDataWrapper.progress.toMutableList()
            }
            // 加载题目文本
            setInitUI()
            // Writing the index starts the first step through indexChange.
            mCurrentIndex = 0
        } else {
            "Please set data first".debugToast()
        }

    }

    private fun setInitUI() {
        if (mDataWrapper.title?.isNotEmpty() == true) {
            mBinding.busReadingChipTitleTv.apply {
                text = mDataWrapper.title ?: ""
                visibility = View.VISIBLE
            }
        }
        mBinding.busReadingChipContentTv.text = mDataWrapper.content

        // The image is always read under the resource parent path, with no "common" prefix check.
        val imgPath = getResourceParentPath() + "/" + mDataWrapper.image

        val myContext = requireContext()
        loadIntoUseFitHeight(
            myContext,
            File(imgPath),
            mBinding.busReadingChipPicIv,
            1
        )
        // Tapping the picture opens it full screen in an XPopup image viewer.
        mBinding.busReadingChipPicIv.onClick {
            XPopup.Builder(context).run {
                asImageViewer(
                    mBinding.busReadingChipPicIv,
                    imgPath,
                    false,
                    -1,
                    -1,
                    -1,
                    false,
                    -0x1000000,
                    CompatSmartGlideImageLoader(
                        true,
                        R.color.base_color_white
                    ),
                    null
                )
            }.show()
        }

        // The tip text is followed by the tip content wrapped in bold HTML, then parsed for
        // display.
        mDataWrapper.tips?.let {
            var tips = it.tip
            tips += "<strong>" + it.content + "</strong>"
            mBinding.busReadingChipTipsTv.apply {
                visibility = View.VISIBLE
                text = tips.parseHtml()
            }
        }

        // Test mode removes all resource bar flags and hides the speed button.
        if (mMode == MODE_TEST) {
            //测试隐藏翻译按钮，隐藏语速，隐藏字幕，隐藏相应答案返回按钮。
            removeAllResourceBarFlag()
            mBinding.audioSpeedRateIv.visibility = View.GONE
        }
    }

    /**
     * Uses only the first answer entry. Missing data or an empty answer list leaves the current
     * answer text unchanged.
     */
    private fun getCurrentAnswer() {
        if (!this::mCurrentData.isInitialized) {
            return
        }
        if (mCurrentData.answer.isNullOrEmpty()) {
            return
        }
        mCurrentData.answer!![0].let {
            mCurrentAnswer = if (mIsShowEnglish) it.sample_answer else it.translation
        }
    }

    /**
     * A step count of 0 in the data is treated as 1.
     */
    open fun goNext() {
        nextStep(if (mCurrentData.step == 0) 1 else mCurrentData.step)
    }

    /**
     * Stops what the current step is doing when the app goes to the background. Videos and
     * countdowns are paused and resume with a tap. A recording is cancelled and has to be made
     * again from status 12.
     */
    override fun backToBackground() {
        // 暂停播放/停止录音/timer
        when (mCurrentProcessType) {
            TYPE_VIDEO_SMALL -> {
                pauseVideoPlay()
            }
            TYPE_RECORD -> {
                cancelRecording()
            }
            TYPE_WAIT -> {
                pauseTimer()
            }
            TYPE_CONFIRM -> {
                pauseVideoPlay()
            }
            TYPE_VIDEO_BIG -> {
                pauseVideoPlay()
            }
        }
    }

    /**
     *  录音失败处理
     */
    protected open fun evaluateErrorHandle(error: String) {
        mViewModel.audioRecordBtnStatus.postValue(12)
        dismissWaveView()
        error.toast()
    }

    /**
     * 返回事件处理
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit_unsaved,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true,
                positiveCallback = {
                    finishCurrentActivity()
                })
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * Stops every timer, the player, the evaluator and the beep player, and drops pending delayed
     * actions, so nothing fires after the view is gone.
     */
    private fun releaseAll() {
        mTimer.release()
        mRecordValidTimer.release()
        mExoPlayer.release()
        mNewEvaluator.releaseEngine()
        mAudioPlayer.release()
        mRecordingTimer.release()
        mBeeHandler.removeCallbacksAndMessages(null)
        mDelayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Released with the view, because all of these objects are set up in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseAll()
    }

    // 覆盖backPress
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    /**
     * 获得当前选择
     */
    protected open fun getCurrentChoose() = mChoose

    /**
     * Must run after onCreateView, because startProcess and showContent use mBinding. The mode is
     * derived from the counts: 6 steps listed out of 6 progress entries gives test mode, while 3
     * out of 6 gives train mode.
     */
    protected open fun setNewInstance(
        jsonEntity: EikenSpeakingProcessingJsonEntityWrapper,
        stepList: List<Int>, qType: String
    ) {
        mDataWrapper = jsonEntity
        mStepList.addAll(stepList)
        mMode = if (stepList.size == jsonEntity.progress.size) MODE_TEST else MODE_TRAIN
        mQType = qType
        startProcess()
        showContent(mBinding.root)
    }

    /**
     * Returns the mode chosen in setNewInstance, or MODE_TRAIN before that.
     */
    protected open fun getMode() = mMode

    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }


}
