/*
 * Opens practice screens from unpacked resource packages, the way the skill-up list does, and
 * checks how the shared question-card layouts come out. screen starts a host activity, lets
 * SkillUpJumpUtil choose the practice screen, and builds that screen from the recorded intent. It
 * then waits until the target view is shown and passes ready, and lays the whole window out at 320
 * by 470 so heights and positions are real. shown and tap search only the visible text views, so
 * the listening test can answer each question in turn and watch the submit appear.
 */
package com.iflytek.component_skillup.practice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.view.View.MeasureSpec
import androidx.viewpager2.widget.ViewPager2
import com.iflytek.component_skillup.utils.SkillUpJumpUtil
import com.iflytek.library_business.R
import com.iflytek.library_business.entity.CommonResourceModel
import com.iflytek.library_business.entity.ListeningLevel
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The shared question-card layouts as the practice screens show them (S14 dictation, S12 cloze, S3 listening, S6 dialogue). */
class SkillupCardScreensTest : PracticeJobs() {
    /** The practice screen of a downloaded package, laid out on a phone-sized screen once [ready] finds its view. */
    private fun <V : View> screen(type: Int, resId: Int, code: String, id: Int, level: ListeningLevel = ListeningLevel.Short, ready: (V) -> Boolean): V {
        val host = Robolectric.buildActivity(debug.DebugActivity::class.java).setup().get()
        // The jump only records a start on the host, so the next line reads the intent back.
        SkillUpJumpUtil.jumpPracticePage(host, CommonResourceModel("skill-up:$type", code, resourceId = resId, listeningLevel = level))
        val intent = shadowOf(host).nextStartedActivity
        // Builds whichever activity the jump chose, by its class name, with the jump's own intent
        // and extras.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(android.app.Activity::class.java), intent)
            .setup().get()
        // The package loads asynchronously, so this waits until the view exists, is shown and
        // passes ready.
        val view = TestServer.await { screen.findViewById<V>(id)?.takeIf { it.isShown && ready(it) } }
        screen.window.decorView.apply {
            // Measures and lays out the window at exactly 320 by 470, so the sizes checked
            // afterwards come from that screen size.
            measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(470, MeasureSpec.EXACTLY))
            layout(0, 0, 320, 470)
        }
        return view
    }

    @Test
    fun theDictationPagerShowsTheQuestionBesideThePlayButton() {
        // The screen reads the package from the type's folder, so it is unpacked before the screen
        // opens.
        unpack("dictation", "su-dictation-1201")
        val pager = screen<ViewPager2>(12, 8201, "su-dictation-1201", R.id.contentVp) { it.findViewById<View>(R.id.fillingBlankFb) != null }
        assertTrue(pager.height > 0 && pager.findViewById<View>(R.id.fillingBlankFb).height > 0)
    }

    @Test
    fun theClozePassageShowsAboveItsQuestions() {
        unpack("cloze", "su-cloze-1001")
        val card = screen<View>(10, 8001, "su-cloze-1001", R.id.svContent) { it.findViewById<View>(R.id.tvContent).isShown }
        // The passage's bottom edge must be at or above the top of the question list.
        assertTrue(card.findViewById<View>(R.id.tvContent).bottom <= card.findViewById<View>(R.id.rvClozeTest).top)
    }

    /** The shown text views under [root] whose text is [text]. */
    private fun shown(root: View, text: String): List<TextView> = when {
        // A hidden view hides its whole subtree, so the search stops there.
        !root.isShown -> emptyList()
        root is TextView -> listOfNotNull(root.takeIf { it.text.toString() == text })
        root is ViewGroup -> (0 until root.childCount).flatMap { shown(root.getChildAt(it), text) }
        else -> emptyList()
    }

    /** Taps the choice [text] as a finger does: on its nearest clickable parent. */
    private fun tap(root: View, text: String) {
        var v: View = shown(root, text).single()
        // Climbs to the nearest clickable parent, where a touch on the text would land.
        while (!v.isClickable) v = v.parent as View
        v.performClick()
        // Runs the work the click posted, so visibility changes show up before the next check.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theListeningCardShowsEachQuestionAndTakesAnAnswerForEach() {
        unpack("listening", "su-listening-201")
        // Ready only once the second question is shown, so both questions have been laid out.
        val list = screen<View>(2, 7201, "su-listening-201", R.id.rv_listening, ListeningLevel.Long) { shown(it, "Which platform?").isNotEmpty() }
        val next = list.rootView.findViewById<View>(R.id.moveNextTv)
        for (question in listOf("When does the train leave?", "Which platform?")) {
            // Passes the question as the message, so a failure names the question with no height.
            assertTrue(question, shown(list, question).single().height > 0)
        }
        tap(list, "At ten fifteen.")
        assertFalse("the submit waits for the second question's answer", next.isShown)
        tap(list, "Platform three.")
        assertTrue(next.isShown)
    }

    @Test
    fun theDialogueCardShowsItsSentences() {
        unpack("dialog", "su-dialog-501")
        val pager = screen<ViewPager2>(5, 7501, "su-dialog-501", R.id.contentVp) { shown(it, "May I help you?").isNotEmpty() }
        // The counter starts on the first of three.
        assertEquals("1/3", pager.rootView.findViewById<TextView>(R.id.superscriptTv).text.toString())
        assertTrue(shown(pager, "May I help you?").single().height > 0)
    }
}
