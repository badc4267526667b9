/*
 * Robolectric tests of the scan view model and scan activity for two kinds of code, selected by
 * request code. Request code 1000 expects a word-battle invite JSON and returns it unchanged,
 * while other text yields an error. Request code 1010 sends a pen serial to the server and
 * succeeds only for a known serial. The gallery test encodes the invite into a QR picture, feeds
 * it through the picker result and expects the activity to finish with the code as its result
 * extra.
 */
package com.iflytek.elst.component_scan

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import debug.TestServer
import debug.TestServer.data
import debug.TestServer.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The scan checks: a word-battle invite and a dictionary-pen serial, the latter against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ScanJobsTest {
    /**
     * Each test starts signed in, which the pen-serial lookup needs for its server call.
     */
    @Before
    fun signIn() { TestServer.signIn() }

    /**
     * A new view model per call keeps results from leaking between checks; the call blocks until
     * handledResult delivers.
     */
    private fun check(code: String, request: Int): KResult<String> {
        val vm = ScanCodeViewModel()
        vm.checkQRCodeFormat(code, request)
        return vm.handledResult.await()
    }

    @Test
    fun anInviteCodeComesBackAsScannedAndOtherTextIsRefused() {
        val invite = """{"event":"WordBattle","eventType":"InviteCode","data":"AB12CD"}"""
        assertEquals(invite, check(invite, 1000).data())
        assertTrue(check("https://example.com/not-an-invite", 1000) is KResult.Error)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun anInviteCodePickedFromTheGalleryGoesBackToTheCaller() {
        val invite = """{"event":"WordBattle","eventType":"InviteCode","data":"AB12CD"}"""
        val picture = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "invite.png")
        // Writes the invite as a 400-pixel QR code, PNG at full quality, into the app's cache
        // directory.
        picture.outputStream().use { com.king.zxing.util.CodeUtils.createQRCode(invite, 400).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val scan = org.robolectric.Robolectric.buildActivity(ScanCodeActivity::class.java,
            android.content.Intent().putExtra("request_code", 1000)).setup().get()
        scan.findViewById<android.view.View>(R.id.galleryView).performClick()
        // the phone's picker answers with the chosen picture
        val pick = shadowOf(scan).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the picker with a file URI pointing at the QR picture, as a gallery would.
        shadowOf(scan).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(picture)))
        // Decoding finishes asynchronously, so the test waits until the activity is finishing
        // before reading its result.
        await { scan.takeIf { it.isFinishing } }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals(invite, shadowOf(scan).resultIntent.getStringExtra("params_scan_code"))
    }

    @Test
    fun aPenSerialIsTakenOnlyWhenTheServerKnowsIt() {
        // A serial the server knows comes back with "is_existed":1 in its data; an unknown one
        // gives KResult.Error.
        val known = check("DP2024000123", 1010).data()
        assertTrue(known.contains("\"is_existed\":1"))
        assertTrue(check("DP0000000000", 1010) is KResult.Error)
    }
}
