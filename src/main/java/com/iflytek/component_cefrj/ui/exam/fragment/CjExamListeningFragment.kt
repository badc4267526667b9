/*
 * Shows one listening section of a CEFR-J exam and uploads the learner's answers when the section
 * is finished, left unfinished or skipped. The fragment reads its resource code, resource id and
 * listening level from the launch arguments. It receives the listening content through the
 * activity-scoped view model, which it shares with the host activity. It uploads the practice log
 * through its own fragment-scoped view model. A successful upload turns the score into a callback
 * that moves the exam to the next subject or ends the resource.
 */
package com.iflytek.component_cefrj.ui.exam.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success

class CjExamListeningFragment : AbsListeningFragment() {
    companion object {
        private const val PARAMS = "params"
        /**
         * Stores the params under the same key that initArguments reads back.
         */
        fun newInstance(params: CommonJumpParams): CjExamListeningFragment {
            val fragment = CjExamListeningFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel: CjExamViewModel by viewModels()

    private val activityViewModel: CjExamViewModel by activityViewModels()

    private var mParams: CommonJumpParams? = null

    private var mResourceId: Int = 0

    private var mResourceCode: String = ""

    override fun initArguments() {
        arguments?.let {
            mParams = it.getSerializable(PARAMS) as? CommonJumpParams
            mResourceCode = mParams?.resourceCode ?: ""
            mResourceId = mParams?.resourceId ?: 0
            // With no level in the params, the listening type defaults to 1.
            mListeningType = mParams?.level ?: 1
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        goneSubtitle()
        // The observer is registered before the resource code is passed on, so the data that
        // arrives afterwards has a receiver.
        activityViewModel.resListening.observe(viewLifecycleOwner) {
            it.success?.let { data ->
                setNewInstance(data)
            }
        }

        activityViewModel.setResourceParams(mResourceCode)

        viewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }

            it.fail {
                // The retry action repeats the same upload with the same guid, resource id and
                // level id.
                showNetErrorDialog({ uploadResult() })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
    }

    override fun handleUploadDataSuccess() {
        // The score is scaled by 20, so a score of 4 gives 80.
        val d = (calculateScore() * 20)
        // The last subject ends the whole resource, and any earlier subject only advances within
        // it.
        if (checkIfLast()) {
            mCjExamProcessCallback?.onCurrentResourceFinished(d, currentSubjectCount())
        } else {
            mCjExamProcessCallback?.onCurrentSubjectFinished(d, currentSubjectCount())
        }
    }

    /**
     * Every upload hook, whether finished, unfinished or skipped, sends the same upload.
     */
    override fun uploadLongListeningUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongListeningFinishedResult() {
        uploadResult()
    }

    override fun uploadShortListeningFinishedResult() {
        uploadResult()
    }

    override fun uploadShortListeningUnFinishedResult() {
        uploadResult()
    }

    override fun uploadSkipResult() {
        uploadResult()
    }

    fun uploadResult() {
        viewModel.uploadNoSpeakingPracticeLogWithJson(
            activityViewModel.mGuid, mResourceId, generateUploadResultData(),
            activityViewModel.mLevelId
        )
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        val list = DBUtils.queryDownloadResData(mResourceCode)
        // Uses the version of the first downloaded record for this resource code, or 0 when
        // nothing is downloaded.
        val version = if (list.isEmpty()) 0 else list[0].version
        return CommonListeningCardAdapter(version, false)
    }

    override fun startNextSubject() {
        moveToNext()
    }

    override fun showSpeedRateView(): Int = View.GONE

    override fun showJump2Next(): Int = View.VISIBLE

    override fun jump2Result() {
    }
}
