/*
 * Runs a spoken dialog challenge for one resource and uploads each evaluated recording. onCreate
 * reads the resource id, code and type from the arguments and builds a fragment-scoped
 * SubjectViewModel. onViewCreated shows loading, registers the load and upload observers, and then
 * requests the challenge data. When the base class passes in an evaluation result, it is stored
 * and submitted. A successful upload moves the challenge on, and a failed one offers a retry that
 * resends the stored result. mData and mGuid must be loaded before any result is submitted.
 */
package com.iflytek.component_eiken.normal.subject.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.card.CommonDialogChallengeCardWrapper
import com.iflytek.library_business.card.dialogchallenge.AbsCommonDialogChallengeFragment
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import java.io.File

class EikenDialogChallengeFragment : AbsCommonDialogChallengeFragment() {

    private var mResourceId = 0
    private var mResourceCode = ""
    private var mType = 0
    private lateinit var mData: CommonDialogChallengeCardWrapper
    private var mGuid = ""

    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel
    private var mResourceType = 0

    /**
     * Keeps the last evaluation and its duration so a retry from the network error dialog can
     * resend the same result without recording again.
     */
    private var mResultEntity: EvaluateResultEntity? = null
    private var mRecordTime = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mResourceId = it.getInt(RESOURCE_ID)
            mResourceCode = it.getString(RESOURCE_CODE) ?: ""
            mResourceType = it.getInt(RESOURCE_TYPE)

            mType = it.getInt(TYPE)
        }

        // Scoped to this fragment, so its data lives only as long as this fragment.
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideSubjectViewModelFactory()
        )[SubjectViewModel::class.java]

        mParentViewModel = ViewModelProvider(
            requireActivity(),
            EikenInjectUtils.provideRWLViewModelFactory()
        )[EikenRWLViewModel::class.java]
    }

    /**
     * Quitting early and finishing normally (processEnd) both close the hosting activity.
     */
    override fun directQuit() {
        finishCurrentActivity()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showLoading()

        coverBackPressEvent()

        // On success this sets mData and mGuid, which submitResult later reads. Otherwise the
        // error page is shown, and its retry click loads again.
        mViewModel.dialogChallengeLog.observe(viewLifecycleOwner) {
            it.success?.let {
                mData = it
                setNewInstance(it)
                mGuid = it.guid
            } ?: kotlin.run {
                // 初始化操作失败
                it.error?.let {
                    debugToast(it)
                }
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        }

        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                continueProcessing()
            }
            it.fail {
                showNetErrorDialog({
                    submitResult()
                })
            }
        }
        // The retry click calls this again with the same values, so a failed load is simply
        // requested again.
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {
        mResultEntity = result
        mRecordTime = recordDuration

        // 提交结果到服务器
        submitResult()
    }

    private fun submitResult() {
        mResultEntity?.let {
            // The answer id comes from the item at the current position, for example position 2
            // uses items[2].id. This needs mData to be loaded already, because reading a lateinit
            // before it is set throws.
            val responseId = mData.items[getCurrentPosition()].id
            val path = it.mp3Path
            mViewModel.uploadPracticeLog(
                mResourceId, responseId,
                it.evaluatedOriginResult, it.mp3Url, it.xmlUrl,
                it.renderedText, it.totalScore,
                mGuid, mRecordTime,
                if (path.isNullOrBlank()) null else File(path),
                it.accuracyScore, it.fluencyScore, it.integrityScore,
                type = mType // 上传资源的类型
            )
        }
    }


    /**
     * Builds the folder from the current user code, the fixed "dialog" segment and the resource
     * code, so recordings are grouped by user and resource.
     */
    override fun recordFileParenPath(): String {
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "dialog",
            mResourceCode
        )
    }

    override fun processEnd() {
        finishCurrentActivity()
    }

    override fun setInitType(): Int {
        return 2
    }

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val TYPE = "type"

        /**
         * Puts the values under the same keys that onCreate reads. Keeping them in arguments lets
         * them come back when the fragment is recreated.
         */
        fun newInstance(resourceId: Int, resourceCode: String, resourceType: Int, type: Int) =
            EikenDialogChallengeFragment().apply {
                arguments = Bundle().apply {
                    putInt(RESOURCE_ID, resourceId)
                    putString(RESOURCE_CODE, resourceCode)
                    putInt(RESOURCE_TYPE, resourceType)
                    putInt(TYPE, type)
                }
            }
    }
}
