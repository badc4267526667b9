/*
 * Shows a row of star views whose fill reflects a rating. The constructor reads the star count,
 * step size, rating and padding from XML, builds one PartialView per star, then applies the
 * rating. onMeasure and onLayout place the stars left to right with a fixed gap, and setRating
 * decides for each star whether it is empty, partly filled or full.
 */
package com.iflytek.library_common.widget.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.iflytek.library_common.R
import kotlin.math.ceil
import kotlin.math.floor

class BaseRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    private var mNumStars = 5 // 星级数目，默认是5

    private var mStepSize = 1.0// 设置最小的星级

    private var mStarPadding = 5

    /**
     * Holds the stars in child order; each star's tag is its 1-based position, which fillRatingBar
     * compares with the rating.
     */
    private val mPartialViews by lazy { ArrayList<PartialView>() }

    private var mRating = 0.0// 当前星级

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonBaseRatingBar)
        mNumStars = a.getInt(R.styleable.CommonBaseRatingBar_common_numStars, mNumStars)
        mStepSize = a.getFloat(R.styleable.CommonBaseRatingBar_common_stepSize, mStepSize.toFloat()).toDouble()
        mRating = a.getFloat(R.styleable.CommonBaseRatingBar_common_rating, mRating.toFloat()).toDouble()
        mStarPadding = a.getDimensionPixelSize(R.styleable.CommonBaseRatingBar_common_starPadding, mStarPadding)
        a.recycle()
        // The stars must exist before setRating runs, since filling only walks mPartialViews.
        initRatingView(attrs)
        // 设置星级
        setRating(mRating)
    }

    // 初始化星星
    private fun initRatingView(attrs: AttributeSet?) {
        for (i in 1..mNumStars) {
            // The bar's own attrs go to each star, so every star is styled from the same XML.
            val partialView = PartialView(context, attrs)
            partialView.tag = i
            addView(partialView)
            mPartialViews.add(partialView)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size set here stays when neither width nor height is AT_MOST, because no branch
        // below replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 指定控件的宽高
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
        } else {
            // 宽、高都是AT_MOST时按子View计算
            if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                val child = getChildAt(0)
                val width = child.measuredWidth
                val height = child.measuredHeight
                setMeasuredDimension(
                    width * childCount + (childCount - 1) * mStarPadding,
                    height
                )
            } else if (widthSpecMode == MeasureSpec.AT_MOST) {
                val child = getChildAt(0)
                val width = child.measuredWidth
                setMeasuredDimension(
                    width * childCount + (childCount - 1) * mStarPadding,
                    heightSpecSize
                )
            } else if (heightSpecMode == MeasureSpec.AT_MOST) {
                val child = getChildAt(0)
                val height = child.measuredHeight
                setMeasuredDimension(
                    widthSpecSize,
                    height
                )
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        // Stars start at the top-left corner and each is followed by an mStarPadding gap; GONE
        // stars take no space and add no gap.
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility != View.GONE) {
                val childWidth = child.measuredWidth
                child.layout(
                    left, 0,
                    left + childWidth, child.measuredHeight
                )
                // 更新left
                left += childWidth + mStarPadding
            }
        }
    }

    /**
     * Clears the stars only; mRating keeps its value.
     */
    fun emptyRatingBar() {
        fillRatingBar(0.0)
    }

    /**
     * Ratings above the star count are clamped, and the stored value is floored to a multiple of
     * mStepSize, while the stars are drawn from the clamped input. For example, 3.7 with step 0.5
     * stores 3.5, fills stars 1 to 3, partly fills star 4 and empties star 5.
     */
    fun setRating(rating: Double) {
        var rating = rating
        if (rating > mNumStars) {
            rating = mNumStars.toDouble()
        }
        // 向下取整
        mRating = floor(rating / mStepSize) * mStepSize
        fillRatingBar(rating)
    }

    //填充星级View
    private fun fillRatingBar(rating: Double) {
        for (partialView in mPartialViews) {
            val tag = partialView.tag as Int
            // The star at the rounded-up rating is the partial one even for a whole rating, so 3.0
            // makes star 3 partial; a rating of 0 empties every star.
            val upperRating = ceil(rating)
            if (tag.toDouble() > upperRating) {
                partialView.setEmpty()
            } else if (tag.toDouble() == upperRating) {
                partialView.setPartialFilled(rating)
            } else {
                partialView.setFilled()
            }
        }
    }
}
