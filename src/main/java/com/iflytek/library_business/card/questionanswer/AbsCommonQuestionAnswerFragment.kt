/*
 * Drives a question-and-answer exercise card through an ordered list of steps, each of type init,
 * audio, record or wait, and shows each step's text, image and audio on one bound layout. Step
 * changes run through next()/last(), which move mCurrentStep and call processingNextStep(). That
 * method loads mCurrentData, redraws the screen and starts the step's audio, recording, or
 * countdown. The single status button reflects the state of the player, the timer and the
 * evaluator, and its clicks are routed back to pause, resume or record. Subclasses get hooks for
 * begin, per-answer results, the end of all steps, and reset.
 */
package com.iflytek.library_business.card.questionanswer

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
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
import com.iflytek.library_business.card.CommonQuestionAnswerCardContentEntity
import com.iflytek.library_business.card.CommonQuestionAnswerCardEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonQuestionanswerBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.utils.getImageWidthHeight
import com.iflytek.library_common.utils.loadImageWithFileSafety
import java.io.File

/**
 * Subclasses must call setNewInstance() after onCreateView() has built the binding, and
 * handleEvaluatedResult() is where each recorded or skipped answer is delivered.
 */
abstract class AbsCommonQuestionAnswerFragment : ExercisesNoIndexFragment<CommonQuestionAnswerCardEntityWrapper, CommonQuestionAnswerCardContentEntity>(), IBaseProcessing {


    override lateinit var mDataWrapper: CommonQuestionAnswerCardEntityWrapper
    /**
     * Holds the step at mCurrentStep. It is lateinit, so resetAllAction() and the skip click will
     * throw if they run before the first step is loaded.
     */
    override lateinit var mCurrentData: CommonQuestionAnswerCardContentEntity

