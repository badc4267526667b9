/*
 * Robolectric tests of three base-library rules. BaseClickProxy passes a click only if the given
 * interval has passed since the last one. BaseMultipleStatusContainer shows a single state at a
 * time, and its error view shows the message and return button and calls the retry listener on
 * click. DataReporterManager drops events until init sets a reporter, then sends screen, click and
 * custom events with their parameters to Firebase Analytics.
 */
package com.iflytek.library_base

import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import com.iflytek.library_base.report.DataReporterManager
import com.iflytek.library_base.report.IDataReporter
import com.iflytek.library_base.report.firebase.FirebaseReporter
import com.iflytek.library_base.utils.BaseClickProxy
import com.iflytek.library_base.view.BaseMultipleStatusContainer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun clickProxyDropsClicksInsideTheInterval() {
        var clicks = 0
        // With a 60-second interval the second immediate click is dropped, so only one click
        // passes.
        val proxy = BaseClickProxy({ clicks++ }, validTimes = 60_000L)
        val view = View(context)
        proxy.onClick(view)
        proxy.onClick(view)
        assertEquals(1, clicks)

        var fast = 0
        // A zero interval lets every click through: two clicks, two calls.
        val noInterval = BaseClickProxy({ fast++ }, validTimes = 0L)
        noInterval.onClick(view)
        noInterval.onClick(view)
        assertEquals(2, fast)
    }

    @Test
    fun statusContainerShowsOneStateAndRetriesFromError() {
        val container = BaseMultipleStatusContainer(context)
        val content = TextView(context)
        var retries = 0
        container.setOnRetryClickListener { retries++ }

        container.showLoading()
        container.showContent(content)
        assertEquals(View.VISIBLE, content.visibility)
        // After loading then content, exactly one child of the container must be visible.
        assertEquals(1, (0 until container.childCount).count { container.getChildAt(it).visibility == View.VISIBLE })

        container.showError("offline", showReturnBtn = true)
        assertEquals(View.GONE, content.visibility)
        // The error view is taken as the container's last child.
        val error = container.getChildAt(container.childCount - 1)
        assertEquals("offline", error.findViewById<TextView>(R.id.errorText)!!.text.toString())
        assertEquals(View.VISIBLE, error.findViewById<View>(R.id.errorReturn)!!.visibility)
        error.performClick()
        assertEquals(1, retries)
    }

    @Test
    fun reporterSendsScreenAndClickEventsOnlyAfterInit() {
        // the app's own start (tested elsewhere in this JVM) may have set a reporter already
        DataReporterManager::class.java.getDeclaredField("reporter").apply { isAccessible = true }.set(null, null)
        val analytics = FirebaseAnalytics.getInstance(context)
        // Events are counted from this baseline, since other tests in the same JVM may already
        // have logged some.
        val before = analytics.loggedEvents.size
        // Before init there is no reporter, so this screen event must not be logged.
        DataReporterManager.logScreen("dropped")
        assertEquals(before, analytics.loggedEvents.size)

        DataReporterManager.init(FirebaseReporter(context))
        DataReporterManager.logScreen("home")
        DataReporterManager.logClick("start")
        // The Int 3 is expected to be read back with getLong, so the parameter is stored as a
        // Long.
        DataReporterManager.log("custom") { param("count", 3) }

        val events = analytics.loggedEvents.drop(before)
        assertEquals(listOf(IDataReporter.VIEW, IDataReporter.CLICK, "custom"), events.map { it.first })
        assertEquals("home", events[0].second!!.getString("view_name"))
        assertEquals("start", events[1].second!!.getString("click_type"))
        assertEquals(3L, events[2].second!!.getLong("count"))
    }
}
