/*
 * Shows a block of text in which chosen character ranges can be tapped and styled by level. The
 * text and its spans are built up in one private SpannableStringBuilder and only reach the screen
 * when build assigns it to the view. The expected order is appendContent, then one
 * createStringBuilder call per range, then build. getTextCoordinate works on the laid-out text,
 * giving a screen point under the middle of a range, so it needs the view to have been laid out.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

class MultiClickTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Called with the view's context and the tapped view when any clickable range created by
     * createStringBuilder is tapped.
     */
    interface OnItemClickListener {
        fun onItemClick(context: Context, view: MultiClickTextView)
    }

    /**
     * Levels 1 and 2 add no spans. Levels 3 to 5 make the range clickable, with a foreground
     * color, a background color or both.
     */
    companion object {
        const val LEVEL_INFO = 1
        const val LEVEL_WORN = 2
        const val LEVEL_ERROR = 3
        const val LEVEL_TEACHER = 4
        const val LEVEL_TEACHER_AND_ERROR = 5
    }

    /**
     * Holds text and spans across calls until build. appendContent clears both.
     */
    private val mBuilder: SpannableStringBuilder = SpannableStringBuilder()


    init {
        // Without LinkMovementMethod the view would not dispatch taps to ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun appendContent(content: String) {
        mBuilder.clear()
        mBuilder.append(content)
    }

    fun createStringBuilder(
        level: Int,
        startPos: Int,
        endPos: Int,
        onItemClickListener: OnItemClickListener
    ) {
        // New span objects are made on every call, because setting one span instance again on the
        // same Spannable moves it instead of adding a second range.
        val fontLightWhite =
            ForegroundColorSpan(Color.parseColor("#ffeb5564"))
        val backgroundColorWhite =
            BackgroundColorSpan(Color.parseColor("#FFFF4C"))
        val characterSpan: CharacterStyle = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onItemClickListener.onItemClick(context, widget as MultiClickTextView)
            }

            // Drops the link underline and uses one fixed color for the text and link color of the
            // clickable range.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = Color.parseColor("#858793")
                ds.linkColor = Color.parseColor("#858793")
            }
        }
        // Only the upper ends are checked. For example, with a text length of 10 a range ending at
        // 12 is skipped silently.
        if (startPos <= mBuilder.length && endPos <= mBuilder.length) {
            when (level) {
                LEVEL_INFO, LEVEL_WORN -> {}
                LEVEL_ERROR -> {
                    mBuilder.setSpan(
                        characterSpan,
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBuilder.setSpan(
                        fontLightWhite,
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                LEVEL_TEACHER -> {
                    mBuilder.setSpan(
                        characterSpan,
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBuilder.setSpan(
                        backgroundColorWhite,
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                LEVEL_TEACHER_AND_ERROR -> {
                    mBuilder.setSpan(
                        characterSpan,
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBuilder.setSpan(
                        fontLightWhite,
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    mBuilder.setSpan(
                        backgroundColorWhite,
                        startPos,
                        endPos,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    /**
     * Spans added after this call only show once build is called again.
     */
    fun build() {
        text = mBuilder
    }

    /**
     * Returns screen x at the horizontal middle of the range and screen y at the bottom of its
     * middle line. Both branches average the x of offsets position and position+1; they only swap
     * which variable holds which. Example: 4..8 gives position 6 and averages offsets 7 and 6;
     * 4..7 gives position 5 and averages 5 and 6.
     */
    fun getTextCoordinate(startPos: Int, endPos: Int): IntArray {
        val position = (startPos + endPos) / 2
        val bounds = Rect()
        val layout = layout
        val locations = IntArray(2)
        getLocationOnScreen(locations)
        var horizontal: Float
        var vertical: Float
        if ((endPos - startPos) % 2 == 0) {
            horizontal = layout.getPrimaryHorizontal(position + 1)
            vertical = layout.getPrimaryHorizontal(position)
        } else {
            horizontal = layout.getPrimaryHorizontal(position)
            vertical = layout.getPrimaryHorizontal(position + 1)
        }

        // The line bottom is in layout coordinates and is added to the view's screen y from
        // getLocationOnScreen.
        layout.getLineBounds(layout.getLineForOffset(position), bounds)
        locations[0] = (locations[0] + (horizontal + vertical) / 2).toInt()
        locations[1] += bounds.bottom
        return locations
    }

}
