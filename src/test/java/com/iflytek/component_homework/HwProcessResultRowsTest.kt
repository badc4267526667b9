package com.iflytek.component_homework

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.iflytek.component_homework.normal.home.detail.HwPreviewDetailActivity
import com.iflytek.component_homework.normal.subject.process.result.HwProcessResultActivity
import debug.TestServer
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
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

    private fun views(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Waits for [text] on [a], then taps the nearest clickable view holding it. */
    private fun tap(a: android.app.Activity, text: String) {
        var v: View = TestServer.await { tick(); views(a.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text } }
        while (!v.isClickable) v = v.parent as View
        v.performClick()
    }

    @Test
    fun anOpenedDictationPartShowsTheAnswerRowOfItsItem() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(HwPreviewDetailActivity::class.java,
            Intent(app, HwPreviewDetailActivity::class.java).putExtra("homework_id", 505)).setup().get()
        val list = TestServer.await { detail.findViewById<RecyclerView?>(R.id.detailRv)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.actionTv).performClick()
        val next = TestServer.await(20_000) { tick(); shadowOf(detail).nextStartedActivity }
        val test = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        tap(test, "plays"); tap(test, "live")
        TestServer.await { tick(); views(test.window.decorView).firstOrNull { it.id == R.id.tvMoveNext } }.performClick()
        TestServer.await { tick(); views(test.window.decorView).filterIsInstance<EditText>().firstOrNull() }.setText("classroom")
        tap(test, "Submit")
        val result = TestServer.await { tick(); shadowOf(test).nextStartedActivity ?: null.also { views(test.window.decorView).firstOrNull { it is TextView && it.text == "Next" }?.performClick() } }
        val page = Robolectric.buildActivity(HwProcessResultActivity::class.java, result).setup().get()
        tap(page, "Part 2: dictation")
        TestServer.await { tick(); views(page.window.decorView).firstOrNull { it.id == R.id.userAnswerTv && (it as TextView).text == "We clean our classroom every day." } }
    }
}
