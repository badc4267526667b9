/*
 * Composable wrappers that load an image from any data Coil accepts and draw it with Image. Each
 * builds an ImageRequest from the current context and hands it to rememberAsyncImagePainter. The
 * static one adds a placeholder drawable, and the animated one adds a repeat count.
 */
package com.iflytek.elst.library_compose.base.utils

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.repeatCount
import coil.request.ImageRequest
import com.iflytek.elst.library_compose.R

/**
 * 根据url加载图片
 */
@Composable
fun CoilImage(data: Any,
              contentDescription: String?,
              modifier: Modifier = Modifier,
              contentScale: ContentScale = ContentScale.Crop,
              placeholder: Int = R.drawable.image_placeholder) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(data).apply {
            // Shown while the request loads; callers may pass another drawable resource id.
            placeholder(placeholder)
        }.build()

    Image(
        painter = rememberAsyncImagePainter(request),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

/**
 * 根据url加载gif图片
 */
@Composable
fun CoilGifImage(data: Any,
                 contentDescription: String?,
                 modifier: Modifier = Modifier,
                 contentScale: ContentScale = ContentScale.Crop,
                 repeatCount: Int = 0) {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data(data).apply {
            // Unlike CoilImage, no placeholder is set, so no resource is drawn before loading
            // ends; the repeatCount argument is passed on as is.
            repeatCount(repeatCount)
        }.build()
    Image(
        painter = rememberAsyncImagePainter(request),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}
