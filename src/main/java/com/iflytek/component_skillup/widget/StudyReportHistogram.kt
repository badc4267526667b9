/*
 * Draws a stacked bar chart. It has seven evenly spaced, labelled grid lines that count down from
 * the data's maximum to zero, and for each item a date label along the bottom with a narrow bar
 * above it made of coloured segments. setHistogramData stores the data and asks for layout and
 * redraw. onMeasure measures the text height, and onSizeChanged derives the label column width and
 * axis height from it. Until data is set, measuring and drawing fall back to the plain View
 * behaviour.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.iflytek.library_base.dp2px
import timber.log.Timber
import kotlin.math.roundToInt

class StudyReportHistogram @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    // 整体垂直padding
    private val wholeVerticalPadding = dp2px(20F)

    // 整体左右padding
    private val wholeHorizontalPadding = dp2px(12F)

    // 刻度线之间的间隔
    private val textLineSpace = dp2px(22F)

    // 刻度线和刻度key之间的间隔
    private val paddingBetweenLineAndText = dp2px(7F)

    // 刻度标签的宽度
    private var verticalTextWidth = 0F

    /**
     * Height of the pixel bounds of SAMPLE_TEXT, set in onMeasure once data exists; grid spacing,
     * axis height and the bar base all add it in, so it is 0 before that.
     */
    private var textHeight = 0F

    // 刻度间隔总数
    private val totalLineIntervalCount = 6

    // 柱状图总体高度
    private var totalVerticalAxisHeight = 0

    /**
     * Set only through setHistogramData; onMeasure and onDraw check isInitialized before reading
     * it.
     */
    private lateinit var histogramData: StudyReportHistogramData
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val histogramPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        linePaint.strokeWidth = 1f
        linePaint.color = Color.parseColor("#E3E4EA")
        linePaint.strokeCap = Paint.Cap.SQUARE

        textPaint.textSize = dp2px(12f)
        textPaint.color = Color.parseColor("#838996")

        histogramPaint.strokeCap = Paint.Cap.SQUARE

    }

    /**
     * Both steps are needed because the measured height depends on textHeight, which is only
     * measured once data exists.
     */
    fun setHistogramData(data: StudyReportHistogramData) {
        histogramData = data
        requestLayout()
        invalidate()
    }

    /**
     * Bars are centred on their x, so each one reaches half this width to either side.
     */
    private val histogramWidth = dp2px(8f)

    /**
     * Runs after onMeasure in a layout pass, so it reads the textHeight measured there; six times
     * (gap plus text height) is exactly the distance from the top grid line down to the zero line.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // 计算刻度标签有多宽
        verticalTextWidth = textPaint.measureText(SAMPLE_TEXT)

        // 计算出加上线和刻度标签后的总体的高度
        totalVerticalAxisHeight = (totalLineIntervalCount * (textLineSpace + textHeight)).toInt()
    }

    private val textBoundRect = Rect()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!::histogramData.isInitialized) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Uses the bounds of the digits "300" rather than font metrics, so ascent and descent
        // padding are not counted.
        textPaint.getTextBounds(SAMPLE_TEXT, 0, SAMPLE_TEXT.length, textBoundRect)
        textHeight = textBoundRect.height().toFloat()
        Timber.i("textHeight: $textHeight")

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Wanted height is 6 gaps, 8 text heights and padding on both ends: seven text heights
        // hold the axis labels and one more holds the date row under the zero line; with EXACTLY
        // the spec size is kept.
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            // 若是 heightSpecMode 等于 AT_MOST 或者 UNSPECIFIED, 则计算出期望值
            heightSize =
                (totalLineIntervalCount * textLineSpace + (totalLineIntervalCount + 2)
                    .times(textHeight) + 2 * wholeVerticalPadding).toInt()
            Timber.i("heightMeasureMode: AT_MOST: $heightSize")
        }

        // Width is always the spec size as given.
        setMeasuredDimension(widthSize, heightSize)
    }

    companion object {
        /**
         * Stands in for the widest axis label; its width sets the label column and its height sets
         * textHeight.
         */
        private const val SAMPLE_TEXT = "300"
    }

    override fun onDraw(canvas: Canvas) {
        if (!::histogramData.isInitialized) {
            super.onDraw(canvas)
            return
        }

        drawInternal(canvas)
    }

    private fun drawInternal(canvas: Canvas) {
        // 绘制刻度线和刻度文案
        val data = histogramData
        val maxLable = data.maxVerticalCoordinate
        // The step keeps its fraction and each label is rounded. A max of 300 gives labels 300,
        // 250 … 0, and a max of 100 gives 100, 83, 67 … 0.
        val partBucket = maxLable.toFloat() / totalLineIntervalCount
        // The first baseline sits one text height below the top padding, and each later one moves
        // down by one gap plus one text height.
        var baseline = wholeVerticalPadding + textHeight
        for (i in 0..totalLineIntervalCount) {
            baseline = if (i == 0) {
                baseline
            } else {
                baseline + textLineSpace + textHeight
            }

            Timber.i("baseline: $baseline")
            val lable = (histogramData.maxVerticalCoordinate - i * partBucket).roundToInt().toString()
            drawVerticalAxisTextAndLine(lable, baseline, canvas)
        }

        // 计算柱状图之间的间隔
        val beforeMeasureTextWidth = textPaint.measureText(histogramData.item.getOrNull(0)?.date.orEmpty())
        val restHorizontalWidth = width - (verticalTextWidth) - wholeHorizontalPadding * 2 - paddingBetweenLineAndText
        val maybeColumnRestWidth = restHorizontalWidth / 4
        // One column step is a quarter of the width right of the label column, minus 46dp.
        var maybeColumnWidth = maybeColumnRestWidth - dp2px(46f)

        var previousHistogramX = wholeHorizontalPadding + verticalTextWidth + paddingBetweenLineAndText

        // 将数值转换到柱状图具体高度的比例
        // ratio = totalVerticalAxisHeight / maxVerticalCoordinate
        val ratio = totalVerticalAxisHeight.toFloat() / histogramData.maxVerticalCoordinate
        Timber.i("ratio: $ratio")

        // 画柱状图
        for (index in histogramData.item.indices) {
            val defaultOffset = beforeMeasureTextWidth / 2
            val distance = if (index == 0) {
                previousHistogramX
            } else {
                // Example: a 60px column step and a 40px first date put each date 80px after the
                // previous one.
                previousHistogramX + maybeColumnWidth + defaultOffset
            }
            // All date labels share one baseline on the bottom padding, below the bars' base.
            val line = height - wholeVerticalPadding
            canvas.drawText(
                histogramData.item.getOrNull(index)?.date.toString(),
                distance,
                line,
                textPaint,
            )

            // The bar is centred on the span of the first date's width that starts at this x.
            val centerX = distance + beforeMeasureTextWidth / 2

            drawHistogram(
                centerX,
                ratio,
                canvas,
                histogramData.item[index]
            )

            previousHistogramX = distance
        }
    }

    private fun drawVerticalAxisTextAndLine(
        content: String,
        baseLine: Float,
        canvas: Canvas
    ) {
        // draw text
        canvas.drawText(content, wholeHorizontalPadding, baseLine, textPaint)
        // draw line
        val lineY = baseLine - textHeight / 2
        // The line passes through the middle of its label's text height and runs from past the
        // label column to the right padding.
        canvas.drawLine(
            wholeHorizontalPadding + verticalTextWidth + paddingBetweenLineAndText,
            lineY,
            width - wholeHorizontalPadding,
            lineY,
            linePaint
        )
    }

    /**
     * Its base equals the zero grid line's y when the view has the height that onMeasure computes.
     */
    private fun drawHistogram(
        centerX: Float,
        ratio: Float,
        canvas: Canvas,
        item: StudyReportHistogramData.Item,
    ) {
        // 柱状图的底
        val baseY = height - wholeVerticalPadding - 1.5F * textHeight
        // 之前类型的柱形所占的高度, 用来计算当前类型柱形图的起始高度和终止高度
        var beforeHistogramTypeOccupyHeight = 0

        // Segments stack upward in list order and heights are truncated to whole pixels. Example:
        // base 500 with values 10 and 20 at ratio 2 gives heights 20 and 40; the first spans y
        // 480–500 and the second 440–480.
        for ((index, histogram) in item.histograms.withIndex()) {
            val histogramHeight = (histogram.value * ratio).toInt()
            Timber.i("histogramHeight: $histogramHeight")
            Timber.i("index: $index")
            beforeHistogramTypeOccupyHeight += histogramHeight
            val startY = baseY - beforeHistogramTypeOccupyHeight
            val endY = baseY - (beforeHistogramTypeOccupyHeight - histogramHeight)
            // The hex colour is parsed again for every segment on every draw.
            histogramPaint.color = Color.parseColor(histogram.type.colorHex)
            canvas.drawRect(
                centerX - histogramWidth / 2,
                startY,
                centerX + histogramWidth / 2,
                endY,
                histogramPaint
            )

            Timber.i("startY: $startY")
            Timber.i("endY: $endY")
        }
    }

}
