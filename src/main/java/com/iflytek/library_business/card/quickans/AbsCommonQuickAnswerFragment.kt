/*
 * Runs a quick-answer exercise screen in which a ViewPager2 that the user cannot swipe shows one
 * entity per page, and a single multi-state button steps through that entity's progress list. Each
 * step either plays an audio prompt, records an answer for the speech evaluator, or counts down a
 * wait. mCurrentStep indexes the progress list, and each step moves on through next(), which is
 * called from the player's finish callback or the timer's finish callback; the evaluator's success
 * callback instead hands its result to handleEvaluatedResult. showEvaluatedView sets the step back
 * to -1, stores the score and recording on the entity, and then either advances or shows the
 * playback and move-next controls. Prompts and recording playback share one audio player, so
 * mIsInRecordPlaybackProcessing decides whether player events touch the main button.
 */
package com.iflytek.library_business.card.quickans

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonQuickAnswerEntity
import com.iflytek.library_business.card.CommonQuickAnswerEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonQuickAnswerBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.utils.debugToast

/**
 * Abstract base whose subclasses hook in through the open methods. The default
 * handleEvaluatedResult only restores the button prompt; saving the score and resetting
 * mCurrentStep to -1 happen in showEvaluatedView.
 */
abstract class AbsCommonQuickAnswerFragment :
    ExercisesWithIndexFragment<CommonQuickAnswerEntityWrapper, CommonQuickAnswerEntity>(),
    IBaseProcessing {
    private lateinit var mBinding: BusFragmentCommonQuickAnswerBinding

    /**
     * Playback speed picked in the speed dialog. Prompt audio uses it, recording playback is
     * forced to 1.0, and resetRecordPlaybackStatus reapplies it afterwards.
     */
    private var mCurrentRate = 1f
    /**
     * Set once in checkIfInProcessing so that processingStatus(true) fires only for the first step
     * started; no code here sets it back to false.
     */
    private var mIsInProcessing = false
    /**
     * True from a playback tap until playback is reset on stop, error or finish. While it is true,
     * player events leave the main button alone and speed changes are stored but not applied.
     */
    private var mIsInRecordPlaybackProcessing = false
    /**
     * Blocks moveNextTv while the evaluator is running. startRecording sets it; the success
     * callback or evaluateErrorHandle clears it.
     */
    private var mIsInRecordProcessing = false
    /**
     * Toggles the recorded-answer button between starting and stopping playback.
     */
    private var mIsRecordPlaybackPlaying = false
    /**
     * Tells whether the subtitle and sample-answer views currently hold text, so the translation
     * toggle refreshes them only when they are shown.
     */
    private var mIsShowSubtitle = false
    /**
     * Starts true, which selects the non-Jp subtitle fields; every onTranslateCheck call flips it.
     */
    private var mIsShowEnglish = true


    /**
     * -1 means no step sequence is running, and recordPlaybackAction works only then. next()
     * increments before use, so the first step run is index 0. The value also names the recording
     * files.
     */
    private var mCurrentStep = -1
    /**
     * Built in generateEvaluateParams and copied to the entity on a successful evaluation, so
     * later playback reads it from mCurrentData.recordAudioPath.
     */
    private var mCurrentRecordFilePath = ""
    /**
     * Last duration reported by the evaluator's recordAddition callback, passed along with the
     * success result.
     */
    private var mRecordDuration = 0

    /**
     * Once coverBackPressEvent sets it, a back press asks for confirmation before finishing the
     * activity.
     */
    private var mTakeOverBackPressEvent = false
    /**
     * Current entry of mCurrentData.progress, or null when the index is out of range; the step
     * actions call showError when it is null.
     */
    private var mStepData: CommonQuickAnswerEntity.StepProgress? = null

    /**
     * Created lazily, initialised in onCreateView and released in onDestroyView.
     */
    private val mNewEvaluator by lazy { SWEvaluateManager() }

    private val mAdapter = CommonQuickAnswerAdapter()
    private val mWaitingTimer by lazy { RxTimer() }
    /**
     * Built on first use with requireContext(), so it must not be touched before the fragment is
     * attached; all of its events go to MyPlayerEventListener.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(requireContext()).also {
            it.setOnPlayerEventListener(MyPlayerEventListener())
        }
    }
    private val mSpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }

    /**
     * Assigned in setNewInstance; reading it earlier throws because it is lateinit.
     */
    override lateinit var mDataWrapper: CommonQuickAnswerEntityWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(100)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's view is what gets returned; the binding root created below appears only
        // when setNewInstance or resetAllStatus passes it to showContent.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (showLoadingPage()) {
            showLoading()
        }
        mBinding =
            BusFragmentCommonQuickAnswerBinding.inflate(inflater, container, false)

        //初始化ViewPager
        mBinding.contentVp.apply {
            adapter = mAdapter
            //关闭手动滑动
            this.isUserInputEnabled = false
            // With swiping off, pages change only through handleChange calling setCurrentItem.
            setPageTransformer(MarginPageTransformer(1))
            // Every selection, including programmatic ones, forwards the position to the base
            // class's indexChangeTo.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }


        mAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                // Tapping a page's recording icon does nothing while the status helper reports
                // recording or evaluating.
                R.id.busCardRecordIv -> {
                    if (isRecording()) {
                        return@setOnItemChildClickListener
                    }
                    recordPlaybackAction()
                }
                R.id.itemPic -> {
                    if (view is ImageView) {
                        // Pops up an enlarged view of the current entity's image.
                        view.easyPop(requireContext(), mCurrentData.imagePath)
                    }
                }
            }
        }

        mBinding.tvJump.visibility = showJump2Next()
        // Skip cancels any running recording, then reports an empty result with duration 0 and
        // isSkipped true, so subclasses handle it like an evaluation.
        mBinding.tvJump.setOnClickListener(ClickProxy({
            cancelRecording()
            handleEvaluatedResult(EvaluateResultEntity(), 0, true)
        }))


        //倍速回调
        mSpeedRateDialog.setOnSpeedRateListener {
            // The rate is stored even during recording playback; resetRecordPlaybackStatus applies
            // it once that playback ends.
            mCurrentRate = it
            if (mIsInRecordPlaybackProcessing) {
                return@setOnSpeedRateListener
            }
            mAudioPlayer.derailleur(false, mCurrentRate)
        }

        //测评SDK初始化
        mNewEvaluator.easyInit(requireContext())
        //初始化其余控件
        initView()

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    private fun initView() {
        showSpeechSpeed(supportAudioSpeedAdjustment())

        mBinding.apply {
            //倍速选择弹窗
            audioSpeedRateIv.setOnClickListener { showSpeedRateDialog() }

            //底部view初始状态设置
            singleStateBtn.apply {
                // Shows the default prompt unless showButtonText() is overridden to return false.
                showSingleBtnText()
                //单个按钮点击事件回调
                setClickListener(::singleMultiBtnClick)
                //录音结束事件回调
                setRecordTimerFinishedListener { stopRecording() }
                // A timer timeout and a manual stop both end recording through the same
                // stopRecording path.
                setOnRecordStopClickListener { stopRecording() }
                //录音回放事件回调
                setOnRecordPlaybackClickListener { recordPlaybackAction() }
            }
        }
        mWaitingTimer.apply {
            setCountDownFinishedListener {
                waitingEnd()
            }
            setCountDownListener {
                // With 3 seconds left, the prompt becomes the resource string followed by "3s".
                val countDownTip = getToStringCompat(R.string.bus_secondsremained_colon) + it + "s"
                mBinding.singleStateBtn.setPromptText(countDownTip)
            }
        }
        mBinding.moveNextTv.onClick {
            // Moving on is ignored while the evaluator is running.
            if(mIsInRecordProcessing){
                return@onClick
            }
            moveToNext()
        }
    }

    /**
     * The button reports its current type on a click, and each type maps to one action; any type
     * not listed is ignored.
     */
    private fun singleMultiBtnClick(type: Int) {
        when (type) {
            // Replays the current step's audio without advancing mCurrentStep.
            StatusSingleButton.TYPE_AUDIO_INIT -> {
                clearSingleBtnText()
                //点击开始
                startAudioAction()
            }
            StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                //播放音频中
                pausePlay()
            }

            StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }

            // Retries recording for the current step, for example after an evaluation error has
            // put the button back to TYPE_RECORD_INIT.
            StatusSingleButton.TYPE_RECORD_INIT -> {
                mStepData?.run {
                    recordAction(this)
                } ?: showError()
            }
            // Starts the step sequence; from -1, next() moves to step 0.
            StatusSingleButton.TYPE_INIT -> {
                startStepProcessing()
            }
            StatusSingleButton.TYPE_WAITING_PLAYING -> {
                pauseWaiting()
            }
            StatusSingleButton.TYPE_WAITING_PAUSE -> {
                resumeWaiting()
            }

        }
    }

    /**
     * Marks processing, stops any playback of the old recording, and clears the practiced mark and
     * its controls before advancing, so no earlier result stays visible during the new run.
     */
    private fun startStepProcessing() {
        checkIfInProcessing()
        resetRecordPlaybackStatus()
        hidePageMarking()
        next()
    }

    private fun recordPlaybackAction() {
        //处于录音或音频播放状态不允许回放录音
        if (mCurrentStep != -1) {
            return
        }
        mIsInRecordPlaybackProcessing = true
        //播放录音
        if (mIsRecordPlaybackPlaying) {
            mIsRecordPlaybackPlaying = false
            //录音回放停止
            stopPlay()
            // The two values passed to setRecordPlaybackType switch the playback button between
            // its stopped and playing looks.
            mBinding.singleStateBtn.setRecordPlaybackType(80)
        } else {
            mIsRecordPlaybackPlaying = true
            //开始回放录音
            //录音回放固定播放1倍速
            mAudioPlayer.derailleur(false, 1.0f)
            startPlay(mCurrentData.recordAudioPath)
            mBinding.singleStateBtn.setRecordPlaybackType(96)
        }
    }

    /**
     * Runs on the handler. The button shows only if the subclass allows it, show is true, the
     * entity is practiced, and a recording path exists.
     */
    private fun updateRecordPlaybackStatus(show: Boolean = true) {
        handler.post {
            mBinding.singleStateBtn.showRecordPlaybackBtn(
                needNewRecordPlayback() && show
                        && mCurrentData.isPracticed
                        && mCurrentData.recordAudioPath.isNotEmpty()
            )
        }

    }

    private fun resetRecordPlaybackStatus() {
        // Acts only if recording playback was active. It clears both flags, restores the stored
        // speed and resets the button look.
        if (mIsInRecordPlaybackProcessing) {
            mIsInRecordPlaybackProcessing = false
            mIsRecordPlaybackPlaying = false
            mAudioPlayer.derailleur(false, mCurrentRate)
            mBinding.singleStateBtn.setRecordPlaybackType(80)
        }
    }


    private fun startPlay(path: String) {
        val uri = Uri.parse(path)
        startNewItem(AudioItem(path, uri, 2))
    }


    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    /**
     * 继续播放
     */
    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    /**
     * 暂停
     */
    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    /**
     * 停止
     */
    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    /**
     * Disables the button and plays a beep, then waits 900 ms before setting the record parameters
     * and starting, which keeps the beep apart from the recording.
     */
    private fun recordAction(stepData: CommonQuickAnswerEntity.StepProgress) {
        //录音前播放提示音
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
        FeedbackSoundPlayer.beeSound()

        handler.postDelayed({
            mBinding.singleStateBtn.apply {
                //在录音准备播放时设置录音计时相关参数
                setRecordParams(
                    stepData.limitTime.protectLimitTime(stepData.category),
                    stepData.category
                )
                setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
                //开始录音
                startRecording()
            }
        }, 900)

    }

    /**
     * 单个按钮时的开始录音
     */
    private fun startRecording() {
        // If the fragment was detached during the 900 ms delay, it shows an error instead of using
        // the activity.
        if (!isAdded) {
            showError()
            return
        }
        mStatusHelper.recording()
        //录音中禁止倍速
        enableSpeechSpeed(false)
        mIsInRecordProcessing = true
        // error resets the button, shows a toast and calls evaluateErrorHandle; success filters
        // the result through ScoreRejectHelper.rejectionStrategy; cancel only calls
        // evaluateErrorHandle.
        mNewEvaluator.start(generateEvaluateParams(), requireActivity(), object : SimpleResultCallback() {
            override fun error(error: String) {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_INIT)
                error.toast()
                evaluateErrorHandle()
            }

            override fun success(result: EvaluateResultEntity) {
                // handleEvaluatedResult runs before the flags are cleared, so overrides still see
                // mIsInRecordProcessing as true.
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
                // The level is shifted down by 60 before display; for example 75 is shown as 15.
                mBinding.singleStateBtn.setVolume(level - 60)
            }

            override fun connected() {
                // The button stays in TYPE_RECORD_LOADING until the evaluator reports that it is
                // connected.
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
            }
        })
    }

    private fun generateEvaluateParams(): EvaluateParams {
        // File names come from the step index. Step 1 gives rec_1.wav and rec_1.pcm under
        // recordFileParenPath(), so recording the same step again reuses the same paths.
        mCurrentRecordFilePath = "${recordFileParenPath()}/rec_${mCurrentStep}.wav"
        val recPcmFilePath = "${recordFileParenPath()}/rec_${mCurrentStep}.pcm"
        // Without a step, the category and pprId fall back to empty strings.
        val entitlement = mStepData?.category ?: ""
        val question = mStepData?.pprId ?: ""
        val paramsExtra = SWEvaluateManager.extra("AbsCommonQuickAnswerFragment", mDataWrapper.resourceCode)
        return EvaluateParams(
            "",
            entitlement,
            screenText = question,
            isWriteAudio = true,
            recordPath = mCurrentRecordFilePath,
            tempPcmPath = recPcmFilePath,
            extra = paramsExtra,
        )
    }

    /**
     * 停止录音
     *
     */
    private fun stopRecording() {
        // Stopping does not give a result at once; the score arrives later in the success
        // callback, and until then the status and button show evaluating.
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    private fun cancelRecording() {
        // Cancels only while the status helper reports recording or evaluating.
        if (isRecording()) {
            mNewEvaluator.cancel()
        }
    }

    /**
     * Decided from the status helper's recording state, not from mIsInRecordProcessing.
     */
    protected open fun isRecording(): Boolean {
        val status = mStatusHelper.currentRecordStatus.value
        return status == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING ||
                status == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
    }

    /**
     * 评测结果处理
     */
    protected open fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean = false
    ) {
        showSingleBtnText()
    }

    /**
     * On success it stores the score, recording path and practiced flag; with showResult false it
     * moves straight on, otherwise it shows playback and move-next. On failure it only shows a
     * network toast, and mCurrentStep is already -1.
     */
    open fun showEvaluatedView(
        result: EvaluateResultEntity,
        success: Boolean,
        showResult: Boolean = true
    ) {
        mBinding.singleStateBtn.resetToInit()
        //评测完成后变为展示按钮状态，设置当前评测类型为步骤初始化，避免评测过程中发生其余的操作
        mCurrentStep = -1
        clearPopText()

        if (success) {
            // The current page is redrawn with the stored score.
            mCurrentData.totalScore = result.totalScore
            mCurrentData.recordAudioPath = mCurrentRecordFilePath
            mCurrentData.isPracticed = showResult
            mAdapter.notifyItemChanged(mCurrentIndex)
            enableSpeechSpeed(true)
            // The entity was just marked not practiced, so advancing leaves no playback button for
            // it.
            if (!showResult) {
                moveToNext()
            } else {
                updateRecordPlaybackStatus()
                showMoveNextBtn(true)
            }
        } else {
            R.string.base_str_check_net.toast()
        }
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        // The argument is ignored, and each call flips the language.
        mIsShowEnglish = !mIsShowEnglish
        mCurrentData.showEnglish = mIsShowEnglish
        mAdapter.notifyItemChanged(mCurrentIndex)

        //翻译开关开时，如果此时正在播放弹窗需要切换弹窗内容，否则保持弹窗关闭状态
        if (mIsShowSubtitle) {
            // Refreshes the pop-up text only while it is shown.
            setPopText()
        }
    }

    private fun setPopText() {
        // The flag is set before the wait-step check, so it stays true even when a wait step
        // writes no text.
        mIsShowSubtitle = true
        mStepData?.run {
            //如果为等待无须展示弹窗
            if(type == STEP_WAIT){
                return
            }
            var subtitle = questionSubtitle
            var sampleQuestion = answerSubtitle
            // With English off, the Jp subtitle and answer fields are used instead.
            if (!mIsShowEnglish) {
                subtitle = questionSubtitleJp
                sampleQuestion = answerSubtitleJp
            }
            mBinding.busSubtitlesView.setContent(subtitle)
            mBinding.busSampleAnswerView.setContent(sampleQuestion)
        }
    }

    private fun clearPopText() {
        mIsShowSubtitle = false
        mBinding.apply {
            busSubtitlesView.setContent("")
            busSampleAnswerView.setContent("")
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busSubtitlesView.collapseQuestionTips()
        }
    }

    override fun onAnswerCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busSampleAnswerView.popUpQuestionTips()
        } else {
            mBinding.busSampleAnswerView.collapseQuestionTips()
        }
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    /**
     * Runs before a page change. It collapses both tips, stops audio and returns the button to
     * TYPE_INIT; mCurrentStep is not changed here.
     */
    override fun beforeIndexChange(index: Int) {
        checkSubtitle(false)
        checkAnswer(false)
        stopPlay()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_INIT)
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        // Updates the page counter from the new index and the list size through indexStrWrap.
        mBinding.superscriptTv.text = index.indexStrWrap(mDataList.size)
        clearPopText()
        showMoveNextBtn(false)
        updateRecordPlaybackStatus()
    }

    protected fun showMoveNextBtn(show: Boolean) {
        mBinding.moveNextTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }


    //多步骤start
    companion object {
        private const val STEP_AUDIO = "audio"
        private const val STEP_RECORD = "record"
        private const val STEP_WAIT = "wait"
    }

    /**
     * After the last step, stepValid fails and nothing runs, so mCurrentStep stays at
     * progress.size.
     */
    private fun next() {
        mCurrentStep++
        processingNextStep()
    }

    private fun processingNextStep() {
        // With three steps, indexes 0 to 2 run and index 3 is ignored.
        if (stepValid()) {
            //需要展示文本弹窗的地方重新设置答案
            enableSpeechSpeed(true)
            // stepValid has already checked the range, so getOrNull returns the entry here.
            mStepData = mCurrentData.progress.getOrNull(mCurrentStep)
            // A null type maps to "" and goes to the else branch.
            when (mStepData?.type ?: "") {
                STEP_AUDIO -> {
                    setPopText()
                    startAudioAction()
                }
                STEP_RECORD -> {
                    // Clearing and then setting again writes this record step's text.
                    clearPopText()
                    setPopText()
                    startRecordAction()
                }
                STEP_WAIT -> {
                    clearPopText()
                    // Waits 3 seconds when the step gives no time.
                    startWaitingTimer(mStepData?.waitTime ?: 3)
                }
                else -> {
                    "Unsupported question type,please check resource".debugToast()
                    showError()
                }
            }
        }
    }

    private fun startAudioAction() {
        mStepData?.run {
            startPlay(audioPath)
        } ?: showError()
    }

    private fun startRecordAction() {
        mStepData?.run {
            recordAction(this)
        } ?: showError()
    }

    /**
     * Clears the practiced mark before a new run; calling with show=false hides the playback
     * button.
     */
    private fun hidePageMarking() {
        showMoveNextBtn(false)
        if (mCurrentData.isPracticed) {
            mCurrentData.isPracticed = false
            mAdapter.notifyItemChanged(mCurrentIndex)
        }
        updateRecordPlaybackStatus(false)
    }

    /**
     * Only the first call notifies processingStatus(true).
     */
    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * Hook that does nothing by default; here it is called only with true, on the first step
     * started.
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }


    /**
     * Prompt events drive the main button and the steps, while recording-playback events only
     * reset playback; the status helper is updated in both cases where shown.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onError(errorMsg: String) {
            R.string.bus_audio_error.toast()
            mStatusHelper.audioStop()
            // After an error the button returns to TYPE_AUDIO_INIT, so tapping it replays the step
            // audio.
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
            resetRecordPlaybackStatus()
        }

        /**
         * A stop returns the button to TYPE_AUDIO_INIT and ends any recording playback.
         */
        override fun onPlayerStop() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
            mStatusHelper.audioStop()
            resetRecordPlaybackStatus()
        }

        override fun onPlayerReady() {
            if (mIsInRecordPlaybackProcessing) {

            } else {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            }
            // Audio status is reported as playing for both prompts and recording playback.
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(percent: Double) {
            if (mIsInRecordPlaybackProcessing) {

            } else {
                mBinding.singleStateBtn.setAudioProgress(percent)
            }
        }

        /**
         * A finished prompt disables the button and advances to the next step; playback reset
         * still runs after either branch.
         */
        override fun onPlayFinished() {
            if (mIsInRecordPlaybackProcessing) {

            } else {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
                next()
                mStatusHelper.audioStop()
            }
            resetRecordPlaybackStatus()
        }

        override fun onPlayerPause() {
            if (mIsInRecordPlaybackProcessing) {

            } else {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
                mStatusHelper.audioPaused()
            }
        }

    }

    /**
     * Adds the wrapper's entities to mDataList instead of replacing it, binds them to the adapter,
     * then jumps to the wrapper's currentIndex without animation before showing the content.
     */
    protected open fun setNewInstance(dataWrapper: CommonQuickAnswerEntityWrapper) {
        mDataWrapper = dataWrapper
        mDataList.addAll(mDataWrapper.entities)
        mAdapter.setList(mDataList)
        moveToPosition(dataWrapper.currentIndex, false)
        showContent(mBinding.root)
    }

    /**
     * When the app goes to the background, recording playback is stopped while prompt audio is
     * only paused so it can resume; a running countdown is paused and any recording is cancelled.
     */
    override fun backToBackground() {
        if (mIsInRecordPlaybackProcessing) {
            stopPlay()
        } else {
            pausePlay()
        }
        if (mBinding.singleStateBtn.mCurrentType == StatusSingleButton.TYPE_WAITING_PLAYING) {
            pauseWaiting()
        }
        cancelRecording()
    }

    /**
     * Releases the timer, player and evaluator together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //倒计时释放
        mWaitingTimer.release()
        //音频播放器释放
        mAudioPlayer.release()
        //新测评组件资源释放
        mNewEvaluator.releaseEngine()
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    /**
     * Without the takeover flag, back finishes the activity at once; with it, finishing happens
     * only when the dialog is confirmed.
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true,
                { finishCurrentActivity() }
            )
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * Valid range is 0 up to progress.size - 1, so -1 and progress.size both fail.
     */
    private fun stepValid(): Boolean {
        return mCurrentStep < mCurrentData.progress.size && mCurrentStep >= 0
    }

    /**
     * Returns a View visibility constant; by default the skip button is hidden.
     */
    protected open fun showJump2Next(): Int = View.GONE

    open fun showButtonText() = true

    private fun showSingleBtnText() {
        if (showButtonText()) {
            mBinding.singleStateBtn.setPromptText(R.string.bus_quick_answer_btn.getString())
        }
    }

    private fun clearSingleBtnText() {
        mBinding.singleStateBtn.clearPromptText()
    }

    protected open fun showLoadingPage() = true

    override fun supportAudioSpeedAdjustment() = true

    protected open fun needNewRecordPlayback() = true

    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Sets both clickable and enabled, so the speed icon ignores taps while recording.
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    //多步骤end

    private fun startWaitingTimer(time: Int) {
        // Releasing first stops any earlier countdown before the new one starts.
        mWaitingTimer.release()
        mWaitingTimer.start(time)
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_WAITING_PLAYING)
    }

    private fun pauseWaiting() {
        mWaitingTimer.pause()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_WAITING_PAUSE)
    }

    private fun resumeWaiting() {
        mWaitingTimer.resume()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_WAITING_PLAYING)
    }

    /**
     * Clears the countdown text and then advances to the next step.
     */
    private fun waitingEnd() {
        mWaitingTimer.release()
        mBinding.singleStateBtn.clearPromptText()
        next()
    }

    /**
     * Shared by the error and cancel callbacks; it resets the flags and lets the user record
     * again.
     */
    protected open fun evaluateErrorHandle() {
        mStatusHelper.recordStop()
        mIsInRecordProcessing = false
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_INIT)
    }

    /**
     * Shows loading, then after 1000 ms goes back to page 0, clears every entity's practiced flag,
     * redraws all pages and shows the content; mCurrentStep is not changed.
     */
    fun resetAllStatus() {
        showLoading()
        handler.postDelayed({
            moveToPosition(0, false)
            mDataList.forEach { it.isPracticed = false }
            mAdapter.notifyDataSetChanged()
            showContent(mBinding.root)
        }, 1000)
    }
}
