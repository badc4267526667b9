/*
 * Runs an exercise card as a chain of steps (init, reading, speaking, narration), each built from
 * the wrapper entity's flows as a plugin of a FlowPluginPerformer that draws into one shared
 * container and moves on with next(). One multi-state button drives the current step: its click
 * type starts or retries a recording, advances the flow, or pauses and resumes audio. Audio
 * finishing, the waiting countdown ending and the skip button all move the flow forward, and
 * passing the last step calls handleFinish. A recording starts with a beep, begins on the
 * evaluator 900 ms later, and hands its result to handleEvaluatedResult for subclasses.
 * onCreateView must run before setNewInstance, because the binding and the plugin container are
 * set up there.
 */
package com.iflytek.library_business.card.flow

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonFlowCardEntity
import com.iflytek.library_business.card.CommonFlowCardEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonFlowBinding
import com.iflytek.library_business.databinding.BusFragmentCommonFlowInitBinding
import com.iflytek.library_business.databinding.BusFragmentCommonFlowNarrationBinding
import com.iflytek.library_business.databinding.BusFragmentCommonFlowReadingBinding
import com.iflytek.library_business.databinding.BusFragmentCommonFlowSpeakingBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast

@Suppress("MemberVisibilityCanBePrivate")
abstract class AbsFlowFragment : ExercisesNoIndexFragment<CommonFlowCardEntityWrapper, CommonFlowCardEntity>(),
    IBaseProcessing {
    /**
     * Assigned in onCreateView. Only showSpeechSpeed checks that it exists; every other method
     * that touches it must run after onCreateView.
     */
    private lateinit var mBinding: BusFragmentCommonFlowBinding
    /**
     * Set true by checkIfInProcessing the first time the user starts. When back-press handling is
     * taken over, it decides whether a quit confirmation is shown.
     */
    private var mIsInProcessing = false

    //正在录音
    private var mIsInRecordProcessing = false
    /**
     * Assigned only in setNewInstance, so reading mCurrentData before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var mDataWrapper: CommonFlowCardEntityWrapper
    override val mCurrentData
        get() = mDataWrapper.entity

    /**
     * Set by the first startRecord and cleared by resetAllStatus. It picks the "unsaved" variant
     * of the quit dialog in backPressAction.
     */
    private var mIsStartRecording = false

    /**
     * 是否需要处理返回按钮事件
     */
    private var mTakeOverBackPressEvent = false

    //录音时长（用于判断是否可以上传）
    private var mRecordDuration = 0

    //播放器实例
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }

    //倍速dialog
    private val mSpeedRateDialog by lazy { SpeedRateDialog.newInstance() }

    //评测
    private val mNewEvaluator = SWEvaluateManager()

    /**
     * Called through the performer's reach-end callback once next() runs past the last plugin.
     */
    abstract fun handleFinish()

    /**
     * Lazy countdown used by startWaitingTimer. The listeners set in onCreateView update the
     * prompt on each tick and call waitingEnd when it finishes.
     */
    private val mWaitingTimer by lazy {
        RxTimer()
    }

    /**
     * Set true, together with the four show flags below, only by configToolbarByOuter in this
     * class.
     */
    var useOuterToolbarConfig = false
    //工具栏显示
    //是否显示显示翻译
    var showToolbarTranslation = false

    //是否显示显示字幕
    var showToolbarSubtitlePop = false

    //是否显示答案
    var showToolbarAnswerPop = false

    //是否显示提示
    var showToolbarHint = false

    /**
     * Checked by the last and next button click handlers before they act.
     */
    private var mCanClick = true
    /**
     * Last rate picked in the speed dialog. It is handed back to the dialog so it opens on the
     * current choice.
     */
    private var mCurrentRate = 1f
    /**
     * The root returned comes from the superclass. The flow layout is inflated here but only shown
     * later, when setNewInstance calls showContent(mBinding.root).
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = super.onCreateView(inflater, container, savedInstanceState)
        if (needShowLoading()) {
            showLoading()
        }
        mBinding = BusFragmentCommonFlowBinding.inflate(layoutInflater, container, false)
        // This first access creates the lazy performer, and every plugin added later draws into
        // flowContainer.
        pluginPerformer.setContainer(mBinding.flowContainer)
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            // Applies the newly picked rate to the player straight away, including audio that is
            // already playing.
            mAudioPlayer.derailleur(false, it)
        }
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }
        // The button reports its current type to singleMultiBtnClick. A record-timer timeout and a
        // manual stop both end the recording the same way, through stopRecording.
        mBinding.singleStateBtn.apply {
            //按钮点击事件回调
            setClickListener {
                singleMultiBtnClick(it)
            }
            //录音计时器结束
            setRecordTimerFinishedListener {
                stopRecording()
            }

            setOnRecordStopClickListener {
                stopRecording()
            }
        }
        mBinding.busLast.setOnClickListener(ClickProxy({
            if (mCanClick) {
            }
        }, interval = 2000L))
        mBinding.busNext.setOnClickListener(ClickProxy({
            if (mCanClick) {
                pluginPerformer.next()
            }
        }, interval = 2000L))
        // Skipping counts as starting the task, then reports an empty result with duration 0 and
        // isSkipped set, so subclasses can tell it apart from a real evaluation.
        mBinding.tvJump.onClick {
            checkIfInProcessing()
            handleEvaluatedResult(
                EvaluateResultEntity(),
                0, true
            )
        }
        // Speed button visibility follows supportAudioSpeedAdjustment(), last/next stay disabled
        // until setLastNextBtnStatus enables them, and the evaluator is initialized once per view.
        showSpeechSpeed(supportAudioSpeedAdjustment())
        enableSpeechSpeed(true)
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        setLastNextBtnStatus(false, false)
        mNewEvaluator.easyInit(requireContext())
        mBinding.singleStateBtn.setPromptText(getToStringCompat(R.string.bus_str_start))
        //待机
        mWaitingTimer.setCountDownFinishedListener {
            waitingEnd()
        }
        mWaitingTimer.setCountDownListener {
            // For a tick value of 5, the prompt becomes the "seconds remained" label followed by
            // "5s".
            val promptTxt = getToStringCompat(R.string.bus_secondsremained_colon) + it + "s"
            mBinding.singleStateBtn.setPromptText(promptTxt)
        }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so it is removed with the view. Because it is created
        // enabled, every back press in this fragment goes through backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true
        ) {
            override fun handleOnBackPressed() {
                backPressAction()
            }
        })
        //是否默认展开hint
        checkTips(true)
    }

    //展示速率dialog
    private fun showSpeedRateDialog() {
        // Opens on mCurrentRate so the dialog shows the rate now in use.
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    //是否展示倍速按钮
    protected fun showSpeechSpeed(show: Boolean) {
        // This guard lets the method be called before onCreateView, in which case it does nothing.
        if (::mBinding.isInitialized) {
            mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Disabled while recording in startRecordInner, and enabled again by resetAllStatus.
     */
    open fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    /**
     *更新上一题，下一题按钮状态
     */
    fun setLastNextBtnStatus(last: Boolean, next: Boolean) {
        // Needs mBinding, so it may only be called after onCreateView.
        mBinding.busLast.isEnabled = last
        mBinding.busNext.isEnabled = next
    }

    /**
     * Read once in onCreateView; a subclass that returns false hides the speed button from the
     * start.
     */
    override fun supportAudioSpeedAdjustment(): Boolean {
        return true
    }

    //录音部分所需参数
    private var currentCategory = ""
    /**
     * Saved by startRecord so that a TYPE_RECORD_INIT click can re-record with exactly the same
     * parameters.
     */
    private var currentPpr = ""
    private var mCurrentRecordFilePath = ""
    private var currentEvaluateContent = ""
    private var currentScreenText = ""

    //收到不同的按钮点击事件
    private fun singleMultiBtnClick(type: Int) {
        // TYPE_INIT advances the flow, clears the prompt and marks the task started. The two audio
        // types toggle playback, and TYPE_RECORD_INIT retries the recording with the saved
        // parameters.
        when (type) {
            StatusSingleButton.TYPE_RECORD_INIT -> {
                startRecord(
                    currentLimitTime, currentCategory, currentQuestionId, currentEvaluateContent, currentPpr, currentScreenText
                )
            }

            StatusSingleButton.TYPE_INIT -> {
                pluginPerformer.next()
                clearSingleBtnText()
                checkIfInProcessing()
            }

            StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
            }

            StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }
        }
    }

    /**
     * Set by startRecord and used to name the record files, so recordings for the same id share
     * the same paths.
     */
    var currentQuestionId = 0
        private set

    //判断是否开始答题
    private fun checkIfInProcessing() {
        // Calls processingStatus(true) only on the first call; later calls do nothing while the
        // flag stays true.
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * The order matters: setPlugins reads mDataWrapper's flows, the performer is started before
     * the content is shown, and mBinding and layoutInflater must already exist.
     */
    protected open fun setNewInstance(data: CommonFlowCardEntityWrapper) {
        mDataWrapper = data
        setPlugins()
        setInitView()
        showContent(mBinding.root)
    }

    /**
     * Created on first use. Its reach-end callback calls handleFinish.
     */
    private val pluginPerformer by lazy {
        FlowPluginPerformer().apply {
            setReachEndCallback {
                handleFinish()
            }
        }
    }

    /**
     * Each flow gets its own freshly inflated binding and is added in the order of entity.flows.
     * Every plugin receives the performer, this fragment as host and needToolsBar(); a flow
     * matching none of the four branches adds no plugin.
     */
    private fun setPlugins() {
        mDataWrapper.entity.flows.forEach {
            when (it) {
                is CommonFlowCardEntity.InitFlow -> {
                    StartupFlowPlugin(
                        BusFragmentCommonFlowInitBinding.inflate(layoutInflater), it, pluginPerformer, this, needToolsBar()
                    ).apply { pluginPerformer.add(this) }
                }

                is CommonFlowCardEntity.ReadingFlow -> {
                    ReadingFlowPlugin(
                        BusFragmentCommonFlowReadingBinding.inflate(layoutInflater), it, pluginPerformer, this, needToolsBar()
                    ).apply { pluginPerformer.add(this) }
                }

                is CommonFlowCardEntity.SpeakingFlow -> {
                    SpeakingFlowPlugin(
                        BusFragmentCommonFlowSpeakingBinding.inflate(layoutInflater), it, pluginPerformer, this, needToolsBar()
                    ).apply { pluginPerformer.add(this) }
                }

                is CommonFlowCardEntity.NarrationFlow -> {
                    NarrationFlowPlugin(
                        BusFragmentCommonFlowNarrationBinding.inflate(layoutInflater), it, pluginPerformer, this, needToolsBar()
                    ).apply { pluginPerformer.add(this) }
                }
            }
        }
    }

    //FlowA开始
    private fun setInitView() {
        // Starts the flow at its first step; resetAllStatus calls this again after resetFlow to
        // run it anew.
        pluginPerformer.start()
    }


    /**
     * 控制中文显示
     */
    override fun onTranslateCheck(isChecked: Boolean) {
        // Broadcast to every plugin, not just the current one, so steps shown later already match
        // the toggle.
        pluginPerformer.plugins.forEach {
            it.onTranslateCheck(isChecked)
        }
    }

    /**
     * 控制字幕显示
     */
    override fun onSubtitleCheck(isChecked: Boolean) {
        pluginPerformer.plugins.forEach {
            it.onSubtitleCheck(isChecked)
        }
    }

    /**
     * 答案显示
     */
    override fun onAnswerCheck(isChecked: Boolean) {
        pluginPerformer.plugins.forEach {
            it.onAnswerCheck(isChecked)
        }
    }

    /**
     * tip显示
     */
    override fun onTipsCheck(isChecked: Boolean) {
        pluginPerformer.plugins.forEach {
            it.onTipsCheck(isChecked)
        }
    }

    /**
     * Recording time limit handed to the button through setRecordParams once recording starts.
     */
    private var currentLimitTime = 0//当前题目的录音时长

    /**
     * Without takeover, or before the task has started, the activity finishes at once. Otherwise a
     * started recording shows the unsaved-quit dialog and anything else shows the plain quit
     * dialog; OK finishes the activity in both.
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            //接管回退行为的典型场景，退出确认弹框
            if (mIsInProcessing) {
                if (mIsStartRecording) {
                    DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit_unsaved,
                        R.string.common_ok, R.string.bus_str_cancel, true,
                        {
                            finishCurrentActivity()
                        })
                } else {
                    DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit,
                        R.string.common_ok, R.string.bus_str_cancel, true,
                        {
                            finishCurrentActivity()
                        })
                }
            } else finishCurrentActivity()
        } else finishCurrentActivity()
    }

    private fun clearSingleBtnText() {
        mBinding.singleStateBtn.clearPromptText()
    }

    /////////////Timer Controller////////////
    fun startWaitingTimer(time: Int) {
        // Releasing first makes each call start a fresh countdown from time. The button stays
        // disabled until waitingEnd moves the flow on.
        mWaitingTimer.release()
        mWaitingTimer.start(time)
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_WAITING_UNABLE)
    }

    private fun pauseWaiting() {
        mWaitingTimer.pause()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_WAITING_PAUSE)
    }

    fun cancelWaiting() {
        mWaitingTimer.release()
    }

    private fun resumeWaiting() {
        mWaitingTimer.resume()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_WAITING_PLAYING)
    }

    /**
     * Clears the countdown prompt before advancing, so the next step starts with an empty prompt.
     */
    private fun waitingEnd() {
        mWaitingTimer.release()
        mBinding.singleStateBtn.clearPromptText()
        pluginPerformer.next()
    }
    ///////////END Timer Controller////////////

    /////////// Audio Controller//////////
    //开始播放ppr段落音频
    fun startPlay(path: String) {
        // The string is used both as the item's path and, parsed, as its Uri.
        // MyPlayerEventListener then updates the button and status as playback proceeds.
        val uri = Uri.parse(path)
        val audioItem = AudioItem(path, uri, 2)
        mAudioPlayer.play(audioItem)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    fun stopPlay() {
        mAudioPlayer.stop()
    }

    private fun releaseRes() {
        // Called from onDestroyView; both the player and the evaluator engine are released here.
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    /////////// END Audio Controller//////////
    //录音相关
    fun startRecord(
        limitTime: Int, category: String, id: Int, content: String, ppr: String, screenText: String
    ) {
        // The first recording marks mIsStartRecording, which switches backPressAction to the
        // unsaved-quit dialog.
        checkIfStartRecording()
        //开始录音
        currentScreenText = screenText
        currentLimitTime = limitTime
        currentCategory = category
        currentQuestionId = id
        currentEvaluateContent = content
        currentPpr = ppr
        //尝试开启录音
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
        FeedbackSoundPlayer.beeSound()
        handler.postDelayed({
            mBinding.singleStateBtn.let {
                it.apply {
                    setRecordParams(limitTime, category)
                    setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
                }
                startRecordInner()
            }
        }, 900)
    }

    //两种录音结束方式，正常结束or强制结束
    private fun stopRecording() {
        // Only asks the evaluator to stop. The button then shows evaluating until the success or
        // error callback of startRecordInner arrives.
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    //开始录音
    private fun startRecordInner() {
        // Runs from the delayed post, so the fragment may no longer be attached by then; in that
        // case an error view is shown instead of recording.
        if (!isAdded) {
            showError()
            return
        }
        mStatusHelper.recording()
        enableSpeechSpeed(false)
        mIsInRecordProcessing = true
        val evaluateParams = generateEvaluateParams()
        // connected switches the button to recording, and the volume is shifted by 60 before
        // display (75 becomes 15). recordAddition keeps the latest duration for success. Success
        // passes through ScoreRejectHelper.rejectionStrategy before handleEvaluatedResult, while
        // error and cancel fall back to evaluateErrorHandle so the user can retry.
        mNewEvaluator.start(
            evaluateParams, requireActivity(), object : SimpleResultCallback() {
                override fun error(error: String) {
                    mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_INIT)
                    error.toast()
                    evaluateErrorHandle()
                }

                override fun success(result: EvaluateResultEntity) {
                    handleEvaluatedResult(ScoreRejectHelper.rejectionStrategy(result), mRecordDuration)
                    mStatusHelper.recordStop()
                    mIsInRecordProcessing = false
                }

                override fun recordAddition(recordDuration: Int) {
                    mRecordDuration = recordDuration
                }

                override fun cancel() {
                    evaluateErrorHandle()
                }

                override fun volumeChanged(level: Int) {
                    mBinding.singleStateBtn.setVolume(level - 60)
                }

                override fun connected() {
                    mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
                }
            }
        )
    }

    /**
     * Lets plugins and subclasses advance one step through the performer.
     */
    open fun goNext() {
        pluginPerformer.next()
    }

    /**
     * Delegates to the performer's findNextRecordFlow.
     */
    open fun goNextPart() {
        pluginPerformer.findNextRecordFlow()
    }

    //处理评测结果
    protected open fun handleEvaluatedResult(evaluateResult: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean = false) {

    }

    /**
     * Read in onCreateView; the default of true shows loading until setNewInstance calls
     * showContent.
     */
    protected open fun needShowLoading(): Boolean {
        return true
    }

    /**
     * Clears the recording status and flag, and returns the button to record-init so a new click
     * records again.
     */
    protected open fun evaluateErrorHandle() {
        mStatusHelper.recordStop()
        mIsInRecordProcessing = false
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_INIT)
    }

    //生成评测参数
    private fun generateEvaluateParams(): EvaluateParams {
        // With a parent path "/p" and question id 12, this gives "/p/rec_12.wav" and
        // "/p/rec_12.pcm". PPR mode is used only when currentPpr is not blank.
        mCurrentRecordFilePath = recordFileParenPath() + "/rec_" + currentQuestionId + ".wav"
        val pcmFilePath = recordFileParenPath() + "/rec_" + currentQuestionId + ".pcm"
        return EvaluateParams(
            currentEvaluateContent,
            currentCategory,
            isUsePPR = currentPpr.isNotBlank(),
            recordPath = mCurrentRecordFilePath,
            tempPcmPath = pcmFilePath,
            pprId = currentPpr,
            screenText = currentScreenText,
            extra = SWEvaluateManager.extra(
                "AbsFlowFragment",
                mDataWrapper.resourceCode
            )
        )
    }

    private fun cancelRecording() {
        // Cancels only while the status helper reports recording or evaluating.
        if (isRecording()) mNewEvaluator.cancel()
    }

    /**
     * 主动隐藏跳过按钮
     */
    fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    protected fun showJumpActionView(show: Boolean = true) {
        mBinding.busJumpGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * @param isBegin 开始答题回调
     *
     * 开始答题
     * */
    protected open fun processingStatus(isBegin: Boolean) {}
    protected fun fetchQuestionId() = pluginPerformer.fetchQuestionId()

    /**
     * 是否正在评测
     */
    protected open fun isRecording(): Boolean {
        // True for both the recording and the evaluating phase.
        return (mStatusHelper.currentRecordStatus.value == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING ||
                mStatusHelper.currentRecordStatus.value == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING)
    }

    /**
     * 延迟重置所有状态并重新开始流程
     */
    protected fun resetAllStatus() {
        // Loading is shown at once. After 1000 ms the recording flags, button, prompt and speed
        // control are reset, the flow is reset, processingStatus(false) is sent, and the flow
        // starts again.
        showLoading()
        handler.postDelayed({
            mIsStartRecording = false
            mIsInRecordProcessing = false
            mBinding.singleStateBtn.resetToInit()
            mBinding.singleStateBtn.setPromptText(getToStringCompat(R.string.bus_str_start))
            enableSpeechSpeed(true)
            pluginPerformer.resetFlow()
            processingStatus(false)
            setInitView()
            showContent(mBinding.root)
        }, 1000)
    }

    /**
     * Leaving the screen cancels any evaluation in progress and pauses audio, so resuming does not
     * continue a half-done recording.
     */
    override fun onStop() {
        super.onStop()
        cancelRecording()
        pausePlay()
    }

    /**
     * Clears the countdown, then stops and releases the player and the evaluator engine.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cancelWaiting()
        stopPlay()
        releaseRes()
    }

    protected open fun needToolsBar(): Boolean {
        return true
    }

    private fun checkIfStartRecording() {
        // Once set, it stays true until resetAllStatus clears it.
        if (!mIsStartRecording) mIsStartRecording = true
    }

    /**
     * Note the parameter order differs from the fields: showTrans goes to showToolbarTranslation
     * and showSubtitle to showToolbarSubtitlePop.
     */
    open fun configToolbarByOuter(
        showAns: Boolean, showSubtitle: Boolean, showTrans: Boolean, showHintTips: Boolean
    ) {
        useOuterToolbarConfig = true
        showToolbarAnswerPop = showAns
        showToolbarTranslation = showTrans
        showToolbarHint = showHintTips
        showToolbarSubtitlePop = showSubtitle
    }

    /**
     * Subclasses call this to make back presses go through the quit-confirmation dialogs.
     */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    /**
     * Turns player events into button states and status-helper updates.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onPlayerReady() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(percent: Double) {
            mBinding.singleStateBtn.setAudioProgress(percent)
        }

        override fun onPlayerPause() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerStop() {
            mStatusHelper.audioStop()
        }

        override fun onError(errorMsg: String) {
            // On failure the user gets a toast, the status becomes stopped and the button returns
            // to its audio-init state.
            R.string.bus_audio_error.toast()
            mStatusHelper.audioStop()
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
        }

        override fun onPlayFinished() {
            // The button is disabled before advancing, so a finished clip moves the flow on
            // without the user touching it.
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
            pluginPerformer.next()
            mStatusHelper.audioStop()
        }
    }
}
