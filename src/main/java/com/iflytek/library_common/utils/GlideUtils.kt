/*
 * Loads images into ImageViews through Glide from URLs, files, drawables and resource ids, and
 * reads an image file's displayed dimensions. Most loaders first ask isValidContextForGlide
 * whether the context can still host a request, then build RequestOptions with placeholder and
 * error images and hand the request to Glide. The file loaders add a version number as the cache
 * signature, so the same path shows new content after an edit. The rounded variants chain a crop
 * with a corner transformation before display.
 */
package com.iflytek.library_common.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.exifinterface.media.ExifInterface
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.iflytek.library_base.dp2px
import com.iflytek.library_common.R
import java.io.File
import java.io.IOException
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.math.roundToInt

/**
 * Placeholder and error default to the white colour resource; dontAnimate shows the result at once
 * without a transition. This loader has no context check.
 */
fun loadImageWithUrl(
    context: Context,
    imageUrl: String,
    imageView: ImageView,
    placeholder: Int = R.color.base_color_white,
    errorColor: Int = R.color.base_color_white
) {
    val options = RequestOptions()
        .placeholder(placeholder)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .error(errorColor)
    Glide.with(context).load(imageUrl).apply(options).into(imageView)
}

fun loadImageWithUrlCompressed(
    context: Context,
    imageUrl: String,
    imageView: ImageView,
    placeholderId: Int,
    errorDrawableId: Int
) {
    val options = RequestOptions()
        .placeholder(R.color.base_color_white)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .error(R.color.base_color_white)
    Glide.with(context)
        .load(imageUrl)
        .apply(options)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                imageView.setImageDrawable(resource)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
}

fun loadImageWithDrawable(context: Context, drawable: Drawable, imageView: ImageView) {
    val options = RequestOptions()
        .placeholder(R.color.base_color_white)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .error(R.color.base_color_white)
    Glide.with(context)
        .load(drawable)
        .apply(options)
        .into(imageView)
}

fun loadImageWithRes(context: Context, drawableId: Int, imageView: ImageView) {
    if (!isValidContextForGlide(context)) {
        return
    }
    val options = RequestOptions()
        .placeholder(R.color.base_color_white)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .dontAnimate()
        .error(R.color.base_color_white)
    Glide.with(context)
        .load(drawableId)
        .apply(options)
        .into(imageView)
}

/**
 * version用于缓存处理，如对同一个 图片进行编辑后可能成为另外一张图片，版本号传成不同即可
 */
fun loadImageWithFile(
    context: Context,
    file: File,
    imageView: ImageView,
    version: Int = 1
) {
    if (!isValidContextForGlide(context)) {
        return
    }
    val options = RequestOptions()
        .placeholder(R.color.base_color_white)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .signature(ObjectKey(version))
        .error(R.color.base_color_white)
    Glide.with(context)
        .load(file)
        .apply(options)
        .into(imageView)
}

fun loadImageWithFileSafety(
    context: Context,
    file: File,
    imageView: ImageView
) {
    val fileLength = FileUtils.getLength(file)
    LogFactory.d("GlideUtils", "loadImageWithFileOriginal: fileLength = $fileLength")
    // Files up to 500 × 1024 = 512,000 bytes are decoded at full resolution; larger ones go
    // through loadImageWithFile, where Glide downsamples to the view's size and so uses less
    // memory.
    if (fileLength <= 500 * 1024) {
        loadImageWithFileOriginal(context, file, imageView)
    } else {
        loadImageWithFile(context, file, imageView)
    }
}

/**
 * 加载原图
 */
fun loadImageWithFileOriginal(
    context: Context,
    file: File,
    imageView: ImageView,
    version: Int = 1
) {
    if (!isValidContextForGlide(context)) {
        return
    }
    val options = RequestOptions()
        .placeholder(R.color.base_color_white)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
        .signature(ObjectKey(version))
        .error(R.color.base_color_white)
    Glide.with(context)
        .load(file)
        .apply(options)
        .into(imageView)
}


fun loadRoundCornerImage(
    context: Context,
    imageUrl: String,
    imageView: ImageView,
    roundedCorner: Float = 999f,
    type: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
    transformation: BitmapTransformation = CenterCrop()
) {
    if (!isValidContextForGlide(context)) {
        return
    }
    val options = RequestOptions()
        .placeholder(R.color.base_system_bar_transparent)
        .error(R.color.base_system_bar_transparent)

    // The radius is converted from dp to pixels; the margin argument of 0 draws the corners at the
    // bitmap's edge.
    var mTransformation: Transformation<Bitmap> = RoundedCornersTransformation(
        roundedCorner.dp2px().toInt(),
        0,
        type
    )
    val centerCrop = transformation

    // MultiTransformation applies its parts in order, so the crop runs first and the rounding
    // works on the cropped bitmap; the reverse order would crop the rounded corners away.
    mTransformation = MultiTransformation(centerCrop, mTransformation)

    Glide.with(context)
        .load(imageUrl)
        .apply(options)
        .apply(RequestOptions.bitmapTransform(mTransformation))
        .into(imageView)
}

