// Stands in for the homework calls of component_homework (v3/homework-for-student/*-list, v3/homework/*, v3/word-study/check-plan-status): lists (with HomeworkWordCalls' and WritingCalls' homework), topic detail, resource packages (download/hw/; Eiken speaking papers from EikenCalls), multi-part tests, free-writing topics, textbook topic writing (book-topic-writing, book-topic-pic-writing: a photo reads as the topic's sample essay), answer records (topic-answer-record, skillup-topic-answer, book-practice-info, ph-practice-info, eiken-topic-answer), e-book reading finished (ebook-read-finish, from the reader's state in ReaderCalls).
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

object HomeworkCalls : Rest.Part {
    private val data: JsonObject = load("homework.json").asJsonObject
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** One answer the app recorded for one question: its answer, the score worked out from the answer key, and all it sent. */
    class Answer(val result: String, val percent: Int, val sent: Map<String, String> = emptyMap())

    /** One account's work on one topic: the answers of the current round and how many rounds were finished. */
    class TopicState {
        val answers = ConcurrentHashMap<Int, Answer>()
        /** The answers of the last finished round, shown once the topic is done. */
        var last: Map<Int, Answer> = emptyMap()
        var rounds = 0
        var guid = ""
        var score = 0
    }

    /** A question's key in a topic's answers: its question_id, within its part (resource_id) in a multi-part test. */
    private fun key(q: JsonObject) = (q["resource_id"]?.asInt ?: 0) * 1000 + q["question_id"].asInt

    /** account id -> topic id -> state */
    val states = ConcurrentHashMap<Int, ConcurrentHashMap<Int, TopicState>>()

    private fun state(a: Account, topicId: Int) = states.getOrPut(a.id) { ConcurrentHashMap() }.getOrPut(topicId) { TopicState() }

    private fun homework(a: Account) = data["homework"].asJsonArray.map { it.asJsonObject }
        .filter { h -> h["student_ids"].asJsonArray.any { it.asInt == a.id } }

    private fun topics(h: JsonObject) = h["topics"].asJsonArray.map { it.asJsonObject }

    private fun topic(a: Account, topicId: Int) = homework(a).flatMap { h -> topics(h).map { h to it } }
        .firstOrNull { it.second["topic_id"].asInt == topicId }

    private fun expired(h: JsonObject) = LocalDateTime.parse(h["closing_at"].asString, format).toInstant(ZoneOffset.UTC).isBefore(java.time.Instant.now())

    /** Rounds finished on a topic; a writing topic's essays are taken by WritingCalls, which counts them. */
    private fun rounds(a: Account, t: JsonObject) = WritingCalls.handedIn(a, t["topic_id"].asInt) ?: state(a, t["topic_id"].asInt).rounds

    private fun completed(a: Account, t: JsonObject) = rounds(a, t) > 0

    /** Attempts left on a limited topic after [rounds] finished rounds; an unlimited topic reports 0, which the app reads together with
     *  has_limit. HomeworkWordCalls and WritingCalls count their topics' rounds themselves. */
    fun attemptsLeft(t: JsonObject, rounds: Int) = if (t["has_limit"].asInt == 1) maxOf(0, t["limit_number"].asInt - rounds) else 0
    private fun attemptsLeft(a: Account, t: JsonObject) = attemptsLeft(t, rounds(a, t))

    /** A homework's detail header (get-topic-list's info), its test opening at [start]; HomeworkWordCalls and WritingCalls answer theirs with it. */
    fun info(h: JsonObject, start: String = h["publish_at"].asString) = mapOf("homework_id" to h["homework_id"].asInt,
        "homework_title" to h["homework_title"].asString, "send_source" to h["send_source"].asString, "publish_at" to h["publish_at"].asString,
        "closing_at" to h["closing_at"].asString, "required_times" to 1, "sample_answer" to 1, "speech_speed" to 1, "subtitle" to 1,
        "answer_tips" to 1, "translation" to 1, "start_exam_time" to start, "delay_time" to null)

