/*
 * Runs one practice session as an activity whose Compose content is driven by flows collected from
 * WordBattlePracticeViewModel. Launch extras are read in initParams, and loading starts once from
 * a LaunchedEffect. The current stage decides which of two pagers is shown. Flags from the view
 * model move a pager forward, restart a page, show the failed or interrupt dialogs, or open the
 * result page. Back presses, the toolbar's left button and pausing all go through youAreFailed.
 * Both dialogs submit the result before the activity finishes.
 */
package jp.co.solritor.component_wordbattle.ui.practice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.co.solritor.component_wordbattle.widgets.WordBattleTimerBar
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.iflytek.elst.library_compose.base.BaseComposePage
import com.iflytek.elst.library_compose.base.ElstScaffold
import com.iflytek.elst.library_compose.ui.StateBox
import jp.co.solritor.component_wordbattle.ui.practice.type.WordBattleMatchPractice
import jp.co.solritor.component_wordbattle.ui.practice.type.WordBattleSelectPractice
import jp.co.solritor.component_wordbattle.ui.result.WordBattleResultPage
import jp.co.solritor.component_wordbattle.widgets.WordBattleFailedDialog
import jp.co.solritor.component_wordbattle.widgets.WordBattleInterruptDialog
import jp.co.solritor.elst_wordbattle.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Stacks the timer bar above a status line, and that line's height stays fixed whether the status
 * is visible or not.
 */
@Composable
fun WordBattlePracticeHeader(
    currentTime: Long,
    timeCount: Int,
    answerStatus: WordBattleAnswerStatus,
    showAnswerStatus: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        WordBattleTimerBar(currentTime = currentTime, timeCount = timeCount)
        Box(Modifier.padding(vertical = 8.dp), contentAlignment = Alignment.Center) {
            // empty text that keeps two lines of height reserved
            Text(text = "",
                fontSize = 18.sp,
                minLines = 2, )
            // Hiding with alpha 0 keeps the text measured and laid out, so showing or hiding the
            // status never shifts the practice content below it.
            Text(text = stringResource(answerStatus.text),
                modifier = Modifier.alpha(alpha = if (showAnswerStatus) 1f else 0f),
                color = colorResource(answerStatus.color),
                fontSize = 18.sp,
                textAlign = TextAlign.Center,)
        }
    }
}


class WordBattlePracticePage : BaseComposePage() {

	private val viewModel: WordBattlePracticeViewModel by viewModels()
	/**
	 * These keep their defaults until initParams runs, and are later passed to the submit calls
	 * and the result page.
	 */
	private var battleCode = ""
	private var resourceCode = ""
	private var resourceId = 0

	companion object {
		/**
		 * The extra keys written here must match those read in initParams, or the page would fall
		 * back to empty codes and id 0.
		 */
		fun startActivity(
			activity: Activity,
			battleCode: String,
			resourceCode: String,
			resourceId: Int
		) {
			val intent = Intent(activity, WordBattlePracticePage::class.java).apply {
				putExtra("battle_code", battleCode)
				putExtra("resource_code", resourceCode)
				putExtra("resource_id", resourceId)
			}
			activity.startActivity(intent)
		}
	}

	override fun initParams() {
		super.initParams()
		// A missing extra becomes "" for the codes and 0 for the id, so these fields are never
		// null.
		battleCode = intent.getStringExtra("battle_code") ?: ""
		resourceCode = intent.getStringExtra("resource_code") ?: ""
		resourceId = intent.getIntExtra("resource_id", 0)
	}

