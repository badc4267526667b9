/*
 * Every touch goes to a ScaleGestureDetector and a GestureDetector, which share zoom and
 * zoomMatrix: a pinch scales zoomMatrix about the pinch focus, a drag translates it while zoomed,
 * and a double tap clears both. applyZoom turns this state into the display, showing FIT_CENTER at
 * 1x and otherwise the fit-to-view matrix followed by zoomMatrix.
 */
package com.iflytek.library_common.widget.zomableimage

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose picture can be pinched to zoom (1x to MAX_SCALE), dragged while zoomed, and
 * reset by a double tap.
 */
class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoomMatrix = Matrix()
    private var zoom = 1f

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The matrix is scaled by the ratio of new to old zoom, so it stays in step with zoom;
            // at zoom 2.5 a scale factor of 1.5 is clamped from 3.75 to 3 and the matrix grows by
            // 1.2.
            val newZoom = (zoom * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            val factor = newZoom / zoom
            zoom = newZoom
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            applyZoom()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (zoom <= 1f) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            applyZoom()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoom = 1f
            zoomMatrix.reset()
            applyZoom()
            return true
        }
    })

    private fun applyZoom() {
        // Pinching back to 1x also drops any drag offset left in the matrix.
        if (zoom <= 1f) zoomMatrix.reset()
        scaleType = if (zoom <= 1f) ScaleType.FIT_CENTER else ScaleType.MATRIX
        if (zoom > 1f) {
            val base = Matrix()
            val d = drawable ?: return
            // This base reproduces FIT_CENTER, so switching to MATRIX does not make the picture
            // jump; zoomMatrix is applied after it, in view coordinates like the detector's focus
            // point.
            base.setRectToRect(
                android.graphics.RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
                android.graphics.RectF(0f, 0f, width.toFloat(), height.toFloat()),
                Matrix.ScaleToFit.CENTER
            )
            base.postConcat(zoomMatrix)
            imageMatrix = base
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true
    }

    companion object {
        private const val MAX_SCALE = 3f
    }
}
