// Stands in for the e-book reader's calls (v3/ebook/*, the homework free-book choice): shelf, levels, book detail and its EPUB package, reading log and progress, bookmarks, impressions, audio position, word look-up, read-aloud logs, reading record and the level test; the books as the home favourites name them.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

object ReaderCalls : Rest.Part {
    private val data: JsonObject = load("reader.json").asJsonObject
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    private fun stages() = data["stages"].asJsonArray.map { it.asJsonObject }
    private fun books() = data["books"].asJsonArray.map { it.asJsonObject }
    private fun book(id: Int) = books().firstOrNull { it["ebook_id"].asInt == id }
    private fun stage(id: Int) = stages().first { it["stage_id"].asInt == id }
    private fun exercises() = books().flatMap { b -> b["exercises"].asJsonArray.map { b to it.asJsonObject } }
    private fun exercise(resourceId: Int) = exercises().firstOrNull { it.second["resource_id"].asInt == resourceId }

    /** A chapter as the EPUB holds it: its title line, then one line a paragraph. */
    private fun chapterText(ch: JsonObject) = (listOf(ch["title"].asString) + ch["paragraphs"].asJsonArray.map { it.asString }).joinToString("\n")
    private fun chapterHref(i: Int) = "OEBPS/ch${i + 1}.xhtml"
    private fun chapters(b: JsonObject) = b["chapters"].asJsonArray.map { it.asJsonObject }
    private fun words(text: String) = Regex("[A-Za-z0-9']+").findAll(text).count()

    class Log(val ebookId: Int, val chapter: String, val start: Int, val end: Int, val words: Int, val duration: Int, val day: LocalDate)
    class Mark(val id: Int, val ebookId: Int, val chapter: String, val content: String, val loc: Int, val stamp: String)
    class Exercise(val resourceId: Int, val questionId: Int, val f: Map<String, String>)

    /** One account's reader state, starting from the data's shelves; kept in memory while the stand-in runs. */
    class Reader(shelf: List<Int>) {
        val shelf: MutableList<Int> = CopyOnWriteArrayList(shelf)
        val logs: MutableList<Log> = CopyOnWriteArrayList()
        val finished: MutableMap<Int, LocalDate> = ConcurrentHashMap()
        val impressions: MutableMap<Int, String> = ConcurrentHashMap()
        val popped: MutableSet<Int> = ConcurrentHashMap.newKeySet()
        val marks: MutableList<Mark> = CopyOnWriteArrayList()
        val audio: MutableMap<Int, Pair<String, Int>> = ConcurrentHashMap()
        val exerciseLogs: MutableList<Exercise> = CopyOnWriteArrayList()
        val chosen: MutableMap<Int, Int> = ConcurrentHashMap()
        @Volatile var stageLevel = 0
        @Volatile var testStage = 0
        @Volatile var testPassed = 0
    }

    private val markIds = AtomicInteger(1)
    /** Keyed by the Account object, so each stand-in (with its own accounts) starts afresh. */
    private val readers: MutableMap<Account, Reader> = Collections.synchronizedMap(WeakHashMap())

    private fun reader(a: Account): Reader = synchronized(readers) {
        readers.getOrPut(a) { Reader(data["shelves"].asJsonObject[a.id.toString()]?.asJsonArray?.map { it.asInt } ?: emptyList()) }
    }

    /** The free book a student chose for a homework topic (0 if none), for the homework calls. */
    fun chosenBook(a: Account, topicId: Int) = reader(a).chosen[topicId] ?: 0

    /** Each book as the favourites list names a module (code ebook:<id>, as the reader favourites it), its id after the modules' own. */
    fun favouriteCatalogue(): List<JsonObject> = books().map { b -> JsonObject().apply {
        addProperty("id", 1000 + b["ebook_id"].asInt); addProperty("code", "ebook:" + b["ebook_id"].asInt)
        addProperty("name", b["title"].asString); addProperty("intro", "E-book, " + stage(b["stage_id"].asInt)["stage_name"].asString)
        addProperty("image", "ebook-" + b["code"].asString); addProperty("is_recommend", false) } }

