/*
 * Previews and shoots stills with camera2 using the camera id, pixel format and size from
 * newInstance, and hands each photo to the host activity for cropping. The camera opens after the
 * preview surface is created and is released on surfaceDestroyed and onStop; camera callbacks and
 * requests run on a HandlerThread made per open. Each still is read from an ImageReader, written
 * to one fixed file in the cache directory, then passed on the main thread with the sensor
 * orientation to jumpToCropFragment. closeCamera and the open callbacks lock the fragment, and
 * openingThread against cameraThread lets an open that reports back after a close release the
 * device and quit its own thread. The flash flag puts the torch into both preview and still
 * requests.
 */
package com.iflytek.library_business.card.writing

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Size
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusFragmentTakePictureBinding
import com.iflytek.library_common.utils.LogFactory
import java.io.File

/**
 * 拍照页：用 [CameraSettingFragment] 选好的摄像头与尺寸预览并拍照，
 * 照片写入缓存目录后交给宿主进入裁剪页。
 */
class TakePictureFragment : BaseFragment() {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    companion object {
        private const val TAG = "TakePictureFragment"
        private const val CAMERA_ID = "camera_id"
        private const val PIXEL_FORMAT = "pixel_format"
        private const val SIZE_WIDTH = "size_width"
        private const val SIZE_HEIGHT = "size_height"

        fun newInstance(cameraId: String, pixelFormat: Int, validSize: Size): TakePictureFragment {
            return TakePictureFragment().apply {
                arguments = Bundle().apply {
                    putString(CAMERA_ID, cameraId)
                    putInt(PIXEL_FORMAT, pixelFormat)
                    putInt(SIZE_WIDTH, validSize.width)
                    putInt(SIZE_HEIGHT, validSize.height)
                }
            }
        }
    }

    /**
     * Lazy, so the fragment keeps one view tree for its whole life.
     */
    private val mBinding: BusFragmentTakePictureBinding by lazy {
        BusFragmentTakePictureBinding.inflate(layoutInflater)
    }

