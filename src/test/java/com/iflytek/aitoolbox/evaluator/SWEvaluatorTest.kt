/*
 * Runs SWEvaluator end to end against a LocalWsServer, feeds it one second of synthetic audio, and
 * checks both the callback's result and every frame the server received. The server replies only
 * to a frame whose data.status is 2, so the success callback shows that the closing frame was
 * sent. The frames must come in order: an ssb frame with the evaluation settings, then batches of
 * Speex-encoded audio, then a last auw frame, all under one guid. The decoded audio is compared
 * with the input by normalized correlation.
 */
package com.iflytek.aitoolbox.evaluator

import android.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.iflytek.aitoolbox.AIToolBoxer
import com.iflytek.aitoolbox.LocalWsServer
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.evaluator.engine.OnEngineCallback
import com.iflytek.aitoolbox.evaluator.engine.wss.InitParams
import com.iflytek.aitoolbox.evaluator.engine.wss.ProcessingParams
import com.iflytek.aitoolbox.evaluator.factory.options.EngineType
import com.iflytek.speex.Speex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.math.PI
import kotlin.math.sin
import kotlin.math.sqrt

@RunWith(RobolectricTestRunner::class)
class SWEvaluatorTest {

    @Test
    fun evaluatesPresetAudioOverWssWithSpeexFrames() {
        // 16000 samples at 16 kHz make one second of audio. The sines at 440 Hz and 1250 Hz peak
        // at 6000 and 3000, so their sum stays within Short range at no more than 9000.
        val tone = ShortArray(16000) { (6000 * sin(2 * PI * 440 * it / 16000) + 3000 * sin(2 * PI * 1250 * it / 16000)).toInt().toShort() }
        val result = """{"code":0,"result":{"data":"<xml_result/>"}}"""
        val server = LocalWsServer { text ->
            if (JsonParser.parseString(text).asJsonObject["data"].asJsonObject["status"].asInt == 2) listOf(result, null) else emptyList()
        }
        AIToolBoxer.build { context(RuntimeEnvironment.getApplication()); enableEvaluator("app-1") }
        val done = CountDownLatch(1)
        var received = ""
        val evaluator = SWEvaluator()
        evaluator.initEngine(EngineType.ENGINE_TYPE_WSS, InitParams(server.url, dataFromLocal = true))
        val dir = RuntimeEnvironment.getApplication().cacheDir
        evaluator.start(ProcessingParams("apple", "read_word", "$dir/a.wav", "$dir/a.pcm", pprId = "ppr-9"), object : OnEngineCallback {
            override fun loadDataFromLocal() = tone
            override fun success(result: String) { received = result; done.countDown() }
            override fun error(error: AIToolBoxError) {}
        })
        assertTrue(done.await(20, TimeUnit.SECONDS))
        assertEquals(result, received)
        evaluator.releaseEngine()
        server.close()

        val frames = server.received.map { JsonParser.parseString(it).asJsonObject }
        fun JsonObject.field(part: String, name: String) = this[part].asJsonObject[name].asString
        val first = frames.first()
        // The text field carries evaluateText, so "apple" read as a word arrives as
        // "[word]\napple", and pprId is sent as res_id.
        assertEquals(listOf("0", "ssb", "read_word", "[word]\napple", "ppr-9", ""),
            listOf("aus", "cmd", "category", "text", "res_id", "auto_tracking").map { first.field("business", it) })
        assertEquals("app-1", first.field("common", "appid"))
        assertEquals(listOf("4", "auw", "2"), frames.last().let { listOf(it.field("business", "aus"), it.field("business", "cmd"), it.field("data", "status")) })
        assertEquals(1, frames.map { it.field("business", "guid") }.distinct().size)

        val audio = frames.subList(1, frames.size - 1)
        assertTrue(audio.all { it.field("business", "aus") == "2" && it.field("data", "status") == "1" })
        val batches = audio.map { JsonParser.parseString(it.field("data", "audio")).asJsonArray.map { s -> s.asString } }
        // 16000 samples in 320-sample frames make 50 frames, and they are sent in batches of 21,
        // 21 and 8.
        assertEquals(listOf(21, 21, 8), batches.map { it.size })
        val speex = Speex().apply { init() }
        val decoded = batches.flatten().flatMap { s ->
            val bytes = Base64.decode(s, Base64.NO_WRAP)
            // Every encoded frame must be 70 bytes, and each one decodes back to 320 samples.
            assertEquals(70, bytes.size)
            ShortArray(320).also { speex.decode(bytes, 0, it, bytes.size) }.toList()
        }
        assertEquals(tone.size, decoded.size)
        // The codec delays the signal by a few hundred samples; the best-aligned copy must match the input.
        val best = (0 until 400).maxOf { lag ->
            var dot = 0.0; var a = 0.0; var b = 0.0
            // Lags 0 to 399 are tried and the highest correlation is kept. The sum skips the first
            // 3200 samples and stops 400 short of the end, so i + lag stays inside the array
            // (15599 + 399 = 15998).
            for (i in 3200 until tone.size - 400) { dot += tone[i] * decoded[i + lag].toDouble(); a += tone[i] * tone[i].toDouble(); b += decoded[i + lag] * decoded[i + lag].toDouble() }
            dot / sqrt(a * b)
        }
        assertTrue("correlation $best", best > 0.95)
    }
}