    private lateinit var mBinding: BusFragmentCommonQuestionanswerBinding
    /**
     * Becomes true once the user starts, via checkIfInProcessing(), and false when next() runs
     * past the last step. It gates automatic advance after audio and the quit prompts on back
     * press.
     */
    private var mIsInProcessing: Boolean = false
    /**
     * Set when the evaluator is started and cleared on success, error or cancel. isRecording()
     * reads it to decide whether to cancel evaluation or warn before quitting.
     */
    private var mIsInRecordProcessing: Boolean = false
    /**
     * Latest duration reported by the evaluator's recordAddition callback, passed with the
     * successful result.
     */
    private var mRecordDuration: Int = 0
    /**
     * Only coverBackPressEvent() sets this, and resetAllStatus() clears it. While it is false,
     * back press finishes the activity at once.
     */
    private var mTakeOverBackPressEvent = false
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }
    private val mSpeedRateDialog: SpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }
    private var mCurrentRate = 1f
    /**
     * A value of -1 means no step is loaded yet. The first next() call moves it to 0.
     */
    private var mCurrentStep = -1

    /**
     * Blocks the last/next buttons from the moment a step loads until the runnable posted by
     * delayClick() runs on the handler.
     */
    private var mCanClick = true
    private fun delayClick() {
        mCanClick = false
        handler.post(mDelayClickRunnable)
    }
    /**
     * Chooses between the original fields and their *Translation counterparts in setScreenView().
     */
    private var mIsShowEnglish = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = BusFragmentCommonQuestionanswerBinding.inflate(layoutInflater, container, false)
        // The speed chosen in the dialog is stored so the dialog reopens at that value, and it is
        // applied to the player at once.
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            mAudioPlayer.derailleur(false, mCurrentRate)
        }
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }

        mBinding.busQAContentImageIv.onClick {
            mBinding.busQAContentImageIv.easyPop(requireContext(), mCurrentData.displayImage)
        }

        mBinding.singleStateBtn.apply {
            setClickListener(::singleMultiBtnClick)
            setRecordTimerFinishedListener {
                stopRecording()
            }
            setOnRecordStopClickListener {
                stopRecording()
            }
        }

        // Two guards apply here: ClickProxy limits clicks by its 2000 ms interval, and mCanClick
        // blocks clicks while a step is being loaded.
        mBinding.busLast.setOnClickListener(ClickProxy(onClick = {
            if (mCanClick) {
                lastAction()
            }
        }, interval = 2000L))
        mBinding.busNext.setOnClickListener(ClickProxy(onClick = {
            if (mCanClick) {
                nextAction()
            }
        }, interval = 2000L))
        // When the wait countdown reaches zero, the card moves on to the next step by itself.
        mWaitingTimer.setCountDownFinishedListener {
            waitingEnd()
        }
        // Each tick shows the remaining seconds on the status button, for example a tick of 2
        // shows the localized prompt followed by "2s".
        mWaitingTimer.setCountDownListener {
            LogFactory.i(TAG, "qqqq:" + it)
            val s = getToStringCompat(R.string.bus_secondsremained_colon) + it + "s"
            mBinding.singleStateBtn.setPromptText(s)
        }
        // The resource bar flags follow the subclass's visibility choices for the translate and
        // caption controls.
        if(showTranslationBtn() == View.VISIBLE){
            addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        }
        if(showCaptionView() == View.VISIBLE){
            addResourceBarFlag(96)
        } else {
            removeResourceBarFlag(96)
        }
        showSpeechSpeed(supportAudioSpeedAdjustment())
        enableSpeechSpeed(true)
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        mBinding.tvJump.visibility = if (!showSkipButton()) View.GONE else View.VISIBLE
        // Skipping stops audio or the timer unless the step is a recording, cancels any running
        // evaluation, and reports an empty result with duration 0 and isSkipped set to true.
        mBinding.tvJump.onClick {
            if(mCurrentData.type != STEP_RECORD){
                resetAllAction()
            }
            cancelEvaluating()
            handleEvaluatedResult(EvaluateResultEntity(), 0, mCurrentData.questionId, true)
        }
        // Initializes the evaluator before any recording step can call start() on it.
        mNewEvaluator.easyInit(requireContext())
        return view
    }

    private val mDelayClickRunnable = Runnable {
        mCanClick = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is tied to the view lifecycle and always enabled, so every back press goes
        // through backPressAction().
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressAction()
            }
        })
    }

    open fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        // The isChecked argument is ignored. Each call flips the language flag and redraws the
        // current step.
        mIsShowEnglish = !mIsShowEnglish
        setScreenView()
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if(isChecked) mBinding.busQACommonSubtitlesView.popUpQuestionTips() else mBinding.busQACommonSubtitlesView.collapseQuestionTips()
    }

    override fun onAnswerCheck(isChecked: Boolean) {
        if(isChecked) mBinding.busQACommonSampleAnswerView.popUpQuestionTips() else mBinding.busQACommonSampleAnswerView.collapseQuestionTips()
    }


    /**
     * Maps the status button's current type to an action. The TYPE_INIT click is the user's start,
     * which marks processing as begun and loads the next step.
     */
    private fun singleMultiBtnClick(type: Int) {
        when (type) {
            StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
            }
            StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }
            StatusSingleButton.TYPE_RECORD_INIT -> {
                recordActionWrapper()
            }
            StatusSingleButton.TYPE_INIT -> {
                beginProcessing()
                checkIfInProcessing()
                next()
            }

            StatusSingleButton.TYPE_WAITING_PLAYING -> {
                pauseWaiting()
            }
            StatusSingleButton.TYPE_WAITING_PAUSE -> {
                resumeWaiting()
            }
            else -> {}
        }
    }


    /**
     * The description shows only when non-empty, then next() moves from -1 to step 0.
     */
    private fun initView() {
        if (!TextUtils.isEmpty(mDataWrapper.question_description)) {
            mBinding.tvDescription.visibility = View.VISIBLE
            mBinding.tvDescription.text = mDataWrapper.question_description.parseStrHtmlOrNormal()
        }

        next()
    }

    /**
     * When the index leaves [0, size), for example step 4 of 4 items, processing ends: the flag is
     * cleared, processingStatus(false) runs, and allProcessingDown() is called. mCurrentStep stays
     * out of range.
     */
    private fun processingNextStep() {
        if (!stepValid()) {
            mIsInProcessing = false
            processingStatus(false)
            allProcessingDown()
            return
        }
        if (!mIsInProcessing) {
            checkIfInProcessing()
        }
        enableSpeechSpeed(true)
        mCurrentData = mDataWrapper.contentItems[mCurrentStep]
        setScreenView()
        mBinding.tvJump.visibility = if (!showSkipButton()) View.GONE else View.VISIBLE
        LogFactory.d(TAG, mCurrentData.toString())
        // Navigation stays blocked until the posted runnable runs, so a quick click cannot land
        // while this step is being set up.
        delayClick()
        when (mCurrentData.type) {


            STEP_INIT -> {
                //这是初始化的步骤，用于显示题目文字
            }

            STEP_AUDIO -> {
                mBinding.busLast.isEnabled = true
                mBinding.busNext.isEnabled = true
                setCurrentAudioPath()
            }

            STEP_RECORD -> {
                // Recording steps lock navigation, so recording can only end by stop, timer,
                // error, cancel or skip.
                mBinding.busLast.setEnabled(false)
                mBinding.busNext.setEnabled(false)
                recordActionWrapper()
            }

            STEP_WAIT -> {
               mBinding.busLast.isEnabled = true
               mBinding.busNext.isEnabled = true
               // A limitTime of 0 falls back to a 3-second wait.
               startWaitingTimer(if (mCurrentData.limitTime == 0) 3 else mCurrentData.limitTime)
            }
            else -> {
                mBinding.busLast.isEnabled = false
                mBinding.busNext.isEnabled = false
                "Unsupported question type,please check resource".toast()
                showError()

            }
        }
        // The last button is disabled on steps 0 and 1, and when the previous step is a recording,
        // so a recording is never re-entered backward. For example, on step 2 after a record step,
        // "last" stays off. On step 0 both buttons are off.
        if (mCurrentStep >= 1) {
            if(mCurrentStep == 1){
                mBinding.busLast.isEnabled = false
            }
            mDataWrapper.contentItems.getOrNull(mCurrentStep - 1)?.apply {
                if(type == STEP_RECORD) mBinding.busLast.isEnabled = false
            }
        } else {
            mBinding.busLast.isEnabled = false
            mBinding.busNext.isEnabled = false
        }
    }

    /**
     * When the default skip button is hidden, a recording step can still show it through
     * showJump2Next().
     */
    private fun recordActionWrapper(){
        if(!showSkipButton()){
            mBinding.tvJump.visibility = showJump2Next()
        }
        recordAction()
    }

    /*******************************************计时*******************************************************/
    private var mWaitingTimer: RxTimer = RxTimer()
    /**
     * Releases any running countdown first, so repeated wait steps never stack timers.
     */
    private fun startWaitingTimer(time: Int) {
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

    private fun releaseTimer() {
        mWaitingTimer.release()
    }

    /**
     * Clears the countdown text before moving on, so the next step does not show a stale prompt.
     */
    private fun waitingEnd() {
        mWaitingTimer.release()
        mBinding.singleStateBtn.clearPromptText()
        next()
    }

    /*******************************************计时*******************************************************/

    private fun setScreenView() {
        // Redraws the current step in the chosen language. A wait step with blank content returns
        // early and keeps the previous step's text on screen.
        if (!checkDataValid()) {
            return
        }

        val displayContent = if(mIsShowEnglish) mCurrentData.displayContent else mCurrentData.displayContentTranslation
        val subtitleContent = if(mIsShowEnglish) mCurrentData.subtitleContent else mCurrentData.subtitleContentTranslation
        val sampleAnswer = if(mIsShowEnglish) mCurrentData.sampleAnswer else mCurrentData.sampleAnswerTranslation

        if (mCurrentData.type == STEP_WAIT && displayContent.isBlank()) {
            return
        }
        mBinding.busQAContentTv.visibility = if (displayContent.isBlank()) View.GONE else View.VISIBLE
        mBinding.busQAContentTv.text = displayContent.parseStrHtmlOrNormal()
        mBinding.busQACommonSubtitlesView.setContent(subtitleContent.parseStrHtmlOrNormal())
        mBinding.busQACommonSampleAnswerView.setContent(sampleAnswer.parseStrHtmlOrNormal())
        processingImageDisplayMethods(mCurrentData.displayImage)
    }

    /**
     * Picks the image view by aspect ratio. A 1600x900 image (1.78) goes to the wide container,
     * and an 800x600 image (1.33) goes to the normal view. A blank path hides whichever view is
     * chosen.
     */
    private fun processingImageDisplayMethods(filePath: String) {
        val (width, height) = getImageWidthHeight(filePath)
        val ratio: Float = width.toFloat() / height
        if (ratio > 1.5f) {
            mBinding.busHorizontalImageRoot.visibility = if (filePath.isBlank()) View.GONE else View.VISIBLE
            mBinding.busQAContentImageIv.visibility = View.GONE
            loadImageWithFileSafety(requireContext(), File(filePath), mBinding.busHorizontalImageIv)
        } else {
            mBinding.busHorizontalImageRoot.visibility = View.GONE
            mBinding.busQAContentImageIv.visibility = if (filePath.isBlank()) View.GONE else View.VISIBLE
            loadImageWithFileSafety(requireContext(), File(filePath), mBinding.busQAContentImageIv)
        }
    }

    private fun lastAction() {
        resetAllAction()
        last()
    }

    private fun nextAction() {
        resetAllAction()
        next()
    }

    /**
     * Returns the card to its pre-start state. After 1000 ms it shows the start button and calls
     * refreshData() so a subclass can reload.
     */
    fun resetAllStatus() {
        showLoading()
        mCurrentStep = -1
        mCurrentRate = 1f
        mTakeOverBackPressEvent = false
        mIsInRecordProcessing = false
        checkAnswer(false)
        checkSubtitle(false)
        checkTranslate(false)
        handler.postDelayed({
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_INIT)
            refreshData()
        }, 1000L)
    }
    /**
     * Only the current step's own activity is stopped: audio for audio steps, the timer for wait
     * steps. Recording is left to cancelEvaluating().
     */
    private fun resetAllAction() {
        if (mCurrentData.type == STEP_AUDIO) stopPlay()
        if (mCurrentData.type == STEP_WAIT) releaseTimer()
        mBinding.singleStateBtn.clearPromptText()
    }

    private fun setCurrentAudioPath() {
        if (!checkDataValid()) return
        val audioPath = mCurrentData.audioPath
        // The same string serves as both the item's path and its parsed Uri.
        startNewItem(AudioItem(audioPath, Uri.parse(audioPath), 2))
    }

    private fun checkDataValid(): Boolean {
        if (!this::mCurrentData.isInitialized) {
            showError()
            return false
        }
        return true
    }

    private fun stepValid(): Boolean {
        // True only for indices in [0, size). An empty item list makes every step invalid.
        return mCurrentStep < mDataWrapper.contentItems.size && mCurrentStep >= 0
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

    /**
     * Locks the button and plays a beep. After 900 ms it sets the record limit from limitTime and
     * category, then starts the evaluator.
     */
    private fun recordAction() {
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
        FeedbackSoundPlayer.beeSound()
        handler.postDelayed({
            mBinding.singleStateBtn.apply {
                setRecordParams(mCurrentData.limitTime.protectLimitTime(mCurrentData.category), mCurrentData.category)
                setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
            }
            startRecording()
        }, 900)
    }

    private fun startRecording() {
        if (!checkDataValid()) {
            return
        }
        // A fragment no longer attached cannot supply the activity the evaluator needs, so the
        // error state is shown instead.
        if (!isAdded) {
            showError()
            return
        }
        mStatusHelper.recording()
        enableSpeechSpeed(false)
        mIsInRecordProcessing = true
        // Callbacks drive the button. connected shows recording, success reports the answer and
        // clears the flag, and error or cancel return to the record-ready state so the user can
        // try again.
        mNewEvaluator.start(generateEvaluateParams(), requireActivity(), object : SimpleResultCallback() {
            override fun error(error: String) {
                LogFactory.i(TAG, "msg:" + error)
                error.toast()
                evaluateErrorHandle()
            }

            override fun success(result: EvaluateResultEntity) {
                LogFactory.i(TAG, "result:" + result)
                // The raw result passes through ScoreRejectHelper before it is reported, together
                // with the duration last seen in recordAddition.
                handleEvaluatedResult(
                    ScoreRejectHelper.rejectionStrategy(result),
                    mRecordDuration,
                    mCurrentData.questionId
                )
                mStatusHelper.recordStop()
                mIsInRecordProcessing = false
            }

            override fun recordAddition(recordDuration: Int) {
                mRecordDuration = recordDuration
            }

            override fun cancel() {
                evaluateErrorHandle()
            }

            override fun volumeChanged(volume: Int) {
                mBinding.singleStateBtn.setVolume(volume - 60)
            }

            override fun connected() {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
            }
        })

    }

    private fun generateEvaluateParams(): EvaluateParams {
        // File names depend only on the step index, for example step 3 gives rec_3.wav and
        // rec_3.pcm, so recording the same step again reuses the same names.
        val fullMp3Path = "${recordFileParenPath()}/rec_${mCurrentStep}.wav"
        val fullPcmPath = "${recordFileParenPath()}/rec_${mCurrentStep}.pcm"
        val category = mCurrentData.category
        val paperRepeatId = mCurrentData.pprId
        val extra: String = SWEvaluateManager.extra(
            "AbsCommonQuestionAnswerFragment",
            mDataWrapper.resourceCode
        )
        return EvaluateParams(
            "",
            category,
            isWriteAudio = true,
            recordPath = fullMp3Path,
            tempPcmPath = fullPcmPath,
            pprId = paperRepeatId,
            extra = extra)
    }

    /**
     * Leaves the button in TYPE_RECORD_INIT, whose click runs recordActionWrapper() again.
     */
    protected open fun evaluateErrorHandle() {
        mStatusHelper.recordStop()
        mIsInRecordProcessing = false
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_INIT)
    }

    /**
     * Called from the button's timer end or stop click. The result arrives later through the
     * success callback, while the button shows evaluating.
     */
    private fun stopRecording() {
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    private fun cancelEvaluating() {
        // Cancels only while a recording is active, which makes it harmless to call from skip and
        // background paths.
        if (isRecording()) {
            mNewEvaluator.cancel()
        }
    }

    /**
     * 题目处理完成
     */
    protected open fun allProcessingDown() {

    }

    /**
     * 答题处理结束
     */
    protected open fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int,
        isSkipped: Boolean = false
    ) {
    }

    /**
     * 开始本项答题
     */
    protected open fun beginProcessing() {

    }


    open fun next() {
        LogFactory.d(TAG, "next ${mCurrentStep} --> ${mCurrentStep + 1}")
        // Advancing past the last step is allowed, and processingNextStep() turns that into the
        // end of processing.
        mCurrentStep++
        processingNextStep()
    }

    protected open fun last() {
        // There is no step before 0, so the call does nothing there.
        if (mCurrentStep <= 0) {
            return
        }
        LogFactory.d(TAG, "last ${mCurrentStep} --> ${mCurrentStep - 1}")
        mCurrentStep--
        processingNextStep()
    }

    /**
     * Requires onCreateView() to have run, since it shows mBinding.root before loading the first
     * step.
     */
    protected open fun setNewInstance(data: CommonQuestionAnswerCardEntityWrapper) {
        mDataWrapper = data
        showContent(mBinding.root)
        initView()
    }

    /**
     * 刷新数据 进行重置的时候调用
     */
    protected open fun refreshData() {

    }

    /**
     * 回到后台的时候调用
     */
    override fun backToBackground() {
        // When the app goes to the background, the countdown or audio pauses only if it is
        // actually running, and any recording is cancelled.
        if (mBinding.singleStateBtn.mCurrentType == StatusSingleButton.TYPE_WAITING_PLAYING) {
            pauseWaiting()
        }
        if (mBinding.singleStateBtn.mCurrentType == StatusSingleButton.TYPE_AUDIO_PLAYING) {
            pausePlay()
        }
        cancelEvaluating()
    }

    protected open fun showSkipButton(): Boolean {
        return false
    }
    protected open fun showJump2Next(): Int {
        return View.GONE
    }

    /**
     * 开始本项处理时进行的操作
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }

    /**
     * Sends processingStatus(true) once per run. Later calls do nothing until processing ends and
     * the flag is cleared.
     */
    protected fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * Checked because a subclass may call it before onCreateView() has built the binding.
     */
    protected fun showSpeechSpeed(show: Boolean) {
        if (this::mBinding.isInitialized) {
            mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    protected open fun showTranslationBtn(): Int {
        return View.VISIBLE
    }
    protected open fun showCaptionView(): Int {
        return View.VISIBLE
    }

    protected open fun showAudioSpeedRateIv(): Int {
        return View.VISIBLE
    }

    /**
     * Turned off while recording and turned on again when each step loads.
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    protected fun showJumpActionView(show: Boolean = true) {
        if (this::mBinding.isInitialized) {
            mBinding.busJumpRoot.visibility = if (!show) View.GONE else View.VISIBLE
        }
    }

    open fun checkIfLast(): Boolean {
        // True on the final step or past it. For 4 items, step 3 returns true. With no items it is
        // already true at step -1.
        return mCurrentStep >= mDataWrapper.contentItems.size - 1
    }

    /**
     * 接管返回键点击事件
     */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    /**
     * With the takeover set and processing under way, a confirm dialog appears, and it warns of
     * unsaved work while recording. In every other case the activity finishes at once.
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            if (mIsInProcessing) {
                if (isRecording()) {
                    DialogUtils.showMDDialog_(
                        requireContext(),
                        R.string.bus_popup_quit_unsaved,
                        R.string.common_ok,
                        R.string.bus_str_cancel,
                        true,
                        {
                            finishCurrentActivity()
                        })
                } else {
                    DialogUtils.showMDDialog_(
                        requireContext(),
                        R.string.bus_popup_quit,
                        R.string.common_ok,
                        R.string.bus_str_cancel,
                        true,
                        {
                            finishCurrentActivity()
                        })
                }
            } else {
                finishCurrentActivity()
            }
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * It is created with the fragment, so it is ready before onCreateView() calls easyInit().
     */
    private val mNewEvaluator = SWEvaluateManager()


    /**
     * Releases the timer, player and evaluator engine so none of them outlives the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mWaitingTimer.release()
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()

    }


    private fun isRecording(): Boolean {
        return mIsInRecordProcessing
    }


    /**
     * Maps player events to button states and to the status helper.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        override fun onPlayerReady() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()

        }


        override fun onProgress(percent: Double) {
            mBinding.singleStateBtn.setAudioProgress(percent)
        }


        /**
         * A playback error still advances to the next step, so one bad file does not stall the
         * sequence.
         */
        override fun onError(errorMsg: String) {
            next()
            R.string.bus_audio_error.toast()
            mStatusHelper.audioStop()
        }

        override fun onPlayFinished() {
            // Auto-advance happens only after the user has started. Before that, finishing
            // playback just resets the button.
            if (mIsInProcessing) {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
                next()
            }
            mStatusHelper.audioStop()
        }


        override fun onPlayerStop() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
            mStatusHelper.audioStop()
        }


        override fun onPlayerPause() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }
    }

    companion object {

        /**
         * Compared against mCurrentData.type. Any other value falls into the unsupported-type
         * branch of processingNextStep().
         */
        private const val STEP_INIT = "init"
        private const val STEP_AUDIO = "audio"
        private const val STEP_RECORD = "record"
        private const val STEP_WAIT = "wait"


    }


}
