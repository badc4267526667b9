/*
 * Runs one listening resource inside the Eiken Tokyo process and feeds its practice log to the
 * base listening card UI. The resource id and code, mode, guid and starting index come from the
 * fragment arguments. Answering (through any of the four upload hooks) or skipping sends a JSON
 * result through the fragment-scoped view model. One observer handles every upload outcome and
 * uses isSkippedQuestion to choose its path. The activity-scoped view model shares a processing
 * flag with the host activity.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_business.card.listening.UploadResultData
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import java.util.ArrayList

class EikenTokyoListeningFragment : AbsListeningFragment() {

    /**
     * Activity-scoped instance; this fragment writes only its isBeginProcessing flag, so the host
     * activity can follow uploads in progress.
     */
    private lateinit var mActivityViewModel: EikenTokyoViewModel
    /**
     * Fragment-scoped instance that loads the practice log and performs every upload; its LiveData
     * is observed with viewLifecycleOwner.
     */
    private lateinit var mViewModel: EikenTokyoViewModel
    /**
     * Mode 1 turns on the resource bar flag, right/wrong sounds, answer checking, the speed rate
     * view and advancing based on correctness.
     */
    private var mMode = 1 //1--练习模式
    private var mGuid: String = ""
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    /**
     * Copied into the loaded data so the cards open at this question, not at the data's own index.
     */
    private var mCurrentAnsweredIndex: Int = 0

    companion object {
        private const val MODE = "mode"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"

        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            mode: Int,
            guid: String,
            currentIndex: Int
        ): EikenTokyoListeningFragment {
            val fragment = EikenTokyoListeningFragment()
            val args = Bundle()
            args.putInt(MODE, mode)
            args.putString("guid", guid)
            args.putInt(RESOURCE_ID, resourceId)
            args.putString(RESOURCE_CODE, resourceCode)
            args.putInt("current_index", currentIndex)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads mMode, which keeps its initial value 1 until initArguments assigns it.
        if (mMode == 1) {
            addResourceBarFlag(36)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun initArguments() {
        val factory: ViewModelProvider.Factory = EikenInjectUtils.provideEikenTokyoViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(EikenTokyoViewModel::class.java)
        mActivityViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)

        // A missing MODE key gives getInt's default 0, not the field's 1, so absent arguments mean
        // non-practice mode.
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid").orEmpty()
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE).orEmpty()
        mCurrentAnsweredIndex = arguments?.getInt("current_index", 0) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry repeats the request that lazyInit makes, which reloads the practice log through
        // the observer set up there.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                // A skipped question goes straight to the next one, with no right/wrong handling,
                // and the flag is cleared for the next upload.
                if (isSkippedQuestion) {
                    moveToNext()
                    isSkippedQuestion = false
                } else
                    handleUploadDataSuccess()
            }
            it.fail {
                // Retrying resends the skip data for a skipped question, else the answered data
                // through submit().
                showNetErrorDialog({
                    if (isSkippedQuestion) {
                        mViewModel.uploadNoSpeakingPracticeLogWithJson(
                            mResourceId,
                            generateUploadSkipResultData(), mGuid.checkGUID(), true
                        )
                    } else
                        submit()
                })
            }
        })
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        // Uses the version of the first downloaded record, or 0 when nothing was downloaded for
        // this code.
        val list = DBUtils.queryDownloadResData(mResourceCode)
        return CommonListeningCardAdapter(
            if (list.isEmpty()) 0 else list[0].version,
            mMode == 1
        )
    }

    override fun lazyInit() {
        super.lazyInit()

        mViewModel.listeningPracticeLog.observe(viewLifecycleOwner, Observer {
            // A null success means loading failed, so the error page is shown and the retry click
            // can reload.
            if (it.success != null) {
                it.success!!.currentIndex = mCurrentAnsweredIndex
                setNewInstance(it.success!!)
            } else {
                showError()
            }
        })
        // The observer is registered before the params are set, so the load result is not missed.
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun showLoadingPage(): Boolean {
        return false
    }

    private fun uploadResult() {
        // Cleared so the upload observer treats this upload as an answer and not a skip.
        isSkippedQuestion = false
        if (mMode == 1) { //练习播放正误音
            playWhetherCorrectlySound()
            checkAnswers()
        }
        submit()
        setSkipButtonGone(true)
        // Tells the activity an upload has started; processingStatus later updates the same flag.
        mActivityViewModel.isBeginProcessing.value = true
    }

    fun submit() {
        mViewModel.uploadNoSpeakingPracticeLogWithJson(
            mResourceId,
            generateUploadResultData(),
            mGuid.checkGUID(), false
        )
    }

    private fun generateUploadSkipResultData(): String {
        // Each question gets UploadResultData(index, 0, "0") whatever was chosen, so three
        // questions give a three-entry JSON array.
        val array: ArrayList<UploadResultData> = arrayListOf()
        mCurrentData.questions?.let {
            it.forEachIndexed { index, it ->
                array.add(
                    UploadResultData(
                        it.index,
                        0, "0"
                    )
                )
            }
        }
        return Gson().toJson(array)
    }

    /**
     * All four finished and unfinished hooks, for short and long listening, share one upload path.
     */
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

    override fun processingStatus(status: Boolean) {
        super.processingStatus(status)
        mActivityViewModel.isBeginProcessing.value = status
    }

    override fun afterIndexChange(preIndex: Int, index: Int) {
        super.afterIndexChange(preIndex, index)
        setSkipButtonGone(false)
    }

    /**
     * In mode 1, a correct answer moves on by itself and a wrong one reveals the next item; other
     * modes always move on.
     */
    override fun handleUploadDataSuccess() {
        if (mMode == 1) {
            if (isCurrentQuestionCorrect()) autoMoveNext()
            else showNextItem()
        } else {
            moveToNext()
        }
    }

    /**
     * Leaving this resource is passed to the host activity; it does nothing if the host is not
     * EikenTokyoProcessActivity.
     */
    override fun jump2Result() {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    override fun showSpeedRateView(): Int {
        return if (mMode == 1) View.VISIBLE else View.GONE
    }

    override fun showJump2Next(): Int {
        return View.VISIBLE
    }

    override fun uploadSkipResult() {
        super.uploadSkipResult()
        // Set before the upload so the observer's success and retry branches handle it as a skip.
        isSkippedQuestion = true
        mViewModel.uploadNoSpeakingPracticeLogWithJson(
            mResourceId,
            generateUploadSkipResultData(), mGuid.checkGUID(), true
        )
        setSkipButtonGone(true)
        mActivityViewModel.isBeginProcessing.value = true
    }

    /**
     * Set only in uploadSkipResult and cleared by uploadResult or by a successful skip upload.
     */
    var isSkippedQuestion = false
}
