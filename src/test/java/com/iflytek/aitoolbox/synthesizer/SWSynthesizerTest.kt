/*
 * Runs SWSynthesizer against a LocalWsServer that streams base64 audio in two chunks, idling the
 * main looper until closed() reports whether the file is complete. It then checks that the chunks
 * were written to the file in order. It also checks that the single request carried the app id,
 * the text in base64 and the lame encoding.
 */
package com.iflytek.aitoolbox.synthesizer

import android.os.Looper
import com.google.gson.JsonParser
import com.iflytek.aitoolbox.AIToolBoxer
import com.iflytek.aitoolbox.LocalWsServer
import com.iflytek.aitoolbox.error.AIToolBoxError
import com.iflytek.aitoolbox.synthesizer.engine.OnSynthesizerCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SWSynthesizerTest {

    @Test
    fun writesStreamedAudioChunksToFile() {
        fun chunk(bytes: String, status: Int) =
            """{"code":0,"message":"ok","sid":"s1","data":{"status":$status,"audio":"${Base64.getEncoder().encodeToString(bytes.toByteArray())}"}}"""
        // Status 1 marks a middle chunk and status 2 the last one; the decoded bytes must be
        // appended in the order they arrive.
        val server = LocalWsServer { listOf(chunk("ID3-part1", 1), chunk("-part2", 2)) }
        AIToolBoxer.build { context(RuntimeEnvironment.getApplication()); enableSynthesizer("app-2") }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "tts/word.mp3")
        var complete: Boolean? = null
        SWSynthesizer().start(SynthesizerParams(server.url, "apple", file.path), object : OnSynthesizerCallback {
            override fun error(error: AIToolBoxError) {}
            override fun closed(fileCompleteStatus: Boolean) { complete = fileCompleteStatus }
        })
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 seconds and runs queued main-thread work on each pass.
        while (complete == null && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        server.close()

        assertEquals(true, complete)
        assertEquals("ID3-part1-part2", file.readText())
        val frame = JsonParser.parseString(server.received.single()).asJsonObject
        assertEquals("app-2", frame["common"].asJsonObject["app_id"].asString)
        // The text is sent base64-encoded, so it is decoded before the comparison.
        assertEquals("apple", String(Base64.getMimeDecoder().decode(frame["data"].asJsonObject["text"].asString)))
        assertTrue(frame["business"].asJsonObject["aue"].asString == "lame")
    }
}
