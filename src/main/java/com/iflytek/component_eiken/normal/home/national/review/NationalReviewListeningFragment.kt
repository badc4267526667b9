/*
 * Runs one listening review session on top of AbsListeningFragment and reports each answer to the
 * server through the shared NationReviewViewModel. lazyInit loads the practice data into the
 * cards. All four finished or unfinished hooks from the base class lead to uploadResult, which
 * checks the answers and calls submit. The observer registered in onActivityCreated waits for the
 * upload result. On success it moves on; on failure it offers a retry of submit only. jump2Result
 * reads originEntity, so that must be set first.
 */
package com.iflytek.component_eiken.normal.home.national.review

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.iflytek.component_eiken.normal.home.rwl.review.EikenReviewControlEntity
import com.iflytek.component_eiken.normal.subject.ListeningPracticeStatusData
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.AppInfoUtils
import com.iflytek.library_common.utils.checkGUID

/**
 * 描述：国际测远程复习——听力Fragment
 *
 */
class NationalReviewListeningFragment : AbsListeningFragment() {
    private val mViewModel: NationReviewViewModel by activityViewModels()
    private var mGuid: String = ""

    companion object {
        fun newInstance(): NationalReviewListeningFragment {
            return NationalReviewListeningFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去掉所有资源栏标记
        removeAllResourceBarFlag()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each upload emits here. The retry button calls submit again, so the sound and the answer
        // check are not repeated for the same item.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                handleUploadDataSuccess()
            }
            result.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // A result without success data shows the error state instead of cards.
        mViewModel.mReviewPractiseData.observe(viewLifecycleOwner) {
            it.success?.let { model ->
                mGuid = model.guid.checkGUID()
                setNewInstance(model)
            } ?: showError()

        }
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        return CommonListeningCardAdapter(0, true)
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
     * The answers are checked before submit builds the upload data with
     * generateKawaiUploadResultData, so the server receives the checked state.
     */
    private fun uploadResult() {
        playWhetherCorrectlySound()
        checkAnswers()
        submit()
    }

    /**
     * Runs only after a successful upload. A correct answer advances automatically, and a wrong
     * one goes through showNextItem.
     */
    override fun handleUploadDataSuccess() {
        if (isCurrentQuestionCorrect()) {
            autoMoveNext()
        } else {
            showNextItem()
        }
    }

    override fun jump2Result() {
        // The practice data is reset before this page closes and the result screen opens with the
        // same parameters and true.
        mViewModel.originEntity.value?.let { params ->
            resetAllPracticeData()
            NationalReviewResultActivity.startActivity(mActivity, params, true)
            //关闭当前页
            finishCurrentActivity()
        }
    }

    fun submit() {
        // The result arrives through uploadPracticeLogResult. It carries the current card's
        // resourceId, so it must be called before the base class changes mCurrentData.
        mViewModel.originEntity.value?.let { params ->
            mViewModel.uploadNationalReviewPracticeLog(
                params.eikenId,
                params.frequency,
                mCurrentData.resourceId,
                AppInfoUtils.getClientName(BaseApplication.getAppContext()),
                generateKawaiUploadResultData()
            )
        }
    }

    /**
     * The speed rate control and the page index are both hidden on this screen.
     */
    override fun showSpeedRateView(): Int {
        return View.GONE
    }

    override fun showPageIndex(): Boolean {
        return false
    }
}