    /** How far a student is with a book, for the homework calls: 1 not finished, 2 finished without an impression, 3 both. */
    fun readStatus(a: Account, ebookId: Int) = reader(a).let { r ->
        if (!r.finished.containsKey(ebookId)) 1 else if (r.impressions[ebookId].isNullOrBlank()) 2 else 3 }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val r = reader(a)
        fun id(name: String) = c.p(name).toIntOrNull() ?: 0
        return when (path) {
            "v3/ebook/my-shelf" -> rest.ok(mapOf("items" to r.shelf.mapNotNull(::book).map { b ->
                mapOf("ebook_id" to b["ebook_id"].asInt, "ebook_pic" to cover(rest, b), "ebook_progress" to "${progress(r, b)}%",
                    "ebook_title" to b["title"].asString) + stageOf(b) }))
            "v3/ebook/stage-list" -> rest.ok(mapOf("doc_link" to download(rest, "reader-levels.html"),
                "items" to stages().map { mapOf("stage_id" to it["stage_id"].asInt, "stage_name" to it["stage_name"].asString) }))
            "v3/ebook/book-list", "v3/homework-for-student/ebook-list" -> {
                val stageId = id("stage_id")
                rest.ok(mapOf("items" to books().filter { stageId == 0 || it["stage_id"].asInt == stageId }.map { b ->
                    mapOf("ebook_id" to b["ebook_id"].asInt, "ebook_pic" to cover(rest, b), "ebook_title" to b["title"].asString,
                        "is_added" to if (r.shelf.contains(b["ebook_id"].asInt)) 1 else 0) + stageOf(b) }))
            }
            "v3/ebook/add-shelf" -> {
                val b = book(id("ebook_id")) ?: return rest.fail(404, "No such book.")
                val bookId = b["ebook_id"].asInt
                // 0: on the shelf now; 1: the shelf is full.
                if (!r.shelf.contains(bookId)) {
                    if (r.shelf.size >= data["shelf_limit"].asInt) return rest.ok(mapOf("status" to 1))
                    r.shelf += bookId
                }
                rest.ok(mapOf("status" to 0))
            }
            "v3/ebook/shelf-remove" -> {
                val ids = c.p("ebook_ids").split(",").mapNotNull { it.trim().toIntOrNull() }
                if (ids.isEmpty()) return rest.fail(400, "ebook_ids is missing")
                r.shelf.removeAll(ids.toSet()); rest.ok("")
            }
            "v3/ebook/get-ebook" -> {
                val b = book(id("ebook_id")) ?: return rest.fail(404, "No such book.")
                val bookId = b["ebook_id"].asInt
                val p = progress(r, b)
                val readers = synchronized(readers) { readers.values.toList() }
                rest.ok(mapOf("ebook_id" to bookId, "resource_code" to b["code"].asString, "resource_title" to b["title"].asString,
                    "resource_pic" to cover(rest, b), "resource_version" to b["version"].asInt,
                    "resource_zip_url" to download(rest, b["code"].asString + ".zip"),
                    "resource_progress" to p.toDouble(), "resource_progress_text" to "Read $p%",
                    "ebook_choose_count" to readers.count { it.shelf.contains(bookId) },
                    "ebook_finish_count" to readers.count { it.finished.containsKey(bookId) },
                    "ebook_is_finished" to if (r.finished.containsKey(bookId)) 1 else 0,
                    "has_impression" to if (r.impressions[bookId].isNullOrBlank()) 0 else 1,
                    "impression_pop" to if (r.popped.contains(bookId) || !r.impressions[bookId].isNullOrBlank()) 1 else 0,
                    "word_count_per" to chapters(b).sumOf { words(chapterText(it)) }) + stageOf(b))
            }
            "v3/ebook/exercise-resources" -> {
                val b = book(id("ebook_id")) ?: return rest.fail(404, "No such book.")
                rest.ok(mapOf("items" to b["exercises"].asJsonArray.map { it.asJsonObject }.map { e ->
                    val log = exerciseLog(r, e)
                    val p = log.progress
                    mapOf("resource_id" to e["resource_id"].asInt, "resource_code" to e["code"].asString, "resource_title" to e["title"].asString,
                        "resource_pic" to cover(rest, b), "resource_type" to 4, "resource_version" to e["version"].asInt,
                        "resource_zip_url" to download(rest, e["code"].asString + ".zip"),
                        "resource_progress" to p, "resource_progress_text" to "$p%", "resource_score" to (log.score * 20).roundToInt()) // the 0-5 mean on 0-100, as the detail grades it
                }))
            }
            "v3/ebook/finish-read" -> {
                val b = book(id("ebook_id")) ?: return rest.fail(404, "No such book.")
                r.finished.putIfAbsent(b["ebook_id"].asInt, LocalDate.now()); rest.ok("")
            }
            "v3/ebook/impression-pop" -> { r.popped += id("ebook_id"); rest.ok("") }
            "v3/ebook/get-impression" -> rest.ok(mapOf("content" to (r.impressions[id("ebook_id")] ?: "")))
            "v3/ebook/add-impression" -> {
                val content = c.p("content").trim()
                if (content.isEmpty()) return rest.fail(400, "Please write your impression.")
                if (book(id("ebook_id")) == null) return rest.fail(404, "No such book.")
                r.impressions[id("ebook_id")] = content; rest.ok("")
            }
            "v3/ebook/last-read-loc" -> {
                val b = book(id("ebook_id")) ?: return rest.fail(404, "No such book.")
                val last = r.logs.lastOrNull { it.ebookId == b["ebook_id"].asInt }
                val index = last?.let { l -> (0 until chapters(b).size).firstOrNull { chapterHref(it) == l.chapter } } ?: 0
                rest.ok(mapOf("chapter" to (last?.chapter ?: chapterHref(0)), "chapter_id" to index + 1, "char_offset" to (last?.start ?: 0)))
            }
            "v3/ebook/read-log" -> {
                val b = book(id("ebook_id")) ?: return rest.fail(404, "No such book.")
                val start = id("char_start_offset"); val end = id("char_end_offset")
                if (start < 0 || end < start) return rest.fail(400, "The offsets are out of order.")
                r.logs += Log(b["ebook_id"].asInt, c.p("chapter"), start, end, id("word_count"), id("duration"), LocalDate.now())
                rest.ok("")
            }
            "v3/ebook/mark-list" -> rest.ok(mapOf("items" to r.marks.filter { it.ebookId == id("ebook_id") }.map {
                mapOf("mark_id" to it.id, "chapter" to it.chapter, "mark_content" to it.content, "ph_mark_loc" to it.loc, "mark_stamp" to it.stamp) }))
            "v3/ebook/add-mark" -> {
                if (book(id("ebook_id")) == null) return rest.fail(404, "No such book.")
                if (c.p("mark_content").isBlank()) return rest.fail(400, "The note is empty.")
                r.marks += Mark(markIds.getAndIncrement(), id("ebook_id"), c.p("chapter"), c.p("mark_content"), id("mark_loc"),
                    LocalDateTime.now().format(stamp))
                rest.ok("")
            }
            "v3/ebook/remove-mark" -> {
                val ids = c.p("mark_ids").split(",").mapNotNull { it.trim().toIntOrNull() }.toSet()
                r.marks.removeIf { it.id in ids }; rest.ok("")
            }
            "v3/ebook/get-audio-log" -> {
                val (file, offset) = r.audio[id("ebook_id")] ?: ("" to 0)
                rest.ok(mapOf("ebook_id" to id("ebook_id"), "file_name" to file, "time_offset" to offset))
            }
            "v3/ebook/audio-log" -> { r.audio[id("ebook_id")] = c.p("file_name") to id("time_offset"); rest.ok("") }
            "v3/ebook/search-word" -> {
                val word = c.p("word").trim().lowercase()
                val entry = data["dictionary"].asJsonArray.map { it.asJsonObject }.firstOrNull {
                    val name = it["name"].asString
                    word == name || word == name + "s" || word == name + "es" || word == name + "ed" || word == name + "d"
                }
                val isEn = word.isNotEmpty() && word.all { it in 'a'..'z' || it == '\'' || it == '-' }
                rest.ok(mapOf("is_en" to if (isEn) 1 else 0, "is_found" to if (entry != null) 1 else 0, "word" to entry?.let {
                    mapOf("id" to it["id"].asInt, "name" to it["name"].asString, "ph" to it["ph"].asString,
                        "explanation" to it["explanation"].asString, "sound_file" to download(rest, "word-${it["id"].asInt}.wav")) }))
            }
            "v3/ebook/get-read-record" -> {
                val today = LocalDate.now()
                fun record(logs: List<Log>, finished: Int) = mapOf("finish_count" to finished,
                    "read_duration" to logs.sumOf { it.duration }, "read_word_count" to logs.sumOf { it.words })
                rest.ok(mapOf("read_record" to record(r.logs, r.finished.size),
                    "today_record" to record(r.logs.filter { it.day == today }, r.finished.values.count { it == today }),
                    "stage_level" to if (r.stageLevel > 0) stage(r.stageLevel)["stage_name"].asString else ""))
            }
            "v3/ebook/submit-stage-test-record" -> stageTest(rest, r, id("question_id"), id("answer"))
            "v3/ebook/add-exercise-log" -> {
                val (_, e) = exercise(id("resource_id")) ?: return rest.fail(404, "No such exercise.")
                val q = id("question_id")
                if (q < 0 || q > e["sentences"].asJsonArray.size()) return rest.fail(400, "No such question.")
                if (c.p("total_score").toDoubleOrNull() == null) return rest.fail(400, "total_score is missing")
                r.exerciseLogs += Exercise(e["resource_id"].asInt, q, c.form)
                rest.ok("")
            }
            "v3/ebook/get-exercise-log" -> {
                val (_, e) = exercise(id("resource_id")) ?: return rest.fail(404, "No such exercise.")
                rest.ok(exerciseLog(r, e).entity)
            }
            "v3/homework-for-student/ebook-free-choose" -> {
                val b = book(id("ebook_id")) ?: return rest.fail(404, "No such book.")
                if (id("topic_id") <= 0) return rest.fail(400, "topic_id is missing")
                r.chosen[id("topic_id")] = b["ebook_id"].asInt
                if (!r.shelf.contains(b["ebook_id"].asInt)) r.shelf += b["ebook_id"].asInt
                rest.ok("")
            }
            else -> null
        }
    }

    private fun stageOf(b: JsonObject) = stage(b["stage_id"].asInt).let { mapOf("stage" to it["stage_name"].asString, "stage_color" to it["color"].asString) }
    private fun cover(rest: Rest, b: JsonObject) = rest.image("ebook-" + b["code"].asString)
    private fun download(rest: Rest, name: String) = rest.urls.root + "download/" + name

    /** Percent of the book's characters inside the pages read (overlapping pages count once). */
    private fun progress(r: Reader, b: JsonObject): Int {
        val bookId = b["ebook_id"].asInt
        val chs = chapters(b)
        val total = chs.sumOf { chapterText(it).length }
        if (total == 0) return 0
        val covered = chs.indices.sumOf { i ->
            val len = chapterText(chs[i]).length
            val seen = BooleanArray(len)
            r.logs.filter { it.ebookId == bookId && it.chapter == chapterHref(i) }.forEach { l ->
                for (k in l.start.coerceIn(0, len) until l.end.coerceIn(0, len)) seen[k] = true
            }
            seen.count { it }
        }
        return if (r.finished.containsKey(bookId)) 100 else covered * 100 / total
    }

    /**
     * The level test: question 0 starts at the first stage; an easy answer (1) moves to the next stage's passage, a hard
     * one (0) ends the test at the last stage found easy (the first at least). question_id 0 in the answer means done.
     */
    private fun stageTest(rest: Rest, r: Reader, questionId: Int, answer: Int): MockResponse {
        val questions = data["stage_test"].asJsonArray.map { it.asJsonObject }.sortedBy { it["stage_id"].asInt }
        fun ask(q: JsonObject) = rest.ok(mapOf("question_id" to q["question_id"].asInt, "screen_en_text" to q["screen_en_text"].asString,
            "stage_id" to 0, "stage_name" to ""))
        if (questionId == 0) {
            r.testStage = 0; r.testPassed = 0
            return ask(questions.first())
        }
        val q = questions.firstOrNull { it["question_id"].asInt == questionId } ?: return rest.fail(404, "No such question.")
        if (answer != 0 && answer != 1) return rest.fail(400, "answer must be 0 or 1")
        val stageId = q["stage_id"].asInt
        if (answer == 1) r.testPassed = maxOf(r.testPassed, stageId)
        val next = questions.firstOrNull { it["stage_id"].asInt > stageId }
        if (answer == 1 && next != null) return ask(next)
        val result = maxOf(r.testPassed, stages().first()["stage_id"].asInt)
        r.stageLevel = result
        return rest.ok(mapOf("question_id" to 0, "screen_en_text" to "", "stage_id" to result, "stage_name" to stage(result)["stage_name"].asString))
    }

    class ExerciseLog(val entity: Map<String, Any?>, val progress: Int, val score: Double)

    /**
     * The read-aloud log of an exercise from what was submitted: the latest try of each sentence (question 1..n) and of the
     * whole passage (question 0); practice_type 2 when the latest submission was the whole passage, 1 when it was a sentence.
     */
    private fun exerciseLog(r: Reader, e: JsonObject): ExerciseLog {
        val resourceId = e["resource_id"].asInt
        val sentences = e["sentences"].asJsonArray.map { it.asJsonObject }
        val logs = r.exerciseLogs.filter { it.resourceId == resourceId }
        fun d(x: Exercise?, k: String) = x?.f?.get(k)?.toDoubleOrNull() ?: 0.0
        fun s(x: Exercise?, k: String) = x?.f?.get(k) ?: ""
        fun item(x: Exercise?, q: Int): Map<String, Any?> = mapOf("question_id" to q, "practiced" to if (x != null) 1 else 0,
            "learn_count" to logs.count { it.questionId == q }, "best_score" to (logs.filter { it.questionId == q }.maxOfOrNull { d(it, "total_score") }?.roundToInt() ?: 0),
            "total_score" to d(x, "total_score"), "percent_score" to d(x, "percent_score").roundToInt(), "accuracy_score" to d(x, "accuracy_score"),
            "fluency_score" to d(x, "fluency_score"), "integrity_score" to d(x, "integrity_score"), "evaluate_html" to s(x, "evaluate_html"),
            "answer_result" to s(x, "evaluate_result"), "recognize_text" to "", "record_file" to s(x, "upload_mp3_url"), "study_report" to s(x, "study_report"))
        val latest = (1..sentences.size).map { q -> logs.lastOrNull { it.questionId == q } }
        val full = logs.lastOrNull { it.questionId == 0 }
        val type = when (logs.lastOrNull()?.questionId) { null -> 0; 0 -> 2; else -> 1 }
        val done = latest.count { it != null }
        val progress = if (full != null) 100 else done * 100 / sentences.size.coerceAtLeast(1)
        val score = if (full != null) d(full, "total_score") else if (done == sentences.size) latest.sumOf { d(it, "total_score") } / done else 0.0
        val whole = sentences.joinToString(" ") { it["en"].asString }
        return ExerciseLog(mapOf("code" to e["code"].asString, "guid" to (logs.lastOrNull()?.f?.get("guid") ?: ""),
            "is_completed" to if (progress == 100) 1 else 0, "practice_type" to type, "res_path" to "",
            "items" to latest.mapIndexed { i, x -> item(x, i + 1) + sentenceFields(sentences[i], i) },
            "full_text" to full?.let { item(it, 0) + mapOf("audio_file" to "audio/full.wav", "evaluate_text" to whole, "evaluate_type" to "read_chapter",
                "record_max_time" to 120, "screen_en_text" to whole, "screen_jp_text" to sentences.joinToString("") { it["jp"].asString },
                "screen_repeat_after" to whole, "title" to e["title"].asString) }), progress, score)
    }

    private fun sentenceFields(s: JsonObject, i: Int) = mapOf("audio_file" to "audio/s${i + 1}.wav", "evaluate_text" to s["en"].asString,
        "evaluate_type" to "read_sentence", "record_max_time" to 20, "screen_en_text" to s["en"].asString,
        "screen_jp_text" to s["jp"].asString, "screen_repeat_after" to s["en"].asString, "index" to i + 1, "line" to 0)

    /**
     * Files under {root}download/: a book's package <code>.zip (<code>/<code>.epub, <code>/index.json naming the EPUB and a
     * half-minute tone per chapter as its audio, as long as a short chapter read aloud), an exercise's package <code>.zip (<code>/<code>.json as PassageFileJsonEntity and its
     * audio), word-<id>.wav for a dictionary word, and reader-levels.html.
     */
    override fun download(name: String): ByteArray? {
        if (name == "reader-levels.html") return data["levels_page"].asString.toByteArray()
        Regex("word-(\\d+)\\.wav").matchEntire(name)?.let { m ->
            return if (data["dictionary"].asJsonArray.any { it.asJsonObject["id"].asInt == m.groupValues[1].toInt() }) tone(m.groupValues[1].toInt(), 0.6) else null
        }
        if (!name.endsWith(".zip")) return null
        val code = name.removeSuffix(".zip")
        books().firstOrNull { it["code"].asString == code }?.let { return zip(bookFiles(it)) }
        exercises().firstOrNull { it.second["code"].asString == code }?.let { return zip(exerciseFiles(it.second)) }
        return null
    }

    private fun bookFiles(b: JsonObject): Map<String, ByteArray> {
        val code = b["code"].asString
        val chs = chapters(b)
        val profile = mapOf("epub" to "$code.epub", "audio" to chs.mapIndexed { i, ch -> mapOf("chapter" to ch["title"].asString, "file" to "audio/ch${i + 1}.wav") })
        return linkedMapOf("$code/$code.epub" to epub(b), "$code/index.json" to GsonBuilder().create().toJson(profile).toByteArray()) +
            chs.indices.associate { "$code/audio/ch${it + 1}.wav" to tone(it, 30.0) }
    }

    private fun exerciseFiles(e: JsonObject): Map<String, ByteArray> {
        val code = e["code"].asString
        val sentences = e["sentences"].asJsonArray.map { it.asJsonObject }
        val whole = sentences.joinToString(" ") { it["en"].asString }
        val json = mapOf("question_description" to "Listen and read the passage aloud.",
            "full_text" to mapOf("audio_file" to "audio/full.wav", "evaluate_text" to whole, "evaluate_type" to "read_chapter", "record_max_time" to 120,
                "screen_en_text" to whole, "screen_jp_text" to sentences.joinToString("") { it["jp"].asString }, "screen_repeat_after" to whole,
                "title" to e["title"].asString),
            "items" to sentences.mapIndexed { i, s -> sentenceFields(s, i) })
        return linkedMapOf("$code/$code.json" to GsonBuilder().create().toJson(json).toByteArray(), "$code/audio/full.wav" to tone(0, 3.0)) +
            sentences.indices.associate { "$code/audio/s${it + 1}.wav" to tone(it + 1, 1.0) }
    }

    /** A small EPUB 2 of the book: its chapters as plain XHTML with an NCX table of contents. */
    private fun epub(b: JsonObject): ByteArray {
        val title = esc(b["title"].asString)
        val chs = chapters(b)
        val files = linkedMapOf<String, ByteArray>()
        files["META-INF/container.xml"] = """<?xml version="1.0" encoding="UTF-8"?>
<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""".toByteArray()
        files["OEBPS/content.opf"] = ("""<?xml version="1.0" encoding="UTF-8"?>
<package xmlns="http://www.idpf.org/2007/opf" version="2.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:title>$title</dc:title><dc:language>en</dc:language><dc:identifier id="id">${b["code"].asString}</dc:identifier></metadata>
<manifest><item id="ncx" href="toc.ncx" media-type="application/x-dtbncx+xml"/>""" +
            chs.indices.joinToString("") { """<item id="ch${it + 1}" href="ch${it + 1}.xhtml" media-type="application/xhtml+xml"/>""" } +
            """</manifest><spine toc="ncx">""" + chs.indices.joinToString("") { """<itemref idref="ch${it + 1}"/>""" } + "</spine></package>").toByteArray()
        files["OEBPS/toc.ncx"] = ("""<?xml version="1.0" encoding="UTF-8"?>
<ncx xmlns="http://www.daisy.org/z3986/2005/ncx/" version="2005-1"><head/><docTitle><text>$title</text></docTitle><navMap>""" +
            chs.mapIndexed { i, ch -> """<navPoint id="p${i + 1}" playOrder="${i + 1}"><navLabel><text>${esc(ch["title"].asString)}</text></navLabel><content src="ch${i + 1}.xhtml"/></navPoint>""" }.joinToString("") +
            "</navMap></ncx>").toByteArray()
        chs.forEachIndexed { i, ch ->
            files[chapterHref(i)] = ("""<?xml version="1.0" encoding="UTF-8"?>
<html xmlns="http://www.w3.org/1999/xhtml"><head><title>${esc(ch["title"].asString)}</title></head><body><h1>${esc(ch["title"].asString)}</h1>""" +
                ch["paragraphs"].asJsonArray.joinToString("") { "<p>${esc(it.asString)}</p>" } + "</body></html>").toByteArray()
        }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            // The mimetype entry comes first and uncompressed, as EPUB readers expect.
            val mime = "application/epub+zip".toByteArray()
            zip.putNextEntry(ZipEntry("mimetype").apply {
                method = ZipEntry.STORED; size = mime.size.toLong(); compressedSize = size; crc = CRC32().apply { update(mime) }.value })
            zip.write(mime); zip.closeEntry()
            files.forEach { (n, bytes) -> zip.putNextEntry(ZipEntry(n)); zip.write(bytes); zip.closeEntry() }
        }
        return out.toByteArray()
    }

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun zip(files: Map<String, ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip -> files.forEach { (n, bytes) -> zip.putNextEntry(ZipEntry(n)); zip.write(bytes); zip.closeEntry() } }
        return out.toByteArray()
    }

    /** A plain tone of the given length, its pitch following n, so each file sounds different. */
    private fun tone(n: Int, seconds: Double) = Audio.wav(ShortArray((16000 * seconds).toInt()) { t ->
        (5000 * sin(2 * PI * (330 + 30 * n) * t / 16000)).toInt().toShort() })
}
