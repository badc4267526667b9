/*
 * Shows a list of introduction parts one at a time in a dialog-sized activity, each part as a
 * fragment with previous and next buttons. The list comes from the launching intent into the
 * introduction view model; initView then watches that model's current part, swaps in the fragment
 * built for it, and closes the page when the current part becomes null. The first part is selected
 * only after a resource task finishes with the list. Orientation is driven by a bus message: Back
 * in landscape asks for portrait, and each configuration change resizes the window and shows or
 * hides the controls, with a full-screen layout only when the practice view model reports a video
 * part.
 */
package com.iflytek.component_aicourse.activity.introduction_dialog

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ScreenUtils
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.PointIntroduction
import com.iflytek.component_aicourse.databinding.AcDialogIntroductionsBinding
import com.iflytek.component_aicourse.factory.IntroductionDialogViewModelFactory
import com.iflytek.component_aicourse.fragment.PracticeFragmentViewModel
import com.iflytek.component_aicourse.fragment.entity.PracticeFragmentData
import com.iflytek.component_aicourse.task.IntroductionPointResourceTask
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.inTransaction
import com.jeremyliao.liveeventbus.LiveEventBus
import android.app.Activity
import android.content.Intent
import java.io.Serializable

/**
 * 以对话框样式逐个展示介绍内容的页面
 */
class IntroductionDialog : BaseActivity() {
    override fun showTopBar(): Boolean {
        return false
    }
    override fun useAutoOrientation(): Boolean {
        return true
    }

    companion object {
        /**
         * Extra key shared by showIntroductionDialog, which writes the list, and initParams, which
         * reads it back.
         */
        const val PARAM_KEY: String = "data"

        private const val TAG = "LessonDetailActivity"
    }

