/*
 * Draws raw audio bytes as red bars rising from the bottom edge. setRawAudioBytes stores the bytes
 * and redraws, while show and hide only flip the flag onDraw checks. mSrcY holds the previous bar
 * tops and mDestY the new targets, and each draw moves the bars a further quarter of the way
 * between them.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import java.util.Arrays
import java.util.Random
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 柱状音频展示
 */
class BarVisualizerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
  private val BAR_MAX_POINTS = 120
  private val BAR_MIN_POINTS = 3
  /**
   * Draws per transition: with 4, the bars reach 25%, 50%, 75% and 100% of the move.
   */
  private var mMaxBatchCount = 4
  private var nPoints = 0
  /**
   * -1 marks not yet measured; set on the first draw, e.g. width 300 over 30 bars gives 10.
   */
  private var mBarWidth = -1.0f
  private lateinit var mSrcY: FloatArray
  private lateinit var mDestY: FloatArray
  private val mClipBounds = Rect()
  private var nBatchCount = 0
  private var mRawAudioBytes: ByteArray? = null
  private var isVisualizationEnabled = false // 是否显示音频图谱

  private val mRandom = Random()
  private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

  init {
    initParams()
  }

  private fun initParams() {
    // 120 * 0.25 gives 30 bars.
    nPoints = (BAR_MAX_POINTS * 0.25f).toInt()
    if (nPoints < BAR_MIN_POINTS) nPoints = BAR_MIN_POINTS
    mPaint.color = Color.RED
    mPaint.strokeWidth = 3.0f
    mPaint.style = Paint.Style.FILL
    mSrcY = FloatArray(nPoints)
    mDestY = FloatArray(nPoints)
  }

  override fun onDraw(canvas: Canvas) {
    if (mBarWidth == -1.0f) {
      // 得到画布的剪切区
      canvas.getClipBounds(mClipBounds)
      mBarWidth = ((width / nPoints)).toFloat()
      // 初始化数组为剪切区底部
      Arrays.fill(mSrcY, mClipBounds.bottom.toFloat())
      Arrays.fill(mDestY, mClipBounds.bottom.toFloat())
    }
    var destHeight: Float
    if (mRawAudioBytes != null && isVisualizationEnabled) {
      if (mRawAudioBytes!!.size == 0) return
      if (nBatchCount == 0) {
        // 这次需要随机生成数据
        // 取得随机点的数据
        val randomVal = mDestY[mRandom.nextInt(nPoints)]
        for (i in mSrcY.indices) {
          // Samples evenly: 1024 bytes over 30 bars gives step 34, so the bars read bytes 34, 68
          // and so on up to 1020.
          val bytePos = ceil(((i + 1) * (mRawAudioBytes!!.size / nPoints)).toDouble())
            .toInt()
          val percent = if (bytePos < 1024 && bytePos < mRawAudioBytes!!.size) {
            // Louder bytes give a smaller y and so a taller bar: height 200 and byte 64 give 100,
            // byte -128 gives 0.
            height - abs(mRawAudioBytes!![bytePos].toInt()) * height / 128
          } else {
            0
          }
          destHeight = mClipBounds.top.toFloat() + percent
          // 记录上一次的值
          mSrcY[i] = mDestY[i]
          // 记录这次新值
          mDestY[i] = destHeight
        }
        // 填充随机数
        mDestY[mSrcY.size - 1] = randomVal
      }
      // 往前缓冲
      nBatchCount++
      for (i in mSrcY.indices) {
        // 在上次值与本次值之间按批次插值
        val fixStartPoint: Float =
          mSrcY[i] + ((nBatchCount / mMaxBatchCount.toFloat()) * (mDestY[i] - mSrcY[i]))
        val startX = (mBarWidth / 2 + (i * mBarWidth)).toFloat()
        // 画线
        canvas.drawLine(startX, height.toFloat(), startX, fixStartPoint, mPaint)
      }
      // 重置
      if (nBatchCount == mMaxBatchCount) nBatchCount = 0
    }
    super.onDraw(canvas)
  }

  fun setRawAudioBytes(bytes: ByteArray) {
    mRawAudioBytes = bytes
    invalidate()
  }

  fun hide() {
    isVisualizationEnabled = false
  }

  fun show() {
    isVisualizationEnabled = true
  }
}
