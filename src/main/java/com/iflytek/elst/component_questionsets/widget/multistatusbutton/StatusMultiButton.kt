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
import com.iflytek.library_common.utils.RxTimer
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonPlayRecordButton
import kotlin.properties.Delegates

/**
 *   desc   : 题目集双功能按钮组件（音频播放 + 录音）
 */
class StatusMultiButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var mLayoutId by Delegates.notNull<Int>()

    var mAudioBtn: CommonPlayRecordButton? = null
        private set
    var mRecordBtn: CommonPlayRecordButton? = null
        private set

    /**当前音频按钮状态*/
    private var mCurrentAudioType = TYPE_AUDIO_INIT

    /**当前录音按钮状态*/
    private var mCurrentRecordType = TYPE_RECORD_INIT

    private var mRecordCountText: TextView? = null
    private var mWaveView: ImageView? = null
    private val mWaveDrawable = VolumeWaveDrawable()
    private var mWaveRoot: View? = null
    private var mRecordOkView: View? = null

    private var mIsArrivalMinTime = false
    private var mRecordLimitTime = 10
    private var mCategory = "read_word"

    private var mAudioClickListener: ((type: Int) -> Unit)? = null
    private var mRecordClickListener: ((type: Int) -> Unit)? = null
    private var mRecordCustomInitAction: (() -> Unit)? = null
    private var mRecordStopClickListener: (() -> Unit)? = null
    private var mRecordStopListener: (() -> Unit)? = null

    private val mRecordTimer = RxTimer()

    init {
        mRecordTimer.setCountDownFinishedListener {
            //倒计时结束时通知录音停止
            mRecordStopListener?.invoke()
        }
        mRecordTimer.setCountDownListener {
            mRecordCountText?.text =
                "${R.string.qs_secondsremained_colon.getToStringCompat()}${it}s"
            if (mRecordLimitTime - it >= 1) {
                mIsArrivalMinTime = true
            }
        }
        mWaveDrawable.apply {
            setLineWidth(4)
            setMinHeight(3)
            setStepWidth(8)
        }
        initAttrs(context, attrs)
        setCurrentAudioType(TYPE_AUDIO_INIT)
        setCurrentRecordType(TYPE_RECORD_INIT)
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.qs_BaseMultiButton, 0, 0).apply {
            mLayoutId = getResourceId(
                R.styleable.qs_BaseMultiButton_qs_status_layout_id,
                R.layout.qs_layout_status_multi_button_default
            )
            recycle()
        }
        if (mLayoutId != 0) initView()
        else throw IllegalArgumentException("Must specify ur custom layout id in xml!")
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(mLayoutId, this)
        mAudioBtn = findViewById(R.id.qs_status_multi_audio_btn)
        mRecordBtn = findViewById(R.id.qs_status_multi_record_btn)
        findViewById<View>(R.id.qs_multi_wave_record_count_text).let {
            if (it is TextView) mRecordCountText = it
            else throw IllegalArgumentException("promptView must be TextView!")
        }
        findViewById<View>(R.id.qs_multi_wave_view).let {
            if (it is ImageView) mWaveView = it
            else throw IllegalArgumentException("waveView must be ImageView!")
        }
        mWaveView?.setImageDrawable(mWaveDrawable)
        mWaveRoot = findViewById(R.id.qs_multi_wave_root)
        mRecordOkView = findViewById(R.id.qs_multi_wave_record_ok)

        mAudioBtn?.setOnClickListener {
            mAudioClickListener?.invoke(mCurrentAudioType)
        }
        mRecordBtn?.setOnClickListener {
            mRecordClickListener?.invoke(mCurrentRecordType)
        }
        mRecordOkView?.setOnClickListener {
            if (mIsArrivalMinTime) mRecordStopClickListener?.invoke()
            else R.string.qs_min_record_time_prompt.toast()
        }
    }

    /**
     * 设置音频按钮状态，点击时把当前状态回调给调用方
     */
    fun setCurrentAudioType(type: Int) {
        mCurrentAudioType = type
        mAudioBtn?.apply {
            when (type) {
                TYPE_AUDIO_PLAYING -> {
                    setCenterIvResource(R.drawable.qs_bg_btn_audio_playing)
                    showCountDownFrame(true)
                }

                TYPE_AUDIO_BUFFERING -> setCenterIvResource(R.drawable.qs_bg_btn_loading)

                else -> {
                    setCenterIvResource(R.drawable.qs_bg_btn_audio_pause)
                    showCountDownFrame(false)
                }
            }
        }
    }

    /**
     * 设置录音按钮状态，录音中显示波形并开始倒计时，其余状态收起波形
     */
    fun setCurrentRecordType(type: Int) {
        mCurrentRecordType = type
        when (type) {
            TYPE_RECORD_INIT -> {
                // 有自定义初始化动作时只执行该动作
                mRecordCustomInitAction?.invoke() ?: run {
                    mRecordBtn?.setCenterIvResource(R.drawable.qs_bg_btn_record_default)
                    showWaveView(false)
                }
            }

            TYPE_RECORD_RECORDING -> showWaveView(true)

            TYPE_RECORD_EVALUATING, TYPE_RECORD_LOADING -> {
                mRecordBtn?.setCenterIvResource(R.drawable.qs_bg_btn_loading)
                showWaveView(false)
            }

            TYPE_RECORD_CANCEL, TYPE_RECORD_STOP -> {
                mRecordBtn?.setCenterIvResource(R.drawable.qs_bg_btn_record_default)
                showWaveView(false)
            }

            else -> mRecordBtn?.setCenterIvResource(R.drawable.qs_bg_btn_record_unable)
        }
    }

    fun resetRecordType() {
        setCurrentRecordType(TYPE_RECORD_INIT)
    }

    /**设置录音按钮图片，不修改状态*/
    fun setRecordBtnBg(@DrawableRes resId: Int) {
        mRecordBtn?.setCenterIvResource(resId)
    }

    fun setAudioProgress(percent: Double) {
        mAudioBtn?.realTimeCount(percent.toFloat())
    }

    private fun showWaveView(show: Boolean) {
        if (show) {
            mIsArrivalMinTime = false
            mRecordTimer.start(mRecordLimitTime)
            mWaveRoot?.visibility = VISIBLE
            mWaveDrawable.reset()
            mWaveDrawable.start()
        } else {
            mWaveDrawable.stop()
            mRecordTimer.release()
            mWaveRoot?.visibility = GONE
            mRecordCountText?.text = ""
        }
    }

    /**设置音量，只在波形显示时生效*/
    fun setVolume(volume: Int) {
        if (mWaveRoot?.visibility == VISIBLE)
            mWaveDrawable.setVolume(volume)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mWaveDrawable.stop()
        mRecordTimer.release()
    }

    fun setAudioClickListener(listener: (type: Int) -> Unit) {
        mAudioClickListener = listener
    }

    fun setRecordClickListener(listener: (type: Int) -> Unit) {
        mRecordClickListener = listener
    }

    fun setRecordCustomInitType(action: () -> Unit) {
        mRecordCustomInitAction = action
    }

    fun setOnRecordStopClickListener(listener: () -> Unit) {
        mRecordStopClickListener = listener
    }

    fun setRecordTimerFinishedListener(listener: () -> Unit) {
        mRecordStopListener = listener
    }

    /**
     * 设置录音参数,时长大于0才设置,时长影响下次录音的倒计时
     */
    fun setRecordParams(time: Int, category: String) {
        if (time <= 0) return
        mRecordLimitTime = time
        mCategory = category
    }

    companion object {
        /** 音频：初始 */
        const val TYPE_AUDIO_INIT = 1

        /** 音频：播放中 */
        const val TYPE_AUDIO_PLAYING = 2

        /** 音频：暂停 */
        const val TYPE_AUDIO_PAUSE = 3

        /** 音频：缓冲中 */
        const val TYPE_AUDIO_BUFFERING = 4

        /** 录音：初始 */
        const val TYPE_RECORD_INIT = 17

        /** 录音：录音中 */
        const val TYPE_RECORD_RECORDING = 18

        /** 录音：评测中 */
        const val TYPE_RECORD_EVALUATING = 19

        /** 录音：加载中 */
        const val TYPE_RECORD_LOADING = 20

        /** 录音：取消 */
        const val TYPE_RECORD_CANCEL = 21

        /** 录音：停止 */
        const val TYPE_RECORD_STOP = 22

        /** 录音：不可用 */
        const val TYPE_RECORD_UNABLE = 32
    }
}