    private val mBinding by lazy { AcDialogIntroductionsBinding.inflate(layoutInflater) }
    /**
     * Built through a factory holding the repository instance, and created lazily on first use.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            IntroductionDialogViewModelFactory(AiCourseRepository.getInstance())
        ).get(IntroductionDialogViewModel::class.java)
    }
    /**
     * Builds the fragment for each part and reports whether the current part is a video, which
     * decides how landscape is handled.
     */
    private val mFragmentViewModel: PracticeFragmentViewModel by viewModels()

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val layoutParams = window.attributes
        // The window takes 95% of the screen width, so a 1080 px wide screen gives 1026 px; the
        // height follows the content.
        layoutParams.width = (ScreenUtils.getScreenWidth() * 0.95).toInt()
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val window = window
        val layoutParams = window.attributes
        val orientation = resources.configuration.orientation
        LogFactory.i(TAG, "onConfigurationChanged $orientation ")
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            if (!mFragmentViewModel.isVideoPart()){
                //练习题横屏失效，保持竖屏
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }else{
                //视频内容的时候横屏沉浸式
                ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .init()
                // In full-screen video the navigation and close controls are hidden so only the
                // content fills the screen.
                mBinding.nextTv.visibility = View.GONE
                mBinding.previewTv.visibility = View.GONE
                mBinding.close.visibility = View.GONE
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            }
        } else {
            //竖屏
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .init()
            // In portrait the buttons come back only where a neighbouring part exists; the first
            // part, for example, shows no previous button.
            mBinding.nextTv.visibility = if (mViewModel.hasNext()) View.VISIBLE else View.GONE
            mBinding.previewTv.visibility = if (mViewModel.hasPreview()) View.VISIBLE else View.GONE
            mBinding.close.visibility = View.VISIBLE
            layoutParams.width = (ScreenUtils.getScreenWidth() * 0.95).toInt()
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // Changes to the attributes object are applied only when it is assigned back to the
        // window.
        window.attributes = layoutParams
    }

    override fun initParams() {
        intent?.extras?.run {
            // The points are replaced only if the extra holds a list; otherwise the view model
            // keeps its current points.
            getParcelableArrayList<PointIntroduction>(PARAM_KEY)?.let { list ->
                LogFactory.i(TAG, "initParams: $list")
                mViewModel.points = list
            }
        }
    }

    override fun initView() {
        LogFactory.i(TAG, "initView isPrepare: ${mViewModel.isPrepare()}")
        // If the view model does not report itself prepared, nothing is observed or loaded and the
        // error view is shown.
        if (mViewModel.isPrepare()) {
            // A null part means navigation has run past the list, so the page closes instead of
            // showing another fragment.
            mViewModel.pointIntroduction.observe(this) {
                if (it != null) {
                    LogFactory.i(TAG, "Current Part: $it")
                    // For an unrecognised part type no fragment is produced; the error is logged
                    // and the buttons keep their old visibility.
                    getCurPartFragment(it)?.apply {
                        supportFragmentManager.inTransaction { replace(R.id.fragment_container, this@apply) }
                        mBinding.nextTv.visibility = if (mViewModel.hasNext()) View.VISIBLE else View.GONE
                        mBinding.previewTv.visibility = if (mViewModel.hasPreview()) View.VISIBLE else View.GONE
                    } ?: LogFactory.e(TAG, "没有找到对应的页面类型")
                } else {
                    LogFactory.d(TAG, "没有更多的课程内容了")
                    finish()
                }
            }
            val intro = IntroductionPointResourceTask(this)
            // Content is revealed and the first part selected only when the resource task calls
            // back, so navigation starts after resources are handled.
            intro.start(mViewModel.points) {
                mViewModel.selectPart(0)
                showContent(mBinding.root)
            }
        } else {
            showError()
        }
    }

    override fun setListener() {
        // Any requested orientation posted on this key, including the portrait request from
        // dispatchKeyEvent, is applied here.
        LiveEventBus.get("msg_key_orientation_change", Int::class.java).observe(this) {
            LogFactory.i(TAG, "ORIENTATION_CHANGE ${it.toString()}")
            requestedOrientation = it
        }
        mBinding.nextTv.setOnClickListener {
            // Both buttons only move the view model's position; the observer in initView then
            // swaps the fragment and updates the buttons.
            mViewModel.nextPart()
        }
        mBinding.previewTv.setOnClickListener {
            mViewModel.preViewPart()
        }
        mBinding.flClose.setOnClickListener {
            finish()
        }
    }

    private fun getCurPartFragment(param: PointIntroduction): Fragment? {
        // resource_type is always sent as 0, and the other fields are copied from the introduction
        // part as they are.
        return mFragmentViewModel.getCurPracticeFragment(param.run {
            // Every part built here is marked as a dialog part, whatever its part type.
            val fr = PracticeFragmentData(
                isDialog = true,
                part_type = part_type,
                part_title = part_title,
                pad_pic_url = pad_pic_url,
                pc_pic_url = pc_pic_url,
                ph_pic_url = ph_pic_url,
                resource_code = resource_code,
                resource_id = resource_id,
                resource_type = 0,
                resource_version = resource_version,
                resource_zip_url = resource_zip_url
            )
            fr
        }
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        LogFactory.i(TAG, event.toString())
        event.apply {
            // Back in landscape is consumed and turned into a portrait request, so it leaves
            // landscape first; in portrait Back goes through normal handling.
            if (this.keyCode == KeyEvent.KEYCODE_BACK) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    LiveEventBus.get("msg_key_orientation_change", Int::class.java)
                        .post(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    return@dispatchKeyEvent true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }


}

/**
 * 打开介绍内容dialog弹窗
 *  @param points 介绍内容list
 */
fun Activity.showIntroductionDialog(points: ArrayList<PointIntroduction>) {
    // The list is put under PARAM_KEY as a Serializable extra.
    startActivity(
        Intent(this, IntroductionDialog::class.java).putExtra(
            IntroductionDialog.PARAM_KEY,
            points as Serializable
        )
    )
}
