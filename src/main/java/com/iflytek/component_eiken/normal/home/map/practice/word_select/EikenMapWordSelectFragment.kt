/*
 * Runs a word-choice practice page. The caller's CommonJumpParams arrive in the arguments bundle
 * and onCreate unpacks them; onActivityCreated then asks the activity-scoped EikenMapViewModel to
 * load the practice for that resource. The loaded wrapper goes to the base card fragment, and each
 * chosen answer is uploaded as a practice log scored 100 or 0. The upload result decides whether
 * to auto-advance, and finishing all cards opens the result activity with the same params. The
 * guid from the load must be stored before any upload.
 */
package com.iflytek.component_eiken.normal.home.map.practice.word_select

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

/**
 * 选择单词做选择题练习
 * */
class EikenMapWordSelectFragment : AbsCommonSelectCardFragment() {

    private var mResourceId = 0

    private var mTitle = ""

    private var mResourceCode = ""

    private lateinit var mViewModel: EikenMapViewModel

    private lateinit var mActivityViewModel: EikenMapViewModel

    private var mEntity: CommonSingleSelectEntity? = null

    private var mParams: CommonJumpParams? = null

    private var mGuid = ""

    companion object {
        private const val PARAMS = "params"

        /**
         * Stores params as a Serializable under PARAMS, and onCreate reads them back under the
         * same key, so both places must change together.
         */
        fun getInstance(params: CommonJumpParams): EikenMapWordSelectFragment {
            val fragment = EikenMapWordSelectFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 33 and up use the typed getSerializable, while older versions cast. A missing or
        // wrong-typed value leaves mParams null, so the resource id falls back to 0 and the
        // strings to empty.
        mParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(PARAMS, CommonJumpParams::class.java)
        } else {
            arguments?.getSerializable(PARAMS) as? CommonJumpParams
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""

        // Same owner, factory and class as mActivityViewModel, so ViewModelProvider returns one
        // shared instance for both fields.
        mViewModel = ViewModelProvider(requireActivity(),
            EikenInjectUtils.provideEikenMapViewModelFactory()
        )[EikenMapViewModel::class.java]

        mActivityViewModel = ViewModelProvider(requireActivity(),
            EikenInjectUtils.provideEikenMapViewModelFactory()
        )[EikenMapViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry reissues the same resource request, and the wordSelectPracticeLog observer then
        // shows the content or the error again.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        // A result whose success is null shows the error page.
        mViewModel.wordSelectPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { e ->
                handleResult(e)
            } ?: kotlin.run {
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            showInnerLoading(false)
            it.success {
                // A right answer hides the move-next control and advances after a delay, while a
                // wrong answer shows the control.
                setMoveNextViewStatus(!isAnswerRight())
                if (isAnswerRight()) {
                    delayAutoNext()
                }
            }
            it.fail {
                // Retrying calls submit again with the stored mEntity.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun beginProcessing() {
        mActivityViewModel.rightTitleStatus.value = false
    }

    private fun handleResult(wrapper: CommonSelectCardEntityWrapper) {
        // Kept for every later upload, so each log is tied to this loaded practice.
        mGuid = wrapper.guid
        // With customRightTitle the caller's showTitle decides the right title; otherwise it
        // follows whether the practice was done before.
        if (mParams != null && mParams!!.customRightTitle) {
            mActivityViewModel.rightTitleStatus.value = mParams?.showTitle
        } else {
            mActivityViewModel.rightTitleStatus.value = wrapper.isPracticed
        }
        setNewInstance(wrapper)
        showContent()
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        mEntity = entity
        submit()
    }

    fun submit() {
        // Nothing is sent until an answer has been selected.
        mEntity?.let {
            showInnerLoading(true)
            val score = if (isAnswerRight()) 100 else 0
            val wordId = mCurrentData.wordId

            mViewModel.uploadEikenMapNoSpeakingPracticeLog(mResourceId, wordId, score.toDouble(), it.content, mGuid)
        }
    }

    override fun finishedAllPractice() {
        mParams?.let {
            // Sets the flag on the shared params object before passing it to the result activity,
            // then closes this activity.
            it.supportFeedback = true
            EikenMapWordSelectResultActivity.startEikenMapWordSelectResultActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

}
