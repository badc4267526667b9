/*
 * Draws a vertical strip of index letters and, while it is touched, reports the row under the
 * finger so that a linked list can jump to that row. The letters are either the fixed A–Z plus #
 * list or, after setNeedRealIndex(true), only the letters found in the data passed to
 * setSourceData. setSourceData also tags and sorts that data, so items that share a letter sit
 * together and # comes last. The row height is the padded height divided by the letter count, and
 * both onDraw and onTouchEvent use it. The built-in listener shows the hint TextView and scrolls
 * the LinearLayoutManager, so call setLayoutManager and setTextHintView before the strip is used.
 */
package com.iflytek.library_business.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.iflytek.library_business.R

import java.util.Locale

/**
 * 侧边索引栏
 * 1.索引栏可以是定制项，也可以根据Sourcedata来得到索引的数据
 *
 */

class SideIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mWidth = 0
    private var mHeight = 0

    private lateinit var mPaint: Paint

    //这个是用于指定Recyclerview item 数据 通过数据 自动更新 索引栏上的索引数据
    private var isNeedRealIndex = false
    private var mPressedBackground = Color.BLACK//按压滑动时背景颜色 可修改
    /**
     * Height of one index row in px. It is 0 when there are no letters.
     */
    private var mGapHeight = 0//索引和索引的高度差
    private var mOnIndexPressedListener: OnIndexPressedListener? = null//索引滑动监听器
    private var mPressedShowTextView: TextView? = null//索引提示字符控件
    /**
     * This holds the caller's own list, so setSourceData retags and sorts that same list in place.
     */
    private var mSourceDatas: MutableList<TitleItem>? = null//索引栏对应的数据源
    private var mLayoutManager: LinearLayoutManager? = null//Recyclerview对应的布局管理器，用于滚动到指定item

    private val INDEX_STRING = arrayListOf(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z",
        "#"
    )//创建索引数据源[A-Z]

    /**
     * This starts as INDEX_STRING itself, not a copy. Sorting it in sortData therefore reorders
     * INDEX_STRING, which is already in A–Z then # order.
     */
    private var mIndexData = INDEX_STRING
    private val indexBounds = Rect() //用于保存索引[A-Z]的bounds，避免onDraw反复创建

    init {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.bus_SideIndexView)
        mPressedBackground =
            ta.getColor(R.styleable.bus_SideIndexView_bus_pressBackground, Color.BLACK)
        val textSize =
            ta.getDimension(R.styleable.bus_SideIndexView_bus_textSize, 16f)
        ta.recycle()

        mPaint = Paint()
        mPaint.isAntiAlias = true
        mPaint.textSize = textSize
        mPaint.color = Color.BLACK

        setIndexPressedListener(object : OnIndexPressedListener {
            override fun onIndexPressed(index: Int, text: String) {
                mPressedShowTextView?.visibility = VISIBLE
                mPressedShowTextView?.text = text
                //该字母首次出现的位置
                val position: Int = getPosByTag(text)
                // The offset places the target item 10 px below the list's top edge.
                mLayoutManager?.scrollToPositionWithOffset(position, 10)
            }

            //手指离开索引时调用
            override fun onMotionEventEnd() {
                mPressedShowTextView?.visibility = GONE
            }

        })
    }


    /**
     * 在这里获取到了 索引的宽高
     * mWidth 和 mHeight 的单位是PX
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mHeight = h
        mWidth = w
        //实际可用高度除以数据源的大小 就能得到间距高度
        mGapHeight = if (mIndexData.isEmpty()) 0 else (mHeight - paddingTop - paddingBottom) / mIndexData.size
    }


    /**
     * 把索引绘制出来
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (i in 0 until mIndexData.size) {
            val index = mIndexData[i]
            mPaint.getTextBounds(index, 0, index.length, indexBounds)
            val fontMetrics = mPaint.fontMetrics
            //文字真实高度，文字baseLine沿y轴上下偏移的距离
            val offset = (mGapHeight - fontMetrics.bottom - fontMetrics.top) / 2
            //文字x坐标，文字baseLine沿x轴偏移的距离
            val x = (mWidth / 2 - indexBounds.width() / 2).toFloat()
            //文字y坐标，此后的Y坐标均再次基础上进行叠加
            val y = paddingTop + mGapHeight * i + offset.toFloat()
            canvas.drawText(index, x, y, mPaint)
        }
    }


    /**
     * 按压时设置背景色并回调所在索引，手指离开时将背景色复原
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                //当前手指位置正处于第几块索引区域
                setBackgroundColor(mPressedBackground)
                // Example: y = 105, paddingTop 10, gap 19 gives 95 / 19 = row 5, which is "F" in
                // the fixed list.
                var which = ((event.y - paddingTop) / mGapHeight).toInt()
                //实际索引区域范围之外
                which = when {
                    which < 0 -> {
                        0
                    }
                    which >= mIndexData.size -> {
                        mIndexData.size - 1
                    }
                    else -> {
                        which
                    }
                }
                if (which >= 0) {
                    mOnIndexPressedListener?.onIndexPressed(which, mIndexData[which])
                }
            }
            else -> {
                // UP, CANCEL and every other action end the press: the background clears and the
                // hint hides.
                setBackgroundResource(android.R.color.transparent)
                mOnIndexPressedListener?.onMotionEventEnd()
            }
        }
        // Consuming every event keeps MOVE and UP events coming to this view after DOWN.
        return true
    }

    /**
     * 设置是否根据数据源生成索引，开启时清空当前索引数据
     */
    fun setNeedRealIndex(needRealIndex: Boolean): SideIndexView {
        isNeedRealIndex = needRealIndex
        // Turning this on clears the letters until the next setSourceData, so call this first.
        mIndexData = if (needRealIndex) arrayListOf() else INDEX_STRING
        return this
    }

    fun setSourceData(data: MutableList<TitleItem>): MutableList<TitleItem>? {
        mSourceDatas = data
        initSourceData()
        return mSourceDatas
    }


    /**
     * 对数据进行初始化：
     * 1.为每一项设置索引tag
     * 2.创建索引栏数据indexData
     */
    private fun initSourceData(): List<TitleItem>? {
        if (isNeedRealIndex) {
            mIndexData = arrayListOf()
        }
        if (null != mSourceDatas) {
            for (list in mSourceDatas!!) {
                //提取出每一项的首字母
                val tag: String? = list.content.firstOrNull()?.toString()?.uppercase(Locale.ROOT)
                //正则匹配是否是字母
                if (tag?.matches(Regex("[A-Z]")) == true) {
                    list.tag = tag
                    //如果索引表中不存在这个索引  再判断是否需要添加到索引表中
                    if (isNeedRealIndex && !mIndexData.contains(tag)) {
                        mIndexData.add(tag)
                    }
                } else {
                    list.tag = "#"
                    if (isNeedRealIndex && !mIndexData.contains("#")) {
                        //其他标签的tag都是#
                        mIndexData.add("#")
                    }
                }
            }
        }
        // Sorting happens after every item has a tag, because both comparators read the tags.
        return sortData()
    }

    //创建完数据后的收尾工作
    private fun sortData(): List<TitleItem>? {
        //mIndexData排序
        mIndexData.sortWith(Comparator { lhs, rhs ->
            when {
                //为了将#放到最后
                lhs == "#" -> {
                    1
                }
                rhs == "#" -> {
                    -1
                }
                else -> {
                    lhs.compareTo(rhs)
                }
            }
        })
        //mSourceDatas 排序
        mSourceDatas?.sortWith(Comparator<TitleItem> { lhs, rhs ->
            when {
                lhs.tag == rhs.tag -> {
                    0
                }
                //为了将#放到最后
                lhs.tag == "#" -> {
                    1
                }
                rhs.tag == "#" -> {
                    -1
                }
                else -> {
                    lhs.tag.compareTo(rhs.tag)
                }
            }
        })
        // The gap is recomputed because the letter count may have changed. Before layout mHeight
        // is 0, and onSizeChanged sets the real value later.
        mGapHeight = if (mIndexData.isEmpty()) 0 else (mHeight - paddingTop - paddingBottom) / mIndexData.size
        invalidate()
        return mSourceDatas
    }

    /**
     * 根据索引找对应的数据源的位置
     */
    private fun getPosByTag(tag: String?): Int {
        // A null or empty tag gives -1 without scanning the list.
        if (TextUtils.isEmpty(tag)) return -1

        mSourceDatas?.forEachIndexed { index, value ->
            if (value.tag == tag) {
                return index
            }
        }
        return -1
    }

    /**
     * 设置索引按压监听
     */
    private fun setIndexPressedListener(mOnIndexPressedListener: OnIndexPressedListener) {
        this.mOnIndexPressedListener = mOnIndexPressedListener
    }

    /**
     * 设置布局管理器
     */
    fun setLayoutManager(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    /**
     * 显示按压提示文字的那个控件
     */
    fun setTextHintView(hint: TextView) {
        mPressedShowTextView = hint
    }


    /**
     * 1.索引选中按压时，按压回调
     *
     * 2.手指离开索引时的回调
     */
    interface OnIndexPressedListener {
        //index 是按压的索引位置  text 是该位置对应的索引文字
        fun onIndexPressed(index: Int, text: String)

        fun onMotionEventEnd()
    }
}
