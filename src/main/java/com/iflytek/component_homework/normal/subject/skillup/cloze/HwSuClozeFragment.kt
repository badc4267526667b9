/*
 * Runs one skill-up cloze practice on the shared cloze-test base fragment. It reads the jump
 * parameters from its arguments and renders the cloze data delivered by the activity-scoped
 * SkillUpViewModel. Each finished answer is uploaded through the fragment's own SubjectViewModel.
 * After a successful upload it moves on automatically when the answer was correct, and otherwise
 * shows the next item. A failed upload offers a retry that submits again. Sticky special-config
 * messages update the check box through CommonHelper.
 */
package com.iflytek.component_homework.normal.subject.skillup.cloze

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.cloze_test.AbsCommonClozeTestFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * @Title: 学练技能完形填空页面
 *
 */
class HwSuClozeFragment : AbsCommonClozeTestFragment() {

    private lateinit var mViewModel: SkillUpViewModel
    private lateinit var mUploadViewModel: SubjectViewModel
    //资源id
    private var mResourceId: Int = 0
    private var mResourceCode = ""

    private var mTopicId: Int = 0
    private var mParams: HwCommonJumpParams? = null
    private var mHomeworkId = 0
    private var mGuid = ""


    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: HwCommonJumpParams): HwSuClozeFragment {
            val fragment = HwSuClozeFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS,params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

        // This ViewModel is scoped to the activity, so it is the SkillUpViewModel the host
        // activity already created. ViewModelProvider returns the stored instance for the class
        // and uses the factory only when none exists yet.
        mViewModel = ViewModelProvider(requireActivity(),HwInjectUtils.provideEikenRwlViewModelFactory()).get(SkillUpViewModel::class.java)
        mUploadViewModel = ViewModelProvider(this, HwInjectUtils.provideSubjectViewModelFactory())
            .get(SubjectViewModel::class.java)

        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config",HwSpecialConfig::class.java)
            .observeSticky(this){
                CommonHelper.setCheckBox(this,it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick { mViewModel.setResourceParams(mTopicId,mResourceCode)}
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coverBackPressEvent()
        mViewModel.clozeLog.observe(viewLifecycleOwner){
            it.success?.let {dimpApiEntity ->
                mGuid = dimpApiEntity.guid.checkGUID()
                setNewInstance(dimpApiEntity)
            } ?: showError()
        }

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner){
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // Retrying calls submitResult again, which regenerates the upload data for the
                // current index.
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
    }

    override fun uploadClozeTestFinishedResult() {
        // Sound and answer check happen before the upload. The upload's success then drives
        // navigation through handleUploadDataSuccess.
        playWhetherCorrectlySound()
        checkAnswer()
        submitResult()
    }

    private fun submitResult() {
        // mCurrentData.index ties the upload to the item being answered. The resource, topic and
        // homework ids are 0 when the params were missing.
        mUploadViewModel.uploadPracticeLogWithJson(mGuid,mResourceId,mCurrentData.index,
            generateUploadResultData(),mTopicId,mHomeworkId)
    }


    override fun toResultActivity() {
        // Sets the same flags as the activity's all-done handler before opening the result page.
        // Nothing happens when the params are null.
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwSuClozeResultActivity.startActivity(mActivity, it)
            finishCurrentActivity()
        }
    }

    override fun handleUploadDataSuccess() {

        if (isCurrentQuestionCorrect())
            autoMoveNext()
        else
            showNextItem()
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    override fun checkAnswerNow(): Boolean = false

    override fun isCanRepeat(): Boolean = true
}
