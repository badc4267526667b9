/*
 * Runs a speaking drill on a passage shown in a RecyclerView. The learner either repeats each
 * sentence chunk after its reference audio (follow-up mode) or records the whole passage at once
 * (read-all mode). Each recording is scored by an evaluator, and its scores and marked-up text are
 * written back into the list item. One audio player serves both reference audio and playback of
 * saved recordings, and mIsInRecordPlaybackProcessing decides how each player event is handled. In
 * follow-up mode, the end of a chunk's audio starts recording, and goOn moves to the next chunk
 * until the averaged scores are shown. setNewInstance must run before any handler that reads
 * mCurrentData.
 */
package com.iflytek.library_business.card.followup

import android.animation.ObjectAnimator
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.PagerSnapHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.google.android.material.button.MaterialButton
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusMultiButton
import com.iflytek.elst.component_questionsets.widget.multistatusbutton.StatusSingleButton
import com.iflytek.library_audioplayer.EAudioUserManager
import com.iflytek.library_audioplayer.OnPlayerEventListener
import com.iflytek.library_audioplayer.model.AudioItem
import com.iflytek.library_base.utils.CustomTypefaceSpan
import com.iflytek.library_base.utils.TypefaceHelper
import com.iflytek.library_business.R
import com.iflytek.library_business.base.ExercisesNoIndexFragment
import com.iflytek.library_business.card.CommonFollowupCardEntityWrapper
import com.iflytek.library_business.card.CommonSpeakingFollowUpData
import com.iflytek.library_business.card.IBaseProcessing
import com.iflytek.library_business.card.RecyclerViewPageChangeHelper
import com.iflytek.library_business.card.adapter.PassageFollowupAdapter
import com.iflytek.library_business.databinding.BusFragmentCommonFollowupCardBinding
import com.iflytek.library_business.dialog.CommonCountDownDialog
import com.iflytek.library_business.helper.ErrorWordsHelper
import com.iflytek.library_business.helper.ScoreRejectHelper
import com.iflytek.library_business.utils.ClickProxy
import com.iflytek.library_business.utils.defaultLimitTime
import com.iflytek.library_business.utils.millisToDuration
import com.iflytek.library_business.utils.protectLimitTime
import com.iflytek.library_business.utils.showScorePopup
import com.iflytek.library_business.widget.ControlLinearLayoutManager
import com.iflytek.library_common.dialog.DialogUtils
import com.iflytek.library_common.dialog.SpeedRateDialog
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.utils.LogFactory
import com.iflytek.library_common.utils.checkGUID
import com.iflytek.library_common.utils.generateGUID
import com.iflytek.library_common.utils.getColorCompat
import com.iflytek.library_common.utils.keep2Decimals
import com.iflytek.library_common.utils.parseStrHtmlOrNormal
import com.iflytek.library_common.utils.toast
import timber.log.Timber
import kotlin.properties.Delegates

/**
 * <h1 >自定义了RecyclerView实现的跟读题</h1>
 *
 */
