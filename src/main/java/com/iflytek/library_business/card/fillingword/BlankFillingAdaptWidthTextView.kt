/*
 * A blank slot that sizes itself the same way as the answer chips: setContent measures the text
 * and sets padding so that an empty or short word fills a 60dp minimum and a longer word gets 10dp
 * margins. A click first hands the view to the setClick callback and then empties the slot back to
 * its placeholder look.
 */
package com.iflytek.library_business.card.fillingword

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.utils.TypefaceHelper
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat

/**
 * 根据文字长度，自适应宽度的TextView。同时为填词重做设定点击事件回调
 *
 */
class BlankFillingAdaptWidthTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val minWidth = dp2px(60f)
    private val minSideSpace = dp2px(10f)
    private val topBottomPadding = dp2px(6f).toInt()

    init {
        isSingleLine = true
        val textPx = dp2px(16f)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx)
        gravity = Gravity.CENTER
        setTextColor(getColorCompat(R.color.common_title))
        setBackgroundResource(R.drawable.bus_bg_filling_blank_empty_placeholder)
        maxLines = 1
        typeface = TypefaceHelper.getTypeFace(0)

        // The callback runs before clear(), so it can still read the text that is about to be
        // removed.
        setOnClickListener {
            onClickLam?.invoke(this)
            clear()
        }
    }

    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            textSize = dp2px(16f)
        }
    }

    fun setContent(content: String) {
        val textWidth = textPaint.measureText(content)
        if (textWidth + minSideSpace * 2 > minWidth) {
            setSidePadding(minSideSpace.toInt())
        } else {
            setSidePadding(((minWidth - textWidth) / 2).toInt())
        }
        text = content
    }

    fun clear() {
        // An empty string measures 0 wide, so each side gets 30dp of padding and the slot stays at
        // the 60dp minimum.
        setContent("")
    }

    private fun setSidePadding(side: Int) {
        setPaddingRelative(
            side,
            topBottomPadding,
            side,
            topBottomPadding
        )
    }

    private var onClickLam: ((TextView) -> Unit)? = null
    fun setClick(action: (TextView) -> Unit) {
        onClickLam = action
    }
}
