/*
 * Draws a countdown ring as an arc that starts at the top and covers mSweepAngle degrees. Two
 * routes set that angle. startCountDown runs an ObjectAnimator from 360 down to 0. realTimeCount
 * and the ISmoother methods pass fractions to a PercentSmoother, which holds this view only
 * through a WeakReference. The end listener reports whether the countdown was cancelled, so
 * setOnAnimEndListener should be called before startCountDown.
 */
package com.iflytek.library_common.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.iflytek.library_base.dp2px
import com.iflytek.library_common.smoother.ISmoother
import com.iflytek.library_common.smoother.PercentSmoother
import java.lang.ref.WeakReference

class CountDownFrameView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ISmoother {
  companion object {
    private const val DEFAULT_COLOR = Color.RED
    private const val DEFAULT_STROKE_WIDTH = 1.6f
    private const val DEFAULT_RADIUS = 50f
  }

  private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG) // 画笔
  /**
   * Built once in init and reused by every startCountDown. Its property name "mSweepAngle" makes
   * it call setMSweepAngle by reflection on each frame, so renaming that setter stops the ring
   * from animating.
   */
  private var mCountDownAnim: ObjectAnimator  // 倒计时动画
  private var mRadius = DEFAULT_RADIUS  // 外框大小
  private var mStrokeWidth = DEFAULT_STROKE_WIDTH.dp2px()  // 画笔线条粗细
  private var mSweepAngle: Float = 0f // 扫过的角度
  private var mIsStartCountDown = false
  /**
   * Set in onAnimationCancel and read in onAnimationEnd, which Android calls after a cancel. The
   * listener therefore gets true for a cancelled countdown and false when the ring reached zero;
   * startCountDown clears it.
   */
  private var mIsCancelAnim = false
  private var mListener: ((Boolean) -> Unit)? = null
  private val mSmoother = PercentSmoother(WeakReference(this))

  init {
    mPaint.apply {
      strokeCap = Paint.Cap.ROUND
      strokeWidth = mStrokeWidth
      style = Paint.Style.STROKE
      color = DEFAULT_COLOR
    }

    mCountDownAnim = ObjectAnimator.ofFloat(this, "mSweepAngle", 360f, 0f)
    mCountDownAnim.addListener(object : Animator.AnimatorListener {
      override fun onAnimationEnd(animation: Animator) {
        mListener?.invoke(mIsCancelAnim)
      }

      override fun onAnimationCancel(animation: Animator) {
        mIsCancelAnim = true
      }

      override fun onAnimationRepeat(animation: Animator) {
      }

      override fun onAnimationStart(animation: Animator) {
      }
    })
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // The wanted size is the diameter plus one stroke on each side. For example, radius 50 and a
    // 1.6dp stroke at density 2 (3.2 px) give 106.4, truncated to 106, and resolveSize then
    // applies the parent's limits.
    val width = ((mRadius * 2) + (mStrokeWidth * 2)).toInt()
    val height = ((mRadius * 2) + (mStrokeWidth * 2)).toInt()
    val measuredW = resolveSize(width, widthMeasureSpec)
    val measuredH = resolveSize(height, heightMeasureSpec)
    setMeasuredDimension(measuredW, measuredH)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawCountDownFrame(canvas)
  }

  private fun drawCountDownFrame(canvas: Canvas) {
    // The bounds are a square of side 2 * mRadius centred in the view. -90 starts the arc at the
    // top, and a positive sweep runs clockwise, so 90 fills the top-right quarter.
    canvas.drawArc(
      width / 2 - mRadius, height / 2 - mRadius,
      width / 2 + mRadius, height / 2 + mRadius,
      -90F, mSweepAngle, false, mPaint
    )
  }

  fun setCircleColorAndStrokeWidth(circleColor: Int, width: Float) {
    mPaint.color = circleColor
    mPaint.strokeWidth = width
    invalidate()
  }

  fun setCircleRadius(circleRadius: Float) {
    mRadius = circleRadius
    invalidate()
  }

  fun startCountDown(limitTime: Int) {
    mIsStartCountDown = true
    mIsCancelAnim = false
    // limitTime is in seconds, so 5 gives 5000 ms for the whole 360-to-0 sweep.
    mCountDownAnim.duration = limitTime * 1000L
    mCountDownAnim.start()
  }

  fun realTimeCount(percent: Float) {
    setSmoothPercent(percent)
  }

  // 取消正在进行的动画
  fun cancelCountDownAnim() {
    // Only cancels a countdown this view started, and the flag is cleared first, so a repeated
    // call does nothing.
    if (mIsStartCountDown) {
      mIsStartCountDown = false
      mCountDownAnim.cancel()
    }
  }

  override fun setPercent(percent: Float) {
    // percent is a fraction, so 0.25 gives a 90 degree arc; the value is also passed to
    // commitPercent on the smoother.
    mSweepAngle = 360 * percent
    invalidate()
    mSmoother.commitPercent(percent)
  }

  override fun setSmoothPercent(percent: Float) {
    mSmoother.loopSmooth(percent)
  }

  override fun setSmoothPercent(percent: Float, duration: Long) {
    mSmoother.loopSmooth(percent, duration)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    mSmoother.removeCallbacksAndMessages(null)
  }

  fun getMSweepAngle() = mSweepAngle

  override fun getPercent(): Float {
    // The inverse of setPercent, so a 180 degree sweep reads back as 0.5.
    return getMSweepAngle().div(360)
  }

  fun setMSweepAngle(sweepAngle: Float) {
    mSweepAngle = sweepAngle
    invalidate()
  }

  fun setOnAnimEndListener(block: (Boolean) -> Unit) {
    mListener = block
  }
}
