// Stands in for the CEFR-J tab's calls (v3/cefr-for-student/*): level list, the student's level, skill radar, level map and its training logs, the level test's resources, logs, level setting and result, and the exercise packages.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt

object CefrjCalls : Rest.Part {
    private val data: JsonObject = load("cefrj.json").asJsonObject
    private val gson = GsonBuilder().create()

    private fun levels() = data["levels"].asJsonArray.map { it.asJsonObject }
    private fun levelName(id: Int) = levels().firstOrNull { it["level_id"].asInt == id }?.get("level_name")?.asString ?: ""
    private fun resources() = data["resources"].asJsonArray.map { it.asJsonObject }
    private fun resource(id: Int) = resources().firstOrNull { it["resource_id"].asInt == id }

    /** The questions of a resource's package, in file order: a word file's items or a grammar file's entries. */
    private fun questions(r: JsonObject): JsonArray {
        val files = r["files"].asJsonObject
        val code = r["resource_code"].asString
        return files["$code.json"]?.asJsonObject?.get("items")?.asJsonArray ?: files["training.json"].asJsonArray
    }

    /** One answered question: its score on the app's 0-5 scale and what was sent with it. */
    class Answer(val questionId: Int, val score: Double, val f: Map<String, String>)
    class Training(@Volatile var guid: String) {
        val answers: MutableMap<Int, Answer> = ConcurrentHashMap()
        @Volatile var count = 0
        @Volatile var best = 0
    }
    class TestLog(val guid: String, val levelId: Int, val resourceId: Int, val questionId: Int, val score: Double)

    /** One account's CEFR-J state; kept in memory while the stand-in runs. The student starts with the level of an earlier test the data lists, or without a level. */
    class State {
        @Volatile var level = 0
        @Volatile var top = 0
        @Volatile var lastTestLevel = 0
        @Volatile var lastTestScore = 0.0
        val trainings: MutableMap<Int, Training> = ConcurrentHashMap()
        val tests: MutableList<TestLog> = CopyOnWriteArrayList()
    }
    private val states: MutableMap<Int, State> = ConcurrentHashMap()
    private fun state(a: Account) = states.getOrPut(a.id) {
        State().apply {
            data["earlier_tests"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["student_id"].asInt == a.id }?.let {
                level = it["level_id"].asInt; top = level; lastTestLevel = level; lastTestScore = it["test_score"].asDouble
            }
        }
    }

    /** A whole training's score in percent: the mean of its questions' 0-5 scores, times 20; unanswered ones count 0. */
    private fun percent(r: JsonObject, t: Training?): Int {
        val n = questions(r).size()
        if (t == null || n == 0) return 0
        return ((1..n).sumOf { t.answers[it]?.score ?: 0.0 } / n * 20).roundToInt()
    }
    private fun stars(p: Int) = when { p >= 90 -> 3; p >= 70 -> 2; p > 0 -> 1; else -> 0 }
    private fun completed(r: JsonObject, t: Training?) = t != null && t.answers.size >= questions(r).size()

    private fun item(rest: Rest, r: JsonObject, t: Training?) = mapOf(
        "resource_id" to r["resource_id"].asInt, "resource_title" to r["resource_title"].asString, "resource_code" to r["resource_code"].asString,
        "resource_type" to r["resource_type"].asInt, "resource_file" to rest.urls.root + "download/cefrj-" + r["resource_code"].asString + ".zip",
        "resource_version" to r["resource_version"].asInt, "star_level" to stars(t?.best ?: 0), "total_score" to (t?.best ?: 0),
        "total_count" to (t?.count ?: 0), "level_id" to r["level_id"].asInt)

    /** Per category, the mean percent of the test answers given at this level (the latest test only), 0 without any. */
    private fun testScores(s: State, levelId: Int): List<Map<String, Any>> {
        val latest = s.tests.lastOrNull { it.levelId == levelId }?.guid
        val logs = s.tests.filter { it.levelId == levelId && it.guid == latest }
        return data["categories"].asJsonArray.map { it.asJsonObject }.map { c ->
            val scores = logs.filter { resource(it.resourceId)?.get("category_id")?.asInt == c["category_id"].asInt }.map { it.score * 20 }
            mapOf("category_id" to c["category_id"].asInt, "category" to c["category"].asString,
                "total_score" to if (scores.isEmpty()) 0 else scores.average().roundToInt())
        }
    }

