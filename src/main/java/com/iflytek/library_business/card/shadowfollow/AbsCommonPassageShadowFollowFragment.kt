/*
 * Runs a shadow-follow card: it plays a passage's audio into the learner's headphones while
 * SWEvaluateManager records and scores their speech. A round starts when the main button is
 * clicked in its custom state. A headset check and a countdown dialog come next, then start() and
 * startRecording(). The evaluator's connected() callback starts playback, and a button stop or
 * record-timer finish calls stopRecording(), after which success() passes the filtered result to
 * handleEvaluatedResult. The flag mIsInRecordingProcessing is shared by the player error handler,
 * the headset receiver and background handling to decide whether a round must be cancelled.
 * setNewInstance must supply data before a round can record, and subclasses react through
 * processingStatus, handleEvaluatedResult and coverBackPressEvent.
 */
package com.iflytek.library_business.card.shadowfollow

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonShadowFollowCardEntity
import com.iflytek.library_business.card.CommonShadowFollowCardEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonShadowFollowBinding
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.isHeadsetOn
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast

/**
 * 公用跟读卡
 */
abstract class AbsCommonPassageShadowFollowFragment :
    ExercisesNoIndexFragment<CommonShadowFollowCardEntityWrapper, CommonShadowFollowCardEntity>(),
    IBaseProcessing {

    /**
     * Assigned only in setNewInstance, so startRecording checks isInitialized before reading it.
     */
    override lateinit var mCurrentData: CommonShadowFollowCardEntity
    override lateinit var mDataWrapper: CommonShadowFollowCardEntityWrapper

    /**
     * Inflated in onCreateView but not returned from it; its root is shown through showContent
     * once setNewInstance supplies data.
     */
    private lateinit var mBinding: BusFragmentCommonShadowFollowBinding

    //是否已进入答题流程
    private var mIsInProcessing = false

    //录音开关
    private var mIsInRecordingProcessing: Boolean = false

    //标识跳转动作，特指切后台
    private var mIsJumpAction = false

    //标识录音时长
    private var mRecordDuration: Int = 0

    //是否接管返回事件
    private var mTakeOverBackPressEvent = false

    //新的评测器
    private val mNewEvaluator = SWEvaluateManager()

    //延时计时器
    private lateinit var mCountDownDialog: CommonCountDownDialog

    //标记 是显示英文字幕还是中文字幕,默认true为显示英文,false中文
    private var mIsShowEnglish = true

    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it lives as long as the
     * view.
     */
    private lateinit var mHeadsetPlugReceiver: HeadsetPlugReceiver

    /**
     * Kept so the speed dialog opens on the current choice and the player gets the same value.
     */
    private var mCurrentRate = 1.0f //播放速率，默认1.0倍

    /**
     * Lazy, so it is first built when onCreateView registers the listener, while requireContext is
     * valid.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }

    /**
     * 速度切换弹窗
     */
    private val mSpeedRateDialog: SpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }

    /**
     * 监听播放状态回调
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onPlayFinished() {

        }

        /**
         * The evaluator is cancelled before the flag is cleared, because cancelRecording only acts
         * while mIsInRecordingProcessing is still true.
         */
        override fun onError(errorMsg: String) {
            cancelRecording()
            toast(R.string.bus_audio_error)
            mIsInRecordingProcessing = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Shows loading until setNewInstance calls showContent with the binding root.
        val returnView = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        mBinding = BusFragmentCommonShadowFollowBinding.inflate(inflater, container, false)

        // A click in the custom state begins a round, and both the record timer and the stop
        // control end it through the same stopRecording path.
        mBinding.singleStateBtn.let {
            it.setClickListener {
                //it为设置的按钮类型
                singleMultiBtnClick(it)
            }

            it.setRecordTimerFinishedListener {
                stopRecording()
            }

            it.setOnRecordStopClickListener {
                //控件上的停止录音按钮被点了
                stopRecording()
            }

            it.customType(R.drawable.bus_bg_btn_record_default)
        }

        //显示倍速按钮
        showSpeechSpeed(supportAudioSpeedAdjustment())
        //倍速按钮点击
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }
        //倍速dialog，选择倍速回调
        mSpeedRateDialog.setOnSpeedRateListener { rate ->
            mCurrentRate = rate
            // Passes the newly chosen rate straight to the player.
            mAudioPlayer.derailleur(false, mCurrentRate)
        }

        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())

        mCountDownDialog = CommonCountDownDialog()

        // Paired with releaseEngine in onDestroyView.
        mNewEvaluator.easyInit(requireContext())

        registerHeadsetPlugReceiver()

        return returnView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner and always enabled, so every back press goes to
        // backPressAction while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backPressAction()
            }
        })
    }

    /**
     * Flips mIsShowEnglish instead of reading isChecked, so each call toggles. Outside a round,
     * only the flag changes, and setCurrentSubtitle applies it when the next recording starts.
     */
    override fun onTranslateCheck(isChecked: Boolean) {
        //中英字幕切换
        if (mIsShowEnglish) {
            //此时显示中文

            mIsShowEnglish = false
            if (mIsInProcessing) {
                mBinding.busSFCommonSubtitlesView.setContent(
                    mCurrentData.translation.parseStrHtmlOrNormal()
                )
            }
        } else {
            //此时显示英文
            mIsShowEnglish = true
            if (mIsInProcessing) {
                mBinding.busSFCommonSubtitlesView.setContent(
                    mCurrentData.displayContent.parseStrHtmlOrNormal()
                )
            }
        }
    }

    /**
     * 字幕开关和问题提示开关选中状态改变事件
     */
    override fun onSubtitleCheck(isChecked: Boolean) {
        //显示或隐藏问题提示或字幕
        if (isChecked) {

            //打开
            mBinding.busSFCommonSubtitlesView.popUpQuestionTips()

        } else {

            //关闭
            mBinding.busSFCommonSubtitlesView.collapseQuestionTips()
        }
    }

    //底部主按钮点击
    private fun singleMultiBtnClick(type: Int) {

        // Only TYPE_CUSTOM, the idle look set by customType, starts a round; other states are
        // ended through the stop listener.
        when (type) {

            StatusSingleButton.TYPE_CUSTOM -> { //开始录音前,先进行耳机检测
                headsetCheck()
            }

            else -> {}
        }
    }

    /**
     * 耳机检测
     */
    private fun headsetCheck() {
        // Recording is only offered with a headset, so playback does not reach the microphone
        // through the speaker.
        if (requireContext().isHeadsetOn()) { //耳机检测通过,展示倒计时
            showCountDownDialog()
        } else { //耳机检测不通过，展示警告弹框
            showWarningDialog(R.string.bus_no_earphone_connection)
        }
    }

    //设置数据后,初始化界面
    private fun setScreenView() {
        mBinding.busSFContentTips.text = mCurrentData.questionTips.parseStrHtmlOrNormal()

        // Subtitles stay empty until a recording round sets them.
        mBinding.busSFCommonSubtitlesView.setContent("")
    }

    //展示开始录音的延时计时器黑框
    private fun showCountDownDialog() {
        // start() checks the headset again when the countdown ends, in case it was unplugged
        // during the countdown.
        mCountDownDialog.show(this.childFragmentManager, "Count down dialog")
        mCountDownDialog.setCountDownFinishedListener {
            //计时结束,开始进入答题流程
            start()
        }
    }

    //显示播放倍速dialog
    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    //开始录音
    private fun start() {
        if (requireContext().isHeadsetOn()) {

            mIsInRecordingProcessing = true

            // Lets subclasses react to the beginning of a round before the evaluator starts.
            processingStatus(true)

            startRecording()

        } else {

            showWarningDialog(R.string.bus_no_earphone_connection)
        }
    }

    //警报弹框
    private fun showWarningDialog(content: Int) {
        // Both callbacks are empty, so the dialog only informs the user.
        DialogUtils.showMDDialog_(requireContext(),
            content,
            R.string.common_ok,
            R.string.bus_str_cancel,
            true,
            {

            },
            {

            })
    }

    //开始播放音频
    private fun startPlay() {
        val audioItem = AudioItem(
            mCurrentData.contentAudioPath,
            Uri.parse(mCurrentData.contentAudioPath),
            2
        )
        mAudioPlayer.play(
            audioItem
        )
    }

    //录音开始
    private fun startRecording() {
        // Returns without recording if setNewInstance has not supplied data yet.
        if (!this::mCurrentData.isInitialized) return

        // From here on, subtitle language toggles repaint the subtitles at once.
        mIsInProcessing = true
        mStatusHelper.recording()
        setCurrentSubtitle()

        mBinding.singleStateBtn.let {

            // The button's timer uses the limit from protectLimitTime; when the timer runs out it
            // calls stopRecording.
            it.setRecordParams(
                mCurrentData.limitTime.protectLimitTime(mCurrentData.category),
                mCurrentData.category
            )

            // Stays in the loading look until the evaluator reports connected().
            it.setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
        }

        val evaluateParams = generateEvaluateParams()

        // Callbacks: connected starts playback, recordAddition tracks the duration, success
        // arrives after stop, and error or cancel reset the button and the flag.
        mNewEvaluator.start(evaluateParams, requireActivity(), object : SimpleResultCallback() {
            override fun error(error: String) {

                //评测出错,重置按钮
                stopAudio()
                mBinding.singleStateBtn.resetToInit()
                toast(error)
                mIsInRecordingProcessing = false
                mStatusHelper.recordStop()
            }

            override fun connected() {
                // Playback waits for the connection, so the audio and the recording start
                // together.
                startPlay()
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
            }

            override fun volumeChanged(volume: Int) {
                //音量值减去60后传给按钮
                mBinding.singleStateBtn.setVolume(volume - 60)
            }

            override fun success(result: EvaluateResultEntity) {
                // The raw result goes through ScoreRejectHelper.rejectionStrategy first, and the
                // duration is the last value stored by recordAddition.
                handleEvaluatedResult(ScoreRejectHelper.rejectionStrategy(result), mRecordDuration)
                mStatusHelper.recordStop()

            }

            override fun recordAddition(duration: Int) {
                mRecordDuration = duration
            }

            // Reached after cancelRecording, so an interrupted round returns the button to its
            // initial state.
            override fun cancel() {
                mIsInRecordingProcessing = false
                mBinding.singleStateBtn.resetToInit()
                mStatusHelper.recordStop()
            }
        })
    }

    //设置当前字幕显示
    private fun setCurrentSubtitle() {
        if (mIsShowEnglish) {
            mBinding.busSFCommonSubtitlesView.setContent(
                mCurrentData.displayContent.parseStrHtmlOrNormal()
            )
        } else {
            mBinding.busSFCommonSubtitlesView.setContent(
                mCurrentData.translation.parseStrHtmlOrNormal()
            )
        }
    }

    //清理当前字幕显示
    private fun clearCurrentSubtitle() {
        checkSubtitle(false)
        // Empties the subtitles and folds the question tips, so no text is left from the last
        // round.
        mBinding.busSFCommonSubtitlesView.setContent("")
        mBinding.busSFCommonSubtitlesView.collapseQuestionTips()
    }

    //底部主按钮再次点击,录音结束,音频停止播放
    private fun stopRecording() {
        // The flag is cleared before the evaluator stops, so unplugging the headset or going to
        // the background during evaluation no longer cancels the round. The button stays in the
        // evaluating state until success or error arrives.
        stopAudio()

        mIsInRecordingProcessing = false

        mNewEvaluator.stop()

        mStatusHelper.recordEvaluating()

        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    /** 生成评测的统一参数
     */
    private fun generateEvaluateParams(): EvaluateParams {
        // File names are fixed under recordFileParenPath, so each round reuses the same paths. The
        // extra tags the request with the class name and the wrapper's resourceCode.
        return EvaluateParams(
            recordPath = recordFileParenPath() + "/rec_sf_1.wav",
            tempPcmPath = recordFileParenPath() + "/rec_sf_1}.pcm",
            content = mCurrentData.originalEvaluatingText,
            category = mCurrentData.category,
            isWriteAudio = false,
            screenText = mCurrentData.originRenderContent,
            extra = SWEvaluateManager.extra(
                "AbsCommonPassageShadowFollowFragment",
                mDataWrapper.resourceCode
            )
        )
    }

    /**
     * 重置所有状态
     */
    fun resetAllStatus() {

        mBinding.singleStateBtn.resetToInit()
        clearCurrentSubtitle()
    }

    /**
     * 后台事件处理
     */
    fun backgroundHandle() {
        // Skipped when setJumpAction marked the move to the background, or when no recording is
        // running; otherwise the round is cancelled and a retry is offered.
        if (mIsJumpAction) return

        if (!mIsInRecordingProcessing) return

        stopAll()

        showInterruptDialog()
    }

    /**
     * 停止音频播放
     */
    private fun stopAudio() {
        // Stops only a player that is playing, so calling it when idle is harmless.
        if (mAudioPlayer.isPlaying())
            mAudioPlayer.stop()
    }

    private fun stopAll() {
        stopAudio()
        cancelRecording()
    }

    //取消录音
    private fun cancelRecording() {
        // Does nothing outside a recording round.
        if (mIsInRecordingProcessing)
            mNewEvaluator.cancel()
    }

    private inner class HeadsetPlugReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            val action = intent.action

            if (action == Intent.ACTION_HEADSET_PLUG) {

                // For ACTION_HEADSET_PLUG, state 0 means unplugged; -1 is the default when the
                // extra is missing, and it is ignored like 1.
                val state = intent.getIntExtra("state", -1)

                LogFactory.i("xyz", "HeadsetPlugReceiver===>state:$state")

                if (0 == state) {

                    if (mIsInRecordingProcessing) {
                        stopAll()
                        showInterruptDialog()
                        clearCurrentSubtitle()
                    }
                }
            }
        }
    }

    //切回前台事件处理
    fun foregroundHandle() {

        // Clears the jump flag, so the next trip to the background is handled by backgroundHandle
        // again.
        if (mIsJumpAction) {
            mIsJumpAction = false
        }
    }

    private fun registerHeadsetPlugReceiver() {

        mHeadsetPlugReceiver = HeadsetPlugReceiver()

        val intentFilter = IntentFilter()

        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG)

        // ACTION_HEADSET_PLUG comes from the system, so it still reaches a receiver that is not
        // exported.
        ContextCompat.registerReceiver(
            requireContext(),
            mHeadsetPlugReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    private fun unregister() {
        requireContext().unregisterReceiver(mHeadsetPlugReceiver)
    }

    private fun showInterruptDialog() {
        // Retry goes back to headsetCheck, so the whole check and countdown run again.
        DialogUtils.showMDDialog(
            requireActivity() as AppCompatActivity,
            R.string.bus_str_recording_interrupted,
            R.string.common_retry,
            isCancelable = true,
            showNegativeBtn = true,
            negativeText = R.string.bus_str_cancel,
            positiveCallback = {
                headsetCheck()
            }
        )
    }

    /**
     * Needs mBinding, so it must run after onCreateView. It sets the data, fills the tips and
     * swaps loading for the content view.
     */
    protected open fun setNewInstance(data: CommonShadowFollowCardEntityWrapper) {
        mDataWrapper = data

        mCurrentData = data.entity

        setScreenView()

        showContent(mBinding.root)
    }

    /**
     * Subclasses that override this should call super to keep the error-word upload.
     */
    open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        //上传错词
        ErrorWordsHelper.uploadErrorWords(result)
    }

    /**
     * 业务卡结束处理
     */
    open fun endProcessing() {
        // Lets subclasses react to the end of the card's processing.
        processingStatus(false)
    }

    /**
     * Set this before leaving the screen on purpose, so backgroundHandle does not treat the move
     * as an interruption.
     */
    open fun setJumpAction() {
        mIsJumpAction = true
    }

    /**
     * Releases the receiver, the evaluator and the player that were set up in onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        unregister()
        mNewEvaluator.releaseEngine()
        mAudioPlayer.release()
    }

    /**
     * 当前数据支持音频播放倍速
     */
    override fun supportAudioSpeedAdjustment(): Boolean {
        // onCreateView reads this to decide whether the speed button is shown; subclasses can
        // return false to hide it.
        return true
    }

    /**
     * 显示音频播放倍速的按钮
     */
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.isVisible = show
    }

    /**
     * Changes only clickability and the enabled state, not visibility.
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.let {
            it.isClickable = enable
            it.isEnabled = enable
        }
    }

    /**
     * Without coverBackPressEvent, back finishes the activity at once. With it, the user confirms
     * first, and only the positive button finishes the activity.
     */
    private fun backPressAction() {
        //判断是否需要拦截事件
        if (mTakeOverBackPressEvent) {

            DialogUtils.showMDDialog_(requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true, {

                    finishCurrentActivity()
                },

                )
        } else {

            finishCurrentActivity()
        }
    }

    //处理评测结果
    protected open fun handleEvaluatedResult(result: EvaluateResultEntity, duration: Int) {

    }

    //根据处理状态进行相应操作
    protected open fun processingStatus(isBegin: Boolean) {

    }

    //需要拦截返回事件，请调用本方法
    protected open fun coverBackPressEvent() {

        // Nothing here resets this flag, so interception stays on for the life of the fragment.
        mTakeOverBackPressEvent = true
    }
}
