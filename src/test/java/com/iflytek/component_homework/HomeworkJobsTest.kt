/*
 * Robolectric tests that call the homework view models and repositories directly against
 * TestServer, with no exercise screens. Answers go up through
 * HwProcessRepository.uploadNoSpeakingPracticeLog wrapped in TestServer.call, which yields a
 * KResult. The effects are read back through HwHomeViewModel's lists and details or
 * EikenRwlRepository's practice log. Each test signs in before making calls, except the route
 * test, which makes none.
 */
package com.iflytek.component_homework

import com.iflytek.component_homework.normal.home.HomeworkMainFragment
import com.iflytek.component_main.main.MainViewModel
import com.iflytek.component_homework.normal.home.HwHomeViewModel
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.component_homework.normal.service.HomeworkPageJumpServiceImpl
import com.iflytek.component_homework.normal.service.HomeworkWordStudyJumpServiceImpl
import com.iflytek.component_homework.normal.subject.kawai.rwl.EikenRwlRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import com.iflytek.component_skillup.skillup.wordstudy.planV2.dialog.WordStudyGuidanceAndPromptsDialog
import com.iflytek.component_skillup.skillup.wordstudy.planV2.main.SuWordStudyPlanDetailActivity
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.await
import debug.TestServer.call
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** H1, H2 and the answer records every exercise sends, through the homework view model and repositories against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HomeworkJobsTest {
    /**
     * homeworkId defaults to 501, and the group id is built as "g-" plus the topic id. The server
     * scores from result, so the 0.0 passed in does not decide the scores asserted below.
     */
    private fun answer(topicId: Int, resourceId: Int, questionId: Int, result: String, homeworkId: Int = 501) = call {
        HwProcessRepository.getInstance().uploadNoSpeakingPracticeLog("g-$topicId", resourceId, questionId, 0.0, result, topicId, homeworkId)
    }

    /** H1's word-plan row opens the plan's detail over its guide; the guide's close button shows and closes it. */
    @Test
    fun aWordPlanRowOpensThePlanDetailWhoseGuideCloses() {
        TestServer.signIn()
        TestServer.phone()
        com.iflytek.library_common.storage.SharedPreferenceStorage.wsPlanDetail = true
        val app = BaseApplication.appContext
        val detail = org.robolectric.Robolectric.buildActivity(SuWordStudyPlanDetailActivity::class.java, android.content.Intent(app, SuWordStudyPlanDetailActivity::class.java)
            .putExtra("plan_id", 3001).putExtra("plan_type", 1).putExtra("plan_title", "Word plan: 20 words a day")).setup().get()
        // Waits until the guide dialog fragment exists and has created its view.
        val guide = TestServer.await { detail.supportFragmentManager.fragments.filterIsInstance<WordStudyGuidanceAndPromptsDialog>().firstOrNull()?.view }
        val close = guide.findViewById<android.widget.ImageView>(com.iflytek.component_skillup.R.id.dialogCloseBtn)
        // A drawable and a positive width mean the close button can actually be seen and tapped.
        assertTrue(close.drawable != null && close.layoutParams.width > 0)
        close.performClick()
        // none { ... }.takeIf { it } yields true or null, so await waits until the dialog fragment
        // is removed.
        TestServer.await { detail.supportFragmentManager.fragments.none { it is WordStudyGuidanceAndPromptsDialog }.takeIf { it } }
    }

    @Test
    fun routesResolveToTheHomeworkScreensAndServices() {
        mapOf("/homework_f/homework" to HomeworkMainFragment::class.java, "/homework_a/homework_predetail" to HwPreviewDetailActivity::class.java,
            "/homework_s/homework_jump" to HomeworkPageJumpServiceImpl::class.java,
            "/homework_s/word_study_homework_jump" to HomeworkWordStudyJumpServiceImpl::class.java)
            .forEach { (path, cls) -> assertEquals(cls, TestServer.route(path).destination) }
    }

    @Test
    fun answeringEveryTopicScoresItFromTheKeyAndMovesTheHomeworkToFinished() {
        TestServer.signIn(0)
        val home = HwHomeViewModel()
        assertEquals(listOf(501, 502, 504, 601, 602, 701), home.unFinishedHwList.await().data().tasks.map { it.homework_id })
        // The full list adds 503 and 702 to the unfinished ones.
        assertEquals(listOf(501, 502, 503, 504, 601, 602, 701, 702), home.allHwList.await().data().tasks.map { it.homework_id })
        home.setParams(501, 0)
        val topics = home.detailList.await().data().topics
        assertEquals(listOf(0, 0), topics.map { it.completed })
        assertEquals(2, topics[1].limit_number)

        // Answers "2", "1" and "1" go to questions 1 to 3 of topic 9001; each upload must succeed.
        listOf("2", "1", "1").forEachIndexed { i, r -> assertTrue(answer(9001, 7001, i + 1, r) is KResult.Success) }
        val log = call { EikenRwlRepository.getInstance().fetchPracticeLog(9001) }.data()
        assertEquals(1, log.is_completed)
        // The three items score 100, 100 and 0, so the topic score is 200 / 3 = 66 with integer
        // division, which is the 66 checked at the end.
        assertEquals(listOf(100, 100, 0), log.items.map { it.percent_score })
        listOf("I read books in the library.", "I do my homework after dinner.").forEachIndexed { i, r -> answer(9002, 7002, i + 1, r) }

        // A new view model fetches fresh lists; the first one's results were already loaded.
        val after = HwHomeViewModel()
        val finished = after.finishedHwList.await().data().tasks.single()
        // The count of 2 matches both topics of 501 having been answered.
        assertEquals(501 to 2, finished.homework_id to finished.complete_count)
        after.setParams(501, 0)
        assertEquals(listOf(66, 100), after.detailList.await().data().topics.map { it.score })
    }

    @Test
    fun aLimitedTopicRefusesAnotherRoundAndAClosedHomeworkRefusesAnswers() {
        TestServer.signIn(1)
        // Two full rounds of topic 9002 are uploaded; the third upload below is refused, and
        // limit_number then reads 0.
        repeat(2) { listOf("I read books in the library.", "I do my homework after dinner.").forEachIndexed { i, r -> answer(9002, 7002, i + 1, r) } }
        assertTrue(answer(9002, 7002, 1, "I read books in the library.") is KResult.Error)
        val home = HwHomeViewModel().apply { setParams(501, 0) }
        assertEquals(0, home.detailList.await().data().topics[1].limit_number)
        // Homework 503 is the one whose topic shows the expired hint in HomeworkExercisesTest;
        // here an answer to its topic 9003 is refused.
        assertTrue(answer(9003, 7003, 1, "1", 503) is KResult.Error)
    }

    @Test
    fun theHomeworkTabBadgeCountsTheOpenUnfinishedHomework() {
        TestServer.signIn(1)
        val unfinished = HwHomeViewModel().unFinishedHwList.await().data().tasks.size
        assertTrue(unfinished > 0)
        // The dashboard's badge count must equal the size of the unfinished list, which is checked
        // to be non-empty first.
        assertEquals(unfinished, MainViewModel().dashboard.await().data().unfinished_homework_count)
    }
}
