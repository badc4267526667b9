// Stands in for skill-up's writing calls (v3/skill-up/writing/*): topic classes and topics, English levels, the OCR quota (homework photos count too), the AI correction of a submitted essay, its history, analysis, like and feedback; the same for homework compositions (v3/homework/writing/*, with the topic's expiry and attempt limit); the legacy text-correction engine (v3/skill-up/submit-writing-tce-log, get-writing-info/{free,topic}/tce, its result JSON under download/su-writing/; an account starts with the compositions it wrote before, earlier_essays). The photo OCR engine is not rebuilt: a photographed sheet reads as the text stored for its topic (sheet_text).
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

object SkillupCalls : Rest.Part {
    private val data: JsonObject = load("skillup.json").asJsonObject
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    private fun resources() = data["writing_resources"].asJsonArray.map { it.asJsonObject }
    fun resource(id: Int) = resources().firstOrNull { it["resource_id"].asInt == id }

    /** One corrected sentence: where it sits in the essay, its corrected form and what was wrong with it. */
    class Sentence(val start: Int, val end: Int, val original: String, val revision: String, val errors: List<Map<String, String>>)

    /** One submitted essay and the correction computed from it. */
    class Log(val id: Int, val guid: String, val resourceId: Int, val title: String, val content: String, val level: Int,
              val sentences: List<Sentence>, val at: String) {
        @Volatile var liked = false
        val feedback: MutableList<Pair<Int, String>> = CopyOnWriteArrayList()
    }

    class State {
        val logs: MutableList<Log> = CopyOnWriteArrayList()
        @Volatile var ocrUsed = 0
        /** legacy text corrections: resource id (0 = free composition) -> the last essay sent */
        val tce: MutableMap<Int, Log> = ConcurrentHashMap()
        /** homework topic id -> its submitted compositions, newest last */
        val homework: MutableMap<Int, MutableList<Log>> = ConcurrentHashMap()
        /** every legacy text correction, oldest first (the legacy history lists) */
        val tceLogs: MutableList<Log> = CopyOnWriteArrayList()
    }
    val states: MutableMap<Int, State> = ConcurrentHashMap()
    /** An account's state, holding at first the legacy compositions it wrote before (earlier_essays), corrected as sent now; made once
     *  when two calls come together (the history's two tabs), or the rows listed would name compositions the state kept under other ids. */
    fun state(a: Account) = states.computeIfAbsent(a.id) { State().also { s -> data["earlier_essays"].asJsonArray.map { it.asJsonObject }
        .filter { it["account_id"].asInt == a.id }.forEachIndexed { i, e -> val resourceId = e["resource_id"].asInt; val content = e["content"].asString
            val log = Log(nextId.incrementAndGet(), "earlier-${a.id}-$i", resourceId, resource(resourceId)?.get("title")?.asString ?: content.take(20),
                content, 0, correct(content), e["at"].asString)
            s.tce[resourceId] = log; s.tceLogs += log; tceResults[log.guid] = log } } }
    private val nextId = AtomicInteger(9000)

    private val wordRegex = Regex("[A-Za-z']+")
    fun words(text: String) = wordRegex.findAll(text).map { it.value.lowercase() }.toList()

    /**
     * Splits the essay into sentences (ending at . ! or ?, or at the end of the text) and corrects each one by the rules
     * a teacher checks first: a capital letter at the start, the pronoun "I" in capitals, and an end mark.
     */
    fun correct(content: String): List<Sentence> {
        val out = mutableListOf<Sentence>()
        Regex("[^.!?]+[.!?]?").findAll(content).forEach { m ->
            val raw = m.value
            val lead = raw.length - raw.trimStart().length
            val text = raw.trim()
            if (wordRegex.find(text) == null) return@forEach
            val errors = mutableListOf<Map<String, String>>()
            var revision = text
            if (revision.first().isLowerCase()) {
                revision = revision.replaceFirstChar { it.uppercase() }
                errors += error("capitalization", text.substringBefore(' '), revision.substringBefore(' '),
                    "A sentence starts with a capital letter.")
            }
            if (Regex("\\bi\\b").containsMatchIn(revision)) {
                revision = revision.replace(Regex("\\bi\\b"), "I")
                errors += error("pronoun", "i", "I", "The pronoun \"I\" is always written as a capital letter.")
            }
            if (revision.last() !in ".!?") {
                revision += "."
                errors += error("punctuation", text.takeLast(1), text.takeLast(1) + ".", "A sentence ends with a full stop, question mark or exclamation mark.")
            }
            out += Sentence(m.range.first + lead, m.range.first + lead + text.length - 1, text, revision, errors)
        }
        return out
    }

