// Stands in for component_eiken's calls (exam hub, course lists by exam type and the unit after a finished one, regional mocks, word map, practice logs and their submits, speaking levels,
// the speaking mock exam, training and interview walk-through, Tokyo test logs, Obunsha unit tests) and its resource packages; keyed answers
// (choices, typed sentences) are scored by the resource's key, spoken ones keep the evaluation's score the app sends, free descriptions (sample answers only) the score the app sends.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt

object EikenCalls : Rest.Part {
    private val data: JsonObject = load("eiken.json").asJsonObject
    private val resources = data["resources"].asJsonArray.map { it.asJsonObject }.associateBy { it["id"].asInt }

    /** One submitted answer to one question of a resource. Scores: total on the five-point scale, percent out of 100. */
    class Answer(val total: Double, val percent: Int, val result: String, val sound: String, val html: String,
                 val accuracy: Double, val fluency: Double, val integrity: Double, val report: String, val best: Double, val count: Int)

    /** One account's practice: answers by resource and question, the attempt guid by resource, the chosen region. */
    class Learner {
        val answers = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Answer>>()
        val guids = ConcurrentHashMap<Int, String>()
        /** Passages by resource: how the latest attempt was read (1 sentence by sentence, 2 the whole text). */
        val modes = ConcurrentHashMap<Int, Int>()
        @Volatile var region = 0
        /** Spaced reviews by level (eiken_id): the round in progress and the finished rounds. */
        val reviews = ConcurrentHashMap<Int, Review>()
        /** Obunsha unit tests by resource: the question logs the app sent. */
        val tests = ConcurrentHashMap<Int, JsonArray>()
        /** Speaking mock exams by resource (the attempt in progress or the last one), training answers by resource and question. */
        val exams = ConcurrentHashMap<Int, Exam>()
        val training = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Spoken>>()
        /** Interview walk-throughs by the guid of the run: its level and answers by line. */
        val interviews = ConcurrentHashMap<String, Exam>()
    }

    /** One spoken answer as the app sent it: scores on the five-point scale, the evaluation's html and xml, the recording. */
    class Spoken(val total: Double, val accuracy: Double, val fluency: Double, val integrity: Double, val html: String, val xml: String,
                 val sound: String, val report: String, val duration: Int, val choose: String)

    /** One attempt (a mock exam of a resource, or an interview run of a level) under the guid the app sends with each answer. */
    class Exam(val guid: String, val owner: Int) { val answers = ConcurrentHashMap<Int, Spoken>() }

    /** One level's review: the answers of the round in progress (by resource, then question) and the last finished round's. */
    class Review {
        @Volatile var frequency = 1
        var round = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Answer>>()
        var previous = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Answer>>()
    }

    private val learners = ConcurrentHashMap<Int, Learner>()
    private fun learner(a: Account) = learners.computeIfAbsent(a.id) { Learner() }

