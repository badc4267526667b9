/*
 * Builds a row of equal-width title tabs that scrolls horizontally and draws a short rounded white
 * line under the current tab, kept in step with a ViewPager. setPageTitle turns the titles into
 * TextViews, each sized as a share of the display width given by setVisibleTabCount, so the count
 * must be set first. setViewPagerWithIndicator registers a page listener. Its onPageScrolled moves
 * the line and scrolls the row through scroll, and its onPageSelected restyles the titles. Tab
 * clicks change the pager's page, so the pager must be bound before any tab is tapped.
 */
package com.iflytek.library_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.iflytek.library_base.isPad
import com.iflytek.library_common.utils.getDisplayWidth

/**
 *  @desc:
 *  使用方法：
 * // 标题
 * mTabAveryLayout.setPageTitle(titles)
 * // 每页最多展示标题数
 * mTabAveryLayout.setVisibleTabCount(4)
 * // 绑定viewpager
 * mTabAveryLayout.setViewPagerWithIndicator(mPatternViewPage)
 *
 */
class LineIndicatorTab : LinearLayout {
  private val VISIBLE_COUNT_NUM = 3
  //可见tab数量
  private var mVisibleTabNum = 3
  /**
   * Caps the line length at a sixth of a third of the display width, so 1080 px gives 60.
   */
  private val DEFAULT_TRIANGLE_WIDTH = getDisplayWidth() / 3 / 6
  //三角形宽度
  private var mTriangleWidth = 0
  //三角形高度
  private var mTriangleHeight = 0
  //初始三角形位置x坐标
  private var mTriangleInitPos = 0
  //三角形移动的向量X
  private var mTriangleMoveWidth = 0
  private lateinit var mPaint: Paint
  private lateinit var mPath: Path
  private lateinit var mViewPager: ViewPager
  private var mTitles: List<String?> = ArrayList<String>()

  constructor(context: Context): super(context) {
    initPaint()
  }

  constructor(
    context: Context,
    attrs: AttributeSet
  ): super(context, attrs) {
    initPaint()
  }

  private fun initPaint() {
    mPaint = Paint()
    mPaint.color = Color.WHITE
    mPaint.isAntiAlias = true
    mPaint.style = Paint.Style.STROKE
    mPaint.strokeWidth = if (isPad()) 5f else 10f
    mPaint.strokeCap = Paint.Cap.ROUND
    mPaint.strokeJoin = Paint.Join.ROUND
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    // The line length is a sixth of one tab's share of the view width, capped, and the start
    // centres it under the first tab. A width of 1080 with 3 tabs gives 60 and 180 - 30 = 150.
    mTriangleWidth = w / mVisibleTabNum / 6
    if (mTriangleWidth > DEFAULT_TRIANGLE_WIDTH) {
      mTriangleWidth = DEFAULT_TRIANGLE_WIDTH
    }
    mTriangleHeight = mTriangleWidth / 2 - 8
    mTriangleInitPos = w / mVisibleTabNum / 2 - mTriangleWidth / 2
    initTrianglePath()
  }

  /**
   * 初始化指示线路径
   */
  private fun initTrianglePath() {
    mPath = Path()
    // A single straight segment from the origin to the line length. close only leads back to the
    // start, and the round-capped stroke draws it as a bar.
    mPath.moveTo(0f, 0f)
    mPath.lineTo(mTriangleWidth.toFloat(), 0f)
    mPath.close()
  }

  override fun dispatchDraw(canvas: Canvas) {
    // The line is drawn after the children so it sits over them, 5 px above the bottom edge,
    // shifted right by the offset that scroll computes.
    super.dispatchDraw(canvas)

    //指定画板的偏移量
    canvas.translate(
      (mTriangleInitPos + mTriangleMoveWidth).toFloat(),
      (height - 5).toFloat()
    )
    //画指示线
    canvas.drawPath(mPath, mPaint)
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    val cnt = childCount
    // Children inflated from XML get the same width as tabs built in setPageTitle. A zero count is
    // returned early here so it is never used as a divisor.
    if (mVisibleTabNum == 0 || cnt == 0) {
      return
    }
    for (i in 0 until cnt) {
      val child = getChildAt(i)
      val lp = child.layoutParams as LayoutParams
      lp.width = getDisplayWidth() / mVisibleTabNum
      child.layoutParams = lp
    }
  }

