/*
 * Runs a sequence of practice parts for one test or recommendation entity and then opens its
 * result page. The entity arrives through the launching intent and is stored in
 * TestingDetailViewModel. The activity observes that model's current resource: each non-null
 * resource becomes a practice fragment in the container, and a null resource ends the run. A
 * part-finished event from PracticeFragmentViewModel advances the position, so the flow repeats
 * select, show, finish and advance until the position passes the last resource. Back presses and
 * the top bar's return button both go through a confirmation dialog.
 */
package com.iflytek.component_aicourse.activity.testing_detail

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_aicourse.R
import com.iflytek.component_aicourse.activity.report_detail.gotoReportDetailActivity
import com.iflytek.component_aicourse.activity.result_detail.gotoResultDetailActivity
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.ResourceItem
import com.iflytek.component_aicourse.databinding.AcActivityTestingDetailBinding
import com.iflytek.component_aicourse.factory.TestingDetailViewModelFactory
import com.iflytek.component_aicourse.fragment.PracticeFragmentViewModel
import com.iflytek.component_aicourse.fragment.entity.PracticeFragmentData
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_common.dialog.showMDDialog_
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.LogFactory
import android.app.Activity
import android.content.Intent

class TestingDetailActivity : BaseActivity() {
    private val mBinding: AcActivityTestingDetailBinding by lazy {
        AcActivityTestingDetailBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Built with a factory because the view model takes the repository singleton as a constructor
     * argument.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            TestingDetailViewModelFactory(AiCourseRepository.getInstance())
        ).get(TestingDetailViewModel::class.java)
    }

    /**
     * Activity-scoped; its partFinished event drives nextPart, and it also builds the fragment for
     * each part.
     */
    private val mFragmentViewModel by viewModels<PracticeFragmentViewModel>()

    override fun showTopBar() = true
    override fun keepScreenOn() = true

    /**
     * Computed once per activity instance and passed to every part's fragment and to the result
     * entity, so all of them share the same value.
     */
    private var mGuid = "".checkGUID()

    override fun initParams() {
        // If the extra is missing, testingData stays uninitialized and initView shows the error
        // state instead of the content.
        intent?.extras?.getParcelable<TestingEntity>(PARAM_KEY)?.let {
            LogFactory.i(TAG, "initParams: $it")
            mViewModel.testingData = it
        }
        showLoading()
    }

    override fun initView() {
        LogFactory.i(TAG, "initView isPrepare: ${mViewModel.isPrepare()}")
        if (mViewModel.isPrepare()) {
            if (mViewModel.testingData.fromType == "testing")
                setTopBarTitle(getString(R.string.ac_testing_title))
            else
                setTopBarTitle(getString(R.string.ac_weak_recommend))
            // Show the fragment of the current part
            mViewModel.testingResource.observe(this) {
                if (it != null) {
                    LogFactory.i(TAG, "Current Part: $it")

                    // A null fragment only logs; no transaction runs, and the previously shown
                    // fragment stays in the container.
                    val fragment = getCurPartFragment(it)
                    if (fragment != null) {
                        supportFragmentManager.inTransaction {
                            replace(R.id.fragment_container, fragment)
                        }
                    } else {
                        LogFactory.e(TAG, "没有找到对应的页面类型")
                    }
                } else {
                    // No part left: open the result page
                    if (mViewModel.testingData.fromType == "testing") {
                        // Only the "testing" flow hands the whole entity on as testing.
                        gotoReportDetailActivity(
                            AcResultEntity(
                                mViewModel.testingData.fromType,
                                mGuid,
                                mViewModel.testingData.courseId,
                                testing = mViewModel.testingData
                            )
                        )
                    } else {
                        gotoResultDetailActivity(
                            AcResultEntity(
                                mViewModel.testingData.fromType,
                                mGuid,
                                mViewModel.testingData.courseId
                            )
                        )
                    }
                    finishCurrent()
                }
            }
            // Setting position 0 after the observer is attached starts the run; an empty resources
            // list emits null at once and goes straight to the result page.
            mViewModel.selectPart(0)
            showContent(mBinding.root)
        } else {
            // Reached when no entity came with the intent.
            showError()
        }
    }

    override fun setListener() {
        // Move on when the current part is finished
        mFragmentViewModel.partFinished.observe(this, EventObserver {
            LogFactory.i(TAG, "partFinished")

            // For example, after the last of three parts the position moves from 2 to 3,
            // testingResource emits null and the observer opens the result page.
            mViewModel.nextPart()
        })
        setReturnClickEvent {
            onBackPressed()
        }
    }

    // Builds the practice fragment for the given resource
    private fun getCurPartFragment(param: ResourceItem): Fragment? {
        return mFragmentViewModel.getCurPracticeFragment(
            PracticeFragmentData(
                false,
                courseId = mViewModel.testingData.courseId,
                part_type = mViewModel.testingData.fromType,
                point_id = param.point_id,
                question_ids = param.question_ids,
                current_guid = mGuid,
                resource_code = param.resource_code,
                resource_id = param.resource_id,
                resource_type = param.resource_type,
                resource_version = param.resource_version,
                resource_zip_url = param.resource_zip_url
            )
        )
    }

    override fun onBackPressed() {
        // super.onBackPressed only runs in the dialog's callback, so leaving needs the user to
        // confirm; the top bar's return click is routed through here too.
        showMDDialog_(this, R.string.bus_quit_hint, R.string.common_ok, R.string.bus_str_cancel, true, {
            super.onBackPressed()
        })
    }

    companion object {
        private const val TAG = "TestingDetailActivity"

        const val PARAM_KEY = "data"
    }
}

/**
 * Opens the testing detail page.
 */
fun Activity.gotoTestingDetailActivity(entity: TestingEntity) {
    // The entity is stored under PARAM_KEY, the same key initParams reads back with getParcelable.
    startActivity(Intent(this, TestingDetailActivity::class.java).apply {
        putExtra(TestingDetailActivity.PARAM_KEY, entity)
    })
}