    /** One homework as the lists show it, from its topics' scores (null: the topic isn't done); HomeworkWordCalls and WritingCalls list theirs with it. */
    fun task(h: JsonObject, scores: List<Int?>): Map<String, Any?> {
        val done = scores.filterNotNull()
        return mapOf("homework_id" to h["homework_id"].asInt, "homework_title" to h["homework_title"].asString,
            "send_source" to h["send_source"].asString, "publish_at" to h["publish_at"].asString, "closing_at" to h["closing_at"].asString,
            "is_expired" to if (expired(h)) 1 else 0, "is_finished" to if (scores.isNotEmpty() && done.size == scores.size) 1 else 0,
            "complete_count" to done.size, "total_score" to if (done.isEmpty()) 0.0 else done.average(), "word_plan_id" to h["word_plan_id"]?.asInt)
    }

    /** The account's homework of every part: this file's, the word study's and the writing homework. */
    private fun tasks(a: Account) = homework(a).map { h -> task(h, topics(h).map { t -> if (completed(a, t)) state(a, t["topic_id"].asInt).score else null }) } +
        HomeworkWordCalls.tasks(a) + WritingCalls.tasks(a)

    private fun list(rest: Rest, a: Account, keep: (Map<String, Any?>) -> Boolean): MockResponse {
        val tasks = tasks(a).filter(keep)
        return rest.ok(mapOf("current_page" to 1, "last_page" to 1, "total" to tasks.size, "tasks" to tasks))
    }

    private fun resource(rest: Rest, r: JsonObject): Map<String, Any?> {
        return mapOf("resource_id" to r["resource_id"].asInt, "resource_code" to r["resource_code"].asString,
            "resource_type" to r["resource_type"].asInt, "resource_title" to r["resource_title"].asString,
            "resource_version" to r["resource_version"].asInt, "resource_level" to 0, "resource_magicalgo" to "",
            "resource_zip_file_url" to rest.urls.root + "download/hw/" + r["resource_code"].asString + ".zip", "root_path" to "homework")
    }

    private fun shown(a: Account, t: JsonObject) = state(a, t["topic_id"].asInt).let { s -> if (s.answers.isEmpty()) s.last else s.answers }

    private fun log(a: Account, t: JsonObject): Map<String, Any?> {
        val s = state(a, t["topic_id"].asInt)
        val shown = shown(a, t)
        val items = t["questions"].asJsonArray.map { it.asJsonObject }.map { q ->
            val answer = shown[key(q)]
            mapOf("question_id" to q["question_id"].asInt, "answer_result" to (answer?.result ?: ""),
                "percent_score" to (answer?.percent ?: 0), "total_score" to (answer?.percent ?: 0) / 20.0,
                "practiced" to if (answer != null) 1 else 0, "accuracy_score" to 0.0, "fluency_score" to 0.0, "integrity_score" to 0.0,
                "evaluate_html" to "", "record_file" to "", "study_report" to "", "is_collected" to 0)
        }
        return mapOf("code" to t["resource"].asJsonObject["resource_code"].asString, "guid" to s.guid,
            "current_index" to items.indexOfFirst { it["practiced"] != 1 }.let { if (it < 0) 1 else it + 1 }, "is_completed" to if (s.rounds > 0 && s.answers.isEmpty()) 1 else 0,
            "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t), "percent_score" to s.score,
            "root_path" to "homework", "items" to items)
    }

