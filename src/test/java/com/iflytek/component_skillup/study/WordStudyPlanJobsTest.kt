/*
 * Tests the word-study V2 plans end to end against the test server, through
 * SuWordStudyPlanViewModel, the SuWordStudyRepository singleton and, in some tests, real
 * activities built by Robolectric. The StudyJobs base signs in and clears the recorded study state
 * before each test, so every test starts with no plans or practice of its own. Most tests first
 * make a textbook plan with textbookPlan. They then act through the view model and check the
 * result by reading it back from the repository. The UI tests poll views with TestServer.await
 * until asynchronous loading has filled them.
 */
package com.iflytek.component_skillup.study

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.google.gson.Gson
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyPracticeConfigDialog
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanListActivity
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPoorlyWordListActivity
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.skillup.wordstudy.WordListType
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanConfigureEntity
import com.iflytek.component_skillup.skillup.wordstudy.WordStudyPlanType
import com.iflytek.component_skillup.skillup.wordstudy.planV2.SuWordStudyPlanViewModel
import com.iflytek.component_skillup.skillup.wordstudy.planV2.WordStudyPracticeConfig
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.call
import debug.TestServer.data
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.SkillupStudyCalls
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** The study jobs' tests: signed in, with what earlier tests studied forgotten. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
abstract class StudyJobs {
    @Before
    fun signIn() {
        TestServer.signIn()
        // Clearing the state is what lets the plan list below hold exactly the new plan and 3001,
        // and lets states.values.single() find one entry.
        SkillupStudyCalls.states.clear()
    }
}

