/*
 * Picks an image from the gallery, crops it, or does both, and returns the path of a compressed
 * JPEG to the Activity that started it. startActivity puts the mode and source Uri in the intent,
 * and onCreate reads them back. initAction then opens the gallery or UCrop, and onActivityResult
 * sends each outcome on to handleSelectResult or handleCropResult. Both of those end in
 * compressImage, which sets the result and finishes the activity. All work files share one
 * timestamp-based name prefix inside the cache directory PIC_CACHE_DIR, which clearAllCache
 * deletes.
 */
package com.iflytek.library_common.crop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.MediaStore
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.toast
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class SelectAndCropActivity : BaseActivity() {
    override fun keepScreenOn(): Boolean = false
    override fun showTopBar(): Boolean = false

    companion object {

        /**
         * The request code depends on the mode: MODE_SELECT uses REQUEST_SELECT (256), and
         * MODE_CROP and MODE_SELECT_CROP use REQUEST_CROP (257). The caller gets the outcome in
         * its own onActivityResult.
         */
        fun startActivity(activity: Activity, mode: Int, sourceUri: Uri? = null) {
            val intent = Intent(activity, SelectAndCropActivity::class.java)
            intent.putExtra(MODE, mode)
            intent.putExtra(SOURCE_URI, sourceUri)
            activity.startActivityForResult(
                intent,
                if (mode == MODE_SELECT) REQUEST_SELECT else REQUEST_CROP
            )

        }

        /**
         * Reacts only to the crop and compress error codes. RESULT_OK, RESULT_SELECT_ERROR and any
         * other code call neither lambda.
         */
        fun handleErrorResultCode(
            resultCode: Int,
            cropError: () -> Unit = {},
            compressError: () -> Unit = {}
        ) {
            when (resultCode) {
                RESULT_CROP_ERROR -> cropError.invoke()

                RESULT_COMPRESS_ERROR -> compressError.invoke()
            }
        }

        /**
         * Deletes the whole staging directory, including the file whose path was returned under
         * RESULT_PATH, so the caller should finish using that file first.
         */
        fun clearAllCache(context: Context) {
            FileUtils.delete(File(context.cacheDir, PIC_CACHE_DIR))
        }


        const val RESULT_PATH = "result_path"

        private const val MODE = "mode"
        private const val SOURCE_URI = "source_uri"

        // 模式：选择图片
        const val MODE_SELECT = 1

        //模式：调整图片
        const val MODE_CROP = 2

        //模式：选择并调整图片
        const val MODE_SELECT_CROP = 3

        // StartActivityForResult请求码：选择图片
        const val REQUEST_SELECT = 256

        // StartActivityForResult请求码：调整图片
        const val REQUEST_CROP = 257

        // StartActivityForResult返回码：选择图片错误码
        const val RESULT_SELECT_ERROR = 272

        // StartActivityForResult返回码：调整图片错误码
        const val RESULT_CROP_ERROR = 273

        // StartActivityForResult返回码：图片压缩错误码
        const val RESULT_COMPRESS_ERROR = 274

        // 图片暂存目录
        const val PIC_CACHE_DIR = "select/"
    }

    private var mSourceUri: Uri? = null
    private var mMode = MODE_SELECT_CROP

    /**
     * Taken once per activity instance, so the crop, copy and compress files of one run share a
     * prefix. For example, with 123 they are select/123_crop.jpg, select/123_copy.jpg and
     * select/123_compress.jpg.
     */
    private val mFileName = System.currentTimeMillis().toString()

    private val mCropFileName = "$PIC_CACHE_DIR${mFileName}_crop.jpg"

    private val mCopyFileName = "$PIC_CACHE_DIR${mFileName}_copy.jpg"

    private val mCompressFileName = "$PIC_CACHE_DIR${mFileName}_compress.jpg"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing mode extra falls back to select-then-crop.
        mMode = intent.getIntExtra(MODE, MODE_SELECT_CROP)
        mSourceUri = intent.getParcelableExtra<Parcelable>(SOURCE_URI) as? Uri
        initAction()
    }

    private fun initAction() {
        //创建图片暂存目录
        FileUtils.createOrExistsDir(File(cacheDir, PIC_CACHE_DIR))
        // The staging directory must exist before UCrop or compressImage writes its output into
        // it.
        when (mMode) {
            MODE_SELECT -> imageSelect()
            MODE_CROP -> mSourceUri?.let { imageCrop(it) }
            MODE_SELECT_CROP -> imageSelect()
        }
    }

    /**
     * 拉起图库进行图片选择
     */
    private fun imageSelect() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // If no app can handle the pick intent, the exception is caught and the caller gets
        // RESULT_SELECT_ERROR.
        try {
            startActivityForResult(intent, REQUEST_SELECT)
        } catch (e: Exception) {
            e.printStackTrace()
            toast("Failed to open the gallery.")
            setResult(RESULT_SELECT_ERROR)
            finish()
        }
    }

    /**
     * 拉起图片裁剪界面
     */
    private fun imageCrop(sourceUri: Uri) {
        // UCrop writes the crop into the cache file and returns it with UCrop.REQUEST_CROP, which
        // onActivityResult matches separately from this class's REQUEST_CROP constant.
        val uCrop =
            UCrop.of(sourceUri, Uri.fromFile(File(cacheDir, mCropFileName)))
        uCrop.useSourceImageAspectRatio()
        uCrop.withOptions(UCrop.Options().apply {
            setCompressionFormat(Bitmap.CompressFormat.JPEG)
            setHideBottomControls(true)
            setFreeStyleCropEnabled(true)
        })
        uCrop.start(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When a picker or cropper returns no data intent, the caller gets RESULT_CANCELED before
        // the request code is looked at.
        data ?: run {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        when (requestCode) {
            REQUEST_SELECT -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        handleSelectResult(data.data)
                    }

                    else -> {
                        setResult(RESULT_SELECT_ERROR)
                        finish()
                    }
                }
            }

            UCrop.REQUEST_CROP -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        handleCropResult(UCrop.getOutput(data))
                    }

                    else -> {
                        handleCropResult(success = false)
                    }
                }
            }

            else -> {
                finishCurrent()
            }
        }
    }

    /**
     * 图片选择回调处理
     */
    private fun handleSelectResult(selectUri: Uri?) {
        // In select-then-crop mode the picked image goes on to UCrop. In plain select mode it is
        // compressed right away, with isOriginal set so its rotation is read from a copied file.
        if (mMode == MODE_SELECT_CROP) {
            selectUri?.let {
                imageCrop(it)
            } ?: run {
                toast("Crop error")
                setResult(RESULT_SELECT_ERROR)
                finish()
            }

        } else {
            selectUri?.let { compressImage(it, isOriginal = true) } ?: run {
                setResult(RESULT_SELECT_ERROR)
                finish()
            }
        }
    }

    /**
     * 图片裁剪回调处理
     */
    private fun handleCropResult(resultUri: Uri? = null, success: Boolean = true) {
        // A failed or cancelled crop that still returned data becomes RESULT_CROP_ERROR.
        if (success) {
            resultUri?.let {
                compressImage(it)
            }

        } else {
            setResult(RESULT_CROP_ERROR)
            finish()
        }
    }

    /**
     * 图片压缩
     */
    private fun compressImage(imageUri: Uri, isOriginal: Boolean = false) {
        // Decodes the image, rotates it by the degree read from a file path, and compresses it by
        // quality toward 500 * 1024 = 512000 bytes. It then writes it to mCompressFileName. Any
        // exception along the way gives RESULT_COMPRESS_ERROR, and the finally block finishes the
        // activity in every case.
        try {
            val bitmap =
                contentResolver.openInputStream(imageUri)?.use { BitmapFactory.decodeStream(it) }
            // A picked image has a content Uri with no usable file path, so it is first copied to
            // the cache. The crop output is a file Uri, so its own path is used.
            val path = if (isOriginal) getPathFromInputStreamUri(this, imageUri) else imageUri.path
            // A null or blank path gives a rotation of 0.
            val degree = path?.takeIf { !it.isBlank() }
                ?.let { ImageUtils.getRotateDegree(it) } ?: 0
            val byteArray = ImageUtils.rotate(bitmap, degree, 0f, 0f)
            val bytes = ImageUtils.compressByQuality(
                byteArray,
                500 * 1024L
            )
            val file = File(cacheDir, mCompressFileName)
            if (FileIOUtils.writeFileFromBytesByStream(file, bytes)) {
                val intent = Intent()
                intent.putExtra(RESULT_PATH, file.absolutePath)
                // Both branches set the same OK result, carrying the absolute path under
                // RESULT_PATH.
                when (mMode) {
                    MODE_SELECT -> {
                        setResult(Activity.RESULT_OK, intent)
                    }

                    MODE_CROP, MODE_SELECT_CROP -> {
                        setResult(Activity.RESULT_OK, intent)
                    }
                }
            } else {
                setResult(RESULT_COMPRESS_ERROR)
            }
        } catch (e: Exception) {
            setResult(RESULT_COMPRESS_ERROR)
        } finally {
            finish()
        }
    }

    /**
     * 根据uri临时保存图片
     */
    private fun getPathFromInputStreamUri(context: Context, uri: Uri): String? {
        // Returns null when the Uri has no authority or the stream cannot be opened, which leaves
        // the image unrotated.
        var file: File? = null
        if (uri.authority != null) {
            try {
                context.contentResolver.openInputStream(uri)
                    .use { inputStream -> file = createTemporalFileFrom(inputStream) }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file?.path
    }

    @Throws(IOException::class)
    private fun createTemporalFileFrom(inputStream: InputStream?): File? {
        var targetFile: File? = null
        if (inputStream != null) {
            var read: Int
            val buffer = ByteArray(8 * 1024)

            targetFile = File(cacheDir, mCopyFileName)
            FileOutputStream(targetFile).use { outputStream ->
                while (inputStream.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            }
        }
        return targetFile
    }


}
