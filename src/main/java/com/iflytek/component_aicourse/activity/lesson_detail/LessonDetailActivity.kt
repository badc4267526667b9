/*
 * Shows one part of a lesson at a time. The LessonDetailEntity from the intent goes to
 * LessonDetailViewModel, and each part that view model emits through partDetail becomes a
 * PracticeFragmentData, which PracticeFragmentViewModel turns into the fragment that replaces the
 * container. The next and previous buttons and the rating dialog only ask the view model for
 * another part, so every page change passes through that single observer, and a null part closes
 * the screen. Orientation requests travel over the "msg_key_orientation_change" event bus key.
 * When a part finishes, the activity either opens a rating dialog or moves to the result screen.
 */
package com.iflytek.component_aicourse.activity.lesson_detail

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.activity.result_detail.gotoResultDetailActivity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.LessonDetailEntity
import com.iflytek.component_aicourse.api.PartDetail
import com.iflytek.component_aicourse.databinding.AcActivityLessonDetailBinding
import com.iflytek.component_aicourse.factory.LessonDetailViewModelFactory
import com.iflytek.component_aicourse.fragment.PracticeFragmentViewModel
import com.iflytek.component_aicourse.fragment.entity.PracticeFragmentData
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.dialog.showMDDialog_
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.ratingbar.BaseRatingBar
import com.jeremyliao.liveeventbus.LiveEventBus
import android.app.Activity
import android.content.Intent

class LessonDetailActivity : BaseActivity() {

    companion object {
        private const val TAG = "LessonDetailActivity"

        /**
         * gotoLessonDetailActivity writes the extra under the literal "data", which must stay
         * equal to this key for initParams to find the lesson.
         */
        const val PARAM_KEY = "data"
    }

    override fun useAutoOrientation(): Boolean = true

    // 不保持屏幕常亮
    override fun keepScreenOn(): Boolean = false

    override fun showTopBar(): Boolean = true