    private fun error(type: String, wrong: String, right: String, why: String) =
        mapOf("error_type" to type, "mistake_hint" to wrong, "correct_combination" to right, "error_explanation" to why)

    /** Sub-scores on a 0-5 scale, computed from the essay: content from its length against the topic's minimum,
     *  structure from its sentence count, vocabulary from the share of different words, grammar from the sentences
     *  without a correction. */
    private fun scores(log: Log): Map<String, Double> {
        val words = words(log.content)
        val min = resource(log.resourceId)?.get("min_word_limit")?.asInt ?: 30
        val n = log.sentences.size.coerceAtLeast(1)
        fun r(v: Double) = (v.coerceIn(0.0, 1.0) * 50).roundToInt() / 10.0
        return mapOf(
            "content_score" to r(words.size.toDouble() / min),
            "structure_score" to r(log.sentences.size / 5.0),
            "vocabulary_score" to r(if (words.isEmpty()) 0.0 else words.toSet().size.toDouble() / words.size),
            "grammar_score" to r(log.sentences.count { it.errors.isEmpty() }.toDouble() / n))
    }

    private fun review(log: Log, topic: JsonObject? = null): Map<String, Any?> {
        val s = scores(log)
        val total = s.values.sum()
        val res = topic ?: resource(log.resourceId)
        // The corrected essay, and where each changed sentence sits in it.
        val full = StringBuilder()
        val hits = mutableListOf<Map<String, Int>>()
        val notes = mutableListOf<Map<String, Any?>>()
        log.sentences.forEach { sentence ->
            if (full.isNotEmpty()) full.append(' ')
            val start = full.length
            full.append(sentence.revision)
            if (sentence.errors.isNotEmpty()) {
                hits += mapOf("start_pos" to start, "end_pos" to full.length - 1)
                notes += mapOf("startPos" to start, "endPos" to full.length - 1, "sent_content" to sentence.revision,
                    "comments" to sentence.errors.joinToString(" ") { it["error_explanation"]!! }, "teacher" to "AI")
            }
        }
        return s + mapOf(
            "log_id" to log.id, "guid" to log.guid, "content" to log.content, "topic" to (res?.get("content")?.asString ?: ""),
            "correct_full" to full.toString(), "correct_full_hit_words" to hits, "correct_notes" to notes,
            "engine_pic" to "", "word_number" to words(log.content).size,
            "min_word_limit" to res?.get("min_word_limit")?.asInt, "max_word_limit" to res?.get("max_word_limit")?.asInt,
            "total_score" to "%.1f".format(total), "score_rate" to (total / 20 * 100).roundToInt())
    }

    private fun analysis(log: Log): Map<String, Any?> {
        val s = scores(log)
        val wrong = log.sentences.filter { it.errors.isNotEmpty() }
        return mapOf(
            "analysis" to mapOf(
                "overall" to "Your essay has ${log.sentences.size} sentences and ${words(log.content).size} words; ${wrong.size} of the sentences need a correction.",
                "contents" to "Content ${s["content_score"]} / 5.", "structure" to "Structure ${s["structure_score"]} / 5.",
                "vocabulary" to "Vocabulary ${s["vocabulary_score"]} / 5: ${words(log.content).toSet().size} different words.",
                "grammar" to "Grammar ${s["grammar_score"]} / 5."),
            "correct_notes" to review(log)["correct_notes"],
            "correct_sentence" to wrong.map { mapOf("original_sentence" to it.original, "revision" to it.revision,
                "original_sentence_hit_words" to listOf(mapOf("start_pos" to 0, "end_pos" to it.original.length - 1)),
                "error" to it.errors) },
            "is_like" to log.liked,
            "sample" to log.sentences.joinToString(" ") { it.revision })
    }

