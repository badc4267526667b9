/*
 * Robolectric tests of BaseApplication's shared state. appContext must be the running application.
 * Each coroutine scope must run on its expected thread: io and default off the main looper, main
 * only when the main looper is idled. The io scope must keep accepting work after one child fails.
 * ActivityController must track created activities, finish them by simple class name or as the
 * current one, and drop them on destroy.
 */
package com.iflytek.library_base

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.iflytek.library_base.base.ActivityController
import com.iflytek.library_base.base.BaseApplication
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseApplicationTest {

    /**
     * Two empty activity classes so finishing by class name can pick out one of them.
     */
    class FirstActivity : Activity()
    class SecondActivity : Activity()

    @Test
    fun appContextIsTheRunningApplication() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        assertSame(app, BaseApplication.appContext)
        assertSame(app, BaseApplication.getAppContext())
    }

    @Test
    fun scopesRunOnTheirThreadsAndSurviveAFailedChild() = runBlocking {
        // A child that throws is cancelled, and the io scope must still run the next launch below.
        val failed = BaseApplication.ioScope.launch { throw IllegalStateException("boom") }
        failed.join()
        assertTrue(failed.isCancelled)

        val ioThread = CompletableDeferred<Thread>()
        BaseApplication.ioScope.launch { ioThread.complete(Thread.currentThread()) }
        assertNotEquals(Looper.getMainLooper().thread, withTimeout(5000) { ioThread.await() })

        val defaultThread = CompletableDeferred<Thread>()
        BaseApplication.defaultScope.launch { defaultThread.complete(Thread.currentThread()) }
        assertNotEquals(Looper.getMainLooper().thread, withTimeout(5000) { defaultThread.await() })

        var ranOnMain = false
        // Code launched on the main scope runs only after the main looper is idled, which is why
        // the flag is read after idle().
        BaseApplication.mainScope.launch { ranOnMain = Looper.myLooper() == Looper.getMainLooper() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ranOnMain)
    }

    @Test
    fun activityControllerTracksCreatedActivities() {
        // Counts are taken relative to the starting size because other activities may already be
        // tracked in this JVM.
        val before = ActivityController.stackSize
        val first = Robolectric.buildActivity(FirstActivity::class.java).setup()
        val second = Robolectric.buildActivity(SecondActivity::class.java).setup()
        assertEquals(before + 2, ActivityController.stackSize)

        ActivityController.finishActivityByName("FirstActivity")
        assertTrue(first.get().isFinishing)
        assertFalse(second.get().isFinishing)

        // After the first is finished by name, the current activity is the second, the last one
        // created.
        ActivityController.finishCurrent()
        assertTrue(second.get().isFinishing)

        // Only destroy removes the entries, bringing the stack back to its starting size.
        first.destroy()
        second.destroy()
        assertEquals(before, ActivityController.stackSize)
    }
}
