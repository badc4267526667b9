/*
 * Shows a study plan's words in three tabs: unconfident, confident and all. Each tab is a fragment
 * built from the plan id and its tab number. The view model reloads the plan's word list on every
 * resume. A guidance dialog opens automatically while a stored preference flag is set, and again
 * whenever the toolbar icon is tapped.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import com.iflytek.library_common.utils.getString
import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyGuidanceAndPromptsDialog
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_common.storage.SharedPreferenceStorage

class SuWordStudyPlanWordListActivity : CommonTabActivity() {
    companion object {
        private const val PLAN_ID = "plan_id"

        /**
         * The plan id travels as an Intent extra that initParams reads back.
         */
        fun startActivity(activity: Activity, planId: Int) {
            activity.startActivity(
                Intent(activity, SuWordStudyPlanWordListActivity::class.java)
                    .apply { putExtra(PLAN_ID, planId) }
            )
        }
    }

    /**
     * Stays -1 if the extra is missing, and is passed on unchanged to the fragments and the fetch.
     */
    private var mPlanId = -1
    /**
     * The list order fixes each tab's position and its tab number.
     */
    private val titleList = mutableListOf<String>(
        R.string.su_word_study_plan_word_unconfident.getString(),
        R.string.su_word_study_plan_word_confident.getString(),
        R.string.su_word_study_plan_word_all.getString()
    )
    private val mViewModel: SuWordStudyPlanViewModel by viewModels()

    override fun initParams() {
        super.initParams()
        mPlanId = intent.getIntExtra(PLAN_ID, -1)
    }

    override fun initView() {
        super.initView()
        setTopBarTitle(R.string.su_word_study_plan_word_list_title)
        forbiddenViewSlide()
        showGuidanceDialog()
        useRightIconToolbar(R.drawable.bus_icon_instruction) { showGuidanceDialog(true) }
    }

    override fun initData() {
        super.initData()
        setTabList(
            titleList,
            List(titleList.size) {
                // it + 1 numbers the tabs 1, 2 and 3 in title order, so "all" is 3.
                SuWordStudyPlanWordListFragment.newInstance(mPlanId, it + 1)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        // Refetches each time the screen returns to the foreground, not just once.
        mViewModel.fetchWordStudyPlanWordList(mPlanId)
    }

    // 显示引导对话框；noLimit 为 true 时忽略已显示标记
    private fun showGuidanceDialog(noLimit: Boolean = false) {
        // Clearing the flag after showing limits the automatic display to once, while the
        // toolbar's noLimit call bypasses it.
        if (noLimit || SharedPreferenceStorage.wsWordList) {
            WordStudyGuidanceAndPromptsDialog.showDialog(
                supportFragmentManager,
                WordStudyGuidanceAndPromptsDialog.WordStudyGuidanceType.WordList
            )
            SharedPreferenceStorage.wsWordList = false
        }
    }
}
