/*
 * Runs sentence follow-reading for one textbook resource, using jump parameters taken from the
 * fragment arguments. The activity-scoped SentenceViewModel delivers the practice log, which
 * supplies the guid and sets the right-title status in the shared TbCommonViewModel. Each
 * evaluation result is stored and then uploaded through TbCommonViewModel. The upload outcome
 * either shows the evaluated view or offers a retry dialog. submit depends on mGuid, which is
 * filled only after the log observer has received a success.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.sentence

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.sentencefollowing.AbsSentenceFollowingFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

/**
 * 课本资源：句子-跟读
 */

class TBSentenceFollowingFragment: AbsSentenceFollowingFragment() {
    companion object {
        private const val PARAMS = "params"
        private const val TYPE = "type"
        /**
         * Only PARAMS is written into the bundle.
         */
        fun newInstance(params: TBCommonJumpParams): TBSentenceFollowingFragment {
            val args = Bundle()
            args.putSerializable(PARAMS, params)
            val fragment = TBSentenceFollowingFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mViewModel: SentenceViewModel
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()
    private var mParams: TBCommonJumpParams? = null
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mRecordTime = 0
    private var mType = 0
    var mResultEntity: EvaluateResultEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = TbInjectUtils.provideSentenceViewModelFactory()
        // Scoped to the activity, so every fragment in the same activity that asks for this class
        // gets the same instance, and it survives fragment recreation.
        mViewModel = ViewModelProvider(requireActivity(), factory)[SentenceViewModel::class.java]

        mParams = arguments?.let {
            // From API 33 the typed overload is used. Older versions use the untyped call with a
            // safe cast, so a missing or mismatched value yields null, which leaves resourceId 0
            // and resourceCode "".
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                (it.getSerializable(PARAMS) as? TBCommonJumpParams)
            }
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        mType = arguments?.getInt(TYPE) ?: 0
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()
        coverBackPressEvent()
        // A success result stores the guid and sets the right title: from params.showTitle when
        // customRightTitle is true, otherwise from isPracticed. Any other result shows the error
        // view, and the retry at setRetryClick reloads using the same id and code.
        mViewModel.sentenceFollowingLog.observe(viewLifecycleOwner) {
            if (it.success != null) {
                mGuid = it.success.guid
                if (mParams?.customRightTitle == true) {
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = it.success.isPracticed
                }
                setNewInstance(it.success)
            } else {
                if (it.error != null) {
                    debugToast(it.error)
                }
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                //获取数据失败
                showError()
            }
        }

        // On success the stored result is shown as evaluated and reported. On failure the dialog
        // calls submit again, which resends the same stored result.
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                mResultEntity?.let { showEvaluatedView(it, true) }
                if (mResultEntity != null) {
                    practiceDataSubmitSuccess(mResultEntity!!)
                }
            }
            result.fail {
                showNetErrorDialog({ submit() })
            }
        }

        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    /**
     * The record folder is built from the user code, a fixed "sentence_following" segment and the
     * resource code, so recordings are grouped per user and resource.
     */
    override fun recordFileParenPath(): String {
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "sentence_following",
            mResourceCode
        )
    }

    /**
     * Both values are saved to fields first because submit reads them from there, and a retry has
     * to reuse them.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    /**
     * Does nothing when there is no stored result. The data id comes from the item currently
     * shown.
     */
    fun submit() {
        mResultEntity?.let {
            val mp3Path = it.mp3Path
            val dataId = mCurrentData.index
            val mp3Url = it.mp3Url
            val xmlUrl = it.xmlUrl
            val content = it.renderedText
            val score = it.totalScore
            val accuracyScore = it.accuracyScore
            val fluency = it.fluencyScore
            val integrity = it.integrityScore
            mCommonViewModel.uploadCommonExerciseLog(
                mGuid, mResourceId, dataId,
                totalScore = score, fluencyScore = fluency, accuracyScore = accuracyScore,
                integrityScore = integrity, evaluatedHtml = content, recordDuration = mRecordTime, mp3Path = mp3Path, xmlUrl = xmlUrl,
                mp3Url = mp3Url
            )
        }
    }

    /**
     * Returns a lambda rather than running it. When mParams is null the lambda does nothing.
     * Otherwise it changes two flags on the params, opens the result activity with them, and then
     * finishes this activity.
     */
    override fun setLastNextItemClickEvent(): (() -> Unit)? = {
        mParams?.run {
            supportFeedback = true
            lastGrade = false
            TBSentenceFollowingResultActivity.startActivity(requireActivity(), this)
            finishCurrentActivity()
        }
    }

    /**
     * Hides the right title whether a recording is starting or ending.
     */
    override fun processingStatus(isBegin: Boolean) {
        mCommonViewModel.rightTitleStatus.value = false
    }

}
