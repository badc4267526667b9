/*
 * Runs a quick-answer speaking practice screen on top of AbsCommonQuickAnswerFragment. It reads
 * jump parameters from its arguments and asks the activity-scoped SuQuickAnswerViewModel for a
 * practice log, which it hands to the base class. Each evaluated recording is kept in fields and
 * uploaded through the shared SuResCommonViewModel by submit. A successful upload redraws the
 * evaluated view, and a failed one offers a retry that calls submit again. On finish, the
 * parameters are passed on to the result activity.
 */
package com.iflytek.component_skillup.skillup.quickanswer

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_skillup.skillup.SuResCommonViewModel
import com.iflytek.component_skillup.utils.SuInjectorUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.quickans.AbsCommonQuickAnswerFragment
import com.iflytek.library_business.path.SuPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import java.io.File

class SuQuickAnswerFragment : AbsCommonQuickAnswerFragment() {

    private var mParams: CommonJumpParams? = null
    private var mResourceId: Int = 0
    private var mResourceCode: String = ""

    var mResultEntity: EvaluateResultEntity?=null

    private var mQuestionId:Int=0
    private lateinit var mCommonViewModel: SuResCommonViewModel
    private var mRecordTime: Int = 0


    /**
     * activityViewModels scopes this to the host activity, so its LiveData is tied to the activity
     * rather than this fragment's view.
     */
    private val mViewModel: SuQuickAnswerViewModel by activityViewModels()

    /**
     * Filled from the loaded practice log; submit passes it through checkGUID before uploading.
     */
    private var mGuid:String=""

    companion object {
        private const val PARAMS = "params"

        /**
         * The parameters travel as a Serializable in the arguments so they survive fragment
         * re-creation; onCreate reads them back under the same key.
         */
        fun newInstance(params: CommonJumpParams): SuQuickAnswerFragment {
            val fragment = SuQuickAnswerFragment()
            val bundle = Bundle()
            bundle.putSerializable(PARAMS, params)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mParams = arguments?.getSerializable(PARAMS) as? CommonJumpParams

        val factory = SuInjectorUtils.provideCommonViewModelFactory()
        // Uses the activity as owner, so the instance belongs to the activity rather than to this
        // fragment.
        mCommonViewModel = ViewModelProvider(requireActivity(), factory)[SuResCommonViewModel::class.java]


        // Without parameters, id 0 and an empty code are still sent to setResourceParams.
        mResourceId = mParams?.resourceId ?: 0
        mResourceCode = mParams?.resourceCode ?: ""

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        coverBackPressEvent()

        mViewModel.practiceLog.observe(viewLifecycleOwner) {
            // A response without success data shows the error view, and the retry click repeats
            // the same setResourceParams request.
            it.success?.apply {
                mGuid = guid

                // When customRightTitle is true, showTitle from the parameters sets the right
                // title; otherwise it follows whether the log is already practiced.
                if (mParams?.customRightTitle == true) {
                    mViewModel.rightTitleStatus.value = mParams?.showTitle
                } else {
                    mViewModel.rightTitleStatus.value = isPracticed
                }

                setNewInstance(this)
            } ?: run {
                showError()
            }
        }

        mViewModel.setResourceParams(mResourceId,mResourceCode)


        mCommonViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                //上传成功刷新
                mResultEntity?.run {
                    showEvaluatedView(this,true)
                }
            }
            it.fail {
                showNetErrorDialog(retry = {
                    submit()
                })
            }
        }
        setRetryClick {
            mViewModel.setResourceParams(mResourceId,mResourceCode)
        }
    }

    override fun handleEvaluatedResult(
        evaluateResult: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        super.handleEvaluatedResult(evaluateResult, recordDuration, isSkipped)

        mResultEntity = evaluateResult

        mQuestionId = mCurrentData.id

        mRecordTime = recordDuration

        submit()
    }


    fun submit(){
        // Does nothing until a result has been evaluated. The question id comes from the entity at
        // mCurrentIndex, and a blank mp3Path uploads with no file.
        mResultEntity?.run {

            val recodePath = this.mp3Path
            val questionId = mDataWrapper.entities[mCurrentIndex].id

            val guId = mGuid.checkGUID()
            mCommonViewModel.uploadPracticeLog(
                mResourceId,
                questionId,
                evaluatedOriginResult,
                mp3Url,
                xmlUrl,
                "",
                score = totalScore,
                guid = guId,
                recordTime = mRecordTime,
                mp3File = if (recodePath.isNullOrBlank()) null else File(recodePath),
                category = category
            )
        }
    }



    override fun processingStatus(isBegin: Boolean) {
        // Both the start and the end of processing set the right title status to false.
        mViewModel.rightTitleStatus.value = false
    }

    override fun handleFinish() {
        mParams?.apply {
            // The flag is set on the same parameters object before it is passed to the result
            // activity, and then the current activity is closed.
            supportFeedback = true
            SuQuickAnswerResultActivity.startAct(requireActivity(),this)
            finishCurrentActivity()
        }
    }


    override fun recordFileParenPath(): String {
        // Record files are grouped by user code, the "quick_answer" folder name and the resource
        // code.
        return SuPathUtils.SU_SKILLUP_MAIN_MODULE_RECORD_BASE_PATH(SharedPreferenceStorage.userCode,"quick_answer",mResourceCode)
    }
}
