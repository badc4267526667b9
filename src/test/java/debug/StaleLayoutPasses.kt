package debug

import android.os.Looper
import android.view.WindowManagerGlobal
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Between two tests of one sandbox: closes the windows the test before left open, as a phone does when its process ends.
 * Robolectric replaces the window manager between tests but leaves its windows attached, and idles the main looper while
 * it sets up the next test, before that test's application exists: a late network answer of the test before then laid
 * out its screen again, and BaseActivity's keyboard listener asked for the window's display without an application
 * (a NullPointerException in the next test's set-up). Registered in META-INF/services.
 */
class StaleLayoutPasses : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) previous?.let { windows ->
            windows.viewRootNames.mapNotNull(windows::getRootView).forEach { runCatching { windows.removeView(it, true) } }
        }
        previous = WindowManagerGlobal.getInstance()
    }

    private companion object {
        /** The window manager of the test before. */
        var previous: WindowManagerGlobal? = null
    }
}
