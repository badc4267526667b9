// Stands in for the speech services' signal work: Speex-wb decoding, voiced-frame scoring against the text, a tone code for the speech they make and hear, WAV/MP3 output.
package standin

import de.sciss.jump3r.lowlevel.LameEncoder
import org.xiph.speex.SpeexDecoder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import javax.sound.sampled.AudioFormat
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.log10
import kotlin.math.sin
import kotlin.math.sqrt

/** 16 kHz mono PCM16 helpers; levels are RMS per 10 ms frame (the unit of beg_pos/end_pos). */
object Audio {
    const val RATE = 16000
    const val HOP = 160

    /** Decodes Speex wideband frames the way the app encodes them: 16 kHz, one 320-sample frame per buffer. */
    class Speex {
        private val decoder = SpeexDecoder().apply { init(1, RATE, 1, false) }
        private val out = ByteArrayOutputStream()
        fun add(frame: ByteArray) {
            decoder.processData(frame, 0, frame.size)
            val pcm = ShortArray(640)
            val n = decoder.getProcessedData(pcm, 0)
            for (i in 0 until n) { out.write(pcm[i].toInt() and 0xff); out.write(pcm[i].toInt() shr 8 and 0xff) }
        }
        fun pcm(): ShortArray = fromBytes(out.toByteArray())
    }

    fun fromBytes(bytes: ByteArray): ShortArray {
        val s = ShortArray(bytes.size / 2)
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s)
        return s
    }

    fun toBytes(pcm: ShortArray): ByteArray {
        val b = ByteBuffer.allocate(pcm.size * 2).order(ByteOrder.LITTLE_ENDIAN)
        b.asShortBuffer().put(pcm)
        return b.array()
    }

    fun levels(pcm: ShortArray): DoubleArray = DoubleArray(pcm.size / HOP) { f ->
        var sum = 0.0
        for (i in f * HOP until (f + 1) * HOP) sum += pcm[i].toDouble() * pcm[i]
        sqrt(sum / HOP)
    }

    /** A frame is voiced when it stands clear of the quietest fifth of the recording, of the peak and of a fixed floor. */
    fun voiced(levels: DoubleArray): BooleanArray {
        if (levels.isEmpty()) return BooleanArray(0)
        val floor = levels.sorted()[levels.size / 5]
        val threshold = maxOf(250.0, floor * 3, levels.max() * 0.05)
        return BooleanArray(levels.size) { levels[it] > threshold }
    }

    fun wav(pcm: ShortArray): ByteArray {
        val data = toBytes(pcm)
        val h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
        h.put("RIFF".toByteArray()).putInt(36 + data.size).put("WAVE".toByteArray()).put("fmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data.size)
        return h.array() + data
    }

    fun mp3(pcm: ShortArray): ByteArray {
        val encoder = LameEncoder(AudioFormat(RATE.toFloat(), 16, 1, true, false), 48,
            LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_MIDDLE, false)
        val input = toBytes(pcm)
        val buffer = ByteArray(encoder.getMP3BufferSize())
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < input.size) {
            val length = minOf(encoder.pcmBufferSize, input.size - offset)
            out.write(buffer, 0, encoder.encodeBuffer(input, offset, length, buffer))
            offset += length
        }
        out.write(buffer, 0, encoder.encodeFinish(buffer))
        encoder.close()
        return out.toByteArray()
    }

    fun goertzel(x: ShortArray, from: Int, to: Int, f: Double): Double {
        val c = 2 * cos(2 * PI * f / RATE)
        var s1 = 0.0
        var s2 = 0.0
        for (i in from until to) { val s = x[i] + c * s1 - s2; s2 = s1; s1 = s }
        return s1 * s1 + s2 * s2 - c * s1 * s2
    }
}

/**
 * The speech the stand-ins make (synthesis) and read back (recognition, evaluation): each character is an 80 ms tone
 * with a 40 ms gap, words are 280 ms apart; letters, digits, ' and - have a tone each, other characters an escape tone
 * and four base-32 digit tones of their code.
 */
object ToneCode {
    private const val SYMBOLS = "abcdefghijklmnopqrstuvwxyz0123456789'-"
    private const val ESC = 38
    private const val TONE = 1280
    private const val GAP = 640
    private const val WORD_GAP = 3840
    private fun freq(k: Int) = 600.0 + 50.0 * k

