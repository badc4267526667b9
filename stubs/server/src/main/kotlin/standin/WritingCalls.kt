// Stands in for the writing homework of component_homework and skill-up's legacy composition calls. The writing homework of writing.json
// (v3/homework/get-topic-list for its homework ids): topic writing (v3/homework-for-student/writing/topic/res, its topic package under
// download/writing/), free writing (…/writing/free/res), a photographed sheet (…/writing/pic/recog, pic/recog/result), the essay
// (…/writing/text/eval, corrected by SkillupCalls' correction within the homework's expiry and attempt limit, and …/text/eval/result with
// the engine result under download/su-writing/); its free-essay and summary topics are answered by SkillupCalls' v3/homework/writing/* calls.
// The photos and essays of HomeworkCalls' free writing topics (homework.json, read only) are taken here the same way, and its essay
// topics go to SkillupCalls with the others; HomeworkCalls lists this file's homework and reads the essays handed in (tasks, handedIn).
// Legacy skill-up: photo reading (v3/skill-up/submit-writing-itr-log, get-writing-info/{free,topic}/itr) and history (get-free-writing-logs,
// get-topic-writing-logs, get-topic-resource-writing-logs, get-free-writing-log, get-topic-writing-log). The photo OCR engine is not rebuilt:
// a photographed sheet reads as the text stored for its topic (sheet_text); each photo takes one from SkillupCalls' OCR quota.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object WritingCalls : Rest.Part {
    private val data: JsonObject = load("writing.json").asJsonObject
    private val format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val essayTypes = setOf("free-essay", "summary", "translation", "essay")

    /** One photographed sheet: the guid the app sent with it and the text it reads as. */
    class Reading(val guid: String, val text: String)

    class State {
        /** homework topic id -> its corrected essays, oldest first */
        val essays: MutableMap<Int, MutableList<SkillupCalls.Log>> = ConcurrentHashMap()
        /** homework topic id -> the last sheet photographed for it */
        val homeworkReadings: MutableMap<Int, Reading> = ConcurrentHashMap()
        /** skill-up resource id (0 = free composition) -> the last sheet photographed for it */
        val readings: MutableMap<Int, Reading> = ConcurrentHashMap()
    }
    val states: MutableMap<Int, State> = ConcurrentHashMap()
    private fun state(a: Account) = states.getOrPut(a.id) { State() }
    /** guid -> the text its sheet reads as, served as download/writing-recog/<guid>.json */
    private val sheets: MutableMap<String, String> = ConcurrentHashMap()
    private val nextId = AtomicInteger(70000)

    private fun own() = data["homework"].asJsonArray.map { it.asJsonObject }
    /** HomeworkCalls' free writing topics (homework.json, read only) in this file's shape: their essays are taken here too. */
    private val others: List<JsonObject> = load("homework.json").asJsonObject["homework"].asJsonArray.map { it.asJsonObject }.map { h ->
        h.deepCopy().apply { add("topics", com.google.gson.JsonArray().apply {
            topics(h).filter { it["resource"].asJsonObject.has("writing") }.forEach { t -> add(t.deepCopy().apply {
                val w = t["resource"].asJsonObject["writing"].asJsonObject
                add("resource", JsonObject().apply {
                    addProperty("res_id", t["resource"].asJsonObject["resource_id"].asInt); addProperty("res_title", w["res_title"].asString)
                    addProperty("topic", w["res_topic"].asString); addProperty("content", w["res_content"].asString)
                    addProperty("sheet_text", w["sheet_text"]?.asString ?: SkillupCalls.sheetText(0))
                    listOf("min_word_limit", "max_word_limit").forEach { k -> w[k]?.let { add(k, it) } }
                }) }) } }) } }
    private fun allHomework() = own() + others
    private fun homework(a: Account) = allHomework().filter { h -> h["student_ids"].asJsonArray.any { it.asInt == a.id } }
    private fun topics(h: JsonObject) = h["topics"].asJsonArray.map { it.asJsonObject }
    private fun expired(h: JsonObject) = LocalDateTime.parse(h["closing_at"].asString, format).toInstant(ZoneOffset.UTC).isBefore(java.time.Instant.now())
    private fun mine(c: Rest.Call) = allHomework().any { it["homework_id"].asInt == c.p("homework_id").toIntOrNull() }
    private fun topic(a: Account, c: Rest.Call) = homework(a).filter { it["homework_id"].asInt == c.p("homework_id").toIntOrNull() }
        .flatMap { h -> topics(h).map { h to it } }.firstOrNull { it.second["topic_id"].asInt == c.p("topic_id").toIntOrNull() }
    private fun res(t: JsonObject) = t["resource"].asJsonObject

    /** The free-essay / summary topics in the shape SkillupCalls reads its homework compositions in. */
    fun essayTopics(): List<JsonObject> = allHomework().flatMap { h -> topics(h).filter { it["resource_type"].asString in essayTypes }.map { t ->
        JsonObject().apply {
            addProperty("homework_id", h["homework_id"].asInt); addProperty("topic_id", t["topic_id"].asInt)
            addProperty("title", res(t)["res_title"].asString); addProperty("content", res(t)["content"].asString)
            addProperty("min_word_limit", res(t)["min_word_limit"].asInt); addProperty("max_word_limit", res(t)["max_word_limit"].asInt)
            addProperty("limit_number", if (t["has_limit"].asInt == 1) t["limit_number"].asInt else 0)
            addProperty("expired", expired(h)); addProperty("sheet_text", res(t)["sheet_text"].asString)
        } } }

    /** How many essays the account handed in on a topic (essay types through SkillupCalls, the others here). */
    private fun done(a: Account, t: JsonObject) = (if (t["resource_type"].asString in essayTypes)
        SkillupCalls.states[a.id]?.homework?.get(t["topic_id"].asInt) else state(a).essays[t["topic_id"].asInt])?.size ?: 0

    /** Essays handed in on a topic of this file or one of HomeworkCalls' writing topics; null for another topic. */
    fun handedIn(a: Account, topicId: Int) = allHomework().flatMap { topics(it) }.firstOrNull { it["topic_id"].asInt == topicId }?.let { done(a, it) }

    /** The account's writing homework as HomeworkCalls lists it. */
    fun tasks(a: Account) = own().filter { h -> h["student_ids"].asJsonArray.any { it.asInt == a.id } }
        .map { h -> HomeworkCalls.task(h, topics(h).map { t -> if (done(a, t) > 0) 0 else null }) }

    private fun attemptsLeft(a: Account, t: JsonObject) = HomeworkCalls.attemptsLeft(t, done(a, t))

    private fun topicList(rest: Rest, a: Account, h: JsonObject) = rest.ok(mapOf(
        "info" to HomeworkCalls.info(h),
        "topics" to topics(h).map { t ->
            val n = done(a, t)
            mapOf("topic_id" to t["topic_id"].asInt, "topic_type" to "resource", "resource_type" to t["resource_type"].asString,
                "question_id" to 0, "resource_id" to res(t)["res_id"].asInt,
                "first_name" to t["first_name"].asString, "second_name" to t["second_name"].asString, "third_name" to t["third_name"].asString,
                "fourth_name" to null, "completed" to if (n > 0) 1 else 0, "score" to 0, "completion_text" to "${minOf(n, 1)}/1",
                "is_expired" to if (expired(h)) 1 else 0, "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t),
                "ebook_free_chosen" to 0, "ebook_free_stage_id" to 0)
        }))

    /** A topic/free writing resource of the account's homework, by res_id. */
    private fun writingRes(a: Account, c: Rest.Call, type: String) = own().filter { h -> h["student_ids"].asJsonArray.any { it.asInt == a.id } }.flatMap { topics(it) }
        .firstOrNull { it["resource_type"].asString == type && res(it)["res_id"].asInt == c.p("res_id").toIntOrNull() }?.let { res(it) }

    private fun resInfo(rest: Rest, r: JsonObject, type: String) = rest.ok(mapOf("res_id" to r["res_id"].asInt,
        "res_code" to (r["res_code"]?.asString ?: ""), "res_zip_url" to (r["res_code"]?.let { rest.urls.root + "download/writing/${it.asString}.zip" } ?: ""),
        "res_version" to (r["res_version"]?.asInt ?: 0), "res_type" to type, "res_title" to r["res_title"].asString,
        "res_topic" to r["topic"].asString, "res_content" to r["content"].asString))

    /** Takes one photographed sheet: it must carry a picture and the quota must have one left. */
    private fun photo(rest: Rest, a: Account, c: Rest.Call, text: String, keep: (Reading) -> Unit): MockResponse {
        if (c.p("picture").isBlank()) return rest.fail(400, "Take a photo of your essay first")
        if (!SkillupCalls.useOcr(a)) return rest.fail(400, "You have used all your photo recognitions")
        val reading = Reading(c.p("guid").ifBlank { UUID.randomUUID().toString() }, text)
        sheets[reading.guid] = reading.text
        keep(reading)
        return rest.ok(mapOf("guid" to reading.guid))
    }

    private fun recognition(rest: Rest, r: Reading?) = rest.ok(mapOf("engine_pic" to "",
        "engine_json" to (r?.let { rest.urls.root + "download/writing-recog/${it.guid}.json" } ?: ""),
        "recognize_status" to if (r != null) 3 else 1, "guid" to (r?.guid ?: "")))

    /** A homework essay: the topic must be open and have attempts left; it is corrected like every other essay. */
    private fun evaluate(rest: Rest, a: Account, c: Rest.Call): MockResponse {
        val (h, t) = topic(a, c) ?: return rest.fail(400, "This topic isn't in your homework.")
        if (expired(h)) return rest.fail(400, "This homework has expired")
        if (t["has_limit"].asInt == 1 && attemptsLeft(a, t) == 0) return rest.fail(400, "No attempts left for this topic")
        val content = c.p("content")
        if (SkillupCalls.words(content).isEmpty()) return rest.fail(400, "Write something first")
        if (content.length > 2000) return rest.fail(400, "An essay may have up to 2000 characters")
        val log = SkillupCalls.Log(nextId.incrementAndGet(), c.p("guid").ifBlank { UUID.randomUUID().toString() }, res(t)["res_id"].asInt,
            res(t)["res_title"].asString, content, 0, SkillupCalls.correct(content), LocalDateTime.now(ZoneOffset.UTC).format(format))
        state(a).essays.getOrPut(t["topic_id"].asInt) { CopyOnWriteArrayList() } += log
        SkillupCalls.tceResults[log.guid] = log
        return rest.ok(mapOf("guid" to log.guid))
    }

    /** The correction of a homework essay: the one named by guid, else the topic's last; status 0 while there is none. */
    private fun evaluation(rest: Rest, a: Account, c: Rest.Call): MockResponse {
        val (_, t) = topic(a, c) ?: return rest.fail(400, "This topic isn't in your homework.")
        val logs = state(a).essays[t["topic_id"].asInt] ?: emptyList<SkillupCalls.Log>()
        val log = logs.firstOrNull { it.guid == c.p("guid") } ?: logs.lastOrNull().takeIf { c.p("guid").isBlank() }
        return rest.ok(mapOf("resource_id" to res(t)["res_id"].asInt, "resource_title" to res(t)["res_title"].asString,
            "resource_code" to (res(t)["res_code"]?.asString ?: ""), "engine_pic" to "",
            "engine_result" to (log?.let { rest.urls.root + "download/su-writing/${it.guid}.json" } ?: ""),
            "correct_status" to if (log != null) 3 else 0, "guid" to (log?.guid ?: ""), "correct_notes" to "",
            "has_limit" to t["has_limit"].asInt, "limit_number" to attemptsLeft(a, t)))
    }

    /** The legacy corrections of one account: free compositions (resource 0) or those of topics. */
    private fun tceLogs(a: Account) = SkillupCalls.state(a).tceLogs.reversed()
    private fun code(resourceId: Int) = "suwriting$resourceId"

    private fun page(c: Rest.Call, items: List<SkillupCalls.Log>, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val cap = c.p("page_cap").toIntOrNull()?.takeIf { it > 0 } ?: 20
        val index = c.p("page_index").toIntOrNull()?.coerceAtLeast(1) ?: 1
        return extra + mapOf("items" to items.drop((index - 1) * cap).take(cap).map { mapOf("id" to it.id, "title" to it.content.take(20)) },
            "total" to items.size, "last_page" to maxOf(1, (items.size + cap - 1) / cap), "current_page" to index)
    }

    private fun writingLog(rest: Rest, log: SkillupCalls.Log?) = log?.let {
        rest.ok(mapOf("resource_id" to it.resourceId, "resource_title" to it.title,
            "resource_code" to if (it.resourceId > 0) code(it.resourceId) else "",
            "resource_zip_file_url" to if (it.resourceId > 0) rest.urls.root + "download/writing/${code(it.resourceId)}.zip" else "",
            "engine_pic" to "", "engine_result" to rest.urls.root + "download/su-writing/${it.guid}.json", "resource_version" to 1))
    } ?: rest.fail(404, "No such composition")

    /** The topic file of a writing resource, as the subject page reads it. */
    private fun subject(code: String): Map<String, Any?>? {
        allHomework().flatMap { topics(it) }.map { res(it) }.firstOrNull { it["res_code"]?.asString == code }?.let { r ->
            return mapOf("topic" to r["topic"].asString, "picture" to "", "content" to r["content"].asString,
                "explanation" to r["explanation"].asString, "limit_word_count" to r["limit_word_count"].asInt, "sample" to r["sample"])
        }
        val r = code.removePrefix("suwriting").toIntOrNull()?.takeIf { code.startsWith("suwriting") }?.let { SkillupCalls.resource(it) } ?: return null
        return mapOf("topic" to r["title"].asString, "picture" to "", "content" to r["content"].asString, "explanation" to "",
            "limit_word_count" to (r["max_word_limit"]?.asInt ?: 2000), "sample" to emptyList<Any>())
    }

    /** download/writing/<code>.zip (<code>/<code>.json, the topic file) and download/writing-recog/<guid>.json (a sheet's text). */
    override fun download(name: String): ByteArray? {
        Regex("writing-recog/(.+)\\.json").matchEntire(name)?.let { m ->
            return sheets[m.groupValues[1]]?.let { Gson().toJson(mapOf("RecTxt" to it, "SegmentError" to "")).toByteArray() } }
        val code = Regex("writing/(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val topic = subject(code) ?: return null
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip -> zip.putNextEntry(ZipEntry("$code/$code.json")); zip.write(Gson().toJson(topic).toByteArray()); zip.closeEntry() }
        return out.toByteArray()
    }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/homework/get-topic-list" -> if (own().none { it["homework_id"].asInt == c.p("homework_id").toIntOrNull() }) null else homework(a).firstOrNull { it["homework_id"].asInt == c.p("homework_id").toIntOrNull() }
            ?.let { topicList(rest, a, it) } ?: rest.fail(400, "This homework isn't assigned to you.")
        "v3/homework-for-student/writing/topic/res" -> writingRes(a, c, "topic")?.let { resInfo(rest, it, "topic") }
            ?: rest.fail(400, "This writing topic isn't in your homework.")
        "v3/homework-for-student/writing/free/res" -> writingRes(a, c, "free")?.let { resInfo(rest, it, "free") } // others: HomeworkCalls
        "v3/homework-for-student/writing/pic/recog" -> if (!mine(c)) null else topic(a, c)?.let { (_, t) ->
            photo(rest, a, c, res(t)["sheet_text"].asString) { state(a).homeworkReadings[t["topic_id"].asInt] = it } }
            ?: rest.fail(400, "This topic isn't in your homework.")
        "v3/homework-for-student/writing/pic/recog/result" -> if (!mine(c)) null else topic(a, c)?.let { (_, t) ->
            recognition(rest, state(a).homeworkReadings[t["topic_id"].asInt]) } ?: rest.fail(400, "This topic isn't in your homework.")
        "v3/homework-for-student/writing/text/eval" -> if (!mine(c)) null else evaluate(rest, a, c)
        "v3/homework-for-student/writing/text/eval/result" -> if (!mine(c)) null else evaluation(rest, a, c)
        "v3/skill-up/submit-writing-itr-log" -> (c.p("resource_id").toIntOrNull() ?: 0).let { id ->
            photo(rest, a, c, SkillupCalls.sheetText(id)) { state(a).readings[id] = it } }
        "v3/skill-up/get-writing-info/free/itr" -> recognition(rest, state(a).readings[0])
        "v3/skill-up/get-writing-info/topic/itr" -> recognition(rest, state(a).readings[c.p("resource_id").toIntOrNull() ?: 0])
        "v3/skill-up/get-free-writing-logs" -> rest.ok(page(c, tceLogs(a).filter { it.resourceId == 0 }))
        "v3/skill-up/get-topic-writing-logs" -> rest.ok(tceLogs(a).filter { it.resourceId > 0 }.distinctBy { it.resourceId }
            .map { mapOf("resource_id" to it.resourceId, "resource_title" to it.title) })
        "v3/skill-up/get-topic-resource-writing-logs" -> (c.p("resource_id").toIntOrNull() ?: 0).let { id ->
            rest.ok(page(c, tceLogs(a).filter { it.resourceId == id },
                mapOf("resource_id" to id, "resource_title" to (SkillupCalls.resource(id)?.get("title")?.asString ?: "")))) }
        "v3/skill-up/get-free-writing-log", "v3/skill-up/get-topic-writing-log" ->
            writingLog(rest, tceLogs(a).firstOrNull { it.id == c.p("id").toIntOrNull() })
        else -> null
    }
}
