/*
 * Draws a scrolling audio waveform. setData appends volume samples, and a background DrawThread
 * renders them into an off-screen bitmap about every 30 ms. The thread draws a baseline and one
 * vertical bar per sample into the background bitmap, copies that into the front bitmap under
 * mLock, then posts to a main-thread Handler that calls invalidate, and onDraw blits the front
 * bitmap. Both bitmaps and the vertical scale are created by a pre-draw listener once the view has
 * a real size. startView starts the thread; stopView or detaching from the window ends it.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.R

/**
 * 音频波动成像
 */
class AudioWaveView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mWidthSpecSize = 0

    private var mHeightSpecSize = 0

    private var mBaseLine = 0.0f

    private var mInnerThread: Thread? = null

    /**
     * Guards the front bitmap between the drawing thread's copy and onDraw's read.
     */
    private val mLock = Any()

    private var mDrawReverse = false

    /**
     * Guards mDataList between setData callers and the drawing thread.
     */
    private val mLockRecDataList = Any()

    /**
     * Horizontal pixel distance between consecutive bars; init replaces it with the styled
     * attribute, which defaults to 1dp.
     */
    private var mOffset = -11

    private var mBitmap: Bitmap? = null

    private var mBackgroundBitmap: Bitmap? = null

    private var mWaveCount = 1 //波形数量

    /**
     * Written from the UI side and read by DrawThread's loop; setting it false ends the loop after
     * the current pass.
     */
    private var mIsDraw = true //是否循环绘制

    private var mWaveColor = Color.WHITE //波形颜色

    private val mPaint by lazy {
        Paint(ANTI_ALIAS_FLAG).apply {
            // The paint is created lazily, so it picks up the color read in init rather than the
            // WHITE default.
            color = mWaveColor  //波形颜色
            strokeWidth = 1f  //波形两侧线条的粗细
        }
    }

    private val mViewPaint by lazy {
        Paint(ANTI_ALIAS_FLAG)
    }

    private val mDrawBaseLine = true //是否绘制基准线

    private val mCanvas by lazy { Canvas() }

    private val mBackCanVans by lazy { Canvas() }

    /**
     * Pixels per volume unit, set by resolveScale so that a volume of 100 reaches from the
     * baseline to the top and bottom edges.
     */
    private var mScale = 1f

    private val mDataList by lazy { mutableListOf<Double>() }

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonAudioWaveView)
        mOffset = array.getDimensionPixelOffset(
                R.styleable.CommonAudioWaveView_common_waveOffset,
                1f.dp2pxInt()
        )
        mWaveColor = array.getColor(
                R.styleable.CommonAudioWaveView_common_waveColor,
                Color.RED
        )
        mWaveCount = array.getInt(
                R.styleable.CommonAudioWaveView_common_waveCount,
                1
        )
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Each measure pass registers another pre-draw listener, and each listener removes itself
        // once the size is known.
        createBackGroundBitmap()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE && mBackgroundBitmap == null) {
            createBackGroundBitmap()
        }
    }

    private fun createBackGroundBitmap() {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // A zero size during early layout passes is skipped, and the listener stays
                // registered to try again on the next frame.
                if (width > 0 && height > 0) {
                    mWidthSpecSize = width
                    mHeightSpecSize = height
                    // For a 200 px tall view, the baseline is at y = 100.
                    mBaseLine = (mHeightSpecSize / 2).toFloat()
                    mBackgroundBitmap = Bitmap.createBitmap(
                            mWidthSpecSize,
                            mHeightSpecSize,
                            Bitmap.Config.ARGB_8888
                    )
                    mBitmap = Bitmap.createBitmap(
                            mWidthSpecSize,
                            mHeightSpecSize,
                            Bitmap.Config.ARGB_8888
                    )
                    mBackCanVans.setBitmap(mBackgroundBitmap)
                    mCanvas.setBitmap(mBitmap)
                    resolveScale()
                    viewTreeObserver.removeOnPreDrawListener(this)
                }
                return true
            }
        })
    }

    private fun drawNow(height: Double, offset: Float) {
        // Each sample becomes a symmetric bar. With mScale 1 and a height of 30, the bar spans
        // from baseline-30 to baseline+30 at x = offset.
        mBackCanVans.drawLine(offset, mBaseLine, offset, (mBaseLine - mScale * height).toFloat(), mPaint)
        mBackCanVans.drawLine(offset, mBaseLine, offset, (mBaseLine + mScale * height).toFloat(), mPaint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mIsDraw) {
            mBitmap?.let {
                synchronized(mLock) {
                    canvas.drawBitmap(it, 0f, 0f, mViewPaint)
                }
            }
        }
    }

    fun setData(volume: Double) {
        synchronized(mLockRecDataList) {
            mDataList.add(volume)
            // The list holds at most half the view width in samples, dropping the oldest first; a
            // 400 px wide view keeps the latest 200. While mWidthSpecSize is still 0, each added
            // sample is removed at once.
            if (mDataList.size > mWidthSpecSize / 2) {
                mDataList.removeAt(0)
            }
        }
    }

    fun startView() {
        //先关闭之前的view
        mInnerThread?.let {
            // A previous thread that is still running is told to stop, and the code waits until it
            // exits before clearing both canvases, so two threads never draw at once.
            if (it.isAlive) {
                mIsDraw = false
                do {

                } while (mInnerThread!!.isAlive)
                mBackCanVans.drawColor(0, PorterDuff.Mode.CLEAR)
                mCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
            }
        }

        mIsDraw = true

        mInnerThread = DrawThread().also { it.start() }
    }

    @JvmOverloads
    fun stopView(cleanView: Boolean = true) {
        mIsDraw = false
        mInnerThread?.let {
            do {

            } while (it.isAlive)
        }
        synchronized(mLockRecDataList) {
            mDataList.clear()
        }
        if (cleanView) {
            mBackCanVans.drawColor(0, PorterDuff.Mode.CLEAR)
            mCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsDraw = false
        // Joining before recycling keeps the thread from drawing into a recycled bitmap.
        mInnerThread?.join()
        if (mBitmap?.isRecycled == false) {
            mBitmap?.recycle()
        }
        if (mBackgroundBitmap?.isRecycled == false) {
            mBackgroundBitmap?.recycle()
        }
    }

    private inner class DrawThread : Thread() {

        override fun run() {
            while (mIsDraw) {
                // Until the bitmaps exist and a sample arrives, the loop spins without drawing.
                if (mBackgroundBitmap == null || mDataList.size == 0) {
                    continue
                }
                //清空后台画布
                mBackCanVans.drawColor(0, PorterDuff.Mode.CLEAR)
                // Bars start at x = 0 and advance by mOffset, so with a 1 px offset sample i sits
                // at x = i.
                var offset = 0f
                val step = mOffset
                if (mDrawBaseLine) {
                    mBackCanVans.drawLine(0f, mBaseLine, mWidthSpecSize.toFloat(), mBaseLine, mPaint)
                }

                synchronized(mLockRecDataList) {
                    var index = 0
                    while (index < mDataList.size) {
                        val height = mDataList[index]
                        drawNow(height, offset)
                        index++
                        offset += step
                    }
                }

                // The finished frame is copied into the front bitmap under mLock, so onDraw never
                // shows a half-copied frame.
                synchronized(mLock) {
                    mCanvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    mCanvas.drawBitmap(mBackgroundBitmap!!, 0f, 0f, mPaint)
                }

                // invalidate must run on the main thread, so the thread posts to mHandler instead
                // of calling it directly.
                mHandler.sendEmptyMessage(0)

                sleep(30)
            }
        }
    }

    private fun resolveScale() {
        // For example, a baseline of 100 gives an mScale of 1.
        mScale = mBaseLine / 100
    }

    /**
     * Handler() with no looper argument binds to the looper of the thread that constructs the
     * view.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            this@AudioWaveView.invalidate()
        }
    }

}