	/**
	 * The round title adds one to currentRound, so a round index of 0 is shown as round 1.
	 */
	override fun setContent(): @Composable () -> Unit = {
		val currentRound by viewModel.currentRound.collectAsStateWithLifecycle()
		val roundTitle = String.format(stringResource(id = R.string.wb_str_round_title), currentRound + 1)
		ElstScaffold(
			title = roundTitle,
			onLeftClick = { viewModel.youAreFailed() }
		) {
			val coroutineScope = rememberCoroutineScope()
			val answerStatus by viewModel.answerStatus.collectAsStateWithLifecycle()
			val clickEnable by viewModel.clickEnable.collectAsStateWithLifecycle()
			val currentRemainTime by viewModel.currentRemainTime.collectAsStateWithLifecycle()
			val currentStage by viewModel.currentStage.collectAsStateWithLifecycle()
			val currentTimeCount by viewModel.currentTimeCount.collectAsStateWithLifecycle()
			val move2Next by viewModel.move2Next.collectAsStateWithLifecycle()
			val restartCurrent by viewModel.restartCurrent.collectAsStateWithLifecycle()
			val uiState by viewModel.uiState.collectAsStateWithLifecycle()
			val jump2Result by viewModel.jump2Result.collectAsStateWithLifecycle()
			val showFailedDialog by viewModel.showFailedDialog.collectAsStateWithLifecycle()
			val showInterruptDialog by viewModel.showInterruptDialog.collectAsStateWithLifecycle()
			// Page counts are lambdas that read the model lists on demand, so the pagers follow
			// the list sizes once loading fills them.
			val matchPagerState = rememberPagerState { viewModel.matchModels.size }
			val selectPagerState = rememberPagerState { viewModel.selectModels.size }
			var showAnswerStatus by remember { mutableStateOf(false) }
			// Holds the pending hide job so that a newer status can cancel it.
			var showStatusJob by remember { mutableStateOf<Job?>(null) }

			// Keyed on Unit, so the info for resourceCode is requested only once, when this
			// content first composes.
			LaunchedEffect(Unit) {
				viewModel.getWordBattlePracticeInfo(resourceCode)
			}

			// The effect runs again whenever the flag changes, but it opens the result page only
			// when the flag is true.
			LaunchedEffect(jump2Result) {
				if (jump2Result) {
					jump2ResultPage()
				}
			}

			// Show the answer status for a short time after each answer
			LaunchedEffect(answerStatus) {
				// The previous hide is cancelled before a new one starts, so with answers at 0 ms
				// and 1000 ms the status stays visible until 2500 ms. The effect is keyed on the
				// whole collected value, not just the part that is shown, so a change in any part
				// restarts the timer.
				showStatusJob?.cancel()
				showStatusJob = coroutineScope.launch {
					showAnswerStatus = true
					delay(1500)
					showAnswerStatus = false
				}
			}

			// Back is intercepted so that leaving goes through youAreFailed instead of closing the
			// activity directly.
			BackHandler {
				viewModel.youAreFailed()
			}

			// Leaving the page while practising counts as a failure
			LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) {
				viewModel.youAreFailed()
			}

			if (showFailedDialog) {
				WordBattleFailedDialog {
					// finishCurrent runs only inside the submit callback, so the page closes after
					// the result submission reports back.
					viewModel.submitWordBattleChallengeResult(battleCode, resourceId) {
						viewModel.setShowFailedDialog()
						finishCurrent()
					}
				}
			}

			if (showInterruptDialog.first) {
				// This guard drops repeated taps while retireAndContinue runs in a coroutine, and
				// turns back on after that call returns. It is remembered inside the if, so it
				// starts fresh each time the dialog appears.
				var interruptClickEnable by remember { mutableStateOf(true) }
				WordBattleInterruptDialog(
					powerCount = showInterruptDialog.second,
					onConfirmAction = {
						if (interruptClickEnable) {
							interruptClickEnable = false
							coroutineScope.launch {
								viewModel.retireAndContinue()
								interruptClickEnable = true
							}
						}
					},
					onDismissRequest = {
						viewModel.submitWordBattleChallengeResult(battleCode, resourceId) {
							viewModel.setShowInterruptDialog()
							finishCurrent()
						}
					}
				)
			}

			StateBox(
				uiState = uiState
			) {
				// On the last page of the active pager the round ends; otherwise the pager scrolls
				// one page on. For example, with pageCount 5 and currentPage 4, onRoundFinish is
				// called, while currentPage 2 scrolls to page 3.
				LaunchedEffect(move2Next) {
					if (move2Next) {
						if (currentStage == WordBattlePracticeType.Match) {
							if (matchPagerState.currentPage == matchPagerState.pageCount - 1) {
								viewModel.onRoundFinish()
							} else {
								matchPagerState.animateScrollToPage(matchPagerState.currentPage + 1)
							}
						} else if (currentStage == WordBattlePracticeType.Select) {
							if (selectPagerState.currentPage == selectPagerState.pageCount - 1) {
								viewModel.onRoundFinish()
							} else {
								selectPagerState.animateScrollToPage(selectPagerState.currentPage + 1)
							}
						}
						// Clearing the flag lets the next true from the view model count as a
						// change and start this effect again.
						viewModel.setMove2Next(false)
					}
				}

				// The page index comes from the pager of the active stage, so the view model
				// restarts the page the user is currently on.
				LaunchedEffect(restartCurrent) {
					if (restartCurrent) {
						if (currentStage == WordBattlePracticeType.Match) {
							viewModel.restartMatch(matchPagerState.currentPage)
						} else if (currentStage == WordBattlePracticeType.Select) {
							viewModel.restartSelect(selectPagerState.currentPage)
						}
					}
				}
				Column(
					modifier = Modifier
						.fillMaxSize()
						.padding(vertical = 12.dp)
						.verticalScroll(rememberScrollState())
				) {
					WordBattlePracticeHeader(
						currentTime = currentRemainTime,
						timeCount = currentTimeCount,
						answerStatus = answerStatus.second,
						showAnswerStatus = showAnswerStatus
					)
					// weight(1F) gives the practice area the height left below the header inside
					// the scrolling column.
					Column(
						modifier = Modifier.weight(1F)
					) {
						// Only one pager is composed at a time, and currentStage picks both its
						// data list and its click handler.
						if (currentStage == WordBattlePracticeType.Match) {
							WordBattleMatchPractice(
								pagerState = matchPagerState,
								dataList = viewModel.matchModels,
								onPageChanged = { page -> viewModel.onPageChanged(page) },
								answerClickAction = { type, model, modelSelected ->
									viewModel.onMatchAnswerClick(type, model, modelSelected)
								}
							)
						} else if (currentStage == WordBattlePracticeType.Select) {
							// Only the select stage receives clickEnable, so only there can the
							// view model block answer taps.
							WordBattleSelectPractice(
								pagerState = selectPagerState,
								dataList = viewModel.selectModels,
								clickEnable = clickEnable,
								onPageChanged = { page -> viewModel.onPageChanged(page) },
								answerClickAction = { option, optionSelected ->
									viewModel.onSelectAnswerClick(option, optionSelected)
								}
							)
						}
					}
				}
			}
		}
	}

	/**
	 * The result page gets the same three launch values, and this activity finishes so that back
	 * does not return to it.
	 */
	private fun jump2ResultPage() {
		WordBattleResultPage.startActivity(
			this,
			battleCode,
			resourceCode,
			resourceId
		)
		finishCurrent()
	}
}
