/*
 * Hosts the quick-answer practice screen around one HwCommonJumpParams object read from the
 * launching intent. initParams copies that object's ids, code and title into fields and creates
 * the SkillUpViewModel. initView places a HwSuQuickAnswerFragment, built from the same params,
 * into the common container. initData observes allProcessingDown and then asks the view model to
 * load the resource. That view model is created with this activity as its owner, so the fragment's
 * requireActivity() lookup gets the same instance and both see the same data.
 */
package com.iflytek.component_homework.normal.subject.skillup.quickanswer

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

class HwSuQuickAnswerActivity : BaseActivity() {

    private lateinit var mBinding: BusActivityCommonContainerBinding
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mTopicId: Int = 0
    private var mResourceCode: String = ""
    private var mTitle: String = ""
    private lateinit var mViewModel: SkillUpViewModel

    override fun initParams() {
        // Scoped to this activity, so the fragment can reach the same view model to share loading
        // and completion state.
        mViewModel =
            ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory()).get(
                SkillUpViewModel::class.java
            )
        // The safe cast gives null when the extra is missing or of another type; the fields below
        // then fall back to 0 and "".
        intent.getSerializableExtra(PARAMS).let { mParams = it as? HwCommonJumpParams }
        mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
    }

    override fun initView() {
        // The title, back action and fragment are set up only when params exist; with null params
        // none of this runs.
        mParams?.let {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let { params ->
                supportFragmentManager.inTransaction {
                    replace(R.id.busCommonContainer, HwSuQuickAnswerFragment.newInstance(params))
                }
                showContent(mBinding.root)
            } ?: showError()
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun initData() {
        // On completion, the params are marked to show the right title and support feedback. The
        // same object is then passed to the result activity, and this screen calls finishCurrent.
        mViewModel.allProcessingDown.observe(this, EventObserver {
            mParams?.let {
                it.showRightTitle = true
                it.supportFeedback = true
                HwSuQuickAnswerResultActivity.startActivity(this, it)
                finishCurrent()
            }
        })
        // The observer is registered before this call starts the load, so a completion signal from
        // it has a listener.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun keepScreenOn(): Boolean {
        return true
    }


    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a serializable extra under PARAMS, which is the key initParams
         * reads back.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuQuickAnswerActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

}