    /**
     * Taken from the application context so it does not hold the activity.
     */
    private val cameraManager by lazy {
        requireContext().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    /**
     * Null when the host is not an AbsPhotoRecognitionActivity; the guide, close-to-crop and crop
     * jumps then do nothing.
     */
    private var parentActivity: AbsPhotoRecognitionActivity? = null

    private var mCameraId = "0"
    private var mPixelFormat = 0
    private lateinit var mSize: Size

    /**
     * Made by each openCamera and cleared by closeCamera.
     */
    private var cameraThread: HandlerThread? = null
    private var cameraHandler: Handler? = null

    /** Thread of a camera open that has not reported back yet */
    @Volatile
    private var openingThread: HandlerThread? = null
    /**
     * The finished photo is handed over on this handler, on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Assigned only in onOpened while the open is still current.
     */
    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    private var previewBuilder: CaptureRequest.Builder? = null

    /**
     * Toggled on the main thread by switchFlash and read on the camera thread by updatePreview.
     */
    @Volatile
    private var flashOn = false

    /** 是否正在拍照，拍照过程中不响应重复点击 */
    private var capturing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentActivity = activity as? AbsPhotoRecognitionActivity
        // getInt gives 0 for a missing key, so the 1920 by 1080 fallback and the format default
        // apply only when arguments is null.
        mCameraId = arguments?.getString(CAMERA_ID) ?: "0"
        mPixelFormat = arguments?.getInt(PIXEL_FORMAT) ?: 0
        mSize = Size(arguments?.getInt(SIZE_WIDTH) ?: 1920, arguments?.getInt(SIZE_HEIGHT) ?: 1080)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContent(mBinding.root)
        mBinding.tipTv.text = getString(R.string.bus_writing_recognition_tips)
        mBinding.closeIv.setOnClickListener { finishCurrentActivity() }
        mBinding.questionIv.setOnClickListener { parentActivity?.jumpToGuid() }
        mBinding.lightIv.setOnClickListener { switchFlash() }
        mBinding.cameraCaptureButton.setOnClickListener { takePhoto() }
        // Every touch is consumed; only ACTION_UP triggers focus.
        mBinding.cameraPreview.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) focus()
            true
        }
        mBinding.cameraPreview.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                // The preview keeps the chosen capture size's aspect ratio.
                mBinding.cameraPreview.setAspectRatio(mSize.width, mSize.height)
                // Opened after the surface exists, since the preview targets it.
                mBinding.cameraPreview.post { openCamera() }
            }

            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                closeCamera()
            }
        })
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // Does nothing when a camera is already open or the fragment is detached.
        if (camera != null || !isAdded) return
        val thread = HandlerThread("CameraThread").also { it.start() }
        cameraThread = thread
        cameraHandler = Handler(thread.looper)
        // Marks this thread's open as in flight for finishOpening and closeCamera.
        openingThread = thread
        try {
            cameraManager.openCamera(mCameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(device: CameraDevice) {
                    // Same lock as closeCamera, so a close cannot slip between the check and
                    // storing the device.
                    synchronized(this@TakePictureFragment) {
                        // True means closeCamera ran while opening; the late device is closed and
                        // never stored.
                        if (finishOpening(thread)) {
                            device.close()
                            return
                        }
                        camera = device
                    }
                    // The preview starts outside the lock.
                    startPreview(device)
                }

                // A disconnect closes the device and forgets it; the thread is quit only when the
                // camera was closed meanwhile.
                override fun onDisconnected(device: CameraDevice) {
                    synchronized(this@TakePictureFragment) { finishOpening(thread) }
                    device.close()
                    camera = null
                }

                override fun onError(device: CameraDevice, error: Int) {
                    LogFactory.e(TAG, "camera $mCameraId error $error")
                    synchronized(this@TakePictureFragment) { finishOpening(thread) }
                    device.close()
                    camera = null
                }
            }, cameraHandler)
        } catch (e: Exception) {
            // A failed call leaves cameraThread in place for closeCamera to quit.
            openingThread = null
            LogFactory.e(TAG, "openCamera failed: ${e.message}")
        }
    }

    /** Marks the open on [thread] as finished; quits it and returns true when the camera was closed meanwhile. */
    private fun finishOpening(thread: HandlerThread): Boolean {
        // Example: after closeCamera, cameraThread is null, so the check fails, the thread quits
        // and true is returned; with no close, false keeps the thread running.
        if (openingThread === thread) openingThread = null
        if (cameraThread === thread) return false
        thread.quitSafely()
        return true
    }

    @Suppress("DEPRECATION")
    private fun startPreview(device: CameraDevice) {
        // Up to two images at the chosen size and format.
        val reader = ImageReader.newInstance(mSize.width, mSize.height, mPixelFormat, 2)
        imageReader = reader
        val previewSurface = mBinding.cameraPreview.holder.surface
        try {
            // The session feeds both surfaces; the repeating preview targets only the preview
            // surface and stills only the reader.
            device.createCaptureSession(
                listOf(previewSurface, reader.surface),
                object : CameraCaptureSession.StateCallback() {
                    override fun onConfigured(captureSession: CameraCaptureSession) {
                        session = captureSession
                        // Continuous picture autofocus for the preview.
                        previewBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                            addTarget(previewSurface)
                            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                        }
                        updatePreview()
                    }

                    override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                        LogFactory.e(TAG, "capture session configure failed")
                    }
                },
                cameraHandler
            )
        } catch (e: Exception) {
            LogFactory.e(TAG, "startPreview failed: ${e.message}")
        }
    }

    /**
     * Returns before the session is configured; afterwards each call replaces the repeating
     * request with the current flash setting.
     */
    private fun updatePreview() {
        val builder = previewBuilder ?: return
        builder.set(
            CaptureRequest.FLASH_MODE,
            if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
        )
        try {
            session?.setRepeatingRequest(builder.build(), null, cameraHandler)
        } catch (e: Exception) {
            LogFactory.e(TAG, "updatePreview failed: ${e.message}")
        }
    }

    /**
     * Before the camera opens no handler exists and nothing is posted, but the flag is kept and
     * applied when the session is configured.
     */
    private fun switchFlash() {
        flashOn = !flashOn
        mBinding.lightIv.isSelected = flashOn
        cameraHandler?.post { updatePreview() }
    }

    /**
     * One focus at a time: a single AF start trigger is sent and the builder goes back to idle so
     * the repeating preview does not trigger again.
     */
    private fun focus() {
        if (mBinding.focusView.isFocusing()) return
        mBinding.focusView.beginFocus()
        cameraHandler?.post {
            val builder = previewBuilder ?: return@post
            try {
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START)
                session?.capture(builder.build(), null, cameraHandler)
                builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE)
            } catch (e: Exception) {
                LogFactory.e(TAG, "focus failed: ${e.message}")
            }
        }
    }

    /**
     * Takes one still into the image reader, writes it to the cache directory and hands the file
     * and the sensor rotation to the crop page.
     */
    private fun takePhoto() {
        // Needs an open camera, reader and session, and ignores taps while an earlier capture is
        // pending.
        val device = camera ?: return
        val reader = imageReader ?: return
        val captureSession = session ?: return
        if (capturing) return
        capturing = true
        // The listener is set again on each press and runs on the camera thread.
        reader.setOnImageAvailableListener({ r ->
            val image = r.acquireLatestImage() ?: return@setOnImageAvailableListener
            // Only plane 0 is copied, and its bytes are written to the file unchanged.
            val bytes = image.planes[0].buffer.let { buffer ->
                ByteArray(buffer.remaining()).also { buffer.get(it) }
            }
            image.close()
            // The same file name is used each time, so each photo replaces the previous one.
            val file = File(requireContext().cacheDir, "take_picture.jpg")
            file.writeBytes(bytes)
            val rotation = sensorOrientation()
            mainHandler.post {
                // capturing is cleared on the main thread, where takePhoto reads it.
                capturing = false
                parentActivity?.jumpToCropFragment(file.absolutePath, rotation)
            }
        }, cameraHandler)
        try {
            val request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                set(
                    CaptureRequest.FLASH_MODE,
                    if (flashOn) CaptureRequest.FLASH_MODE_TORCH else CaptureRequest.FLASH_MODE_OFF
                )
            }
            captureSession.capture(request.build(), null, cameraHandler)
        } catch (e: Exception) {
            // A failed request clears capturing so the next tap can try again.
            capturing = false
            LogFactory.e(TAG, "takePhoto failed: ${e.message}")
        }
    }

    /**
     * Sensor orientation in degrees, or 0 when lookup fails or the value is missing.
     */
    private fun sensorOrientation(): Int = try {
        cameraManager.getCameraCharacteristics(mCameraId)[CameraCharacteristics.SENSOR_ORIENTATION] ?: 0
    } catch (e: Exception) {
        0
    }

    private fun closeCamera() {
        // Shares the lock with the open callbacks; every field is nulled, so a second call finds
        // nothing to close.
        synchronized(this) {
            try {
                session?.close()
                camera?.close()
                imageReader?.close()
            } catch (e: Exception) {
                LogFactory.e(TAG, "closeCamera failed: ${e.message}")
            }
            session = null
            camera = null
            imageReader = null
            previewBuilder = null
            // A thread still opening the camera is quit once the open reports back.
            if (openingThread !== cameraThread) cameraThread?.quitSafely()
            cameraThread = null
            cameraHandler = null
        }
    }

    /**
     * The camera is released on stop as well as when the surface is destroyed.
     */
    override fun onStop() {
        super.onStop()
        closeCamera()
    }
}
