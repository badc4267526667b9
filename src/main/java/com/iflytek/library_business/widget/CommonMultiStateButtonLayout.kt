/*
 * Combines a play button, a record button and a recording panel (wave image, countdown text, stop
 * button) into one layout that is driven from outside by state setters. Callers push states with
 * setCurrentAudioType and setCurrentRecordType, and each click is mapped from the stored state to
 * an event for the registered listener. A record click in the Init, Cancel or Error state emits
 * EventStartRecord, switches to recording and starts an RxTimer countdown of mRecordLimitTime.
 * Each tick updates the text and may mark the minimum time as reached. The stop button or the end
 * of the countdown then either shows a prompt or moves to Evaluating and runs the stop callback.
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

import kotlin.ReplaceWith

/**
 * 通用的多状态按钮封装类
 */
@Deprecated("Use StatusMultiButton instead.", ReplaceWith("StatusMultiButton", "com.iflytek.library_business.widget"))
class CommonMultiStateButtonLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    companion object {
        private const val TAG = "CommonMultiStateButtonLayout"
    }

    /**
     * 音频播放或暂停的数量类型共有五种类型
     */
    sealed class SyntheticAudioType {
        object TypeAudioStop : SyntheticAudioType()
        object TypeAudioPlaying : SyntheticAudioType()
        object TypeAudioPause : SyntheticAudioType()
        object TypeAudioBuffering : SyntheticAudioType()
        object TypeAllUnable : SyntheticAudioType()
    }

    /**
     * 录音评测按钮的状态类型
     */
    sealed class SyntheticRecordType {
        object TypeRecordInit : SyntheticRecordType()
        object TypeRecordCustom : SyntheticRecordType() //自定义类型，点击时回调 EventCustomRecord
        object TypeRecordEvaluating : SyntheticRecordType()
        object TypeRecordUnable : SyntheticRecordType()
        object TypeRecordRecording : SyntheticRecordType()
        object TypeRecordCancel : SyntheticRecordType()
        object TypeRecordError : SyntheticRecordType()
    }

    sealed class MultiStateRecordClickEvent {
        object EventStartRecord : MultiStateRecordClickEvent()
        object EventCustomRecord : MultiStateRecordClickEvent()
    }

    sealed class MultiStateAudioClickEvent {
        object EventStartPlay : MultiStateAudioClickEvent()
        object EventPausePlay : MultiStateAudioClickEvent()
        object EventResumePlay : MultiStateAudioClickEvent()
    }

    /**
     * Drawn inside mWaveView, animated only while in TypeRecordRecording, and fed by
     * setRecordVolume.
     */
    private val mDrawable: VolumeDrawable = VolumeDrawable()

    private lateinit var mAudioBtn: CommonPlayRecordButton
    private lateinit var mRecordBtn: CommonPlayRecordButton

    /**
     * 录音过程的波纹的视图
     */
    private lateinit var mWaveRoot: View
    private lateinit var mCountDownText: TextView
    private lateinit var mStopRecordBtn: Button
    private lateinit var mWaveView: ImageView

    private var mCurrentAudioType: SyntheticAudioType? = null
    private var mCurrentRecordType: SyntheticRecordType? = null
    private var mAudioClickListener: ((MultiStateAudioClickEvent) -> Unit)? = null
    private var mRecordClickListener: ((MultiStateRecordClickEvent) -> Unit)? = null
    /**
     * Cleared each time a countdown starts and set by the tick listener; stopRecordAction refuses
     * to stop while it is false.
     */
    private var mIsArrivalMinTime = false //是否达到最小时长
    private var mRecordTimer: RxTimer = RxTimer()
    /**
     * Count handed to RxTimer.start; the tick value is shown with an "s" suffix, and
     * setRecordLimitTime keeps this above zero.
     */
    private var mRecordLimitTime = 20 //默认录音时长
    private var mRecordStopEvent: (() -> Unit)? = null
    /**
     * Passed to checkMinRecordTime and minRecordTimePrompt, so it picks both the minimum duration
     * and the prompt text.
     */
    private var mCategory: String = "" //设置当前的category的类别

    init {
        mDrawable.setLineWidth(4)
        mDrawable.minHeight = 3
        mDrawable.stepWidth = 8

        // Inflated with this layout as the root, so the found views are children of this
        // FrameLayout.
        val inflate: View =
            View.inflate(context, R.layout.bus_layout_common_multi_state_button, this)
        mAudioBtn = inflate.findViewById(R.id.multiPlayBtn)
        mRecordBtn = inflate.findViewById(R.id.multiRecordBtn)

        mWaveRoot = inflate.findViewById(R.id.multiWaveView)
        // The countdown text, stop button and wave image are looked up inside the wave panel, so
        // hiding the panel hides all three.
        mCountDownText = mWaveRoot.findViewById(R.id.commonCountDownTv)
        mStopRecordBtn = mWaveRoot.findViewById(R.id.commonOk)
        mWaveView = mWaveRoot.findViewById(R.id.commonWaveView)
        mWaveView.setImageDrawable(mDrawable)

        mStopRecordBtn.setOnClickListener(ClickProxy({ stopRecordAction() }))
        mAudioBtn.setOnClickListener(ClickProxy({ audioClickAction() }))
        mRecordBtn.setOnClickListener(ClickProxy({ recordClickAction() }))
        // The end of the countdown takes the same path as the stop button, so the minimum-time
        // check applies there too.
        mRecordTimer.setCountDownFinishedListener {
            stopRecordAction()
        }
        mRecordTimer.setCountDownListener {
            mCountDownText.text =
                "${getToStringCompat(R.string.bus_secondsremained_colon)}$it${"s"}"
            //达到最短录制时长
            if (mRecordLimitTime - it > mCategory.checkMinRecordTime()) {
                mIsArrivalMinTime = true
            }
        }
        // Sets both types before any click can happen, so the buttons start with their default
        // images and the click handlers have a state to match.
        setCurrentAudioType(SyntheticAudioType.TypeAudioStop)
        setCurrentRecordType(SyntheticRecordType.TypeRecordInit)
    }

    /**
     * TypeAllUnable and TypeAudioBuffering change only the icon and leave the countdown frame as
     * it was; only TypeAudioStop also cancels the countdown animation.
     */
    fun setCurrentAudioType(type: SyntheticAudioType) {
        mCurrentAudioType = type
        if (type == SyntheticAudioType.TypeAllUnable) {
            mAudioBtn.setCenterIvResource(R.drawable.bus_bg_btn_play_unable)
        } else if (type == SyntheticAudioType.TypeAudioStop) {
            mAudioBtn.showCountDownFrame(false)
            mAudioBtn.cancelCountDownAnim()
            mAudioBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
        } else if (type == SyntheticAudioType.TypeAudioPlaying) {
            mAudioBtn.showCountDownFrame(true)
            mAudioBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_playing)
        } else if (type == SyntheticAudioType.TypeAudioPause) {
            mAudioBtn.showCountDownFrame(false)
            mAudioBtn.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
        } else if (type == SyntheticAudioType.TypeAudioBuffering) {
            mAudioBtn.setCenterIvResource(R.drawable.bus_bg_btn_loading)
        }
    }

    /**
     * Recording keeps the current record icon and shows the wave panel instead. Cancel and Error
     * also release the timer, while Evaluating does not, because stopRecordAction releases it
     * before entering that state.
     */
    fun setCurrentRecordType(type: SyntheticRecordType) {
        mCurrentRecordType = type
        when (type) {
            SyntheticRecordType.TypeRecordInit -> {
                mRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
            }
            SyntheticRecordType.TypeRecordCustom -> {
                mRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
            }
            SyntheticRecordType.TypeRecordEvaluating -> {
                mDrawable.stop()
                showWaveView(false)
                mRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_loading)
            }
            SyntheticRecordType.TypeRecordUnable -> {
                mRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_prepare)
            }
            SyntheticRecordType.TypeRecordRecording -> {
                mDrawable.reset()
                mDrawable.start()
                showWaveView(true)
            }
            SyntheticRecordType.TypeRecordCancel -> {
                mDrawable.stop()
                showWaveView(false)
                mRecordTimer.release()
                mRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
            }
            SyntheticRecordType.TypeRecordError -> {
                mDrawable.stop()
                showWaveView(false)
                mRecordTimer.release()
                mRecordBtn.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
            }
        }
    }

    /**
     * Turns the stored audio state into the next playback event; the listener must change the
     * state itself, because nothing here moves the audio type forward.
     */
    private fun audioClickAction() {
        when (mCurrentAudioType) {
            null -> debugToast("Please init type first")
            //停止状态，点击开始播放
            SyntheticAudioType.TypeAudioStop -> mAudioClickListener?.invoke(MultiStateAudioClickEvent.EventStartPlay)
            //播放的过程中点击暂停播放
            SyntheticAudioType.TypeAudioPlaying -> mAudioClickListener?.invoke(MultiStateAudioClickEvent.EventPausePlay)
            //当前播放是暂停状态，点击则继续播放
            SyntheticAudioType.TypeAudioPause -> mAudioClickListener?.invoke(MultiStateAudioClickEvent.EventResumePlay)
            //当前状态不可用的状态
            SyntheticAudioType.TypeAllUnable -> {}
            //缓冲中，点击不响应
            SyntheticAudioType.TypeAudioBuffering -> {}
            else -> {}
        }
    }

    /**
     * Clicks start a new recording only from Init, Cancel or Error. Clicks are ignored during
     * Recording, Evaluating and Unable. In the Custom state the click only forwards
     * EventCustomRecord.
     */
    private fun recordClickAction() {
        when (mCurrentRecordType) {
            null -> debugToast("Please init type first")
            //初始、取消或出错状态下，点击则开始录音
            SyntheticRecordType.TypeRecordInit,
            SyntheticRecordType.TypeRecordCancel,
            SyntheticRecordType.TypeRecordError -> {
                //当前录制的时长并没有达到最小录制时长
                mIsArrivalMinTime = false
                // The listener runs before the state switch and the timer start, so it sees the
                // previous record type.
                mRecordClickListener?.invoke(MultiStateRecordClickEvent.EventStartRecord)
                setCurrentRecordType(SyntheticRecordType.TypeRecordRecording)
                startRecordTimer()
            }
            //录音、评测中或不可用时，不执行任何操作
            SyntheticRecordType.TypeRecordRecording,
            SyntheticRecordType.TypeRecordEvaluating,
            SyntheticRecordType.TypeRecordUnable -> {
            }
            //自定义类型点击是自定的View控制显示
            SyntheticRecordType.TypeRecordCustom -> {
                mRecordClickListener?.invoke(MultiStateRecordClickEvent.EventCustomRecord)
            }
        }
    }

    /**
     * 单独开启录音计时器，不触发开始录音事件
     */
    fun manualRecordingTimer() {
        mIsArrivalMinTime = false
        startRecordTimer()
    }

    fun hideAudioButton() {
        mAudioBtn.visibility = View.GONE
    }

    /**
     * Clearing the text on hide stops an old remaining-time value from showing the next time the
     * panel opens, before the first tick arrives.
     */
    private fun showWaveView(show: Boolean) {
        if (show) {
            mWaveRoot.visibility = View.VISIBLE
        } else {
            mWaveRoot.visibility = View.GONE
            mCountDownText.text = ""
        }
    }

    /**
     * Calls release before start, so each start runs from the current mRecordLimitTime.
     */
    private fun startRecordTimer() {
        mRecordTimer.release()
        mRecordTimer.start(mRecordLimitTime)
    }

    /**
     * Before the minimum time is reached this only shows a toast, and the countdown keeps running.
     * After that it releases the timer, shows the evaluating state and calls the callback set by
     * recordStopCallback.
     */
    private fun stopRecordAction() {
        if (!mIsArrivalMinTime) {
            toast(mCategory.minRecordTimePrompt())
        } else {
            mRecordTimer.release()
            setCurrentRecordType(SyntheticRecordType.TypeRecordEvaluating)
            mRecordStopEvent?.invoke()
        }

    }

    /**
     * The Double value is narrowed to Float and handed to the play button's progress display.
     */
    fun setAudioProgress(percent: Double) {
        mAudioBtn.realTimeCount(percent.toFloat())
    }

    fun setRecordVolume(level: Int) {
        mDrawable.setVolume(level)
    }

    /**
     * Needed only for the two lifecycle handlers below, which only write log lines.
     */
    fun registerLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this@CommonMultiStateButtonLayout)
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
     * Releases the countdown and the play animation when the view leaves the window, so neither
     * keeps firing for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mRecordTimer.release()
        mAudioBtn.cancelCountDownAnim()
    }

    fun recordStopCallback(block: (() -> Unit)) {
        mRecordStopEvent = block
    }

    fun setCurrentCategory(category: String) {
        this.mCategory = category
    }

    fun setOnAudioClickListener(block: ((MultiStateAudioClickEvent) -> Unit)) {
        this.mAudioClickListener = block
    }

    fun setOnRecordClickListener(block: ((MultiStateRecordClickEvent) -> Unit)) {
        this.mRecordClickListener = block
    }

    /**
     * Zero or negative values are ignored and the previous limit, 20 by default, stays in place. A
     * new value takes effect at the next countdown start.
     */
    fun setRecordLimitTime(limitTime: Int) {
        if (limitTime <= 0) return
        this.mRecordLimitTime = limitTime
    }
}
