/*
 * Drives the textbook screens under Robolectric. ARouter is initialised so the tab fragment can be
 * built from its route, and the phone setup runs before any page is built. Clicks go through tap,
 * which waits out the app's tap guard on both the looper clock and real time. Each check waits for
 * the UI with TestServer.await, then compares the screen with TextbookCalls.states or the
 * account's favourites.
 */
package com.iflytek.component_textbook

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.component_textbook.normal.home.selectbook.SelectTextbookActivity
import com.iflytek.library_base.base.BaseApplication
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.TextbookCalls
import java.time.Duration

/** T2, T3 and T4 on screen: a book picked by its cover, switched back from the recent covers, the favourite mark turned. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class TextbookScreensTest {
    private val account get() = TestServer.server.store.accounts[0]

    @Before
    fun signIn() {
        TestServer.signIn()
        ARouter.init(org.robolectric.RuntimeEnvironment.getApplication())
        TestServer.phone()
        TextbookCalls.states.clear()
    }

    /** A person's tap: after a pause (the app drops taps within 800 ms of the last, by the clock and by real time). */
    private fun tap(v: View) {
        // idleFor moves the main looper's clock on one second and runs any tasks due by then. The
        // sleep covers the guard measured in real time, and 850 ms is just past the 800 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Thread.sleep(850)
        v.performClick()
    }

    /** The textbook tab on a plain screen, shown as the main screen shows its tabs. */
    private fun tab(): View {
        // The fragment is added hidden and then shown in a second commit, so it goes through a
        // hidden-to-shown change as a tab switch would. commitNow applies each transaction at
        // once. The method returns only once the book name has been filled in.
        val host = Robolectric.buildActivity(debug.DebugActivity::class.java).setup().get()
        val tab = ARouter.getInstance().build("/textbook_f/textbook_main").navigation() as Fragment
        val frame = android.widget.FrameLayout(host).apply { id = View.generateViewId() }
        host.showContent(frame)
        host.supportFragmentManager.beginTransaction().add(frame.id, tab).hide(tab).commitNow()
        host.supportFragmentManager.beginTransaction().show(tab).commitNow()
        return TestServer.await { tab.view?.takeIf { it.findViewById<TextView>(R.id.textbookNameTv)?.text?.isNotEmpty() == true } }
    }

    /**
     * This waits until the list has laid out at least one child, then returns the attached
     * children, which are only the rows currently laid out.
     */
    private fun RecyclerView.rows() = TestServer.await { (0 until childCount).map { getChildAt(it) }.takeIf { it.isNotEmpty() } }

    @Test
    fun aBookIsPickedByItsCoverAndSwitchedBackFromTheRecentCovers() {
        val page = Robolectric.buildActivity(SelectTextbookActivity::class.java).setup().get()
        val publisher = TestServer.await { page.findViewById<RecyclerView>(R.id.selectBookRv) }.rows().single()
        assertEquals("English Press", publisher.findViewById<TextView>(R.id.textbookNameTv).text)
        val covers = publisher.findViewById<RecyclerView>(R.id.textbookInnerRv).rows()
        // Only the first cover shows its selection mark, since book 1 starts as the current book.
        assertEquals(listOf(true, false), covers.map { it.findViewById<View>(R.id.selectCover).visibility == View.VISIBLE })
        // Choosing the second cover and confirming finishes the page and makes book 2 current.
        tap(covers[1])
        tap(page.findViewById(R.id.selectTbOk))
        TestServer.await { page.takeIf { it.isFinishing } }
        assertEquals(2, TextbookCalls.states[account.id]!!.currentBook)

        val tab = tab()
        assertEquals("New Horizon 2", tab.findViewById<TextView>(R.id.textbookNameTv).text)
        // Row 1 of the recent covers is book 1, because the current book, 2, is listed first.
        tap(tab.findViewById<RecyclerView>(R.id.recentTextbookRv).rows()[1])
        TestServer.await { tab.takeIf { it.findViewById<TextView>(R.id.textbookNameTv).text == "New Horizon 1" } }
        assertEquals(1, TextbookCalls.states[account.id]!!.currentBook)
    }

    @Test
    fun theFavouriteMarkTurnsWithTheFavourite() {
        val mark = tab().findViewById<View>(R.id.favoriteIconIv)
        // The mark starts activated because book 1 starts as a favourite.
        assertTrue(mark.isActivated)
        tap(mark)
        TestServer.await { mark.takeUnless { it.isActivated } }
        assertFalse("textbook:1" in account.favorites)
        tap(mark)
        TestServer.await { mark.takeIf { it.isActivated } }
        assertTrue("textbook:1" in account.favorites)
    }
}
