// Stands in for the speech services aitoolbox talks to over websockets: evaluation (Speex frames in, XML scores out), recognition (IAT-style) and synthesis (TTS-style).
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class Speech(private val store: Store, private val urls: StandIn) {
    enum class Service { EVALUATION, RECOGNITION, SYNTHESIS }

    /** What one evaluation received and answered; served under {root}s3/{sid}.mp3|.wav|.xml|.json. */
    class Record(val sid: String, val category: String, val text: String, val firstFrame: String, val pcm: ShortArray, val xml: String)

    private class Fault(val code: Int, val message: String)
    private val faults = ConcurrentHashMap<Service, Fault>()
    private val counter = AtomicInteger()
    private val gson = Gson()
    val records: MutableMap<String, Record> = ConcurrentHashMap()

    /** The next session of the service answers this error code at its first frame after the opening one. */
    fun failNext(service: Service, code: Int, message: String = "Service error $code") { faults[service] = Fault(code, message) }

    /** The next session of the service has its connection dropped at its first frame after the opening one. */
    fun dropNext(service: Service) { faults[service] = Fault(-1, "") }

    /** Applies a pending fault; true when the session ended by it. */
    private fun fault(service: Service, ws: WebSocket, sid: String, envelope: (Int, String) -> Map<String, Any?>): Boolean {
        val f = faults.remove(service) ?: return false
        if (f.code == -1) ws.cancel() else { ws.send(gson.toJson(envelope(f.code, f.message))); ws.close(1000, "error") }
        return true
    }

    private fun sid(prefix: String) = "%s%08x@stand-in".format(prefix, counter.incrementAndGet())
    private fun JsonObject?.str(vararg names: String) = names.firstNotNullOfOrNull { this?.get(it)?.takeIf { v -> v.isJsonPrimitive }?.asString }

    fun evaluation(): WebSocketListener = object : WebSocketListener() {
        val sid = sid("eva")
        var first: String? = null
        var category = ""
        var text = ""
        var guid = ""
        var faulted = false
        val speex = Audio.Speex()

        fun answer(ws: WebSocket, code: Int, message: String, data: String = "", more: Map<String, String> = emptyMap()) {
            ws.send(gson.toJson(mapOf("code" to code, "message" to message, "sid" to sid, "guid" to guid,
                "result" to mapOf("data" to data, "message" to "", "s3_audio" to "", "s3_mp3" to "", "s3_param" to "", "s3_xml" to "") + more)))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (faulted) return
            val o = JsonParser.parseString(text).asJsonObject
            val b = o.getAsJsonObject("business")
            val d = o.getAsJsonObject("data")
            val status = d?.get("status")?.asInt ?: 0
            if (first == null) {
                first = text
                // Both spellings of the first frame: the entity's (category, text, guid) and the sender's (ent, rstcd, cmd).
                category = b.str("ent") ?: b.str("category")?.takeIf { it != "ssb" && it != "auw" } ?: ""
                guid = b.str("guid") ?: b.str("cmd")?.takeIf { it != "ssb" && it != "auw" } ?: ""
                this.text = b.str("text", "rstcd").orEmpty().ifBlank { store.papers[b.str("res_id", "ver").orEmpty()].orEmpty() }
                val error = when {
                    status != 0 -> 40000 to "The first frame must have status 0."
                    b.str("aue") != "speex-wb" -> 40003 to "Unsupported audio encoding: ${b.str("aue")}"
                    category !in setOf("read_word", "read_sentence", "read_chapter", "simple_expression", "topic") -> 40002 to "Unsupported category: $category"
                    this.text.isBlank() && category.startsWith("read_") -> 40001 to "The text to read is empty."
                    else -> null
                }
                if (error != null) { answer(webSocket, error.first, error.second); webSocket.close(1000, "error") }
                return
            }
            if (fault(Service.EVALUATION, webSocket, sid) { c, m -> mapOf("code" to c, "message" to m, "sid" to sid, "guid" to guid,
                    "result" to mapOf("data" to "")) }) { faulted = true; return }
            val audio = d.str("audio", "aus").orEmpty()
            if (audio.isNotEmpty()) {
                val frames = runCatching { JsonParser.parseString(audio).asJsonArray.map { Base64.getDecoder().decode(it.asString) } }.getOrNull()
                if (frames == null) { answer(webSocket, 40004, "Audio must be a JSON array of Base64 Speex frames."); webSocket.close(1000, "error"); faulted = true; return }
                frames.forEach { speex.add(it) }
            }
            if (status == 2) {
                val pcm = speex.pcm()
                val xml = Scorer.evaluate(category, this.text, pcm)
                records[sid] = Record(sid, category, this.text, first!!, pcm, xml)
                val s3 = urls.root + "s3/" + sid
                answer(webSocket, 0, "success", xml, mapOf("s3_mp3" to "$s3.mp3", "s3_audio" to "$s3.wav", "s3_xml" to "$s3.xml", "s3_param" to "$s3.json"))
                webSocket.close(1000, "done")
            }
        }
    }

    fun recognition(): WebSocketListener = object : WebSocketListener() {
        val sid = sid("iat")
        var opened = false
        var language = "en_us"
        var hotWords = emptyList<String>()
        val audio = java.io.ByteArrayOutputStream()

        fun reply(ws: WebSocket, sn: Int, last: Boolean, words: List<String>) = ws.send(gson.toJson(mapOf("code" to 0, "message" to "success", "sid" to sid,
            "data" to mapOf("status" to if (last) 2 else 1, "result" to mapOf("sn" to sn, "ls" to last, "bg" to 0, "ed" to 0,
                "ws" to words.map { mapOf("bg" to 0, "cw" to listOf(mapOf("sc" to 0, "w" to it))) })))))

        override fun onMessage(webSocket: WebSocket, text: String) {
            val o = JsonParser.parseString(text).asJsonObject
            val d = o.getAsJsonObject("data")
            if (!opened) {
                opened = true
                val b = o.getAsJsonObject("business")
                language = b.str("language") ?: language
                hotWords = b.str("dhw", "dwa").orEmpty().substringAfter(";", "").split("|").filter { it.isNotBlank() }
                return
            }
            if (fault(Service.RECOGNITION, webSocket, sid) { c, m -> mapOf("code" to c, "message" to m, "sid" to sid, "data" to null) }) return
            d.str("audio")?.takeIf { it.isNotEmpty() }?.let { audio.write(Base64.getMimeDecoder().decode(it)) }
            if (d?.get("status")?.asInt == 2) {
                val heard = (ToneCode.read(Audio.fromBytes(audio.toByteArray())) ?: emptyList()).map { h ->
                    hotWords.firstOrNull { it.equals(h.text, true) || close(it.lowercase(), h.text) } ?: h.text }
                val spaced = if (language.startsWith("en")) heard.mapIndexed { i, w -> if (i > 0) " $w" else w } else heard
                spaced.forEachIndexed { i, w -> reply(webSocket, i + 1, false, listOf(w)) }
                reply(webSocket, spaced.size + 1, true, emptyList())
                webSocket.close(1000, "done")
            }
        }

        /** A hot word wins over a heard word one letter away from it. */
        fun close(a: String, b: String) = a.length == b.length && a.indices.count { a[it] != b[it] } <= 1 && a.length > 3
    }

    fun synthesis(): WebSocketListener = object : WebSocketListener() {
        val sid = sid("tts")

        override fun onMessage(webSocket: WebSocket, text: String) {
            val o = JsonParser.parseString(text).asJsonObject
            if (fault(Service.SYNTHESIS, webSocket, sid) { c, m -> mapOf("code" to c, "message" to m, "sid" to sid, "data" to null) }) return
            val content = String(Base64.getMimeDecoder().decode(o.getAsJsonObject("data").str("text").orEmpty()))
            val aue = o.getAsJsonObject("business").str("aue") ?: "raw"
            // Only raw and lame are accepted here. Any other aue ends the session with code 10109,
            // including encodings the real synthesis service offers, such as speex.
            if (ToneCode.words(content).isEmpty() || aue !in setOf("lame", "raw")) {
                webSocket.send(gson.toJson(mapOf("code" to 10109, "message" to if (aue in setOf("lame", "raw")) "The text is empty." else "Unsupported aue: $aue", "sid" to sid)))
                webSocket.close(1000, "error")
                return
            }
            val pcm = ToneCode.synth(content)
            val bytes = if (aue == "lame") Audio.mp3(pcm) else Audio.toBytes(pcm)
            val chunks = bytes.toList().chunked(8000)
            chunks.forEachIndexed { i, chunk ->
                val last = i == chunks.lastIndex
                webSocket.send(gson.toJson(mapOf("code" to 0, "message" to "success", "sid" to sid, "data" to mapOf(
                    "status" to if (last) 2 else 1, "audio" to Base64.getEncoder().encodeToString(chunk.toByteArray()),
                    "ced" to (content.length * (i + 1) / chunks.size).toString(), "spell" to ""))))
            }
            webSocket.close(1000, "done")
        }
    }
}
