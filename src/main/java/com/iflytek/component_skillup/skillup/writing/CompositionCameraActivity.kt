/*
 * Runs a camera flow for photographing a handwritten composition: it asks for camera permission,
 * shows a live preview, lets the user crop and rotate the shot, uploads the crop and then polls a
 * recognition endpoint until the result is ready. Three layouts (take photo, crop, upload) are
 * switched by the show*UI methods, and mCurrentLayoutStatus records which one is visible so back
 * handling and onResume can react. Picture bytes go into the crop view, then to a compressed file,
 * then to one of two upload calls and one of three polling calls chosen by the task parameters.
 * Success is returned as the activity result, and upload or polling failure returns to the crop
 * screen.
 */
package com.iflytek.component_skillup.skillup.writing

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.SurfaceHolder
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.api.SuApiService
import com.iflytek.component_skillup.databinding.SuActivityCompositonCameraBinding
import com.iflytek.component_skillup.skillup.writing.freewritingresult.FreeWritingRecognizeData
import com.iflytek.component_skillup.utils.BitmapUtil
import com.iflytek.component_skillup.utils.BitmapUtils
import com.iflytek.component_skillup.widget.camera.CameraPreview
import com.iflytek.component_skillup.widget.cropwindow.CropImageView
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_base.isOnline
import com.iflytek.library_business.entity.TaskParamsEntity
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.net.BaseObserver
import com.iflytek.library_common.net.BaseResponse
import com.iflytek.library_common.net.RetrofitManager
import com.iflytek.library_common.net.scheduler.SchedulerUtils
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast

import io.reactivex.disposables.Disposable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Acts as its own camera status, preview and accelerometer listener, so the preview and the sensor
 * call straight back into this activity.
 */
