package debug

import android.Manifest
import android.app.Activity
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.OkDownloadProvider
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.iflytek.library_common.storage.SharedPreferenceStorage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import standin.Audio
import standin.StandIn
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.zip.ZipInputStream
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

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

    /** Installs a phone's app [pkg] that answers [action] (a browser, a camera), as the app looks for one before it asks. */
    fun phoneApp(pkg: String, action: String) {
        val app = RuntimeEnvironment.getApplication()
        val activity = android.content.pm.ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; exported = true
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = pkg } }
        shadowOf(app.packageManager).addOrUpdateActivity(activity)
        shadowOf(app.packageManager).addIntentFilterForActivity(android.content.ComponentName(pkg, activity.name),
            android.content.IntentFilter(action).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT)
                // a browser takes web addresses
                if (action == android.content.Intent.ACTION_VIEW) { addDataScheme("http"); addDataScheme("https") } })
    }

    /**
     * Waits until okdownload has no download queued, running or finishing and runs the callbacks they post, so that a
     * download a test leaves behind reports to that test and not to the next one's main looper.
     */
    fun downloadsDone() {
        val dispatcher = OkDownload.with().downloadDispatcher()
        val calls = listOf("readyAsyncCalls", "runningAsyncCalls", "runningSyncCalls", "finishingCalls").map {
            DownloadDispatcher::class.java.getDeclaredField(it).apply { isAccessible = true }.get(dispatcher) as List<*>
        }
        await(30_000) { true.takeIf { synchronized(dispatcher) { calls.all { it.isEmpty() } } } }
        shadowOf(Looper.getMainLooper()).idle()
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

    /** The phone records, and the app's speech evaluation goes to the stand-in, as MainActivity points it behind the card gate. */
    fun evaluation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        (server.ws + "evaluation").let { SharedPreferenceStorage.evaluateEngineWssUrl = it; AppConfigGetter.config.evaluateEngineWssUrl = it }
    }

    /** One evaluation as the speaking screens start it, the microphone giving [pcm] and then silence. */
    fun evaluate(pcm: ShortArray, category: String, text: String = "", pprId: String = ""): EvaluateResultEntity {
        val app = RuntimeEnvironment.getApplication()
        val heard = microphone(pcm)
        val manager = SWEvaluateManager().apply { easyInit(app) }
        var result: EvaluateResultEntity? = null
        var failure: String? = null
        manager.start(EvaluateParams(text, category, isWriteAudio = true, recordPath = "${app.cacheDir}/rec.wav", tempPcmPath = "${app.cacheDir}/rec.pcm",
            pprId = pprId), Robolectric.buildActivity(FragmentActivity::class.java).setup().get(), object : SimpleResultCallback() {
            override fun success(entity: EvaluateResultEntity) { result = entity }
            override fun error(error: String) { failure = error }
        })
        await { if (heard.count == 0L || failure != null) true else null }
        manager.stop()
        return await { result ?: failure?.let { error(it) } }.also { manager.releaseEngine() }
    }

    /** Idles the main looper until [read] gives a value: the app's answers arrive from its network threads. */
    fun <T> await(millis: Long = 10_000, read: () -> T?): T = await(millis, 0, read)

    /** [await] for a page that waits on the clock: each round also moves the main looper's clock on by [tick] ms. */
    fun <T> await(millis: Long = 10_000, tick: Long, read: () -> T?): T {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).run { if (tick > 0) idleFor(Duration.ofMillis(tick)) else idle() }
            read()?.let { return it }
            Thread.sleep(20)
        }
        error("nothing came within $millis ms")
    }

    /** The last value of this LiveData that [accept] takes, once one has come (observed for good, so lazy sources start). */
    fun <T> LiveData<T>.await(millis: Long = 10_000, accept: (T) -> Boolean = { true }): T {
        var value: T? = null
        observeForever { if (it != null && accept(it)) value = it }
        return TestServer.await(millis) { value }
    }

    /** Runs a suspending call of the app on the main thread (its repositories hand their answers back there) and waits for its value. */
    fun <T> call(tick: Long = 0, block: suspend () -> T): T {
        var value: Result<T>? = null
        MainScope().launch { value = runCatching { block() } }
        return await(tick = tick) { value }.getOrThrow()
    }

    /** Unpacks [zip], a package the stand-in serves, into [dir] as the app's download task would. */
    fun unzip(zip: ByteArray?, dir: String) = ZipInputStream(zip!!.inputStream()).use { z ->
        generateSequence { z.nextEntry }.forEach { e -> File(dir, e.name).apply { parentFile!!.mkdirs() }.writeBytes(z.readBytes()) }
    }

    /** What a successful answer carries; a failed one fails the test. */
    fun <T> KResult<T>.data(): T = (this as? KResult.Success<T> ?: error("failed: $this")).data

    /** The rows of the list [listId] on [screen] once [count] have come, laid out on a tall screen so that all are bound. */
    fun rows(screen: Activity, listId: Int, count: Int): List<View> {
        val list = await { screen.findViewById<RecyclerView>(listId)?.takeIf { (it.adapter?.itemCount ?: 0) >= count } }
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The row whose text view [textId] shows [text]. */
    fun List<View>.row(textId: Int, text: String) = firstOrNull { it.findViewById<TextView>(textId).text.toString() == text }
        ?: error("no row '$text' in " + map { it.findViewById<TextView>(textId).text })

    /** Where ARouter's route table sends [path]: the postcard's destination class or provider. */
    fun route(path: String): Postcard {
        ARouter.init(RuntimeEnvironment.getApplication())
        return ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }
    }
}
