/*
 * Runs one Eiken speaking practice session for a single resource. newInstance packs the arguments,
 * onCreate reads them, and lazyInit loads that resource's progress.json and hands the parsed steps
 * to the base controller. When the base class delivers an evaluation, handleEvaluatedResult stores
 * it and submit uploads it through SubjectViewModel. The observer set up in onViewCreated moves on
 * after a successful upload, or offers a retry that calls submit again. mResultEntity, mQuestionId
 * and mRecordTime are the state that evaluation, upload and retry share, so the retry resends
 * exactly the last stored result.
 */
package com.iflytek.component_eiken.normal.home.speaking.process

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.iflytek.component_eiken.R
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.eikenspeaking.AbsCommonEikenSpeakingController
import com.iflytek.library_business.card.eikenspeaking.CommonEikenSpeakingViewModel
import com.iflytek.library_business.card.eikenspeaking.EikenSpeakingProcessingJsonEntityWrapper
import com.iflytek.library_business.helper.StudyReportHelper
import com.iflytek.library_business.helper.magic
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseJson
import com.iflytek.library_common.utils.toast

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EikenSpeakingProcessingFragment : AbsCommonEikenSpeakingController() {


    /**
     * Scoped to the hosting activity, so values set here, such as jumpTrigger in jumpToResult,
     * reach the activity and any other fragment that uses the same view model.
     */
    private val mParentViewModel: CommonEikenSpeakingViewModel by activityViewModels()

    private lateinit var mViewModel: SubjectViewModel

    private var mMagicJson = ""
    private var mQType = ""
    private var mResourceId = 0
    private var mResourceCode = ""
    /**
     * Computed once per fragment instance and sent as guid with every upload, including retries.
     */
    private var mGuid = ("").checkGUID()
    private var mStepList: IntArray = intArrayOf()


    var mResultEntity: EvaluateResultEntity? = null

    /**
     * Holds the entity whose score was already adjusted, so a retried submit of the same object
     * does not apply magic a second time.
     */
    private var mScoreAdjustedEntity: EvaluateResultEntity? = null

    private var mQuestionId: Int = 0
    private var mRecordTime: Int = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = EikenInjectUtils.provideSubjectViewModelFactory()
        mViewModel = ViewModelProvider(this, factory).get(SubjectViewModel::class.java)

        mMagicJson = arguments?.getString(MAGIC_JSON).orEmpty()
        mQType = arguments?.getString(QUESTION_TYPE).orEmpty()
        // If the key is absent, getInt also yields 0, so a missing id and a bundle without
        // arguments both end up as 0.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE).orEmpty()
        mStepList = arguments?.getIntArray(STEP_LIST) ?: intArrayOf()

        addResourceBarFlag(100)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coverBackPressEvent()
        mViewModel.run {
            // Registered against viewLifecycleOwner, so it stops receiving results once the view
            // is destroyed. The failure dialog's retry calls submit with no parameters, which
            // works only because handleEvaluatedResult stored them in fields first.
            uploadPracticeLogResult.observe(viewLifecycleOwner) { result ->
                result.success {
                    mResultEntity?.let { practiceDataSubmitSuccess(it) }
                    goNext()
                }
                result.fail {
                    showNetErrorDialog(this@EikenSpeakingProcessingFragment::submit)
                }
            }


        }
    }


    override fun lazyInit() {
        // The file load and setNewInstance wait until the fragment is resumed, and suspend if it
        // leaves that state.
        lifecycleScope.launchWhenResumed {
            val path = EikenPathUtils.KAWAI_MAIN_MODULE_RES_PATH("eiken_speaking", mResourceCode)
            val file = File("$path/progress.json")

            LogFactory.i(TAG, "path:$path")

            // A missing progress.json shows the error state and stops here, so setNewInstance is
            // never called for this resource.
            if (!file.exists()) {
                toast(R.string.bus_file_error_text)
                showError()
                return@launchWhenResumed
            }

            // Reading and parsing run on Dispatchers.Default so a large JSON file does not block
            // the main thread.
            val jsonObject = withContext(Dispatchers.Default) {
                file.readText().parseJson<EikenSpeakingProcessingJsonEntityWrapper>()
            }


            // 设置当前代码
            jsonObject.resourceCode = mResourceCode

            setNewInstance(
                jsonEntity = jsonObject,
                mStepList.toMutableList(),
                qType = mQType
            )
        }
    }


    /*
     重写该接口 可以进行 分数加工
   */
    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        questionId: Int
    ) {
        // These are stored before submit because a retry after a failed upload reuses them.
        mQuestionId = questionId
        mRecordTime = recordDuration
        mResultEntity = result
        submit()
    }

    /**
     * @see handleEvaluatedResult
     */
    fun submit() {
        mResultEntity?.let { resultEntity ->
            val recordFilePath = resultEntity.mp3Path
            // The identity check (!==) compares objects, not contents: a new evaluation is
            // adjusted once, while resubmitting the same entity keeps its already adjusted
            // totalScore.
            if (resultEntity.category == "simple_expression" && resultEntity !== mScoreAdjustedEntity) {
                mScoreAdjustedEntity = resultEntity
                // The word count from StudyReportHelper, the question id and the argument JSON are
                // passed to magic to produce the replacement total score.
                val rightNum = StudyReportHelper.getWordsCount(resultEntity)
                val totalScore =
                    resultEntity.totalScore.magic(mQuestionId, rightNum, mMagicJson)
                // study 中同时修改
                resultEntity.totalScore = totalScore
            }
            val methodScore = StudyReportHelper.studyReport(resultEntity)
            // A null or blank mp3Path gives a null file, so the upload carries no local audio and
            // still sends mp3Url.
            val file: File? = if (recordFilePath.isNullOrBlank()) null else File(recordFilePath)
            mViewModel.uploadEikenSpeakingPracticeLog(

                mResourceId,
                mQuestionId,
                evaluatedResult = resultEntity.evaluatedOriginResult,
                mp3Url = resultEntity.mp3Url,
                xmlUrl = resultEntity.xmlUrl,
                evaluatedHtml = resultEntity.renderedText,
                score = resultEntity.totalScore,
                guid = mGuid,
                recordTime = mRecordTime,
                mp3File = file,
                accuracyScore = resultEntity.accuracyScore,
                fluencyScore = resultEntity.fluencyScore,
                integrityScore = resultEntity.integrityScore,
                methodScore,
                choose = getCurrentChoose(),
                mode = getMode()
            )
        }
    }


    override fun jumpToResult() {
        // mQuestionId stays 0 until an evaluation arrives, so without one the activity is finished
        // instead of jumping to a result.
        if (mQuestionId > 0) {
            mParentViewModel.jumpTrigger.value = mQuestionId
        } else {
            finishCurrentActivity()
        }
    }


    override fun getResourceParentPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RES_BASE_PATH("eiken_speaking")
    }

    /**
     * Recordings are grouped by the stored user code and this resource code.
     */
    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "eiken_speaking",
            mResourceCode
        )
    }

    companion object {

        private const val MAGIC_JSON = "magic_json"
        private const val QUESTION_TYPE = "question_type"
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val STEP_LIST = "step_list"


        /**
         * Use this instead of the constructor so the arguments Bundle exists before onCreate reads
         * it.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            stepList: IntArray,
            qType: String,
            magicJson: String
        ): EikenSpeakingProcessingFragment {
            val fragment = EikenSpeakingProcessingFragment()
            val args = Bundle()
            args.putInt(RESOURCE_ID, resourceId)
            args.putString(RESOURCE_CODE, resourceCode)
            args.putString(QUESTION_TYPE, qType)
            args.putString(MAGIC_JSON, magicJson)
            args.putIntArray(STEP_LIST, stepList)
            fragment.arguments = args
            return fragment
        }
    }
}
