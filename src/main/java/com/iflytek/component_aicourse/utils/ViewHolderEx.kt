/*
 * Adds chainable BaseViewHolder setters for background tint, rating and image URL. Each looks up
 * the view by id with getView, applies the value, and returns the holder itself.
 */
package com.iflytek.component_aicourse.utils

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.widget.ratingbar.BaseRatingBar

/**
 * description: BaseViewHolder method extension
 */
fun BaseViewHolder.setBackgroundTinList(viewId: Int, colors: ColorStateList): BaseViewHolder {
    return getView<View>(viewId).run {
        backgroundTintList = colors
        // Returns the receiving holder, not the view, so calls can be chained.
        this@setBackgroundTinList
    }
}


fun BaseViewHolder.setRating(viewId: Int, rating: Double): BaseViewHolder {
    // getView is typed as BaseRatingBar, so the id must refer to a view of that type.
    return getView<BaseRatingBar>(viewId).run {
        setRating(rating)
        this@setRating
    }
}

fun BaseViewHolder.setImageUrl(context: Context, viewId: Int,url:String): BaseViewHolder {
    return getView<ImageView>(viewId).run {
        // this@run is the ImageView that getView found, which is passed as the load target.
        loadImageWithUrl(context,url,this@run)
        this@setImageUrl
    }
}
