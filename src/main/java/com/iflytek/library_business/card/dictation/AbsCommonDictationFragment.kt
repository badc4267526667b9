/*
 * Runs a dictation exercise: each item's audio is played, the user fills blanks through a custom
 * keyboard or the system keyboard, and the filled text is checked against the expected answer
 * before right or wrong feedback is shown. Each question is a DictationQuestionFragment page in a
 * ViewPager2 that cannot be swiped. Index changes from the base class pass through
 * beforeIndexChange, handleChange and afterIndexChange, which stop audio, clear the subtitle and
 * reset the page. Submitting stores the correctness and the coloured comparison in shared fields,
 * then calls the abstract uploadResult. showHandledResult later renders that stored state. The
 * bottom button switches between submit and next through mIsSubmitResult.
 */
package com.iflytek.library_business.card.dictation

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankEditView
import com.iflytek.elst.component_questionsets.widget.fillingblankv2.FillingBlankWidgetV2
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleAudioButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.activity.BaseViewModel
import com.iflytek.library_base.exts.onClick
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonDictationItemEntity
import com.iflytek.library_business.card.CommonDictationItemEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.databinding.BusFragmentCommonDictationBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.ComparedResult
import com.iflytek.library_business.utils.RecognitionMatchUtils
import com.iflytek.library_business.widget.keyboard.CustomizeKeyboard
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.utils.getToStringCompat
import com.iflytek.library_business.utils.indexStrWrap

/**
 * Subclasses must supply uploadResult and finishedAllPractice, and may override the open hooks
 * such as processingStatus, showSkipButton, showLoadingPage and needCustomizeKeyboard to change
 * behaviour.
 */
