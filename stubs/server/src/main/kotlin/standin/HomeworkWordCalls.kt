// Stands in for the word-study homework calls of component_homework (HwWordStudyContainer): for the word homework of homework-word.json its detail, resource info and packages (download/hw-word/), answer logs and records (v3/homework/*), quitting a word test (v3/word-quiz/abort-word-exam) and correcting a test's wrong answers (v3/word-quiz/wrong-topic-*, submit-revise-result); and the word papers of a skill-up word plan played in the same container (v3/word-study/get-meaning-paper, get-spelling-paper, their revise papers, submit-*-log, submit-*-result) on SkillupStudyCalls' plans.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A topic's words come from SkillupStudyCalls' word table: read aloud (question type 1), choose the meaning (22) or write the
 * word for its meaning (14); the answer key is the meaning or the word. A round closes when every word is answered or a test
 * is quit; the wrong answers of a test's last round are corrected from the word_exercise topic that revises it.
 */
object HomeworkWordCalls : Rest.Part {
    private val data: JsonObject = load("homework-word.json").asJsonObject
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    class Answer(val result: String, val percent: Int)

    class TopicState {
        val answers = ConcurrentHashMap<Int, Answer>()
        @Volatile var last: Map<Int, Answer> = emptyMap()
        @Volatile var rounds = 0
        @Volatile var guid = ""
        @Volatile var score = 0
        /** Corrections of the last round's wrong answers (question -> answered right) and whether they were handed in. */
        val corrections = ConcurrentHashMap<Int, Boolean>()
        @Volatile var revised = false
    }

    /** account id -> topic id -> state */
    val states = ConcurrentHashMap<Int, ConcurrentHashMap<Int, TopicState>>()
    /** "account:plan:meaning|spelling:word" -> percent of the plan's word papers */
    private val papers = ConcurrentHashMap<String, Int>()

    private fun state(a: Account, topicId: Int) = states.getOrPut(a.id) { ConcurrentHashMap() }.getOrPut(topicId) { TopicState() }
    private fun homework(a: Account) = data["homework"].asJsonArray.map { it.asJsonObject }.filter { h -> h["student_ids"].asJsonArray.any { it.asInt == a.id } }
    private fun topics(h: JsonObject) = h["topics"].asJsonArray.map { it.asJsonObject }
    private fun homeworkOf(a: Account, c: Rest.Call) = homework(a).firstOrNull { it["homework_id"].asString == c.p("homework_id") }
    private fun topic(a: Account, id: String) = homework(a).flatMap { h -> topics(h).map { h to it } }.firstOrNull { it.second["topic_id"].asString == id }
    private fun expired(h: JsonObject) = LocalDateTime.parse(h["closing_at"].asString, format).isBefore(LocalDateTime.now())
    private fun attemptsLeft(a: Account, t: JsonObject) = HomeworkCalls.attemptsLeft(t, state(a, t["topic_id"].asInt).rounds)
    private fun words(t: JsonObject) = t["word_ids"].asJsonArray.map { SkillupStudyCalls.words.getValue(it.asInt) }
    private fun type(t: JsonObject) = t["question_type"].asInt

    /** The key of question n (1-based): the word to write, the meaning to choose; none for reading aloud. */
    private fun key(t: JsonObject, n: Int) = words(t).getOrNull(n - 1)?.let { w -> when (type(t)) { 14 -> w.word; 22 -> w.meaning; else -> null } }

    /** The meaning and two others from the word table, right one first (the app shuffles). */
    private fun choices(w: SkillupStudyCalls.Word) = listOf(w.meaning) +
        SkillupStudyCalls.words.values.filter { it.id != w.id }.shuffled(java.util.Random(w.id.toLong())).take(2).map { it.meaning }