/** S27-S30: word study V2 plans, from making one to marking, reading aloud and correcting its wrong words. */
class WordStudyPlanJobsTest : StudyJobs() {
    private val repo = SuWordStudyRepository.getInstance()
    /**
     * Formats the date n days from today as year/month/day with slashes; inDays(0) is today.
     */
    private val inDays = { n: Long -> LocalDate.now().plusDays(n).format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) }

    /**
     * Builds a plan from the first unit of book 1 that covers all of that unit's parts. The end
     * date is days - 1 from today, so the plan spans days days counting today. For example,
     * textbookPlan(vm, 5) ends at inDays(4) and yields the five day entries checked below. It
     * returns the new plan's id from newPlanResult.
     */
    private fun textbookPlan(vm: SuWordStudyPlanViewModel, days: Long): Int {
        val unit = call { repo.fetchWordStudyTextbookUnitList(1) }.data().items.first()
        // The part ids are joined with commas, so parts 11 and 12 become "11,12".
        val conf = Gson().toJson(WordStudyPlanConfigureEntity.Conf(book_id = 1, unit_ids = "${unit.unit_id}",
            part_ids = unit.part_items.joinToString(",") { "${it.part_id}" }))
        vm.newWordStudyPlan(WordStudyPlanConfigureEntity(WordStudyPlanType.Textbook.type, "My family words", conf, inDays(days - 1)))
        return TestServer.await { vm.newPlanResult.value }.data().plan_id
    }

    /** S27 and the word split: the unit's 10 words over 5 days are 2 a day, day 1 open and the rest locked. */
    @Test
    fun aPlanIsMadeFromTheChosenUnitWithItsWordsSplitOverTheDays() {
        val vm = SuWordStudyPlanViewModel()
        // The plan types offered are expected in this order, with ids 2, 3, 4 and 6.
        assertEquals(listOf(2, 3, 4, 6), vm.fetchWordStudyTypeList().await().data().items.map { it.type_id })
        assertEquals("New Horizon 1", vm.fetchWordStudyBookList().await().data().items.first().book_name)
        // A level-based plan (type 3, level 5) ending inDays(2), so it spans three days; it is
        // used only to ask for the word count and the daily word number.
        val conf = WordStudyPlanConfigureEntity(3, "Grade 5", Gson().toJson(WordStudyPlanConfigureEntity.Conf(level_id = 5)), inDays(2))
        assertTrue(vm.fetchWordStudyPlanWordCount(conf).await() is KResult.Success)
        // The configuration is set before planEveryDayWord is read, because the daily number
        // checked next is for this configuration.
        vm.setPlanConfigure(conf)
        assertEquals(4, vm.planEveryDayWord.await().data().daily_word_number)

        val id = textbookPlan(vm, 5)
        val days = call { repo.fetchWordStudyPlanAllDay(id) }.data().items
        // A unit of 10 words spread over 5 days gives 2 words a day; only the first day is
        // unlocked, and it is today.
        assertEquals(listOf(2, 2, 2, 2, 2), days.map { it.total_word_count })
        assertEquals(listOf(0, 1, 1, 1, 1), days.map { it.is_locked })
        assertEquals(1, days[0].is_today)
        assertEquals(10, call { repo.fetchWordStudyPlanDetail(id) }.data().total_word_count)
    }

    /** S28: the plan list, study options, renaming and deleting; check-plan-status lets only a running plan's detail open. */
    @Test
    fun plansAreListedRenamedAndDeletedAndOnlyARunningPlanOpens() {
        val vm = SuWordStudyPlanViewModel()
        val id = textbookPlan(vm, 3)
        vm.fetchWordStudyTaskList()
        val plans = TestServer.await { vm.wordStudyPlanList.value }.itemList!!
        // The new plan is listed before plan 3001, which exists on the server without being made
        // here.
        assertEquals(listOf(id, 3001), plans.map { it.planId })
        assertTrue(vm.fetchWordStudyPlanAvailable(id).await() is KResult.Success)
        assertTrue(vm.editPlanTitle(id, "Family").await() is KResult.Success)
        assertEquals("Family", call { repo.fetchWordStudyPlanDetail(id) }.data().title)

        // The shared practice-config instance is switched on only for the upload and switched
        // back, so the singleton does not carry the change into later tests; the server keeps
        // word_card_shuffle at 1.
        WordStudyPracticeConfig.instance.contentRandom = true
        assertTrue(vm.uploadWordStudyPracticeConfig().await() is KResult.Success)
        WordStudyPracticeConfig.instance.contentRandom = false
        assertEquals(1, call { repo.fetchWordStudyPracticeConfig() }.data().word_card_shuffle)

        assertTrue(vm.deleteWordStudyPlan(id).await() is KResult.Success)
        // Once deleted, the plan is no longer available.
        assertTrue(vm.fetchWordStudyPlanAvailable(id).await() is KResult.Error)
        // Plan 3001 cannot be deleted.
        assertTrue(vm.deleteWordStudyPlan(3001).await() is KResult.Error)
    }

    /** The practice settings panel: a tap on the dim around it (a cancel) closes it as a tap on the panel does, sending what changed. */
    @Test
    fun thePracticeSettingsAreSentWhenTheirPanelIsClosedFromTheDim() {
        val page = Robolectric.buildActivity(SuWordStudyPlanListActivity::class.java).setup().get()
        // Records the server's current shuffle setting, so the test works whichever way it starts.
        val shuffled = call { repo.fetchWordStudyPracticeConfig() }.data().word_card_shuffle == 1
        // Waits until the settings button is laid out and shown before clicking it, because a
        // click on a view that is not yet shown would not open the panel.
        TestServer.await { page.findViewById<android.view.View>(R.id.rightIvRoot)?.takeIf { it.isShown } }.performClick()
        val panel = TestServer.await { page.supportFragmentManager.fragments.filterIsInstance<WordStudyPracticeConfigDialog>().firstOrNull()?.view }
        panel.findViewById<android.widget.CompoundButton>(R.id.configWordRandomSwitch).isChecked = !shuffled
        // Cancelling the dialog is what a tap on the dim around it does; the test expects that the
        // change is still sent.
        page.supportFragmentManager.fragments.filterIsInstance<WordStudyPracticeConfigDialog>().single().requireDialog().cancel()
        // Passes only once the server's shuffle value differs from the one recorded before the
        // switch was flipped.
        TestServer.await { call { repo.fetchWordStudyPracticeConfig() }.data().takeIf { (it.word_card_shuffle == 1) != shuffled } }
    }

    /** S29: a day's words are marked known/unknown and read aloud; the day is complete once all are known and passed. */
    @Test
    fun aDaysWordsAreMarkedAndReadAloud() {
        val vm = SuWordStudyPlanViewModel()
        val id = textbookPlan(vm, 5)
        val day = call { repo.fetchWordStudyPlanAllDay(id) }.data().items[0]
        // The plan and day task must be set before the day's word list is fetched, since the fetch
        // uses them.
        vm.setWordStudyWordParams(id, taskId = day.task_id)
        vm.fetchWordStudySpeakingWordList(null, false, dayList = true)
        val words = TestServer.await { vm.speakingWordList.value }.data().items
        assertEquals(listOf("apple", "book"), words.map { it.word_name })
        words.forEach { w ->
            assertTrue(vm.uploadWordStudyWordStatus(w.word_id, w.word_name == "apple").await() is KResult.Success)
            // This upload is not awaited, so the next line waits until both practice logs are
            // recorded.
            vm.uploadWordStudySpeakingPracticeLog(w.word_id, 4.5, 4.5, 4.5, 4.5, "<p>${w.word_name}</p>", "", 1.2)
        }
        TestServer.await { SkillupStudyCalls.states.values.single().exercises.size.takeIf { it == 2 } }
        val after = call { repo.fetchWordStudyPlanAllDay(id) }.data().items[0]
        // Expected: one known word, both words passed, and the day marked complete.
        assertEquals(listOf(1, 2, 1), listOf(after.known_word_count, after.passed_word_count, after.is_completed))
        vm.fetchWordStudyPlanWordList(id, WordListType.NotConfident.listType)
        // Only book, the word marked unknown, is on the not-confident list.
        assertEquals(listOf("book"), TestServer.await { vm.planWordList.value }.map { it.content })
    }

    /** S30 and the emend gate: a word marked unknown is on the meaning list; emending is refused once the list is empty. */
    @Test
    fun wrongWordsAreListedAndEmendOnlyWhileThereAreSome() {
        val vm = SuWordStudyPlanViewModel()
        val id = textbookPlan(vm, 5)
        // A new plan with no wrong words cannot be emended yet.
        assertTrue(vm.fetchWordStudyEmendAvailable(id, 1).await() is KResult.Error)
        // Word 801 is marked unknown; the lists below show it as apple.
        vm.uploadWordStudyWordStatus(id, 801, false).await()
        assertEquals(1, call { repo.fetchWordStudyPlanDetail(id) }.data().has_wrong)
        assertEquals(1, vm.fetchWordStudyEmendAvailable(id, 1).await().data().meaning_wrong_count)
        vm.fetchWordStudyPoorlyWordList(id, 1)
        assertEquals(listOf("apple"), TestServer.await { vm.planWordList.value }.map { it.content })

        assertTrue(vm.uploadWordStudyPoorlyWordStatus(id, 1, 801, 1).await() is KResult.Success)
        // Once the only wrong word is marked right, emending is refused again and the poorly-word
        // list is empty.
        assertTrue(vm.fetchWordStudyEmendAvailable(id, 1).await() is KResult.Error)
        assertEquals(0, call { repo.fetchWordStudyPoorlyWordList(id, 1) }.data().items.size)
    }

    /** The wrong words' "Total: N" colours the number alone (the colour began at the label's fourth letter). */
    @Test
    fun theWrongWordsTotalColoursItsNumberAlone() {
        val vm = SuWordStudyPlanViewModel()
        val id = textbookPlan(vm, 5)
        vm.uploadWordStudyWordStatus(id, 801, false).await()
        // Opens the wrong-words page for this plan, with the extras the page reads.
        val page = Robolectric.buildActivity(SuWordStudyPoorlyWordListActivity::class.java, Intent(RuntimeEnvironment.getApplication(),
            SuWordStudyPoorlyWordListActivity::class.java).putExtra("plan_id", id).putExtra("has_select", true)).setup().get()
        // Each poll advances the main looper by 100 ms, so work posted to it runs before the
        // total's view is read; the text must be a Spanned for the check to pass.
        val total = TestServer.await { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            page.findViewById<TextView?>(R.id.wordTotalTv)?.text?.takeIf { it.isNotEmpty() } as? Spanned }
        assertEquals("Total: 1", total.toString())
        // In "Total: 1" the single colour span must start at index 7, so the substring from its
        // start is "1".
        assertEquals("1", total.getSpans(0, total.length, ForegroundColorSpan::class.java).single().let { total.substring(total.getSpanStart(it)) })
    }

    /** S30's word quiz: a plan's whole test is the word test its teacher set for it; a plan without one has none. */
    @Test
    fun aPlansWordQuizIsTheWordTestSetForIt() {
        val quiz = call { repo.fetchWordStudyTestResource(3001) }.data()
        // Plan 3001 has a word test with topic 6021 and resource code hw_ws_plan.
        assertEquals(6021 to "hw_ws_plan", quiz.topic_id to quiz.resource.resource.resource_code)
        val own = textbookPlan(SuWordStudyPlanViewModel(), 5)
        // A plan made by the student has no word test, so the request returns an error.
        assertTrue(call { repo.fetchWordStudyTestResource(own) } is KResult.Error)
    }
}
