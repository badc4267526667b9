/*
 * Shows an Eiken reading comprehension card and uploads the learner's answers. onCreate restores
 * the jump params, binds an activity-scoped EikenRwlViewModel that supplies the practice log and a
 * fragment-scoped SubjectViewModel that uploads results, and subscribes to special-config
 * messages. onViewCreated observes both view models: a loaded log sets mGuid and fills the card,
 * while an upload result either enables moving on or offers a retry of submit. Finished and
 * unfinished results both go through uploadResult, and submit sends whatever mGuid holds, which
 * stays empty until a log has loaded.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.reading_comprehension

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.reading_comprehension.AbsCommonReadingComprehensionFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

class HwEikenReadingComprehensionFragment : AbsCommonReadingComprehensionFragment() {
    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel
    private var mParams: HwCommonJumpParams? = null
    private var mResourceCode = ""
    private var mGuid = ""

    private var mResourceId = 0
    private var mTopicId = 0
    private var mHomeworkId = 0


    companion object {
        private const val PARAMS = "params"
        /**
         * The params travel as a Serializable argument under PARAMS, so onCreate can read them
         * back after the fragment is recreated.
         */
        fun newInstance(params: HwCommonJumpParams): HwEikenReadingComprehensionFragment {
            val fragment = HwEikenReadingComprehensionFragment()
            val args = Bundle().apply { putSerializable(PARAMS, params) }
            fragment.arguments = args
            return fragment
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is absent or of another type, mParams stays null and the ids fall back
        // to 0 and the code to an empty string.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        // Scoped to the activity, so fragments of the same activity share this instance and its
        // loaded data.
        mViewModel = ViewModelProvider(
            requireActivity(), HwInjectUtils.provideEikenRwlViewModelFactory()
        ).get(EikenRwlViewModel::class.java)
        mUploadViewModel = ViewModelProvider(
            this, HwInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)
        addResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // observeSticky also delivers the last config posted before this subscription, and
        // observation is tied to this fragment's lifecycle.
        LiveEventBus.get(
            "hw_msg_key_special_config",
            HwSpecialConfig::class.java
        ).observeSticky(this) {
            CommonHelper.setCheckBox(this, it)
        }
    }


    /**
     * Also used as the retry action of the network error dialog, so it must not depend on anything
     * beyond the current fields.
     */
    internal fun submit() {
        mUploadViewModel.uploadPracticeLogWithJson(
            mGuid,
            mResourceId,
            mCurrentData.index,
            generateKawaiUploadResultData(true),
            mTopicId,
            mHomeworkId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry re-sends the stored topic id, resource code and resource id to the shared view
        // model.
        setRetryClick {
            mViewModel.setResourceParams(
                mTopicId,
                mResourceCode,
                mResourceId
            )
        }
        coverBackPressEvent()
        mViewModel.readingComprehensionPracticeLog.observe(viewLifecycleOwner) {
            it.success?.let { data ->
                mGuid = data.guid.checkGUID()
                setNewInstance(data)
            } ?: kotlin.run {
                showError()
            }
        }
        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            // Retrying from this dialog repeats only the upload, not the sound or the answer
            // check.
            it.fail { showNetErrorDialog({ submit() }) }
        }

    }

    override fun uploadLongReadingComprehensionUnFinishedResult() {
        uploadResult()
    }

    override fun uploadLongReadingComprehensionFinishedResult() {
        uploadResult()
    }

    private fun uploadResult() {
        // Sound and answer check run before submit, so the upload is built after the check.
        playWhetherCorrectlySound()
        checkAnswer()
        submit()
    }

    override fun toResultActivity() {
        // Does nothing when mParams is null; otherwise sets the two flags on the params before
        // handing them to the result activity and finishing this one.
        mParams?.apply {
            supportFeedback = true
            showRightTitle = true
            HwEikenReadingComprehensionResultActivity
                .startEikenReadingComprehensionResultAct(mActivity, this)
            finishCurrentActivity()
        }
    }

    override fun handleUploadDataSuccess() {
        setMoveNextViewStatus(true)
    }

    override fun checkAnswerNow() = false

    override fun isCanRepeat() = true
}
