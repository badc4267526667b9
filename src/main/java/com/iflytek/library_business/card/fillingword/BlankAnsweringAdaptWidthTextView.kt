/*
 * A single-line, centred option chip whose side padding is worked out from the measured text
 * width, so short words share one minimum width and longer ones keep a fixed margin. setContent
 * measures the text and sets the padding before assigning the text. select and resume swap the
 * background drawable and text colour between the highlighted and plain looks. A click is passed
 * to the callback given to setClick.
 */
package com.iflytek.library_business.card.fillingword

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.utils.TypefaceHelper
import com.iflytek.library_business.R
import com.iflytek.library_common.utils.getColorCompat

class BlankAnsweringAdaptWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    AppCompatTextView(context, attrs) {

    /**
     * Null until setClick is called, so clicks before then do nothing.
     */
    private var onClickLam: ((BlankAnsweringAdaptWidthTextView) -> Unit)? = null

    private val minWidth = dp2px(60f)
    private val minSideSpace = dp2px(10f)
    private val topBottomPadding = dp2px(6f).toInt()

    /**
     * Measures at the same 16dp size that init gives the view's text.
     */
    private val textPaint: TextPaint by lazy {
        TextPaint().apply {
            textSize = dp2px(16f)
        }
    }

    init {
        isSingleLine = true
        val textPx = dp2px(16f)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx)
        gravity = Gravity.CENTER
        setTextColor(getColorCompat(android.R.color.white))
        setBackgroundResource(R.drawable.bus_bg_filling_word_unselected)
        maxLines = 1
        typeface = TypefaceHelper.getTypeFace(0)

        setOnClickListener {
            onClickLam?.invoke(this)
        }
    }

    /**
     * 设定文本内容
     *
     * @param content 文本内容
     */
    fun setContent(content: String) {
        val textWidth = textPaint.measureText(content)
        // Example: text 20dp wide gives 20 + 2×10 = 40, which is not above 60, so each side gets
        // (60 − 20) / 2 = 20dp and the chip is 60dp wide. Text 50dp wide gives 70, which exceeds
        // 60, so it gets 10dp a side and is 70dp wide in total.
        if (textWidth + minSideSpace * 2 > minWidth) {
            setSidePadding(minSideSpace.toInt())
        } else {
            setSidePadding(((minWidth - textWidth) / 2).toInt())
        }
        text = content
    }

    /**
     * 选中
     */
    fun select() {
        setBackgroundResource(R.drawable.bus_bg_filling_word_selected)
        setTextColor(getColorCompat(R.color.common_subtitle))
    }

    /**
     * 未选中
     */
    fun resume() {
        setBackgroundResource(R.drawable.bus_bg_filling_word_unselected)
        setTextColor(getColorCompat(android.R.color.white))
    }


    /**
     * 设置左右padding
     *
     * @param side
     */
    private fun setSidePadding(side: Int) {
        setPaddingRelative(
            side,
            topBottomPadding,
            side,
            topBottomPadding
        )
    }

    /**
     * 添加点击事件
     *
     * @param action
     */
    fun setClick(action: (BlankAnsweringAdaptWidthTextView) -> Unit) {
        onClickLam = action
    }
}
