// Stands in for component_eiken's calls (exam hub, course lists by exam type, regional mocks, word map, practice logs and their submits, speaking levels) and its resource packages.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
        @Volatile var region = 0
        /** Spaced reviews by level (eiken_id): the round in progress and the finished rounds. */
        val reviews = ConcurrentHashMap<Int, Review>()
        /** Obunsha unit tests by resource: the question logs the app sent. */
        val tests = ConcurrentHashMap<Int, JsonArray>()
    }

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
                    val logs = l.tests.getValue(id).map { it.asJsonObject }
                    val right = logs.count { (it["percent_score"]?.asInt ?: 0) >= 100 }
                    val r = resources.getValue(id)
                    mapOf("resource_id" to id, "resource_code" to r["code"].asString, "resource_title" to r["title"].asString,
                        "resource_type" to r["type"].asInt, "resource_version" to r["version"].asInt, "resource_path" to r["dir"].asString,
                        "exercise_count" to logs.size, "correct_rate" to if (logs.isEmpty()) 0 else 100 * right / logs.size,
                        "percent_score" to if (logs.isEmpty()) 0 else logs.sumOf { it["percent_score"]?.asInt ?: 0 } / logs.size, "items" to logs)
                }))
            }
            "v3/eiken/resource-levels" -> rest.ok(mapOf("items" to data["speaking_levels"].asJsonArray))
            "v3/eiken/resource-page-rows" -> {
                val rows = data["speaking_resources"].asJsonObject[c.p("level_id")]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
                val limit = c.p("limit").toIntOrNull()?.coerceAtLeast(1) ?: 10
                val page = c.p("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
                val slice = rows.drop((page - 1) * limit).take(limit)
                rest.ok(mapOf("per_page" to limit, "current_page" to page, "total" to rows.size, "last_page" to maxOf(1, (rows.size + limit - 1) / limit),
                    "from" to (page - 1) * limit + 1, "to" to (page - 1) * limit + slice.size,
                    "data" to slice.map { mapOf("resource_id" to it["resource_id"].asInt, "resource_title" to it["resource_title"].asString,
                        "resource_pic1" to rest.image("eiken-speaking-${it["resource_id"].asInt}"), "trained" to 0, "examined" to 0,
                        "training_star_level" to 0, "examination_star_level" to 0) }))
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
                val dir = data["tokyo_dirs"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["dir_id"].asInt == c.p("dir_id").toIntOrNull() }
                    ?: return rest.fail(404, "No such directory.")
                rest.ok(mapOf("items" to dir["chapters"].asJsonArray.flatMap { ch -> ch.asJsonObject["units"].asJsonArray.flatMap { u ->
                    u.asJsonObject["res"].asJsonArray.map { res(rest, l, it.asInt) } } }))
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
            if (question !in questions(r)) return rest.fail(400, "No such question in this resource.")
            val total = c.p("total_score").toDoubleOrNull() ?: 0.0
            val percent = c.p("percent_score").toDoubleOrNull()?.roundToInt() ?: (total * 20).roundToInt()
            val old = answers[question]
            answers[question] = Answer(total, percent, c.p("answer_result"), c.p("sound_file").ifEmpty { c.p("upload_mp3_url") },
                c.p("evaluate_html"), c.p("accuracy_score").toDoubleOrNull() ?: 0.0, c.p("fluency_score").toDoubleOrNull() ?: 0.0,
                c.p("integrity_score").toDoubleOrNull() ?: 0.0, c.p("study_report"), maxOf(old?.best ?: 0.0, total), (old?.count ?: 0) + 1)
        } else {
            // A whole set: [{"question_id", "score" (percent), "answer_index"}]; each entry stands for the question at its position.
            val list = runCatching { JsonParser.parseString(c.p("result")).asJsonArray }.getOrNull()
                ?: return rest.fail(400, "result must be a JSON list.")
            val ids = questions(r)
            list.map { it.asJsonObject }.forEachIndexed { i, e ->
                val q = e["question_id"]?.asInt?.takeIf { it in ids } ?: ids.getOrNull(i) ?: return@forEachIndexed
                val percent = e["score"]?.asDouble?.roundToInt() ?: 0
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
                val percent = e["score"]?.asDouble?.roundToInt() ?: e["percent_score"]?.asInt ?: 0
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
        val items = questions(r).map { q ->
            val ans = l.answers[id]?.get(q)
            mapOf("question_id" to q, "practiced" to if (ans == null) 0 else 1, "answer_result" to (ans?.result ?: ""),
                "percent_score" to (ans?.percent ?: 0), "total_score" to (ans?.total ?: 0.0), "accuracy_score" to (ans?.accuracy ?: 0.0),
                "fluency_score" to (ans?.fluency ?: 0.0), "integrity_score" to (ans?.integrity ?: 0.0), "evaluate_html" to (ans?.html ?: ""),
                "sound_file" to (ans?.sound ?: ""), "study_report" to (ans?.report ?: ""), "is_collected" to 0,
                "best_score" to (ans?.best ?: 0.0), "learn_count" to (ans?.count ?: 0))
        }
        return mapOf("res_id" to id, "res_title" to r["title"].asString, "guid" to guid(l, id), "current_index" to currentIndex(l, r),
            "is_completed" to if (completed(l, id)) 1 else 0, "percent_score" to percent(l, id), "practice_type" to 0,
            "full_text" to null, "items" to items)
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
                    "star_level" to if (res.isEmpty()) 0 else res.sumOf { stars(l, it) } / res.size, "unit_type" to 1,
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

    private fun questions(r: JsonObject) = r["content"].asJsonObject["items"].asJsonArray.map { it.asJsonObject["index"].asInt }
    private fun completed(l: Learner, id: Int) = resources[id]?.let { r -> questions(r).all { l.answers[id]?.containsKey(it) == true } } ?: false
    private fun percent(l: Learner, id: Int): Int {
        val r = resources[id] ?: return 0
        val qs = questions(r)
        return if (qs.isEmpty()) 0 else qs.sumOf { l.answers[id]?.get(it)?.percent ?: 0 } / qs.size
    }
    /** Three stars at 90, two at 70, one at 40 percent of a finished resource. */
    private fun stars(l: Learner, id: Int) = if (!completed(l, id)) 0 else percent(l, id).let { p -> when { p >= 90 -> 3; p >= 70 -> 2; p >= 40 -> 1; else -> 0 } }
    /** 1-based position of the first unanswered question, or 1 when all are answered. */
    private fun currentIndex(l: Learner, r: JsonObject) = questions(r).indexOfFirst { l.answers[r["id"].asInt]?.containsKey(it) != true }.let { if (it < 0) 1 else it + 1 }
    private fun guid(l: Learner, id: Int) = l.guids.computeIfAbsent(id) { UUID.randomUUID().toString().replace("-", "") }
    private fun regions() = data["regions"].asJsonArray.map { it.asJsonObject }
    private fun wordLevels() = data["word_levels"].asJsonArray.map { it.asJsonObject }
    /** The first level that still has an unfinished resource, else the last level. */
    private fun currentWordLevel(l: Learner) = wordLevels().firstOrNull { lv -> lv["res"].asJsonArray.any { !completed(l, it.asInt) } }?.get("level_id")?.asInt
        ?: wordLevels().last()["level_id"].asInt

    override fun download(name: String): ByteArray? = if (name.startsWith("eiken/")) zip(name.removePrefix("eiken/")) else null

    /** The package of a resource for {root}download/eiken/<res_code>.zip: <code>/<code>.json as the app unpacks and reads it. */
    fun zip(name: String): ByteArray? {
        val r = resources.values.firstOrNull { it["code"].asString + ".zip" == name } ?: return null
        val code = r["code"].asString
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("$code/$code.json"))
            zip.write(GsonBuilder().create().toJson(r["content"]).toByteArray())
            zip.closeEntry()
            r["content"].asJsonObject["items"].asJsonArray.map { it.asJsonObject }.mapNotNull { it["audio_file"]?.asString }.forEachIndexed { i, file ->
                zip.putNextEntry(ZipEntry("$code/$file"))
                zip.write(Audio.wav(ShortArray(8000) { t -> (6000 * kotlin.math.sin(2 * Math.PI * (330 + 40 * i) * t / 16000)).toInt().toShort() }))
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }
}