    private fun log(a: Account, c: Rest.Call) = state(a).logs.firstOrNull { it.id == c.p("log_id").toIntOrNull() }

    private fun homeworkTopic(c: Rest.Call) = (data["homework_writing"].asJsonArray.map { it.asJsonObject } + WritingCalls.essayTopics())
        .firstOrNull { it["homework_id"].asInt == c.p("homework_id").toIntOrNull() && it["topic_id"].asInt == c.p("topic_id").toIntOrNull() }
    /** A homework composition: the one named by guid, else the topic's last. */
    private fun homeworkLog(a: Account, c: Rest.Call) = state(a).homework[c.p("topic_id").toIntOrNull() ?: 0]?.let { logs ->
        logs.firstOrNull { it.guid == c.p("guid") } ?: logs.lastOrNull().takeIf { c.p("guid").isBlank() } }
    private fun ocrRemaining(a: Account) = (data["ocr_quota"].asInt - state(a).ocrUsed).coerceAtLeast(0)
    /** Takes one photo recognition from the account's quota; false when none is left. */
    fun useOcr(a: Account) = (ocrRemaining(a) > 0).also { if (it) state(a).ocrUsed++ }
    /** The text a photographed sheet of a topic reads as (a free composition's for 0 or an unknown topic). */
    fun sheetText(resourceId: Int): String = (resource(resourceId)?.get("sheet_text") ?: data["free_sheet_text"]).asString

    /** Homework answers: the topic must be open and have attempts left (limit_number 0 = no limit). */
    private fun homeworkAnswer(rest: Rest, a: Account, c: Rest.Call): MockResponse {
        val t = homeworkTopic(c) ?: return rest.fail(404, "No such homework topic")
        val logs = state(a).homework.getOrPut(t["topic_id"].asInt) { CopyOnWriteArrayList() }
        if (t["expired"].asBoolean) return rest.fail(400, "This homework has expired")
        if (t["limit_number"].asInt > 0 && logs.size >= t["limit_number"].asInt) return rest.fail(400, "No attempts left for this topic")
        val content = c.p("content")
        if (words(content).isEmpty()) return rest.fail(400, "Write something first")
        if (content.length > 2000) return rest.fail(400, "An essay may have up to 2000 characters")
        val log = Log(nextId.incrementAndGet(), UUID.randomUUID().toString(), 0, t["title"].asString, content, c.p("en_level").toIntOrNull() ?: 0,
            correct(content), LocalDateTime.now(ZoneOffset.UTC).format(time))
        logs += log
        return rest.ok(review(log, t))
    }

    val tceResults: MutableMap<String, Log> = ConcurrentHashMap()

    /** The legacy engine's result for an essay: each corrected sentence with its hit words, and sub-scores. */
    private fun engineResult(log: Log): Map<String, Any?> {
        val s = scores(log)
        return mapOf("text" to log.content, "comments_number" to log.sentences.sumOf { it.errors.size }, "code" to 0,
            "comments" to log.sentences.filter { it.errors.isNotEmpty() }.map { sentence ->
                mapOf("sent_content" to sentence.original, "sent_comments" to sentence.errors.map { e ->
                    // the missing end mark sits on the sentence's last letter; a word is found whole ("i", not the i of "swim")
                    val at = if (e["error_type"] == "punctuation") sentence.end else Regex("\\b" + Regex.escape(e["mistake_hint"]!!) + "\\b")
                        .find(log.content, sentence.start)?.range?.first ?: sentence.start
                    mapOf("hit_words" to e["mistake_hint"], "comments" to e["error_explanation"] + " → " + e["correct_combination"], "cmt_level" to 1,
                        "type" to e["error_type"], "hit_words_pos" to mapOf("startPos" to at, "endPos" to at + e["mistake_hint"]!!.length)) })
            },
            "chap_eval_result" to mapOf("individual_eval" to "Your essay has ${log.sentences.size} sentences and ${words(log.content).size} words.",
                "general_eval" to s.entries.mapIndexed { i, (k, v) -> mapOf("comment" to k.removeSuffix("_score"), "eval_type" to i + 1, "eval_value" to v) }),
            "overall_evaluation" to mapOf("vocabulary_diversity" to grade(s["vocabulary_score"]), "vocabulary_correctness" to grade(s["content_score"]),
                "grammar_diversity" to grade(s["structure_score"]), "grammar_correctness" to grade(s["grammar_score"])))
    }

