package jp.co.solritor.component_wordbattle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.alibaba.android.arouter.launcher.ARouter
import debug.ComposeTree
import debug.TestServer
import jp.co.solritor.component_wordbattle.api.WordBattleUpgradeInfoModel
import jp.co.solritor.component_wordbattle.ui.calendar.WordBattleCalendarController
import jp.co.solritor.component_wordbattle.ui.main.WordBattleMainPage
import jp.co.solritor.component_wordbattle.ui.preview.WordBattlePreviewPage
import jp.co.solritor.component_wordbattle.widgets.WordBattleUpgradeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** Word battle's Compose pages opened by their route, read and tapped through their semantics. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WordBattleScreensTest {
    private val app = RuntimeEnvironment.getApplication().also { TestServer.phone() }

    private fun window(page: android.app.Activity) = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: page.window.decorView

    @Test
    fun theHomeRouteShowsTheSeasonAndABattleOpensOnTheDownloadedWords() {
        TestServer.signIn(0)
        ARouter.init(app)
        ARouter.getInstance().build("/word_battle_a/main").navigation(app)
        val page = Robolectric.buildActivity(WordBattleMainPage::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // a new player first sees the season's rules, then the invite box, closed with a friend's code
        TestServer.await { ComposeTree.tap(window(page), "OK").takeIf { it } }
        // (the home, with the invite box, shows 300 ms after its answer)
        TestServer.await(tick = 100) { ComposeTree.type(window(page), "WB10002T").takeIf { it } }
        // Yes takes a tap once the typed code shows in the field, as a person sees it
        TestServer.await { ComposeTree.tap(window(page), "Yes").takeIf { it } }
        TestServer.await { ComposeTree.texts(page.window.decorView).takeIf { "Start battle" in it } }
        assertTrue("Season 3" in ComposeTree.texts(page.window.decorView))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // a person takes a moment (the button ignores double taps)
        ComposeTree.tap(page.window.decorView, "Start battle")
        val preview = TestServer.await { shadowOf(page).nextStartedActivity?.takeIf { it.component?.className == WordBattlePreviewPage::class.java.name } }
        val words = Robolectric.buildActivity(WordBattlePreviewPage::class.java, preview).setup().get()
        // the downloaded set's five words, counted in the preview's header
        TestServer.await { ComposeTree.texts(words.window.decorView).takeIf { "1/5" in it } }
    }

    @Test
    fun theMakeUpButtonTakesOnlyTheDaysThePointsCover() {
        var submitted = 0
        fun tapMakeUp(days: Int): Boolean {
            val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
            screen.get().setContent { WordBattleCalendarController(true, 2, 3, days, { submitted++ }, {}, {}) }
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val tapped = ComposeTree.tap(screen.get().window.decorView, "$days day(s) selected to make up")
            screen.pause().stop().destroy()
            // the click's and the closing's state changes are handed on: a dispatch left pending in
            // Compose's one main dispatcher at a test's end would stall every later Compose page
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return tapped
        }
        // with 3 points at 2 a day, two days (4 points) can't be made up and the button does nothing; one day can
        assertFalse(tapMakeUp(2))
        assertTrue(tapMakeUp(1))
        assertEquals(1, submitted)
    }

    @Test
    fun theMedalPopupShowsTheMedalsName() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        screen.get().setContent { WordBattleUpgradeDialog(listOf(WordBattleUpgradeInfoModel.UpgradeInfo(2, "Battle winner", "", 1, 2)), {}, {}) }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue("Battle winner" in ComposeTree.texts(window(screen.get())))
        screen.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }
}
