// Stands in for the homework tab's calls of component_homework (v3/homework-for-student/*-list, v3/homework/*, v3/word-study/check-plan-status): lists, topic detail, resources, answer records.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap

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
            "resource_zip_file_url" to rest.urls.root + "download/" + r["resource_code"].asString + ".zip", "root_path" to "homework")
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
            "current_index" to items.count { it["practiced"] == 1 }, "is_completed" to if (s.rounds > 0 && s.answers.isEmpty()) 1 else 0,
            "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t), "percent_score" to s.score,
            "root_path" to "homework", "items" to items)
    }

    /** Records one answer; the last question of a round scores the topic from the answer key and closes the round. */
    private fun record(rest: Rest, a: Account, c: Rest.Call): MockResponse {
        val (h, t) = topic(a, c.p("topic_id").toIntOrNull() ?: 0) ?: return rest.fail(400, "This topic isn't in your homework.")
        if (expired(h)) return rest.fail(400, "This homework has closed.")
        val s = state(a, t["topic_id"].asInt)
        if (s.answers.isEmpty() && s.rounds > 0 && t["has_limit"].asInt == 1 && attemptsLeft(a, t) == 0)
            return rest.fail(400, "No attempts left for this topic.")
        val key = t["questions"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["question_id"].asInt == c.p("question_id").toIntOrNull() }
            ?: return rest.fail(400, "This question isn't in the topic.")
        val sent = c.p("answer_result").ifEmpty { c.p("result") }
        s.guid = c.p("guid")
        s.answers[key["question_id"].asInt] = Answer(sent, if (sent.trim().equals(key["answer"].asString, true)) 100 else 0)
        if (s.answers.size == t["questions"].asJsonArray.size()) {
            s.score = s.answers.values.map { it.percent }.average().toInt()
            s.rounds++
            s.last = HashMap(s.answers)
            s.answers.clear()
        }
        return rest.ok("")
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
        "v3/homework/topic-answer-record" -> record(rest, a, c)
        "v3/word-study/check-plan-status" ->
            if (data["word_plans"].asJsonArray.any { it.asInt == c.p("plan_id").toIntOrNull() }) rest.ok(mapOf("plan_id" to c.p("plan_id").toInt()))
            else rest.fail(400, "This word plan has ended.")
        else -> null
    }
}