    class Heard(val text: String, val beg: Int, val end: Int)

    fun words(text: String) = text.split(Regex("[^\\p{L}\\p{N}'-]+")).filter { it.isNotEmpty() }

    /**
     * Produces sequences of sine tones, not spoken words as a real speech synthesizer would, so
     * the only reader of its output that makes sense of it is read() below.
     */
    fun synth(text: String): ShortArray {
        val out = ArrayList<Short>()
        fun silence(n: Int) = repeat(n) { out.add(0) }
        silence(3200)
        words(text).forEachIndexed { w, word ->
            if (w > 0) silence(WORD_GAP)
            word.lowercase().forEach { ch ->
                val k = SYMBOLS.indexOf(ch)
                val codes = if (k >= 0) listOf(k) else listOf(ESC) + (3 downTo 0).map { ch.code shr (5 * it) and 31 }
                codes.forEach { c ->
                    for (i in 0 until TONE) {
                        val edge = minOf(1.0, minOf(i, TONE - 1 - i) / 128.0)
                        out.add((9000 * edge * sin(2 * PI * freq(c) * i / Audio.RATE)).toInt().toShort())
                    }
                    silence(GAP)
                }
            }
        }
        silence(3200)
        return out.toShortArray()
    }

    /** The words in the audio when at least 80 % of its sounds are clean tones of the code; null otherwise. */
    fun read(pcm: ShortArray): List<Heard>? {
        // Unlike a real recognizer, which transcribes spoken language, this decodes only
        // tone-coded audio of the kind synth() makes and gives null for ordinary speech.
        val lv = Audio.levels(pcm)
        if (lv.isEmpty() || lv.max() < 500) return null
        val on = lv.map { it > lv.max() * 0.25 }
        val runs = mutableListOf<IntRange>()
        var start = -1
        for (f in 0..on.size) {
            val v = f < on.size && on[f]
            if (v && start < 0) start = f
            if (!v && start >= 0) { runs += start until f; start = -1 }
        }
        val symbols = runs.map { r ->
            if (r.count() !in 5..12) return@map -1
            val from = (r.first + 2) * Audio.HOP
            val to = (r.last - 1) * Audio.HOP
            val p = (0..ESC).map { Audio.goertzel(pcm, from, to, freq(it)) }
            val best = p.indices.maxBy { p[it] }
            if (p[best] / p.sum() > 0.5) best else -1
        }
        if (runs.isEmpty() || symbols.count { it >= 0 } < runs.size * 0.8) return null
        val heard = mutableListOf<Heard>()
        var i = 0
        while (i < runs.size) {
            var j = i
            while (j + 1 < runs.size && runs[j + 1].first - runs[j].last <= 12) j++
            val sb = StringBuilder()
            var k = i
            while (k <= j) {
                val s = symbols[k]
                if (s == ESC && k + 4 <= j) {
                    sb.append((1..4).fold(0) { acc, d -> acc * 32 + maxOf(0, symbols[k + d]) }.toChar()); k += 5
                } else { if (s in 0 until ESC) sb.append(SYMBOLS[s]); k++ }
            }
            heard += Heard(sb.toString(), runs[i].first, runs[j].last + 1)
            i = j + 1
        }
        return heard
    }
}

/** Scores a recording against the reference text and writes the result XML that the app's EvaluateResultParser reads. */
object Scorer {
    private val TOKEN = Regex("[\\p{L}\\p{N}]+(?:['’-][\\p{L}\\p{N}]+)*")

    private class Word(val text: String, val sentence: Int, var score: Double = 0.0, var beg: Int = 0, var end: Int = 0, var omitted: Boolean = true)

    /** The spoken content and its sentences' words: "[word]\nW" (plus "[vocabulary]" lines) for words, plain text otherwise. */
    fun reference(text: String): Pair<String, List<List<String>>> {
        if (text.startsWith("[word]")) {
            val content = text.lines().drop(1).takeWhile { it.trim() != "[vocabulary]" }.joinToString(" ") { it.trim() }.trim()
            return content to listOf(TOKEN.findAll(content).map { it.value }.toList())
        }
        val sentences = text.split(Regex("(?<=[.!?。？！])\\s*")).map { s -> TOKEN.findAll(s).map { it.value }.toList() }
        return text.trim() to sentences.filter { it.isNotEmpty() }
    }