    /** The package's <code>.json as the exercise parses it: CommonWordFileEntity for 1 and 22, FillingSentenceJsonFileEntity for 14. */
    private fun content(t: JsonObject): Map<String, Any?> = mapOf("option_random" to 1, "items" to words(t).mapIndexed { i, w ->
        if (type(t) == 14) mapOf("index" to i + 1, "question" to w.meaning, "answer" to listOf(w.word), "screen_text" to w.word,
            "topic" to "Write the English word for the meaning.", "explanation" to "${w.word} /${w.ph}/: ${w.meaning}")
        else mapOf("index" to i + 1, "screen_text" to w.word, "ipa" to w.ph, "mean" to w.meaning, "evaluate_text" to w.word,
            "question_description" to if (type(t) == 22) "Choose the meaning." else "Read the word aloud.", "audio_file" to "${w.word}.mp3",
            "category" to "read_word", "record_max_time" to 5,
            "answers" to if (type(t) == 22) choices(w).mapIndexed { k, m -> mapOf("content" to m, "correct" to (k == 0)) } else emptyList())
    })

    private fun resource(rest: Rest, t: JsonObject) = mapOf("resource_id" to t["resource_id"].asInt, "resource_code" to t["resource_code"].asString,
        "resource_type" to type(t), "resource_title" to t["third_name"].asString, "resource_version" to 1, "resource_level" to 0, "resource_magicalgo" to "",
        "resource_zip_file_url" to rest.urls.root + "download/hw-word/" + t["resource_code"].asString + ".zip", "root_path" to "homework")

    private fun log(a: Account, t: JsonObject): Map<String, Any?> {
        val s = state(a, t["topic_id"].asInt)
        val shown = if (s.answers.isEmpty()) s.last else s.answers
        val items = words(t).mapIndexed { i, w -> val answer = shown[i + 1]
            mapOf("question_id" to i + 1, "answer_result" to (answer?.result ?: ""), "percent_score" to (answer?.percent ?: 0),
                "total_score" to (answer?.percent ?: 0) / 20.0, "practiced" to if (answer != null) 1 else 0, "accuracy_score" to 0.0, "fluency_score" to 0.0,
                "integrity_score" to 0.0, "evaluate_html" to "", "record_file" to "", "is_collected" to 0, "screen_text" to w.word)
        }
        return mapOf("code" to t["resource_code"].asString, "guid" to s.guid, "root_path" to "homework",
            "current_index" to items.indexOfFirst { it["practiced"] != 1 }.let { if (it < 0) 1 else it + 1 },
            "is_completed" to if (s.rounds > 0 && s.answers.isEmpty()) 1 else 0, "has_limit" to t["has_limit"].asInt,
            "limit_number" to attemptsLeft(a, t), "percent_score" to s.score, "items" to items)
    }

    private fun close(s: TopicState, t: JsonObject) {
        words(t).indices.forEach { s.answers.putIfAbsent(it + 1, Answer("", 0)) }
        s.score = s.answers.values.map { it.percent }.average().toInt()
        s.rounds++
        s.last = HashMap(s.answers)
        s.answers.clear(); s.corrections.clear(); s.revised = false
    }

    /** One answer: a keyed one scored against the key, a spoken one by the evaluation's score the app sent. */
    private fun record(rest: Rest, a: Account, h: JsonObject, t: JsonObject, c: Rest.Call): MockResponse {
        if (expired(h)) return rest.fail(400, "This homework has closed.")
        val s = state(a, t["topic_id"].asInt)
        if (s.answers.isEmpty() && s.rounds > 0 && t["has_limit"].asInt == 1 && attemptsLeft(a, t) == 0) return rest.fail(400, "No attempts left for this topic.")
        val n = c.p("question_id").toIntOrNull()?.takeIf { it in 1..words(t).size } ?: return rest.fail(400, "This question isn't in the topic.")
        val spoken = c.p("percent_score").toDoubleOrNull() ?: c.p("total_score").toDoubleOrNull()?.times(20) ?: 0.0
        s.guid = c.p("guid")
        s.answers[n] = Answer(c.p("answer_result"), key(t, n)?.let { if (plain(c.p("answer_result")) == plain(it)) 100 else 0 } ?: spoken.toInt().coerceIn(0, 100))
        if (s.answers.size == words(t).size) close(s, t)
        return rest.ok("")
    }

    private fun plain(s: String) = s.lowercase().filter { it.isLetterOrDigit() }

