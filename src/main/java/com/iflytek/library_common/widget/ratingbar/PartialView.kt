package com.iflytek.library_common.widget.ratingbar

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.iflytek.library_common.R

/**
 * One star of BaseRatingBar: the empty star with the filled star drawn over it, clipped from the
 * left to the filled part. Drawables and size come from the bar's attributes.
 */
class PartialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val filledView = ImageView(context)
    private val emptyView = ImageView(context)
    private val filledClip: ClipDrawable

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonBaseRatingBar)
        val emptyRes = a.getResourceId(R.styleable.CommonBaseRatingBar_common_drawableEmpty, R.drawable.common_rating_star_empty)
        val filledRes = a.getResourceId(R.styleable.CommonBaseRatingBar_common_drawableFilled, R.drawable.common_rating_star_filled)
        val starWidth = a.getDimensionPixelSize(R.styleable.CommonBaseRatingBar_common_starWidth, LayoutParams.WRAP_CONTENT)
        val starHeight = a.getDimensionPixelSize(R.styleable.CommonBaseRatingBar_common_starHeight, LayoutParams.WRAP_CONTENT)
        a.recycle()
        emptyView.setImageResource(emptyRes)
        filledClip = ClipDrawable(context.getDrawable(filledRes), Gravity.START, ClipDrawable.HORIZONTAL)
        filledView.setImageDrawable(filledClip)
        addView(emptyView, LayoutParams(starWidth, starHeight, Gravity.CENTER))
        addView(filledView, LayoutParams(starWidth, starHeight, Gravity.CENTER))
        setEmpty()
    }

    fun setFilled() {
        filledClip.level = MAX_LEVEL
    }

    fun setEmpty() {
        filledClip.level = 0
    }

    /**
     * Fills the fraction of the rating past its whole part (2.3 fills 30%); a whole rating fills
     * the star completely.
     */
    fun setPartialFilled(rating: Double) {
        val fraction = rating % 1
        filledClip.level = if (fraction == 0.0) MAX_LEVEL else (fraction * MAX_LEVEL).toInt()
    }

    companion object {
        private const val MAX_LEVEL = 10000
    }
}
