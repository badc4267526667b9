/*
 * Hosts one listening practice card. It reads the resource id, code, resource type, listening type
 * and type from its arguments, loads the practice log through SubjectViewModel and hands it to the
 * base fragment with setNewInstance. When a short or long listening item ends, finished or not,
 * uploadResult may play the feedback sound and check answers, then submit uploads the JSON result
 * together with the current guid. The upload observer then either advances or offers a retry that
 * calls submit again. The activity-scoped EikenRWLViewModel is shared state for the right button,
 * the busy and processing flags, and the title used on the result screen.
 */
package com.iflytek.component_eiken.normal.subject.listening

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.listening.AbsListeningFragment
import com.iflytek.library_business.card.listening.CommonListeningCardAdapter
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_common.db.DBUtils
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.checkGUID

class EikenListeningFragment : AbsListeningFragment() {

    companion object {
        private const val RESOURCE_ID = "resource_id"
        private const val RESOURCE_CODE = "resource_code"
        private const val RESOURCE_TYPE = "resource_type"
        private const val LISTENING_TYPE = "listening_type"
        private const val TYPE = "type"

        /**
         * Stores all five values under the companion keys, and onCreate reads them back with the
         * same keys, so the two must stay in step.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            listeningType: Int,
            type: Int
        ): EikenListeningFragment {
            val eikenListeningFragment = EikenListeningFragment()
            val bundle = Bundle()
            bundle.putInt(RESOURCE_ID, resourceId)
            bundle.putString(RESOURCE_CODE, resourceCode)
            bundle.putInt(RESOURCE_TYPE, resourceType)
            bundle.putInt(LISTENING_TYPE, listeningType)
            bundle.putInt(TYPE, type)
            eikenListeningFragment.arguments = bundle
            return eikenListeningFragment
        }
    }

    private var mResourceId: Int = 0
    private var mResourceCode: String = ""
    private var mResourceType: Int = 0
    private var mType: Int = 0
    private lateinit var mViewModel: SubjectViewModel
    /**
     * Guid from the loaded practice log, normalized with checkGUID. It is sent with every upload
     * and dropped on reset.
     */
    private var mGuid: String = ""
    private lateinit var mParentViewModel: EikenRWLViewModel
    private var mIsPracticed = false //是否已练习
    private var mIsBeginProcess: Boolean = false//是否处于进行状态


    /**
     * 页面初始化
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to 0 or an empty string, so a fragment built without
        // newInstance still runs with defaults.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mListeningType = arguments?.getInt(LISTENING_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        mViewModel = ViewModelProvider(
            this,
            EikenInjectUtils.provideSubjectViewModelFactory()
        ).get(SubjectViewModel::class.java)

        // Scoped to the activity rather than this fragment, so the host screen reads the same
        // right-button, busy and processing values this card writes.
        mParentViewModel = ViewModelProvider(
            this.requireActivity(),
            EikenInjectUtils.provideRWLViewModelFactory()
        ).get(EikenRWLViewModel::class.java)
        // When mType is 9, all resource bar flags are cleared; any other type adds flag 36.
        if (mType == 9) {
            removeAllResourceBarFlag()
        } else {
            addResourceBarFlag(36)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry reissues the same request as lazyInit, so the practice log observer registered
        // there handles the reload.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner) {
            it.success {
                handleUploadDataSuccess()
            }
            it.fail {
                //处理错误
                showNetErrorDialog({
                    // Retry rebuilds the upload data through submit instead of reusing the failed
                    // payload.
                    submit()
                })
            }
        }
        //监听练习状态
        getStateHelper().currentStatus.observe(viewLifecycleOwner) {
            // True only for audio playing, recording or evaluating; every other status writes
            // false.
            mParentViewModel.isInRecordingOrPlaying
                .value = it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING ||
                    it == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING ||
                    it == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        }
    }

    /**
     * 请求数据
     */
    override fun lazyInit() {
        super.lazyInit()
        mViewModel.listeningPracticeLog.observe(viewLifecycleOwner) {
            val success = it.success
            if (success != null) {
                // A null success value means the load failed and shows the error page; otherwise
                // the guid, practiced flag and right button are set before the card content is
                // built.
                mGuid = success.guid.checkGUID()
                mIsPracticed = success.isPracticed
                mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed)
                setNewInstance(success)
            } else {
                //显示错误页面
                showError()
            }
        }
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    private fun uploadResult() {
        // For mType 9 there is no sound and no answer checking, but the result is still uploaded.
        if (mType != 9) {
            //播放答题对错提示音
            playWhetherCorrectlySound()
            //判题
            this.checkAnswers()
        }
        submit()
    }

    fun submit() {
        // Payload 1 lets the adapter do a partial rebind of the current card instead of a full
        // one.
        this.mAdapter.notifyItemChanged(this.mCurrentIndex, 1)
        mViewModel.uploadNoSpeakingPracticeLogWithJson(mResourceId, generateUploadResultData(), mGuid, mType)
    }

    override fun jump2Result() {
        mIsPracticed = true
        EikenListeningResultActivity.startEikenListeningResultAct(
            mActivity,
            CommonJumpParams(
                mResourceId,
                mResourceCode,
                mResourceType,
                mType,
                0,
                mParentViewModel.title,
                true
            )
        )
        mActivityCallback?.onActivityFinished()
        this.resetAllPracticeData()
        // Types 6 and 9 also close the current activity after the result screen is opened.
        if (mType == 6 || mType == 9) finishCurrentActivity() //这些状态都按关闭处理
    }

    override fun resetAllPracticeData() {
        super.resetAllPracticeData()
        // Drops the finished log's guid so it is not sent with the next round's uploads.
        this.mGuid = ("").checkGUID()
    }

    override fun uploadShortListeningFinishedResult() {
        // All four upload hooks, finished or unfinished and short or long, share uploadResult.
        this.uploadResult()
    }

    override fun uploadShortListeningUnFinishedResult() {
        this.uploadResult()
    }

    override fun handleUploadDataSuccess() {
        // For mType 9, the card always calls moveToNext. For other types, a correct answer calls
        // autoMoveNext and a wrong one calls showNextItem.
        if (mType == 9) moveToNext() else if (isCurrentQuestionCorrect()) autoMoveNext() else showNextItem()
    }

    override fun uploadLongListeningUnFinishedResult() {
        this.uploadResult()
    }

    override fun uploadLongListeningFinishedResult() {
        this.uploadResult()
    }

    override fun getAdapter(): CommonListeningCardAdapter {
        // Version comes from the first cached download record for the resource code, or stays 0
        // when nothing is cached.
        val cacheDownloadBeans = DBUtils.queryDownloadResData(mResourceCode)
        var version = 0
        if (cacheDownloadBeans.isNotEmpty()) {
            version = cacheDownloadBeans[0].version
        }
        // For example, mType 3 with listening type 2 gives (version, false, true), and mType 9
        // gives (version, false, false).
        return CommonListeningCardAdapter(
            version,
            mType != 9 && mListeningType == 1,
            mType != 9
        )
    }

    override fun refreshPage() {
        //页面刷新时更新右边按钮状态
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun processingStatus(isBegin: Boolean) {
        // The local copy feeds refreshPage; the parent value lets the host screen react.
        mIsBeginProcess = isBegin
        mParentViewModel.isBeginProcessing.value = isBegin
    }

    override fun showPageIndex(): Boolean {
        return true
    }

    override fun showSpeedRateView(): Int {
        // The speed control is hidden only when mType is 9.
        return if (mType == 9) View.GONE else View.VISIBLE
    }

}
