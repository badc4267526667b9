/*
 * Drives ClickProxy with a 2000 ms interval on Robolectric's main-looper clock to find which taps
 * reach the wrapped listener.
 */
package com.iflytek.library_business.utils

import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClickProxyTest {

    @Test
    fun tapsInsideTheIntervalAreDroppedAndATapAfterItGoesThrough() {
        var clicks = 0
        val view = View(RuntimeEnvironment.getApplication())
        val proxy = ClickProxy({ clicks++ }, interval = 2000L)

        proxy.onClick(view)
        proxy.onClick(view)
        assertEquals(1, clicks)

        // Dropped taps do not restart the interval: the tap at 1999 ms is dropped, yet at 2000 ms,
        // counted from the first accepted tap, the next one passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999))
        proxy.onClick(view)
        assertEquals(1, clicks)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        proxy.onClick(view)
        assertEquals(2, clicks)
    }
}
