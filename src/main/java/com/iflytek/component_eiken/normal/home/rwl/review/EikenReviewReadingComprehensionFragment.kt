/*
 * Shows a review-mode reading comprehension card, loads its content through a view model shared
 * with the host activity, and uploads the user's answers. initArguments creates the lateinit view
 * model and reads the resource id and code, so it must run before onViewCreated uses them.
 * onViewCreated requests the resource, then observes two results: the loaded file data, which
 * fills the card or shows an error, and the upload result, which either enables moving on or
 * offers a retry. Finished and unfinished answers both go through uploadResult to submit, and
 * toResultActivity hands off to EikenReviewController for the next resource.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.orZero

/**
 * @description 复习模式 阅读理解
 */
class EikenReviewReadingComprehensionFragment : AbsCommonReadingComprehensionFragment() {

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private lateinit var mViewModel: EikenReviewViewModel

    override fun initArguments() {
        // Scoping to requireActivity() means every fragment of the same activity gets the same
        // EikenReviewViewModel instance.
        mViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideReviewViewModelFactory()
        ).get(EikenReviewViewModel::class.java)
        // If an argument is missing, the id falls back to 0 and the code to the empty string
        // instead of throwing.
        mResourceId = arguments?.getInt(RESOURCE_ID).orZero()
        mResourceCode = arguments?.getString(RESOURCE_CODE).orEmpty()
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The retry handler sends the same resource parameters again, repeating the request made
        // just below.
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode) }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
        // Only a non-null success fills the card; any other outcome shows the error state, where
        // the retry handler above applies.
        mViewModel.readingComprehensionFileData.observe(viewLifecycleOwner, {
            if (it.success != null) {
                setNewInstance(it.success!!)
            } else {
                showError()
            }
        })

        // When the upload fails, the dialog's retry calls submit again, which builds the upload
        // data anew from the current answers.
        mViewModel.getUploadPracticeLogResultWithSmallSubject().observe(viewLifecycleOwner, {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        })
    }

    /**
     * Unfinished and finished answers are uploaded in exactly the same way.
     */
    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    /**
     * The sound and the answer check run first, and submit runs last.
     */
    private fun uploadResult() {
        playWhetherCorrectlySound()
        checkAnswer()
        submit()

    }

    /**
     * This is public because the retry dialog calls it. It combines the current eiken id and
     * frequency held by EikenReviewController with this fragment's resource id and the client
     * name.
     */
    fun submit() {
        mViewModel.uploadEikenReviewDataWithSmallSubject(
            EikenReviewController.getCurrentEikenId(),
            EikenReviewController.getCurrentFrequency(),
            mResourceId,
            AppInfoUtils.getClientName(BaseApplication.appContext),
            generateKawaiUploadResultData()
        )
    }

    /**
     * Rather than opening a result screen, this starts the next review resource and then closes
     * the current activity.
     */
    override fun toResultActivity() {
        EikenReviewController.startNextResourceAct(mActivity)
        mActivity.finishCurrent()
    }

    /**
     * A successful upload only enables the control for moving to the next item.
     */
    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
    }

    override fun checkAnswerNow(): Boolean = false

    override fun isCanRepeat(): Boolean = true

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        /**
         * Stores the id and code as arguments, which initArguments reads back under the same keys.
         */
        fun getInstance(
            resourceId: Int,
            resourceCode: String
        ): EikenReviewReadingComprehensionFragment {
            val fragment = EikenReviewReadingComprehensionFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            fragment.arguments = bundle
            return fragment
        }
    }
}
