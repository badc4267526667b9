/*
 * Runs the word picture-selection questions on top of AbsCommonSelectCardFragment, using the
 * TextbookViewModel that the host activity owns. Loaded card data arrives through
 * wordSelectProcessing and is shown with setNewInstance. Each selection is stored and uploaded at
 * once through uploadWordSelectPracticeLog. The upload result either enables moving on, starts the
 * automatic advance or offers a resubmit. A sticky bus message carrying HwSpecialConfig is
 * forwarded to CommonHelper.setCheckBox. When the base class reports that every question is done,
 * the params get result-page flags and the result activity replaces this one.
 */
package com.iflytek.component_homework.normal.subject.textbook.word.select

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.textbook.TextbookViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 描述：单词选图
 *
 */
class HwTbWordSelectFragment : AbsCommonSelectCardFragment() {

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams): HwTbWordSelectFragment {
            val fragment = HwTbWordSelectFragment()
            val bundle = Bundle()
            bundle.putSerializable(
                PARAMS, params
            )
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var mViewModel: TextbookViewModel
    private var mResourceId: Int = 0
    private var mGuid = ""
    private var mEntity: CommonSingleSelectEntity? = null
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mParams: HwCommonJumpParams? = null
    private var mResourceCode: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        // Scoping the provider to requireActivity() returns the activity's instance, so the
        // parameters set there are the ones this fragment's observers see.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideTextbookViewModelFactory()
        ).get(TextbookViewModel::class.java)
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

        //监听特殊答案
        subscribeSpecialConfigMSG()
    }

    /**
     * observeSticky also delivers a config posted before this fragment subscribed, and it stops
     * observing with the fragment's lifecycle.
     */
    private fun subscribeSpecialConfigMSG() {
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this, { result ->
                CommonHelper.setCheckBox(this, result)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()

        setRetryClick {
            mViewModel.setResourceParams(
                topicId = mTopicId,
                resourceCode = mResourceCode,
                resourceId = mResourceId,
                homeworkId = mHomeworkId
            )
        }

        //获取资源
        mViewModel.wordSelectProcessing.observe(viewLifecycleOwner, { result ->
            result.success?.let {
                // A non-null success payload is rendered, while any other result shows the error
                // state, from which setRetryClick reloads.
                handleResult(it)
            } ?: kotlin.run {
                showError()
            }
        })

        //提交答案
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, { result ->
            showInnerLoading(false)
            // setMoveNextViewStatus gets true only for a wrong answer, so the user moves on
            // manually, while a right answer advances through delayAutoNext.
            result.success {
                setMoveNextViewStatus(!isAnswerRight())
                if (isAnswerRight()) {
                    delayAutoNext()
                }
            }
            result.fail {
                // A retry resubmits the stored mEntity, sending the same guid, score and answer
                // again.
                showNetErrorDialog({
                    submit()
                })
            }
        })
    }

    /**
     * 处理接口数据
     */
    private fun handleResult(wrapperEntity: CommonSelectCardEntityWrapper) {
        //获取guid
        mGuid = wrapperEntity.guid.checkGUID()
        // mGuid is kept so that every later upload for this load sends the same value.
        setNewInstance(wrapperEntity)
        showContent()
    }

    private fun submit() {
        // With no selection stored, submit returns before showing the loading indicator.
        val entity = mEntity ?: return
        showInnerLoading(true)
        // The score is binary: 5 for a right answer and 0 for a wrong one, for example a wrong
        // pick uploads score 0 with the chosen content.
        val score = if (isAnswerRight()) {
            5
        } else {
            0
        }
        // The current card's wordId is sent as the questionId.
        val wordId = mCurrentData.wordId
        mViewModel.uploadWordSelectPracticeLog(
            guid = mGuid,
            resourceId = mResourceId,
            questionId = wordId,
            score = score,
            result = entity.content,
            topicId = mTopicId,
            homeworkId = mHomeworkId
        )
    }

    /**
     * The flags are set on the same params object that the result activity receives, and nothing
     * happens if the params are null.
     */
    override fun finishedAllPractice() {
        mParams?.let {
            it.supportFeedback = true
            it.showRightTitle = true
            HwTBWordSelectResultActivity.startWordSelectResultActivity(
                requireActivity(),
                it
            )
            finishCurrentActivity()
        }
    }

    /**
     * There is no separate confirm step; each selection is uploaded immediately.
     */
    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        mEntity = entity
        submit()
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }
}
