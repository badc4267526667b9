/*
 * Runs one listening review card in the Eiken review flow. The fragment reads a resource id, code
 * and listening type from its arguments, loads listening data through a view model shared with the
 * host activity and hands it to the base listening fragment. The base fragment's four upload
 * hooks, for short and long listening whether finished or not, all take one path: play the
 * correctness sound, check the answers, then upload the generated result. After a successful
 * upload the card moves on by itself if the current question is correct, otherwise it shows the
 * next item. A failed upload offers a retry, and the adapter is built with the version of the
 * locally cached resource.
 */
package com.iflytek.component_eiken.normal.home.rwl.review

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.AppInfoUtils

class EikenReviewListeningFragment : AbsListeningFragment() {

    private lateinit var mViewModel: EikenReviewViewModel

    private var mResourceId = 0
    private var mResourceCode = ""

    companion object {

        private const val TAG = "EikenListeningFragment"

        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val LISTENING_TYPE = "level"


        fun getInstance(id: Int, resourceCode: String, listeningType: Int): EikenReviewListeningFragment {
            return EikenReviewListeningFragment().apply {
                arguments = Bundle().apply {
                    putInt(RESOURCE_ID, id)
                    putInt(LISTENING_TYPE, listeningType)
                    putString(RESOURCE_CODE, resourceCode)
                }
            }
        }
    }

    override fun initArguments() {
         mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
         mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
         // getInt returns 0 for a missing key, so the default of 1 applies only when the fragment
         // has no arguments; type 1 later sets the adapter's boolean flag.
         mListeningType = arguments?.getInt(LISTENING_TYPE) ?: 1

        val factory = EikenInjectUtils.provideReviewViewModelFactory()

        mViewModel = ViewModelProvider(requireActivity(), factory)
            .get(EikenReviewViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry from the error view reloads by resending the same id and code.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        goneSubtitle()
        mViewModel.setResourceParams(mResourceId, mResourceCode)

        // A result without success data, including a failure, shows the error view.
        mViewModel.listeningFileData.observe(viewLifecycleOwner, {
            it.success?.let { data ->
                setNewInstance(data)
            } ?: showError()
        })

        // Observes the small-subject upload result, matching the upload call made in submit.
        mViewModel.getUploadPracticeLogResultWithSmallSubject().observe(viewLifecycleOwner, { res ->
            res.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }

            res.success {
                handleUploadDataSuccess()
            }
        })
    }

    /**
     * Reached when the base fragment finishes; like the grammar card it opens the next resource
     * and closes this activity.
     */
    override fun jump2Result() {
        EikenReviewController.startNextResourceAct(mActivity)
        mActivity.finishCurrent()
    }

    override fun uploadShortListeningFinishedResult() {
        uploadResult()
    }

    override fun uploadShortListeningUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongListeningFinishedResult() {
        uploadResult()
    }

    override fun uploadLongListeningUnFinishedResult() {
        uploadResult()
    }

    /**
     * Sound and answer check run only here, while submit is also the retry path, so a retry
     * re-uploads without replaying the sound or checking again.
     */
    private fun uploadResult() {
        playWhetherCorrectlySound()

        checkAnswers()

        submit()
    }

    fun submit() {
        // Nothing is stored between calls; the upload data is regenerated from the base fragment's
        // state every time, including on retry.
        mViewModel.uploadEikenReviewDataWithSmallSubject(
            EikenReviewController.getCurrentEikenId(),
            EikenReviewController.getCurrentFrequency(),
            mResourceId,
            AppInfoUtils.getClientName(BaseApplication.appContext),
            generateKawaiUploadResultData()
        )
    }

    override fun handleUploadDataSuccess() {
        // Correct answers advance automatically; otherwise the next item is shown for the learner
        // to move on.
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        // The version comes from the first cached download record for this resource code and stays
        // 0 when nothing is cached, for example before any download.
        val cacheInfoList = DBUtils.queryDownloadResData(mResourceCode)
        var resourceVersion = 0

        if (cacheInfoList.isNotEmpty()) {
            resourceVersion = cacheInfoList[0].version
        }
        // The second argument is true only for listening type 1.
        return CommonListeningCardAdapter(resourceVersion, mListeningType == 1)
    }

    override fun showSpeedRateView(): Int {
        // Returning GONE keeps the base fragment's speed control hidden for review cards.
        return View.GONE
    }
}
