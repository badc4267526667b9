/*
 * Runs a paged sentence fill-in-the-blank exercise: a ViewPager2 holds one
 * FillingSentenceInBlankFragment per entry of mDataList, and pages change only through the base
 * class index hooks (beforeIndexChange, handleChange, afterIndexChange). Audio player events drive
 * the single status button, the status helper and the subtitle view. Submitting reads the current
 * blank widget, compares it with questionAnswer and passes the filled text to the subclass through
 * uploadResult; showHandledResult then shows the outcome and advances. Input uses either a custom
 * in-app keyboard (keyboardType 0) or the system input method. setNewInstance must run after
 * onCreateView, because it fills the list, builds the pages and attaches the adapter to mBinding.
 */
package com.iflytek.library_business.card.fillingsentence.inblanks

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
import com.iflytek.elst.component_questionsets.slip.produce.base.ViewPagerAdapter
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
import com.iflytek.library_business.card.CommonFSInBlankItemEntity
import com.iflytek.library_business.card.CommonFSInBlankItemEntityWrapper
import com.iflytek.library_business.databinding.BusFragmentCommonDictationBinding
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_business.helper.FragmentStateManagementHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.ComparedResult
import com.iflytek.library_business.utils.compatRichText
import com.iflytek.library_business.utils.indexStrWrap
import com.iflytek.library_business.widget.keyboard.CustomizeKeyboard
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.utils.KeyboardUtils
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toIntOrZero
import com.iflytek.library_common.utils.toStringCompat
import com.iflytek.library_common.utils.toast

/**
 * 句子填空练习的基础 Fragment。
 *
 * 子类需实现 [finishedAllPractice] 与 [uploadResult]。
 * 题目序号为 -1 时，底部显示剩余题数（参见 [addCurrentDataToEnd]）。
 */
