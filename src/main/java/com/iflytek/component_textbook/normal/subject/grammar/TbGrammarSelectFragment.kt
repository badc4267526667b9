/*
 * Runs a grammar single-choice practice page. onCreate reads TBCommonJumpParams from the arguments
 * and gets a grammar view model scoped to the activity. lazyInit observes resPractice to load the
 * questions and decide whether the right title shows, and publishes that flag through the
 * activity-scoped common view model. Each chosen answer is stored and sent by submit(). The upload
 * result observed in onViewCreated either advances to the next question or offers a retry that
 * calls submit() again. When every question is finished, the params go to the result activity.
 */
package com.iflytek.component_textbook.normal.subject.grammar

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero

/**
 * Description: // 语法课后单选
 */
class TbGrammarSelectFragment : AbsGrammarSelectFragment() {

    /**
     * Assigned in onCreate and scoped to the activity, so it outlives this fragment's view and
     * must be set before any observer or retry uses it.
     */
    private lateinit var mViewModel: TbGrammarViewModel
    /**
     * Activity-scoped, so the right-title flag and upload results written here are shared with the
     * hosting activity.
     */
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0

    // 练习id
    private var mGuid = ""

    // 是否显示标题
    private var mShowTitle = false

    // 当前选择的答案
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null

    companion object {
        private const val PARAMS = "params"

        /**
         * Params travel in the arguments bundle so they survive fragment recreation.
         */
        fun getInstance(params: TBCommonJumpParams): TbGrammarSelectFragment {
            val fragment = TbGrammarSelectFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mResourceCode = ""

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 创建ViewModel
        val factory = TbInjectUtils.provideGrammarViewModelFactory()
        mViewModel = ViewModelProvider(requireActivity(), factory)[TbGrammarViewModel::class.java]
        // 获取跳转参数及资源id
        mParams = arguments?.let {
            // API 33 and above use the typed overload; older versions cast, giving null when the
            // stored value is another type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        // Missing params fall back to id 0 and an empty code.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
    }

    override fun lazyInit() {
        // 观察数据
        mViewModel.resPractice.observe(this) {
            // With no success data the error page is shown.
            it.success?.let {
                mGuid = it.guid
                // 自定义右标题时按跳转参数显示标题，否则根据是否完成练习来显示标题
                mShowTitle = if (mParams?.customRightTitle == true) {
                    mParams?.showTitle ?: false
                } else {
                    it.isPracticed
                }
                mCommonViewModel.rightTitleStatus.value = mShowTitle
                setNewInstance(it)
            } ?: showError()
        }
        //重试
        setRetryClick {
            // Retry resends the same id and code to the view model.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 控制回退键行为
        coverBackPressEvent()
        // 观察上传数据结果，并作出相应的界面变化
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // 上传数据成功
            it.success {
                handleUploadDataSuccess()
            }
            // 上传数据失败
            it.fail {
                // The retry action resubmits the answer still held in mCurrentSelectEntity.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun selectMode() = 1

    override fun refreshPage() {
        mCommonViewModel.rightTitleStatus.value = mShowTitle
    }

    override fun showPageIndex() = true

    override fun handleUploadDataSuccess() {
        // Does nothing when no answer has been chosen yet.
        mCurrentSelectEntity?.let {
            // 判断是否需要禁止下一题的点击，若答错则不能进行下一题
            setMoveNextViewStatus(!it.isRightAns)
            // 答对问题自动切换到下一题
            if (it.isRightAns)
                delayAutoNext()
        }
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        // Kept so the upload-success handler and network retries act on this answer; the isSkipped
        // flag is ignored.
        mCurrentSelectEntity = entity
        submit()
    }

    override fun finishedAllPractice() {
        // Mutates the params object itself, so mParams keeps supportFeedback true and lastGrade
        // false afterwards; with null params nothing starts.
        mParams?.apply {
            supportFeedback = true
        }?.apply {
            lastGrade = false
        }
            ?.let {
            TbGrammarResultActivity.startTbGrammarResultAct(mActivity, it)
            mActivityCallback?.onActivityFinished()
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the title whatever isBegin is; refreshPage restores mShowTitle.
        mCommonViewModel.rightTitleStatus.value = false
    }

    /**
     * 提交答题结果至服务器
     */
    fun submit() {
        // A right answer scores 5 and a wrong one 0, and the option index is sent as text, e.g.
        // index 2 becomes "2"; nothing is uploaded without a selection.
        mCurrentSelectEntity?.let { entity ->
            val score = if (entity.isRightAns) 5 else 0

            // 所选选项的序号
            val optionOrder = entity.index
            mCommonViewModel.uploadNoSpeakingPracticeLog(
                mParams?.resourceId.orZero(),
                currentQuestionId,
                score, mGuid, optionOrder.toString())
        }
    }
}
