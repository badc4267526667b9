/*
 * A single-choice grammar practice page loads its questions through an activity-scoped
 * SkillUpViewModel, using the topic and resource code read from its arguments. Each selection is
 * scored and uploaded as a practice log, tagged with the guid from the last processing result.
 * After a successful upload, a right answer advances automatically, while a wrong one shows the
 * next button instead. A failed upload offers a retry that resends the stored selection. When
 * every question is finished, the page opens the result activity and closes its own activity.
 */
package com.iflytek.component_homework.normal.subject.skillup.grammar_v2

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.skillup.SkillUpViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.jeremyliao.liveeventbus.LiveEventBus

class HwSuGrammarV2Fragment : AbsGrammarSelectFragment() {
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mGuid: String = ""

    /**
     * Keeps the last answered option, so a retry after a failed upload resends the same answer and
     * the success handler knows whether it was right.
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: HwCommonJumpParams): HwSuGrammarV2Fragment {
            val fragment = HwSuGrammarV2Fragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mViewModel: SkillUpViewModel

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provideSkillUpViewModelFactory = HwInjectUtils.provideSkillUpViewModelFactory()
        // Scoping to the activity gives this fragment the same ViewModel instance as anything else
        // in the same activity that uses this factory.
        mViewModel = ViewModelProvider(requireActivity(), provideSkillUpViewModelFactory).get(SkillUpViewModel::class.java)
        arguments?.let {
            // API 33 and above use the typed lookup; older versions use a safe cast, so a missing
            // or mismatched argument leaves mParams null and the ids at zero.
            mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARAMS, HwCommonJumpParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(PARAMS) as? HwCommonJumpParams
            }
            mParams?.let { hwCommonJumpParams ->
                mResourceId = hwCommonJumpParams.resourceId
                mResourceCode = hwCommonJumpParams.resourceCode ?: ""
                mTopicId = hwCommonJumpParams.topicId
                mHomeworkId = hwCommonJumpParams.homeworkId
            }
        }
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // A sticky subscription also delivers a config that was posted before this fragment
        // subscribed.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this) { hwSpecialConfig ->
            CommonHelper.setCheckBox(this@HwSuGrammarV2Fragment, hwSpecialConfig)
        }
    }

    override fun lazyInit() {
        // The guid is stored because submit sends it with every upload; until a result arrives,
        // mGuid keeps its initial value.
        mViewModel.grammarV2Processing.observe(this, androidx.lifecycle.Observer {
            it.success?.let { success ->
                mGuid = success.guid
                setNewInstance(success)
            }
        })
        mViewModel.setResourceParams(mTopicId, mResourceCode)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, {
            it.success {
                handleUploadDataSuccess()
            }

            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        })

        // The retry click repeats the same load request, with the same topic id and resource code
        // as in lazyInit.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
    }

    override fun finishedAllPractice() {
        // 跳转结果页
        mParams?.let { param ->
            param.supportFeedback = true
            param.showRightTitle = true
            HwSuGrammarV2ResultActivity.startActivity(requireActivity(), param)
        }
        // The current activity is finished even when mParams is null, in which case no result page
        // is opened.
        finishCurrentActivity()
    }


    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        // The selection is stored before it is uploaded, so that a retry or the success handler
        // can read it later.
        mCurrentSelectEntity = entity
        this.submit()
    }

    fun submit() {
        // Nothing is uploaded until an option has been selected.
        mCurrentSelectEntity?.let {
            val content = it.content
            val score = if (it.isRightAns) {
                //选对给5分
                5.0
            } else {
                0.0
            }
            mViewModel.uploadNoSpeakingPracticeLog2(mGuid, mResourceId, currentQuestionId, score, content, mTopicId, mHomeworkId)
        }
    }

    override fun handleUploadDataSuccess() {
        // After a successful upload, the hint button is hidden and the next step depends on
        // whether the stored answer was right.
        mCurrentSelectEntity?.let {
            // 隐藏提示按钮
            mActivityCallback?.onRightViewVisible(View.GONE)

            // 填错才显示下一步
            setMoveNextViewStatus(!it.isRightAns)

            if (it.isRightAns) {
                delayAutoNext()
            }
        }
    }

}
