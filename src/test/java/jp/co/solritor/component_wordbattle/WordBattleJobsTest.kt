/*
 * Runs the word battle's player jobs under Robolectric, driving the page view models and the
 * repository against TestServer. The @Before hook signs each test in as player 1. View-model
 * methods start asynchronous work, so assertions wait in until, which rechecks its condition at a
 * 50 ms tick, and suspend calls go through call. In the battle job, the resource's word zip is
 * unpacked before the practice view model loads it, and the battle code from the start call is
 * kept for the final result submit.
 */
package jp.co.solritor.component_wordbattle

import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.WbPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import debug.TestServer
import debug.TestServer.data
import java.time.LocalDate
import java.time.YearMonth
import jp.co.solritor.component_wordbattle.api.WordBattleSignStatus
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.ui.calendar.WordBattleCalendarViewModel
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainPage
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainViewModel
import jp.co.solritor.component_wordbattle.ui.practice.WordBattleAnswerStatus
import jp.co.solritor.component_wordbattle.ui.practice.WordBattlePracticeType
import jp.co.solritor.component_wordbattle.ui.practice.WordBattlePracticeViewModel
import jp.co.solritor.component_wordbattle.ui.result.WordBattleResultViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Word battle jobs through the page view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WordBattleJobsTest {
    /**
     * Each test instance takes this from getInstance(). The tests call it directly to check
     * effects the view models don't show, such as the power left after a revive and whether a
     * re-sign or an assist was accepted.
     */
    private val repository = WordBattleCommonRepository.getInstance()

    @Before
    fun signIn() { TestServer.signIn(1) }

    /** Waits for [check] while the page's delays run out. */
    private fun until(check: () -> Boolean) = TestServer.await(tick = 50) { check().takeIf { it } }

    private fun <T> call(block: suspend () -> T): T = TestServer.call(tick = 50, block = block)

    @Test
    fun theHomeRouteOpensTheBattleHome() {
        assertEquals(WordBattleMainPage::class.java, TestServer.route("/word_battle_a/main").destination)
    }

    @Test
    fun homeShowsTheSeasonAndANewPlayer() {
        val vm = WordBattleMainViewModel()
        vm.fetchWordBattleMyProfile()
        // Only Loading is waited out, so an error state makes the Success cast below throw instead
        // of the wait hanging.
        until { vm.profileInfo.value !is MultiUiState.Loading }
        val profile = (vm.profileInfo.value as MultiUiState.Success).data
        assertTrue(profile.seasonInfo.inTheSeason)
        assertEquals("WB10002T", profile.playerInfo.playerInviteCode)
        assertEquals(SharedPreferenceStorage.wordBattleInviteCode, "WB10002T")
    }

    @Test
    fun aBattleIsPlayedRevivedAndWon() {
        // The resource gives the code that names the word zip and the id that the result submit
        // needs. The zip must be unpacked into wordBattleResBasePath before
        // getWordBattlePracticeInfo loads words by that code.
        val resource = call { repository.fetchWordBattleChallengeResource() }.data()
        TestServer.unzip(standin.WordBattleCalls.zip(resource.resource_code!! + ".zip"), WbPathUtils.wordBattleResBasePath())
        val code = call { repository.fetchWordBattleStartChallenge() }.data().battle_code!!

        val vm = WordBattlePracticeViewModel()
        vm.getWordBattlePracticeInfo(resource.resource_code!!)
        until { vm.uiState.value is MultiUiState.Success }
        assertEquals(5, vm.selectModels.size)
        assertEquals(WordBattlePracticeType.Select, vm.currentStage.value)

        // A right answer praises and moves on.
        val first = vm.selectModels[0]
        vm.onSelectAnswerClick(0, first.answerList.indexOfFirst { it.correct })
        assertEquals(WordBattleAnswerStatus.CorrectOne, vm.answerStatus.value.second)
        until { vm.move2Next.value }

        // A wrong answer offers a revive while power is left; reviving restarts the question.
        vm.setMove2Next(false)
        vm.onPageChanged(1)
        vm.onSelectAnswerClick(1, vm.selectModels[1].answerList.indexOfFirst { !it.correct })
        assertEquals(WordBattleAnswerStatus.Incorrect, vm.answerStatus.value.second)
        until { vm.showInterruptDialog.value.first }
        // The dialog pair holds whether the dialog shows and the power on offer. The count is kept
        // to check that one revive costs exactly one power.
        val power = vm.showInterruptDialog.value.second
        call { vm.retireAndContinue() }
        until { vm.restartCurrent.value }
        vm.restartSelect(1)
        assertTrue(vm.selectModels[1].answerList.none { it.isSelected })
        val left = call { repository.fetchWordBattleMyPowerCount() }.data().power
        assertEquals(power - 1, left)

        // Round 2 matches pairs: a right pair hides, a full page ends the battle.
        vm.onRoundFinish()
        assertEquals(WordBattlePracticeType.Match, vm.currentStage.value)
        val page = vm.matchModels[0]
        // Each text is tapped with true and then false for the same index, which pairs it with its
        // own meaning. clickEnable is awaited before the next pair.
        page.textList.forEach { text ->
            vm.onMatchAnswerClick(0, text.index, true)
            vm.onMatchAnswerClick(0, text.index, false)
            until { vm.clickEnable.value }
        }
        until { vm.move2Next.value }
        vm.onRoundFinish()
        assertTrue(vm.jump2Result.value)

        val result = WordBattleResultViewModel()
        // The submit carries the battle code from the start call. A fresh run through the five
        // words should give five words studied and one win today.
        result.submitWordBattleChallengeResult(code, resource.resource_id!!)
        until { result.uiState.value !is MultiUiState.Loading }
        val data = (result.uiState.value as MultiUiState.Success).data
        assertEquals(5, data.studyWordCount)
        assertEquals(1, data.todayWinCount)
    }

    @Test
    fun aMissedDayIsMadeUpWithPowerOnce() {
        // Yesterday is already past, so it can be made up. YearMonth and LocalDate print in ISO
        // form, so month is the key into signStatusMap and day.toString() matches each entry's
        // dateString.
        val day = LocalDate.now().minusDays(1)
        val month = YearMonth.from(day).toString()
        val vm = WordBattleCalendarViewModel()
        vm.fetchWordBattleMonthCalendar(month, updateData = true, fetchPower = true)
        until { vm.signStatusMap[month] != null }
        assertEquals(WordBattleSignStatus.NotSigned, vm.signStatusMap[month]!!.first { it.dateString == day.toString() }.signStatus)
        val before = vm.powerCount.value

        // The first make-up of a day succeeds, and a second one for the same day must come back as
        // an Error.
        assertTrue(call { repository.submitWordBattleReSigned(day.toString()) } is KResult.Success)
        assertTrue(call { repository.submitWordBattleReSigned(day.toString()) } is KResult.Error)
        vm.fetchWordBattleMonthCalendar(month, updateData = true, fetchPower = true)
        // The wait ends once exactly one day's price has been taken; for example, 10 power before
        // at 2 a day leaves 8.
        until { vm.powerCount.value == before - vm.powerPerDay.value }
        assertEquals(WordBattleSignStatus.ReSigned, vm.signStatusMap[month]!!.first { it.dateString == day.toString() }.signStatus)
    }

    @Test
    fun aFriendIsHelpedOnceAndNotMyself() {
        // Helping a friend's code works once. Repeating it, or using the signed-in player's own
        // code WB10002T, gives an Error.
        assertTrue(call { repository.uploadWordBattleAssistFriend("WB10003Y") } is KResult.Success)
        assertTrue(call { repository.uploadWordBattleAssistFriend("WB10003Y") } is KResult.Error)
        assertTrue(call { repository.uploadWordBattleAssistFriend("WB10002T") } is KResult.Error)
    }
}
