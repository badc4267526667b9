package com.iflytek.library_common.utils

import android.content.Context
import android.graphics.Bitmap

object BlurBitmap {
    private const val BITMAP_SCALE = 0.4f
    private const val BLUR_RADIUS = 8

    /**
     * Returns a blurred copy of the image at a reduced size (a window background stretches it
     * back); the source is left untouched.
     */
    @JvmStatic
    fun blur(context: Context, image: Bitmap): Bitmap {
        val width = (image.width * BITMAP_SCALE).toInt().coerceAtLeast(1)
        val height = (image.height * BITMAP_SCALE).toInt().coerceAtLeast(1)
        val output = Bitmap.createScaledBitmap(image, width, height, true)
            .copy(Bitmap.Config.ARGB_8888, true)
        val pixels = IntArray(width * height)
        output.getPixels(pixels, 0, width, 0, 0, width, height)
        boxBlur(pixels, width, height, true)
        boxBlur(pixels, width, height, false)
        output.setPixels(pixels, 0, width, 0, 0, width, height)
        return output
    }

    /**
     * One pass of a box blur along rows (horizontal) or columns, averaging each channel over
     * 2 * BLUR_RADIUS + 1 neighbours clamped at the edges.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) {
                line[i] = pixels[if (horizontal) l * width + i else i * width + l]
            }
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                for (k in -BLUR_RADIUS..BLUR_RADIUS) {
                    val p = line[(i + k).coerceIn(0, length - 1)]
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                }
                val n = 2 * BLUR_RADIUS + 1
                pixels[if (horizontal) l * width + i else i * width + l] =
                    ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }
}
