/*
 * Shows the grammar multiple-choice questions of one resource inside the Tokyo process activity
 * and uploads each answer as a practice log. Arguments from newInstance are read in onCreate, the
 * question set is loaded in lazyInit and handed to the base class, and each selection goes through
 * submit to the upload. The upload result then decides whether to advance at once or, in mode 1,
 * show feedback first. A second view model scoped to the activity carries the processing flag.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.grammar.AbsGrammarSelectFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

/**
 * 语法-选择题
 */
class EikenTokyoGrammarSelectFragment : AbsGrammarSelectFragment() {
    /**
     * Scoped to this fragment; it loads the questions and uploads the answers.
     */
    private lateinit var mViewModel: EikenTokyoViewModel
    /**
     * Scoped to the host activity, so its isBeginProcessing value is shared with the activity and
     * other fragments there.
     */
    private lateinit var mActivityViewModel: EikenTokyoViewModel
    private var mMode = 1
    private var mGuid: String = ""
    private var mResourceId = 0
    private var mResourceCode: String = ""
    /**
     * The value passed as current_index; lazyInit hands the loaded data this value minus one as
     * its currentIndex.
     */
    private var mCurrentAnsweredIndex = 0
    private var mCurrentSelectEntity: CommonSingleSelectEntity? = null
    /**
     * Set on every selection and read when the upload succeeds: a skipped question moves straight
     * on and resets the flag, while an answered one goes through handleUploadDataSuccess.
     */
    internal var isSkippedQuestion = false

    companion object {
        private const val MODE = "mode"
        private const val GUID = "guid"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            mode: Int,
            guid: String,
            currentIndex: Int
        ): EikenTokyoGrammarSelectFragment {
            val fragment = EikenTokyoGrammarSelectFragment()
            val bundle = Bundle()
            bundle.putInt(MODE, mode)
            bundle.putString(GUID, guid)
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            // Plain key, not a constant; it must match the key read in onCreate.
            bundle.putInt("current_index", currentIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)

        mActivityViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)

        // getInt gives 0 for a missing key, so without newInstance the mode is 0, which selectMode
        // maps to 3.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString(GUID) ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mCurrentAnsweredIndex = arguments?.getInt("current_index") ?: 0

        // Mode 2 hides the resource bar.
        if (mMode == 2) {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry requests the same resource again.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                if (isSkippedQuestion) {
                    moveToNext()
                    isSkippedQuestion = false
                } else {
                    handleUploadDataSuccess()
                }
            }

            it.fail {
                // Retrying calls submit again with the same selected entity and skip flag.
                showNetErrorDialog({ submit() })
            }
        })
    }

    override fun lazyInit() {
        super.lazyInit()
        mViewModel.grammarSelectPracticeLog.observe(viewLifecycleOwner, Observer {
            val success = it.success
            if (success != null) {
                // For example, a current_index of 3 gives a currentIndex of 2.
                success.currentIndex = mCurrentAnsweredIndex - 1
                setNewInstance(success)
            } else {
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun handleUploadDataSuccess() {
        // In mode 1, setMoveNextViewStatus gets true for a wrong answer, and a right answer
        // schedules the automatic advance. Other modes move on at once.
        if (mMode == 1) {
            mCurrentSelectEntity?.apply {
                setMoveNextViewStatus(!isRightAns)
                if (isRightAns) {
                    delayAutoNext()
                }
            }
        } else {
            moveToNext()
        }
    }

    override fun showLoadingPage() = false

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showSkipButton(): Boolean {
        return true
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity, isSkipped: Boolean) {
        isSkippedQuestion = isSkipped
        mCurrentSelectEntity = entity

        submit()
    }

    internal fun submit() {
        // Nothing is uploaded until a selection has set mCurrentSelectEntity.
        mCurrentSelectEntity?.let {
            // 答对记 5 分，答错记 0 分
            val ans: Int = if (it.isRightAns) 5 else 0
            // The chosen option's index is sent as a string, with the skip flag.
            mViewModel.uploadNoSpeakingPracticeLog(mResourceId, currentQuestionId, ans.toDouble(), it.index.toString(), mGuid.checkGUID(), isSkippedQuestion)
            // The skip button stays hidden until afterIndexChange shows it again.
            setSkipButtonGone(true)
            mActivityViewModel.isBeginProcessing.value = true
        }
    }

    override fun afterIndexChange(from: Int, index: Int) {
        super.afterIndexChange(from, index)
        setSkipButtonGone(false)
    }

    /**
     * After the last question, the host activity moves to its next resource. Nothing happens if
     * the host is another activity.
     */
    override fun finishedAllPractice() {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        mActivityViewModel.isBeginProcessing.value = isBegin
    }

    /**
     * Mode 1 maps to 1, and any other mode maps to 3.
     */
    override fun selectMode(): Int = if (mMode == 1) 1 else 3

}
