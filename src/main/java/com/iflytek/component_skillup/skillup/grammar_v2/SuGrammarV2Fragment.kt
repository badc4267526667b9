/*
 * Runs a single-choice grammar exercise: it loads practice data, records each chosen answer and
 * then moves on or stops. Both view models are scoped to the host activity, so practice data and
 * the right-title flag are shared with it. When a practice result arrives, it is passed to the
 * base class through setNewInstance. A selection stores the entity and calls submit to upload it.
 * The upload observer then either continues through handleUploadDataSuccess or offers a retry that
 * submits again.
 */
package com.iflytek.component_skillup.skillup.grammar_v2

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.orZero

/**
 * <p>文件描述：新语法单选题
 */
class SuGrammarV2Fragment : AbsGrammarSelectFragment() {
    companion object {
        private const val PARAMS = "params"

        /**
         * The params travel as a Serializable in the arguments Bundle, so onCreate can read them
         * back after the fragment is recreated.
         */
        fun getInstance(params: CommonJumpParams): SuGrammarV2Fragment {
            return SuGrammarV2Fragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    private val mViewModel by activityViewModels<SuGrammarV2ViewModel>()
    private lateinit var mCommonViewModel: SuResCommonViewModel
    private var mParams: CommonJumpParams? = null
    /**
     * This is filled from the loaded practice, and submit sends it with every answer log, so it
     * stays empty until a load succeeds.
     */
    private var mGuid: String = ""
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mShowTitle = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = SuInjectorUtils.provideCommonViewModelFactory()
        mCommonViewModel = ViewModelProvider(requireActivity(), factory).get(SuResCommonViewModel::class.java)
        // From API 33 the typed getSerializable overload is used; older releases use the untyped
        // call with a safe cast, which leaves mParams null if the type does not match.
        mParams = if (Build.VERSION.SDK_INT >= 33) arguments?.getSerializable(
            PARAMS,
            CommonJumpParams::class.java
        ) else arguments?.getSerializable(
            PARAMS
        ) as? CommonJumpParams
        // Missing params become 0 and an empty string rather than null.
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
    }

    override fun lazyInit() {
        mViewModel.getResPractice().observe(this) {
            val success = it.success
            if (success != null) {
                mGuid = success.guid
                // For example, customRightTitle true with showTitle null gives false, while
                // customRightTitle false or null falls back to isPracticed.
                mShowTitle = if (mParams?.customRightTitle == true) {
                    //自定义右边标题，隐藏或者显示 根据上一个页面传递的字段
                    mParams?.showTitle ?: false
                } else {
                    //否则根据是否已练习过决定是否显示标题
                    success.isPracticed
                }
                mCommonViewModel.rightTitleStatus.value = mShowTitle
                setNewInstance(success)
            } else {
                showError()
            }
        }

        // The retry passes the same id and code to the view model again.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()

        // Bound to viewLifecycleOwner so results don't reach a destroyed view; on failure the
        // dialog's action calls submit, which re-sends the stored entity.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                //做题记录上传成功
                handleUploadDataSuccess()
            }
            it.fail {
                //上传失败，提示用户重试
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun selectMode(): Int {
        //根据选项单选
        return 1
    }

    override fun finishedAllPractice() {
        // When params are null nothing happens, so the activity stays open.
        mParams?.let {
            it.supportFeedback = true
            SuGrammarV2ResultActivity.startActivity(mActivity, it)
            finishCurrentActivity()
        }
    }

    override fun showPageIndex(): Boolean {
        //页码布局显示
        return true
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        mCurrentSelectEntity = entity
        //提交结果
        submit()
    }

    fun submit() {
        mCurrentSelectEntity?.apply {
            // A right answer scores 5.0 and a wrong one 0.0, and the choice is sent as its index
            // in text, so index 2 is sent as "2".
            mCommonViewModel.uploadCommonExerciseLog(
                guid = mGuid,
                resourceId = mParams?.resourceId.orZero(),
                questionId = currentQuestionId,
                answerResult = index.toString(),
                totalScore = if (isRightAns) 5.0 else 0.0
            )
        }
    }

    override fun handleUploadDataSuccess() {
        //开始下一题或者结束页面
        mCurrentSelectEntity?.apply {
            // True is passed only for a wrong answer, and only a right answer calls delayAutoNext.
            setMoveNextViewStatus(!isRightAns)
            if (isRightAns) {
                delayAutoNext()
            }
        }
    }

    override fun refreshPage() {
        // Restores the title visibility decided at load time.
        mCommonViewModel.rightTitleStatus.value = mShowTitle
    }

    override fun processingStatus(isBegin: Boolean) {
        //练习中，右边标题栏一直隐藏着
        mCommonViewModel.rightTitleStatus.value = false
    }
}
