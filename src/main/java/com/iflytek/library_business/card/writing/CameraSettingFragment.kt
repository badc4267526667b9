/*
 * Chooses the camera and JPEG capture size for the host activity once, in onCreate, and then sends
 * the host on to the photo fragment. The camera is the first back-facing camera that reports the
 * backward-compatible capability. The size must fit the screen and have a width divisible by 10,
 * and among those sizes the tallest is chosen, with width breaking ties. Any step that finds
 * nothing usable shows a dialog that finishes the activity: no camera, no stream configuration
 * map, no fitting size, or a host that is not an AbsPhotoRecognitionActivity.
 */
package com.iflytek.library_business.card.writing

import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.ScreenUtils
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.R
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.LogFactory

class CameraSettingFragment : BaseFragment() {
    companion object {
        private const val TAG = "PictureCropFragment"

        fun newInstance(): CameraSettingFragment {
            return CameraSettingFragment().apply {
                arguments = Bundle()
            }
        }
    }

    /**
     * This is created lazily on first use in initConfig and needs the fragment to be attached to a
     * context.
     */
    private val cameraManager by lazy { requireContext().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager }

    /**
     * This is assigned only after a camera id is found; reading it on the no-camera path would
     * throw.
     */
    private lateinit var characteristics: CameraCharacteristics

    private var parentActivity: AbsPhotoRecognitionActivity? = null

    private var mCameraId = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    private fun initConfig() {
        // This is null when the host is another activity type, and that case ends at the dialog
        // below.
        parentActivity = activity as? AbsPhotoRecognitionActivity
        mCameraId = getAvailableCameras(cameraManager)

        // getAvailableCameras returns an empty id when no camera matches.
        if (mCameraId.isEmpty()) {
            showInvalidCameraDialog()
            return
        }

        characteristics = cameraManager.getCameraCharacteristics(mCameraId)

        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()

        LogFactory.d(TAG, "initConfig screenWidth = $screenWidth screenHeight = $screenHeight")

        val map = characteristics[CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP]
        map?.let {
            val sizesOfCamera = it.getOutputSizes(ImageFormat.JPEG)
            // The camera height is compared with the screen width and the width with the screen
            // height. For example, on a 1080×2340 screen, 1920×1080 passes (1080 ≤ 1080, 1920 ≤
            // 2340, 1920 % 10 == 0), but 4000×3000 fails.
            val validSizeList = sizesOfCamera.filter {
                // 尺寸不超过屏幕且宽度为10的倍数
                it.height <= screenWidth &&
                        it.width <= screenHeight &&
                        it.width % 10 == 0
            }
            Log.d(TAG, "initConfig: validSizeList = $validSizeList")

            // 取validSizeList中的最高等级高度
            val tallestSize = validSizeList.maxByOrNull { size -> size.height }
            tallestSize?.let { tallest ->
                // 取专属最高等的高中宽度最高等的
                val targetSize = validSizeList.filter {
                    it.height == tallest.height
                }.maxByOrNull { it.width }

                targetSize?.let { size ->
                    parentActivity?.apply {
                        setCameraSetting(mCameraId, ImageFormat.JPEG, size)
                        jumpToPhotoFragment()
                    } ?: showInvalidCameraDialog()
                } ?: showInvalidCameraDialog()
            } ?: showInvalidCameraDialog()

        } ?: showInvalidCameraDialog()


    }

    // 过滤方向朝后且向后兼容的摄像头id
    private fun getAvailableCameras(manager: CameraManager): String {
        val cameraIds = manager.cameraIdList

        // Cameras with no capabilities entry are treated as not backward compatible and are
        // dropped.
        val availableBackStatusCameraIds = cameraIds.filter { cameraId ->
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val capabilities = characteristics[CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES]
            capabilities?.contains(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE) ?: false
        }

        // The first back-facing match wins, following the order of cameraIdList.
        availableBackStatusCameraIds.forEach { cameraId ->
            val characteristics = manager.getCameraCharacteristics(cameraId)
            val isBack = characteristics[CameraCharacteristics.LENS_FACING] == CameraMetadata.LENS_FACING_BACK
            if (isBack) {
                val flashSupported = characteristics[CameraCharacteristics.FLASH_INFO_AVAILABLE]
                return cameraId
            }
        }

        return ""
    }

    private fun showInvalidCameraDialog() {
        // requireContext throws if the fragment is no longer attached. Confirming the dialog
        // finishes the current activity.
        DialogUtils.showMDDialog(requireContext(), R.string.bus_no_available_camera_tip, R.string.common_ok, false) {
            ActivityController.finishCurrent()
        }
    }
}
