/*
 * Runs a pager of speaking-practice cards: on each page the learner plays a sample clip, records
 * an attempt, has it scored by the evaluator, and sees the scored text, replays the recording or
 * collects the item. Clicks from the adapter and the multi-state button lead into private
 * playback, recording and collection flows. These flows share flags such as mIsInRecordProcessing
 * and mIsInRecordPlaybackProcessing, because one EAudioUserManager plays both the sample clip and
 * the learner's recording and its listener must tell them apart. Subclasses supply the adapter and
 * answer the open hooks, and they receive scores through handleEvaluatedResult. Data must arrive
 * through setNewInstance or freshData after onCreateView; page changes then run afterIndexChange,
 * which resets per-page state.
 */
package com.iflytek.library_business.card.speaking

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.dp2pxInt
import com.iflytek.library_base.isPad
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesWithIndexFragment
import com.iflytek.library_business.card.CommonSpeakingCardEntity
import com.iflytek.library_business.card.CommonSpeakingCardEntityWrapper
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.adapter.AbsCommonSpeakingCardAdapter
import com.iflytek.library_business.databinding.BusFragmentCommonCardBinding
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.net.CommonBusViewModel
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.easyPop
import com.iflytek.library_business.utils.millisToDuration
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.showScorePopup
import com.iflytek.library_business.widget.CommonSpeechRecognitionResultPopup
import com.iflytek.library_business.widget.multistatusbutton.StatusMultiButton
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.OnResultCallback
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.evaluate.core.entity.LowScoreTipType
import com.iflytek.library_common.msg.NoneParamsMsgEvent
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import com.iflytek.library_common.utils.debugToast
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.makeMeasureSpec
import com.iflytek.library_common.utils.toast
import com.iflytek.library_common.widget.CommonLoadingDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * data in [CommonSpeakingCardEntityWrapper]
 */

