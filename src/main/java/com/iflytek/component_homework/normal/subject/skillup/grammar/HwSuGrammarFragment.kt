/*
 * Runs a grammar single-choice practice inside a SkillUpViewModel shared with the host activity,
 * taking its ids from the arguments that newInstance stores and onCreate reads. lazyInit wires the
 * observers: grammarProcessing supplies questions and the guid, and uploadPracticeLogResult
 * reports each answer upload. A selection is stored, then uploaded by submit. A successful upload
 * decides between auto-advancing and letting the user move on. After the last question it flags
 * the params for feedback and a right title, opens the result page and finishes the host.
 */
package com.iflytek.component_homework.normal.subject.skillup.grammar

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

class HwSuGrammarFragment : AbsGrammarSelectFragment() {
    private lateinit var mViewModel: SkillUpViewModel
    private var mParams: HwCommonJumpParams? = null

    /**
     * 当前题目选择的选项实体
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    /**
     * 题目数据的guid
     */
    private var mGuid = ""

    /**
     * 题组id
     */
    private var mResourceId = 0

    /**
     * 专题id
     */
    private var mTopicId = 0

    /**
     * 作业id
     */
    private var mHomeworkId = 0
    private var mResourceCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = HwInjectUtils.provideSkillUpViewModelFactory()
        // Scoped to requireActivity(), so this fragment shares one instance with its host activity
        // and any sibling fragments.
        mViewModel =
            ViewModelProvider(requireActivity(), factory)[SkillUpViewModel::class.java]
        // A missing or wrong-typed argument leaves mParams null, so the ids fall back to 0 and the
        // code to "".
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers a config posted before this subscription, and stops with
        // this fragment's lifecycle.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode)
        }
        coverBackPressEvent()
    }

    /**
     * Empty body: a back click starts no action from this fragment.
     */
    override fun onBackClick() {
    }

    override fun lazyInit() {
        // The guid kept here is sent with every later upload in submit; a null success shows the
        // error page instead.
        mViewModel.grammarProcessing.observe(this) {

            val success = it.success
            if (success != null) {
                mGuid = success.guid
                setNewInstance(success)
            } else {
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(this) { result ->
            result.success {
                handleUploadDataSuccess()
            }
            result.fail {
                // Retry calls submit again, which re-uploads the same stored selection.
                showNetErrorDialog({ submit() })
            }
        }

    }

    /**
     * Runs only after an upload succeeds, and does nothing if no option has been stored. A wrong
     * answer passes true to setMoveNextViewStatus, and a right one passes false and advances
     * automatically.
     */
    override fun handleUploadDataSuccess() {
        // 判断答案
        mCurrentSelectEntity?.apply {
            val isRight = this.isRightAns

            setMoveNextViewStatus(!isRight)
            if (isRight) {
                // 做对直接自动下一下
                delayAutoNext()
            }
        }

    }

    /**
     * isSkipped is ignored, so every selection is uploaded at once.
     */
    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        mCurrentSelectEntity = entity
        submit()
    }

    private fun submit() {
        mCurrentSelectEntity?.apply {
            // A right answer scores 5.0 and a wrong one 0.0. The chosen option goes up as its
            // index string, so index 2 is sent as "2".
            val score = if (this.isRightAns) 5.0 else 0.0
            mViewModel.uploadNoSpeakingPracticeLog2(
                mGuid,
                mResourceId,
                this@HwSuGrammarFragment.currentQuestionId,
                score,
                this.index.toString(),
                mTopicId,
                mHomeworkId
            )
        }
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun finishedAllPractice() {
        // These flags are set on the shared params object, so the result page and any later
        // restart see them.
        mParams?.apply {
            this.supportFeedback = true
            this.showRightTitle = true
            // 跳结果页
            HwSuGrammarResultActivity.startSuGrammarSelectResultAct(
                requireActivity(),
                this
            )
        }
        // Runs even when mParams is null, in which case the host closes without opening the result
        // page.
        finishCurrentActivity()
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams) =
            HwSuGrammarFragment().apply {
                arguments = Bundle().apply {
                    // Storing params in the arguments Bundle lets onCreate read them again after
                    // the fragment is recreated.
                    putSerializable(PARAMS, params)
                }
            }
    }

}