    /** The account's word homework as HomeworkCalls lists it. */
    fun tasks(a: Account) = homework(a).map { h -> HomeworkCalls.task(h, topics(h).map { t -> state(a, t["topic_id"].asInt).takeIf { it.rounds > 0 }?.score }) }

    /** The test a topic corrects (its revises) or, for a test, itself; with the questions its last round got wrong. */
    private fun revised(a: Account, t: JsonObject): Pair<JsonObject, List<Int>> {
        val target = t["revises"]?.asString?.let { id -> topic(a, id)?.second } ?: t
        return target to state(a, target["topic_id"].asInt).last.filter { it.value.percent < 100 }.keys.sorted()
    }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/homework/get-topic-list" -> homeworkOf(a, c)?.let { h ->
            rest.ok(mapOf("info" to HomeworkCalls.info(h, h["start_exam_time"].asString),
                "topics" to topics(h).map { t -> val s = state(a, t["topic_id"].asInt)
                    mapOf("topic_id" to t["topic_id"].asInt, "topic_type" to "resource", "resource_type" to t["resource_type"].asString,
                        "question_id" to type(t), "resource_id" to t["resource_id"].asInt, "first_name" to t["first_name"].asString,
                        "second_name" to t["second_name"].asString, "third_name" to t["third_name"].asString, "fourth_name" to null,
                        "completed" to if (s.rounds > 0) 1 else 0, "score" to s.score, "completion_text" to "${s.answers.size}/${words(t).size}",
                        "is_expired" to if (expired(h)) 1 else 0, "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t),
                        "ebook_free_chosen" to 0, "ebook_free_stage_id" to 0) }))
        }
        "v3/homework/topic-resource-info" -> topic(a, c.p("topic_id"))?.let { (_, t) -> rest.ok(mapOf("resource" to resource(rest, t), "resource_items" to null)) }
        "v3/homework/topic-answer-result" -> topic(a, c.p("topic_id"))?.let { (_, t) -> rest.ok(log(a, t)) }
        "v3/homework/topic-answer-record" -> topic(a, c.p("topic_id"))?.let { (h, t) -> record(rest, a, h, t, c) }
        // A test quit halfway is handed in: the words not answered count as wrong.
        "v3/word-quiz/abort-word-exam" -> topic(a, c.p("topic_id"))?.let { (_, t) ->
            val s = state(a, t["topic_id"].asInt)
            if (t["resource_type"].asString != "word_exam") rest.fail(400, "Only a word test can be quit.")
            else { if (s.answers.isNotEmpty() || s.rounds == 0) close(s, t); rest.ok("") } }
        "v3/word-quiz/wrong-topic-list" -> homeworkOf(a, c)?.let { h -> rest.ok(mapOf("items" to topics(h).filter { it.has("revises") }.mapNotNull { t ->
            val (test, wrong) = revised(a, t)
            if (wrong.isEmpty()) null else mapOf("homework_id" to h["homework_id"].asInt, "is_revised" to if (state(a, test["topic_id"].asInt).revised) 1 else 0,
                "topic_id" to t["topic_id"].asInt, "topic_title" to test["third_name"].asString, "wrong_count" to wrong.size, "wrong_topic_id" to test["topic_id"].asInt) })) }
        "v3/word-quiz/wrong-topic-resource" -> topic(a, c.p("topic_id"))?.let { (_, t) ->
            val (test, wrong) = revised(a, t)
            if (wrong.isEmpty()) rest.fail(400, "There are no wrong answers to correct.")
            else rest.ok(mapOf("resource" to resource(rest, test) + ("wrong_question_ids" to wrong), "resource_items" to null)) }
        "v3/word-quiz/wrong-topic-exercise-log" -> topic(a, c.p("topic_id"))?.let { (h, t) ->
            val (test, wrong) = revised(a, t)
            val n = c.p("question_id").toIntOrNull()?.takeIf { it in wrong }
            when {
                expired(h) -> rest.fail(400, "This homework has closed.")
                n == null -> rest.fail(400, "This question has nothing to correct.")
                else -> { state(a, test["topic_id"].asInt).corrections[n] = plain(c.p("answer_result")) == plain(key(test, n) ?: ""); rest.ok("") }
            } }
        "v3/word-quiz/submit-revise-result" -> topic(a, c.p("topic_id"))?.let { (_, t) ->
            val (test, wrong) = revised(a, t)
            val s = state(a, test["topic_id"].asInt)
            if (wrong.isEmpty() || wrong.any { s.corrections[it] != true }) rest.fail(400, "Correct every wrong answer first.")
            else { s.revised = true; rest.ok("") } }
        else -> if (path.startsWith("v3/word-study/")) plan(rest, a, path.removePrefix("v3/word-study/"), c) else null
    }

    // ---- a skill-up word plan's meaning (22) and spelling (14) papers ----

    private fun plan(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val kind = when { path.contains("meaning") -> "meaning"; path.contains("spelling") -> "spelling"; else -> return null }
        if (path !in listOf("get-$kind-paper", "get-$kind-revise-paper", "submit-$kind-log", "submit-$kind-revise-log", "submit-$kind-result", "submit-$kind-revise-result")) return null
        val p = SkillupStudyCalls.states[a.id]?.plans?.firstOrNull { it.id == c.p("plan_id").toIntOrNull() } ?: return rest.fail(400, "This word plan doesn't exist.")
        fun wrong(id: Int) = if (kind == "meaning") p.w(id).meaningWrong > 0 else p.w(id).spellingWrong > 0
        val ids = if (path.contains("revise")) p.wordIds.filter(::wrong)
            else p.taskWords(c.p("task_id").toIntOrNull() ?: 0) ?: return rest.fail(400, "This day isn't in the plan.")
        fun tested(id: Int) = papers["${a.id}:${p.id}:$kind:$id"]
        return when {
            path.startsWith("get-") -> if (ids.isEmpty()) rest.fail(400, "There are no wrong words to correct.") else rest.ok(mapOf(
                "plan_id" to p.id, "task_id" to c.p("task_id").toIntOrNull(), "total_word_count" to ids.size,
                "items" to ids.map { id -> val w = SkillupStudyCalls.words.getValue(id)
                    mapOf("word_id" to id, "word_name" to w.word, "meaning" to w.meaning, "ph" to w.ph, "ph_mp3" to rest.urls.root + "download/study/word-$id.mp3",
                        "is_tested" to (!path.contains("revise") && tested(id) != null), "percent_score" to (tested(id) ?: 0),
                        "answers" to choices(w).mapIndexed { k, m -> mapOf("content" to m, "correct" to (k == 0)) }) }))
            path.endsWith("-log") -> {
                val id = c.p("word_id").toIntOrNull()?.takeIf { it in ids } ?: return rest.fail(400, "This word isn't in the paper.")
                val w = SkillupStudyCalls.words.getValue(id)
                val right = plain(c.p("answer_result")) == plain(if (kind == "meaning") w.meaning else w.word)
                if (path.contains("revise")) { if (right) { if (kind == "meaning") p.w(id).meaningWrong = 0 else p.w(id).spellingWrong = 0 } }
                else { papers["${a.id}:${p.id}:$kind:$id"] = if (right) 100 else 0; if (!right) { if (kind == "meaning") p.w(id).meaningWrong++ else p.w(id).spellingWrong++ } }
                rest.ok("")
            }
            path.contains("revise") -> if (ids.isEmpty()) rest.ok("") else rest.fail(400, "Correct every wrong word first.")
            ids.all { tested(it) != null } -> rest.ok("")
            else -> rest.fail(400, "Answer every word of the day first.")
        }
    }

    /** download/hw-word/<code>.zip: <code>/<code>.json and each word's audio. */
    override fun download(name: String): ByteArray? {
        val code = Regex("hw-word/(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val t = data["homework"].asJsonArray.flatMap { topics(it.asJsonObject) }.firstOrNull { it["resource_code"].asString == code } ?: return null
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("$code/$code.json")); zip.write(Gson().toJson(content(t)).toByteArray()); zip.closeEntry()
            words(t).forEach { w -> zip.putNextEntry(ZipEntry("$code/${w.word}.mp3")); zip.write(Audio.mp3(ToneCode.synth(w.word))); zip.closeEntry() }
        }
        return out.toByteArray()
    }
}
