/*
 * Runs a free-description exercise that shows one question per page in a ViewPager2 the user
 * cannot swipe, moving between pages through the index hooks it overrides (beforeIndexChange,
 * handleChange, afterIndexChange). The first audio-button tap from the initial state, or the first
 * time the keyboard appears, marks the session as in processing; from then on, each page change
 * auto-plays the new question's audio and shows its subtitle. One EAudioUserManager is shared by
 * the play button, the keyboard action box and the speed dialog, and its event listener keeps the
 * button, mStatusHelper and the subtitle in step. Subclasses supply data through setNewInstance,
 * implement uploadResult and finishedAllPractice, and can react to processingStatus.
 */
package com.iflytek.library_business.card.free_description

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.elst.component_questionsets.slip.produce.base.QuestionFragmentAdapter
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseViewModel
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonFreeDescriptionItemEntity
import com.iflytek.library_business.card.CommonFreeDescriptionItemEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonFreeDescriptionBinding
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast

/**
 * 自由描述公共基类
 * 通过ViewPager逐题展示，支持音频播放、字幕、语速调节，输入法弹出时显示操作栏
 */
abstract class AbsCommonFreeDescriptionFragment : ExercisesWithIndexFragment<CommonFreeDescriptionItemEntityWrapper, CommonFreeDescriptionItemEntity>(),
    IBaseProcessing {
    /**
     * Assigned in onCreateView; because it is lateinit, any code that touches it before then
     * throws.
     */
    private lateinit var mBinding: BusFragmentCommonFreeDescriptionBinding

    /**
     * Written by the keyboard observer on every event, even when the fragment is not resumed.
     */
    var keyboardShown = false
    private var mAdapter: QuestionFragmentAdapter<FreeDescriptionFragment>? = null
    override lateinit var mDataWrapper: CommonFreeDescriptionItemEntityWrapper

    /**
     * Becomes true on the first play from the initial state or the first keyboard show, and is
     * cleared only in resetAllStatus; while true, afterIndexChange auto-plays and onTranslateCheck
     * redraws the subtitle.
     */
    private var mIsInProcessing = false
    /**
     * True after clearSubtitle, so toggling translation once audio has ended does not bring the
     * subtitle back; setSubtitle resets it.
     */
    private var mIsSubtitleCleared = false
    /**
     * Set only by coverBackPressEvent; decides whether back asks for confirmation.
     */
    private var mTakeOverBackPressEvent = false

    /**
     * Starts at 1.0 and is handed back to the dialog each time it opens, so the dialog shows the
     * last chosen rate.
     */
    private var mCurrentRate = 1.0f
    /**
     * Kept in the same order as mDataList, so mCurrentIndex addresses both; this same list is what
     * the adapter receives.
     */
    private val blankFragments = mutableListOf<FreeDescriptionFragment>()

    /**
     * Activity-scoped, so keyboard visibility is shared with the host activity.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()

    /**
     * Created on first use in onCreateView and released in onDestroy.
     */
    private val mAudioPlayer: EAudioUserManager by lazy {
        EAudioUserManager(requireContext())
    }

    private val mSpeedRateDialog: SpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(requireActivity()).keyboardEnable(true).init()
        addResourceBarFlag(36)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The root from super is what gets returned; the binding's root is handed over later
        // through showContent in setNewInstance.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        if (showLoadingPage()) {
            showLoading()
        }

        mBinding = BusFragmentCommonFreeDescriptionBinding.inflate(inflater, container, false)

        mBinding.contentVp.apply {
            // 禁止用户滑动
            isUserInputEnabled = false
            // 预加载相邻页面
            offscreenPageLimit = 1
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Forwards every selected page to indexChangeTo, so pages changed by
                    // handleChange feed back into the index handling.
                    indexChangeTo(position)
                }
            })
        }

        // Ties the action box to the same player and button, so playback controls stay consistent
        // while the keyboard hides the bottom bar.
        mBinding.actionBox.setAudioSync(mAudioPlayer, mBinding.stateSingleBtn)

        mBinding.tvJump.apply {
            visibility = if (showSkipButton()) View.VISIBLE else View.GONE
            setOnClickListener(ClickProxy({
                // Skipping submits an empty answer with isSkipped true, with no blank check,
                // unlike the next button.
                uploadResult("", true)
            }))
        }

        mBinding.moveNextTv.onClick {
            // 提交答案，移动到下一题
            blankFragments.getOrNull(mCurrentIndex)?.let { fragment ->
                val tagAnswer = fragment.getInputWidget().text?.trim().toString()

                // A blank answer only shows a toast and the index stays where it is.
                if (tagAnswer.isBlank()) {
                    toast(R.string.bus_please_enter_ur_answer)
                } else {
                    uploadResult(tagAnswer)
                }
                // Runs in both branches, so even a rejected blank answer clears the input.
                fragment.clearInputWidget()
            }
        }

        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }

        mBinding.stateSingleBtn.setClickListener {
            singleMultiBtnClick(it)
        }

        // The visibility follows the overridable supportAudioSpeedAdjustment, which is true by
        // default.
        showSpeechSpeed(supportAudioSpeedAdjustment())

        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            // Stores the new rate first, so the dialog reopens with it, then passes it to the
            // shared player through derailleur.
            mAudioPlayer.derailleur(false, mCurrentRate)
        }

        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner so it is removed with the view; it is always enabled, so
        // every back press reaches backPressAction.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {

            override fun handleOnBackPressed() {
                backPressAction()
            }
        })

        setKeyboardEvent()
    }

    private fun singleMultiBtnClick(it: Int) {
        // The button's current state picks the action: playing pauses, paused resumes, and init
        // starts fresh after marking processing, so processingStatus(true) fires before the audio
        // starts.
        when (it) {
            // 播放状态
            StatusSingleAudioButton.TYPE_AUDIO_PLAYING -> {
                mAudioPlayer.pause()
            }
            StatusSingleAudioButton.TYPE_INIT -> {
                checkIfInProcessing()
                startPlay()
            }
            // 暂停状态
            StatusSingleAudioButton.TYPE_AUDIO_PAUSE -> {
                mAudioPlayer.resume()
            }
        }
    }

    override fun onTranslateCheck(isChecked: Boolean) {
        // Redraws only while processing and while a subtitle is shown; after playback ends the
        // subtitle stays empty.
        if (mIsInProcessing && !mIsSubtitleCleared) {
            setSubtitle()
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (!isChecked) {
            mBinding.busLFSubtitlesView.collapseQuestionTips()
        } else {
            mBinding.busLFSubtitlesView.popUpQuestionTips()
        }
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    private fun startPlay() {
        // 播放音频，显示字幕
        val audioPath = mCurrentData.contentAudioPath
        // The same path string serves as the item's identifier and, parsed, as its Uri.
        mAudioPlayer.play(
            AudioItem(
                audioPath,
                Uri.parse(audioPath),
                2,
            )
        )
        // The subtitle is set as soon as play is requested, not when onPlayerReady arrives.
        setSubtitle()
    }

    /**
     * 设置字幕
     */
    private fun setSubtitle() {
        mIsSubtitleCleared = false
        val subtitle = if (isTranslateChecked()) {
            mCurrentData.subtitleTranslation
        } else {
            mCurrentData.subtitle
        }
        mBinding.busLFSubtitlesView.setContent(subtitle.parseStrHtmlOrNormal())
    }

    /**
     * 清除字幕
     */
    private fun clearSubtitle() {
        mIsSubtitleCleared = true
        mBinding.busLFSubtitlesView.setContent("")
    }

    /**
     * No recording folder is used by this exercise.
     */
    override fun recordFileParenPath(): String {
        return ""
    }

    /**
     * 答题完成后的处理
     */
    abstract fun finishedAllPractice()

    override fun handleFinish() {
        // Reports the end of processing before the subclass finishes; mIsInProcessing itself stays
        // true.
        processingStatus(false)
        finishedAllPractice()
    }

    override fun beforeIndexChange(fromIndex: Int) {
        // Runs before the page moves: the old subtitle is cleared and audio stopped, so nothing
        // from the previous question carries over.
        clearSubtitle()
        resetPlayStatus()
        checkSubtitle(false)
    }

    override fun handleChange(index: Int, hasAnim: Boolean) {
        mBinding.contentVp.setCurrentItem(index, hasAnim)
    }

    override fun afterIndexChange(fromIndex: Int, toIndex: Int) {
        // Refreshes the position label from mCurrentIndex and the total count, for example index 2
        // of 5 questions.
        mBinding.superscriptTv.text = mCurrentIndex.indexStrWrap(mDataList.size)
        // Auto-play happens only after processing has begun, so opening on a question never plays
        // by itself.
        if (mIsInProcessing) {
            // 自动播放
            startPlay()
        }
    }

    /**
     * 重置播放相关状态
     */
    private fun resetPlayStatus() {
        // Only a playing player is stopped; a paused one is left as is.
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop(true)
        }
    }

    private fun setKeyboardEvent() {
        baseViewModel.softKeyboardVisible.observe(viewLifecycleOwner) { isShow ->
            if (mDataList == null || mDataList.isEmpty()) return@observe
            keyboardShown = isShow
            // Layout changes only apply while resumed; onPause restores the bottom bar itself.
            if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (isShow) {
                    doActionWhenKBShow()
                } else {
                    doActionWhenKBHide()
                }
            }
        }
    }

    private fun doActionWhenKBShow() {
        mBinding.actionBox.show()
        // The action box and bottom bar swap, so only one set of controls is visible.
        mBinding.bottomRoot.visibility = View.GONE

        // Opening the keyboard also counts as starting the exercise.
        checkIfInProcessing()
    }

    private fun doActionWhenKBHide() {
        mBinding.actionBox.hide()
        mBinding.bottomRoot.visibility = View.VISIBLE
    }

    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * 设置题目数据并展示
     */
    protected open fun setNewInstance(data: CommonFreeDescriptionItemEntityWrapper) {
        mDataWrapper = data
        // Entries are appended, so the list holds the questions from every call made so far.
        mDataList.addAll(mDataWrapper.entity)
        // The page fragments are built after the append, one for each entity in mDataList.
        mAdapter = QuestionFragmentAdapter(this@AbsCommonFreeDescriptionFragment, getQuestionFragment())
        mBinding.contentVp.adapter = mAdapter
        // Jumps to the saved position without animation before the content is revealed.
        moveToPosition(data.currentIndex, false)

        showContent(mBinding.root)
    }

    private fun getQuestionFragment(): List<FreeDescriptionFragment> {
        // Cleared first, so the pages match mDataList one to one.
        blankFragments.clear()
        mDataList.forEach {
            blankFragments.add(FreeDescriptionFragment.newInstance(it))
        }
        return blankFragments
    }

    protected open fun resetAllStatus() {
        // 重置所有状态，回第一题
        showLoading()
        mIsInProcessing = false
        processingStatus(false)

        // Resets the button without stopping the player here.
        mBinding.stateSingleBtn.resetToInit()
        blankFragments.forEach {
            it.clearInputWidget()
        }

        // After a 1000 ms delay the view returns to the first question; with mIsInProcessing
        // already false, nothing auto-plays.
        handler.postDelayed({
            moveToPosition(0, false)
            showContent(mBinding.root)
        }, 1000L)
    }

    /**
     * 是否显示语速调节
     */
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * 启用语速
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        // Sets both flags, so the icon stays visible but cannot be tapped when disabled.
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    /**
     * 是否支持音频调节
     */
    override fun supportAudioSpeedAdjustment(): Boolean = true

    /**
     * 是否显示跳过按钮
     */
    protected open fun showSkipButton(): Boolean = false

    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            // Asks for confirmation; only the positive button closes the activity.
            DialogUtils.showMDDialog_(requireContext(), R.string.bus_popup_quit, R.string.common_ok, R.string.bus_str_cancel, true, {
                finishCurrentActivity()
            })
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * 隐藏或显示跳过按钮
     */
    protected fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // Hides the input method and restores the bottom bar directly, because the keyboard
        // observer ignores events while the fragment is not resumed.
        KeyboardUtils.hideInputMethod(requireActivity())
        doActionWhenKBHide()
    }

    override fun onStop() {
        super.onStop()
        // Pauses only when the status helper reports playing, so a paused or stopped player is
        // left alone.
        mStatusHelper.currentAudioStatus.value?.let {
            if (it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING) {
                mAudioPlayer.pause()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mStatusHelper.currentAudioStatus.value?.let {
            if (it == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING) {
                // Stops only active playback, but the player is always released afterwards.
                mAudioPlayer.stop()
            }
        }
        mAudioPlayer.release()
    }

    /**
     * 默认不接管返回事件，子类如果需要，进行设置
     */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    /**
     * 正在进行自由描述
     */
    protected open fun processingStatus(isBegin: Boolean) {}

    /**
     * On error, stop and finish, the button returns to init, the status helper records a stop and
     * the subtitle is cleared; ready and resume mark playing, and pause marks paused.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onError(errorMsg: String) {
            mBinding.stateSingleBtn.resetToInit()
            toast(R.string.bus_audio_error)
            mStatusHelper.audioStop()
            clearSubtitle()
        }

        override fun onPlayerStop() {
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
            clearSubtitle()
        }

        override fun onPlayerReady() {
            // The button switches to playing only once the player reports ready.
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(percent: Double) {
            mBinding.stateSingleBtn.setAudioProgress(percent)
        }

        override fun onPlayFinished() {
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
            clearSubtitle()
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

    /**
     * 是否显示Loading页面
     */
    protected open fun showLoadingPage(): Boolean {
        // The default true makes onCreateView show the loading page until setNewInstance calls
        // showContent.
        return true
    }

    /**
     * 上传结果
     */
    abstract fun uploadResult(tagAnswer: String, isSkipped: Boolean = false)
}
