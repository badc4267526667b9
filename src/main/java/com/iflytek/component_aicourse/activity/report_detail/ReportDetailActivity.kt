/*
 * Shows a test report. It reads an AcResultEntity from the intent, has ResultDetailViewModel load
 * the report, and fills a header with stars, pass and weakness counts plus an expandable list
 * drawn by the parent provider and the question-type providers. Question resources are fetched by
 * TestResultResourceTask before the list is filled and the loading view is replaced by the
 * content. The recommend button loads recommended questions, downloads their resources and then
 * opens the testing screen. The help button opens the explanation page with the URL delivered by
 * explanationUrls.
 */
package com.iflytek.component_aicourse.activity.report_detail

import android.graphics.Color
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.explanation.ExplanationActivity
import com.iflytek.component_aicourse.activity.introduction_dialog.showIntroductionDialog
import com.iflytek.component_aicourse.activity.result_detail.ACResultListAdapter
import com.iflytek.component_aicourse.activity.result_detail.ResultDetailViewModel
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLFillSentenceProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLFillingWordProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLGrammarSelectProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLWordCompletionProvider
import com.iflytek.component_aicourse.activity.result_detail.provider.AcRWLWordReadingProvider
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.activity.testing_detail.gotoTestingDetailActivity
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.databinding.AcActivityReportDetailBinding
import com.iflytek.component_aicourse.factory.ResultDetailViewModelFactory
import com.iflytek.component_aicourse.task.RecommendResourceTask
import com.iflytek.component_aicourse.task.TestResultResourceTask
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.dialog.ExplanationDialog
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toast
import android.app.Activity
import android.content.Intent

class ReportDetailActivity : BaseActivity() {

    companion object {
        const val PARAM_KEY = "data"

        private const val TAG = "ReportDetailActivity"
    }

    private val mBinding by lazy {
        AcActivityReportDetailBinding.inflate(layoutInflater)
    }

    /**
     * The play callback opens the introduction dialog with a copy of the level's introductions;
     * when introductions is null the lambda returns early and nothing is shown.
     */
    private val mParentProvider = ACRWLReportParentProvider {
        this@ReportDetailActivity.showIntroductionDialog(ArrayList(it.introductions ?: return@ACRWLReportParentProvider))
    }

    private var mExplanationDialog = ExplanationDialog()

    private val providers = listOf<BaseNodeProvider>(
        mParentProvider,
        AcRWLWordReadingProvider(),
        AcRWLWordCompletionProvider(),
        AcRWLGrammarSelectProvider {
            // The dialog title is the one-based question number, so index 0 is shown as "1".
            mExplanationDialog.showDialog(
                (it.index + 1).toString(),
                "",
                false,
                it.explanation,
                supportFragmentManager
            )
        },
        AcRWLFillSentenceProvider(),
        AcRWLFillingWordProvider()
    )

    private val mAdapter by lazy {
        ACResultListAdapter(providers)
    }

    private val mViewModel by lazy {
        ViewModelProvider(this, ResultDetailViewModelFactory(AiCourseRepository.getInstance()))
            .get(ResultDetailViewModel::class.java)
    }

    private var mExplanationUrl = ""

    override fun showTopBar(): Boolean {
        return false
    }

    override fun keepScreenOn(): Boolean = false

