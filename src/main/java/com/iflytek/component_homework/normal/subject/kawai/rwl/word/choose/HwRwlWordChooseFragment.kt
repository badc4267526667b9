/*
 * Runs a single-select word-choice practice card by card. Cards load through an EikenRwlViewModel
 * scoped to the host activity, and each answer uploads through a SubjectViewModel scoped to this
 * fragment. Control goes from a selection to handleSelectedResult, which keeps the chosen entity,
 * and then to submit, which uploads a score. On success, a right answer advances automatically and
 * a wrong one shows the move-next control. On failure, a dialog retries the same submit. After the
 * last card, finishedAllPractice opens the result activity with feedback enabled.
 */
package com.iflytek.component_homework.normal.subject.kawai.rwl.word.choose

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_homework.normal.subject.SubjectViewModel
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlViewModel
import com.iflytek.component_homework.normal.utils.CommonHelper
import com.iflytek.component_homework.normal.utils.HwInjectUtils
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.card.select.AbsCommonSelectCardFragment
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_business.entity.HwSpecialConfig
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID
import com.jeremyliao.liveeventbus.LiveEventBus

class HwRwlWordChooseFragment : AbsCommonSelectCardFragment() {

    private lateinit var mViewModel: EikenRwlViewModel
    private lateinit var mUploadViewModel: SubjectViewModel

    private var mParams: HwCommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mTopicId: Int = 0
    private var mHomeworkId: Int = 0
    private var mEntity: CommonSingleSelectEntity? = null
    private var mGuid: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are those written by newInstance, and a missing entry leaves the fields
        // below at their defaults.
        mParams = arguments?.getSerializable(PARAMS) as? HwCommonJumpParams
        mUploadViewModel = ViewModelProvider(
            this,
            HwInjectUtils.provideSubjectViewModelFactory()
        )[SubjectViewModel::class.java]

        // Scoping to requireActivity shares this ViewModel and its loaded data with the host
        // activity.
        mViewModel = ViewModelProvider(
            requireActivity(),
            HwInjectUtils.provideEikenRwlViewModelFactory()
        )[EikenRwlViewModel::class.java]
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mTopicId = mParams?.topicId ?: 0
        mHomeworkId = mParams?.homeworkId ?: 0
        subscribeSpecialConfigMSG()
    }

    private fun subscribeSpecialConfigMSG() {
        // The sticky observer also delivers a config posted before this fragment subscribed.
        LiveEventBus
            .get("hw_msg_key_special_config", HwSpecialConfig::class.java)
            .observeSticky(this) {
                CommonHelper.setCheckBox(this, it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRetryClick {
            mViewModel.setResourceParams(mTopicId, mResourceCode, mResourceId)
        }
        coverBackPressEvent()
        // The viewLifecycleOwner drops these observers when the view is destroyed, so a recreated
        // view does not register duplicates.
        mViewModel.wordSelectProcessing.observe(viewLifecycleOwner) {
            it.success?.let(this::handleResult) ?: showError()
        }

        mUploadViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            // This hides the loading shown by submit, whether the upload succeeds or fails.
            showInnerLoading(false)
            it.success {
                setMoveNextViewStatus(!isAnswerRight())
                if (isAnswerRight()) {
                    delayAutoNext()
                }
            }
            it.fail {
                // The retry resubmits using the entity still held in mEntity.
                showNetErrorDialog({ submit() })
            }
        }
    }

    override fun selectMode(): Int {
        return 1
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    private fun handleResult(success: CommonSelectCardEntityWrapper) {
        // The normalized guid is sent with every answer upload.
        mGuid = success.guid.checkGUID()
        setNewInstance(success)
        showContent()
    }

    private fun submit() {
        // This does nothing if no answer has been selected yet.
        mEntity?.let {
            showInnerLoading(true)
            // A right answer scores 5.0 and a wrong one scores 0.0.
            val score = if (isAnswerRight()) 5.toDouble() else 0.toDouble()
            mUploadViewModel.uploadPracticeLogWithAnswerResult(
                mGuid,
                mResourceId,
                mCurrentData.wordId,
                score,
                it.content,
                mTopicId,
                mHomeworkId
            )
        }
    }

    override fun finishedAllPractice() {
        mParams?.let {
            // These flags are set on the shared params object, so the result page shows feedback
            // and the right title.
            it.supportFeedback = true
            it.showRightTitle = true
            HwRwlWordChooseResultActivity.startActivity(requireActivity(), it)
            finishCurrentActivity()
        }
    }

    override fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        // The entity is kept so the error-dialog retry can resubmit the same answer.
        mEntity = entity
        submit()
    }

    companion object {
        private const val PARAMS = "params"

        fun newInstance(params: HwCommonJumpParams) =
            HwRwlWordChooseFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
    }
}
