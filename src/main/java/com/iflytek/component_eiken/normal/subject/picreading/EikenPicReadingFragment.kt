/*
 * Runs a picture-reading speaking card: it reads the resource id, code, resource type and practice
 * type from its arguments, loads the practice data through SubjectViewModel, and reports its state
 * to the activity-scoped EikenRWLViewModel. lazyInit observes the loaded practice log and then
 * requests it. When the base card finishes an evaluation, handleEvaluatedResult stores the result
 * and submit uploads it. The upload observer then shows the scored view, or offers a retry.
 * mIsPracticed and mIsBeginProcess together decide whether the parent shows its right button, and
 * the last "next" click opens the result screen and resets state for a new round.
 */
package com.iflytek.component_eiken.normal.subject.picreading

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.iflytek.component_eiken.normal.home.rwl.EikenRWLViewModel
import com.iflytek.component_eiken.normal.home.rwl.RightButtonEvent
import com.iflytek.component_eiken.normal.subject.SubjectViewModel
import com.iflytek.component_eiken.normal.utils.EikenInjectUtils
import com.iflytek.library_business.CommonJumpParams
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.adapter.PictureAdapter
import com.iflytek.library_business.card.speaking.word_sentence.AbsCommonWordSentenceSpeakingCardFragment
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.path.EikenPathUtils
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.debugToast
import java.io.File

class EikenPicReadingFragment : AbsCommonWordSentenceSpeakingCardFragment() {
    companion object {
        private const val RESOURCE_ID = "resource_id"

        /**
         * 资源code
         */
        private const val RESOURCE_CODE = "resource_code"

        /**
         * 资源类型
         */
        private const val RESOURCE_TYPE = "resource_type"

        /**
         * 练习类型
         */
        private const val TYPE = "type"

        /**
         * Puts the four values into the arguments Bundle under the keys above; onCreate reads them
         * back with the same keys.
         */
        fun newInstance(
            resourceId: Int,
            resourceCode: String,
            resourceType: Int,
            type: Int
        ) = EikenPicReadingFragment().apply {
            arguments = Bundle().apply {
                putInt(RESOURCE_ID, resourceId)
                putString(RESOURCE_CODE, resourceCode)
                putInt(RESOURCE_TYPE, resourceType)
                putInt(TYPE, type)
            }
        }
    }

    /**
     * Taken from the loaded data and sent with every upload; replaced after the last item so the
     * next round uploads under a new value.
     */
    private var mGuid = ""
    private var mResourceId = 0
    private var mResourceType = 0
    private var mType = 0
    private var mResourceCode = ""
    private lateinit var mViewModel: SubjectViewModel
    private lateinit var mParentViewModel: EikenRWLViewModel

    /**
     * 是否已经练习过
     */
    private var mIsPracticed = false

    /**
     * 是否启动答题
     */
    private var mIsBeginProcess = false
    private var mData: CommonSpeakingCardEntityWrapper? = null
    private var mResultEntity: EvaluateResultEntity? = null
    /**
     * Recording duration from the latest evaluation, kept so a retried upload sends the same
     * value.
     */
    private var mRecordTime = 0
    private val mCardAdapter: PictureAdapter = PictureAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt yields 0 for a missing key, and the elvis covers a null arguments Bundle.
        mResourceId = arguments?.getInt(RESOURCE_ID) ?: 0
        mResourceType = arguments?.getInt(RESOURCE_TYPE) ?: 0
        mType = arguments?.getInt(TYPE) ?: 0
        mResourceCode = arguments?.getString(RESOURCE_CODE) ?: ""
        mViewModel =
            ViewModelProvider(this, EikenInjectUtils.provideSubjectViewModelFactory()).get(SubjectViewModel::class.java)
        // Scoped to the activity rather than this fragment, so the host and its other fragments
        // observe the same right-button and processing flags.
        mParentViewModel =
            ViewModelProvider(requireActivity(), EikenInjectUtils.provideRWLViewModelFactory()).get(
                EikenRWLViewModel::class.java
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        // 禁止滑动
        forbiddenGestureSlide()
        // 设置最后一页的下一项按钮
        showLastNextItem()
        // 下一项按钮只有提交了之后才能点击
        showNextItemOnlyPracticed()
        // On success the stored result is shown and reported; if mResultEntity is null, nothing
        // happens. On failure the dialog calls submit again with the same stored result.
        mViewModel.uploadPracticeLogResult.observe(viewLifecycleOwner, Observer {
            it.success {
                mResultEntity?.let { entity ->
                    showEvaluatedView(entity, true)
                    practiceDataSubmitSuccess(entity)
                }
            }
            it.fail {
                showNetErrorDialog({
                    submit()
                })
            }
        })
        // 录音或播放中的状态通知给父页面
        getStateHelper().currentStatus.observe(viewLifecycleOwner, Observer {
            // True only for audio playing, recording or evaluating; any other status clears the
            // flag.
            mParentViewModel.isInRecordingOrPlaying.value =
                it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_RECORDING || it == FragmentStateManagementHelper.BUS_STATUS_RECORD_EVALUATING
        })

        // Re-requests the data; the response arrives through the picReadingPracticeLog observer
        // registered in lazyInit.
        setRetryClick {
            mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
        }
    }

