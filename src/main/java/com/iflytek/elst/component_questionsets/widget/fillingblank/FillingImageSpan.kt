package com.iflytek.elst.component_questionsets.widget.fillingblank

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

import com.iflytek.library_common.utils.LogFactory

/**
 * 文件填空题填空图案
 */
class FillingImageSpan(drawable: Drawable, private var content: String, private var inPreview:Boolean = false) :
    ImageSpan(drawable) {

    companion object{
        private const val MAX_TEXT_WIDTH_IN_EDIT = 210f
        private const val MAX_TEXT_WIDTH_IN_PREVIEW = 400f

        private const val HORIZONTAL_MARGIN = 50f

        private const val SYMBOL_ELLIPSIS = "..."
    }
    private val defaultWidth = 210f
    private var mLastDrawText = ""

    private var currentWidth = defaultWidth

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawableHeight = drawable.bounds.height()
        val fmHeight = paint.fontMetrics
        //创造中心
        val fontCenter = (fmHeight.ascent + fmHeight.descent)/2
        fm?.let {
            // Lifts the line so the drawable sits centred on the text's middle, with 20px extra
            // above and 50px below it.
            it.ascent = (fontCenter - drawableHeight/2).toInt() - 20
            it.descent = drawableHeight + it.ascent + 50f.toInt()
            it.top = it.ascent
            it.bottom = it.descent
        }
        //预览时按内容宽度计算，过窄或非预览时使用defaultWidth
        val size = if(inPreview){
            val w = Math.min(paint.measureText(content) + HORIZONTAL_MARGIN, MAX_TEXT_WIDTH_IN_PREVIEW)
            // Short content keeps the 210 default. Text measuring 80 gives 130, so 210 is used,
            // while text measuring 500 is capped at 400.
            if(w <= 150f){
                defaultWidth
            }else{
                w
            }
        }else{
            defaultWidth
        }
        // Height is fixed at 80. draw() reapplies these bounds from currentWidth, so getSize must
        // run before draw.
        drawable.setBounds(0, 0, size.toInt(), 80)
        currentWidth = size
        return size.toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        LogFactory.i("zzz", "x==>${x}")
        LogFactory.i("zzz", "y==>${y}")
        var b = drawable
        //bounds由getSize计算出的currentWidth决定
        b.setBounds(0, 0, currentWidth.toInt(), 80)
        canvas.save()
        val fontCenter = paint.fontMetrics.ascent + paint.fontMetrics.descent
        // Ascent is negative, so half of ascent plus descent is the text's middle relative to the
        // baseline.
        val dY = y + (fontCenter)/2F - b.bounds.height()/2F
        canvas.translate(x, dY)
        b.draw(canvas)
        canvas.restore()
        mLastDrawText = content
        paint.color = Color.parseColor("#1c84fe")
        val maxTextWidth = if(inPreview){
            MAX_TEXT_WIDTH_IN_PREVIEW
        }else{
            MAX_TEXT_WIDTH_IN_EDIT
        }
        if(content.isBlank()){
            return
        }
        // Only a preview span narrower than the 400 cap is drawn whole. In edit mode the width is
        // always 210, so edit mode always takes the truncating branch.
        if(currentWidth < maxTextWidth){
            val margin = (b.bounds.right - paint.measureText(content))/2
            canvas.drawText(content, x + margin, y.toFloat(), paint)
        }else{
            val ellipsisWidth = paint.measureText(SYMBOL_ELLIPSIS)
            //可以截断的宽度
            val wArr = FloatArray(1)
            // Reserves the 50 margin and the ellipsis width; wArr[0] receives the width of the
            // kept characters.
            val count = paint.breakText(content, 0, content.length, true, maxTextWidth - HORIZONTAL_MARGIN - ellipsisWidth, wArr)
            //文字起始位移
            val posX = x + (b.bounds.right - wArr[0] - ellipsisWidth)/2F
            canvas.drawText(content, 0, count,  posX,  y.toFloat(), paint)
            canvas.drawText(SYMBOL_ELLIPSIS, posX + wArr[0],  y.toFloat(), paint)
        }
    }

}
