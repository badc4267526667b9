/*
 * Inflates a layout holding an audio-play button, a record button, a record-playback icon and a
 * recording wave area, and switches their icons and visibility according to integer state codes.
 * Callers push states in through setCurrentAudioType, setCurrentRecordType and
 * setRecordPlaybackType, and clicks go back out through listeners; the audio and record listeners
 * receive the state last stored. Entering the recording state starts the wave drawable and a
 * countdown timer, and the record init, evaluating, cancel and stop states release the timer and
 * hide the wave area. Each timer tick refreshes the countdown text and may set a flag that lets
 * the confirm view fire only after the category's minimum recording time. setRecordParams must
 * come before recording starts, because the timer reads the limit and the category at start and on
 * every tick.
 */
package com.iflytek.library_business.widget.multistatusbutton

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.checkMinRecordTime
import com.iflytek.library_business.utils.minRecordTimePrompt
import com.iflytek.library_business.widget.VolumeDrawable
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonPlayRecordButton
import kotlin.properties.Delegates

/**
 * @desc 双功能切换按钮（录音、音频播放）
 */
class StatusMultiButton : FrameLayout {

    /**
     * Audio codes use 1–4, record codes 17–32 and playback codes 80 and 96, so each setter matches
     * only its own group and sends any other value to its else branch.
     */
    companion object {

        /**
         * 音频播放按钮4种状态
         */
        /**初始状态*/
        const val TYPE_AUDIO_INIT = 1
        /**播放状态*/
        const val TYPE_AUDIO_PLAYING = 2
        /**暂停状态*/
        const val TYPE_AUDIO_PAUSE = 3
        /**缓冲状态*/
        const val TYPE_AUDIO_BUFFERING = 4

        /**录音按钮状态*/
        /**初始状态*/
        const val TYPE_RECORD_INIT = 17
        /**录音开始状态*/
        const val TYPE_RECORD_RECORDING = 18
        /**评测状态*/
        const val TYPE_RECORD_EVALUATING = 19
        /**加载等待状态*/
        const val TYPE_RECORD_LOADING = 20
        /**录音取消状态*/
        const val TYPE_RECORD_CANCEL = 21
        /**录音停止状态*/
        const val TYPE_RECORD_STOP = 22
        /**录音不可用状态*/
        const val TYPE_RECORD_UNABLE = 32

        /**录音回放状态*/
        /**初始状态*/
        const val TYPE_RECORD_PLAYBACK_INIT = 80
        /**录音回放播放状态*/
        const val TYPE_RECORD_PLAYBACK_PLAYING = 96
    }

    /**
     * Assigned in initAttrs before initView runs; Delegates.notNull throws IllegalStateException
     * if it is read earlier.
     */
    private var mLayoutId: Int by Delegates.notNull()

    /**当前音频播放按钮状态*/
    private var mCurrentAudioType = TYPE_AUDIO_INIT
    /**音频播放按钮点击监听*/
    private var mAudioClickListener: ((Int) -> Unit)? = null
    /**音频播放初始化类型自定义action*/
    private var mAudioCustomInitAction: (() -> Unit)? = null

    /**当前录音按钮状态*/
    private var mCurrentRecordType = TYPE_RECORD_INIT
    /**录音按钮点击监听*/
    private var mRecordClickListener: ((Int) -> Unit)? = null
    /**录音按钮初始化类型自定义action*/
    private var mRecordCustomInitAction: (() -> Unit)? = null

    /**限制录音总时长，默认10秒*/
    private var mRecordLimitTime = 10
    /**录音类型*/
    private var mCategory = "read_word"
    /**
     *  是否已达到最短录音时长，未达到时点击确定无效
     */
    private var mIsArrivalMinTime = false

