/*
 * Hosts the question-answer fragment for a skill-up resource in a shared container layout, with a
 * top bar and the screen kept on. initParams reads the jump params and creates the activity-scoped
 * SkillUpViewModel. initView then sets the title and places HwSuQuestionAnswerFragment, built from
 * the same params. initData loads the resource and waits for allProcessingDown. When that fires,
 * it opens the result page and finishes this activity.
 */
package com.iflytek.component_homework.normal.subject.skillup.questionanswer

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.msg.EventObserver
import com.iflytek.library_common.utils.inTransaction

class HwSuQuestionAnswerActivity : BaseActivity() {

    private var mParams: HwCommonJumpParams? = null
    private lateinit var mViewModel: SkillUpViewModel

    private var mResourceId = 0
    private var mTopicId : Int = 0
    private var mTitle: String = ""
    private var mResourceCode: String = ""

    private lateinit var mBinding: BusActivityCommonContainerBinding

    override fun initParams() {
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // The model is scoped to this activity, so a fragment that requests it with the activity
        // as owner gets this same instance.
        mViewModel = ViewModelProvider(this, factory).get(SkillUpViewModel::class.java)

        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams

        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // With null params, initView sets no title, content or error view.
        if (mParams != null) {
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }

            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                supportFragmentManager.inTransaction {
                    // The fragment receives the same params object that this activity holds.
                    replace(R.id.busCommonContainer, HwSuQuestionAnswerFragment.newInstance(it))
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }
    override fun initData() {
        mViewModel.allProcessingDown.observe(this, EventObserver {
            mParams?.let {
                // The shared params object is changed before forwarding, so the result page always
                // gets these two flags as true, whatever this page received.
                it.showRightTitle = true
                it.supportFeedback = true
                HwSuQuestionAnswerResultActivity.startQAResultActivity(this, it)
                // Finishing here lets the result page take this activity's place, so going back
                // does not return to answering.
                finishCurrent()
            }
        })

        // Uses the same topic and resource code that the result page sends again on retry.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go in as a Serializable extra under PARAMS, which initParams reads back.
         */
        fun startHwSuQuestionAnswerActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuQuestionAnswerActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }
}
