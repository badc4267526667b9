/*
 * Checks how AppEnv.current chooses an environment: without a stored override the build's own
 * environment applies, a stored name selects one, and for CUSTOM the three URLs are read from a
 * single stored string.
 */
package com.iflytek.library_common.env

import com.iflytek.library_base.base.BaseApplication
import com.iflytek.library_common.storage.SharedPreferenceStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class AppEnvTest {

    /** The environment is the process's (CUSTOM's addresses and the one preferences file the app keeps): later tests keep theirs. */
    private val custom = AppEnv.CUSTOM.run { listOf(baseUrl, opsUrl, configUrl) }
    /**
     * Captured together with CUSTOM's URLs so restore can put back what reset and the tests
     * change.
     */
    private val stored = SharedPreferenceStorage.overrideEnv to SharedPreferenceStorage.customEnvUrl

    @After
    fun restore() {
        AppEnv.CUSTOM.run { baseUrl = custom[0]; opsUrl = custom[1]; configUrl = custom[2] }
        SharedPreferenceStorage.overrideEnv = stored.first
        SharedPreferenceStorage.customEnvUrl = stored.second
    }

    @Before
    fun reset() {
        // Clearing CUSTOM's baseUrl makes the CUSTOM case show that the addresses come from
        // storage rather than from the enum's earlier state.
        SharedPreferenceStorage.overrideEnv = ""
        AppEnv.CUSTOM.baseUrl = ""
    }

    @Test
    fun buildEnvironmentAppliesWithoutStoredOverride() {
        assertEquals(AppEnv.TEST, AppEnv.current())
        assertEquals("cnTest", AppEnv.currentEnv())
    }

    @Test
    fun storedOverrideChoosesEnvironmentAndCustomReadsItsUrlsFromStorage() {
        // The three parts, split at '|', map in order to baseUrl, opsUrl and configUrl.
        SharedPreferenceStorage.customEnvUrl = "http://127.0.0.1:8080/|http://127.0.0.1:8081/api/|http://127.0.0.1:8080/config.json"
        SharedPreferenceStorage.overrideEnv = "CUSTOM"

        val env = AppEnv.current()

        assertEquals(AppEnv.CUSTOM, env)
        assertEquals("http://127.0.0.1:8080/", env.baseUrl)
        assertEquals("http://127.0.0.1:8081/api/", env.opsUrl)
        assertEquals("http://127.0.0.1:8080/config.json", env.configUrl)

        // The lowercase gray still selects GRAY, and a name that matches no environment falls back
        // to PRODUCT.
        SharedPreferenceStorage.overrideEnv = "gray"
        assertEquals(AppEnv.GRAY, AppEnv.current())
        SharedPreferenceStorage.overrideEnv = "unknown"
        assertEquals(AppEnv.PRODUCT, AppEnv.current())
    }
}
