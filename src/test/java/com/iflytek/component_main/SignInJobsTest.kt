/*
 * Drives the sign-in screens in Robolectric, with the main looper paused, against the test server.
 * One test fails a sign-in and checks that a fresh sign-in screen refills the address. One test
 * tries a mailed reset code wrong, then right. One test opens the record guide and checks that a
 * tap shows the evaluating dialog. Each test polls with TestServer.await until the reply appears
 * as a toast, a stored mail, a changed button label, a finishing screen or an added fragment, and
 * only then asserts. The reset test changes an account's password in the server's store and
 * restores it in a finally block.
 */
package com.iflytek.component_main

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.iflytek.component_main.startup.guide.GuideMainActivity
import com.iflytek.component_main.startup.login.LoginActivity
import com.iflytek.component_main.usersetting.edit.MailResetPasswordActivity
import com.iflytek.library_business.dialog.CommonEvaluatingDialog
import debug.TestServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The sign-in side: the last account, the forgotten password by a mailed code, and the microphone test. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SignInJobsTest {
    /**
     * Made for each test instance; the reset test looks for the mailed code in this server's
     * store.
     */
    private val server = TestServer.signIn()

    @Test
    fun theSignInScreenFillsInTheLastAccountTried() {
        val app = RuntimeEnvironment.getApplication()
        // Writes a fixed device id into system settings before any screen is built, as
        // StartupTest's setUp does.
        android.provider.Settings.System.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val first = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        first.findViewById<TextView>(R.id.accountEt).text = "student2@example.com"
        first.findViewById<TextView>(R.id.pwdEt).text = "wrong"
        first.findViewById<TextView>(R.id.loginBtn).performClick()
        // Blocks until some toast is shown, so the failed reply has been handled before the second
        // screen is built.
        TestServer.await { ShadowToast.getLatestToast() }
        // signed out, the sign-in screen opens again
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The second activity is a new instance, so the address it shows must have been kept from
        // the first attempt, even though that attempt failed.
        assertEquals("student2@example.com", again.findViewById<TextView>(R.id.accountEt).text.toString())
    }

    @Test
    fun aForgottenPasswordIsResetWithTheMailedCode() {
        // The second account in the server's store; its password is saved here so the finally
        // block can put it back.
        val account = server.store.accounts[1]
        val before = account.password
        val screen = Robolectric.buildActivity(MailResetPasswordActivity::class.java).setup().get()
        screen.findViewById<TextView>(R.id.mainEt).text = account.email
        screen.findViewById<TextView>(R.id.sendBtn).performClick()
        // Takes the text of the latest mail to this address as the code; lastOrNull skips any
        // earlier mail to the same address.
        val code = TestServer.await { server.store.mails.lastOrNull { it.first == account.email }?.second }
        // Waits for the send button's label to become the change-password text; after that, the
        // same button submits the change instead of mailing again.
        TestServer.await { screen.getString(R.string.main_pwd_change).takeIf { it == screen.findViewById<TextView>(R.id.sendBtn).text.toString() } }
        // A code sure to differ from the mailed one: "000000", or "111111" if "000000" is the
        // mailed code.
        screen.findViewById<TextView>(R.id.identifyEt).text = "000000".takeIf { it != code } ?: "111111"
        listOf(R.id.pwdEt, R.id.pwdAgainEt).forEach { screen.findViewById<TextView>(it).text = "Autumn2025" }
        screen.findViewById<TextView>(R.id.sendBtn).performClick()
        // Waits for the wrong-code toast; only then is the unchanged password a meaningful check.
        TestServer.await { ShadowToast.getTextOfLatestToast()?.takeIf { it == "The verification code is incorrect." } }
        assertEquals(before, account.password)
        try {
            screen.findViewById<TextView>(R.id.identifyEt).text = code
            screen.findViewById<TextView>(R.id.sendBtn).performClick()
            // The screen finishes once the change is accepted; await needs null for "not yet", so
            // a false Boolean is turned into null with takeIf.
            TestServer.await { screen.isFinishing.takeIf { it } }
            assertEquals("Autumn2025", account.password)
        } finally {
            // Runs even if an assertion fails, so the account in the store keeps the password it
            // had before the test.
            account.password = before
        }
    }

    @Test
    fun theMicrophoneTestRecordsOnTheRecordTap() {
        TestServer.phone()
        // Granted before the guide is built, so the recording step already has the microphone
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO)
        // Starts the guide in record display mode; the nextBtn tap moves it on to the page with
        // recordButton.
        val page = Robolectric.buildActivity(GuideMainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), GuideMainActivity::class.java)
            .putExtra(GuideMainActivity.DISPLAY_MODE, GuideMainActivity.DISPLAY_MODE_RECORD)).setup()
        val guide = page.get()
        guide.findViewById<TextView>(R.id.nextBtn).performClick()
        // The step change is asynchronous, so this waits until the record button exists and is
        // shown.
        val record = TestServer.await { guide.findViewById<android.view.View>(R.id.recordButton)?.takeIf { it.isShown } }
        record.performClick()
        val dialog = TestServer.await { (guide as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<CommonEvaluatingDialog>().firstOrNull() }
        // The added evaluating dialog is what this test takes as the tap having started recording.
        assertEquals(true, dialog.isAdded)
        // the page leaves the screen, which stops its recorder: none is left reading the host's microphone in the tests after
        page.pause().stop().destroy()
    }
}
