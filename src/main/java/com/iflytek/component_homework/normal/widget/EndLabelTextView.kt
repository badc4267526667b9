/*
 * Custom View that draws text over a limited number of lines and puts a label with a rounded
 * background right after the text on the last line. onMeasure finds the label width and picks a
 * view width capped at the screen width. From that width it derives the line count and the height.
 * onDraw recomputes the line count, splits the text into lines, and draws every line but the last.
 * It then shortens the last line with an ellipsis to leave room for the label and draws the label
 * box and its text. setText and setTextSize change state and request a new layout.
 */
package com.iflytek.component_homework.normal.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.sp2pxInt
import kotlin.math.abs
import kotlin.math.min

/**
 * 替换换行文字控件
 * 1.尾部文字带背景框（可配置）
 * 2.标题文字混排英文（不分割单词）
 */
class EndLabelTextView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttrStyle: Int = 0
) : View(context, attributeSet, defAttrStyle) {
    companion object {
        private const val TAG = "EndLabelTextView"
        /**
         * Upper bound applied to mLineCount in measureLineCount.
         */
        private const val DEFAULT_MAX_LINE: Int = 2
        private const val DEFAULT_LABEL_GAP: Int = 10
        private const val SWITCH_POLYLINE: Boolean = false

        /**
         * Sizes in sp; they become pixels through sp2pxInt.
         */
        private const val DEFAULT_TEXT_SIZE: Float = 17f
        private const val DEFAULT_LABEL_TEXT_SIZE: Float = 12f
        private const val DEFAULT_TEXT_COLOR: Int = 0xFF3F4651.toInt()
        private const val DEFAULT_LABEL_TEXT_COLOR: Int = 0xFF8292BB.toInt()
        private const val DEFAULT_LABEL_BG_COLOR: Int = 0x196F85C9
        private const val DEFAULT_OUTSIDE_MARGIN: Float = 6f  // 标签外间距
        private const val DEFAULT_INSIDE_MARGIN: Float = 5f   // 标签内间距
        private const val DEFAULT_CORNER_RADIUS: Float = 2.5f // 标签圆角大小
    }

    /**
     * Set in onMeasure and never below 1, so measureLineCount can divide by it safely and
     * splittingText can use it as the break width.
     */
    private var mViewWidth = 0
    private var mViewHeight = 0
    /**
     * Number of lines to draw, from 0 up to mMaxLine.
     */
    private var mLineCount = 0

    /** 待显示文本，不包含标签文本 */
    private var mText: String = ""

    /** 文本字体颜色 */
    private var mTextColor: Int = DEFAULT_TEXT_COLOR

    /** 文本字体大小 */
    private var mTextSize: Int = DEFAULT_TEXT_SIZE.sp2pxInt()

    /** 文本是否使用粗体 */
    private var mTextBold: Boolean = false

    /** 标签文本 */
    private var mLabelText: String = ""

    /** 标签文字字体颜色 */
    private var mLabelTextColor: Int = DEFAULT_LABEL_TEXT_COLOR

    /** 标签背景颜色 */
    private var mLabelBgColor: Int = DEFAULT_LABEL_BG_COLOR

    /** 标签外边距（右侧）&文本到标签内边距（不含）之间距离 */
    private var mLabelOutsideMargin: Int = (6f).dp2pxInt()

    /** 标签内边距（左右） */
    private var mLabelInsideMargin: Int = (5f).dp2pxInt()

    /** 标签文字字体大小 */
    private var mLabelTextSize: Int = DEFAULT_LABEL_TEXT_SIZE.dp2pxInt()

    /** 标签圆角半径 */
    private var mCornerRadius: Int = (2.5f).dp2pxInt()

    /** 标签总宽度(包括内外边距) */
    private var mLabelWidth: Float = 0f

    /** 最大显示行数 */
    private var mMaxLine: Int = DEFAULT_MAX_LINE

    /** 文本画笔 */
    private val mTextPaint: TextPaint = TextPaint()

    /** 标签画笔 */
    private val mLabelPaint: Paint = Paint()

    /** 字体度量 */
    private var mTextFontMetrics = TextPaint().fontMetrics
    private var mLabelFontMetrics = Paint().fontMetrics

    // 拆分行文本数据
    private var mLineTextList: ArrayList<String> = ArrayList()

    // 标签绘制区域矩形
    private val mLabelRectF: RectF by lazy {
        RectF()
    }

    // 行高
    private val mLineHeight: Float
        // Computed on each use from the metrics set in initPaint.
        get() = getLineHeight()

    /**
     * Runs after all property initializers, so both paints already exist here.
     */
    init {
        initPaint()
    }

    private fun initPaint() {
        mTextPaint.apply {
            this.color = mTextColor
            this.textSize = mTextSize.toFloat()
            this.strokeWidth = 1f
            this.style = Paint.Style.FILL
            isAntiAlias = true
        }
        mLabelPaint.apply {
            this.color = mLabelTextColor
            this.textSize = mLabelTextSize.toFloat()
            isAntiAlias = true
        }
        // Metrics are snapshots of the paints' current sizes, so they must be taken again whenever
        // textSize changes.
        mTextFontMetrics = mTextPaint.fontMetrics
        mLabelFontMetrics = mLabelPaint.fontMetrics
    }

    /**
     * Measures the label width first, so measureAllWidth and the width choice below use the
     * current label.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureLabelWidth()
        mViewWidth = kotlin.run {
            val screenWidth = context.resources.displayMetrics.widthPixels
            when (MeasureSpec.getMode(widthMeasureSpec)) {
                // EXACTLY takes the given size, capped at the screen width. Other modes use the
                // content width. For example, 300px of text plus a 62px label gives 362, which is
                // one line on a 1080px screen.
                MeasureSpec.EXACTLY -> min(
                    screenWidth, MeasureSpec.getSize(widthMeasureSpec)
                )

                else -> min(screenWidth, measureAllWidth())
            }.coerceAtLeast(1)
        }
        // Needs mViewWidth to be set first, because the line count divides the content width by
        // it.
        measureLineCount()

        // UNSPECIFIED and AT_MOST take the content height and ignore the AT_MOST size. EXACTLY
        // keeps the given height.
        mViewHeight = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.UNSPECIFIED, MeasureSpec.AT_MOST -> measureViewHeight()
            else -> MeasureSpec.getSize(heightMeasureSpec)
        }
        setMeasuredDimension(mViewWidth, mViewHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Recomputed against the current width. Empty text with no label gives 0 lines, so nothing
        // is drawn.
        measureLineCount()
        if (mLineCount <= 0) return
        splittingText()
        // The first baseline is at -ascent, so the top of the glyphs sits at y = 0.
        var lineTopHeight = -mTextFontMetrics.ascent
        var lineTopHeightPl = 0f
        mTextPaint.isFakeBoldText = mTextBold
        (0 until mLineCount - 1).forEach { index ->
            (mLineTextList.getOrNull(index))?.also {
                // getOrNull skips an index that has no entry in the list.
                canvas.drawText(it, 0f, lineTopHeight, mTextPaint)
            }
            lineTopHeight += mLineHeight
            showPolyline(canvas, 0f, lineTopHeightPl, mViewWidth.toFloat(), lineTopHeightPl)
            lineTopHeightPl += mLineHeight

        }
        showPolyline(canvas, 0f, lineTopHeightPl, mViewWidth.toFloat(), lineTopHeightPl)
        // The last list entry holds all remaining text, including anything past the line limit. It
        // is ellipsized to the width left after the label. With a width of 360 and a label width
        // of 62, it may use up to 298px.
        val lastText =
            TextUtils.ellipsize(
                mLineTextList[mLineCount - 1],
                mTextPaint,
                mViewWidth - mLabelWidth,
                TextUtils.TruncateAt.END
            ).toString()
        canvas.drawText(lastText, 0f, lineTopHeight, mTextPaint)
        // 标签
        if (mLabelText.isNotEmpty()) {
            // The label starts at the drawn width of the shortened last line, cut to a whole
            // pixel.
            val labelFirstTextX =
                mTextPaint.measureText(lastText).toInt().toFloat()
            val labelStartX = labelFirstTextX + mLabelOutsideMargin
            // The outside margin is removed on both sides. A 40px label text with margins 6 and 5
            // gives mLabelWidth = 62 and a box 50px wide, which is 40 + 2 × 5.
            val labelEndX = labelFirstTextX + mLabelWidth - mLabelOutsideMargin

            // lineTopHeight + ascent is the top of the last line. The box is inset by a tenth of
            // the line height at the top and at the bottom, so it is 0.8 line heights tall.
            val labelTopHeight = lineTopHeight + mTextFontMetrics.ascent + mLineHeight / 10
            val labelBottomHeight = labelTopHeight + mLineHeight - mLineHeight * 2 / 10
            mLabelRectF.set(labelStartX, labelTopHeight, labelEndX, labelBottomHeight)

            showPolyline(
                canvas,
                0f,
                lineTopHeight + mTextFontMetrics.ascent + mLineHeight / 2,
                mViewWidth.toFloat(),
                lineTopHeight + mTextFontMetrics.ascent + mLineHeight / 2
            )

            // One paint draws both the background and the label text, so its color is switched
            // before each draw.
            mLabelPaint.color = mLabelBgColor
            canvas.drawRoundRect(
                mLabelRectF, mCornerRadius.toFloat(), mCornerRadius.toFloat(), mLabelPaint
            )

            // Puts the baseline at mid-line plus half the label glyph height, which centers the
            // label text vertically.
            val labelTextBaseHeight = lineTopHeight + mTextFontMetrics.ascent +
                    mLineHeight / 2 +
                    abs(mLabelFontMetrics.ascent + mLabelFontMetrics.descent) / 2

            mLabelPaint.color = mLabelTextColor
            canvas.drawText(mLabelText, labelStartX + mLabelInsideMargin, labelTextBaseHeight, mLabelPaint)
        }
    }

    /**
     * Produces mLineCount - 1 broken lines, then adds whatever text remains as the last line.
     */
    private fun splittingText() {
        mLineTextList.clear()
        var startText = mText

        (0 until mLineCount - 1).forEach { _ ->
            var breakLookup =
                mTextPaint.breakText(startText, true, mViewWidth.toFloat(), null)
            // Matches a single Latin letter or an apostrophe.
            val engTextRegex = Regex("^[A-Za-z']+$")
            // A break between two letters falls inside a word. When getOrNull finds no character
            // at the start or end of the text, "" does not match, so no backing up happens.
            if (engTextRegex.matches(startText.getOrNull(breakLookup - 1)?.toString() ?: "")
                && engTextRegex.matches(startText.getOrNull(breakLookup)?.toString() ?: "")
            ) {
                // Walks back to the first character before the word, then moves one step forward.
                // For "hello world" with a break at 8, it stops at the space (index 5), so the
                // break becomes 6 and the line is "hello ".
                while (breakLookup >= 0 && engTextRegex.matches(
                        startText[breakLookup].toString()
                    )
                ) {
                    breakLookup--
                }
                breakLookup += 1
            }

            mLineTextList.add(startText.substring(0, breakLookup))
            // coerceAtMost keeps the substring start within the text.
            startText = startText.substring(startText.length.coerceAtMost(breakLookup))
        }
        mLineTextList.add(startText)
    }

    /**
     * 计算行高
     */
    private fun getLineHeight(): Float {
        // ascent is negative, so this is the distance from the ascent to the bottom of the font.
        return -mTextFontMetrics.ascent + mTextFontMetrics.bottom
    }

    /**
     * 测量标签宽度
     */
    private fun measureLabelWidth() {
        // An empty label takes no width. Otherwise the width counts both the inside and outside
        // margins on each side.
        mLabelWidth = when {
            mLabelText.isEmpty() -> 0f
            else -> mLabelPaint.measureText(mLabelText) + (mLabelOutsideMargin + mLabelInsideMargin) * 2
        }
    }

    /**
     * 测量行数（考虑最大限制的行数，未换行前子项实际需要的行数）
     */
    private fun measureLineCount() {
        // Divides and rounds up, then caps the result. A content width of 900 on a 360px view
        // gives 2 remainder 180, so 3 lines, capped to 2.
        val allWidth = measureAllWidth()
        mLineCount = allWidth / mViewWidth
        if (allWidth % mViewWidth != 0) {
            mLineCount++
        }
        mLineCount = mLineCount.coerceAtMost(mMaxLine)
    }

    /**
     * 测量需要的总宽度
     */
    private fun measureAllWidth(): Int {
        // Refreshes the label width so the total reflects the current label.
        measureLabelWidth()
        return (mTextPaint.measureText(mText) + mLabelWidth).toInt()
    }

    /**
     * 测量控件高度（文本显示所需的大小）
     */
    private fun measureViewHeight(): Int {
        // Fractional pixels are cut off.
        return (mLineCount * mLineHeight).toInt()
    }

    fun setText(
        text: String, labelText: String = "", bold: Boolean = false
    ) {
        mText = text
        mLabelText = labelText
        mTextBold = bold
        // This split uses the previous width and line count; onDraw splits again after measuring.
        splittingText()
        requestLayout()
    }

    /**
     * Both sizes are in sp. initPaint must run so the paints and font metrics pick up the new
     * sizes.
     */
    fun setTextSize(textSize: Float = DEFAULT_TEXT_SIZE, labelTextSize: Float = DEFAULT_LABEL_TEXT_SIZE) {
        mTextSize = textSize.sp2pxInt()
        mLabelTextSize = labelTextSize.sp2pxInt()
        initPaint()
        requestLayout()
    }

    // 辅助线绘制，当前未启用
    private fun showPolyline(canvas: Canvas, startX: Float, startY: Float, stopX: Float, stopY: Float) {
    }
}
