/*
 * Checks the answer rows built for the process result page in two ways. The first test goes
 * through the screens. It opens homework 505's detail, starts its first row, answers, moves on,
 * types into a text field and submits. It then expands the dictation part on the result page and
 * looks for the answer given. The second test skips the screens. It writes a listening resource
 * file where HwPathUtils points, then parses a log item that names that resource. That item goes
 * through HwProcessViewModel.transformItemList, and the test compares each question's answer row
 * with the choice logged for it.
 */
package com.iflytek.component_homework

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.component_homework.normal.subject.process.HwProcessLogApiEntity
import com.iflytek.component_homework.normal.subject.process.HwProcessRepository
import com.iflytek.component_homework.normal.subject.process.HwProcessResultAnswerItem
import com.iflytek.component_homework.normal.subject.process.HwProcessResultChildEntity
import com.iflytek.component_homework.normal.subject.process.HwProcessViewModel
import com.iflytek.component_homework.normal.subject.process.result.HwProcessResultActivity
import com.iflytek.library_business.path.HwPathUtils
import com.iflytek.library_common.utils.parseJson
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File
import java.time.Duration

/** H8's result page: a part's group, once opened, shows every row of each item (number, audio, the answer given), not only the first. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HwProcessResultRowsTest {
    @Before
    fun setUp() {
        TestServer.signIn(2)
        TestServer.phone()
    }

    private fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Depth-first walk over visible views only; a hidden view hides its whole subtree.
     */
    private fun views(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Waits for [text] on [a], then taps the nearest clickable view holding it. */
    private fun tap(a: android.app.Activity, text: String) {
        // Unlike a plain lookup, this polls until the text appears, and it searches only the
        // activity's window, never a dialog.
        var v: View = TestServer.await { tick(); views(a.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }
        // Climbs from the label to the nearest clickable ancestor; if nothing up to the root is
        // clickable, the cast to View fails.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    @Test
    fun anOpenedDictationPartShowsTheAnswerRowOfItsItem() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(HwPreviewDetailActivity::class.java,
            Intent(app, HwPreviewDetailActivity::class.java).putExtra("homework_id", 505)).setup().get()
        // Waits until the list has at least one row, so position 0 can be bound after layout.
        val list = TestServer.await { detail.findViewById<RecyclerView?>(R.id.detailRv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // Lays the list out by hand at 1080 by 4000 px so findViewHolderForAdapterPosition(0)
        // returns a holder instead of null.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.actionTv).performClick()
        // The detail screen starts the test screen, which is read from the detail activity's own
        // started-activity queue.
        val next = TestServer.await(20_000) { tick(); shadowOf(detail).nextStartedActivity }
        val test = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        // Taps the views labelled "plays" and then "live", in that order, before moving on.
        tap(test, "plays"); tap(test, "live")
        TestServer.await { tick(); views(test.window.decorView).firstOrNull { it.id == R.id.tvMoveNext } }.performClick()
        // The first EditText found after moving on gets the typed answer.
        TestServer.await { tick(); views(test.window.decorView).filterIsInstance<EditText>().firstOrNull() }.setText("classroom")
        tap(test, "Submit")
        // If nothing has started yet, this taps a visible "Next" and yields null, so the poll goes
        // on. The null.also form runs the tap and still returns null, which lets await keep
        // polling until the result page's intent appears.
        val result = TestServer.await { tick(); shadowOf(test).nextStartedActivity ?: null.also { views(test.window.decorView).firstOrNull { it is TextView && it.text == "Next" }?.performClick() } }
        val page = Robolectric.buildActivity(HwProcessResultActivity::class.java, result).setup().get()
        // Tapping the part's header expands its group; before that, its rows are not laid out.
        tap(page, "Part 2: dictation")
        TestServer.await { tick(); views(page.window.decorView).firstOrNull { it.id == R.id.userAnswerTv && (it as TextView).text == "We clean our classroom every day." } }
    }

    /** A listening part with two questions on one audio: each question's row shows the answer I gave to that question. */
    @Test
    fun eachListeningQuestionShowsItsOwnAnswer() {
        // Builds one question's JSON with two text answers, and right marks which one is correct.
        // For example, q(1, "red", "blue", 1) makes "red" correct, while q(2, "cat", "dog", 2)
        // makes "dog" correct.
        fun q(n: Int, a: String, b: String, right: Int) = """{"index":$n,"screen_text":"Q$n","screen_jp":"","type":"text","answers":[""" +
            """{"index":1,"content":"$a","content_jp":"","type":"text","correct":${right == 1}},{"index":2,"content":"$b","content_jp":"","type":"text","correct":${right == 2}}]}"""
        // mkdirs creates the resource folder first so writeText does not fail on a missing
        // directory; the file name matches the resource_code used below.
        File(HwPathUtils.KAWAI_MAIN_MODULE_RES_PATH("listening", "t_ls")).apply { mkdirs() }.resolve("t_ls.json").writeText(
            """{"audio_file":"","screen_text":"","type":"text","items":[{"index":1,"title":"T","screen_text":"Pets","screen_jp":"","question_description":"",""" +
                """"audio_file":"ls.mp3","questions":[${q(1, "red", "blue", 1)},${q(2, "cat", "dog", 2)}]}]}""")
        // answer_result holds the index of the answer chosen for each question in order. Here "1"
        // picks "red" for question 1 and "2" picks "dog" for question 2, and both are the correct
        // answers.
        val item = """{"resource_type":109,"resource_code":"t_ls","resource_title":"L","percent_score":50,"items":[{"answer_result":"1"},{"answer_result":"2"}]}""".parseJson<HwProcessLogApiEntity.Item>()
        val part = HwProcessViewModel(HwProcessRepository.getInstance()).transformItemList(item)!!
        // Flattens every child entity's row list and keeps only the answer rows, one for each
        // question.
        val rows = part.childNode!!.filterIsInstance<HwProcessResultChildEntity>().flatMap { it.multiItemList }.filterIsInstance<HwProcessResultAnswerItem>()
        // Each row must carry its own question's answer: red for the first question and dog for
        // the second, both right.
        assertEquals(listOf(Triple("red", "red", true), Triple("dog", "dog", true)), rows.map { Triple(it.userAnswer, it.rightAnswer, it.isRight) })
    }
}
