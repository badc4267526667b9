/*
 * A ScrollView whose height is capped at the bus_maxHeight attribute, and which can stop its
 * parent from taking touch gestures away from it.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView
import com.iflytek.library_business.R

class CommonAutoFitScrollView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ScrollView(context, attrs, defStyleAttr) {
  private var mMaxHeight = 0
  private var isNestedSlide = false

  init {
    init(context, attrs)
  }

  private fun init(context: Context, attrs: AttributeSet?) {
    if (attrs != null) {
      val array = context.obtainStyledAttributes(attrs, R.styleable.bus_AutoFitScrollView)
      mMaxHeight =
        array.getDimensionPixelSize(R.styleable.bus_AutoFitScrollView_bus_maxHeight, 200)
      array.recycle()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    // AT_MOST lets short content shrink the view, while longer content scrolls inside the cap.
    val drawHeight = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST)
    super.onMeasure(widthMeasureSpec, drawHeight)
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    if (isNestedSlide) {
      // Requested on each intercepted event so an outer scrolling parent leaves the gesture to
      // this view.
      parent.requestDisallowInterceptTouchEvent(true)
    }
    return super.onInterceptTouchEvent(ev)
  }

  /**
   * @param nestedSlide 是否嵌套滑动 默认不支持，需要单独开启支持滑动动作父ScrollView委托给子ScrollView处理
   */
  fun setNestedSlideEnable(nestedSlide: Boolean) {
    isNestedSlide = nestedSlide
  }
}
