/*
 * Checks what MainActivity does with the learning card of a signed-in account before it shows its
 * tabs. setUp points the app at the test server through the env-override preferences and stores a
 * session token for student2. Each test sets the card's bind, active and expiry fields on the
 * server's account, and tearDown puts them back to unbound. main builds the activity, then
 * alternates real sleeps with looper advances until a condition holds.
 */
package com.iflytek.component_main

import android.os.Looper
import android.widget.TextView
import com.iflytek.component_main.main.MainActivity
import com.iflytek.component_main.usersetting.card.AddCardActivity
import com.iflytek.library_common.storage.SharedPreferenceStorage
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.time.Duration
import java.time.Instant

/** The learning-card gate after sign-in: an unbound card leads to binding one, an inactive or expired card stops at a dialog. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CardGateTest {
    private val server = debug.TestServer.server
    private val account = server.store.account("student2@example.com")!!

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // A fixed ANDROID_ID gives the device the same id in every run.
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // commit writes the override synchronously, so the address is in place before any activity
        // reads it.
        app.getSharedPreferences("elst_ps", 0).edit().putString("prefs_override_env", "custom")
            .putString("prefs_custom_env_url", server.customEnvUrl).commit()
        SharedPreferenceStorage.sessionToken = server.store.signIn(account)
    }

    @After
    fun tearDown() = with(account.card) { bindStatus = 0; activeStatus = 0; expiredAt = null }

    /**
     * Up to 80 rounds of a 100 ms sleep plus 200 ms of looper time. If until never holds, the
     * activity is still returned, so the test's asserts report the failure.
     */
    private fun main(until: (MainActivity) -> Boolean): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(80) {
            if (until(main)) return main
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        return main
    }

    // the card dialog, whichever other dialogs (rating, messages) the main screen shows beside it
    private fun cardDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.dialog_content_tv) != null }
    /**
     * The card dialog's message, or null while no card dialog shows.
     */
    private fun dialogText() = cardDialog()?.findViewById<TextView>(R.id.dialog_content_tv)?.text?.toString()

    @Test
    fun unboundCardLeadsToBindingOne() {
        // The defaults leave the card unbound, so the main screen starts AddCardActivity and
        // finishes itself.
        val main = main { shadowOf(it).peekNextStartedActivity() != null }
        assertEquals(AddCardActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun inactiveCardAsksForActivationWhichTheServerRefuses() {
        // Bound but not active (activeStatus stays 0).
        account.card.bindStatus = 1
        main { dialogText() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_prompt_activation), dialogText())
        // The top button asks the server to activate the card; after the refusal the same dialog
        // and message stay on screen.
        cardDialog()!!.findViewById<TextView>(R.id.dialog_top_btn).performClick()
        repeat(20) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_prompt_activation), dialogText())
    }

    @Test
    fun expiredCardOffersOnlySigningOut() {
        // Bound and active, but expired 60 s before the screen opens.
        with(account.card) { bindStatus = 1; activeStatus = 1; expiredAt = Instant.now().minusSeconds(60) }
        main { dialogText() != null }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.main_prompt_Expired), dialogText())
    }
}
