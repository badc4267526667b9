/*
 * Writes image or content data into local files so they can be passed on as File objects.
 * bitmap2File encodes a bitmap as PNG at a given path. uri2File copies a content URI's bytes into
 * the app cache, naming the file from a suffix and the MIME type's extension. Both print and
 * swallow I/O errors and still return the file.
 */
package jp.co.solritor.component_wordbattle.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileHandle {
    fun bitmap2File(filePath: String, bitmap: Bitmap): File? {
        var f: File? = null
        try {
            f = File(filePath)
            if (f.exists()) f.delete()
            val dir = f.parentFile
            dir?.mkdirs()
            f.createNewFile()

            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos)
            val bitmapData = bos.toByteArray()

            val fos = FileOutputStream(f)
            fos.write(bitmapData)
            fos.flush()
            fos.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // On failure the File is returned anyway, so it may be missing or hold a partial image.
        return f
    }

    /**
     * 将Uri转换为文件对象
     */
    @Throws(IOException::class)
    fun uri2File(context: Context, contentUri: Uri, fileNameSuffix: String): File {
        val fileExtension = getFileExtension(context, contentUri)
        // Suffix "a" with type image/png gives temporary_file_a.png, and an unknown type gives no
        // extension. The same suffix reuses one file, and its contents are overwritten.
        val fileName = "temporary_file_" + fileNameSuffix + if (fileExtension != null) ".$fileExtension" else ""
        val tempFile = File(context.cacheDir, fileName)
        tempFile.createNewFile()
        try {
            FileOutputStream(tempFile).use { oss ->
                context.contentResolver.openInputStream(contentUri)?.use { inputStream ->
                    copy(inputStream, oss)
                }
                oss.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return tempFile
    }

    @Throws(IOException::class)
    private fun copy(source: InputStream, target: OutputStream) {
        var read: Int
        val buf = ByteArray(DEFAULT_BUFFER_SIZE)
        while (true) {
            read = source.read(buf)
            if (read <= 0) {
                break
            }
            target.write(buf, 0, read)
        }
    }

    private fun getFileExtension(context: Context, uri: Uri): String? {
        val fileType: String? = context.contentResolver.getType(uri)
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(fileType)
    }

}