    /** Submit paths (the app picks one by exam type) and the log path that reads the same answers back. */
    private val submits = setOf(
        "v3/eiken/suggest/1stExam/unit/res/submit", "v3/eiken/suggest/wordlearn/item/submit", "v3/common/test/listen/item/submit",
        "v3/eiken/wenli/log/submit", "v3/tokyo-common/log/submit", "v3/college-exam/region/log/submit", "v3/tokyo-higher/exercise/log/submit",
        "v3/eiken-training/submit-exercise-log", "v3/eiken-obunsha/submit-exercise-log", "v3/eiken/suggest/word/res/submit")
    private val logs = setOf(
        "v3/eiken/suggest/1stExam/res/logs", "v3/eiken/suggest/wordlearn/res/logs", "v3/common/test/listen/res/logs", "v3/eiken/wenli/exercise/logs",
        "v3/tokyo-common/exercise/logs", "v3/college-exam/region/logs", "v3/tokyo-higher/training/logs", "v3/eiken-training/get-exercise-logs",
        "v3/eiken-obunsha/get-exercise-logs")
    private val lists = mapOf("v3/eiken/suggest/1stExam/index" to "1", "v3/eiken/suggest/wordlearn/index" to "2",
        "v3/common/test/listen/index" to "3", "v3/eiken/wenli/index" to "4", "v3/tokyo-common/index" to "7")

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val l = learner(a)
        return when (path) {
            "v3/eiken/suggest/new/index" -> rest.ok(mapOf("items" to data["home"].asJsonArray.map { it.asJsonObject }.map { s ->
                mapOf("title" to s["title"].asString, "disclaimer" to s["disclaimer"].asString, "doc_link" to s["doc_link"].asString,
                    "content" to s["content"].asJsonArray.map { it.asJsonObject }.map { m ->
                        mapOf("title" to m["title"].asString, "sub_title" to m["sub_title"].asString, "type" to m["type"].asInt,
                            "corner_mark" to m["corner_mark"].asString, "ph_pic_url" to rest.image(m["image"].asString),
                            "pad_pic_url" to rest.image(m["image"].asString + "-pad"), "pc_pic_url" to rest.image(m["image"].asString + "-pc"),
                            "sub_module" to m["sub_module"].asJsonArray.map { it.asJsonObject }.map { sm ->
                                mapOf("title" to sm["title"].asString, "type" to sm["type"].asInt, "sub_title" to "", "corner_mark" to "",
                                    "ph_pic_url" to rest.image(sm["image"].asString), "pad_pic_url" to rest.image(sm["image"].asString),
                                    "pc_pic_url" to rest.image(sm["image"].asString)) })
                    })
            }))
            in lists -> rest.ok(mapOf("items" to courses(rest, l, data["courses"].asJsonObject[lists.getValue(path)].asJsonArray)))
            "v3/college-exam/region/list" -> rest.ok(mapOf("current_region_id" to l.region,
                "items" to regions().map { mapOf("region_id" to it["region_id"].asInt, "region_name" to it["region_name"].asString) }))
            "v3/college-exam/region/submit" -> {
                val id = c.p("region_id").toIntOrNull()
                if (id == null || regions().none { it["region_id"].asInt == id }) return rest.fail(400, "No such region.")
                l.region = id
                rest.ok(mapOf("set_region_status" to 1))
            }
            "v3/college-exam/region/index" -> rest.ok(mapOf("items" to
                courses(rest, l, regions().firstOrNull { it["region_id"].asInt == l.region }?.get("courses")?.asJsonArray ?: JsonArray())))
            "v3/eiken/suggest/word/level-list" -> {
                val current = currentWordLevel(l)
                rest.ok(wordLevels().map { mapOf("level_id" to it["level_id"].asInt, "level_title" to it["level_title"].asString,
                    "is_current" to if (it["level_id"].asInt == current) 1 else 0) })
            }
            "v3/eiken/suggest/word/index" -> {
                val level = wordLevels().firstOrNull { it["level_id"].asInt == c.p("level_id").toIntOrNull() }
                    ?: return rest.fail(400, "No such level.")
                rest.ok(level["res"].asJsonArray.map { res(rest, l, it.asInt) + mapOf("star_level" to stars(l, it.asInt)) })
            }
            "v3/eiken/suggest/word/res/logs" -> {
                val id = c.p("res_id").toIntOrNull() ?: return rest.fail(400, "res_id is missing")
                val r = resources[id] ?: return rest.fail(404, "No such resource.")
                val items = questions(r).map { q -> l.answers[id]?.get(q).let { ans ->
                    mapOf("question_id" to q, "practiced" to if (ans == null) 0 else 1, "answer_result" to (ans?.result ?: ""),
                        "percent_score" to (ans?.percent ?: 0).toDouble(), "total_score" to (ans?.total ?: 0.0), "sound_file" to (ans?.sound ?: ""),
                        "evaluate_html" to (ans?.html ?: ""), "is_collected" to 0) } }
                val next = wordLevels().map { lv -> lv["res"].asJsonArray.map { it.asInt } }.firstOrNull { id in it }
                    ?.let { ids -> ids.getOrNull(ids.indexOf(id) + 1) } ?: 0
                rest.ok(mapOf("code" to r["code"].asString, "guid" to guid(l, id), "current_index" to currentIndex(l, r),
                    "is_completed" to if (completed(l, id)) 1 else 0, "percent_score" to percent(l, id).toDouble(), "items" to items,
                    "next_resource_id" to next, "jump_type" to if (next == 0) 0 else 1, "jump_name" to ""))
            }
            in logs -> {
                val id = (c.p("res_id").ifEmpty { c.p("resource_id") }).toIntOrNull() ?: return rest.fail(400, "res_id is missing")
                val r = resources[id] ?: return rest.fail(404, "No such resource.")
                rest.ok(log(l, r))
            }
            in submits -> submit(rest, l, c)
            "v3/eiken/suggest/next/res/list" -> {
                // The unit after the one holding the resource, in its level of the course list the tag names: jump type 3 opens it, 0 says there is none.
                val id = c.p("resource_id").toIntOrNull()
                fun has(u: JsonObject) = u["res"].asJsonArray.any { it.asInt == id }
                val course = mapOf("eiken_one_exam" to "1", "eiken_word_learning" to "2", "eiken_common_test" to "3", "eiken_wenli" to "4", "tokyo_listen" to "7")[c.p("resource_tag")]
                val units = course?.let { data["courses"].asJsonObject[it] }?.asJsonArray?.map { lv -> lv.asJsonObject["chapters"].asJsonArray
                    .flatMap { ch -> ch.asJsonObject["units"].asJsonArray.map { it.asJsonObject } } }?.firstOrNull { us -> us.any(::has) }
                    ?: return rest.fail(404, "No such resource in this course.")
                val next = units.getOrNull(units.indexOfFirst(::has) + 1)
                val ids = next?.get("res")?.asJsonArray?.map { it.asInt }.orEmpty()
                val title = next?.get("title")?.asString ?: ""
                rest.ok(mapOf("jump_info" to mapOf("jump_name" to title, "jump_type" to if (next == null) 0 else 3,
                    "next_res_id" to (ids.firstOrNull() ?: 0)), "items" to mapOf("unit_id" to (next?.get("unit_id")?.asInt ?: 0), "unit_title" to title,
                    "unit_progress" to "${ids.count { completed(l, it) }}/${ids.size}", "res_items" to ids.map { res(rest, l, it) })))
            }
            "v3/eiken/suggest/1stExam/review/anchor/logs" -> reviewAnchor(rest, l, c, data["courses"].asJsonObject["1"].asJsonArray)
            "v3/college-exam/review/index" -> reviewAnchor(rest, l, c, regionCourses())
            "v3/eiken/suggest/1stExam/review/result/logs" -> reviewResult(rest, l, c, data["courses"].asJsonObject["1"].asJsonArray)
            "v3/college-exam/review/logs" -> reviewResult(rest, l, c, regionCourses())
            "v3/eiken/suggest/1stExam/review/submit" -> reviewSubmit(rest, l, c, data["courses"].asJsonObject["1"].asJsonArray)
            "v3/college-exam/review/log/submit" -> reviewSubmit(rest, l, c, regionCourses())
            "v3/eiken-obunsha/submit-testing-result" -> {
                val id = c.p("resource_id").toIntOrNull()?.takeIf { it in resources } ?: return rest.fail(404, "No such resource.")
                val list = runCatching { JsonParser.parseString(c.p("result")).asJsonArray }.getOrNull() ?: return rest.fail(400, "result must be a JSON list.")
                l.tests[id] = list
                rest.ok("")
            }
            "v3/eiken-obunsha/get-testing-result" -> {
                val unit = allUnits().firstOrNull { it["unit_id"].asInt == c.p("unit_id").toIntOrNull() } ?: return rest.fail(404, "No such unit.")
                rest.ok(mapOf("items" to unit["res"].asJsonArray.map { it.asInt }.filter { l.tests.containsKey(it) }.map { id ->
                    val r = resources.getValue(id)
                    // The app sends each question's answer_result and total_score; a keyed question is scored by its answer.
                    val logs = l.tests.getValue(id).map { it.asJsonObject }.map { e -> e.deepCopy().apply {
                        val q = e["question_id"]?.asInt ?: 0
                        addProperty("percent_score", keyed(r, q, e["answer_result"]?.takeIf { !it.isJsonNull }?.asString ?: "")
                            ?: ((e["total_score"]?.asDouble ?: 0.0) * 20).roundToInt()) } }
                    val right = logs.count { it["percent_score"].asInt >= 100 }
                    mapOf("resource_id" to id, "resource_code" to r["code"].asString, "resource_title" to r["title"].asString,
                        "resource_type" to r["type"].asInt, "resource_version" to r["version"].asInt, "resource_path" to r["dir"].asString,
                        "exercise_count" to logs.size, "correct_rate" to if (logs.isEmpty()) 0 else 100 * right / logs.size,
                        "percent_score" to if (logs.isEmpty()) 0 else logs.sumOf { it["percent_score"]?.asInt ?: 0 } / logs.size, "items" to logs)
                }))
            }
            "v3/eiken/resource-levels" -> rest.ok(mapOf("items" to data["speaking_levels"].asJsonArray))
            "v3/eiken/resource-info" -> speaking(rest, c)?.let { p -> rest.ok(mapOf("package" to commonPack(rest), "resource" to speakingResource(rest, p))) }
                ?: rest.fail(404, "No such speaking resource.")
            "v3/eiken/last-training-log" -> {
                val p = speaking(rest, c) ?: return rest.fail(404, "No such speaking resource.")
                val sections = p["sections"].asJsonArray.map { section(l, p, it.asJsonObject) }
                rest.ok(mapOf("package" to commonPack(rest), "resource" to speakingResource(rest, p), "paper" to mapOf("id" to p["code"].asString,
                    "comment" to p["comment"].asString, "question_count" to sections.size, "total_score" to 5 * sections.size, "sections" to sections)))
            }
            "v3/eiken/training-question-log" -> {
                val p = speaking(rest, c) ?: return rest.fail(404, "No such speaking resource.")
                val q = c.p("question_id").toIntOrNull()
                val s = p["sections"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["question_id"].asInt == q } ?: return rest.fail(404, "No such question.")
                val a = l.training[p["resource_id"].asInt]?.get(q) ?: return rest.fail(404, "This question has not been practised yet.")
                rest.ok(mapOf("package" to commonPack(rest), "resource" to speakingResource(rest, p), "learn_result" to spoken(q!!, a),
                    "question" to mapOf("caption" to s["caption"].asString, "category" to s["category"].asString, "items" to s["items"], "question_id" to q)))
            }
            "v3/eiken/training/next" -> {
                val p = speaking(rest, c) ?: return rest.fail(404, "No such speaking resource.")
                val sections = p["sections"].asJsonArray.map { it.asJsonObject }
                val i = sections.indexOfFirst { it["question_id"].asInt == c.p("question_id").toIntOrNull() }.takeIf { it >= 0 } ?: return rest.fail(404, "No such question.")
                val next = sections.getOrNull(i + 1)
                rest.ok(mapOf("section" to section(l, p, next ?: sections[i]), "to_end" to if (next == null) 1 else 0))
            }
            "v3/eiken/last-examination-log" -> {
                val p = speaking(rest, c) ?: return rest.fail(404, "No such speaking resource.")
                val exam = l.exams[p["resource_id"].asInt]
                val answers = recordQuestions(p).mapNotNull { q -> exam?.answers?.get(q)?.let { spoken(q, it) + mapOf("practiced" to 1) } }
                rest.ok(mapOf("package" to commonPack(rest), "resource" to speakingResource(rest, p), "answers" to answers,
                    "is_finished" to if (finished(p, exam)) 1 else 0, "total_score" to answers.sumOf { it["total_score"] as Double }))
            }
            "v3/eiken/examination-log", "v3/eiken/training-log" -> {
                val p = speaking(rest, c) ?: return rest.fail(404, "No such speaking resource.")
                val q = c.p("question_id").toIntOrNull()?.takeIf { it in recordQuestions(p) } ?: return rest.fail(400, "No such question in this resource.")
                val id = p["resource_id"].asInt
                if (path == "v3/eiken/training-log") l.training.computeIfAbsent(id) { ConcurrentHashMap() }[q] = spoken(c)
                else {
                    val guid = c.p("guid").ifBlank { return rest.fail(400, "guid is missing") }
                    // A new guid starts a new attempt; the answers of the one before are replaced as it goes.
                    l.exams.compute(id) { _, e -> if (e?.guid == guid) e else Exam(guid, id) }!!.answers[q] = spoken(c)
                }
                rest.ok("")
            }
            "v3/eiken/suggest/guid/resource" -> {
                val iv = data["interviews"].asJsonObject[c.p("level_id")]?.asJsonObject ?: return rest.fail(404, "This level has no interview walk-through.")
                rest.ok(mapOf("is_existed" to 1, "level" to iv["level"].asInt, "pic_file_url" to rest.image("eiken-interview-${iv["level"].asInt}"),
                    "resource_code" to iv["resource_code"].asString, "resource_id" to iv["resource_id"].asInt, "resource_version" to iv["resource_version"].asInt,
                    "zip_file_url" to rest.urls.root + "download/eiken/" + iv["resource_code"].asString + ".zip"))
            }
            "v3/eiken/suggest/guid/item/submit" -> {
                val iv = data["interviews"].asJsonObject[c.p("level_id")]?.asJsonObject?.takeIf { it["resource_id"].asInt == c.p("resource_id").toIntOrNull() }
                    ?: return rest.fail(404, "No such interview.")
                val q = c.p("question_id").toIntOrNull()?.takeIf { q -> iv["items"].asJsonArray.any { it.asJsonObject["index"].asInt == q } }
                    ?: return rest.fail(400, "No such line in this interview.")
                val guid = c.p("guid").ifBlank { return rest.fail(400, "guid is missing") }
                l.interviews.computeIfAbsent(guid) { Exam(guid, iv["level"].asInt) }.answers[q] = spoken(c)
                rest.ok("")
            }
            "v3/eiken/suggest/guid/logs" -> {
                // The result page sends the interview's resource id under level_id.
                val iv = data["interviews"].asJsonObject.entrySet().map { it.value.asJsonObject }
                    .firstOrNull { c.p("level_id").toIntOrNull() in setOf(it["level"].asInt, it["resource_id"].asInt) } ?: return rest.fail(404, "No such interview.")
                val run = l.interviews[c.p("guid")]?.takeIf { it.owner == iv["level"].asInt }
                rest.ok(mapOf("level_id" to iv["level"].asInt, "resource_id" to iv["resource_id"].asInt, "question_logs" to (run?.answers?.entries
                    ?.sortedBy { it.key }?.map { (q, a) -> spoken(q, a) + mapOf("evaluate_xml" to a.xml, "exam_report" to "") } ?: emptyList())))
            }
            "v3/tokyo-higher/testing/logs" -> {
                // The app sends the unit's id under dir_id.
                val unitId = c.p("unit_id").ifEmpty { c.p("dir_id") }.toIntOrNull()
                val unit = allUnits().firstOrNull { it["unit_id"].asInt == unitId } ?: return rest.fail(404, "No such unit.")
                val ids = unit["res"].asJsonArray.map { it.asInt }
                val items = ids.map { id -> val r = resources.getValue(id); log(l, r) + mapOf("resource_id" to id, "resource_code" to r["code"].asString,
                    "resource_title" to r["title"].asString, "resource_type" to r["type"].asInt, "resource_version" to r["version"].asInt, "resource_path" to r["dir"].asString) }
                rest.ok(mapOf("guid" to guid(l, -unitId!!), "current_index" to (ids.firstOrNull { !completed(l, it) } ?: ids.first()),
                    "is_completed" to if (ids.all { completed(l, it) }) 1 else 0,
                    "percent_score" to if (ids.isEmpty()) 0 else ids.sumOf { percent(l, it) } / ids.size, "items" to items))
            }
            "v3/eiken/resource-page-rows" -> {
                val rows = data["speaking_resources"].asJsonObject[c.p("level_id")]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
                val limit = c.p("limit").toIntOrNull()?.coerceAtLeast(1) ?: 10
                val page = c.p("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
                val slice = rows.drop((page - 1) * limit).take(limit)
                rest.ok(mapOf("per_page" to limit, "current_page" to page, "total" to rows.size, "last_page" to maxOf(1, (rows.size + limit - 1) / limit),
                    "from" to (page - 1) * limit + 1, "to" to (page - 1) * limit + slice.size,
                    "data" to slice.map { p -> val id = p["resource_id"].asInt
                        val trained = l.training[id]?.values.orEmpty()
                        val exam = l.exams[id]?.takeIf { finished(p, it) }
                        mapOf("resource_id" to id, "resource_title" to p["resource_title"].asString,
                        "resource_pic1" to rest.image("eiken-speaking-$id"), "trained" to if (trained.isEmpty()) 0 else 1, "examined" to if (exam == null) 0 else 1,
                        "training_star_level" to starsOf(if (trained.isEmpty()) 0 else (trained.sumOf { it.total } * 20 / trained.size).roundToInt()),
                        "examination_star_level" to starsOf(exam?.answers?.values?.let { a -> (a.sumOf { it.total } * 20 / a.size).roundToInt() } ?: 0)) }))
            }
            "v3/eiken-training/get-class-list" -> rest.ok(mapOf("items" to courses(rest, l, data["training"].asJsonArray)))
            "v3/eiken-training/get-resource-list" -> {
                val unit = allUnits().firstOrNull { it["unit_id"].asInt == c.p("class_id").toIntOrNull() } ?: return rest.fail(404, "No such class.")
                rest.ok(mapOf("items" to unit["res"].asJsonArray.map { res(rest, l, it.asInt) }.map { r ->
                    mapOf("resource_id" to r["res_id"], "resource_code" to r["res_code"], "resource_title" to r["res_title"],
                        "resource_type" to r["res_type"], "resource_version" to r["res_version"], "zip_file_url" to r["res_zip_url"]) }))
            }
            "v3/tokyo-higher/index" -> rest.ok(mapOf("items" to data["tokyo_dirs"].asJsonArray.map { it.asJsonObject }.map {
                mapOf("dir_id" to it["dir_id"].asInt, "dir_title" to it["dir_title"].asString, "dir_type" to it["dir_type"].asInt) }))
            "v3/tokyo-higher/training/unit-list", "v3/tokyo-higher/testing/unit-list" -> {
                val dir = data["tokyo_dirs"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["dir_id"].asInt == c.p("dir_id").toIntOrNull() }
                    ?: return rest.fail(404, "No such directory.")
                rest.ok(mapOf("items" to units(rest, l, dir["chapters"].asJsonArray)))
            }
            "v3/tokyo-higher/practice-resource/list" -> {
                // The practice list sends the id of the test tab's practice unit (unit_type 0) under dir_id.
                val unit = allUnits().firstOrNull { it["unit_id"].asInt == c.p("dir_id").toIntOrNull() } ?: return rest.fail(404, "No such unit.")
                rest.ok(mapOf("items" to unit["res"].asJsonArray.map { res(rest, l, it.asInt) }))
            }
            "v3/tokyo-higher/training/resource-list", "v3/tokyo-higher/testing/resource-list" -> {
                val unit = allUnits().firstOrNull { it["unit_id"].asInt == c.p("unit_id").toIntOrNull() } ?: return rest.fail(404, "No such unit.")
                rest.ok(mapOf("items" to unit["res"].asJsonArray.map { res(rest, l, it.asInt) }))
            }
            "v3/eiken-obunsha/get-class-list" -> rest.ok(mapOf("items" to data["obunsha"].asJsonArray.map { it.asJsonObject }.map { cl ->
                val ids = cl["chapters"].asJsonArray.flatMap { ch -> ch.asJsonObject["units"].asJsonArray.flatMap { u -> u.asJsonObject["res"].asJsonArray.map { it.asInt } } }
                mapOf("eiken_id" to cl["eiken_id"].asInt, "eiken_title" to cl["eiken_title"].asString,
                    "percent_rate" to if (ids.isEmpty()) 0 else 100 * ids.count { completed(l, it) } / ids.size) }))
            "v3/eiken-obunsha/get-unit-list" -> {
                val cl = data["obunsha"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["eiken_id"].asInt == c.p("class_id").toIntOrNull() }
                    ?: return rest.fail(404, "No such class.")
                rest.ok(mapOf("items" to units(rest, l, cl["chapters"].asJsonArray)))
            }
            else -> null
        }
    }

