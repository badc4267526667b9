// Stands in for skill-up's practice calls (the module list, resource lists by type and level, the practice logs and
// their submits of the 14 practice types, server recognition of a recorded answer) and the practice types' resource packages.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.roundToInt

object SkillupPracticeCalls : Rest.Part {
    private val data: JsonObject = load("skillup-practice.json").asJsonObject
    private val resources = data["resources"].asJsonArray.map { it.asJsonObject }.associateBy { it["id"].asInt }

    /** One answer to one question: total on the five-point scale, percent out of 100, best percent and tries so far. */
    class Answer(val total: Double, val percent: Int, val result: String, val sound: String, val html: String,
                 val accuracy: Double, val fluency: Double, val integrity: Double, val report: String, val best: Int, val count: Int)

    /** One account's practice: answers by resource and question, the attempt guid by resource. */
    class Learner {
        val answers = ConcurrentHashMap<Int, ConcurrentHashMap<Int, Answer>>()
        val guids = ConcurrentHashMap<Int, String>()
    }

    val learners: MutableMap<Int, Learner> = ConcurrentHashMap()
    private fun learner(a: Account) = learners.computeIfAbsent(a.id) { Learner() }

    /** Types whose questions sit inside items (a text with several questions): their position counts items, not questions. */
    private val nested = setOf(2, 8, 10)

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        val l = learner(a)
        return when (path) {
            "v3/skill-up/get-module-list" -> {
                val catalogue = rest.store.app["favorite_catalogue"].asJsonArray.map { it.asJsonObject["code"].asString }
                rest.ok(mapOf("items" to data["types"].asJsonArray.map { it.asJsonObject }.map { t ->
                    val code = "skill-up:" + t["type_id"].asInt
                    mapOf("type_id" to t["type_id"].asInt, "type_name" to t["type_name"].asString, "intro" to t["intro"].asString,
                        "image" to rest.image(t["image"].asString), "can_collected" to (code in catalogue), "is_collected" to a.favorites.contains(code))
                }))
            }
            "v3/skillup/get-resource-list" -> {
                val type = c.p("type_id").toIntOrNull() ?: return rest.fail(400, "type_id is missing")
                val ofType = resources.values.filter { it["type"].asInt == type }
                rest.ok(mapOf("items" to data["levels"].asJsonArray.map { it.asJsonObject }
                    .filter { lv -> ofType.any { it["level"].asInt == lv["level"].asInt } }
                    .map { lv -> mapOf("level" to lv["level"].asInt, "level_name" to lv["level_name"].asString,
                        "resources" to ofType.filter { it["level"].asInt == lv["level"].asInt }.map { listItem(rest, l, it) }) }))
            }
            // other parts' resources (a textbook's skill-up levels) are left to their parts
            "v3/skillup/get-practice-info" -> resource(c)?.let { rest.ok(log(l, it)) }
            "v3/skill-up/get-exercise-logs" -> resource(c)?.let { rest.ok(exerciseLog(l, it)) }
            "v3/skillup/post-practice-info", "v3/skillup/post-longtext-listen-log", "v3/skill-up/post-exercise-log" ->
                resource(c)?.let { submit(rest, a, l, it, c) }
            // Server recognition of a recorded answer: the words the evaluation found in it, as its marked-up result carries them.
            "v3/textbook/get-recognize-text" -> resource(c)?.let { r ->
                val html = l.answers[r["id"].asInt]?.get(c.p("question_id").toIntOrNull() ?: 0)?.html ?: ""
                rest.ok(mapOf("recognize_text" to html.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()))
            }
            else -> null
        }
    }

    private fun resource(c: Rest.Call) = c.p("resource_id").toIntOrNull()?.let { resources[it] }

    /** The file the practice screen reads its questions from. */
    private fun main(r: JsonObject): JsonObject = r["files"]?.asJsonObject?.get("training.json")?.asJsonObject ?: r["content"].asJsonObject

    /** The questions of a resource in order: (question id, the file's entry for it, the item it sits in). */
    fun questions(r: JsonObject): List<Triple<Int, JsonObject, Int>> {
        val m = main(r)
        return when (r["type"].asInt) {
            in nested -> m["items"].asJsonArray.flatMapIndexed { i, item ->
                item.asJsonObject["questions"].asJsonArray.map { q -> Triple(q.asJsonObject["index"].asInt, q.asJsonObject, i) } }
            3 -> m["progress"].asJsonArray.map { it.asJsonObject }.filter { it["type"].asString == "record" }
                .mapIndexed { i, p -> Triple(p["question_id"].asInt, p, i) }
            9 -> m["items"].asJsonArray.mapIndexed { i, it -> Triple(it.asJsonObject["question_id"].asInt, it.asJsonObject, i) }
            else -> m["items"].asJsonArray.mapIndexed { i, it -> Triple(it.asJsonObject["index"].asString.toInt(), it.asJsonObject, i) }
        }
    }

    private fun answers(l: Learner, r: JsonObject) = l.answers.computeIfAbsent(r["id"].asInt) { ConcurrentHashMap() }
    private fun completed(l: Learner, r: JsonObject) = questions(r).all { answers(l, r).containsKey(it.first) }
    private fun guid(l: Learner, r: JsonObject) = l.guids.computeIfAbsent(r["id"].asInt) { UUID.randomUUID().toString().replace("-", "") }
    private fun percent(l: Learner, r: JsonObject) = questions(r).let { qs -> if (qs.isEmpty()) 0 else qs.sumOf { answers(l, r)[it.first]?.percent ?: 0 } / qs.size }

    /** 1-based position of the first unanswered question (of its item for texts with several questions), or 1 when all are answered. */
    private fun currentIndex(l: Learner, r: JsonObject): Int {
        val open = questions(r).firstOrNull { !answers(l, r).containsKey(it.first) } ?: return 1
        return if (r["type"].asInt in nested) open.third + 1 else questions(r).indexOf(open) + 1
    }

    /** A resource as the list shows it: its package, how much of it is answered and, once finished, its score. */
    private fun listItem(rest: Rest, l: Learner, r: JsonObject): Map<String, Any?> {
        val qs = questions(r)
        val done = qs.count { answers(l, r).containsKey(it.first) }
        val total = qs.sumOf { answers(l, r)[it.first]?.total ?: 0.0 }
        return mapOf("id" to r["id"].asInt, "code" to r["code"].asString, "title" to r["title"].asString, "type" to r["type"].asInt,
            "level" to r["level"].asInt, "level_id" to r["level"].asInt, "version" to r["version"].asInt,
            "path" to rest.urls.root + "download/skillup/" + r["code"].asString + ".zip", "root_path" to "",
            "question_count" to qs.size, "complete_rate" to if (qs.isEmpty()) 0 else 100 * done / qs.size,
            "examined" to if (done == qs.size && qs.isNotEmpty()) 1 else 0, "score" to total, "total_score" to 5.0 * qs.size,
            "star_level" to if (done < qs.size) 0 else percent(l, r).let { p -> when { p >= 90 -> 3; p >= 70 -> 2; p >= 40 -> 1; else -> 0 } })
    }

    private fun answerFields(q: Int, ans: Answer?, bools: Boolean): Map<String, Any?> = mapOf(
        "question_id" to q, "practiced" to if (bools) ans != null else if (ans == null) 0 else 1, "answer_result" to (ans?.result ?: ""),
        "total_score" to (ans?.total ?: 0.0), "percent_score" to (ans?.percent ?: 0), "accuracy_score" to (ans?.accuracy ?: 0.0),
        "fluency_score" to (ans?.fluency ?: 0.0), "integrity_score" to (ans?.integrity ?: 0.0), "evaluate_html" to (ans?.html ?: ""),
        "sound_file" to (ans?.sound ?: ""), "record_file" to (ans?.sound ?: ""), "study_report" to (ans?.report ?: ""),
        "is_collected" to if (bools) false else 0, "best_score" to (ans?.best ?: 0).toDouble(), "learn_count" to (ans?.count ?: 0), "cefr_lv" to "")

    private fun JsonObject.fields(): Map<String, Any?> = entrySet().associate { (k, v) -> k to v }

    /** The practice log (get-practice-info): one item per question with the file's entry and the learner's answer; the
     *  listening type gives its items with their questions, each with its answer. Question-and-answer types read it as "data". */
    private fun log(l: Learner, r: JsonObject): Map<String, Any?> {
        val ans = answers(l, r)
        val qs = questions(r)
        val items: List<Map<String, Any?>> = if (r["type"].asInt == 2) main(r)["items"].asJsonArray.map { item ->
            item.asJsonObject.fields() + mapOf("questions" to item.asJsonObject["questions"].asJsonArray.map { q ->
                val a = ans[q.asJsonObject["index"].asInt]
                q.asJsonObject.fields() + mapOf("total_score" to (a?.total ?: 0.0).roundToInt(), "answer_index" to (a?.result?.toIntOrNull() ?: 0),
                    "practiced" to if (a == null) 0 else 1) }) }
        else qs.map { (q, entry) -> entry.fields() + answerFields(q, ans[q], false) }
        val done = completed(l, r)
        return mapOf("code" to r["code"].asString, "res_id" to r["id"].asInt, "res_title" to r["title"].asString, "guid" to guid(l, r),
            "current_index" to currentIndex(l, r), "is_completed" to if (done) 1 else 0, "practiced" to if (done) 1 else 0,
            "percent_score" to percent(l, r), "practice_type" to 0, "root_path" to "", "total" to qs.size,
            "total_score" to qs.sumOf { ans[it.first]?.total ?: 0.0 }, "result_tip" to null, "full_text" to null, "items" to items, "data" to items)
    }

    /** The exercise log (get-exercise-logs) of the newer types: the same answers, with true/false flags. */
    private fun exerciseLog(l: Learner, r: JsonObject): Map<String, Any?> {
        val ans = answers(l, r)
        return mapOf("code" to r["code"].asString, "guid" to guid(l, r), "current_index" to currentIndex(l, r), "is_completed" to completed(l, r),
            "has_mid_logs" to ans.isNotEmpty(), "practice_type" to 0, "full_text" to null, "has_limit" to 0, "limit_number" to 0,
            "items" to questions(r).map { (q) -> answerFields(q, ans[q], true) + mapOf("recognize_text" to (ans[q]?.html ?: "").replace(Regex("<[^>]*>"), "")) })
    }

    /**
     * One answer (question_id with "score" or "total_score" on the five-point scale, the evaluation's sub-scores and
     * marked-up text, or answer_result for a choice) or a list of answers as JSON in "result" ([{question_id, score,
     * answer_index}]). A question id the resource doesn't have counts for its only question, or is refused.
     */
    private fun submit(rest: Rest, a: Account, l: Learner, r: JsonObject, c: Rest.Call): MockResponse {
        val ids = questions(r).map { it.first }
        fun question(id: Int?) = id?.takeIf { it in ids } ?: ids.singleOrNull()
        val ans = answers(l, r)
        fun put(q: Int, total: Double, result: String, c: Rest.Call?) {
            val old = ans[q]
            val percent = (total * 20).roundToInt().coerceIn(0, 100)
            ans[q] = Answer(total, percent, result, c?.p("upload_mp3_url") ?: "", c?.p("evaluate_html") ?: "",
                c?.p("accuracy_score")?.toDoubleOrNull() ?: 0.0, c?.p("fluency_score")?.toDoubleOrNull() ?: 0.0,
                c?.p("integrity_score")?.toDoubleOrNull() ?: 0.0, c?.p("study_report") ?: "", maxOf(old?.best ?: 0, percent), (old?.count ?: 0) + 1)
            // every answer is a practice the study report, the rankings and the user card count
            SkillupStudyCalls.exercise(a, "skill_up", r["id"].asInt, r["title"].asString, percent,
                c?.p("record_duration")?.toDoubleOrNull() ?: 0.0, c?.p("upload_mp3_url") ?: "", guid(l, r))
        }
        if (c.p("result").isNotBlank()) {
            val list = runCatching { JsonParser.parseString(c.p("result")).asJsonArray.map { it.asJsonObject } }.getOrNull()
                ?: return rest.fail(400, "result must be a JSON list.")
            list.forEach { e ->
                val q = question(e["question_id"]?.asInt) ?: return rest.fail(400, "No such question.")
                put(q, e["score"]?.asDouble ?: 0.0, e["answer_index"]?.asString ?: "", null)
            }
        } else {
            val q = question(c.p("question_id").toIntOrNull()) ?: return rest.fail(400, "No such question.")
            val total = c.p("score").ifBlank { c.p("total_score") }.toDoubleOrNull() ?: return rest.fail(400, "The score is missing.")
            put(q, total, c.p("answer_result"), c)
        }
        // A finished attempt starts over with a new guid the next time it is opened.
        if (completed(l, r)) l.guids.remove(r["id"].asInt)
        return rest.ok("")
    }

    override fun download(name: String): ByteArray? = if (name.startsWith("skillup/")) zip(name.removePrefix("skillup/")) else null

    /**
     * The package of a resource for {root}download/skillup/<code>.zip: <code>/<code>.json (or the resource's named files) as
     * the practice screen unpacks and reads it, its pages, and a tone for every audio file the JSON names.
     */
    fun zip(name: String): ByteArray? {
        val r = resources.values.firstOrNull { it["code"].asString + ".zip" == name } ?: return null
        val code = r["code"].asString
        val gson = GsonBuilder().create()
        val files = r["files"]?.asJsonObject?.entrySet()?.associate { it.key to it.value } ?: mapOf("$code.json" to r["content"])
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            files.forEach { (file, json) -> zip.putNextEntry(ZipEntry("$code/$file")); zip.write(gson.toJson(json).toByteArray()); zip.closeEntry() }
            r["pages"]?.asJsonObject?.entrySet()?.forEach { (file, page) ->
                zip.putNextEntry(ZipEntry("$code/$file")); zip.write(page.asString.toByteArray()); zip.closeEntry() }
            files.values.flatMap { audio(it) }.distinct().forEachIndexed { i, file ->
                zip.putNextEntry(ZipEntry("$code/$file"))
                zip.write(Audio.wav(ShortArray(8000) { t -> (6000 * kotlin.math.sin(2 * Math.PI * (330 + 40 * i) * t / 16000)).toInt().toShort() }))
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }

    /** Every audio file name a resource's JSON names. */
    private fun audio(e: JsonElement): List<String> = when {
        e.isJsonObject -> e.asJsonObject.entrySet().flatMap { (k, v) ->
            if (v.isJsonPrimitive && k.lowercase().startsWith("audio") && v.asString.endsWith(".wav")) listOf(v.asString)
            else if (k == "content_audio" && v.isJsonPrimitive) listOf(v.asString) else audio(v) }
        e.isJsonArray -> e.asJsonArray.flatMap { audio(it) }
        else -> emptyList()
    }
}
