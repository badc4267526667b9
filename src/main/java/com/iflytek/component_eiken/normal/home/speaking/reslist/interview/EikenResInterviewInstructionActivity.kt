/*
 * Shows the interview-flow instruction for one level and, when the user taps the practice title,
 * downloads that level's interview resource package before opening the practice screen. The level
 * id arrives as an intent extra, is kept in mLevelId and is written into the view model's levelId.
 * The interviewInfo observer then either renders the returned entity or switches to the error
 * view. The rendered entity is cached in mEntity, and checkRes needs it before it can start a
 * DownloadTask.
 */
package com.iflytek.component_eiken.normal.home.speaking.reslist.interview

import android.content.Intent
import android.graphics.Bitmap
import android.widget.FrameLayout

import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.databinding.EikenActivityInterviewInstructionBinding
import com.iflytek.component_eiken.normal.home.speaking.EikenInerviewInsApiEntity
import com.iflytek.component_eiken.normal.home.speaking.EikenSpeakingViewModel
import com.iflytek.component_eiken.normal.home.speaking.reslist.interview.practice.EikenResInterviewPracticeActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.download.CommonResourceDownloadTask
import com.iflytek.library_common.download.DownloadResEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.networkConnected
import com.iflytek.library_common.utils.toast

class EikenResInterviewInstructionActivity : BaseActivity() {
    companion object {
        private const val LEVEL_ID = "level_id"

        /**
         * This is the only place that puts LEVEL_ID, so an activity started any other way reads
         * level 0.
         */
        fun startActivity(activity: BaseActivity,levelId: Int){
            val intent = Intent(activity, EikenResInterviewInstructionActivity::class.java)
            intent.putExtra(LEVEL_ID,levelId)
            activity.startActivity(intent)
        }
    }

    private lateinit var mBinding : EikenActivityInterviewInstructionBinding

    private var mLevelId = 0

    /**
     * Stays null until the first successful interviewInfo result, and while it is null, tapping
     * the practice title does nothing.
     */
    private var mEntity : EikenInerviewInsApiEntity? = null

    private lateinit var mViewModel: EikenSpeakingViewModel

    override fun initParams() {
        mLevelId = intent?.getIntExtra(LEVEL_ID,0) ?: 0
        mViewModel = ViewModelProvider(this,EikenInjectUtils.provideEikenSpeakingViewModelFactory()).get(EikenSpeakingViewModel::class.java)
    }

    override fun initView() {
        showLoading()
        mBinding = EikenActivityInterviewInstructionBinding.inflate(layoutInflater)
        setTopBarTitle(R.string.eiken_interview_flow)
        setRightTitle(R.string.eiken_dialog_practice)
        showRightTitle(true)
        setRightTitleClickEvent {
            checkRes()
        }
        // Retry repeats the same levelId write that initData makes, once showError has put up the
        // error view.
        setRetryClick {
            mViewModel.levelId.value = mLevelId
        }
    }

    override fun initData() {
        // The observer is registered before levelId is written below, so it is in place for that
        // write. Any result that is not KResult.Success, not only a failure, shows the error view.
        mViewModel.interviewInfo.observe(this){
            if (it is KResult.Success) {
                handleResult(it.data)
            } else {
                showError()
            }
        }
        mViewModel.levelId.value = mLevelId
    }

    private fun handleResult(success: EikenInerviewInsApiEntity) {
        mEntity = success
        // Loads the picture as a Bitmap so its pixel size is known, and the image view is filled
        // by the listener rather than by into().
        Glide.with(this).asBitmap().load(success.pic_file_url).listener(object :
            RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean,
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                // Resizing and filling the view inside runOnUiThread keeps the layout change on
                // the main thread, whichever thread Glide calls back on.
                runOnUiThread {
                    val intrinsicWidth = resource.width
                    val intrinsicHeight = resource.height
                    val lp = mBinding.pic.layoutParams as FrameLayout.LayoutParams
                    // Keeps the bitmap's aspect ratio at the view's set width. For a width of 600
                    // and a 300x200 bitmap, scale is 2.0 and the height becomes 400.
                    val scale = lp.width / intrinsicWidth.toFloat()
                    lp.height = (intrinsicHeight * scale).toInt()
                    mBinding.pic.layoutParams = lp
                    mBinding.pic.setImageBitmap(resource)
                }
                // Returning false leaves Glide to finish the request in its normal way.
                return false
            }
        }).submit()
        // Content is shown as soon as the load is started, so the page appears before the picture
        // arrives.
        showContent(mBinding.root)
    }

    override fun keepScreenOn() = false



    override fun showTopBar() = true

    private fun checkRes(){
        // Without a network the download cannot run, so the user gets a toast and nothing else
        // happens.
        if (!networkConnected()) {
            toast(R.string.base_str_check_net)
            return
        }

        mEntity?.let { entity ->
            DownloadTask().start(mutableListOf(entity)){
                EikenResInterviewPracticeActivity.startActivity(
                    this,
                    CommonJumpParams(
                        entity.resource_id,
                        entity.resource_code,
                        level = mLevelId,
                        showTitle = true)
                )
            }
        }
    }

    inner class DownloadTask : CommonResourceDownloadTask<EikenInerviewInsApiEntity>(this@EikenResInterviewInstructionActivity) {
        /**
         * Maps an interview entity to a download job. The zip at zip_file_url goes to a path built
         * from the eiken_speaking_interview module name and resource_code, and the module's base
         * path, resource_code and resource_version are passed along with it.
         */
        override fun transformEntity(origin: EikenInerviewInsApiEntity): DownloadResEntity {
            val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_ZIP_PATH(
                "eiken_speaking_interview", origin.resource_code)
            val basePath = EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH(
                "eiken_speaking_interview")
            return DownloadResEntity(origin.zip_file_url, path, basePath, false, origin.resource_code, origin.resource_version,
                2)
        }

        /**
         * Keeps the base class handling and adds a toast. unZipError below does the same for
         * extraction failures.
         */
        override fun downloadError() {
            super.downloadError()
            toast(R.string.bus_download_error)
        }

        override fun unZipError() {
            super.unZipError()
            toast(R.string.bus_unzip_error)
        }
    }
}