    /** Stores what the app sent: one question (question_id with its scores), or a whole set as a JSON list in result. */
    private fun submit(rest: Rest, l: Learner, c: Rest.Call): MockResponse {
        val id = c.p("resource_id").toIntOrNull() ?: return rest.fail(400, "resource_id is missing")
        val r = resources[id] ?: return rest.fail(404, "No such resource.")
        val answers = l.answers.computeIfAbsent(id) { ConcurrentHashMap() }
        c.p("guid").takeIf { it.isNotBlank() }?.let { l.guids[id] = it }
        val question = c.p("question_id").toIntOrNull()
        if (question != null) {
            // A skip where the skipped part asks no question (a flow's opening sends -1) records nothing.
            if (question < 0 && c.p("is_skipped") == "1") return rest.ok("")
            val passage = fullText(r) != null
            if (question !in questions(r) && !(question == 0 && passage)) return rest.fail(400, "No such question in this resource.")
            if (passage) l.modes[id] = if (question == 0) 2 else 1
            val key = keyed(r, question, c.p("answer_result"))
            val total = key?.let { it / 20.0 } ?: c.p("total_score").toDoubleOrNull() ?: 0.0
            val percent = key ?: c.p("percent_score").toDoubleOrNull()?.roundToInt() ?: (total * 20).roundToInt()
            val old = answers[question]
            answers[question] = Answer(total, percent, c.p("answer_result"), c.p("upload_mp3_url").ifEmpty { c.p("sound_file") },
                c.p("evaluate_html"), c.p("accuracy_score").toDoubleOrNull() ?: 0.0, c.p("fluency_score").toDoubleOrNull() ?: 0.0,
                c.p("integrity_score").toDoubleOrNull() ?: 0.0, c.p("study_report"), maxOf(old?.best ?: 0.0, total), (old?.count ?: 0) + 1)
        } else {
            // A whole set: [{"question_id", "score", "answer_index"}]; each entry stands for the question at its position. A keyed question
            // is scored by its answer (the app sends score on the five-point or the percent scale, by screen); an unkeyed one keeps its percent.
            val list = runCatching { JsonParser.parseString(c.p("result")).asJsonArray }.getOrNull()
                ?: return rest.fail(400, "result must be a JSON list.")
            val ids = questions(r)
            list.map { it.asJsonObject }.forEachIndexed { i, e ->
                val q = e["question_id"]?.asInt?.takeIf { it in ids } ?: ids.getOrNull(i) ?: return@forEachIndexed
                val percent = keyed(r, q, e["answer_index"]?.asString ?: "") ?: e["score"]?.asDouble?.roundToInt() ?: 0
                val old = answers[q]
                answers[q] = Answer(percent / 20.0, percent, e["answer_index"]?.asString ?: "", "", "", 0.0, 0.0, 0.0, "",
                    maxOf(old?.best ?: 0.0, percent / 20.0), (old?.count ?: 0) + 1)
            }
        }
        return rest.ok("")
    }

