/*
 * Lets the user take a photo through the base recognition screen, uploads it, and returns the
 * recognized text to the screen that launched it. initParams builds the TextbookViewModel and
 * reads the topic id from the launch parameters. initData then observes submitResult. The base
 * class calls getPicRecognition with the photo's path, which creates a new random id and submits
 * the file. When the result is a success, the observer returns that id and the text under GUID and
 * RECOGNITION_RESULT with RESULT_OK and closes the screen. Any other result only cancels the
 * upload animation. mViewModel is lateinit, so initParams must run before initData or
 * getPicRecognition touches it.
 */
package com.iflytek.component_homework.normal.subject.textbook.writing

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.PicRecognizeData
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.writing.AbsPhotoRecognitionActivity
import com.iflytek.library_business.card.writing.WritingCameraGuideActivity
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.net.KResult
import java.io.File
import java.io.Serializable
import java.util.UUID

/**
 * 写生字本-拍照活动
 */
class HwWritingTakePhotoActivity : AbsPhotoRecognitionActivity() {

    companion object {
        private const val TAG = "TbWritingActivity"

        const val PARAMS = "params"

        const val GUID = "guid"

        /** 拍照识别结果 **/
        const val RECOGNITION_RESULT = "recognition_result"

        /**
         * No parameters are attached, so mTopicId stays 0, and a plain start delivers no result
         * back to the caller.
         */
        fun startWritingActivity(activity: Activity) {
            val intent = Intent(activity, HwWritingTakePhotoActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * The caller gets GUID and RECOGNITION_RESULT in the data of its onActivityResult for this
         * requestCode.
         */
        fun startWritingActivityForResult(activity: Activity, requestCode: Int, params: HwCommonJumpParams) {
            val intent = Intent(activity, HwWritingTakePhotoActivity::class.java).apply {
                putExtra(PARAMS, params)
            }
            activity.startActivityForResult(intent, requestCode)
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId: Int = 0

    private lateinit var mViewModel: TextbookViewModel;

    private var mGuid: String = ""

    override fun initParams() {
        super.initParams()

        val factory = HwInjectUtils.provideTextbookViewModelFactory()

        mViewModel = ViewModelProvider(this, factory).get(TextbookViewModel::class.java)

        // The as? cast gives null when the extra is missing or of another type, and the topic id
        // then falls back to 0.
        mParams = (intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams)

        mTopicId = mParams?.topicId ?: 0

    }

    override fun initData() {
        super.initData()

        mViewModel.submitResult.observe(this) { result ->
            if (result is KResult.Success) {
                val intent = Intent()
                // mGuid holds the id from the most recent getPicRecognition call, so the caller
                // can match the text to the upload that produced it.
                intent.putExtra(GUID, mGuid)
                intent.putExtra(RECOGNITION_RESULT, result.data.RecTxt)
                setResult(RESULT_OK, intent)
                finish()
            } else {
                cancelUploadAnimation()
            }
        }

    }

    override fun getPicRecognition(picturePath: String) {

        // A fresh id is made for each photo, and each new photo overwrites the previous id.
        mGuid = UUID.randomUUID().toString()

        mViewModel.submitRecognitionPicture(mGuid, mTopicId, File(picturePath), 133)

    }

    override fun jumpToGuid() {
        Log.d(TAG, "jumpToGuid: ")
        WritingCameraGuideActivity.startActivity(this)
    }

}