    /**录音结束回调监听*/
    private var mRecordStopListener: (() -> Unit)? = null
    /**
     * Created with the view, but counts only between showWaveView(true), which starts it, and
     * showWaveView(false) or detach, which release it.
     */
    private val mRecordTimer = RxTimer().apply {
        // Fires only when the countdown reaches its end, not when the timer is released early by a
        // stop or cancel state.
        setCountDownFinishedListener {
            // 录音倒计时结束
            mRecordStopListener?.invoke()
        }
        // The condition treats seconds as time remaining, so the limit minus seconds is the
        // elapsed time. With a limit of 10 and a minimum of 3 from checkMinRecordTime, the flag
        // turns true once seconds drops to 7.
        setCountDownListener { seconds ->
            val shownSecond = "${R.string.bus_secondsremained_colon.toStringCompat}${seconds}s"
            mRecordCountText?.text = shownSecond
            // 控制最小录音时长
            if (mRecordLimitTime - seconds >= mCategory.checkMinRecordTime()) {
                // Never set back to false here; only showWaveView(true) clears it for the next
                // recording.
                mIsArrivalMinTime = true
            }
        }
    }


    /**
     * Exposed so callers can read the inner buttons, but only this class can replace them.
     */
    var mAudioBtn: CommonPlayRecordButton? = null
        private set
    var mRecordBtn: CommonPlayRecordButton? = null
        private set
    private var mRecordPlaybackBtn: ImageView? = null
    private var mRecordPlaybackRoot: ConstraintLayout? = null
    private var mRecordPlaybackAnim: ObjectAnimator? = null
    private var mRecordPlaybackClickListener: (() -> Unit)? = null

    /**录音倒计时秒数*/
    private var mRecordCountText: TextView? = null
    /**语音波形控制*/
    private var mWaveView: ImageView? = null
    /**
     * Line width, minimum height and step set once here; initView attaches the drawable to
     * mWaveView.
     */
    private val mWaveDrawable: VolumeDrawable = VolumeDrawable().apply {
        lineWidth = 4
        minHeight = 3
        stepWidth = 8
    }
    /**录音波形区域*/
    private var mWaveRoot: View? = null
    /**
     * Confirm view for ending a recording; its clicks are gated by mIsArrivalMinTime.
     */
    private var mRecordOkView: View? = null

    /**录音结束监听*/
    private var mRecordStopClickListener: (() -> Unit)? = null

    /**
     * JvmOverloads creates the one-, two- and three-argument constructors that layout inflation
     * and code use.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttrs(context, attrs)
        // Runs before any caller can set the custom init actions, so the default init visuals are
        // always applied first.
        setInitType()
    }

    /**初始化按钮类型*/
    private fun setInitType() {
        setCurrentAudioType(TYPE_AUDIO_INIT)
        setCurrentRecordType(TYPE_RECORD_INIT)
    }

