/*
 * Runs photo recognition for free writing. A caller starts this activity for a result and passes
 * FreeWritingParams, which initParams reads back from the intent. Each captured picture path goes
 * to the view model for upload, together with those params. The activity observes the view model's
 * recognizeResult. On success it returns the engine result and a writing log id through setResult
 * and closes; on failure it only cancels the upload animation.
 */
package com.iflytek.component_skillup.skillup.writing_v2

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.viewModels
import com.iflytek.library_business.card.writing.AbsPhotoRecognitionActivity
import com.iflytek.library_business.card.writing.WritingCameraGuideActivity
import com.iflytek.library_business.entity.FreeWritingParams
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

/**
 * 自由写作拍照
 */
class FreeWritingTakePhotoActivity : AbsPhotoRecognitionActivity() {

    private val mViewModel: FreeWritingViewModel by viewModels()

    private var jumpParams: FreeWritingParams = FreeWritingParams()

    companion object {

        const val RECOGNITION_RESULT = "recognition_result"

        fun startActivityForResult(
            activity: Activity,
            requestCode: Int,
            jumpParams: FreeWritingParams
        ) {
            val intent = Intent(activity, FreeWritingTakePhotoActivity::class.java)
            // This key must match the one initParams reads.
            intent.putExtra("jump_params", jumpParams)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun initParams() {
        super.initParams()
        // API 33 and up use the typed getSerializableExtra overload, while older versions use the
        // untyped call with a safe cast. A missing or wrongly typed extra falls back to default
        // params.
        jumpParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("jump_params", FreeWritingParams::class.java)
        } else {
            intent.getSerializableExtra("jump_params") as? FreeWritingParams
        } ?: FreeWritingParams()
    }

    override fun initData() {
        super.initData()
        mViewModel.recognizeResult.observe(this) {
            it.success { data ->
                val intent = Intent()
                intent.putExtra(RECOGNITION_RESULT, data.engine_result)
                // Homework uses guid and other writing uses log_id as text, so the extra is null
                // whenever the chosen field is null.
                intent.putExtra(
                    "writing_log_id",
                    if (jumpParams.isHomework) data.guid else data.log_id?.toString()
                )
                setResult(RESULT_OK, intent)
                finish()
            }
            it.fail {
                cancelUploadAnimation()
            }
        }
    }

    override fun getPicRecognition(picturePath: String) {
        // Sends the params read in initParams along with the image path.
        mViewModel.uploadFreeWritingRecognizeImage(picturePath, jumpParams)
    }

    override fun jumpToGuid() {
        WritingCameraGuideActivity.startActivity(this)
    }
}
