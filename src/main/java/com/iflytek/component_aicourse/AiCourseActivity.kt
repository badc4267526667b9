/*
 * Shows the AI course home screen: every onResume asks the view model to load, and the homeData
 * observer either fills the header counts, avatar and course list or shows the error state, whose
 * retry loads again. Card clicks are routed by course.is_passed: 0 only shows a toast, report
 * opens the report page for 1 or 2, and recommend fetches resources for 1 and lets the user pick
 * them before the testing page opens.
 */
package com.iflytek.component_aicourse

import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_aicourse.activity.course_detail.gotoCourseDetailActivity
import com.iflytek.component_aicourse.activity.diagnostic_test.gotoDiagnosticTestActivity
import com.iflytek.component_aicourse.activity.report_detail.gotoReportDetailActivity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.activity.testing_detail.gotoTestingDetailActivity
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.adapter.CourseAdapter
import com.iflytek.component_aicourse.api.AICourseHomeEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.Course
import com.iflytek.component_aicourse.databinding.AcActivityAicourseBinding
import com.iflytek.component_aicourse.factory.AiCourseViewModelFactory
import com.iflytek.component_aicourse.task.RecommendResourceTask
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getString
import com.iflytek.library_common.utils.loadImageWithUrl
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseHtml
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * Ai 课程
 */
class AiCourseActivity: BaseActivity() {

    private val mBinding by lazy { AcActivityAicourseBinding.inflate(layoutInflater) }

    private val mAdapter by lazy { CourseAdapter() }

    /**
     * ViewModelProvider keeps one AiCourseViewModel for this activity's scope; the factory hands
     * it the repository singleton.
     */
    private val mViewModel by lazy {
        ViewModelProvider(this, AiCourseViewModelFactory(repository = AiCourseRepository.getInstance()))[AiCourseViewModel::class.java]
    }

    override fun initView() {
        // The loading state stays until the first homeData result reaches handleResult or
        // showError.
        showLoading()

        mBinding.courseRv.adapter = mAdapter
        // 16dp of vertical spacing between course cards, converted to pixels.
        mBinding.courseRv.addItemDecoration(SpaceVerticalDecoration(16f.dp2pxInt()))

        // Retry only triggers load again; the outcome arrives through the homeData observer set up
        // in initData.
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun initData() {
        // The observer is bound to this activity's lifecycle, so every reload, including those
        // from onResume, ends up here; any result that is not KResult.Success shows the error
        // state.
        mViewModel.homeData.observe(this){result ->
            if (result is KResult.Success){
                handleResult(result.data)
            }else{
                showError()
            }
        }
    }

    private fun handleResult(result: AICourseHomeEntity) {
        LogFactory.d(TAG, "handleResult: $result")
        setTopBarTitle(result.ai_title)

        // The avatar is stored only when non-empty, so an empty value keeps the previously saved
        // URL, which is what gets loaded into the avatar view below.
        if (result.ai_details.student_avatar.isNotEmpty()){
            SharedPreferenceStorage.userAvatarUrl = result.ai_details.student_avatar
        }

        // 未测试课程
        mBinding.acCountTips1.text = String.format(R.string.ac_count_tips1.getString(),result.ai_details.course_untested).parseHtml()
        // 已掌握课程
        mBinding.acCountTips2.text = String.format(R.string.ac_count_tips2.getString(),result.ai_details.course_testing_passed).parseHtml()
        // 进行中课程
        mBinding.acCountTips3.text = String.format(R.string.ac_count_tips3.getString(),result.ai_details.course_tested).parseHtml()
        // 未掌握课程
        mBinding.acCountTips4.text = String.format(R.string.ac_count_tips4.getString(),result.ai_details.course_testing_not_passed).parseHtml()
        // 头像
        loadImageWithUrl(this, SharedPreferenceStorage.userAvatarUrl ?: "", mBinding.acAvatar)

        // 课程列表
        mAdapter.setList(result.courses)

        // Content is shown only on the success path, after the counts, which are formatted from
        // string resources and parsed as HTML, and the list are filled.
        showContent(mBinding.root)
    }

    override fun setListener() {
        mAdapter.cardItemClickListener = object: CourseAdapter.IOnCardItemClickListener{
            override fun startCourse(course: Course) {
                LogFactory.i(TAG, "startCourse: $course")
                this@AiCourseActivity.gotoCourseDetailActivity(course)
            }

            override fun practise(course: Course) {
                LogFactory.i(TAG, "practise: $course")
                this@AiCourseActivity.gotoDiagnosticTestActivity(course)
            }

            // Report needs a finished test: is_passed 0 only toasts, 1 or 2 opens the report with
            // source "home", an empty second field and the course id, and any other value does
            // nothing.
            override fun report(course: Course) {
                LogFactory.i(TAG, "report: $course")
                // 是否完成了测试
                when(course.is_passed){
                    0 -> {
                        // 未完成测试
                        toast(getString(R.string.ac_watch_report_need_test_first))
                    }
                    1, 2 -> {
                        // 已完成测试
                        // 跳转报告详情
                        this@AiCourseActivity.gotoReportDetailActivity(AcResultEntity("home", "", course.course_id))
                    }
                }
            }

            override fun recommend(course: Course) {
                LogFactory.i(TAG, "recommend: $course")
                // is_passed 0 and 2 each show a toast, 1 fetches recommendations, and other values
                // are ignored.
                when(course.is_passed){
                    0 -> {
                        // 未完成测试
                        toast(getString(R.string.ac_recommend_need_test_first))
                    }
                    1 -> {
                        // Each tap starts a new request and adds another observer on the LiveData
                        // it returns. On success with resources, a selection task opens, and when
                        // it finishes the testing page gets source "recommend", the course id and
                        // the whole list.
                        mViewModel.getAiRecommendTest(courseId = course.course_id).observe(this@AiCourseActivity){result ->
                            if (result is KResult.Success){
                                val list = result.data.recommend_resource
                                // A null or empty list reuses the untested message, since there is
                                // nothing to recommend.
                                if (list.isNullOrEmpty()){
                                    toast(getString(R.string.ac_recommend_need_test_first))
                                }else{
                                    // 显示资源选择页面
                                    RecommendResourceTask(this@AiCourseActivity).start(list){
                                        // build data for testing
                                        this@AiCourseActivity.gotoTestingDetailActivity(TestingEntity("recommend", course.course_id, resources = list))
                                    }
                                }
                            }else if (result is KResult.Error){
                                // 错误
                                toast(result.errorMsg)
                            }
                        }

                    }
                    2 -> {
                        toast(getString(R.string.ac_passed_restart_need_retest_first))
                    }
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()

        // load runs on every resume, the first one after creation included, so the counts and list
        // are fetched again each time the screen returns to the foreground.
        mViewModel.load()
    }

    override fun keepScreenOn(): Boolean {
        return false
    }

    /**
     * The top bar is enabled so the title set in handleResult is visible.
     */
    override fun showTopBar(): Boolean {
        return true
    }

}
