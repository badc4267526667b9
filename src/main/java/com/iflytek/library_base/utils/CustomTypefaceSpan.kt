/*
 * Span that swaps a text paint's typeface for both drawing and measuring, so measured widths match
 * the drawn glyphs. With a null typeface, both hooks leave the paint unchanged.
 */
package com.iflytek.library_base.utils

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(drawState: TextPaint) {
        typeface?.apply { apply(drawState) }
    }

    override fun updateMeasureState(paint: TextPaint) {
        typeface?.apply { apply(paint) }
    }

    private fun apply(paint: Paint) {
        paint.typeface = typeface
    }
}
