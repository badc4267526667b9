/*
 * Hosts the filling-word practice screen inside a shared container layout. The caller packs a
 * HwCommonJumpParams into the intent with startActivity, and initParams reads it back and copies
 * out the ids, code and title. initView inflates the container and places HwSuFillingWordFragment
 * in it with the same params. initData hands the topic id and resource code to SkillUpViewModel.
 * The fragment gets that same ViewModel instance because both ask for it with this activity as
 * owner and the same factory.
 */
package com.iflytek.component_homework.normal.subject.skillup.filling_word

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.R
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_base.activity.BaseActivity
import com.iflytek.library_business.databinding.BusActivityCommonContainerBinding
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.utils.inTransaction
import com.iflytek.library_common.utils.orZero

class HwSuFillingWordActivity : BaseActivity() {

    companion object {
        private const val PARAMS = "params"

        /**
         * The params go in as a Serializable extra under PARAMS, which is the key initParams reads
         * back.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuFillingWordActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }

    }

    private lateinit var mBinding: BusActivityCommonContainerBinding

    private lateinit var mViewModel: SkillUpViewModel

    private var mTopicId = 0
    private var mHomeworkId = 0

    private var mResourceCode = ""
    private var mResourceId = 0

    private var mTitle = ""

    private var mParams: HwCommonJumpParams? = null

    override fun initParams() {
        // This ViewModel is scoped to the activity, so the fragment's requireActivity() lookup
        // gets this same instance.
        mViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSkillUpViewModelFactory()
        ).get(SkillUpViewModel::class.java)

        // On API 33+ the typed getSerializableExtra is used, and older versions use the untyped
        // call with a safe cast. A missing or wrong-typed extra leaves mParams null.
        mParams = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PARAMS, HwCommonJumpParams::class.java)
        } else {
            intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
        }

        mHomeworkId = mParams?.homeworkId.orZero()
        // With null params the resource code and title fall back to empty strings.
        mResourceCode = mParams?.resourceCode ?: ""
        mResourceId = mParams?.resourceId.orZero()
        mTitle = mParams?.title ?: ""
        mTopicId = mParams?.topicId.orZero()

    }

    override fun showTopBar(): Boolean = true

    override fun initView() {
        // Null params skip the title, back handler and content, but initData still calls
        // setResourceParams with the fallback values.
        mParams?.let { params ->
            setTopBarTitle(mTitle)
            setReturnClickEvent {
                onBackPressed()
            }
            // mBinding is assigned from the generated binding before its root goes to showContent.
            showContent(generateFwFragment(params).also { mBinding = it }.root)
        }
    }

    override fun initData() {
        // Only topicId and resourceCode are passed here, while homeworkId and resourceId are used
        // by the fragment when it uploads answers.
        mViewModel.setResourceParams(mTopicId, mResourceCode)
    }

    override fun keepScreenOn(): Boolean = true

    /**
     * Inflates the container layout and, in a fragment transaction, replaces busCommonContainer
     * with a fragment built from the same params.
     */
    private fun generateFwFragment(params: HwCommonJumpParams): BusActivityCommonContainerBinding {
        return BusActivityCommonContainerBinding.inflate(layoutInflater).also {
            supportFragmentManager.inTransaction {
                replace(R.id.busCommonContainer, HwSuFillingWordFragment.newInstance(params))
            }
        }
    }

}
