/*
 * Robolectric tests of the debug kit, which DebugKit.init starts before each test. A hooked OkHttp
 * client must record each call in HttpStore, and LogKit must write class, method and arguments
 * under the "debugging" tag. The config must survive a store and read-back. The floating entry
 * must open the debug screen with its five tool tabs. Each test seeds the stores the tools read:
 * captured calls, a crash file and shared preferences. It then shows each tab and checks that its
 * text view reflects that data, and that the config checkbox writes through to the stored config.
 */
package com.iflytek.elst.debugging

import android.app.Application
import android.content.Context
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.iflytek.elst.debugging.http.HttpStore
import com.iflytek.elst.debugging.log.LogKit
import com.iflytek.elst.debugging.ui.main.DebugMainActivity
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class DebugKitToolsTest {

    /**
     * Read on each access so every test uses the application of its own run.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DebugKit.init(app, true)
    }

    @Test
    fun hookedClientCapturesRequestAndResponse() {
        val builder = OkHttpClient.Builder()
        // The hook is added before the test's own interceptor, which answers every call with a
        // canned 200 JSON body and never touches the network.
        DebugKit.hookHttp(builder)
        val client = builder.addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{\"ok\":true}".toResponseBody("application/json".toMediaType())).build()
        }.build()

        client.newCall(Request.Builder().url("http://127.0.0.1/api/ping").build()).execute().close()

        // The call just made is the most recent model in the store.
        val model = HttpStore.getModels().last()
        assertEquals("http://127.0.0.1/api/ping", model.httpUrl.toString())
        assertEquals(200, model.responseCode)
        // The raw body "{\"ok\":true}" is expected back as "\"ok\": true", with a space after the
        // colon, so the stored body is reformatted JSON rather than the raw text.
        assertTrue(model.responseBody.contains("\"ok\": true"))
    }

    @Test
    fun logKitWritesClassMethodAndContent() {
        // The null argument is expected as the text "null", giving "anullb" after the "===>[simple
        // class]===>[method]===>" prefix.
        LogKit.i(DebugKitToolsTest::class.java, "bar", "a", null, "b")

        assertEquals("===>[DebugKitToolsTest]===>[bar]===>anullb", ShadowLog.getLogsForTag("debugging").last().msg)
    }

    @Test
    fun storedConfigIsReadBack() {
        Config.sCONFIG.crashShowAlert = false
        Config.store()

        // history() reads what store() saved, so the false value must come back.
        assertFalse(Config.history()!!.crashShowAlert)
    }

    @Test
    fun entryOpensDebugScreenWithItsTools() {
        // Overlay permission is granted so initEntry can add its floating view through the window
        // manager.
        ShadowSettings.setCanDrawOverlays(true)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        DebugKit.initEntry(host)

        val wm = host.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The entry is the last view added to the window manager; clicking it is expected to start
        // DebugMainActivity.
        Shadow.extract<ShadowWindowManagerImpl>(wm).views.last().performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DebugMainActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(DebugMainActivity::class.java, intent)
        // The theme must be set before setup() inflates the screen, since the tab layout is a
        // Material component.
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val tabs = controller.setup().get().findViewById<TabLayout>(R.id.tabLt)!!
        // Five tool tabs, with the capture tool at index 2.
        assertEquals(5, tabs.tabCount)
        assertEquals(app.getString(R.string.str_capture), tabs.getTabAt(2)!!.text)
        DebugKit.releaseEntry()
    }

    @Test
    fun eachToolShowsWhatTheKitHolds() {
        // Seeds a captured call, a crash log and an overridden preference, so each tool has known
        // text to show.
        HttpStore.addModel(com.iflytek.elst.debugging.http.HttpModel(httpUrl = "http://127.0.0.1/api/v3/student/info".toHttpUrl()))
        com.iflytek.elst.debugging.output.getInnerFile("crash", "crash_1.log").writeText("java.lang.IllegalStateException: boom")
        app.getSharedPreferences("elst_ps", 0).edit().putString("prefs_override_env", "custom").commit()

        val controller = Robolectric.buildActivity(DebugMainActivity::class.java)
        controller.get().setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        val screen = controller.setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        fun text(tool: Class<*>): String { // the tab is shown, then read
            val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager2)
            // Maps the class name without "Fragment" to its page index: "CaptureFragment" gives
            // "Capture", index 2. Idling then lets the pager create that page's fragment.
            pager.setCurrentItem(listOf("Config", "StorageSp", "Capture", "Env", "Log").indexOf(tool.simpleName.removeSuffix("Fragment")), false)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return screen.supportFragmentManager.fragments.first { tool.isInstance(it) }
                .requireView().findViewById<android.widget.TextView>(R.id.contentTv).text.toString()
        }

        assertTrue(text(com.iflytek.elst.debugging.ui.main.capture.CaptureFragment::class.java).contains("api/v3/student/info"))
        assertTrue(text(com.iflytek.elst.debugging.ui.main.log.LogFragment::class.java).contains("boom"))
        assertTrue(text(com.iflytek.elst.debugging.ui.main.env.EnvFragment::class.java).contains(app.packageName))
        assertTrue(text(com.iflytek.elst.debugging.ui.main.storage.StorageSpFragment::class.java).contains("prefs_override_env = custom"))

        val config = screen.supportFragmentManager.fragments.first { it is com.iflytek.elst.debugging.ui.main.config.ConfigFragment }
        // The first row of the config list is taken to be the crash-dump checkbox; toggling it
        // must reach the stored config at once.
        val dumpSwitch = config.requireView().findViewById<android.widget.LinearLayout>(R.id.configList).getChildAt(0) as android.widget.CheckBox
        dumpSwitch.isChecked = !dumpSwitch.isChecked
        assertEquals(dumpSwitch.isChecked, Config.history()!!.crashDumpToFile)
    }
}