abstract class AbsCommonFollowupCardFragment : ExercisesNoIndexFragment<CommonFollowupCardEntityWrapper, CommonSpeakingFollowUpData>(),
    IBaseProcessing {

    /**
     * One tag found in a sentence: its kind and its index in the string. checkItalicAndBoldMark
     * rewrites position to the index the tag would have once all earlier tags are removed.
     */
    data class HtmlMarkEntity(val type: HtmlMarkType, var position: Int)

    /**
     * Tags recognised by checkItalicAndBoldMark. styleType 1 is bold and 2 is italic, and it is
     * passed as-is to the typeface lookup. isHead is true for an opening tag. markStr is the exact
     * text searched for, so only these lowercase, attribute-free forms are matched.
     */
    sealed class HtmlMarkType(val styleType: Int, val isHead: Boolean, val markStr: String) {
        object BoldHead : HtmlMarkType(1, true, "<b>")
        object BoldEnd : HtmlMarkType(1, false, "</b>")
        object ItalicHead : HtmlMarkType(2, true, "<i>")
        object ItalicEnd : HtmlMarkType(2, false, "</i>")
    }

    companion object {
        /**
         * Practice modes held in mCurrentPracticeMode. UNSELECT makes the next idle record tap
         * open the mode dialog. FOLLOW_UP routes recording and player state to singleStateBtn, and
         * any other value routes them to stateBtn.
         */
        const val PRACTICE_MODE_UNSELECT = 0
        const val PRACTICE_MODE_FOLLOW_UP = 1
        const val PRACTICE_MODE_READ_ALL = 2

        /**
         * Wraps one sentence in a font tag, using the highlight colour plus bold tags when
         * highlight is true and the plain font colour otherwise. For example, highlight with
         * "#333333" and "Hi" gives <font color="#333333"><b>Hi</b></font>, which is later parsed
         * by parseStrHtmlOrNormal.
         */
        private fun renderContentWrapper(contentHighlightColor: String, contentFontColor: String, renderText: String, highlight: Boolean): String {
            return "<font color=\"${if (highlight) contentHighlightColor else contentFontColor}\">" +
                    "${if (highlight) "<b>" else ""}${renderText}${if (highlight) "</b>" else ""}" +
                    "</font>"
        }
    }

    /**
     * Action run by the next button on the last page. It is filled once from setLastPageAction, so
     * the default null makes that tap do nothing.
     */
    private var mLastClickAction: (() -> Unit)? = null

    override lateinit var mDataWrapper: CommonFollowupCardEntityWrapper
    override lateinit var mCurrentData: CommonSpeakingFollowUpData

    /**
     * True while the player is playing the learner's own recordings rather than reference audio.
     * Player callbacks check it to leave the audio buttons alone and to chain the next recording.
     */
    private var mIsInRecordPlaybackProcessing = false
    private var isDragging: Boolean = false
    /**
     * Toggle state of the recording playback icon: a tap while true stops playback, and a tap
     * while false starts it.
     */
    private var mIsRecordPlaying = false
    private var mHideGlobeNextItem = false
    private var mAllQuestionPracticed = false
    /**
     * When true, a back press asks for confirmation while a practice is running; it is set by
     * coverBackPressEvent.
     */
    private var mTakeOverBackPressEvent = false

    /**
     * True from the first play or record of a practice until resetToInitStatus.
     * checkIfInProcessing flips it, so processingStatus(true) fires once per practice.
     */
    private var mIsInProcessing = false
    /**
     * Adapter position of the page on screen, used as the index into mDataList by most handlers.
     * It is updated by the page-change scroll listener and by move2Position.
     */
    private var mCurrentPos = 0
    /**
     * Practiced flag of the item, saved before a practice together with mLastRenderText and
     * mCurrentTranslation, so that resumePageMarking can restore the item after an error or
     * cancel.
     */
    private var mLastPracticeMark = false
    /**
     * Index into mCurrentData.chip of the chunk being practiced in follow-up mode;
     * resetFollowupProcessing puts it back to 0.
     */
    private var mCurrentFollowupIndex = 0
    /**
     * Index into mSynthesizedRecordPath of the recording now playing back; nextRecordPath advances
     * it.
     */
    private var mCurrentRecordPlayIndex = 0

    /**
     * Last duration reported by the evaluator's recordAddition callback, handed to
     * handleEvaluatedResult on success.
     */
    private var mRecordDuration = 0
    /**
     * Set by finishedAllPracticeOnce so that checkIfAllPracticed reports completion only once.
     */
    private var mNextDialogShowed = false
    /**
     * When true, resetToInitStatus keeps the current practice mode instead of returning to
     * UNSELECT; it is set through setCurrentPracticeMode.
     */
    private var mFocusCoverPracticeMode = false

    private val mAdapter = PassageFollowupAdapter()
    private lateinit var mCountDownDialog: CommonCountDownDialog
    private lateinit var mBinding: BusFragmentCommonFollowupCardBinding
    /**
     * Created on first use, because requireContext needs the fragment to be attached.
     */
    private val mAudioPlayer by lazy {
        EAudioUserManager(requireContext())
    }

    private var mCurrentPracticeMode: Int = PRACTICE_MODE_UNSELECT

    /**
     * Layout manager whose scrolling can be switched off; canSliding drives it.
     */
    private lateinit var mControlManager: ControlLinearLayoutManager

    private val mSpeedRateDialog by lazy {
        SpeedRateDialog()
    }
    /**
     * Path of the .wav file for the current recording, built in generateEvaluateParams.
     */
    private var mCurrentRecordFilePath = ""
    private var mAudioPath = ""
    private var mLastRenderText = ""
    /**
     * Translation saved when a practice starts. It is written back onto the item when the result
     * or the restored marking is shown, because the highlight step replaces the item's
     * translation.
     */
    private var mCurrentTranslation: CharSequence = ""
    /**
     * Playback speed picked in the speed dialog and used for reference audio. Recording playback
     * temporarily forces 1.0, and resetRecordPlaybackStatus reapplies this value afterwards.
     */
    private var mCurrentRate = 1.0f

    private var mIsInRecordProcessing: Boolean by Delegates.observable(false) { _, _, _ -> }
    private val mSnapHelper by lazy {
        PagerSnapHelper()
    }
    /**
     * Items bound to the adapter. setNewInstance appends the wrapper's entity itself, so that
     * element and mCurrentData are the same object, and edits through either show in the list.
     */
    private val mDataList: MutableList<CommonSpeakingFollowUpData> = mutableListOf()
    private val mNewEvaluator: SWEvaluateManager = SWEvaluateManager()

    /**
     * GUID for one practice run; it is replaced with generateGUID() each time follow-up or
     * read-all starts.
     */
    var mBaseGuid = "".checkGUID()

    /**
     * In follow-up mode, the evaluator's rendered text for each chunk, appended in order. It
     * becomes the item's display text in showEvaluatedView() and is then cleared.
     */
    private val mSynthesizedContent = StringBuilder()
    /**
     * Recording locations for playback. They are seeded from the entity in setNewInstance and
     * cleared when a new practice starts. Each successful evaluation adds one entry, which is an
     * empty string when neither an mp3 path nor a URL came back.
     */
    private val mSynthesizedRecordPath: MutableList<String> = mutableListOf()
    /**
     * Running sums of the chunk scores in follow-up mode. showEvaluatedView() divides each sum by
     * the chunk count and then resets them to zero.
     */
    private var mFUTotalScore = .0
    private var mFUAccuracyScore = .0
    private var mFUFluencyScore = .0
    private var mFUIntegrityScore = .0
    /**
     * Spinning animation on the tapped recording icon, kept so it can be cancelled when playback
     * ends or the view is destroyed.
     */
    private var mRecordPlaybackAnim: ObjectAnimator? = null
    private var mRecordPlaybackView: View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class builds the returned view. The card layout is inflated separately, and its
        // root is handed over in showContent().
        val padView = super.onCreateView(inflater, container, savedInstanceState)
        mBinding = BusFragmentCommonFollowupCardBinding.inflate(inflater, container, false)

        mBinding.contentRv.apply {
            adapter = mAdapter

            mControlManager = ControlLinearLayoutManager(requireContext())

            layoutManager = mControlManager
            // With no item animator, the frequent notifyItemChanged calls made during highlighting
            // redraw the item in place without a change animation.
            itemAnimator = null
            setHasFixedSize(true)
            // PagerSnapHelper makes each item snap as a full page. RecyclerViewPageChangeHelper
            // reports the settled page, so mCurrentPos follows manual swipes.
            mSnapHelper.attachToRecyclerView(this)
            addOnScrollListener(RecyclerViewPageChangeHelper(mSnapHelper) { position ->
                mCurrentPos = position
            })
        }
        // The recording icon toggles playback of the saved recordings. Either score view opens a
        // popup with that item's accuracy, fluency and integrity scores, and a position beyond
        // mDataList is ignored.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.busCardRecordIv) {
                recordingPlayback(view)
            } else if (view.id == R.id.busTotalScoreTv
                || view.id == R.id.scoreText
            ) {
                val data = mDataList.getOrNull(position) ?: return@setOnItemChildClickListener
                view.showScorePopup(
                    view.context,
                    data.accuracyScore,
                    data.fluencyScore,
                    data.integrityScore,
                    0,
                    0.0,
                    false,
                    false
                )
            }
        }
        // Read once here, so a subclass must have its last-page action ready when the view is
        // created.
        mLastClickAction = setLastPageAction()
        showSpeechSpeed(supportAudioSpeedAdjustment())
        mBinding.superscriptTv.visibility = if (showPageIndex()) View.VISIBLE else View.GONE

        mBinding.audioSpeedRateIv.setOnClickListener {
            mControlManager.setCanScroll(false)
        }

        mBinding.tvJump.visibility = if (showSkipButton()) View.VISIBLE else View.GONE
        // Stops any evaluation in progress and reports an empty result with zero duration and
        // isSkipped set, leaving subclasses to treat the item as skipped.
        mBinding.tvJump.setOnClickListener(ClickProxy({
            cancelEvaluating()
            handleEvaluatedResult(EvaluateResultEntity(), 0, true)
        }))

        // The multi-state button is used outside follow-up mode. Its audio half plays the item's
        // reference audio, and its record half starts read-all or opens the mode dialog. Both the
        // timer running out and a stop tap end the recording.
        mBinding.stateBtn.apply {
            setAudioClickListener {
                audioBtnClick(it)
            }
            setRecordClickListener {
                recordBtnClick(it)
            }
            setRecordTimerFinishedListener {
                stopRecording()
            }
            setOnRecordStopClickListener {
                stopRecording()
            }
            setRecordCustomInitType(RecordBtnBgSetter(this))
        }
        // The single-state button is shown only during follow-up. Its taps only pause and resume
        // audio, because recording is started by the player's finish event rather than by a tap.
        mBinding.singleStateBtn.apply {
            setClickListener {
                singleMultiBtnClick(it)
            }

            setRecordTimerFinishedListener {
                stopRecording()
            }

            setOnRecordStopClickListener {
                stopRecording()
            }
        }

        mBinding.audioSpeedRateIv.setOnClickListener {
            showSpeedRateDialog()
        }

        // Ignored while recording, so the page cannot change under an active evaluation. On the
        // last page it runs mLastClickAction; otherwise it scrolls one page on.
        mBinding.moveNextTv.setOnClickListener(ClickProxy({
            if (mIsInRecordProcessing) return@ClickProxy

            if (checkIfReachLastPage()) {
                mLastClickAction?.invoke()
            } else {
                move2Position(mCurrentPos + 1, true)
            }
        }))
        // The new speed is applied at once only to reference audio. During recording playback the
        // player stays at 1.0, and the saved rate is reapplied when that playback ends.
        mSpeedRateDialog.setOnSpeedRateListener {
            mCurrentRate = it
            if (!mIsInRecordPlaybackProcessing) {
                mAudioPlayer.derailleur(false, mCurrentRate)
            }
        }
        // While the user drags, only the elapsed-time label follows the thumb. isDragging stops
        // onCurrentDuration from moving the thumb, and the seek happens once, on release.
        mBinding.audioProgressRoot.progressSb.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {

                if (fromUser) {
                    mBinding.audioProgressRoot.progressCurrentTv.text = progress.toLong().millisToDuration()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                Timber.i("onStartTrackingTouch")
                isDragging = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                Timber.i("onStopTrackingTouch")
                isDragging = false
                seekBar?.let {
                    mAudioPlayer.seekTo(it.progress.toLong())
                }
            }
        })
        mCountDownDialog = CommonCountDownDialog()
        mAudioPlayer.setOnPlayerEventListener(MyPlayerEventListener())

        // The evaluator is initialised here and released in onDestroyView through releaseAll.
        mNewEvaluator.easyInit(requireContext())
        return padView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the callback goes away with the view. Every back press
        // goes through backPressAction, which ends the activity either directly or after
        // confirmation.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    backPressAction()
                }
            }
        )

        // Passes needProgressBar() to the audio button's count-down frame.
        mBinding.stateBtn.mAudioBtn?.hideCountDownFrame(needProgressBar())
    }

    /**
     * Flips the English visibility of the shared current item and redraws only the page on screen.
     */
    override fun onTranslateCheck(isChecked: Boolean) {
        mCurrentData.showEnglish = !mCurrentData.showEnglish

        mAdapter.notifyItemChanged(mCurrentPos)
    }

    /**
     * Audio half of the multi-state button, keyed by the state it was in when tapped. Idle starts
     * the current item's full reference audio (ignored while recording), playing pauses and paused
     * resumes.
     */
    private fun audioBtnClick(type: Int) {
        when (type) {
            StatusMultiButton.TYPE_AUDIO_INIT -> {
                if (isRecording()) return
                mAudioPath = mDataList[mCurrentPos].contentAudioPath
                resetPlayStatus()
                startNewItem(AudioItem(mAudioPath, Uri.parse(mAudioPath), 2))
            }

            StatusMultiButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
            }

            StatusMultiButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }
        }
    }

    /**
     * Only an idle record tap acts. With no mode chosen it opens the mode dialog, and in read-all
     * mode it clears earlier recordings, hides the old score and records again. A follow-up mode
     * value does nothing here.
     */
    private fun recordBtnClick(type: Int) {
        if (type == StatusMultiButton.TYPE_RECORD_INIT) {
            resetPlayStatus()

            when (mCurrentPracticeMode) {
                PRACTICE_MODE_UNSELECT -> {
                    showChoosePracticeModeDialog()
                }
                PRACTICE_MODE_READ_ALL -> {
                    mSynthesizedRecordPath.clear()
                    hideScoreDetailBanner()
                    readAllRecordingAction()
                }
            }
        }
    }

    /**
     * Only pause and resume are acted on; other states of the single button are left alone.
     */
    private fun singleMultiBtnClick(type: Int) {
        when (type) {
            StatusSingleButton.TYPE_AUDIO_PLAYING -> {
                pausePlay()
            }

            StatusSingleButton.TYPE_AUDIO_PAUSE -> {
                resumePlay()
            }
        }
    }

    protected fun showContent() {
        showContent(mBinding.root)
    }

    /**
     * Ignored while recording. It stops any audio, marks that recordings are being played back,
     * then toggles. A second tap stops the player. A first tap plays the first saved recording at
     * speed 1.0 and spins the icon, and later recordings follow from onPlayFinished via
     * nextRecordPath. Nothing plays if the list is empty or the playback index is not 0.
     */
    private fun recordingPlayback(view: View) {
        if (mIsInRecordProcessing) return
        resetAudioPlayer()
        mIsInRecordPlaybackProcessing = true
        mRecordPlaybackView = view
        if (mIsRecordPlaying) {
            mIsRecordPlaying = false
            mAudioPlayer.stop()
        } else {
            mIsRecordPlaying = true
            if (mCurrentRecordPlayIndex == 0 && mSynthesizedRecordPath.isNotEmpty()) {
                val path = mSynthesizedRecordPath[mCurrentRecordPlayIndex]
                mAudioPlayer.derailleur(false, 1f)
                startNewItem(AudioItem(path, Uri.parse(path), 2))
                startRecordPlayAnim()
            }
        }
    }

    /**
     * Every play goes through here, so the first audio of a practice raises
     * processingStatus(true).
     */
    private fun startNewItem(audioItem: AudioItem) {
        checkIfInProcessing()
        mAudioPlayer.play(audioItem)
    }

    private fun resumePlay() {
        mAudioPlayer.resume()
    }

    private fun pausePlay() {
        mAudioPlayer.pause()
    }

    private fun resetPlayStatus() {
        resetAudioPlayer()
    }

    /**
     * Looks up the visible item's ScrollView before showing the dialog, so either choice can
     * scroll the text back to the top. The dialog follows the view lifecycle and closes on an
     * outside touch.
     */
    private fun showChoosePracticeModeDialog() {
        val layoutManager = mBinding.contentRv.layoutManager
        val view = layoutManager?.findViewByPosition(mCurrentPos)
        val scrollView = view?.findViewById<ScrollView>(R.id.scrollView)
        MaterialDialog(requireContext()).show {
            customView(
                R.layout.bus_dialog_followup_choose_practice_mode,
                noVerticalPadding = true
            )
            lifecycleOwner(this@AbsCommonFollowupCardFragment.viewLifecycleOwner)
            cancelOnTouchOutside(true)
            getCustomView().apply {
                // Follow-up choice: clears old recordings, sets the mode, hides the old score and
                // starts the count-down. Chunk audio starts only when the count-down finishes.
                findViewById<MaterialButton>(R.id.followupBtn)
                    .setOnClickListener {
                        mSynthesizedRecordPath.clear()

                        mCurrentPracticeMode = PRACTICE_MODE_FOLLOW_UP
                        dismiss()
                        this@AbsCommonFollowupCardFragment.hideScoreDetailBanner()
                        this@AbsCommonFollowupCardFragment.showCountDownDialog()
                        scrollView?.smoothScrollTo(0, 0)
                    }

                // Read-all choice: the same reset, but recording starts at once, with no
                // count-down or reference audio.
                findViewById<MaterialButton>(R.id.readAllBtn)
                    .setOnClickListener {
                        mSynthesizedRecordPath.clear()

                        mCurrentPracticeMode = PRACTICE_MODE_READ_ALL
                        dismiss()
                        this@AbsCommonFollowupCardFragment.hideScoreDetailBanner()
                        readAllRecordingAction()
                        scrollView?.smoothScrollTo(0, 0)
                    }
            }
        }
    }

    /**
     * The finish listener is set right after show and starts the follow-up loop when the
     * count-down ends.
     */
    private fun showCountDownDialog() {
        mCountDownDialog.show(
            parentFragmentManager,
            "Count down dialog"
        )
        mCountDownDialog.setCountDownFinishedListener {
            startFollowupAction()
        }
    }

    /**
     * Swaps to the single-state button and saves the item's translation, marked text and practiced
     * flag, so a cancel or error can restore them. A fresh GUID labels this run before the first
     * chunk plays.
     */
    private fun startFollowupAction() {
        mBinding.singleStateBtn.visibility = View.VISIBLE
        mBinding.stateBtn.visibility = View.GONE

        hideScoreDetailBanner()
        mCurrentTranslation = mDataList[mCurrentPos].translation
        mLastRenderText = mCurrentData.originRenderContent
        mLastPracticeMark = mCurrentData.isPracticed
        mBaseGuid = generateGUID()
        followupAudioAction()
    }

    /**
     * Clearing isPracticed is what makes the adapter hide the score banner; the item is redrawn
     * only when the flag was set.
     */
    private fun hideScoreDetailBanner() {
        if (mDataList[mCurrentPos].isPracticed) {
            mDataList[mCurrentPos].isPracticed = false
            mAdapter.notifyItemChanged(mCurrentPos)
        }
    }

    /**
     * Highlights the current chunk, then plays its audio. onPlayFinished starts recording in
     * follow-up mode, so this step drives one chunk's play-then-record cycle.
     * chip[mCurrentFollowupIndex] must exist; goOn compares the index with chip.size before
     * calling here.
     */
    private fun followupAudioAction() {
        highlightContentWithHtml()
        mAudioPath =
            mCurrentData.chip[mCurrentFollowupIndex].contentAudioPath
        startNewItem(AudioItem(mAudioPath, Uri.parse(mAudioPath), 2))
    }

    /**
     * Span-based highlighting. Each chunk's English text and translation have their bold and
     * italic tags turned into typeface spans. The current chunk then gets the title colour plus
     * bold, and every other chunk gets the subtitle colour. The joined text replaces the item's
     * display text and translation.
     */
    private fun highlightContentWithSpan() {
        val enBuilder = SpannableStringBuilder()
        val cnBuilder = SpannableStringBuilder()

        mCurrentData.chip.forEachIndexed { index, element ->
            val enString = element.singleSentenceEn
            val cnString = element.singleSentenceJp

            if (index == mCurrentFollowupIndex) {
                val tempInfo = checkItalicAndBoldMark(enString)
                val needHighlight = tempInfo.toString()
                tempInfo.setSpan(
                    ForegroundColorSpan(getColorCompat(R.color.common_title)),
                    0,
                    needHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tempInfo.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    needHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                enBuilder.append(tempInfo)


                val tempInfo2 = checkItalicAndBoldMark(cnString)
                val needHighlight2 = tempInfo2.toString()
                tempInfo2.setSpan(
                    ForegroundColorSpan(getColorCompat(R.color.common_title)),
                    0,
                    needHighlight2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tempInfo2.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    needHighlight2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                cnBuilder.append(tempInfo2)


            } else {
                val tempInfo = checkItalicAndBoldMark(enString)
                val needHighlight = tempInfo.toString()
                tempInfo.setSpan(
                    ForegroundColorSpan(getColorCompat(R.color.common_subtitle)),
                    0,
                    needHighlight.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                enBuilder.append(tempInfo)

                val tempInfo2 = checkItalicAndBoldMark(cnString)
                val needHighlight2 = tempInfo2.toString()
                tempInfo2.setSpan(
                    ForegroundColorSpan(getColorCompat(R.color.common_subtitle)),
                    0,
                    needHighlight2.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                cnBuilder.append(tempInfo2)

            }
        }

        mDataList[mCurrentPos].displayContent = enBuilder
        mDataList[mCurrentPos].translation = cnBuilder
        mAdapter.notifyItemChanged(mCurrentPos)
    }

    /**
     * HTML-based highlighting used by followupAudioAction. Each chunk is wrapped by
     * renderContentWrapper, with the current chunk highlighted, and then parsed by
     * parseStrHtmlOrNormal. The joined English text and translation replace the item's texts
     * before it is redrawn.
     */
    private fun highlightContentWithHtml() {
        // The mask drops the alpha byte so the colour fits a six-digit HTML value; for example,
        // 0xFF333333 gives "#333333".
        val contentHighlightColor = String.format("#%06X", getColorCompat(R.color.common_title) and 0xFFFFFF)
        val contentFontColor = String.format("#%06X", 0xFFFFFF and getColorCompat(R.color.common_subtitle))

        val englishText = SpannableStringBuilder()
        val chineseText = SpannableStringBuilder()
        mCurrentData.chip.forEachIndexed { index, element ->
            val enWrapper = renderContentWrapper(contentHighlightColor, contentFontColor, element.originRenderContent, index == mCurrentFollowupIndex)
            val jpWrapper = renderContentWrapper(contentHighlightColor, contentFontColor, element.singleSentenceJp, index == mCurrentFollowupIndex)

            englishText.append(enWrapper.parseStrHtmlOrNormal())
            chineseText.append(jpWrapper.parseStrHtmlOrNormal())
        }

        mDataList[mCurrentPos].displayContent = englishText
        mDataList[mCurrentPos].translation = chineseText
        mAdapter.notifyItemChanged(mCurrentPos)
    }

    /**
     * Turns <b> and <i> tags into typeface spans over the tag-free text. It returns the content
     * unchanged, tags included, when there is no opening tag or when opening and closing counts
     * differ. Marks are sorted by index, and each index is shifted by the length of the tags
     * before it so spans land on the stripped text. Example "a<b>bc</b>d": <b> is at 1 and </b> at
     * 6, the stripped text is "abcd", <b> stays 1, </b> becomes 6-3=3, so style 1 spans "bc".
     */
    private fun checkItalicAndBoldMark(content: String): SpannableString {
        val markArray = arrayListOf<HtmlMarkEntity>()

        val italicHeadPositionArray = content.getSpecificCharIndexArray(HtmlMarkType.ItalicHead.markStr)
        val italicEndPositionArray = content.getSpecificCharIndexArray(HtmlMarkType.ItalicEnd.markStr)

        val boldHeadPositionArray = content.getSpecificCharIndexArray(HtmlMarkType.BoldHead.markStr)
        val boldEndPositionArray = content.getSpecificCharIndexArray(HtmlMarkType.BoldEnd.markStr)

        if (italicHeadPositionArray.isEmpty() && boldHeadPositionArray.isEmpty()) {
            return SpannableString(content)
        } else if (italicHeadPositionArray.size != italicEndPositionArray.size
            || boldHeadPositionArray.size != boldEndPositionArray.size
        ) {
            return SpannableString(content)

        } else {
            markArray.addAll(italicHeadPositionArray.map { HtmlMarkEntity(HtmlMarkType.ItalicHead, it) })
            markArray.addAll(italicEndPositionArray.map { HtmlMarkEntity(HtmlMarkType.ItalicEnd, it) })
            markArray.addAll(boldHeadPositionArray.map { HtmlMarkEntity(HtmlMarkType.BoldHead, it) })
            markArray.addAll(boldEndPositionArray.map { HtmlMarkEntity(HtmlMarkType.BoldEnd, it) })

            if (markArray.size > 1) {
                markArray.sortBy { it.position }
            }

            // decreaseCharCount counts tag characters before the current mark, and
            // startTypefaceType is the style code of the open run (0 for none). preEntity starts
            // as a closing mark at 0, so the first opening tag takes the branch for "after a
            // closing tag".
            var decreaseCharCount = 0
            var startTypefaceType = 0
            var preEntity = HtmlMarkEntity(HtmlMarkType.ItalicEnd, 0)

            val finalContent = content.clearItalicAndBoldMark()

            markArray.forEach {
                val nowType = it.type
                val preType = preEntity.type
                // An opening tag inside an open run: the text so far gets the run's style, and if
                // the new tag is the other kind, code 3 is used for what follows. Example
                // "<i>x<b>y</b></i>": x gets 2 and y gets 3.
                if (preType.isHead && nowType.isHead) {  //当前是双同类标记
                    it.position = it.position - decreaseCharCount
                    decreaseCharCount += it.type.markStr.length


                    finalContent.setSpan(
                        CustomTypefaceSpan(TypefaceHelper.getEnglishTypeFace(startTypefaceType)),
                        preEntity.position,
                        it.position,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    if (preType.styleType != nowType.styleType) {  //不同类型
                        startTypefaceType = 3
                    }


                } else if (preType.isHead && !nowType.isHead) { //非同类标记Head，End
                    if (preType.styleType == nowType.styleType) { //同一类型标记 <b/>     </b>
                        it.position = it.position - decreaseCharCount
                        decreaseCharCount += it.type.markStr.length


                        finalContent.setSpan(
                            CustomTypefaceSpan(TypefaceHelper.getEnglishTypeFace(startTypefaceType)),
                            preEntity.position,
                            it.position,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        startTypefaceType = 0

                    } else { //不同类型  </i>     </b>  不处理
                        return SpannableString(content)
                    }
                } else if (!preType.isHead && nowType.isHead) {
                    it.position = it.position - decreaseCharCount
                    decreaseCharCount += it.type.markStr.length

                    startTypefaceType = nowType.styleType


                } else if (!preType.isHead && !nowType.isHead) {
                    it.position = it.position - decreaseCharCount
                    decreaseCharCount += it.type.markStr.length

                    finalContent.setSpan(
                        CustomTypefaceSpan(TypefaceHelper.getEnglishTypeFace(nowType.styleType)),
                        preEntity.position,
                        it.position,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    startTypefaceType = 0

                }


                // Each mark is compared only with the one just before it.
                preEntity = it

            }

            return finalContent
        }

    }

    /**
     * Removes all four tag forms, so the result's indices match the shifted mark positions.
     */
    private fun String.clearItalicAndBoldMark(): SpannableString {
        return SpannableString(
            this.replace(HtmlMarkType.ItalicHead.markStr, "")
                .replace(HtmlMarkType.ItalicEnd.markStr, "")
                .replace(HtmlMarkType.BoldHead.markStr, "")
                .replace(HtmlMarkType.BoldEnd.markStr, "")
        )
    }

    /**
     * Returns every non-overlapping index of specificChar, scanning on from just past each match;
     * for example, "<b>a<b>" with "<b>" gives [0, 4].
     */
    private fun String.getSpecificCharIndexArray(specificChar: String): ArrayList<Int> {
        var searchStartPosition = 0
        val tempArray = arrayListOf<Int>()
        while (true) {
            if (this.indexOf(specificChar, searchStartPosition) == -1) {
                break
            } else {
                val markPosition = this.indexOf(specificChar, searchStartPosition)
                tempArray.add(markPosition)
                searchStartPosition = markPosition + specificChar.length
            }
        }

        return tempArray
    }

    /**
     * Read-all start: keeps the current translation for restoring later, labels the run with a
     * fresh GUID and records straight away.
     */
    private fun readAllRecordingAction() {
        mCurrentTranslation = mDataList[mCurrentPos].translation
        mBaseGuid = generateGUID()
        startRecording()
    }

    /**
     * mCurrentPos is set before scrolling, so handlers see the target page at once; the scroll
     * listener sets it again once the page settles.
     */
    protected open fun move2Position(pos: Int, useAnim: Boolean) {
        mCurrentPos = pos
        if (useAnim) {
            mBinding.contentRv.smoothScrollToPosition(pos)
        } else {
            mBinding.contentRv.scrollToPosition(pos)
        }
    }

    /**
     * Stops the player and clears the recording-playback flag only when the player reports that it
     * is playing.
     */
    private fun resetAudioPlayer() {
        if (mAudioPlayer.isPlaying()) {
            mAudioPlayer.stop()
            mIsInRecordPlaybackProcessing = false
        }
    }

    /**
     * Shared by both modes. Follow-up sets the single button from the chunk's limitTime, or from
     * the category default when the chunk or its limit is absent. Read-all sets the multi button
     * from the item's protected limit and hides the old marking. Speed changes stay locked until
     * resetToInitStatus.
     */
    private fun startRecording() {
        checkIfInProcessing()
        enableSpeechSpeed(false)
        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            mBinding.singleStateBtn.run {
                setRecordParams(
                    mCurrentData.chip.getOrNull(mCurrentFollowupIndex)?.limitTime
                        ?: mCurrentData.category.defaultLimitTime(),
                    mCurrentData.category
                )
                setCurrentType(StatusSingleButton.TYPE_RECORD_LOADING)
            }
        } else {
            mBinding.stateBtn.run {
                setRecordParams(mCurrentData.limitTime.protectLimitTime(mCurrentData.category), mCurrentData.category)
                setCurrentRecordType(StatusMultiButton.TYPE_RECORD_LOADING)
                hidePageMarking()
            }
        }

        mIsInRecordProcessing = true
        mStatusHelper.recording()
        mNewEvaluator.start(
            generateEvaluateParams(),
            requireActivity(),
            object : SimpleResultCallback() {
                // On error: shows the message, resets the multi button, restores the saved marking
                // and returns everything to idle.
                override fun error(error: String) {
                    error.toast()
                    mIsInRecordProcessing = false

                    mBinding.stateBtn.run {
                        setCurrentRecordType(StatusMultiButton.TYPE_RECORD_STOP)
                        resetRecordType()
                    }

                    resumePageMarking()
                    resetToInitStatus()
                    mStatusHelper.recordStop()

                }

                // Scores pass through ScoreRejectHelper, and handleEvaluatedResult gets the
                // adjusted result. Follow-up mode accumulates its text and four scores for
                // averaging later, while read-all restores the saved marking. The recording's mp3
                // path is preferred over its URL, and the chosen one is appended for playback.
                override fun success(rawResult: EvaluateResultEntity) {
                    val result = ScoreRejectHelper.rejectionStrategy(rawResult)
                    handleEvaluatedResult(result, mRecordDuration)

                    if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
                        mSynthesizedContent.append(result.renderedText)
                        mFUTotalScore += result.totalScore
                        mFUAccuracyScore += result.accuracyScore
                        mFUFluencyScore += result.fluencyScore
                        mFUIntegrityScore += result.integrityScore
                    } else {
                        resumePageMarking()
                    }
                    val realUrl = if (!rawResult.mp3Path.isNullOrBlank()) {
                        rawResult.mp3Path
                    } else {
                        rawResult.mp3Url
                    }
                    mSynthesizedRecordPath.add(realUrl ?: "")
                    mStatusHelper.recordStop()
                }

                // Keeps the latest duration so that success can pass it on.
                override fun recordAddition(recordDuration: Int) {
                    mRecordDuration = recordDuration
                    LogFactory.i(TAG, "recordDuration:${recordDuration} ")

                }

                // Cancel resets whichever button the mode uses, restores the saved marking and
                // returns to idle.
                override fun cancel() {
                    if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
                        mBinding.singleStateBtn.run {
                            setCurrentType(StatusSingleButton.TYPE_RECORD_CANCEL)
                            resetToInit()
                        }
                    } else {
                        mBinding.stateBtn.run {
                            setCurrentRecordType(StatusMultiButton.TYPE_RECORD_CANCEL)
                            resetRecordType()
                        }
                    }
                    resumePageMarking()
                    resetToInitStatus()
                    mStatusHelper.recordStop()
                }

                override fun volumeChanged(i: Int) {
                    if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
                        mBinding.singleStateBtn.setVolume(i - 60)
                    } else {
                        mBinding.stateBtn.setVolume(i - 60)
                    }
                }

                // The button switches to its recording look only once the evaluator reports it is
                // connected; until then it shows loading.
                override fun connected() {
                    if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
                        mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_RECORDING)
                    } else {
                        mBinding.stateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_RECORDING)
                    }
                }
            })
    }

    /**
     * Marks the active button as evaluating and asks the evaluator to stop; the outcome comes back
     * through the callbacks above.
     */
    private fun stopRecording() {
        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_RECORD_EVALUATING)
        } else {
            mBinding.stateBtn.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_EVALUATING)
        }

        mNewEvaluator.stop()
        mStatusHelper.recordEvaluating()
    }

    /**
     * The cancel is sent only while recording; otherwise nothing happens.
     */
    private fun cancelEvaluating() {
        if (mIsInRecordProcessing) {
            mNewEvaluator.cancel()
        }
    }

    /**
     * Follow-up mode evaluates the current chunk, and read-all evaluates the whole item. Files are
     * named by mode and index: chunk 2 gives recfu_2.wav and recfu_2.pcm, and item 0 in read-all
     * gives recra_0.wav, so a repeat attempt reuses the same names. When the base text is empty,
     * the chunk's or item's ppr is passed as regular and isFreeRead is set.
     */
    private fun generateEvaluateParams(): EvaluateParams {
        val data = mCurrentData.chip.getOrNull(mCurrentFollowupIndex)
        val practiceData = mDataList.getOrNull(mCurrentPos)

        val index: Int
        val type: String
        val baseText: String
        val category: String
        val displayText: String

        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            index = mCurrentFollowupIndex
            baseText = data?.originalEvaluatingText ?: ""
            category = data?.category ?: ""
            displayText = data?.originRenderContent ?: ""
            type = "fu"
        } else {
            index = mCurrentPos
            baseText = practiceData?.originalEvaluatingText ?: ""
            category = mCurrentData.category
            displayText = mCurrentData.originRenderContent
            type = "ra"
        }
        mCurrentRecordFilePath = recordFileParenPath() + "rec${type}_${index}.wav"
        val recordPcmPath = recordFileParenPath() + "rec${type}_${index}.pcm"

        var regular = ""
        var isFreeRead = false

        if (baseText.isEmpty()) {
            regular = if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
                data?.ppr
            } else {
                practiceData?.ppr
            }
                ?: ""
            isFreeRead = true
        }

        return EvaluateParams(
            baseText,
            category,
            isWriteAudio = false,
            isFreeRead,
            isUseVAD = false,
            mCurrentRecordFilePath,
            recordPcmPath,
            regular,
            displayText,
            0,
            false,
            extra = SWEvaluateManager.extra(
                "AbsCommonFollowupCardFragment",
                mDataWrapper.resourceCode
            )
        )
    }

    /**
     * Raises processingStatus(true) only on the first call of a practice; resetToInitStatus clears
     * the flag.
     */
    private fun checkIfInProcessing() {
        if (!mIsInProcessing) {
            mIsInProcessing = true
            processingStatus(true)
        }
    }

    /**
     * The default reaction to a submitted result uploads its error words.
     */
    open fun practiceDataSubmitSuccess(result: EvaluateResultEntity) {
        ErrorWordsHelper.uploadErrorWords(result)
    }

    /**
     * Advances to the next chunk. When the index reaches chip.size, finishedAllPractice shows the
     * results; otherwise the next chunk's play-record cycle starts. With 3 chunks, for example,
     * the call after chunk index 2 ends the practice.
     */
    open fun goOn() {
        mCurrentFollowupIndex++
        if (mCurrentFollowupIndex == mCurrentData.chip.size) {
            finishedAllPractice()
        } else {
            followupAudioAction()
        }
    }

    /**
     * Binds the entity: mCurrentData is the wrapper's entity and is appended to mDataList by
     * reference, and earlier recordings are loaded for playback. The translate flag is removed
     * from the resource bar when there is no translation.
     */
    protected fun setNewInstance(data: CommonFollowupCardEntityWrapper) {
        mDataWrapper = data
        mCurrentData = mDataWrapper.entity
        mDataList.run {
            addAll(mutableListOf(mCurrentData))
        }
        mAdapter.setNewInstance(mDataList)
        mAllQuestionPracticed = mCurrentData.isPracticed
        mSynthesizedRecordPath.addAll(mCurrentData.recordAudioPath)

        //CN内容为空
        if (data.entity.translation.isEmpty()) {
            removeResourceBarFlag(RESOURCE_BAR_WITH_TRANSLATE)
        }
    }

    /**
     * The last page is reached when mCurrentPos is the final index; with one item, position 0
     * counts.
     */
    private fun checkIfReachLastPage(): Boolean {
        return mCurrentPos == mDataList.size - 1
    }

    /**
     * The default end of follow-up is the batch update with averaged scores.
     */
    protected open fun finishedAllPractice() {
        showEvaluatedView()
    }

    protected abstract fun showPageIndex(): Boolean
    protected open fun setLastPageAction(): (() -> Unit)? = null
    protected open fun showSkipButton() = false
    /**
     * Hook called after every evaluation success and on a skip (empty result, zero duration,
     * isSkipped true); it does nothing here.
     */
    protected open fun handleEvaluatedResult(
        result: EvaluateResultEntity,
        recordDuration: Int,
        isSkipped: Boolean = false
    ) {
    }

    /**
     * Hook called with true when a practice starts and with false from resetToInitStatus.
     */
    protected open fun processingStatus(isBegin: Boolean) {
    }

    protected open fun needProgressBar(): Boolean {
        return false
    }

    open fun canSliding(canSliding: Boolean) {
        mControlManager.setCanScroll(canSliding)
    }


    protected open fun setSkipButtonGone(isGone: Boolean) {
        mBinding.tvJump.visibility = if (isGone) View.GONE else View.VISIBLE
    }

    /**
     * This and the three helpers below send audio state to whichever button the mode uses: the
     * single button for follow-up and the multi button otherwise.
     */
    private fun setAudioStopStatus() {
        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            mBinding.singleStateBtn.resetToInit()
        } else {
            mBinding.stateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_INIT)
        }
    }

    private fun setAudioPauseStatus() {
        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PAUSE)
        } else {
            mBinding.stateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PAUSE)
        }
    }

    private fun setAudioProgressStatus(progress: Double) {
        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            mBinding.singleStateBtn.setAudioProgress(progress)
        } else {
            mBinding.stateBtn.setAudioProgress(progress)
        }
    }

    private fun setAudioPlayingStatus() {
        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            mBinding.singleStateBtn.setCurrentType(StatusSingleButton.TYPE_AUDIO_PLAYING)
        } else {
            mBinding.stateBtn.setCurrentAudioType(StatusMultiButton.TYPE_AUDIO_PLAYING)
        }
    }

    /**
     * Only follow-up has chunk state to reset: the chunk and playback indices go to 0, and the
     * multi button is shown again.
     */
    private fun resetFollowupProcessing() {
        if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
            mCurrentFollowupIndex = 0
            mCurrentRecordPlayIndex = 0
            mBinding.singleStateBtn.run {
                visibility = View.GONE
                resetToInit()
            }
            mBinding.stateBtn.visibility = View.VISIBLE
        }
    }

    /**
     * Chains saved recordings, so each finish plays the next one. When the index reaches the list
     * size, playback ends and state resets; with 3 paths, for example, finishes at indices 0, 1
     * and 2 lead to 1, then 2, then the reset.
     */
    private fun nextRecordPath() {
        mCurrentRecordPlayIndex++
        if (mCurrentRecordPlayIndex == mSynthesizedRecordPath.size) {
            resetRecordPlaybackStatus()
        } else {
            val path = mSynthesizedRecordPath[mCurrentRecordPlayIndex]
            startNewItem(AudioItem(path, Uri.parse(path), 2))
        }
    }

    /**
     * Restores the icon, the flags and the user's speed after the rate was forced to 1.0 for
     * recordings.
     */
    private fun resetRecordPlaybackStatus() {
        mIsInRecordPlaybackProcessing = false
        mIsRecordPlaying = false
        mRecordPlaybackView?.rotation = 0f
        mCurrentRecordPlayIndex = 0
        stopRecordPlayAnim()
        mAudioPlayer.derailleur(false, mCurrentRate)
    }

    /**
     * One full turn every 3 seconds, repeated until cancelled.
     */
    private fun startRecordPlayAnim() {
        mRecordPlaybackView?.let {
            mRecordPlaybackAnim =
                ObjectAnimator.ofFloat(it, "rotation", 0f, 360f).apply {
                    repeatMode = ObjectAnimator.RESTART
                    repeatCount = ObjectAnimator.INFINITE
                    duration = 3000
                    start()
                }
        }
    }

    private fun stopRecordPlayAnim() {
        mRecordPlaybackAnim?.cancel()
    }

    private fun showSpeedRateDialog() {
        mSpeedRateDialog.showDialog(
            mCurrentRate,
            childFragmentManager
        )
    }

    fun showNextItemView(isShow: Boolean) {
        mBinding.moveNextTv.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    protected fun showSpeechSpeed(isShow: Boolean) {
        mBinding.audioSpeedRateIv.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    protected fun enableSpeechSpeed(isEnable: Boolean) {
        mBinding.audioSpeedRateIv.isClickable = isEnable
        mBinding.audioSpeedRateIv.isEnabled = isEnable
    }

    /**
     * Frees the player and the evaluator engine; called from onDestroyView.
     */
    private fun releaseAll() {
        mAudioPlayer.release()
        mNewEvaluator.releaseEngine()
    }

    /**
     * Saves the item's unmarked text and practiced flag, then shows the unmarked text during a
     * read-all recording. It is skipped before setNewInstance.
     */
    private fun hidePageMarking() {
        if (::mCurrentData.isInitialized.not()) {
            return
        }

        val practiceData = mDataList[mCurrentPos]
        mLastRenderText = mCurrentData.originRenderContent
        mLastPracticeMark = mCurrentData.isPracticed

        practiceData.displayContent = mLastRenderText
        mAdapter.notifyItemChanged(mCurrentPos)
    }

    /**
     * Puts back the practiced flag, and also the saved text and translation when text was saved,
     * then clears the saved values. A second call therefore leaves the text alone but sets
     * isPracticed to the cleared value, false.
     */
    private fun resumePageMarking() {
        if (::mCurrentData.isInitialized.not()) {
            return
        }
        val practiceData = mDataList[mCurrentPos]
        practiceData.isPracticed = mLastPracticeMark
        if (mLastRenderText.isNotEmpty()) {
            practiceData.displayContent = mLastRenderText
            practiceData.translation = mCurrentTranslation
            mLastRenderText = ""
            mLastPracticeMark = false
        }

        mAdapter.notifyItemChanged(mCurrentPos)
    }

    /**
     * A confirmation appears only when back handling was taken over and a practice is running; in
     * every other case the activity finishes at once.
     */
    private fun backPressAction() {
        if (mTakeOverBackPressEvent) {
            if (mIsInProcessing) {
                DialogUtils.showMDDialog_(
                    requireContext(),
                    R.string.bus_popup_quit_unsaved,
                    R.string.common_ok,
                    R.string.bus_str_cancel,
                    true,
                    {
                        finishCurrentActivity()
                    }
                )
            } else {
                finishCurrentActivity()
            }
        } else {
            finishCurrentActivity()
        }

    }

    /**
     * Read-all result: returns the buttons to idle, and on success writes the rendered text, saved
     * translation and scores to the item. The mode is set last, after resetToInitStatus, so
     * onlyReadAll keeps read-all selected for the next record tap whatever mFocusCoverPracticeMode
     * holds.
     */
    open fun showEvaluatedView(
        result: EvaluateResultEntity,
        success: Boolean,
        onlyReadAll: Boolean = false
    ) {
        mBinding.stateBtn.run {
            setCurrentRecordType(StatusMultiButton.TYPE_RECORD_STOP)
            resetRecordType()
        }
        resetToInitStatus()
        if (success) {
            mDataList[mCurrentPos].let {
                it.displayContent = result.renderedText
                it.translation = mCurrentTranslation
                it.isPracticed = true
                it.totalScore = result.totalScore
                it.accuracyScore = result.accuracyScore
                it.fluencyScore = result.fluencyScore
                it.integrityScore = result.integrityScore
                mAdapter.setData(mCurrentPos, mDataList[mCurrentPos])
            }
        }
        mCurrentPracticeMode = if (onlyReadAll) PRACTICE_MODE_READ_ALL else PRACTICE_MODE_UNSELECT
    }

    //跟读模式批量更新评测结果
    protected open fun showEvaluatedView(showResult: Boolean = true) {
        mBinding.stateBtn.run {
            setCurrentRecordType(StatusMultiButton.TYPE_RECORD_STOP)
            resetRecordType()
        }
        resetToInitStatus()

        // Writes the joined chunk text and the saved translation. showResult decides whether the
        // item shows as practiced, with its score banner.
        mDataList[mCurrentPos].let {
            it.displayContent = mSynthesizedContent.toString()
            it.translation = mCurrentTranslation
            it.isPracticed = showResult

            // Averages over the chunk count: totals of 240 over 3 chunks, for example, give 80.0,
            // rounded by keep2Decimals.
            it.totalScore = (mFUTotalScore / mCurrentData.chip.size).keep2Decimals()
            it.accuracyScore = (mFUAccuracyScore / mCurrentData.chip.size).keep2Decimals()
            it.fluencyScore = (mFUFluencyScore / mCurrentData.chip.size).keep2Decimals()
            it.integrityScore = (mFUIntegrityScore / mCurrentData.chip.size).keep2Decimals()

            mAdapter.setData(mCurrentPos, mDataList[mCurrentPos])
        }

        // The mode and accumulators are cleared so the next follow-up run starts from zero, then
        // completion is checked.
        mCurrentPracticeMode = PRACTICE_MODE_UNSELECT
        mFUTotalScore = .0
        mFUAccuracyScore = .0
        mFUIntegrityScore = .0
        mFUFluencyScore = .0
        mSynthesizedContent.clear()
        checkIfAllPracticed()
    }

    /**
     * The common return to idle used by every end path. The mode survives only when it was set
     * through setCurrentPracticeMode with focusCover true.
     */
    private fun resetToInitStatus() {
        resetFollowupProcessing()
        mIsInRecordProcessing = false
        mIsInProcessing = false

        processingStatus(false)
        enableSpeechSpeed(true)
        if (!mFocusCoverPracticeMode) {
            mCurrentPracticeMode = PRACTICE_MODE_UNSELECT
        }
    }

    open fun isRecording(): Boolean {
        return mIsInRecordProcessing
    }

    /**
     * Applies to every item and redraws the whole list; it is ignored before data is set.
     */
    protected open fun showEnglish(isShow: Boolean) {
        if (::mCurrentData.isInitialized.not() || mDataList.isEmpty()) {
            return
        }

        mDataList.forEach {
            it.showEnglish = isShow
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Same as showEnglish, but for the translation line.
     */
    protected open fun showTranslation(isShow: Boolean) {
        if (::mCurrentData.isInitialized.not() || mDataList.isEmpty()) {
            return
        }

        mDataList.forEach {
            it.showTranslation = isShow
        }

        mAdapter.notifyDataSetChanged()
    }

    /**
     * Hides the next button and records that it was hidden.
     */
    protected open fun hideGlobeNextItemView() {
        mHideGlobeNextItem = true
        mBinding.moveNextTv.visibility = View.GONE
    }

    /**
     * When the app goes to the background, audio pauses and any running evaluation is cancelled.
     */
    override fun backToBackground() {
        pausePlay()
        cancelEvaluating()
    }

    /**
     * Reports completion when every item is practiced or the wrapper itself is marked practiced.
     * Once finishedAllPracticeOnce has run, the guard keeps later calls silent.
     */
    protected fun checkIfAllPracticed() {
        if (mNextDialogShowed) return


        val tempData = mDataList.firstOrNull {
            !it.isPracticed
        }
        if (tempData != null && !mDataWrapper.isPracticed) {
            return
        }

        finishedAllPracticeOnce()
    }

    /**
     * Releases the player and evaluator with the view, and cancels the animator so it stops
     * driving a view that is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        releaseAll()
        stopRecordPlayAnim()
    }

    protected open fun coverBackPressEvent() {
        mTakeOverBackPressEvent = true
    }

    protected open fun finishedAllPracticeOnce() {
        mNextDialogShowed = true
    }

    /**
     * One-based chunk number for display; index 0 gives 1.
     */
    protected open fun getCurrentFUIndex() = mCurrentFollowupIndex + 1

    protected fun getCurrentPosition() = mCurrentPos

    open fun getCurrentPracticeMode() = mCurrentPracticeMode

    /**
     * With focusCover true, this mode is kept through resetToInitStatus.
     */
    protected open fun setCurrentPracticeMode(
        practiceMode: Int,
        focusCover: Boolean = false
    ) {

        mFocusCoverPracticeMode = focusCover
        mCurrentPracticeMode = practiceMode
    }

    /**
     * Routes player events. While saved recordings play, the audio buttons are left alone and each
     * finish chains the next recording. Otherwise the active button mirrors the player, and a
     * finish in follow-up mode starts recording. mStatusHelper is told of state changes, and with
     * needProgressBar the progress bar shows only while audio runs.
     */
    private inner class MyPlayerEventListener : OnPlayerEventListener() {
        /**
         * In follow-up mode, a failed chunk audio ends the practice and restores the saved
         * marking, since recording would otherwise never start.
         */
        override fun onError(errorMsg: String) {
            if (mIsInRecordPlaybackProcessing) {
                stopRecordPlayAnim()
                R.string.bus_audio_error.toast()
            } else {
                setAudioStopStatus()
                R.string.bus_audio_error.toast()
                if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
                    resumePageMarking()
                    resetToInitStatus()
                }
            }

            mStatusHelper.audioStop()
            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.GONE
            }
        }

        /**
         * The buttons switch to playing only for reference audio.
         */
        override fun onPlayerReady() {
            if (!mIsInRecordPlaybackProcessing) {
                setAudioPlayingStatus()
            }
            mStatusHelper.audioPlaying()
            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.VISIBLE
            }
        }

        override fun onPlayerStop() {
            if (mIsInRecordPlaybackProcessing) {
                resetRecordPlaybackStatus()
            } else {
                setAudioStopStatus()
            }
            mStatusHelper.audioStop()
            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.GONE
            }
        }

        /**
         * The link from listening to speaking: in follow-up mode, the end of a chunk's audio
         * starts recording at once.
         */
        override fun onPlayFinished() {
            if (mIsInRecordPlaybackProcessing) {
                nextRecordPath()
            } else {
                setAudioStopStatus()
                if (mCurrentPracticeMode == PRACTICE_MODE_FOLLOW_UP) {
                    startRecording()
                }
            }

            mStatusHelper.audioStop()

            if (needProgressBar()) {
                mBinding.audioProgressRoot.root.visibility = View.GONE
            }
        }

        override fun onProgress(percent: Double) {
            LogFactory.i("qqq", "onProgress:$percent")
            if (!mIsInRecordPlaybackProcessing) {
                setAudioProgressStatus(percent)
            }
        }

        /**
         * A pause during recording playback leaves the buttons and mStatusHelper untouched.
         */
        override fun onPlayerPause() {
            if (mIsInRecordPlaybackProcessing) return

            setAudioPauseStatus()
            mStatusHelper.audioPaused()
        }

        override fun onPlayerResume() {
            mStatusHelper.audioPlaying()
        }

        /**
         * The thumb is moved only when the user is not dragging, so it does not fight the user.
         * The max value and end label are refreshed from the player's duration on each tick.
         */
        override fun onCurrentDuration(duration: Long) {
            super.onCurrentDuration(duration)
            if (needProgressBar()) {
                if (!isDragging) {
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


}
