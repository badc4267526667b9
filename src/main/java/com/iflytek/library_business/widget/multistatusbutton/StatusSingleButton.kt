/*
 * Wraps a play/record button in a FrameLayout whose look is driven by an integer state.
 * setCurrentType maps each TYPE_ constant to a centre drawable and to whether the progress ring or
 * the recording wave is shown, and it stores the state so that clicks report it back to the
 * listener. Showing the wave starts an RxTimer countdown of mRecordLimitTime seconds. The
 * countdown updates the remaining-time text, flags when the category's minimum recording time is
 * reached, and fires the timer-finished listener at zero; hiding the wave releases the timer. A
 * separate playback icon spins while replay is active, and property initialisers run before the
 * init block, so the drawable and timer exist before the layout is inflated.
 */
package com.iflytek.library_business.widget.multistatusbutton

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.iflytek.library_business.R
import com.iflytek.library_business.utils.checkMinRecordTime
import com.iflytek.library_business.utils.minRecordTimePrompt
import com.iflytek.library_business.widget.VolumeDrawable
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonPlayRecordButton
import kotlin.properties.Delegates

/**
 * @Description:    封装单个按钮,按钮可以控制播放录音或者朗读
 * <p>
 *     目前按钮默认支持多种状态, 如果有特殊需求可使用 TYPE_CUSTOM进行自定义
 *     通过CommonPlayRecordButton, VolumeDrawable实现动画
 * </p>
 */
