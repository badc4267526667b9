/*
 * Shows a weak-word list screen with up to two tabs, each a SuWordStudyPoorlyWordListFragment for
 * the same plan id, with mode 1 for one tab and mode 2 for the other. Callers start it through
 * startActivity, whose three intent extras initParams copies into fields that initData reads to
 * decide which tabs exist. A guidance dialog appears during view setup while a stored preference
 * flag is true, and the flag is cleared after showing; the toolbar icon reopens it without that
 * check.
 */
package com.iflytek.component_skillup.skillup.wordstudy.planV2.main

import com.iflytek.library_base.fragment.BaseFragment
import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment

import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyGuidanceAndPromptsDialog
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyGuidanceAndPromptsDialog.WordStudyGuidanceType
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.getString

/**
 * 单词的积累：薄弱词汇列表
 */
class SuWordStudyPoorlyWordListActivity : CommonTabActivity() {

    /**
     * Stays -1 when the launching intent carries no plan id extra.
     */
    private var mPlanId = -1
    private var hasSelect = false
    private var hasSpell = false

    override fun initParams() {
        super.initParams()
        hasSelect = intent.getBooleanExtra(HAS_SELECT, false)
        hasSpell = intent.getBooleanExtra(HAS_SPELL, false)
        mPlanId = intent.getIntExtra(PLAN_ID, -1)
    }

    override fun initView() {
        super.initView()

        setTopBarTitle(R.string.su_word_study_poorly_word_list_title)
        forbiddenViewSlide()

        showGuidanceDialog()
        useRightIconToolbar(
            rightIconId = R.drawable.bus_icon_instruction,
            block = { showGuidanceDialog(true) }
        )
    }

    override fun initData() {
        super.initData()

        val tabTitles = ArrayList<String>()
        val fragments = ArrayList<BaseFragment>()

        // Tab order follows the checks below, so the mode-1 tab comes first when both flags are
        // set.
        if (hasSelect) {
            tabTitles.add(getString(R.string.su_word_study_word_select))
            fragments.add(SuWordStudyPoorlyWordListFragment.newInstance(mPlanId,1))
        }

        if (hasSpell) {
            tabTitles.add(getString(R.string.su_word_study_word_spell))
            fragments.add(SuWordStudyPoorlyWordListFragment.newInstance(mPlanId,2))
        }

        // If both flags are false, both lists are empty and no tab is added.
        setTabList(tabTitles, fragments)
        // A lone tab needs no tab bar, so it is hidden; with two tabs it stays visible.
        if (tabTitles.size == 1) {
            hideTab()
        }
    }

    /**
     * noLimit 是否无限制显示 true：无限制可显示弹框 false：在 SharedPreferenceStorage.wsPoorlyWordList = true 的情况下显示弹框
     */
    private fun showGuidanceDialog(noLimit: Boolean = false) {
        if (noLimit || SharedPreferenceStorage.wsPoorlyWordList) {
            WordStudyGuidanceAndPromptsDialog.showDialog(supportFragmentManager, WordStudyGuidanceType.PoorlyWordList)
            // Clearing the flag means the automatic call from initView shows the dialog only until
            // it has appeared once.
            SharedPreferenceStorage.wsPoorlyWordList = false
        }
    }

    companion object {

        private const val PLAN_ID = "plan_id"
        private const val HAS_SELECT = "has_select"
        private const val HAS_SPELL = "has_spell"

        /**
         * The extra keys written here must match those read back in initParams.
         */
        fun startActivity(activity: Activity, planId: Int, hasSelect: Boolean, hasSpell: Boolean) {
            val intent = Intent(activity, SuWordStudyPoorlyWordListActivity::class.java)
            intent.putExtra(PLAN_ID, planId)
            intent.putExtra(HAS_SELECT, hasSelect)
            intent.putExtra(HAS_SPELL, hasSpell)
            activity.startActivity(intent)
        }
    }
}
