/*
 * Opens About, taps the environment row, picks custom in the environment dialog, fills in both
 * URLs and saves. It then checks what was stored, that the session is cleared, and that running
 * the posted work throws. The stored choice is read when the test instance is built and written
 * back in restore.
 */
package com.iflytek.component_main.usersetting

import android.os.Looper
import android.widget.TextView
import com.iflytek.component_main.R
import com.iflytek.component_main.usersetting.about.AppAboutActivity
import com.iflytek.library_business.dialog.CommonEnvEditDialog
import com.iflytek.library_common.storage.SharedPreferenceStorage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** A tester points the app at a server from About: the choice is stored, the session cleared, and the app restarts. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EnvSwitchTest {
    /** The stored choice is the process's (one preferences file): later tests keep theirs. */
    private val stored = SharedPreferenceStorage.overrideEnv to SharedPreferenceStorage.customEnvUrl

    @After
    fun restore() {
        SharedPreferenceStorage.overrideEnv = stored.first
        SharedPreferenceStorage.customEnvUrl = stored.second
    }

    @Test
    fun customEnvironmentIsStoredAndTheAppRestarts() {
        SharedPreferenceStorage.sessionToken = "token"
        val about = Robolectric.buildActivity(AppAboutActivity::class.java).setup().get()
        // The looper is paused, so each idle runs the work that the activity start and the click
        // have posted before the next look-up.
        shadowOf(Looper.getMainLooper()).idle()
        about.findViewById<android.view.View>(R.id.envDescRoot).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one environment dialog fragment has been added.
        val dialog = about.supportFragmentManager.fragments.filterIsInstance<CommonEnvEditDialog>().single().requireView()
        val envs = about.resources.getStringArray(R.array.bus_env_array)
        // Calls the dropdown's item listener directly, as a pick would, with the index of custom
        // in the same bus_env_array.
        dialog.findViewById<android.widget.AutoCompleteTextView>(R.id.envSelectedMaterialTv)
            .onItemClickListener.onItemClick(null, null, envs.indexOf("custom"), 0)
        dialog.findViewById<TextView>(R.id.baseUrlEt).text = "http://127.0.0.1:8080/api/"
        dialog.findViewById<TextView>(R.id.opsUrlEt).text = "http://127.0.0.1:8080/ops/"
        dialog.findViewById<android.view.View>(R.id.envSaveBtn).performClick()

        assertEquals("custom", SharedPreferenceStorage.overrideEnv)
        // Both URLs are stored in one string: base first, a bar, then ops.
        assertEquals("http://127.0.0.1:8080/api/|http://127.0.0.1:8080/ops/", SharedPreferenceStorage.customEnvUrl)
        assertEquals("", SharedPreferenceStorage.sessionToken)
        // The test counts a RuntimeException, thrown while the looper runs the posted work, as the
        // restart having been asked for.
        assertThrows(RuntimeException::class.java) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    }
}
