/*
 * Runs grammar single-select practice, one question at a time, and uploads each answer as it is
 * chosen. onCreate parses the serialized arguments, gets EikenRwlViewModel scoped to the host
 * activity and SubjectViewModel scoped to this fragment, and subscribes to the special-config
 * event. loadData observes the question data, saves its guid and passes it to the base class. Each
 * selection goes through handleSelectedResult and then submit, which uploads a score. An upload
 * that succeeds shows the move-next control or advances on its own, and one that fails offers a
 * retry that submits again. When the base class reports that every question is done,
 * finishedAllPractice opens the result page and closes the host activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.grammar

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 *  在线学习-语法选择
 */
class HwEikenGrammarSelectFragment : AbsGrammarSelectFragment() {

    companion object {

        private const val PARAMS = "params"

        /**
         * The arguments Bundle uses the same PARAMS key that onCreate reads back.
         */
        fun newInstance(params: HwCommonJumpParams): HwEikenGrammarSelectFragment {
            return HwEikenGrammarSelectFragment().apply {
                Bundle().apply {
                    putSerializable(PARAMS, params)
                }.let(::setArguments)
            }
        }
    }

    private var mParams: HwCommonJumpParams? = null

    private var mTopicId = 0

    private var mResourceCode = ""

    private var mResourceId = 0

    private var mHomeworkId = 0

    private var mGuid = ""

    private lateinit var mViewModel: EikenRwlViewModel

    private lateinit var mUploadViewModel: SubjectViewModel

    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null  // 用于记录当前选中的选项

    override fun selectMode() = 1

    override fun showPageIndex() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        HwInjectUtils.provideEikenRwlViewModelFactory().let {
            // Scoping to requireActivity shares one instance with anything else that asks the same
            // activity for this class.
            mViewModel = ViewModelProvider(requireActivity(), it).get(EikenRwlViewModel::class.java)
        }
        // 获取submit接口的ViewModel
        HwInjectUtils.provideSubjectViewModelFactory().let {
            // Scoped to the fragment, so upload results belong to this page alone.
            mUploadViewModel = ViewModelProvider(this@HwEikenGrammarSelectFragment, it).get(SubjectViewModel::class.java)
        }
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before this subscription, not only
        // later ones.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java).observeSticky(this) {
            CommonHelper.setCheckBox(this@HwEikenGrammarSelectFragment, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coverBackPressEvent()
        loadData()
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                handleUploadDataSuccess()
            }
            result.fail {
                // Retry calls submit again with the option stored in mCurrentSelectEntity, so it
                // re-sends the same answer.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    /**
     * 获取数据并处理
     */
    private fun loadData() {
        // 获取语法选择题的数据
        mViewModel.grammarSelectPracticeLog.observe(viewLifecycleOwner) { result ->
            result.success?.let {
                // The guid is kept so that each submit tags its upload with it.
                mGuid = it.guid.checkGUID()
                setNewInstance(it)
            }
            ?: run {
                showError()
            }
        }
    }


    /**
     * 处理上传答案的方式
     */
    internal fun submit() {
        // Nothing is uploaded if no option has been recorded or its isRightAns is null.
        val isRightAns = mCurrentSelectEntity?.isRightAns ?: return
        // A right answer scores 5 and a wrong one 0, for example isRightAns true gives 5.0 in the
        // upload.
        val codes = if (isRightAns) 5 else 0
        mUploadViewModel.uploadPracticeLogWithAnswerResult(mGuid, mResourceId, currentQuestionId, codes.toDouble(), mCurrentSelectEntity?.index.toString(), mTopicId, mHomeworkId)
    }

    /**
     * 上传答案成功后的处理逻辑
     */
    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.run {
            // A wrong answer passes true, showing the manual move-next control, and a right one
            // passes false because it advances on its own.
            setMoveNextViewStatus(!this.isRightAns)
            if (this.isRightAns) {
                // 做对了自动下一题
                delayAutoNext()
            }
        }
    }

    /**
     * 完成上报
     */
    override fun finishedAllPractice() {
        mParams?.run {
            // These flags are set on the shared params object itself before it is passed to the
            // result activity.
            supportFeedback = true
            showRightTitle = true
            HwEikenGrammarSelectResultActivity.startEikenGrammarSelectResultAct(mActivity, this)
            finishCurrentActivity()
        }
    }

    /**
     * 处理选中选项的结果
     */
    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        // isSkipped is not checked, so a skipped question is uploaded the same way as any other
        // selection.
        mCurrentSelectEntity = entity
        submit()
    }

    /**
     * The empty body means back clicks routed to this method have no effect.
     */
    override fun onBackClick() {
        // do nothing
    }
}
