package com.iflytek.component_skillup.study

import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyRepository
import com.iflytek.component_skillup.R
import com.iflytek.component_skillup.skillup.wordstudy.SuWordStudyViewModel
import com.iflytek.component_skillup.skillup.wordstudy.test.SuWordStudyTestEmendActivity
import com.iflytek.library_business.entity.HwCommonJumpParams
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.call
import debug.TestServer.data
import debug.TestServer.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** S31-S32: word study V1, a daily plan with reading aloud and the meaning challenge, and the word quizzes from homework. */
class WordStudyV1JobsTest : StudyJobs() {
    private val repo = SuWordStudyRepository.getInstance()

    @Before
    fun forgetHomework() {
        standin.HomeworkCalls.states.clear() // the quizzes are homework, which other tests may have answered
    }

    /** S31: today's words are read aloud, the challenge finishes only when every answer is right, learned words are listed by day. */
    @Test
    fun todaysWordsAreReadThenChallengedAndListedAsLearned() {
        val vm = SuWordStudyViewModel(repo)
        val eiken = call { repo.fetchSuWordStudyAddPlanParams() }.data().types.first { it.type == "eiken" }
        vm.addPlan(eiken.type, eiken.levels.first().id, "Grade 5 words", 3)
        assertTrue(TestServer.await { vm.getAddPlanResult().value } is KResult.Success)
        vm.load()
        val plan = vm.planData.await().success!!.items.single()
        assertEquals(10, plan.total_number)

        vm.setPlanId(plan.id)
        assertEquals(1, call { repo.fetchPlanDetail(plan.id) }.data().challenge_status)
        val words = vm.todayWords.await().success!!.entity
        assertEquals(listOf("apple", "book", "cat"), words.map { it.originalEvaluatingText })
        assertTrue(call { repo.fetchTodayMeanSelectData(plan.id) } is KResult.Error)
        words.forEach { call { repo.uploadPracticeLog(plan.id, it.id, null, "", null, "<p/>", 4.0, "g", 2, null) }.data() }

        assertEquals(2, call { repo.fetchPlanDetail(plan.id) }.data().challenge_status)
        val paper = call { repo.fetchTodayMeanSelectData(plan.id) }.data().items
        assertEquals(3, paper.size)
        paper.forEach { call { repo.uploadMeanSelectLog(plan.id, it.word_id, if (it.word_name == "cat") 0 else 1) }.data() }
        vm.finishMeanSelect(plan.id)
        assertTrue(TestServer.await { vm.getFinishMeanSelectResult().value } is KResult.Error)
        call { repo.uploadMeanSelectLog(plan.id, paper.last().word_id, 1) }
        assertTrue(call { repo.finishTodayMeanSelect(plan.id) } is KResult.Success)

        val info = call { repo.fetchPlanDetail(plan.id) }.data()
        assertEquals(listOf(3, 1, 3), listOf(info.completed_number, info.keep_study_days, info.challenge_status))
        assertEquals(3, call { repo.fetchLearnedWords(plan.id) }.data().single().words.size)
    }

    /** S32: the word quizzes come with their expiry; a quiz not yet answered has nothing to correct. */
    @Test
    fun wordQuizzesAreListedWithTheirExpiry() {
        val vm = SuWordStudyViewModel(repo)
        vm.fetchWordStudyTaskList(1)
        val quizzes = TestServer.await { vm.getWordStudyTaskList().value }.itemList!!
        assertEquals(listOf(601 to 0, 503 to 1), quizzes.map { it.homeworkId to it.statusExpired })
        assertEquals(0, quizzes.last().statusTest) // 503 is never taken; 601's test status follows the tests that play it
        vm.fetchWordStudyEmendList(503)
        assertEquals(0, TestServer.await { vm.getWordStudyEmendList().value }.data().items.size)
    }

    /** S32: each row of a quiz's correction list opens the test of its own wrong answers (every row opened the first one's). */
    @Test
    fun eachCorrectionRowOpensItsOwnTest() {
        standin.HomeworkWordCalls.states.clear()
        listOf(6013, 6014).forEach { TestServer.call { com.iflytek.component_homework.normal.subject.word_study.HwWordStudyRepository.getInstance().submitExerciseQuitHalfway(601, it) } }
        val screen = org.robolectric.Robolectric.buildActivity(SuWordStudyTestEmendActivity::class.java, android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
            SuWordStudyTestEmendActivity::class.java).putExtra("params", HwCommonJumpParams(homeworkId = 601, topicId = 6012))).setup().get()
        val rows = TestServer.rows(screen, R.id.emendRv, 2)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the double-tap guard
        rows.row(R.id.emendTitleTv, "Word test: spelling").performClick()
        val vm = androidx.lifecycle.ViewModelProvider(screen)[SuWordStudyViewModel::class.java]
        assertEquals("hw_ws_spell", vm.wordStudyEmendResInfo.await().data().resource.resource_code)
    }

    /** S32: the test tab reaches the homework engine through the word-study service; without it Take the test does nothing. */
    @Test
    fun theTestTabGetsTheWordStudyService() {
        TestServer.route("/homework_s/word_study_homework_jump") // ARouter set up, as the app does at its start
        val tab = com.iflytek.component_skillup.skillup.wordstudy.main.SuWordStudyTestFragment()
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(tab)
        assertTrue(tab.mJumpService is com.iflytek.library_business.services.IHomeworkWordStudyService)
    }
}