abstract class AbsCommonDictationFragment :
    ExercisesWithIndexFragment<CommonDictationItemEntityWrapper, CommonDictationItemEntity>(),
    IBaseProcessing {
    /**
     * Inflated in onCreateView; any method touching it earlier, setNewInstance included, would
     * throw because the property is lateinit.
     */
    private lateinit var mBinding: BusFragmentCommonDictationBinding
    override lateinit var mDataWrapper: CommonDictationItemEntityWrapper
    /**
     * Shared with the host activity; its softKeyboardVisible LiveData drives system keyboard
     * handling in setKeyboardEvent.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()
    override fun recordFileParenPath(): String = ""
    /**
     * Lazy because requireContext only works once the fragment is attached; it is first touched in
     * onCreateView.
     */
    private val mAudioPlayer: EAudioUserManager by lazy { EAudioUserManager(requireContext()) }
    /**
     * Set to true by checkIfInProcessing on the first play or keyboard show, and set back to false
     * only in resetAllStatus; while it is true, every page reset replays the audio automatically.
     */
    private var mIsInProcessing = false
    var mInnerAdapterPos: Int = -1
    private var mCustomizeKeyboard: CustomizeKeyboard? = null //键盘
    /**
     * Holds one page per item in mDataList order, so tryToGetBlankWidget can look pages up by
     * question index.
     */
    private val blankFragments = mutableListOf<DictationQuestionFragment>()
    /**
     * False from showHandledResult until the next page reset; exposed through isCurrentViewEnable.
     */
    private var mIsViewEnable: Boolean = true
    /**
     * Last comparison from submitResult; errorIndexList marks the wrong blanks and resultWithColor
     * fills the answer banner.
     */
    private var mCurrentComparedResult: ComparedResult = ComparedResult()
    var keyboardShown = false
    private var adapter: DictationFragmentAdapter? = null

    /**
     * Set only through coverBackPressEvent; when true, backPressAction asks for confirmation
     * before closing.
     */
    private var mTakeOverBackPressEvent = false

    /*当前的速率 默认为 1.0*/
    private var mCurrentRate = 1.0f
    private val mSpeedRateDialog by lazy {
        SpeedRateDialog.newInstance()
    }
    /**
     * True means the bottom button submits the answer; submitResult sets it to false so the same
     * button then moves to the next question, and resetPageStatus restores it.
     */
    private var mIsSubmitResult = true

    /**
     * 是否使用外键盘的开关
     */
    private var needCustomizeKeyboard = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enables keyboard handling in ImmersionBar so the layout reacts to the soft keyboard
        // while the status bar is customised.
        ImmersionBar.with(requireActivity()).keyboardEnable(true).init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base root view is returned; the binding root is only handed over later through
        // showContent in setNewInstance.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (showLoadingPage()) {
            showLoading()
        }
        mBinding = BusFragmentCommonDictationBinding.inflate(inflater, container, false)
        mBinding.contentVp.apply {
            // With swiping off, pages change only through the base index logic; onPageSelected
            // then reports each programmatic setCurrentItem back through indexChangeTo.
            isUserInputEnabled = false
            offscreenPageLimit = 1
            setPageTransformer(MarginPageTransformer(1))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    indexChangeTo(position)
                }
            })
        }
        mBinding.actionBox.setAudioSync(mAudioPlayer, mBinding.stateSingleBtn)
        mBinding.tvJump.apply {
            visibility = if (showSkipButton()) View.VISIBLE else View.GONE
            setOnClickListener(ClickProxy({
                // Skipping uploads an empty answer flagged as skipped, with no blank check and no
                // comparison.
                uploadResult("", true)
            }))
        }
        // One button with two roles, chosen by mIsSubmitResult: the first tap submits, and after
        // submission a tap advances.
        mBinding.moveNextTv.onClick {
            if (mIsSubmitResult) {
                submitResult()
            } else {
                //跳转到下一题
                moveToNext()
            }
        }
        mBinding.audioSpeedRateIv.setOnClickListener {
            //音频速率
            showSpeedRateDialog()
        }
        mBinding.stateSingleBtn.setClickListener {
            singleMultiBtnClick(it)
        }

        mBinding.rightAnsBtn.setOnClickListener(
            ClickProxy(
            {
                //显示额外的横幅
                showExtraBanner()
            }
        ))

        showSpeechSpeed(supportAudioSpeedAdjustment())
        // The chosen rate is applied to the player at once and kept in mCurrentRate, so the dialog
        // reopens showing it.
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            mAudioPlayer.derailleur(false, mCurrentRate)
        }

        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the callback is removed with the view; if the custom
        // keyboard is showing, back only hides it and does not leave the screen.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (needCustomizeKeyboard()) {
                        mCustomizeKeyboard?.apply {
                            if (this.keyboardState == CustomizeKeyboard.KeyboardState.SHOW) {
                                mCustomizeKeyboard?.hideKeyboard()
                                return
                            }
                        }
                    }
                    backPressAction()
                }
            })
        //键盘事件
        setKeyboardEvent()
    }

    /**
     * curType is the button state at the moment of the click. Init starts processing and plays
     * from the start, playing pauses, and paused resumes; any other state, such as TYPE_ALL_UNABLE
     * after a result, does nothing.
     */
    private fun singleMultiBtnClick(curType: Int) {
        when (curType) {
            //停止播放 && 开始播放
            StatusSingleAudioButton.TYPE_INIT -> {
                checkIfInProcessing()
                startPlay()
            }
            //暂停
            StatusSingleAudioButton.TYPE_AUDIO_PLAYING -> {
                mAudioPlayer.pause()
            }
            //继续
            StatusSingleAudioButton.TYPE_AUDIO_PAUSE -> {
                mAudioPlayer.resume()
            }
        }
    }

    /**
     * 答题开始或结束时回调，子类按需重写
     */
    protected open fun processingStatus(isBegin: Boolean) {}

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busLFSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busLFSubtitlesView.collapseQuestionTips()
        }
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    private fun startPlay() {
        // The same path string serves as the address and as the Uri; the subtitle is set at play
        // time and cleared by the stop, finish and error callbacks.
        val audioAddress = mCurrentData.contentAudioPath
        mAudioPlayer.play(AudioItem(audioAddress, Uri.parse(audioAddress), 2))
        setSubtitle()
    }

    private fun setSubtitle() {
        mBinding.busLFSubtitlesView.setContent(mCurrentData.subtitle.parseStrHtmlOrNormal())
    }

    private fun clearSubtitle() {
        mBinding.busLFSubtitlesView.setContent("")
    }

    /**
     * Hides the loading dialog opened by submitResult and locks the blanks and audio button. With
     * silent set, it moves on at once with no feedback. Otherwise a wrong answer reveals the
     * right-answer button and marks the blanks at errorIndexList. A right answer hides the next
     * button and advances after 2000 ms.
     */
    fun showHandledResult(silent: Boolean = false) {
        mLoadingDialog.hideDialog()
        setCurrentViewStatus(false)
        //显示正确答案 && 下一步按钮
        mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_ALL_UNABLE)
        if (silent) {
            moveToNext()
        } else {
            if (!mCurrentAnswerStatus) {
                showErrorBottomView()
                currentBlankWidget?.markBlankEditView(mCurrentComparedResult.errorIndexList)
            } else {
                showMoveNextView(false)
                moveToNext(2000)
            }
            showAnswerStatus(mCurrentAnswerStatus)
        }
    }

    /**
     * 设置View状态
     */
    private fun setCurrentViewStatus(enable: Boolean) {
        mIsViewEnable = enable
        // Clicks are banned when enable is false, so answered blanks cannot be edited.
        currentBlankWidget?.banClick(!enable)
    }

    /**
     * 显示答案错误的视图
     */
    private fun showErrorBottomView() {
        mBinding.rightAnsBtn.visibility = View.VISIBLE
        //答案错误 下一步按钮的文字
        mBinding.moveNextTv.text = getString(R.string.bus_next)
    }

    /**
     * 显示答案状态
     */
    private fun showAnswerStatus(status: Boolean) {
        mBinding.answerStatus.visibility = View.VISIBLE
        //响应的iCon
        val icon =
            if (status) R.drawable.bus_bg_answer_right
            else R.drawable.bus_bg_answer_wrong

        // These names are keys passed to FeedbackSoundPlayer, which plays the right or wrong cue
        // together with the icon.
        val soundName =
            if (status) "name_ringtone_default_select_right"
            else "name_ringtone_default_select_wrong"

        FeedbackSoundPlayer.playSound(soundName)

        mBinding.answerStatus.setImageResource(icon)
    }

    /**
     * 显示额外的横幅
     */
    private fun showExtraBanner() {
        // Each tap toggles the banner's visibility and refreshes its text; the explanation group
        // stays hidden when the item's explanation is null or blank.
        mBinding.rightAnswerBanner.apply {
            correctGroup.isVisible = true
            userAnswerGroup.isVisible = false
            explanationGroup.isVisible = !mCurrentData.explanation.isNullOrBlank()
            //切换横幅的显示状态
            root.isVisible = !root.isVisible
            correctText.text =
                mCurrentComparedResult.resultWithColor.parseStrHtmlOrNormal()
            explanationTv.text =
                (mCurrentData.explanation ?: "").parseStrHtmlOrNormal()
        }
    }

    override fun handleFinish() {
        processingStatus(false)
        finishedAllPractice()
    }

    /**
     * Stopping audio here fires onPlayerStop, which resets the play button; the next button stays
     * disabled until resetPageStatus re-enables it in afterIndexChange.
     */
    override fun beforeIndexChange(index: Int) {
        clearSubtitle()
        resetPlayStatus()
        checkSubtitle(false)
        mBinding.moveNextTv.isEnabled = false
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    /**
     * A keyboardType of 0 selects the custom keyboard; any other value, null included, falls back
     * to the system keyboard.
     */
    override fun afterIndexChange(from: Int, index: Int) {
        mCurrentAnswerStatus = false
        needCustomizeKeyboard =
            if (mCurrentData.keyboardType == 0) true
            else false
        resetPageStatus()
    }

    /**
     * 绑定键盘
     */
    private fun bindKeyboardView() {
        // Posted so it runs after the page view is laid out. The first call creates one keyboard
        // for the page's edit texts; later calls only swap the edit text list, so a single
        // keyboard is reused across pages. Its done key focuses the next empty blank after the
        // focused one, or hides the keyboard when none is left.
        handler.post {
            tryToGetBlankWidget(mCurrentIndex)?.getAllEditText()?.also {
                if (mCustomizeKeyboard == null) {
                    mCustomizeKeyboard = CustomizeKeyboard.createBaseKeyboard(
                        requireContext(),
                        it,
                        mBinding.keyboardRoot.keyBoardView,
                        keyboardDoneAction = {
                            //跳到下一个空白的填空，没有则收起键盘
                            val focusView = mCustomizeKeyboard?.findFocusEditText() as? FillingBlankEditView
                            val nextBlank = focusView?.let { view -> currentBlankWidget?.findNextEmptyBlank(view) }
                            if (nextBlank == null) {
                                mCustomizeKeyboard?.hideKeyboard()
                            } else {
                                nextBlank.requestFocus()
                            }
                        }
                    )
                    mCustomizeKeyboard?.setKeyboardStateChangeListener {
                        when (it) {
                            CustomizeKeyboard.KeyboardState.SHOW -> doActionWhenKBShow()
                            CustomizeKeyboard.KeyboardState.HIDE -> doActionWhenKBHide()
                        }
                    }
                } else {
                    mCustomizeKeyboard?.setEditTextList(it)
                }
                // Each edit text gets the keyboard's touch listener, holding the current keyboard
                // instance, so touches on the blank go to that keyboard.
                it.forEach { e ->
                    e.setOnTouchListener(CustomizeKeyboard.KeyboardEditTextTouchListener(mCustomizeKeyboard))
                }
            } ?: LogFactory.e(TAG, "No EditText")
        }
    }

    private var currentBlankWidget: FillingBlankWidgetV2? = null

    /**
     * 初始化填空控件
     */
    private fun initFillingBlankWidget(pos: Int) {
        tryToGetBlankWidget(pos)?.apply {
            currentBlankWidget = this
        }
    }

    /**
     * Returns null when the index is out of range or the page view has not yet created its widget.
     */
    private fun tryToGetBlankWidget(index: Int): FillingBlankWidgetV2? {
        return blankFragments.getOrNull(index)?.getBlankWidget()
    }

    /**
     * 重置Page的状态，切换题目或重置所有状态时调用
     */
    private fun resetPageStatus() {
        // Returns the page to submit mode: controls are re-enabled, answer feedback is hidden, and
        // the counter is rebuilt from mCurrentIndex and the list size through indexStrWrap.
        mIsSubmitResult = true
        mBinding.moveNextTv.isEnabled = true
        setCurrentViewStatus(true)
        showMoveNextView(true)
        //隐藏答案相关的视图
        mBinding.rightAnsBtn.visibility = View.GONE
        mBinding.answerStatus.visibility = View.GONE
        mBinding.rightAnswerBanner.root.isVisible = false
        mBinding.moveNextTv.text = getToStringCompat(R.string.bus_submit)
        mBinding.superscriptTv.text = mCurrentIndex.indexStrWrap(mDataList.size)
        //如果正在答题，则重新播放
        if (mIsInProcessing) {
            startPlay()
        }
        currentBlankWidget?.clearAllFilledContent()
    }

    /**
     * 重置播放状态
     */
    private fun resetPlayStatus() {
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop(true)
        }
    }

    private fun setKeyboardEvent() {
        // Ignored while there is no data or the fragment is not resumed. With the custom keyboard
        // active, any system keyboard that appears is hidden at once. Otherwise system keyboard
        // visibility swaps the action box and the bottom bar.
        baseViewModel.softKeyboardVisible.observe(viewLifecycleOwner) {
            if (mDataList.isEmpty() || lifecycle.currentState != Lifecycle.State.RESUMED) {
                return@observe
            }
            if (needCustomizeKeyboard()) {
                if (it) {
                    KeyboardUtils.hideInputMethod(requireActivity())
                }
            } else {
                if (it) {
                    doActionWhenKBShow()
                } else {
                    doActionWhenKBHide()
                }
            }
        }
    }

    fun dismissKB() {
        KeyboardUtils.hideInputMethod(requireActivity())
    }

    private var mCurrentAnswerStatus = false

    /**
     * While a keyboard is up, the action box replaces the bottom bar, and showing it also counts
     * as starting the exercise.
     */
    internal fun doActionWhenKBShow() {
        mBinding.actionBox.show()
        mBinding.bottomRoot.isVisible = false
        checkIfInProcessing()
    }

    /**
     * Removing focus from all blanks keeps the cursor out of the fields once the keyboard is gone.
     */
    internal fun doActionWhenKBHide() {
        mBinding.actionBox.hide()
        mBinding.bottomRoot.isVisible = true
        currentBlankWidget?.removeAllFocus()
    }

    fun showKB() {}

    /**
     * 提交结果
     */
    private fun submitResult() {
        currentBlankWidget?.apply {
            if (hasEmptyBlank()) {
                toast(R.string.bus_please_enter_ur_answer)
                return
            }
            resetPlayStatus()
            mLoadingDialog.showDialog(childFragmentManager)
            mIsSubmitResult = false
            val userAnswer = getFilledContent()
            val backAnswer = mCurrentData.answer.run {
                if (isNullOrBlank()) {
                    mCurrentData.subtitle
                } else this
            }
            mCurrentAnswerStatus = checkEquality(userAnswer, backAnswer)
            mCurrentComparedResult =
                RecognitionMatchUtils.compareAndColorWithTemplates(mCurrentData.content, backAnswer, getBlankContent())
            uploadResult(userAnswer, false)
        }
    }

    /**
     * 查看题目是否在处理中，如果不在则在 processingStatus() 进行处理
     */
    private fun checkIfInProcessing() {
        // Ensures processingStatus(true) fires once per session, however many plays or keyboard
        // shows follow.
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * 上传结果
     */
    abstract fun uploadResult(tagAnswer: String, isSkipped: Boolean = false)

    /**
     * 所有的题目练习完成
     */
    abstract fun finishedAllPractice()

    /**
     * Items are appended to mDataList, not replaced, and each content is converted to template
     * form against its answer before the pages are built. The starting item's subtitle is hidden,
     * and the keyboard choice is taken from that starting item.
     */
    protected open fun setNewInstance(data: CommonDictationItemEntityWrapper) {
        mDataWrapper = data
        mDataList.addAll(mDataWrapper.entity)
        mDataList.forEach {
            it.content = RecognitionMatchUtils.convert2TemplateFormat(it.content, it.answer)
        }
        mDataList.getOrNull(data.currentIndex)?.showSubtitle = false
        moveToPosition(data.currentIndex, false)
        needCustomizeKeyboard = mDataList.getOrNull(data.currentIndex)?.keyboardType == 0
        adapter = DictationFragmentAdapter(this, getQuestionFragment())
        mBinding.contentVp.adapter = adapter
        showContent(mBinding.root)
    }

    /**
     * Each page's view-created callback binds the widget at the current index, or at the wrapper's
     * starting index while mCurrentIndex is still -1. The custom keyboard is attached only when
     * needed. blankFragments is replaced so it matches the new pages.
     */
    private fun getQuestionFragment(): List<DictationQuestionFragment> {
        val data = mDataList.map {
            DictationQuestionFragment.newInstance(it).also { fragment ->
                fragment.onViewCreatedCallback {
                    initFillingBlankWidget(if (mCurrentIndex == -1) mDataWrapper.currentIndex else mCurrentIndex)
                    if (needCustomizeKeyboard()) {
                        bindKeyboardView()
                    }
                }
            }
        }.toMutableList()
        blankFragments.clear()
        blankFragments.addAll(data)
        return data
    }

    /**
     * 重置所有的状态
     */
    protected open fun resetAllStatus() {
        showLoading()
        mIsInProcessing = false
        processingStatus(false)
        mBinding.stateSingleBtn.resetToInit()
        blankFragments.forEach {
            it.getBlankWidget()?.clearAllFilledContent()
        }
        handler.postDelayed({
            moveToPosition(0, false)
            resetPageStatus()
            showContent(mBinding.root)
        }, 1000)
    }

    /**
     * 设置显示跳过按钮
     */
    protected open fun showSkipButton() = false

    protected open fun showLoadingPage() = true

    /**
     * 是否使用外键盘
     */
    protected open fun needCustomizeKeyboard() = needCustomizeKeyboard

    /**
     * 显示语速调节
     */
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.isVisible = show
    }

    /**
     * 是否允许语速调节
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.apply {
            this.isClickable = enable
            this.isEnabled = enable
        }
    }

    /**
     * Returning true makes onCreateView show the speed icon.
     */
    override fun supportAudioSpeedAdjustment() = true

    /**
     * Without the takeover flag, back closes the activity at once; with it, a dialog requires
     * confirmation first.
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(),
                R.string.bus_popup_quit,
                R.string.common_ok,
                R.string.bus_str_cancel,
                true,
                {
                    finishCurrentActivity()
                }
            )
        } else finishCurrentActivity()
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    protected fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.isVisible = !isGone
    }

    protected fun showMoveNextView(show: Boolean) {
        mBinding.moveNextTv.isVisible = show
    }

    protected fun isAnswerRight() = mCurrentAnswerStatus

    fun isCurrentViewEnable() = mIsViewEnable

    /**
     * Stop, finish and error all reset the button to its initial state and clear the subtitle.
     * mStatusHelper tracks the audio state that onStop and onDestroy check.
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
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onProgress(progress: Double) {
            mBinding.stateSingleBtn.setAudioProgress(progress)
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
     * Hides the system keyboard and restores the bottom bar so the page is in its normal layout
     * when the user returns.
     */
    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideInputMethod(requireActivity())
        doActionWhenKBHide()
    }

    /**
     * Pauses only when the helper reports playback, so an already paused or stopped player is left
     * alone.
     */
    override fun onStop() {
        super.onStop()
        if (mStatusHelper.currentAudioStatus.value == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING) {
            mAudioPlayer.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released in every case; the keyboard reference is dropped because it holds
        // the page's edit texts.
        if (mStatusHelper.currentAudioStatus.value == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING) {
            mAudioPlayer.stop()
        }
        mAudioPlayer.release()
        mCustomizeKeyboard = null
    }
}
