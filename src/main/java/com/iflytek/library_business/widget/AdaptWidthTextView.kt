/*
 * Shows text at a fixed 16dp size in pixels, with a matching paint that measures each string given
 * to setContent.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.iflytek.library_base.dp2px

class AdaptWidthTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
  /**
   * Created on first use, with the same pixel size as the view text.
   */
  private val textPaint: TextPaint by lazy {
    TextPaint().also {
      it.textSize = dp2px(16f)
    }
  }
  private val minWidth = dp2px(60f)

  init {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, dp2px(16f))
  }

  fun setContent(content: String) {
    text = content
    textPaint.measureText(content)
  }
}
