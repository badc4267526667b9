/*
 * Shows a vertical list of word or sentence items in which each row can play its original audio,
 * record and score the user's reading, and replay that recording. One EAudioUserManager player
 * serves both original audio and recording replay, so each play path stops the other before it
 * starts. The player listener resets every row's buttons when playback stops, finishes or fails.
 * Recording starts in showEvaluatingDialog, which opens a dialog and runs SWEvaluateManager on the
 * row at mCurrentEvaluatingPos; results go to handleEvaluatedResult for subclasses. Data arrives
 * through setNewInstance, which needs the adapter and binding made in onCreateView.
 */
package com.iflytek.library_business.card.item

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2px
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonWordSentenceItemEntity
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.SuPoorlyWordsWrapper
import com.iflytek.library_business.card.adapter.WordSentenceItemAdapter
import com.iflytek.library_business.databinding.BusFragmentWordSentenceItemBinding
import com.iflytek.library_business.dialog.CommonEvaluatingDialog
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.SpaceVerticalDecoration

abstract class AbsWordSentenceItemFragment : ExercisesNoIndexFragment<SuPoorlyWordsWrapper, CommonWordSentenceItemEntity>(), IBaseProcessing {

    /**
     * Assigned only in setNewInstance; generateEvaluateParams reads resourceCode from it, so an
     * evaluation must not start before data has been set.
     */
    override lateinit var mDataWrapper: SuPoorlyWordsWrapper

    protected lateinit var mAdapter: WordSentenceItemAdapter

    /**
     * The same list instance is handed to the adapter in setNewInstance, so entity fields changed
     * here show up after a notify call, and adapter positions index straight into it.
     */
    protected val mDataList: MutableList<CommonWordSentenceItemEntity> = mutableListOf()

