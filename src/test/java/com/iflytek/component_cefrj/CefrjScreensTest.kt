/*
 * Drives the CEFR-J tab and the screens it opens on Robolectric, with TestServer answering the
 * app's calls. Each test first stores a level through the exam view model, then builds the tab
 * inside a DebugActivity, taps a control and reads the Intent that the tap started. The order
 * matters: level() must finish before tab() so that the tab loads the new level. Pages rendered in
 * WebViews are driven by hand. The test calls onPageFinished, reads the last evaluated JavaScript,
 * then calls the page's ELSTNative bridge by reflection after tapLater() has cleared the app's
 * double-tap guard.
 */
package com.iflytek.component_cefrj

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.iflytek.component_cefrj.databinding.CjActivityMapBinding
import com.iflytek.component_cefrj.normal.CEFRJMainFragment
import com.iflytek.component_cefrj.ui.exam.CjExamResourceItem
import com.iflytek.component_cefrj.ui.exam.CjExamResultActivity
import com.iflytek.component_cefrj.ui.exam.CjExamStartActivity
import com.iflytek.component_cefrj.ui.exam.CjExamViewModel
import com.iflytek.component_cefrj.ui.practice.CjMapActivity
import com.iflytek.component_cefrj.ui.practice.CjMapPracticeActivity
import com.iflytek.component_skillup.home.SkillupListActivity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_business.path.CjPathUtils
import debug.DebugActivity
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** C1-C4 from the CEFR-J tab as the main screen shows it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CefrjScreensTest {
    /**
     * JUnit makes a new instance for each test, so each test signs in afresh; c4 keeps this handle
     * to read the stored favourites.
     */
    private val server = TestServer.signIn()
    /**
     * Property initializers run in order, so phone() runs after the sign-in above.
     */
    private val app = RuntimeEnvironment.getApplication().also { TestServer.phone() }

    /** Sets the student's level and last test score the way the level test does. */
    private fun level(level: Int, score: Double) {
        // Both level arguments are the same level. The id gets a nanoTime suffix, so the three
        // calls in c2 each send a different string.
        val vm = CjExamViewModel().apply { ensureCjExamLevel(level, level, score, "cj-${System.nanoTime()}") }
        // The safe cast turns an error or an empty value into null, which await keeps waiting
        // through.
        TestServer.await { vm.ensureLevelResult.value as? KResult.Success }
    }

    /** The tab, added hidden and then shown as the main screen's tab bar does, once its level has come. */
    private fun tab(): Activity {
        // setup() takes the host through create, start and resume, so it can hold fragments.
        val host = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        // A generated id gives the fragment transaction a container that it can find in the host's
        // views.
        val frame = FrameLayout(host).apply { id = View.generateViewId() }
        host.showContent(frame)
        val tab = CEFRJMainFragment()
        // Two separate commitNow calls make the fragment first exist hidden and then receive the
        // show as its own step.
        host.supportFragmentManager.beginTransaction().add(frame.id, tab).hide(tab).commitNow()
        host.supportFragmentManager.beginTransaction().show(tab).commitNow()
        // The exam button only exists once the tab's layout has loaded, so it serves as the ready
        // signal.
        TestServer.await { host.findViewById<View>(R.id.tvExam) }
        return host
    }

    /**
     * Starts from an Activity are recorded on that activity's shadow, and starts through the
     * application context on the app's shadow, so both are polled for up to 20 seconds.
     */
    private fun started(from: Activity): Intent = TestServer.await(20_000) {
        shadowOf(from).nextStartedActivity ?: shadowOf(app).nextStartedActivity
    }

    /** A page's tap a while after the last one: the app drops taps within 0.8 s (its last-tap time outlives a test's clock). */
    private fun tapLater() {
        // The guard's last-tap time is a static field of the Kotlin file class, so it is set to 0
        // through reflection with a null receiver.
        Class.forName("com.iflytek.library_common.utils.ExtensionsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        // A one-second step puts the next tap beyond the 0.8 s window even if the field is written
        // again.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
    }

    /**
     * Opens a fresh tab, taps the exam button and returns the level that the started exam carries,
     * after checking that every resource item has that same level.
     */
    private fun examLevel(): Int {
        val host = tab()
        host.findViewById<View>(R.id.tvExam).performClick()
        val exam = started(host)
        assertEquals(CjExamStartActivity::class.java.name, exam.component!!.className)
        val items = exam.getParcelableArrayListExtra<CjExamResourceItem>("exam_data")!!
        assertTrue(items.all { it.level_id == exam.getIntExtra("level_id", 0) })
        // the words' audio, played after each answer, comes with their package
        items.filter { it.resource_type == 8 }.forEach { r ->
            assertTrue(File(CjPathUtils.CJ_CEFRJ_MAIN_MODULE_RES_PATH(CjPathUtils.translateId2Str(8), r.resource_code!!)).list()!!.any { it.endsWith(".mp3") })
        }
        // The default 0 only appears if the intent lacks level_id, and the check above would
        // already have failed in that case.
        return exam.getIntExtra("level_id", 0)
    }

    @Test
    fun c1TheTabShowsTheLevelAndTheRadar() {
        // Level 2 is expected to be shown as "A1", with the has-level card visible.
        level(2, 67.0)
        val host = tab()
        assertEquals("A1", host.findViewById<TextView>(R.id.tvStudentLevel).text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.cvHasLevel).visibility)
        // The guide text loads after the tab appears, so the test waits for it to be non-empty
        // instead of reading it at once.
        TestServer.await { host.findViewById<TextView>(R.id.tv_guid_html)?.text?.takeIf { it.isNotEmpty() } }
    }

    @Test
    fun c2TheTestIsAtTheLevelOrTheNextAfterAScoreOf80CappedAtTheTop() {
        // Worked cases: level 2 with 79 stays at 2, level 2 with exactly 80 moves to 3, and level
        // 4 with 95 stays at 4.
        level(2, 79.0)
        assertEquals(2, examLevel())
        level(2, 80.0)
        assertEquals(3, examLevel())
        level(4, 95.0)
        assertEquals(4, examLevel())
    }

    @Test
    fun c2TheResultPageShowsTheLevelTestsScoreAndRetakesTheTest() {
        level(2, 50.0)
        // observeForever makes the LiveData active, which some LiveData need before they emit. The
        // list is copied into an ArrayList so it fits an Intent extra.
        val levels = ArrayList(CjCommonViewModel().apply { load() }.cefrLevelListData.let { l -> TestServer.await { l.also { it.observeForever {} }.value } })
        val result = Robolectric.buildActivity(CjExamResultActivity::class.java, Intent(app, CjExamResultActivity::class.java)
            .putExtra("levelId", 2).putExtra("last_level_id", 2).putExtra("last_level_score", 50.0).putExtra("level_list", levels)).setup().get()
        // The result page keeps its WebView in a private field, so the field is read by
        // reflection.
        val web = CjExamResultActivity::class.java.getDeclaredField("mWebView").apply { isAccessible = true }.get(result) as WebView
        TestServer.await { shadowOf(web).lastLoadedUrl }
        assertEquals("file:///android_asset/h5/cj_exam_result/index.html", shadowOf(web).lastLoadedUrl)
        // Robolectric loads no page, so the finished callback is called by hand to make the
        // activity send its data.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        val js = shadowOf(web).lastEvaluatedJavascript
        // js is the failure message, so a mismatch prints the whole call.
        assertTrue(js, js.startsWith("javascript:randerPage('{") && "\"test_level_name\":\"A1\"" in js && "\"category\":\"Vocabulary\"" in js)
        // the page's "test again" button
        tapLater()
        val bridge = shadowOf(web).getJavascriptInterface("ELSTNative")
        bridge.javaClass.getMethod("reExam").invoke(bridge)
        // A score of 50 keeps the retake at level 2, as the extras above set it.
        val exam = started(result)
        assertEquals(CjExamStartActivity::class.java.name, exam.component!!.className)
        assertEquals(2, exam.getIntExtra("level_id", 0))
    }

    @Test
    fun c3AMapNodeOpensItsExercise() {
        level(3, 50.0)
        val host = tab()
        host.findViewById<View>(R.id.tvExercise).performClick()
        // The map activity is built from the intent that the exercise tap started.
        val map = Robolectric.buildActivity(CjMapActivity::class.java, started(host)).setup().get()
        // the page: once loaded it is given the level's map, then shows, and hands a tapped node back unchanged
        val web = (map.javaClass.getDeclaredMethod("getMBinding").apply { isAccessible = true }.invoke(map) as CjActivityMapBinding).wordMapWv
        TestServer.await { shadowOf(web).lastLoadedUrl }
        assertEquals("file:///android_asset/h5/cj_map_phone/index.html", shadowOf(web).lastLoadedUrl)
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        val data = shadowOf(web).lastEvaluatedJavascript
        // The callback of the evaluated script gets a null reply, after which the activity makes
        // the WebView visible.
        shadowOf(web).lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertTrue(map.findViewById<View>(R.id.wordMapWv).isShown)
        // The pattern stops at the first closing brace, so it only captures node 105 whole while
        // that node's JSON holds no nested object.
        val node = Regex("""\{"resource_id":105[^}]*\}""").find(data)!!.value
        tapLater()
        val bridge = shadowOf(web).getJavascriptInterface("ELSTNative")
        // The node string goes back exactly as the page received it.
        bridge.javaClass.getMethod("returnCode", String::class.java).invoke(bridge, node)
        val practice = started(map)
        assertEquals(CjMapPracticeActivity::class.java.name, practice.component!!.className)
    }

    @Test
    fun c4TheSkillUpButtonOpensTheTypeListAndTheStarKeepsCefrjAmongTheFavourites() {
        val host = tab()
        host.findViewById<View>(R.id.skillUpBtn).performClick()
        assertEquals(SkillupListActivity::class.java.name, started(host).component!!.className)
        // The star only turns visible after the favourites load, so the test waits for it.
        val star = TestServer.await { host.findViewById<View>(R.id.favoriteIconIv).takeIf { it.visibility == View.VISIBLE } }
        val was = "cefrj" in server.store.accounts[0].favorites
        star.performClick()
        // The activated state follows the stored favourite, so a flip from its starting value
        // means the toggle reached the server.
        TestServer.await { star.takeIf { it.isActivated != was } }
        assertEquals(!was, "cefrj" in server.store.accounts[0].favorites)
    }
}
