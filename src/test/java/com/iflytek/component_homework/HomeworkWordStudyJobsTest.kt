/*
 * Plays homework 601 on Robolectric with the main looper paused, so every wait advances the looper
 * by hand through tick. Each test signs a student in, opens the homework's detail screen and taps
 * a row's button. It then follows each started activity with next, finding views by their visible
 * text. texts and tap search the latest dialog still showing, and only fall back to the activity's
 * window when there is none. The server's per-student records for exercise 6013 are polled to
 * check what the screens sent.
 */
package com.iflytek.component_homework

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_homework.alone.HwAloneActivity
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyContainer
import com.iflytek.component_homework.normal.subject.word_study.HwWordStudyViewModel
import com.iflytek.library_common.net.KResult
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.HomeworkWordCalls
import standin.SkillupStudyCalls
import java.time.Duration

/**
 * H14-H16: the word-study homework 601 of the stand-in played in HwWordStudyContainer (a word test scored from the
 * meanings chosen and handed in when quit), its wrong answers corrected from the word exercise's emend list, and the
 * homework tab run on its own.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeworkWordStudyJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Maps each word to its meaning. word() matches shown text against the keys, and the tests tap
     * the value to choose the right meaning; if two entries share a word, associate keeps the last
     * one.
     */
    private val meanings = SkillupStudyCalls.words.values.associate { it.word to it.meaning }

    @Before
    fun setUp() = TestServer.phone()

    /**
     * With the looper paused, posted main-thread work runs only when the looper is advanced; each
     * call runs whatever falls due within the next 100 ms of looper time.
     */
    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Depth-first walk that returns only visible views; a view that is not VISIBLE drops its whole
     * subtree, so text on hidden pages never matches.
     */
    private fun views(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /**
     * The last dialog in Robolectric's shown list that is still on screen, or null, in which case
     * callers use the activity's own window.
     */
    private fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
    private fun texts(a: Activity) = views(dialog()?.window?.decorView ?: a.window.decorView).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Takes the first TextView whose text equals text exactly, and first throws at once if there
     * is none. It then climbs to the nearest clickable ancestor, because a label inside a
     * clickable row is not clickable itself. If no ancestor is clickable, the cast fails at the
     * top of the tree.
     */
    private fun tap(a: Activity, text: String) {
        var v: View = views(dialog()?.window?.decorView ?: a.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == text }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    /** Starts the screen [from] asked for (after [action]; null: a route, started from the application) and waits until it shows [text]. */
    private fun next(from: Activity?, text: String, action: () -> Unit = {}): Activity {
        // The action runs before polling, so the intent it causes is the one read from the queue.
        // A null from reads the application's queue, which is where starts made from the
        // application context are logged.
        action()
        val intent = TestServer.await(20_000) { tick(); if (from == null) shadowOf(app).nextStartedActivity else shadowOf(from).nextStartedActivity }
        // The activity class is loaded from the intent's component name, and setup takes it
        // through create, start and resume before the wait for text begins.
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            .also { a -> TestServer.await<Activity> { tick(); a.takeIf { texts(it).contains(text) } } }
    }

    /** Homework 601's detail with its topics laid out; [row]'s [button] tapped. */
    private fun detail(row: Int, button: Int): Activity {
        val detail = Robolectric.buildActivity(HwPreviewDetailActivity::class.java,
            Intent(app, HwPreviewDetailActivity::class.java).putExtra("homework_id", 601)).setup().get()
        // Waits until the adapter has more than row items, so that a view holder for position row
        // can exist once the list is laid out.
        val list = TestServer.await { detail.findViewById<RecyclerView?>(R.id.detailRv)?.takeIf { (it.adapter?.itemCount ?: 0) > row } }
        // An explicit measure and a 1080 by 4000 px layout bind the rows that fit in that height.
        // Without them findViewHolderForAdapterPosition(row) returns null and the !! throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(button).performClick()
        return detail
    }

    /** The word the card shows now, from the test's words. */
    private fun word(a: Activity) = TestServer.await { tick(); texts(a).firstOrNull { it in meanings } }

    @Test
    fun aWordTestScoresTheMeaningsChosenAndQuittingHandsItIn() {
        val student = TestServer.signIn(0).store.accounts[0]
        // Row 2's action button asks for confirmation first; texts reads the dialog, so the wait
        // ends once its "Yes" is showing.
        val screen = detail(2, R.id.actionTv).let { d ->
            TestServer.await(20_000) { tick(); d.takeIf { texts(it).contains("Yes") } }
            // Confirming starts the word-study screen, which is ready once it shows "1/4", the
            // first of four words.
            next(d, "1/4") { tap(d, "Yes") }
        }
        assertTrue(screen is HwWordStudyContainer)
        tap(screen, meanings.getValue(word(screen)))
        // Waits until the server has stored an answer for question 1 of exercise 6013 for this
        // student.
        TestServer.await { tick(); HomeworkWordCalls.states[student.id]?.get(6013)?.answers?.get(1) }
        // Back asks whether to quit; answering "Yes" hands the test in with only the first word
        // answered.
        screen.onBackPressed()
        TestServer.await { tick(); screen.takeIf { texts(it).contains("Yes") } }
        tap(screen, "Yes")
        val done = TestServer.await { tick(); HomeworkWordCalls.states[student.id]?.get(6013)?.takeIf { it.rounds == 1 } }
        // Question 1 was answered right and scores 100; questions 2 to 4 were never answered and
        // score 0. The score of 25 below is the mean of those four percents, 100 divided by 4.
        assertEquals(listOf(100, 0, 0, 0), (1..4).map { done.last.getValue(it).percent })
        assertEquals(25, done.score)
        // After the hand-in, another practice log for the same homework and exercise must come
        // back as an error.
        val again = HwWordStudyViewModel().apply { uploadNoSpeakingPracticeLog(601, "", 1, 7603, 6013, 100, 5.0, "りんご") }
        assertTrue(with(TestServer) { again.uploadPracticeLogResult.await() } is KResult.Error) // one attempt only
    }

    @Test
    fun aTestsWrongAnswersAreCorrectedFromTheWordExercise() {
        val student = TestServer.signIn(2).store.accounts[2]
        with(TestServer) {
            // Quitting halfway with no answers leaves all four words wrong, so each needs a
            // correction.
            HwWordStudyViewModel().submitExerciseQuitHalfway(601, 6013).await() // the test handed in with no answer
            assertTrue(HwWordStudyViewModel().uploadWordStudyEmendFinish("", 601, 6012, 7602).await() is KResult.Error) // nothing corrected yet
        }
        // Row 1's second button opens the emend list from the application context, so next reads
        // the application's queue (from = null).
        detail(1, R.id.actionTv2)
        val emend = next(null, "Word test: meanings")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the double-tap guard
        val screen = next(emend, "1/4") { tap(emend, "Word test: meanings") }
        // For each word in turn, this waits for the counter i+1/4, taps the right meaning, then
        // waits until the server holds i+1 corrections. That keeps each answer recorded before the
        // next word is shown.
        repeat(4) { i ->
            TestServer.await { tick(); screen.takeIf { texts(it).contains("${i + 1}/4") } }
            tap(screen, meanings.getValue(word(screen)))
            TestServer.await<Int> { tick(); HomeworkWordCalls.states[student.id]!![6013]!!.corrections.size.takeIf { it == i + 1 } }
        }
        // After all four corrections, the server marks exercise 6013 as revised; this wait uses
        // the longer 15_000 limit.
        assertTrue(TestServer.await(15_000) { tick(); HomeworkWordCalls.states[student.id]!![6013]!!.revised.takeIf { it } })
    }

    @Test
    fun theHomeworkTabRunsOnItsOwn() {
        TestServer.signIn(1)
        // Navigates by route with the application context, so the started intent lands on the
        // application's queue read on the next line.
        ARouter.getInstance().build("/homework_a/homework_preview").navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(HwAloneActivity::class.java.name, intent.component!!.className)
        val alone = Robolectric.buildActivity(HwAloneActivity::class.java, intent).setup().get()
        // The title of the first homework in homework.json, which the standalone screen must show
        // once its list has loaded.
        val title = standin.load("homework.json").asJsonObject["homework"].asJsonArray.first().asJsonObject["homework_title"].asString
        TestServer.await(20_000) { tick(); alone.takeIf { texts(it).contains(title) } }
    }
}
