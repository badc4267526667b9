/*
 * Runs a paged sentence-following exercise in which the learner records each sentence while its
 * reference audio plays, then sees the scored result on that page. setNewInstance loads the
 * sentences into mDataList, the adapter and a ViewPager2, and page moves run through the base
 * class hooks beforeIndexChange, handleChange and afterIndexChange. A record press goes through
 * headsetCheck, startRecordingProcessing and startRecording, and the evaluator callbacks then
 * drive the button states and the status helper before handing the scored result to
 * handleEvaluatedResult. Flags shared by click handlers, player callbacks and the headset receiver
 * keep recording and playback of the recording from overlapping. The engine and the receiver are
 * set up in onCreateView, work is cancelled in onStop, and both are released in onDestroyView.
 */
package com.iflytek.library_business.card.sentencefollowing

import android.animation.ObjectAnimator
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
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonSentenceFollowingEntity
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.adapter.SentenceFollowingAdapter
import com.iflytek.library_business.card.speaking.SpeakingResultChecker
import com.iflytek.library_business.databinding.BusFragmentSentenceFollowingBinding
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.showScorePopup
import com.iflytek.library_business.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.helper.ScreenTextRender
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.isHeadsetOn
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast

/**
 * Abstract base for sentence-following cards; subclasses decide what happens with a scored result,
 * the last-page action, back handling and processing-state changes through the open hooks near the
 * end.
 */
