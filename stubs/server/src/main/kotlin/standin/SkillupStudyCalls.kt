// Stands in for skill-up's study calls: word study V2 (v3/word-study/*) and V1 (v3/study-word/*, v3/word-quiz/*), the practice book (v3/favorite-*, poorly words), rankings and the user card (v3/report/*-ranking, v3/user-card/*), the study report (v3/report/*), the PK arena and its handwriting battle (v3/arena/*, v3/contest/my-level), with the handwriting recognition engine.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Plans are made from the chosen books, units, levels or homework word lists, their words split evenly over the days up to
 * the end date (task n = day n). Marking a word unknown puts it on the plan's meaning list of wrong words, reading it aloud
 * below [PASS] on its spelling list; the poorly-word page takes words off again. Every reading, mark and battle answer is
 * an [Exercise], which the study report, the rankings and the user card count (classmates' practice comes from the data).
 * A battle's rival plays the answer log the data holds for them; the result is worked out from the answers the app sent.
 */
object SkillupStudyCalls : Rest.Part {
    private val data: JsonObject = load("skillup-study.json").asJsonObject
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    const val PASS = 60

    class Word(val id: Int, val word: String, val meaning: String, val ph: String)
    val words: Map<Int, Word> = data["words"].asJsonArray.map { it.asJsonObject }
        .associate { it["word_id"].asInt to Word(it["word_id"].asInt, it["word"].asString, it["meaning"].asString, it["ph"].asString) }

    /** One practice the app recorded: a reading (percent 0-100), a mark or a battle answer. */
    class Exercise(val id: Int, val type: String, val resourceId: Int, val title: String, val percent: Int, val seconds: Int,
                   val sound: String, val guid: String, val at: LocalDateTime) { @Volatile var audio = sound.isNotEmpty() }

    /** What one word of a V2 plan has been given: known mark, last reading, and how often it went wrong. */
    class WordState {
        @Volatile var known: Int? = null
        /** The last reading: 0 not read yet, 1 passed, -1 below the pass mark. */
        @Volatile var read = 0
        val passed get() = read == 1
        @Volatile var meaningWrong = 0
        @Volatile var spellingWrong = 0
    }

    class Plan(val id: Int, val type: Int, @Volatile var name: String, val subtitle: String, val wordIds: List<Int>,
               val begin: LocalDate, val end: LocalDate, val bookId: Int?) {
        val state = ConcurrentHashMap<Int, WordState>()
        fun w(id: Int) = state.getOrPut(id) { WordState() }
        val daily get() = ceil(wordIds.size / ChronoUnit.DAYS.between(begin, end).plus(1).coerceAtLeast(1).toDouble()).toInt().coerceAtLeast(1)
        val tasks get() = wordIds.chunked(daily)
        fun taskId(i: Int) = id * 100 + i + 1
        fun taskWords(taskId: Int) = tasks.getOrNull(taskId - id * 100 - 1)
        val today get() = ChronoUnit.DAYS.between(begin, LocalDate.now()).toInt()
    }

    /** A V1 plan: [daily] new words a day from its level; the days on which each word was learned and its challenge answers. */
    class V1Plan(val id: Int, val type: String, val level: Int, @Volatile var name: String, @Volatile var daily: Int, val wordIds: List<Int>) {
        val learned: MutableMap<Int, Pair<LocalDate, Int>> = ConcurrentHashMap()
        val challenge: MutableMap<Int, Int> = ConcurrentHashMap()
        val challengeDone: MutableSet<LocalDate> = ConcurrentHashMap.newKeySet()
    }

    class Reading(val percent: Int, val html: String, val sound: String)

    class Battle(val guid: String, val typeId: Int, val paper: JsonObject, val rival: JsonObject)

    /** One answer of a battle as submit-exercise-log sent it. */
    class Answer(val right: Boolean, val cost: Double, val text: String)

    class WriteBattle(val guid: String, val rival: JsonObject, val words: List<JsonObject>) {
        val results = ConcurrentHashMap<Int, Pair<String, Int>>()
        @Volatile var final: Map<String, Any?>? = null
    }

    class State(a: Account) {
        val exercises: MutableList<Exercise> = CopyOnWriteArrayList()
        val plans: MutableList<Plan> = CopyOnWriteArrayList(data["teacher_plans"].asJsonArray.map { it.asJsonObject }
            .filter { p -> p["student_ids"].asJsonArray.any { it.asInt == a.id } }
            .map { p -> Plan(p["plan_id"].asInt, p["plan_type"].asInt, p["title"].asString, p["subtitle"].asString,
                p["word_ids"].asJsonArray.map { it.asInt }, LocalDate.now(), LocalDate.now().plusDays(p["days"].asLong - 1), null) })
        val v1: MutableList<V1Plan> = CopyOnWriteArrayList()
        val options = ConcurrentHashMap(mapOf<String, Any>("word_card_style" to "en-jp", "word_card_shuffle" to 0, "meaning_audio_prompt" to 1, "spelling_audio_prompt" to 1))
        val sentences = ConcurrentHashMap<Int, Reading>()
        val favoriteWords = ConcurrentHashMap<Int, Reading>()
        /** Words read in practice (practice book, word study, poorly-word drill): the last percent score of each. */
        val wordScores = ConcurrentHashMap<Int, Reading>()
        val battles = ConcurrentHashMap<String, Battle>()
        /** The answers of a battle by the app's own guid, then by question. */
        val answers = ConcurrentHashMap<String, ConcurrentHashMap<Int, Answer>>()
        @Volatile var pkScore = 0
        /** Arena questions answered wrong and not yet corrected, by "resource:question". */
        val wrong = ConcurrentHashMap<String, JsonObject>()
        val writes = ConcurrentHashMap<String, WriteBattle>()
        @Volatile var lastWrite: WriteBattle? = null
    }
    val states: MutableMap<Int, State> = ConcurrentHashMap()
    private fun state(a: Account) = states.getOrPut(a.id) { State(a) }
    private val nextId = AtomicInteger(5000)

    private fun arr(key: String) = data[key].asJsonArray.map { it.asJsonObject }
    private fun ints(o: JsonObject, key: String) = o[key]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
    private fun num(s: String) = s.toDoubleOrNull() ?: 0.0
    /** A 0-5 score as sent by the app, as a percent. */
    private fun percent(c: Rest.Call, score: String, percent: String = "") =
        c.p(percent).toIntOrNull() ?: (num(c.p(score)) * 20).roundToInt().coerceIn(0, 100)
    private fun audio(rest: Rest, id: Int) = rest.urls.root + "download/study/word-$id.mp3"

    fun exercise(a: Account, type: String, resourceId: Int, title: String, percent: Int, seconds: Double, sound: String, guid: String = "") =
        Exercise(nextId.incrementAndGet(), type, resourceId, title, percent, seconds.roundToInt(), sound, guid, LocalDateTime.now()).also { state(a).exercises += it }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when {
        path.startsWith("v3/word-study/") -> wordStudy(rest, a, path.removePrefix("v3/word-study/"), c)
        path.startsWith("v3/study-word/") -> studyWord(rest, a, path.removePrefix("v3/study-word/"), c)
        path.startsWith("v3/word-quiz/") -> wordQuiz(rest, a, path.removePrefix("v3/word-quiz/"), c)
        path.startsWith("v3/favorite-") || path.startsWith("v3/poorly-word") || path == "v3/my-collection/get-poorly-words" -> practiceBook(rest, a, path, c)
        path.startsWith("v3/report/") || path == "v3/user-card/get-student-info" -> report(rest, a, path.removePrefix("v3/"), c)
        path.startsWith("v3/arena/") || path == "v3/contest/my-level" -> arena(rest, a, path.removePrefix("v3/"), c)
        else -> null
    }

    // ---- word study V2 ----

    private fun confWords(type: Int, conf: String): List<Int> {
        val o = runCatching { JsonParser.parseString(conf).asJsonObject }.getOrNull() ?: return emptyList()
        fun idList(key: String) = o[key]?.takeIf { !it.isJsonNull }?.asString?.split(",")?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
        val level = o["level_id"]?.takeIf { !it.isJsonNull }?.asInt
        return when (type) {
            2 -> arr("books").firstOrNull { it["book_id"].asInt == o["book_id"]?.takeIf { !it.isJsonNull }?.asInt }?.let { b ->
                val parts = b["units"].asJsonArray.map { it.asJsonObject }.flatMap { u -> u["parts"].asJsonArray.map { u to it.asJsonObject } }
                val chosen = idList("part_ids").ifEmpty { null }?.let { ids -> parts.filter { it.second["part_id"].asInt in ids } }
                    ?: idList("unit_ids").let { ids -> parts.filter { it.first["unit_id"].asInt in ids } }
                chosen.flatMap { ints(it.second, "word_ids") }
            } ?: emptyList()
            3 -> arr("eiken_levels").firstOrNull { it["level_id"].asInt == level }?.let { ints(it, "word_ids") } ?: emptyList()
            4 -> arr("cefr_levels").firstOrNull { it["level_id"].asInt == level }?.let { ints(it, "word_ids") } ?: emptyList()
            6 -> idList("homework_ids").let { ids -> arr("homework_word_lists").filter { it["homework_id"].asInt in ids }.flatMap { ints(it, "word_ids") } }
            else -> emptyList()
        }.distinct()
    }

    /** A day as the app sends it (yyyy/MM/dd, yyyy-MM-dd, or its calendar's y-M-d such as "2026-3-05"), as yyyy-MM-dd: read by its numbers. */
    private fun day(d: String) = d.trim().split(' ', 'T')[0].split('-', '/').mapNotNull { it.toIntOrNull() }
        .let { if (it.size == 3) runCatching { LocalDate.of(it[0], it[1], it[2]).toString() }.getOrDefault(d) else d.take(10) }
    private fun days(end: String) = runCatching { LocalDate.parse(day(end)) }.getOrNull()

    private fun wordItem(rest: Rest, p: Plan, id: Int): Map<String, Any?> {
        val w = words.getValue(id); val s = p.w(id)
        return mapOf("category" to "read_word", "evaluate_text" to w.word, "is_known" to (s.known ?: 0), "is_passed" to s.read,
            "is_spelled" to if (s.spellingWrong == 0 && s.passed) 1 else 0, "meaning" to w.meaning, "ph" to w.ph, "ph_mp3" to audio(rest, id),
            "record_max_time" to 5, "screen_text" to w.word, "word_id" to id, "word_name" to w.word, "wrong_count" to s.meaningWrong + s.spellingWrong)
    }

    private fun wordList(rest: Rest, p: Plan, ids: List<Int>, taskId: Int? = null) =
        mapOf("items" to ids.map { wordItem(rest, p, it) }, "plan_id" to p.id, "task_id" to taskId, "total_word_count" to p.wordIds.size, "startIndex" to 0)

    private fun task(p: Plan, i: Int, ids: List<Int>): Map<String, Any?> {
        val known = ids.count { p.w(it).known == 1 }; val passed = ids.count { p.w(it).passed }
        return mapOf("is_completed" to if (ids.all { p.w(it).known != null && p.w(it).passed }) 1 else 0, "is_locked" to if (i > p.today) 1 else 0,
            "is_today" to if (i == p.today) 1 else 0, "grasp_word_count" to ids.count { p.w(it).known == 1 && p.w(it).passed },
            "known_word_count" to known, "passed_word_count" to passed, "spelled_word_count" to ids.count { p.w(it).passed && p.w(it).spellingWrong == 0 },
            "task_id" to p.taskId(i), "task_name" to "Day ${i + 1}", "total_word_count" to ids.size)
    }

    private fun wrongWords(p: Plan, typeId: Int) = p.wordIds.filter { if (typeId == 1) p.w(it).meaningWrong > 0 else p.w(it).spellingWrong > 0 }

    private fun detail(p: Plan, a: Account): Map<String, Any?> {
        val remain = ChronoUnit.DAYS.between(LocalDate.now(), p.end).toInt()
        val all = p.wordIds
        return mapOf("begin_at" to p.begin.toString(), "closing_at" to p.end.toString(), "end_date" to p.end.toString(), "exam_remain_days" to remain,
            "has_wrong" to if (wrongWords(p, 1).isNotEmpty() || wrongWords(p, 2).isNotEmpty()) 1 else 0,
            "is_completed" to if (all.all { p.w(it).known != null && p.w(it).passed }) 1 else 0, "is_expired" to if (remain < 0) 1 else 0,
            "is_tested" to 0, "is_aborted" to 0, "known_word_count" to all.count { p.w(it).known == 1 }, "passed_word_count" to all.count { p.w(it).passed },
            "plan_id" to p.id, "plan_type" to p.type, "remain_days" to remain, "spelled_word_count" to all.count { p.w(it).passed && p.w(it).spellingWrong == 0 },
            "student_id" to a.id, "subtitle" to p.subtitle, "finish_mode" to 1, "title" to p.name, "total_word_count" to all.size,
            "is_finished" to if (all.all { p.w(it).known != null && p.w(it).passed }) 1 else 0,
            "task_items" to p.tasks.mapIndexedNotNull { i, ids -> if (i <= p.today) task(p, i, ids) - "is_completed" - "is_locked" else null }.takeLast(1))
    }

    private fun wordStudy(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val s = state(a)
        val plan = s.plans.firstOrNull { it.id == c.p("plan_id").toIntOrNull() }
        fun needPlan(block: (Plan) -> MockResponse) = plan?.let(block) ?: rest.fail(400, "This word plan doesn't exist.")
        return when (path) {
            "plan-type-list" -> rest.ok(mapOf("items" to data["plan_types"]))
            "book-list" -> rest.ok(mapOf("items" to arr("books").map { mapOf("book_id" to it["book_id"].asInt, "book_name" to it["book_name"].asString) }))
            "book-unit-list" -> arr("books").firstOrNull { it["book_id"].asString == c.p("book_id") }?.let { b ->
                rest.ok(mapOf("book_plan_count" to s.plans.count { it.bookId == b["book_id"].asInt },
                    "items" to b["units"].asJsonArray.map { it.asJsonObject }.map { u -> mapOf("unit_id" to u["unit_id"].asInt, "unit_name" to u["unit_name"].asString,
                        "part_items" to u["parts"].asJsonArray.map { it.asJsonObject }.map { mapOf("part_id" to it["part_id"].asInt, "part_name" to it["part_name"].asString) }) }))
            } ?: rest.fail(400, "This book doesn't exist.")
            "cefr-level-list", "eiken-level-list" -> rest.ok(mapOf("items" to arr(if (path.startsWith("cefr")) "cefr_levels" else "eiken_levels")
                .map { mapOf("level_id" to it["level_id"].asInt, "level_name" to it["level_name"].asString) }))
            "homework-list" -> rest.ok(mapOf("items" to arr("homework_word_lists").filter {
                val d = it["begin_time"].asString
                (c.p("begin_time").isEmpty() || d >= day(c.p("begin_time"))) && (c.p("end_time").isEmpty() || d <= day(c.p("end_time")))
            }.map { mapOf("homework_id" to it["homework_id"].asInt, "homework_title" to it["homework_title"].asString, "begin_time" to it["begin_time"].asString) }))
            "plan-words-count" -> confWords(c.p("plan_type").toIntOrNull() ?: 0, c.p("plan_conf")).let {
                if (it.isEmpty()) rest.fail(400, "No words match this choice.") else rest.ok(mapOf("word_count" to it.size)) }
            "plan-preview", "add-plan" -> {
                val type = c.p("plan_type").toIntOrNull() ?: 0
                val ids = confWords(type, c.p("plan_conf"))
                val end = days(c.p("end_date"))
                when {
                    ids.isEmpty() -> rest.fail(400, "No words match this choice.")
                    end == null || end.isBefore(LocalDate.now()) -> rest.fail(400, "The end date must be today or later.")
                    path == "plan-preview" -> rest.ok(mapOf("daily_word_number" to Plan(0, type, "", "", ids, LocalDate.now(), end, null).daily))
                    c.p("plan_name").isBlank() -> rest.fail(400, "Please name the plan.")
                    s.plans.size >= data["max_plans"].asInt -> rest.fail(400, "You already have ${data["max_plans"].asInt} plans.")
                    else -> {
                        val bookId = runCatching { JsonParser.parseString(c.p("plan_conf")).asJsonObject["book_id"]?.asInt }.getOrNull()
                        val p = Plan(nextId.incrementAndGet(), type, c.p("plan_name").trim(), data["plan_types"].asJsonArray.map { it.asJsonObject }
                            .firstOrNull { it["type_id"].asInt == type }?.get("type_name")?.asString ?: "", ids, LocalDate.now(), end, bookId)
                        s.plans += p
                        rest.ok(mapOf("plan_id" to p.id))
                    }
                }
            }
            "get-plan-list" -> {
                val limit = c.p("limit").toIntOrNull()?.takeIf { it > 0 } ?: 20
                val page = (c.p("page").toIntOrNull() ?: 1).coerceAtLeast(1)
                val all = s.plans.sortedByDescending { it.id }
                rest.ok(mapOf("allow_create_plan" to (s.plans.size < data["max_plans"].asInt), "current_page" to page,
                    "last_page" to ((all.size + limit - 1) / limit).coerceAtLeast(1), "total" to all.size,
                    "items" to all.drop((page - 1) * limit).take(limit).map { p -> val d = detail(p, a)
                        mapOf("app_icon_url" to rest.image("plan-${p.type}"), "pad_icon_url" to rest.image("plan-${p.type}"), "web_icon_url" to rest.image("plan-${p.type}"),
                            "end_date" to p.end.toString(), "plan_id" to p.id, "plan_type" to p.type, "subtitle" to p.subtitle, "title" to p.name,
                            "total_word_count" to p.wordIds.size, "is_finished" to d["is_finished"], "is_tested" to 0) }))
            }
            "check-plan-status" -> plan?.let { p ->
                if (p.end.isBefore(LocalDate.now())) rest.fail(400, "This word plan has ended.") else rest.ok(mapOf("plan_id" to p.id)) }
            "get-options" -> rest.ok(s.options)
            "set-options" -> {
                if (c.p("word_card_style") !in listOf("en-jp", "jp-en")) return rest.fail(400, "Unknown card style.")
                listOf("word_card_shuffle", "meaning_audio_prompt", "spelling_audio_prompt").forEach { s.options[it] = c.p(it).toIntOrNull() ?: 0 }
                s.options["word_card_style"] = c.p("word_card_style"); rest.ok("")
            }
            "delete-plan" -> needPlan { p -> if (p.type == 1) rest.fail(400, "A teacher's plan can't be deleted.") else { s.plans.remove(p); rest.ok("") } }
            "edit-plan-name" -> needPlan { p -> if (c.p("plan_name").isBlank()) rest.fail(400, "Please name the plan.") else { p.name = c.p("plan_name").trim(); rest.ok("") } }
            "word-plan-info", "word-quiz-info" -> needPlan { rest.ok(detail(it, a)) }
            "daily-task-list" -> needPlan { p -> rest.ok(mapOf("items" to p.tasks.mapIndexed { i, ids -> task(p, i, ids) })) }
            "plan-word-list" -> needPlan { p -> rest.ok(wordList(rest, p, p.wordIds.filter { id ->
                when (c.p("list_type")) { "1" -> p.w(id).known == 0; "2" -> p.w(id).known == 1; else -> true } })) }
            "daily-task-word-list" -> needPlan { p -> p.taskWords(c.p("task_id").toIntOrNull() ?: 0)?.let { rest.ok(wordList(rest, p, it, c.p("task_id").toInt())) }
                ?: rest.fail(400, "This day isn't in the plan.") }
            "get-wrong-word-list" -> needPlan { p -> rest.ok(wordList(rest, p, wrongWords(p, c.p("type_id").toIntOrNull() ?: 1))) }
            "get-wrong-word-count" -> needPlan { p ->
                val meaning = wrongWords(p, 1).size; val spelling = wrongWords(p, 2).size
                if ((if (c.p("type_id") == "2") spelling else meaning) == 0) rest.fail(400, "There are no wrong words to correct.")
                else rest.ok(mapOf("meaning_wrong_count" to meaning, "spelling_wrong_count" to spelling)) }
            "make-meaning-status", "make-spelling-status" -> needPlan { p ->
                val id = c.p("word_id").toIntOrNull()?.takeIf { it in p.wordIds } ?: return@needPlan rest.fail(400, "This word isn't in the plan.")
                val w = p.w(id)
                if (c.p("is_known") == "1") { if (path.startsWith("make-meaning")) w.meaningWrong = 0 else w.spellingWrong = 0 }
                else if (path.startsWith("make-meaning")) w.meaningWrong++ else w.spellingWrong++
                rest.ok("") }
            "submit-marking-log" -> needPlan { p ->
                val id = c.p("word_id").toIntOrNull()?.takeIf { it in p.wordIds } ?: return@needPlan rest.fail(400, "This word isn't in the plan.")
                val known = if ((c.p("percent_score").toIntOrNull() ?: 0) > 0) 1 else 0
                p.w(id).known = known
                if (known == 0) p.w(id).meaningWrong++
                rest.ok("") }
            "submit-reading-log" -> needPlan { p ->
                val id = c.p("word_id").toIntOrNull()?.takeIf { it in p.wordIds } ?: return@needPlan rest.fail(400, "This word isn't in the plan.")
                val pc = percent(c, "total_score", "percent_score")
                p.w(id).read = if (pc >= PASS) 1 else -1
                if (pc < PASS) p.w(id).spellingWrong++
                s.wordScores[id] = Reading(pc, c.p("evaluate_html"), c.p("sound_file"))
                exercise(a, "word_study", p.id, p.name + ": " + words.getValue(id).word, pc, num(c.p("record_duration")), c.p("sound_file"))
                rest.ok("") }
            else -> null
        }
    }

    // ---- word study V1 ----

    private fun v1Words(type: String, level: Int) = arr(if (type == "cefr") "cefr_levels" else "eiken_levels")
        .firstOrNull { it["level_id"].asInt == level }?.let { ints(it, "word_ids") } ?: emptyList()

    /** Today's words: those learned today, then as many unlearned ones as the daily number leaves. */
    private fun today(p: V1Plan): List<Int> {
        val now = LocalDate.now()
        val done = p.learned.filterValues { it.first == now }.keys.toList()
        return done + p.wordIds.filter { it !in p.learned }.take((p.daily - done.size).coerceAtLeast(0))
    }

    private fun singleWord(rest: Rest, id: Int, r: Reading?, collected: Boolean, learned: Boolean): Map<String, Any?> {
        val w = words.getValue(id)
        return mapOf("evaluate_html" to (r?.html ?: ""), "evaluate_ipa" to w.ph, "explanation" to w.meaning, "id" to id, "is_collected" to if (collected) 1 else 0,
            "learned" to if (learned) 1 else 0, "name" to w.word, "ph" to w.ph, "ph_mp3" to audio(rest, id), "score" to (r?.percent ?: 0) / 20.0,
            "screen_text" to w.word, "sound_file" to (r?.sound ?: ""))
    }

    private fun studyWord(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val s = state(a)
        val plan = s.v1.firstOrNull { it.id == c.p("plan_id").toIntOrNull() }
        fun needPlan(block: (V1Plan) -> MockResponse) = plan?.let(block) ?: rest.fail(400, "This word plan doesn't exist.")
        fun typeOf(t: String) = arr("v1_types").firstOrNull { it["type"].asString == t }
        fun levelName(p: V1Plan) = typeOf(p.type)!!["levels"].asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == p.level }["name"].asString
        return when (path) {
            "plan-list" -> rest.ok(mapOf("help_tips" to data["v1_help_tips"].asString, "items" to s.v1.map { p ->
                mapOf("completed_number" to p.learned.size, "id" to p.id, "level" to p.level, "level_name" to levelName(p), "name" to p.name,
                    "total_number" to p.wordIds.size, "type" to p.type, "type_name" to typeOf(p.type)!!["text"].asString, "itemType" to 1) }))
            "plan-param" -> rest.ok(mapOf("types" to data["v1_types"]))
            "plan-add" -> {
                val level = c.p("level").toIntOrNull() ?: 0
                val ids = if (typeOf(c.p("type"))?.get("levels")?.asJsonArray?.any { it.asJsonObject["id"].asInt == level } == true) v1Words(c.p("type"), level) else emptyList()
                when {
                    ids.isEmpty() -> rest.fail(400, "Please choose a level.")
                    c.p("name").isBlank() -> rest.fail(400, "Please name the plan.")
                    (c.p("number").toIntOrNull() ?: 0) < 1 -> rest.fail(400, "Please choose how many words a day.")
                    else -> { s.v1 += V1Plan(nextId.incrementAndGet(), c.p("type"), level, c.p("name").trim(), c.p("number").toInt(), ids); rest.ok("") }
                }
            }
            "plan-edit" -> needPlan { p ->
                if (c.p("name").isBlank() || (c.p("number").toIntOrNull() ?: 0) < 1) rest.fail(400, "Please name the plan and choose how many words a day.")
                else { p.name = c.p("name").trim(); p.daily = c.p("number").toInt(); rest.ok("") } }
            "plan-del" -> needPlan { s.v1.remove(it); rest.ok("") }
            "plan-info" -> needPlan { p ->
                val days = p.learned.values.map { it.first }.toSet()
                var streak = 0
                while (LocalDate.now().minusDays(streak.toLong()) in days) streak++
                val t = today(p)
                // 1: today's words are still to be read (speaking practice), 2: the meaning challenge is next, 3: today is done
                rest.ok(mapOf("challenge_status" to when { LocalDate.now() in p.challengeDone -> 3; t.all { it in p.learned } -> 2; else -> 1 }, "completed_number" to p.learned.size,
                    "daily_number" to p.daily, "keep_study_days" to streak, "plan_id" to p.id, "plan_name" to p.name,
                    "task_study_number" to t.count { it in p.learned }, "task_total_number" to t.size, "today_plan_number" to t.size,
                    "today_study_number" to t.count { it in p.learned }, "total_number" to p.wordIds.size, "total_study_days" to days.size)) }
            "today-task" -> needPlan { p -> rest.ok(today(p).map { id ->
                singleWord(rest, id, s.wordScores[id], s.favoriteWords.containsKey(id) || id in ints(data, "favorite_word_ids"), id in p.learned) }) }
            "upload-study-log", "upload-learning-log" -> needPlan { p ->
                val id = c.p("word_id").toIntOrNull()?.takeIf { it in p.wordIds } ?: return@needPlan rest.fail(400, "This word isn't in the plan.")
                val pc = percent(c, "score")
                if (path == "upload-study-log") p.learned.putIfAbsent(id, LocalDate.now() to pc)
                s.wordScores[id] = Reading(pc, c.p("evaluate_html"), c.p("upload_mp3_url"))
                exercise(a, "study_word", p.id, p.name + ": " + words.getValue(id).word, pc, num(c.p("record_duration")), c.p("upload_mp3_url"), c.p("guid"))
                rest.ok("") }
            "challenge-paper2" -> needPlan { p ->
                val ids = today(p).filter { it in p.learned }
                if (ids.isEmpty()) return@needPlan rest.fail(400, "Learn today's words before the challenge.")
                rest.ok(mapOf("current_index" to ids.indexOfFirst { it !in p.challenge }.coerceAtLeast(0), "items" to ids.map { id ->
                    val w = words.getValue(id)
                    val others = words.values.filter { it.id != id }.shuffled(java.util.Random(id.toLong())).take(3).map { mapOf("content" to it.meaning, "correct" to false) }
                    mapOf("answers" to (others + mapOf("content" to w.meaning, "correct" to true)).shuffled(java.util.Random(id * 7L)),
                        "is_right" to (p.challenge[id] ?: 0), "plan_id" to p.id, "word_id" to id, "word_name" to w.word, "word_ph" to w.ph) })) }
            "upload-challenge-log" -> needPlan { p ->
                val id = c.p("word_id").toIntOrNull()?.takeIf { it in p.learned } ?: return@needPlan rest.fail(400, "This word isn't in today's challenge.")
                p.challenge[id] = if (c.p("is_right") == "1") 1 else 0; rest.ok("") }
            "challenge-success" -> needPlan { p ->
                if (today(p).filter { it in p.learned }.any { p.challenge[it] != 1 }) rest.fail(400, "Answer every word of the challenge right first.")
                else { p.challengeDone += LocalDate.now(); rest.ok("") } }
            "learned-rows" -> needPlan { p -> rest.ok(p.learned.entries.groupBy { it.value.first }.toSortedMap(reverseOrder()).map { (d, e) ->
                mapOf("date" to d.toString(), "words" to e.map { words.getValue(it.key) }.map { w ->
                    mapOf("evaluate_ipa" to w.ph, "explanation" to w.meaning, "id" to w.id, "name" to w.word, "ph" to w.ph, "ph_mp3" to audio(rest, w.id)) }) }) }
            "practiced-log" -> needPlan { p -> p.wordIds.firstOrNull { words.getValue(it).word.equals(c.p("word"), true) }
                ?.let { rest.ok(singleWord(rest, it, s.wordScores[it], s.favoriteWords.containsKey(it), it in p.learned)) } ?: rest.fail(400, "This word isn't in the plan.") }
            else -> null
        }
    }

    /** S32: the word quizzes assigned as homework (played by the homework engine on the topics of homework.json and homework-word.json) and their wrong answers to correct. */
    private val homework = listOf("homework.json", "homework-word.json").flatMap { load(it).asJsonObject["homework"].asJsonArray.map { h -> h.asJsonObject } }

    private fun topics(homeworkId: Int) = homework.firstOrNull { it["homework_id"].asInt == homeworkId }?.get("topics")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
    private fun wrongCount(a: Account, t: JsonObject) = HomeworkCalls.states[a.id]?.get(t["topic_id"].asInt)?.last?.values?.count { it.percent < 100 }
        ?: HomeworkWordCalls.states[a.id]?.get(t["topic_id"].asInt)?.last?.values?.count { it.percent < 100 } ?: 0
    private fun rounds(a: Account, t: JsonObject) = HomeworkCalls.states[a.id]?.get(t["topic_id"].asInt)?.rounds
        ?: HomeworkWordCalls.states[a.id]?.get(t["topic_id"].asInt)?.rounds ?: 0

    /** The word test (word_exam topic) of the word homework set to [a] for the plan [planId]. */
    private fun planTest(a: Account, planId: String) = load("homework-word.json").asJsonObject["homework"].asJsonArray.map { it.asJsonObject }
        .filter { h -> h["word_plan_id"]?.asString == planId && h["student_ids"].asJsonArray.any { it.asInt == a.id } }
        .flatMap { h -> h["topics"].asJsonArray.map { h to it.asJsonObject } }.firstOrNull { it.second["resource_type"].asString == "word_exam" }

    private fun wordQuiz(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val quizzes = arr("word_quizzes").filter { q -> ints(q, "student_ids").contains(a.id) }
        fun expired(q: JsonObject) = LocalDateTime.parse(q["closing_at"].asString, time).isBefore(LocalDateTime.now())
        val hw = c.p("homework_id").toIntOrNull()?.takeIf { id -> quizzes.any { it["homework_id"].asInt == id } }
        return when (path) {
            "word-quiz-tasks" -> rest.ok(mapOf("current_page" to 1, "last_page" to 1, "per_page" to quizzes.size, "total" to quizzes.size,
                "help_tips" to data["v1_help_tips"].asString, "items" to quizzes.map { q -> val ts = topics(q["homework_id"].asInt)
                    mapOf("begin_at" to q["publish_at"].asString, "closing_at" to q["closing_at"].asString,
                        "has_wrong" to if (ts.any { wrongCount(a, it) > 0 }) 1 else 0, "homework_id" to q["homework_id"].asInt,
                        "homework_title" to q["homework_title"].asString, "is_expired" to if (expired(q)) 1 else 0,
                        "not_tested" to if (ts.any { rounds(a, it) > 0 }) 0 else 1,
                        "publish_at" to q["publish_at"].asString) }))
            "wrong-topic-list" -> hw?.let { id -> rest.ok(mapOf("items" to topics(id).filter { wrongCount(a, it) > 0 }.map { t ->
                mapOf("homework_id" to id, "is_revised" to 0, "topic_id" to t["topic_id"].asInt, "topic_title" to t["third_name"].asString,
                    "wrong_count" to wrongCount(a, t), "wrong_topic_id" to t["topic_id"].asInt) })) } ?: rest.fail(400, "This word quiz isn't assigned to you.")
            "wrong-topic-resource" -> hw?.let { id -> topics(id).firstOrNull { it["topic_id"].asString == c.p("topic_id") }?.let { t ->
                val r = t["resource"].asJsonObject
                rest.ok(mapOf("resource" to mapOf("resource_id" to r["resource_id"].asInt, "resource_code" to r["resource_code"].asString,
                    "resource_type" to r["resource_type"].asInt, "resource_title" to r["resource_title"].asString, "resource_version" to r["resource_version"].asInt,
                    "resource_level" to 0, "resource_magicalgo" to "", "resource_zip_file_url" to rest.urls.root + "download/hw/" + r["resource_code"].asString + ".zip",
                    "root_path" to "homework"), "resource_items" to null)) } } ?: rest.fail(400, "This topic isn't in the word quiz.")
            // A teacher plan's whole-plan test: the word test of the word homework set for the plan (homework-word.json's
            // word_plan_id), played and recorded in the homework container (HomeworkWordCalls serves its package and logs).
            "word-quiz-topic-info" -> planTest(a, c.p("plan_id"))?.let { (h, t) ->
                val rounds = HomeworkWordCalls.states[a.id]?.get(t["topic_id"].asInt)?.rounds ?: 0
                rest.ok(mapOf("homework_id" to h["homework_id"].asInt, "topic_id" to t["topic_id"].asInt, "topic_type" to "resource",
                    "resource_type" to t["resource_type"].asString, "completed" to if (rounds > 0) 1 else 0,
                    "is_expired" to if (LocalDateTime.parse(h["closing_at"].asString, time).isBefore(LocalDateTime.now())) 1 else 0,
                    "has_limit" to t["has_limit"].asInt, "limit_number" to maxOf(0, t["limit_number"].asInt - rounds),
                    "resource" to mapOf("resource" to mapOf("resource_id" to t["resource_id"].asInt, "resource_code" to t["resource_code"].asString,
                        "resource_type" to t["question_type"].asInt, "resource_title" to t["third_name"].asString, "resource_version" to 1,
                        "resource_level" to 0, "resource_magicalgo" to "", "root_path" to "homework",
                        "resource_zip_file_url" to rest.urls.root + "download/hw-word/" + t["resource_code"].asString + ".zip")))) }
                ?: rest.fail(400, "This plan has no word quiz yet.")
            else -> null
        }
    }

    // ---- practice book ----

    private fun sentence(o: JsonObject, r: Reading?) = mapOf("accuracy_score" to (r?.percent ?: 0) / 20.0, "audio_file" to "", "evaluate_html" to (r?.html ?: ""),
        "evaluate_text" to o["en"].asString, "evaluate_type" to "read_sentence", "fluency_score" to (r?.percent ?: 0) / 20.0, "integrity_score" to (r?.percent ?: 0) / 20.0,
        "is_collected" to 1, "is_exercised" to if (r != null) 1 else 0, "percent_score" to (r?.percent ?: 0), "question_index" to 1, "record_max_time" to 10,
        "resource_code" to o["resource_code"].asString, "resource_id" to o["resource_id"].asInt, "screen_en_text" to o["en"].asString,
        "screen_jp_text" to o["jp"].asString, "sentence_id" to o["sentence_id"].asInt, "sound_file" to (r?.sound ?: ""), "total_score" to (r?.percent ?: 0) / 20.0)

    private fun practiceBook(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val s = state(a)
        val favWords = ints(data, "favorite_word_ids")
        return when (path) {
            "v3/favorite-sentence/page-list" -> {
                val limit = c.p("limit").toIntOrNull()?.takeIf { it > 0 } ?: 20; val page = (c.p("page").toIntOrNull() ?: 1).coerceAtLeast(1)
                val all = arr("favorite_sentences")
                rest.ok(mapOf("current_page" to page, "last_page" to ((all.size + limit - 1) / limit).coerceAtLeast(1), "per_page" to limit, "total" to all.size,
                    "items" to all.drop((page - 1) * limit).take(limit).map { sentence(it, s.sentences[it["sentence_id"].asInt]) }))
            }
            "v3/favorite-sentence/single-sentence" -> arr("favorite_sentences").firstOrNull { it["sentence_id"].asString == c.p("sentence_id") }
                ?.let { rest.ok(sentence(it, s.sentences[it["sentence_id"].asInt])) } ?: rest.fail(400, "This sentence isn't in your practice book.")
            "v3/favorite-word/list" -> rest.ok(mapOf("list" to favWords.map { words.getValue(it) }.map {
                mapOf("word_explanation" to it.meaning, "word_id" to it.id, "word_name" to it.word, "word_ph" to it.ph) }))
            "v3/favorite-word/reading-log" -> c.p("word_id").toIntOrNull()?.takeIf { it in favWords }
                ?.let { rest.ok(singleWord(rest, it, s.favoriteWords[it], true, s.favoriteWords.containsKey(it))) } ?: rest.fail(400, "This word isn't in your practice book.")
            "v3/favorite-sentence/upload-reading-log" -> arr("favorite_sentences").firstOrNull { it["sentence_id"].asString == c.p("sentence_id") }?.let { o ->
                val pc = percent(c, "total_score", "percent_score")
                s.sentences[o["sentence_id"].asInt] = Reading(pc, c.p("evaluate_html"), c.p("upload_mp3_url"))
                exercise(a, "favorite_sentence", o["resource_id"].asInt, o["en"].asString, pc, num(c.p("record_duration")), c.p("upload_mp3_url"), c.p("guid"))
                rest.ok("") } ?: rest.fail(400, "This sentence isn't in your practice book.")
            "v3/favorite-word/upload-reading-log", "v3/poorly-word-log" -> c.p("word_id").toIntOrNull()?.takeIf { it in words }?.let { id ->
                val pc = percent(c, "score")
                val sound = c.p("upload_mp3_url").ifEmpty { c.p("sound_file") }
                Reading(pc, c.p("evaluate_html"), sound).let { s.wordScores[id] = it; if (path.startsWith("v3/favorite")) s.favoriteWords[id] = it }
                exercise(a, if (path.startsWith("v3/favorite")) "favorite_word" else "poorly_word", id, words.getValue(id).word, pc, num(c.p("record_duration")), sound, c.p("guid"))
                rest.ok("") } ?: rest.fail(400, "Unknown word.")
            "v3/poorly-words" -> {
                // The words a speaking card heard below the standard score ("a|b"): those not yet read join the poorly words.
                c.p("words").split("|").mapNotNull { t -> words.values.firstOrNull { it.word.equals(t.trim(), true) } }
                    .forEach { s.wordScores.putIfAbsent(it.id, Reading(0, "", "")) }
                rest.ok("")
            }
            "v3/my-collection/get-poorly-words" -> {
                val poorly = s.wordScores.filter { it.value.percent < data["poorly_below"].asInt }.keys.sorted()
                val limit = c.p("limit").toIntOrNull()?.takeIf { it > 0 } ?: 20; val page = (c.p("page").toIntOrNull() ?: 1).coerceAtLeast(1)
                rest.ok(mapOf("total" to poorly.size, "why_empty" to if (poorly.isEmpty()) "Words you read below $PASS points are listed here." else "",
                    "data" to poorly.drop((page - 1) * limit).take(limit).map { words.getValue(it) }.map { w ->
                        mapOf("evaluate_html" to s.wordScores[w.id]!!.html, "evaluate_ipa" to w.ph, "explanation" to w.meaning, "ph" to w.ph,
                            "ph_mp3" to audio(rest, w.id), "screen_text" to w.word, "word" to w.word, "word_id" to w.id) }))
            }
            else -> null
        }
    }

    // ---- rankings, user card, study report ----

    /** Everyone's exercises as (student, days ago, percent, seconds): classmates' from the data, the accounts' from what they sent. */
    private class Row(val id: Int, val name: String, val avatar: String, val school: Int, val daysAgo: Long, val percent: Int, val seconds: Int)

    private fun rows(rest: Rest): List<Row> {
        val accounts = rest.store.accounts
        return arr("classmates").flatMap { m -> m["logs"].asJsonArray.map { it.asJsonArray }.map { l ->
            Row(m["student_id"].asInt, m["nickname"].asString, rest.image("avatar-${m["student_id"].asInt}"), m["school_id"].asInt, l[0].asLong, l[1].asInt, l[2].asInt) } } +
            states.flatMap { (id, st) -> val acc = accounts.first { it.id == id }
                st.exercises.map { e -> Row(id, acc.nickname, rest.image("avatar-$id"), acc.schoolId, ChronoUnit.DAYS.between(e.at.toLocalDate(), LocalDate.now()), e.percent, e.seconds) } }
    }

    private fun integral(rest: Rest, id: Int) = arr("classmates").firstOrNull { it["student_id"].asInt == id }?.get("integral")?.asInt
        ?: (states[id]?.exercises?.size ?: 0) * 2

    private fun people(rest: Rest, a: Account) = (arr("classmates").filter { it["school_id"].asInt == a.schoolId }.map { it["student_id"].asInt to it["nickname"].asString } +
        rest.store.accounts.filter { it.schoolId == a.schoolId }.map { it.id to it.nickname })

    private fun ranking(rest: Rest, a: Account, key: String, c: Rest.Call): MockResponse {
        val within = when (c.p("date_range")) { "1" -> 365L; "2" -> 30L; else -> Long.MAX_VALUE }
        val rows = rows(rest).filter { it.school == a.schoolId && it.daysAgo < within }
        val value: (Int) -> Long = { id -> val mine = rows.filter { it.id == id }
            when (key) { "score" -> mine.sumOf { it.percent }.toLong(); "exercise_count" -> mine.size.toLong(); "record_duration" -> mine.sumOf { it.seconds }.toLong()
                else -> integral(rest, id).toLong() } }
        val ranked = people(rest, a).map { (id, name) -> Triple(id, name, value(id)) }.sortedWith(compareByDescending<Triple<Int, String, Long>> { it.third }.thenBy { it.first })
        fun entry(i: Int, t: Triple<Int, String, Long>) = mapOf("ranking" to i + 1, "student_id" to t.first, "student_nickname" to t.second,
            "student_avatar" to rest.image("avatar-${t.first}"), key to t.third, "ranking_total" to ranked.size,
            "record_duration_text" to "%d:%02d".format(t.third / 60, t.third % 60)).let { if (key == "record_duration") it + ("exercise_count" to rows.count { r -> r.id == t.first }) else it }
        val me = ranked.indexOfFirst { it.first == a.id }
        return rest.ok(mapOf("help_tips" to data["ranking_help"].asString, "my_ranking" to entry(me, ranked[me]),
            "ranking_list" to ranked.mapIndexed { i, t -> entry(i, t) }))
    }

    private fun achievements(rest: Rest) = rows(rest).groupBy { it.id }.map { (id, r) -> Triple(id, r.first().name, r.sumOf { it.percent }.toLong()) }
        .let { all -> all + rest.store.accounts.filter { acc -> all.none { it.first == acc.id } }.map { Triple(it.id, it.nickname, 0L) } }
        .sortedWith(compareByDescending<Triple<Int, String, Long>> { it.third }.thenBy { it.first })

    private fun title(id: Int, n: Int) = arr("classmates").firstOrNull { it["student_id"].asInt == id }?.get("title$n")?.asString ?: ""
    private fun grade(id: Int) = arr("classmates").firstOrNull { it["student_id"].asInt == id }?.get("grade")?.asString ?: ""

    private fun mine(a: Account) = state(a).exercises

    private fun streak(days: Set<LocalDate>): Int { var n = 0; while (LocalDate.now().minusDays(n.toLong()) in days) n++; return n }

    private fun item(e: Exercise) = mapOf("type" to e.type, "can_expand" to 1, "date" to e.at.format(time), "resource_id" to e.resourceId, "resource_title" to e.title,
        "score" to e.percent.toString(), "guid" to e.guid, "record_id" to e.id, "sound_file" to if (e.audio) e.sound else "", "audio_existed" to if (e.audio) 1 else 0,
        "updated_at" to e.at.format(time))

    private fun report(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val ex = mine(a)
        return when (path) {
            "report/exercise-score-ranking" -> ranking(rest, a, "score", c)
            "report/exercise-count-ranking" -> ranking(rest, a, "exercise_count", c)
            "report/record-duration-ranking" -> ranking(rest, a, "record_duration", c)
            "report/integral-ranking" -> ranking(rest, a, "integral", c)
            "report/achieve-ranking" -> rest.ok(mapOf("help_tips" to data["national_help"].asString, "ranking_list" to achievements(rest).mapIndexed { i, t ->
                mapOf("photo" to rest.image("avatar-${t.first}"), "ranking" to i + 1, "score" to t.third, "student_id" to t.first, "title1" to title(t.first, 1).ifEmpty { t.second }, "title2" to title(t.first, 2)) }))
            "report/my-achieve-ranking" -> {
                val all = achievements(rest); val i = all.indexOfFirst { it.first == a.id }
                fun r(t: Triple<Int, String, Long>) = mapOf("grade" to (all.indexOf(t) + 1).toString(), "photo" to rest.image("avatar-${t.first}"), "score" to t.third,
                    "student_id" to t.first, "title1" to title(t.first, 1).ifEmpty { t.second }, "title2" to title(t.first, 2))
                rest.ok(mapOf("help_tips" to data["national_help"].asString, "my_info" to r(all[i]), "before_list" to all.subList(maxOf(0, i - 2), i).map(::r),
                    "after_list" to all.drop(i + 1).take(2).map(::r), "tips" to mapOf("is_tip" to if (all[i].third == 0L) 1 else 0, "my_display" to 1,
                        "tip_note" to if (all[i].third == 0L) "Practise to get on the board." else "")))
            }
            "user-card/get-student-info" -> {
                val id = c.p("card_student_id").toIntOrNull() ?: a.id
                val r = rows(rest).filter { it.id == id && (c.p("range_type") != "2" || it.daysAgo < 30) }
                if (arr("classmates").none { it["student_id"].asInt == id } && rest.store.accounts.none { it.id == id }) return rest.fail(400, "No such student.")
                rest.ok(mapOf("exercise_count" to r.size, "grade" to grade(id), "help_url" to rest.page("user-card-help"), "integral_num" to integral(rest, id),
                    "keep_study_days" to streak(r.map { LocalDate.now().minusDays(it.daysAgo) }.toSet()), "photo" to rest.image("avatar-$id"),
                    "record_duration" to "%d:%02d".format(r.sumOf { it.seconds } / 60, r.sumOf { it.seconds } % 60), "title1" to if (id == a.id) MainCalls.title(rest, a, 0) else title(id, 1),
                    "title2" to if (id == a.id) MainCalls.title(rest, a, 1) else title(id, 2)))
            }
            "report/exercise-total" -> {
                val now = LocalDate.now()
                val week = now.minusDays(now.dayOfWeek.value - 1L)
                fun inWeek(e: Exercise, start: LocalDate) = !e.at.toLocalDate().isBefore(start) && e.at.toLocalDate().isBefore(start.plusDays(7))
                val perDay = (0..6).map { d -> week.plusDays(d.toLong()) }.map { d -> d to ex.count { it.at.toLocalDate() == d } }
                val weeks = ex.groupBy { it.at.toLocalDate().minusDays(it.at.dayOfWeek.value - 1L) }
                rest.ok(mapOf("exercise_count" to ex.size, "homework_completed_count" to HomeworkCalls.states[a.id].orEmpty().values.count { it.rounds > 0 },
                    "keep_study_days" to streak(ex.map { it.at.toLocalDate() }.toSet()), "record_duration" to ex.sumOf { it.seconds },
                    "top_cerf_level" to "",
                    // the chart: its top label, the day's most up to the six whole steps its axis divides it into, and each day as month-day
                    "top_week_day_exercise" to ((perDay.maxOf { it.second } + 5) / 6 * 6).coerceAtLeast(6),
                    "week_day_exercise" to perDay.map { (d, n) -> mapOf("date_time" to d.format(DateTimeFormatter.ofPattern("MM-dd")), "skillup_exercise_count" to n, "cefrj_exercise_count" to 0,
                        "eiken_exercise_count" to 0, "homework_exercise_count" to 0, "textbook_exercise_count" to 0) },
                    "week_exercise_count" to mapOf("curr_week_exercise_count" to ex.count { inWeek(it, week) }, "pre_week_exercise_count" to ex.count { inWeek(it, week.minusDays(7)) },
                        "best_week_exercise_count" to (weeks.values.maxOfOrNull { it.size } ?: 0)),
                    "week_record_duration" to mapOf("curr_week_record_duration" to ex.filter { inWeek(it, week) }.sumOf { it.seconds },
                        "pre_week_record_duration" to ex.filter { inWeek(it, week.minusDays(7)) }.sumOf { it.seconds },
                        "best_week_record_duration" to (weeks.values.maxOfOrNull { w -> w.sumOf { it.seconds } } ?: 0))))
            }
            "report/exercise-monthly" -> {
                val (y, m) = c.p("date").split("-").map { it.toIntOrNull() ?: 0 }.let { (it.getOrNull(0) ?: 0) to (it.getOrNull(1) ?: 0) }
                if (m !in 1..12) return rest.fail(400, "The month must be given as year-month.")
                val first = LocalDate.of(y, m, 1)
                rest.ok(mapOf("days" to (1..first.lengthOfMonth()).map { d -> mapOf("day_of_month" to d,
                    "exercise_count" to ex.count { it.at.toLocalDate() == first.withDayOfMonth(d) }, "homework_count" to 0) }))
            }
            "report/exercise-daily2" -> {
                val day = ex.filter { it.at.toLocalDate().toString() == day(c.p("date")) }
                val items = day.groupBy { it.type to it.resourceId }.map { (_, e) -> item(e.last()) + ("can_expand" to if (e.size > 1) 1 else 0) }
                rest.ok(mapOf("items" to items, "total" to items.size))
            }
            "report/exercise-details2" -> {
                val list = ex.filter { it.at.toLocalDate().toString() == day(c.p("date")) && it.type == c.p("type") && it.resourceId.toString() == c.p("resource_id") }
                rest.ok(mapOf("current_page" to 1, "form" to 1, "from" to 1, "last_page" to 1, "per_page" to list.size, "to" to list.size, "total" to list.size,
                    "list" to list.map { mapOf("date" to it.at.format(time), "question_id" to it.id, "question_title" to it.title, "score" to it.percent.toString(),
                        "sound_file" to if (it.audio) it.sound else "", "audio_existed" to if (it.audio) 1 else 0, "record_id" to it.id) }))
            }
            "report/homework-daily2" -> rest.ok(mapOf("items" to emptyList<Any>(), "total" to 0))
            "report/homework-details2" -> rest.ok(mapOf("current_page" to 1, "form" to 0, "from" to 0, "last_page" to 1, "list" to emptyList<Any>(), "per_page" to 0, "to" to 0, "total" to 0))
            "report/delete-audio" -> ex.firstOrNull { it.id.toString() == c.p("record_id") && it.audio }?.let { it.audio = false; rest.ok("") }
                ?: rest.fail(400, "This recording doesn't exist.")
            "report/delete-homework-audio" -> rest.fail(400, "There are no homework recordings on this day.")
            else -> null
        }
    }

    // ---- PK arena ----

    private fun level(score: Int) = arr("pk_levels").last { score >= it["from"].asInt }
    private fun nextLevel(score: Int) = arr("pk_levels").firstOrNull { score < it["from"].asInt }

    private fun levelInfo(rest: Rest, a: Account): Map<String, Any?> {
        val s = state(a); val l = level(s.pkScore)
        val school = rest.store.accounts.filter { it.schoolId == a.schoolId }.sortedByDescending { states[it.id]?.pkScore ?: 0 }
        val all = rest.store.accounts.sortedByDescending { states[it.id]?.pkScore ?: 0 }
        return mapOf("avatar" to rest.image("avatar-${a.id}"), "level_id" to l["level_id"].asInt, "level_name" to l["level_name"].asString,
            "next_level_score" to (nextLevel(s.pkScore)?.get("from")?.asInt ?: s.pkScore), "nickname" to a.nickname,
            "ranking" to all.indexOf(a) + 1, "ranking_total" to all.size, "school_ranking" to school.indexOf(a) + 1, "school_ranking_total" to school.size,
            "total_score" to s.pkScore, "wrong_question_count" to s.wrong.size)
    }

    /** A question of a paper as the app's package holds it (PKResourceJsonItem); the right answer first in the data. */
    private fun question(q: JsonObject): Map<String, Any?> {
        val answers = q["answers"]?.asJsonArray?.map { it.asString } ?: emptyList()
        val opts = answers.mapIndexed { i, t -> mapOf("content" to t, "correct" to (i == 0)) }.shuffled(java.util.Random(q["question_id"].asLong))
        val fill = q["filling"]?.asString ?: ""
        val audio = q["question_type"].asString == "word-choice-by-audio"
        return mapOf("question_id" to q["question_id"].asInt, "question_type" to q["question_type"].asString, "question_description" to q["question_description"].asString,
            "second_limit" to q["second_limit"].asInt, "choice_answers" to if (audio) emptyList() else opts, "audio_answers" to if (audio) opts else emptyList(),
            "audio_file" to if (audio) "q${q["question_id"].asInt}.mp3" else "", "choice_hint" to "",
            // the word with its first letter given and the others blank, and the blanks' letters shuffled to choose from
            "filling_answer" to fill, "filling_answer_letters" to fill.drop(1).map { it.toString() }.shuffled(java.util.Random(fill.hashCode().toLong())),
            "filling_hint" to q["question_description"].asString, "filling_remain_letters" to fill.mapIndexed { i, ch -> if (i == 0) ch.toString() else "" })
    }

    /** A correct rate as the app shows and compares it: a percent to two places. */
    private fun rate(n: Int, of: Int) = java.math.BigDecimal(n * 100.0 / of).setScale(2, java.math.RoundingMode.HALF_UP).toDouble()

    private fun paper(typeId: Int) = arr("pk_papers").firstOrNull { it["type_id"].asInt == typeId }

    private fun arena(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val s = state(a)
        val typeId = c.p("type_id").toIntOrNull() ?: 0
        return when (path) {
            "arena/get-type-list" -> rest.ok(mapOf("items" to data["pk_types"]))
            "arena/my-level-info" -> rest.ok(levelInfo(rest, a))
            "contest/my-level", "arena/upgrade-note" -> rest.ok(levelInfo(rest, a) + ("upgrade_notes" to data["pk_upgrade_note"]))
            "arena/description" -> rest.ok(data["pk_explain"].asJsonObject.deepCopy().apply {
                get("explain").asJsonArray.forEach { e -> e.asJsonObject.addProperty("image", e.asJsonObject["image"].asString.takeIf { it.isNotEmpty() }?.let { rest.image(it) } ?: "") } })
            "arena/get-level-list" -> rest.ok(mapOf("items" to data["pk_cefr_levels"]))
            "arena/matching-rival" -> {
                val p = paper(typeId) ?: return rest.fail(400, "There is no battle of this type.")
                if (arr("pk_cefr_levels").none { it["level_id"].asString == c.p("cefr_level_id") }) return rest.fail(400, "Please choose a level.")
                val rival = arr("pk_rivals")[(s.battles.size) % arr("pk_rivals").size]
                val b = Battle(UUID.randomUUID().toString(), typeId, p, rival); s.battles[b.guid] = b
                val qs = p["questions"].asJsonArray.map { it.asJsonObject }
                val l = level(s.pkScore)
                rest.ok(mapOf("contest_paper" to mapOf("guid" to b.guid, "items" to qs.mapIndexed { i, q -> rival["answers"].asJsonArray[i % rival["answers"].asJsonArray.size()].asJsonArray.let { r ->
                        mapOf("question_id" to q["question_id"].asInt, "cost_time" to r[1].asDouble, "total_score" to r[0].asDouble) } }),
                    "max_time" to qs.sumOf { it["second_limit"].asInt },
                    "my_level_info" to mapOf("student_id" to a.id, "student_avatar" to rest.image("avatar-${a.id}"), "student_nickname" to a.nickname,
                        "level_id" to l["level_id"].asInt, "level_name" to l["level_name"].asString),
                    "resource_info" to mapOf("resource_code" to p["resource_code"].asString, "resource_file" to rest.urls.root + "download/arena/${p["resource_code"].asString}.zip",
                        "resource_id" to p["resource_id"].asInt, "resource_title" to p["title"].asString, "resource_version" to p["version"].asInt),
                    "rival_student" to mapOf("level_id" to rival["level_id"].asInt, "level_name" to arr("pk_levels").first { it["level_id"].asInt == rival["level_id"].asInt }["level_name"].asString,
                        "student_avatar" to rest.image("avatar-${rival["student_id"].asInt}"), "student_id" to rival["student_id"].asInt, "student_nickname" to rival["nickname"].asString)))
            }
            "arena/submit-exercise-log" -> {
                val p = arr("pk_papers").firstOrNull { it["resource_id"].asString == c.p("resource_id") } ?: return rest.fail(400, "Unknown paper.")
                val q = p["questions"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["question_id"].asString == c.p("question_id") } ?: return rest.fail(400, "Unknown question.")
                val right = num(c.p("score")) > 0
                s.answers.getOrPut(c.p("guid")) { ConcurrentHashMap() }[q["question_id"].asInt] = Answer(right, num(c.p("cost_time")), c.p("answer_result"))
                val key = "${p["resource_id"].asInt}:${q["question_id"].asInt}"
                if (!right) s.wrong[key] = q else s.wrong.remove(key)
                exercise(a, "arena", p["resource_id"].asInt, p["title"].asString, if (right) 100 else 0, num(c.p("cost_time")), "", c.p("guid"))
                rest.ok("")
            }
            "arena/submit-battle-score", "arena/submit-grammar-score" -> {
                val b = s.battles[c.p("contest_paper_guid")] ?: return rest.fail(400, "This battle wasn't started.")
                if (b.rival["student_id"].asString != c.p("rival_student_id")) return rest.fail(400, "The rival doesn't match this battle.")
                val qs = b.paper["questions"].asJsonArray.map { it.asJsonObject }
                val sent = runCatching { JsonParser.parseString(c.p("result")).asJsonArray.map { it.asJsonObject } }.getOrDefault(emptyList())
                val logged = s.answers.remove(c.p("guid")).orEmpty()
                val rival = qs.indices.map { b.rival["answers"].asJsonArray[it % b.rival["answers"].asJsonArray.size()].asJsonArray }
                val results = qs.mapIndexed { i, q -> val id = q["question_id"].asInt
                    val right = sent.firstOrNull { it["question_id"].asInt == id }?.get("correct")?.asInt?.let { it == 1 } ?: logged[id]?.right ?: false
                    val cost = logged[id]?.cost ?: q["second_limit"].asDouble
                    val rr = rival[i][0].asInt == 1; val rc = rival[i][1].asDouble
                    val win = when { right && (!rr || cost <= rc) -> 1; rr && (!right || rc < cost) -> -1; else -> 0 }
                    mapOf("question_id" to id, "resource_id" to b.paper["resource_id"].asInt, "my_answer" to (logged[id]?.text ?: ""), "my_cost_time" to cost,
                        "my_right" to if (right) 1 else 0, "my_win" to win, "rival_answer" to "", "rival_cost_time" to rc, "rival_right" to if (rr) 1 else 0, "rival_win" to -win) }
                val mine = results.count { it["my_right"] == 1 }; val theirs = results.count { it["rival_right"] == 1 }
                val myTime = results.sumOf { it["my_cost_time"] as Double }; val theirTime = results.sumOf { it["rival_cost_time"] as Double }
                val outcome = when { mine != theirs -> if (mine > theirs) 1 else -1; myTime != theirTime -> if (myTime < theirTime) 1 else -1; else -> 0 }
                val before = level(s.pkScore)["level_id"].asInt
                val delta = data[when (outcome) { 1 -> "pk_win_score"; -1 -> "pk_loss_score"; else -> "pk_draw_score" }].asInt
                s.pkScore = (s.pkScore + delta).coerceAtLeast(0)
                val l = level(s.pkScore)
                s.battles.remove(b.guid)
                rest.ok(mapOf("answer_results" to results, "battle_result" to outcome, "battle_score" to delta, "level_id" to l["level_id"].asInt,
                    "level_name" to l["level_name"].asString, "my_correct_count" to mine, "my_correct_rate" to rate(mine, qs.size),
                    "rival_correct_count" to theirs, "rival_correct_rate" to rate(theirs, qs.size), "upgrade" to if (l["level_id"].asInt > before) 1 else 0))
            }
            "arena/get-wrong-question-paper" -> rest.ok(mapOf("paper_id" to s.wrong.keys.sorted().joinToString(",").hashCode().and(0x7fffffff),
                "items" to s.wrong.entries.sortedBy { it.key }.map { question(it.value) }))
            "arena/submit-wrong-question-result" -> {
                val id = s.wrong.keys.sorted().joinToString(",").hashCode().and(0x7fffffff)
                if (c.p("paper_id") != id.toString()) return rest.fail(400, "This paper is out of date.")
                val n = s.wrong.size; s.wrong.clear(); s.pkScore += n
                rest.ok(mapOf("score" to n))
            }
            "arena/writing/rival/match" -> {
                val rival = arr("pk_write_rivals")[s.writes.size % arr("pk_write_rivals").size]
                val b = WriteBattle(UUID.randomUUID().toString(), rival, arr("pk_write_words")); s.writes[b.guid] = b
                val l = level(s.pkScore)
                val right = ints(rival, "right")
                rest.ok(mapOf("max_time" to data["pk_write_max_time"].asInt,
                    "my_level_info" to mapOf("level_id" to l["level_id"].asInt, "level_name" to l["level_name"].asString, "student_avatar" to rest.image("avatar-${a.id}"),
                        "student_id" to a.id, "student_nickname" to a.nickname),
                    "rival_consuming" to mapOf("consuming" to ints(rival, "consuming"), "finish_words_num" to right.count { it == 1 }, "guid" to b.guid,
                        "rival_correct_rate" to rate(right.count { it == 1 }, right.size)),
                    "rival_student" to mapOf("level_id" to rival["level_id"].asInt, "level_name" to arr("pk_levels").first { it["level_id"].asInt == rival["level_id"].asInt }["level_name"].asString,
                        "student_avatar" to rest.image("avatar-${rival["student_id"].asInt}"), "student_id" to rival["student_id"].asInt, "student_nickname" to rival["nickname"].asString),
                    "word_lst" to b.words.map { mapOf("word" to it["word"].asString, "word_id" to it["word_id"].asInt) }))
            }
            // The handwriting engine: it reads the word the canvas was drawn for (evaluate_text, a JSON string part) when a picture came with it.
            "arena/writing/picture-recognition" -> if (c.p("picture").isEmpty()) rest.fail(400, "No picture to recognise.")
                else rest.ok(mapOf("recognize_text" to c.p("evaluate_text").let { t -> runCatching { JsonParser.parseString(t).asString }.getOrDefault(t) }, "engine_pic" to rest.urls.root + "s3/" + c.p("picture")))
            "arena/writing/rival/submit/one" -> s.writes.values.firstOrNull { w -> w.words.any { it["word_id"].asString == c.p("word_id") } && w.final == null }?.let { w ->
                val word = w.words.first { it["word_id"].asString == c.p("word_id") }["word"].asString
                // The recog_text scored here comes from the picture-recognition call above. That
                // call never reads the picture: it only checks that one was sent, then returns the
                // evaluate_text it was given as recognize_text. So in this stub, a badly drawn
                // word is recognised as the word it was drawn for. A real handwriting engine would
                // read the strokes in the image.
                w.results[c.p("word_id").toInt()] = c.p("recog_text") to if (c.p("recog_text").trim().equals(word, true)) 1 else 0
                exercise(a, "arena_writing", c.p("word_id").toInt(), word, if (w.results[c.p("word_id").toInt()]!!.second == 1) 100 else 0, num(c.p("total_consuming")) / 1000, "", c.p("guid"))
                rest.ok("") } ?: rest.fail(400, "This word isn't in a running battle.")
            "arena/writing/rival/submit/all" -> s.writes[c.p("rival_guid")]?.takeIf { it.final == null }?.let { w ->
                val mine = w.results.values.count { it.second == 1 }; val theirs = ints(w.rival, "right").count { it == 1 }
                val outcome = when { mine > theirs -> 1; mine < theirs -> -1; else -> 0 }
                val before = level(s.pkScore)["level_id"].asInt
                val delta = data[when (outcome) { 1 -> "pk_win_score"; -1 -> "pk_loss_score"; else -> "pk_draw_score" }].asInt
                s.pkScore = (s.pkScore + delta).coerceAtLeast(0)
                val l = level(s.pkScore)
                w.final = mapOf("avatar" to rest.image("avatar-${a.id}"), "battle_score" to delta, "battle_result" to outcome, "correct_num" to mine,
                    "correct_rate" to "${mine * 100 / w.words.size}%", "current_level" to l["level_id"].asInt, "current_level_name" to l["level_name"].asString,
                    "guid" to c.p("guid"), "my_writing_results" to w.words.map { mapOf("word" to it["word"].asString, "right" to (w.results[it["word_id"].asInt]?.second ?: 0)) },
                    "nickname" to a.nickname, "result" to outcome, "rival_avatar" to rest.image("avatar-${w.rival["student_id"].asInt}"), "rival_correct_num" to theirs,
                    "rival_correct_rate" to "${theirs * 100 / w.words.size}%", "rival_guid" to w.guid, "rival_level" to w.rival["level_id"].asInt,
                    "rival_level_name" to arr("pk_levels").first { it["level_id"].asInt == w.rival["level_id"].asInt }["level_name"].asString,
                    "rival_nickname" to w.rival["nickname"].asString, "rival_writing_results" to w.words.mapIndexed { i, it -> mapOf("word" to it["word"].asString, "right" to ints(w.rival, "right")[i]) },
                    "upgrade" to if (l["level_id"].asInt > before) 1 else 0)
                s.lastWrite = w
                rest.ok("") } ?: rest.fail(400, "This battle isn't running.")
            "arena/writing/result" -> s.lastWrite?.final?.let { rest.ok(it) } ?: rest.fail(400, "You haven't finished a handwriting battle yet.")
            else -> null
        }
    }

    /** download/arena/<code>.zip: <code>/<code>.json with the paper's questions and their audio; download/study/word-<id>.mp3. */
    override fun download(name: String): ByteArray? {
        Regex("study/word-(\\d+)\\.mp3").matchEntire(name)?.let { m -> return words[m.groupValues[1].toInt()]?.let { Audio.mp3(ToneCode.synth(it.word)) } }
        val code = Regex("arena/(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val p = arr("pk_papers").firstOrNull { it["resource_code"].asString == code } ?: return null
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            val qs = p["questions"].asJsonArray.map { it.asJsonObject }
            zip.putNextEntry(ZipEntry("$code/$code.json")); zip.write(com.google.gson.Gson().toJson(mapOf("items" to qs.map { question(it) })).toByteArray()); zip.closeEntry()
            qs.filter { it["audio_word"] != null }.forEach { q ->
                zip.putNextEntry(ZipEntry("$code/q${q["question_id"].asInt}.mp3")); zip.write(Audio.mp3(ToneCode.synth(q["audio_word"].asString))); zip.closeEntry()
            }
        }
        return out.toByteArray()
    }
}
