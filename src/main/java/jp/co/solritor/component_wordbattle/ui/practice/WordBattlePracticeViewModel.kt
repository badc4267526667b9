/*
 * Runs one battle screen from loaded data to its result, exposing state through StateFlows and two
 * snapshot lists and taking page events through its public functions. After loading, initParams
 * starts the first select page. Each answer goes through answerCorrect or answerIncorrect, and a
 * cleared page raises move2Next, with setMove2Next and onPageChanged as the calls back in.
 * onRoundFinish switches from the select stage to the match stage or raises jump2Result. A single
 * countdown, owned by startTimer and stopTimer, is shared, and its expiry is handled as a wrong
 * answer. The companion converts resource items into both model lists.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.activity.EventViewModel
import com.iflytek.library_business.helper.FeedbackSoundPlayer
import com.iflytek.library_common.net.fail
import com.iflytek.library_common.net.success
import com.iflytek.library_common.utils.CountdownTimer
import com.iflytek.library_common.utils.orZero
import jp.co.solritor.component_wordbattle.api.WordBattleMatchModel
import jp.co.solritor.component_wordbattle.api.WordBattleMatchStatus
import jp.co.solritor.component_wordbattle.api.WordBattlePracticeModel
import jp.co.solritor.component_wordbattle.api.WordBattleResourceJsonEntity
import jp.co.solritor.component_wordbattle.api.WordBattleSelectModel
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.ui.practice.WordBattleAnswerStatus.Companion.toWordBattleAnswerStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * One battle: round 1 picks the word for each meaning, every item on its own timer; round 2 matches
 * words to meanings, a page of pairs on the second-round timer. A wrong answer or a timeout offers a
 * revive for power, or ends the battle.
 */
class WordBattlePracticeViewModel : EventViewModel() {

    /**
     * Revive and result submissions both go through this shared instance.
     */
    val repository = WordBattleCommonRepository.getInstance()
    val resourceParser = ResourceParserFactory()
    /**
     * Started only in startTimer and stopped only in stopTimer; its finish callback is set once in
     * init.
     */
    private val timer = TimerFactory()
    /**
     * Copies the timer's remaining milliseconds into _currentRemainTime. startTimer cancels it
     * before every new start, so only one collector writes at a time.
     */
    private var timerJob: Job? = null

    /**
     * Starts as Loading; internal, so other code in this module can set it.
     */
    internal val _uiState = MutableStateFlow<MultiUiState<WordBattlePracticeModel>>(MultiUiState.Loading())
    val uiState = _uiState.asStateFlow()

    /**
     * Each change in this class replaces an entry by index with a copy, and that replacement is
     * what the snapshot list reports to the UI.
     */
    val selectModels = mutableStateListOf<WordBattleSelectModel>()
    val matchModels = mutableStateListOf<WordBattleMatchModel>()

    /**
     * 0 during the select stage; 1 once onRoundFinish enters the match stage.
     */
    private val _currentRound = MutableStateFlow(0)
    val currentRound = _currentRound.asStateFlow()

    private val _currentStage = MutableStateFlow<WordBattlePracticeType>(WordBattlePracticeType.Select)
    val currentStage = _currentStage.asStateFlow()

    /**
     * The first value changes with every answer, so the page shows the status again even when the
     * status itself repeats.
     */
    private val _answerStatus = MutableStateFlow<Pair<Long, WordBattleAnswerStatus>>(0L to WordBattleAnswerStatus.UnAnswered)
    val answerStatus = _answerStatus.asStateFlow()

    /**
     * Cleared while an answer is handled; onMatchAnswerClick drops taps while it is false.
     */
    private val _clickEnable = MutableStateFlow(true)
    val clickEnable = _clickEnable.asStateFlow()

    /**
     * Milliseconds: set to the full time at each start, then fed from the timer's flow.
     */
    private val _currentRemainTime = MutableStateFlow(0L)
    val currentRemainTime = _currentRemainTime.asStateFlow()

    private val _currentTimeCount = MutableStateFlow(1)
    val currentTimeCount = _currentTimeCount.asStateFlow()

