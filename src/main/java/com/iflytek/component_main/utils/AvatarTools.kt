/*
 * Runs the avatar change flow: pick a source, capture or choose an image, crop it, then upload.
 * avatarSelect starts either a camera capture after a CAMERA permission request or
 * SelectAndCropActivity for albums. The host MainActivity must forward its results to
 * onActivityResult. That method sends a camera photo on to cropping and uploads the cropped path
 * through MainViewModel while a loading dialog is shown. The camera output Uri lives in the
 * object-level uri field, so startOpenCamera must run before the matching REQUEST_CAMERA result
 * arrives.
 */
package com.iflytek.component_main.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iflytek.component_main.R
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.main.MainViewModel
import com.iflytek.library_common.crop.SelectAndCropActivity
import com.iflytek.library_common.utils.BasePathUtils
import com.iflytek.library_common.utils.SdkVersionUtils
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

object AvatarTools {

    /**
     * Set by startOpenCamera and read when the camera result returns. It holds only the most
     * recent capture target.
     */
    private var uri: Uri? = null

    private const val REQUEST_CAMERA = 188

    /**
     * Millisecond-resolution pattern so that successive captures get distinct file names.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS",
        Locale.JAPAN
    )

    fun avatarSelect(type: AvatarAction, activity: MainActivity) {
        if (type == AvatarAction.ActionCamera) {
            selectFromCamera(activity)
        } else if (type == AvatarAction.ActionAlbums) {
            selectFromAlbums(activity)
        }
    }

    private fun selectFromCamera(activity: MainActivity) {
        XXPermissions.with(activity)
            .permission(Manifest.permission.CAMERA)
            .request(object: OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    startOpenCamera(activity)
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    R.string.main_str_denied_permission.toast()
                }
            })
    }

    fun startOpenCamera(activity: MainActivity) {
        // The capture only starts if some app can handle the intent; otherwise the user gets a
        // toast and no file is created.
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (cameraIntent.resolveActivity(activity.packageManager) != null) {
            val cameraFile: File = createCameraOutputFile()
            uri = parUri(activity, cameraFile)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            activity.startActivityForResult(cameraIntent, REQUEST_CAMERA)
        } else {
            "The device has no camera".toast()
        }
    }

    private fun selectFromAlbums(activity: MainActivity) {
        SelectAndCropActivity.startActivity(activity, 3)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, activity: MainActivity,
                         loadingDialog: CommonLoadingDialog, viewModel: MainViewModel?) {
        // With no view model nothing can be uploaded, so every result is ignored.
        viewModel?: return
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CAMERA -> {
                    // The camera writes to the saved uri rather than returning data, so that uri
                    // is passed on for cropping.
                    SelectAndCropActivity.startActivity(activity, 2, uri)
                }
                257 -> {
                    // A missing extra becomes an empty string, which falls into the blank-path
                    // toast.
                    val imgPath = data?.getStringExtra("result_path")?: ""
                    if (imgPath.isNotBlank()) {
                        val content = activity.getString(R.string.main_uploading_avatar)
                        loadingDialog.setLoadingContent(content)
                        loadingDialog.show(activity.supportFragmentManager, "loading dialog")
                        viewModel.uploadAvatar(imgPath)
                    } else {
                        "Pick pic fail".toast()
                    }
                }
                else -> {}
            }
        } else {
            // Any non-OK result, for either request code, is handed to the crop activity's error
            // handling.
            SelectAndCropActivity.handleErrorResultCode(resultCode)
        }

    }

    private fun createCameraOutputFile() : File {
        // The avatar folder under the cache base path is created on demand before the file is
        // made.
        val CACHE_PATH = BasePathUtils().CACHE_BASE_PATH + File.separator + "avatar"
        val file = File(CACHE_PATH)
        if (!file.exists()) {
            file.mkdirs()
        }
        val imageName = "IMG_${dateFormat.format(System.currentTimeMillis())}.jpeg"
        return File(file, imageName).apply {
            createNewFile()
        }
    }

    private fun parUri(context: Context, cameraFile: File) : Uri {
        return if (SdkVersionUtils.checkedAndroid_M()) {
            // This authority must match a FileProvider declared by the app, or getUriForFile
            // throws.
            val authority = "${context.packageName}.eFileProvider"
            FileProvider.getUriForFile(context, authority, cameraFile)
        } else {
            Uri.fromFile(cameraFile)
        }
    }

}
