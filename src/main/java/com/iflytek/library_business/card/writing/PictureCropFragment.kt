/*
 * Shows a photo in a crop view, turned by the camera rotation, and lets the user rotate and crop
 * it. The crop is then made grayscale, compressed into a cache file, and its path is passed to the
 * host activity for recognition. Arguments from newInstance are read in onCreate, which decodes
 * the bitmap and wires the views before onViewCreated shows the root. setViewStatus switches
 * between crop and upload states, and mCurrentViewStatus keeps the last state so onResume can
 * reapply it while onStop halts the spinner.
 */
package com.iflytek.library_business.card.writing

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.ImageUtils
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.R
import com.iflytek.library_business.databinding.BusFragmentPictureCropBinding
import java.io.FileInputStream
import com.iflytek.library_common.utils.getString

class PictureCropFragment : BaseFragment() {

    companion object {
        private const val TAG = "PictureCropFragment"
        const val VIEW_STATE_CROP = 0
        const val VIEW_STATE_UPLOAD = 1
        const val ROTATE_MODE_90_CROP = 90
        private const val PHOTO_PATH = "photo_path"
        private const val CAMERA_ROTATE = "camera_rotate"

        /**
         * Packs the photo path and camera orientation in degrees into the arguments, which
         * initConfig reads back; orientation 90 or 270 swaps width and height for the first crop
         * box.
         */
        fun newInstance(filePath: String, orientation: Int): PictureCropFragment {
            return PictureCropFragment().apply {
                val bundle = Bundle().apply {
                    putString(PHOTO_PATH, filePath)
                    putInt(CAMERA_ROTATE, orientation)
                }
                arguments = bundle
            }
        }
    }

    private val mBinding: BusFragmentPictureCropBinding by lazy {
        BusFragmentPictureCropBinding.inflate(layoutInflater)
    }

    private var parentActivity: AbsPhotoRecognitionActivity? = null

    private var bitmapPath: String? = null

    private var originBitmap: Bitmap? = null

    private var cropBitmap: Bitmap? = null

    private var cameraRotation = 0

    /**
     * Last state passed to setViewStatus, reapplied on every onResume.
     */
    private var mCurrentViewStatus = VIEW_STATE_CROP

    private var rotationAnimator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
        initView()
    }


    private fun initConfig() {
        // getInt yields 0 when the key is missing, so the fallback only covers absent arguments.
        cameraRotation = arguments?.getInt(CAMERA_ROTATE) ?: 0
        bitmapPath = arguments?.getString(PHOTO_PATH)
        bitmapPath?.let {
            // Decoded at full size on creation; if the file is not an image, decodeStream returns
            // null and initView skips the image setup.
            originBitmap = FileInputStream(it).use { stream -> BitmapFactory.decodeStream(stream) }
        }
        // Stays null when the host is not an AbsPhotoRecognitionActivity, and then the close
        // button and the recognition call do nothing.
        parentActivity = activity as? AbsPhotoRecognitionActivity
    }

    private fun initView() {
        originBitmap?.let { bitmap ->

            val width = if ((cameraRotation == 90 || cameraRotation == 270)) {
                bitmap.height
            } else {
                bitmap.width
            }
            val height = if ((cameraRotation == 90 || cameraRotation == 270)) {
                bitmap.width
            } else {
                bitmap.height
            }

            // Insets the box by one eighth on each side so it covers the middle three quarters;
            // e.g. 4000x3000 at 90 degrees gives width 3000, height 4000, margins 375 and 500, and
            // Rect(375, 500, 2625, 3500). Integer division can leave a slightly wider right or
            // bottom margin.
            val marginHorizontal = width / 8
            val marginVertical = height / 8
            val cropRect = Rect(
                marginHorizontal,
                marginVertical,
                marginHorizontal * 7,
                marginVertical * 7
            )

            mBinding.cropImageView.apply {
                setImageBitmap(bitmap)
                rotateImage(cameraRotation)
                setCropRect(cropRect)
            }
        }


        mBinding.cropRotateIv.setOnClickListener {
            // Each tap adds another 90 degrees to whatever rotation the view already has.
            mBinding.cropImageView.rotateImage(90)
        }

        mBinding.cropCloseIv.setOnClickListener {
            parentActivity?.jumpToPhotoFragment()
        }

        mBinding.pictureCropIv.setOnClickListener {
            cropBitmap = mBinding.cropImageView.croppedImage

            mBinding.croppedImageIv.setImageBitmap(cropBitmap)

            // The view switches to the upload state before saving, and it returns to the crop
            // state only if writing the file fails.
            setViewStatus(VIEW_STATE_UPLOAD)

            cropBitmap?.let { croppedBitmap ->
                // bitmap 压缩保存
                val path: String = requireContext().cacheDir.toString() + "/crop_picture.jpg"
                // Converts to grayscale, then compresses with a 204800-byte cap, overwriting the
                // same cache file on every crop.
                val saveToFile = FileIOUtils.writeFileFromBytesByStream(
                    path, ImageUtils.compressByQuality(ImageUtils.toGray(croppedBitmap), 204800L)
                )
                if (saveToFile) {
                    parentActivity?.getPicRecognition(path)
                } else {
                    setViewStatus(VIEW_STATE_CROP)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showContent(mBinding.root)
    }


    fun setViewStatus(viewStatus: Int) {
        mCurrentViewStatus = viewStatus
        // Values other than the two state constants are stored but change no views.
        when (viewStatus) {
            VIEW_STATE_CROP -> {
                mBinding.cropImageView.visibility = View.VISIBLE
                mBinding.cropRotateIv.visibility = View.VISIBLE
                mBinding.croppedImageIv.visibility = View.GONE
                mBinding.uploadingIv.visibility = View.GONE

                mBinding.cropTipsTv.text =
                    R.string.bus_picture_crop_tips.getString()

                mBinding.pictureCropIv.setImageResource(R.drawable.bus_bg_picture_crop_btn)

                cancelUploadingAnimation()
            }

            VIEW_STATE_UPLOAD -> {
                mBinding.cropImageView.visibility = View.GONE
                mBinding.cropRotateIv.visibility = View.GONE
                mBinding.croppedImageIv.visibility = View.VISIBLE
                mBinding.uploadingIv.visibility = View.VISIBLE

                mBinding.cropTipsTv.text =
                    R.string.bus_picture_crop_uploading.getString()

                mBinding.pictureCropIv.setImageResource(R.drawable.bus_bg_take_picture_btn)

                showUploadingAnimation()
            }
        }
    }

    private fun showUploadingAnimation() {
        // Cancels any running spinner first so repeated calls never leave two animators turning
        // the same view.
        cancelUploadingAnimation()
        rotationAnimator =
            ObjectAnimator.ofFloat(mBinding.uploadingIv, "rotation", 0f, 360f).apply {
                repeatCount = Animation.INFINITE
                duration = 600
                repeatMode = ObjectAnimator.RESTART
                interpolator = LinearInterpolator()
            }
        rotationAnimator?.start()
    }

    private fun cancelUploadingAnimation() {
        rotationAnimator?.let { animator ->
            if (animator.isRunning) {
                animator.cancel()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        setViewStatus(mCurrentViewStatus)
    }

    override fun onStop() {
        super.onStop()
        cancelUploadingAnimation()
    }
}
