/*
 * Runs one dictation practice for a resource inside the shared dictation card, then opens the
 * result page. In `lazyInit` it observes the fragment-scoped view model's practice log and
 * triggers the load; the loaded log supplies the guid and the data passed to `setNewInstance`.
 * Each answer is uploaded with a score of 100 or 0, and upload failure offers a retry that resends
 * it. A second, activity-scoped `EikenMapViewModel` carries `rightTitleStatus`, so the host
 * activity's title state follows what the fragment loads and does.
 */
package com.iflytek.component_eiken.normal.home.map.practice.dictation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.map.practice.EikenMapViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast

class EikenMapDictationFragment : AbsCommonDictationFragment() {
    /**
     * Fragment-scoped instance that loads the log and uploads answers.
     */
    private lateinit var mViewModel: EikenMapViewModel
    /**
     * Same class but owned by the activity, so the host shares this instance for
     * `rightTitleStatus`.
     */
    private lateinit var mActivityViewModel: EikenMapViewModel
    /**
     * Stays empty until the practice log arrives, then goes with every upload.
     */
    private var mGuid = ""
    private var mParams: CommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mTitle = ""
    /**
     * Kept so that a retry through `submit()` resends the same answer.
     */
    private var tagAnswer = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument leaves `mParams` null, so the id falls back to 0 and
        // the code to "".
        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTitle = mParams?.title ?: ""
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideEikenMapViewModelFactory()
        ).get(
            EikenMapViewModel::class.java
        )
        mActivityViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideEikenMapViewModelFactory()
        ).get(
            EikenMapViewModel::class.java
        )

        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry repeats the load with the same parameters; the observer set in `lazyInit` handles
        // the new result.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode) }
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                showHandledResult()
            }
            it.fail {
                // The retry dialog calls `submit()` again, reusing the stored `tagAnswer` and
                // `mGuid`.
                showNetErrorDialog({ submit() })
            }
        })

    }

    override fun lazyInit() {
        mViewModel.dictationPracticeLog.observe(viewLifecycleOwner, Observer { data ->
            val success = data.success
            if (success != null) {
                mGuid = success.guid
                // `customRightTitle` is set by the result page's right jump together with
                // `showTitle = false`, so in that case the title is hidden instead of reflecting
                // `isPracticed`.
                if (mParams?.customRightTitle == true) {
                    mActivityViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mActivityViewModel.rightTitleStatus.value = success.isPracticed
                }
                setNewInstance(success)
            } else {
                data.error?.let { debugToast(it) }
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        this.tagAnswer = tagAnswer
        submit()
    }

    fun submit() {
        val index: Int = mCurrentData.index
        // The score is binary: a right answer gives 100.0, anything else gives 0.0.
        val score = if (isAnswerRight()) 100.0 else 0.0
        mViewModel.uploadEikenMapNoSpeakingPracticeLog(
            mResourceId, index, score, tagAnswer, mGuid
        )
    }

    override fun finishedAllPractice() {
        // With no params, nothing happens and the practice screen stays open.
        mParams?.let {
            // Mutates the shared params object; the result page reads this flag to show the
            // dynamic page and the next-chapter button.
            it.supportFeedback = true
            EikenMapDictationResultActivity.startResultAct(
                mActivity, it
            )
            finishCurrentActivity()
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // Both the start and the end of processing clear the title status.
        mActivityViewModel.rightTitleStatus.value = false
    }

    companion object {
        private const val PARAMS = "params"
        fun newInstance(params: CommonJumpParams): EikenMapDictationFragment {
            val fragment = EikenMapDictationFragment()
            val bundle = Bundle()
            // Stored under the same key that `onCreate` reads back.
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }

    }
}
