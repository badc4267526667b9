/*
 * Runs a spoken-expression exercise card as a fixed sequence of steps: a prologue audio, a pause,
 * the question audio with subtitles, another pause, a closing audio, a beep, then a recording that
 * is sent for scoring. mCurrentStep holds the position, and processingNextStep acts on it. The
 * player's finish and error callbacks, the three-second timer and the delayed beep each advance
 * the step by one and call processingNextStep again, while the last/next buttons move it through
 * last() and next(). Data arrives through setNewInstance, which must run before the flow starts
 * because most steps read mDataWrapper. Subclasses receive the score through handleEvaluatedResult
 * and react to progress through the other open hooks.
 */
package com.iflytek.library_business.card.narration

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.Extensions
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonNarrationCardEntity
import com.iflytek.library_business.card.CommonNarrationCardEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonNarrationBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.dialog.showMDDialog_
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.clipToRound
import com.iflytek.library_common.utils.loadImageWithFile
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * @describe 口语表达卡
 */
abstract class AbsCommonNarrationFragment :
    ExercisesNoIndexFragment<CommonNarrationCardEntityWrapper, CommonNarrationCardEntity>(),
    IBaseProcessing {

    /**
     * Step values are consecutive from 0 to 6, and the flow only moves forward by adding to
     * mCurrentStep, so their order is the order of the exercise.
     */
    companion object {
        private const val STEP_PLAY_PROLOGUE = 0 // 播放开场白
        private const val STEP_WAIT_CONTENT = 1 // 等待题目呈现
        private const val STEP_PLAY_CONTENT = 2 // 播放题目音频
        private const val STEP_WAIT_CONCLUSION = 3 // 题目朗读完毕，等待录音
        private const val STEP_PLAY_CONCLUSION = 4 // 播放结束语
        private const val STEP_PLAY_BEE = 5 // 播放提示音
        private const val STEP_PLAY_RECORD = 6 // 开始录音
    }

    private lateinit var mBinding: BusFragmentCommonNarrationBinding

    /**
     * Playback speed last picked in the dialog; it is handed back to the dialog so it opens on the
     * current choice.
     */
    private var mCurrentRate: Float = 1.0f

    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }
    private val mSpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }

    override lateinit var mDataWrapper: CommonNarrationCardEntityWrapper

    override val mCurrentData: CommonNarrationCardEntity
        get() = mDataWrapper.entity

    /**
     * Current position in the step sequence; it starts at STEP_PLAY_PROLOGUE, so the first start
     * button press plays the prologue.
     */
    private var mCurrentStep: Int = 0
    /**
     * Toggled by onTranslateCheck; true shows the original text and false shows the translation in
     * the instruction, subtitle and sample answer views.
     */
    private var mIsShowEnglish = true
    /**
     * Cleared by delayClick on every step change and set again by a posted runnable, so last/next
     * clicks are ignored until the main thread has handled that queued message.
     */
    private var mCanClick = true
    /**
     * Holds only the wait-step timer; dispose() stops it on a step change, on reaching the end of
     * the wait and in onDestroyView.
     */
    private var mDisposable: Disposable? = null
    private val mNewEvaluator = SWEvaluateManager()

    // 无内容标题
    private var mNoContentTitle = false

    /**
     * Builds the card view with every listener wired but no content filled; initView fills it and
     * calls showContent once data is set, and until then the loading state from showLoading stays
     * up.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val parent = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding = BusFragmentCommonNarrationBinding.inflate(layoutInflater, container, false)
        mBinding.tvJump.visibility = showJump2Next()
        // Skipping stops audio and any running evaluation, then reports an empty result with a
        // duration of 0, so subclasses get the same callback as after a real recording.
        mBinding.tvJump.setOnClickListener(ClickProxy({
            pausePlay()
            cancelEvaluating()
            // 跳过评测逻辑封装
            val result = EvaluateResultEntity()
            handleEvaluatedResult(result, 0)

        }))
        // A chosen speed is stored and passed straight to the player, so it also applies to audio
        // that is already playing.
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            mAudioPlayer.derailleur(false, it)
        }
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }
        mBinding.singleStateBtn.run {
            setClickListener {
                singleMultiBtnClick(it)
            }
            setRecordTimerFinishedListener {
                stopRecording()
            }
            setOnRecordStopClickListener {
                stopRecording()
            }
        }
        // Both buttons are throttled twice: ClickProxy with a 2000 ms interval, and mCanClick,
        // which blocks them briefly after each step change.
        mBinding.busLast.setOnClickListener(ClickProxy({ if (mCanClick) lastAction() },
            interval = 2000L))
        mBinding.busNext.setOnClickListener(ClickProxy({ if (mCanClick) nextAction() },
            interval = 2000L))
        // The image can be tapped before data arrives, so the lateinit wrapper is checked before
        // reading the picture path.
        mBinding.contentImage.setOnClickListener {
            if(::mDataWrapper.isInitialized) mBinding.contentImage.easyPop(requireContext(), mCurrentData.pic)
        }
        showSpeechSpeed(supportAudioSpeedAdjustment())
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        enableSpeechSpeed(true)
        // Both buttons start disabled; processingNextStep enables them per step once the flow
        // starts.
        setLastNextBtnStatus(last = false, next = false)
        mNewEvaluator.easyInit(requireContext())
        return parent
    }

    /**
     * The back-key callback is tied to the view lifecycle, so it is removed with the view; every
     * back press goes through backPressAction.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听硬体按键
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
        checkTips(true)
    }

    /**
     * 上一项
     */
    private fun lastAction() {
        resetAllAction()
        last()
    }

    /**
     * 下一项
     */
    private fun nextAction() {
        resetAllAction()
        next()
    }

    /**
     * 点击上一条或者下一条时，需要先重置状态
     */
    private fun resetAllAction() {
        // Stopping audio, the timer and both text panels before last() or next() keeps the old
        // step from advancing the sequence after the jump.
        stopPlay()
        dispose()
        clearCurrentSubtitle()
        clearCurrentAns()
    }

    /**
     * 上一项
     */
    private fun last() {
        // On the prologue there is nothing earlier, so the call does nothing.
        if (mCurrentStep < STEP_PLAY_PROLOGUE + 1) return
        // Going back skips wait steps and restarts the previous audio. Example: from
        // STEP_PLAY_CONTENT (2) the previous value is 1, a wait, so the step becomes 0 and the
        // prologue replays; from STEP_PLAY_RECORD (6) the previous value is 5, so the step becomes
        // 4 and the closing audio replays.
        when (mCurrentStep - 1) {
            STEP_WAIT_CONTENT,
            STEP_WAIT_CONCLUSION,
            STEP_PLAY_BEE,
            -> mCurrentStep -= 2
            STEP_PLAY_CONTENT,
            STEP_PLAY_CONCLUSION,
            -> mCurrentStep -= 1
            else -> mCurrentStep -= 0
        }
        processingNextStep()
    }

    /**
     * 下一项
     */
    private fun next() {
        // Going forward skips the wait steps. Example: from the prologue (0) the next value is 1,
        // a wait, so the step becomes 2 and the question audio plays; from the closing audio (4)
        // the step becomes 5 and the beep plays. From step 6 the step stays 6 and the recording
        // step runs again.
        when (mCurrentStep + 1) {
            STEP_WAIT_CONTENT,
            STEP_WAIT_CONCLUSION,
            -> mCurrentStep += 2
            STEP_PLAY_PROLOGUE,
            STEP_PLAY_CONTENT,
            STEP_PLAY_CONCLUSION,
            STEP_PLAY_BEE,
            -> mCurrentStep += 1
            else -> mCurrentStep += 0
        }
        processingNextStep()
    }

    /**
     * The isChecked argument is ignored; each call flips the language. The subtitle or sample
     * answer is re-rendered only in the step where it is on screen.
     */
    override fun onTranslateCheck(isChecked: Boolean) {
        if (mIsShowEnglish) {
            mIsShowEnglish = false
            mBinding.busNaInstruction.text = mDataWrapper.entity.instructionTranslation
        } else {
            mIsShowEnglish = true
            mBinding.busNaInstruction.text = mDataWrapper.entity.instruction.parseHtml()
        }
        if (mCurrentStep == STEP_PLAY_CONTENT) {
            setCurrentSubtitle()
        }
        if (mCurrentStep == STEP_PLAY_RECORD) {
            setCurrentAns()
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busNaCommonSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busNaCommonSubtitlesView.collapseQuestionTips()
        }
    }

    override fun onAnswerCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busNaCommonSampleAnswerView.popUpQuestionTips()
        } else {
            mBinding.busNaCommonSampleAnswerView.collapseQuestionTips()
        }
    }

    /**
     * Showing the tips never shows the title when initView found it blank; hiding the tips hides
     * only the content text and leaves the title as it is.
     */
    override fun onTipsCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busNaContentTv.visibility = View.VISIBLE
            if (!mNoContentTitle)
                mBinding.busNaTitleTv.visibility = View.VISIBLE
        } else {
            mBinding.busNaContentTv.visibility = View.GONE
        }
    }


    /**
     * Routes a press on the state button by the state it reports: recording again, pausing or
     * resuming audio, or starting the whole flow.
     */
    private fun singleMultiBtnClick(listenerType: Int) {
        when (listenerType) {
            // TYPE_RECORD_INIT is the state set after an evaluation error or cancel, so pressing
            // it retries the recording.
            StatusSingleButton.TYPE_RECORD_INIT -> {
                startRecordingWrapper()
            }
            StatusSingleButton.TYPE_AUDIO_PLAYING -> pausePlay()
            StatusSingleButton.TYPE_AUDIO_PAUSE -> resumePlay()
            // Starting notifies subclasses, reports the busy state once, then runs whichever step
            // mCurrentStep already holds, which is the prologue on the first start.
            StatusSingleButton.TYPE_INIT -> {
                beginProcessing()
                checkIfInProcessing()
                processingNextStep()
            }
        }
    }

    /**
     * 流程处理
     */
    private fun processingNextStep() {
        // Every step change briefly blocks the last/next buttons through mCanClick.
        delayClick()
        when (mCurrentStep) {
            STEP_PLAY_PROLOGUE -> {
                setLastNextBtnStatus(last = false, next = true)
                clearCurrentSubtitle()
                // Raw-resource clips are passed with 1 as the last AudioItem argument and the
                // question audio with 2.
                startNewItem(AudioItem(
                    "${R.raw.narration_1}",
                    Extensions.getRawUri(R.raw.narration_1, requireContext()),
                    1
                ))
            }
            // Wait steps lock the state button and start the timer, which moves on to the next
            // step after three seconds.
            STEP_WAIT_CONTENT -> {
                setLastNextBtnStatus(last = false, next = false)
                clearCurrentSubtitle()
                startTimer()
            }
            // The question audio is the only step that shows subtitles; its path comes from the
            // entity and is parsed as a URI.
            STEP_PLAY_CONTENT -> {
                setLastNextBtnStatus(last = true, next = true)
                setCurrentSubtitle()
                val contentAudioPath = mDataWrapper.entity.contentAudioPath
                startNewItem(AudioItem(
                    contentAudioPath,
                    Uri.parse(contentAudioPath),
                    2
                ))
            }
            STEP_WAIT_CONCLUSION -> {
                setLastNextBtnStatus(last = false, next = false)
                clearCurrentSubtitle()
                startTimer()
            }
            STEP_PLAY_CONCLUSION -> {
                setLastNextBtnStatus(last = true, next = true)
                clearCurrentSubtitle()
                startNewItem(AudioItem(
                    "${R.raw.narration_2}",
                    Extensions.getRawUri(R.raw.narration_2, requireContext()),
                    1
                ))
            }
            // The beep locks the state button; after 1200 ms the step moves to STEP_PLAY_RECORD
            // and recording starts on its own.
            STEP_PLAY_BEE -> {
                setLastNextBtnStatus(last = false, next = false)
                clearCurrentSubtitle()
                FeedbackSoundPlayer.beeSound()
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
                handler.postDelayed({
                    mCurrentStep++
                    processingNextStep()
                }, 1200)
            }
            // Both navigation buttons stay disabled while recording, so the flow can only continue
            // through the evaluation result or the skip button.
            STEP_PLAY_RECORD -> {
                setLastNextBtnStatus(last = false, next = false)
                startRecordingWrapper()
            }
        }
    }

    /**
     * 设置上一条和下一条按钮的状态
     */
    private fun setLastNextBtnStatus(last: Boolean, next: Boolean) {
        mBinding.busLast.isEnabled = last
        mBinding.busNext.isEnabled = next
    }

    /**
     * 切换时设置延时点击，防止过快点击
     */
    private fun delayClick() {
        // The runnable is posted rather than run inline, so mCanClick turns back on only after the
        // current main-thread work finishes.
        mCanClick = false
        handler.post(mDelayClickRunnable)
    }

    private val mDelayClickRunnable = Runnable {
        mCanClick = true
    }

    /**
     * 录音评测
     */
    private fun startRecordingWrapper() {
        // Recording shows the sample answer and locks the speed control, which audio playback no
        // longer needs.
        setCurrentAns()
        enableSpeechSpeed(false)
        mBinding.singleStateBtn.run {
            // The time limit is passed through protectLimitTime with the category before it goes
            // to the button, which runs the recording timer and stops recording when it ends.
            this.setRecordParams(
                mCurrentData.limitTime.protectLimitTime(mCurrentData.category),
                mCurrentData.category
            )
            this.setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
        }
        startRecording()
    }

    /**
     * 播放
     */
    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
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

    /**
     * 开始录音
     */
    private fun startRecording() {
        // The callbacks below need the activity and the binding, so nothing starts if the fragment
        // is detached.
        if (!isAdded) return
        mStatusHelper.recording()
        checkIfStartRecording()
        mIsInRecordProcessing = true
        // mIsInRecordProcessing is set just before this, so onStop and the skip button cancel the
        // evaluation from here on.
        val params = generateEvaluateParams()
        mNewEvaluator
            .start(params, requireActivity(), object : SimpleResultCallback() {
                override fun error(error: String) {
                    LogFactory.i(TAG, "msg:$error")
                    toast(error)
                    evaluateErrorHandle()
                }

                override fun success(result: EvaluateResultEntity) {
                    LogFactory.i(TAG, "result:$result ")
                    LogFactory.i(TAG, "mp3Path:${result.mp3Path} ")
                    mIsInRecordProcessing = false
                    // The raw result goes through ScoreRejectHelper.rejectionStrategy first; the
                    // duration is the last value reported by recordAddition.
                    handleEvaluatedResult(ScoreRejectHelper.rejectionStrategy(result), mRecordDuration)
                    mStatusHelper.recordStop()
                }

                override fun recordAddition(recordDuration: Int) {
                    mRecordDuration = recordDuration
                }

                override fun cancel() {
                    evaluateErrorHandle()
                }

                override fun volumeChanged(level: Int) {
                    // The reported level is shifted down by 60 before display; for example, a
                    // level of 75 is shown as 15.
                    mBinding.singleStateBtn.setVolume(level - 60)
                }

                // The button switches from loading to recording only when the evaluator reports it
                // is connected.
                override fun connected() {
                    mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
                }
            })
    }

    /**
     * Error and cancel share this reset: the record flag clears and the button returns to
     * TYPE_RECORD_INIT, so a press records again.
     */
    private fun evaluateErrorHandle() {
        mStatusHelper.recordStop()
        mIsInRecordProcessing = false
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_INIT)
    }

    /**
     * 停止录音评测
     */
    private fun stopRecording() {
        // Stopping only ends capture; the score arrives later through the success callback, so the
        // button shows the evaluating state until then.
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    /**
     * 生成评测参数
     */
    private fun generateEvaluateParams(): EvaluateParams {
        // Each call builds the same two file names under the record folder.
        val wavPath = recordFileParenPath() + "/rec_0.wav"
        val pcmPath = recordFileParenPath() + "/rec_0.pcm"
        return EvaluateParams(
            "",
            mDataWrapper.entity.category,
            false,
            true,
            false,
            wavPath,
            pcmPath,
            mDataWrapper.entity.ppr,
            "",
            0,
            false,
            "",
            SWEvaluateManager.extra("AbsCommonNarrationFragment", mDataWrapper.resourceCode),
            false
        )
    }

    private fun startTimer() {
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
        // interval emits 0 after one second and then one value per second, so the value 2 arrives
        // about three seconds after the wait starts. Values are observed on the main thread
        // because the handler changes views.
        mDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { time ->
                if (time != null && time == 2L) {
                    dispose()
                    mCurrentStep++
                    processingNextStep()
                }
            }
    }

    /**
     * 显示倍速弹窗
     */
    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    /**
     * Fills every text block from the entity, hiding any block whose text is blank. A blank title
     * also sets mNoContentTitle so the tips switch cannot show it later.
     */
    private fun initView() {
        val entity = mDataWrapper.entity
        if (entity.originRenderTitle.isBlank()) {
            mNoContentTitle = true
            mBinding.busNaTitleTv.isVisible = false
        } else {
            mBinding.busNaTitleTv.run {
                isVisible = true
                text = entity.originRenderTitle
            }
        }
        if (entity.instruction.isBlank()) {
            mBinding.busNaInstruction.isVisible = false
        } else {
            mBinding.busNaInstruction.run {
                isVisible = true
                text = entity.instruction.parseHtml()
            }
        }
        if (entity.description.isBlank()) {
            mBinding.busNarrationDescription.isVisible = false
        } else {
            mBinding.busNarrationDescription.run {
                isVisible = true
                text = entity.description
            }
        }
        mBinding.busNaContentTv.text = entity.originRenderContent.parseHtml()
        // The image view is only made visible here; if the path is empty it keeps whatever
        // visibility the layout gave it.
        if (entity.pic.isNotEmpty()) {
            mBinding.contentImage.run {
                isVisible = true
                clipToRound(5f)
                loadImageWithFile(
                    requireContext(),
                    File(entity.pic),
                    this
                )
            }
        }
        // The card content replaces the loading state only after all views are filled.
        showContent(mBinding.root)
    }

    protected fun showContent() {
        showContent(mBinding.root)
    }

    private fun setCurrentSubtitle() {
        if (mIsShowEnglish) {
            mBinding.busNaCommonSubtitlesView.setContent(mDataWrapper.entity.answerOriginContent.parseHtml())
        } else {
            mBinding.busNaCommonSubtitlesView.setContent(mDataWrapper.entity.answerOriginContentTranslation.parseHtml())
        }
    }

    private fun setCurrentAns() {
        if (mIsShowEnglish) {
            // The English sample answer has its #3F4651 font color changed to white before
            // parsing; the translation is parsed unchanged.
            mBinding.busNaCommonSampleAnswerView.setContent(
                mDataWrapper.entity.answerContent.replace(
                    "font color=#3F4651",
                    "font color=\"white\"",
                    false
                ).parseHtml()
            )
        } else {
            mBinding.busNaCommonSampleAnswerView.setContent(mDataWrapper.entity.answerContentTranslation.parseHtml())

        }
    }

    private fun clearCurrentSubtitle() {
        mBinding.busNaCommonSubtitlesView.setContent("")
    }

    private fun clearCurrentAns() {
        mBinding.busNaCommonSampleAnswerView.setContent("")
    }

    /**
     * Storing the wrapper and building the views here is what makes mCurrentData and the entity
     * reads in later steps usable.
     */
    protected open fun setNewInstance(data: CommonNarrationCardEntityWrapper) {
        mDataWrapper = data
        initView()
    }

    /**
     * Called after an evaluation succeeds and when the skip button is pressed; the base version
     * does nothing.
     */
    protected open fun handleEvaluatedResult(
        entity: EvaluateResultEntity,
        recordDuration: Int
    ) {
        // 做相关处理
    }

    /**
     * Only cancels when a recording is in progress, so calling it from onStop or the skip button
     * at other times has no effect.
     */
    private fun cancelEvaluating() {
        if (isRecording())
            mNewEvaluator.cancel()
    }

    private fun dispose() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable?.dispose()
        }
    }

    /**
     * This can run before onCreateView has inflated the binding, so it checks initialization
     * first.
     */
    protected fun showSpeechSpeed(show: Boolean) {
        if (::mBinding.isInitialized) {
            mBinding.audioSpeedRateIv.isVisible = show
        }
    }

    /**
     * Unlike showSpeechSpeed, this reads the binding directly, so it must only be called after
     * onCreateView.
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.run {
            isClickable = enable
            isEnabled = enable
        }
    }

    /**
     * Last duration reported by the evaluator during recording; it is passed on with the
     * successful result.
     */
    private var mRecordDuration = 0
    private var mIsInRecordProcessing = false
    /**
     * Stays false until a subclass calls coverBackPressEvent; while false, back finishes the
     * activity with no prompt.
     */
    private var mTakeOverBackPressEvent = false

    /**
     * With back handling taken over, leaving is asked for only once the flow has started, and the
     * wording warns about unsaved work if a recording was ever started.
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            if (mIsInProcessing) {
                if (mIsStartRecording) {
                    requireContext().showMDDialog_(R.string.bus_popup_quit_unsaved,
                        R.string.common_ok,
                        R.string.bus_str_cancel,
                        true,
                        { finishCurrentActivity() }
                    )
                } else {
                    requireContext().showMDDialog_(R.string.bus_popup_quit,
                        R.string.common_ok,
                        R.string.bus_str_cancel,
                        true,
                        { finishCurrentActivity() }
                    )
                }
            } else {
                finishCurrentActivity()
            }
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * Set on the first start and never cleared here, so processingStatus(true) is reported only
     * once.
     */
    private var mIsInProcessing = false

    /**
     * 通知到试卷界面底部: 正在答题
     */
    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * Subclasses override this to learn that answering has begun; the base version does nothing.
     */
    protected open fun processingStatus(isBegin: Boolean) {
        // override
    }

    /**
     * Checks the binding first, so calls made before the view exists are ignored.
     */
    protected fun showJumpActionView(show: Boolean = true) {
        if (::mBinding.isInitialized) {
            mBinding.busJumpRoot.run {
                isVisible = show
            }
        }
    }

    /**
     * 清除 答题，进入该页面
     */
    protected open fun beginProcessing() {
        //override
    }

    /**
     * Leaving the screen pauses rather than stops audio, so the state button can resume it, and
     * any evaluation in progress is cancelled.
     */
    override fun onStop() {
        super.onStop()
        pausePlay()
        cancelEvaluating()
    }

    /**
     * The timer, player and evaluator engine are all released with the view, since each holds work
     * that would otherwise continue.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dispose()
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    /**
     * Set at the first recording and left true, so later back presses show the unsaved-answer
     * prompt.
     */
    private var mIsStartRecording = false

    private fun checkIfStartRecording() {
        if (!mIsStartRecording) {
            mIsStartRecording = true
        }
    }

    private fun isRecording(): Boolean {
        return mIsInRecordProcessing
    }

    /**
     * 开启返回键拦截
     */
    protected open fun coverBackPressEvent() {
        // Subclasses call this to make back presses go through the confirm dialogs in
        // backPressAction.
        mTakeOverBackPressEvent = true
    }

    /**
     * 跳转到下一个界面
     */
    protected open fun showJump2Next(): Int {
        // The result is used as the skip button's visibility in onCreateView; subclasses return
        // View.VISIBLE to show it.
        return View.GONE
    }

    /**
     * Mirrors player state onto the state button and mStatusHelper; finishing or failing an audio
     * clip is what moves the flow past each audio step.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onError(errorMsg: String) {
            // The step is advanced as on finish, so the flow moves on instead of asking for the
            // same audio again.
            mCurrentStep++
            processingNextStep()
            toast(R.string.bus_audio_error)
            mStatusHelper.audioStop()
        }

        /**
         * A stop, including one from resetAllAction, only resets the button and does not change
         * the step.
         */
        override fun onPlayerStop() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
            mStatusHelper.audioStop()
        }

        override fun onPlayerReady() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(percent: Double) {
            mBinding.singleStateBtn.setAudioProgress(percent)
        }

        /**
         * After each audio clip the step goes up by one, which leads into a wait, the beep, or the
         * next clip.
         */
        override fun onPlayFinished() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
            mCurrentStep++
            processingNextStep()
            mStatusHelper.audioStop()
        }

        override fun onPlayerPause() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }
    }

}