    override fun lazyInit() {
        // The observer is attached before setResourceParams below, so the response to that request
        // is received.
        mViewModel.picReadingPracticeLog.observe(viewLifecycleOwner, Observer {
            it.success?.let { data ->
                mData = data
                // Every card starts unanswered on screen, while data.isPracticed still feeds
                // mIsPracticed below.
                for (entity in data.entity) {
                    entity.isPracticed = false
                }
                mGuid = data.guid
                // Sticky OR: once true, a later load reporting false does not clear it.
                mIsPracticed = mIsPracticed || data.isPracticed
                // 设置数据
                setNewInstance(data)
                // 是否显示下一项按钮
                mParentViewModel.showRightButton.value = RightButtonEvent(data.isPracticed)
                // 显示内容界面
                showContent()
            } ?: run {
                // Reached when success is null; the error, possibly null, is toasted and logged
                // before the error page is shown.
                it.error?.debugToast()
                LogFactory.i(TAG, "init page fatal error:${it.error}")
                showError()
            }
        })
        mViewModel.setResourceParams(mResourceId, mResourceCode, mType)
    }

    override fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean
    ) {
        // Stored before submit because submit reads these fields, and the retry dialog calls
        // submit without new arguments. isSkipped is not used.
        mResultEntity = result
        mRecordTime = recordDuration
        submit()
    }

    fun submit() {
        mResultEntity?.let { result ->
            val guid = mGuid
            val id = mCurrentData.id
            // A null or blank mp3Path uploads with a null file instead of an empty path.
            val file = if (!result.mp3Path.isNullOrBlank()) {
                File(result.mp3Path!!)
            } else {
                null
            }
            mViewModel.uploadPracticeLog(
                mResourceId,
                id,
                result.evaluatedOriginResult,
                result.mp3Url,
                result.xmlUrl,
                result.renderedText,
                result.totalScore,
                guid,
                mRecordTime,
                file,
                result.accuracyScore,
                result.fluencyScore,
                result.integrityScore,
                type = mType
            )
        }
    }

    override fun recordFileParenPath(): String {
        // The path combines the user code, the fixed "pic_reading" segment and the resource code,
        // so each user and resource records into its own folder.
        return EikenPathUtils.KAWAI_MAIN_MODULE_RECORD_BASE_PATH(
            SharedPreferenceStorage.userCode,
            "pic_reading",
            mResourceCode
        )
    }

    override fun supportSpeechRecognition(): Boolean {
        return false
    }

    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    override fun setLastNextItemClickEvent(): (() -> Unit)? {
        // Returns a lambda for the base card to run on the last page rather than running it now.
        return {
            // 进入结果界面
            EikenPicReadingResultActivity.startActivity(
                requireActivity(),
                CommonJumpParams(
                    mResourceId,
                    mResourceCode,
                    mResourceType,
                    mType)
            )
            // 本次练习已处理，已点击下一个按钮
            mIsBeginProcess = false
            //已经练习过
            mIsPracticed = true
            // 显示右上按钮
            mParentViewModel.showRightButton.value = RightButtonEvent(true)
            // 重置数据
            resetAllData()
            // 重置guid
            mGuid = ("").checkGUID()
            // When mType is 6, the hosting activity is also closed after the result screen opens.
            if (mType == 6) {
                finishCurrentActivity()
            }
        }
    }

    override fun showPageIndex() = true

    override fun showTranslationHeader() = false

    override fun refreshPage() {
        // The button shows only when practiced and no practice is running. For example,
        // mIsPracticed true with mIsBeginProcess true gives false, so the button is hidden.
        mParentViewModel.showRightButton.value = RightButtonEvent(mIsPracticed && !mIsBeginProcess)
    }

    override fun processingStatus(isBegin: Boolean) {
        // This only ever sets the flag; a false call just republishes the current value, and only
        // the last-next lambda clears it.
        if (isBegin) {
            mIsBeginProcess = true
        }
        mParentViewModel.isBeginProcessing.value = mIsBeginProcess
    }

    override fun showDetailScorePopWin() = true

    override fun getCardAdapter() = mCardAdapter
}