  protected fun scroll(
    position: Int,
    offset: Float
  ) {
    val tabWidth: Int = getDisplayWidth() / mVisibleTabNum
    val moveWidth: Float = tabWidth * offset
    mTriangleMoveWidth = (moveWidth + tabWidth * position).toInt()
    //如果移动的是最后一个可见的
    if (mVisibleTabNum - 2 <= position && offset > 0 && childCount > mVisibleTabNum) {
      // When paging nears the right end of the visible tabs and there are more tabs than fit, the
      // row scrolls along. With 4 tabs of 270 px, position 2 and offset 0.5 give scrollX 0 * 270 +
      // 135 = 135.
      scrollTo(
        ((position - (mVisibleTabNum - 2)) * tabWidth + moveWidth).toInt(),
        0
      )
    }
    invalidate()
  }

  fun setPageTitle(titles: List<String>) {
    mTitles = titles

    // An empty list keeps the existing tabs, although mTitles is still replaced.
    if (titles.size > 0) {
      removeAllViews()
      for ((index, title) in titles.withIndex()) {
        val tv = TextView(context)
        val lp = LayoutParams(getDisplayWidth() / mVisibleTabNum, LayoutParams.MATCH_PARENT)
        tv.text = title
        tv.gravity = Gravity.CENTER
        tv.setTextColor(Color.WHITE)
        tv.layoutParams = lp
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        tv.typeface = Typeface.DEFAULT
        tv.setOnClickListener {
          val textView = it as TextView
          setInitPageTitlesColor()

          textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
          textView.typeface = Typeface.DEFAULT_BOLD
          // Reads the lateinit pager, so this throws if setViewPagerWithIndicator has not run;
          // onPageSelected then restyles the titles again.
          mViewPager.currentItem = index
        }

        addView(tv)
      }
    }
  }

  /**
   * 设置初始颜色
   */
  private fun setInitPageTitlesColor() {
    for (i in 0 until childCount) {
      val child = getChildAt(i)
      if (child is TextView) {
        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F)
        child.typeface = Typeface.DEFAULT
      }
    }
  }

  /**
   * 高亮Title
   */
  private fun setPageTitleHighColor(pos: Int) {
    // getChildAt returns null for an index out of range, which fails the TextView check, so
    // nothing is styled.
    val view = getChildAt(pos)
    if (view is TextView) {
      view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
      view.typeface = Typeface.DEFAULT_BOLD
    }
  }


  /**
   * 设置关联的ViewPager
   */
  fun setViewPagerWithIndicator(
    viewPager: ViewPager,
    pageSelectedAction: ((Int) -> Unit)? = null
  ) {
    mViewPager = viewPager
    // Each call adds another listener alongside any earlier ones.
    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
      ) {
        scroll(position, positionOffset)
      }

      override fun onPageSelected(position: Int) {
        setInitPageTitlesColor()
        setPageTitleHighColor(position)
        mViewPager.currentItem = position
        // Runs after the titles are restyled, with the selected page index.
        pageSelectedAction?.invoke(position)
      }

      override fun onPageScrollStateChanged(state: Int) {

      }
    })
    setDefaultIndex()
  }

  //默认选择第一个
  private fun setDefaultIndex() {
    setInitPageTitlesColor()
    setPageTitleHighColor(0)
    // Forces page 0 on binding, whatever page the pager was showing.
    mViewPager.currentItem = 0
  }

  //设置可见tab的数量
  fun setVisibleTabCount(count: Int) {
    // Must be positive, since it divides widths in onSizeChanged, scroll and setPageTitle. Set it
    // before titles are added and before layout, because existing tab widths and the line size are
    // not recomputed here.
    mVisibleTabNum = count
  }

}
