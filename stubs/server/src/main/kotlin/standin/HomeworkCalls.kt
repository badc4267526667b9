// Stands in for the homework calls of component_homework (v3/homework-for-student/*-list, v3/homework/*, v3/word-study/check-plan-status): lists, topic detail, resource packages (download/hw/), free-writing topics, answer records (topic-answer-record, skillup-topic-answer, book-practice-info, ph-practice-info).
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

    /** One answer the app recorded for one question: what it sent and the score worked out from the answer key. */
    class Answer(val result: String, val percent: Int)

    /** One account's work on one topic: the answers of the current round and how many rounds were finished. */
    class TopicState {
        val answers = ConcurrentHashMap<Int, Answer>()
        /** The answers of the last finished round, shown once the topic is done. */
        var last: Map<Int, Answer> = emptyMap()
        var rounds = 0
        var guid = ""
        var score = 0
    }

    /** account id -> topic id -> state */
    val states = ConcurrentHashMap<Int, ConcurrentHashMap<Int, TopicState>>()

    private fun state(a: Account, topicId: Int) = states.getOrPut(a.id) { ConcurrentHashMap() }.getOrPut(topicId) { TopicState() }

    private fun homework(a: Account) = data["homework"].asJsonArray.map { it.asJsonObject }
        .filter { h -> h["student_ids"].asJsonArray.any { it.asInt == a.id } }

    private fun topics(h: JsonObject) = h["topics"].asJsonArray.map { it.asJsonObject }

    private fun topic(a: Account, topicId: Int) = homework(a).flatMap { h -> topics(h).map { h to it } }
        .firstOrNull { it.second["topic_id"].asInt == topicId }

    private fun expired(h: JsonObject) = LocalDateTime.parse(h["closing_at"].asString, format).toInstant(ZoneOffset.UTC).isBefore(java.time.Instant.now())

    private fun completed(a: Account, t: JsonObject) = state(a, t["topic_id"].asInt).rounds > 0

    private fun finished(a: Account, h: JsonObject) = topics(h).isNotEmpty() && topics(h).all { completed(a, it) }

    /** Attempts left on a limited topic; an unlimited topic reports 0, which the app reads together with has_limit. */
    private fun attemptsLeft(a: Account, t: JsonObject) =
        if (t["has_limit"].asInt == 1) maxOf(0, t["limit_number"].asInt - state(a, t["topic_id"].asInt).rounds) else 0

    private fun task(a: Account, h: JsonObject): Map<String, Any?> {
        val done = topics(h).filter { completed(a, it) }
        return mapOf("homework_id" to h["homework_id"].asInt, "homework_title" to h["homework_title"].asString,
            "send_source" to h["send_source"].asString, "publish_at" to h["publish_at"].asString, "closing_at" to h["closing_at"].asString,
            "is_expired" to if (expired(h)) 1 else 0, "is_finished" to if (finished(a, h)) 1 else 0, "complete_count" to done.size,
            "total_score" to if (done.isEmpty()) 0.0 else done.map { state(a, it["topic_id"].asInt).score }.average(),
            "word_plan_id" to h["word_plan_id"]?.asInt)
    }

    private fun list(rest: Rest, a: Account, keep: (JsonObject) -> Boolean): MockResponse {
        val tasks = homework(a).filter(keep).map { task(a, it) }
        return rest.ok(mapOf("current_page" to 1, "last_page" to 1, "total" to tasks.size, "tasks" to tasks))
    }

    private fun resource(rest: Rest, t: JsonObject): Map<String, Any?> {
        val r = t["resource"].asJsonObject
        return mapOf("resource_id" to r["resource_id"].asInt, "resource_code" to r["resource_code"].asString,
            "resource_type" to r["resource_type"].asInt, "resource_title" to r["resource_title"].asString,
            "resource_version" to r["resource_version"].asInt, "resource_level" to 0, "resource_magicalgo" to "",
            "resource_zip_file_url" to rest.urls.root + "download/hw/" + r["resource_code"].asString + ".zip", "root_path" to "homework")
    }

    private fun log(a: Account, t: JsonObject): Map<String, Any?> {
        val s = state(a, t["topic_id"].asInt)
        val shown = if (s.answers.isEmpty()) s.last else s.answers
        val items = t["questions"].asJsonArray.map { it.asJsonObject }.map { q ->
            val answer = shown[q["question_id"].asInt]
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
        val keys = if (c.p("question_id").isEmpty()) questions
            else listOf(questions.firstOrNull { it["question_id"].asInt == c.p("question_id").toIntOrNull() } ?: return rest.fail(400, "This question isn't in the topic."))
        val sent = c.p("answer_result").ifEmpty { c.p("result") }
        val spoken = c.p("percent_score").toDoubleOrNull() ?: (c.p("total_score").toDoubleOrNull() ?: c.p("score").toDoubleOrNull())?.times(20) ?: 0.0
        s.guid = c.p("guid")
        keys.forEach { key ->
            s.answers[key["question_id"].asInt] = Answer(sent, key["answer"]?.asString?.let { if (plain(sent) == plain(it)) 100 else 0 } ?: spoken.toInt().coerceIn(0, 100))
        }
        if (s.answers.size == questions.size) {
            s.score = s.answers.values.map { it.percent }.average().toInt()
            s.rounds++
            s.last = HashMap(s.answers)
            s.answers.clear()
        }
        return rest.ok("")
    }

    /** An answer as the app compares it with the key: letters and digits only, in lower case. */
    private fun plain(s: String) = s.lowercase().filter { it.isLetterOrDigit() }

    /** Unfinished homework of an account that is still open: the dashboard's homework badge. */
    fun unfinished(a: Account) = homework(a).count { !finished(a, it) && !expired(it) }

    /** {root}download/hw/<resource_code>.zip: <code>/<code>.json (the resource's content as the exercise parses it), its other files, and the audio and pictures it names. */
    override fun download(name: String): ByteArray? {
        val code = Regex("hw/(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val r = data["homework"].asJsonArray.flatMap { topics(it.asJsonObject) }.map { it["resource"].asJsonObject }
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
        "v3/homework-for-student/unfinished-list" -> list(rest, a) { !finished(a, it) && !expired(it) }
        "v3/homework-for-student/finished-list" -> list(rest, a) { finished(a, it) }
        "v3/homework-for-student/all-homework-list" -> list(rest, a) { true }
        "v3/homework/get-topic-list" -> homework(a).firstOrNull { it["homework_id"].asInt == c.p("homework_id").toIntOrNull() }?.let { h ->
            rest.ok(mapOf("info" to mapOf("homework_id" to h["homework_id"].asInt, "homework_title" to h["homework_title"].asString,
                "send_source" to h["send_source"].asString, "publish_at" to h["publish_at"].asString, "closing_at" to h["closing_at"].asString,
                "required_times" to 1, "sample_answer" to 1, "speech_speed" to 1, "subtitle" to 1, "answer_tips" to 1, "translation" to 1,
                "start_exam_time" to h["publish_at"].asString, "delay_time" to null),
                "topics" to topics(h).map { t ->
                    val s = state(a, t["topic_id"].asInt)
                    mapOf("topic_id" to t["topic_id"].asInt, "topic_type" to t["topic_type"].asString, "resource_type" to t["resource_type"].asString,
                        "question_id" to t["question_type"].asInt, "resource_id" to t["resource"].asJsonObject["resource_id"].asInt,
                        "first_name" to t["first_name"].asString, "second_name" to t["second_name"].asString, "third_name" to t["third_name"].asString,
                        "fourth_name" to null, "completed" to if (s.rounds > 0) 1 else 0, "score" to s.score,
                        "completion_text" to "${s.answers.size}/${t["questions"].asJsonArray.size()}",
                        "is_expired" to if (expired(h)) 1 else 0, "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t),
                        "ebook_free_chosen" to 0, "ebook_free_stage_id" to 0)
                }))
        } ?: rest.fail(400, "This homework isn't assigned to you.")
        "v3/homework/topic-resource-info" -> topic(a, c.p("topic_id").toIntOrNull() ?: 0)?.let { (_, t) ->
            rest.ok(mapOf("resource" to resource(rest, t), "resource_items" to null)) } ?: rest.fail(400, "This topic isn't in your homework.")
        "v3/homework/topic-answer-result" -> topic(a, c.p("topic_id").toIntOrNull() ?: 0)?.let { (_, t) -> rest.ok(log(a, t)) }
            ?: rest.fail(400, "This topic isn't in your homework.")
        "v3/homework/topic-answer-record", "v3/homework-for-student/skillup-topic-answer", "v3/homework-for-student/book-practice-info",
        "v3/homework-for-student/ph-practice-info" -> record(rest, a, c)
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
