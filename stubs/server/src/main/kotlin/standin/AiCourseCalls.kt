// Stands in for the AI course calls of component_aicourse (v3/ai/course/*): home, lessons and parts, practice submissions, the diagnostic test and its report, recommended practice and their logs; and for the lesson videos' media host.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt

object AiCourseCalls : Rest.Part {
    private val data: JsonObject = load("aicourse.json").asJsonObject
    private val pass = data["pass_score"].asInt

    /** One submitted answer; kind is review, consolidation, testing or recommend; percent is total_score (0-5) on 0-100. */
    class Answer(val kind: String, val guid: String, val courseId: Int, val lessonId: Int, val pointId: Int?, val resourceId: Int,
                 val questionId: Int, val percent: Int, val result: String, val skipped: Int, val accuracy: Double, val fluency: Double,
                 val integrity: Double, val html: String, val sound: String)

    /** Answers by account id, in the order they came. */
    val answers = ConcurrentHashMap<Int, MutableList<Answer>>()
    /** Video and explanation resources each account went through. */
    val watched = ConcurrentHashMap<Int, MutableSet<Int>>()

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/ai/course/index" -> rest.ok(home(rest, a))
        "v3/ai/course/exercise/index" -> course(c)?.let { co -> rest.ok(mapOf("course_id" to co["course_id"].asInt,
            "course_title" to co["course_title"].asString, "items" to lessons(co).mapIndexed { i, l -> lesson(rest, a, co, l, i) })) }
            ?: rest.fail(404, "This course was not found.")
        "v3/ai/course/exercise/part" -> part(rest, a, c.p("lesson_id").toIntOrNull() ?: 0)
        "v3/ai/course/exercise/video/submit", "v3/ai/course/exercise/explanation/submit" -> {
            val id = c.p("resource_id").toIntOrNull()
            val type = if (path.contains("video")) "video" else "explanation"
            if (courses().none { co -> lessons(co).any { l -> parts(l).any { it["part_type"].asString == type && res(it)["resource_id"].asInt == id } } })
                rest.fail(400, "No $type part has this resource.")
            else { watched.getOrPut(a.id) { ConcurrentHashMap.newKeySet() } += id!!; rest.ok("") }
        }
        "v3/ai/course/exercise/review/submit" -> submit(rest, a, c, "review")
        "v3/ai/course/exercise/consolidation/submit" -> submit(rest, a, c, "consolidation")
        "v3/ai/course/testing/submit" -> submit(rest, a, c, "testing")
        "v3/ai/course/recommend/submit" -> submit(rest, a, c, "recommend")
        "v3/ai/course/exercise/review/logs" -> {
            val lessonId = c.p("lesson_id").toIntOrNull() ?: 0
            val list = session(a, "review", c.p("guid")) { it.lessonId == lessonId }
            val avg = avg(list)
            rest.ok(mapOf("total_score" to avg, "level_star" to (avg / 10.0).roundToInt()))
        }
        "v3/ai/course/exercise/consolidation/logs" -> consolidation(rest, a, c.p("lesson_id").toIntOrNull() ?: 0, c.p("guid"))
        "v3/ai/course/testing/index" -> course(c)?.let { co -> rest.ok(mapOf("course_id" to co["course_id"].asInt,
            "testing_introduction" to co["testing_introduction"].asString,
            "testing_resources" to points(co).map { p -> item(rest, res(p), pointId = p["point_id"].asInt) })) }
            ?: rest.fail(404, "This course was not found.")
        "v3/ai/course/testing/paper" -> course(c)?.let { co -> rest.ok(paper(rest, a, co, c.p("guid"))) } ?: rest.fail(404, "This course was not found.")
        "v3/ai/course/document" -> rest.ok(data["documents"].asJsonObject.entrySet().associate { (key, html) ->
            val page = "ai-course-" + key.replace('_', '-')
            rest.store.app["pages"].asJsonObject.addProperty(page, html.asString)
            key to rest.page(page) })
        "v3/ai/course/recommend/index" -> course(c)?.let { co -> rest.ok(mapOf("course_id" to co["course_id"].asInt,
            "recommend_resource" to weak(a, co).map { p -> item(rest, res(p), pointId = p["point_id"].asInt) })) }
            ?: rest.fail(404, "This course was not found.")
        "v3/ai/course/recommend/logs" -> course(c)?.let { co -> rest.ok(recommendLogs(rest, a, co, c.p("guid"))) } ?: rest.fail(404, "This course was not found.")
        else -> null
    }

    private fun courses() = data["courses"].asJsonArray.map { it.asJsonObject }
    private fun course(c: Rest.Call) = courses().firstOrNull { it["course_id"].asString == c.p("course_id") }
    private fun lessons(co: JsonObject) = co["lessons"].asJsonArray.map { it.asJsonObject }
    private fun points(co: JsonObject) = co["points"].asJsonArray.map { it.asJsonObject }
    private fun parts(l: JsonObject) = l["parts"].asJsonArray.map { it.asJsonObject }
    private fun res(o: JsonObject) = o["resource"].asJsonObject
    private fun questions(r: JsonObject) = r["question_ids"]?.asString?.split(",")?.map { it.trim().toInt() } ?: emptyList()
    private fun mine(a: Account) = answers[a.id] ?: emptyList<Answer>()
    private fun avg(list: List<Answer>) = if (list.isEmpty()) 0 else list.sumOf { it.percent } / list.size

    /** The answers of one session: the given guid, or the latest one of that kind matching [filter] when the guid is empty. */
    private fun session(a: Account, kind: String, guid: String, filter: (Answer) -> Boolean): List<Answer> {
        val list = mine(a).filter { it.kind == kind && filter(it) }
        val g = guid.ifEmpty { list.lastOrNull()?.guid ?: return emptyList() }
        return list.filter { it.guid == g }.groupBy { it.resourceId to it.questionId }.map { it.value.last() }
    }

    private fun item(rest: Rest, r: JsonObject, guid: String = "", done: Int = 0, answered: Int = 0, pointId: Int? = null) = mapOf(
        "current_guid" to guid, "current_question_id" to answered + 1, "pad_pic_url" to rest.image(r["resource_code"].asString + "-pad"),
        "pc_pic_url" to rest.image(r["resource_code"].asString + "-pc"), "ph_pic_url" to rest.image(r["resource_code"].asString),
        "point_id" to pointId, "question_ids" to r["question_ids"]?.asString, "is_completed" to done,
        "resource_code" to r["resource_code"].asString, "resource_id" to r["resource_id"].asInt, "resource_title" to r["resource_title"].asString,
        "resource_type" to r["resource_type"].asInt, "resource_version" to r["resource_version"].asInt, "resource_zip_url" to zip(rest, r))

    private fun zip(rest: Rest, r: JsonObject) = rest.urls.root + "download/" + r["resource_code"].asString + ".zip"

    /** A practice part's latest session for this lesson: its guid and how many of its questions it answered. */
    private fun practice(a: Account, l: JsonObject, p: JsonObject): Pair<String, Int> {
        val r = res(p)
        val list = mine(a).filter { it.kind == p["part_type"].asString && it.lessonId == l["lesson_id"].asInt && it.resourceId == r["resource_id"].asInt }
        val guid = list.lastOrNull()?.guid ?: return "" to 0
        return guid to list.filter { it.guid == guid }.map { it.questionId }.toSet().intersect(questions(r).toSet()).size
    }

    private fun partDone(a: Account, l: JsonObject, p: JsonObject) = when (p["part_type"].asString) {
        "video", "explanation" -> watched[a.id]?.contains(res(p)["resource_id"].asInt) == true
        else -> practice(a, l, p).second >= questions(res(p)).size
    }

    private fun progress(a: Account, l: JsonObject) = parts(l).count { partDone(a, l, it) } * 100 / parts(l).size
    /** 1-based index of the first part not done yet; 1 when all are done. */
    private fun partIndex(a: Account, l: JsonObject) = parts(l).indexOfFirst { !partDone(a, l, it) }.let { if (it < 0) 1 else it + 1 }
    private fun unlocked(a: Account, co: JsonObject, i: Int) = i == 0 || progress(a, lessons(co)[i - 1]) == 100

    private fun lesson(rest: Rest, a: Account, co: JsonObject, l: JsonObject, i: Int): Map<String, Any> {
        val p = progress(a, l)
        val cons = session(a, "consolidation", "") { it.lessonId == l["lesson_id"].asInt }
        return mapOf("lesson_id" to l["lesson_id"].asInt, "lesson_title" to l["lesson_title"].asString,
            "lesson_introduction" to l["lesson_introduction"].asString, "ph_picture_url" to rest.image(l["picture"].asString),
            "lesson_stars" to avg(cons) / 20.0, "lesson_unlock" to if (unlocked(a, co, i)) 1 else 0, "lesson_progress" to p,
            "lesson_progress_text" to "$p%", "current_part_index" to partIndex(a, l))
    }

    private fun part(rest: Rest, a: Account, lessonId: Int): MockResponse {
        val co = courses().firstOrNull { co -> lessons(co).any { it["lesson_id"].asInt == lessonId } } ?: return rest.fail(404, "This lesson was not found.")
        val i = lessons(co).indexOfFirst { it["lesson_id"].asInt == lessonId }
        val l = lessons(co)[i]
        if (!unlocked(a, co, i)) return rest.fail(400, "This lesson is locked. Finish the lesson before it first.")
        return rest.ok(mapOf("course_id" to co["course_id"].asInt, "lesson_id" to lessonId, "lesson_title" to l["lesson_title"].asString,
            "lesson_progress" to progress(a, l), "current_part_index" to partIndex(a, l),
            "items" to parts(l).map { p ->
                val (guid, answered) = if (p.has("resource") && p["part_type"].asString in listOf("review", "consolidation")) practice(a, l, p) else "" to 0
                val done = partDone(a, l, p)
                mapOf("part_title" to p["part_title"].asString, "part_type" to p["part_type"].asString,
                    "resource_items" to item(rest, res(p), if (done) "" else guid, if (done) 1 else 0, if (done) 0 else answered))
            }))
    }

    private fun submit(rest: Rest, a: Account, c: Rest.Call, kind: String): MockResponse {
        val co = course(c) ?: return rest.fail(404, "This course was not found.")
        val resourceId = c.p("resource_id").toIntOrNull() ?: return rest.fail(400, "resource_id is missing.")
        val questionId = c.p("question_id").toIntOrNull() ?: return rest.fail(400, "question_id is missing.")
        if (c.p("guid").isBlank()) return rest.fail(400, "guid is missing.")
        val known = if (kind == "testing" || kind == "recommend") points(co).map { res(it) }
            else lessons(co).filter { it["lesson_id"].asString == c.p("lesson_id") }.flatMap { parts(it) }.filter { it["part_type"].asString == kind }.map { res(it) }
        val r = known.firstOrNull { it["resource_id"].asInt == resourceId } ?: return rest.fail(400, "This resource is not part of this $kind.")
        if (questionId !in questions(r)) return rest.fail(400, "This question is not part of the resource.")
        val total = c.p("total_score").toDoubleOrNull() ?: 0.0
        answers.getOrPut(a.id) { CopyOnWriteArrayList() } += Answer(kind, c.p("guid"), co["course_id"].asInt, c.p("lesson_id").toIntOrNull() ?: 0,
            c.p("point_id").toIntOrNull() ?: points(co).firstOrNull { res(it)["resource_id"].asInt == resourceId }?.get("point_id")?.asInt,
            resourceId, questionId, (total * 20).roundToInt().coerceIn(0, 100), c.p("answer_result").let { if (it == "null") "" else it },
            c.p("is_skipped").toIntOrNull() ?: 0, c.p("accuracy_score").toDoubleOrNull() ?: 0.0, c.p("fluency_score").toDoubleOrNull() ?: 0.0,
            c.p("integrity_score").toDoubleOrNull() ?: 0.0, c.p("evaluate_html").let { if (it == "null") "" else it },
            c.p("upload_mp3_url"))
        return rest.ok("")
    }

    private fun resultItem(x: Answer) = mapOf("accuracy_score" to x.accuracy, "answer_result" to x.result, "evaluate_html" to x.html,
        "fluency_score" to x.fluency, "integrity_score" to x.integrity, "percent_score" to x.percent, "practiced" to 1,
        "question_id" to x.questionId, "sound_file" to x.sound, "is_skipped" to x.skipped)

    private fun consolidation(rest: Rest, a: Account, lessonId: Int, guid: String): MockResponse {
        val co = courses().firstOrNull { co -> lessons(co).any { it["lesson_id"].asInt == lessonId } } ?: return rest.fail(404, "This lesson was not found.")
        val ls = lessons(co)
        val i = ls.indexOfFirst { it["lesson_id"].asInt == lessonId }
        val all = session(a, "consolidation", guid) { it.lessonId == lessonId }
        val next = ls.getOrNull(i + 1)
        return rest.ok(mapOf("lesson_id" to lessonId, "lesson_title" to ls[i]["lesson_title"].asString,
            "next_lesson_id" to (next?.get("lesson_id")?.asInt ?: 0), "next_lesson_progress" to (next?.let { progress(a, it) } ?: 0),
            "next_lesson_part_index" to (next?.let { partIndex(a, it) } ?: 0), "total_score" to avg(all),
            "results" to parts(ls[i]).filter { it["part_type"].asString == "consolidation" }.map { p ->
                val r = res(p)
                val items = all.filter { it.resourceId == r["resource_id"].asInt }
                mapOf("part_title" to p["part_title"].asString, "part_score" to avg(items), "part_results" to mapOf(
                    "current_index" to items.size, "is_completed" to if (items.size >= questions(r).size) 1 else 0,
                    "items" to items.map(::resultItem), "percent_score" to avg(items), "resource_code" to r["resource_code"].asString,
                    "resource_id" to r["resource_id"].asString, "resource_title" to r["resource_title"].asString,
                    "resource_type" to r["resource_type"].asInt, "resource_version" to r["resource_version"].asInt, "resource_zip_url" to zip(rest, r)))
            }))
    }

    /** Each point's score in the latest test, replaced by a later recommended practice of that point. */
    private fun mastery(a: Account, co: JsonObject): Map<Int, Int>? {
        val courseId = co["course_id"].asInt
        val list = mine(a).filter { it.courseId == courseId }
        val test = list.lastOrNull { it.kind == "testing" }?.guid ?: return null
        val from = list.indexOfFirst { it.kind == "testing" && it.guid == test }
        return points(co).associate { p ->
            val id = p["point_id"].asInt
            val later = list.drop(from).filter { it.kind == "recommend" && it.pointId == id }.lastOrNull()?.guid
            p["point_id"].asInt to avg(list.filter { it.pointId == id && it.guid == (later ?: test) })
        }
    }

    private fun weak(a: Account, co: JsonObject): List<JsonObject> {
        val m = mastery(a, co) ?: return emptyList()
        return points(co).filter { (m[it["point_id"].asInt] ?: 0) < pass }
    }

    /** 0 no test taken, 1 some points not mastered, 2 all mastered. */
    private fun passed(a: Account, co: JsonObject) = if (mastery(a, co) == null) 0 else if (weak(a, co).isEmpty()) 2 else 1

    private fun home(rest: Rest, a: Account): Map<String, Any> {
        val states = courses().map { passed(a, it) }
        return mapOf("ai_title" to data["ai_title"].asString,
            "ai_details" to mapOf("course_untested" to states.count { it == 0 }.toString(), "course_tested" to states.count { it != 0 }.toString(),
                "course_testing_passed" to states.count { it == 2 }.toString(), "course_testing_not_passed" to states.count { it == 1 }.toString(),
                "student_avatar" to a.avatar.ifEmpty { rest.image("avatar-${a.id}") }),
            "courses" to courses().mapIndexed { i, co -> mapOf("course_id" to co["course_id"].asInt, "course_title" to co["course_title"].asString,
                "directory_title" to co["directory_title"].asString, "is_passed" to states[i],
                "not_mastered_number" to if (states[i] == 1) weak(a, co).size.toString() else "") })
    }

    private fun paper(rest: Rest, a: Account, co: JsonObject, guid: String): Map<String, Any?> {
        val all = session(a, "testing", guid) { it.courseId == co["course_id"].asInt }
        if (all.isEmpty()) return mapOf("course_id" to co["course_id"].asInt, "evaluation_star" to 0, "point_num" to 0, "results" to null, "weakness_num" to 0)
        val results = points(co).map { p ->
            val r = res(p)
            val items = all.filter { it.resourceId == r["resource_id"].asInt }
            val score = avg(items)
            mapOf("is_pass" to if (score >= pass) 1 else 0, "point_title" to p["point_title"].asString, "question_ids" to r["question_ids"].asString,
                "point_introduction" to p["introductions"].asJsonArray.map { it.asJsonObject }.map { n -> mapOf(
                    "pad_pic_url" to rest.image(n["resource_code"].asString + "-pad"), "part_title" to n["part_title"].asString,
                    "part_type" to n["part_type"].asString, "pc_pic_url" to rest.image(n["resource_code"].asString + "-pc"),
                    "ph_pic_url" to rest.image(n["resource_code"].asString), "resource_code" to n["resource_code"].asString,
                    "resource_id" to n["resource_id"].asInt, "resource_version" to n["resource_version"].asInt, "resource_zip_url" to zip(rest, n)) },
                "resource_code" to r["resource_code"].asString, "resource_id" to r["resource_id"].asInt, "resource_type" to r["resource_type"].asInt,
                "resource_version" to r["resource_version"].asInt, "resource_zip_url" to zip(rest, r), "result_items" to items.map(::resultItem),
                "testing_score" to score, "testing_star" to (score / 10.0).roundToInt())
        }
        val passedCount = results.count { it["is_pass"] == 1 }
        return mapOf("course_id" to co["course_id"].asInt, "evaluation_star" to (avg(all) / 10.0).roundToInt(), "point_num" to passedCount,
            "results" to results, "weakness_num" to results.size - passedCount)
    }

    private fun recommendLogs(rest: Rest, a: Account, co: JsonObject, guid: String): Map<String, Any> {
        val all = session(a, "recommend", guid) { it.courseId == co["course_id"].asInt }
        val results = points(co).filter { p -> all.any { it.pointId == p["point_id"].asInt } }.map { p ->
            val r = res(p)
            val items = all.filter { it.pointId == p["point_id"].asInt }
            mapOf("percent_score" to avg(items), "point_title" to p["point_title"].asString, "question_ids" to r["question_ids"].asString,
                "resource_code" to r["resource_code"].asString, "resource_id" to r["resource_id"].asInt, "resource_type" to r["resource_type"].asInt,
                "resource_version" to r["resource_version"].asInt, "resource_zip_url" to zip(rest, r), "result_items" to items.map(::resultItem))
        }
        return mapOf("course_id" to co["course_id"].asInt, "percent_score" to avg(all), "results" to results,
            "is_pass" to if (results.isNotEmpty() && results.all { (it["percent_score"] as Int) >= pass }) 1 else 0)
    }

    /**
     * The resource package <code>.zip as the app unpacks it under its ai_course folder: <code>/<code>.json, or
     * <code>/<code>.html for an explanation, a video's caption files and the audio files its items name; null for a name the data doesn't have.
     * Served at resource_zip_url.
     */
    override fun download(name: String): ByteArray? {
        val code = name.removeSuffix(".zip").takeIf { name.endsWith(".zip") } ?: return null
        val all = data["resources"].asJsonObject
        val r = all[code]?.asJsonObject ?: return null
        val entries = when {
            r.has("html") -> mapOf("$code.html" to r["html"].asString)
            r.has("same_as") -> mapOf("$code.json" to all[r["same_as"].asString].toString())
            r.has("video_name") -> mapOf("$code.json" to r.toString(), r["captions_en"].asString to captions(r, "en"), r["captions_jp"].asString to captions(r, "jp"))
            else -> mapOf("$code.json" to r.toString())
        }
        val items = (if (r.has("same_as")) all[r["same_as"].asString].asJsonObject else r)["items"]?.asJsonArray?.map { it.asJsonObject }.orEmpty()
        return ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { zip ->
                entries.forEach { (entry, body) -> zip.putNextEntry(ZipEntry("$code/$entry")); zip.write(body.toByteArray()); zip.closeEntry() }
                items.filter { it.has("audio_file") }.forEach {
                    zip.putNextEntry(ZipEntry("$code/" + it["audio_file"].asString)); zip.write(Audio.mp3(ToneCode.synth(it["evaluate_text"].asString))); zip.closeEntry()
                }
            }
        }.toByteArray()
    }

    /** A video's narration, a sentence at a time: the tone speech (16 kHz) of each of its English sentences. */
    private fun narration(r: JsonObject) = r["speech_en"].asJsonArray.map { ToneCode.synth(it.asString) }

    /** A video's WebVTT captions in [lang] (en, jp): one cue a sentence, timed to the narration. */
    private fun captions(r: JsonObject, lang: String): String {
        fun t(s: Double) = String.format(Locale.ROOT, "%02d:%02d:%06.3f", (s / 3600).toInt(), (s / 60).toInt() % 60, s % 60)
        var at = 0.0
        return "WEBVTT\n\n" + narration(r).mapIndexed { i, pcm ->
            val from = at
            at += pcm.size.toDouble() / Audio.RATE
            "${t(from)} --> ${t(at)}\n${r["speech_$lang"].asJsonArray[i].asString}\n"
        }.joinToString("\n")
    }

    /**
     * The lesson video named video_name, which the app fetches from its server's base URL (ai-course/videos/<name>):
     * the narration as WAV sound, without a picture; null for a name no resource has.
     */
    fun video(name: String): ByteArray? = data["resources"].asJsonObject.entrySet().map { it.value.asJsonObject }
        .firstOrNull { it["video_name"]?.asString == name }?.let { r -> Audio.wav(narration(r).fold(ShortArray(0)) { a, b -> a + b }) }
}
