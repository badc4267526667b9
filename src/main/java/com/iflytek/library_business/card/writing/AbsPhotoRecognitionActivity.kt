/*
 * Runs a camera capture flow inside one container view. Once camera permission is granted, a
 * camera-setting fragment picks a camera and size, stores them here through setCameraSetting, and
 * then calls jumpToPhotoFragment. The picture fragment is built from those stored values, and
 * jumpToCropFragment later swaps in a tagged crop fragment that cancelUploadAnimation can look up.
 * Subclasses supply jumpToGuid and getPicRecognition.
 */
package com.iflytek.library_business.card.writing

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.ImageFormat
import android.util.Size
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusActivityPhotoRecognitionBinding
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.inTransaction

abstract class AbsPhotoRecognitionActivity : BaseActivity() {
    companion object {
        /**
         * Tag given to the crop fragment in jumpToCropFragment so that cancelUploadAnimation can
         * find it again.
         */
        private const val FRAGMENT_CROP = "fragment_crop"
    }

    private val mBinding by lazy { BusActivityPhotoRecognitionBinding.inflate(layoutInflater) }
    
//  摄像头设置参数
    private var mCameraId = "0"
    /**
     * These defaults reach TakePictureFragment only if jumpToPhotoFragment runs before
     * setCameraSetting has stored the values chosen by CameraSettingFragment.
     */
    private var mPixelFormat = ImageFormat.JPEG
    private var mValidSize = Size(1920, 1080)

    override fun showTopBar(): Boolean {
        return false
    }

    override fun initView() {
        super.initView()
        // The request is asynchronous, so camera setup can start here from onGranted or later from
        // onResume, whichever sees the permission while resumed.
        checkForPermission()
        fullScreen(true)
        showContent(mBinding.root)
    }

    private fun jumpToCameraSetting() {
        // Because this is a replace, any fragment already in the container is removed.
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, CameraSettingFragment.newInstance())
        }
    }

    fun jumpToPhotoFragment() {
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, TakePictureFragment.newInstance(
                mCameraId, mPixelFormat, mValidSize
            ))
        }
    }

    fun removePhotoFragment(fragment: TakePictureFragment) {
        supportFragmentManager.inTransaction {
            remove(fragment)
        }
    }

    fun jumpToCropFragment(filePath: String, orientation: Int) {
        supportFragmentManager.inTransaction {
            replace(R.id.busCommonContainer, PictureCropFragment.newInstance(filePath, orientation), FRAGMENT_CROP)
        }
    }

    abstract fun jumpToGuid()

    abstract fun getPicRecognition(picturePath: String)

    fun cancelUploadAnimation() {
        // The safe cast yields null when no fragment carries the crop tag, and then the call below
        // is skipped.
        val fragment = supportFragmentManager.findFragmentByTag(FRAGMENT_CROP) as? PictureCropFragment
        fragment?.setViewStatus(0)
    }

    private fun checkForPermission() {
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // If the grant arrives while the activity is not resumed, the navigation is
                    // left to onResume, which checks the permission and an empty container.
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        jumpToCameraSetting()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // Closing the dialog finishes the current activity, because the flow cannot
                    // continue without the camera.
                    DialogUtils.showMDDialog(this@AbsPhotoRecognitionActivity, R.string.bus_no_camera_permission_tip, R.string.common_ok, false) {
                        ActivityController.finishCurrent()
                    }
                }

            })
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        fullScreen(true)
        // This runs on every resume while the permission is held. It starts camera selection only
        // when the container holds no fragment yet.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            && supportFragmentManager.findFragmentById(R.id.busCommonContainer) == null) {
            jumpToCameraSetting()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finishCurrent()
    }

    /**
     * CameraSettingFragment calls this before jumpToPhotoFragment so the picture fragment gets the
     * chosen camera, format and size.
     */
    fun setCameraSetting(cameraId: String, pixelFormat: Int, validSize: Size) {
        this.mCameraId = cameraId
        this.mPixelFormat = pixelFormat
        this.mValidSize = validSize
    }


}