    /**初始化属性值*/
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // The typed array is recycled right after the single read, as the platform requires.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.bus_BaseMultiButton, 0, 0
        ) .apply {
            mLayoutId = getResourceId(
                R.styleable.bus_BaseMultiButton_bus_status_layout_id,
                R.layout.bus_layout_status_multi_button_default
            )

        }.recycle()

        // A missing attribute yields the default layout, so this throws only when the attribute
        // resolves to 0.
        if (mLayoutId == 0) {
            throw IllegalArgumentException("Must specify ur custom layout id in xml!")
        }
        initView()
    }

    /**初始化UI及添加点击监听*/
    private fun initView() {
        // 加载布局
        LayoutInflater.from(context).inflate(mLayoutId, this)

        // 按钮视图获取
        mAudioBtn = findViewById(R.id.bus_status_multi_audio_btn)
        // These views are optional: if the layout lacks an id they stay null, and every later use
        // goes through a safe call.
        mRecordBtn = findViewById(R.id.bus_status_multi_record_btn)
        mRecordPlaybackBtn = findViewById(R.id.bus_status_multi_record_playback_icon)
        mRecordPlaybackRoot = findViewById(R.id.bus_status_multi_record_playback_root)
        // A missing view also throws here, since null is not a TextView, so the countdown text and
        // wave view are mandatory in any custom layout.
        mRecordCountText = findViewById<View>(R.id.bus_multi_wave_record_count_text).apply {
            if (this !is TextView) {
                throw IllegalArgumentException("promptView must be TextView!")
            }
        } as? TextView
        mWaveView = findViewById<View>(R.id.bus_multi_wave_view).apply {
            if (this !is ImageView) {
                throw IllegalArgumentException("waveView must be ImageView!")
            }
        } as? ImageView

        mWaveView?.setImageDrawable(mWaveDrawable)
        mWaveRoot = findViewById(R.id.bus_multi_wave_root)
        mRecordOkView = findViewById(R.id.bus_multi_wave_record_ok)

        // 按钮点击监听
        mAudioBtn?.setOnClickListener {
            audioBtnClickAction()
        }
        mRecordBtn?.setOnClickListener {
            recordBtnClickAction()
        }
        mRecordPlaybackBtn?.setOnClickListener {
            recordPlaybackBtnClickAction()
        }

        // Before the minimum time has passed, a click only shows the category's prompt and the
        // stop listener is not called.
        mRecordOkView?.setOnClickListener {
            if (!mIsArrivalMinTime) {
                toast(mCategory.minRecordTimePrompt())
                return@setOnClickListener
            }
            mRecordStopClickListener?.invoke()
        }
    }

    /**操作音频播放按钮，改变按钮状态*/
    fun setCurrentAudioType(type: Int) {
        // The state is stored before the switch, so an unknown code is still what the audio
        // listener receives on the next click.
        mCurrentAudioType = type
        when (type) {
            TYPE_AUDIO_INIT -> {
                // 默认有自定义初始化动作，则执行动作
                if (null != mAudioCustomInitAction) {
                    mAudioCustomInitAction?.let { nnCustomAction ->
                        nnCustomAction.invoke()
                    }
                } else {
                    mAudioBtn?.let {
                        it.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
                        it.cancelCountDownAnim()
                    }
                }
            }

            TYPE_AUDIO_PLAYING -> {
                mAudioBtn?.let {
                    it.setCenterIvResource(R.drawable.bus_bg_btn_audio_playing)
                    it.showCountDownFrame(true)
                }
            }

            TYPE_AUDIO_PAUSE -> {
                mAudioBtn?.let {
                    it.setCenterIvResource(R.drawable.bus_bg_btn_audio_pause)
                    it.showCountDownFrame(false)
                }
            }

            TYPE_AUDIO_BUFFERING -> {
                mAudioBtn?.setCenterIvResource(R.drawable.bus_bg_btn_loading)
            }

            else -> {
                // Only evaluates a resource id; the button keeps whatever it showed before.
                R.drawable.bus_bg_btn_audio_pause
            }
        }
    }

    /**操作录音按钮*/
    fun setCurrentRecordType(type: Int) {
        // Stored first for the same reason as the audio state: recordBtnClickAction reports it on
        // the next click.
        mCurrentRecordType = type
        when (type) {
            TYPE_RECORD_INIT -> {
                // 默认有自定义初始化动作，则执行动作
                if (null != mRecordCustomInitAction) {
                    mRecordCustomInitAction?.let { nnCustomAction ->
                        nnCustomAction.invoke()
                    }
                } else {
                    mRecordBtn?.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
                    mWaveDrawable.stop()

                    showWaveView(false)
                }
            }

            TYPE_RECORD_UNABLE -> {
                mRecordBtn?.setCenterIvResource(R.drawable.bus_bg_btn_record_prepare)
            }

            // Only the wave and timer change; the record button keeps its current icon.
            TYPE_RECORD_RECORDING -> {
                mWaveDrawable.reset()
                mWaveDrawable.start()

                showWaveView(true)
            }

            // Leaving recording for evaluation stops the wave and releases the timer through
            // showWaveView(false).
            TYPE_RECORD_EVALUATING -> {
                mRecordBtn?.setCenterIvResource(R.drawable.bus_bg_btn_loading)
                mWaveDrawable.stop()

                // 评测中就不需要展示波纹控件了
                showWaveView(false)
            }

            TYPE_RECORD_LOADING -> {
                mRecordBtn?.setCenterIvResource(R.drawable.bus_bg_btn_loading)
            }

            // Cancel and stop share one branch, with the same visuals as the default init.
            TYPE_RECORD_CANCEL, TYPE_RECORD_STOP -> {
                mRecordBtn?.setCenterIvResource(R.drawable.bus_bg_btn_record_default)
                mWaveDrawable.stop()

                showWaveView(false)
            }

            else -> {
                mRecordBtn?.setCenterIvResource(R.drawable.bus_bg_btn_record_prepare)
            }
        }
    }

    /**设置录音回放状态（播放，暂停等）*/
    fun setRecordPlaybackType(type: Int) {
        // Without a playback icon in the layout, every playback state is ignored.
        mRecordPlaybackBtn?.let { playbackBtn ->
            when (type) {
                TYPE_RECORD_PLAYBACK_INIT -> {
                    playbackBtn.setImageResource(R.drawable.bus_bg_btn_record_playback_pause)

                    stopRecordPlayAnim()
                }

                TYPE_RECORD_PLAYBACK_PLAYING -> {
                    playbackBtn.setImageResource(R.drawable.bus_bg_btn_record_playback_playing)

                    startRecordPlayAnim()
                }

                else -> {
                    playbackBtn.setImageResource(R.drawable.bus_bg_btn_record_playback_pause)
                }
            }
        }
    }

    /**开启录音播放图片旋转动画*/
    private fun startRecordPlayAnim() {
        mRecordPlaybackBtn?.let {
            // Cancels any running animator first, so the view is never driven by two rotations at
            // once.
            mRecordPlaybackAnim?.cancel()
            // One full 0–360 degree turn every 3000 ms, restarting without end until
            // stopRecordPlayAnim or detach.
            mRecordPlaybackAnim = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
                .apply {
                    repeatMode = ValueAnimator.RESTART
                    repeatCount = ValueAnimator.INFINITE
                    duration = 3000
                    start()
                }
        }
    }

    /**停止录音播放图片旋转动画*/
    private fun stopRecordPlayAnim() {
        mRecordPlaybackAnim?.cancel()

        mRecordPlaybackBtn?.let {
            // Cancelling leaves the icon at whatever angle it had reached, so the angle is set
            // back to 0.
            it.rotation = 0F
        }
    }

    /**重置音频按钮*/
    fun resetAudioType() {
        setCurrentAudioType(TYPE_AUDIO_INIT)
    }

    /**重置录音按钮*/
    fun resetRecordType() {
        setCurrentRecordType(TYPE_RECORD_INIT)
    }

    /**设置音频播放按钮背景*/
    fun setAudioBtnBg(resId: Int) {
        mAudioBtn?.apply {
            setCenterIvResource(resId)
        }
    }

    /**设置录音按钮背景*/
    fun setRecordBtnBg(resId: Int) {
        mRecordBtn?.apply {
            setCenterIvResource(resId)
        }
    }

    /**设置音频进度*/
    fun setAudioProgress(percent: Double) {
        mAudioBtn?.realTimeCount(percent.toFloat())
    }

    /**控制录音波形是否展示，波纹动画是否开启*/
    private fun showWaveView(show: Boolean) {
        if (show) {
            // 每一次录音都是从0开始计算
            mIsArrivalMinTime = false
            // Each recording restarts the countdown at mRecordLimitTime; a limit changed later
            // takes effect only at the next start.
            mRecordTimer.start(mRecordLimitTime)
            mWaveRoot?.visibility = View.VISIBLE
        } else {
            // Releasing also stops any pending finished callback; the countdown text is cleared so
            // a stale value never shows.
            mRecordTimer.release()
            mWaveRoot?.visibility = View.GONE

            mRecordCountText?.text = ""
        }
    }

    /**设置音量，波纹展示*/
    fun setVolume(volume: Int) {
        // Volume updates are dropped while the wave area is hidden, such as outside the recording
        // state.
        if (mWaveRoot?.visibility == View.VISIBLE) {
            mWaveDrawable.volume = volume
        }
    }

    /**音频播放按钮点击监听*/
    private fun audioBtnClickAction() {
        mAudioClickListener?.invoke(mCurrentAudioType)
    }

    /**录音按钮点击监听*/
    private fun recordBtnClickAction() {
        mRecordClickListener?.invoke(mCurrentRecordType)
    }

    /**录音结果播放按钮点击监听*/
    private fun recordPlaybackBtnClickAction() {
        mRecordPlaybackClickListener?.invoke()
    }

    /**设置是否可见*/
    fun setAudioPlayBtnVisible(isVisible: Boolean = false) {
        // Calling with no argument hides the button with GONE, which frees its space.
        mAudioBtn?.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**设置音频播放按钮可见性*/
    fun setAudioPlayBtnVisibility(visibility: Int) {
        mAudioBtn?.visibility = visibility
    }

    /**录音结果播放按钮未显示时，改为不可见但占位*/
    fun needRecordPlaybackBtn() {
        // Only a GONE root becomes INVISIBLE to keep its space; a visible or already invisible
        // root stays as it is.
        if (mRecordPlaybackRoot != null && mRecordPlaybackRoot?.visibility != View.VISIBLE) {
            mRecordPlaybackRoot?.visibility = View.INVISIBLE
        }
    }

    /**录音结果播放按钮设置是否可见*/
    fun showRecordPlaybackBtn(show: Boolean) {
        // Hiding here uses INVISIBLE and keeps the space, unlike hideRecordPlaybackBtn, which uses
        // GONE.
        mRecordPlaybackRoot?.visibility = if (show) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**隐藏RecordPlayback相关View*/
    fun hideRecordPlaybackBtn() {
        mRecordPlaybackRoot?.visibility = View.GONE
    }

    /**
     * Detach stops the wave and releases the timer, but onAttachedToWindow resumes only the
     * rotation, so recording visuals stay stopped until a new state is set.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mWaveDrawable.stop()
        mRecordTimer.release()
        mRecordPlaybackAnim?.pause()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mRecordPlaybackAnim?.resume()
    }

    fun setAudioClickListener(listener: (Int) -> Unit) {
        mAudioClickListener = listener
    }

    fun setAudioCustomInitType(action: () -> Unit) {
        mAudioCustomInitAction = action
    }

    /**设置录音回放按钮监听*/
    fun setOnRecordPlaybackClickListener(listener: () -> Unit) {
        mRecordPlaybackClickListener = listener
    }

    /**设置录音停止按钮监听*/
    fun setOnRecordStopClickListener(listener: () -> Unit) {
        mRecordStopClickListener = listener
    }

    fun setRecordClickListener(listener: (Int) -> Unit) {
        mRecordClickListener = listener
    }

    fun setRecordCustomInitType(action: () -> Unit) {
        mRecordCustomInitAction = action
    }

    /**
     * 录音相关参数
     * @param time 最长录音时间
     * @param category 录音类別
     */
    fun setRecordParams(time: Int, category: String) {
        // A zero or negative time is ignored, and the category is left unchanged as well.
        if (time <= 0) {
            return
        }
        mRecordLimitTime = time
        mCategory = category
    }

    /**
     * Called by the timer when the countdown reaches its end, separate from the confirm-view stop
     * listener.
     */
    fun setRecordTimerFinishedListener(listener: () -> Unit) {
        mRecordStopListener = listener
    }
}