    private fun regionCourses() = JsonArray().apply { regions().forEach { addAll(it["courses"].asJsonArray) } }
    private fun levelRes(courses: JsonArray, eikenId: Int?) = courses.map { it.asJsonObject }.firstOrNull { it["eiken_id"].asInt == eikenId }
        ?.get("chapters")?.asJsonArray?.flatMap { ch -> ch.asJsonObject["units"].asJsonArray.flatMap { u -> u.asJsonObject["res"].asJsonArray.map { it.asInt } } }
        ?.distinct()

    /** A review item: the resource with its answers of one round. */
    private fun reviewItem(rest: Rest, id: Int, answers: Map<Int, Answer>?): Map<String, Any?> {
        val r = resources.getValue(id)
        val qs = questions(r)
        return mapOf("res_id" to id, "res_title" to r["title"].asString, "res_code" to r["code"].asString, "res_type" to r["type"].asInt,
            "res_version" to r["version"].asInt, "res_zip_url" to rest.urls.root + "download/eiken/" + r["code"].asString + ".zip",
            "is_completed" to if (qs.all { answers?.containsKey(it) == true }) 1 else 0,
            "current_index" to qs.indexOfFirst { answers?.containsKey(it) != true }.let { if (it < 0) 1 else it + 1 },
            "res_percent_score" to if (qs.isEmpty()) 0 else qs.sumOf { answers?.get(it)?.percent ?: 0 } / qs.size)
    }

