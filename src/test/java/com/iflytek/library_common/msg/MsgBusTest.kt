/*
 * Covers two messaging paths: Event wrappers in LiveData, whose content EventObserver hands out
 * only the first time, and LiveEventBus channels keyed by name that carry NoneParamsMsgEvent.
 */
package com.iflytek.library_common.msg

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MsgBusTest {

    @Test
    fun eventObserverHandsContentOutOnlyOnce() {
        val data = MutableLiveData<Event<String>>()
        val received = mutableListOf<String>()
        data.observeForever(EventObserver { received.add(it) })
        data.value = Event("quit")
        // LiveData replays the current value to this late observer, but the Event was already
        // handled, so nothing is added.
        data.observeForever(EventObserver { received.add(it) })

        assertEquals(listOf("quit"), received)
        assertEquals("quit", data.value!!.peekContent())
    }

    @Test
    fun noneParamsEventTravelsOnItsKey() {
        val received = mutableListOf<NoneParamsMsgEvent>()
        val observer = Observer<NoneParamsMsgEvent> { received.add(it) }
        LiveEventBus.get("msg_test_fresh", NoneParamsMsgEvent::class.java).observeForever(observer)

        LiveEventBus.get("msg_test_fresh", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
        // A post on another key never reaches the observer; idle runs the main-looper deliveries
        // before the check.
        LiveEventBus.get("msg_test_other", NoneParamsMsgEvent::class.java).post(NoneParamsMsgEvent)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(NoneParamsMsgEvent), received)
        // Removed because the bus is process-wide and would otherwise keep the observer past this
        // test.
        LiveEventBus.get("msg_test_fresh", NoneParamsMsgEvent::class.java).removeObserver(observer)
    }
}
