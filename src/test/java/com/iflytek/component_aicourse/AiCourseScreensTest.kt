/*
 * Opens the AI course screens under Robolectric and follows a user's path through them. It goes
 * from a lesson row to its video, from the diagnostic test's help to its explanation page, from a
 * fill-word item to its scored answer, and from a weak point to its introduction video. Each next
 * screen is built from the intent the previous one started, which started() takes from the
 * shadow's queue. Views are found by walking the window's view tree. Slow work is waited for with
 * TestServer.await, which polls until the block returns non-null.
 */
package com.iflytek.component_aicourse

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.iflytek.component_aicourse.activity.course_detail.CourseDetailActivity
import com.iflytek.component_aicourse.activity.diagnostic_test.DiagnosticTestActivity
import com.iflytek.component_aicourse.activity.explanation.ExplanationActivity
import com.iflytek.component_aicourse.activity.introduction_dialog.IntroductionDialog
import com.iflytek.component_aicourse.activity.lesson_detail.LessonDetailActivity
import com.iflytek.component_aicourse.activity.result_detail.ResultDetailViewModel
import com.iflytek.component_aicourse.activity.result_detail.entity.AcResultEntity
import com.iflytek.component_aicourse.activity.testing_detail.TestingDetailActivity
import com.iflytek.component_aicourse.activity.testing_detail.entity.TestingEntity
import com.iflytek.component_aicourse.api.AiCourseRepository
import com.iflytek.component_aicourse.api.Course
import com.iflytek.component_aicourse.fragment.PracticeFragmentViewModel
import com.iflytek.library_business.card.fillingword.BlankAnsweringAdaptWidthTextView
import com.iflytek.library_business.card.fillingword.BlankSortingFillingLayout
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.await
import debug.TestServer.data
import debug.TestServer.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A3 (the lesson video), A5 with A9 (the test's explanation) and A8 (a weak point's introduction) on their screens. */
@RunWith(RobolectricTestRunner::class)
class AiCourseScreensTest {
    /**
     * Created with each test instance, so TestServer.phone() runs before every test.
     */
    private val app = RuntimeEnvironment.getApplication().also { TestServer.phone() }
    private val course = Course(1, "Be verbs and the present tense", "Grammar 1", 0, "")

    /**
     * Waits up to 20 seconds for the next started intent and removes it from the queue.
     */
    private fun started(from: Activity): Intent = TestServer.await(20_000) { shadowOf(from).nextStartedActivity }

