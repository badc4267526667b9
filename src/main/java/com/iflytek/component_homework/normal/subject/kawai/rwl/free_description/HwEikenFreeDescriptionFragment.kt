/*
 * Runs one free-description practice screen on top of a shared base fragment. Launch parameters
 * arrive as a serialized argument, an activity-scoped view model supplies the practice log, and a
 * fragment-scoped view model uploads each answer. A loaded log stores its guid and fills the
 * screen, and a failed load shows an error whose retry requests the resource again. A successful
 * upload moves to the next item, and a failed one offers a dialog that resubmits. Finishing all
 * items opens the result screen and closes this activity.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.free_description

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.free_description.AbsCommonFreeDescriptionFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.debugToast
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenFreeDescriptionFragment : AbsCommonFreeDescriptionFragment() {
    private var mParams: HwCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode: String = ""
    private var mTopicId = 0
    private var mHomeworkId = 0
    private var mGuid: String = ""
    private var tagAnswer: String = ""
    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or wrongly typed argument leaves mParams null, so every id falls back to 0 and
        // the code to empty.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode.orEmpty()
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0

        val factory =
            HwInjectUtils.provideEikenRwlViewModelFactory() as ViewModelProvider.Factory
        // Activity scope gives this fragment the same instance as any other owner asking this
        // activity for it.
        mViewModel =
            ViewModelProvider(requireActivity(), factory).get(EikenRwlViewModel::class.java)

        val uploadFactory = HwInjectUtils.provideSubjectViewModelFactory() as ViewModelProvider.Factory
        // Fragment scope keeps the upload results tied to this fragment.
        mUploadViewModel = ViewModelProvider(this, uploadFactory).get(SubjectViewModel::class.java)

        addResourceBarFlag(RESOURCE_BAR_WITH_SUBTITLE)
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before this subscription.
        LiveEventBus.get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
                // The speed control shows only when the base class supports adjustment and
                // speech_speed is 1.
                showSpeechSpeed(if (supportAudioSpeedAdjustment()) it.speech_speed == 1 else false)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        subscribeSpecialConfigMSG()

        // Retry asks the view model to load again with the same topic id, resource code and
        // resource id.
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                moveToNext()
            }
            it.fail {
                // Resubmitting reuses the stored guid and answer.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun lazyInit() {
        mViewModel.freeDescriptionPracticeLog.observe(viewLifecycleOwner) { optData->
            val success = optData.success
            if (success != null) {
                // Uploads send this guid, so it stays empty until a log has loaded.
                mGuid = success.guid
                setNewInstance(success)
            } else {
                optData.error?.debugToast()
                showError()
            }
        }
    }

    override fun uploadResult(tagAnswer: String, isSkipped: Boolean) {
        // The answer is kept in a field so the error dialog's retry can send it again.
        this.tagAnswer = tagAnswer
        submit()
    }

    fun submit() {
        // Sends the current item's index together with the stored guid, answer and ids.
        mUploadViewModel.uploadPracticeLogWithAnswerResult(mGuid, mResourceId, mCurrentData.index, 5.0, tagAnswer, mTopicId, mHomeworkId)
    }

    override fun finishedAllPractice() {
        // Nothing happens if mParams is null; the flags are set on the params object before it is
        // passed on.
        mParams?.apply {
            supportFeedback = true
            showRightTitle = true
            HwEikenFreeDescriptionResultActivity.startActivity(mActivity, this)
            finishCurrentActivity()
        }

    }

    companion object {
        /**
         * Putting params into arguments lets onCreate read them back when the fragment is
         * recreated.
         */
        fun newInstance(params: HwCommonJumpParams): HwEikenFreeDescriptionFragment {
            val fragment = HwEikenFreeDescriptionFragment()
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            fragment.arguments = args
            return fragment
        }
        private const val PARAMS = "params"

    }
}
