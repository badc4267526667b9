/*
 * Runs a timed read-aloud challenge over a list of speaking items, using a RecyclerView list, one
 * status button, a countdown dialog, an audio player and an evaluation engine. Before the
 * challenge, tapping an item plays its audio; pressing the button in its init state locks
 * scrolling, shows progress and opens the countdown. Each processingNext call moves to the next
 * item and records it after a beep and a 900 ms delay. Evaluator callbacks pass results to
 * subclass hooks, and processingFinished runs once the index passes the last item.
 */
package com.iflytek.library_business.card.phonogramchallenge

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
import com.iflytek.library_base.dp2px
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.adapter.PhonogramChallengeAdapter
import com.iflytek.library_business.databinding.BusCommonFragmentPhonogramChallengeBinding
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.widget.ControlVerticalLinearLayoutManager
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 *拼音音节拍读通用Fragment
 */
abstract class AbsCommonPhonogramChallengeFragment :
    ExercisesNoIndexFragment<CommonSpeakingCardEntityWrapper, CommonSpeakingCardEntity>(),
    IBaseProcessing {
    /**
     * Assigned only in setNewInstance; the item click handler, processingNext and
     * generateEvaluateParams all read it, so setNewInstance must run first.
     */
    override lateinit var mDataWrapper: CommonSpeakingCardEntityWrapper
    /**
     * Set by processingNext to the entry at mCurrentStep, so recording must not start before the
     * first processingNext call.
     */
    override lateinit var mCurrentData: CommonSpeakingCardEntity

    private val mAdapter = PhonogramChallengeAdapter()

    /**
     * Created in onCreateView; it locks scrolling during the challenge and scrolls the current
     * item to the top.
     */
    private lateinit var mController: ControlVerticalLinearLayoutManager

    /**
     * Starts at -1 so that the first processingNext call increments it to 0, the first item; it
     * also names the record files.
     */
    private var mCurrentStep = -1

    /**
     * 记录进入答题状态
     */
    private var mIsProcessingStart = false

    /**
     * Set only by coverBackPressEvent; while false, back press finishes the activity at once.
     */
    private var mTakeOverBackPressEvent = false

    private lateinit var mCountDownDialog: CommonCountDownDialog

    private lateinit var mBinding: BusCommonFragmentPhonogramChallengeBinding

    private val mNewEvaluator = SWEvaluateManager()
    /**
     * True from startRecording until the error, success or cancel callback; cancelEvaluating
     * checks it so the engine is cancelled only while recording.
     */
    private var mIsRecording = false
    /**
     * Holds the last value from recordAddition and is handed to handleEvaluatedResult with the
     * result.
     */
    private var mRecordDuration: Int = 0

    /**
     * Lazy, so requireContext runs on first use, which is onCreate, after the fragment is
     * attached.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(requireContext())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //对评测引擎初始化
        mNewEvaluator.easyInit(requireContext())
        // The listener maps player events onto mStatusHelper audio states; stop, finish and error
        // all end in audioStop.
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        override fun onError(errorMsg: String) {
            R.string.bus_audio_error.toast()
            mStatusHelper.audioStop()
        }

        override fun onPlayFinished() {
            mStatusHelper.audioStop()
        }

        override fun onPlayerStop() {
            mStatusHelper.audioStop()
        }

        override fun onPlayerReady() {
            mStatusHelper.audioPlaying()
        }

        override fun onPlayerPause() {
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base view is returned, while the binding is inflated unattached and only shown later
        // through showContent(mBinding.root).
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        mBinding = BusCommonFragmentPhonogramChallengeBinding.inflate(inflater, container, false)
        mBinding.cpcRv.apply {
            adapter = mAdapter
            mController = ControlVerticalLinearLayoutManager(requireContext())
            layoutManager = mController
            itemAnimator = null
            addItemDecoration(SpaceVerticalDecoration(dp2px(8f).toInt()))
        }
        // Taps only preview audio before the challenge starts; once mIsProcessingStart is true
        // they are ignored. The position indexes mDataWrapper.entity, which setNewInstance also
        // gives the adapter.
        mAdapter.setOnItemClickListener { _, _, position ->
            if (mIsProcessingStart) return@setOnItemClickListener
            stopPlay()
            val originUrl = mDataWrapper.entity[position].contentAudioPath
            val item = AudioItem(originUrl, Uri.parse(originUrl), 2)
            startNewItem(item)
        }
        mBinding.singleStateBtn.apply {
            // Both the record timer running out and a stop click end recording the same way.
            setClickListener(::onSingleMultiBtnClick)
            setRecordTimerFinishedListener {
                stopRecording()
            }
            setOnRecordStopClickListener {
                stopRecording()
            }
        }
        mCountDownDialog = CommonCountDownDialog()
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so it is removed with the view; enabled as true, it routes
        // every back press to backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    /**
     * 按钮点击，按类型码处理
     */
    private fun onSingleMultiBtnClick(typeCode: Int) {
        // Type codes other than these two are ignored.
        when (typeCode) {
            // Records the current item again, for example after a cancel has reset the button to
            // this type.
            StatusSingleButton.TYPE_RECORD_INIT -> {
                prepareRecording()
            }

            // Starts the challenge.
            StatusSingleButton.TYPE_INIT -> {
                //倒计时
                stopPlay()
                mController.setCanScroll(false)
                mBinding.cpcHintTv.visibility = View.GONE
                mBinding.cpcProgressRoot.visibility = View.VISIBLE
                showCountDownDialog()
            }
        }
    }

    private fun showCountDownDialog() {
        // When the countdown finishes, the started flag disables item taps and enables the exit
        // confirmation, then the subclass hook runs and the first item is reached.
        mCountDownDialog.show(childFragmentManager, "Count down dialog")
        mCountDownDialog.setCountDownFinishedListener {
            mIsProcessingStart = true
            beginProcessing()
            processingNext()
        }
    }

    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.apply {
            play(audioItem)
        }
    }

    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    private fun prepareRecording() {
        // The button is disabled during the beep; after 900 ms it gets the item's protected time
        // limit and category, shows loading and recording starts.
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
        FeedbackSoundPlayer.beeSound()
        handler.postDelayed({
            mBinding.singleStateBtn.run {
                setRecordParams(
                    time = mCurrentData.limitTime.protectLimitTime(mCurrentData.category),
                    category = mCurrentData.category
                )
                setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
                startRecording()
            }
        }, 900)
    }

    private fun startRecording() {
        // Guards against the delayed runnable firing after the fragment has been removed.
        if (!isAdded) {
            showError()
            return
        }
        mIsRecording = true
        mStatusHelper.recording()
        val evaluateParams = generateEvaluateParams()
        // connected switches the button to recording; success and error end the recording state;
        // cancel also returns the button to record init so the user can retry.
        mNewEvaluator.start(evaluateParams, requireActivity(), object : SimpleResultCallback() {
            override fun error(msg: String) {
                LogFactory.i(TAG, "msg:$msg")
                // On error the item is skipped: processingNext moves to the next item or finishes
                // after the last.
                processingNext()
                mStatusHelper.recordStop()
                mIsRecording = false
            }

            override fun success(evaluateResultEntity: EvaluateResultEntity) {
                LogFactory.i(TAG, "result:$evaluateResultEntity ")
                LogFactory.i(TAG, "mp3Path:${evaluateResultEntity.mp3Path} ")
                //评测结果返回成功
                handleEvaluatedResult(ScoreRejectHelper.rejectionStrategy(evaluateResultEntity), mRecordDuration)
                mStatusHelper.recordStop()
                mIsRecording = false
            }

            override fun recordAddition(recordDuration: Int) {
                mRecordDuration = recordDuration
            }

            override fun cancel() {
                //录音对主动取消
                mStatusHelper.recordStop()
                mIsRecording = false
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_INIT)
            }

            override fun volumeChanged(currentVolume: Int) {
                // The volume is shifted down by 60, so an engine volume of 75 reaches the button
                // as 15.
                mBinding.singleStateBtn.setVolume(currentVolume - 60)
            }

            override fun connected() {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
            }
        })
    }

    private fun generateEvaluateParams(): EvaluateParams {
        // Paths come from the step index, so step 2 writes rec_2.wav and rec_2.pcm; a rerun of the
        // same step reuses the names.
        val mCurrentRecordFilePath = "${recordFileParenPath()}/rec_${mCurrentStep}.wav"
        val mCurrentRecordPckFilePath = "${recordFileParenPath()}/rec_${mCurrentStep}.pcm"
        return EvaluateParams(content = mCurrentData.originalEvaluatingText,
            category = mCurrentData.category,
            isWriteAudio = false,
            recordPath = mCurrentRecordFilePath,
            tempPcmPath = mCurrentRecordPckFilePath,
            screenText = mCurrentData.originRenderContent,
            extra = SWEvaluateManager.extra(
                "AbsCommonPhonogramChallengeFragment",
                mDataWrapper.resourceCode,
            )
        )
    }

    private fun stopRecording() {
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
        // The result then arrives in the success or error callback above.
        mNewEvaluator.stop()
        //评分加载中
        mStatusHelper.recordEvaluating()
    }

    private fun cancelEvaluating() {
        // Cancelling fires the cancel callback, which resets the recording state and button.
        if (mIsRecording) {
            mNewEvaluator.cancel()
        }
    }

    /**
     * Does nothing by default; the success path does not advance, so an override must call
     * processingNext to continue.
     */
    protected open fun handleEvaluatedResult(
        evaluateResultEntity: EvaluateResultEntity,
        recordDuration: Int
    ) {
    }

    /**
     * Not called in this class; subclasses call it after a submit succeeds.
     */
    open fun practiceDataSubmitSuccess(evaluateResultEntity: EvaluateResultEntity) {
        //上报错句
        ErrorWordsHelper.uploadErrorWords(evaluateResultEntity)
    }

    /**
     * 子 类可重写，开始评测
     */
    protected open fun beginProcessing() {
    }

    /**
     * 一般子 类调用评测请求成功或失败后调用
     */
    open fun processingNext() {
        // Increments before checking, so with 3 items steps 0, 1 and 2 record and the fourth call
        // reaches 3 and calls processingFinished; later calls keep incrementing and call it again.
        mCurrentStep++
        if (checkStepValid()) {
            mController.scrollToPositionWithOffset(mCurrentStep, 0)
            mAdapter.freshProcessingItem(mCurrentStep)
            mCurrentData = mDataWrapper.entity[mCurrentStep]
            // Progress is one-based: step 0 shows 1 out of the item count set as max in
            // setNewInstance.
            mBinding.cpcProgressBar.setProgress(mCurrentStep + 1, true)
            prepareRecording()
        } else {
            processingFinished()
        }
    }

    /**
     * 全部题目评测完成后调用，子 类可重写
     */
    protected open fun processingFinished() {
    }

    private fun checkStepValid(): Boolean {
        // Only the upper bound is checked; -1 is never tested because processingNext increments
        // first.
        return mCurrentStep < mDataWrapper.entity.size
    }

    /**
     * 获取当前评测的位置
     */
    protected fun getCurrentPosition() = mCurrentStep

    /**
     * Uses mBinding, so it must run after onCreateView; it loads the list, sets the progress max
     * and swaps the content in.
     */
    protected fun setNewInstance(data: CommonSpeakingCardEntityWrapper) {
        mDataWrapper = data
        mAdapter.setNewInstance(mDataWrapper.entity)
        mBinding.cpcProgressBar.max = mDataWrapper.entity.size
        showContent(mBinding.root)
    }

    protected fun showContent() {
        showContent(mBinding.root)
    }

    /**
     * 系统返回键事件
     */
    private fun backPressAction() {
        // When taken over and the challenge has started, leaving needs a confirm dialog; otherwise
        // the activity finishes at once.
        if (mTakeOverBackPressEvent) {
            if (mIsProcessingStart) {
                DialogUtils.showMDDialog_(
                    requireContext(),
                    R.string.bus_popup_quit_unsaved,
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

    /**
     * 子 界面可调用，用于接管返回键事件
     * 当调用此方法，则会按照基类统一处理返回键的方式处理返回按钮，该方法也就能够生效
     * 当子 界面直接通过消费返回事件，这里将不会处理
     */
    protected open fun coverBackPressEvent() {
        // Never reset once set.
        mTakeOverBackPressEvent = true
    }

    /**
     * 后台时候一些清理
     */
    override fun backToBackground() {
        // Cancels an ongoing recording, which through the cancel callback resets the button, and
        // stops preview audio.
        cancelEvaluating()
        stopPlay()
    }

    override fun onStop() {
        // Only playback stops here; recording is cancelled in backToBackground.
        super.onStop()
        //暂停播放音频
        stopPlay()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Both the player and the evaluation engine are released when the fragment is destroyed.
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    companion object {
        private const val TAG = "PhonogramChallenge"
    }
}
