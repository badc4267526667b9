/*
 * Text view that styles chosen ranges of its text, makes them clickable and reports taps on them.
 * It can also give the screen point under a range. Callers set the text with appendContent, add
 * each range with createStringBuilder, then call build to assign the builder as the view's text.
 * getTextCoordinate then maps a range to a screen point for placing a popup.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

class MultiClickTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val LEVEL_INFO = 1 //搜题
        const val LEVEL_WORN = 2 //标错
        const val LEVEL_ERROR = 3 //错字
        const val LEVEL_TEACHER = 4 //老师批注
        const val LEVEL_TEACHER_AND_ERROR = 5 //老师批注+错字
    }

    /**
     * One builder is reused for all content, and appendContent resets it.
     */
    private var mBuilder = SpannableStringBuilder()

    init {
        // Needed so that taps on ClickableSpan ranges reach onClick.
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun appendContent(content: String) {
        // Replaces rather than appends: earlier text and spans are dropped.
        mBuilder.clear()
        mBuilder.append(content)
    }

    //组装字符串
    //startPos、endPos: 均为组装的字符串在原有的字符串上的下标，从零开始
    fun createStringBuilder(
        level: Int, startPos: Int, endPos: Int, onItemClickListener: OnItemClickListener
    ) {
        // New span objects are made on each call, because setting an already attached span again
        // moves it instead of adding a second range.
        val errorStyle = ForegroundColorSpan(Color.parseColor("#ffeb5564")) //标红
        val bgHL = BackgroundColorSpan(Color.parseColor("#FFFF4C")) //标黄
        //标题点击事件
        val itemClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The span lives in this view's text, so the widget passed in is this view.
                onItemClickListener.onItemClick(widget as MultiClickTextView)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline and draws the range in grey.
                ds.isUnderlineText = false
                ds.linkColor = Color.parseColor("#858793")
                ds.color = Color.parseColor("#858793")
            }
        }
        // Ranges cover startPos up to but not including endPos. LEVEL_INFO, LEVEL_WORN and any
        // other value add no span.
        when (level) {
            LEVEL_ERROR -> {
                mBuilder.setSpan(
                    itemClick, startPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mBuilder.setSpan(
                    errorStyle, startPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            LEVEL_TEACHER -> {
                mBuilder.setSpan(
                    itemClick, startPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mBuilder.setSpan(
                    bgHL, startPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            LEVEL_TEACHER_AND_ERROR -> {
                mBuilder.setSpan(
                    itemClick, startPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mBuilder.setSpan(
                    errorStyle, startPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mBuilder.setSpan(
                    bgHL, startPos,
                    endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    /**
     * Call after appendContent and every createStringBuilder call.
     */
    fun build() {
        text = mBuilder
    }

    interface OnItemClickListener {
        fun onItemClick(view: MultiClickTextView)
    }

    // 服务于自由写作点击单字弹出评语框，获取点击区域的坐标
    // startPos: 点击区域开始下标
    // endPos: 点击区域的结束下标
    fun getTextCoordinate(startPos: Int, endPos: Int): IntArray {
        // Both branches below read offsets mid and mid + 1, only swapped, so x lands at the center
        // of the character at mid. For start 4 and end 7, mid is 5; for start 4 and end 6, mid is
        // also 5.
        val selStartPosition = (startPos + endPos) / 2
        val r: Rect = Rect()
        //获取layout对象
        val layout = this.layout
        //获取底部y坐标
        var bottom = 0f

        val textLocation = IntArray(2)
        // Starts from the view's top-left corner on screen, then adds the character center and the
        // line bottom. Call only after layout, since the method reads layout.
        getLocationOnScreen(textLocation)

        val left: Float
        val right: Float
        if ((endPos - startPos) % 2 == 0) {
            //长度为偶数
            //获取中间两个位置的水平坐标
            left = layout.getPrimaryHorizontal(selStartPosition + 1)
            right = layout.getPrimaryHorizontal(selStartPosition)
        } else {
            //长度为奇数
            //获取最中间的字符的左边距与最右边距
            left = layout.getPrimaryHorizontal(selStartPosition)
            right = layout.getPrimaryHorizontal(selStartPosition + 1)
        }
        //获取行
        val line: Int = layout.getLineForOffset(selStartPosition)
        //getLineBounds取得每行的矩形区域，并返回其基线值
        layout.getLineBounds(line, r)
        //获取底部Y坐标
        bottom = r.bottom + 0f
        //把最中间的字符的x坐标设置为手指点击到的textView的坐标X
        textLocation[0] = (textLocation[0] + (left + right) / 2).toInt()
        //把最中间的字符的y坐标设置为手指点击到的textView的坐标Y
        textLocation[1] = textLocation[1] + bottom.toInt()
        return textLocation
    }
}