    /**
     * Lazy, so the layout is inflated on first use; initView hands its root to showContent.
     */
    private val mBinding: AcActivityLessonDetailBinding by lazy {
        AcActivityLessonDetailBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Built with a factory that passes in the repository instance; it is created lazily on first
     * access, which is initParams.
     */
    private val mViewModel: LessonDetailViewModel by lazy {
        ViewModelProvider(this, LessonDetailViewModelFactory(AiCourseRepository.getInstance())).get(
            LessonDetailViewModel::class.java
        )
    }

    /**
     * Replaced in getCurPartFragment only when a part carries a non-empty current_guid, so a part
     * without one is handed the guid kept from the previous part.
     */
    private var mGuid: String = "".checkGUID()

    /**
     * Scoped to this activity; its isVideoPart and similar checks decide navigation visibility,
     * back handling and what happens when a part finishes.
     */
    private val mFragmentViewModel: PracticeFragmentViewModel by viewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reads the orientation from resources.configuration rather than from newConfig.
        val orientation: Int = resources.configuration.orientation
        LogFactory.i(TAG, "onConfigurationChanged $orientation")
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!mFragmentViewModel.isVideoPart()) {
                // Only video parts may stay in landscape, so any other part is rotated straight
                // back.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                setTopBarVisibility(View.GONE)
                mBinding.nextTv.visibility = View.GONE
                mBinding.previewLl.visibility = View.GONE

                // System bars are hidden 300 ms later through the decor view's message queue,
                // after the top bar and both navigation buttons are already gone.
                window.decorView.postDelayed({
                    ImmersionBar.with(this)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .init()
                }, 300L)
            }
        } else {
            setTopBarVisibility(View.VISIBLE)
            // Same rule as the partDetail observer in initView: navigation shows only on video or
            // explanation parts, and each button only when a neighbouring part exists.
            val showNav = mFragmentViewModel.isVideoPart() || mFragmentViewModel.isExplanationPart()
            mBinding.nextTv.visibility = if (showNav && mViewModel.hasNext()) View.VISIBLE else View.GONE
            mBinding.previewLl.visibility =
                if (showNav && mViewModel.hasPreview()) View.VISIBLE else View.GONE

            window.decorView.postDelayed({
                ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_SHOW_BAR)
                    .init()
            }, 300L)
        }
    }

    /**
     * If the extra is missing or null, lessonDetail is never assigned here; the loading state
     * stays until initView calls showContent or showError.
     */
    override fun initParams() {
        intent.extras?.run {
            getParcelable<LessonDetailEntity>(PARAM_KEY)?.apply {
                LogFactory.i(TAG, "initParams: $this")
                mViewModel.lessonDetail = this
            }
        }
        showLoading()
    }

    override fun initView() {
        LogFactory.i(TAG, "initView isPrepare: ${mViewModel.isPrepare()}")
        setRightTitle(getString(R.string.bus_last_grade))
        // The page is shown only when the view model reports it is prepared; otherwise nothing is
        // observed and the error state is shown.
        if (mViewModel.isPrepare()) {
            // 观察数据
            mViewModel.partDetail.observe(this) {
                if (it != null) {
                    LogFactory.i(TAG, "Current Part: $it")
                    getCurPartFragment(it)?.run {
                        supportFragmentManager.inTransaction {
                            replace(R.id.fragment_container, this@run)
                        }

                        // The right title is shown only on the first part of a lesson that has
                        // practice and whose lesson_progress is exactly 100, e.g. a finished
                        // lesson opened at its first part.
                        showRightTitle(!mViewModel.hasPreview() && mViewModel.lessonHasPractise() && mViewModel.lessonDetail.lesson_progress == 100)
                        if (mFragmentViewModel.isVideoPart()) {
                            mBinding.previewLl.visibility =
                                if (mViewModel.hasPreview()) View.VISIBLE else View.GONE
                            // 下一页按钮
                            mBinding.nextTv.visibility =
                                if (mViewModel.hasNext()) View.VISIBLE else View.GONE
                        } else if (mFragmentViewModel.isExplanationPart()) {
                            mBinding.previewLl.visibility =
                                if (mViewModel.hasPreview()) View.VISIBLE else View.GONE
                            // 下一页按钮
                            mBinding.nextTv.visibility =
                                if (mViewModel.hasNext()) View.VISIBLE else View.GONE
                            // Explanation parts also log their resource_id as soon as they are
                            // displayed.
                            mFragmentViewModel.postExplanationPartLog(it.resource_items.resource_id.toString())
                        } else {
                            mBinding.previewLl.visibility = View.GONE
                            mBinding.nextTv.visibility = View.GONE
                        }
                    } ?: LogFactory.e(TAG, "没有找到对应的页面类型")
                } else {
                    LogFactory.d(TAG, "没有更多的课程内容了")
                    // A null part means navigation has moved past the last part, so the activity
                    // closes itself.
                    finishCurrent()
                }
            }
            // 选择当前的课程页面来学习
            mViewModel.selectPart(mViewModel.lessonDetail.current_part_index)
            setTopBarTitle(mViewModel.lessonDetail.lesson_title)
            showContent(mBinding.root)
        } else {
            showError()
        }
        mFragmentViewModel.postVideo.observe(this) {
        }
    }

    override fun setListener() {
        // Any sender of an Int on this key sets the requested orientation, including
        // dispatchKeyEvent when back is pressed in landscape.
        LiveEventBus.get("msg_key_orientation_change", Int::class.java).observe(this) {
            LogFactory.i(TAG, "ORIENTATION_CHANGE $it")
            requestedOrientation = it
        }
        mFragmentViewModel.partFinished
            .observe(this, EventObserver { guid ->
                LogFactory.i(
                    TAG,
                    "${mFragmentViewModel.fragmentData.value?.part_type} guid $guid"
                )
                if (mFragmentViewModel.isReviewPart()) {
                    // Review part: the star value shown is level_star halved, e.g. a level_star of
                    // 7 gives a rating of 3.5.
                    mViewModel.getReviewResult(mViewModel.lessonDetail.lesson_id, guid)
                        .observe(this, {
                            if (it is KResult.Success) {
                                showRatingDialog(it.data.level_star / 2.0)
                            } else if (it is KResult.Error) {
                                it.errorMsg.toast()
                            }
                        })
                } else if (mFragmentViewModel.isConsolidationPart()) {
                    // Consolidation part: opens the result screen under the "consolidation" type
                    // with the finished guid, then closes this screen. Other part types do nothing
                    // when they finish.
                    gotoResultDetailActivity(
                        AcResultEntity(
                            "consolidation",
                            guid,
                            mViewModel.lessonDetail.course_id,
                            mViewModel.lessonDetail.lesson_id,
                            mViewModel.lessonDetail
                        )
                    )
                    finishCurrent()
                }
            })
        // 下一页
        mBinding.nextTv.setOnClickListener {
            mViewModel.nextPart()
        }
        // 上一页
        mBinding.previewLl.setOnClickListener {
            mViewModel.preViewPart()
        }
        // The right title opens the earlier result under the "video" type with an empty guid.
        setRightTitleClickEvent {
            LogFactory.i(TAG, "获取上回的成绩")
            gotoResultDetailActivity(
                AcResultEntity(
                    "video",
                    "",
                    mViewModel.lessonDetail.course_id,
                    mViewModel.lessonDetail.lesson_id,
                    mViewModel.lessonDetail
                )
            )
        }
        // The top bar's return arrow goes through onBackPressed, so the same confirmation rule
        // applies as for the system back key.
        setReturnClickEvent {
            onBackPressed()
        }
    }

    /**
     * 获取到 复习检测 成绩之后
     * @param rate Double
     */
    private fun showRatingDialog(rate: Double) {
        // The dialog cannot be dismissed by touching outside it. Its only button advances to the
        // next part and closes it, and lifecycleOwner ties the dialog to this activity's
        // lifecycle.
        MaterialDialog(this).show {
            customView(viewRes = R.layout.ac_review_rating_dialog, noVerticalPadding = true)
            lifecycleOwner(this@LessonDetailActivity)
            cancelOnTouchOutside(false)
            getCustomView().apply {
                findViewById<BaseRatingBar>(R.id.rating_stars).apply {
                    setRating(rate)
                }

                findViewById<Button>(R.id.btn_consolidation).setOnClickListener {
                    mViewModel.nextPart()
                    dismiss()
                }
            }
        }
    }

    /**
     * Returns null when PracticeFragmentViewModel has no fragment for the part_type; the observer
     * then only logs an error and keeps the previous page.
     */
    private fun getCurPartFragment(param: PartDetail): Fragment? {
        param.resource_items.current_guid?.let {
            if (it.isNotEmpty()) {
                LogFactory.d(
                    TAG,
                    "curGuid $mGuid ---> $it"
                )
                mGuid = it
            }
        }
        // Most fields are copied from the part's resource_items; the ids come from lessonDetail,
        // and current_guid uses the kept mGuid rather than the part's own value.
        return mFragmentViewModel.getCurPracticeFragment(
            PracticeFragmentData(
                false,
                mViewModel.lessonDetail.course_id,
                mViewModel.lessonDetail.lesson_id,
                param.part_type,
                param.part_title,
                current_guid = mGuid,
                current_question_id = param.resource_items.current_question_id,
                is_completed = param.resource_items.is_completed,
                pad_pic_url = param.resource_items.pad_pic_url,
                pc_pic_url = param.resource_items.pc_pic_url,
                ph_pic_url = param.resource_items.ph_pic_url,
                resource_code = param.resource_items.resource_code,
                resource_id = param.resource_items.resource_id,
                resource_title = param.resource_items.resource_title,
                resource_type = param.resource_items.resource_type,
                resource_version = param.resource_items.resource_version,
                resource_zip_url = param.resource_items.resource_zip_url
            )
        )
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // 当前为横屏
        LogFactory.i(TAG, event.toString())
        // In landscape, back is consumed and turned into a portrait request on the bus instead of
        // leaving. Both the down and the up event of one press reach this check, and each of them
        // posts.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LiveEventBus.get("msg_key_orientation_change", Int::class.java)
                .post(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            return true
        }

        return super.dispatchKeyEvent(event)
    }

    override fun onBackPressed() {
        // Video and explanation parts leave at once. Any other part first shows a confirmation
        // dialog, and only its confirm action calls the default back behaviour.
        if (mFragmentViewModel.isVideoPart() || mFragmentViewModel.isExplanationPart()) {
            super.onBackPressed()
        } else {
            showMDDialog_(
                this@LessonDetailActivity,
                R.string.ac_process_interrupt,
                R.string.common_ok,
                R.string.bus_str_cancel, true,
                {
                    super.onBackPressed()
                }
            )
        }
    }
}

fun Activity.gotoLessonDetailActivity(lesson: LessonDetailEntity?) {
    // The lesson may be null; the activity then opens without a lessonDetail from initParams.
    startActivity(Intent(this, LessonDetailActivity::class.java).putExtra("data", lesson))
}