    /** The review of a level opens once every resource of it is finished; it runs in rounds over all of them. */
    private fun reviewAnchor(rest: Rest, l: Learner, c: Rest.Call, courses: JsonArray): MockResponse {
        val eikenId = c.p("eiken_id").toIntOrNull()
        val ids = levelRes(courses, eikenId) ?: return rest.fail(404, "No such level.")
        val review = l.reviews.computeIfAbsent(eikenId!!) { Review() }
        val items = ids.map { reviewItem(rest, it, review.round[it]) }
        return rest.ok(mapOf("review_status" to if (ids.all { completed(l, it) }) 1 else 0, "review_frequency" to review.frequency,
            "review_practiced" to if (review.round.isEmpty()) 0 else 1,
            "review_startup_text" to "Review ${review.frequency}: go through the ${ids.size} resources of this level again.",
            "review_current_index" to (items.indexOfFirst { it["is_completed"] == 0 }.let { if (it < 0) ids.size else it + 1 }),
            "review_percent_score" to if (items.isEmpty()) 0 else items.sumOf { it["res_percent_score"] as Int } / items.size,
            "review_prev_items" to if (review.previous.isEmpty()) emptyList() else ids.map { reviewItem(rest, it, review.previous[it]) },
            "review_items" to items))
    }

    /** The last finished round, or the round in progress when none has finished yet, with every answer. */
    private fun reviewResult(rest: Rest, l: Learner, c: Rest.Call, courses: JsonArray): MockResponse {
        val eikenId = c.p("eiken_id").toIntOrNull()
        val ids = levelRes(courses, eikenId) ?: return rest.fail(404, "No such level.")
        val review = l.reviews.computeIfAbsent(eikenId!!) { Review() }
        val round = if (review.previous.isEmpty()) review.round else review.previous
        val items = ids.map { id -> reviewItem(rest, id, round[id]) + mapOf("items" to questions(resources.getValue(id)).mapNotNull { q ->
            round[id]?.get(q)?.let { a -> mapOf("question_id" to q, "sound_file" to a.sound, "answer_result" to a.result, "evaluate_html" to a.html,
                "percent_score" to a.percent, "practiced" to 1, "is_collected" to 0, "accuracy_score" to a.accuracy, "fluency_score" to a.fluency,
                "integrity_score" to a.integrity, "study_report" to a.report) } }) }
        val percent = if (items.isEmpty()) 0 else items.sumOf { it["res_percent_score"] as Int } / items.size
        return rest.ok(mapOf("percent_score" to percent, "review_frequency" to if (review.previous.isEmpty()) review.frequency else review.frequency - 1,
            "review_percent_score" to percent, "items" to items))
    }

    /** One review answer (question_id with scores) or a resource's answers as a JSON list; a round closes when all resources are done. */
    private fun reviewSubmit(rest: Rest, l: Learner, c: Rest.Call, courses: JsonArray): MockResponse {
        val eikenId = c.p("eiken_id").toIntOrNull()
        val ids = levelRes(courses, eikenId) ?: return rest.fail(404, "No such level.")
        if (!ids.all { completed(l, it) }) return rest.fail(400, "The review opens once the course is finished.")
        val id = c.p("resource_id").toIntOrNull()?.takeIf { it in ids } ?: return rest.fail(400, "This resource is not in the level.")
        val review = l.reviews.computeIfAbsent(eikenId!!) { Review() }
        if (c.p("review_frequency").toIntOrNull() != review.frequency) return rest.fail(400, "This review round is over.")
        val answers = review.round.computeIfAbsent(id) { ConcurrentHashMap() }
        val qs = questions(resources.getValue(id))
        val question = c.p("question_id").toIntOrNull()
        if (question != null) {
            val total = c.p("total_score").toDoubleOrNull() ?: 0.0
            answers[question] = Answer(total, c.p("percent_score").toDoubleOrNull()?.roundToInt() ?: (total * 20).roundToInt(), c.p("answer_result"),
                "", "", 0.0, 0.0, 0.0, "", total, 1)
        } else {
            val list = runCatching { JsonParser.parseString(c.p("result")).asJsonArray }.getOrNull() ?: return rest.fail(400, "result must be a JSON list.")
            list.map { it.asJsonObject }.forEachIndexed { i, e ->
                val q = e["question_id"]?.asInt?.takeIf { it in qs } ?: qs.getOrNull(i) ?: return@forEachIndexed
                // Listening sends five-point scores: a keyed question is scored by its answer, as in submit().
                val percent = keyed(resources.getValue(id), q, e["answer_index"]?.asString ?: e["answer_result"]?.asString ?: "")
                    ?: e["score"]?.asDouble?.roundToInt() ?: e["percent_score"]?.asInt ?: 0
                answers[q] = Answer(percent / 20.0, percent, e["answer_index"]?.asString ?: e["answer_result"]?.asString ?: "", "", "", 0.0, 0.0, 0.0, "", percent / 20.0, 1)
            }
        }
        if (ids.all { rid -> questions(resources.getValue(rid)).all { review.round[rid]?.containsKey(it) == true } }) {
            review.previous = review.round
            review.round = ConcurrentHashMap()
            review.frequency++
        }
        return rest.ok("")
    }

