/*
 * Shows a circular, bordered avatar with a level badge image overlapping its bottom edge. Both
 * images are children that this view places by hand. The init block adds the children, then reads
 * su_avatarSrc and su_levelSrc from XML, falling back to sample drawables. onMeasure sizes only
 * this view, while onLayout derives every child bound from the view's width.
 */
package com.iflytek.component_skillup.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.iflytek.component_skillup.R
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.dp2px
import com.iflytek.library_common.utils.loadImageWithUrl
import de.hdodenhof.circleimageview.CircleImageView

class ArenaAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    private var mAvatarSrc = R.drawable.bus_sample_avatar

    private var mLevelSrc = R.drawable.su_bg_pk_level_1

    private val mAvatarView = CircleImageView(context)

    private val mLevelView = ImageView(context)

    /**
     * Default size for onMeasure; the extra height over the width leaves room for the badge
     * hanging below the square avatar.
     */
    private var defaultWidth = 50f.dp2px().toInt()
    private var defaultHeight = 65f.dp2px().toInt()

    init {
        addSubView()

        context.obtainStyledAttributes(
            attrs,
            R.styleable.su_ArenaAvatarView
        ).apply {
            mAvatarSrc =
                getResourceId(R.styleable.su_ArenaAvatarView_su_avatarSrc, R.drawable.bus_sample_avatar)
            mLevelSrc =
                getResourceId(R.styleable.su_ArenaAvatarView_su_levelSrc, R.drawable.su_bg_pk_level_1)

            mAvatarView.setImageResource(mAvatarSrc)
            mAvatarView.borderWidth = 2f.dp2px().toInt()
            mAvatarView.borderColor = Color.parseColor("#72AEDB")
            mLevelView.setBackgroundResource(mLevelSrc)
            recycle()
        }
    }

    private fun addSubView() {
        addView(mAvatarView)
        addView(mLevelView)
        // Moves the badge to the end of the child list so it is drawn over the avatar.
        mLevelView.bringToFront()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // resolveSize takes the spec size under EXACTLY, the smaller of default and spec under
        // AT_MOST, and the default under UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            resolveSize(defaultWidth, widthMeasureSpec),
            resolveSize(defaultHeight, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The avatar is a square as wide as this view, anchored at the top.
        mAvatarView.layout(0, 0, r - l, r - l)
        val avatarWidth = (r - l).toDouble()
        val levelWidth = avatarWidth * 0.80
        val levelLeft = ((avatarWidth - levelWidth) / 2).toInt()
        val levelHeight = avatarWidth * 0.3
        // The badge is 80% of the width, centered horizontally, and 30% of the width tall, with
        // its vertical middle on the avatar's bottom edge. For a width of 50 px: left 5, right 45,
        // top 42 (50 − 7.5 truncated), bottom 57.
        val levelTop = (avatarWidth - levelHeight / 2).toInt()
        mLevelView.layout(
            levelLeft, levelTop, (levelLeft + levelWidth).toInt(), (levelTop + levelHeight).toInt()
        )
    }

    fun setAvatar(imageUrl: String) {
        loadImageWithUrl(
            BaseApplication.appContext,
            imageUrl,
            mAvatarView
        )
    }

    fun setAvatar(@DrawableRes resId: Int) {
        mAvatarView.setImageResource(resId)
    }

    /**
     * Set as a background, so the drawable stretches to the badge bounds from onLayout.
     */
    fun setLevelBg(@DrawableRes resId: Int) {
        mLevelView.setBackgroundResource(resId)
    }
}
