package com.iflytek.elst.component_scan

import android.os.Looper
import androidx.lifecycle.LiveData
import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandIn

/** The scan checks: a word-battle invite and a dictionary-pen serial, the latter against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class ScanJobsTest {
    companion object {
        val server by lazy { debug.TestServer.server }
    }

    @Before
    fun signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("elst_ps", 0).edit()
            .putString("prefs_override_env", "custom").putString("prefs_custom_env_url", server.customEnvUrl).commit()
        SharedPreferenceStorage.sessionToken = server.store.signIn(server.store.accounts.first())
    }

    private fun check(code: String, request: Int): KResult<String> {
        val vm = ScanCodeViewModel()
        vm.checkQRCodeFormat(code, request)
        return vm.handledResult.await()
    }

    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        observeForever { value = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value ?: error("no value")
    }

    @Test
    fun anInviteCodeComesBackAsScannedAndOtherTextIsRefused() {
        val invite = """{"event":"WordBattle","eventType":"InviteCode","data":"AB12CD"}"""
        assertEquals(invite, (check(invite, 1000) as KResult.Success).data)
        assertTrue(check("https://example.com/not-an-invite", 1000) is KResult.Error)
    }

    @Test
    fun aPenSerialIsTakenOnlyWhenTheServerKnowsIt() {
        val known = (check("DP2024000123", 1010) as KResult.Success).data
        assertTrue(known.contains("\"is_existed\":1"))
        assertTrue(check("DP0000000000", 1010) is KResult.Error)
    }
}
