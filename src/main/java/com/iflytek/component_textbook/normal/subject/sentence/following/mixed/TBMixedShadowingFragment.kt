/*
 * Loads a mixed shadowing sentence record, chooses which of its entities to show, and uploads each
 * evaluated recording as a practice log. Jump params read in onCreate set the resource id and
 * code. The observer of mixedShadowingLog passes each success to handleData, which sets the
 * practice mode and the list. Each evaluation goes through handleEvaluatedResult into submit, and
 * the upload observer then reacts according to getCurrentPracticeMode. mResultEntity and
 * mRecordTime are shared between submit and that observer, so a retry after a failed upload
 * resends the same result.
 */
package com.iflytek.component_textbook.normal.subject.sentence.following.mixed

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.CommonSentenceFollowingEntityWrapper
import com.iflytek.library_business.card.sentencefollowing.AbsMixedShadowingFragment
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero

class TBMixedShadowingFragment : AbsMixedShadowingFragment() {
    companion object {
        private const val PARAMS = "params"
        private const val TYPE = "type"
        /**
         * Only PARAMS is written to the arguments, so the TYPE lookup in onCreate yields 0 for
         * fragments built here.
         */
        fun newInstance(params: TBCommonJumpParams): TBMixedShadowingFragment {
            return TBMixedShadowingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                }
            }
        }
    }

    private val mCommonViewModel by activityViewModels<TbCommonViewModel>()
    /**
     * Assigned in onCreate from an activity-scoped provider, so it must not be read before
     * onCreate runs.
     */
    private lateinit var mViewModel: SentenceViewModel
    private var mParams: TBCommonJumpParams? = null
    private var mResourceId = 0
    private var mResourceCode = ""
    private var mGuid = ""
    private var mType = 0
    /**
     * Kept after submit so the observer can show it and the network error retry can resend it.
     */
    internal var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(
            requireActivity(),
            TbInjectUtils.provideSentenceViewModelFactory()
        )[SentenceViewModel::class.java]

        // From API 33 the typed getSerializable is used; older versions use a safe cast. In both
        // cases a missing or wrongly typed value gives null, so the id falls back to 0 and the
        // code to an empty string.
        mParams = arguments?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        mResourceId = mParams?.resourceId.orZero()
        mResourceCode = mParams?.resourceCode.orEmpty()
        mType = arguments?.getInt(TYPE).orZero()
        addResourceBarFlag(36)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        coverBackPressEvent()
        // A success goes to handleData; anything else shows a debug toast and the error view. The
        // retry click then calls setResourceParams again with the same id and code.
        mViewModel.mixedShadowingLog.observe(viewLifecycleOwner) {
            it.success?.run {
                handleData(this)
            } ?: run {
                it.error?.debugToast()
                showError()
            }
        }
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                mResultEntity?.let { it ->
                    if (getCurrentPracticeMode() == 2) {
                        practiceDataSubmitSuccess(it)
                        moveToNext()
                    } else {
                        showEvaluatedView(it, true)
                        practiceDataSubmitSuccess(it)
                    }
                }
            }
            it.fail {
                showNetErrorDialog({ submit() })
            }
        }
        setRetryClick { mViewModel.setResourceParams(mResourceId, mResourceCode) }
    }

    private fun handleData(it: CommonSentenceFollowingEntityWrapper) {
        mGuid = it.guid
        // When customRightTitle is set, the jump params control the right title; otherwise the
        // record's practiced state controls it.
        val showTitle = if (mParams?.customRightTitle == true) {
            mParams?.showTitle
        } else {
            it.isPracticed
        }
        mCommonViewModel.rightTitleStatus.value = showTitle
        // Mode 1 skips the first entity; otherwise only the first entity is shown
        val mode =
            if (it.practiceType == 1 && !it.isPracticed) 1
            else 0
        // Example: entities [A, B, C] with practiceType 1 and not practiced gives mode 1 and the
        // list [B, C]; any other case gives mode 0 and [A].
        setPracticeMode(mode)
        setNewInstance(
            it.copy(
                entities = if (mode == 1) {
                    it.entities.subList(1, it.entities.size)
                } else {
                    mutableListOf(it.entities.first())
                }
            )
        )
    }

    override fun initSelectedTypeData(type: Int) {
        super.initSelectedTypeData(type)
        mViewModel.mixedShadowingLog.value?.success?.run {
            // This return leaves initSelectedTypeData, because run is inline, so an empty list
            // keeps the current data.
            if (entities.isEmpty()) return
            // Type 2 keeps only the first entity and any other type drops it, so [A, B, C] becomes
            // [A] or [B, C].
            setNewInstance(
                copy(
                    entities = if (type == 2) {
                        mutableListOf(entities.first())
                    } else {
                        entities.subList(1, entities.size)
                    }
                )
            )
        }
    }

    override fun recordFileParenPath(): String {
        // Recordings are grouped under the user code, the fixed sentence_following type and the
        // resource code.
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            userCode = SharedPreferenceStorage.userCode,
            type = "sentence_following",
            resCode = mResourceCode
        )
    }

    /**
     * Both values are stored before submit because submit reads them instead of taking parameters.
     */
    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        mResultEntity?.run {
            val filePath = mp3Path
            val questionIndex = mCurrentData.index
            // Mode 2 attaches a study report and sends practiceType 2; every other mode sends 1
            // with no report. The questionId is the current item's index.
            val isReport = getCurrentPracticeMode() == 2
            val report = if (isReport) {
                StudyReportHelper.studyReport(this)
            } else {
                null
            }
            mCommonViewModel.uploadCommonExerciseLog(
                guid = mGuid,
                resourceId = mResourceId,
                questionId = questionIndex,
                practiceType = if (isReport) {
                    2
                } else {
                    1
                },
                studyReport = report,
                mp3Path = filePath,
                evaluatedHtml = renderedText,
                recordDuration = mRecordTime,
                mp3Url = mp3Url,
                xmlUrl = xmlUrl,
                accuracyScore = accuracyScore,
                fluencyScore = fluencyScore,
                integrityScore = integrityScore,
                totalScore = totalScore
            )
        }
    }

    override fun setLastNextItemClickEvent(): () -> Unit {
        // The returned lambda sets supportFeedback and lastGrade on the shared params, opens the
        // result screen and finishes this activity. If mParams is null, it does nothing.
        return {
            mParams?.run {
                supportFeedback = true
                lastGrade = false
                TBMixedShadowingResultActivity.startActivity(requireActivity(), this)
                finishCurrentActivity()
            }
        }
    }

    override fun processingStatus(isBegin: Boolean) {
        // isBegin is ignored, so the right title is hidden both when processing starts and when it
        // ends.
        mCommonViewModel.rightTitleStatus.value = false
    }
}
