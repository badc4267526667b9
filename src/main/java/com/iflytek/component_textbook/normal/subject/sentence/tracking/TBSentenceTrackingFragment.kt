/*
 * Runs sentence-by-sentence speaking tracking for a textbook passage or dialog: a type of 1
 * selects dialog, and any other value selects passage. newInstance puts the params and type into
 * the arguments, and onCreate reads them back. onViewCreated builds the page from the matching
 * tracking log and watches upload results on the activity-shared TbCommonViewModel. Each
 * evaluation result is stored and then uploaded by submit(). A successful upload shows the
 * evaluated view, and a failed one offers a retry that resubmits the same stored result.
 */
package com.iflytek.component_textbook.normal.subject.sentence.tracking

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_textbook.normal.api.TBCommonJumpParams
import com.iflytek.component_textbook.normal.common.TbCommonViewModel
import com.iflytek.component_textbook.normal.subject.sentence.SentenceViewModel
import com.iflytek.component_textbook.normal.utils.TbInjectUtils
import com.iflytek.library_business.card.speakingtracking.AbsSpeakingTrackingFragment
import com.iflytek.library_business.path.TbPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast

/**
 * 课文跟读／情景会话跟读
 */
class TBSentenceTrackingFragment : AbsSpeakingTrackingFragment() {

    private lateinit var mViewModel: SentenceViewModel
    private var mParams: TBCommonJumpParams? = null

    private var mResourceId = 0
    private var mResourceCode = ""

    private var mGuid: String = ""

    private var mType: Int = 0
    private val mCommonViewModel: TbCommonViewModel by activityViewModels()

    internal var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    override fun setTrackingType(): Int {
        return 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = TbInjectUtils.provideSentenceViewModelFactory()

        // Scoped to the activity, not the fragment, so this fragment observes the same
        // tracking-log LiveData that the activity's instance holds.
        mViewModel = ViewModelProvider(requireActivity(), factory)[SentenceViewModel::class.java]
        mParams = arguments?.let {
            // From API 33 the typed getSerializable is used; older versions cast instead, giving
            // null when the value is missing or of another type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(PARAMS, TBCommonJumpParams::class.java)
            } else {
                it.getSerializable(PARAMS) as? TBCommonJumpParams
            }
        }
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""
        // A missing TYPE argument yields 0, which means passage tracking throughout this class.
        mType = arguments?.getInt(TYPE) ?: 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //初始化当前界面
        showLoading()
        //覆盖系统默认行为
        coverBackPressEvent()
        //获取对话／课文跟读信息
        val log = if (mType == 1) {
            mViewModel.dialogTrackingLog
        } else {
            mViewModel.passageTrackingLog
        }
        log.observe(viewLifecycleOwner) {
            //更新界面
            it.success?.let { data ->
                mGuid = data.guid
                // With customRightTitle set, the right title follows the params' showTitle;
                // otherwise it follows whether the loaded data is already practiced.
                if (mParams?.customRightTitle == true) {
                    //需要自定义右上角显示内容
                    mCommonViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mCommonViewModel.rightTitleStatus.value = data.isPracticed
                }
                setNewInstance(data)
            } ?: kotlin.run {
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:" + it.error)
                showError()
            }
        }

        //上传评测结果监听
        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
            result.success {
                // Uses the result stored by handleEvaluatedResult; when none is stored, a
                // successful upload changes nothing on screen.
                mResultEntity?.run {
                    showEvaluatedView(this, true)
                    practiceDataSubmitSuccess(this)
                }
            }
            result.fail {
                // Retrying calls submit() again with the same stored result and record time, so no
                // new recording is needed.
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }

        setRetryClick {
            // The retry click sends the resource id and code read in onCreate back to the view
            // model.
            mViewModel.setResourceParams(mResourceId, mResourceCode)
        }
    }


    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        // The result and duration are stored before uploading so that the success observer and the
        // network-error retry can use them later.
        this.mResultEntity = result
        this.mRecordTime = recordDuration
        submit()
    }

    internal fun submit() {
        mResultEntity?.run {
            val mp3Path = this.mp3Path
            // The practice id comes from the item the base class is currently showing, while guid
            // ties the upload to the loaded log.
            val practiceId: Int = mCurrentData.id
            val resourceId: Int = mResourceId
            val mp3Url = this.mp3Url
            val xmlUrl = this.xmlUrl
            val renderedText = this.renderedText
            val totalScore: Double = this.totalScore
            val guid: String = mGuid
            val recordDuration: Int = mRecordTime

            val accuracyScore = this.accuracyScore
            val fluencyScore = this.fluencyScore
            val integrityScore = this.integrityScore

            mCommonViewModel.uploadCommonExerciseLog(
                guid, resourceId, practiceId, null,
                null, null, null,
                mp3Path, renderedText, recordDuration, mp3Url,
                xmlUrl, accuracyScore, fluencyScore, integrityScore, totalScore
            )
        }
    }

    /**
     * Runs after the last item. It changes fields on the shared mParams object itself, opens the
     * result screen with the same type, and finishes this activity; with null params it does
     * nothing.
     */
    override fun setLastNextItemClickEvent(): () -> Unit {
        return {
            mParams?.run {
                //开启反馈
                supportFeedback = true
                lastGrade = false
                TBSentenceTrackingResultActivity.startActivity(requireActivity(), this, mType)
                finishCurrentActivity()
            }
        }
    }

    /**
     * Recordings go under the user code, then a dialog or passage folder chosen by mType, then the
     * resource code. For example, type 1 gives the "dialog_tracking" folder.
     */
    override fun recordFileParenPath(): String {
        return TbPathUtils.TB_TEXTBOOK_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode, if (mType == 1)
                "dialog_tracking"
            else
                "passage_tracking", mResourceCode
        )
    }

    override fun processingStatus(isBegin: Boolean) {
        // isBegin is ignored: the right title is hidden both when processing starts and when it
        // ends.
        mCommonViewModel.rightTitleStatus.value = false
    }

    companion object {

        private const val PARAMS = "params"
        private const val TYPE = "type"
        /**
         * The type is stored next to the params; 1 opens dialog tracking, and any other value
         * opens passage tracking.
         */
        fun newInstance(params: TBCommonJumpParams, type: Int): TBSentenceTrackingFragment {
            return TBSentenceTrackingFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(PARAMS, params)
                    putInt(TYPE, type)
                }
            }
        }
    }
}
