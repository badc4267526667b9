/*
 * Draws a record or play button in layers: a center GIF image, a count-down ring
 * (CountDownFrameView) and a pulsing recording ring (RecordingFrameView), all stacked in the
 * center of one FrameLayout. The constructor reads styled attributes into fields, inflates the
 * children and pushes those fields into each child; the public setters change a field and then
 * push it again. startCountDownAnim starts the ring's own animation and also an Rx one-second
 * timer that reports the remaining seconds to the index listener. cancelCountDownAnim and
 * detaching from the window both stop that timer. The needHideCountDownFrame flag, set only by
 * hideCountDownFrame, keeps the count-down ring GONE whatever the show calls ask for.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.iflytek.library_common.R
import com.iflytek.library_common.utils.getColorCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import pl.droidsonroids.gif.GifImageView

class CommonPlayRecordButton : FrameLayout {
    private lateinit var mCenterImageView: GifImageView //中心图片
    private lateinit var mCountDownFrameView: CountDownFrameView //倒计时控件

    /**
     * Hidden with INVISIBLE rather than GONE, so it keeps its size in the layout even while it is
     * not drawn.
     */
    private lateinit var mRecordingFrameView:RecordingFrameView //录音发送出去控件

    /**
     * While true, startCountDownAnim, realTimeCount and showCountDownFrame all force the
     * count-down ring to GONE.
     */
    private var needHideCountDownFrame = false


    /**
     * 默认大小
     */
    companion object{
        /**
         * Defaults are raw pixel counts, not scaled by density, because getDimensionPixelOffset
         * returns its default value unchanged.
         */
        private const val DEFAULT_CENTER_DIM = 150
        private const val DEFAULT_COUNT_DOWN_CIRCLE_RADIUS = 180
        private const val DEFAULT_COUNT_DOWN_CIRCLE_STOKE_WIDTH = 5
        private const val DEFAULT_COUNT_DOWN_CIRCLE_COLOR = Color.RED


        //语音播放完，发送一个频率效果
        private const val DEFAULT_RECORDING_FRAME_CIRCLE_STOKE_WIDTH = 5

        //语音播放完，发送一个频率效果
        private const val DEFAULT_RECORDING_FRAME_CIRCLE_SPACING = 15
        //语音播放完，发送一个频率效果
        private const val DEFAULT_RECORDING_FRAME_CIRCLE_RADIUS = 200
        //语音播放完，发送一个频率效果
        private const val DEFAULT_RECORDING_FRAME_INNER_CIRCLE_COLOR = Color.RED
        private const val DEFAULT_RECORDING_FRAME_OUTER_CIRCLE_COLOR = Color.RED
    }


    // 中心图片大小
    private var mCenterIvDim = DEFAULT_CENTER_DIM
    private var mCountDownCircleColor = DEFAULT_COUNT_DOWN_CIRCLE_COLOR
    private var mCountDownCircleRadius = DEFAULT_COUNT_DOWN_CIRCLE_RADIUS
    private var mCountDownCircleStokeWidth = DEFAULT_COUNT_DOWN_CIRCLE_RADIUS

    //语音播放完，发送一个频率效果
    private var mRecordingFrameInnerCircleColor = DEFAULT_RECORDING_FRAME_INNER_CIRCLE_COLOR
    private var mRecordingFrameOuterCircleColor = DEFAULT_RECORDING_FRAME_OUTER_CIRCLE_COLOR
    private var mRecordingFrameCircleRadius = DEFAULT_RECORDING_FRAME_CIRCLE_RADIUS
    private var mRecordingFrameCircleStokeWidth = DEFAULT_RECORDING_FRAME_CIRCLE_STOKE_WIDTH
    private var mRecordingFrameCircleSpacing = DEFAULT_RECORDING_FRAME_CIRCLE_SPACING
    /**
     * Subscription of the current seconds timer; null until the first startTimer call.
     */
    private var mCountDownDispose: Disposable? = null



    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Must run before the init*Config calls, since they read the fields filled here.
        initValues(context, attrs)
        val v = View.inflate(context, R.layout.common_layout_multi_status_view_container, this)
        // The lateinit views must be assigned before any config call, or reading them throws
        // UninitializedPropertyAccessException.
        mCenterImageView = v.findViewById<GifImageView>(R.id.centerIv)
        mCountDownFrameView = v.findViewById(R.id.countDownView)
        mRecordingFrameView = v.findViewById(R.id.recordingFrameView)
        initCenterImageConfig()
        initCountDownViewConfig()
        initRecordingFrameViewConfig()


    }

    /**
     * Missing attributes fall back to the companion defaults, and dimensions are truncated to
     * whole pixels.
     */
    private fun initValues(context: Context, attrs: AttributeSet?) {
        // 获取自定义属性
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonPlayRecordButton)
        mCenterIvDim = array.getDimensionPixelOffset(R.styleable.CommonPlayRecordButton_common_centerIvDim, DEFAULT_CENTER_DIM)
        // 倒计时动效
        mCountDownCircleColor = array.getColor(R.styleable.CommonPlayRecordButton_common_cdCircleColor, DEFAULT_COUNT_DOWN_CIRCLE_COLOR)
        mCountDownCircleRadius = array.getDimensionPixelOffset(R.styleable.CommonPlayRecordButton_common_cdCircleRadius, DEFAULT_COUNT_DOWN_CIRCLE_RADIUS)
        mCountDownCircleStokeWidth = array.getDimensionPixelOffset(R.styleable.CommonPlayRecordButton_common_cdCircleStokeWidth, DEFAULT_COUNT_DOWN_CIRCLE_STOKE_WIDTH)

        // 语音播放完，发送一个频率效果
        mRecordingFrameInnerCircleColor = array.getColor(R.styleable.CommonPlayRecordButton_common_rfCircleInnerColor, DEFAULT_RECORDING_FRAME_INNER_CIRCLE_COLOR)
        mRecordingFrameOuterCircleColor = array.getColor(R.styleable.CommonPlayRecordButton_common_rfCircleOuterColor, DEFAULT_RECORDING_FRAME_OUTER_CIRCLE_COLOR)
        mRecordingFrameCircleRadius = array.getDimensionPixelOffset(R.styleable.CommonPlayRecordButton_common_rfCircleRadius, DEFAULT_RECORDING_FRAME_CIRCLE_RADIUS)
        mRecordingFrameCircleStokeWidth = array.getDimensionPixelOffset(R.styleable.CommonPlayRecordButton_common_rfCircleStokeWidth, DEFAULT_RECORDING_FRAME_CIRCLE_STOKE_WIDTH)
        mRecordingFrameCircleSpacing = array.getDimensionPixelOffset(R.styleable.CommonPlayRecordButton_common_rfCircleSpacing, DEFAULT_RECORDING_FRAME_CIRCLE_SPACING)

        // Every value is read before recycle, because the TypedArray must not be used once it is
        // recycled.
        array.recycle()
    }

    private fun initCenterImageConfig() {
        // The cast needs the child's parent to be a FrameLayout; otherwise it throws
        // ClassCastException.
        val layoutParams = mCenterImageView.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = mCenterIvDim
        layoutParams.height = mCenterIvDim
    }

    /**
     * 动态设置播放按钮的大小
     * @param sizePx Int
     */
    fun setCenterImageSize(sizePx: Int) {
        mCenterIvDim = sizePx
        // Unlike initCenterImageConfig, this runs after layout, so requestLayout is needed for the
        // new size to take effect.
        val layoutParams = mCenterImageView.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = mCenterIvDim
        layoutParams.height = mCenterIvDim
        mCenterImageView.requestLayout()
    }

    /**
     * 动态设置播放倒计时大小
     * @param radius Int 圆形半径（单位px）
     * @param strokeWidth Int 圆形厚度（单位px）
     */
    fun setCountDownViewSize(radius: Int, strokeWidth: Int) {
        mCountDownCircleStokeWidth= strokeWidth
        mCountDownCircleRadius = radius
        // The child's setter takes the color and the width together, so the stored color is sent
        // again.
        mCountDownFrameView.setCircleColorAndStrokeWidth(mCountDownCircleColor, mCountDownCircleStokeWidth.toFloat())
        mCountDownFrameView.setCircleRadius(mCountDownCircleRadius.toFloat())
    }

    /**
     * 动态设置播放倒计时颜色
     * @param color Int
     */
    fun setCountDownViewColor(color: Int) {
        mCountDownCircleColor = color
        mCountDownFrameView.setCircleColorAndStrokeWidth(mCountDownCircleColor, mCountDownCircleStokeWidth.toFloat())
    }

    private fun initCountDownViewConfig() {
        val layoutParams = mCountDownFrameView.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER
        mCountDownFrameView.setCircleRadius(mCountDownCircleRadius.toFloat())
        mCountDownFrameView.setCircleColorAndStrokeWidth(mCountDownCircleColor, mCountDownCircleStokeWidth.toFloat())

        mCountDownFrameView.visibility = View.GONE

        // The child reports a boolean when its animation ends; only false reaches the end
        // listener.
        mCountDownFrameView.setOnAnimEndListener { isStart->

            if (!isStart) {
                mCountDownEndListener?.invoke()
            }

        }
    }

    private fun initRecordingFrameViewConfig() {
        val layoutParams = mRecordingFrameView.layoutParams as LayoutParams
        layoutParams.gravity = Gravity.CENTER

        //线条宽度
        mRecordingFrameView.setCircleStrokeWidth(mRecordingFrameCircleStokeWidth.toFloat())
        // 1.半径 2.间隔
        mRecordingFrameView.setCircleRadiusAndSpacing(mRecordingFrameCircleRadius.toFloat(), mRecordingFrameCircleSpacing)
        // 1.内层颜色 2.最外层颜色
        mRecordingFrameView.setCircleColor(mRecordingFrameInnerCircleColor, mRecordingFrameOuterCircleColor)
        mRecordingFrameView.visibility = View.INVISIBLE

    }

    /**
     * 播放开始 UI 数字翻转动画
     * @param limitTime Int  倒计时（单位秒）
     */
    fun startCountDownAnim(limitTime:Int) {
        // Because of needHideCountDownFrame, the ring may stay hidden while the timer and the
        // animation still run.
        mCountDownFrameView.visibility = if (!needHideCountDownFrame) View.VISIBLE else View.GONE
        mCountDownFrameView.startCountDown(limitTime)

        startTimer(limitTime)
    }

    /**
     * 播放进度的实时刷新
     * @param percent Float
     */
    fun realTimeCount(percent: Float) {
        mCountDownFrameView.visibility = if (!needHideCountDownFrame) View.VISIBLE else View.GONE
        mCountDownFrameView.realTimeCount(percent)
    }

    /**
     * 设置进度条的颜色
     * @param circleColor Int
     */
    fun setCountDownCircleColor(circleColor: Int) {
        // The converted color is only pushed to the child and is not stored, so
        // setCountDownViewSize and setCountDownViewColor later send mCountDownCircleColor again.
        mCountDownFrameView.setCircleColorAndStrokeWidth(circleColor.getColorCompat(), mCountDownCircleStokeWidth.toFloat())
    }

    /**
     * 显示播放倒计时
     */
    fun showCountDownFrame(show:Boolean){
        // A true needHideCountDownFrame wins over show.
        mCountDownFrameView.visibility = if (!needHideCountDownFrame ) {
            if (show) View.VISIBLE else View.GONE
        }else View.GONE
    }

    /**
     * 不显示播放倒计时
     */
    fun hideCountDownFrame(hide:Boolean=true){
        // Unlike showCountDownFrame, this also stores the flag, so later show calls respect it.
        needHideCountDownFrame = hide
        mCountDownFrameView.visibility = if (!hide ) {
            View.VISIBLE
        }else View.GONE
    }

    private fun startTimer(limitTime: Int) {
        // Cancels any earlier timer first, so only one countdown can drive the index listener.
        dispose()

       // 每秒发出剩余秒数，到 0 时停止
       mCountDownDispose =  Observable.interval(0,1,TimeUnit.SECONDS)
           .map { limitTime - it }
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe {
               mCountDownIndexListener?.invoke(it.toInt())
               if (it == 0L)  dispose()
           }

    }

    private fun dispose() {
        // Null-safe, and does nothing when there is no timer or the timer is already disposed.
        if (mCountDownDispose?.isDisposed==false) mCountDownDispose?.dispose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the timer so the index listener is not called after the view leaves the window.
        dispose()
    }

    /**
     * 播放取消/结束 数字翻转动画
     */
    fun cancelCountDownAnim() {
        //播放取消/结束
        mCountDownFrameView.visibility = View.GONE
        // Resets the progress to 0 before cancelling, so the next display starts from an empty
        // ring.
        mCountDownFrameView.realTimeCount(0f)
        mCountDownFrameView.cancelCountDownAnim()
        dispose()
    }

    fun setCenterIvResource(resourceId: Int) {
        mCenterImageView.setImageResource(resourceId)
    }

    /**
     * 发送录音开始 UI 封面出现 发送红色频率动画效果
     */
    fun startRecordingAnim() {
        //发送录音开始
        mRecordingFrameView.visibility = View.VISIBLE
        mRecordingFrameView.startRecordingAnim()
    }

    /**
     * 发送录音结束或取消 动画
     */
    fun cancelRecordingAnim() {
        mRecordingFrameView.visibility = View.INVISIBLE
        mRecordingFrameView.cancelRecordingAnim()
    }

    /**
     * Each listener holds one callback; setting a new one replaces the old one.
     */
    private var mCountDownEndListener : (()->Unit)?=null
    private var mCountDownIndexListener : ((Int)->Unit)?=null

    fun setOnCountDownEndListener(listener:()->Unit){
        mCountDownEndListener = listener
    }
    fun setOnCountDownIndexListener(listener:(Int)->Unit){
        mCountDownIndexListener = listener
    }

}