    private val _move2Next = MutableStateFlow(false)
    val move2Next = _move2Next.asStateFlow()

    /**
     * This class only clears it, in restartSelect and restartMatch; internal, so module code can
     * raise it.
     */
    internal val _restartCurrent = MutableStateFlow(false)
    val restartCurrent = _restartCurrent.asStateFlow()

    /**
     * Raised by onRoundFinish when no stage follows; from then on youAreFailed does nothing.
     */
    private val _jump2Result = MutableStateFlow(false)
    val jump2Result = _jump2Result.asStateFlow()

    private val _showFailedDialog = MutableStateFlow(false)
    val showFailedDialog = _showFailedDialog.asStateFlow()

    /**
     * Whether the revive dialog shows, and the power the player has left.
     */
    private val _showInterruptDialog = MutableStateFlow(false to 0)
    val showInterruptDialog = _showInterruptDialog.asStateFlow()

    /**
     * Index into the current stage's list; reset to 0 when the stage changes.
     */
    private var currentPage = 0
    /**
     * Consecutive correct answers: a wrong answer or a timeout resets it to 0, so three right in a
     * row give 3.
     */
    private var correctCount = 0
    /** Set once the failure is submitted, so leaving the page afterwards fails nothing again. */
    private var ended = false

    /**
     * answerIncorrect suspends, so the finish callback launches it in viewModelScope.
     */
    init {
        timer.setCallback(object : CountdownTimer.Callback {
            override fun onCountdownFinished() {
                // Running out of time counts as a wrong answer.
                viewModelScope.launch { answerIncorrect() }
            }
        })
    }

    /**
     * Runs in viewModelScope, so loading is cancelled if the view model is cleared first.
     */
    fun getWordBattlePracticeInfo(resourceCode: String) {
        viewModelScope.launch {
            LoadPracticeInfo(resourceCode, this@WordBattlePracticeViewModel).invoke()
        }
    }

    /**
     * Starts round 1 on its first item once the data has loaded.
     */
    fun initParams() {
        _currentRound.value = 0
        _currentStage.value = WordBattlePracticeType.Select
        correctCount = 0
        currentPage = 0
        _clickEnable.value = true
        // orZero turns a missing first item into 0, and startTimer(0) starts nothing, so an empty
        // select list leaves no countdown.
        startTimer(selectModels.firstOrNull()?.roundTime.orZero())
    }

    fun onPageChanged(page: Int) {
        // A repeated report of the same page keeps the running countdown; reporting page 2 twice
        // restarts the timer only once.
        if (page == currentPage) return
        currentPage = page
        _clickEnable.value = true
        startTimer(currentRoundTime())
    }

    fun setMove2Next(move: Boolean) {
        _move2Next.value = move
    }

    fun onRoundFinish() {
        stopTimer()
        // A select stage with match pages goes to match page 0. A finished match stage, or a
        // select stage without match pages, raises jump2Result instead.
        if (_currentStage.value == WordBattlePracticeType.Select && matchModels.isNotEmpty()) {
            currentPage = 0
            _currentRound.value = _currentRound.value + 1
            _currentStage.value = WordBattlePracticeType.Match
            _clickEnable.value = true
            // The timer is started here because currentPage is already 0, so a later page report
            // of 0 would return early in onPageChanged.
            startTimer(matchModels.first().roundTime)
        } else {
            _jump2Result.value = true
        }
    }

    fun onSelectAnswerClick(pageIndex: Int, answerIndex: Int) {
        // Out-of-range indexes return before the timer or clicks are touched.
        val model = selectModels.getOrNull(pageIndex) ?: return
        val answer = model.answerList.getOrNull(answerIndex) ?: return
        stopTimer()
        _clickEnable.value = false
        // Only the tapped answer, found by its index, is flagged; the others keep their flags.
        selectModels[pageIndex] = model.copy(answerList = model.answerList.map {
            if (it.index == answer.index) it.copy(isSelected = true) else it
        })
        if (answer.correct) {
            answerCorrect()
            // The next page is signalled after 800 ms with clicks still off; onPageChanged turns
            // them back on.
            viewModelScope.launch {
                delay(NEXT_DELAY)
                _move2Next.value = true
            }
        } else {
            viewModelScope.launch { answerIncorrect() }
        }
    }

