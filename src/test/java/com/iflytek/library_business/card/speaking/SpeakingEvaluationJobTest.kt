/*
 * Runs the speaking card's evaluation path end to end against the test server. setUp grants the
 * microphone permission and fetches the evaluation address through MainRepository. It writes the
 * address to both SharedPreferenceStorage and AppConfigGetter.config before any manager is
 * created. evaluate feeds PCM to the shadowed microphone and starts SWEvaluateManager with a
 * sentence-reading request. It waits until the fed audio is used up, stops recording, waits for a
 * result or an error, and releases the engine. The test then compares synthesized speech of the
 * sentence with silence.
 */
package com.iflytek.library_business.card.speaking

import android.Manifest
import androidx.fragment.app.FragmentActivity
import com.iflytek.component_main.main.MainRepository
import com.iflytek.library_common.config.AppConfigGetter
import com.iflytek.library_common.evaluate.SWEvaluateManager
import com.iflytek.library_common.evaluate.SimpleResultCallback
import com.iflytek.library_common.evaluate.core.entity.EvaluateParams
import com.iflytek.library_common.evaluate.core.entity.EvaluateResultEntity
import com.iflytek.library_common.storage.SharedPreferenceStorage
import debug.TestServer
import debug.TestServer.data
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
    /**
     * Signs in for the whole class, and its root is used to check the uploaded audio URL.
     */
    private val server = TestServer.signIn()
    /**
     * The same sentence is passed to the evaluation and used to synthesize the speech clip.
     */
    private val text = "I like to read books in the park."

    @Before
    fun setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // the address MainActivity's EngineConfigHandler stores from v3/app/new-evaluation-service
        val url = TestServer.call { MainRepository.getInstance().fetchEvaluateAddress() }.data().evaluation_server_url
        SharedPreferenceStorage.evaluateEngineWssUrl = url
        AppConfigGetter.config.evaluateEngineWssUrl = url
    }

    @After
    fun tearDown() = ShadowAudioRecord.clearSource()

    /** The microphone gives [pcm], then silence until the recording stops. */
    private fun evaluate(pcm: ShortArray): EvaluateResultEntity {
        val fed = TestServer.microphone(pcm)
        // A new manager per call, released at the end, so the two evaluations share no engine.
        val manager = SWEvaluateManager().apply { easyInit(app) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: EvaluateResultEntity? = null
        var failure: String? = null
        val dir = app.cacheDir
        // Both calls write the same file names under cacheDir, so the second evaluation overwrites
        // the first one's files.
        manager.start(EvaluateParams(text, "read_sentence", recordPath = "$dir/rec_1.wav", tempPcmPath = "$dir/rec_1.pcm"),
            activity, object : SimpleResultCallback() {
                override fun success(entity: EvaluateResultEntity) { result = entity }
                override fun error(error: String) { failure = error }
            })
        // Stops only after an error or once fed reports a count of zero, so the whole clip is
        // captured before stop.
        TestServer.await { failure ?: fed.takeIf { it.count == 0L } }
        manager.stop()
        // await returns the first non-null value, and an error wins over a result.
        TestServer.await { failure ?: result }
        manager.releaseEngine()
        // error() throws IllegalStateException carrying the failure text, which fails the test.
        return result ?: error("no result: $failure")
    }

    @Test
    fun speechScoresAboveSilence() {
        val speech = evaluate(ToneCode.synth(text))
        // 32000 zero samples of silence as the baseline.
        val silence = evaluate(ShortArray(32000))
        assertEquals("read_sentence", speech.category)
        assertTrue(speech.sentences!!.isNotEmpty())
        // The recording's audio is expected under the signed-in server's s3/ path.
        assertTrue(speech.mp3Url!!.startsWith(server.root + "s3/"))
        assertTrue("speech ${speech.totalScore} silence ${silence.totalScore}", speech.totalScore > silence.totalScore)
    }
}