abstract class AbsFillingSentenceInBlanksFragment :
    ExercisesWithIndexFragment<CommonFSInBlankItemEntityWrapper, CommonFSInBlankItemEntity>() {

    private lateinit var mBinding: BusFragmentCommonDictationBinding
    override lateinit var mDataWrapper: CommonFSInBlankItemEntityWrapper
    /**
     * Null until setNewInstance creates it; addCurrentDataToEnd then skips adding the page to the
     * adapter but still grows both lists.
     */
    private var pagerAdapter: ViewPagerAdapter<FillingSentenceInBlankFragment>? = null
    /**
     * Kept index-aligned with mDataList, since tryToGetBlankWidget looks up a page by the same
     * index used for the data; getQuestionFragment rebuilds it and addCurrentDataToEnd appends to
     * it.
     */
    private val blankFragments: MutableList<FillingSentenceInBlankFragment> = mutableListOf()

    /**
     * Set only by coverBackPressEvent; when true, backPressAction asks for confirmation before
     * finishing.
     */
    private var mTakeOverBackPressEvent: Boolean = false
    /**
     * Becomes true on the first play from the init state or the first keyboard show, and then
     * resetPageStatus auto-plays each new question's audio; resetAllStatus clears it.
     */
    private var mIsInProcessing: Boolean = false
    /**
     * Result of the last checkEquality call; afterIndexChange resets it to false, and
     * showHandledResult and isAnswerRight read it.
     */
    private var mCurrentAnswerStatus: Boolean = false
    /**
     * Built from the question answer at submit time; showExtraBanner renders its coloured text.
     */
    private var mCurrentComparedResult: ComparedResult = ComparedResult()
    /**
     * Chosen in the speed dialog and passed back to the dialog so it opens on the current rate.
     */
    private var mCurrentRate: Float = 1.0f
    /**
     * True means the next button submits; submitResult flips it to false so the next press
     * advances, and resetPageStatus restores it for every page.
     */
    private var mIsSubmitResult: Boolean = true
    /**
     * Mirrors the last setCurrentViewStatus call, i.e. whether the blanks accept clicks.
     */
    private var mIsViewEnable: Boolean = true
    private var mTempInputText = ""
    private var mCustomizeKeyboard: CustomizeKeyboard? = null
    /**
     * Assigned when a page's view is created; submitResult does nothing while it is null.
     */
    private var currentBlankWidget: FillingBlankWidgetV2? = null
    // 当前题目是否使用自定义键盘（keyboardType 为 0）
    private var needCustomizeKeyboard: Boolean = true

    /**
     * Activity-scoped, so softKeyboardVisible comes from the hosting activity and is observed in
     * setKeyboardEvent.
     */
    private val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Lazy, so requireContext runs only on first use after attach; released in onDestroy.
     */
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }
    private val mSpeedRateDialog by lazy { SpeedRateDialog.newInstance() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(requireActivity())
            .keyboardEnable(true)
            .init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class view is returned here, and the dictation layout inflated below is only
        // shown later through showContent in setNewInstance.
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // 进入练习页时是否展示加载页
        if (showLoadingPage()) {
            showLoading()
        }

        mBinding = BusFragmentCommonDictationBinding.inflate(inflater, container, false)
        mBinding.apply {

            contentVp.run {
                // Swiping is off, so the page changes only through handleChange; onPageSelected
                // forwards each selection to indexChangeTo so the base index follows the pager.
                isUserInputEnabled = false
                offscreenPageLimit = 1
                setPageTransformer(MarginPageTransformer(1))
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        indexChangeTo(position)
                    }
                })
            }

            // The action box shares this player and button, so both stay in the same audio state.
            actionBox.setAudioSync(mAudioPlayer, stateSingleBtn)

            tvJump.isVisible = showSkipButton()
            // Skipping uploads an empty answer with isSkipped true and runs no comparison, so
            // mCurrentAnswerStatus keeps its current value.
            tvJump.setOnClickListener(
                ClickProxy(
                    { uploadResult(tagAnswer = "", isSkipped = true) }
                )
            )
            moveNextTv.onClick {
                mTempInputText = ""
                // The same button does two things: the first press submits, and after submission a
                // press moves to the next question.
                if (mIsSubmitResult) submitResult() else moveToNext()
            }

            audioSpeedRateIv.setOnClickListener {
                showSpeedRateDialog()
            }

            stateSingleBtn.setClickListener {
                singleMultiBtnClick(it)
            }

            rightAnsBtn.setOnClickListener(
                ClickProxy(
                    { showExtraBanner() }
                )
            )
        }

        showSpeechSpeed(supportAudioSpeedAdjustment())
        // A new rate is applied to the player at once, without waiting for the next play.
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            mAudioPlayer.derailleur(false, mCurrentRate)
        }
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the callback goes away with the view. In custom keyboard
        // mode with the keyboard showing, back only hides the keyboard; otherwise it goes to
        // backPressAction.
        requireActivity().onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        if (needCustomizeKeyboard().not() ||
                            mCustomizeKeyboard?.keyboardState != CustomizeKeyboard.KeyboardState.SHOW
                        ) {
                            backPressAction()
                        } else {
                            mCustomizeKeyboard?.hideKeyboard()
                        }
                    }
                }
            )
        setKeyboardEvent()
    }

    /**
     * type is the button's state when tapped: playing pauses, paused resumes, and init starts the
     * question from the beginning and marks processing as begun. Any other state, such as
     * buffering, is ignored.
     */
    private fun singleMultiBtnClick(type: Int) {
        when (type) {
            StatusSingleAudioButton.TYPE_AUDIO_PLAYING -> mAudioPlayer.pause()
            StatusSingleAudioButton.TYPE_INIT -> {
                checkIfInProcessing()
                startPlay()
            }
            StatusSingleAudioButton.TYPE_AUDIO_PAUSE -> mAudioPlayer.resume()
        }
    }

    override fun onSubtitleCheck(isChecked: Boolean) {
        if (isChecked) {
            mBinding.busLFSubtitlesView.popUpQuestionTips()
        } else {
            mBinding.busLFSubtitlesView.collapseQuestionTips()
        }
    }

    /**
     * Copies player events into the button and the status helper. Stop, finish and error all reset
     * the button to init, so the next tap replays from the start, and they clear the subtitle that
     * startPlay set.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onBuffering() {
            super.onBuffering()
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_BUFFERING)
            mStatusHelper.audioBuffering()
        }

        override fun onPlayerReady() {
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()
        }

        override fun onPlayerPause() {
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
            mBinding.stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_AUDIO_PLAYING)
        }

        override fun onPlayerStop() {
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
            clearSubtitle()
        }

        override fun onPlayFinished() {
            mBinding.stateSingleBtn.resetToInit()
            mStatusHelper.audioStop()
            clearSubtitle()
        }

        override fun onError(errorMsg: String) {
            mBinding.stateSingleBtn.resetToInit()
            toast(R.string.bus_audio_error)
            mStatusHelper.audioStop()
            clearSubtitle()
        }

        override fun onProgress(percent: Double) {
            mBinding.stateSingleBtn.setAudioProgress(percent)
        }
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(mCurrentRate, childFragmentManager)
    }

    /**
     * The same path is used as the item key and as the parsed Uri; the subtitle is shown as soon
     * as playback is requested, before the ready event.
     */
    private fun startPlay() {
        // 播放音频
        val contentAudioPath = mCurrentData.contentAudioPath

        mAudioPlayer.play(
            AudioItem(
                contentAudioPath,
                Uri.parse(contentAudioPath),
                2
            )
        )
        setSubtitle()
    }

    private fun setSubtitle() {
        // The subtitle text is parsed as HTML or plain text before display.
        mBinding.busLFSubtitlesView.setContent(
            mCurrentData.subtitle.parseStrHtmlOrNormal()
        )
    }

    private fun clearSubtitle() {
        mBinding.busLFSubtitlesView.setContent("")
    }

    /**
     * 当前题目处理完成，在此处显示评测结果；silent 为 true 时直接进入下一题。
     */
    fun showHandledResult(silent: Boolean = false) {
        // Hides the upload loading dialog and locks the blanks and the audio button. A wrong
        // answer shows the right-answer button and relabels the next button, and the user advances
        // by hand because mIsSubmitResult is already false. A right answer hides the next button
        // and auto-advances after 2000 ms. silent skips all feedback.
        mLoadingDialog.hideDialog()
        setCurrentViewStatus(false)
        mBinding.run {
            stateSingleBtn.setCurrentType(StatusSingleAudioButton.TYPE_ALL_UNABLE)
            if (silent) {
                moveToNext()
            } else {
                if (mCurrentAnswerStatus.not()) {
                    showErrorBottomView()
                } else {
                    showMoveNextView(false)
                    moveToNext(2000L)
                }
                showAnswerStatus(mCurrentAnswerStatus)
            }
        }
    }

    private fun setCurrentViewStatus(enable: Boolean) {
        mIsViewEnable = enable
        // banClick takes the inverse, so enable false bans clicks.
        currentBlankWidget?.banClick(!enable)
    }

    private fun showErrorBottomView() {
        mBinding.run {
            rightAnsBtn.visibility = View.VISIBLE
            moveNextTv.text = getString(R.string.bus_next)
        }
    }

    private fun showAnswerStatus(right: Boolean) {
        mBinding.answerStatus.visibility = View.VISIBLE

        // The badge image and the feedback sound both follow the same right/wrong flag.
        val filledContent = if (right) R.drawable.bus_bg_answer_right else R.drawable.bus_bg_answer_wrong
        val soundLabel =
            if (right) "name_ringtone_default_select_right" else "name_ringtone_default_select_wrong"
        FeedbackSoundPlayer.playSound(soundLabel)
        mBinding.answerStatus.setImageResource(filledContent)
    }

    private fun showExtraBanner() {
        // Each click toggles the banner; only the correct-answer group is shown, and the user
        // answer and explanation groups stay hidden.
        mBinding.rightAnswerBanner.run {
            correctGroup.visibility = View.VISIBLE
            userAnswerGroup.visibility = View.GONE
            explanationGroup.visibility = View.GONE

            root.isVisible = !root.isVisible

            // resultWithColor comes from the ComparedResult built in submitResult, so the banner
            // shows the answer for the last submitted question.
            correctText.text = mCurrentComparedResult.resultWithColor.compatRichText()
        }
    }

    /**
     * 全部题目完成后的回调
     */
    abstract fun finishedAllPractice()

    /**
     * 上传当前题目的作答结果
     */
    abstract fun uploadResult(tagAnswer: String, isSkipped: Boolean = false)

    override fun handleFinish() {
        // Reports that processing has ended before the subclass's completion callback runs.
        processingStatus(false)
        finishedAllPractice()
    }

    override fun beforeIndexChange(index: Int) {
        // Runs before the pager moves: it stops audio, clears and collapses the subtitle, and
        // disables the next button until resetPageStatus enables it again.
        clearSubtitle()
        resetPlayStatus()
        checkSubtitle(false)
        mBinding.moveNextTv.isEnabled = false
    }

    override fun handleChange(pos: Int, hasAnim: Boolean) {
        mBinding.contentVp.setCurrentItem(pos, hasAnim)
    }

    override fun afterIndexChange(from: Int, index: Int) {
        // The keyboard mode is recomputed per question, so pages can switch between the custom
        // keyboard and the system one.
        mCurrentAnswerStatus = false
        needCustomizeKeyboard = (mCurrentData.keyboardType == 0)
        resetPageStatus()
    }

    /**
     * 为当前题目的输入框绑定自定义键盘：
     * 1. 如果 mCustomizeKeyboard 尚未创建，则创建，否则更新输入框列表
     * 2. 为每一个 EditText 设置 OnTouchListener
     */
    private fun bindKeyboardView() {
        // 投递到消息队列后再获取输入框
        handler.post {
            val editTextList = tryToGetBlankWidget(mCurrentIndex)?.getAllEditText()

            // The keyboard is created only on the first binding, and later pages only swap in
            // their EditText list. This works because the callbacks read currentBlankWidget and
            // mCustomizeKeyboard when they run, not when they are created.
            if (editTextList != null) {
                mCustomizeKeyboard?.run {
                    setEditTextList(editTextList)
                } ?: apply {
                    mCustomizeKeyboard = CustomizeKeyboard.createBaseKeyboard(
                        requireContext(),
                        editTextList,
                        mBinding.keyboardRoot.keyBoardView,
                        keyboardDeleteAction = { focusedEditText ->
                            (focusedEditText as? FillingBlankEditView)?.let { focusedBlank ->
                                currentBlankWidget?.findLastBlank(focusedBlank)?.run {
                                    // Deletes the character before the cursor in the blank given
                                    // by findLastBlank; with cursor 3 it deletes range 2..3, and
                                    // with cursor 0 coerceAtLeast gives delete(0, 0), which
                                    // removes nothing.
                                    val cursorPosition = selectionStart
                                    text?.delete((cursorPosition - 1).coerceAtLeast(0), cursorPosition)
                                    requestFocus()
                                }
                            }
                        },
                        keyboardDoneAction = {
                            val focusedBlank = mCustomizeKeyboard?.findFocusEditText() as? FillingBlankEditView
                            val nextBlank = focusedBlank?.let { currentBlankWidget?.findNextEmptyBlank(it) }
                            // 没有下一个空白输入框时收起键盘
                            if (nextBlank == null) mCustomizeKeyboard?.hideKeyboard()
                        }
                    )

                    mCustomizeKeyboard?.run {
                        // Custom keyboard show and hide run the same handlers as the system input
                        // method in setKeyboardEvent.
                        setKeyboardStateChangeListener {
                            when (it) {
                                CustomizeKeyboard.KeyboardState.SHOW -> doActionWhenKBShow()
                                CustomizeKeyboard.KeyboardState.HIDE -> doActionWhenKBHide()
                                else -> {}
                            }
                        }
                    }
                }

                // Every blank of the page gets a touch listener tied to the shared keyboard
                // instance.
                editTextList.forEach {
                    it.setOnTouchListener(CustomizeKeyboard.KeyboardEditTextTouchListener(mCustomizeKeyboard).run { this })
                }
            } else {
                LogFactory.e(TAG, "No EditText")
            }
        }
    }

    private fun initFillingBlankWidget(index: Int) {
        // If the page has no widget yet, the previous currentBlankWidget stays in place.
        tryToGetBlankWidget(index)?.let {
            currentBlankWidget = it
        }
    }

    private fun tryToGetBlankWidget(index: Int): FillingBlankWidgetV2? {
        return blankFragments.getOrNull(index)?.getBlankWidget()
    }

    private fun resetPageStatus() {
        // Puts the page back into submit mode with controls enabled and all result views hidden.
        mIsSubmitResult = true
        mBinding.moveNextTv.isEnabled = true
        setCurrentViewStatus(true)
        showMoveNextView(true)
        mBinding.run {
            rightAnsBtn.visibility = View.GONE
            answerStatus.visibility = View.GONE
            rightAnswerBanner.root.visibility = View.GONE
            moveNextTv.text = R.string.bus_submit.toStringCompat
            // questionIndexStr "-1" marks an appended repeat and shows the remaining count: with
            // 10 items at index 7 it shows 3. An empty string falls back to indexStrWrap, and any
            // other value is shown as it is.
            var indexStr = mDataList.getOrNull(mCurrentIndex)?.questionIndexStr.orEmpty()

            if (indexStr.isNotEmpty()) {
                if (indexStr.toIntOrZero() == -1) {
                    indexStr = String.format(
                        getString(R.string.bus_remaining_questions),
                        mDataList.size - mCurrentIndex
                    )
                }
            } else {
                indexStr = mCurrentIndex.indexStrWrap(mDataList.size)
            }
            superscriptTv.text = indexStr
        }
        // Once the user has started, every new page begins playing its audio automatically.
        if (mIsInProcessing) startPlay()
    }

    private fun resetPlayStatus() {
        // Only active playback is stopped; paused audio is left as it is.
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop(true)
        }
    }

    private fun setKeyboardEvent() {
        baseViewModel.softKeyboardVisible.observe(viewLifecycleOwner) {
            // Reacts only when resumed and data is loaded. In custom keyboard mode the system
            // input method is hidden whenever it appears; otherwise its visibility swaps the
            // action box and the bottom bar.
            if (mDataList.isNotEmpty() && lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (needCustomizeKeyboard()) {
                    if (it) KeyboardUtils.hideInputMethod(requireActivity())
                }
                else {
                    if (it) doActionWhenKBShow() else doActionWhenKBHide()
                }
            }
        }
    }

    internal fun doActionWhenKBShow() {
        // The action box replaces the bottom bar while typing, and opening the keyboard counts as
        // starting the exercise.
        mBinding.actionBox.show()
        mBinding.bottomRoot.visibility = View.GONE
        checkIfInProcessing()
    }
    
    internal fun doActionWhenKBHide() {
        mBinding.actionBox.hide()
        mBinding.bottomRoot.visibility = View.VISIBLE
        // Clearing focus on hide means no blank stays focused when the bottom bar comes back.
        currentBlankWidget?.removeAllFocus()
    }


    private fun submitResult() {
        // An empty blank only shows a toast and stays in submit mode. Otherwise audio stops, the
        // loading dialog appears (showHandledResult hides it), mode flips to next, and correctness
        // and the comparison are stored before uploadResult receives the filled text.
        val blankWidget = currentBlankWidget ?: return

        // 步骤：
        // 1. 获取当前的填空结果
        // 2. 获取题目答案（getMCurrentData）.questionAnswer
        // 3. 使用 FillingBlankWidget 自带方法对填空答案进行比较（checkEquality）
        if (blankWidget.hasEmptyBlank()) {
            toast(R.string.bus_please_enter_ur_answer)
        } else {

            // 暂停播放，显示 LoadingDialog （上传结果）
            resetPlayStatus()
            mLoadingDialog.showDialog(childFragmentManager)
            mIsSubmitResult = false

            blankWidget.run {
                val fillingAnswer = getFilledContent()
                val questionAnswer = mCurrentData.questionAnswer
                mCurrentAnswerStatus = checkEquality(fillingAnswer, questionAnswer)
                mCurrentComparedResult = ComparedResult(questionAnswer)
                uploadResult(fillingAnswer)
            }

        }
    }

    /**
     * Guarded by mIsInProcessing, so processingStatus(true) fires only once until resetAllStatus
     * clears the flag.
     */
    private fun checkIfInProcessing() {
        // 首次进入作答时通知 processingStatus(true)
        if (mIsInProcessing.not()) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * 作答流程开始或结束时的回调
     */
    protected open fun processingStatus(isBegin: Boolean) {}

    protected open fun setNewInstance(data: CommonFSInBlankItemEntityWrapper, needConvert: Boolean = true) {
        // The list must be filled before moveToPosition and getQuestionFragment, which index into
        // it. The starting question's subtitle is hidden and its keyboard mode is set here.
        mDataWrapper = data
        mDataList.addAll(mDataWrapper.entity)
        // 当前题目默认不显示字幕
        mDataList.getOrNull(data.currentIndex)?.showSubtitle = false
        moveToPosition(data.currentIndex, false)

        // 当前题目 keyboardType 为 0 时使用自定义键盘
        needCustomizeKeyboard = (mDataList.getOrNull(data.currentIndex)?.keyboardType == 0)

        pagerAdapter = ViewPagerAdapter(childFragmentManager, lifecycle, getQuestionFragment())
        mBinding.contentVp.adapter = pagerAdapter
        showContent(mBinding.root)
    }

    /**
     * Builds one page per data item and replaces blankFragments with the same list to keep indices
     * aligned.
     */
    private fun getQuestionFragment(): MutableList<FillingSentenceInBlankFragment> {
        return mDataList.map {
            initFillingSentenceInBlankFragment(it)
        }.toMutableList().apply {
            blankFragments.clear()
            blankFragments.addAll(this)
        }
    }

    private fun initFillingSentenceInBlankFragment(entity: CommonFSInBlankItemEntity): FillingSentenceInBlankFragment {
        return FillingSentenceInBlankFragment.newInstance(entity).apply {
            // When a page's view is created, it binds the widget at the current index, or at the
            // wrapper's start index while mCurrentIndex is still -1, and not necessarily the
            // widget of the page being created.
            onViewCreatedCallback {
                initFillingBlankWidget(
                    if (mCurrentIndex == -1) mDataWrapper.currentIndex else mCurrentIndex
                )
                if (needCustomizeKeyboard()) bindKeyboardView()
            }
        }
    }

    /**
     * 将当前问题复制到题目列表末尾，并将题号设为-1，以展示剩余题数
     */
    fun addCurrentDataToEnd() {
        // The copy gets questionIndexStr "-1" so resetPageStatus shows the remaining count. Data,
        // fragment and adapter are appended together to keep indices aligned, and nothing happens
        // when the current index is out of range.
        mDataList.getOrNull(mCurrentIndex)?.run {
            val newCurrentData = copy(questionIndexStr = "-1")
            val newFragment = initFillingSentenceInBlankFragment(newCurrentData)
            mDataList.add(newCurrentData)
            blankFragments.add(newFragment)

            pagerAdapter?.addFragment(newFragment)
        }
    }

    fun isAnswerRight(): Boolean = mCurrentAnswerStatus

    fun isCurrentViewEnable(): Boolean = mIsViewEnable

    protected open fun resetAllStatus() {
        // Clears processing so the first page does not auto-play, empties every page's blanks,
        // then after 1000 ms returns to page 0 without animation and shows the content again.
        showLoading()
        mIsInProcessing = false
        processingStatus(false)
        mBinding.stateSingleBtn.resetToInit()
        blankFragments.forEach {
            it.getBlankWidget()?.run {
                clearAllFilledContent()
            }
        }

        handler.postDelayed({
            moveToPosition(0, false)
            resetPageStatus()
            showContent(mBinding.root)
        }, 1000)
    }

    /**
     * 是否支持语速调整
     */
    protected open fun supportAudioSpeedAdjustment() = true

    /**
     * 显示或隐藏语速调整按钮
     */
    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.isVisible = show
    }

    /**
     * 设置语速调整按钮是否可用
     */
    protected fun enableSpeechSpeed(enable: Boolean) {
        mBinding.audioSpeedRateIv.isClickable = enable
        mBinding.audioSpeedRateIv.isEnabled = enable
    }

    /**
     * 是否需要展示加载页
     */
    protected open fun showLoadingPage() = true

    /**
     * 接管返回键，退出前弹出确认框
     */
    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    /**
     * 退出当前页面
     */
    protected open fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            DialogUtils.showMDDialog_(
                requireContext(), R.string.bus_popup_quit, R.string.common_ok, R.string.bus_str_cancel, true,
                { finishCurrentActivity() }
            )
        } else {
            finishCurrentActivity()
        }
    }

    /**
     * Defaults to the current question's keyboardType check; subclasses may override it.
     */
    protected open fun needCustomizeKeyboard(): Boolean = needCustomizeKeyboard

    /**
     * 是否需要跳过按钮
     */
    protected open fun showSkipButton(): Boolean = false

    /**
     * 手动设置是否需要显示跳过按钮
     */
    protected fun setSkipButtonGone(isGone: Boolean) {
        // The parameter is inverted, so true hides the skip button.
        mBinding.tvJump.isVisible = isGone.not()
    }

    protected fun showMoveNextView(show: Boolean) {
        mBinding.moveNextTv.isVisible = show
    }

    /**
     * 页面暂停时收起输入法并恢复底部栏
     */
    override fun onPause() {
        // Pausing hides both the system input method and the typing layout, and clears blank focus
        // through doActionWhenKBHide.
        super.onPause()
        KeyboardUtils.hideInputMethod(requireActivity())
        doActionWhenKBHide()
    }

    override fun onStop() {
        // Pauses only when the status helper reports that audio is playing, so a paused or stopped
        // player is left alone.
        super.onStop()
        val value = mStatusHelper.currentAudioStatus.value
        if(value == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING){
            mAudioPlayer.pause()
        }
    }

    override fun onDestroy() {
        // Stops playback if it is playing, always releases the player, and drops the keyboard
        // reference.
        super.onDestroy()
        val value = mStatusHelper.currentAudioStatus.value
        if(value == FragmentStateManagementHelper.BUS_STATUS_AUDIO_PLAYING){
            mAudioPlayer.stop()
        }
        mAudioPlayer.release()
        mCustomizeKeyboard = null
    }
}