    /**
     * A tap toggles the item in its own column; when both columns hold a selected item, the pair is
     * checked by its index.
     */
    fun onMatchAnswerClick(questionIndex: Int, itemIndex: Int, isTextList: Boolean) {
        val model = matchModels.getOrNull(questionIndex) ?: return
        // Drops taps while clicks are off, for example during the 300 ms after a correct pair.
        if (!_clickEnable.value) return
        val textList = if (isTextList) selectIn(model.textList, itemIndex) else model.textList
        val meanList = if (isTextList) model.meanList else selectIn(model.meanList, itemIndex)
        val text = textList.firstOrNull { it.status == WordBattleMatchStatus.Selected }
        val mean = meanList.firstOrNull { it.status == WordBattleMatchStatus.Selected }
        // With only one column holding a selection, the new state is stored and the countdown
        // keeps running.
        if (text == null || mean == null) {
            matchModels[questionIndex] = model.copy(textList = textList, meanList = meanList)
            return
        }
        // Both columns carry the item's position as index, so word 7 with meaning 7 is correct and
        // word 7 with meaning 8 is not.
        val correct = text.index == mean.index
        val status = if (correct) WordBattleMatchStatus.MatchedCorrect else WordBattleMatchStatus.MatchedError
        matchModels[questionIndex] = model.copy(
            textList = textList.mark(text.index, CheckMatchedStatusFirst(status)),
            meanList = meanList.mark(mean.index, CheckMatchedStatusSecond(status))
        )
        if (!correct) {
            stopTimer()
            _clickEnable.value = false
            viewModelScope.launch { answerIncorrect() }
            return
        }
        // A correct pair leaves the countdown running; only clicks pause.
        answerCorrect(sound = "ringtone_wb_matched")
        _clickEnable.value = false
        viewModelScope.launch {
            delay(MATCHED_DELAY)
            // The entry is read again after the delay because the list may have changed meanwhile.
            // A missing entry ends the coroutine.
            val current = matchModels.getOrNull(questionIndex) ?: return@launch
            val hidden = current.copy(
                textList = current.textList.mark(text.index, HideMatchedItemFirst),
                meanList = current.meanList.mark(mean.index, HideMatchedItemSecond)
            )
            matchModels[questionIndex] = hidden
            _clickEnable.value = true
            // A page of five pairs ends only after five correct matches, when every word is
            // hidden.
            if (hidden.textList.all { it.status == WordBattleMatchStatus.Hide }) {
                stopTimer()
                _move2Next.value = true
            }
        }
    }

    /**
     * Gives up: shows the failed dialog, unless the battle has already ended.
     */
    fun youAreFailed() {
        // Returns once the failure is submitted, the result is due, or the dialog is already
        // showing.
        if (ended || _jump2Result.value || _showFailedDialog.value) return
        stopTimer()
        setShowFailedDialog(true)
    }

    fun setShowFailedDialog(show: Boolean = false) {
        // The sound plays only when showing; the default argument hides the dialog.
        if (show) FeedbackSoundPlayer.playSound("ringtone_wb_failed")
        _showFailedDialog.value = show
    }

    fun setShowInterruptDialog(show: Pair<Boolean, Int> = false to 0) {
        // The sound plays only when the pair asks to show; the default pair hides the dialog with
        // 0 power.
        if (show.first) FeedbackSoundPlayer.playSound("ringtone_wb_interrupt")
        _showInterruptDialog.value = show
    }

    /**
     * Spends power on a revive; on success the current question starts again.
     */
    suspend fun retireAndContinue() {
        // apply registers both handlers on the repository's result, and the success handler is
        // given this view model.
        repository.submitWordBattleReviveChallenge().apply {
            success(RetireAndContinueCallback(this@WordBattlePracticeViewModel))
            fail(RetireAndContinueErrorCallback)
        }
    }