class CompositionCameraActivity : BaseActivity(), CameraPreview.OnCameraStatusListener,
    SensorEventListener, CameraPreview.CameraPreviewListener {

    /**
     * Extra keys shared by the launch helpers and initConfig, the layout status values, flash tag
     * values and recognition status codes.
     */
    companion object {
        private const val WRITING_TYPE = "writing_type"
        private const val RES_ID = "res_id"
        private const val RES_CODE = "res_code"
        private const val LIMIT_WORDS_COUNT = "limit_words_count"
        private const val HOMEWORK_ID = "homework_id"
        private const val  TOPIC_ID= "topic_id"
        private const val GUID = "guid"
        private const val TITLE = "title"
        private const val TASK_PARAMS = "task_params"
        private const val TAG = "CameraActivity"

        /**
         * Values stored in mCurrentLayoutStatus; each show*UI method sets one and makes only its
         * own layout visible.
         */
        private const val LAYOUT_STATUS_TAKE_PHOTO = 2
        private const val LAYOUT_STATUS_CROP = 3
        private const val LAYOUT_STATUS_UPLOAD = 4

        /**
         * Result code passed to setResult in startEdit; -1 is the same value as
         * Activity.RESULT_OK, so a caller checking for RESULT_OK sees recognition success.
         */
        private const val ENGIN_RECOG_SUCCESS = -1
        //话题作文 是否是任务
        private const val IS_TASK = "is_task"
        /**
         * Puts every value initConfig reads into the intent. The task params entity must be
         * present, because initConfig casts it without a null check.
         */
        fun startCompositionCameraActivity(
            activity: Activity,
            resourceId: Int,
            resourceCode: String,
            limitWordsCount: Int,
            homeworkId: Int,
            topic_Id: Int,
            title: String,
            isTask: Boolean,
            guid: String,
            mWritingType: Int,
            mTaskParamsEntity: TaskParamsEntity
        ) {
            val intent = Intent(activity, CompositionCameraActivity::class.java)
            intent.putExtra(RES_ID, resourceId)
            intent.putExtra(RES_CODE, resourceCode)
            intent.putExtra(LIMIT_WORDS_COUNT, limitWordsCount)
            intent.putExtra(HOMEWORK_ID, homeworkId)
            intent.putExtra(TOPIC_ID,topic_Id)
            intent.putExtra(IS_TASK, isTask)
            intent.putExtra(TITLE, title)
            intent.putExtra(GUID, guid)
            intent.putExtra(WRITING_TYPE, mWritingType)
            intent.putExtra(TASK_PARAMS, mTaskParamsEntity)
            activity.startActivity(intent)
        }

        /**
         * Same extras as startCompositionCameraActivity, but started for a result with request
         * code 10, so the caller receives the engine data that startEdit puts into the result
         * intent.
         */
        fun startCompositionCameraActivityForResult(
            activity: Activity,
            resourceId: Int,
            resourceCode: String,
            limitWordsCount: Int,
            homeworkId: Int,
            topic_Id: Int,
            title: String,
            isTask: Boolean,
            guid: String,
            mWritingType: Int,
            mTaskParamsEntity: TaskParamsEntity
        ) {
            val intent = Intent(activity, CompositionCameraActivity::class.java)
            intent.putExtra(RES_ID, resourceId)
            intent.putExtra(RES_CODE, resourceCode)
            intent.putExtra(LIMIT_WORDS_COUNT, limitWordsCount)
            intent.putExtra(HOMEWORK_ID, homeworkId)
            intent.putExtra(TOPIC_ID,topic_Id)
            intent.putExtra(IS_TASK, isTask)
            intent.putExtra(TITLE, title)
            intent.putExtra(GUID, guid)
            intent.putExtra(WRITING_TYPE, mWritingType)
            intent.putExtra(TASK_PARAMS, mTaskParamsEntity)
            activity.startActivityForResult(intent, 10)
        }

        /**
         * Stored in the flash button's view tag, which is the only record of whether the light is
         * on.
         */
        private const val TURN_OFF_FLASH_LIGHT = 0
        private const val TURN_ON_FLASH_LIGHT = 1

        /**
         * Compared with recognize_status in the polling responses; only the success value ends
         * polling, and any other status schedules another try.
         */
        private const val POLLING_ENGINE_RECOGNITION_STATUS_WAITING = 1
        private const val POLLING_ENGINE_RECOGNITION_STATUS_SUCCESS = 3
        private const val POLLING_COUNT_LIMIT = 20
    }

    private var isTask: Boolean = false
    //轮询次数
    private var mPollingCount = 0
    /**
     * Read from the intent in initConfig.
     */
    private var mLimitWordCount = 0
    //当前图片宽高
    private var mCurrentImageHeight: Int = 0
    private var mCurrentImageWidth: Int = 0
    /**
     * Filled by the compress observable in startCropper before handleCompressedPic reads it, so it
     * is set before any read.
     */
    private lateinit var mSavePicPath: String
    private var mWritingType: Int = 0
    //资源ID
    private var mResourceId: Int = 0
    //作业ID
    private var mHomeworkId: Int = 0
    //话题ID
    private var mTopicId: Int =0

    private var mResCode: String = ""
    private var mTitle: String = ""
    private var mGuid: String = ""

    /**
     * Assigned in initConfig from the serialized extra; its isTask value, not the isTask field
     * above, decides which upload and polling endpoints are used.
     */
    lateinit var mTaskParamsEntity: TaskParamsEntity

    private var mDisposable: Disposable? = null

    /**
     * Kept so startLoadAnimation and cancelLoadAnimation can stop the running spin before starting
     * another or when the activity stops.
     */
    private var mRotationAnimator: ObjectAnimator? = null

    /**
     * Inflated lazily on first access; bindView shows its root only after camera permission is
     * granted.
     */
    private val mBinding: SuActivityCompositonCameraBinding by lazy {
        SuActivityCompositonCameraBinding.inflate(layoutInflater)
    }

    //当前界面状态
    private var mCurrentLayoutStatus = LAYOUT_STATUS_TAKE_PHOTO

    /**
     * Posts the delayed polling retries; removeMsg clears every pending one in onDestroy so no
     * request fires after the activity is gone.
     */
    private val mDelayHandler = Handler()

    /**
     * The window must be configured before super.onCreate, and every view and camera setup waits
     * for the permission grant, so nothing touches the camera without permission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        screenConfig()
        super.onCreate(savedInstanceState)
        // Order matters: the layout is shown first, then intent values are read, then the preview
        // listeners and crop guidelines are set, then the buttons are wired.
        checkCameraPermission{
            bindView()
            initConfig()
            setCameraConfig()
            initToolbarView()
            initClickAction()
        }
    }

    /**
     * 申请相机权限，授权后执行 onGrantedAction，拒绝则提示并关闭当前页
     */
    private fun checkCameraPermission(onGrantedAction: () -> Unit = {}){
        // Requests only CAMERA; on grant runs the setup lambda, on denial shows a non-cancelable
        // dialog whose confirm button finishes the current activity.
        XXPermissions.with(this)
            .permission(Manifest.permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, all: Boolean) {
                    onGrantedAction()
                }

                override fun onDenied(permissions: List<String>, never: Boolean) {
                    (DialogUtils.showMDDialog(
                        this@CompositionCameraActivity,
                        R.string.bus_no_camera_permission_tip,
                        R.string.common_ok,
                        false
                    ) {
                        ActivityController.finishCurrent()
                    })
                }
            })
    }

    /**
     * The accelerometer listener is registered only while resumed and removed in onPause, so
     * refocusing happens only in the foreground.
     */
    override fun onResume() {
        super.onResume()
        mSensorManager.registerListener(this, mAccel, SensorManager.SENSOR_DELAY_UI)
        // onStop cancels the spin, so it is restarted here if the user returns while an upload or
        // polling round is still in progress.
        if (LAYOUT_STATUS_UPLOAD == mCurrentLayoutStatus) {
            startLoadAnimation()
        }
    }

    override fun onPause() {
        super.onPause()
        mSensorManager.unregisterListener(this)
    }

    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = false

    /**
     * requestWindowFeature must be called before content is added to the window, which is why
     * onCreate calls this before super.onCreate.
     */
    private fun screenConfig() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Keeps the display on during the camera session; onDestroy clears this flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindView() {
        showContent(mBinding.root)

    }

    private fun initToolbarView() {
    }

    /**
     * Missing int extras default to 0 and missing strings to empty; a missing task params extra
     * makes the cast throw.
     */
    private fun initConfig() {
        mResourceId = intent.getIntExtra(RES_ID, 0)
        mResCode = intent.getStringExtra(RES_CODE) ?: ""
        mLimitWordCount = intent.getIntExtra(LIMIT_WORDS_COUNT, 0)
        mHomeworkId = intent.getIntExtra(HOMEWORK_ID, 0)
        // A resource ID of 0 later sends non-task polling to the free-writing endpoint in
        // startRequestInfo.
        mTopicId = intent.getIntExtra(TOPIC_ID,0)
        isTask = intent.getBooleanExtra(IS_TASK, false)
        mTitle = intent.getStringExtra(TITLE) ?: ""
        mGuid = intent.getStringExtra(GUID) ?: ""
        mTaskParamsEntity = intent.getSerializableExtra(TASK_PARAMS) as TaskParamsEntity
        mWritingType = intent.getIntExtra(WRITING_TYPE, 0)
    }

    /**
     * When the preview surface is destroyed, the flash button is put back to the off tag and icon,
     * so the next tap tries to switch the light on.
     */
    override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder?) {
        mBinding.compositionLightIv.tag = TURN_OFF_FLASH_LIGHT
        mBinding.compositionLightIv.setImageResource(R.drawable.su_ic_composition_light_close)
    }

    /**
     * Both the focus view and the two listeners are attached to the preview here; the flash tag
     * starts as off so toggleFlashLight has a known state.
     */
    private fun setCameraConfig() {
        mBinding.cameraPreviewCp.setFocusView(mBinding.viewFocusFv)
        mBinding.cameraPreviewCp.setCameraPreviewListener(this)
        mBinding.cameraPreviewCp.setOnCameraStatusListener(this)

        mBinding.cropCiv.setGuidelines(CropImageView.Guidelines.ON)

        mBinding.compositionLightIv.tag = TURN_OFF_FLASH_LIGHT
    }

    /**
     * Each button maps to one step of the flow; the take-photo close button switches the light off
     * before finishing.
     */
    private fun initClickAction() {
        mBinding.compositionCropIv.setOnClickListener { startCropper() }
        mBinding.compositionCropCloseIv.setOnClickListener { showTakePhotoUI() }
        mBinding.compositionCropRotateIv.setOnClickListener { rotatePhoto() }
        mBinding.compositionLightIv.setOnClickListener { toggleFlashLight() }
        mBinding.compositionQuestionIv.setOnClickListener { go2CompositionGuide() }
        mBinding.compositionTakephotoIv.setOnClickListener { startTakePhoto() }
        mBinding.compositionTakephotoCloseIv.setOnClickListener {
            turnOffFlashLight()
            finishCurrent()
        }
        mBinding.compositionUploadCloseIv.setOnClickListener { uploadCloseAction() }
    }

    /**
     * Each tap turns the image in the crop view a further 90 degrees.
     */
    private fun rotatePhoto() {
        mBinding.cropCiv.rotateImage(90)
    }
    private fun go2CompositionGuide() {
        CompositionSlideGuideActivity.startCompSlideGuideActivity(this, CompositionSlideGuideActivity.LAUNCH_MODE_INITIATIVE)
    }

    /**
     * 取消上传
     */
    private fun uploadCloseAction() {
         // Called both from the upload close button and from back in the upload state.
         cancelPolling()
        finishCurrent()
    }

    private fun cancelPolling() {
    }

    private fun startTakePhoto() {
        // The picture arrives asynchronously in onCameraStopped, which moves the screen to the
        // crop layout.
        mBinding.cameraPreviewCp.takePicture()
    }

    /**
     * 切换补光灯
     */
    private fun toggleFlashLight() {
        // The tag is compared with the Int constants; a tag holding any other value makes this tap
        // do nothing.
        val tagStatus = mBinding.compositionLightIv.tag
        if (tagStatus == TURN_OFF_FLASH_LIGHT) {
            turnOnFlashLight()
        } else if (tagStatus == TURN_ON_FLASH_LIGHT) {
            turnOffFlashLight()
        }
    }

    private fun turnOnFlashLight() {
        // The tag and icon change only when the preview reports success, so a failed switch leaves
        // the button showing its previous state.
        val flagSuccess = mBinding.cameraPreviewCp.turnLightOnOff(false)
        if (flagSuccess) {
            mBinding.compositionLightIv.tag = TURN_ON_FLASH_LIGHT
            mBinding.compositionLightIv.setImageResource(R.drawable.su_ic_composition_light_open)
        }
    }

    private fun turnOffFlashLight() {
        // Also called from onStop and the close button; if the preview reports failure, the tag
        // stays as it was.
        val flagSuccess = mBinding.cameraPreviewCp.turnLightOnOff(true)
        if (flagSuccess) {
            mBinding.compositionLightIv.tag = TURN_OFF_FLASH_LIGHT
            mBinding.compositionLightIv.setImageResource(R.drawable.su_ic_composition_light_close)
        }
    }

    /**
     * Delivers the captured bytes and the rotation reported by the preview.
     */
    override fun onCameraStopped(bytes: ByteArray?, rotation: Int) {
        LogFactory.i(TAG, "onCameraStopped rotation:$rotation")
        handleCameraStop(bytes, rotation)
    }

    private fun handleCameraStop(bytes: ByteArray?, rotation: Int) {
        // Null or empty bytes mean the capture failed; a toast is shown and the screen stays on
        // the take-photo layout.
        if (bytes != null && bytes.isNotEmpty()) {
            var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            mCurrentImageWidth = bitmap.width
            mCurrentImageHeight = bitmap.height
            // Landscape captures are turned to portrait and their stored sizes swapped. Example: a
            // 4000x3000 bitmap is rotated 90 degrees and recorded as width 3000, height 4000.
            if (mCurrentImageWidth > mCurrentImageHeight) {
                mCurrentImageHeight = mCurrentImageWidth
                mCurrentImageWidth = bitmap.height
                bitmap = BitmapUtil.rotate(bitmap, 90)
            }
            mBinding.cropCiv.setImageBitmap(bitmap)
            // The preview's reported rotation is applied on top of the portrait correction above.
            mBinding.cropCiv.rotateImage(rotation)
            showCropperUI()
        } else {
            toast(R.string.su_str_take_photo_fail)
        }
    }

    /**
     * Reached from onOpenCameraFailer; the dialog cannot be dismissed without confirming, and
     * confirming finishes the activity.
     */
    private fun handleCameraFail() {
        DialogUtils.showMDDialog(
            this,
            R.string.su_str_take_photo_permission_fail,
            R.string.common_ok,
            false
        ) {
            finishCurrent()
        }
    }

    /**
     * Returns from cropping to shooting: the crop rectangle is reset, the crop button is
     * re-enabled and the preview is started again.
     */
    private fun showTakePhotoUI() {
        mBinding.compositionLightIv.tag = TURN_OFF_FLASH_LIGHT
        mBinding.compositionLightIv.setImageResource(R.drawable.su_ic_composition_light_close)
        mCurrentLayoutStatus = LAYOUT_STATUS_TAKE_PHOTO
        mBinding.compositionCropIv.isEnabled = true
        mBinding.cropCiv.resetCropRect()
        mBinding.layoutTakePhoto.visibility = View.VISIBLE
        mBinding.layoutCropper.visibility = View.GONE
        mBinding.layoutUpload.visibility = View.GONE
        mBinding.cameraPreviewCp.start()
    }

    /**
     * Also used by errorReturnCropper, so a failed upload or poll lands here with the same image
     * still in the crop view.
     */
    private fun showCropperUI() {
        mCurrentLayoutStatus = LAYOUT_STATUS_CROP
        mBinding.layoutTakePhoto.visibility = View.GONE
        mBinding.layoutCropper.visibility = View.VISIBLE
        mBinding.layoutUpload.visibility = View.GONE
        mBinding.cropTipsTv.text = resources.getText(R.string.su_str_crop_tips)
        mBinding.compositionCropIv.isEnabled = true

        // The first crop leaves a one-eighth margin on every side, using integer division.
        // Example: a 1200x1600 image gives left 150, top 200, right 1050, bottom 1400.
        val rect = Rect()
        rect.left = mCurrentImageWidth / 8
        rect.top = mCurrentImageHeight / 8
        rect.right = mCurrentImageWidth / 8 * 7
        rect.bottom = mCurrentImageHeight / 8 * 7
        mBinding.cropCiv.setCropRect(rect)
    }

    /**
     * The status must be set before onResume checks it, so the spin restarts after the activity
     * comes back to the foreground.
     */
    private fun showUploadUI() {
        mCurrentLayoutStatus = LAYOUT_STATUS_UPLOAD
        mBinding.layoutUpload.visibility = View.VISIBLE
        mBinding.layoutTakePhoto.visibility = View.GONE
        mBinding.layoutCropper.visibility = View.GONE
        mBinding.uploadTipsTv.text = resources.getText(R.string.su_str_crop_uploading)
        startLoadAnimation()
    }

    /**
     * The crop button is disabled first so a second tap cannot start another save; it is enabled
     * again when offline, on a compression error, when the file is missing, or on return to the
     * crop screen.
     */
    private fun startCropper() {
        mBinding.compositionCropIv.isEnabled = false
        if (isOnline()) {
            //保存到文件
            val bitmap = mBinding.cropCiv.croppedImage
            // The file is named after the current time in milliseconds, so each crop gets its own
            // file.
            val picName = "${System.currentTimeMillis()}.jpg"
            val savePath = SuPathUtils.getImageDirPath()
            // Compression runs off the main thread, and the result is delivered on the main
            // thread, where the saved path is stored and the upload starts.
            val observable = BitmapUtils.getCompressedPathObservable(savePath, picName, bitmap!!, true)
                .compose(SchedulerUtils.newToMain())
            observable.subscribe({
                mSavePicPath = it
                handleCompressedPic(bitmap)
            }, { compressError(it) })
        } else {
            mBinding.compositionCropIv.isEnabled = true
            toast(R.string.bus_fail_net_text)
        }
    }

    /**
     * Endpoint choice: task params with isTask 1 use the task endpoint; otherwise a positive
     * resource ID uses the topic endpoint, and anything else the free-writing endpoint.
     */
    private fun startRequestInfo() {
        if (mTaskParamsEntity.isTask == 1) {
            //走任务接口
            startRequestWritingTaskInfo()
        } else if (mResourceId > 0) {
            startRequestTopicInfo()
        } else {
            startRequestWritingInfo()
        }
    }

    /**
     * Counts the delayed retries of the current polling round; it is reset on success, on giving
     * up and in errorReturnCropper.
     */
    private var mRequestCount = 0

    /**
     * Retries every 2000 ms while the count is under 5. Trace: the first request fails at count 0,
     * each delayed run increments before asking, and a failure at count 5 gives up, so a round
     * makes at most 6 requests over about 10 seconds of delay.
     */
    private fun delayToRequest() {
        LogFactory.i(TAG, "delayToRequest $mRequestCount, ")
        if (mRequestCount < 5) {
            mDelayHandler.postDelayed(Runnable { mRequestCount++;startRequestInfo() }, 2000)
        } else {
            mRequestCount = 0
            errorReturnCropper()
            toast(R.string.su_free_writing_picture_recognize_fail)
        }
    }

    /**
     * Sends the user back to cropping and clears both counters so the next upload starts a new
     * polling round.
     */
    private fun errorReturnCropper() {
        showCropperUI()
        mPollingCount = 0
        mRequestCount = 0

    }

    /**
     * Triggers a refocus when any accelerometer axis changes by more than 0.8 since the previous
     * event. The first event only stores its values, so it never refocuses.
     */
    private fun reFocusView(event: SensorEvent) {
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]
        if (!mInitialized) {
            // sensor is used for the first time, initialize the last read values
            mLastX = x
            mLastY = y
            mLastZ = z
            mInitialized = true
        }
        val deltaX = Math.abs(mLastX - x)
        val deltaY = Math.abs(mLastY - y)
        val deltaZ = Math.abs(mLastZ - z)
        // release threshold: 0.8
        if (deltaX > 0.8 || deltaY > 0.8 || deltaZ > 0.8) {
            mBinding.cameraPreviewCp.setFocus()
        }
        // The last values are updated on every event, so the threshold applies to the change
        // between two events, not to drift since focusing.
        mLastX = x
        mLastY = y
        mLastZ = z
    }

    private var mInitialized = false
    /**
     * Both the manager and the accelerometer are looked up lazily on first use in onResume.
     */
    private val mSensorManager: SensorManager by lazy {
        getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }
    private val mAccel by lazy { mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) }
    private var mLastX: Float = 0.toFloat()
    private var mLastY: Float = 0.toFloat()
    private var mLastZ: Float = 0.toFloat()

    override fun onSensorChanged(event: SensorEvent) {
        reFocusView(event)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Any previous animator is cancelled first, so at most one spin runs on the loading icon.
     */
    private fun startLoadAnimation() {
        cancelLoadAnimation()
        mRotationAnimator = ObjectAnimator.ofFloat(mBinding.compositionLoadingIv, "rotation", 0f, 360f)
        mRotationAnimator?.apply {
            // -1 repeats without end; each full turn takes 600 ms at a constant speed because of
            // the linear interpolator.
            repeatCount = -1
            duration = 600L
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
    }

    private fun cancelLoadAnimation() {
        mRotationAnimator?.apply {
            if (isRunning) {
                cancel()
            }
        }
    }

    /**
     * Polls the task endpoint with the homework and topic IDs from the task params and the
     * resource ID from the intent; a network failure is retried the same way as an unfinished
     * status.
     */
    private fun startRequestWritingTaskInfo() {
        val map = HashMap<String, String>()
        map.put("homework_id", mTaskParamsEntity.homeworkId.toString())
        map.put("topic_id", mTaskParamsEntity.topicId.toString())
        map.put("res_id", "$mResourceId")
        RetrofitManager.service(SuApiService::class.java)
            .getWritingTaskPicRecognizeResult(map)
            .compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<FreeWritingRecognizeData>() {
                override fun onSuccess(data: BaseResponse<FreeWritingRecognizeData>) {
                    if (data.data.recognize_status == POLLING_ENGINE_RECOGNITION_STATUS_SUCCESS) {
                        mRequestCount = 0
                        handleSuccessData(data.data)
                    } else {
                        delayToRequest()
                    }
                }

                override fun onFailure(e: Throwable) {
                    delayToRequest()
                }
            })
    }

    /**
     * Polls by resource ID; an error code in an otherwise successful response also counts as not
     * ready and is retried.
     */
    private fun startRequestTopicInfo() {
        RetrofitManager.service(SuApiService::class.java)
            .getTopicWritingPicRecognizeInfo(mResourceId)
            .compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<FreeWritingRecognizeData>() {
                override fun onSuccess(data: BaseResponse<FreeWritingRecognizeData>) {
                    if (data.data.recognize_status == POLLING_ENGINE_RECOGNITION_STATUS_SUCCESS) {
                        mRequestCount = 0
                        handleSuccessData(data.data)
                    } else {
                        delayToRequest()
                    }
                }

                override fun onSuccessWithErrorCode(code: Int, msg: String) {
                    super.onSuccessWithErrorCode(code, msg)
                    delayToRequest()
                }

                override fun onFailure(e: Throwable) {
                    delayToRequest()
                }
            })
    }

    /**
     * Polls with no parameters; as in the topic variant, an error code, a failure or an unfinished
     * status all lead to another delayed try.
     */
    private fun startRequestWritingInfo() {
        RetrofitManager.service(SuApiService::class.java)
            .getFreeWritingPicRecognizeInfo()
            .compose(SchedulerUtils.ioToMain()).subscribe(object : BaseObserver<FreeWritingRecognizeData>() {
                override fun onSuccess(data: BaseResponse<FreeWritingRecognizeData>) {
                    if (data.data.recognize_status == POLLING_ENGINE_RECOGNITION_STATUS_SUCCESS) {
                        mRequestCount = 0
                        handleSuccessData(data.data)
                    } else {
                        delayToRequest()
                    }
                    LogFactory.i(TAG, "onSuccess $mRequestCount ")
                }

                override fun onSuccessWithErrorCode(code: Int, msg: String) {
                    super.onSuccessWithErrorCode(code, msg)
                    delayToRequest()
                    LogFactory.i(TAG, "onSuccessWithErrorCode $mRequestCount, msg $msg")
                }

                override fun onFailure(e: Throwable) {
                    delayToRequest()
                    LogFactory.i(TAG, "onFailure $mRequestCount,  e : ${e.message}")
                }
            })
    }

    /**
     * Forwards the engine data and the guid returned by the server to the caller through
     * startEdit.
     */
    private fun handleSuccessData(data: FreeWritingRecognizeData) {
            startEdit(data.engine_json, data.engine_pic, data.guid)
    }

    /**
     * @param engineJson 引擎Json
     * @param enginePic 引擎Url
     * @param guid 本次切图交互的ID
     */
    private fun startEdit(engineJson: String?, enginePic: String?, guid: String?) {
        // The extras and launch_type are what the caller reads from the result; they go back only
        // when the activity was started for a result.
        val intent = Intent()
        intent.putExtra("engine_json", engineJson)
        intent.putExtra("engine_pic", enginePic)
        intent.putExtra("guid", guid)
        intent.putExtra("launch_type", 101)
        setResult(ENGIN_RECOG_SUCCESS, intent)
        LogFactory.i(TAG, "startEdit")
        finishCurrent()
    }

    /**
     * Sends the cropped file as the picture part with the fields as plain-text parts. The type is
     * free when the writing type is 1 and topic otherwise.
     */
    private fun uploadWritingTaskCropImage(file: File) {
        val part = MultipartBody.Part.createFormData(
            "picture",
            file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val map = HashMap<String, RequestBody>()
        map.put("homework_id", mTaskParamsEntity.homeworkId.toString().toRequestBody())
        map.put("topic_id", mTaskParamsEntity.topicId.toString().toRequestBody())
        map.put("res_id", "$mResourceId".toRequestBody())
        map.put("client", AppInfoUtils.getClientName(BaseApplication.getAppContext()).toRequestBody())
        map.put("guid", mGuid.toRequestBody())
        map.put("picture_dpi", "133".toRequestBody())
        map.put("type", if (mWritingType == 1) "free".toRequestBody() else "topic".toRequestBody())

        RetrofitManager.service(SuApiService::class.java).uploadWritingTaskLog(
            part,
            map
        )
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<Any>() {
                override fun onSuccess(data: BaseResponse<Any>) {
                    // Polling starts only when errcode is 0; any other code or a network failure
                    // returns to the crop screen.
                    if (data.errcode == 0) {
                        startRequestInfo()
                    } else {
                        errorReturnCropper()
                    }
                }

                override fun onFailure(e: Throwable) {
                    errorReturnCropper()
                }

            })
    }

    // 以 text/plain 形式包装表单字段
    private fun String.toRequestBody(): RequestBody {
        // Wraps a field value as a text/plain body for the multipart map, calling the OkHttp
        // extension with an explicit media type.
        return this.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * Non-task upload: the fields go as separate text/plain parts, and the resource ID is sent as
     * the composition ID.
     */
    private fun uploadWritingCropImage(file: File) {
        val part = MultipartBody.Part.createFormData(
            "picture",
            file.name,
            file.asRequestBody("image/*".toMediaTypeOrNull())
        )
        val guid = mGuid.toRequestBody("text/plain".toMediaTypeOrNull())
        val client =
            AppInfoUtils.getClientName(BaseApplication.getAppContext()).toRequestBody("text/plain".toMediaTypeOrNull())
        val dpi = "133".toRequestBody("text/plain".toMediaTypeOrNull())
        val compositonId = mResourceId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

        RetrofitManager.service(SuApiService::class.java).uploadWritingItrLog(
            part,
            guid,
            client,
            compositonId,
            dpi
        )
            .compose(SchedulerUtils.ioToMain())
            .subscribe(object : BaseObserver<Any>() {
                // Any successful response starts polling here, without an errcode check.
                override fun onSuccess(data: BaseResponse<Any>) {
                    startRequestInfo()
                }

                override fun onFailure(e: Throwable) {
                    errorReturnCropper()
                }

            })
    }

    /**
     * The crop button is enabled again so the user can retry the save.
     */
    private fun compressError(e: Throwable) {
        mBinding.compositionCropIv.isEnabled = true
        toast(R.string.su_save_take_photo_fail)
    }

    private fun handleCompressedPic(bitmap: Bitmap) {
        // Both an existing file and a non-empty path are needed before the upload screen is shown
        // and the matching upload call is made.
        if (File(mSavePicPath).exists() && !TextUtils.isEmpty(mSavePicPath)) {
            mBinding.compositionUploadShowIv.setImageBitmap(bitmap)
            showUploadUI()
            // Uses the same isTask test as startRequestInfo, so the upload endpoint and the
            // polling endpoint always belong to the same flow.
            if (mTaskParamsEntity.isTask == 1) {
                uploadWritingTaskCropImage(File(mSavePicPath))
            } else {
                uploadWritingCropImage(File(mSavePicPath))
            }

        } else {
            mBinding.compositionCropIv.isEnabled = true
            toast(R.string.su_save_take_photo_fail)
        }
    }

    private fun removeMsg() {
        mDelayHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The preview is closed and pending retries are dropped here, so neither outlives the
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.cameraPreviewCp?.close()
        removeMsg()
    }

    override fun onBackPressed() {
        onBackInternal()
    }

    /**
     * The crop state finishes right away instead of going back to the camera; the upload state
     * goes through uploadCloseAction.
     */
    private fun onBackInternal() {
        when (mCurrentLayoutStatus) {
            LAYOUT_STATUS_TAKE_PHOTO, LAYOUT_STATUS_CROP -> finishCurrent()
            LAYOUT_STATUS_UPLOAD -> uploadCloseAction()
        }
    }

    override fun onOpenCameraFailer() {
        handleCameraFail()
    }

    /**
     * The light is turned off and the spin stopped whenever the activity leaves the screen;
     * onResume restarts the spin only in the upload state.
     */
    override fun onStop() {
        turnOffFlashLight()
        cancelLoadAnimation()
        super.onStop()
    }
}
