package com.iflytek.library_common.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.iflytek.library_base.base.BaseApplication

/**
 * Screen width in pixels.
 */
fun getDisplayWidth(): Int = BaseApplication.appContext.resources.displayMetrics.widthPixels

/**
 * Screen height in pixels.
 */
fun getDisplayHeight(): Int = BaseApplication.appContext.resources.displayMetrics.heightPixels

/**
 * Turns a layout size (a pixel size or WRAP_CONTENT) into a spec for measuring a view that is not
 * attached yet, such as a popup's content: WRAP_CONTENT measures unbounded, a size exactly.
 */
fun makeMeasureSpec(measureSpec: Int): Int {
    val mode = if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
        View.MeasureSpec.UNSPECIFIED
    } else {
        View.MeasureSpec.EXACTLY
    }
    return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode)
}

@JvmName("makeMeasureSpecOf")
fun Int.makeMeasureSpec(): Int = makeMeasureSpec(this)

/**
 * Resource values by id, resolved from application resources with no theme.
 */
val Int.colorCompat: Int
    get() = BaseApplication.appContext.resources.getColor(this, null)

val Int.toStringCompat: String
    get() = BaseApplication.appContext.resources.getString(this)

val Int.toDrawableCompat: Drawable
    get() = BaseApplication.appContext.resources.getDrawable(this, null)

val Int.string: String
    get() = BaseApplication.appContext.getString(this)

@JvmName("colorOf")
fun getColorCompat(id: Int): Int = id.colorCompat

@JvmName("stringOf")
fun getToStringCompat(id: Int): String = id.toStringCompat

@JvmName("drawableOf")
fun getToDrawableCompat(id: Int): Drawable = id.toDrawableCompat

/**
 * Number of leading characters up to and including ' ' in str (see stringPreEmptyNum).
 */
fun getStringPreEmptyNum(str: String): Int = str.stringPreEmptyNum
