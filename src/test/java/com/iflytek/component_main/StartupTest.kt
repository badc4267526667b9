/*
 * Runs the launcher splash and then the sign-in screen against one shared test server, with the
 * paused main looper advanced by settle. setUp points the app at that server through the
 * custom-environment preferences and clears the session. It also marks the consent, permission and
 * notification prompts as already shown, so the splash goes straight to its tasks. One test closes
 * the server's status for this app to see the splash stop behind a dialog; tearDown sets the
 * status back to 2 after every test. The sign-in tests share signIn, which fills in a fixed
 * account and waits for the next started activity.
 */
package com.iflytek.component_main

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.startup.login.LoginActivity
import com.iflytek.component_main.startup.splash2.SplashActivityV2
import com.iflytek.library_common.storage.SharedPreferenceStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import standin.StandIn
import java.time.Duration

/** The start: the splash's task chain against the server stand-in, then signing in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartupTest {
    private val app = RuntimeEnvironment.getApplication()

    companion object {
        // one server for the class: the app keeps its first Retrofit base URL for the process
        private val server = debug.TestServer.server
    }

    @Before
    fun setUp() {
        // Sets a fixed device id in system settings before any screen is built.
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Uses commit rather than apply, so the environment override is written before the test
        // builds any screen.
        app.getSharedPreferences("elst_ps", 0).edit().putString("prefs_override_env", "custom")
            .putString("prefs_custom_env_url", server.customEnvUrl).commit()
        // nobody signed in; consent and permissions were answered on an earlier start
        SharedPreferenceStorage.sessionToken = ""
        SharedPreferenceStorage.complianceDialogShown = true
        SharedPreferenceStorage.permissionDialogShown = true
        SharedPreferenceStorage.notificationPermissionShown = true
    }

    @After
    fun tearDown() {
        // Undoes the closed status set by closedServerStopsTheStart; 2 is the value every other
        // test runs with.
        server.store.opt.getValue("elst-android").status = 2
    }

    /**
     * Polls up to 40 times. Each round checks the condition, sleeps 100 ms of real time so
     * background threads can answer, then advances the main looper by 200 ms. It gives up quietly
     * after about 4 s of real time, leaving the asserts to fail.
     */
    private fun settle(until: () -> Boolean) {
        repeat(40) {
            if (until()) return
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
    }

    /**
     * Built with the launcher intent, the way the system starts the app.
     */
    private fun splash() = Robolectric.buildActivity(SplashActivityV2::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()

    @Test
    fun startWithoutSessionLeadsToSignIn() {
        val activity = splash()
        settle { activity.isFinishing }
        // Pops the start recorded on the splash's shadow; it is null if the splash started
        // nothing.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        // The splash stores the client configuration version on its way to the sign-in screen, and
        // it must be 3.
        assertEquals(3, SharedPreferenceStorage.configFileVersion) // the client configuration was stored on the way
    }

    @Test
    fun closedServerStopsTheStart() {
        // The status this test uses for a closed server; the splash should then show a dialog with
        // a back button.
        server.store.opt.getValue("elst-android").status = 0
        val activity = splash()
        settle { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.dialog_back_btn) != null }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialog_back_btn).performClick()
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        // The back button finishes the splash without starting any other screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    private fun signIn(password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        settle { login.findViewById<TextView>(R.id.accountEt) != null }
        login.findViewById<TextView>(R.id.accountEt).text = "student1@example.com"
        login.findViewById<TextView>(R.id.pwdEt).text = password
        login.findViewById<TextView>(R.id.loginBtn).performClick()
        // peek leaves the recorded start for the caller to pop and check. A wrong password starts
        // nothing, so in that case this waits out the whole settle.
        settle { shadowOf(login).peekNextStartedActivity() != null }
        return login
    }

    @Test
    fun signInWithTheRightPasswordOpensMain() {
        val login = signIn("Elst2024!")
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity?.component?.className)
        // A successful sign-in leaves a token in storage; setUp cleared it before the test.
        assertTrue(!SharedPreferenceStorage.sessionToken.isNullOrBlank())
    }

    @Test
    fun signInWithAWrongPasswordStays() {
        val login = signIn("wrong")
        assertNull(shadowOf(login).nextStartedActivity)
        assertTrue(SharedPreferenceStorage.sessionToken.isNullOrBlank())
    }
}
