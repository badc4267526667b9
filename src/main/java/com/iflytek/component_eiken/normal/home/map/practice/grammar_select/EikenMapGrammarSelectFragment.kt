/*
 * Runs a grammar single-choice practice screen. It reads jump parameters from its arguments, asks
 * a fragment-scoped view model to load the practice log for the resource, and hands the loaded
 * entity to the base class. When the user picks an answer, the choice is scored and uploaded. On
 * success a right answer advances automatically while a wrong one shows the move-next control, and
 * on failure a dialog retries the upload. A second view model scoped to the host activity receives
 * the right-title status, and after the last question the fragment opens the result screen with
 * feedback enabled and closes its activity.
 */
package com.iflytek.component_eiken.normal.home.map.practice.grammar_select

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

/**
 * 语法选择题
 */
class EikenMapGrammarSelectFragment : AbsGrammarSelectFragment() {
    private lateinit var mViewModel: EikenMapViewModel
    /**
     * Obtained with the activity as owner, so writes to rightTitleStatus go to the view model
     * instance held by the host activity.
     */
    private lateinit var mActivityViewModel: EikenMapViewModel
    /**
     * Set on each selection and read by submit and handleUploadDataSuccess; while it is null, both
     * of them do nothing.
     */
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null
    private var mParams: CommonJumpParams? = null
    /**
     * Taken from the loaded practice log and sent back with every upload.
     */
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""

    companion object {
        private const val PARAMS = "params"
        fun getInstance(params: CommonJumpParams): EikenMapGrammarSelectFragment {
            val instance = EikenMapGrammarSelectFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            instance.arguments = bundle
            return instance
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""

        val mapModelFactory = EikenInjectUtils.provideEikenMapViewModelFactory()
        mViewModel = ViewModelProvider(this, mapModelFactory).get(EikenMapViewModel::class.java)

        val activityFactory = EikenInjectUtils.provideEikenMapViewModelFactory()
        // This is the same class as mViewModel but has a different owner, so it is a separate
        // instance from the fragment's one.
        mActivityViewModel = ViewModelProvider(requireActivity(), activityFactory).get(EikenMapViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setRetryClick {
            // Retry reloads the same way the first load does, by setting the resource parameters
            // again.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        mViewModel.grammarSelectPracticeLog.observe(viewLifecycleOwner, Observer {
            it.success?.let { entity ->
                mGuid = entity.guid
                // When the caller asks for a custom right title, its showTitle value is used
                // instead of the entity's isPracticed flag.
                if (mParams?.customRightTitle == true) {
                    mActivityViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mActivityViewModel.rightTitleStatus.value = entity.isPracticed
                }
                setNewInstance(entity)
            } ?: let {
                showError()
            }
        })
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                // Retrying calls submit again, which re-sends whatever mCurrentSelectEntity holds
                // at that moment.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        })
    }

    override fun handleUploadDataSuccess() {
        mCurrentSelectEntity?.let {
            setMoveNextViewStatus(!it.isRightAns)
            if (it.isRightAns) {
                delayAutoNext()
            }
        }
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        mCurrentSelectEntity = entity
        submit()
    }

    fun submit() {
        mCurrentSelectEntity?.let {
            // Scoring is all or nothing, 100 for the right answer and 0 otherwise; the option
            // index is sent as a string.
            val score = if (it.isRightAns) 100 else 0
            mViewModel.uploadEikenMapNoSpeakingPracticeLog(
                mResourceId,
                currentQuestionId,
                score.toDouble(),
                it.index.toString(),
                mGuid)
        }
    }

    override fun selectMode(): Int = 1

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right title on every call, whether processing is beginning or ending.
        mActivityViewModel.rightTitleStatus.value = false
    }

    override fun finishedAllPractice() {
        mParams?.let {
            // On the result page, this flag turns on the dynamic page and the next-chapter button.
            it.supportFeedback = true
            EikenMapGrammarSelectResultActivity.startEikenMapGrammarSelectResultAct(mActivity, it)
            mActivity.finishCurrent()
        }
    }
}
