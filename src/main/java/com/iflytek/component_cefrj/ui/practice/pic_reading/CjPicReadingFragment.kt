/*
 * A picture-reading speaking card built on the shared word/sentence speaking card base. Jump
 * params arrive as fragment arguments and give the resource id and code, which are used for
 * loading, for the record folder and for uploads. The view model comes from the activity, so the
 * card shares it with the host. lazyInit shows the practice log and keeps its guid. Each
 * evaluation is cached and uploaded by submit; on success the scored view appears, and on failure
 * a dialog calls submit again. The last item's click opens the result screen and ends the host.
 */
package com.iflytek.component_cefrj.ui.practice.pic_reading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_cefrj.ui.practice.CjMapViewModel
import com.iflytek.component_cefrj.utils.CjInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.adapter.PictureAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.path.CjPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import java.io.File

class CjPicReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    /**
     * Obtained with requireActivity() as the owner, so every fragment in the same activity gets
     * the same instance.
     */
    private lateinit var mViewModel: CjMapViewModel
    /**
     * The last evaluation is kept here so a retry can resend it without a new recording. It is
     * null until the first result arrives, and submit does nothing while it is null.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    /**
     * The guid of the loaded practice log, sent with every upload. It stays empty until the log
     * arrives.
     */
    private var mGuid = ""
    private var mResourceId = 0
    private var mParams: CommonJumpParams? = null
    private var mResourceCode = ""
    private val mCardAdapter = PictureAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams
        // Missing arguments fall back to id 0 and code "".
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

        mViewModel = ViewModelProvider(
            requireActivity(), CjInjectorUtils.provideMapViewModel()
        )[CjMapViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()

        forbiddenGestureSlide()

        showLastNextItem()

        showNextItemOnlyPracticed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewModel.uploadPracticeLogResult.observe(
            viewLifecycleOwner
        ) {
            it.success {
                // The upload response carries no scores of its own, so the cached entity is what
                // gets rendered. If that entity is null, nothing is shown.
                mResultEntity?.apply {
                    showEvaluatedView(this, true)

                    practiceDataSubmitSuccess(this)
                }
            }
            it.fail {
                // A retry runs submit with the same cached entity and duration.
                showNetErrorDialog({
                    submit()
                })
            }
        }
    }

    override fun lazyInit() {
        mViewModel.picReadingPracticeLog.observe(
            viewLifecycleOwner
        ) {
            val success = it.success
            if (success != null) {
                mGuid = success.guid

                setNewInstance(success)

                // The right view shows only when the item was practiced before.
                mActivityCallback?.onRightViewVisible(
                    if (success.isPracticed) View.VISIBLE else View.GONE
                )

                showContent()
            } else {
                it.error?.debugToast()

                showError()
            }
        }

        setRetryClick {
            // A retry sends the same id and code to the view model again.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }

    override fun recordFileParenPath(): String {
        // Recordings go in a folder keyed by the user code, the fixed "pic_reading" segment and
        // the resource code.
        return CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, "pic_reading", mResourceCode
        )
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity, recordDuration: Int, isSkipped: Boolean
    ) {
        // Both values are stored before submit, so a failed upload can be repeated with identical
        // data.
        mResultEntity = result

        mRecordTime = recordDuration

        submit()
    }

    private fun submit() {
        mResultEntity?.apply {
            // A blank local path gives a null file, and the upload then carries only the URLs and
            // scores.
            val record: File? =
                if (mp3Path.isNullOrBlank()) null else File(mp3Path!!)
            mViewModel.uploadSpeakingPracticeLog(
                mResourceId,
                mCurrentData.id,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                renderedText,
                totalScore,
                mGuid,
                mRecordTime,
                record,
                category,
                accuracyScore,
                fluencyScore,
                integrityScore
            )
        }
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showTranslationHeader(): Boolean {
        return false
    }

    override fun showDetailScorePopWin(): Boolean {
        return true
    }

    override fun processingStatus(isBegin: Boolean) {
        // Hides the right view at both the start and the end of processing. It can reappear only
        // after the next log load with a practiced item.
        mActivityCallback?.onRightViewVisible(View.GONE)
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        // The returned lambda does nothing if the params are null.
        return {
            mParams?.apply {
                // This mutates the same params object that is passed on. The result page reads
                // supportFeedback to choose its dynamic page.
                supportFeedback = true

                CjPicReadingResultActivity.startActivity(requireActivity(), this)

                mActivityCallback?.onActivityFinished()
            }
        }
    }

    override fun getCardAdapter(): PictureAdapter {
        return mCardAdapter
    }

    companion object {
        private const val PARAMS = "params"

        /**
         * Params are stored under PARAMS, which is the key onCreate reads back.
         */
        fun newInstance(params: CommonJumpParams) = CjPicReadingFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    PARAMS, params
                )
            }
        }
    }
}
