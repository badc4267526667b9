/*
 * Wraps a CommonPlayRecordButton and a prompt TextView in a FrameLayout and drives the button's
 * image and countdown frame from an integer state. Construction reads size and color attributes,
 * inflates the layout, binds both child views, and then applies TYPE_INIT. setCurrentType stores
 * the state and maps it to a center image and a countdown flag. A click hands the stored state to
 * the listener, which decides the next state. customType stores a custom image, and resetToInit
 * returns to that image from then on.
 */
package com.iflytek.elst.component_questionsets.widget.multistatusbutton

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.iflytek.elst.component_questionsets.R
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_common.widget.CommonPlayRecordButton
import kotlin.properties.Delegates

/**
 * 单点按钮类
 *
 */
open class StatusSingleAudioButton @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // 多按钮
    private var mMultiBtn: CommonPlayRecordButton? = null

    /**
     * Bound in initView; the inflated layout must contain a TextView with id
     * qs_multi_audio_single_prompt, or construction throws.
     */
    private var mPromptText: TextView? = null

    //按钮点击回调，参数为当前状态
    private var mMultiClickListener: ((Int) -> Unit)? = null

    //当前按钮的状态
    var mCurrentType = TYPE_AUDIO_INIT
        /**
         * Read-only outside the class; it changes only through setCurrentType, customType or
         * resetToInit.
         */
        private set
    /**
     * Image shown for TYPE_CUSTOM; customType replaces it.
     */
    private var mCustomResId = R.drawable.qs_bg_btn_audio_pause
    //是否自定义按钮样式
    private var mIsCustomType = false
    /**
     * The notNull delegate throws if read before assignment, so init assigns it before initView
     * inflates it.
     */
    private var mLayoutId by Delegates.notNull<Int>()

    /**中心图标大小**/
    private var centerImageSize: Int = 150
    /**倒计时半径大小**/
    private var countDownRadius: Int = 90
    /**倒计时条**/
    private var countDownStrokeWidth: Int = 5
    /**倒计时条颜色**/
    private var countDownColor: Int = Color.RED


    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.qs_SingleAudioButton, 0, 0)
        mLayoutId = ta.getResourceId(R.styleable.qs_SingleAudioButton_qs_audio_button_layout_id,
            R.layout.qs_layout_status_single_audio_button_default)

        //获取配置
        centerImageSize = ta.getDimensionPixelOffset(R.styleable.qs_SingleAudioButton_qs_audio_center_image_size, 150)
        countDownRadius = ta.getDimensionPixelOffset(R.styleable.qs_SingleAudioButton_qs_audio_countdown_radius, 90)
        countDownStrokeWidth = ta.getDimensionPixelOffset(R.styleable.qs_SingleAudioButton_qs_audio_countdown_stroke_width, 5)
        countDownColor = ta.getColor(R.styleable.qs_SingleAudioButton_qs_audio_countdown_color, Color.RED)
        ta.recycle()
        // Absent attributes fall back to the default layout, so this throws only when the resolved
        // id is 0.
        if (mLayoutId == 0) {
            throw IllegalArgumentException("Must specify ur custom layout id in xml!")
        }
        initView()
        // Must follow initView so mMultiBtn exists; otherwise setUIState's safe call would skip
        // the update.
        setCurrentType(TYPE_INIT)
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(mLayoutId, this)

        // If the layout lacks this id, mMultiBtn stays null and every later image, countdown and
        // click call does nothing.
        mMultiBtn = findViewById<CommonPlayRecordButton>(R.id.qs_multi_audio_single_btn)?.apply {
            setCenterImageSize(centerImageSize)
            setCountDownViewColor(countDownColor)
            setCountDownViewSize(countDownRadius, countDownStrokeWidth)
        }
        //提示信息
        val promptView: View? = findViewById(R.id.qs_multi_audio_single_prompt)
        // A missing view is null and fails this check too, so it also throws.
        if (promptView is TextView) {
            mPromptText = promptView
        } else {
            throw IllegalArgumentException("promptView must be TextView!")
        }

        mMultiBtn?.onClick { multiBtnClickAction() }

    }

    fun multiBtnClickAction() {
        // The state is only reported, not changed; the listener must call setCurrentType to move
        // to the next state.
        mMultiClickListener?.invoke(mCurrentType)

    }


    fun setCurrentType(type: Int) {
        mCurrentType = type
        // Only TYPE_AUDIO_PLAYING shows the countdown frame. Unknown values fall to the default
        // pause image; for example, setCurrentType(7) shows the pause image with no frame.
        when (type) {
            //初始化
            TYPE_AUDIO_INIT -> {
                setUIState(R.drawable.qs_bg_btn_audio_pause, false)

            }
            //播放中
            TYPE_AUDIO_PLAYING -> {
                setUIState(R.drawable.qs_bg_btn_audio_playing, true)

            }
            //暂停
            TYPE_AUDIO_PAUSE -> {
                setUIState(R.drawable.qs_bg_btn_audio_pause, false)

            }
            //不可点击
            TYPE_ALL_UNABLE -> {
                setUIState(R.drawable.qs_bg_btn_play_unable, false)

            }
            //音频请求中
            TYPE_AUDIO_BUFFERING -> {
                setUIState(R.drawable.qs_bg_btn_loading, false)

            }
            //自定义按钮样式
            TYPE_CUSTOM -> {
                setUIState(mCustomResId, false)
            }
            //初始化完成
            TYPE_INIT -> {
                setUIState(R.drawable.qs_bg_btn_audio_pause, false)
            }
            else -> {
                //默认样式
                setUIState(R.drawable.qs_bg_btn_audio_pause, false)
            }
        }
    }

    private fun setUIState(resId: Int, isShow: Boolean) {
        mMultiBtn?.apply {
            setCenterIvResource(resId)
            showCountDownFrame(isShow)
        }
    }

    fun customType(resId: Int) {
        mIsCustomType = true
        mCustomResId = resId
        setCurrentType(TYPE_CUSTOM)
    }

    fun setPromptText(content: String) {
        mPromptText?.visibility = View.VISIBLE
        mPromptText?.text = content
    }

    fun clearPromptText() {
        mPromptText?.visibility = View.GONE
        mPromptText?.text = ""
    }

    fun resetToInit() {
        // mIsCustomType is never cleared, so after any customType call this always restores the
        // custom image.
        if (mIsCustomType) {
            setCurrentType(TYPE_CUSTOM)
        } else {
            setCurrentType(TYPE_INIT)
        }
    }

    /**
     * 设置大按钮
     * @param resId
     */
    fun setMultiBtnBg(resId: Int) {
        // Leaves mCurrentType unchanged, so the next setCurrentType call replaces this image.
        mMultiBtn?.setCenterIvResource(resId)
    }

    fun setAudioProgress(percent: Double) {
        // The value is passed on as a Float without range checks.
        mMultiBtn?.realTimeCount(percent.toFloat())

    }

    fun setClickListener(listener: (Int) -> Unit) {
        mMultiClickListener = listener
    }

    companion object {
        /**
         * Each constant is distinct, so setCurrentType maps every one to its own branch.
         */
        const val TYPE_CUSTOM = 0x00000032
        const val TYPE_INIT = 0x00000100
        const val TYPE_AUDIO_INIT = 0x00000001
        const val TYPE_AUDIO_PLAYING = 0x00000002
        const val TYPE_AUDIO_PAUSE = 0x00000003
        const val TYPE_AUDIO_BUFFERING = 0x00000004
        const val TYPE_ALL_UNABLE = 0x00000005


    }
}
