/*
 * Turns bitmaps into files and views into bitmaps. getCompressedPathObservable optionally converts
 * to gray, re-encodes as JPEG until the size is within 200 KB, writes it to directory/filename and
 * emits the absolute path. getBitmapFromView renders a view onto a black ARGB_8888 bitmap.
 */
package com.iflytek.component_skillup.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.iflytek.library_common.utils.LogFactory
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapUtils {

    /**
     * Limit in KB, compared against the byte count divided with integer division, so up to
     * 200*1024+1023 bytes still passes.
     */
    private const val MAX_LIMIT_SIZE: Long = 200

    /**
     * 压缩图片
     */
    fun getCompressedPathObservable(
        directory: String,
        filename: String,
        source: Bitmap,
        isGray: Boolean
    ): Observable<String> {
        return Observable.create { emitter ->
            try {
                var bitmap = source
                if (isGray) {
                    bitmap = BitmapUtil.bitmap2Gray(bitmap)
                }
                val dirs = File(directory)
                if (!dirs.exists()) {
                    dirs.mkdirs()
                }
                val file = File(dirs, filename)
                if (file.exists()) {
                    file.delete()
                }

                if (file.createNewFile()) {
                    val bos = ByteArrayOutputStream()
                    var options = 100
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos)
                    // Each pass encodes at the current quality and then lowers it by 5, so
                    // successive encodes run at 100, 100, 95, 90 and so on.
                    while (bos.toByteArray().size / 1024 > MAX_LIMIT_SIZE) {
                        bos.reset()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, options, bos)
                        options -= 5
                    }
                    FileOutputStream(file).use { fos ->
                        fos.write(bos.toByteArray())
                        fos.flush()
                    }
                    LogFactory.d("BitmapUtil", "after compress file path:" + file.absolutePath)
                    LogFactory.d("BitmapUtil", "after compress file size:" + file.length() / 1024 + "  kb")
                    emitter.onNext(file.absolutePath)
                    // When isGray is false, bitmap is the caller's source, so the caller's bitmap
                    // is recycled here.
                    bitmap.recycle()
                    emitter.onComplete()
                }
            } catch (e: IOException) {
                emitter.onError(e)
            }
        }
    }

    fun getBitmapFromView(view : View) : Bitmap{
        // view.width and view.height must be positive, so the view has to be laid out first; the
        // black fill shows through any transparent parts of the view.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        view.draw(canvas)
        return bitmap
    }
}