    /** A score as the app sends it: "5", "5.0" or "85.5"; anything else counts 0. */
    private fun score(v: String) = v.toDoubleOrNull() ?: 0.0

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        if (!path.startsWith("v3/cefr-for-student/")) return null
        if (a.cefr != 1) return rest.fail(403, "CEFR-J is not open for this account.")
        val s = state(a)
        return when (path.removePrefix("v3/cefr-for-student/")) {
            "cefr-level-list" -> rest.ok(levels().map { mapOf("level_id" to it["level_id"].asInt, "level_name" to it["level_name"].asString) })
            "cefr-level" -> {
                val map = resources().filter { it["level_id"].asInt == s.level }
                val done = map.count { completed(it, s.trainings[it["resource_id"].asInt]) }
                rest.ok(mapOf("student_cefr_level" to s.level, "level_name" to levelName(s.level), "map_cefr_level_id" to s.level,
                    "history_top_cerf_level" to if (s.top > 0) levelName(s.top) else null,
                    "last_testing_level" to s.lastTestLevel, "last_testing_score" to s.lastTestScore,
                    "exercise_completed" to done, "unfinished_resource_count" to map.size - done,
                    "explain_title" to data["explain_title"].asString, "explain_content" to data["explain_content"].asString,
                    "explain_html" to data["explain_html"].asString,
                    "level_guide_html_url" to rest.page("cefrj-level-${s.level}"), "eiken_relative_level_guide_url" to rest.page("cefrj-about")))
            }
            "cefr-test-result2" -> {
                val level = c.p("level_id").toIntOrNull() ?: return rest.fail(400, "level_id is missing")
                rest.ok(mapOf("level_name" to levelName(level),
                    "level_guide_html" to "<p>${levelName(level)}: your scores from the latest level test.</p>",
                    "items" to testScores(s, level)))
            }
            "resource-list" -> {
                val level = c.p("level_id").toIntOrNull() ?: return rest.fail(400, "level_id is missing")
                val map = resources().filter { it["level_id"].asInt == level }
                rest.ok(mapOf("total" to map.size, "exercise_completed" to map.count { completed(it, s.trainings[it["resource_id"].asInt]) },
                    "list" to map.map { item(rest, it, s.trainings[it["resource_id"].asInt]) }))
            }
            "final-training-info" -> {
                val r = resource(c.p("resource_id").toIntOrNull() ?: 0) ?: return rest.fail(404, "No such resource.")
                val t = s.trainings[r["resource_id"].asInt]
                val qs = questions(r)
                rest.ok(mapOf("code" to r["resource_code"].asString, "guid" to (t?.guid ?: ""),
                    "current_index" to ((1..qs.size()).firstOrNull { t?.answers?.containsKey(it) != true } ?: qs.size()),
                    "is_completed" to if (completed(r, t)) 1 else 0,
                    "items" to (1..qs.size()).map { q ->
                        val an = t?.answers?.get(q)
                        mapOf("question_id" to q, "is_collected" to 0, "sound_file" to (an?.f?.get("upload_mp3_url") ?: ""),
                            "evaluate_html" to (an?.f?.get("evaluate_html") ?: ""), "accuracy_score" to score(an?.f?.get("accuracy_score") ?: ""),
                            "fluency_score" to score(an?.f?.get("fluency_score") ?: ""), "integrity_score" to score(an?.f?.get("integrity_score") ?: ""),
                            "study_report" to (an?.f?.get("study_report") ?: ""), "answer_result" to (an?.f?.get("answer_result") ?: ""),
                            "total_score" to (an?.score ?: 0.0), "practiced" to if (an != null) 1 else 0)
                    }))
            }
            "training-log" -> {
                val r = resource(c.p("resource_id").toIntOrNull() ?: 0) ?: return rest.fail(404, "No such resource.")
                val t = s.trainings.getOrPut(r["resource_id"].asInt) { Training(c.p("guid")) }
                // A new guid starts a new round of the exercise.
                if (c.p("guid").isNotEmpty() && c.p("guid") != t.guid) { t.guid = c.p("guid"); t.answers.clear() }
                val q = c.p("question_id").toIntOrNull() ?: return rest.fail(400, "question_id is missing")
                t.answers[q] = Answer(q, score(c.p("total_score").ifEmpty { c.p("score") }), c.form)
                if (completed(r, t)) { t.count++; t.best = maxOf(t.best, percent(r, t)) }
                rest.ok("")
            }
            "cefr-test-resource-rows" -> {
                val level = c.p("level_id").toIntOrNull() ?: return rest.fail(400, "level_id is missing")
                val rows = resources().filter { it["level_id"].asInt == level && it["in_test"].asBoolean }
                // In the test a row's total_score is its share of the level's 100 points and total_count its questions: the test scales each answer by them.
                rest.ok(mapOf("test_explain" to data["test_explain"].asString,
                    "items" to rows.map { item(rest, it, null) + mapOf("total_score" to 100 / rows.size, "total_count" to questions(it).size()) }))
            }
            "cefr-test-logs" -> {
                val level = c.p("level_id").toIntOrNull() ?: return rest.fail(400, "level_id is missing")
                val r = resource(c.p("resource_id").toIntOrNull() ?: 0) ?: return rest.fail(404, "No such resource.")
                if (c.p("guid").isEmpty()) return rest.fail(400, "guid is missing")
                val q = c.p("question_id").toIntOrNull() ?: return rest.fail(400, "question_id is missing")
                s.tests.removeIf { it.guid == c.p("guid") && it.resourceId == r["resource_id"].asInt && it.questionId == q }
                s.tests += TestLog(c.p("guid"), level, r["resource_id"].asInt, q, score(c.p("total_score").ifEmpty { c.p("score") }))
                rest.ok("")
            }
            "cefr-level-ensure" -> {
                val level = c.p("level_id").toIntOrNull()?.takeIf { id -> levels().any { it["level_id"].asInt == id } }
                    ?: return rest.fail(400, "No such level.")
                s.level = level
                s.top = maxOf(s.top, level)
                s.lastTestLevel = c.p("test_level_id").toIntOrNull() ?: level
                s.lastTestScore = score(c.p("test_score"))
                rest.ok("")
            }
            "cefr-test-result" -> {
                val level = c.p("level_id").toIntOrNull() ?: return rest.fail(400, "level_id is missing")
                val items = testScores(s, level)
                val answered = items.filter { it["total_score"] as Int > 0 }
                val total = if (answered.isEmpty()) 0 else answered.map { it["total_score"] as Int }.average().roundToInt()
                rest.ok(mapOf("level_id" to s.level, "level_name" to levelName(s.level), "test_level_id" to level,
                    "test_level_name" to levelName(level), "score" to total, "pass" to if (total >= data["pass_score"].asInt) 1 else 0,
                    "items" to items))
            }
            else -> null
        }
    }

    /** How many exercises of the level map this account has finished, and its level (0 before the level test): read by the missions. */
    fun exercisesDone(a: Account) = state(a).let { s -> resources().count { completed(it, s.trainings[it["resource_id"].asInt]) } }
    fun level(a: Account) = state(a).level

    /** The level guide (pages/cefrj-level-N, N the student's level, 0 before a test) and the about page, from the levels data. */
    fun page(name: String): String? {
        val levels = data["levels"].asJsonArray.map { it.asJsonObject }
        val body = when {
            name == "cefrj-about" -> "<h1>${data["explain_title"].asString}</h1><p>${data["explain_content"].asString}</p>"
            name.startsWith("cefrj-level-") -> name.removePrefix("cefrj-level-").toIntOrNull()?.let { n ->
                "<h1>${levels.firstOrNull { it["level_id"].asInt == n }?.get("level_name")?.asString ?: "No level yet"}</h1><ul>" +
                    levels.joinToString("") { "<li>${it["level_name"].asString}</li>" } + "</ul>" }
            else -> null
        } ?: return null
        return "<html><body>$body</body></html>"
    }

    /** Files under {root}download/: an exercise's package cefrj-<code>.zip, holding <code>/ with the package's files and each
     *  audio file an item names, the stand-in's tone code of the item's text. */
    override fun download(name: String): ByteArray? {
        val code = Regex("cefrj-(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val r = resources().firstOrNull { it["resource_code"].asString == code } ?: return null
        val audio = r["files"].asJsonObject.entrySet().flatMap { (_, body) ->
            (if (body.isJsonArray) body.asJsonArray else body.asJsonObject["items"]?.asJsonArray ?: JsonArray()).map { it.asJsonObject }
        }.filter { it["audio_file"]?.asString.orEmpty().isNotEmpty() }
            .associate { it["audio_file"].asString to (it["evaluate_text"] ?: it["screen_text"]).asString }
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            r["files"].asJsonObject.entrySet().forEach { (file, body) ->
                zip.putNextEntry(ZipEntry("$code/$file")); zip.write(gson.toJson(body).toByteArray()); zip.closeEntry()
            }
            audio.forEach { (file, text) -> zip.putNextEntry(ZipEntry("$code/$file")); zip.write(Audio.mp3(ToneCode.synth(text))); zip.closeEntry() }
        }
        return out.toByteArray()
    }
}