    /** The practice log of a resource: one item per question, practised or not, in the resource's order. */
    private fun log(l: Learner, r: JsonObject): Map<String, Any?> {
        val id = r["id"].asInt
        fun item(q: Int) = l.answers[id]?.get(q).let { ans ->
            mapOf("question_id" to q, "practiced" to if (ans == null) 0 else 1, "answer_result" to (ans?.result ?: ""),
                "percent_score" to (ans?.percent ?: 0), "total_score" to (ans?.total ?: 0.0), "accuracy_score" to (ans?.accuracy ?: 0.0),
                "fluency_score" to (ans?.fluency ?: 0.0), "integrity_score" to (ans?.integrity ?: 0.0), "evaluate_html" to (ans?.html ?: ""),
                "sound_file" to (ans?.sound ?: ""), "study_report" to (ans?.report ?: ""), "is_collected" to 0, "evaluate_xml" to "", "is_skipped" to 0,
                "best_score" to (ans?.best ?: 0.0) * 20, "learn_count" to (ans?.count ?: 0))
        }
        val items = questions(r).map(::item)
        return mapOf("res_id" to id, "res_title" to r["title"].asString, "guid" to guid(l, id), "current_index" to currentIndex(l, r),
            "is_completed" to if (completed(l, id)) 1 else 0, "percent_score" to percent(l, id), "practice_type" to (l.modes[id] ?: 0),
            "full_text" to fullText(r)?.let { item(0) }, "items" to items)
    }

    /** Course lists with the learner's progress: a unit counts its finished resources, a chapter its finished units. */
    private fun courses(rest: Rest, l: Learner, courses: JsonArray) = courses.map { it.asJsonObject }.map { level ->
        mapOf("eiken_id" to level["eiken_id"].asInt, "eiken_title" to level["eiken_title"].asString,
            "chap_items" to level["chapters"].asJsonArray.map { it.asJsonObject }.let { chapters ->
                chapters.mapIndexed { ci, ch ->
                    val units = ch["units"].asJsonArray.map { it.asJsonObject }
                    val unitDone = units.count { u -> u["res"].asJsonArray.all { completed(l, it.asInt) } }
                    // The last chapter turns into a finished course (chap_type 2) once every unit of the level is done, which opens the review.
                    val all = chapters.all { c2 -> c2["units"].asJsonArray.all { u -> u.asJsonObject["res"].asJsonArray.all { completed(l, it.asInt) } } }
                    mapOf("chap_title" to ch["title"].asString, "chap_progress" to "$unitDone/${units.size}",
                        "chap_type" to if (ci == chapters.lastIndex && all) 2 else ch["type"].asInt,
                        "unit_items" to units.map { u ->
                            val res = u["res"].asJsonArray.map { it.asInt }
                            mapOf("unit_id" to u["unit_id"].asInt, "unit_title" to u["title"].asString,
                                "unit_progress" to "${res.count { completed(l, it) }}/${res.size}", "res_items" to res.map { res(rest, l, it) })
                        })
                }
            })
    }

    /** Chapters as the Tokyo and Obunsha unit lists name them: ids, rates and test flags per unit. */
    private fun units(rest: Rest, l: Learner, chapters: JsonArray) = chapters.map { it.asJsonObject }.mapIndexed { ci, ch ->
        val units = ch["units"].asJsonArray.map { it.asJsonObject }
        val unitDone = units.count { u -> u["res"].asJsonArray.all { completed(l, it.asInt) } }
        mapOf("chap_id" to ci + 1, "chap_title" to ch["title"].asString, "chap_progress" to "$unitDone/${units.size}",
            "chap_rate" to if (units.isEmpty()) 0 else 100 * unitDone / units.size, "chap_pic1" to rest.image("eiken-chapter-${ci + 1}"),
            "unit_items" to units.map { u ->
                val res = u["res"].asJsonArray.map { it.asInt }
                val done = res.count { completed(l, it) }
                mapOf("unit_id" to u["unit_id"].asInt, "unit_title" to u["title"].asString, "unit_progress" to "$done/${res.size}",
                    "unit_rate" to if (res.isEmpty()) 0 else 100 * done / res.size, "is_completed" to if (done == res.size) 1 else 0,
                    "star_level" to if (res.isEmpty()) 0 else res.sumOf { stars(l, it) } / res.size, "unit_type" to (u["unit_type"]?.asInt ?: 1),
                    "is_test" to (u["test_seconds"] != null), "test_seconds" to (u["test_seconds"]?.asInt ?: 0),
                    "res_items" to res.map { res(rest, l, it) })
            })
    }

    private fun allUnits() = listOf("training", "tokyo_dirs", "obunsha").flatMap { key -> data[key].asJsonArray.map { it.asJsonObject } }
        .flatMap { it["chapters"].asJsonArray.map { c -> c.asJsonObject } }.flatMap { it["units"].asJsonArray.map { u -> u.asJsonObject } }

    /** A resource as the lists name it, with the learner's rate and score on it. */
    private fun res(rest: Rest, l: Learner, id: Int): Map<String, Any?> {
        val r = resources.getValue(id)
        return mapOf("res_id" to id, "res_type" to r["type"].asInt, "res_code" to r["code"].asString, "res_title" to r["title"].asString,
            "res_version" to r["version"].asInt, "res_zip_url" to rest.urls.root + "download/eiken/" + r["code"].asString + ".zip",
            "res_pic" to rest.image("eiken-res-" + r["code"].asString), "res_rate" to percent(l, id), "res_score" to percent(l, id),
            "is_completed" to if (completed(l, id)) 1 else 0)
    }

