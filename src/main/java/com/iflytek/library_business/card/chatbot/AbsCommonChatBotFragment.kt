/*
 * Drives a spoken chatbot exercise whose list grows one row at a time. A question's audio plays,
 * its answer options appear, and the learner's speech is recognized and matched to one option,
 * whose child index picks the next question. Player and recognizer callbacks all write
 * mCurrentStatus, whose observer redraws the rows and the bottom button. A countdown starts
 * processing; after that prepareForProcessing, addNextItem and processingNextStep loop, driven by
 * the end of playback or a submit through continueProcessing. Subclasses supply the recognition
 * URL and the submission, and the loop goes on only when they call back updateRecognizeUrl and
 * submitResultSuccess.
 */
package com.iflytek.library_business.card.chatbot

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.recognizer.OnRecognizedResultCallback
import com.iflytek.aitoolbox.recognizer.RecognizeParams
import com.iflytek.aitoolbox.recognizer.SWRecognizer
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonChatBotBinding
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_business.utils.LevenShteinUtils
import com.iflytek.library_business.utils.makeShuffle
import com.iflytek.library_business.utils.splice
import com.iflytek.library_business.widget.SmoothScrollLayoutManager
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.orZero
import com.iflytek.library_common.utils.toast
import io.reactivex.disposables.Disposable
import jp.wasabeef.recyclerview.animators.FadeInLeftAnimator
import kotlin.properties.Delegates
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * setNewInstance must run before any click, status change or processing step reads mDataWrapper or
 * mCurrentData; only updateCurrentItemAudioStatus checks whether that has happened.
 */
