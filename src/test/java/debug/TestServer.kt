package debug

import android.os.Environment
import android.os.Looper
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.OkDownloadProvider
import com.iflytek.library_common.storage.SharedPreferenceStorage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import standin.Audio
import standin.StandIn
import java.util.concurrent.CountDownLatch

/**
 * The server stand-ins shared by every test in a test JVM: the app reads its CUSTOM server address once per process
 * (AppEnv.CUSTOM, RetrofitManager), so all test classes talk to the first server they start.
 */
object TestServer {
    val server: StandIn by lazy { StandIn().also { it.start(0) } }

    /** Points the app's CUSTOM environment at the stand-in and signs in with the stand-in's account [account]. */
    fun signIn(account: Int = 0): StandIn = server.also {
        RuntimeEnvironment.getApplication().getSharedPreferences("elst_ps", 0).edit()
            .putString("prefs_override_env", "custom").putString("prefs_custom_env_url", it.customEnvUrl).commit()
        SharedPreferenceStorage.sessionToken = it.store.signIn(it.store.accounts[account])
    }

    /**
     * The phone under a test that opens screens or downloads packages: mounted storage with room, okdownload started anew
     * with this test's application (a process keeps the first test's, bound to its main looper), ARouter starting pages
     * from this application, and the app's double-tap guard cleared (it keeps the clock of the test before).
     */
    fun phone() {
        val app = RuntimeEnvironment.getApplication()
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Class.forName("com.iflytek.library_common.utils.ExtensionsKt").getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        OkDownload::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(OkDownloadProvider::class.java)
    }

    /** The microphone gives [pcm] (16 kHz mono) and then silence; the latch opens once all of [pcm] has been heard. */
    fun microphone(pcm: ShortArray): CountDownLatch {
        val bytes = Audio.toBytes(pcm)
        var pos = 0
        val fed = CountDownLatch(1)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, isBlocking: Boolean): Int {
                data.fill(0, offset, offset + size)
                val n = minOf(size, bytes.size - pos)
                if (n > 0) System.arraycopy(bytes, pos, data, offset, n).also { pos += n } else fed.countDown()
                Thread.sleep(5)
                return size
            }
        })
        return fed
    }

    /** Idles the main looper until [read] gives a value: the app's answers arrive from its network threads. */
    fun <T> await(millis: Long = 10_000, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("nothing came within $millis ms")
    }
}
