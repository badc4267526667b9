/*
 * A SurfaceView that measures itself to the largest size with the set aspect ratio that fits the
 * space offered, and also fixes the surface buffer to the given size. Without a ratio it takes the
 * offered size unchanged.
 */
package com.iflytek.elst.cameratoolbox.camera

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import kotlin.math.roundToInt

/**
 * 按预览宽高比测量自身的 SurfaceView：在可用区域内保持比例，不设比例时与普通 SurfaceView 相同
 */
class AutoFitSurfaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SurfaceView(context, attrs, defStyle) {

    /**
     * 0 means no ratio has been set yet.
     */
    private var aspectRatio = 0f

    /**
     * 设置宽高比，例如预览尺寸 1920x1080
     */
    fun setAspectRatio(width: Int, height: Int) {
        // A zero or negative side throws IllegalArgumentException.
        require(width > 0 && height > 0) { "Size cannot be negative or zero" }
        aspectRatio = width.toFloat() / height.toFloat()
        // Fixes the surface buffer size separately from the view's measured size.
        holder.setFixedSize(width, height)
        // Triggers a new measure with the new ratio.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // With no ratio, or a spec size of zero, the view falls back to the offered size.
        if (aspectRatio == 0f || width == 0 || height == 0) {
            setMeasuredDimension(width, height)
            return
        }
        // The ratio is taken as long side / short side and turned to match the view's orientation.
        val ratio = if (width > height) maxOf(aspectRatio, 1 / aspectRatio) else minOf(aspectRatio, 1 / aspectRatio)
        // Example with 1920x1080 set: offered 1080x2000 gives a ratio of 0.5625, and 1080 < 1125,
        // so the view measures 1080x1920; offered 2000x1080 gives a ratio near 1.78, and 2000 ≥
        // 1920, so it measures 1920x1080.
        if (width < height * ratio) {
            setMeasuredDimension(width, (width / ratio).roundToInt())
        } else {
            setMeasuredDimension((height * ratio).roundToInt(), height)
        }
    }
}
