/*
 * Hosts the skill-up cloze exercise: it reads the jump parameters from its intent, places the
 * cloze fragment into the common container and asks the activity-scoped SkillUpViewModel to load
 * the resource for the topic id and resource code. The fragment shares that ViewModel. When the
 * ViewModel emits its all-done event, the activity marks the parameters for the result page, opens
 * the result activity and finishes itself.
 */
package com.iflytek.component_homework.normal.subject.skillup.cloze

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

/**
 *@Title: 学练技能学后作业 完形填空习题页
 */
class HwSuClozeActivity : BaseActivity() {

     private var mParams: HwCommonJumpParams? = null
     private var mResourceId = 0
     private var mTopicId = 0
     private lateinit var mBinding: BusActivityCommonContainerBinding
     private lateinit var mViewModel: SkillUpViewModel
     private var mTitle = ""  //标题
     private var mResourceCode = ""


     override fun initParams() {
        //获取ViewModel
        mViewModel = ViewModelProvider(this, HwInjectUtils.provideSkillUpViewModelFactory())
            .get(SkillUpViewModel::class.java)
        // A missing or wrongly typed extra leaves mParams null. The ids then fall back to 0 and
        // the strings to empty, and initView shows nothing.
        mParams = intent.getSerializableExtra(PARAMS) as? HwCommonJumpParams
         mResourceId = mParams?.resourceId ?: 0
        mTopicId = mParams?.topicId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
     }

     override fun initView() {
        if (mParams != null) {
            setTopBarTitle(mTitle)
            setReturnClickEvent { onBackPressed() }
            mBinding = BusActivityCommonContainerBinding.inflate(layoutInflater)
            mParams?.let {
                return@let supportFragmentManager.inTransaction {
                    replace(
                        R.id.busCommonContainer,
                        HwSuClozeFragment.newInstance(it)
                    )
                }.apply {
                    // The binding root becomes the page content only after the fragment replace
                    // has been requested, so the container the fragment targets is the one being
                    // shown.
                    showContent(mBinding.root)
                }
            } ?: let {
                showError()
                null
            }
        }
     }

     override fun initData() {
         mViewModel.allProcessingDown.observe(this, EventObserver {
             mParams?.let {
                 // Both flags are set on the same params object that is handed to the result
                 // activity, so the result page receives them.
                 it.showRightTitle = true
                 it.supportFeedback = true
                 HwSuClozeResultActivity.startActivity(this,it)
                 finishCurrent()
             }
         })

         // The fragment's retry button repeats this same call with the same topic id and resource
         // code.
         mViewModel.setResourceParams(mTopicId,mResourceCode)
     }

    companion object {

        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable extra under PARAMS, the key that initParams reads
         * back.
         */
        fun startActivity(activity: Activity, entity: HwCommonJumpParams) {
            val intent = Intent(activity, HwSuClozeActivity::class.java)
            intent.putExtra(PARAMS, entity)
            activity.startActivity(intent)
        }
    }

    override fun showTopBar(): Boolean {
        return true
    }

    override fun keepScreenOn(): Boolean {
        return true
    }
}
