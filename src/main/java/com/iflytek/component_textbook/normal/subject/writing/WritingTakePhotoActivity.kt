/*
 * Lets the user photograph writing, uploads the picture for recognition through WritingViewModel,
 * and returns the recognized text to the calling activity. Overridden hooks split the work:
 * initParams builds the view model and reads the resource id, initData subscribes to the submit
 * result, and getPicRecognition uploads a picture path. Each upload gets a fresh guid, which is
 * kept in the saved-state bundle across recreation and returned with the result.
 */
package com.iflytek.component_textbook.normal.subject.writing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.writing.AbsPhotoRecognitionActivity
import com.iflytek.library_business.card.writing.WritingCameraGuideActivity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero
import java.io.File
import java.util.UUID

class WritingTakePhotoActivity : AbsPhotoRecognitionActivity() {

    companion object {

        /**
         * guid
         */
        const val GUID = "guid"

        /**
         * 识别结果
         */
        const val RECOGNITION_RESULT = "recognition_result"

        const val RESOURCE_ID = "resource_id"

        /**
         * No resource id extra is put here, so initParams reads 0 for mResourceId.
         */
        fun startWritingActivity(activity: Activity) {
            val intent = Intent(activity, WritingTakePhotoActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * On success the caller's onActivityResult gets RESULT_OK with GUID and RECOGNITION_RESULT
         * extras; only params.resourceId is forwarded from params.
         */
        fun startWritingActivityForResult(
            activity: Activity,
            requestCode: Int,
            params: TBCommonJumpParams
        ) {
            val intent = Intent(activity, WritingTakePhotoActivity::class.java)
            intent.putExtra(RESOURCE_ID, params.resourceId)
            activity.startActivityForResult(intent, requestCode)
        }

    }

    private lateinit var mViewModel: WritingViewModel

    private var mResourceId = 0

    var mGuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Restored before super.onCreate, so the previous guid is in place before the base
        // onCreate runs.
        savedInstanceState?.getString(GUID)?.let { mGuid = it }
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(GUID, mGuid)
    }

    override fun initParams() {
        super.initParams()
        mViewModel = ViewModelProvider(
            this,
            TbInjectUtils.provideWritingViewModelFactory()
        )[WritingViewModel::class.java]
        // A missing extra yields the default 0.
        mResourceId = intent?.getIntExtra(RESOURCE_ID, 0).orZero()
    }

    override fun initData() {
        super.initData()

        mViewModel.apply {
            // Success returns the current mGuid with the recognized text and closes the screen;
            // failure only stops the upload animation, leaving the screen open to retry.
            submitResult.observe(this@WritingTakePhotoActivity) { result ->
                result.success {
                    val intent = Intent()
                    intent.putExtra(GUID, mGuid)
                    intent.putExtra(RECOGNITION_RESULT, it.RecTxt)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                result.fail {
                    //clear loading
                    cancelUploadAnimation()
                }
            }
        }
    }

    override fun jumpToGuid() {
        WritingCameraGuideActivity.startActivity(this)
    }

    override fun getPicRecognition(picturePath: String) {
        // Each upload replaces the guid, so the returned guid always belongs to the latest
        // submission.
        mGuid = UUID.randomUUID().toString()
        mViewModel.submitRecognitionPicture(
            mGuid,
            mResourceId,
            File(picturePath),
            133
        )
    }

}