    private fun syllables(w: String): Int =
        if (w.any { it.code > 0x2ff }) w.length else maxOf(1, Regex("[aeiouy]+").findAll(w.lowercase()).count())

    private fun similarity(a: String, b: String): Double {
        val x = a.lowercase(); val y = b.lowercase()
        val d = Array(x.length + 1) { IntArray(y.length + 1) }
        for (i in 0..x.length) d[i][0] = i
        for (j in 0..y.length) d[0][j] = j
        for (i in 1..x.length) for (j in 1..y.length)
            d[i][j] = minOf(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + if (x[i - 1] == y[j - 1]) 0 else 1)
        return 1.0 - d[x.length][y.length].toDouble() / maxOf(1, x.length, y.length)
    }

    /**
     * Unlike a real pronunciation evaluation, which judges how each word is spoken, this scores
     * from counts of voiced frames and their loudness, or from spelling likeness when the audio is
     * tone-coded. Attributes such as version and except_info are written with fixed values.
     */
    fun evaluate(category: String, text: String, pcm: ShortArray): String {
        val (content, sentences) = reference(text)
        val words = sentences.flatMapIndexed { s, ws -> ws.map { Word(it, s) } }
        val lv = Audio.levels(pcm)
        val on = Audio.voiced(lv)
        val voicedCount = on.count { it }
        val a = on.indexOfFirst { it }
        val b = on.indexOfLast { it } + 1
        val expected = words.sumOf { syllables(it.text) * 22 + 5 }.coerceAtLeast(30)
        val rate = voicedCount.toDouble() / expected
        var fluency = 0.0
        if (voicedCount > 0) {
            var longPause = 0
            var run = 0
            for (f in a until b) { if (on[f]) { if (run > 40) longPause += run; run = 0 } else run++ }
            val rateFit = if (rate < 0.6) rate / 0.6 else if (rate > 2.5) 2.5 / rate else 1.0
            fluency = (1.0 - longPause.toDouble() / (b - a)) * rateFit
            val heard = ToneCode.read(pcm)
            if (heard != null) alignHeard(words, heard) else alignVoiced(words, lv, on, a, b, minOf(1.0, rate / 0.5))
        }
        val accuracy = if (words.isEmpty()) 0.0 else 5 * words.sumOf { it.score } / words.size
        val integrity = if (words.isEmpty()) 0.0 else 5.0 * words.count { !it.omitted } / words.size
        val rejected = voicedCount == 0 || (words.isNotEmpty() && words.all { it.omitted })
        val f = { v: Double -> String.format(Locale.ROOT, "%.4f", v) }
        val x = StringBuilder("<?xml version=\"1.0\" ?><xml_result><$category lan=\"en\" type=\"study\" version=\"7,0,0,1024\"><rec_paper>")
        when (category) {
            "simple_expression", "topic" -> {
                // For these categories the answer's content is not judged: both accuracy_score and
                // integrity_score are just the share of voiced audio, capped at 1 and scaled to 5.
                val amount = minOf(1.0, voicedCount / maxOf(300.0, words.size * 30.0))
                val total = 5 * (0.7 * amount + 0.3 * fluency)
                x.append("<rec_paper accuracy_score=\"${f(5 * amount)}\" fluency_score=\"${f(5 * fluency)}\" integrity_score=\"${f(5 * amount)}\"")
                    .append(" total_score=\"${f(total)}\" is_rejected=\"$rejected\" beg_pos=\"${maxOf(a, 0)}\" end_pos=\"$b\" content=\"${esc(content)}\"/>")
            }
            "read_word" -> {
                x.append("<read_word beg_pos=\"${maxOf(a, 0)}\" end_pos=\"$b\" content=\"${esc(content)}\" total_score=\"${f(accuracy)}\" is_rejected=\"$rejected\" except_info=\"0\">")
                sentencesXml(x, words, f)
                x.append("</read_word>")
            }
            else -> {
                val total = 0.6 * accuracy + 0.2 * 5 * fluency + 0.2 * integrity
                x.append("<read_chapter beg_pos=\"${maxOf(a, 0)}\" end_pos=\"$b\" content=\"${esc(content)}\" word_count=\"${words.size}\" except_info=\"0\"")
                    .append(" total_score=\"${f(total)}\" accuracy_score=\"${f(accuracy)}\" fluency_score=\"${f(5 * fluency)}\" integrity_score=\"${f(integrity)}\" is_rejected=\"$rejected\">")
                sentencesXml(x, words, f)
                x.append("</read_chapter>")
            }
        }
        return x.append("</rec_paper></$category></xml_result>").toString()
    }