    /**
     * Searches depth-first from the decor view and returns the first view of the given type, or
     * null.
     */
    private fun <T : View> Activity.find(type: Class<T>, v: View = window.decorView): T? =
        if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(type, g.getChildAt(it)) } }

    /** The player once it has the media ready (fetched and read from the stand-in). The player's thread times its work by
     * the device clock, which stands still on the host until the test moves it. */
    private fun Activity.readyPlayer(): Player = TestServer.await(20_000, tick = 20) {
        // Stays null until a PlayerView has a player in STATE_READY, so await keeps polling.
        find(PlayerView::class.java)?.player?.takeIf { it.playbackState == Player.STATE_READY }
    }

    @Test
    fun a3ALessonOpensOnItsVideoServedFromTheAppsServer() {
        TestServer.signIn(2)
        val detail = Robolectric.buildActivity(CourseDetailActivity::class.java, Intent().putExtra(CourseDetailActivity.PARAM_KEY, course)).setup().get()
        TestServer.rows(detail, R.id.lessonsRv, 1).row(R.id.lesson_title, "am, is, are").performClick()
        val lesson = Robolectric.buildActivity(LessonDetailActivity::class.java, started(detail)).setup().get()
        val player = lesson.readyPlayer()
        // The video is loaded by URL from TestServer's base address.
        assertEquals(TestServer.server.baseUrl + "ai-course/videos/ac_l101_video.wav", player.currentMediaItem!!.playbackProperties!!.uri.toString())
        // Duration is in milliseconds, so more than one second shows the media was actually read.
        assertTrue(player.duration > 1000)
    }

    @Test
    fun a5a9TheTestPageShowsItsIntroductionAndItsHelpOpensTheExplanation() {
        TestServer.signIn(2)
        val test = Robolectric.buildActivity(DiagnosticTestActivity::class.java, Intent().putExtra(DiagnosticTestActivity.PARAM_KEY, course)).setup().get()
        // Waits until the introduction text is filled in, which shows the page's data has arrived.
        TestServer.await { test.findViewById<TextView>(R.id.testingIntroduction)?.text?.takeIf { it.isNotEmpty() } }
        // the help opens the explanation address that the page has fetched by then (a tap before it arrives opens an empty one)
        TestServer.await { test.findViewById<View>(R.id.rightIvRoot).performClick()
            // Each try taps help and peeks at the queued intent. An intent without a url is taken
            // off the queue so that the next tap's intent is the one peeked, and null makes await
            // try again.
            shadowOf(test).peekNextStartedActivity()?.takeIf { !it.getStringExtra("url").isNullOrEmpty() } ?: null.also { shadowOf(test).nextStartedActivity } }
        // The accepted intent was only peeked at, so started() takes it here.
        val page = Robolectric.buildActivity(ExplanationActivity::class.java, started(test)).setup().get()
        val url = shadowOf(page.find(WebView::class.java)).lastLoadedUrl
        // The loaded URL is printed if the prefix check fails.
        assertTrue(url, url.startsWith(TestServer.server.root + "pages/ai-course-"))
    }

    @Test
    fun a5TheTestsFillWordItemShowsABlankThatTheTappedWordFillsAndItsSentenceIsScored() {
        TestServer.signIn(2)
        val test = Robolectric.buildActivity(DiagnosticTestActivity::class.java, Intent().putExtra(DiagnosticTestActivity.PARAM_KEY, course)).setup().get()
        TestServer.await { test.findViewById<TextView>(R.id.testingIntroduction)?.text?.takeIf { it.isNotEmpty() } }
        test.findViewById<View>(R.id.btnTesting).performClick()
        // the test's packages, downloaded side by side; the fill-word part alone
        val entity = started(test).getParcelableExtra<TestingEntity>(TestingDetailActivity.PARAM_KEY)!!
        // Only items of resource_type 5 are kept, so the detail page shows the fill-word item
        // alone.
        entity.resources = ArrayList(entity.resources.filter { it.resource_type == 5 })
        val page = Robolectric.buildActivity(TestingDetailActivity::class.java, Intent().putExtra(TestingDetailActivity.PARAM_KEY, entity)).setup().get()
        val blanks = TestServer.await { page.find(BlankSortingFillingLayout::class.java) }
        // The blank starts empty; tapping the word "plays" fills it so the sentence reads in full.
        assertTrue(!blanks.isAllFilled())
        page.texts().first { it is BlankAnsweringAdaptWidthTextView && it.text.toString() == "plays" }.performClick()
        assertEquals("He plays tennis after school.", blanks.getTotalText())
        page.findViewById<View>(com.iflytek.library_business.R.id.submitBtn).performClick()
        // the report of the latest test, once the answer has come
        val answer = TestServer.await {
            // Each try builds a new view model with an empty guid and loads the report. It returns
            // null until the fill-word result holds exactly one item.
            ResultDetailViewModel(AiCourseRepository.getInstance()).apply { resultEntity = AcResultEntity("testing", "", 1); load() }
                .reportData.await().let { it as? KResult.Success }?.data?.results?.first { it.resource_type == 5 }?.result_items?.singleOrNull()
        }
        // The submitted sentence is stored as the answer and scored 100.
        assertEquals("He plays tennis after school." to 100, answer.answer_result to answer.percent_score)
    }

    /**
     * Collects every TextView under the view, descending only into ViewGroups.
     */
    private fun Activity.texts(v: View = window.decorView): List<TextView> =
        (v as? TextView)?.let { listOf(it) } ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    @Test
    fun a8AWeakPointsIntroductionPlaysItsVideo() {
        TestServer.signIn(2)
        // nanoTime keeps the guid distinct across runs, so earlier answers do not mix in.
        val guid = "a8-${System.nanoTime()}"
        (1..3).forEach { q ->
            val vm = PracticeFragmentViewModel().apply { uploadAiCoursePracticeLog(guid, 1, 0, null, 1101, q, totalScore = 0.0, answerResult = "1", isSkipped = 0, partType = "testing") }
            // Three wrong answers (score 0.0) for resource 1101 make its point a weak one.
            assertTrue(TestServer.await { vm.uploadPracticeLogResult.value } is KResult.Success)
        }
        val report = ResultDetailViewModel(AiCourseRepository.getInstance()).apply { resultEntity = AcResultEntity("testing", guid, 1); load() }.reportData
        // Waits until the report value is a Success.
        val paper = report.await { it is KResult.Success }.data()
        // Copied into an ArrayList so it can be put in the intent as an extra.
        val points = ArrayList(paper.results!!.first { it.is_pass == 0 }.point_introduction)
        val intro = Robolectric.buildActivity(IntroductionDialog::class.java, Intent().putExtra(IntroductionDialog.PARAM_KEY, points)).setup().get()
        assertTrue(intro.readyPlayer().duration > 1000)
    }
}
