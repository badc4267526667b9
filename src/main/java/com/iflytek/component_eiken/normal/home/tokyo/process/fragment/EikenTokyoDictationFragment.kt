/*
 * Runs one dictation step of the Tokyo process flow. It reads the mode, resource id and code, guid
 * and start index from its arguments, and uses the mode to set up the inherited dictation card's
 * resource bar and audio speed. A fragment-scoped view model loads the practice log and uploads
 * each answer. An activity-scoped one shares the processing flag with the host. After a successful
 * upload, a skipped question moves straight on and an answered one shows its result; finishing
 * every question asks the host activity for its next resource.
 */
package com.iflytek.component_eiken.normal.home.tokyo.process.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.tokyo.EikenTokyoViewModel
import com.iflytek.component_eiken.normal.home.tokyo.process.EikenTokyoProcessActivity
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.dictation.AbsCommonDictationFragment
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.debugToast

class EikenTokyoDictationFragment : AbsCommonDictationFragment() {
    private lateinit var mViewModel: EikenTokyoViewModel
    private lateinit var mActivityViewModel: EikenTokyoViewModel
    /**
     * The default of 1 is overwritten in onCreate; missing arguments give 0. Mode 1 shows the
     * subtitle bar and allows speed adjustment, while mode 2 marks handled results.
     */
    private var mMode: Int = 1
    private var mGuid: String = ""
    private var mResourceId = 0
    private var tagAnswer: String = ""
    private var isSkippedQuestion: Boolean = false
    private var mResourceCode = ""
    private var mCurrentAnsweredIndex = 0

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
        ): EikenTokyoDictationFragment {
            val fragment = EikenTokyoDictationFragment()
            val bundle = Bundle()
            bundle.putInt(MODE, mode)
            bundle.putString("guid", guid)
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt("current_index", currentIndex)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Same class as the next lookup but a different owner, so this instance lives only as long
        // as the fragment and is not shared.
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideEikenTokyoViewModelFactory()
        ).get(EikenTokyoViewModel::class.java)

        // Scoped to the host activity, so the processing flag written here can be seen outside
        // this fragment.
        mActivityViewModel =
            ViewModelProvider(
                requireActivity(),
                EikenInjectUtils.provideEikenTokyoViewModelFactory()
            ).get(
                EikenTokyoViewModel::class.java
            )
        mMode = arguments?.getInt(MODE) ?: 0
        mGuid = arguments?.getString("guid") ?: ""
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        // Kept as passed in. The loaded data gets one less, so a value of 3 becomes currentIndex
        // 2.
        mCurrentAnsweredIndex = arguments?.getInt("current_index" , 0) ?: 0
        // resource bar flag bits
        if (mMode == 1) {
            addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_VISIBLE)
        }
    }

    override fun lazyInit() {
        // The observer is attached before the parameters are set, so the load triggered below
        // reaches it.
        mViewModel.dictationPracticeLog.observe(viewLifecycleOwner) {
            if (it.success != null) {
                it.success!!.currentIndex = mCurrentAnsweredIndex - 1
                setNewInstance(it.success!!)
            } else {
                if (it.error != null) {
                    it.error!!.debugToast()
                }
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                // The flag is cleared after moving on, so the next normal answer shows its result.
                if (isSkippedQuestion) {
                    moveToNext()
                    isSkippedQuestion = false
                } else {
                    showHandledResult(mMode == 2)
                }
            }
            it.fail {
                // Retrying reuses the stored answer and skip flag, so the same submission is sent
                // again.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }


    override fun showSkipButton(): Boolean {
        return true
    }

    override fun uploadResult(
        tagAnswer: String,
        isSkipped: Boolean
    ) {
        // Kept in fields because a failed upload retries through submit without arguments.
        this.tagAnswer = tagAnswer
        this.isSkippedQuestion = isSkipped
        submit()
        // The skip button stays hidden until afterIndexChange shows it again for the next
        // question.
        setSkipButtonGone(true)
        mActivityViewModel.isBeginProcessing.value = true
    }

    private fun submit() {
        val questionId = mCurrentData.index
        // A right answer scores 5.0 and anything else 0.0, including a skipped one.
        val grade = (if (isAnswerRight()) 5 else 0).toDouble()
        mViewModel.uploadNoSpeakingPracticeLog(
            mResourceId,
            questionId,
            grade,
            tagAnswer,
            mGuid.checkGUID(),
            isSkippedQuestion
        )
    }

    override fun afterIndexChange(from: Int, index: Int) {
        super.afterIndexChange(from, index)
        setSkipButtonGone(false)
    }

    override fun finishedAllPractice() {
        (activity as? EikenTokyoProcessActivity)?.nextResource()
    }

    override fun processingStatus(isBegin: Boolean) {
        super.processingStatus(isBegin)
        // Mirrors the card's processing state into the activity-scoped model.
        mActivityViewModel.isBeginProcessing.value = isBegin
    }

    override fun showLoadingPage(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return mMode == 1
    }

}
