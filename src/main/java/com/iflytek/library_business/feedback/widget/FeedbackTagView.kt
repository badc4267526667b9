/*
 * Shows a styled, single-line text tag for the feedback page. It keeps the tag's index from a
 * FeedbackTagEntity and passes that index to a registered callback when tapped. It can also
 * estimate its own width before layout.
 */
package com.iflytek.library_business.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.iflytek.library_base.dp2px
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R

/**
 * 意见反馈页面的标签
 */
class FeedbackTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var index: Int = 0
    private var tempContent: String = ""

    companion object {
        const val DP_TEXT_SIZE: Float = 13f
        const val DP_HORIZONTAL_PADDING: Float = 18f
        const val DP_VERTICAL_PADDING: Float = 12f
    }

    init {
        setBackgroundResource(R.drawable.bus_bg_feedback_tag)
        setTextColor(resources.getColor(R.color.common_title))
        setPadding(
            DP_HORIZONTAL_PADDING.dp2pxInt(),
            DP_VERTICAL_PADDING.dp2pxInt(),
            DP_HORIZONTAL_PADDING.dp2pxInt(),
            DP_VERTICAL_PADDING.dp2pxInt()
        )
        // dp2px has already turned the size into pixels, so the unit passed here is
        // COMPLEX_UNIT_PX.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DP_TEXT_SIZE.dp2px())
        setSingleLine()
        // A tap before setTagEntity reports index 0. If no callback has been set, a tap does
        // nothing.
        onClick {
            onTagClick?.invoke(index)
        }
    }

    /**
     * tempContent feeds calculatedWidth: the text width measured with the current paint, plus
     * horizontal padding on both sides. For example, 60px of text with 18dp padding at density 2
     * gives 60 + 36 * 2 = 132.
     */
    fun setTagEntity(entity: FeedbackTagEntity){
        text = entity.content
        tempContent = entity.content
        index = entity.index
    }

    /**
     * 获取当前控件的宽度
     */
    val calculatedWidth: Int
        get() = (paint.measureText(tempContent) + DP_HORIZONTAL_PADDING.dp2pxInt() * 2).toInt()

    private var onTagClick: ((Int)->Unit)? = null
    fun setOnTagClick(block:(Int)->Unit){
        onTagClick = block
    }
}
