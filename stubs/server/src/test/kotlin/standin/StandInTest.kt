/*
 * JUnit tests that start a StandIn server on a free port before each test and stop it after, then
 * drive it as a client would. Form posts carry a bearer token, passwords are RSA-encrypted with
 * the server's published public key, and each reply is parsed as JSON. WebSocket sessions send
 * every frame on open and collect text messages until the server closes or the link fails, both
 * marked by an empty string in the queue. The tests cover three paths: sign-in and card binding,
 * scoring Speex-encoded reading against its text, and a round trip that synthesises speech and
 * then recognises it.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.xiph.speex.SpeexEncoder
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

class StandInTest {
    private val standIn = StandIn()
    private val client = OkHttpClient()
    private val gson = Gson()

    @Before fun start() { standIn.start(0) }
    @After fun stop() { standIn.stop() }

    private fun call(path: String, token: String? = null, form: Map<String, String>? = null): JsonObject {
        val b = Request.Builder().url(standIn.baseUrl + path).header("Authorization", "Bearer ${token.orEmpty()}")
        form?.let { f -> b.post(FormBody.Builder().apply { f.forEach { (k, v) -> add(k, v) } }.build()) }
        return client.newCall(b.build()).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
    }

    private fun rsa(password: String): String {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.getDecoder().decode(standIn.store.rsaPublicKey)))
        return Base64.getEncoder().encodeToString(Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, key) }.doFinal(password.toByteArray()))
    }

    /** Sends the frames and returns every text message until the server closes. */
    private fun session(url: String, frames: List<String>): List<JsonObject> {
        val got = LinkedBlockingQueue<String>()
        client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: okhttp3.Response) { frames.forEach { webSocket.send(it) } }
            override fun onMessage(webSocket: WebSocket, text: String) { got.put(text) }
            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { webSocket.close(1000, null); got.put("") }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) { got.put("") }
        })
        val out = mutableListOf<JsonObject>()
        while (true) { val m = got.poll(20, TimeUnit.SECONDS)!!; if (m.isEmpty()) return out; out += JsonParser.parseString(m).asJsonObject }
    }

    private fun evaluate(category: String, text: String, pcm: ShortArray): String {
        val enc = SpeexEncoder().apply { init(1, 8, 16000, 1) }
        val frames = (0 until pcm.size / 320).map { i ->
            enc.processData(pcm, i * 320, 320)
            val buf = ByteArray(70).also { enc.getProcessedData(it, 0) }
            Base64.getEncoder().encodeToString(buf)
        }
        val business = mapOf("aue" to "speex-wb", "category" to category, "text" to text, "guid" to "1")
        val msgs = listOf(gson.toJson(mapOf("business" to business + ("cmd" to "ssb"), "common" to mapOf("appid" to "a"), "data" to mapOf("audio" to "", "status" to 0)))) +
            frames.chunked(21).map { gson.toJson(mapOf("business" to business + ("cmd" to "auw"), "data" to mapOf("audio" to gson.toJson(it), "status" to 1))) } +
            gson.toJson(mapOf("business" to business + ("cmd" to "auw"), "data" to mapOf("audio" to "", "status" to 2)))
        val result = session(standIn.ws + "evaluation", msgs).single()
        assertEquals(0, result["code"].asInt)
        return result["result"].asJsonObject["data"].asString
    }

    private fun score(xml: String, attr: String) = Regex("<read_chapter [^>]*\\b$attr=\"([^\"]+)\"").find(xml)!!.groupValues[1]

    @Test
    fun signInChecksThePasswordAndTheCardStaysUnbound() {
        assertEquals(400, call("v3/student/login-safe", form = mapOf("email" to "student1@example.com", "password" to rsa("wrong"), "client_name" to "c"))["errcode"].asInt)
        val login = call("v3/student/login-safe", form = mapOf("email" to "student1@example.com", "password" to rsa("Elst2024!"), "client_name" to "c"))
        val token = login["data"].asJsonObject["token"].asString
        assertEquals(401, call("v3/student/info")["errcode"].asInt)
        assertEquals(0, call("v3/student/info", token)["data"].asJsonObject["card"].asJsonObject["bind_status"].asInt)
        assertEquals(400, call("v3/student/edu-card-bind", token, mapOf("code" to "EC-5001-2024", "pass" to "778812"))["errcode"].asInt)
        assertEquals(400, call("v3/student/edu-card-active", token, mapOf("card_id" to "5001"))["errcode"].asInt)
        assertEquals(0, call("v3/student/info", token)["data"].asJsonObject["card"].asJsonObject["bind_status"].asInt)
    }

    @Test
    fun evaluationScoresTheAudioAgainstTheText() {
        val text = "I like green apples. They are sweet."
        val silence = evaluate("read_chapter", text, ShortArray(48000))
        val right = evaluate("read_chapter", text, ToneCode.synth(text))
        val wrong = evaluate("read_chapter", text, ToneCode.synth("You hate red lemons. It is sour."))
        assertEquals("true", score(silence, "is_rejected"))
        assertEquals(0.0, score(silence, "total_score").toDouble(), 0.0)
        assertEquals("false", score(right, "is_rejected"))
        assertTrue(score(right, "total_score").toDouble() > 4.0)
        assertTrue(score(wrong, "accuracy_score").toDouble() < score(right, "accuracy_score").toDouble() - 1.5)
    }

    @Test
    fun recognitionHearsWhatSynthesisSays() {
        val token = call("v3/student/login-safe", form = mapOf("email" to "student2@example.com", "password" to rsa("Spring#7"), "client_name" to "c"))["data"].asJsonObject["token"].asString
        val tts = call("v3/xfyun/get-tts-auth-url", token)["data"].asJsonObject["tts_auth_url"].asString
        val iat = call("v3/xfyun/get-iat-auth-url", token)["data"].asJsonObject["iat_auth_url"].asString
        val text = Base64.getEncoder().encodeToString("Look up the word".toByteArray())
        val audio = session(tts, listOf(gson.toJson(mapOf("common" to mapOf("app_id" to "a"), "business" to mapOf("aue" to "raw"), "data" to mapOf("text" to text, "status" to 2)))))
            .flatMap { Base64.getDecoder().decode(it["data"].asJsonObject["audio"].asString).toList() }.toByteArray()
        val data = { a: String, s: Int -> mapOf("audio" to a, "encoding" to "raw", "format" to "audio/L16;rate=16000", "status" to s) }
        val frames = listOf(gson.toJson(mapOf("common" to mapOf("app_id" to "a", "uid" to ""), "business" to mapOf("language" to "en_us", "dhw" to ""), "data" to data("", 0)))) +
            audio.toList().chunked(1280).map { gson.toJson(mapOf("data" to data(Base64.getMimeEncoder().encodeToString(it.toByteArray()), 1))) } +
            gson.toJson(mapOf("data" to data("", 2)))
        val words = session(iat, frames).flatMap { m -> m["data"].asJsonObject["result"].asJsonObject["ws"].asJsonArray.map { it.asJsonObject["cw"].asJsonArray[0].asJsonObject["w"].asString } }
        assertEquals("look up the word", words.joinToString(""))
    }
}
