/*
 * Hosts a grammar practice screen as tabs and builds those tabs from data loaded by a
 * SkillUpViewModel. initParams must run before initData, because it reads the jump parameters and
 * start tab from the Intent and creates the view model that initData then queries. Each time the
 * view model's grammar data changes, addTab rebuilds the fragment and title lists and passes them
 * to the tab host. Both the top bar back button and the system back button ask for confirmation
 * before the screen closes.
 */
package com.iflytek.component_homework.normal.subject.skillup.grammar_v2

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.fragment.BaseFragment
import com.iflytek.library_business.commontab.CommonTabActivity
import com.iflytek.library_business.entity.CommonGrammarIntegratedJsonData
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.dialog.showMaterialDialog
import com.iflytek.library_common.utils.orZero

class HwSuGrammarV2Activity : CommonTabActivity() {

    private lateinit var mViewModel: SkillUpViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mStartPosition = 0
    private var mHomeworkId = 0
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    private var mTopicId = 0
    private val mFragmentList: MutableList<BaseFragment> = mutableListOf()


    companion object {
        private const val PARAMS = "params"
        private const val START_POS = "start_pos"
        private const val TAB_TYPE_INTRODUCE = "introduce"
        private const val TAB_TYPE_TRAINING = "training"
        private const val TRAINING_TYPE_CHOOSE = "choose"
        private const val TAB_TYPE_SENTENCE = "sentence"

        // Passes the jump parameters as a Serializable extra and the tab to select first as an Int
        // extra; the start tab defaults to 0.
        fun startActivity(activity: Activity, entity: HwCommonJumpParams, startPosition: Int = 0) {
            val intent = Intent(activity, HwSuGrammarV2Activity::class.java)
            intent.putExtra(PARAMS, entity)
            intent.putExtra(START_POS, startPosition)
            activity.startActivity(intent)
        }
    }

    @Suppress("DEPRECATION")
    override fun initParams() {

        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSkillUpViewModelFactory()
        ).get(
            SkillUpViewModel::class.java
        )

        // API 33 added the typed getSerializableExtra overload, so older devices use the untyped
        // call with a safe cast; a missing or wrong extra leaves mParams null.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }
        mStartPosition = intent.getIntExtra(START_POS, 0)
        // When mParams is null, the numeric fields fall back through orZero and the text fields
        // become empty strings.
        mHomeworkId = mParams?.homeworkId.orZero()
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mTopicId = mParams?.topicId.orZero()
    }

    override fun initData() {
        setTopBarTitle(mTitle)
        // Sends the top bar return button through onBackPressed, so it shows the same quit
        // confirmation.
        setReturnClickEvent {
            onBackPressed()
        }
        // The view model is given the topic and resource code before the observer is attached.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
        mViewModel.grammarIntegratedJsonData.observe(this) {
            val success = it.success
            if (success != null)
                addTab(success)
            else
                showError()
        }
    }

    private fun addTab(grammarIntegratedJsonData: CommonGrammarIntegratedJsonData) {
        // Clearing the list first means a later emission replaces the tabs instead of adding to
        // them.
        mFragmentList.clear()
        val mTitleList = mutableListOf<String?>()
        for (data in grammarIntegratedJsonData.items) {
            when (data.type) {
                TAB_TYPE_INTRODUCE -> {
                    mTitleList.add(data.tab_name)
                    mFragmentList.add(GrammarIntroduceWebFragment.newInstance(data, mResourceCode))

                }

                // Only "choose" training items become tabs, and only when jump parameters exist;
                // other training types are skipped without an error.
                TAB_TYPE_TRAINING -> {
                    if (data.training_type == TRAINING_TYPE_CHOOSE) {
                        mParams?.let {
                            mFragmentList.add(HwSuGrammarV2Fragment.newInstance(it))
                            mTitleList.add(data.tab_name)
                        }
                    }
                }
                else -> {
                    // An unknown item type shows the error state, but the loop continues, so the
                    // known items still become tabs.
                    showError()
                }
            }
        }
        setTabList(mTitleList as MutableList<String>, mFragmentList, mStartPosition)
        // For example, data holding only an introduce item gives one title, so the tab strip is
        // hidden and the single page fills the screen.
        if (mTitleList.size == 1) {
            hideTab()
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    /**
     * The screen closes only when the positive action of the quit dialog is chosen.
     */
    override fun onBackPressed() {
        showMaterialDialog(
            R.string.bus_popup_quit,
            positiveAction = {
                this.finishCurrent()
            }
        )
    }

    override fun keepScreenOn(): Boolean {
        return true
    }
}
