/*
 * Robolectric test of the multi-state record button's timed recording flow. RxJava's computation
 * scheduler is replaced by a TestScheduler, so the recording timer moves only when tick advances
 * virtual time and drains the main looper. With a 3-second limit, a tap on the stop button is
 * refused with a toast before one second and accepted after it. The timer-finished listener fires
 * once when the limit is reached. Switching to the evaluating state hides the wave panel and
 * clears the countdown text.
 */
package com.iflytek.elst.component_questionsets.widget.multistatusbutton

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import com.iflytek.elst.component_questionsets.R
import com.iflytek.library_base.base.BaseApplication
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class StatusMultiButtonTest {

    /**
     * The handler is installed when the test instance is built, before any button subscribes, so
     * every computation-scheduler timer uses this virtual clock; tearDown undoes it.
     */
    private val scheduler = TestScheduler().also { s -> RxJavaPlugins.setComputationSchedulerHandler { s } }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun tick(seconds: Long) {
        scheduler.advanceTimeBy(seconds, TimeUnit.SECONDS)
        // Advancing virtual time alone only emits on the scheduler; idling the main looper runs
        // any callbacks posted to the main thread.
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun recordingStopsByTapOnlyAfterOneSecondAndByItselfAtTheLimit() {
        // The button's layout is inflated under a Material Components theme wrapped around the
        // application context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light_NoActionBar)
        val button = StatusMultiButton(context)
        var tapped = 0
        var timedOut = 0
        val recordClicks = mutableListOf<Int>()
        button.setOnRecordStopClickListener { tapped++ }
        button.setRecordTimerFinishedListener { timedOut++ }
        button.setRecordClickListener { recordClicks.add(it) }
        // Sets a 3-second recording limit, so after one elapsed second the countdown reads "2s" (3
        // − 1).
        button.setRecordParams(3, "read_sentence")
        val waveRoot = button.findViewById<View>(R.id.qs_multi_wave_root)
        val ok = button.findViewById<View>(R.id.qs_multi_wave_record_ok)
        val count = button.findViewById<TextView>(R.id.qs_multi_wave_record_count_text)

        button.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_RECORDING)
        button.findViewById<View>(R.id.qs_status_multi_record_btn).performClick()
        assertEquals(listOf(StatusMultiButton.TYPE_RECORD_RECORDING), recordClicks)
        assertEquals(View.VISIBLE, waveRoot.visibility)
        // A zero advance runs only the work due at time zero, so the stop tap below comes before
        // the one-second minimum and only shows the prompt toast.
        tick(0)
        ok.performClick()
        assertEquals(0, tapped)
        assertEquals(context.getString(R.string.qs_min_record_time_prompt), ShadowToast.getTextOfLatestToast())

        tick(1)
        assertTrue(count.text.endsWith("2s"))
        ok.performClick()
        assertEquals(1, tapped)
        // Two more seconds bring the total to the 3-second limit, so the finished listener fires
        // exactly once even though a tap was already counted.
        tick(2)
        assertEquals(1, timedOut)

        button.setCurrentRecordType(StatusMultiButton.TYPE_RECORD_EVALUATING)
        assertEquals(View.GONE, waveRoot.visibility)
        assertEquals("", count.text.toString())
    }
}