open class StatusSingleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Optional view: it stays null if the inflated layout has no view with this id, and every use
     * goes through ?. so the button then does nothing.
     */
    private var mMultiBtn: CommonPlayRecordButton? = null
    private var mRecordPlaybackBtn: ImageView? = null
    /**
     * Filled by the timer's countdown listener and cleared whenever the wave view is hidden.
     */
    private var mRecordCountText: TextView? = null // 录音倒计时
    private var mPromptText: TextView? = null //文本提示信息
    private var mWaveView: ImageView? = null //声音视图
    private var mRecordOkView: View? = null // 录音完成按钮
    private var mWaveRoot: View? = null // 声音视图容器
    private var mRecordPlaybackRoot: ConstraintLayout? = null // 录音回放控制按钮

    /**
     * Assigned once in initAttrs; reading it before then throws IllegalStateException from the
     * notNull delegate.
     */
    private var mLayoutId by Delegates.notNull<Int>() //资源id
    /**
     * Holds the last value passed to setCurrentType, including values that match no constant, and
     * is the value the click listener receives.
     */
    var mCurrentType = TYPE_AUDIO_INIT
        private set
    /**
     * Seconds counted down each time the wave view is shown; only setRecordParams with a positive
     * value changes it.
     */
    private var mRecordLimitTime = 10  // 倒计时时间,默认10s
    /**
     * Cleared when a recording countdown starts and set once elapsed seconds reach the category's
     * minimum; the record-ok button checks it before stopping.
     */
    private var mIsArrivalMinTime = false // 标记是否已经到达最小录音时间,用以 录音结束时的提示

    /**
     * Passed to checkMinRecordTime and minRecordTimePrompt, so it decides both the minimum
     * duration and the toast text.
     */
    private var mCategory: String = "read_word" //模块分类
    private var mRecordPlaybackAnim:ObjectAnimator? = null

    /**
     * Once customType is called this stays true, so resetToInit returns to TYPE_CUSTOM instead of
     * TYPE_INIT; nothing in this class sets it back to false.
     */
    private var mIsCustomType = false
    private var mCustomResId: Int = R.drawable.bus_bg_btn_audio_pause

    companion object {

        // 音频
        const val TYPE_AUDIO_INIT = 1 // 播放音频初始状态
        const val TYPE_AUDIO_PLAYING = 2 // 播放音频状态
        const val TYPE_AUDIO_PAUSE = 3 // 播放音频暂停状态
        const val TYPE_AUDIO_BUFFERING = 4 // 播放音频缓冲状态

        const val TYPE_ALL_UNABLE = 5  // 全部不可用

        // 录音
        const val TYPE_RECORD_INIT = 17 //可录音状态
        const val TYPE_RECORD_RECORDING = 18 //录音中状态
        const val TYPE_RECORD_EVALUATING = 19 //评测中状态
        const val TYPE_RECORD_LOADING = 21 // 录音加载
        const val TYPE_RECORD_CANCEL = 22 // 取消录音
        const val TYPE_RECORD_STOP = 23 // 停止录音
        const val TYPE_RECORD_UNABLE = 24 // 不可录音

        // 等待模式
        const val TYPE_WAITING_PLAYING = 33 //等待时播放状态
        const val TYPE_WAITING_PAUSE = 34 // 等待时暂停状态
        const val TYPE_WAITING_UNABLE = 35 //等待时全部不可用


        const val TYPE_CUSTOM = 50 //自定义(具体类型请自己设置)


        // 默认状态(如果业务场景不明确,默认使用该状态,类似音频中的暂停状态)
        const val TYPE_INIT = 256
    }


    /**
     * Reads the layout attribute, falling back to the bundled default layout when the attribute is
     * absent, then recycles the typed array before inflating.
     */
    private fun initAttrs(mContext: Context, attrs: AttributeSet?) {

        val typeArray = mContext.obtainStyledAttributes(attrs,
            R.styleable.bus_BaseMultiSingleButton, 0, 0)

        // 先获取资源id
        mLayoutId = typeArray.getResourceId(R.styleable.bus_BaseMultiSingleButton_bus_button_layout_id,
            R.layout.bus_layout_status_single_button_default)

        typeArray.recycle()


        // Reached only if the attribute resolves to no resource, since a missing attribute yields
        // the default layout id.
        if (mLayoutId == 0) {
            throw IllegalArgumentException("Must specify ur custom layout id in xml!")
        }


        initView()

    }


    private fun initView() {
        // Inflates with this view as root, so the layout's children are attached directly under
        // the FrameLayout and found by the findViewById calls below.
        LayoutInflater.from(context).inflate(mLayoutId, this)
        //1. 初始化多状态按钮
        mMultiBtn = findViewById(R.id.bus_multi_single_btn)
        mRecordPlaybackBtn = findViewById(R.id.bus_status_multi_record_playback_icon)
        mRecordPlaybackRoot = findViewById(R.id.bus_status_multi_record_playback_root)
        //2. 初始化提示文本
        val promptView = findViewById<View>(R.id.bus_multi_single_prompt_text)
        // A missing view also fails this check, because null is not a TextView, so the prompt
        // text, countdown text and wave view ids are required in any custom layout, unlike the
        // other views.
        if (promptView !is TextView) {
            throw IllegalArgumentException("promptView must be TextView!")
        }
        mPromptText = promptView
        //3. 初始化录音时间
        val recordCountText = findViewById<View>(R.id.bus_multi_wave_record_count_text)
        if (recordCountText !is TextView) {
            throw IllegalArgumentException("promptView must be TextView!")
        }
        mRecordCountText = recordCountText
        //4. 初始化声音视图
        val waveView = findViewById<View>(R.id.bus_multi_wave_view)
        if (waveView !is ImageView) {
            throw IllegalArgumentException("waveView must be ImageView!")
        }
        mWaveView = waveView
        // mWaveDrawable already exists here only because its initialiser sits above the init
        // block.
        waveView.setImageDrawable(mWaveDrawable)
        //5. 初始化录音完成按钮
        mWaveRoot = findViewById(R.id.bus_multi_wave_root)
        mRecordOkView = findViewById(R.id.bus_multi_wave_record_ok)

        // The click forwards to multiBtnClickAction, which reports mCurrentType as it is at the
        // moment of the tap.
        mMultiBtn?.run {
            mMultiBtn?.setOnClickListener {
                multiBtnClickAction()
            }
        }

        mRecordPlaybackBtn?.run {
            setOnClickListener {
                recordPlaybackBtnClickAction()
            }
        }

        // Stops a recording early only after the minimum time; before that it shows the category's
        // prompt and leaves the recording running.
        mRecordOkView?.run {
            setOnClickListener {
                //录音结果提示
                if (!mIsArrivalMinTime) {
                    toast(mCategory.minRecordTimePrompt())
                    return@setOnClickListener
                }

                mRecordStopClickListener?.invoke()
            }
        }

    }


    /**
     * Receives the state at click time, so the caller decides what a tap means in each state.
     */
    private var mMultiClickListener: ((type: Int) -> Unit)? = null

    fun setClickListener(listener:(type:Int)->Unit){

        mMultiClickListener = listener
    }

    private var mRecordPlaybackClickListener:(()->Unit)? = null

    fun setOnRecordPlaybackClickListener(listener:()->Unit){
        mRecordPlaybackClickListener = listener
    }

    private var mRecordStopClickListener:(()->Unit)? = null

    fun setOnRecordStopClickListener(listener:()->Unit){
        mRecordStopClickListener = listener
    }



    private fun multiBtnClickAction() {

        mMultiClickListener?.invoke(mCurrentType)
    }



    /**
     * Stores the state first, then picks the drawable and overlays; the ring shows only for
     * TYPE_AUDIO_PLAYING and the wave only for TYPE_RECORD_RECORDING. Every branch goes through
     * setUIState, so leaving the recording state stops the countdown, and calling
     * TYPE_RECORD_RECORDING again restarts it from the full limit.
     */
    fun setCurrentType(type: Int) {

        mCurrentType = type

        when (type) {

            TYPE_AUDIO_INIT -> {
                setUIState(R.drawable.bus_bg_btn_audio_pause, isShowWaveView = false, isShowAudioCountDownView = false)
            }
            TYPE_AUDIO_PLAYING -> {
                setUIState(R.drawable.bus_bg_btn_audio_playing, isShowWaveView = false, isShowAudioCountDownView = true)
            }
            TYPE_AUDIO_PAUSE -> {
                setUIState(R.drawable.bus_bg_btn_audio_pause, isShowWaveView = false, isShowAudioCountDownView = false)
            }
            TYPE_AUDIO_BUFFERING -> {
                setUIState(R.drawable.bus_bg_btn_loading, isShowWaveView = false, isShowAudioCountDownView = false)
            }
            TYPE_ALL_UNABLE -> {
                setUIState(R.drawable.bus_bg_btn_play_unable, isShowWaveView = false, isShowAudioCountDownView = false)
            }
            TYPE_CUSTOM -> {
                setUIState(mCustomResId, isShowWaveView = false, isShowAudioCountDownView = false)
            }
            TYPE_INIT -> {
                setUIState(R.drawable.bus_bg_btn_audio_pause, isShowWaveView = false, isShowAudioCountDownView = false)
            }
            TYPE_RECORD_INIT -> {
                setUIState(R.drawable.bus_bg_btn_record_default,isShowWaveView = false,isShowAudioCountDownView = false)
            }

            // Showing the wave here starts the countdown timer and the volume animation.
            TYPE_RECORD_RECORDING -> {
                setUIState(R.drawable.bus_bg_btn_record_default, isShowWaveView = true, isShowAudioCountDownView = false)
            }

            TYPE_RECORD_EVALUATING -> {
                setUIState(R.drawable.bus_bg_btn_loading, isShowWaveView = false, isShowAudioCountDownView = false)
            }

            TYPE_RECORD_LOADING -> {
                setUIState(R.drawable.bus_bg_btn_loading, isShowWaveView = false, isShowAudioCountDownView = false)
            }

            TYPE_RECORD_CANCEL, TYPE_RECORD_STOP -> { // 取消录音和停止录音展示一样
                setUIState(R.drawable.bus_bg_btn_record_default, isShowWaveView = false, isShowAudioCountDownView = false)
            }

            TYPE_RECORD_UNABLE -> {
                setUIState(R.drawable.bus_bg_btn_record_default, isShowWaveView = false, isShowAudioCountDownView = false)
            }

            TYPE_WAITING_PLAYING->{
                setUIState(R.drawable.bus_bg_btn_audio_playing, isShowWaveView = false, isShowAudioCountDownView = false)
            }

            TYPE_WAITING_PAUSE ->{
                setUIState(R.drawable.bus_bg_btn_audio_pause, isShowWaveView = false, isShowAudioCountDownView = false)
            }

            TYPE_WAITING_UNABLE ->{
                setUIState(R.drawable.bus_bg_btn_pause_unable, isShowWaveView = false, isShowAudioCountDownView = false)
            }
            else -> {
                // Unknown values fall back to the pause look, while mCurrentType still keeps the
                // unknown value.
                setUIState(R.drawable.bus_bg_btn_audio_pause, isShowWaveView = false, isShowAudioCountDownView = false)
            }
        }
    }

    /**
     * 96 spins the icon, 80 stops it and resets its rotation, and any other value only swaps in
     * the pause image, leaving any running rotation as it is. Does nothing when the layout has no
     * playback icon.
     */
    fun setRecordPlaybackType(type: Int){

        if (mRecordPlaybackBtn == null) {
            return
        }

        when(type){

            96 -> { // 回放中
                mRecordPlaybackBtn?.setImageResource(R.drawable.bus_bg_btn_record_playback_playing)
                startRecordPlayAnim()
            }
            80 -> { // 回放暂停
                mRecordPlaybackBtn?.setImageResource(R.drawable.bus_bg_btn_record_playback_pause)
                stopRecordPlayAnim()
            }
            else -> {
                mRecordPlaybackBtn?.setImageResource(R.drawable.bus_bg_btn_record_playback_pause)
            }
        }
    }


    private fun startRecordPlayAnim() {
        val playbackBtn = mRecordPlaybackBtn ?: return
        // Cancelling the previous animator first keeps repeated 96 calls from stacking two
        // animators on the same rotation property.
        mRecordPlaybackAnim?.cancel()
        // One full turn every 3000 ms, restarted endlessly until stopRecordPlayAnim cancels it or
        // detach pauses it.
        mRecordPlaybackAnim = ObjectAnimator.ofFloat(playbackBtn,"rotation",0f,360f)
        mRecordPlaybackAnim?.run {
            repeatMode = ObjectAnimator.RESTART //动画重新开始
            repeatCount = ObjectAnimator.INFINITE //动画不停止
            duration = 3000
            start()
        }
    }

    private fun stopRecordPlayAnim(){
        mRecordPlaybackAnim?.run {
            cancel()
        }
        // cancel leaves the view at whatever angle it reached, so the rotation is set back to
        // upright here.
        mRecordPlaybackBtn?.rotation = 0f
    }


    /**
     * 0. 设置自定义资源
     */
    fun customType(resId: Int) {
        // Stores the drawable for TYPE_CUSTOM and switches to it at once.
        mIsCustomType = true
        mCustomResId = resId
        setCurrentType(TYPE_CUSTOM)
    }


    /**
     * 1. 设置提示文本
     */
    fun setPromptText(content: String) {
        // Visibility is set together with the text, so the next call undoes the GONE set by
        // clearPromptText.
        mPromptText?.visibility = VISIBLE
        mPromptText?.text = content

    }


    /**
     * 2. 清除文本
     */
    fun clearPromptText() {
        mPromptText?.visibility = GONE
        mPromptText?.text = ""
    }



    /**
     * 3. 设置UI状态显示
     */
    private  fun setUIState(@DrawableRes resId: Int, isShowWaveView: Boolean, isShowAudioCountDownView: Boolean) {

        // The ring's visibility follows the flag on every state change, not only when it turns on.
        mMultiBtn?.run {
            setCenterIvResource(resId)
            showCountDownFrame(isShowAudioCountDownView)
        }

        // 如果是录音状态就设置声音视图
        showWaveView(isShowWaveView)

        // The volume drawable is reset before starting so bars from a previous recording are not
        // shown.
        if (isShowWaveView){
            mWaveDrawable.reset()
            mWaveDrawable.start()
        }else{
            mWaveDrawable.stop()
        }

    }


    /**
     * Returns to the custom look if customType was ever called, otherwise to the default
     * pause-like look.
     */
    fun resetToInit(){
        if (mIsCustomType) {
            setCurrentType(TYPE_CUSTOM)
        } else {
            setCurrentType(TYPE_INIT)
        }
    }

    /**
     * Changes only the centre image; mCurrentType and the overlays stay as they are, so the next
     * setCurrentType overwrites it.
     */
    fun setMultiBtnBg(resId: Int) {
        mMultiBtn?.run {
            setCenterIvResource(resId)
        }
    }


    private fun recordPlaybackBtnClickAction() {

        mRecordPlaybackClickListener?.invoke()

    }

    /**
     * 设置音频进度
     * @param percent 取值  0-1;
     */
    fun setAudioProgress(percent: Double) {
        // The Double is narrowed to Float before being passed on, e.g. 0.25 becomes 0.25f; values
        // outside 0 to 1 are passed through unchanged.
        mMultiBtn?.run {
            realTimeCount(percent.toFloat())
        }
    }


    /*******************************************************************************************
     **************************************** 录音声音视图相关 *************************************
     ******************************************************************************************/

    private val mWaveDrawable = VolumeDrawable().also {
        // Bar parameters for the wave, set once; the same drawable is reused across every
        // recording for the view's lifetime.
        it.setLineWidth(4)
        it.setMinHeight(3)
        it.setStepWidth(8)
    }

    /**
     * 是否显隐声音视图
     */
    private fun showWaveView(isShow: Boolean) {
        if (isShow) {
            // Resetting the flag before starting the timer means each recording must reach the
            // minimum again before the ok button can stop it.
            mIsArrivalMinTime = false
            mRecordTimer.start(mRecordLimitTime)
            mWaveRoot?.run { visibility = VISIBLE }
        } else {
            // Runs on every non-recording state change, so the countdown does not outlive the
            // recording state.
            mRecordTimer.release()
            mWaveRoot?.run { visibility = GONE }
            // Clears the remaining-time text so a stale count is not shown at the next recording
            // before its first tick.
            mRecordCountText?.run { text = "" }
        }
    }


    /**
     * 1. 录音倒计时定时器
     */
    private val mRecordTimer = RxTimer().also {
        // At zero the timer-finished listener is called instead of the record-ok listener, so a
        // stop caused by the limit skips the minimum-time check.
        it.setCountDownFinishedListener {
            mRecordStopListener?.invoke()
        }

        it.setCountDownListener { second ->

            LogFactory.i("qqqq", "second:$second")
            // Built from the localized label followed by the number and "s"; for example, second 7
            // shows the label and then "7s".
            val timeStr = getToStringCompat(R.string.bus_secondsremained_colon) + second + "s"
            mRecordCountText?.run { text = timeStr }

            // Elapsed time is the limit minus the remaining second: with a 10 s limit and a
            // minimum of 3, the flag is set when second reaches 7, because 10 - 7 = 3.
            if (mRecordLimitTime - second >= mCategory.checkMinRecordTime()) {
                mIsArrivalMinTime = true
            }

        }
    }


    // 定时器和声音视图需在此之前创建
    init {
        // Runs after all property initialisers above it but before those declared below, so
        // mRecordStopListener is set to null afterwards; listeners must be set on the constructed
        // view.
        initAttrs(context, attrs)
        // Applying TYPE_INIT also runs setUIState, which hides the wave root and releases the
        // fresh timer.
        setCurrentType(TYPE_INIT)
    }

    private var mRecordStopListener:(()->Unit)? = null

    fun setRecordTimerFinishedListener(listener:()->Unit){
        mRecordStopListener = listener
    }


    /**
     * 设置录音限制时间和模块分类
     * @param time 限制时间
     */
    fun setRecordParams(time: Int, category: String) {

        // A non-positive time leaves both the old limit and the old category in place; new values
        // apply the next time a recording countdown starts.
        if (time <= 0){
            return
        }
        mRecordLimitTime = time // 记录限制时间
        mCategory = category //记录模块分类
    }


    /**
     * 1. 设置音量值
     */
    fun setVolume(volume: Int) {

        // Volume updates are dropped unless the wave container is visible, which means while
        // recording; with no wave root in the layout they are always dropped.
        if (mWaveRoot?.visibility == VISIBLE){
            mWaveDrawable.setVolume(volume)
        }
    }


    fun showRecordPlaybackBtn(show:Boolean){
        mRecordPlaybackRoot?.visibility = if (show) VISIBLE else GONE
    }





    /**
     * The playback rotation is paused rather than cancelled so onAttachedToWindow can resume it,
     * while the countdown is released and is not restarted on reattach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //页面离屏时停止动画
        mWaveDrawable.stop()
        mRecordPlaybackAnim?.pause()
        //取消订阅
        mRecordTimer.release()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only the rotation; the wave drawable stays stopped until setUIState shows it
        // again.
        mRecordPlaybackAnim?.resume()
    }


}
