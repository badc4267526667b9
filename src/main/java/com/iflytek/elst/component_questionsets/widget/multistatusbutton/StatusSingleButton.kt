/*
 * A FrameLayout that inflates a layout chosen by an XML attribute and shows one multi-purpose
 * button for audio playback, evaluation waiting and recording. Callers drive it by passing a type
 * constant to setCurrentType. That method picks the button image and decides whether the recording
 * wave panel and the playback progress frame are shown. Showing the wave panel also starts a
 * countdown timer, which can raise the record-finished callback. Button clicks are passed back
 * with the current type, so the caller decides the next state. All views must be inflated before
 * the first setCurrentType call.
 */
package com.iflytek.elst.component_questionsets.widget.multistatusbutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.iflytek.elst.component_questionsets.R
import com.iflytek.elst.component_questionsets.widget.VolumeWaveDrawable
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonPlayRecordButton

import kotlin.properties.Delegates

/**
 *   desc   : 题目集单按钮组件
 */
class StatusSingleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /*** 自定义布局id */
    private var mLayoutId by Delegates.notNull<Int>()

    /**
     * Holds the inflated button, which may be null if the layout lacks that id; every use goes
     * through a safe call.
     */
    private var mMultiBtn: CommonPlayRecordButton? = null
    private var mPromptText: TextView? = null

    /**当前按钮状态*/
    var mCurrentType = TYPE_AUDIO_INIT
        /**
         * Only setCurrentType changes this, so it always matches the last image and panel state
         * that was applied.
         */
        private set

    /**倒计时文本*/
    private var mRecordCountText: TextView? = null
    private var mWaveView: ImageView? = null
    /**
     * Set as the image of mWaveView in initView and animated only while the recording state shows
     * the wave panel.
     */
    private val mWaveDrawable = VolumeWaveDrawable()
    private var mWaveRoot: View? = null
    private var mRecordOkView: View? = null

    /**
     * Cleared each time the wave panel opens, and set by the countdown listener after at least one
     * second; it gates the record-OK button.
     */
    private var mIsArrivalMinTime = false
    /**
     * Number of seconds passed to mRecordTimer.start when recording begins; it can be changed only
     * through setRecordParams with a positive value.
     */
    private var mRecordLimitTime = 10
    private var mCategory = "read_word"

    /**
     * These callbacks are optional and each holds at most one listener, because a later setter
     * replaces the earlier one.
     */
    private var mMultiClickListener: ((type: Int) -> Unit)? = null
    private var mRecordStopClickListener: (() -> Unit)? = null
    private var mRecordStopListener: (() -> Unit)? = null

    /**
     * Started in showWaveView, and released when the wave panel hides or the view detaches.
     */
    private val mRecordTimer = RxTimer()

    init {
        //倒计时更新监听
        mRecordTimer.setCountDownFinishedListener {
            //倒计时结束时通知录音停止
            mRecordStopListener?.invoke()
        }
        // The tick value is shown as the seconds remaining. With a 10 second limit, a tick of 9
        // gives 10 - 9 = 1, which reaches the one-second minimum.
        mRecordTimer.setCountDownListener {
            LogFactory.i("qqqq", "second:$it")
            mRecordCountText?.text =
                "${R.string.qs_secondsremained_colon.getToStringCompat()}${it}s"
            if (mRecordLimitTime - it >= 1) {
                mIsArrivalMinTime = true
            }
        }
        // The drawable is set up before initAttrs, because initView attaches it to mWaveView.
        mWaveDrawable.apply {
            setLineWidth(4)
            setMinHeight(3)
            setStepWidth(8)
        }
        // Must run before setCurrentType, since setUIState works on the views that initView finds.
        initAttrs(context, attrs)
        //初始化
        setCurrentType(TYPE_INIT)
    }

    /**
     * Reads the layout id and inflates it, and throws if the resulting id is 0.
     */
    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        //获取自定义属性
        context.obtainStyledAttributes(
            attrs, R.styleable.qs_BaseMultiSingleButton, 0, 0
        ).apply {
            // If the attribute is missing, the default single-button layout is used.
            mLayoutId = getResourceId(
                R.styleable.qs_BaseMultiSingleButton_qs_button_layout_id,
                R.layout.qs_layout_status_single_button_default
            )
            // The typed array is recycled inside apply, after the id has been read.
            recycle()
        }
        //设置了自定义布局
        if (mLayoutId != 0) initView()
        else throw IllegalArgumentException("Must specify ur custom layout id in xml!")
    }

    /**
     * 初始化UI控件
     * */
    private fun initView() {
        //加载自定义布局
        LayoutInflater.from(context).inflate(mLayoutId, this)
        // The layout must supply these ids. A missing prompt, countdown or wave view makes
        // findViewById return null, which fails the type check and throws.
        mMultiBtn = findViewById(R.id.qs_multi_single_btn)
        findViewById<View>(R.id.qs_multi_single_prompt_text).let {
            if (it is TextView) mPromptText = it
            else throw IllegalArgumentException("promptView must be TextView!")
        }
        findViewById<View>(R.id.qs_multi_wave_record_count_text).let {
            if (it is TextView) mRecordCountText = it
            else throw IllegalArgumentException("promptView must be TextView!")
        }
        findViewById<View>(R.id.qs_multi_wave_view).let {
            if (it is ImageView) mWaveView = it
            else throw IllegalArgumentException("waveView must be ImageView!")
        }
        //显示指定drawable
        mWaveView?.setImageDrawable(mWaveDrawable)
        // The wave root and OK view are optional; if either is absent, the code that uses it does
        // nothing.
        mWaveRoot = findViewById(R.id.qs_multi_wave_root)
        mRecordOkView = findViewById(R.id.qs_multi_wave_record_ok)
        //设置多功能按钮点击事件
        mMultiBtn?.setOnClickListener {
            multiBtnClickAction()
        }
        //设置录音完成按钮事件
        mRecordOkView?.setOnClickListener {
            // A stop before the minimum time only shows a toast and does not notify the listener.
            if (mIsArrivalMinTime) mRecordStopClickListener?.invoke()
            else
                R.string.qs_min_record_time_prompt.toast()
        }
    }

    /**
     *如果点击多功能按钮
     * */
    private fun multiBtnClickAction() {
        // The listener receives the state at the moment of the click, so it can choose the next
        // type from it.
        mMultiClickListener?.invoke(mCurrentType)
    }

    /**
     * 设置按钮当前状态
     * @see TYPE_AUDIO_PAUSE 初始暂停状态
     * @see TYPE_AUDIO_PLAYING 音频正在播放
     * @see TYPE_AUDIO_BUFFERING 缓冲中的进度条等待状态
     * @see TYPE_AUDIO_INIT 等效TYPE_PAUSE
     * @see TYPE_ALL_UNABLE 全部不可点击状态
     * @see TYPE_CUSTOM 自定义状态
     * @param type 当前按钮状态,初始化时设置为 [TYPE_INIT]
     *
     * */
    fun setCurrentType(type: Int) {
        // The stored type is kept even when no branch matches; the else branch then shows the
        // pause image.
        mCurrentType = type
        when (mCurrentType) {
            //停止播放时
            TYPE_AUDIO_INIT ->
                setUIState(R.drawable.qs_bg_btn_audio_pause, false, false)
            //正在播放
            TYPE_AUDIO_PLAYING ->
                setUIState(R.drawable.qs_bg_btn_audio_playing, false, true)
            //播放暂停
            TYPE_AUDIO_PAUSE ->
                setUIState(R.drawable.qs_bg_btn_audio_pause, false, false)
            //缓冲中的进度条状态
            TYPE_AUDIO_BUFFERING ->
                setUIState(R.drawable.qs_bg_btn_loading, false, false)

            //初始状态
            TYPE_INIT ->
                setUIState(R.drawable.qs_bg_btn_audio_pause, false, false)
            //评测中暂停状态
            TYPE_WAITING_PAUSE ->
                setUIState(R.drawable.qs_bg_btn_audio_pause, false, false)
            //评测中播放状态
            TYPE_WAITING_PLAYING ->
                setUIState(R.drawable.qs_bg_btn_audio_playing, false, false)
            //评测中不可点击
            TYPE_WAITING_UNABLE ->
                setUIState(R.drawable.qs_bg_btn_pause_unable, false, false)

            //录音台初始
            TYPE_RECORD_INIT ->
                setUIState(R.drawable.qs_bg_btn_record_default, false, false)
            //录音中
            TYPE_RECORD_RECORDING ->
                setUIState(R.drawable.qs_bg_btn_record_default, true, false)
            //评测中
            TYPE_RECORD_EVALUATING ->
                setUIState(R.drawable.qs_bg_btn_loading, false, false)
            //录音加载中
            TYPE_RECORD_LOADING ->
                setUIState(R.drawable.qs_bg_btn_loading, false, false)
            //点击取消
            TYPE_RECORD_CANCEL,
            //录音停止
            TYPE_RECORD_STOP ->
                setUIState(R.drawable.qs_bg_btn_record_default, false, false)


            //所有操作不可用状态
            TYPE_ALL_UNABLE ->
                setUIState(R.drawable.qs_bg_btn_play_unable, false, false)
            //自定义状态
            TYPE_CUSTOM ->
                setUIState(mCustomResId, false, false)

            //录音不可用
            TYPE_RECORD_UNABLE ->
                setUIState(R.drawable.qs_bg_btn_record_default, false, false)
            else ->
                setUIState(R.drawable.qs_bg_btn_audio_pause, false, false)
        }
    }

    /*** 设置UI状态
     * @param resId 具体显示的UI */
    private fun setUIState(
        @DrawableRes resId: Int,
        showWaveView: Boolean,
        showAudioCountDownView: Boolean,
    ) {
        // Only TYPE_RECORD_RECORDING passes true for the wave panel, and only TYPE_AUDIO_PLAYING
        // shows the countdown frame.
        mMultiBtn?.setCenterIvResource(resId)
        /*设置多功能按钮中音频播放圆形进度条状态*/
        mMultiBtn?.showCountDownFrame(showAudioCountDownView)
        // Any state other than recording releases the timer. Setting recording again restarts the
        // countdown from the full limit.
        showWaveView(showWaveView)
        if (showWaveView) {
            //重置波浪
            mWaveDrawable.reset()
            // The wave is reset before starting, so volumes from an earlier recording are not
            // drawn.
            mWaveDrawable.start()
        } else
            mWaveDrawable.stop()
    }


    /**
     * 自定义专用状态,设置到此状态后只有通过调用[setCurrentType]方法才能重置内部状态
     * */
    fun customType(@DrawableRes resId: Int) {
        // This flag is never cleared here or in setCurrentType, so later calls to resetToInit keep
        // returning to the custom image.
        mIsCustomType = true
        mCustomResId = resId
        setCurrentType(TYPE_CUSTOM)
    }

    /**
     * These two are initialized after the init block has run, so the setCurrentType(TYPE_INIT)
     * call in init must not depend on them.
     */
    private var mIsCustomType = false

    @DrawableRes
    private var mCustomResId = R.drawable.qs_bg_btn_audio_pause
    /**
     * Makes the prompt visible; clearPromptText hides it again with GONE, so it takes no layout
     * space.
     */
    fun setPromptText(content: String) {
        mPromptText?.apply {
            visibility = VISIBLE
            text = content
        }
    }

    fun clearPromptText() {
        mPromptText?.apply {
            visibility = GONE
            text = ""
        }
    }


    /**
     * 重置状态为初始状态,如果只是做个切换图片的操作请主动调用[setMultiBtnBg]
     * */
    fun resetToInit() {
        // After customType has been called once, the custom image is restored instead of
        // TYPE_INIT.
        if (mIsCustomType) {
            setCurrentType(TYPE_CUSTOM)
        } else {
            setCurrentType(TYPE_INIT)
        }
    }

    /**
     * 设置多功能按钮背景图片,只是设置图片作用,不修改内部任何东西
     * */
    fun setMultiBtnBg(@DrawableRes resId: Int) {
        // mCurrentType is left unchanged, so the next click still reports the earlier type.
        mMultiBtn?.setCenterIvResource(resId)
    }

    fun setAudioProgress(percent: Double) {
        // The Double is narrowed to Float for the button's progress drawing.
        mMultiBtn?.realTimeCount(percent.toFloat())
    }

    /*** 是否显示波形图和倒计时,显示时候开启[mRecordTimer]倒计时*/
    private fun showWaveView(show: Boolean) {
        // Opening the panel resets the minimum-time flag and starts a countdown of
        // mRecordLimitTime seconds.
        if (show) {
            mIsArrivalMinTime = false
            mRecordTimer.start(mRecordLimitTime)
            mWaveRoot?.visibility = VISIBLE
        } else {
            mRecordTimer.release()
            mWaveRoot?.visibility = GONE
            // Clears the last countdown text, so the next recording does not show an old value
            // first.
            mRecordCountText?.text = ""
        }
    }

    /**设置音量*/
    fun setVolume(volume: Int) {
        // Volume updates are dropped while the wave panel is hidden.
        if (mWaveRoot?.visibility == VISIBLE)
            mWaveDrawable.setVolume(volume)
    }

    /**
     * Stops the animation and the timer when the view leaves the window, so neither keeps running
     * for a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //停止drawable动画
        mWaveDrawable.stop()
        mRecordTimer.release()
    }

    /**
     * 设置单按钮点击监听事件
     * */
    fun setClickListener(listener: (type: Int) -> Unit) {
        // The listener receives mCurrentType on every click of the multi-purpose button.
        mMultiClickListener = listener
    }

    /**
     * 设置录音完成按钮点击事件
     * */
    fun setOnRecordStopClickListener(listener: () -> Unit) {
        // This listener is called only after the minimum recording time has passed.
        mRecordStopClickListener = listener
    }

    /**
     * 设置录音参数,包括时长和类别,时长会影响内部倒计时
     * @param time 大于0才设置
     * */
    fun setRecordParams(time: Int, category: String) {
        // A non-positive time ignores the whole call, including the category. A new limit applies
        // at the next recording start.
        if (time <= 0) return
        mRecordLimitTime = time
        mCategory = category
    }

    /**
     * 设置录音时长完成监听
     * */
    fun setRecordTimerFinishedListener(listener: (() -> Unit)) {
        // Called when the countdown finishes, whatever state the view is in then.
        mRecordStopListener = listener
    }

    /**
     * The values are only compared in setCurrentType. TYPE_RECORD_CANCEL and TYPE_RECORD_STOP show
     * the same image as TYPE_RECORD_INIT, and TYPE_INIT looks the same as the audio pause states.
     */
    companion object {
        /** 自定义类型 */
        const val TYPE_CUSTOM = 50

        // 音频播放相关 ***********************************************************
        /** 暂停 */
        const val TYPE_AUDIO_PAUSE = 3

        /** 初始化 */
        const val TYPE_AUDIO_INIT = 1

        /** 播放中 */
        const val TYPE_AUDIO_PLAYING = 2

        /**等待中的进度条缓冲状态*/
        const val TYPE_AUDIO_BUFFERING = 4

        /**初始状态*/
        const val TYPE_INIT = 256

        //等待界面的相关状态 ****************************************************
        /**评测中为暂停状态*/
        const val TYPE_WAITING_PAUSE = 34

        /**评测中为播放状态*/
        const val TYPE_WAITING_PLAYING = 33

        /** 全部不可点击*/
        const val TYPE_ALL_UNABLE = 5

        /**评测中 播放状态,不可点击*/
        const val TYPE_WAITING_UNABLE = 35

        //录音界面相关状态****************************************
        /**初始状态*/
        const val TYPE_RECORD_INIT = 17

        /**录音中*/
        const val TYPE_RECORD_RECORDING = 18

        /**评测中*/
        const val TYPE_RECORD_EVALUATING = 19

        /**加载中*/
        const val TYPE_RECORD_LOADING = 21

        /**取消点击,任然返回到[TYPE_RECORD_INIT]*/
        const val TYPE_RECORD_CANCEL = 22

        /**录音停止点击,任然返回到[TYPE_RECORD_INIT]*/
        const val TYPE_RECORD_STOP = 23

        /**录音载入初始不可用*/
        const val TYPE_RECORD_UNABLE = 24

    }
}
