package jp.co.solritor.component_wordbattle

import android.os.Looper
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.elst.library_compose.ui.MultiUiState
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_business.path.WbPathUtils
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.YearMonth
import java.util.zip.ZipInputStream
import jp.co.solritor.component_wordbattle.api.WordBattleSignStatus
import jp.co.solritor.component_wordbattle.common.WordBattleCommonRepository
import jp.co.solritor.component_wordbattle.ui.calendar.WordBattleCalendarViewModel
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainPage
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainViewModel
import jp.co.solritor.component_wordbattle.ui.practice.WordBattleAnswerStatus
import jp.co.solritor.component_wordbattle.ui.practice.WordBattlePracticeType
import jp.co.solritor.component_wordbattle.ui.practice.WordBattlePracticeViewModel
import jp.co.solritor.component_wordbattle.ui.result.WordBattleResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

/** Word battle jobs through the page view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class WordBattleJobsTest {
    companion object {
        val server by lazy { debug.TestServer.server }
    }

    private val repository = WordBattleCommonRepository.getInstance()

    @Before
    fun signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("elst_ps", 0).edit()
            .putString("prefs_override_env", "custom").putString("prefs_custom_env_url", server.customEnvUrl).commit()
        SharedPreferenceStorage.sessionToken = server.store.signIn(server.store.accounts[1])
    }

    private fun until(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!check()) {
            if (System.currentTimeMillis() > deadline) error("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Runs a suspending call on the main looper (the repository hops back to it) and waits for its value. */
    private fun <T> call(block: suspend () -> T): T {
        var value: Result<T>? = null
        CoroutineScope(Dispatchers.Main).launch { value = runCatching { block() } }
        until("call") { value != null }
        return value!!.getOrThrow()
    }

    /** Unpacks the set the stand-in serves where the download task would. */
    private fun unpack(code: String) {
        ZipInputStream(standin.WordBattleCalls.zip("$code.zip")!!.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.forEach { e ->
                File(WbPathUtils.wordBattleResBasePath(), e.name).apply { parentFile!!.mkdirs() }.writeBytes(zip.readBytes())
            }
        }
    }

    @Test
    fun theHomeRouteOpensTheBattleHome() {
        ARouter.init(RuntimeEnvironment.getApplication())
        val card = ARouter.getInstance().build("/word_battle_a/main").withString("wb_invite_code", "WB10001K")
        LogisticsCenter.completion(card)
        assertEquals(WordBattleMainPage::class.java, card.destination)
    }

    @Test
    fun homeShowsTheSeasonAndANewPlayer() {
        val vm = WordBattleMainViewModel()
        vm.fetchWordBattleMyProfile()
        until("profile") { vm.profileInfo.value !is MultiUiState.Loading }
        val profile = (vm.profileInfo.value as MultiUiState.Success).data
        assertTrue(profile.seasonInfo.inTheSeason)
        assertEquals("WB10002T", profile.playerInfo.playerInviteCode)
        assertEquals(SharedPreferenceStorage.wordBattleInviteCode, "WB10002T")
    }

    @Test
    fun aBattleIsPlayedRevivedAndWon() {
        val resource = call { repository.fetchWordBattleChallengeResource() } as KResult.Success
        unpack(resource.data.resource_code!!)
        val code = (call { repository.fetchWordBattleStartChallenge() } as KResult.Success).data.battle_code!!

        val vm = WordBattlePracticeViewModel()
        vm.getWordBattlePracticeInfo(resource.data.resource_code!!)
        until("practice data") { vm.uiState.value is MultiUiState.Success }
        assertEquals(5, vm.selectModels.size)
        assertEquals(WordBattlePracticeType.Select, vm.currentStage.value)

        // A right answer praises and moves on.
        val first = vm.selectModels[0]
        vm.onSelectAnswerClick(0, first.answerList.indexOfFirst { it.correct })
        assertEquals(WordBattleAnswerStatus.CorrectOne, vm.answerStatus.value.second)
        until("next") { vm.move2Next.value }

        // A wrong answer offers a revive while power is left; reviving restarts the question.
        vm.setMove2Next(false)
        vm.onPageChanged(1)
        vm.onSelectAnswerClick(1, vm.selectModels[1].answerList.indexOfFirst { !it.correct })
        assertEquals(WordBattleAnswerStatus.Incorrect, vm.answerStatus.value.second)
        until("revive offer") { vm.showInterruptDialog.value.first }
        val power = vm.showInterruptDialog.value.second
        call { vm.retireAndContinue() }
        until("restart") { vm.restartCurrent.value }
        vm.restartSelect(1)
        assertTrue(vm.selectModels[1].answerList.none { it.isSelected })
        val left = (call { repository.fetchWordBattleMyPowerCount() } as KResult.Success).data.power
        assertEquals(power - 1, left)

        // Round 2 matches pairs: a right pair hides, a full page ends the battle.
        vm.onRoundFinish()
        assertEquals(WordBattlePracticeType.Match, vm.currentStage.value)
        val page = vm.matchModels[0]
        page.textList.forEach { text ->
            vm.onMatchAnswerClick(0, text.index, true)
            vm.onMatchAnswerClick(0, text.index, false)
            until("pair hidden") { vm.clickEnable.value }
        }
        until("page done") { vm.move2Next.value }
        vm.onRoundFinish()
        assertTrue(vm.jump2Result.value)

        val result = WordBattleResultViewModel()
        result.submitWordBattleChallengeResult(code, resource.data.resource_id!!)
        until("result") { result.uiState.value !is MultiUiState.Loading }
        val data = (result.uiState.value as MultiUiState.Success).data
        assertEquals(5, data.studyWordCount)
        assertEquals(1, data.todayWinCount)
    }

    @Test
    fun aMissedDayIsMadeUpWithPowerOnce() {
        val day = LocalDate.now().minusDays(1)
        val month = YearMonth.from(day).toString()
        val vm = WordBattleCalendarViewModel()
        vm.fetchWordBattleMonthCalendar(month, updateData = true, fetchPower = true)
        until("calendar") { vm.signStatusMap[month] != null }
        assertEquals(WordBattleSignStatus.NotSigned, vm.signStatusMap[month]!!.first { it.dateString == day.toString() }.signStatus)
        val before = vm.powerCount.value

        assertTrue(call { repository.submitWordBattleReSigned(day.toString()) } is KResult.Success)
        assertTrue(call { repository.submitWordBattleReSigned(day.toString()) } is KResult.Error)
        vm.fetchWordBattleMonthCalendar(month, updateData = true, fetchPower = true)
        until("power spent") { vm.powerCount.value == before - vm.powerPerDay.value }
        assertEquals(WordBattleSignStatus.ReSigned, vm.signStatusMap[month]!!.first { it.dateString == day.toString() }.signStatus)
    }

    @Test
    fun aFriendIsHelpedOnceAndNotMyself() {
        assertTrue(call { repository.uploadWordBattleAssistFriend("WB10001K") } is KResult.Success)
        assertTrue(call { repository.uploadWordBattleAssistFriend("WB10001K") } is KResult.Error)
        assertTrue(call { repository.uploadWordBattleAssistFriend("WB10002T") } is KResult.Error)
    }
}
