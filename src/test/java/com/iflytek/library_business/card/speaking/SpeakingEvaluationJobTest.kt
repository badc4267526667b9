package com.iflytek.library_business.card.speaking

import android.Manifest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.iflytek.component_main.api.EngineConfigEntity
import com.iflytek.component_main.main.MainRepository
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.net.KResult
import com.iflytek.library_common.storage.SharedPreferenceStorage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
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
import org.robolectric.shadows.ShadowAudioRecord
import standin.ToneCode

/** A speaking job: the speaking card's evaluation path (SWEvaluateManager) records from a fed microphone and is scored by the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SpeakingEvaluationJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = debug.TestServer.server
    private val text = "I like to read books in the park."

    @Before
    fun setUp() {
        app.getSharedPreferences("elst_ps", 0).edit().putString("prefs_override_env", "custom")
            .putString("prefs_custom_env_url", server.customEnvUrl).commit()
        SharedPreferenceStorage.sessionToken = server.store.signIn(server.store.accounts.first())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the address MainActivity's EngineConfigHandler stores from v3/app/new-evaluation-service
        var config: KResult<EngineConfigEntity>? = null
        MainScope().launch { config = MainRepository.getInstance().fetchEvaluateAddress() }
        settle { config != null }
        val url = (config as KResult.Success).data.evaluation_server_url
        SharedPreferenceStorage.evaluateEngineWssUrl = url
        AppConfigGetter.config.evaluateEngineWssUrl = url
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    private fun settle(until: () -> Boolean) {
        repeat(200) {
            if (until()) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** The microphone gives [pcm], then silence until the recording stops. */
    private fun evaluate(pcm: ShortArray): EvaluateResultEntity {
        val fed = debug.TestServer.microphone(pcm)
        val manager = SWEvaluateManager().apply { easyInit(app) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: EvaluateResultEntity? = null
        var failure: String? = null
        val dir = app.cacheDir
        manager.start(EvaluateParams(text, "read_sentence", recordPath = "$dir/rec_1.wav", tempPcmPath = "$dir/rec_1.pcm"),
            activity, object : SimpleResultCallback() {
                override fun success(entity: EvaluateResultEntity) { result = entity }
                override fun error(error: String) { failure = error }
            })
        settle { fed.count == 0L || failure != null }
        manager.stop()
        settle { result != null || failure != null }
        manager.releaseEngine()
        return result ?: error("no result: $failure")
    }

    @Test
    fun speechScoresAboveSilence() {
        val speech = evaluate(ToneCode.synth(text))
        val silence = evaluate(ShortArray(32000))
        assertEquals("read_sentence", speech.category)
        assertTrue(speech.sentences!!.isNotEmpty())
        assertTrue(speech.mp3Url!!.startsWith(server.root + "s3/"))
        assertTrue("speech ${speech.totalScore} silence ${silence.totalScore}", speech.totalScore > silence.totalScore)
    }
}