    override fun initParams() {
        intent.extras?.apply {
            // If the extras or the parcelable are absent, resultEntity keeps whatever value the
            // view model already holds.
            this.getParcelable<AcResultEntity>(PARAM_KEY)?.also {
                mViewModel.resultEntity = it
            }
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .titleBar(mBinding.acReportHeader.titleBar)
            .init()
        mBinding.acReportHeader.barReturn.setOnClickListener {
            onBackPressed()
        }
        // The loading view stays up until the resource task callback calls showContent or a failed
        // result calls showError.
        showLoading()
    }

    override fun initData() {
        mBinding.acReportContentRv.apply {
            adapter = mAdapter
            itemAnimator = null
            layoutManager = LinearLayoutManager(this@ReportDetailActivity, LinearLayoutManager.VERTICAL, false)
        }

        mViewModel.reportData.observe(this@ReportDetailActivity) {
            if (it is KResult.Success) {
                val list = it.data.results
                if (list != null) {
                    // The server star value is halved for the rating bar, so 7 is shown as 3.5
                    // stars.
                    mBinding.acReportHeader.testStars.setRating(it.data.evaluation_star / 2.0)
                    mBinding.acReportHeader.tvPassCount.text = it.data.point_num.toString()

                    // 当薄弱点为0时，禁用推荐练习按钮
                    if (it.data.weakness_num == 0) {
                        // A background resource of 0 clears the background, and the count is then
                        // drawn in white with the recommend button disabled.
                        mBinding.acReportHeader.tvNoPassCount.setBackgroundResource(0)
                        mBinding.acReportHeader.tvNoPassCount.setTextColor(Color.WHITE)
                        mBinding.acReportHeader.btnRecommendStart.isEnabled = false
                    }

                    mBinding.acReportHeader.tvNoPassCount.text = it.data.weakness_num.toString()

                    // 获取报告中题目资源
                    val resultTaskList = it.data.results ?: let {
                        LogFactory.d(TAG, "接口返回的结果列表为null")
                        return@observe
                    }
                    // The adapter is only filled after the resources for this result list have
                    // been fetched, and the list comes from transformData.
                    TestResultResourceTask(this@ReportDetailActivity).start(resultTaskList) {
                        mAdapter.setNewInstance(mViewModel.transformData(list))
                        // 显示内容
                        showContent(mBinding.root)
                    }
                } else {
                    // A success with a null result list means no test has been taken yet, so the
                    // user is told and the screen closes.
                    getString(R.string.ac_watch_report_need_test_first).toast()
                    finishCurrent()
                }
            } else {
                // Any non-success result shows the error view, whose retry click calls load again.
                showError()
            }
        }
        mViewModel.explanationUrls.observe(this@ReportDetailActivity) {
            // 成功拿到返回的解析地址
            if (it is KResult.Success) {
                // Until this arrives, mExplanationUrl stays empty and the help button passes that
                // empty string on.
                mExplanationUrl = it.data.paper_doc
            }
        }
        mViewModel.load()
        setRetryClick {
            mViewModel.load()
        }
    }

    override fun setListener() {
        mBinding.acReportHeader.btnRecommendStart.setOnClickListener(ClickProxy({
            // A missing entity or courseId becomes -1, and any id not above 0 only logs instead of
            // requesting.
            val result = mViewModel.resultEntity?.courseId ?: -1
            if (result > 0) {
                // Each tap asks for a new LiveData and observes it with this activity's lifecycle.
                mViewModel.getAiRecommendTest(result).observe(this) {
                    when (it) {
                        is KResult.Success -> {
                            val resources = it.data.recommend_resource
                            // A null or empty resource list only logs; otherwise the files are
                            // downloaded before the testing screen opens with type "recommend".
                            if (!resources.isNullOrEmpty()) {
                                // 先下载好文件资源再跳转
                                RecommendResourceTask(this).start(resources) {
                                    // 获取到测评资源
                                    gotoTestingDetailActivity(
                                        TestingEntity("recommend", result, resources = resources)
                                    )
                                }
                            } else {
                                LogFactory.e(TAG, "没有获取到试题资源")
                            }
                        }
                        is KResult.Error -> {
                            it.errorMsg.toast()
                        }
                    }

                }
            } else {
                LogFactory.e(TAG, "courseId $result")
            }
        }))

        mBinding.acReportHeader.flHelp.setOnClickListener(ClickProxy({
            ExplanationActivity.startActivity(this, mExplanationUrl)
        }))
    }

    override fun onRestart() {
        super.onRestart()
        // On each return from the stopped state, for example after the testing screen, guid is
        // blanked before the report is reloaded.
        mViewModel.resultEntity?.guid = ""
        mViewModel.load()
    }
}

/**
 * The entity travels as a parcelable under PARAM_KEY and is read back in initParams.
 */
fun Activity.gotoReportDetailActivity(entity: AcResultEntity) {
    val intent = Intent(this, ReportDetailActivity::class.java)
    intent.putExtra(ReportDetailActivity.PARAM_KEY, entity)
    this.startActivity(intent)
}
