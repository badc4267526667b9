/*
 * Drives SWRecognizer against a LocalWsServer and idles the Robolectric main looper so that its
 * callbacks run. The first test checks that partial results are joined until one marked last
 * arrives, and that the hot words and the language reach the first frame. The second test checks
 * that a server error, followed by the server ending the exchange, reaches the error callback only
 * once.
 */
package com.iflytek.aitoolbox.recognizer

import android.os.Looper
import com.google.gson.JsonParser
import com.iflytek.aitoolbox.AIToolBoxer
import com.iflytek.aitoolbox.LocalWsServer
import com.iflytek.aitoolbox.error.AIToolBoxError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SWRecognizerTest {

    @Test
    fun joinsWordsUntilLastResult() {
        // Builds one result message; its ls flag marks whether it is the last result.
        fun result(word: String, last: Boolean) =
            """{"code":0,"message":"success","sid":"s1","data":{"status":1,"result":{"bg":0,"ed":0,"ls":$last,"sn":1,"ws":[{"bg":0,"cw":[{"sc":0,"w":"$word"}]}]}}}"""
        // The server answers only the frame with data.status 2, so no text comes back until the
        // recognizer sends that frame.
        val server = LocalWsServer { text ->
            if (JsonParser.parseString(text).asJsonObject["data"].asJsonObject["status"].asInt == 2) listOf(result("I like", false), result(" apples", true)) else emptyList()
        }
        AIToolBoxer.build { context(RuntimeEnvironment.getApplication()); enableRecognizer("app-3") }
        val pcm = RuntimeEnvironment.getApplication().cacheDir.resolve("asr.pcm").path
        var connected = false
        var text: String? = null
        val recognizer = SWRecognizer().apply { wssEasyInit() }
        recognizer.start(RecognizeParams(pcm, server.url, listOf("apple", "pear"), language = "ja_jp"), object : OnRecognizedResultCallback {
            override fun connected() { connected = true }
            override fun success(result: String, recordDuration: Int) { text = result }
            override fun error(error: AIToolBoxError) { text = "error ${error}" }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (text == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The recognizer is stopped as soon as it reports the connection, which leads to the
            // status 2 frame the server waits for. Resetting connected keeps stop from being
            // called a second time.
            if (connected) { recognizer.stop(); connected = false }
            Thread.sleep(20)
        }
        recognizer.releaseRecognizer()
        server.close()

        assertEquals("I like apples", text)
        val business = JsonParser.parseString(server.received.first()).asJsonObject["business"].asJsonObject
        // The hot words are joined with "|" after a "utf-8;" prefix, and the language is passed
        // through unchanged.
        assertEquals(listOf("utf-8;apple|pear", "ja_jp"), listOf(business["dhw"].asString, business["language"].asString))
    }

    @Test
    fun aServerErrorFollowedByTheServerClosingIsReportedOnce() {
        // The server answers any frame with an error message, then null.
        val server = LocalWsServer { listOf("""{"code":10165,"message":"invalid handle","sid":"s2"}""", null) }
        AIToolBoxer.build { context(RuntimeEnvironment.getApplication()); enableRecognizer("app-3") }
        val pcm = RuntimeEnvironment.getApplication().cacheDir.resolve("asr.pcm").path
        val errors = mutableListOf<String>()
        val recognizer = SWRecognizer().apply { wssEasyInit() }
        recognizer.start(RecognizeParams(pcm, server.url, listOf("apple")), object : OnRecognizedResultCallback {
            override fun connected() {}
            override fun success(result: String, recordDuration: Int) {}
            override fun error(error: AIToolBoxError) { errors += error.more }
        })
        // Blocks for at most 10 seconds until the first frame reaches the server.
        server.received.poll(10, java.util.concurrent.TimeUnit.SECONDS)
        Thread.sleep(1000) // the error and the close both arrive before the main thread runs
        shadowOf(Looper.getMainLooper()).idle()
        recognizer.releaseRecognizer()
        server.close()

        assertEquals(listOf("invalid handle"), errors)
    }
}
