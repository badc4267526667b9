// Stands in for skill-up's free reading (v3/free-recitation/*, v3/skillup/*-free-recitation-info: the student's own texts, read aloud server-side in the tone code), phonogram learning and challenge (v3/phonogram/*) and the dictionary (v3/dictionary/*, v3/study-word/look-up-words, collecting a word: v3/favorite-word/collect): packages built from data/skillup-reading.json, logs kept from what the app sends.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.awt.image.BufferedImage
import javax.imageio.ImageIO
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object SkillupReadingCalls : Rest.Part {
    private val data: JsonObject = load("skillup-reading.json").asJsonObject
    private val gson = Gson()

    /** A text the student made: the server reads it aloud when it builds the package. */
    class Text(val id: Int, val owner: Int, @Volatile var title: String, val content: String, val tone: String, val day: LocalDate) {
        val code get() = "fr-$id"
        /** The last reading uploaded for it: the fields the app sent. */
        @Volatile var log: Map<String, String>? = null
    }

    class State {
        val texts: MutableList<Text> = CopyOnWriteArrayList()
        /** phonogram id -> question id -> the fields sent, for practice and for challenge */
        val practice = ConcurrentHashMap<Int, MutableMap<Int, Map<String, String>>>()
        val challenge = ConcurrentHashMap<Int, MutableMap<Int, Map<String, String>>>()
        /** searched words, newest last */
        val searches: MutableList<Int> = CopyOnWriteArrayList()
        /** the words collected from the dictionary (their names) */
        val collected: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** word id -> mean id -> the fields sent */
        val wordLogs = ConcurrentHashMap<Int, MutableMap<String, Map<String, String>>>()
    }

    val states: MutableMap<Int, State> = ConcurrentHashMap()
    private fun state(a: Account) = states.getOrPut(a.id) { State() }
    private val texts = ConcurrentHashMap<String, Text>()
    private val nextId = AtomicInteger(7000)

    // ---- free reading ----

    private fun freeReading() = data["free_reading"].asJsonObject
    private fun remaining(a: Account) = freeReading()["daily_creations"].asInt - state(a).texts.count { it.day == LocalDate.now() }
    /** The characters the edit page lets through. */
    private val legal = Regex("[A-Za-z0-9'\"\\-,?.:;! \\n]*")

    private fun textItem(t: Text) = mapOf("audio_file" to "${t.code}.mp3", "category" to "read_chapter", "evaluate_text" to t.content,
        "index" to 1, "mean" to "", "question_description" to "", "record_max_time" to 0, "screen_text" to t.content)

    private fun textRow(rest: Rest, t: Text) = mapOf("code" to t.code, "resource_id" to t.id, "title" to t.title, "type_id" to 13,
        "version" to 1, "zip_file_url" to rest.urls.root + "download/su-fr/${t.code}.zip")

    private fun freeReadingLog(t: Text): Map<String, Any?> {
        val l = t.log
        fun d(k: String) = l?.get(k)?.toDoubleOrNull() ?: 0.0
        return mapOf("code" to t.code, "current_index" to 1, "guid" to (l?.get("guid") ?: ""), "is_completed" to if (l != null) 1 else 0,
            "root_path" to "", "items" to listOf(textItem(t) + mapOf("accuracy_score" to d("accuracy_score"), "fluency_score" to d("fluency_score"),
                "integrity_score" to d("integrity_score"), "total_score" to d("total_score"), "best_score" to d("total_score"),
                "percent_score" to (l?.get("percent_score")?.toIntOrNull() ?: 0), "evaluate_html" to (l?.get("evaluate_html") ?: ""),
                "study_report" to l?.get("study_report"), "record_file" to (l?.get("upload_mp3_url") ?: ""),
                "practiced" to if (l != null) 1 else 0, "learn_count" to if (l != null) 1 else 0, "question_id" to 1)))
    }

    // ---- phonograms ----

    private fun phonograms() = data["phonogram_rows"].asJsonArray.flatMap { r -> r.asJsonObject["items"].asJsonArray.map { it.asJsonObject } }
    private fun phonogram(id: Int) = phonograms().firstOrNull { it["id"].asInt == id }
    private fun words(p: JsonObject) = p["words"].asJsonArray.map { it.asJsonObject }

    /** The questions of a phonogram: its words, then its sentence; the challenge asks them in reverse order. */
    fun questions(p: JsonObject, challenge: Boolean): List<Map<String, Any?>> {
        val items = words(p).mapIndexed { i, w -> mapOf("ai_content" to w["word"].asString, "ai_type" to "read_word", "audio" to "w${i + 1}.mp3",
            "name" to w["word"].asString, "playtime" to 0, "syllable" to w["syllable"].asString, "translate" to w["translate"].asString,
            "type" to "word", "value" to w["word"].asString) } +
            p["sentence"].asJsonObject.let { s -> listOf(mapOf("ai_content" to s["text"].asString, "ai_type" to "read_sentence", "audio" to "s.mp3",
                "name" to s["text"].asString, "playtime" to 0, "syllable" to "", "translate" to s["translate"].asString, "type" to "sentence",
                "value" to s["text"].asString, "short_phrase" to 0)) }
        return (if (challenge) items.reversed() else items).mapIndexed { i, q -> q + ("index" to i + 1) }
    }

    private fun phonogramLog(p: JsonObject, logs: Map<Int, Map<String, String>>, challenge: Boolean): Map<String, Any?> {
        val qs = questions(p, challenge)
        val items = qs.map { q ->
            val id = q["index"] as Int
            val l = logs[id]
            fun d(k: String) = l?.get(k)?.toDoubleOrNull() ?: 0.0
            mapOf("question_id" to id, "question_type" to q["ai_type"], "practiced" to if (l != null) 1 else 0,
                "score" to d("score"), "accuracy_score" to d("accuracy_score"), "fluency_score" to d("fluency_score"),
                "integrity_score" to d("integrity_score"), "evaluate_html" to (l?.get("evaluate_html") ?: ""),
                "sound_file" to (l?.get("upload_mp3_url") ?: ""))
        }
        val next = items.indexOfFirst { it["practiced"] == 0 }
        return mapOf("current_index" to if (next < 0) 1 else next + 1, "guid" to (logs.values.lastOrNull()?.get("guid") ?: ""), "items" to items)
    }

    /** The map's percent for a phonogram: the challenge's average score (0-5) as a percentage, once every question is done. */
    private fun percent(a: Account, p: JsonObject): Int {
        val logs = state(a).challenge[p["id"].asInt] ?: return 0
        if (logs.size < questions(p, true).size) return 0
        return (logs.values.map { it["score"]?.toDoubleOrNull() ?: 0.0 }.average() * 20).toInt()
    }

    private fun recordPhonogram(a: Account, c: Rest.Call, challenge: Boolean, rest: Rest): MockResponse {
        val p = phonogram(c.p("phonogram_id").toIntOrNull() ?: 0) ?: return rest.fail(404, "No such phonogram.")
        val q = c.p("question_id").toIntOrNull() ?: 0
        if (q !in 1..questions(p, challenge).size) return rest.fail(400, "No such question.")
        if (c.p("score").toDoubleOrNull() == null) return rest.fail(400, "score is missing")
        (if (challenge) state(a).challenge else state(a).practice).getOrPut(p["id"].asInt) { ConcurrentHashMap() }[q] = c.form
        return rest.ok("")
    }

    // ---- dictionary ----

    private fun dictionary() = data["dictionary"].asJsonObject
    private fun entries() = dictionary()["words"].asJsonArray.map { it.asJsonObject }
    private fun entry(id: Int) = entries().firstOrNull { it["id"].asInt == id }

    /** The entry of a word: itself or, for an inflected form (-s, -es, -ed, -d, -ing), its base word. */
    fun lookUp(word: String): JsonObject? {
        val w = word.trim().lowercase()
        return entries().firstOrNull { it["name"].asString == w }
            ?: entries().firstOrNull { e -> listOf("s", "es", "ed", "d", "ing").any { w == e["name"].asString + it } }
    }

    /** Words starting with what was typed, then words containing it, at most ten. */
    fun fuzzy(word: String): List<JsonObject> {
        val w = word.trim().lowercase()
        if (w.isEmpty()) return emptyList()
        return (entries().filter { it["name"].asString.startsWith(w) } + entries().filter { w in it["name"].asString }).distinct().take(10)
    }

    private fun senses(e: JsonObject) = listOf(mapOf(
        "id" to "${e["id"].asInt}-1", "audio_lst" to listOf("word-${e["id"].asInt}.mp3"), "image_lst" to emptyList<String>(),
        "phonogram_ifly" to e["us"].asString, "phonogram_lst" to listOf(e["uk"].asString), "phonogram_jp_lst" to listOf(e["us"].asString),
        "use_ifly" to false, "word" to listOf(e["name"].asString), "word_sep" to null,
        "meaning" to e["senses"].asJsonArray.map { it.asJsonObject }.map { s ->
            mapOf("pos" to s["pos"].asString, "expressions" to null, "variation_word_lst" to null,
                "items" to s["items"].asJsonArray.map { it.asJsonObject }.mapIndexed { i, m ->
                    mapOf("meaning" to m["meaning"].asString, "num" to "${i + 1}", "pos_secondary" to null,
                        "example_lst" to m["examples"].asJsonArray.map { it.asJsonObject }.mapIndexed { k, x ->
                            mapOf("example_en" to x["en"].asString, "example_jp" to x["jp"].asString, "id" to "${e["id"].asInt}-$i-$k") })
                })
        }))

    private fun explanation(e: JsonObject) = e["senses"].asJsonArray.joinToString("; ") { s ->
        s.asJsonObject["pos"].asString + " " + s.asJsonObject["items"].asJsonArray.joinToString(", ") { it.asJsonObject["meaning"].asString } }

    private fun soundUrl(rest: Rest, e: JsonObject) = rest.urls.root + "download/su-dict/word-${e["id"].asInt}.mp3"

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/free-recitation/get-tone-type-list" -> rest.ok(mapOf(
            "items" to freeReading()["tones"], "explanation" to freeReading()["explanation"].asString,
            "remaining_times" to "You can create <b>${remaining(a)}</b> more texts today."))
        "v3/free-recitation/my-resource-list" -> state(a).texts.reversed().map { textRow(rest, it) }
            .let { rest.ok(mapOf("current_page" to 1, "last_page" to 1, "total" to it.size, "items" to it)) }
        "v3/free-recitation/create-resource" -> {
            val content = c.p("content")
            val tones = freeReading()["tones"].asJsonArray.map { it.asJsonObject["tone_type"].asString }
            when {
                ToneCode.words(content).isEmpty() -> rest.fail(400, "Enter a text to read first.")
                content.length > 1000 || !legal.matches(content) -> rest.fail(400, "The text may hold up to 1000 letters, digits, spaces and ' \" - , ? . : ; ! only.")
                c.p("tone_type") !in tones -> rest.fail(400, "Choose a voice.")
                remaining(a) <= 0 -> rest.fail(400, "You have created all the texts allowed today.")
                else -> {
                    val t = Text(nextId.incrementAndGet(), a.id, c.p("title").ifBlank { content.take(20) }, content, c.p("tone_type"), LocalDate.now())
                    state(a).texts += t; texts[t.code] = t
                    rest.ok(textRow(rest, t))
                }
            }
        }
        "v3/free-recitation/change-resource-name" -> state(a).texts.firstOrNull { it.id == c.p("resource_id").toIntOrNull() }?.let {
            if (c.p("title").isBlank()) rest.fail(400, "Enter a title.") else { it.title = c.p("title"); rest.ok("") }
        } ?: rest.fail(404, "No such text.")
        "v3/free-recitation/delete-resource" -> {
            val ids = c.p("resource_ids").split(",").mapNotNull { it.trim().toIntOrNull() }.toSet()
            state(a).texts.removeIf { it.id in ids }; rest.ok("")
        }
        "v3/free-recitation/my-resource-info" -> state(a).texts.firstOrNull { it.id == c.p("resource_id").toIntOrNull() }
            ?.let { rest.ok(mapOf("name" to it.title)) } ?: rest.fail(404, "No such text.")
        "v3/skillup/get-free-recitation-info" -> state(a).texts.firstOrNull { it.id == c.p("resource_id").toIntOrNull() }
            ?.let { rest.ok(freeReadingLog(it)) } ?: rest.fail(404, "No such text.")
        "v3/skillup/post-free-recitation-info" -> state(a).texts.firstOrNull { it.id == c.p("resource_id").toIntOrNull() }?.let {
            if (c.p("total_score").toDoubleOrNull() == null) rest.fail(400, "total_score is missing") else { it.log = c.form; rest.ok("") }
        } ?: rest.fail(404, "No such text.")

        "v3/phonogram/rows" -> rest.ok(data["phonogram_rows"].asJsonArray.map { it.asJsonObject }.map { r ->
            mapOf("title" to r["title"].asString, "items" to r["items"].asJsonArray.map { it.asJsonObject }.map { p ->
                mapOf("id" to p["id"].asInt, "code" to p["code"].asString, "name" to p["name"].asString, "version" to 1,
                    "path" to rest.urls.root + "download/su-ph/${p["code"].asString}.zip", "question_count" to questions(p, false).size,
                    "percent" to percent(a, p)) })
        })
        "v3/phonogram/exercise-logs" -> phonogram(c.p("phonogram_id").toIntOrNull() ?: 0)?.let { p ->
            rest.ok(phonogramLog(p, state(a).practice[p["id"].asInt] ?: emptyMap(), false)) } ?: rest.fail(404, "No such phonogram.")
        "v3/phonogram/challenge-logs" -> phonogram(c.p("phonogram_id").toIntOrNull() ?: 0)?.let { p ->
            rest.ok(phonogramLog(p, state(a).challenge[p["id"].asInt] ?: emptyMap(), true)) } ?: rest.fail(404, "No such phonogram.")
        "v3/phonogram/practice-log" -> recordPhonogram(a, c, false, rest)
        "v3/phonogram/challenge-log" -> recordPhonogram(a, c, true, rest)

        "v3/dictionary/introduce" -> dictionary()["intro"].asJsonObject.let { rest.ok(mapOf("dic_cover" to rest.image(it["dic_cover"].asString),
            "dic_intro1" to it["dic_intro1"], "dic_intro2" to it["dic_intro2"], "dic_release" to it["dic_release"].asString, "dic_source" to it["dic_source"].asString)) }
        "v3/dictionary/word-search-logs" -> rest.ok(mapOf("items" to state(a).searches.reversed().distinct().mapNotNull(::entry)
            .map { mapOf("id" to it["id"].asInt, "name" to it["name"].asString, "type" to 0) }))
        "v3/dictionary/del-search-log" -> { state(a).searches.clear(); rest.ok("") }
        "v3/dictionary/fuzzy-search-word" -> rest.ok(mapOf("items" to fuzzy(c.p("word")).map { mapOf("id" to it["id"].asInt, "name" to it["name"].asString, "type" to (c.p("type").toIntOrNull() ?: 0)) }))
        "v3/dictionary/new-search-word", "v3/dictionary/search-word" -> {
            val e = c.p("word_id").toIntOrNull()?.let(::entry) ?: lookUp(c.p("word"))
            if (e == null) rest.ok(mapOf("is_found" to 0, "word" to null))
            else {
                state(a).searches.remove(e["id"].asInt); state(a).searches += e["id"].asInt
                val logs = state(a).wordLogs[e["id"].asInt]?.values.orEmpty().map { l -> mapOf("mean_id" to l["mean_id"], "evaluate_html" to (l["evaluate_html"] ?: ""),
                    "sound_file" to (l["sound_file"] ?: ""), "total_score" to (l["score"]?.toDoubleOrNull() ?: 0.0)) }
                rest.ok(mapOf("is_found" to 1, "word" to mapOf("id" to e["id"].asInt, "name" to e["name"].asString, "category" to "read_word",
                    "screen_text" to e["name"].asString, "url_prefix" to rest.urls.root + "download/su-dict/", "is_collected" to if (e["name"].asString in state(a).collected) 1 else 0,
                    "learned" to if (logs.isEmpty()) 0 else 1, "exercise_log" to logs, "word_info" to gson.toJson(senses(e)))))
            }
        }
        "v3/favorite-word/collect" -> lookUp(c.p("words"))?.let { e ->
            if (c.p("is_collected") == "1") state(a).collected += e["name"].asString else state(a).collected -= e["name"].asString
            rest.ok("")
        } ?: rest.fail(400, "This word is not in the dictionary.")
        "v3/dictionary/submit-word-log" -> entry(c.p("word_id").toIntOrNull() ?: 0)?.let { e ->
            if (c.p("score").toDoubleOrNull() == null) rest.fail(400, "score is missing")
            else { state(a).wordLogs.getOrPut(e["id"].asInt) { ConcurrentHashMap() }[c.p("mean_id")] = c.form; rest.ok("") }
        } ?: rest.fail(404, "No such word.")
        "v3/dictionary/screen-search-word" -> {
            val w = c.p("word").trim()
            val e = lookUp(w)
            rest.ok(mapOf("is_en" to if (w.isNotEmpty() && w.all { it in 'a'..'z' || it in 'A'..'Z' || it == '\'' || it == '-' }) 1 else 0,
                "is_found" to if (e != null) 1 else 0, "word" to e?.let { mapOf("id" to it["id"].asInt, "name" to it["name"].asString,
                    "ph" to it["uk"].asString, "explanation" to explanation(it), "sound_file" to soundUrl(rest, it)) }))
        }
        "v3/study-word/look-up-words" -> lookUp(c.p("word")).let { e ->
            val log = e?.let { state(a).wordLogs[it["id"].asInt]?.values?.lastOrNull() }
            rest.ok(mapOf("is_found" to if (e != null) 1 else 0, "word" to e?.let { mapOf("id" to it["id"].asInt, "name" to it["name"].asString,
                "ph" to it["uk"].asString, "explanation" to explanation(it), "sound_file" to soundUrl(rest, it), "ph_mp3" to soundUrl(rest, it),
                "category" to "read_word", "screen_text" to it["name"].asString, "evaluate_ipa" to it["uk"].asString,
                "evaluate_html" to (log?.get("evaluate_html") ?: ""), "total_score" to (log?.get("score")?.toDoubleOrNull() ?: 0.0),
                "is_collected" to 0, "learned" to if (log != null) 1 else 0) }))
        }
        else -> null
    }

    /** {root}download/su-fr/<code>.zip (a text and its reading), su-ph/<code>.zip (a phonogram's lesson), su-dict/word-<id>.mp3. */
    override fun download(name: String): ByteArray? {
        Regex("su-fr/(.+)\\.zip").matchEntire(name)?.let { m ->
            val t = texts[m.groupValues[1]] ?: return null
            return zip(t.code, mapOf("${t.code}.json" to gson.toJson(mapOf("items" to listOf(textItem(t)))).toByteArray(),
                "${t.code}.mp3" to Audio.mp3(ToneCode.synth(t.content))))
        }
        Regex("su-ph/(.+)\\.zip").matchEntire(name)?.let { m ->
            val p = phonograms().firstOrNull { it["code"].asString == m.groupValues[1] } ?: return null
            val w = words(p)
            val files = mutableMapOf<String, ByteArray>()
            files["index.json"] = gson.toJson(mapOf("name" to p["name"].asString, "try" to p["name"].asString, "audio" to "w1.mp3",
                "content" to mapOf("audio" to "w1.mp3", "image" to "w1.png", "name" to w[0]["word"].asString,
                    "syllable" to w[0]["syllable"].asString, "translate" to w[0]["translate"].asString),
                "pronunciation" to mapOf("animation" to "mouth.mp4", "real" to "mouth.mp4", "content" to p["how"].asString),
                "example" to listOf(mapOf("title" to "Words with /${p["name"].asString}/", "items" to w.mapIndexed { i, x ->
                    mapOf("audio" to "w${i + 1}.mp3", "name" to x["word"].asString, "syllable" to x["syllable"].asString) })))).toByteArray()
            files["training.json"] = gson.toJson(mapOf("items" to questions(p, false))).toByteArray()
            files["challenge.json"] = gson.toJson(mapOf("items" to questions(p, true))).toByteArray()
            w.forEachIndexed { i, x -> files["w${i + 1}.mp3"] = Audio.mp3(ToneCode.synth(x["word"].asString)) }
            files["s.mp3"] = Audio.mp3(ToneCode.synth(p["sentence"].asJsonObject["text"].asString))
            files["w1.png"] = ByteArrayOutputStream().also { o ->
                ImageIO.write(BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB).apply { for (x in 0 until 96) for (y in 0 until 96) setRGB(x, y, 0x4a90d9) }, "png", o) }.toByteArray()
            return zip(p["code"].asString, files)
        }
        Regex("su-dict/word-(\\d+)\\.mp3").matchEntire(name)?.let { m ->
            return entry(m.groupValues[1].toInt())?.let { Audio.mp3(ToneCode.synth(it["name"].asString)) }
        }
        return null
    }

    private fun zip(code: String, files: Map<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip -> files.forEach { (f, b) -> zip.putNextEntry(ZipEntry("$code/$f")); zip.write(b); zip.closeEntry() } }
        return out.toByteArray()
    }
}
