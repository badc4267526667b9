/*
 * Shows one bitmap scaled to fit and centred, and keeps a crop window stored against the bitmap
 * that cropOnScreen maps to view coordinates through mScale and the image offset, for both drawing
 * and hit-testing. ACTION_DOWN picks a corner or a whole-window move. Each move is turned into
 * bitmap pixels and clamped by drag to the bitmap edges and a minimum size. croppedImage then cuts
 * the window out of the bitmap. Until setImageBitmap runs, drawing, touch, cropping, setCropRect
 * and rotateImage do nothing.
 */
package com.iflytek.elst.cameratoolbox.cropper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 图片裁剪控件：居中显示图片，拖动裁剪框的角调整大小、拖动框内移动位置，croppedImage 取框内的原图像素
 */
open class CropImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * While this is null, onDraw draws nothing, touches are refused and croppedImage returns null.
     */
    private var mBitmap: Bitmap? = null

    /** 裁剪区域，图片像素坐标 */
    private val mCropRect = RectF()

    /** 图片在控件中的显示区域 */
    private val mImageBounds = RectF()
    /**
     * View pixels per bitmap pixel, set by updateImageBounds; it stays 1 until both a bitmap and a
     * view size exist.
     */
    private var mScale = 1f

    private val density = resources.displayMetrics.density
    /**
     * Half the side of the square hit area around each corner.
     */
    private val touchRadius = 24 * density
    /**
     * The smallest crop side on screen; drag divides it by mScale, so it stays 40 dp whatever the
     * zoom.
     */
    private val minCropSizePx = 40 * density

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val guidelinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#AAFFFFFF")
        strokeWidth = density
    }
    private val maskPaint = Paint().apply { color = Color.parseColor("#B0000000") }

    /** 拖动方式：角 0..3（左上、右上、右下、左下），MOVE 为整体移动 */
    private var dragMode = NONE
    /**
     * The last pointer position, so each ACTION_MOVE applies only the distance moved since the
     * previous event.
     */
    private var lastX = 0f
    private var lastY = 0f

    fun setImageBitmap(bitmap: Bitmap) {
        mBitmap = bitmap
        // Resets the window to the whole bitmap; if the view has no size yet, updateImageBounds
        // returns early and onSizeChanged fits the image later.
        mCropRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        updateImageBounds()
        invalidate()
    }

    /**
     * 顺时针旋转图片，裁剪框重置为整张图片
     */
    fun rotateImage(degrees: Int) {
        val bitmap = mBitmap ?: return
        // Multiples of 360, including 0 and -360, skip the copy and keep the current window; -90 %
        // 360 is -90, which rotates counter-clockwise.
        if (degrees % 360 == 0) return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        // A 90-degree turn of a 400x300 bitmap gives 300x400; setImageBitmap then resets the
        // window and refits the image.
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true))
    }

    /**
     * 设置裁剪框（图片像素坐标），超出图片的部分被截掉
     */
    fun setCropRect(rect: Rect) {
        val bitmap = mBitmap ?: return
        mCropRect.set(rect)
        // When the rect misses the image entirely, intersect returns false, so the window falls
        // back to the whole image; Rect(0, 0, MAX, MAX) on an 800x600 bitmap becomes 0,0,800,600.
        if (!mCropRect.intersect(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())) {
            mCropRect.set(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        }
        invalidate()
    }

    val croppedImage: Bitmap?
        get() {
            val bitmap = mBitmap ?: return null
            // The bounds keep the region inside the bitmap and at least 1 px wide: with an 800 px
            // bitmap, a left edge of 799.6 rounds to 800, is pulled back to 799, and the width
            // becomes 1.
            val left = mCropRect.left.roundToInt().coerceIn(0, bitmap.width - 1)
            val top = mCropRect.top.roundToInt().coerceIn(0, bitmap.height - 1)
            val width = mCropRect.width().roundToInt().coerceIn(1, bitmap.width - left)
            val height = mCropRect.height().roundToInt().coerceIn(1, bitmap.height - top)
            // Each read builds a new bitmap from the current window.
            return Bitmap.createBitmap(bitmap, left, top, width, height)
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The window is stored against the bitmap, so after a resize it still covers the same part
        // of the picture.
        updateImageBounds()
    }

    private fun updateImageBounds() {
        val bitmap = mBitmap ?: return
        if (width == 0 || height == 0) return
        // Fit-centre: a 2000x1000 bitmap in a 1000x800 view gives min(0.5, 0.8) = 0.5, so it shows
        // as 1000x500.
        mScale = min(width.toFloat() / bitmap.width, height.toFloat() / bitmap.height)
        val w = bitmap.width * mScale
        val h = bitmap.height * mScale
        // The leftover space is split evenly; in that example the image spans y 150 to 650.
        mImageBounds.set((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2)
    }

    /**
     * Continuing the example, a crop left of 400 bitmap px lands at 0 + 400 * 0.5 = 200 on screen.
     */
    private fun cropOnScreen(): RectF = RectF(
        mImageBounds.left + mCropRect.left * mScale,
        mImageBounds.top + mCropRect.top * mScale,
        mImageBounds.left + mCropRect.right * mScale,
        mImageBounds.top + mCropRect.bottom * mScale
    )

    override fun onDraw(canvas: Canvas) {
        val bitmap = mBitmap ?: return
        // A null source rect scales the whole bitmap into mImageBounds.
        canvas.drawBitmap(bitmap, null, mImageBounds, null)
        val crop = cropOnScreen()
        // The mask darkens the picture outside the crop window.
        canvas.drawRect(mImageBounds.left, mImageBounds.top, mImageBounds.right, crop.top, maskPaint)
        // The top and bottom bands span the full image width, while the side bands cover only the
        // crop's height, so no area is darkened twice.
        canvas.drawRect(mImageBounds.left, crop.bottom, mImageBounds.right, mImageBounds.bottom, maskPaint)
        canvas.drawRect(mImageBounds.left, crop.top, crop.left, crop.bottom, maskPaint)
        canvas.drawRect(crop.right, crop.top, mImageBounds.right, crop.bottom, maskPaint)
        // i = 1 and 2 place the lines at one and two thirds, splitting the window into a 3x3 grid.
        for (i in 1..2) {
            val x = crop.left + crop.width() * i / 3
            val y = crop.top + crop.height() * i / 3
            canvas.drawLine(x, crop.top, x, crop.bottom, guidelinePaint)
            canvas.drawLine(crop.left, y, crop.right, y, guidelinePaint)
        }
        // The border is drawn last so it sits above the mask and the guidelines.
        canvas.drawRect(crop, borderPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false on ACTION_DOWN means no further events of the gesture arrive here.
        if (mBitmap == null) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = findDragMode(event.x, event.y)
                lastX = event.x
                lastY = event.y
                // A press outside both the window and its corners is refused, so the gesture goes
                // elsewhere and the window stays put.
                return dragMode != NONE
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragMode == NONE) return false
                // Dividing by mScale turns screen movement into bitmap pixels: at mScale 0.5, a 10
                // px finger move is 20 bitmap px.
                drag((event.x - lastX) / mScale, (event.y - lastY) / mScale)
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            // Ends the drag; other actions fall through and are still consumed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragMode = NONE
        }
        return true
    }

    private fun findDragMode(x: Float, y: Float): Int {
        val crop = cropOnScreen()
        // This order fixes indices 0 to 3, and drag relies on it: 0 and 3 move the left edge, 0
        // and 1 move the top edge.
        val corners = listOf(crop.left to crop.top, crop.right to crop.top, crop.right to crop.bottom, crop.left to crop.bottom)
        // The first corner within reach wins, so when the window is small and corner areas
        // overlap, the lower index takes the press; the return exits findDragMode.
        corners.forEachIndexed { index, (cx, cy) ->
            if (abs(x - cx) <= touchRadius && abs(y - cy) <= touchRadius) return index
        }
        return if (crop.contains(x, y)) MOVE else NONE
    }

    /** dx/dy 为图片像素坐标下的位移 */
    private fun drag(dx: Float, dy: Float) {
        val bitmap = mBitmap ?: return
        val maxW = bitmap.width.toFloat()
        val maxH = bitmap.height.toFloat()
        // With density 2 and mScale 0.5, the 80 px on-screen minimum becomes 160 bitmap px.
        val minSize = minCropSizePx / mScale
        when (dragMode) {
            MOVE -> {
                // The move is clamped so the window keeps its size inside the bitmap: with left at
                // 10 and dx of -30, mx becomes -10 and the window stops at the edge.
                val mx = dx.coerceIn(-mCropRect.left, maxW - mCropRect.right)
                val my = dy.coerceIn(-mCropRect.top, maxH - mCropRect.bottom)
                mCropRect.offset(mx, my)
            }
            else -> {
                if (dragMode == 0 || dragMode == 3) {
                    // max(0, …) keeps the range valid when the window is already narrower than
                    // minSize, since coerceIn throws if its lower bound exceeds the upper one.
                    mCropRect.left = (mCropRect.left + dx).coerceIn(0f, max(0f, mCropRect.right - minSize))
                } else {
                    // min(…, maxW) does the same for the right edge, which stays at least minSize
                    // right of the left edge and never past the bitmap.
                    mCropRect.right = (mCropRect.right + dx).coerceIn(min(mCropRect.left + minSize, maxW), maxW)
                }
                if (dragMode == 0 || dragMode == 1) {
                    // Corners 0 and 1 move the top edge; corners 2 and 3 move the bottom edge
                    // below.
                    mCropRect.top = (mCropRect.top + dy).coerceIn(0f, max(0f, mCropRect.bottom - minSize))
                } else {
                    mCropRect.bottom = (mCropRect.bottom + dy).coerceIn(min(mCropRect.top + minSize, maxH), maxH)
                }
            }
        }
    }

    companion object {
        /**
         * NONE and MOVE lie outside the corner indices 0 to 3, so the three kinds of drag never
         * collide.
         */
        private const val NONE = -1
        private const val MOVE = 4
    }
}
