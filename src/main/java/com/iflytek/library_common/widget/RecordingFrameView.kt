/*
 * Draws a recording indicator as two concentric stroked circles: an inner ring of radius mRadius
 * and an outer ring mCircleSpacing further out, faded by mAlpha. startRecordingAnim runs two
 * endless animators together. One fades mAlpha from 255 to 0 and the other grows mRadius by
 * mCircleSpacing, so both rings expand while the outer one fades, then the cycle restarts. The
 * animators reach the fields by reflection through setMAlpha, generated for the public mAlpha
 * property, and through setMRadius.
 */
package com.iflytek.library_common.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.iflytek.library_base.dp2px

class RecordingFrameView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  companion object {
    private const val DEFAULT_STROKE_WIDTH = 1.6f
    private const val DEFAULT_RADIUS = 50f
    private const val DEFAULT_ALPHA = 255
    private const val DEFAULT_OUTER_CIRCLE_COLOR = Color.RED
    private const val DEFAULT_INNER_CIRCLE_COLOR = Color.RED
    private const val DEFAULT_CIRCLE_SPACING = 15
  }

  private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
  private var mAnimatorSet: AnimatorSet? = null  // 动画集
  private var mRadius = DEFAULT_RADIUS  // 内圈半径
  private var mStrokeWidth = DEFAULT_STROKE_WIDTH.dp2px()
  /**
   * Has no redraw of its own; frames are repainted by setMRadius, which is driven by the same
   * animator set.
   */
  var mAlpha = DEFAULT_ALPHA
  private var mInnerCircleColor = DEFAULT_INNER_CIRCLE_COLOR
  private var mOuterCircleColor = DEFAULT_OUTER_CIRCLE_COLOR
  private var mCircleSpacing = DEFAULT_CIRCLE_SPACING
  /**
   * The base radius, kept apart from mRadius, which the animation changes, so each start begins
   * from the configured size.
   */
  private var mViewRadius = DEFAULT_RADIUS // 控件初始化大小

  init {
    mPaint.apply {
      strokeCap = Paint.Cap.ROUND
      strokeWidth = mStrokeWidth
      style = Paint.Style.STROKE
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // Leaves room for both rings plus stroke and spacing. Radius 50, a 3.2 px stroke and spacing
    // 15 give 100 + 19.2 + 30 = 149.2, truncated to 149.
    val width = (mRadius * 2 + mStrokeWidth * 6 + mCircleSpacing * 2).toInt()
    val height = (mRadius * 2 + mStrokeWidth * 6 + mCircleSpacing * 2).toInt()
    val measuredW = resolveSize(width, widthMeasureSpec)
    val measuredH = resolveSize(height, heightMeasureSpec)
    setMeasuredDimension(measuredW, measuredH)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    drawAnimationFrame(canvas)
  }

  // 绘制动画边框
  private fun drawAnimationFrame(canvas: Canvas) {
    // 内圆
    mPaint.color = mInnerCircleColor
    // Setting the colour also sets the paint's alpha to the colour's own, so the inner ring is not
    // faded by the mAlpha applied in the previous draw.
    canvas.drawCircle((width / 2).toFloat(), (height / 2).toFloat(), mRadius, mPaint)

    // 外圆
    mPaint.color = mOuterCircleColor
    mPaint.alpha = mAlpha
    canvas.drawCircle(
      (width / 2).toFloat(),
      (height / 2).toFloat(),
      mRadius + mCircleSpacing,
      mPaint
    )
  }

  fun setCircleStrokeWidth(width: Float) {
    mPaint.strokeWidth = width
    invalidate()
  }

  fun setCircleRadiusAndSpacing(circleRadius: Float, spacing: Int = DEFAULT_CIRCLE_SPACING) {
    mRadius = circleRadius
    mViewRadius = circleRadius
    mCircleSpacing = spacing
    invalidate()
  }

  fun setCircleColor(innerColor: Int, outerColor: Int) {
    mInnerCircleColor = innerColor
    mOuterCircleColor = outerColor
    invalidate()
  }

  fun startRecordingAnim() {
    mRadius = mViewRadius
    val alphaAnim = ObjectAnimator.ofInt(this, "mAlpha", 255, 0).apply {
      repeatCount = ObjectAnimator.INFINITE
      repeatMode = ObjectAnimator.RESTART
    }

    // 记录中的录音动画边框
    val radiusAnim =
      ObjectAnimator.ofFloat(this, "mRadius", mRadius, mRadius + mCircleSpacing).apply {
        repeatCount = ObjectAnimator.INFINITE
        repeatMode = ObjectAnimator.RESTART
      }

    mAnimatorSet = AnimatorSet().apply {
      // Applies to each child animator, so one fade-and-grow cycle lasts 550 ms before it
      // restarts.
      duration = 550
      playTogether(alphaAnim, radiusAnim)
      start()
    }
  }

  fun cancelRecordingAnim() {
    mAnimatorSet?.run {
      // Cancelling leaves mRadius and mAlpha at their current animated values until
      // startRecordingAnim resets the radius.
      if (isRunning) {
        cancel()
      }
    }
  }

  fun getMRadius() = mRadius

  fun setMRadius(radius: Float) {
    mRadius = radius
    invalidate()
  }
}
