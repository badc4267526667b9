/*
 * Shows a course's lessons in a two-column grid and opens lesson detail when an unlocked lesson is
 * tapped. The course arrives as a Parcelable extra under PARAM_KEY, and its id goes to the
 * ViewModel. Every onResume calls load, and the observed homeData then switches the screen to the
 * lesson list or to an error view with retry. A tap fetches the lesson detail, runs
 * LessonResourceTask on its items, adds the course id and progress, then starts the lesson detail
 * screen.
 */
package com.iflytek.component_aicourse.activity.course_detail

import android.content.Intent
import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.lesson_detail.gotoLessonDetailActivity
import com.iflytek.component_aicourse.adapter.LessonAdapter
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.Course
import com.iflytek.component_aicourse.api.LessonsEntity
import com.iflytek.component_aicourse.databinding.AcActivityCourseDetailBinding
import com.iflytek.component_aicourse.factory.CourseDetailViewModelFactory
import com.iflytek.component_aicourse.task.LessonResourceTask
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_common.dialog.DownloadingDialog
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.GridSpacingItemDecoration

class CourseDetailActivity : BaseActivity() {
    private val mBinding by lazy { AcActivityCourseDetailBinding.inflate(layoutInflater) }
    private val mAdapter by lazy { LessonAdapter() }
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            CourseDetailViewModelFactory(AiCourseRepository.getInstance())
        )[CourseDetailViewModel::class.java]
    }
    private val mDownloadDialog by lazy { DownloadingDialog() }

    /**
     * Stays null when the extra is missing, so the course id falls back to 0 and the title to
     * "null".
     */
    private var mData: Course? = null

    override fun initParams() {
        mData = intent.extras?.getParcelable(PARAM_KEY)
        mViewModel.setCourseId(mData?.course_id ?: 0)
    }

    override fun initView() {
        // The loading view stays until homeData delivers: handleResult shows content, and any
        // other result shows the error view.
        showLoading()
        val title = mData?.course_title ?: "null"
        setTopBarTitle(title)

        // The span count of 2 must match the first argument of the decoration so the item spacing
        // lines up.
        val linearLayoutManager = GridLayoutManager(this, 2)
        val decoration = GridSpacingItemDecoration(2, dp2pxInt(9f), true)

        mBinding.lessonsRv.run {
            adapter = mAdapter
            layoutManager = linearLayoutManager
            addItemDecoration(decoration)
        }

        // Retry repeats the same load that onResume triggers.
        setRetryClick { mViewModel.load() }
    }

    override fun initData() {
        mViewModel.homeData.observe(this) {
            if (it is KResult.Success) {
                handleResult(it.data)
            } else {
                showError()
            }
        }
    }

    override fun setListener() {
        // Uses the adapter's current list, which handleResult replaces on every successful load.
        mAdapter.setOnItemClickListener { _, _, position ->
            val lesson = mAdapter.data[position]
            LogFactory.d(TAG, "mAdapter.OnItemClickListener $lesson")
            // A lesson_unlock of 0 means the lesson is locked, so only a toast is shown and no
            // request is made.
            if (lesson.lesson_unlock == 0) {
                toast(getString(R.string.ac_lesson_locked))
                return@setOnItemClickListener
            }

            // Each tap starts a new observation that is bound to this activity's lifecycle.
            mViewModel.getLessonDetail(lesson.lesson_id).observe(this) { result ->
                if (result is KResult.Success) {
                    LessonResourceTask(this)
                        .start(result.data.items) {
                            // This lambda runs as LessonResourceTask's callback and fills in
                            // fields that the lesson detail response does not carry.
                            result.data.run {
                                //为实体类补充课程与进度数据
                                course_id = mData?.course_id ?: 0
                                lesson_progress = lesson.lesson_progress
                                // The lesson's index is lowered by one, so a stored 3 becomes 2 on
                                // the detail entity.
                                current_part_index = lesson.current_part_index - 1
                                this@CourseDetailActivity.gotoLessonDetailActivity(this)
                            }
                        }
                } else if (result is KResult.Error) {
                    // Results that are neither Success nor Error are ignored.
                    toast(result.errorMsg)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen resumes, so lesson progress and unlock state refresh after
        // returning from lesson detail.
        mViewModel.load()
    }

    private fun handleResult(result: LessonsEntity) {
        LogFactory.i(TAG, "handleResult --> $result")
        mAdapter.setList(result.items)
        showContent(mBinding.root)
    }

    /**
     * 关闭正在展示的下载对话框
     */
    private fun dismissProgressDialog() {
        // Dismissing is done only when the dialog is attached to a fragment manager.
        if (mDownloadDialog.isAdded) {
            mDownloadDialog.dismiss()
        }
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgressDialog()
    }

    companion object {
        private const val TAG = "CourseDetailActivity"
        /**
         * This key is shared by gotoCourseDetailActivity when writing the extra and by initParams
         * when reading it.
         */
        const val PARAM_KEY = "data"
    }
}

/**
 * Call this to open the screen, because initParams expects the Course under PARAM_KEY.
 */
fun Activity.gotoCourseDetailActivity(course: Course) {
    startActivity(
        Intent(this, CourseDetailActivity::class.java)
            .putExtra(CourseDetailActivity.PARAM_KEY, course)
    )
}