    /**
     * Lazy, so requireContext runs on first use, which is the listener setup in onCreateView; the
     * player is released in onDestroy.
     */
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }

    /**
     * Its engine is set up with easyInit in each onCreateView and released in onDestroyView, so a
     * recreated view sets it up again.
     */
    private val mNewEvaluator = SWEvaluateManager()

    /**
     * 当前是否处于评测中
     * 可能请求评测中 可能处于评测录音环节 或评测中环节
     * 只要处于一前景UI条评测环节，都视为评测中
     */
    private var mIsInEvaluatingProcessing: Boolean = false

    /**
     * 原音播放状态：0 未播放 1 播放中 3 暂停
     */
    protected var mAudioPlayStatus: Int = 0
        protected set

    /**
     * 录音回放状态：0 未播放 4 播放中 6 暂停
     */
    protected var mRecordPlayStatus: Int = 0
        protected set

    /**
     * 记录被点击之后的位置
     */
    protected var mCurrentAudioClickPos: Int = -1
    /**
     * Row of the last recording-replay click, kept apart from the audio positions so each mode
     * refreshes only its own row.
     */
    private var mCurrentRPClickPos: Int = -1

    /**
     * 记录被点击之前的位置
     */
    protected var mLastAudioClickPos: Int = -1
    private var mLastRPClickPos: Int = -1

    /**
     * 当前评测位置
     */
    private var mCurrentEvaluatingPos: Int = 0

    private lateinit var mBinding: BusFragmentWordSentenceItemBinding

    /**
     * Replaced by each showEvaluatingDialog call and never set back to null; dismissEvaluateDialog
     * acts on the latest one.
     */
    private var evaluatingDialog: CommonEvaluatingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root from super is returned, while the binding's root is shown later by showContent
        // in setNewInstance, so the loading state stays until data arrives.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        val binding = BusFragmentWordSentenceItemBinding.inflate(inflater, container, false).also {
            mBinding = it
        }
        //默认显示loading
        showLoading()
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        mAdapter = WordSentenceItemAdapter().apply {
            setSupportCheckFavourite(supportCollection())
            setSupportItemTitleText(supportTextTitle())
        }
        mBinding.busWSItemRv.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            addItemDecoration(SpaceVerticalDecoration(dp2px(10f).toInt()))

            // With no item animator, the frequent notifyItemChanged calls for button states redraw
            // rows without change animations.
            itemAnimator = null
        }
        mNewEvaluator.easyInit(requireContext())
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The play and record buttons act only on positions inside mDataList; the record button
        // stores the row before the dialog opens because mCurrentData and generateEvaluateParams
        // read mCurrentEvaluatingPos.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.busWSPlayIv ->
                    if (position in mDataList.indices) audioClick(position)
                R.id.busWSRecordIv ->
                    if (position in mDataList.indices) {
                        mCurrentEvaluatingPos = position
                        showEvaluatingDialog()
                    }
                R.id.busWSRecordPlayIv -> recordPlayClick(position)
                R.id.checkFavourite -> collectionClick(position)
            }
        }
        checkEnglish(true)
        checkJapanese(true)
        removeResourceBarFlag(RESOURCE_BAR_WITH_FEEDBACK)
    }

    /**
     * 收藏按钮点击处理
     */
    protected open fun collectionClick(position: Int) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        release()
    }

    override fun onDestroy() {
        mAudioPlayer.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops any playback, then writes the current audio status back into
        // the clicked row so its button matches.
        stopPlay()
        //隐藏时恢复按钮状态
        refreshAudioBtnView()
    }

    /**
     * 处理特定评测结果
     */
    protected open fun handleEvaluatedResult(result: EvaluateResultEntity, recordDuration: Int) {

    }

    override fun backToBackground() {
        // While an evaluation runs, the engine is cancelled and the dialog closed; otherwise only
        // playback is stopped.
        cancelAll()
    }

    private fun cancelAll() {
        if (mIsInEvaluatingProcessing) {
            cancelEvaluating()
            dismissEvaluateDialog()
        } else {
            stopPlay()
        }
    }

    /**
     * Raw result of the last successful evaluation, which showEvaluatedSuccessView copies onto the
     * current row.
     */
    private var mResultEntity: EvaluateResultEntity? = null

    private var mRecordFilePath: String = ""
    /**
     * Updated by the recordAddition callback and passed to handleEvaluatedResult with the result.
     */
    private var mRecordDuration: Int = 0

    override fun onEnglishCheck(isChecked: Boolean) {
        showEnglish(isChecked)
    }

    override fun onJapaneseCheck(isChecked: Boolean) {
        showTranslation(isChecked)
    }

    /**
     * Called from the player listener on stop, finish and error: both statuses go to 0 and every
     * entity gets 0, so no row stays in a playing or paused look.
     */
    private fun resetView() {
        mAudioPlayStatus = 0
        mRecordPlayStatus = 0
        mDataList.forEachIndexed { _, entity ->
            entity.recordPlayBtnStatus = mRecordPlayStatus
            entity.audioBtnStatus = mAudioPlayStatus
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Reads the row at mCurrentEvaluatingPos, which starts at 0, so it needs a non-empty list.
     */
    override val mCurrentData: CommonWordSentenceItemEntity
        get() = mDataList[mCurrentEvaluatingPos]

    /**
     * 音频播放按钮点击处理
     */
    protected open fun audioClick(position: Int) {
        mCurrentAudioClickPos = position
        // Stops first when a recording replay is active or when a different row is tapped; for
        // example, with row 2 playing, tapping row 5 compares last 2 with current 5 and stops row
        // 2 before mLastAudioClickPos becomes 5.
        if (mRecordPlayStatus != 0 || mLastAudioClickPos != mCurrentAudioClickPos) {
            stopPlay()
        }
        mLastAudioClickPos = mCurrentAudioClickPos
        // Status 0 starts the row's contentAudioPath, 3 resumes, 1 pauses; the status is set
        // before refreshAudioBtnView so the row shows the new state.
        when (mAudioPlayStatus) {
            0 -> {
                mAudioPlayStatus = 1
                mDataList[position].contentAudioPath.let {
                    startNewItem(AudioItem(it, Uri.parse(it), 2))
                }
                refreshAudioBtnView()
            }
            3 -> {
                mAudioPlayStatus = 1
                resumePlay()
                refreshAudioBtnView()
            }
            1 -> {
                mAudioPlayStatus = 3
                pausePlay()
                refreshAudioBtnView()
            }
        }
    }

    protected fun refreshAudioBtnView() {
        // getOrNull skips the update while the position is still -1 or lies outside the list.
        mDataList.getOrNull(mCurrentAudioClickPos)?.let {
            it.audioBtnStatus = mAudioPlayStatus
            mAdapter.notifyItemChanged(mCurrentAudioClickPos)
        }
    }

    /**
     * 录音回放按钮点击处理
     */
    private fun recordPlayClick(position: Int) {
        mCurrentRPClickPos = position
        // Mirror of audioClick: an active original-audio playback or a switch to another row stops
        // the shared player first.
        if (mAudioPlayStatus != 0 || mLastRPClickPos != mCurrentRPClickPos) {
            stopPlay()
        }
        mLastRPClickPos = mCurrentRPClickPos
        when (mRecordPlayStatus) {
            0 -> {
                mRecordPlayStatus = 4
                mDataList[position].recordAudioPath.let {
                    startNewItem(AudioItem(it, Uri.parse(it), 2))
                }
                refreshRPBtnView()
            }
            6 -> {
                mRecordPlayStatus = 4
                resumePlay()
                refreshRPBtnView()
            }
            4 -> {
                mRecordPlayStatus = 6
                pausePlay()
                refreshRPBtnView()
            }
        }
    }


    private fun refreshRPBtnView() {
        mDataList.getOrNull(mCurrentRPClickPos)?.let {
            it.recordPlayBtnStatus = mRecordPlayStatus
            mAdapter.notifyItemChanged(mCurrentRPClickPos)
        }
    }

    /**
     * 弹出评测dialog
     */
    private fun showEvaluatingDialog() {
        // Any playback is stopped so the shared player is idle while the dialog records.
        if (mAudioPlayStatus != 0
            || mRecordPlayStatus != 0
        ) {
            stopPlay()
        }
        evaluatingDialog = CommonEvaluatingDialog.newInstance(mCurrentData.originRenderContent, mCurrentData.phonetic)
            .apply {
                // The dialog's stop action ends recording through stopRecording; the score then
                // arrives in the evaluator callback.
                setStopRecordListener {
                    stopRecording()
                }
                setRecordLimitTime(mCurrentData.limitTime)
            }
        evaluatingDialog?.show(parentFragmentManager, "Evaluating dialog")
        startRecording()
    }

    protected fun startNewItem(audioItem: AudioItem) {
        mAudioPlayer.play(audioItem)
    }

    protected fun resumePlay() {
        mAudioPlayer.resume()
    }

    protected fun pausePlay() {
        mAudioPlayer.pause()
    }

    protected fun stopPlay() {
        mAudioPlayer.stop(true)
    }

    /**
     * 开始录音评测
     */
    private fun startRecording() {
        // Set before the engine starts so cancelAll cancels the evaluation instead of only
        // stopping playback; only showEvaluatedSuccessView and showEvaluatedErrorView clear it.
        mIsInEvaluatingProcessing = true
        mStatusHelper.recording()
        mNewEvaluator.start(generateEvaluateParams(), requireActivity(), object : SimpleResultCallback() {

            override fun error(error: String) {
                LogFactory.i(TAG, "msg:$error")
                // showEvaluatedErrorView runs while the processing flag is still true, so
                // cancelAll cancels the engine and closes the dialog before the message is
                // toasted.
                showEvaluatedErrorView(error)
                mStatusHelper.recordStop()
            }

            override fun success(result: EvaluateResultEntity) {
                LogFactory.i(TAG, "result:$result ")
                mResultEntity = result
                // Subclasses get the result after ScoreRejectHelper.rejectionStrategy, while
                // mResultEntity keeps the unfiltered result; the duration is the last value from
                // recordAddition.
                handleEvaluatedResult(ScoreRejectHelper.rejectionStrategy(result), mRecordDuration)
                mStatusHelper.recordStop()
            }

            override fun recordAddition(recordDuration: Int) {
                mRecordDuration = recordDuration
            }

            override fun volumeChanged(level: Int) {
                // The level is lowered by 60 before it reaches the dialog, so 75 becomes 15.
                setVolume(level - 60)
            }

            override fun cancel() {
                mStatusHelper.recordStop()
            }
        })
    }

    private fun setVolume(level: Int) {
        evaluatingDialog?.setVolume(level)
    }

    private fun generateEvaluateParams(): EvaluateParams {
        val currentEntity = mDataList.getOrNull(mCurrentEvaluatingPos)
        // File names use the row index, so recording row 3 again writes rec_3.wav and rec_3.pcm
        // over the previous take.
        mRecordFilePath = recordFileParenPath() + "/rec_${mCurrentEvaluatingPos}.wav"
        val tempPCMPath = recordFileParenPath() + "/rec_$mCurrentEvaluatingPos.pcm"
        // With non-empty originalEvaluatingText that text is evaluated, pprId is empty and
        // isUsePPR is false; with empty text the row's ppr id is used and isUsePPR is true.
        // usePolyphonic is true only for a non-blank evaluatingPhonetic, and a missing row gives
        // empty strings with isUsePPR true.
        return EvaluateParams(
            content = currentEntity?.originalEvaluatingText ?: "",
            category = currentEntity?.category ?: "",
            pprId = if ((currentEntity?.originalEvaluatingText ?: "").length > 0) "" else (currentEntity?.ppr ?: ""),
            isUsePPR = (currentEntity?.originalEvaluatingText ?: "").length == 0,
            recordPath = mRecordFilePath,
            tempPcmPath = tempPCMPath,
            screenText = currentEntity?.originRenderContent ?: "",
            usePolyphonic = !currentEntity?.evaluatingPhonetic.isNullOrBlank(),
            phonogramText = currentEntity?.evaluatingPhonetic ?: "",
            extra = SWEvaluateManager.extra(
                "AbsWordSentenceItemFragment",
                mDataWrapper.resourceCode
            )
        )
    }

    /**
     * 停止评测录音
     */
    private fun stopRecording() {
        // Ending the recording moves the status helper to evaluating; success or error follows in
        // the callback.
        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
    }

    /**
     * 评测过程中取消录音评测
     */
    private fun cancelEvaluating() {
        // The engine's cancel callback then calls recordStop on the status helper.
        mNewEvaluator.cancel()
    }

    /**
     * Called from onDestroyView; the evaluation engine is not used after this. The player is released in onDestroy.
     */
    private fun release() {
        mNewEvaluator.releaseEngine()
    }

    /**
     * 显示或隐藏英文
     */
    private fun showEnglish(b: Boolean) {
        // An empty list skips the refresh; otherwise every entity gets the flag and all rows are
        // redrawn.
        if (mDataList.isNotEmpty()) {
            mDataList.forEach { item ->
                item.showEnglish = b
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 显示或隐藏翻译
     */
    private fun showTranslation(b: Boolean) {
        if (mDataList.isNotEmpty()) {
            mDataList.forEach { item ->
                item.showTranslation = b
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 是否支持音频变速
     */
    override fun supportAudioSpeedAdjustment() = false

    /**
     * 是否支持收藏
     * @return Boolean
     */
    protected open fun supportCollection() = false

    /**
     * 是否支持显示title文字
     * @return Boolean
     */
    protected open fun supportTextTitle() = true

    /**
     * The list is refilled in place and the same instance is given to the adapter; mAdapter and
     * mBinding must already exist, so this runs only after onCreateView.
     */
    protected open fun setNewInstance(data: SuPoorlyWordsWrapper) {
        mDataWrapper = data
        mDataList.clear()
        mDataList.addAll(data.entity)
        mAdapter.setNewInstance(mDataList)
        showContent(mBinding.root)
    }

    /**
     * 评测成功在UI上显示
     */
    protected open fun showEvaluatedSuccessView() {
        // Without a stored result only the flag and dialog change; with one, the row is marked
        // practised and gets the score, rendered text and recording path, which recordPlayClick
        // later replays.
        mIsInEvaluatingProcessing = false
        dismissEvaluateDialog()
        mResultEntity?.let {
            mCurrentData.run {
                isPracticed = true
                totalScore = it.totalScore
                displayContent = it.renderedText
                recordAudioPath = mRecordFilePath

            }
            mAdapter.notifyItemChanged(mCurrentEvaluatingPos)
        }
    }

    /**
     * 评测失败ui显示
     */
    protected open fun showEvaluatedErrorView(errorMsg: String = R.string.bus_evaluate_error.toStringCompat) {
        // cancelAll runs before the flag is cleared, so an active evaluation is cancelled rather
        // than only stopping playback.
        cancelAll()
        dismissEvaluateDialog()
        mIsInEvaluatingProcessing = false
        errorMsg.toast()
    }

    private fun dismissEvaluateDialog() {
        evaluatingDialog?.let {
            it.dismissAllowingStateLoss()
        }
    }

    /**
     * Stop, finish and error all reset every row and report audio stopped to the status helper,
     * while ready and resume report playing.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {

        override fun onError(errorMsg: String) {
            R.string.bus_audio_error.toast()
            resetView()
            mStatusHelper.audioStop()
        }

        override fun onPlayerStop() {
            resetView()
            mStatusHelper.audioStop()
        }

        override fun onPlayerReady() {
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(percent: Double) {

        }

        override fun onPlayFinished() {
            resetView()
            mStatusHelper.audioStop()
        }

        override fun onPlayerPause() {
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
        }

    }
}
