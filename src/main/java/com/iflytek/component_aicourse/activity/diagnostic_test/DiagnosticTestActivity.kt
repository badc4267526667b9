/*
 * Shows the diagnostic test introduction for the course passed in the intent and starts the test
 * from it. A response reaches handleResult, which checks its course id against that course before
 * storing it in the view model. The start button reads that stored data, so it does nothing until
 * a matching response has arrived. load() is called on every resume and by the retry action.
 */
package com.iflytek.component_aicourse.activity.diagnostic_test

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.explanation.ExplanationActivity
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.activity.testing_detail.gotoTestingDetailActivity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.Course
import com.iflytek.component_aicourse.api.DiagnosticTestResponse
import com.iflytek.component_aicourse.databinding.AcActivityDiagnosticTestBinding
import com.iflytek.component_aicourse.factory.DiagnosticTestViewModelFactory
import com.iflytek.component_aicourse.task.RecommendResourceTask
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseHtml

/**
 * Passes the course as a Parcelable extra under PARAM_KEY, which initParams reads back.
 */
fun Activity.gotoDiagnosticTestActivity(course: Course) {
    startActivity(
        Intent(this@gotoDiagnosticTestActivity, DiagnosticTestActivity::class.java)
            .putExtra(DiagnosticTestActivity.PARAM_KEY, course)
    )
}

class DiagnosticTestActivity : BaseActivity() {

    private val mBinding by lazy {
        AcActivityDiagnosticTestBinding.inflate(layoutInflater)
    }

    private val mViewModel: DiagnosticTestViewModel by lazy {
        // ViewModelProvider returns the same view model for this activity across configuration
        // changes, so course and testingData persist with it.
        val factory = DiagnosticTestViewModelFactory(AiCourseRepository.getInstance())
        ViewModelProvider(this, factory).get(DiagnosticTestViewModel::class.java)
    }

    /**
     * Stays empty until the explanation request succeeds; a failed request leaves it unchanged.
     */
    private var mExplanationUrl = ""

    companion object {
        const val PARAM_KEY = "data"
    }

    override fun initParams() {
        // Without extras or a course, nothing is set here, and a null course later makes
        // handleResult show the error view.
        intent.extras?.run {
            val course = getParcelable<Course>(PARAM_KEY)
            if (course != null) {
                mViewModel.course = course
            }
        }
    }

    override fun initView() {
        showLoading()
        setTopBarTitle(getString(R.string.ac_testing_title))
        // 帮助说明
        useRightIconToolbar(R.drawable.common_help_white) {
            //跳转帮助
            ExplanationActivity.startActivity(this, mExplanationUrl)
        }
    }

    override fun initData() {
        // Any result other than Success switches to the error view, from which setRetryClick can
        // call load() again.
        mViewModel.getHomeData().observe(this, { result ->
            when (result) {
                is KResult.Success -> {
                    result.data.handleResult()
                }
                else -> {
                    showError()
                }
            }
        })
        mViewModel.getExplanationUrls().observe(this) { result ->
            when (result) {
                is KResult.Success -> {
                    mExplanationUrl = result.data.exam_doc
                }
                else -> {}
            }
        }
        setRetryClick {
            mViewModel.load()
        }
    }

    /**
     * For example, a course_id of 12 from the intent and 15 in the response is logged and shows
     * the error view instead of the content.
     */
    private fun DiagnosticTestResponse.handleResult() {
        val course = mViewModel.course
        if (course == null || course.course_id != course_id) {
            LogFactory.d(TAG, "课程id错误 $course_id != ${mViewModel.course?.course_id}")
            showError()
            return
        }
        LogFactory.i(TAG, this.toString())
        // Storing the response here is what lets the start button proceed.
        mViewModel.testingData = this
        mBinding.testingIntroduction.text = testing_introduction.parseHtml()
        showContent(mBinding.root)
    }

    override fun setListener() {
        // 开始测试
        mBinding.btnTesting.setOnClickListener(ClickProxy({
            val testingData = mViewModel.testingData ?: return@ClickProxy
            // The callback builds a "testing" entity from the stored response, opens the testing
            // detail screen and finishes this one, so going back does not return to the
            // introduction.
            RecommendResourceTask(this).start(testingData.testing_resources) {
                val testingEntity = TestingEntity(
                    "testing", testingData.course_id,
                    testingData.testing_introduction, testingData.testing_resources
                )
                gotoTestingDetailActivity(testingEntity)
                finishCurrent()
            }
        }))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the data is requested again each time the screen returns to the
        // foreground.
        mViewModel.load()
    }

    override fun keepScreenOn() = false

    override fun showTopBar() = true
}
