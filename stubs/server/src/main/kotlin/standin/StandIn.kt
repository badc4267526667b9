// Stands in for the app's server and speech services on this machine: one MockWebServer on 127.0.0.1 serving REST, the OPT check, the websockets and their files.
package standin

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Duration
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.CountDownLatch
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import javax.imageio.ImageIO

/**
 * start(port) (0 = a free port) serves:
 *  - REST under [baseUrl] ({root}api/), the OPT version check under [opsUrl] ({root}ops/api/v1/);
 *  - websockets {ws}evaluation, and {ws}iat / {ws}tts with the signed query the REST calls hand out;
 *  - recordings {root}s3/, images {root}img/, protocol pages {root}pages/, update packages {root}download/, AI course lesson videos {root}api/ai-course/videos/.
 * The app reaches it through its CUSTOM environment: prefs "elst_ps": prefs_override_env = "custom",
 * prefs_custom_env_url = [customEnvUrl].
 */
class StandIn {
    val store = Store()
    val speech = Speech(store, this)
    private val rest = Rest(store, this)
    private val server = MockWebServer()
    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }

    var port = 0; private set
    val root get() = "http://127.0.0.1:$port/"
    val baseUrl get() = root + "api/"
    val opsUrl get() = root + "ops/api/v1/"
    val configUrl get() = root + "config/elst_client_config.json"
    val ws get() = "ws://127.0.0.1:$port/ws/"
    /** The value of the app's CUSTOM environment setting: "baseUrl|opsUrl|configUrl". */
    val customEnvUrl get() = "$baseUrl|$opsUrl|$configUrl"

    fun start(port: Int = 0): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                // a HEAD (the downloader's first look at a package) gets the headers and length of the answer, without its body
                route(request).apply { if (request.method == "HEAD") { val n = getBody()?.size ?: 0L; setBody(okio.Buffer()); setHeader("Content-Length", n) } }
            } catch (e: Exception) {
                e.printStackTrace()
                rest.json(mapOf("errcode" to 500, "errmsg" to "Stand-in error: $e", "data" to null), 500)
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), port)
        this.port = server.port
        return baseUrl
    }

    fun stop() = server.shutdown()

    /** A recognition or synthesis address signed the way the real service checks it: host, date and an HMAC of both. */
    fun signed(kind: String): String {
        val date = DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(java.time.ZoneOffset.UTC))
        val host = "127.0.0.1:$port"
        return ws + kind + "?host=" + URLEncoder.encode(host, "UTF-8") + "&date=" + URLEncoder.encode(date, "UTF-8") +
            "&authorization=" + URLEncoder.encode(sign(kind, host, date), "UTF-8")
    }

    private fun sign(kind: String, host: String, date: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        return Base64.getEncoder().encodeToString(mac.doFinal("host: $host\ndate: $date\nGET /ws/$kind HTTP/1.1".toByteArray()))
    }

    private fun signedOk(r: RecordedRequest, kind: String): Boolean {
        val url = r.requestUrl!!
        val date = url.queryParameter("date") ?: return false
        val sent = runCatching { ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME) }.getOrNull() ?: return false
        return Duration.between(sent, ZonedDateTime.now()).abs() < Duration.ofMinutes(5) &&
            MessageDigest.isEqual(sign(kind, url.queryParameter("host").orEmpty(), date).toByteArray(), url.queryParameter("authorization").orEmpty().toByteArray())
    }

    private fun route(r: RecordedRequest): MockResponse {
        val path = r.requestUrl!!.encodedPath
        val name = path.substringAfterLast('/')
        return when {
            path.startsWith("/api/ai-course/videos/") -> AiCourseCalls.video(name)?.let { file(it, "audio/wav") } ?: notFound(path)
            path.startsWith("/api/") -> rest.handle(r, path.removePrefix("/api/"))
            path == "/ops/api/v1/get-version-by-app-name" -> rest.opt(r)
            path == "/ws/evaluation" -> MockResponse().withWebSocketUpgrade(speech.evaluation())
            path == "/ws/iat" || path == "/ws/tts" ->
                if (!signedOk(r, name)) rest.json(mapOf("message" to "HMAC signature does not match or the date is stale"), 401)
                else MockResponse().withWebSocketUpgrade(if (name == "iat") speech.recognition() else speech.synthesis())
            path.startsWith("/s3/") -> speech.records[name.substringBeforeLast('.')]?.let { rec ->
                when (name.substringAfterLast('.')) {
                    "mp3" -> file(Audio.mp3(rec.pcm), "audio/mpeg")
                    "wav" -> file(Audio.wav(rec.pcm), "audio/wav")
                    "xml" -> file(rec.xml.toByteArray(), "application/xml")
                    "json" -> file(rec.firstFrame.toByteArray(), "application/json")
                    else -> null
                }
            } ?: notFound(path)
            path.startsWith("/img/") && name.endsWith(".png") -> file(png(name.removeSuffix(".png")), "image/png")
            path.startsWith("/pages/") -> (store.app["pages"].asJsonObject[name]?.asString ?: CefrjCalls.page(name) ?: FeedbackCalls.page(name))
                ?.let { file(it.toByteArray(), "text/html; charset=utf-8") } ?: notFound(path)
            path.startsWith("/download/") && name.endsWith(".apk") ->
                name.removeSuffix(".apk").substringAfterLast('-').toIntOrNull()?.let { file(rest.apk(it), "application/vnd.android.package-archive") } ?: notFound(path)
            path.startsWith("/download/") -> rest.download(path.removePrefix("/download/"))?.let { file(it, when (name.substringAfterLast('.')) {
                "zip" -> "application/zip"; "epub" -> "application/epub+zip"; "wav" -> "audio/wav"; "mp3" -> "audio/mpeg"
                "html" -> "text/html; charset=utf-8"; "json" -> "application/json"; else -> "application/octet-stream" }) } ?: notFound(path)
            path == "/config/elst_client_config.json" -> rest.json(store.app["client_config"])
            path == "/stand-in/rsa-public-key" -> file(store.rsaPublicKey.toByteArray(), "text/plain")
            else -> notFound(path)
        }
    }

    private fun file(bytes: ByteArray, type: String) = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    private fun notFound(path: String) = rest.json(mapOf("errcode" to 404, "errmsg" to "Not found: $path", "data" to null), 404)

    /** A plain square placeholder whose colour follows its name. */
    private fun png(name: String): ByteArray {
        val h = name.hashCode()
        val rgb = (0x40 + (h and 0x7f) shl 16) or (0x40 + (h shr 8 and 0x7f) shl 8) or (0x40 + (h shr 16 and 0x7f))
        val img = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 96) for (y in 0 until 96) img.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    companion object {
        /** Starts the stand-ins on 127.0.0.1 (port from the first argument, 0 = free) and serves until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            System.setProperty("java.awt.headless", "true")
            val standIn = StandIn()
            standIn.start(args.firstOrNull()?.toIntOrNull() ?: 0)
            println("stand-in base URL: ${standIn.baseUrl}")
            println("stand-in ops URL: ${standIn.opsUrl}")
            println("stand-in evaluation: ${standIn.ws}evaluation")
            println("app setting (prefs elst_ps): prefs_override_env=custom prefs_custom_env_url=${standIn.customEnvUrl}")
            val done = CountDownLatch(1)
            Runtime.getRuntime().addShutdownHook(Thread { standIn.stop(); done.countDown() })
            done.await()
        }
    }
}