    /** Speech of unknown words: the voiced span is shared out by syllables; a word scores by how much of its share is voiced and how loud. */
    private fun alignVoiced(words: List<Word>, lv: DoubleArray, on: BooleanArray, a: Int, b: Int, lengthFit: Double) {
        val weights = words.map { syllables(it.text).toDouble() }
        var at = a.toDouble()
        words.forEachIndexed { i, w ->
            val len = (b - a) * weights[i] / weights.sum()
            w.beg = at.toInt(); w.end = maxOf(w.beg + 1, (at + len).toInt()); at += len
            val frames = (w.beg until minOf(w.end, on.size))
            val voiced = frames.filter { on[it] }
            val ratio = voiced.size.toDouble() / frames.count().coerceAtLeast(1)
            val db = if (voiced.isEmpty()) -90.0 else 20 * log10(voiced.sumOf { lv[it] } / voiced.size / 32768)
            w.omitted = ratio < 0.2
            w.score = ((0.65 * ratio + 0.35 * ((db + 45) / 25).coerceIn(0.0, 1.0)) * lengthFit).coerceIn(0.0, 1.0)
        }
    }

    /** Speech in the tone code: heard words are matched to the reference in order; a word scores by its spelling likeness. */
    private fun alignHeard(words: List<Word>, heard: List<ToneCode.Heard>) {
        val n = words.size; val m = heard.size
        val d = Array(n + 1) { DoubleArray(m + 1) }
        for (i in 0..n) d[i][0] = i.toDouble()
        for (j in 0..m) d[0][j] = j.toDouble()
        for (i in 1..n) for (j in 1..m)
            d[i][j] = minOf(d[i - 1][j] + 1, d[i][j - 1] + 1, d[i - 1][j - 1] + 1 - similarity(words[i - 1].text, heard[j - 1].text))
        var i = n; var j = m
        while (i > 0 && j > 0) {
            val sub = d[i - 1][j - 1] + 1 - similarity(words[i - 1].text, heard[j - 1].text)
            when (d[i][j]) {
                sub -> { words[i - 1].apply { score = similarity(text, heard[j - 1].text); omitted = false; beg = heard[j - 1].beg; end = heard[j - 1].end }; i--; j-- }
                d[i - 1][j] + 1 -> i--
                else -> j--
            }
        }
        words.forEachIndexed { k, w -> if (w.omitted) { w.beg = if (k > 0) words[k - 1].end else 0; w.end = w.beg } }
    }

    private fun sentencesXml(x: StringBuilder, words: List<Word>, f: (Double) -> String) {
        var global = 0
        words.groupBy { it.sentence }.values.forEachIndexed { s, ws ->
            val text = ws.joinToString(" ") { it.text }
            x.append("<sentence beg_pos=\"${ws.first().beg}\" end_pos=\"${ws.last().end}\" content=\"${esc(text)}\" index=\"$s\"")
                .append(" word_count=\"${ws.size}\" total_score=\"${f(5 * ws.sumOf { it.score } / ws.size)}\">")
            ws.forEachIndexed { k, w ->
                x.append("<word beg_pos=\"${w.beg}\" end_pos=\"${w.end}\" content=\"${esc(w.text)}\" dp_message=\"${if (w.omitted) 16 else 0}\"")
                    .append(" index=\"$k\" global_index=\"${global++}\" total_score=\"${f(5 * w.score)}\">")
                    .append("<syll beg_pos=\"${w.beg}\" end_pos=\"${w.end}\" content=\"${esc(w.text)}\" syll_score=\"${f(5 * w.score)}\"/></word>")
            }
            x.append("</sentence>")
        }
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
}
