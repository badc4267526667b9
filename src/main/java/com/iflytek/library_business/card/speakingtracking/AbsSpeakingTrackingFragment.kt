/*
 * Runs read-along speaking practice: items are paged in a ViewPager2, and for the current item the
 * user records while its audio plays. The evaluator reports progress indices to grey out text not
 * yet read, and its final result goes through a rejection strategy to the subclass hook
 * handleEvaluatedResult. Single tracking starts after a countdown; multi tracking first requires a
 * connected headset. Recording and playback state is shared through the base class mStatusHelper
 * plus the private flags below. The evaluator and player live from onCreate to onDestroy, while
 * the headset receiver lives from onCreateView to onDestroyView; setNewInstance must run only
 * after the view exists.
 */
package com.iflytek.library_business.card.speakingtracking

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2

import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonSpeakingTrackingEntity
import com.iflytek.library_business.card.CommonSpeakingTrackingEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.adapter.SpeakingTrackingAdapter
import com.iflytek.library_business.databinding.BusFragmentSpeakingTrackingBinding
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.helper.RecordPlaybackHelper
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.receiver.HeadsetPlugReceiver
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.showScorePopup
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.isHeadsetOn
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast

/**
 * 跟读练习的基础 Fragment
 */
abstract class AbsSpeakingTrackingFragment :
    ExercisesWithIndexFragment<CommonSpeakingTrackingEntityWrapper, CommonSpeakingTrackingEntity>(),
    IBaseProcessing {

    // ViewBinding
    private lateinit var mBinding: BusFragmentSpeakingTrackingBinding

    // 当前 Fragment 数据
    override lateinit var mDataWrapper: CommonSpeakingTrackingEntityWrapper

    // 耳机插拔监听器
    private var mHeadsetPlugReceiver: HeadsetPlugReceiver? = null

    // 是否已开始答题流程
    private var mIsInProcessing: Boolean = false

    // 是否处于录音回放流程
    private var mIsInRecordPlaybackProcessing = false

    // 是否处于录音流程
    private var mIsInRecordingProcessing = false

    /**
     * Toggled on each tap of the record icon to alternate between starting and stopping playback
     * of the user's recording; resetRecordPlaybackStatus clears it when playback ends.
     */
    private var mIsRecordPlaybackPlaying = false

    // 最后一条数据的下一条点击事件
    private var mLastClickAction: (() -> Unit)? = null

    // 当前答题时间
    private var mRecordDuration: Int = 0

    // 是否接管返回键事件
    private var mTakeOverBackPressEvent = false

    // 测评引擎
    private val mNewEvaluator = SWEvaluateManager()

    /**
     * 适配器
     */
    private val mAdapter = SpeakingTrackingAdapter()

    /**
     * 是否显示英文字幕
     */
    private var mIsShowEnglish: Boolean = true

    /**
     * 当前AudioPlayer控制器播放器的播放速率
     */
    private var mCurrentRate: Float = 1.0F

    // 当前录音文件地址
    private var mCurrentRecordFilePath: String = ""

    // 边录边显示的下标集合
    private var mShadowingIndexMap = HashSet<Int>()

    // 边录边显示的文本拼接
    private var mShadowingSb = StringBuilder()

    // 边录边显示的所有分段文本
    private var mShadowingScreenList = mutableListOf<String>()

    /**
     * Values returned by setTrackingType: single tracking shows a countdown and hides the
     * superscript counter, while multi tracking checks for a headset before recording.
     */
    companion object {
        const val TYPE_SINGLE_TRACKING = 1
        const val TYPE_MULTI_TRACKING = 2
    }

    /**
     * Read several times, so it should return the same value every time; any value other than the
     * two constants makes the record button do nothing.
     */
    protected abstract fun setTrackingType(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addResourceBarFlag(36)
        // The evaluator is initialised here, and initAudioPlayer creates the lazy player; both are
        // released together in onDestroy.
        mNewEvaluator.easyInit(requireContext())
        initAudioPlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class view shows a loading state until setNewInstance hands mBinding.root to
        // showContent.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        showLoading()
        // Inflated unattached with the fragment's own inflater; the root is only shown later
        // through showContent.
        mBinding = BusFragmentSpeakingTrackingBinding.inflate(layoutInflater)
        /**
         *
         * 设置上角标的显示与否
         *
         */
        mBinding.superscriptTv.isVisible = setTrackingType() != TYPE_SINGLE_TRACKING
        /**
         *
         * 设置语速调节按钮的显示与否
         *
         */
        showSpeechSpeed(supportAudioSpeedAdjustment())
        // Swiping is disabled, so pages change only through handleChange, and each selection is
        // reported back through indexChangeTo.
        mBinding.contentVp.apply {
            adapter = mAdapter
            isUserInputEnabled = false
            setPageTransformer((MarginPageTransformer(1)))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }
        // The record icon plays the saved recording, but only when not recording or evaluating;
        // the score texts open a breakdown popup for the item at pos, and getOrNull ignores
        // positions outside the list.
        mAdapter.setOnItemChildClickListener { _, view, pos ->
            val id = view.id
            when (id) {
                R.id.busCardRecordIv -> {
                    if (isRecording()) return@setOnItemChildClickListener
                    recordPlaybackAction(view)
                }
                R.id.scoreText, R.id.busTotalScoreTv -> {
                    val dataEntity = mDataList.getOrNull(pos) ?: return@setOnItemChildClickListener
                    view.showScorePopup(
                        view.context,
                        dataEntity.accuracyScore,
                        dataEntity.fluencyScore,
                        dataEntity.integrityScore,
                        dataEntity.practiceCount,
                        dataEntity.bestScore,
                        true
                    )
                }
            }
        }
        // A custom-type click starts the recording flow; both the record time limit and a manual
        // stop end recording the same way.
        mBinding.singleStateBtn.apply {
            setClickListener(::singleMultiBtnClick)
            setRecordTimerFinishedListener { stopRecording() }
            setOnRecordStopClickListener { stopRecording() }
            customType(R.drawable.bus_bg_btn_record_default)
        }
        mBinding.audioSpeedRateIv.setOnClickListener { showSpeedRateDialog() }
        // The chosen rate is stored, but while the user's recording is playing it stays at 1x;
        // resetRecordPlaybackStatus applies mCurrentRate afterwards.
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            if (!mIsInRecordPlaybackProcessing)
                mAudioPlayer.derailleur(false, mCurrentRate)
        }
        // Captured once per view; handleFinish invokes it after the last item.
        mLastClickAction = setLastNextItemClickEvent()
        mBinding.moveNextTv.setOnClickListener(ClickProxy({
            moveToNext()
        }))
        // Registered per view and unregistered in onDestroyView.
        registerHeadsetPlugReceiver()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback is always enabled, so every back press reaches backPressAction; that shows
        // a quit confirmation only after coverBackPressEvent has been called.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        backPressAction()
                    }
                })
        // Subtitles are refreshed on each status change, but only while the fragment is resumed.
        mStatusHelper.currentStatus.observe(viewLifecycleOwner) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED)
                setSubtitle()
        }
    }

    /**
     * Only TYPE_CUSTOM is handled; other button types are ignored.
     */
    private fun singleMultiBtnClick(type: Int) {
        when (type) {
            StatusSingleButton.TYPE_CUSTOM -> directRecordingOrShowCountDown()
        }
    }

    /**
     * 直接进入录音流程或者弹出倒计时弹窗
     */
    private fun directRecordingOrShowCountDown() {
        // Single tracking goes through a countdown, and multi tracking through headsetCheck; both
        // end in concurrentStartAudioAndRecording.
        when (setTrackingType()) {
            TYPE_SINGLE_TRACKING -> showCountDownDialog()
            TYPE_MULTI_TRACKING -> headsetCheck()
        }
    }

    /**
     * 同时开始录音和文本的音频
     */
    private fun concurrentStartAudioAndRecording() {
        // The order clears the previous attempt before starting: it marks processing, hides next,
        // clears the score view, stops any playback state, puts the button in loading, sets the
        // status to recording and forgets old tracking indices. The item's audio waits for the
        // connected callback so that it starts together with recording. mIsInRecordingProcessing
        // is set only by headsetCheck, so single-tracking recordings are not interrupted by
        // headset events.
        checkIfInProcessing()
        // 设置下一条不可见
        showNextItemView(false)
        // 设置文本无红字显示
        hideGradeBanner()
        // 重置录音回放状态
        resetRecordPlaybackStatus()
        // 设置录音按钮的状态为开始录音
        mBinding.singleStateBtn.apply {
            // The time limit is passed through protectLimitTime together with the category, which
            // also goes to the button.
            setRecordParams(
                mCurrentData.limitTime.protectLimitTime(mCurrentData.category),
                mCurrentData.category
            )
            setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
        }
        // 设置当前状态为正在录音中
        mStatusHelper.recording()
        // 清理掉之前的下标记录
        mShadowingIndexMap.clear()
        mNewEvaluator.start(generateEvaluateParams(), requireActivity(), object : SimpleResultCallback() {
            // On failure the button, status and item audio are all reset, so the user can simply
            // tap record again.
            override fun error(error: String) {
                error.toast()
                mBinding.singleStateBtn.resetToInit()
                mIsInRecordingProcessing = false
                mStatusHelper.recordStop()
                stopPlay()
            }

            // A trackingFlag result is intermediate progress that only updates the shadowing text;
            // otherwise it is the final result, which is filtered by ScoreRejectHelper and passed
            // to the subclass with the last reported duration before the status returns to
            // stopped.
            override fun success(result: EvaluateResultEntity) {
                if (result.trackingFlag) {
                    shadowingScreenText(result.trackingIndex)
                } else {
                    // 处理答题结果
                    handleEvaluatedResult(
                        ScoreRejectHelper.rejectionStrategy(result),
                        mRecordDuration
                    )
                    // 更新状态
                    mStatusHelper.recordStop()
                }
            }

            // Kept so the final result can be paired with the latest duration.
            override fun recordAddition(recordDuration: Int) {
                mRecordDuration = recordDuration
            }

            // Cancel does not stop the item audio itself; cancelAll and onPause call stopPlay
            // separately.
            override fun cancel() {
                mBinding.singleStateBtn.resetToInit()
                mIsInRecordingProcessing = false
                mStatusHelper.recordStop()
            }

            override fun volumeChanged(volume: Int) {
                mBinding.singleStateBtn.setVolume(volume - 60)
            }

            // Playback of the item audio and the switch to the recording state happen only once
            // the evaluator is connected.
            override fun connected() {
                startPlay(mCurrentData.contentAudioPath)
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
            }
        })
    }

    /**
     * 切割文本
     */
    private fun splitScreenText(screenText: String) {
        // Cuts the rendered HTML into per-segment pieces, each closed again so it can render
        // alone. For example, "<span><font>a</font></span>" splits into "<span><font>a" and
        // "</span>"; the bare "</span>" is dropped, and the first piece becomes
        // "<span><font>a</font></span>". A trailing empty piece from a final "</font>" is kept as
        // "</font>".
        val list = screenText.split("</font>")
            .filter { it != "</span>" }
            .map { if (it.contains("<span>")) "$it</font></span>" else "$it</font>" }
        mShadowingScreenList.clear()
        mShadowingScreenList.addAll(list)
    }

    /**
     * 边录边显示答题结果
     * @param trackingIndex 边录边显示的下标
     */
    private fun shadowingScreenText(trackingIndex: Int) {
        // The text is rebuilt from scratch on each index, using every index reported so far.
        // Segments from 0 up to but excluding the largest index are appended, and those never
        // reported are recoloured from black to grey. For example, with indices {1,3} and five
        // segments, segments 0 to 2 are shown, with 0 and 2 grey. An index above the segment count
        // leaves the view unchanged, and index 0 alone yields empty text.
        mShadowingSb.clear()
        mShadowingIndexMap.add(trackingIndex)
        mShadowingIndexMap.maxOrNull()?.also { max ->
            if (max > mShadowingScreenList.size)
                return
            mShadowingScreenList.slice(0 until max).forEachIndexed { index, screenStr ->
                var result = screenStr
                if (!mShadowingIndexMap.contains(index)) {
                    result = screenStr.replace("<font color=\"black\">", "<font color=\"#838996\">")
                }
                mShadowingSb.append(result)
            }
        } ?: let {
            return
        }
        // The item data is updated so a rebind shows the same text, and the visible TextView is
        // written directly without notifying the adapter.
        mCurrentData.showRenderedContent = true
        mCurrentData.renderContent = mShadowingSb.toString()
        mCurrentData.isPracticed = false
        val trackTv = mAdapter.getViewByPosition(mCurrentIndex, R.id.busTrackTv) as? TextView
        trackTv?.also {
            it.isVisible = true
            it.text = mShadowingSb.toString().parseHtml()
        }
    }

    /**
     * 隐藏边录边显示的内容
     */
    private fun hideShadowingText() {
        // Acts only while recording or evaluating; otherwise the shadowing text is left as it is.
        if (!isRecording())
            return
        val trackTv = mAdapter.getViewByPosition(mCurrentIndex, R.id.busTrackTv) as? TextView
        trackTv?.also {
            it.isVisible = false
            it.text = ""
        }
    }

    /**
     * Files are named by page index, so index 2 gives rec_2.wav and rec_2.pcm, and a new attempt
     * on the same item reuses those paths. The wav path is copied into recordAudioPath on success.
     * The screen text is the same text that splitScreenText cuts into segments.
     */
    private fun generateEvaluateParams(): EvaluateParams {
        // 当前测评的原始内容
        val originalEvaluatingText = mCurrentData.originalEvaluatingText
        // 当前题目类型
        val category = mCurrentData.category
        // 生成录音文件路径
        mCurrentRecordFilePath = recordFileParenPath() + "/rec_" + mCurrentIndex + ".wav"
        val pcmFilePath = recordFileParenPath() + "/rec_" + mCurrentIndex + ".pcm"
        return EvaluateParams(
            originalEvaluatingText,
            category,
            recordPath = mCurrentRecordFilePath,
            tempPcmPath = pcmFilePath,
            screenText = mCurrentData.originRenderContent,
            processingType = 2,
            extra = SWEvaluateManager.extra(
                "AbsSpeakingTrackingFragment",
                mDataWrapper.resourceCode
            )
        )
    }

    /**
     * 停止录音
     */
    private fun stopRecording() {
        // Item audio stops first; stopping the evaluator leads to the final success or error
        // callback, so the status moves to evaluating meanwhile.
        stopPlay()
        mIsInRecordingProcessing = false
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    /**
     * 取消录音
     */
    private fun cancelRecording() {
        // Ignored unless recording or evaluating; the evaluator's cancel callback resets the
        // button and status.
        if (!isRecording()) return
        mNewEvaluator.cancel()
    }

    /**
     * 显示倒计时弹窗
     */
    private fun showCountDownDialog() {
        // A fresh dialog is shown each time, and recording starts only when its countdown
        // finishes.
        val countDownDialog = CommonCountDownDialog()
        countDownDialog.show(parentFragmentManager, "Count down dialog")
        countDownDialog.setCountDownFinishedListener {
            // 同时开始录音和播放文本音频
            concurrentStartAudioAndRecording()
        }
    }

    /**
     * 隐藏评分栏
     */
    private fun hideGradeBanner() {
        // The current item is rebound without its score and rendered text, so the previous attempt
        // disappears while recording.
        mCurrentData.isPracticed = false
        mCurrentData.showRenderedContent = false
        mAdapter.notifyItemChanged(mCurrentIndex)
    }

    /**
     * The current item's text must be re-split here, before any recording on the new page;
     * otherwise the shadowing indices would map onto the previous item's segments.
     */
    override fun afterIndexChange(from: Int, index: Int) {
        // 更新角标的下标
        mBinding.superscriptTv.text = index.indexStrWrap(mDataList.size)
        // 设置下一条不可见
        showNextItemView(false)
        // 切割当前文本用于边录边显示
        splitScreenText(mCurrentData.originRenderContent)
    }

    /**
     * A checked translation box means the subtitle shows displayContentJp instead of
     * displayContent.
     */
    override fun onTranslateCheck(isChecked: Boolean) {
        mIsShowEnglish = !isChecked
        // 更新字幕的状态
        setSubtitle()
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busSTCommonSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busSTCommonSubtitlesView.collapseQuestionTips()
        }
    }

    /**
     * 是否支持音频语速调节
     */
    override fun supportAudioSpeedAdjustment(): Boolean {
        // Read once in onCreateView to decide whether the speed button is shown.
        return true
    }

    /**
     * A single dialog per fragment; its listener is attached in onCreateView.
     */
    private val mSpeedRateDialog: SpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    /**
     * Subtitles appear only while the status is recording or evaluating and are cleared in every
     * other state. replaceTag2White runs before the HTML is parsed.
     */
    private fun setSubtitle() {
        if (mStatusHelper.currentStatus.value != FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING
            && mStatusHelper.currentStatus.value != FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        ) {
            clearSubtitle()
            return
        }
        val subtitleStr = if (mIsShowEnglish) {
            mCurrentData.displayContent
        } else {
            mCurrentData.displayContentJp
        }
        mBinding.busSTCommonSubtitlesView.setContent(
            ScreenTextRender
                .replaceTag2White(subtitleStr)
                .parseHtml()
        )
    }

    private fun clearSubtitle() {
        mBinding.busSTCommonSubtitlesView.setContent("")
    }

    /**
     * 返回键事件
     */
    private fun backPressAction() {
        // When the flag is false, the back press is consumed without any action.
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true,
                { finishCurrentActivity() }
            )
        }
    }

    /**
     * 检查是否已经开始答题
     */
    private fun checkIfInProcessing() {
        // mIsInProcessing is never reset, so processingStatus(true) fires at most once per
        // fragment instance, on the first recording.
        if (!mIsInProcessing) {
            // 首次做答本页面
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * 初始化音频播放
     */
    private fun initAudioPlayer() {
        // Every stop, finish or error goes through resetRecordPlaybackStatus. That only acts
        // during recording playback, so stopping the item audio during recording changes nothing
        // here.
        mAudioPlayer.setOnPlayerEventListener(object : OnPlayerEventListener() {
            override fun onPlayerStop() {
                resetRecordPlaybackStatus()
            }

            override fun onPlayFinished() {
                resetRecordPlaybackStatus()
            }

            override fun onError(errorMsg: String) {
                resetRecordPlaybackStatus()
                errorMsg.debugToast()
            }
        })
    }

    /**
     * Each tap alternates start and stop. Playback of the user's recording is forced to 1x, and
     * resetRecordPlaybackStatus restores mCurrentRate when it ends.
     */
    private fun recordPlaybackAction(view: View) {
        if (mStatusHelper.currentRecordStatus.value == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING) return
        mIsInRecordPlaybackProcessing = true
        if (mIsRecordPlaybackPlaying) {
            mIsRecordPlaybackPlaying = false
            stopPlay()
        } else {
            mIsRecordPlaybackPlaying = true
            mAudioPlayer.derailleur(false, 1F)
            startPlay(mCurrentData.recordAudioPath)
            RecordPlaybackHelper.startRecordPlayAnim(view)
        }
    }

    /**
     * 重置录音回放状态
     */
    private fun resetRecordPlaybackStatus() {
        // Guarded so repeated stop events, or stops of the item audio, reset the animation and
        // rate only once.
        if (mIsInRecordPlaybackProcessing) {
            mIsInRecordPlaybackProcessing = false
            mIsRecordPlaybackPlaying = false
            RecordPlaybackHelper.stopRecordPlayAnim()
            mAudioPlayer.derailleur(false, mCurrentRate)
        }
    }

    private fun startPlay(path: String) {
        val uri = Uri.parse(path)
        val audioItem = AudioItem(path, uri, 2)
        startNewItem(audioItem)
    }

    /**
     * Every playback, item audio or user recording, goes through the same player, so starting one
     * replaces the other.
     */
    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    /**
     * 显示下一条的按钮
     */
    protected open fun showNextItemView(show: Boolean) {
        // Open so subclasses can change how the next control is shown.
        mBinding.moveNextTv.isVisible = show
    }

    /**
     * 展示语速调节按钮
     */
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.isVisible = show
    }

    /**
     * 语速调节按钮是否可点击
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        // Disables the speed button without hiding it; showSpeechSpeed controls visibility.
        with(mBinding.audioSpeedRateIv) {
            isClickable = enable
            isEnabled = enable
        }
    }

    /**
     * 最后一页的下一条点击事件 外部重写
     */
    protected open fun setLastNextItemClickEvent(): (() -> Unit)? {
        // A null default means handleFinish only reports processingStatus(false).
        return null
    }

    /**
     * 获取当前是否处于录音状态
     */
    protected open fun isRecording(): Boolean {
        // Evaluating counts as recording too, so playback, score taps and re-recording are blocked
        // until the final result.
        return (mStatusHelper.currentRecordStatus.value == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING
                || mStatusHelper.currentRecordStatus.value == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING)
    }

    /**
     * Called by the base class to move pages; the pager reports the new position back through
     * onPageSelected.
     */
    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    private fun registerHeadsetPlugReceiver() {
        // A plug change interrupts only recordings started through headsetCheck: everything is
        // cancelled and a dialog offers a retry. mIsInRecordingProcessing is still false at
        // registration, so any broadcast delivered then is ignored.
        mHeadsetPlugReceiver = HeadsetPlugReceiver {
            if (mIsInRecordingProcessing) {
                cancelAll()
                showInterruptDialog()
            }
        }
        IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
            ContextCompat.registerReceiver(
                requireContext(),
                mHeadsetPlugReceiver,
                this,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }

    /**
     * Hook receiving true on the first recording and false in handleFinish; empty by default.
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }

    /**
     * 取消所有正在进行的操作
     */
    private fun cancelAll() {
        // Stops the item audio, cancels evaluation if active, then clears playback state and
        // animation.
        stopPlay()
        cancelRecording()
        resetRecordPlaybackStatus()
    }

    /**
     * Playback of the user's recording is stopped before leaving the page, and subtitles are
     * collapsed.
     */
    override fun beforeIndexChange(index: Int) {
        if (mIsInRecordPlaybackProcessing) stopPlay()
        // 隐藏字幕
        checkSubtitle(isChecked = false)
    }

    /**
     * Reports the end of processing, then runs the last-page action if a subclass provided one.
     */
    override fun handleFinish() {
        processingStatus(false)
        mLastClickAction?.invoke()
    }

    /**
     * Without a headset only a warning is shown and recording does not start; with one, the flag
     * that lets headset events interrupt recording is set first.
     */
    private fun headsetCheck() {
        if (requireContext().isHeadsetOn()) {
            mIsInRecordingProcessing = true
            concurrentStartAudioAndRecording()
        } else {
            showWarningDialog()
        }
    }

    private fun showInterruptDialog() {
        DialogUtils.showMDDialog_(
            requireActivity(),
            R.string.bus_str_recording_interrupted,
            R.string.common_retry,
            R.string.bus_str_cancel,
            true,
            { headsetCheck() }
        )
    }

    /**
     * Both buttons only close the dialog; the user has to tap record again.
     */
    private fun showWarningDialog() {
        DialogUtils.showMDDialog_(
            requireContext(),
            R.string.bus_no_earphone_connection,
            R.string.common_ok,
            R.string.bus_str_cancel,
            true,
            { },
            { }
        )
    }

    private fun unregisterReceiver() {
        // Pairs with registerHeadsetPlugReceiver in onCreateView, so each view registers and
        // unregisters once.
        requireContext().unregisterReceiver(mHeadsetPlugReceiver)
    }

    /**
     * 设置新的数据条目
     */
    protected fun setNewInstance(data: CommonSpeakingTrackingEntityWrapper) {
        // Entries are appended to mDataList, which the adapter shares. The initial page comes from
        // data.currentIndex without animation, and showContent replaces the loading state.
        // mBinding must already exist, so this must run after onCreateView.
        mDataWrapper = data
        mDataList.addAll(data.entity)
        mAdapter.setNewInstance(mDataList)
        // 移动到 CommonSpeakingTrackingEntityWrapper.currentIndex
        moveToPosition(data.currentIndex, false)
        showContent(mBinding.root)
    }


    /**
     * Hook for the final, rejection-filtered result; the status is set to stopped right after it
     * returns.
     */
    protected open fun handleEvaluatedResult(
        result: EvaluateResultEntity, recordDuration: Int
    ) {

    }

    /**
     * Open so subclasses can extend what happens after submission; by default it uploads error
     * words from the result.
     */
    open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        ErrorWordsHelper.uploadErrorWords(result)
    }

    /**
     * 展示测评的相关视图
     */
    open fun showEvaluatedView(result: EvaluateResultEntity, success: Boolean) {
        // 重置录音按钮状态
        mBinding.singleStateBtn.resetToInit()
        // Success copies the scores and the recording path into the item, increments practiceCount
        // and keeps the higher score; for example, bestScore 80 with a new total of 75 stays 80.
        // The item is then rebound, and the next control is shown. Failure only shows a network
        // toast, keeps the item unchanged and leaves next hidden.
        mIsInRecordingProcessing = false
        // 设置评分栏
        if (success) {
            mCurrentData.apply {
                totalScore = result.totalScore
                accuracyScore = result.accuracyScore
                fluencyScore = result.fluencyScore
                integrityScore = result.integrityScore
                recordAudioPath = mCurrentRecordFilePath
                isPracticed = true
                practiceCount += 1
                bestScore = if (totalScore > bestScore) totalScore else bestScore
                renderContent = result.renderedText
                displayContentJp = mCurrentData.displayContentJp
                showRenderedContent = true
            }
            mAdapter.notifyItemChanged(mCurrentIndex)
            // 设置下一条可见
            showNextItemView(true)
        } else {
            R.string.base_str_check_net.toast()
        }
    }

    /**
     * 接管返回键事件
     */
    protected open fun coverBackPressEvent() {
        // Once called, back presses show the quit confirmation for the rest of the fragment's
        // life.
        mTakeOverBackPressEvent = true
    }

    /**
     * 释放相关资源
     */
    private fun release() {
        // Pairs with onCreate; the player is created there by initAudioPlayer, so this lazy access
        // does not create it.
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    /**
     * Leaving the screen stops audio, cancels any recording in progress and hides partial
     * shadowing text.
     */
    override fun onPause() {
        super.onPause()
        stopPlay()
        cancelRecording()
        hideShadowingText()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Player and evaluator are released in onDestroy, since they are initialised in onCreate.
        unregisterReceiver()
        // Stops any record-playback animation tied to views that are being destroyed.
        RecordPlaybackHelper.finallyRelease()
    }

    override fun onDestroy() {
        // Resources are released before super.onDestroy while the context is still available.
        release()
        super.onDestroy()
    }

    /**
     * Created on first use in onCreate through initAudioPlayer; requireContext means it must not
     * be touched before the fragment is attached.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }
}