    /** The questions of a resource in order: an item's own questions where it has them (listening, cloze, reading), else the item itself. */
    private fun questionObjects(r: JsonObject): List<JsonObject> {
        // A package without items (question-answer, flow) asks its record steps, numbered by question_id; their sample answers are no key.
        fun records(e: JsonElement): List<JsonObject> = when {
            e.isJsonArray -> e.asJsonArray.flatMap(::records)
            !e.isJsonObject -> emptyList()
            e.asJsonObject["type"]?.takeIf { it.isJsonPrimitive }?.asString == "record" && e.asJsonObject.has("question_id") ->
                listOf(e.asJsonObject.deepCopy().apply { addProperty("index", get("question_id").asInt); remove("answer") })
            else -> e.asJsonObject.entrySet().flatMap { records(it.value) }
        }
        // A passage's items are one object: its sentences (question) are the questions, its whole text (full_text) is question 0.
        fun questionsIn(content: JsonObject) = content["items"]?.let { if (it.isJsonObject) it.asJsonObject["question"] else it }?.asJsonArray?.map { it.asJsonObject }
            ?.flatMap { item -> item["questions"]?.asJsonArray?.map { it.asJsonObject } ?: listOf(item) } ?: records(content)
        // A mixed unit test names a file for each part; its questions are numbered on across the parts, as the app numbers them.
        val files = r["files"]?.asJsonObject ?: return questionsIn(r["content"].asJsonObject)
        var start = 0
        return r["content"].asJsonObject["items"].asJsonArray.map { it.asJsonObject }.flatMap { part ->
            questionsIn(files[part["file"].asString].asJsonObject).map { q -> q.deepCopy().apply { addProperty("index", start + q["index"].asInt) } }
                .also { start += part["question_count"].asInt }
        }
    }
    private fun questions(r: JsonObject) = questionObjects(r).map { it["index"].asInt }
    /** The percent an answer earns by the resource's key: a choice by its index or text, typed text compared as the app does (letters and
     *  digits alone; a word-filling sentence, keyed by "answer", also ignoring case); null where the question has no key (spoken answers
     *  and free descriptions, which keep the score the app sends). */
    private fun keyed(r: JsonObject, q: Int, answer: String): Int? {
        val question = questionObjects(r).firstOrNull { it["index"].asInt == q }
        val key = (question?.get("answers") ?: question?.get("answer"))
            ?.takeIf { !it.isJsonNull && !(it.isJsonArray && it.asJsonArray.isEmpty) } ?: return null
        fun plain(s: String) = s.filter { it.isLetterOrDigit() }
        val right = if (key.isJsonArray) key.asJsonArray.map { it.asJsonObject }.any { a -> a["correct"]?.asBoolean == true &&
            (a["index"]?.asString == answer || a["content"]?.asString == answer) }
            else plain(key.asString).equals(plain(answer), ignoreCase = question?.has("answers") != true)
        return if (right) 100 else 0
    }
    /** A passage's whole text, read as question 0 (its sentences are the other questions); null for other resources. */
    private fun fullText(r: JsonObject) = r["content"].asJsonObject["items"]?.takeIf { it.isJsonObject }?.asJsonObject?.get("full_text")
    /** Every question answered, or a passage read as a whole. */
    private fun completed(l: Learner, id: Int) = resources[id]?.let { r -> questions(r).all { l.answers[id]?.containsKey(it) == true } ||
        fullText(r) != null && l.answers[id]?.containsKey(0) == true } ?: false
    /** The mean percent of the questions, or of a passage's whole text where it was last read as a whole. */
    private fun percent(l: Learner, id: Int): Int {
        val r = resources[id] ?: return 0
        val qs = questions(r)
        return if (l.modes[id] == 2) l.answers[id]?.get(0)?.percent ?: 0 else if (qs.isEmpty()) 0 else qs.sumOf { l.answers[id]?.get(it)?.percent ?: 0 } / qs.size
    }
    /** Three stars at 90, two at 70, one at 40 percent of a finished resource. */
    private fun stars(l: Learner, id: Int) = if (!completed(l, id)) 0 else starsOf(percent(l, id))
    private fun starsOf(p: Int) = when { p >= 90 -> 3; p >= 70 -> 2; p >= 40 -> 1; else -> 0 }
    /** 1-based position of the first unanswered question, or 1 when all are answered. */
    private fun currentIndex(l: Learner, r: JsonObject) = questions(r).indexOfFirst { l.answers[r["id"].asInt]?.containsKey(it) != true }.let { if (it < 0) 1 else it + 1 }
    private fun guid(l: Learner, id: Int) = l.guids.computeIfAbsent(id) { UUID.randomUUID().toString().replace("-", "") }
    private fun regions() = data["regions"].asJsonArray.map { it.asJsonObject }
    private fun wordLevels() = data["word_levels"].asJsonArray.map { it.asJsonObject }
    /** The first level that still has an unfinished resource, else the last level. */
    private fun currentWordLevel(l: Learner) = wordLevels().firstOrNull { lv -> lv["res"].asJsonArray.any { !completed(l, it.asInt) } }?.get("level_id")?.asInt
        ?: wordLevels().last()["level_id"].asInt

    override fun download(name: String): ByteArray? = if (!name.startsWith("eiken/")) null else name.removePrefix("eiken/").let { n ->
        if (n == data["speaking_common"].asJsonObject["package_code"].asString + ".zip") commonZip()
        else speakingPapers().firstOrNull { it["code"].asString + ".zip" == n }?.let(::speakingZip)
            ?: data["interviews"].asJsonObject.entrySet().map { it.value.asJsonObject }.firstOrNull { it["resource_code"].asString + ".zip" == n }?.let(::interviewZip)
            ?: zip(n)
    }

    /** The speaking papers of every level, each with its level_id. */
    private fun speakingPapers() = data["speaking_resources"].asJsonObject.entrySet().flatMap { (level, rows) ->
        rows.asJsonArray.map { it.asJsonObject.deepCopy().apply { addProperty("level_id", level.toInt()) } } }

    /** The speaking paper of the call's resource_id; its reference texts go to the evaluation stand-in, which the app sends no text. */
    private fun speaking(rest: Rest, c: Rest.Call) = speakingPapers().firstOrNull { it["resource_id"].asInt == c.p("resource_id").toIntOrNull() }?.also { p ->
        p["progress"].asJsonArray.map { it.asJsonObject }.filter { it["type"].asString == "record" }.forEach { s ->
            rest.store.papers[s["res_id"].asString] = s["answer"].asJsonArray[0].asJsonObject["sample_answer"].asString }
    }
    private fun recordQuestions(p: JsonObject) = p["progress"].asJsonArray.map { it.asJsonObject }.filter { it["type"].asString == "record" }.map { it["question_id"].asInt }
    private fun finished(p: JsonObject, exam: Exam?) = exam != null && recordQuestions(p).all { exam.answers.containsKey(it) }

    private fun commonPack(rest: Rest) = data["speaking_common"].asJsonObject.let { mapOf("package_id" to it["package_id"].asInt,
        "package_code" to it["package_code"].asString, "package_version" to it["package_version"].asInt,
        "package_zip_file_url" to rest.urls.root + "download/eiken/" + it["package_code"].asString + ".zip") }
    private fun speakingResource(rest: Rest, p: JsonObject) = mapOf("resource_id" to p["resource_id"].asInt, "resource_code" to p["code"].asString,
        "resource_level" to p["level_id"].asInt, "resource_magicalgo" to p["magic"].toString(), "resource_title" to p["resource_title"].asString,
        "resource_version" to p["version"].asInt, "resource_zip_file_url" to rest.urls.root + "download/eiken/" + p["code"].asString + ".zip", "root_path" to p["code"].asString)
    /** A training section with whether it was practised and its score. */
    private fun section(l: Learner, p: JsonObject, s: JsonObject) = l.training[p["resource_id"].asInt]?.get(s["question_id"].asInt).let { a ->
        mapOf("caption" to s["caption"].asString, "category" to s["category"].asString, "question_id" to s["question_id"].asInt, "items" to s["items"],
            "exercised" to if (a == null) 0 else 1, "score" to (a?.total ?: 0.0)) }

