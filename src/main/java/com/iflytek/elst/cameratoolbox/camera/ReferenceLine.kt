/*
 * Draws a rule-of-thirds grid over the view: two vertical and two horizontal hairlines that split
 * the area into nine cells. Every constructor calls init to build the single shared paint, and
 * onDraw reuses that paint on each frame.
 */
package com.iflytek.elst.cameratoolbox.camera

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.iflytek.elst.cameratoolbox.utils.ScreenUtils

class ReferenceLine : View {

    /**
     * Assigned in init, which each constructor calls first; onDraw would throw on this lateinit if
     * it ran before init.
     */
    private lateinit var mLinePaint: Paint

    constructor(context: Context): super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        init()
    }

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        mLinePaint = Paint()
        mLinePaint.let {
            it.isAntiAlias = true
            it.color = Color.parseColor("#45e0e0e0")
            it.strokeWidth = 1f
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Sizes come from the screen, not from this view's own width and height, so the grid lines
        // up with the view only when the view fills the screen.
        val width = ScreenUtils.getScreenWidth(context)
        val height = ScreenUtils.getScreenHeight(context)

        // Integer division drops any remainder: a 1080 width gives a step of 360, so the vertical
        // lines land at 360 and 720.
        val xStepLength = width / 3
        val yStepLength = height / 3

        var startX = xStepLength
        for (i in 0 .. 1) {
            canvas.drawLine(startX.toFloat(), 0f, startX.toFloat(), height.toFloat(), mLinePaint)
            startX += xStepLength
        }

        var startY = yStepLength
        for (i in 0 .. 1) {
            canvas.drawLine(0f, startY.toFloat(), width.toFloat(), startY.toFloat(), mLinePaint)
            startY += yStepLength
        }
    }
}