    fun restartSelect(page: Int) {
        _restartCurrent.value = false
        val model = selectModels.getOrNull(page) ?: return
        // Every answer on the page loses its selected flag, so the question looks unanswered
        // again.
        selectModels[page] = model.copy(answerList = model.answerList.map { it.copy(isSelected = false) })
        // restartTimer takes its round time from currentPage, not from page.
        restartTimer()
    }

    fun restartMatch(page: Int) {
        _restartCurrent.value = false
        val model = matchModels.getOrNull(page) ?: return
        // Hidden pairs stay hidden, so only unmatched pairs must be answered again.
        matchModels[page] = model.copy(
            textList = model.textList.map { it.copy(status = unselectUnlessHidden(it)) },
            meanList = model.meanList.map { it.copy(status = unselectUnlessHidden(it)) }
        )
        restartTimer()
    }

    /**
     * Reports the battle as failed (is_passed 0); successAction runs once the server has it.
     */
    fun submitWordBattleChallengeResult(battleCode: String, resourceId: Int, successAction: () -> Unit) {
        viewModelScope.launch {
            repository.submitWordBattleChallengeResult(battleCode, resourceId, isPassed = 0).apply {
                // ended is set before successAction runs, so a youAreFailed call made from it
                // already returns early.
                success(SubmitChallengeSuccessCallback { ended = true; successAction() })
                fail(SubmitChallengeErrorCallback)
            }
        }
    }

    private suspend fun answerIncorrect() {
        // Status and sound go out before the two suspending steps, so the page already shows the
        // wrong answer while they run.
        stopTimer()
        _clickEnable.value = false
        correctCount = 0
        _answerStatus.value = System.nanoTime() to WordBattleAnswerStatus.Incorrect
        FeedbackSoundPlayer.playSound("ringtone_wb_answer_error")
        AnswerIncorrectDelay().invoke()
        // The power result reaches the success and failure handlers, each given this view model.
        AnswerIncorrectPowerCount(this).invoke().apply {
            success(AnswerIncorrectPowerCallback(this@WordBattlePracticeViewModel))
            fail(AnswerIncorrectErrorCallback(this@WordBattlePracticeViewModel))
        }
    }

    private fun answerCorrect(sound: String = "ringtone_wb_answer_right") {
        // The streak is raised before it is mapped, so the second correct answer in a row maps
        // from 2.
        correctCount++
        _answerStatus.value = System.nanoTime() to correctCount.toWordBattleAnswerStatus()
        FeedbackSoundPlayer.playSound(sound)
    }

    private fun restartTimer() {
        _clickEnable.value = true
        startTimer(currentRoundTime())
    }

    private fun currentRoundTime(): Int = when (_currentStage.value) {
        // An out-of-range page gives 0, which startTimer treats as no countdown.
        WordBattlePracticeType.Select -> selectModels.getOrNull(currentPage)?.roundTime.orZero()
        WordBattlePracticeType.Match -> matchModels.getOrNull(currentPage)?.roundTime.orZero()
    }

    private fun startTimer(seconds: Int) {
        // Stopping first leaves at most one countdown and one collector alive.
        stopTimer()
        // Zero or negative seconds leave the timer stopped, and _currentRemainTime keeps its last
        // value.
        if (seconds <= 0) return
        _currentTimeCount.value = seconds
        // With 15 seconds, the count becomes 15 and the remaining time 15000 ms before the flow's
        // first value.
        _currentRemainTime.value = seconds * 1000L
        timer.start(seconds)
        timerJob = viewModelScope.launch {
            timer.remainingTimeMillis.collect { _currentRemainTime.value = it }
        }
    }

    private fun stopTimer() {
        timerJob?.cancel()
        timerJob = null
        // stop is called only on an active timer, so calling this with nothing running has no
        // effect.
        if (timer.isActive()) timer.stop()
    }

