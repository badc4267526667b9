/*
 * Shows one round audio/record button, a wave panel with its own stop button and countdown text,
 * and a bottom text line, all driven by a SyntheticMultifunctionType state. Callers push states
 * through setCurrentBtnType, which changes the button icon and starts, pauses or releases two
 * RxTimer countdowns. Taps on the round button are mapped from the current state either to a
 * MultiStateBtnClickEvent for the caller or to a local state change. The record countdown blocks
 * stopping until a per-category minimum time has passed; stopping moves to the evaluating state
 * and calls the recordStopCallback block. The waiting countdown ends by hiding the bottom text and
 * calling the waitingEndCallback block.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.checkMinRecordTime
import com.iflytek.library_business.utils.minRecordTimePrompt
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonPlayRecordButton

/**
 * The layout is inflated straight into this FrameLayout. As a LifecycleObserver it can be hooked
 * to a page via registerLifecycle, but its stop and destroy handlers only log.
 */
@Deprecated("Use StatusSingleButton instead.", ReplaceWith("StatusSingleButton", "com.iflytek.library_business.widget"))
class CommonMultiStateSingleButtonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    companion object {
        private const val TAG = "CommonMultiStateButtonLayout"
    }

    private val audioRecordBtn: CommonPlayRecordButton
    private val stopRecordBtn: Button
    private val bottomTv: TextView
    /**
     * The callbacks stay null until the matching setter is called; every call site uses ?.invoke,
     * so an unset callback is skipped.
     */
    private var recordStopEvent: (() -> Unit)? = null
    private var waitingEndEvent: (() -> Unit)? = null
    private var clickListener: ((MultiStateBtnClickEvent) -> Unit)? = null
    private val recordTimer = RxTimer() // 录音计时器
    private val waitingTimer = RxTimer() // 等待倒计时
    /**
     * Seconds handed to the record countdown; read only in startRecordTimer, so a change takes
     * effect on the next recording.
     */
    private var recordLimitTime = 20
    /**
     * Seconds handed to the waiting countdown; read only when TypeWaitingStart is entered.
     */
    private var waitingLimitTime = 3
    /**
     * Cleared only when TypeRecordRecording is entered and set by the record countdown tick; once
     * true it stays true until the next recording starts.
     */
    private var isArrivalMinTime = false // 是否达到最小录音时间
    /**
     * Key for checkMinRecordTime and minRecordTimePrompt; holds the empty string until
     * setCurrentCategory is called.
     */
    private var category = ""
    private val volumeDrawable = VolumeDrawable()
    private val waveView: ImageView
    private val countDownText: TextView
    private val waveRoot: View
    /**
     * Null only during construction; init ends by setting TypeAudioInit, so the null branch in
     * audioRecordClickAction is reached only before that.
     */
    private var currentBtnType: SyntheticMultifunctionType? = null

    init {
        volumeDrawable.setLineWidth(4)
        volumeDrawable.setMinHeight(3)
        volumeDrawable.setStepWidth(8)
        // Passing this as root attaches the inflated layout to this view, so v is this view and
        // the lookups below search its children.
        val v = View.inflate(context, R.layout.bus_layout_common_multi_state_single_button, this)
        audioRecordBtn = v.findViewById(R.id.multiPlayRecordBtn)
        waveRoot = v.findViewById(R.id.multiWaveView)
        countDownText = waveRoot.findViewById(R.id.commonCountDownTv)
        bottomTv = v.findViewById(R.id.multiBottomTv)
        stopRecordBtn = waveRoot.findViewById(R.id.commonOk)
        waveView = waveRoot.findViewById(R.id.commonWaveView)
        waveView.setImageDrawable(volumeDrawable)

        // The panel's stop button and the record countdown's finish both call stopRecordAction, so
        // the minimum-time check applies to both.
        stopRecordBtn.setOnClickListener(
            ClickProxy(onClick = {
                stopRecordAction()
            }))

        audioRecordBtn.setOnClickListener(ClickProxy(onClick = {
            audioRecordClickAction()
        }))

        // Reaching zero takes the same path as tapping stop, ending the recording without user
        // action.
        recordTimer.setCountDownFinishedListener { stopRecordAction() }
        recordTimer.setCountDownListener {
            val remainTime = "${getToStringCompat(R.string.bus_secondsremained_colon)}${it}s"
            countDownText.text = remainTime
            // it is treated as seconds left: elapsed = recordLimitTime - it. With a limit of 20
            // and a minimum of 3, a tick of 17 gives 3, which is not greater than 3, and a tick of
            // 16 gives 4, which sets the flag.
            if (recordLimitTime - it > category.checkMinRecordTime()) {
                isArrivalMinTime = true
            }
        }

        waitingTimer.setCountDownFinishedListener { waitingEndAction() }
        waitingTimer.setCountDownListener {
            val remainTime = "${getToStringCompat(R.string.bus_secondsremained_colon)}${it}s"
            bottomTv.text = remainTime
        }

        setCurrentBtnType(SyntheticMultifunctionType.TypeAudioInit)
    }

    /**
     * Stores the state first, so the click handler reads the new state, then updates the view for
     * it. States that do not name a timer leave running timers untouched.
     */
    fun setCurrentBtnType(type: SyntheticMultifunctionType) {
        currentBtnType = type
        when (type) { // 1、不可用状态
            SyntheticMultifunctionType.TypeAllUnable -> {
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_play_unable)
            }
            // 2-1-1 音频初始化
            SyntheticMultifunctionType.TypeAudioInit -> {
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
            }
            // 2-1-2 音频停止后
            SyntheticMultifunctionType.TypeAudioStop -> {
                audioRecordBtn.showCountDownFrame(false)
                audioRecordBtn.cancelCountDownAnim()
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
            }
            // 2-1-3 音频播放
            SyntheticMultifunctionType.TypeAudioPlaying -> {
                audioRecordBtn.showCountDownFrame(true)
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_playing)
            }
            // 2-1-4 音频暂停
            SyntheticMultifunctionType.TypeAudioPause -> {
                audioRecordBtn.showCountDownFrame(false)
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
            }
            // 2-1-5 音频缓冲中
            SyntheticMultifunctionType.TypeAudioBuffering -> {
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_loading)
            }
            // 2-2-1 录音初始化
            SyntheticMultifunctionType.TypeRecordInit -> {
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
            }
            // 2-2-2 评测中
            SyntheticMultifunctionType.TypeRecordEvaluating -> {
                // Entered from stopRecordAction after the record timer is released; the wave
                // stops, the panel hides and its countdown text is cleared.
                volumeDrawable.stop()
                showWaveView(false)
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_loading)
            }
            // 2-2-3 ISE未初始化
            SyntheticMultifunctionType.TypeRecordUnable -> {
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_prepare)
            }
            // 2-2-4 录音中
            SyntheticMultifunctionType.TypeRecordRecording -> {
                // Entering this state restarts everything for a new take: the volume drawable, the
                // visible wave panel, a cleared minimum flag and a fresh countdown from
                // recordLimitTime.
                volumeDrawable.reset()
                volumeDrawable.start()
                showWaveView(true)
                isArrivalMinTime = false
                startRecordTimer()
            }
            // Cancel and error end the recording without calling recordStopEvent, unlike
            // stopRecordAction, and give back the clickable record icon.
            SyntheticMultifunctionType.TypeRecordCancel, SyntheticMultifunctionType.TypeRecordError -> {
                volumeDrawable.stop()
                showWaveView(false)
                recordTimer.release()
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
            }
            // 2-3-1 等待计时开始
            SyntheticMultifunctionType.TypeWaitingStart -> {
                // The bottom text shows the waiting countdown; when it reaches zero,
                // waitingEndAction hides the text again.
                showBottomText(true)
                startWaitingTimer()
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_playing)
            }
            // 2-3-2 等待计时暂停
            SyntheticMultifunctionType.TypeWaitingPause -> {
                // Pause and resume act on the running waiting timer; they do not restart it, so
                // the remaining seconds carry over.
                waitingTimer.pause()
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
            }
            // 2-3-3 等待计时恢复
            SyntheticMultifunctionType.TypeWaitingResume -> {
                waitingTimer.resume()
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_playing)
            }
            // 2-4 自定义状态
            SyntheticMultifunctionType.TypeCustom -> {
                audioRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
            }
        }
    }

    /**
     * The mapping depends on the state: audio states emit events, and the caller is expected to
     * answer with a new state. Record-start and waiting pause/resume change state locally. Busy or
     * disabled states ignore the tap.
     */
    private fun audioRecordClickAction() {
        val type = currentBtnType ?: run {
            debugToast("Please init type first")
            return
        }
        when (type) {
            // 不可用
            SyntheticMultifunctionType.TypeAllUnable -> Unit
            // 音频初始化
            SyntheticMultifunctionType.TypeAudioInit -> {
                clickListener?.invoke(MultiStateBtnClickEvent.EventStartProcess)
            }
            // 音频播放已停止
            SyntheticMultifunctionType.TypeAudioStop -> {
                clickListener?.invoke(MultiStateBtnClickEvent.EventStartPlay)
            }
            // 音频播放中
            SyntheticMultifunctionType.TypeAudioPlaying -> {
                clickListener?.invoke(MultiStateBtnClickEvent.EventPausePlay)
            }
            // 音频播放暂停
            SyntheticMultifunctionType.TypeAudioPause -> {
                clickListener?.invoke(MultiStateBtnClickEvent.EventResumePlay)
            }
            // 音频加载中
            SyntheticMultifunctionType.TypeAudioBuffering -> Unit
            // 录音初始化 或 录音取消 或 录音错误 后
            SyntheticMultifunctionType.TypeRecordInit, SyntheticMultifunctionType.TypeRecordCancel,
            SyntheticMultifunctionType.TypeRecordError -> {
                // Starting a recording emits no event to clickListener; the caller learns of the
                // recording only through recordStopCallback, or through its own state changes.
                setCurrentBtnType(SyntheticMultifunctionType.TypeRecordRecording)
            }
            // 录音中 | 评测中 | ISE未初始化 | 等待计时开始
            SyntheticMultifunctionType.TypeRecordRecording, SyntheticMultifunctionType.TypeRecordEvaluating,
            SyntheticMultifunctionType.TypeRecordUnable, SyntheticMultifunctionType.TypeWaitingStart -> Unit
            // 播放倒计时暂停
            SyntheticMultifunctionType.TypeWaitingPause -> {
                // Each tap flips between the two states, so taps alternate pause and resume of the
                // waiting timer.
                setCurrentBtnType(SyntheticMultifunctionType.TypeWaitingResume) }
            // 播放倒计时恢复
            SyntheticMultifunctionType.TypeWaitingResume -> {
                setCurrentBtnType(SyntheticMultifunctionType.TypeWaitingPause)
            }
            // 自定义
            SyntheticMultifunctionType.TypeCustom -> clickListener?.invoke(MultiStateBtnClickEvent.EventCustom)
        }
    }

    fun hideAudioButton() {
        audioRecordBtn.visibility = View.GONE
    }

    /**
     * Hiding also clears the text, so a later showBottomText(true) without new text shows an empty
     * line.
     */
    fun showBottomText(show: Boolean) {
        if (show) {
            bottomTv.visibility = View.VISIBLE
        } else {
            bottomTv.visibility = View.GONE
            bottomTv.text = ""
        }
    }

    fun setCustomBottomText(content: String) {
        showBottomText(true)
        bottomTv.text = content
    }

    /**
     * Hiding clears the countdown text, so a new recording does not briefly show the old remaining
     * time.
     */
    private fun showWaveView(isShow: Boolean) {
        if (isShow) {
            waveRoot.visibility = View.VISIBLE
        } else {
            waveRoot.visibility = View.GONE
            countDownText.text = ""
        }
    }

    /**
     * Releasing first means re-entering the recording state restarts the countdown rather than
     * leaving an earlier one running; startWaitingTimer does the same.
     */
    private fun startRecordTimer() {
        recordTimer.release()
        recordTimer.start(recordLimitTime)
    }

    private fun startWaitingTimer() {
        waitingTimer.release()
        waitingTimer.start(waitingLimitTime)
    }

    /**
     * Below the minimum time, it shows the category prompt and returns, and the state stays
     * TypeRecordRecording.
     */
    private fun stopRecordAction() {
        if (!isArrivalMinTime) {
            toast(category.minRecordTimePrompt()); return
        }
        // The timer is released before the state change and the callback, so no further tick or
        // finish arrives after the stop is reported.
        recordTimer.release()
        setCurrentBtnType(SyntheticMultifunctionType.TypeRecordEvaluating)
        recordStopEvent?.invoke()
    }

    /**
     * Called when the waiting countdown reaches zero; the state is not changed here, so the caller
     * decides the next state in waitingEndEvent.
     */
    private fun waitingEndAction() {
        showBottomText(false)
        waitingTimer.release()
        waitingEndEvent?.invoke()
    }

    /**
     * The Double is narrowed to Float and handed to the button's own progress drawing; this class
     * does not check the range.
     */
    fun setAudioProgress(percent: Double) {
        audioRecordBtn.realTimeCount(percent.toFloat())
    }

    /**
     * Feeds the wave drawing while recording; levels arriving outside the recording state still
     * reach the drawable.
     */
    fun setRecordVolume(level: Int) {
        volumeDrawable.setVolume(level)
    }

    /**
     * Adds this view as an observer of the given lifecycle; the handlers below only log and do not
     * stop the timers.
     */
    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onPageStop() {
        LogFactory.i(TAG, "onPageStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onPageDestroy() {
        LogFactory.i(TAG, "onPageDestroy")
    }

    /**
     * Releasing both timers and the button animation here stops countdown callbacks from touching
     * the views or calling the callbacks after the view is removed.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recordTimer.release()
        waitingTimer.release()
        audioRecordBtn.cancelCountDownAnim()
    }

    fun recordStopCallback(block: () -> Unit) {
        recordStopEvent = block
    }

    fun setCurrentCategory(category: String) {
        this.category = category
    }

    /**
     * This overloads View.setOnClickListener with a function type; taps on the inner button arrive
     * here as MultiStateBtnClickEvent values, not through the View listener.
     */
    fun setOnClickListener(block: (MultiStateBtnClickEvent) -> Unit) {
        clickListener = block
    }

    /**
     * Affects only countdowns started later; a recording already running keeps its old limit.
     */
    fun setRecordLimitTime(limitTime: Int) {
        recordLimitTime = limitTime
    }

    fun setWaitingLimitTime(limitTime: Int) {
        waitingLimitTime = limitTime
    }

    fun waitingEndCallback(block: () -> Unit) {
        waitingEndEvent = block
    }

    /**
     * Input states for setCurrentBtnType; each one selects both the view update and how
     * audioRecordClickAction treats the next tap.
     */
    sealed class SyntheticMultifunctionType {
        // 不可用
        object TypeAllUnable : SyntheticMultifunctionType()
        // 录音初始化 可点击
        object TypeRecordInit : SyntheticMultifunctionType()
        // ISE未初始化
        object TypeRecordUnable : SyntheticMultifunctionType()
        // 评测中 不可点击
        object TypeRecordEvaluating : SyntheticMultifunctionType()
        // 录音中
        object TypeRecordRecording : SyntheticMultifunctionType()
        // 录音错误 可点击
        object TypeRecordError : SyntheticMultifunctionType()
        // 录音取消 可点击
        object TypeRecordCancel : SyntheticMultifunctionType()
        // 音频初始化 可点击 开始处理
        object TypeAudioInit : SyntheticMultifunctionType()
        // 音频播放已停止 可点击 开始播放
        object TypeAudioStop : SyntheticMultifunctionType()
        // 音频播放中 可点击 暂停播放
        object TypeAudioPlaying : SyntheticMultifunctionType()
        // 音频播放暂停 可点击 继续播放
        object TypeAudioPause : SyntheticMultifunctionType()
        // 音频缓冲中
        object TypeAudioBuffering : SyntheticMultifunctionType()
        // 音频播放等待计时开始
        object TypeWaitingStart : SyntheticMultifunctionType()
        // 音频播放等待计时暂停
        object TypeWaitingPause : SyntheticMultifunctionType()
        // 音频播放等待计时恢复
        object TypeWaitingResume : SyntheticMultifunctionType()
        // 自定义状态（可点击，点击后不改变状态）
        object TypeCustom: SyntheticMultifunctionType()
    }

    /**
     * Emitted only by audioRecordClickAction: init gives start process, stop gives start play,
     * playing gives pause, paused gives resume, and custom gives EventCustom.
     */
    sealed class MultiStateBtnClickEvent {
        object EventStartProcess : MultiStateBtnClickEvent()
        object EventStartPlay : MultiStateBtnClickEvent()
        object EventPausePlay : MultiStateBtnClickEvent()
        object EventResumePlay : MultiStateBtnClickEvent()
        object EventCustom : MultiStateBtnClickEvent()
    }
}
