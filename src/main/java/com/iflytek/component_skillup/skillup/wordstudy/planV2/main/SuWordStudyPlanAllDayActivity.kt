/*
 * Shows every daily word-study task of one plan and launches the task a user taps. The launch
 * extras carry the plan id and two question-type flags. initParams reads them and has ARouter
 * inject the jump service, initView sets up the list behind a loading state, and initData observes
 * the view model's day list, which onResume refetches. Each successful result is mapped into row
 * entities and handed to the adapter with click parameters. A row click passes through an
 * emend-availability check before the jump service starts the task.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.databinding.SuActivityWordStudyPlanAllDayBinding
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDayEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanDayListApiEntity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.adapter.SuWordStudyPlanDayAdapter
import com.iflytek.library_base.activity.BaseBindingActivity
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_business.entity.ExtraJumpParams
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.services.IHomeworkWordStudyService
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

/**
 * @description : 基础伴学，全天任务页面
 */
class SuWordStudyPlanAllDayActivity :
    BaseBindingActivity<SuActivityWordStudyPlanAllDayBinding>() {

    companion object {

        private const val HAS_SELECTED = "has_selected"
        private const val HAS_SPELL = "has_spell"

        private const val PLAN_ID = "plan_id"

        /**
         * The extra keys written here must match those read in initParams; if any is absent, the
         * defaults true, true and -1 apply.
         */
        fun startActivity(
            activity: Activity, planId: Int,
            hasSelected: Boolean,
            hasSpell: Boolean
        ) {
            val intent = Intent(activity, SuWordStudyPlanAllDayActivity::class.java)
            intent.putExtra(HAS_SELECTED, hasSelected)
            intent.putExtra(HAS_SPELL, hasSpell)
            intent.putExtra(PLAN_ID, planId)
            activity.startActivity(intent)
        }
    }

    // Injected by the ARouter syringe
    lateinit var mJumpService: IHomeworkWordStudyService

    // 学习计划id
    private var mPlanId = -1
    /**
     * Created once, so each handleData call replaces the list on the same adapter the RecyclerView
     * holds.
     */
    private val mAdapter by lazy { SuWordStudyPlanDayAdapter() }
    private val mViewModel by viewModels<SuWordStudyPlanViewModel>()

    // 是否含有选择题和拼写题
    private var hasSelect = true
    /**
     * Both flags are copied into every row entity and into the adapter's click parameters.
     */
    private var hasSpell = true

    override fun initParams() {
        super.initParams()
        // This fills mJumpService; if the route lookup yields null, the field stays uninitialized
        // and jumpAction ignores clicks.
        ARouter.getInstance().inject(this)

        hasSelect = intent.getBooleanExtra(HAS_SELECTED, true)
        hasSpell = intent.getBooleanExtra(HAS_SPELL, true)
        // A missing plan id arrives as -1 and is still passed unchanged to the fetch, the emend
        // check and the adapter.
        mPlanId = intent.getIntExtra(PLAN_ID, -1)
    }

    override fun initView() {
        super.initView()
        // The loading state stays until handleData calls showContent or a failed result calls
        // showError.
        showLoading()
        setTopBarTitle(R.string.su_word_study_plan_all_day_title)
        with(mBinding.allDayRv) {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(this@SuWordStudyPlanAllDayActivity)
            addItemDecoration(SpaceVerticalDecoration(dp2pxInt(10F)))
        }
    }

    override fun initData() {
        super.initData()
        // This single observer receives every refetch started in onResume.
        mViewModel.planDayList.observe(this) { apiResult ->
            apiResult.success {
                handleData(it)
            }
            apiResult.fail {
                showError()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from a launched task reloads the days and their
        // word counts.
        mViewModel.fetchWordStudyPlanAllDay(mPlanId)
    }

    override fun showTopBar() = true

    override fun keepScreenOn(): Boolean = false

    private fun handleData(entity: WordStudyPlanDayListApiEntity) {
        // Each API flag is an int that counts as true only when it is exactly 1; for example,
        // is_locked = 2 gives isLocked = false.
        val list = entity.items.map {
            WordStudyPlanDayEntity(
                taskId = it.task_id,
                taskName = it.task_name,
                isToday = it.is_today == 1,
                isCompleted = it.is_completed == 1,
                isLocked = it.is_locked == 1,
                hasSelected = hasSelect,
                hasSpell = hasSpell,
                passedWordCount = it.passed_word_count,
                totalWordCount = it.total_word_count,
                graspWordCount = it.grasp_word_count
            )
        }
        mAdapter.setList(list)
        // Click parameters are set again after each load, with the current plan id and flags.
        updateAdapterParams()
        showContent()
    }

    private fun updateAdapterParams() {
        mAdapter.setClickParams(
            this,
            mPlanId,
            hasSelect = hasSelect,
            hasSpell = hasSpell
        ) { params: HwCommonJumpParams, extraParams: ExtraJumpParams ->  checkEmendAvailable(params, extraParams) }
    }

    private fun checkEmendAvailable(params: HwCommonJumpParams, extraParams: ExtraJumpParams) {
        // Only the Emend study type asks the server first; every other type jumps straight away.
        if (extraParams.studyType == IHomeworkWordStudyService.StudyType.Emend) {
            val data = mViewModel.fetchWordStudyEmendAvailable(mPlanId, params.questionType)
            // Each Emend click observes a new LiveData tied to this activity's lifecycle.
            data.observe(this) { apiResult ->
                apiResult.success {
                    jumpAction(params, extraParams)
                }
                apiResult.fail {
                    // An errorType of 2 fails silently; any other failure shows the network toast,
                    // and neither case jumps.
                    if (it.errorType != 2) {
                        toast(R.string.common_str_check_net)
                    }
                }
            }
        } else {
            jumpAction(params, extraParams)
        }
    }

    private fun jumpAction(params: HwCommonJumpParams, extraParams: ExtraJumpParams) {
        // This guard covers the case where injection found no service.
        if (::mJumpService.isInitialized) {
            mJumpService.start(this@SuWordStudyPlanAllDayActivity, params, extraParams)
        }
    }
}