    private fun spoken(c: Rest.Call) = Spoken(c.p("total_score").toDoubleOrNull() ?: 0.0, c.p("accuracy_score").toDoubleOrNull() ?: 0.0,
        c.p("fluency_score").toDoubleOrNull() ?: 0.0, c.p("integrity_score").toDoubleOrNull() ?: 0.0, c.p("evaluate_html"), c.p("upload_xml_url"),
        c.p("upload_mp3_url").ifEmpty { c.p("sound_file") }, c.p("study_report"), c.p("record_duration").toIntOrNull() ?: 0, c.p("choose"))
    private fun spoken(q: Int, a: Spoken) = mapOf("question_id" to q, "total_score" to a.total, "accuracy_score" to a.accuracy, "fluency_score" to a.fluency,
        "integrity_score" to a.integrity, "evaluate_html" to a.html, "sound_file" to a.sound, "study_report" to a.report, "record_duration" to a.duration, "choose" to a.choose)

    private fun entry(zip: ZipOutputStream, name: String, bytes: ByteArray) { zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry() }
    private fun zipOf(fill: (ZipOutputStream) -> Unit) = ByteArrayOutputStream().also { out -> ZipOutputStream(out).use(fill) }.toByteArray()
    private fun spokenAudio(text: String) = Audio.wav(ToneCode.synth(text.ifBlank { "listen" }))
    /** A plain one-colour picture. */
    private fun picture(rgb: Int) = ByteArrayOutputStream().also { out ->
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(160, 120, java.awt.image.BufferedImage.TYPE_INT_RGB).apply {
            for (x in 0 until 160) for (y in 0 until 120) setRGB(x, y, rgb) }, "png", out) }.toByteArray()

    /** The shared speaking package: the examiner's opening and closing lines, unpacked under common_res. */
    private fun commonZip() = zipOf { zip ->
        val lines = speakingPapers().flatMap { it["progress"].asJsonArray.map { s -> s.asJsonObject } }.associate { it["file"].asString to it["subtitle"].asString }
        data["speaking_common"].asJsonObject["files"].asJsonArray.forEach { entry(zip, it.asString, spokenAudio(lines[it.asString].orEmpty())) }
    }

    /** A speaking paper as the app reads it: <code>/progress.json, the examiner's lines, the model reading and the card picture. */
    private fun speakingZip(p: JsonObject) = zipOf { zip ->
        val code = p["code"].asString
        val progress = p["progress"].asJsonArray.map { it.asJsonObject }
        entry(zip, "$code/progress.json", GsonBuilder().serializeNulls().create().toJson(mapOf("id" to code, "category" to "eiken_speaking",
            "comment" to p["comment"].asString, "title" to p["title"].asString, "content" to p["content"].asString, "translation" to p["translation"].asString,
            "image" to p["image"].asString, "tips" to p["tips"], "progress" to progress)).toByteArray())
        entry(zip, p["image"].asString, picture(0x4f7fbf))
        progress.flatMap { s -> listOf(s["file"].asString, s["videoPath"].asString).map { it to s } }.filter { (f, _) -> f.startsWith("$code/") }
            .distinctBy { it.first }.forEach { (f, s) -> entry(zip, f, spokenAudio(if (s["type"].asString == "record") s["answer"].asJsonArray[0].asJsonObject["sample_answer"].asString
                else s["subtitle"].asString)) }
    }

    /** An interview walk-through: <code>/<code>.json with each line's audio and the speakers' pictures. */
    private fun interviewZip(iv: JsonObject) = zipOf { zip ->
        val code = iv["resource_code"].asString
        entry(zip, "$code/$code.json", GsonBuilder().create().toJson(mapOf("code" to code, "screen_text" to iv["screen_text"].asString,
            "speakers" to iv["speakers"], "items" to iv["items"], "wait_items" to iv["wait_items"])).toByteArray())
        iv["items"].asJsonArray.map { it.asJsonObject }.forEach { entry(zip, "$code/" + it["audio_file"].asString, spokenAudio(it["screen_en_text"].asString)) }
        iv["speakers"].asJsonArray.forEachIndexed { i, s -> entry(zip, "$code/" + s.asJsonObject["picture"].asString, picture(if (i == 0) 0x3c8c5a else 0xc8783c)) }
    }

    /** The package of a resource for {root}download/eiken/<res_code>.zip: <code>/<code>.json as the app unpacks and reads it, with each
     *  audio file it names spoken from its item's text and each picture a plain one. */
    fun zip(name: String): ByteArray? {
        val r = resources.values.firstOrNull { it["code"].asString + ".zip" == name } ?: return null
        val code = r["code"].asString
        val files = LinkedHashMap<String, String>().also { media(r["content"], it) }
        return zipOf { zip ->
            entry(zip, "$code/$code.json", GsonBuilder().create().toJson(r["content"]).toByteArray())
            r["files"]?.asJsonObject?.entrySet()?.forEach { (file, json) -> media(json, files); entry(zip, "$code/$file", GsonBuilder().create().toJson(json).toByteArray()) }
            files.forEach { (file, text) -> entry(zip, "$code/$file", if (file.endsWith(".png") || file.endsWith(".jpg")) picture(0x4f7fbf) else spokenAudio(text)) }
        }
    }

    /** The media files a resource's content names, each with the text of the object naming it. */
    private fun media(e: JsonElement, into: MutableMap<String, String>) {
        if (e.isJsonArray) e.asJsonArray.forEach { media(it, into) }
        if (!e.isJsonObject) return
        val o = e.asJsonObject
        val text = listOf("subtitle_original", "evaluate_text", "screen_text", "screen_en_text", "title", "subtitle_en", "content_en")
            .firstNotNullOfOrNull { k -> o[k]?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() } } ?: ""
        o.entrySet().forEach { (_, v) ->
            if (v.isJsonPrimitive && v.asJsonPrimitive.isString && Regex(".+\\.(wav|mp3|png|jpg)").matches(v.asString)) into.putIfAbsent(v.asString, text)
            else media(v, into)
        }
    }

    /**
     * Speaking paper [resourceId] as the homework calls hand it out (HomeworkCalls, Eiken speaking homework): the common
     * package, the resource (both under download/eiken/) and its sections; its reference texts go to the evaluation stand-in.
     */
    fun homeworkPaper(rest: Rest, resourceId: Int): Map<String, Any?>? =
        speaking(rest, Rest.Call(rest.urls.root.toHttpUrl(), mapOf("resource_id" to "$resourceId"), null))?.let { p ->
            mapOf("package" to commonPack(rest), "resource" to speakingResource(rest, p), "sections" to p["sections"].asJsonArray.map { it.asJsonObject })
        }
}
