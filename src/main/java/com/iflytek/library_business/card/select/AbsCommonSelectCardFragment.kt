/*
 * Runs a paged set of select-card exercises that share audio playback, answer handling and an
 * optional back-press confirmation. The pager only moves from code: the base class's index change
 * calls beforeIndexChange (stop audio), then handleChange (set the pager item), then
 * afterIndexChange (autoplay, reset the answer flag, set the superscript label). An answer from
 * the adapter, or a first play from the initial button state, goes through checkIfInProcessing,
 * which runs beginProcessing and processingStatus(true) once per session. Player callbacks update
 * both the play button and mStatusHelper, and onStop and onDestroy read that helper to decide
 * whether to pause or stop.
 */
package com.iflytek.library_business.card.select

import android.os.Bundle
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonSelectCardEntity
import com.iflytek.library_business.card.CommonSelectCardEntityWrapper
import com.iflytek.library_business.databinding.BusFragmentCommonSelectCardBinding
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_business.widget.singleselect.CommonSingleSelectEntity
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.utils.toIntOrZero
import com.iflytek.library_common.utils.toast

/** 各种习题的共通页面，需要继承 */
abstract class AbsCommonSelectCardFragment :
    ExercisesWithIndexFragment<CommonSelectCardEntityWrapper, CommonSelectCardEntity>() {
    private lateinit var mBinding: BusFragmentCommonSelectCardBinding
    override lateinit var mDataWrapper: CommonSelectCardEntityWrapper
    private lateinit var mAdapter: CommonSelectCardAdapter

    /**
     * Playback rate picked in the speed dialog; it starts at 1 and is passed to the player
     * whenever the dialog reports a new value.
     */
    private var mCurrentRate = 1f

    /**
     * Set only by coverBackPressEvent; while true, backPressAction asks for confirmation before
     * finishing.
     */
    private var mTakeOverBackPressEvent = false     //是否需要拦截返回事件
    /**
     * Written only by the adapter's answer listener, so the skip button leaves it unchanged;
     * afterIndexChange resets it to false for each new question.
     */
    private var mIsAnswerRight = false
    /**
     * Becomes true on the first answer or first play and is cleared only by resetAllStatus;
     * afterIndexChange also uses it to decide whether to autoplay.
     */
    private var mIsInProcessing = false

    private val mSpeedRateDialog: SpeedRateDialog by lazy { SpeedRateDialog.newInstance() }
    /**
     * Lazy because it needs a context, which is first available once the fragment is attached.
     */
    private val mAudioPlayer: EAudioUserManager by lazy { EAudioUserManager(requireContext()) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base class's view is returned; the binding's root is passed to the base class's
        // showContent later through showContent().
        val v = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = BusFragmentCommonSelectCardBinding.inflate(inflater, container, false)

        mAdapter = CommonSelectCardAdapter(selectMode())
        mBinding.contentRv.apply {
            adapter = mAdapter
            // With swiping disabled, pages change only through handleChange, and onPageSelected
            // reports each new position back through indexChangeTo.
            isUserInputEnabled = false
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }

        mBinding.tvJump.apply {
            visibility = showJump2Next()
            setOnClickListener(ClickProxy({
                // A skip counts as a wrong answer with empty content and calls
                // handleSelectedResult directly, bypassing checkIfInProcessing and mIsAnswerRight.
                val entity = CommonSingleSelectEntity(content = "", isRightAns = false)
                handleSelectedResult(entity)
            }))
        }

        mBinding.superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE

        mAdapter.setAnsListener {
            checkIfInProcessing()
            mIsAnswerRight = it.isRightAns
            // Only modes 1 and 3 forward the answer here; in other modes the answer is still
            // recorded and processing still starts, but handleSelectedResult is not called from
            // this listener.
            when (selectMode()) {
                1 -> handleSelectedResult(it)
                3 -> handleSelectedResult(it)
            }

        }

        mBinding.stateSingleBtn.setClickListener { singleMultiBtnClick(it) }
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            mAudioPlayer.derailleur(false, mCurrentRate)
        }
        mBinding.audioSpeedRateIv.setOnClickListener(ClickProxy({
            // The isAdded check stops a quick second tap from showing the dialog twice.
            if (!mSpeedRateDialog.isAdded) mSpeedRateDialog.show(childFragmentManager, "SpeedRateDialog")
        }))
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        showSpeechSpeed(supportAudioSpeedAdjustment())
        return v
    }

    /** 点击播放按钮 */
    private fun singleMultiBtnClick(flag: Int) {
        // The flag is the button's current state: playing pauses, paused resumes, and init starts
        // a fresh play; buffering and disabled states do nothing.
        when (flag) {
            StatusSingleAudioButton.TYPE_AUDIO_PLAYING -> mAudioPlayer.pause()                //暂停
            StatusSingleAudioButton.TYPE_AUDIO_PAUSE -> mAudioPlayer.resume()              //恢复
            StatusSingleAudioButton.TYPE_INIT -> {
                checkIfInProcessing()
                startPlay()
            }      //播放准备
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so the callback is removed with the view; created enabled, it
        // takes every system back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
        mBinding.moveNextTv.setOnClickListener(ClickProxy({
            moveToNext()
            // The next button is hidden after moving on; subclasses show it again through
            // setMoveNextViewStatus(true).
            setMoveNextViewStatus(false)
        }))
    }

    private fun startPlay() {
        val url = mCurrentData.audioPath
        // The same path is given both as a string and as a parsed Uri.
        val audioItem = AudioItem(url, Uri.parse(url), 2)
        mAudioPlayer.play(audioItem)
    }

    /**
     * Each callback updates the button and mStatusHelper together, so the status that onStop and
     * onDestroy read matches what the button shows.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onError(errorMsg: String) {
            mBinding.stateSingleBtn.resetToInit()
            toast(R.string.bus_audio_error)
            mStatusHelper.audioStop()
        }

        override fun onPlayerStop() {
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
        }

        override fun onBuffering() {
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_BUFFERING)
            mStatusHelper.audioBuffering()
        }

        override fun onPlayerReady() {
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(percent: Double) {
            mBinding.stateSingleBtn.setAudioProgress(percent)
        }

        override fun onPlayFinished() {
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
        }

        override fun onPlayerPause() {
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
        }
    }

    private fun resetPlayStatus() {
        // Only playing audio is stopped; paused audio is left alone.
        if (mAudioPlayer.isPlaying()) mAudioPlayer.stop(true)
    }

    override fun handleFinish() {
        // processingStatus(false) runs before the subclass's finishedAllPractice.
        processingStatus(false)
        finishedAllPractice()
    }

    override fun beforeIndexChange(index: Int) {
        resetPlayStatus()
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentRv.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        // The next question plays by itself only if the play button is visible and the session has
        // already started.
        if (mBinding.stateSingleBtn.visibility == View.VISIBLE && mIsInProcessing) startPlay()
        mIsAnswerRight = false
        val wrapper = mDataList.getOrNull(mCurrentIndex)
        // For an item labelled "-1" with 10 items at index 7, the label reads the
        // remaining-questions text with 10 - 7 = 3; any other non-empty label is shown as is, and
        // an empty one falls back to mCurrentIndex.indexStrWrap(size).
        val questionIndexStr = (wrapper?.questionIndexStr ?: "").run {
            if (isNotEmpty()) {
                if (toIntOrZero() == WORD_STUDY_ERROR_FLAG)
                    String.format(
                        getString(R.string.bus_remaining_questions),
                        mDataList.size - mCurrentIndex
                    )
                else this
            } else mCurrentIndex.indexStrWrap(mDataList.size)
        }
        mBinding.superscriptTv.text = questionIndexStr
    }

    fun isAnswerRight() = mIsAnswerRight

    fun delayAutoNext() {
        // The base moveToNext receives a delay of 2000, so the move waits 2 seconds.
        moveToNext(2_000)
    }

    protected fun showInnerLoading(visible: Boolean) {
        if (visible) mLoadingDialog.showDialog(childFragmentManager) else mLoadingDialog.hideDialog()
    }

    /**
     * True at the last index or beyond; for an empty list lastIndex is -1, so index 0 already
     * counts as last.
     */
    open fun checkIfLast(): Boolean = mDataList.lastIndex <= mCurrentIndex

    protected fun getCurrentPosition() = mCurrentIndex

    /**
     * Decides in the answer listener whether an answer goes straight to handleSelectedResult (1 or
     * 3) or not.
     */
    protected abstract fun selectMode(): Int

    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            beginProcessing()
            processingStatus(true)
        }
    }

    /** 处理选中的结果 */
    protected open fun handleSelectedResult(entity: CommonSingleSelectEntity) {
        // Stopping audio and disabling the button keeps the question from being replayed after
        // answering; an override that skips super keeps both active.
        mAudioPlayer.stop()
        mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_ALL_UNABLE)
    }

    /** 控制[moveNextTv]的显示状态 */
    open fun setMoveNextViewStatus(visible: Boolean) {
        mBinding.moveNextTv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    protected fun showContent() {
        showContent(mBinding.root)
    }

    protected open fun beginProcessing() {}
    protected open fun processingStatus(isBegin: Boolean) {}

    protected fun setNewInstance(data: CommonSelectCardEntityWrapper) {
        // Before onCreateView has built the adapter, this call does nothing and the data is
        // dropped.
        if (this::mAdapter.isInitialized) {
            mDataWrapper = data
            // Items are appended to mDataList, not replacing it, and the pager jumps without
            // animation to the wrapper's currentIndex.
            mDataList.addAll(data.entity)
            mAdapter.setNewInstance(mDataList)
            moveToPosition(data.currentIndex, false)
        }
    }

    /** 拦截返回事件，返回时先弹出退出确认框 */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    protected open fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            // Confirming finishes the activity; cancelling or dismissing leaves the exercise open.
            DialogUtils.showMDDialog_(requireContext(),R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                isCancelable = true,
                positiveCallback = { finishCurrentActivity() }
            )
        } else finishCurrentActivity()
    }

    fun addCurrentDataToEnd() {
        val currentData = mDataList.getOrNull(mCurrentIndex) ?: return
        // Answers are rebuilt from content and isRightAns so that the copy's selection state is
        // separate, and the "-1" label makes afterIndexChange show a remaining count for it.
        val addedData = currentData.copy(
            answers = currentData.answers.map { ans ->
                CommonSingleSelectEntity(
                    content = ans.content,
                    isRightAns = ans.isRightAns
                )
            }.toMutableList(),
            questionIndexStr = WORD_STUDY_ERROR_FLAG.toString()
        )
        mAdapter.addData(addedData)
    }

    protected fun resetAllStatus() {
        showLoading()
        mIsInProcessing = false
        // Each answer's currentType is set back to 1, the list is rebound, the pager returns to
        // item 0, and content reappears after 1 second of loading.
        mDataList.forEach { data ->
            data.answers.forEach { entity ->
                entity.currentType = 1
            }
        }
        mAdapter.setList(mDataList)
        moveToPosition(0, false)
        handler.postDelayed({showContent()},1_000L)
    }

    /** 是否显示“播放按钮” */
    protected fun showAudioBtn(show: Boolean) {
        mBinding.stateSingleBtn.visibility = if (show) View.VISIBLE else View.GONE
    }

    open fun supportAudioSpeedAdjustment(): Boolean = false

    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        super.onStop()
        val current = mStatusHelper.currentAudioStatus.value
        // Pauses only when the helper reports playing, so buffering or paused audio is left as is.
        if (current == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING) mAudioPlayer.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        val current = mStatusHelper.currentAudioStatus.value
        if (current == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING) mAudioPlayer.stop()
        // Release runs on every destroy, after any stop.
        mAudioPlayer.release()
    }

    protected abstract fun finishedAllPractice()

    protected abstract fun showPageIndex(): Boolean

    protected open fun showJump2Next() = View.GONE

    companion object {
        /**
         * Label written into questionIndexStr for questions put back at the end by
         * addCurrentDataToEnd.
         */
        const val WORD_STUDY_ERROR_FLAG = -1
    }
}