    /** The engine grades each part A, B or C: a sub-score (0-5) of 4 or more is an A, of 2.5 or more a B. */
    private fun grade(score: Double?) = when { score == null -> ""; score >= 4 -> "A"; score >= 2.5 -> "B"; else -> "C" }

    override fun download(name: String): ByteArray? = Regex("su-writing/(.+)\\.json").matchEntire(name)
        ?.let { tceResults[it.groupValues[1]] }?.let { com.google.gson.Gson().toJson(engineResult(it)).toByteArray() }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/skill-up/writing-type-list" -> rest.ok(mapOf("items" to listOf(
            mapOf("type" to "free", "title" to "Free composition", "intro" to "Write on any topic and get the engine's corrections."),
            mapOf("type" to "topic", "title" to "Topic composition", "intro" to "Write on a topic: " + resources().joinToString(", ") { it["title"].asString }))))
        "v3/skill-up/submit-writing-tce-log" -> {
            val content = c.p("content")
            if (words(content).isEmpty()) rest.fail(400, "Write something first")
            else {
                val resourceId = c.p("resource_id").toIntOrNull() ?: 0
                val log = Log(nextId.incrementAndGet(), c.p("guid").ifBlank { UUID.randomUUID().toString() }, resourceId,
                    resource(resourceId)?.get("title")?.asString ?: content.take(20), content, 0, correct(content), LocalDateTime.now(ZoneOffset.UTC).format(time))
                state(a).tce[resourceId] = log; state(a).tceLogs += log; tceResults[log.guid] = log
                rest.ok(mapOf("guid" to log.guid))
            }
        }
        "v3/skill-up/get-writing-info/free/tce", "v3/skill-up/get-writing-info/topic/tce" -> {
            val resourceId = if (path.contains("/free/")) 0 else c.p("resource_id").toIntOrNull() ?: 0
            val log = state(a).tce[resourceId]
            rest.ok(mapOf("resource_id" to resourceId, "resource_title" to (resource(resourceId)?.get("title")?.asString ?: ""), "resource_code" to "",
                "engine_pic" to "", "engine_result" to (log?.let { rest.urls.root + "download/su-writing/${it.guid}.json" } ?: ""),
                "correct_status" to if (log != null) 3 else 0, "guid" to (log?.guid ?: ""), "correct_notes" to ""))
        }
        "v3/skill-up/writing/get-class-list" -> rest.ok(mapOf("items" to data["writing_classes"].asJsonArray.map { it.asJsonObject }
            .filter { it["parent_id"].asInt == (c.p("parent_id").toIntOrNull() ?: 0) }.map {
            mapOf("class_id" to it["class_id"].asInt, "class_title" to it["class_name"].asString, "icon_url" to rest.image("writing-${it["class_id"].asInt}"), "model_id" to 0)
        }))
        "v3/skill-up/writing/get-resource-list" -> {
            val parents = data["writing_classes"].asJsonArray.associate { it.asJsonObject["class_id"].asInt to it.asJsonObject["parent_id"].asInt }
            val items = resources().filter { c.p("class_id").toIntOrNull().let { id -> id == null || id == 0 || it["class_id"].asInt == id || parents[it["class_id"].asInt] == id } }
                .map { mapOf("resource_id" to it["resource_id"].asInt, "title" to it["title"].asString) }
            rest.ok(mapOf("current_page" to 1, "last_page" to 1, "total" to items.size, "items" to items))
        }
        "v3/skill-up/writing/get-resource-detail" -> resource(c.p("resource_id").toIntOrNull() ?: 0)?.let {
            rest.ok(mapOf("class_id" to it["class_id"].asInt, "resource_id" to it["resource_id"].asInt, "title" to it["title"].asString, "content" to it["content"].asString))
        } ?: rest.fail(404, "No such topic")
        "v3/skill-up/writing/get-level-list" -> rest.ok(mapOf("items" to data["english_levels"]))
        "v3/skill-up/writing/serve-usage-remaining" -> rest.ok(mapOf("ocr_usage_remaining" to ocrRemaining(a)))
        "v3/skill-up/writing/upload-image-ocr", "v3/homework/writing/upload-image" -> {
            val homework = path.startsWith("v3/homework")
            val text = if (homework) homeworkTopic(c)?.get("sheet_text")?.asString
                else (resource(c.p("resource_id").toIntOrNull() ?: 0)?.get("sheet_text") ?: data["free_sheet_text"]).asString
            when {
                c.p("picture").isBlank() -> rest.fail(400, "Take a photo of your essay first")
                text == null -> rest.fail(404, "No such homework topic")
                !useOcr(a) -> rest.fail(400, "You have used all your photo recognitions")
                else -> {
                    rest.ok(mapOf("engine_pic" to "", "engine_result" to text, "log_id" to nextId.incrementAndGet(), "guid" to if (homework) "" else null))
                }
            }
        }
        "v3/homework/writing/get-resource-info" -> homeworkTopic(c)?.let {
            rest.ok(mapOf("resource_id" to it["topic_id"].asInt, "title" to it["title"].asString, "content" to it["content"].asString))
        } ?: rest.fail(404, "No such homework topic")
        "v3/homework/writing/submit-answer-result" -> homeworkAnswer(rest, a, c)
        "v3/homework/writing/topic-answer-result" -> homeworkLog(a, c)?.let { rest.ok(review(it, homeworkTopic(c))) } ?: rest.fail(404, "No such composition")
        "v3/homework/writing/answer-result-analysis" -> homeworkLog(a, c)?.let { rest.ok(analysis(it)) } ?: rest.fail(404, "No such composition")
        "v3/homework/writing/submit-like" -> homeworkLog(a, c)?.let { it.liked = true; rest.ok("") } ?: rest.fail(404, "No such composition")
        "v3/homework/writing/submit-feedback" -> homeworkLog(a, c)?.let {
            it.feedback += (c.p("option_id").toIntOrNull() ?: 0) to c.p("content"); rest.ok("")
        } ?: rest.fail(404, "No such composition")
        "v3/skill-up/writing/exists-last-result" -> rest.ok(mapOf("log_id" to
            state(a).logs.lastOrNull { it.resourceId == c.p("resource_id").toIntOrNull() }?.id))
        "v3/skill-up/writing/submit-ai-correct" -> {
            val content = c.p("content")
            if (words(content).isEmpty()) rest.fail(400, "Write something first")
            else if (content.length > 2000) rest.fail(400, "An essay may have up to 2000 characters")
            else {
                val resourceId = c.p("resource_id").toIntOrNull() ?: 0
                val log = Log(nextId.incrementAndGet(), UUID.randomUUID().toString(), resourceId,
                    resource(resourceId)?.get("title")?.asString ?: content.take(20), content, c.p("en_level").toIntOrNull() ?: 0,
                    correct(content), LocalDateTime.now(ZoneOffset.UTC).format(time))
                state(a).logs += log
                rest.ok(review(log))
            }
        }
        "v3/skill-up/writing/get-history-list" -> {
            val items = state(a).logs.reversed().map { mapOf("log_id" to it.id, "resource_id" to it.resourceId, "title" to it.title, "created_at" to it.at) }
            rest.ok(mapOf("current_page" to 1, "last_page" to 1, "total" to items.size, "items" to items))
        }
        "v3/skill-up/writing/get-history-detail" -> log(a, c)?.let { rest.ok(review(it)) } ?: rest.fail(404, "No such essay")
        "v3/skill-up/writing/get-ai-analysis" -> log(a, c)?.let { rest.ok(analysis(it)) } ?: rest.fail(404, "No such essay")
        "v3/skill-up/writing/submit-thumbs-up" -> log(a, c)?.let { it.liked = true; rest.ok("") } ?: rest.fail(404, "No such essay")
        "v3/skill-up/writing/get-feedback-options" -> rest.ok(mapOf("items" to data["feedback_options"]))
        "v3/skill-up/writing/submit-feedback" -> log(a, c)?.let {
            it.feedback += (c.p("option_id").toIntOrNull() ?: 0) to c.p("content"); rest.ok("")
        } ?: rest.fail(404, "No such essay")
        else -> null
    }
}
