/*
 * Exercises the live class list (L1) and joining a class (L2) against the test server. The view
 * model comes from LiveInjectUtils' factory, and the tests read its results with await. Screen
 * tests open LiveMainListActivity and click a row's join button by its title. They then check the
 * started browser intent, the toasts, and the tips dialog, which
 * SharedPreferenceStorage.liveTipsDialogClose switches on or off. JUnit builds a new instance for
 * each test, so every test gets a fresh view model and a fresh sign-in.
 */
package com.iflytek.component_live.main

import com.iflytek.component_live.utils.LiveInjectUtils
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.row
import debug.TestServer.await
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import com.afollestad.materialdialogs.MaterialDialog
import com.iflytek.component_live.R
import com.iflytek.library_common.services.ILivePageJumpService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** L1 and L2 through the live view model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class LiveJobsTest {
    private val viewModel = LiveInjectUtils.provideLiveMainViewModelFactory().create(LiveMainViewModel::class.java)
    private val server = TestServer.signIn()

    @Test
    fun listShowsTheTeamsClassesWithTheirState() {
        // With a class id of 0 the whole list loads; a non-zero id, as in
        // oneClassFromAMessageIsShownAlone, yields only that class.
        viewModel.setParams(0, 0)
        val list = viewModel.liveClassList.await().success!!
        val byTitle = list.associateBy { it.title }
        // Four classes: one on air, one not yet started, one expired and one deleted, each checked
        // by title below.
        assertEquals(4, list.size)
        assertEquals(TYPE_LIVE_STATUS_PLAYING, byTitle["Morning listening practice"]!!.liveStatus)
        assertEquals(TYPE_LIVE_STATUS_UNPLAY, byTitle["Conversation club"]!!.liveStatus)
        assertEquals(TYPE_LIVE_STATUS_EXPIRED, byTitle["Review of unit 3"]!!.liveStatus)
        assertEquals(1, byTitle["Pronunciation workshop"]!!.isDeleted)
        // The source carries the class's target class name after a fixed prefix.
        assertEquals("配信先：Class 2-A", byTitle["Conversation club"]!!.source)
    }

    @Test
    fun joiningARunningClassGivesItsAddressAndAnEndedOneIsRefused() {
        // 9001 is the class on air; its address ends in its own id.
        val joined = viewModel.fetchLiveAddress(9001).await()
        assertTrue(joined.data().live_url.contains("/live/9001"))
        // The server logs each join as "accountId:classId".
        assertTrue("${server.store.accounts.first().id}:9001" in standin.LiveCalls.joined)
        // Two other class ids must be refused with an error.
        assertTrue(viewModel.fetchLiveAddress(9003).await() is KResult.Error)
        assertTrue(viewModel.fetchLiveAddress(9004).await() is KResult.Error)
    }

    @Test
    fun oneClassFromAMessageIsShownAlone() {
        viewModel.setParams(0, 9002)
        val one = viewModel.liveDetail.await().success!!
        assertEquals(listOf(9002), one.map { it.classId })
    }

    /** The class list screen, and a tap on a row's join button by the row's title. */
    private fun listScreen(): Pair<LiveMainListActivity, (String) -> Unit> {
        val activity = Robolectric.buildActivity(LiveMainListActivity::class.java).setup().get()
        // Among the list's 4 rows, finds the one whose title reads title and clicks its join
        // button. It then idles the main looper so the work the click posts runs before the test
        // checks anything.
        return activity to { title ->
            TestServer.rows(activity, R.id.liveContentRv, 4).row(R.id.title, title).findViewById<View>(R.id.jumpActionBtn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun joiningAClassOnAirOpensItsAddressInTheBrowser() {
        // With the tips switched off, the join goes straight to the browser.
        SharedPreferenceStorage.liveTipsDialogClose = true
        val (activity, tap) = listScreen()
        tap("Morning listening practice")
        val open = await { shadowOf(activity).nextStartedActivity }
        assertEquals(android.content.Intent.ACTION_VIEW, open.action)
        // The address opened is the server's own live path for class 9001.
        assertTrue(open.dataString!!.startsWith(server.root + "live/9001"))
    }

    @Test
    fun expiredRowsDoNothingDeletedRowsToastAndTheTipsComeOnce() {
        // Tips switched on, so the first join of a class on air shows the tips dialog.
        SharedPreferenceStorage.liveTipsDialogClose = false
        val (_, tap) = listScreen()

        tap("Review of unit 3")
        // An expired row shows neither a dialog nor a toast.
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(ShadowToast.getLatestToast())
        tap("Pronunciation workshop")
        // A deleted row only toasts and does not open the tips.
        assertEquals("This class has been deleted.", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())

        tap("Morning listening practice")
        val tips = ShadowDialog.getLatestDialog()
        // Ticking the box and pressing the button must save liveTipsDialogClose as true.
        tips.findViewById<CheckBox>(R.id.viewLiveListCheck).isChecked = true
        tips.findViewById<View>(R.id.btnLiveList).performClick()
        assertTrue(SharedPreferenceStorage.liveTipsDialogClose)
        // Clearing Robolectric's dialog record means the check below sees only what the next tap
        // shows.
        ShadowDialog.reset()
        tap("Morning listening practice")
        // Once closed, the tips no longer appear as a MaterialDialog on a later join.
        assertTrue(ShadowDialog.getLatestDialog() !is MaterialDialog)
    }

    @Test
    fun theRoutesResolveToTheLiveClasses() {
        // Both route paths must resolve: one to the list activity, the other to the page-jump
        // service.
        assertEquals(LiveMainListActivity::class.java, TestServer.route("/live_a/live").destination)
        assertTrue(TestServer.route("/live_s/live_jump").provider is ILivePageJumpService)
    }
}