    /** The parts of a multi-part test (tokyo_higher_test), each a resource of its own. */
    private fun parts(t: JsonObject) = t["parts"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    private fun scores(answer: Answer?) = mapOf("percent_score" to (answer?.percent ?: 0), "total_score" to (answer?.percent ?: 0) / 20.0,
        "practiced" to if (answer != null) 1 else 0, "accuracy_score" to (answer?.sent?.get("accuracy_score")?.toDoubleOrNull() ?: 0.0),
        "fluency_score" to (answer?.sent?.get("fluency_score")?.toDoubleOrNull() ?: 0.0),
        "integrity_score" to (answer?.sent?.get("integrity_score")?.toDoubleOrNull() ?: 0.0),
        "evaluate_html" to (answer?.sent?.get("evaluate_html") ?: ""), "study_report" to (answer?.sent?.get("study_report") ?: ""),
        "answer_result" to (answer?.result ?: ""))

    /**
     * A multi-part test's log: one item a part with its questions' answers and score; current_index names the part
     * (resource_id) to go on with, each part's current_index its next question (1-based).
     */
    private fun processLog(a: Account, t: JsonObject): Map<String, Any?> {
        val s = state(a, t["topic_id"].asInt)
        val shown = shown(a, t)
        val questions = t["questions"].asJsonArray.map { it.asJsonObject }
        val items = parts(t).map { r ->
            val own = questions.filter { it["resource_id"].asInt == r["resource_id"].asInt }
            val answers = own.map { shown[key(it)] }
            val next = answers.indexOfFirst { it == null }
            val entries = own.zip(answers).map { (q, x) -> scores(x) + mapOf("question_id" to q["question_id"].asInt, "best_score" to (x?.percent ?: 0) / 20.0,
                "is_collected" to 0, "is_skipped" to 0, "learn_count" to if (x != null) 1 else 0, "sound_file" to (x?.sent?.get("upload_mp3_url") ?: "")) }
            mapOf("resource_id" to r["resource_id"].asInt, "resource_code" to r["resource_code"].asString, "resource_title" to r["resource_title"].asString,
                "resource_type" to r["resource_type"].asInt, "resource_version" to r["resource_version"].asInt, "resource_path" to "",
                "guid" to s.guid, "practice_type" to 0, "current_index" to if (next < 0) 1 else next + 1, "is_completed" to if (next < 0) 1 else 0,
                "percent_score" to if (answers.all { it != null } && answers.isNotEmpty()) answers.map { it!!.percent }.average().toInt() else 0,
                "items" to entries, "full_text" to (entries.firstOrNull() ?: scores(null) + mapOf("question_id" to 0, "sound_file" to "")))
        }
        val open = items.firstOrNull { it["is_completed"] == 0 } ?: items.first()
        return mapOf("current_index" to open["resource_id"], "guid" to s.guid, "has_limit" to t["has_limit"].asInt,
            "limit_number" to attemptsLeft(a, t), "is_completed" to if (s.rounds > 0 && s.answers.isEmpty()) 1 else 0,
            "percent_score" to s.score, "items" to items)
    }

    /** An e-book read-after log: the whole passage (question 0) in full_text, the package's sentences as items. */
    private fun readAfterLog(a: Account, t: JsonObject): Map<String, Any?> {
        val s = state(a, t["topic_id"].asInt)
        val whole = shown(a, t)[0]
        val code = t["resource"].asJsonObject["resource_code"].asString
        val sentences = data["homework"].asJsonArray.flatMap { topics(it.asJsonObject) }.map { it["resource"].asJsonObject }
            .first { it.has("content") && it["resource_code"].asString == code }["content"].asJsonObject["items"].asJsonArray
        return mapOf("code" to code, "guid" to s.guid, "current_index" to 1, "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t),
            "is_completed" to if (s.rounds > 0 && s.answers.isEmpty()) 1 else 0, "practice_type" to 2, "root_path" to "",
            "full_text" to scores(whole) + mapOf("record_file" to (whole?.sent?.get("upload_mp3_url") ?: "")),
            "items" to sentences.mapIndexed { i, _ -> mapOf("question_id" to i + 1, "practiced" to 0, "percent_score" to 0, "total_score" to 0,
                "accuracy_score" to 0, "fluency_score" to 0, "integrity_score" to 0, "answer_result" to "", "evaluate_html" to "",
                "record_file" to "", "study_report" to "", "is_collected" to 0) })
    }

    /**
     * An Eiken speaking topic's download info and log in one (the app reads both from topic-answer-result): the paper's
     * package and resource from EikenCalls, the section practised (training: the topic's question) and the answers given.
     */
    private fun speakingLog(rest: Rest, a: Account, t: JsonObject): Map<String, Any?>? {
        val r = t["resource"].asJsonObject
        val paper = EikenCalls.homeworkPaper(rest, r["resource_id"].asInt) ?: return null
        val s = state(a, t["topic_id"].asInt)
        val shown = shown(a, t)
        fun spoken(q: Int) = shown[q]?.let { x -> mapOf("question_id" to q, "total_score" to x.percent / 20.0, "score" to x.percent / 20.0,
            "accuracy_score" to (x.sent["accuracy_score"]?.toDoubleOrNull() ?: 0.0), "fluency_score" to (x.sent["fluency_score"]?.toDoubleOrNull() ?: 0.0),
            "integrity_score" to (x.sent["integrity_score"]?.toDoubleOrNull() ?: 0.0), "evaluate_html" to (x.sent["evaluate_html"] ?: ""),
            "sound_file" to (x.sent["upload_mp3_url"] ?: ""), "study_report" to (x.sent["study_report"] ?: ""),
            "record_duration" to (x.sent["record_duration"]?.toIntOrNull() ?: 0), "choose" to (x.sent["choose"] ?: "")) }
        val asked = t["questions"].asJsonArray.map { it.asJsonObject["question_id"].asInt }
        val section = (paper["sections"] as List<*>).map { it as JsonObject }.firstOrNull { it["question_id"].asInt == asked.first() }
        val answers = asked.mapNotNull { spoken(it) }
        return mapOf("package" to paper["package"], "resource" to paper["resource"], "completed" to if (s.rounds > 0) 1 else 0,
            "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t),
            "question" to section?.let { mapOf("caption" to it["caption"].asString, "category" to it["category"].asString, "items" to it["items"], "question_id" to it["question_id"].asInt) },
            "learn_result" to (spoken(asked.first()) ?: mapOf("question_id" to asked.first(), "total_score" to 0.0, "choose" to "", "evaluate_html" to "",
                "sound_file" to "", "study_report" to "")),
            "answers" to answers, "is_finished" to if (answers.size == asked.size) 1 else 0, "total_score" to answers.sumOf { it["total_score"] as Double })
    }

    /**
     * Records one answer (or, sent without question_id, the answers of the whole topic); the last question of a round
     * scores the topic and closes the round. A question with an answer key is scored against it; a spoken one, which
     * has none, takes the score the app got from the speech evaluation (percent_score, or total_score / score out of 5).
     */
    private fun record(rest: Rest, a: Account, c: Rest.Call): MockResponse {
        val (h, t) = topic(a, c.p("topic_id").toIntOrNull() ?: 0) ?: return rest.fail(400, "This topic isn't in your homework.")
        if (expired(h)) return rest.fail(400, "This homework has closed.")
        val s = state(a, t["topic_id"].asInt)
        if (s.answers.isEmpty() && s.rounds > 0 && t["has_limit"].asInt == 1 && attemptsLeft(a, t) == 0)
            return rest.fail(400, "No attempts left for this topic.")
        val questions = t["questions"].asJsonArray.map { it.asJsonObject }
        val part = c.p("resource_id").toIntOrNull()
        val keys = if (c.p("question_id").isEmpty()) questions
            else listOf(questions.firstOrNull { it["question_id"].asInt == c.p("question_id").toIntOrNull() && (it["resource_id"] == null || it["resource_id"].asInt == part) }
                ?: return rest.fail(400, "This question isn't in the topic."))
        val sent = c.p("answer_result").ifEmpty { c.p("result") }
        val spoken = c.p("percent_score").toDoubleOrNull() ?: (c.p("total_score").toDoubleOrNull() ?: c.p("score").toDoubleOrNull())?.times(20) ?: 0.0
        s.guid = c.p("guid")
        keys.forEach { q ->
            s.answers[key(q)] = Answer(sent, q["answer"]?.asString?.let { if (plain(sent) == plain(it)) 100 else 0 } ?: spoken.toInt().coerceIn(0, 100), c.form)
        }
        if (s.answers.size == questions.size) {
            s.score = s.answers.values.map { it.percent }.average().toInt()
            s.rounds++
            s.last = HashMap(s.answers)
            s.answers.clear()
        }
        return rest.ok("")
    }

    private fun topicWriting(t: JsonObject) = t["resource_type"].asString == "book" && t["question_type"].asInt == 16

    /** A textbook topic-writing topic's sample essay: what a photographed sheet reads as (the photo OCR engine is not rebuilt). */
    private fun sample(t: JsonObject) = t["resource"].asJsonObject["content"].asJsonObject["sample"].asJsonArray.first().asJsonObject["en_answer"].asString

    /**
     * A textbook topic-writing essay (book-topic-writing): within the homework's expiry and attempt limit it is corrected by
     * SkillupCalls' correction (result under download/su-writing/<guid>.json) and closes a round scored by its share of sentences without a mistake.
     */
    private fun topicEssay(rest: Rest, a: Account, c: Rest.Call): MockResponse {
        val (h, t) = topic(a, c.p("topic_id").toIntOrNull() ?: 0)?.takeIf { topicWriting(it.second) } ?: return rest.fail(400, "This topic isn't in your homework.")
        if (expired(h)) return rest.fail(400, "This homework has closed.")
        if (t["has_limit"].asInt == 1 && attemptsLeft(a, t) == 0) return rest.fail(400, "No attempts left for this topic.")
        val content = c.p("content")
        if (SkillupCalls.words(content).isEmpty()) return rest.fail(400, "Write something first.")
        if (content.length > 2000) return rest.fail(400, "An essay may have up to 2000 characters.")
        val log = SkillupCalls.Log(0, c.p("guid").ifBlank { java.util.UUID.randomUUID().toString() }, 0, t["third_name"].asString, content, 0,
            SkillupCalls.correct(content), LocalDateTime.now(ZoneOffset.UTC).format(format))
        SkillupCalls.tceResults[log.guid] = log
        val s = state(a, t["topic_id"].asInt)
        s.guid = log.guid
        s.score = log.sentences.count { it.errors.isEmpty() } * 100 / maxOf(1, log.sentences.size)
        s.last = t["questions"].asJsonArray.associate { key(it.asJsonObject) to Answer(content, s.score, c.form) }
        s.rounds++
        return rest.ok("")
    }

    /** An answer as the app compares it with the key: letters and digits only, in lower case. */
    private fun plain(s: String) = s.lowercase().filter { it.isLetterOrDigit() }

    /** Unfinished homework of an account that is still open: the dashboard's homework badge. */
    fun unfinished(a: Account) = tasks(a).count { it["is_finished"] == 0 && it["is_expired"] == 0 }

    /** {root}download/hw/<resource_code>.zip: <code>/<code>.json (the resource's content as the exercise parses it), its other files, and the audio and pictures it names. */
    override fun download(name: String): ByteArray? {
        val code = Regex("hw/(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val r = data["homework"].asJsonArray.flatMap { topics(it.asJsonObject) }.flatMap { t -> listOf(t["resource"].asJsonObject) + parts(t) }
            .firstOrNull { it.has("content") && it["resource_code"].asString == code } ?: return null
        val media = linkedMapOf<String, String>()
        fun walk(e: com.google.gson.JsonElement, text: String) {
            when {
                e.isJsonObject -> { val o = e.asJsonObject
                    val t = listOf("evaluate_text", "ai_content", "screen_text", "content", "text", "answers").firstNotNullOfOrNull { k -> o[k]?.takeIf { it.isJsonPrimitive }?.asString } ?: text
                    o.entrySet().forEach { (_, v) -> walk(v, t) } }
                e.isJsonArray -> e.asJsonArray.forEach { walk(it, text) }
                e.isJsonPrimitive && e.asJsonPrimitive.isString && Regex(".+\\.(mp3|wav|png|jpg)").matches(e.asString) -> media.putIfAbsent(e.asString, text)
            }
        }
        val files = mapOf("$code.json" to r["content"]) + (r["files"]?.asJsonObject?.entrySet()?.associate { it.key to it.value } ?: emptyMap())
        files.values.forEach { walk(it, "") }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            files.forEach { (file, body) -> zip.putNextEntry(ZipEntry("$code/$file")); zip.write(body.toString().toByteArray()); zip.closeEntry() }
            media.forEach { (file, text) ->
                zip.putNextEntry(ZipEntry("$code/$file"))
                zip.write(when (file.substringAfterLast('.')) {
                    "mp3" -> Audio.mp3(ToneCode.synth(text)); "wav" -> Audio.wav(ToneCode.synth(text))
                    else -> ByteArrayOutputStream().also { ImageIO.write(BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB).apply {
                        for (x in 0 until 96) for (y in 0 until 96) setRGB(x, y, 0x5080b0) }, "png", it) }.toByteArray()
                })
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/homework-for-student/unfinished-list" -> list(rest, a) { it["is_finished"] == 0 && it["is_expired"] == 0 }
        "v3/homework-for-student/finished-list" -> list(rest, a) { it["is_finished"] == 1 }
        "v3/homework-for-student/all-homework-list" -> list(rest, a) { true }
        "v3/homework/get-topic-list" -> homework(a).firstOrNull { it["homework_id"].asInt == c.p("homework_id").toIntOrNull() }?.let { h ->
            rest.ok(mapOf("info" to info(h),
                "topics" to topics(h).map { t ->
                    val s = state(a, t["topic_id"].asInt)
                    // a free-reading topic names the book the student chose for it (none yet: 0) and the stage to choose from
                    val chosen = ReaderCalls.chosenBook(a, t["topic_id"].asInt).takeIf { t["resource_type"].asString == "ebook_read_free" } ?: 0
                    mapOf("topic_id" to t["topic_id"].asInt, "topic_type" to t["topic_type"].asString, "resource_type" to t["resource_type"].asString,
                        "question_id" to t["question_type"].asInt, "resource_id" to (chosen.takeIf { it > 0 } ?: t["resource"].asJsonObject["resource_id"].asInt),
                        "first_name" to t["first_name"].asString, "second_name" to t["second_name"].asString, "third_name" to t["third_name"].asString,
                        "fourth_name" to null, "completed" to if (completed(a, t)) 1 else 0, "score" to s.score,
                        "completion_text" to "${s.answers.size}/${t["questions"].asJsonArray.size()}",
                        "is_expired" to if (expired(h)) 1 else 0, "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t),
                        "ebook_free_chosen" to if (chosen > 0) 1 else 0, "ebook_free_stage_id" to (t["resource"].asJsonObject["stage_id"]?.asInt ?: 0))
                }))
        } ?: rest.fail(400, "This homework isn't assigned to you.")
        "v3/homework/topic-resource-info" -> topic(a, c.p("topic_id").toIntOrNull() ?: 0)?.let { (_, t) ->
            rest.ok(mapOf("resource" to resource(rest, t["resource"].asJsonObject), "resource_items" to parts(t).takeIf { it.isNotEmpty() }?.map { resource(rest, it) }))
        } ?: rest.fail(400, "This topic isn't in your homework.")
        "v3/homework/topic-answer-result" -> topic(a, c.p("topic_id").toIntOrNull() ?: 0)?.let { (_, t) ->
            when {
                parts(t).isNotEmpty() -> rest.ok(processLog(a, t))
                topicWriting(t) -> t["resource"].asJsonObject.let { r -> val s = state(a, t["topic_id"].asInt)
                    rest.ok(log(a, t) + mapOf("topic_id" to t["topic_id"].asInt, "correct_notes" to "", "engine_pic" to "",
                        "engine_result" to (if (s.rounds > 0) rest.urls.root + "download/su-writing/${s.guid}.json" else ""),
                        "resource_code" to r["resource_code"].asString, "resource_id" to r["resource_id"].asInt,
                        "resource_title" to r["resource_title"].asString, "resource_version" to r["resource_version"].asInt)) }
                t["resource_type"].asString == "ebook_exercise" -> rest.ok(readAfterLog(a, t))
                t["resource_type"].asString in listOf("eiken", "eiken-exam", "college_eiken") ->
                    speakingLog(rest, a, t)?.let { rest.ok(it) } ?: rest.fail(404, "No such speaking paper.")
                else -> rest.ok(log(a, t))
            }
        } ?: rest.fail(400, "This topic isn't in your homework.")
        // read_status: 1 the book isn't finished, 2 finished without an impression, 3 both; only 3 finishes the topic.
        "v3/homework-for-student/ebook-read-finish" -> topic(a, c.p("topic_id").toIntOrNull() ?: 0)?.let { (h, t) ->
            if (expired(h)) return rest.fail(400, "This homework has closed.")
            val status = ReaderCalls.readStatus(a, c.p("ebook_id").toIntOrNull() ?: 0)
            state(a, t["topic_id"].asInt).let { s -> if (status == 3 && s.rounds == 0) { s.score = 100; s.rounds = 1 } }
            rest.ok(mapOf("read_status" to status))
        } ?: rest.fail(400, "This topic isn't in your homework.")
        "v3/homework-for-student/book-topic-writing" -> topicEssay(rest, a, c)
        "v3/homework-for-student/book-topic-pic-writing" -> topic(a, c.p("topic_id").toIntOrNull() ?: 0)?.takeIf { topicWriting(it.second) }?.let { (_, t) ->
            if (c.p("picture").isBlank()) rest.fail(400, "Take a photo of your essay first.") else rest.ok(mapOf("RecTxt" to sample(t), "SegmentError" to ""))
        } ?: rest.fail(400, "This topic isn't in your homework.")
        "v3/homework/topic-answer-record", "v3/homework-for-student/skillup-topic-answer", "v3/homework-for-student/book-practice-info",
        "v3/homework-for-student/ph-practice-info", "v3/homework-for-student/eiken-topic-answer" -> record(rest, a, c)
        "v3/homework-for-student/writing/free/res" -> homework(a).flatMap { topics(it) }.map { it["resource"].asJsonObject }
            .firstOrNull { it.has("writing") && it["resource_id"].asInt == c.p("res_id").toIntOrNull() }?.let { r ->
                val w = r["writing"].asJsonObject
                rest.ok(mapOf("res_id" to r["resource_id"].asInt, "res_code" to "", "res_zip_url" to "", "res_version" to 0, "res_type" to "free",
                    "res_title" to w["res_title"].asString, "res_topic" to w["res_topic"].asString, "res_content" to w["res_content"].asString))
            } ?: rest.fail(400, "This writing topic isn't in your homework.")
        "v3/word-study/check-plan-status" ->
            if (data["word_plans"].asJsonArray.any { it.asInt == c.p("plan_id").toIntOrNull() }) rest.ok(mapOf("plan_id" to c.p("plan_id").toInt()))
            else rest.fail(400, "This word plan has ended.")
        else -> null
    }
}