abstract class AbsCommonSpeakingCardFragment :
    ExercisesWithIndexFragment<CommonSpeakingCardEntityWrapper, CommonSpeakingCardEntity>(),
    IBaseProcessing {

    /**
     * TAG labels this fragment's log lines; the string constants tag where a collected sentence
     * came from, and a subclass returns one of them from getSentenceResource (the default is
     * SENTENCE_SOURCE_BOOK_RESOURCE).
     */
    companion object {
        private const val TAG = "CommonCardFragment"

        /**
         * 示例句子来源
         */
        const val SENTENCE_SOURCE_BOOK_RESOURCE = "book_resource"

        /**
         * cefr-j词典
         */
        const val SENTENCE_SOURCE_CEFR_J = "cefrj"

        /**
         * 词典 固有属性
         */
        const val SENTENCE_SOURCE_DICTIONARY = "word_dictionary"

        const val SENTENCE_SOURCE_EIKEN_EXAM = "eiken_suggest_one_exam"
        const val SENTENCE_SOURCE_EIKEN_LEARN = "eiken_suggest_word_learn"
        const val SENTENCE_SOURCE_EIKEN_TRAINING = "eiken_train"
        const val SENTENCE_SOURCE_EIKEN_WORD = "eiken_suggest_word_resource"
        const val SENTENCE_SOURCE_EIKEN_TEST = "eiken_common_test"
        const val SENTENCE_SOURCE_WENLI = "eiken_wenli_resources"
        const val SENTENCE_SOURCE_TOKYO_HIGHER = "tokyo_higher_resources"
        const val SENTENCE_SOURCE_SKILL_UP = "skill_up_resource"

    }

    private val mCommonBusViewModel by viewModels<CommonBusViewModel>()
    /**
     * Lazy because requireContext only works once the fragment is attached; the same player serves
     * the sample clip and the recording playback.
     */
    private val mAudioPlayer by lazy { EAudioUserManager(requireContext()) }

    /**
     * Assigned here by setNewInstance and freshData; generateEvaluateParams reads its resourceCode
     * for each recording.
     */
    override lateinit var mDataWrapper: CommonSpeakingCardEntityWrapper

    /**
     * Created in onCreateView; setNewInstance and freshData check isInitialized and drop data that
     * arrives before the view exists.
     */
    private lateinit var mAdapter: AbsCommonSpeakingCardAdapter

    private lateinit var mBinding: BusFragmentCommonCardBinding

    private val mSpeedRateDialog by lazy { SpeedRateDialog() }

    /**
     * Turns the raw engine result into a checked entity using the low-score config; its low-score
     * state is cleared on page change and when the tip is closed.
     */
    private val scoreChecker by lazy { SpeakingResultChecker() }

    /**
     * Set by generateEvaluateParams to the .wav path of the current item and copied into
     * recordAudioPath when showEvaluatedView records a success.
     */
    private var mCurrentRecordFilePath = ""

    /**
     * Together with mPageMarkingHidden, holds the scored display text that hidePageMarking stashes
     * and resumePageMarking puts back.
     */
    private var mLastRenderText = ""
    private var mPageMarkingHidden = false

    /**
     * Speed chosen in the speed dialog; recording playback always runs at 1f, and
     * resetRecordPlaybackStatus reapplies this value afterwards.
     */
    private var mCurrentRate = 1f

    /**
     * Every assignment, even of the same value, calls canSliding with the opposite value, so
     * swiping is locked while recording is true and unlocked when it becomes false.
     */
    private var mIsInRecordProcessing by Delegates.observable(false) { _, _, newValue ->
        canSliding(!newValue)
    }

    /**
     * Set by coverBackPressEvent; backPressAction then asks for confirmation while recording or
     * while chapter audio plays.
     */
    private var mTakeOverBackPressEvent = false

    /**
     * Set by showPracticeCountInDetailPopWin; enables practice counting and best-score tracking in
     * showEvaluatedView and the count in the score popup.
     */
    private var mSupportShowPracticeCount = false

    /**
     * Makes finishedAllPractice fire at most once; setNewInstance seeds it from the wrapper's
     * isPracticed.
     */
    private var mAllQuestionPracticed = false

    /**
     * True from the start of a recording playback until resetRecordPlaybackStatus; listener
     * callbacks check it so the audio button is not changed by the recording's playback.
     */
    private var mIsInRecordPlaybackProcessing = false

    /**
     * Set in onPlayerReady for the sample clip only and cleared on stop, finish and error.
     */
    private var mIsAudioPlaying = false

    /**
     * 最后一项完成时执行的动作
     */
    private var mLastClickAction: (() -> Unit)? = null

    /**
     * While true, showMoveNextView and checkNextItemView return at once, so the next button stays
     * hidden.
     */
    private var mHideGlobeNextItem = false

    /**
     * On the last page the next button is shown only when this is set by showLastNextItem.
     */
    private var mShowLastNextItemMark = false

    /**
     * When set, resetPageStatus hides the next button on entering a page instead of deriving it
     * from the practiced state.
     */
    private var mShowNextItemPracticedMark = false

    /**
     * The record icon that was tapped; it is rotated during playback and its rotation is reset to
     * 0.
     */
    private var mRecordPlaybackView: View? = null

    /**
     * Set by forbiddenGestureSlide; canSliding then always disables user swiping.
     */
    private var mGlobeSlideForbiddenMark = false

    /**
     * Latch that lets processingStatus(true) fire once; only resetAllData clears it, so calls to
     * processingStatus(false) do not re-arm it.
     */
    private var mIsInProcessing = false

    /**
     * Toggles on each tap of the record icon: the first tap starts playback, the second stops it.
     */
    private var mIsRecordPlaying = false

    private var mRecordPlaybackAnim: ObjectAnimator? = null

    /**
     * Set by the default finishedAllPracticeOnce; while false, checkIfAllPracticed calls
     * finishedAllPracticeOnce again on each completed pass.
     */
    private var mNextDialogShowed = false

    /**
     * Last duration reported by recordAddition, passed on to handleEvaluatedResult on success.
     */
    private var mRecordDuration = 0

    /**
     * When true, backPressAction always asks for confirmation before leaving, whatever the other
     * state.
     */
    private var mShowQuitDialogAnyTime = false

    /**
     * Cleared by disableTranslation; checkToolbar then never adds the Japanese flag.
     */
    private var translationEnable: Boolean = true

    /**
     * Anchor for the recognition popup; stored when the recognition icon is tapped.
     */
    private var mSelectSpeechRecognitionView: View? = null

    private val mCommonLoadingDialog by lazy { CommonLoadingDialog() }

    /**
     * Initialised with easyInit in onCreateView and released in releaseAll.
     */
    private val mNewEvaluator = SWEvaluateManager()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (showTranslationHeader()) {
            // Adds the numeric resource bar flag 24 before the view exists, only for subclasses
            // that show a translation header; checkToolbar adjusts the Japanese flag per page
            // later.
            addResourceBarFlag(24)
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class view is returned; the card layout inflated next is handed to the base
        // later through showContent(mBinding.root).
        val root = super.onCreateView(inflater, container, savedInstanceState)
        val binding = BusFragmentCommonCardBinding.inflate(inflater, container, false)
        mBinding = binding
        mBinding.apply {
            contentVp.apply {
                // The subclass adapter must exist before the click listeners below are attached to
                // it.
                mAdapter = getCardAdapter()
                adapter = mAdapter
                // Puts a 1 px margin between pages.
                setPageTransformer(MarginPageTransformer(1))
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Feeds each selected page into the base index handling, which leads to
                        // afterIndexChange for per-page resets.
                        indexChangeTo(position)
                        // 页面滑动时， 自动关闭上一页的低分提示
                        scoreChecker.clearLowScore()
                    }
                })
                mAdapter.apply {
                    setOnItemChildClickListener { _, view, position ->
                        when (view.id) {
                            R.id.busCardRecordIv -> {
                                recordingPlayback(view)
                            }

                            R.id.scoreText, R.id.busTotalScoreTv -> {
                                // when click score text would show score result pop window
                                if (!showDetailScorePopWin()) {
                                    return@setOnItemChildClickListener
                                }
                                if (mCurrentData.category == "read_word") {
                                    return@setOnItemChildClickListener
                                }
                                // getOrNull returns null for a stale position, so the popup is
                                // skipped instead of throwing.
                                val data = mDataList.getOrNull(position)
                                if (data != null) {
                                    view.showScorePopup(
                                        view.context,
                                        data.accuracyScore,
                                        data.fluencyScore,
                                        data.integrityScore,
                                        data.practiceCount,
                                        data.bestScore,
                                        mSupportShowPracticeCount,
                                        mCurrentData.sentenceSpecialTreat
                                    )
                                }
                            }

                            R.id.busSpeechRecognitionIv -> {
                                if (!supportSpeechRecognition()) {
                                    return@setOnItemChildClickListener
                                }
                                mSelectSpeechRecognitionView = view
                                // With no cached text the subclass fetches it through
                                // speechRecognitionAction; startRecording clears the text, so each
                                // new attempt fetches again.
                                if (mDataList[position].speechRecognizedText.isEmpty()) {
                                    speechRecognitionAction()
                                } else {
                                    showSpeechRecogPopWin(mDataList[position].speechRecognizedText)
                                }
                            }

                            R.id.itemPicture -> {
                                if (view is ImageView) {
                                    // Enlarges the item's picture from the tapped image.
                                    view.easyPop(requireContext(), mDataList[position].picture)
                                }
                            }

                            R.id.tipCloseIV -> {
                                // 低分提示弹窗 关闭按钮的点击
                                val data = mDataList.getOrNull(position) ?: return@setOnItemChildClickListener
                                // Clears the tip on the entity and redraws only that page, then
                                // resets the checker's low-score state.
                                data.lowScoreTipType = LowScoreTipType.None
                                mAdapter.notifyItemChanged(position)
                                scoreChecker.clearLowScore()
                            }
                        }
                    }
                }
                // Captured once here; handleFinish invokes it when the last item is finished.
                mLastClickAction = setLastNextItemClickEvent()
                showSpeechSpeed(supportAudioSpeedAdjustment())
            }
            superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE
            // showJump2Next returns a View visibility constant that is applied directly.
            tvJump.visibility = showJump2Next()
            tvJump.setOnClickListener(ClickProxy({
                // Skipping cancels any running evaluation and hands an empty result with duration
                // 0 and skip true to handleEvaluatedResult.
                cancelEvaluating()
                val entity = EvaluateResultEntity()
                handleEvaluatedResult(entity, 0, true)
            }))
            audioSpeedRateIv.setOnClickListener { showSpeedRateDialog() }
            if (!showPlayBtn()) {
                multiStateBtn.setAudioPlayBtnVisible()
            }
            multiStateBtn.apply {
                // The button passes its current state type; recordBtnClick and audioBtnClick act
                // only on the types they handle.
                setAudioClickListener(this@AbsCommonSpeakingCardFragment::audioBtnClick)
                setRecordClickListener(this@AbsCommonSpeakingCardFragment::recordBtnClick)
                // 录音按钮自动结束倒计时
                setRecordTimerFinishedListener { stopRecording() }
                // 手动点击停止录音, 即主动结束录音
                setOnRecordStopClickListener { stopRecording() }
            }
            moveNextTv.setOnClickListener(ClickProxy({
                // Moving on is blocked while a recording or evaluation is running.
                if (mIsInRecordProcessing) {
                    return@ClickProxy
                }
                moveToNext()
            }))
        }
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            // A speed change takes effect at once for the sample clip; during recording playback
            // it is only stored, and resetRecordPlaybackStatus applies it later.
            if (!mIsInRecordPlaybackProcessing) {
                mAudioPlayer.derailleur(false, mCurrentRate)
            }
        }
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())
        // The evaluator must be initialised here, before any recording can start.
        mNewEvaluator.easyInit(requireContext())
        mBinding.audioProgressRoot.progressSb.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    // Only user drags update the time label here; playback updates it through
                    // onCurrentDuration.
                    if (fromUser) {
                        mBinding.audioProgressRoot.progressCurrentTv.text =
                            progress.toLong().millisToDuration()
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    Timber.i("onStartTrackingTouch")
                    // While true, onCurrentDuration leaves the bar alone so the thumb does not
                    // jump under the finger.
                    isDragging = true
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    Timber.i("onStopTrackingTouch")
                    isDragging = false
                    if (seekBar != null) {
                        // Seeks once the finger lifts; progress is in milliseconds because
                        // onCurrentDuration sets max from the player's duration.
                        mAudioPlayer.seekTo(seekBar.progress.toLong())
                    }
                }
            })
        return root
    }

    private var isDragging = false

    private fun recordBtnClick(int: Int) {
        when (int) {
            // Only the idle state starts a recording; the button shows LOADING until the evaluator
            // calls connected, which switches it to RECORDING.
            StatusMultiButton.TYPE_RECORD_INIT -> {
                // The item's limit is passed through protectLimitTime together with its category
                // before it is given to the button's countdown.
                val limitTime = mCurrentData.limitTime.protectLimitTime(mCurrentData.category)
                val category = mCurrentData.category
                mBinding.multiStateBtn.apply {
                    setRecordParams(limitTime, category)
                    setCurrentRecordType(StatusMultiButton.TYPE_RECORD_LOADING)
                    startRecording()
                }
            }
        }
    }

    private fun audioBtnClick(int: Int) {
        when (int) {
            StatusMultiButton.TYPE_AUDIO_INIT -> {
                // Playing the sample clip is ignored while a recording or evaluation runs.
                if (isRecording()) {
                    // 当进行录音评测的时候， 禁止其它操作
                    return
                }
                // Clears any recording playback state first so the listener treats this clip as
                // the sample, and restores the chosen speed.
                resetRecordPlaybackStatus()
                mStatusHelper.audioPlaying()
                val s = mCurrentData.contentAudioPath
                val uri = Uri.parse(s)
                val item = AudioItem(s, uri, 2)
                startNewItem(item)
            }

            // A tap while playing pauses; a tap while paused resumes.
            StatusMultiButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
            }

            StatusMultiButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }
        }
    }

    override fun onTranslateCheck(checked: Boolean) {
        // The translate switch is the inverse of the English switch: checking it hides the English
        // text.
        showEnglish(!checked)
    }

    override fun onEnglishCheck(checked: Boolean) {
        showEnglish(checked)
    }

    override fun onJapaneseCheck(checked: Boolean) {
        showTranslation(checked)
    }

    override fun onFavouriteCheck(checked: Boolean) {
        // A request is sent only when the switch differs from the stored state, so a callback that
        // matches the stored state does nothing.
        if (mCurrentData.isCollected != checked) {
            collectAction()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The audio button's countdown frame is controlled by needProgressBar.
        mBinding.multiStateBtn.mAudioBtn?.hideCountDownFrame(needProgressBar())
        requireActivity().apply {
            // The callback is tied to viewLifecycleOwner, so it goes away with the view; it is
            // created enabled and always routes to backPressAction.
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            })
        }
        mCommonBusViewModel.collectWordResult.observe(viewLifecycleOwner) {
            // The toast is chosen from the state before the flip: an item that was collected shows
            // the discard message, then isCollected is inverted.
            if (it is KResult.Success) {
                val collected = mCurrentData.isCollected
                if (collected) {
                    R.string.bus_discard_success.toast()
                } else {
                    R.string.bus_collect_success.toast()
                }
                mCurrentData.isCollected = !mCurrentData.isCollected
                mAdapter.notifyItemChanged(mCurrentIndex)
                // Tells other screens that the collection changed.
                LiveEventBus.get("msg_key_fresh_word_collection_action", NoneParamsMsgEvent::class.java)
                    .post(NoneParamsMsgEvent)
            } else {
                // On failure the switch is reset to the stored state, undoing the user's toggle.
                checkFavourite(mCurrentData.isCollected)
            }
        }

    }

    /**
     * 收藏操作（单词或句子）
     */
    private fun collectAction() {
        // Only word and sentence items can be collected; any other category does nothing.
        when (mCurrentData.category) {
            "read_word" -> {
                wordCollection()
            }

            "read_sentence" -> {
                sentenceCollection()
            }
        }
    }

    /**
     * 句子单例收藏
     */
    private fun sentenceCollection() {
        val data = mCurrentData
        val collected = mCurrentData.isCollected
        val bookID = setResourceId()
        val bookCode = setResourceCode()
        // The default setResourceCode returns an empty string, so sentence collection sends
        // nothing unless a subclass supplies a code.
        if (bookCode.isBlank()) {
            "collection sentence need resource code".debugToast()
            return
        }
        if (collected) {
            mCommonBusViewModel.discardSentence(
                bookID,
                bookCode,
                mCurrentData.id,
                data.sentenceId,
                getSentenceResource()
            )
        } else {
            val sentenceIdInBook = data.sentenceId
            val ppr = data.originRenderContent
            val translation = data.translation
            val audioArray = data.contentAudioPath.split("/")
            // The audio name is the last path segment, e.g. "a/b/c.mp3" gives "c.mp3"; a path
            // without "/" is kept whole.
            val audioName = if (audioArray.isNotEmpty()) audioArray[audioArray.size - 1] else ""
            val sentenceId = mCurrentData.id
            val content = data.originalEvaluatingText
            val limitTime = data.limitTime
            mCommonBusViewModel.collectSentence(
                bookID, bookCode, sentenceId,
                ppr, translation, content, audioName, limitTime, getSentenceResource(),
                sentenceIdInBook
            )
        }

    }

    private fun wordCollection() {
        val word = mCurrentData.originalEvaluatingText
        val collected = mCurrentData.isCollected
        // Sends 0 to remove a collected word and 1 to add it.
        mCommonBusViewModel.collectWord(word, if (collected) 0 else 1)
    }

    /**
     * 播放句子录音
     *
     * @param view 调用播放的控件
     */
    private fun recordingPlayback(view: View) {
        // With no recording saved yet, an error toast is shown.
        if (mCurrentData.recordAudioPath.isBlank()) {
            R.string.bus_audio_error.toast()
            return
        }
        if (mIsInRecordProcessing) {
            // 录音评测过程中禁止录音播放
            return
        }
        // Stops the sample clip before the recording takes over the shared player.
        stopPlay()
        mIsInRecordPlaybackProcessing = true
        mRecordPlaybackView = view
        if (mIsRecordPlaying) {
            mIsRecordPlaying = false
            mAudioPlayer.stop()
        } else {
            mIsRecordPlaying = true
            val s = mCurrentData.recordAudioPath
            // The recording always replays at normal speed, whatever mCurrentRate is.
            mAudioPlayer.derailleur(false, 1f)
            val uri = Uri.parse(s)
            val item = AudioItem(s, uri, 2)
            startNewItem(item)
            startRecordPlayAnim()
        }
    }

    private fun startNewItem(audio: AudioItem) {
        // Marks the page as processing before any clip starts.
        checkIfInProcessing()
        mAudioPlayer.play(audio)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    /**
     * do call it carefully
     */
    private fun stopPlay() {
        mAudioPlayer.stop()
    }

    private fun resetPlayStatus() {
        // Stops only when the sample clip or a recording playback is flagged as running.
        if (isAudioPlaying()) {
            mAudioPlayer.stop(true)
        }
    }

    /**
     * 监听Viewpoint的滑动事件
     */
    open override fun beforeIndexChange(index: Int) {}

    override fun handleFinish() {
        // Runs the subclass action from setLastNextItemClickEvent, if one was given.
        mLastClickAction?.invoke()
    }

    override fun handleChange(pos: Int, animate: Boolean) {
        // Moves the pager when the base class changes the index.
        mBinding.contentVp.setCurrentItem(pos, animate)
    }

    override fun afterIndexChange(diff: Int, index: Int) {
        // Each new page gets fresh per-page state, then toolbar flags that match its data.
        resetPageStatus(index)
        checkToolbar()
    }

    private fun checkToolbar() {
        // An item without translation drops the Japanese flag; one with translation gets it only
        // when the header is shown and translation was not disabled.
        if (mCurrentData.translation.isEmpty()) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
        } else {
            if (showTranslationHeader()) {
                if (translationEnable) {
                    addResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
                }
            }
        }
    }

    private fun resetPageStatus(index: Int) {
        // The global forbid is applied again on each page because mIsInRecordProcessing changes
        // can call canSliding.
        if (mGlobeSlideForbiddenMark) {
            canSliding(false)
        }
        if (!mShowNextItemPracticedMark) {
            checkNextItemView()
        } else {
            showMoveNextView(false)
        }
        resetPlayStatus()
        // Shows the page in one-based form, e.g. index 2 of 5 items gives "3/5".
        val indexTips = "${index + 1}/${mDataList.size}"
        mBinding.superscriptTv.text = indexTips

        // check collection action
        if (mCurrentData.showCollectionIcon && !SharedPreferenceStorage.collegeStudent) {
            addResourceBarFlag(RESOURCE_BAR_WITH_FAVOURITE)
            checkFavourite(mCurrentData.isCollected)
        } else {
            removeResourceBarFlag(RESOURCE_BAR_WITH_FAVOURITE)
        }
    }

    /**
     * check if currently position is last
     *
     * @return true  center content is last sentence
     */
    open fun checkIfLast(): Boolean = mDataList.size - 1 <= mCurrentIndex

    /**
     * 检测训练集合中的题目是否全部完成。
     */
    protected fun checkIfAllPracticed() {
        // An empty list never counts as all practiced; otherwise the first unpracticed item blocks
        // completion.
        if (mDataList.isNotEmpty()) {
            val target = mDataList.firstOrNull { !it.isPracticed }
            if (target == null) {
                // finishedAllPractice fires once; finishedAllPracticeOnce repeats on every
                // completed pass until mNextDialogShowed is set.
                if (!mAllQuestionPracticed) {
                    finishedAllPractice()
                    mAllQuestionPracticed = true
                }
                if (!mNextDialogShowed) {
                    finishedAllPracticeOnce()
                }
            }
        }
    }

    // <editor-fold desc="录音">
    /**
     * begin recording
     */
    private fun startRecording() {
        // 必须先暂停音频播放
        resetPlayStatus()
        // Order matters: audio is stopped first, old marks are hidden, the next button is hidden,
        // and the processing flag locks swiping before the evaluator starts.
        hidePageMarking()
        showMoveNextView(false)
        checkIfInProcessing()
        // Cleared so the recognition icon fetches a fresh result for this attempt.
        mCurrentData.speechRecognizedText = ""
        enableSpeechSpeed(false)
        mIsInRecordProcessing = true
        mStatusHelper.recording()
        val params = generateEvaluateParams()
        mNewEvaluator.start(params, requireActivity(), object : SimpleResultCallback() {
            // On error every step of startRecording is undone: the button, the processing flags,
            // the speed button, the status, the hidden marks and the next button.
            override fun error(msg: String) {
                LogFactory.i(TAG, "msg:$msg")
                msg.toast()
                mBinding.multiStateBtn.resetRecordType()
                mIsInRecordProcessing = false
                processingStatus(false)
                enableSpeechSpeed(true)
                mStatusHelper.recordStop()
                resumePageMarking()
                checkNextItemView()
            }

            override fun success(result: EvaluateResultEntity) {
                LogFactory.i(TAG, "result:$result ")
                // The config is built from the subclass hooks setLowScoreCheck and
                // applyRejectionStrategy plus the item's special treatment.
                val config = SpeakingResultChecker.Config(setLowScoreCheck(), mCurrentData.sentenceSpecialTreat, applyRejectionStrategy())
                val entity = scoreChecker.setResult(result, config)
                // This callback does not clear mIsInRecordProcessing; showEvaluatedView(result,
                // success, refreshView) does.
                handleEvaluatedResult(entity, mRecordDuration, false)
                Timber.i("record duration:$mRecordDuration")
                mStatusHelper.recordStop()
            }

            override fun recordAddition(duration: Int) {
                mRecordDuration = duration
            }

            // Unlike error, cancel does not call processingStatus(false) or checkNextItemView.
            override fun cancel() {
                mBinding.multiStateBtn.resetRecordType()
                mIsInRecordProcessing = false
                enableSpeechSpeed(true)
                mStatusHelper.recordStop()
                resumePageMarking()
            }

            override fun volumeChanged(level: Int) {
                // The reported level is shifted down by 60 before it reaches the button, e.g. 75
                // becomes 15.
                mBinding.multiStateBtn.setVolume(level - 60)
            }

            override fun connected() {
                mBinding.multiStateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_RECORDING)
            }

            override fun volumeLevelFeedback(status: OnResultCallback.VolumeStatus) {
                Timber.i("volume status:$status")
            }
        })
    }

    /**
     * end recording
     */
    private fun stopRecording() {
        // Puts the button into EVALUATING; the evaluator reports the score later through success
        // or error.
        mBinding.multiStateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_EVALUATING)
        mStatusHelper.recordEvaluating()
        mNewEvaluator.stop()
    }

    private fun cancelEvaluating() {
        // Cancels only while a recording or evaluation is in progress.
        if (isRecording()) {
            mNewEvaluator.cancel()
        }
    }

    /**
     * When page changed OR fragment backToBackground, would stop all of engine
     */
    protected fun autoStopAll() {
        // Cancels evaluation and stops playback together.
        cancelEvaluating()
        stopPlay()
    }

    // </editor-fold>

    private fun generateEvaluateParams(): EvaluateParams {
        // Paths come from the item id, e.g. id 42 gives "rec_42.wav" and "rec_42.pcm" under
        // recordFileParenPath, so each new attempt on an item uses the same file names.
        mCurrentRecordFilePath = recordFileParenPath() + "/rec_${mCurrentData.id}.wav"
        val recordOriginalFile = recordFileParenPath() + "/rec_${mCurrentData.id}.pcm"
        val evaText = mCurrentData.originalEvaluatingText
        // without evaluating text, the ppr is evaluated instead
        val ppr = if (evaText.isEmpty()) mCurrentData.ppr else ""
        val renderContent = mCurrentData.originRenderContent
        val enablePhonetic = mCurrentData.evaluatingPhonetic.isNotBlank()
        val phoneticContent = mCurrentData.evaluatingPhonetic

        val extra = SWEvaluateManager.extra(
            "AbsCommonSpeakingCardFragment",
            mDataWrapper.resourceCode
        )
        return EvaluateParams(
            evaText, mCurrentData.category, false, evaText.isEmpty(), false, mCurrentRecordFilePath,
            recordOriginalFile, ppr, renderContent, 0, enablePhonetic, phoneticContent, extra, false
        )
    }

    /**
     * 开始录音评分时， 隐藏已评分的分数标签（包括正确、错误、缺失）
     */
    private fun hidePageMarking() {
        // The practiced flag is cleared so the adapter draws the original render content without
        // score marks. The marked content is kept in mLastRenderText.
        mPageMarkingHidden = mCurrentData.isPracticed
        // Only practiced items have marks to hide; for others nothing changes and
        // mPageMarkingHidden stays false.
        if (mCurrentData.isPracticed) {
            val data = mCurrentData
            data.isPracticed = false
            mLastRenderText = data.displayContent
            data.displayContent = data.originRenderContent
            mAdapter.notifyItemChanged(mCurrentIndex)
        }
    }

    /**
     * 将正常练习的分数标签（包括正确、错误、丢失）重新显示到页面中
     */
    private fun resumePageMarking() {
        // Restores marks only if this attempt hid them; the stashed text is put back only when it
        // is non-empty and is then cleared.
        if (mPageMarkingHidden) {
            mPageMarkingHidden = false
            val data = mCurrentData
            data.isPracticed = true
            if (mLastRenderText.isNotEmpty()) {
                data.displayContent = mLastRenderText
                mLastRenderText = ""
            }
            mAdapter.notifyItemChanged(mCurrentIndex)
        }
    }

    /**
     * mark operate content in processing
     *
     */
    private fun checkIfInProcessing() {
        // Calls processingStatus(true) only on the first call after a reset.
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * Once set data would finish Initialization
     *
     */
    protected fun showContent() {
        // Hands the card layout to the base class to display.
        showContent(mBinding.root)
    }

    protected fun setNewInstance(data: CommonSpeakingCardEntityWrapper) {
        // The translation flags are removed when no entity has a translation, and the English flag
        // when none has display content; this happens even if the adapter is not ready yet.
        val translation = data.entity.firstOrNull { it.translation.isNotEmpty() }
        if (translation == null) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_JAPANESE)
            removeResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        }
        val enableEnglish = data.entity.firstOrNull { it.displayContent.isNotEmpty() }
        if (enableEnglish == null) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_ENGLISH)
        }
        // Data is applied only after onCreateView; the wrapper's isPracticed seeds the completion
        // latch, and the pager jumps to currentIndex without animation.
        if (::mAdapter.isInitialized) {
            mDataWrapper = data
            mDataList.clear()
            mDataList.addAll(data.entity)

            mAdapter.setNewInstance(mDataList)
            mAllQuestionPracticed = data.isPracticed
            val index = data.currentIndex
            moveToPosition(index, false)
        }
    }

    protected fun freshData(data: CommonSpeakingCardEntityWrapper) {
        if (::mAdapter.isInitialized) {
            // Each item keeps the English and translation switches of the same index in the old
            // list, so the new list must be no longer than mDataList; unlike setNewInstance, the
            // completion latch is left untouched.
            data.entity.indices.forEach {
                data.entity[it].showEnglish = mDataList[it].showEnglish
                data.entity[it].showTranslation = mDataList[it].showTranslation
            }
            mDataWrapper = data
            mDataList.clear()
            mDataList.addAll(data.entity)
            mAdapter.setList(mDataList)
            val index = data.currentIndex
            moveToPosition(index, false)
        }
    }

    /**
     * check if current position is the final item
     *
     * @return the present page is final
     */
    private fun checkIfReachLastPage(): Boolean {
        // Exact comparison with the last index; unlike checkIfLast, an empty list gives false
        // here.
        return mCurrentIndex == mDataList.size - 1
    }

    private fun resetRecordPlaybackStatus() {
        // Runs only after a recording playback; it clears both playback flags, resets the icon
        // rotation, stops the animation and restores the chosen speed.
        if (mIsInRecordPlaybackProcessing) {
            mIsInRecordPlaybackProcessing = false
            mIsRecordPlaying = false
            mRecordPlaybackView?.rotation = 0f
            stopRecordPlayAnim()
            mAudioPlayer.derailleur(false, mCurrentRate)
        }
    }

    /**
     * 当录音回放时候 对应的图标旋转
     */

    private fun startRecordPlayAnim() {
        mRecordPlaybackView?.apply {
            // Spins the icon through 360 degrees every 3000 ms without end; each start creates a
            // new animator, which replaces the previous one in mRecordPlaybackAnim.
            val objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f)
            objectAnimator.repeatMode = ObjectAnimator.RESTART
            objectAnimator.repeatCount = ObjectAnimator.INFINITE
            objectAnimator.duration = 3000
            objectAnimator.start()
            mRecordPlaybackAnim = objectAnimator
        }
    }

    private fun stopRecordPlayAnim() {
        mRecordPlaybackAnim?.cancel()
    }

    private fun showSpeedRateDialog() {
        // The dialog opens on the current speed.
        mSpeedRateDialog.showDialog(mCurrentRate, parentFragmentManager)
    }

    // <editor-fold desc="override interface">

    protected open fun setLowScoreCheck(): Boolean {
        // Passed as the low-score flag of SpeakingResultChecker.Config on every successful
        // evaluation.
        return true
    }

    /**
     * 特殊的页面跳转（打分按钮可用后）
     * 如果不为空会在[handleFinish]中执行
     * @return
     */
    protected open fun setLastNextItemClickEvent(): (() -> Unit)? {
        // A non-null action replaces the default finish handling in handleFinish.
        return null
    }

    /**
     * 处理中状态变化回调
     */
    protected open fun processingStatus(isBegin: Boolean) {

    }

    /**
     * book resource resources code
     *
     * @return fixed resource id
     */
    protected open fun setResourceId(): Int {
        // Default resource id sent with sentence collection requests.
        return 0
    }

    /**
     * book resource - unit code
     *
     * @return unit code
     */
    protected open fun setResourceCode(): String {
        // The empty default makes sentenceCollection stop before sending a request.
        return ""
    }

    /**
     * function with collection
     */
    protected open fun getSentenceResource(): String = SENTENCE_SOURCE_BOOK_RESOURCE

    /**
     * while true ,  section deal with engine's rejection data
     * else do not response engine's rejection
     */
    protected open fun applyRejectionStrategy(): Boolean = true

    /**
     * 支持的详情弹窗 包含句子、单词（跟读、朗读、选择、拼读）
     *
     * @return true show score result pop window or deny
     */
    protected abstract fun showDetailScorePopWin(): Boolean

    /**
     * check if play button display
     *
     * @return true display or not
     */
    protected open fun showPlayBtn(): Boolean {
        // When false, onCreateView changes the play button's visibility through
        // setAudioPlayBtnVisible.
        return true
    }

    /**
     * after click moveNext would jump to next item
     *
     * @return the same as View's visibility
     */
    protected open fun showJump2Next(): Int {
        // Applied to the skip button in onCreateView.
        return View.GONE
    }

    /**
     * whether the translation header is displayed
     */
    protected abstract fun showTranslationHeader(): Boolean

    protected abstract fun showPageIndex(): Boolean

    /**
     * 是否支持显示语音识别结果
     */
    protected abstract fun supportSpeechRecognition(): Boolean

    /**
     * The empty default means tapping the recognition icon with no cached text does nothing.
     */
    protected open fun speechRecognitionAction() {}

    /**
     * will display practice count in showScorePopup
     */
    protected open fun showPracticeCountInDetailPopWin() {
        // Subclasses call this to enable practice counting and best-score tracking.
        mSupportShowPracticeCount = true
    }

    protected open fun coverBackPressEvent() {
        // Subclasses call this so leaving while recording or playing chapter audio needs
        // confirmation.
        mTakeOverBackPressEvent = true
    }

    open fun showEvaluatedView(result: EvaluateResultEntity) {
        // This overload only resets the record button; it leaves the processing flag and the data
        // alone.
        mBinding.multiStateBtn.resetRecordType()
    }

    protected open fun showEvaluatedView(result: EvaluateResultEntity, success: Boolean, refreshView: Boolean = true) {
        // Ends the recording state in every case; item data is updated only on success.
        mBinding.multiStateBtn.resetRecordType()
        mIsInRecordProcessing = false
        processingStatus(false)
        enableSpeechSpeed(true)
        if (success) {
            mCurrentData.apply {
                displayContent = result.renderedText
                isPracticed = true
                totalScore = result.totalScore
                // Accuracy is kept to two decimals, while the other scores are copied as given.
                accuracyScore = result.accuracyScore.keep2Decimals()
                fluencyScore = result.fluencyScore
                integrityScore = result.integrityScore
                recordAudioPath = mCurrentRecordFilePath
                if (mSupportShowPracticeCount) {
                    practiceCount += 1
                    // The best score keeps the higher value, e.g. best 70 and total 85 gives 85;
                    // practice count and best score change only when counting is enabled.
                    bestScore =
                        if (totalScore > bestScore) totalScore else bestScore
                }
                showSpeechRecognizerIcon = supportSpeechRecognition()
                lowScoreTipType = result.lowScoreTipType
            }

            // refreshView false updates the data but not the adapter, so the caller must redraw.
            if (refreshView) {
                mAdapter.setData(mCurrentIndex, mCurrentData)
            }
        }
        // Runs whether or not the attempt succeeded, so a failed attempt can still show the next
        // button for an item that was already practiced.
        checkNextItemView()
        checkIfAllPracticed()
    }

    protected abstract fun getCardAdapter(): AbsCommonSpeakingCardAdapter

    protected open fun showEnglish(show: Boolean) {
        // Updates every item and redraws the whole list; an empty list is a no-op.
        if (mDataList.isNotEmpty()) {
            mDataList.forEach {
                it.showEnglish = show
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    protected open fun showTranslation(show: Boolean) {
        if (mDataList.isNotEmpty()) {
            mDataList.forEach {
                it.showTranslation = show
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Only [showMoveNextView] ,
     * could not hide next item after [hideGlobeNextItemView]
     *
     * @param hide Needs to be changed manually when the data is refreshed
     */
    protected open fun hideGlobeNextItemView(hide: Boolean = true) {
        // Hides the button at once; passing false does not show it again, it only stops later
        // calls being ignored.
        mHideGlobeNextItem = hide
        mBinding.moveNextTv.visibility = View.GONE
    }

    /**
     * show next icon on the last page as well (conflict with [hideGlobeNextItemView])
     */
    protected open fun showLastNextItem() {
        // Lets checkNextItemView show the next button on the last page.
        mShowLastNextItemMark = true
    }

    protected open fun showNextItemOnlyPracticed() {
        // The next button is hidden on page entry and appears only after checkNextItemView sees a
        // practiced item.
        mShowNextItemPracticedMark = true
    }

    protected fun showMoveNextView(show: Boolean) {
        // Ignored entirely while the global hide is set.
        if (mHideGlobeNextItem) {
            return
        }
        mBinding.moveNextTv.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun showSpeechSpeed(show: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (show) View.VISIBLE else View.GONE
    }

    protected fun enableSpeechSpeed(show: Boolean) {
        // Leaves the speed button visible but not clickable, e.g. while recording.
        mBinding.audioSpeedRateIv.apply {
            isClickable = show
            isEnabled = show
        }
    }

    protected open fun needProgressBar(): Boolean {
        return false
    }

    /**
     * forbid the globe horizontal gesture slide
     */
    protected open fun forbiddenGestureSlide() {
        // Takes effect at the next canSliding call, which resetPageStatus makes on each page.
        mGlobeSlideForbiddenMark = true
    }

    /**
     * Whether or not gesture page-slipping is allowed
     *
     * @param can true -> can slide
     */
    open fun canSliding(can: Boolean) {
        // The global forbid overrides any requested value.
        if (mGlobeSlideForbiddenMark) {
            mBinding.contentVp.isUserInputEnabled = false
            return
        }
        mBinding.contentVp.isUserInputEnabled = can
    }

    /**
     * Subclasses that override this should call super to keep the wrong-word upload.
     */
    open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        // Update collection of wrong words
        ErrorWordsHelper.uploadErrorWords(result)
    }

    /**
     * 所有题目练习完成后调用
     */
    protected open fun finishedAllPractice() {
    }

    protected open fun finishedAllPracticeOnce() {
        // Setting the mark stops checkIfAllPracticed from calling this again.
        mNextDialogShowed = true
    }

    /**
     * Receives the checked result, the recorded duration and skip false after an evaluation, or an
     * empty entity with skip true from the skip button.
     */
    protected open fun handleEvaluatedResult(result: EvaluateResultEntity, duration: Int, skip: Boolean = false) {

    }

    /**
     * 检测是否正在进行录音评测
     */
    open fun isRecording(): Boolean {
        return mIsInRecordProcessing
    }

    /**
     * 检测音频播放（示例音频或录音回放）
     */
    protected open fun isAudioPlaying(): Boolean {
        // True for the sample clip or any recording playback.
        return mIsAudioPlaying || mIsInRecordPlaybackProcessing
    }

    protected open fun showSpeechRecogPopWin(result: String) {

        fun Context.recognitionPopWin(): PopupWindow {
            return CommonSpeechRecognitionResultPopup(this)
        }
        // Does nothing, not even saving the text, when no recognition icon was tapped.
        mSelectSpeechRecognitionView?.apply {
            // 首先需要保存到当前data中
            mCurrentData.speechRecognizedText = result
            val mSpeechRecognitionPop = requireContext().recognitionPopWin()
            // The popup is measured first so its height can be used to place it above the icon.
            val specW = mSpeechRecognitionPop.width.makeMeasureSpec()
            val specH = mSpeechRecognitionPop.height.makeMeasureSpec()
            mSpeechRecognitionPop.contentView.apply {
                measure(specW, specH)
            }
            val offsetX = if (isPad()) 30f.dp2pxInt() else 20f.dp2pxInt()
            // The popup is lifted by its content height plus 35 dp, e.g. content 100 px and 35 dp
            // at density 2 gives an offset of -170; the x offset is 30 dp on pads and 20 dp
            // elsewhere.
            val offsetY = mSpeechRecognitionPop.contentView.measuredHeight + 35f.dp2pxInt()
            (mSpeechRecognitionPop as CommonSpeechRecognitionResultPopup).setRecognizedResult(result)
            mSpeechRecognitionPop.showAsDropDown(this, offsetX, -offsetY)
        }
    }

    protected open fun showInnerLoading() {
        mCommonLoadingDialog.show(parentFragmentManager, "loading dialog")
    }

    protected open fun dismissInnerLoading() {
        mCommonLoadingDialog.dismiss()
    }

    protected open fun resetAllData() {
        // Every item is reset to unpracticed and the processing latch is cleared before the list
        // is redrawn.
        showLoading()
        mDataList.forEach {
            it.isPracticed = false
        }
        mIsInProcessing = false
        mAdapter.notifyDataSetChanged()
        if (mDataList.size == 1) {
            // only one item changeTo would not trigger page refresh
            resetPageStatus(0)
        }
        // The loading view stays up for one second before the card layout is shown again.
        moveToPosition(0, false)
        handler.postDelayed({
            showContent(mBinding.root)
        }, 1000)
    }

    protected open fun setAudioPlayBtnVisible(isVisible: Boolean = false) {
        // The default false is passed to the button.
        mBinding.multiStateBtn.setAudioPlayBtnVisible(isVisible)
    }

    /**
     * 跳过按钮是否隐藏
     * @param isGone true表示隐藏
     */
    protected open fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * 是否显示 下一个
     */
    private fun checkNextItemView() {
        // Nothing is shown while the global hide is set.
        if (mHideGlobeNextItem) {
            return
        }
        // The last page follows mShowLastNextItemMark; other pages show the button only once the
        // item is practiced.
        if (checkIfReachLastPage()) {
            showMoveNextView(mShowLastNextItemMark)
        } else {
            showMoveNextView(mCurrentData.isPracticed)
        }
    }

    // </editor-fold>

    private fun backPressAction() {
        // With no data the activity finishes without asking.
        if (mDataList.isEmpty()) {
            finishCurrentActivity()
            return
        }
        if (mShowQuitDialogAnyTime) {
            DialogUtils.showMDDialog_(
                requireContext(), R.string.bus_popup_quit,
                R.string.common_ok, R.string.bus_str_cancel, true, {
                    finishCurrentActivity()
                }
            )
            return
        }
        if (mTakeOverBackPressEvent) {
            // Without the takeover flag set by coverBackPressEvent, back always finishes the
            // activity directly.
            if (mCurrentData.category == "read_chapter" && isAudioPlaying()) {
                DialogUtils.showMDDialog_(
                    requireContext(), R.string.bus_popup_quit,
                    R.string.common_ok, R.string.bus_str_cancel, true, {
                        finishCurrentActivity()
                    }
                )
                return
            }
            if (isRecording()) {
                val mBuilder = requireContext()
                // Chapter items warn that the recording will not be saved; other categories use
                // the plain quit message.
                val content = if (mCurrentData.category == "read_chapter") {
                    R.string.bus_popup_quit_unsaved
                } else {
                    R.string.bus_popup_quit
                }
                DialogUtils.showMDDialog_(mBuilder, content, R.string.common_ok,
                    R.string.bus_str_cancel,
                    true, { finishCurrentActivity() })
                return
            }
            finishCurrentActivity()
        } else {
            finishCurrentActivity()
        }
    }

    private fun releaseAll() {
        // Frees the player and the evaluator engine; both are created once per fragment.
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    override fun backToBackground() {
        // A running recording playback is stopped; the sample clip is only paused, and evaluation
        // is cancelled.
        if (mIsInRecordPlaybackProcessing) {
            stopPlay()
        }
        pausePlay()
        cancelEvaluating()
    }

    override fun onDestroyView() {
        // Releases the engines together with the view and stops the spinning icon animation.
        super.onDestroyView()
        releaseAll()
        stopRecordPlayAnim()
    }

    /**
     * 这类 Card 页面 可以支持隐藏中英/翻译的显示按钮
     */
    fun disableTranslation() {
        // Must be called before the pages change so that checkToolbar sees it.
        translationEnable = false
    }

    /**
     * Receives events from the shared player; a recording playback is told apart through
     * mIsInRecordPlaybackProcessing.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        override fun onError(msg: String) {
            // On error, stop and finish alike, the button and the recording playback state are
            // reset, and the progress bar is hidden when used.
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            R.string.bus_audio_error.toast()
            resetRecordPlaybackStatus()
            LogFactory.i(TAG, "AUDIO Error==========> $msg")
            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.GONE
            }
        }

        override fun onPlayerStop() {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            resetRecordPlaybackStatus()
            mStatusHelper.audioStop()

            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.GONE
            }
        }

        override fun onPlayerReady() {
            // Only the sample clip sets the playing flag and the button state; the status helper
            // is told in both cases.
            if (!mIsInRecordPlaybackProcessing) { // Not affecting recording playback process display
                mIsAudioPlaying = true
                mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PLAYING)
            }
            mStatusHelper.audioPlaying()

            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.VISIBLE
            }
        }

        override fun onProgress(progress: Double) {
            LogFactory.i(TAG, "onProgress:$progress")
            if (!mIsInRecordPlaybackProcessing) { // Not affecting recording playback process display
                mBinding.multiStateBtn.setAudioProgress(progress)
            }
        }

        override fun onPlayFinished() {
            mIsAudioPlaying = false
            mBinding.multiStateBtn.resetAudioType()
            resetRecordPlaybackStatus()
            mStatusHelper.audioStop()

            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.GONE
            }
        }

        override fun onPlayerPause() {
            // Pausing a recording playback leaves the sample controls untouched.
            if (mIsInRecordPlaybackProcessing) { // Not affecting recording playback process display
                return
            }
            mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PAUSE)
            mStatusHelper.audioPaused()
        }

        override fun onBuffering() {
            LogFactory.i(TAG, "onBuffering")
            if (mIsInRecordPlaybackProcessing) { // Not affecting recording playback process display
                return
            }
            // The buffering state is shown only for remote clips whose path starts with http,
            // compared without regard to case.
            if (mCurrentData.contentAudioPath.startsWith("http", true)) {
                mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_BUFFERING)
            }
            mStatusHelper.audioBuffering()
        }

        /**
         * Unlike pause, resume does not check for recording playback.
         */
        override fun onPlayerResume() {
            // 用户手动恢复播放
            mBinding.multiStateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PLAYING)
            mStatusHelper.audioPlaying()

        }

        override fun onCurrentDuration(duration: Long) {
            super.onCurrentDuration(duration)
            // Updates the bar and the time labels from the player position in milliseconds, but
            // not while the user is dragging.
            if (needProgressBar() && !isDragging){
                mBinding.audioProgressRoot.apply {
                    progressSb.progress = duration.toInt()
                    progressSb.max = mAudioPlayer.duration().toInt()
                    progressCurrentTv.text = duration.millisToDuration()
                    progressEndTv.text = mAudioPlayer.duration().millisToDuration()
                }
            }

        }
    }
}