    private fun selectIn(items: List<WordBattleMatchModel.Item>, index: Int) = items.map {
        when {
            // The tapped item takes MatchAnswerToggle's status. Any other Selected or MatchedError
            // item in the same column takes MatchAnswerUnselect's status.
            it.index == index -> it.copy(status = MatchAnswerToggle(it))
            it.status == WordBattleMatchStatus.Selected || it.status == WordBattleMatchStatus.MatchedError ->
                it.copy(status = MatchAnswerUnselect(it))
            else -> it
        }
    }

    /**
     * Hide is kept; every other status becomes MatchAnswerUnselect's.
     */
    private fun unselectUnlessHidden(item: WordBattleMatchModel.Item) =
        if (item.status == WordBattleMatchStatus.Hide) item.status else MatchAnswerUnselect(item)

    /**
     * Applies status to items whose index equals index; with transform2MatchModel's positions,
     * that is one item per column.
     */
    private fun List<WordBattleMatchModel.Item>.mark(
        index: Int,
        status: (WordBattleMatchModel.Item) -> WordBattleMatchStatus
    ) = map { if (it.index == index) it.copy(status = status(it)) else it }

    /**
     * Stops the countdown so that none outlives the view model.
     */
    override fun onCleared() {
        super.onCleared()
        stopTimer()
    }

    /**
     * transform2SelectModel keeps an item's index when present, else uses its position. Each
     * answer's index is its list position, which onSelectAnswerClick matches on. Only an explicit
     * true marks an answer correct. A blank or absent audio_file gives an empty string; otherwise
     * it is joined to resourcePath, so /res and a.mp3 give /res/a.mp3.
     */
    companion object {
        /**
         * Wait after a correct select answer before move2Next rises.
         */
        private const val NEXT_DELAY = 800L
        /**
         * How long a correct pair stays marked before both items are hidden.
         */
        private const val MATCHED_DELAY = 300L
        /**
         * transform2MatchModel cuts the items into pages of this size. 12 items give pages of 5, 5
         * and 2, with indexes 0–4, 5–9 and 10–11, and each column is shuffled separately. Every
         * page takes secondRoundTime, or 0 when it is null.
         */
        private const val MATCH_PAIRS_PER_PAGE = 5

        /**
         * One select question per item: its meaning, and its answers in the order given. The audio
         * file is resolved inside the unpacked resource folder.
         */
        fun transform2SelectModel(
            resourcePath: String,
            items: List<WordBattleResourceJsonEntity.Item>?
        ): List<WordBattleSelectModel> = items.orEmpty().mapIndexed { position, item ->
            WordBattleSelectModel(
                index = item.index ?: position,
                category = item.category.orEmpty(),
                screenText = item.screen_text.orEmpty(),
                evaluateText = item.evaluate_text.orEmpty(),
                ipa = item.ipa.orEmpty(),
                mean = item.mean.orEmpty(),
                audioFile = item.audio_file?.takeIf { it.isNotBlank() }?.let { "$resourcePath/$it" }.orEmpty(),
                answerList = item.answers.orEmpty().mapIndexed { i, answer ->
                    WordBattleSelectModel.Answer(i, answer.content.orEmpty(), answer.correct == true)
                },
                roundTime = item.round_time.orZero()
            )
        }

        /**
         * Pages of up to five word/meaning pairs; both columns are shuffled, and a pair shares the
         * item's position as its index.
         */
        fun transform2MatchModel(
            secondRoundTime: Int?,
            items: List<WordBattleResourceJsonEntity.Item>?
        ): List<WordBattleMatchModel> = items.orEmpty()
            .mapIndexed { position, item -> position to item }
            .chunked(MATCH_PAIRS_PER_PAGE)
            .map { page ->
                WordBattleMatchModel(
                    textList = page.map { (i, item) -> WordBattleMatchModel.Item(i, item.screen_text.orEmpty()) }.shuffled(),
                    meanList = page.map { (i, item) -> WordBattleMatchModel.Item(i, item.mean.orEmpty()) }.shuffled(),
                    roundTime = secondRoundTime.orZero()
                )
            }
    }
}