abstract class AbsCommonChatBotFragment :
    ExercisesNoIndexFragment<CommonChatBotCardWrapper, CommonChatBotItemEntity>(), IBaseProcessing {

    /**
     * 语音播放器
     * 管理当前音频播放状态，Question/Answer播放
     */
    private val mAudioPlayer by lazy {
        // Created on first use; release() in onDestroyView also touches it, so the player is built
        // there if nothing was played before.
        EAudioUserManager(requireContext()).apply {
            // Every playback callback goes to MyPlayerEventListener, which writes mCurrentStatus
            // and, during processing, advances the flow.
            setOnPlayerEventListener(MyPlayerEventListener())
        }
    }

    /**
     * [ChatBotAdapter]
     * 管理显示列表
     */
    private val mAdapter = ChatBotAdapter()

    /**
     * 当前流程中语音识别失败的次数
     */
    private var mCurrentFailedTime = 0

    /**
     * 标记正在做该道题的处理状态，而不是自由的播放状态
     */
    private var mIsInProcessing = false

    /**
     * 记录当前流程项在 mBinding.busDCRv 中的索引，即[mCurrentData]索引
     */
    private var mCurrentProcessIndex = -1

    /**
     * 时间线回收任务
     */
    private var mTimerDispose: Disposable? = null

    /**
     * Duration reported by the latest successful recognition; it is zeroed when a recognition
     * starts, so a forced submit after repeated failures sends 0 unless the latest attempt reached
     * success.
     */
    private var mCurrentRecordDuration = 0

    /**
     * 是否拦截返回事件
     */
    private var mTakeOverBackPressEvent = false

    /**
     * Inflated once per fragment instance on first access; initView hands its root to showContent.
     */
    private val mBinding by lazy { BusFragmentCommonChatBotBinding.inflate(layoutInflater) }

    /**
     * 语音识别 [SWRecognizer]
     * 仅录音时有用
     */
    private val mRecognizer by lazy {
        // Built lazily; only updateRecognizeUrl starts it, stopRecognizer and backToBackground
        // stop or cancel it, and release frees it.
        SWRecognizer().apply {
            wssEasyInit()
        }
    }

    /**
     * 当前状态
     * 跟当前 [EAudioUserManager] 状态一致：播放、暂停、开始等
     * 以及录音机状态同步
     * 初始为 256
     */
    private var mCurrentStatus: Int by Delegates.observable(StatusSingleButton.TYPE_INIT) { _, _, new ->
        // 观测状态
        statusAction(new)
    }

    /**
     * 当前正在做的Item
     * 可能是 option也可能是具体的item
     */
    override lateinit var mCurrentData: CommonChatBotItemEntity

    /**
     * Holds itemList, the rows shown in the list, which grows by insertion ahead of a trailing end
     * row (type 3) when there is one, and chatBotMap, the question and answer lookups keyed by
     * index string.
     */
    override lateinit var mDataWrapper: CommonChatBotCardWrapper

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back callback is registered with viewLifecycleOwner, so it is removed together with
        // the view.
        initClickEvent()
    }

    /**
     * 点击事件
     */
    private fun initClickEvent() {
        // Row taps act only outside processing, as a free replay: from the initial state they play
        // mCurrentData's audio, and otherwise they toggle pause and resume; all other states are
        // ignored.
        mAdapter.setOnItemClickListener { _, _, _ ->
            if (mIsInProcessing) return@setOnItemClickListener  // 做题过程中不支持

            when (mCurrentStatus) {
                StatusSingleButton.TYPE_INIT -> {
                    // Index 0 marks the replay position; resetAllStatus sets it back to -1 when
                    // the replay stops or ends.
                    mCurrentProcessIndex = 0
                    playCurrentAudio()
                }

                StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                    resumePlay()
                }

                StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                    pausePlay()
                }
            }
        }
        mBinding.singleStateBtn.apply {
            setClickListener {
                singleMultiBtnClick(it)
            }
            // The record timer running out and a manual stop both end recognition the same way;
            // any result then arrives through the callback set in updateRecognizeUrl.
            setRecordTimerFinishedListener {
                stopRecognizer()
            }
            setOnRecordStopClickListener {
                stopRecognizer()
            }
        }
        // Enabled from the start, so every back press goes through backPressAction while the view
        // lives.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
    }

    /**
     * 底部：点击事件处理
     */
    private fun singleMultiBtnClick(type: Int) {
        // Record-init starts a new recognition and also serves as a retry; the audio types toggle
        // playback; the initial type begins processing. Other types do nothing.
        when (type) {
            StatusSingleButton.TYPE_RECORD_INIT -> startRecognizer()
            StatusSingleButton.TYPE_AUDIO_PLAYING -> pausePlay()
            StatusSingleButton.TYPE_AUDIO_PAUSE -> resumePlay()
            StatusSingleButton.TYPE_INIT -> clickStartProcessing()
        }
    }

    /**
     * Called by startRecognizer once the status is record-loading; recognition begins only when
     * the implementation passes a URL to updateRecognizeUrl.
     */
    abstract fun questUpdateRecognizeUrl()

    /**
     * 开始处理题目
     */
    private fun clickStartProcessing() {
        // Any free replay is stopped first; processingStatus(true) then lets a subclass react
        // before the countdown appears.
        stopPlay()  // 停止其他的播放
        mIsInProcessing = true
        processingStatus(true)
        showCountDownDialog()
    }

    /**
     * Hook called with true when processing starts and with false from processEnd; the base
     * implementation does nothing.
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }

    /**
     * 处理下一个step
     */
    private fun processingNextStep() {
        // Each new step gets a fresh budget of FAILED_TIME_THRESHOLD failures; retries within one
        // step keep counting.
        mCurrentFailedTime = 0  // 达到新的流程，重新计数
        mBinding.busDCRv.smoothScrollToPosition(mCurrentProcessIndex)
        val currentItem = mDataWrapper.itemList.getOrNull(mCurrentProcessIndex)
        // No row at the index means the step just returns, without calling processEnd.
        if (currentItem == null) {
            // finish
            return
        }
        mCurrentData = currentItem
        // Type 1 rows are questions to play and type 2 rows are answer rows to record. For an
        // answer the index points at the last option row, whose itemIndex still selects the whole
        // answer group.
        when (mCurrentData.itemType) {
            1 -> {
                // 如果是问题，播放音频
                playCurrentAudio()
            }

            2 -> {
                // 如果是回答，自动开始录音
                startRecognizer()
            }

            else -> {}
        }
    }

    /**
     * 录音文件名称
     * 使用 mCurrentProcessIndex
     */
    private fun getRecordPath(): String {
        // Example: at index 4 the name is res_chatbot_4.pcm. The same index is used when
        // recognition starts and when the result is submitted, so it must not move in between;
        // retries at one step reuse the same file name.
        return recordFileParenPath() + "/res_chatbot_" + mCurrentProcessIndex + ".pcm"
    }

    /**
     * 播放 [mCurrentData.audioPath]
     */
    private fun playCurrentAudio() {
        startPlay(mCurrentData.audioPath)
    }

    /**
     * 重制一切状态
     */
    private fun resetAllStatus() {
        // Returns to the free-replay starting point, so the next row tap begins from the initial
        // state again.
        mCurrentProcessIndex = -1
        mCurrentStatus = StatusSingleButton.TYPE_INIT
        mBinding.singleStateBtn.resetToInit()
    }

    /**
     * 更新当前已有Item状态
     */
    private fun updateCurrentItemAudioStatus() {
        // Status changes can fire before setNewInstance, so the lateinit wrapper is checked first.
        if (!::mDataWrapper.isInitialized) {
            // 还没有初始化，不应该执行该操作
            return
        }
        // The group is the last row with a non-blank itemIndex plus every row sharing it, such as
        // an answer header and its options; at least one such row must exist, or last throws.
        val lastItem = mDataWrapper.itemList.last { it.itemIndex.isNotBlank() }
        val currentItems = mDataWrapper.itemList.filter { it.itemIndex == lastItem.itemIndex }
        currentItems.forEach {
            it.itemStatus = mCurrentStatus
            val itemPosition = mAdapter.getItemPosition(it)
            // Passing a payload lets the adapter rebind the row partially instead of fully.
            mAdapter.notifyItemChanged(itemPosition, 1)
        }
    }

    /**
     * 在[setNewInstance]中初始化一次即可
     */
    private fun initView() {
        // Called only from setNewInstance. It attaches the adapter and layout manager and gives
        // itemList to the adapter; later growth is pushed again through setList in addNextItem.
        mBinding.busDCRv.apply {
            adapter = mAdapter
            layoutManager = SmoothScrollLayoutManager(requireContext())
            itemAnimator = FadeInLeftAnimator()
        }
        mAdapter.setList(mDataWrapper.itemList)
        showContent(mBinding.root)
    }

    /**
     * 开始语音识别
     */
    private fun startRecognizer() {
        // 开始录音
        mBinding.singleStateBtn.setRecordParams(mCurrentData.recordMaxTime, "read_sentence")

        // Stays loading until the subclass supplies a URL; a blank URL drops it back to
        // record-init.
        mCurrentStatus = StatusSingleButton.TYPE_RECORD_LOADING
        questUpdateRecognizeUrl()
    }

    /**
     * 主动停止机器语音识别
     */
    private fun stopRecognizer() {
        // Remains loading after the stop because the final text still has to come back through
        // success or error.
        mRecognizer.stop()
        mCurrentStatus = StatusSingleButton.TYPE_RECORD_LOADING
    }

    /**
     * 开始、暂停、继续播放【音频】
     */
    private fun startPlay(audioPath: String) {
        val item = AudioItem(audioPath, Uri.parse(audioPath), 2)
        mAudioPlayer.play(item)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    /**
     * 展示开始做题的倒数计时Dialog
     */
    private fun showCountDownDialog() {
        val dialog = CommonCountDownDialog()
        dialog.show(parentFragmentManager, "Count down dialog")
        dialog.setCountDownFinishedListener {
            // With -1, prepareForProcessing skips addNextItem and processes the row already in the
            // list. A leftover index from a paused replay would instead append the answer before
            // the first question was asked.
            mCurrentProcessIndex = -1   // 必须，否则开始不了
            prepareForProcessing()
        }
    }

    /**
     * 释放只执行一次的资源，如播放器
     */
    private fun release() {
        // Runs from onDestroyView; it forces both lazies if they were never used.
        mAudioPlayer.stop()
        mAudioPlayer.release()
        mRecognizer.releaseRecognizer()
        releaseTimer()
    }

    /**
     * 停止时间线任务
     */
    private fun releaseTimer() {
        // Does nothing when no task is set or the task is already disposed.
        mTimerDispose?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

    /**
     * Leaves the flow resumable: playing audio becomes paused, and an open or connecting
     * recognition is cancelled back to record-init so the learner can record again. Other states
     * are left unchanged.
     */
    override fun backToBackground() {
        releaseTimer()
        // 暂停当前的播放，取消录音
        when (mCurrentStatus) {
            StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
                mCurrentStatus = StatusSingleButton.TYPE_AUDIO_PAUSE
            }

            StatusSingleButton.TYPE_RECORD_RECORDING, StatusSingleButton.TYPE_RECORD_LOADING -> {
                mRecognizer.cancel()
                mCurrentStatus = StatusSingleButton.TYPE_RECORD_INIT
            }
        }
    }

    /**
     * 子类调用设置语音识别接口Url
     */
    fun updateRecognizeUrl(recognizeUrl: String) {
        // A blank URL ends this attempt without counting a failure.
        if (recognizeUrl.isBlank()) {
            mCurrentStatus = StatusSingleButton.TYPE_RECORD_INIT
            return
        }
        // Zeroed so this attempt never carries the previous duration.
        mCurrentRecordDuration = 0
        // The params carry the record path for the current index and the option texts as
        // templates.
        mRecognizer.start(generateRecognizeParams(recognizeUrl), object : OnRecognizedResultCallback {
            override fun connected() {
                mCurrentStatus = StatusSingleButton.TYPE_RECORD_RECORDING // 语音识别已连接
            }

            // Errors count toward the same per-step failure budget as unmatched text.
            override fun error(error: AIToolBoxError) {
                debugToast("识别失败 msg = $error")
                handleRecognizeFailed()
            }

            // Status goes back to loading while the text is matched; handleRecognizerResult then
            // either submits or counts a failure.
            override fun success(result: String, recordDuration: Int) {
                debugToast("识别成功 result = $result")
                mCurrentStatus = StatusSingleButton.TYPE_RECORD_LOADING // 识别成功
                mCurrentRecordDuration = recordDuration
                handleRecognizerResult(result)
            }

            override fun cancel() {
                super.cancel()
                // At record-init the bottom button offers recording again.
                mCurrentStatus = StatusSingleButton.TYPE_RECORD_INIT // 等待用户作答
            }

            override fun volumeChanged(level: Int) {
                mBinding.singleStateBtn.setVolume(level - 60)
            }
        })
    }

    /**
     * 设置题目数据并初始化列表
     */
    protected open fun setNewInstance(data: CommonChatBotCardWrapper) {
        // itemList must be non-empty, because its first row becomes mCurrentData.
        mDataWrapper = data
        mCurrentData = mDataWrapper.itemList[0]
        initView()
    }

    /**
     * 延迟后继续下一步流程
     */
    protected open fun continueProcessing() {
        // The 500 ms pause runs in lifecycleScope, so it is dropped if the fragment is destroyed
        // first.
        lifecycleScope.launch {
            delay(500)
            prepareForProcessing()
        }
    }

    /**
     * 准备流程
     */
    private fun prepareForProcessing() {
        // 判断是否结束
        if (checkProcessEnd()) {
            processEnd()    // 故意不重制所有状态
            return
        }
        // The list's last row, not the row at mCurrentProcessIndex, becomes mCurrentData, and
        // addNextItem branches on its type.
        mCurrentData = mDataWrapper.itemList.last()
        // -1 marks the first step: the opening question is already in the list, so nothing is
        // appended.
        if (mCurrentProcessIndex != -1) {
            addNextItem()
        }
        // Points at the newest real row. Example: with [question, header, optionA, optionB] it
        // becomes 3, the last option.
        mCurrentProcessIndex = lastItemIndex() - 1
        processingNextStep()
    }

    /**
     * 开始添加下一行要展示的item
     */
    private fun addNextItem() {
        // A question row appends its answer: a header row with optionIndex -1 and blank text, then
        // one row per option. An answer row appends the question named by its childIndex. A
        // missing map entry adds nothing.
        when (mCurrentData.itemType) {
            1 -> {
                // 现在是问题，添加答案
                val newItem = mDataWrapper.chatBotMap.answerMap.get(mCurrentData.childIndex)
                newItem?.let {
                    // 添加回答项
                    val subItem = CommonChatBotItemEntity(it.index, mCurrentData.questionId, it.speakerName, it.speakerIcon, "", "", "", "", -1, it.recordMaxTime, true, itemType = 2)
                    val lastItemIndex = lastItemIndex()
                    // Each insert recomputes the position, so new rows keep their order ahead of
                    // an end row.
                    mDataWrapper.itemList.add(lastItemIndex, subItem)

                    // 添加选项
                    it.options.forEach { option ->
                        val subItem = CommonChatBotItemEntity(it.index, mCurrentData.questionId, it.speakerName, it.speakerIcon, option.childIndex, option.screenText, option.audioPath, "", option.index, it.recordMaxTime, false, itemType = 2)
                        val lastItemIndex = lastItemIndex()
                        mDataWrapper.itemList.add(lastItemIndex, subItem)
                    }
                }
            }

            2 -> {
                // 现在是答案，添加问题
                val newItem = mDataWrapper.chatBotMap.questionMap.get(mCurrentData.childIndex)
                newItem?.let {
                    // 问题/回复
                    val subItem = CommonChatBotItemEntity(it.index, it.questionId, it.speakerName, it.speakerIcon, it.childIndex, it.screenText, it.audioPath, itemType = 1)
                    val lastItemIndex = lastItemIndex()
                    mDataWrapper.itemList.add(lastItemIndex, subItem)
                }
            }
        }
        // The whole list is handed to the adapter again rather than notifying single inserts.
        mAdapter.setList(mDataWrapper.itemList)
    }

    /**
     * 新项的插入位置：末项为结束项（类型 3）时插在其前
     */
    private fun lastItemIndex(): Int {
        // Example: [Q, A, END] gives 2 and [Q, A] also gives 2. itemList must not be empty.
        return if (mDataWrapper.itemList.last().itemType == 3) {
            mDataWrapper.itemList.size - 1
        } else {
            mDataWrapper.itemList.size
        }
    }

    /**
     * 根据 当前childIndex是否为空来做出判断
     */
    private fun checkProcessEnd(): Boolean {
        // A blank childIndex means the step just finished has no successor. It tests the last
        // real row, which after a submit is the selected option.
        return (mDataWrapper.itemList.getOrNull(lastItemIndex() - 1) ?: mCurrentData).childIndex.isBlank()
    }

    /**
     * 流程全部走完
     */
    protected open fun processEnd() {
        // Ends the flow without resetting the index or status, so the list keeps its final rows.
        // Clearing the processing flag lets row taps replay again, and the bottom button is set to
        // all-unable.
        processingStatus(false)
        mIsInProcessing = false
        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_ALL_UNABLE)
    }

    /**
     * 处理最终语音识别匹配情况
     */
    private fun handleRecognizerResult(result: String) {
        Timber.d("handleRecognizerResult: result = $result")
        // 记录相似度最高的选项
        val matchedIndexList = mutableListOf<Int>()
        var maxScore = 0.0f
        // Candidates are the current answer's option rows; optionIndex > -1 leaves out the header
        // row.
        val matchList = mDataWrapper.itemList.filter { it.itemIndex == mCurrentData.itemIndex && it.optionIndex > -1 }
        matchList.forEach {
            val score = LevenShteinUtils.getSimilarity(result, it.contentText)
            Timber.d("handleRecognizerResult: failedThreshold=${1 - RECOGNIZE_THRESHOLD} template=${it.contentText} dis=$score")
            // Similarity must reach 1 - RECOGNIZE_THRESHOLD, about 0.3. Example: scores 0.8, 0.8
            // and 0.5 keep the two 0.8 options, while 0.2 everywhere keeps none.
            if (score >= 1 - RECOGNIZE_THRESHOLD) {
                // maxScore starts at 0, so the first passing score always takes the higher branch
                // and seeds the list.
                if (score == maxScore) {
                    matchedIndexList.add(it.optionIndex)
                } else if (score > maxScore) {
                    matchedIndexList.clear()
                    matchedIndexList.add(it.optionIndex)
                    maxScore = score
                }
            }
        }
        when {
            // Ties go to the first match in list order, which follows the stored option order.
            matchedIndexList.size > 1 -> {
                debugToast("两个及以上选项匹配")
                submitRecognizeAction(mCurrentData.itemIndex, matchedIndexList.first())
            }

            matchedIndexList.size == 1 -> {
                submitRecognizeAction(mCurrentData.itemIndex, matchedIndexList.first())
            }

            else -> {
                // No option reached the threshold, which counts the same as a recognizer error.
                handleRecognizeFailed()
            }
        }
    }

    private fun submitRecognizeAction(itemIndex: String, optionIndex: Int) {
        val matchList = mDataWrapper.itemList.filter { it.itemIndex == itemIndex }
        // optionText falls back to blank if no row has that optionIndex; the record path and
        // duration come from the current step.
        val optionKey = matchList.filter { it.optionIndex == optionIndex }.firstOrNull()?.contentText ?: ""
        submitRecognizeResult(itemIndex, optionIndex, optionKey, getRecordPath(), mCurrentRecordDuration)
    }

    /**
     * Implementations send the result; the flow continues only after they call
     * submitResultSuccess.
     */
    abstract fun submitRecognizeResult(answerIndex: String, selectedIndex: Int, optionText: String, recordPath: String, recordDuration: Int)

    /**
     * 处理识别失败
     */
    private fun handleRecognizeFailed() {
        // 错误
        ++mCurrentFailedTime
        // From the FAILED_TIME_THRESHOLD-th failure (the 3rd) on, the only choice is to confirm a
        // forced submit of the first option row. Before that, the dialog offers a retry or a
        // return to record-init.
        debugToast("失败${mCurrentFailedTime}次")
        // 失败
        if (mCurrentFailedTime >= FAILED_TIME_THRESHOLD) {
            // 多次失败，提交第一个选项
            DialogUtils.showConfirmDialog(requireContext(), R.string.bus_recognize_failed_multiple_tip, positiveAction = {
                val matchList = mDataWrapper.itemList.filter { it.itemIndex == mCurrentData.itemIndex && it.optionIndex > -1 }
                matchList.firstOrNull()?.let {
                    // First option row in list order, which is not necessarily optionIndex 0 after
                    // shuffling.
                    submitRecognizeAction(it.itemIndex, it.optionIndex)
                }
            }, cancelOnTouchOutside = false, cancelable = false)
        } else {
            DialogUtils.showMaterialDialog(requireContext(), R.string.bus_recognize_match_failed_tip, positiveAction = {
                // 再读一遍
                startRecognizer()
            }, negativeAction = {
                mCurrentStatus = StatusSingleButton.TYPE_RECORD_INIT
            }, cancelOnTouchOutside = false, cancelable = false)
        }

    }

    /**
     * 提交成功后移除未选中的选项，继续流程
     */
    fun submitResultSuccess(answerIndex: String, selectedIndex: Int) {
        // Keeps the header and the selected option, so checkProcessEnd and prepareForProcessing
        // then see the selected option as the last real row.
        val subList = mDataWrapper.itemList.filter { it.itemIndex == answerIndex && it.optionIndex > -1 }
        if (subList.isNotEmpty()) {
            subList.forEach {
                // The position is looked up anew for each row because earlier removals shift it.
                // The same position is removed from both itemList and the adapter data, so both
                // must hold the rows in the same order.
                val itemPosition = mAdapter.getItemPosition(it)
                if (it.optionIndex != selectedIndex) {
                    mDataWrapper.itemList.removeAt(itemPosition)
                    mAdapter.data.removeAt(itemPosition)
                    mAdapter.notifyItemRemoved(itemPosition)
                }
            }
        }
        // Record-stop marks the answer as done before the 500 ms pause and the next step.
        mCurrentStatus = StatusSingleButton.TYPE_RECORD_STOP
        continueProcessing()
    }

    /**
     * 是否拦截返回事件
     * 如果是答题环节，又在提问中，则出现弹窗
     */
    protected open fun coverBackPressEvent() {
        // Subclasses call this to get a quit confirmation during processing; without it, back
        // finishes the activity at once.
        mTakeOverBackPressEvent = true
    }

    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            if (mIsInProcessing) {
                DialogUtils.showMaterialDialog(requireContext(), R.string.bus_common_popup_quit, positiveAction = {
                    finishCurrentActivity()
                })
            } else {
                finishCurrentActivity()
            }
        } else {
            finishCurrentActivity()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // release runs on every view teardown, so the player and recognizer are freed even in the
        // middle of the flow.
        release()
    }

    /**
     * 不支持调整音频倍速
     */
    override fun supportAudioSpeedAdjustment(): Boolean {
        return false
    }

    /**
     * 状态变化时更新列表与底部按钮
     */
    internal fun statusAction(newStatus: Int) {
        // Rows are refreshed for every status, but the bottom button follows only during
        // processing, so a free replay leaves it untouched.
        updateCurrentItemAudioStatus()
        if (newStatus == StatusSingleButton.TYPE_AUDIO_INIT) {
            if (mIsInProcessing) {
                mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_INIT)
            }
        } else {
            if (mIsInProcessing) {
                mBinding.singleStateBtn.setCurrentType(mCurrentStatus)
            }
        }
    }

    /**
     * 识别参数：当前回答下的全部选项文本作为模板
     */
    private fun generateRecognizeParams(recognizeUrl: String): RecognizeParams {
        val templates = mutableListOf<String>()
        // The templates are the current answer's option texts in list order, the same set
        // handleRecognizerResult scores.
        val matchList = mDataWrapper.itemList.filter { it.itemIndex == mCurrentData.itemIndex && it.optionIndex > -1 }
        matchList.forEach {
            templates.add(it.contentText)
        }
        return RecognizeParams(getRecordPath(), recognizeUrl, templates)
    }

    /**
     * During processing, both the end and an error of a question's audio advance the flow. In free
     * replay, end, stop and error reset to the start.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onPlayFinished() {
            mCurrentStatus = StatusSingleButton.TYPE_AUDIO_INIT
            if (mIsInProcessing) {
                continueProcessing()
            } else {
                // 自由播放流程，将状态重制
                resetAllStatus()
            }
        }

        override fun onPlayerReady() {
            mCurrentStatus = StatusSingleButton.TYPE_AUDIO_PLAYING
        }

        override fun onPlayerPause() {
            mCurrentStatus = StatusSingleButton.TYPE_AUDIO_PAUSE
        }

        override fun onPlayerResume() {
            mCurrentStatus = StatusSingleButton.TYPE_AUDIO_PLAYING
        }

        override fun onPlayerStop() {
            mCurrentStatus = StatusSingleButton.TYPE_AUDIO_INIT
            if (!mIsInProcessing) {
                resetAllStatus()
            }
        }

        override fun onError(errorMsg: String) {
            toast(R.string.bus_audio_error)
            mCurrentStatus = StatusSingleButton.TYPE_AUDIO_INIT
            if (mIsInProcessing) {
                continueProcessing()
            } else {
                // 自由播放流程，将状态重制
                resetAllStatus()
            }
        }

        /**
         * Progress reaches the bottom button only during processing.
         */
        override fun onProgress(percent: Double) {
            if (mIsInProcessing) {
                mBinding.singleStateBtn.setAudioProgress(percent)
            }
        }
    }

    companion object {
        /**
         * Failures per step before the forced-submit dialog appears.
         */
        private const val FAILED_TIME_THRESHOLD = 3
        /**
         * A match needs a similarity of at least 1 minus this value.
         */
        private const val RECOGNIZE_THRESHOLD = 0.7
        /**
         * Adds the first question to the caller's itemList and returns the lookup maps. Null lists
         * are treated as empty, and null entries are dropped.
         */
        fun transformChatBotEntity(jsonEntity: ChatBotJsonEntity, parentPath: String, itemList: MutableList<CommonChatBotItemEntity>): CommonChatBotMapEntity {
            val questionMap = transformChatBotQuestion(jsonEntity.question_items?.filterNotNull() ?: emptyList(), parentPath, itemList)
            val answerMap = transformChatBotAnswer(jsonEntity.answer_items?.filterNotNull() ?: emptyList(), parentPath, jsonEntity.option_random)

            return CommonChatBotMapEntity(questionMap, answerMap)
        }

        /**
         * 问题
         */
        private fun transformChatBotQuestion(questionPart: List<ChatBotJsonEntity.QuestionItem>, parentPath: String, itemList: MutableList<CommonChatBotItemEntity>): Map<String, CommonChatBotMapEntity.Question> {
            // LinkedHashMap keeps file order; a repeated index, or a missing one keyed as an empty
            // string, replaces the earlier value.
            val questionMap = LinkedHashMap<String, CommonChatBotMapEntity.Question>()
            questionPart?.forEachIndexed { index, it ->
                val audioPath = parentPath.splice(it.audio_file)
                val speakerIcon = parentPath.splice(it.speaker_picture)
                questionMap[it.index ?: ""] = CommonChatBotMapEntity.Question(it.index ?: "", it.question_id.orZero(), audioPath, it.screen_text ?: "", it.speaker ?: "", speakerIcon, it.child_index ?: "")

                // 初始化：列表中首先只放入第一个问题
                if (index == 0) {
                    // Only the first question becomes a row; the rest are reached later through
                    // child indexes.
                    val questionItem = CommonChatBotItemEntity(it.index ?: "", it.question_id.orZero(), it.speaker ?: "", speakerIcon, it.child_index ?: "", it.screen_text ?: "", audioPath, itemType = 1)
                    itemList.add(questionItem)
                }
            }
            return questionMap
        }

        /**
         * 答案
         */
        private fun transformChatBotAnswer(answerPart: List<ChatBotJsonEntity.AnswerItem>, parentPath: String, optionRandom: Int?): Map<String, CommonChatBotMapEntity.Answer> {
            val answerMap = LinkedHashMap<String, CommonChatBotMapEntity.Answer>()
            answerPart.forEach {
                val options = ArrayList<CommonChatBotMapEntity.Option>()
                it.options?.filterNotNull()?.forEachIndexed { index, it ->
                    val audioPath = parentPath.splice(it.audio_file)
                    val option = CommonChatBotMapEntity.Option(it.index.orZero(), audioPath, it.screen_text ?: "", it.child_index ?: "")
                    options.add(option)
                }
                // Reordered according to option_random before being stored. That stored order
                // decides ties and which option the forced submit picks.
                options.makeShuffle(optionRandom)
                val speakerIcon = parentPath.splice(it.speaker_picture)
                answerMap[it.index ?: ""] = CommonChatBotMapEntity.Answer(it.index ?: "", it.record_max_time.orZero(), it.speaker ?: "", speakerIcon, options)
            }
            return answerMap
        }
    }

}