/**
 * All parameters are nullable, but imageView must be non-null because the !! below throws
 * otherwise; a null context is caught by the guard, so context!! cannot fail.
 */
fun loadImageRoundedCornerWithFile(
    context: Context?,
    file: File?,
    imageView: ImageView?,
    corner: Int,
    version: Int
) {
    if (!isValidContextForGlide(context)) {
        return
    }

    val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .placeholder(R.drawable.common_bg_placeholder_selecte_image)
        .signature(ObjectKey(version))
        .error(R.drawable.common_bg_placeholder_selecte_image)
        .dontAnimate()
    Glide.with(context!!)
        .load(file)
        .apply(options)
        .into(imageView!!)
}

fun loadRoundCornerFileImage(
    context: Context,
    file: File,
    imageView: ImageView,
    roundedCorner: Float,
    type: RoundedCornersTransformation.CornerType
) {
    if (!isValidContextForGlide(context)) {
        return
    }
    val options = RequestOptions()
        .placeholder(R.color.base_color_white)
        .error(R.color.base_color_white)

    var mTransformation: Transformation<Bitmap> = RoundedCornersTransformation(
        roundedCorner.dp2px().toInt(),
        0,
        type
    )
    // Same corner pipeline as loadRoundCornerImage, but the crop is always CenterCrop and the
    // placeholders are white.
    val centerCrop = CenterCrop()
    mTransformation = MultiTransformation(centerCrop, mTransformation)
    Glide.with(context)
        .load(file)
        .apply(options)
        .apply(RequestOptions.bitmapTransform(mTransformation))
        .into(imageView)
}

/**
 * 图片拉伸问题处理
 */
fun loadIntoUseFitHeight(
    context: Context,
    file: File,
    imageView: ImageView,
    version: Int
) {
    if (!isValidContextForGlide(context)) {
        return
    }
    val options = RequestOptions()
        .placeholder(R.color.base_color_white)
        .signature(ObjectKey(version))
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .error(R.color.base_color_white)
    Glide.with(context)
        .load(file)
        .apply(options)
        .into(object : SimpleTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                val layoutParams = imageView.layoutParams
                val intrinsicHeight = resource.intrinsicHeight
                val intrinsicWidth = resource.intrinsicWidth
                // Fits the image height into the view's content height and scales the width by the
                // same ratio; e.g. content height 200 px and a 400×800 image give scale 0.25 and
                // width 100 px plus horizontal padding. The view must already be laid out, because
                // its current height drives the result.
                val scale = (imageView.height -
                        imageView.paddingBottom -
                        imageView.paddingTop).toFloat() / intrinsicHeight
                layoutParams.width =
                    (intrinsicWidth * scale).roundToInt() + imageView.paddingLeft + imageView.paddingRight
                // Reassigning layoutParams requests a new layout, so the view takes on the
                // computed width.
                imageView.layoutParams = layoutParams
                imageView.setImageDrawable(resource)
            }
        })
}

/**
 * False for a null context and for an Activity that is finishing or destroyed, where Glide.with
 * would throw; any other context, such as an application context, passes.
 */
private fun isValidContextForGlide(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    if (context is Activity) {
        val activity = context
        return !(activity.isDestroyed || activity.isFinishing)
    }
    return true
}


fun getImageWidthHeight(filePath: String): Pair<Int, Int> {
    val options = BitmapFactory.Options()
    // Only the header is decoded, so no pixel memory is allocated; outWidth and outHeight are -1
    // if the file cannot be decoded.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)
    var width = options.outWidth
    var height = options.outHeight
    var orientation = ExifInterface.ORIENTATION_NORMAL
    try {
        val exif = ExifInterface(filePath)
        // A failed EXIF read leaves the orientation as NORMAL, so the raw header size is returned.
        orientation = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (e: IOException) {
        e.printStackTrace()
    }

    // 根据图片的方向调整宽高
    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        // For 90° and 270° rotations the displayed width is the stored height, e.g. a 4000×3000
        // header with ROTATE_90 returns (3000, 4000).
        val temp = width
        width = height
        height = temp
    }
    return Pair(width, height)
}
