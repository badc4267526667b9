package com.iflytek.elst.component_questionsets.widget.fillingblankv2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.flexbox.FlexboxLayout
import com.iflytek.elst.component_questionsets.R
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.utils.getColorCompat

/**
 * 填空题中的一个空：带下划线的单行输入框，可标记为错误
 * @param oneWordMode 只能输入一个字
 */
class FillingBlankEditView(context: Context, val oneWordMode: Boolean = false) : AppCompatEditText(context) {

    private val focusChangeListeners = mutableListOf<(View, Boolean) -> Unit>()
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f.dp2pxInt().toFloat()
    }
    private var isBlankError = false

    init {
        layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, 28f.dp2pxInt())
        background = null
        setPadding(4f.dp2pxInt(), 0, 4f.dp2pxInt(), 0)
        textSize = 18f
        isSingleLine = true
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        if (oneWordMode) {
            filters = arrayOf(InputFilter.LengthFilter(1))
            width = 28f.dp2pxInt()
        } else {
            minWidth = 64f.dp2pxInt()
        }
        setTextColor(R.color.common_title.getColorCompat())
    }

    /**
     * 最后一个空的键盘动作为完成，其余为下一个
     */
    fun setLastOne(isLast: Boolean) {
        imeOptions = if (isLast) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
    }

    fun content(): String = text?.toString()?.trim() ?: ""

    fun isEmpty(): Boolean = content().isEmpty()

    fun clearContent() {
        setText("")
    }

    fun markBlankError() {
        isBlankError = true
        setTextColor(R.color.qs_color_blank_error.getColorCompat())
        invalidate()
    }

    fun clearBlankError() {
        isBlankError = false
        setTextColor(R.color.common_title.getColorCompat())
        invalidate()
    }

    fun banClick(ban: Boolean) {
        isEnabled = !ban
        if (ban) clearFocus()
    }

    fun removeFocus() {
        clearFocus()
    }

    /**
     * 追加焦点监听，不替换已有的监听
     */
    fun addOnFocusChangeListener(listener: (View, Boolean) -> Unit) {
        focusChangeListeners.add(listener)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        invalidate()
        focusChangeListeners.forEach { it.invoke(this, focused) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        linePaint.color = when {
            isBlankError -> R.color.qs_color_blank_error.getColorCompat()
            isFocused -> R.color.qs_color_blank_focus.getColorCompat()
            else -> R.color.qs_color_blank_line.getColorCompat()
        }
        val y = height - linePaint.strokeWidth / 2
        canvas.drawLine(scrollX.toFloat(), y, (scrollX + width).toFloat(), y, linePaint)
    }
}