abstract class AbsSentenceFollowingFragment : ExercisesWithIndexFragment<CommonSentenceFollowingEntityWrapper, CommonSentenceFollowingEntity>(),
    IBaseProcessing {

    // <editor-fold desc="fields">
    private lateinit var mBinding: BusFragmentSentenceFollowingBinding
    /**
     * Lazy because requireContext only works once the fragment is attached; the player is shared
     * by the reference audio and the playback of the recording.
     */
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }
    private val scoreChecker by lazy { SpeakingResultChecker() }

    /**
     * Becomes true on the first recording of a round, so processingStatus(true) fires only once;
     * resetData clears it again.
     */
    private var mIsInProcessing = false                     // 是否处于答题状态

    private val mAdapter = SentenceFollowingAdapter()
    private val mEvaluatorHelper = SWEvaluateManager()

    private var mCurrentRecordFilePath = ""                 // 当前录制文件路径
    private var mIsShowEnglish = true                       // 是否显示英文，默认显示

    /**
     * True from a passed headset check until recording stops, fails or is cancelled; the headset
     * receiver interrupts only while this is set.
     */
    private var mIsInRecordingProcessing = false            // 是否正处于录音中
    override lateinit var mDataWrapper: CommonSentenceFollowingEntityWrapper
    /**
     * Captured once in initView from setLastNextItemClickEvent and run by handleFinish; it stays
     * null unless a subclass supplies one.
     */
    private var mLastClickAction: (() -> Unit)? = null

    /**
     * Speed chosen in the dialog for the reference audio; playback of the recording is always
     * forced to 1f and this value is restored afterwards.
     */
    private var mCurrentRate = 1f
    private val mSpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }

    /**
     * Updated by the recordAddition callback during capture and passed to handleEvaluatedResult
     * with the result.
     */
    private var mRecordDuration = 0                         // 录制时长

    private var mIsInRecordPlaybackProcessing = false       // 是否处于录音回放播放状态
    /**
     * Wider than mIsInRecordingProcessing: it stays true through evaluation until
     * showEvaluatedView, error or cancel, and it blocks playback of the recording for that whole
     * time.
     */
    private var mIsInRecordProcessing = false               // 是否正处于录音流程中,包括评测时

    /**
     * The adapter's record icon that is rotated during playback; it is null when playback was
     * started from the single-state button.
     */
    private var mRecordPlaybackView: View? = null           // 录音回放按钮
    private var mRecordPlaybackAnim: ObjectAnimator? = null // 录音播放旋转动画
    private var mIsRecordPlaying = false
    private lateinit var mHeadsetPlugReceiver: HeadsetPlugReceiver
    /**
     * Set only through coverBackPressEvent; when true, back asks for confirmation before finishing
     * the activity.
     */
    private var mTakeOverBackPressEvent: Boolean = false    // 接管返回事件处理
    // </editor-fold>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The base view is returned as is, while the content binding is inflated separately and
        // only shown through showContent once data arrives.
        val result = super.onCreateView(inflater, container, savedInstanceState)
        initView()
        initAudioPlayer()
        return result
    }

    private fun initView() {
        showLoading()
        // Inflated without a parent; it is attached by showContent(mBinding.root) in
        // setNewInstance and resetData.
        mBinding = BusFragmentSentenceFollowingBinding.inflate(layoutInflater)
        mBinding.contentVp.adapter = mAdapter
        // Swiping is disabled, so pages change only through moveToNext or moveToPosition and each
        // change passes through the index-change hooks.
        mBinding.contentVp.isUserInputEnabled = false
        mBinding.contentVp.setPageTransformer(MarginPageTransformer(1))
        mBinding.contentVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps the base class's current index in step with the pager's selected page.
                indexChangeTo(position)
            }
        })

        // 最后一页下一个点击事件
        mLastClickAction = setLastNextItemClickEvent()

        mBinding.moveNextTv.setOnClickListener(ClickProxy({
            moveToNext()
        }))

        showSpeechSpeed(supportAudioSpeedAdjustment())

        // 适配器点击
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.busCardRecordIv -> {
                    // Playback of the recording is ignored while recording or evaluating is
                    // running.
                    if (mIsInRecordProcessing) return@setOnItemChildClickListener
                    recordingPlayback(view)
                }

                R.id.scoreText, R.id.busTotalScoreTv -> {
                    // 显示得分弹窗
                    val entity = mDataList.getOrNull(position)
                    entity ?: return@setOnItemChildClickListener
                    view.showScorePopup(view.context, entity.accuracyScore, entity.fluencyScore,
                        entity.integrityScore, entity.practiceCount, entity.bestScore, true, mCurrentData.sentenceSpecialTreat)
                }
            }
        }


        // 评测控件事件处理
        with(mBinding.singleStateBtn) {
            setClickListener {
                singleMultiBtnClick(it)
            }

            // Both the timer running out and a manual stop end recording the same way, which leads
            // to evaluation.
            setRecordTimerFinishedListener {
                stopRecording()
            }

            setOnRecordStopClickListener {
                stopRecording()
            }

            customType(R.drawable.bus_bg_btn_record_default)
            setOnRecordPlaybackClickListener {
                // A null view means no icon rotates; only the button's playback state changes.
                recordingPlayback(null)
            }
        }


        // 语速
        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }

        // --------------评测引擎初始化（快速定制）--------------
        mEvaluatorHelper.easyInit(requireContext())

        // 注册耳机监听
        registerHeadsetPlugReceiver()

        // 播放速度监听
        mSpeedRateDialog.setOnSpeedRateListener { result ->
            mCurrentRate = result

            // During playback of the recording the new rate is stored but not applied, so the
            // recording keeps normal speed; resetRecordPlaybackStatus applies the stored rate when
            // playback ends.
            if (mIsInRecordPlaybackProcessing) return@setOnSpeedRateListener

            // 将当前播放的内容速度调整为新的速度
            mAudioPlayer.derailleur(false, mCurrentRate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置返回事件处理
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) { // default to enabled
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
        // Subtitles follow recording-status changes, but only while the fragment is resumed.
        mStatusHelper.currentStatus.observe(viewLifecycleOwner) {
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                setSubtitle()
            }
        }
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        checkTranslateBtn(isChecked)
    }

    /**
     * 英文中文翻译按钮点击事件处理
     */
    private fun checkTranslateBtn(isChecked: Boolean) {
        // A checked translation switch means the non-English text is shown; the choice is also
        // stored on the current item so the adapter can render it.
        mIsShowEnglish = !isChecked
        setSubtitle()
        mCurrentData.showEnglish = mIsShowEnglish
        mAdapter.notifyItemChanged(mCurrentIndex)
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busSFCommonSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busSFCommonSubtitlesView.collapseQuestionTips()
        }
    }


    /**
     * Idempotent: repeated recordings within a round do not call processingStatus(true) again.
     */
    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }


    /**
     * Recording needs a connected headset; the capture flag is set before recording starts so an
     * unplug during setup is already caught.
     */
    protected fun headsetCheck() {
        if (requireContext().isHeadsetOn()) {
            mIsInRecordingProcessing = true
            startRecordingProcessing()
        } else {
            showWarningDialog()
        }
    }

    /**
     * The order matters: mark processing, stop any playback of the recording, hide the next
     * button, then start the engine.
     */
    private fun startRecordingProcessing() {
        checkIfInProcessing()
        resetRecordPlaybackStatus()
        showNextItemView(false)
        startRecording()
    }


    /**
     * 开始播放音频
     */
    private fun startPlay() {
        val contentAudioPath = mCurrentData.contentAudioPath
        // Called from the engine's connected callback, so the reference audio starts only once
        // capture is live.
        startNewItem(AudioItem(contentAudioPath, Uri.parse(contentAudioPath), 2))
    }

    private fun showWarningDialog() {
        // Both dialog actions are empty, so the dialog only informs and recording does not start.
        DialogUtils.showMDDialog_(requireContext(), R.string.bus_no_earphone_connection, R.string.common_ok, R.string.bus_str_cancel, true, {

        }, {})
    }

    /**
     * 录音/停止按钮点击事件处理
     */
    protected open fun singleMultiBtnClick(type: Int) {
        // Only TYPE_CUSTOM (the record state set in initView) is handled; other button types do
        // nothing unless a subclass overrides this.
        when (type) {
            StatusSingleButton.TYPE_CUSTOM -> {
                headsetCheck()
            }
        }
    }


    /**
     * 切换音频内容，开始新的音频播放
     */
    private fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    /**
     * 开始录制评测
     */
    private fun startRecording() {
        // Clears the previous result on the current page and marks it unpracticed before the new
        // attempt.
        hideGradeBanner()
        resetRecordPlaybackStatus()
        // The item's time limit goes through protectLimitTime with the category before it reaches
        // the button's countdown.
        mBinding.singleStateBtn.setRecordParams(mCurrentData.limitTime.protectLimitTime(mCurrentData.category), mCurrentData.category)
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
        mIsInRecordProcessing = true
        mStatusHelper.recording()
        mEvaluatorHelper.start(generateEvaluateParams(), requireActivity(), object : SimpleResultCallback() {
            // On failure both recording flags are cleared and the button returns to its initial
            // state, so a new attempt can start.
            override fun error(error: String) {
                toast(error)
                mBinding.singleStateBtn.resetToInit()
                mIsInRecordingProcessing = false
                mIsInRecordProcessing = false
                mStatusHelper.recordStop()
            }

            override fun success(result: EvaluateResultEntity) {
                // The raw result is checked first; mIsInRecordProcessing stays true here and is
                // cleared only when showEvaluatedView runs.
                val checkEntity = scoreChecker.setResult(result, SpeakingResultChecker.Config(false, mCurrentData.sentenceSpecialTreat))
                handleEvaluatedResult(checkEntity, mRecordDuration)
                mStatusHelper.recordStop()
            }


            override fun recordAddition(recordDuration: Int) {
                mRecordDuration = recordDuration
            }

            override fun cancel() {
                mIsInRecordingProcessing = false
                mIsInRecordProcessing = false
                mBinding.singleStateBtn.resetToInit()
                mStatusHelper.recordStop()
            }

            override fun volumeChanged(level: Int) {
                mBinding.singleStateBtn.setVolume(level - 60)
            }

            // Reference playback and the recording UI state begin only when the engine reports it
            // is connected.
            override fun connected() {
                startPlay()
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
            }
        })
    }

    /**
     * Empty hook that receives the checked result and the recording duration; subclasses decide
     * whether to show, submit or discard it.
     */
    protected open fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
    }

    /**
     * 隐藏评分结果条
     */
    private fun hideGradeBanner() {
        with(mCurrentData) {
            isPracticed = false
            showEnglish = mIsShowEnglish
            showRenderedContent = false
        }
        mAdapter.notifyItemChanged(mCurrentIndex)
    }

    /**
     * 显示倍速调节弹窗
     */
    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    /**
     * 生成评测参数
     */
    private fun generateEvaluateParams(): EvaluateParams {
        val text = mCurrentData.originalEvaluatingText
        val category = mCurrentData.category
        // Paths are keyed by page index, for example index 2 gives rec_2.wav and rec_2.pcm under
        // recordFileParenPath(), so re-recording a page reuses the same file names; the wav path
        // is copied to the item only on success.
        mCurrentRecordFilePath = "${recordFileParenPath()}/rec_$mCurrentIndex.wav"
        val pcmPath = "${recordFileParenPath()}/rec_${mCurrentIndex}.pcm"
        return EvaluateParams(
            content = text,
            category = category,
            isWriteAudio = false,
            isUsePPR = false,
            isUseVAD = false,
            recordPath = mCurrentRecordFilePath,
            tempPcmPath = pcmPath,
            screenText = mCurrentData.originRenderContent,
            extra = SWEvaluateManager.extra(
                page = AbsSentenceFollowingFragment::class.java.simpleName,
                mark = mDataWrapper.resourceCode
            )
        )
    }

    /**
     * 停止录制评测
     */
    private fun stopRecording() {
        // Stops the reference audio, clears the capture flag so an unplug no longer interrupts,
        // then stops the engine, which moves into evaluation.
        stopPlay()
        mIsInRecordingProcessing = false
        mEvaluatorHelper.stop()
        mStatusHelper.recordEvaluating()
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
    }

    /**
     * 取消
     */
    private fun cancelRecording() {
        // The engine is only cancelled while recording or evaluating, so onStop with nothing
        // running does not call it.
        if (mIsInRecordProcessing) mEvaluatorHelper.cancel()
    }


    private fun initAudioPlayer() {
        mAudioPlayer.setOnPlayerEventListener(object : OnPlayerEventListener() {
            override fun onPlayerReady() {

            }

            override fun onPlayerPause() {
            }

            // Every way playback can end resets the playback state, so the flags and animation
            // never stay stuck on.
            override fun onPlayerStop() {
                resetRecordPlaybackStatus()
            }

            override fun onProgress(percent: Double) {

            }

            override fun onPlayFinished() {
                resetRecordPlaybackStatus()
            }

            override fun onError(errorMsg: String) {
                resetRecordPlaybackStatus()
            }

        })
    }

    /**
     * 设置数据
     */
    protected open fun setNewInstance(data: CommonSentenceFollowingEntityWrapper) {
        // Stores the wrapper, replaces the list, jumps to the saved index without animation,
        // refreshes the page header and controls, then shows the content.
        mDataWrapper = data
        mDataList.clear()
        mDataList.addAll(data.entities)
        mAdapter.setNewInstance(mDataList)
        moveToPosition(data.currentIndex, false)
        resetPageStatus()
        showContent(mBinding.root)
    }

    /**
     * 字幕设置
     */
    private fun setSubtitle() {
        // Subtitles are only shown while recording or evaluating and are cleared in every other
        // status.
        if (mStatusHelper.currentStatus.value == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING
            || mStatusHelper.currentStatus.value == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        ) {
            val value = if (mIsShowEnglish) mCurrentData.displayContent else mCurrentData.displayContentJp
            val newComment = ScreenTextRender.replaceTag2White(value)
            mBinding.busSFCommonSubtitlesView.setContent(newComment.parseHtml())
        } else {
            mBinding.busSFCommonSubtitlesView.setContent("")
        }
    }


    /**
     * 重置录音播放状态以及播放按钮状态
     */
    private fun resetRecordPlaybackStatus() {
        // Guarded so the many callers, such as startRecording and the player callbacks, do nothing
        // when no playback of the recording is active.
        if (mIsInRecordPlaybackProcessing) {
            mIsInRecordPlaybackProcessing = false
            mIsRecordPlaying = false

            mRecordPlaybackView?.rotation = 0f

            stopRecordPlayAnim()

            mAudioPlayer.derailleur(false, mCurrentRate)

            // Uses the same playback type value that recordingPlayback sets when it stops
            // playback.
            mBinding.singleStateBtn.setRecordPlaybackType(80)
        }
    }

    /**
     * 录音回放
     */
    private fun recordingPlayback(view: View?) {
        val recordPath = mCurrentData.recordAudioPath

        // A blank path means this page has no successful recording yet.
        if (recordPath.isBlank()) {
            toast(R.string.bus_audio_error)
            return
        }

        if (mIsInRecordProcessing) return

        mIsInRecordPlaybackProcessing = true
        mRecordPlaybackView = view
        // Toggle: a second tap stops the current playback instead of restarting it.
        if (mIsRecordPlaying) {
            mIsRecordPlaying = false
            stopPlay()
            mBinding.singleStateBtn.setRecordPlaybackType(80)
        } else {
            mIsRecordPlaying = true
            // 录音回放按原速播放
            mAudioPlayer.derailleur(false, 1f)
            startNewItem(AudioItem(recordPath, Uri.parse(recordPath), 2))
            startRecordPlayAnim()
            mBinding.singleStateBtn.setRecordPlaybackType(96)
        }
    }

    /**
     * 开启录音回放播放旋转动画
     */
    private fun startRecordPlayAnim() {
        mRecordPlaybackView?.let { view ->
            val anim = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
            anim.repeatMode = ObjectAnimator.RESTART
            anim.repeatCount = ObjectAnimator.INFINITE
            anim.duration = 3000
            anim.start()

            mRecordPlaybackAnim = anim
        }
    }

    /**
     * 停止录音回放播放旋转动画
     */
    private fun stopRecordPlayAnim() {
        mRecordPlaybackAnim?.cancel()
    }


    /**
     * 耳机广播接收器注册
     */
    private fun registerHeadsetPlugReceiver() {
        mHeadsetPlugReceiver = HeadsetPlugReceiver()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
        }
        // Registered as not exported, so only system broadcasts such as ACTION_HEADSET_PLUG reach
        // this receiver.
        ContextCompat.registerReceiver(requireContext(), mHeadsetPlugReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    private fun unregister() {
        requireContext().unregisterReceiver(mHeadsetPlugReceiver)
    }

    private inner class HeadsetPlugReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action?.equals(Intent.ACTION_HEADSET_PLUG)!!) {
                val state = intent.getIntExtra("state", -1)
                LogFactory.i("xyz", "HeadsetPlugReceiver===>state:$state")
                // Unplugging only interrupts while capture is running; during evaluation or idle
                // it is only logged.
                if (0 == state) {       // 耳机断开
                    if (mIsInRecordingProcessing) {
                        cancelAll()
                        showInterruptDialog()
                    }
                }
            }
        }
    }

    private fun showInterruptDialog() {
        // Retry goes back through headsetCheck, so the headset is checked again before recording
        // restarts.
        DialogUtils.showMDDialog_(requireActivity(), R.string.bus_str_recording_interrupted, R.string.common_retry, R.string.bus_str_cancel, true, {
            headsetCheck()
        })
    }

    /**
     * 显示评测结果
     */
    open fun showEvaluatedView(result: EvaluateResultEntity, success: Boolean) {
        // The button and the processing flag reset in both branches; only a successful result
        // updates the item.
        mBinding.singleStateBtn.resetToInit()
        mIsInRecordProcessing = false
        if (success) {
            with(mCurrentData) {
                totalScore = result.totalScore
                accuracyScore = result.accuracyScore
                fluencyScore = result.fluencyScore
                integrityScore = result.integrityScore
                recordAudioPath = mCurrentRecordFilePath
                isPracticed = true
                practiceCount++
                bestScore = if (totalScore > bestScore) totalScore else bestScore
                showEnglish = mIsShowEnglish
                renderContent = result.renderedText
                displayContentJp = mCurrentData.displayContentJp
                showRenderedContent = true
            }
            mAdapter.notifyItemChanged(mCurrentIndex)
            // Now that recordAudioPath is set, the playback button is shown and the next button
            // appears.
            updateRecordPlaybackStatus()
            showNextItemView(true)
        } else {
            toast(R.string.base_str_check_net)
        }
    }

    /**
     * 成绩上传成功的处理
     */
    open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        // Hook run after a submission succeeds; by default it uploads the result's error words.
        ErrorWordsHelper.uploadErrorWords(result)
    }

    /**
     * 重置数据
     */
    protected open fun resetData() {
        // Resets every item's display state and the processing flag so the next recording calls
        // processingStatus(true) again.
        showLoading()
        mDataList.forEach {
            it.isPracticed = false
            it.showEnglish = true
            it.showRenderedContent = false
        }

        mIsInProcessing = false

        checkSubtitle(false)
        checkTranslate(false)
        mAdapter.notifyDataSetChanged()
        // With a single page the header and controls are refreshed directly; with more pages this
        // is left to the move to index 0.
        if (mDataList.size == 1) {
            resetPageStatus()
        }
        moveToPosition(0, false)
        // The content reappears after a fixed 1000 ms delay once the reset move has run.
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1000)
    }

    /**
     * 题目结束时的显示
     */
    override fun handleFinish() {
        // Ends the processing state before running any last-page action a subclass supplied.
        processingStatus(false)
        mLastClickAction?.invoke()
    }

    /**
     * 页面切换前
     */
    override fun beforeIndexChange(index: Int) {
        // Stops playback of the recording before leaving the page and closes the subtitle panel.
        if (mIsInRecordPlaybackProcessing) {
            stopPlay()
        }
        checkSubtitle(false)
    }

    /**
     * 页面切换UI变化
     */
    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    /**
     * 页面切换后
     */
    override fun afterIndexChange(from: Int, index: Int) {
        resetPageStatus()
    }


    private fun resetPageStatus() {
        // The header is one-based, for example index 0 of 5 items shows "1/5".
        val title = "${mCurrentIndex + 1}/${mDataList.size}"
        mBinding.superscriptTv.text = title
        showNextItemView(false)
        updateRecordPlaybackStatus()
    }

    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }


    /**
     * 更新录音回放按钮状态
     */
    private fun updateRecordPlaybackStatus() {
        // The playback button shows whenever the current item has a stored recording path.
        mBinding.singleStateBtn.showRecordPlaybackBtn(mCurrentData.recordAudioPath.isNotEmpty())
    }

    protected open fun showNextItemView(show: Boolean) {
        mBinding.moveNextTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun backPressAction() {
        // Without takeover, back finishes the activity at once.
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit, R.string.common_ok, R.string.bus_str_cancel, true, {
                finishCurrentActivity()
            })
        } else {
            finishCurrentActivity()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground stops audio, cancels any recording or evaluation and resets
        // playback.
        cancelAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the engine, stops the animation and unregisters the receiver that initView
        // registered, matching its setup.
        mEvaluatorHelper.releaseEngine()
        stopRecordPlayAnim()
        unregister()
    }

    private fun cancelAll() {
        // Playback stops first, then any running recording or evaluation is cancelled, then the
        // playback state is reset.
        stopPlay()
        cancelRecording()
        resetRecordPlaybackStatus()
    }

    // <editor-fold desc="子类可选实现的方法">

    protected open fun processingStatus(isBegin: Boolean) {

    }

    /**
     * 接管返回处理事件
     */
    protected open fun coverBackPressEvent() {
        // Subclasses call this to make back ask for confirmation before finishing.
        mTakeOverBackPressEvent = true
    }

    /**
     * 最后一个子项点击事件
     *
     * 若需要显示下一个view并更改最后一个点击数据则实现此功能
     */
    protected open fun setLastNextItemClickEvent(): (() -> Unit)? {
        // The default of null leaves handleFinish with nothing extra to run.
        return null
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        // Used in initView to show the speed button; subclasses can return false to hide it.
        return true
    }
    // </editor-fold>

}
