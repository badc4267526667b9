/*
 * ProgressBar that holds a left and a right count string and a white bold text paint, sized 15 dp
 * on tablets and 12 dp otherwise. Each setter replaces one or both strings and calls invalidate so
 * the view is redrawn.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ProgressBar
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.isPad

class ArenaProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Both counts are "0" until a setter runs.
     */
    private var mLeftCount = "0"
    private var mRightCount = "0"

    private val rect = Rect()

    init {
        init()
    }

    private fun init() {
        mTextPaint.color = Color.WHITE
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        mTextPaint.textSize = if (isPad()) 15f.dp2px() else 12f.dp2px()
        mTextPaint.style = Paint.Style.FILL_AND_STROKE
    }

    fun setLeftAndRightCount(left: String, right: String) {
        mLeftCount = left
        mRightCount = right
        invalidate()
    }

    fun setLeftCountText(left: String) {
        mLeftCount = left
        invalidate()
    }

    fun setRightCountText(right: String) {
        mRightCount = right
        invalidate()
    }
}
