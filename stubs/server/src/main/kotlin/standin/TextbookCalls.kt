// Stands in for the textbook tab's calls of component_textbook (v3/book/*, v3/textbook/*, v3/homepage/choose-course): books, units, resources, exercise logs.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object TextbookCalls : Rest.Part {
    private val data: JsonObject = load("textbook.json").asJsonObject

    /** One answer the app sent for one question of a resource. */
    class Answer(val fields: Map<String, String>) {
        fun d(name: String) = fields[name]?.toDoubleOrNull()
    }

    /** What one account did in the textbook tab. */
    class State(var currentBook: Int) {
        val recent = mutableListOf<Int>()
        var lastSection = 0
        /** resource id -> question id -> the latest answer; resource id -> the guid of its round. */
        val answers = ConcurrentHashMap<Int, MutableMap<Int, Answer>>()
        val learnCounts = ConcurrentHashMap<String, Int>()
        val bestScores = ConcurrentHashMap<String, Double>()
        val guids = ConcurrentHashMap<Int, String>()
    }

    val states = ConcurrentHashMap<Int, State>()

    private fun state(a: Account) = states.getOrPut(a.id) {
        State(books(a).firstOrNull { it["book_id"].asInt == data["default_book_id"].asInt }?.get("book_id")?.asInt
            ?: books(a).firstOrNull()?.get("book_id")?.asInt ?: 0).also { s -> if (s.currentBook != 0) s.recent += s.currentBook }
    }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/book/my-book-list" -> rest.ok(mapOf("items" to books(a).map { bookItem(rest, a, it) }))
        "v3/book/recent-book-list" -> rest.ok(mapOf("items" to state(a).recent.mapNotNull { book(a, it) }.map { bookItem(rest, a, it) }))
        "v3/book/get-current-book" -> book(a, state(a).currentBook)?.let { b ->
            val s = state(a)
            val section = sections(b).firstOrNull { it["section_id"].asInt == s.lastSection }
            val all = resources(b)
            rest.ok(mapOf("book_id" to b["book_id"].asInt, "book_name" to b["book_name"].asString,
                "book_image" to rest.image(b["image"].asString), "description_text" to b["description_text"].asString,
                "allow_create_word_plan" to b["allow_create_word_plan"].asBoolean,
                "first_study" to all.none { s.answers.containsKey(it["resource_id"].asInt) },
                "progress" to "${all.count { completed(s, it) }}/${all.size}",
                "section_id" to (section?.get("section_id")?.asInt ?: 0), "section_name" to (section?.get("section_name")?.asString ?: ""),
                "items" to s.recent.mapNotNull { book(a, it) }.map { bookItem(rest, a, it) }))
        } ?: rest.fail(400, "No textbook has been chosen yet.")
        "v3/book/set-current-book" -> choose(rest, a, c.p("book_id").toIntOrNull() ?: 0)
        "v3/homepage/choose-course" -> choose(rest, a, c.p("ids").toIntOrNull() ?: 0)
        "v3/textbook/my-school-books" -> rest.ok(mapOf("items" to books(a).groupBy { it["publish_id"].asInt }.map { (id, list) ->
            mapOf("publish_id" to id, "publish_name" to list.first()["publish_name"].asString, "textbooks" to list.map { b ->
                mapOf("branch_id" to b["book_id"].asInt, "branch_name" to b["book_name"].asString,
                    "branch_pic1" to rest.image(b["image"].asString), "selected" to if (b["book_id"].asInt == state(a).currentBook) 1 else 0) }) }))
        "v3/textbook/my-current-course" -> book(a, state(a).currentBook)?.let { b ->
            val s = state(a)
            val all = resources(b)
            val section = sections(b).firstOrNull { it["section_id"].asInt == s.lastSection }
            rest.ok(mapOf("branch_id" to b["book_id"].asInt, "branch_name" to b["book_name"].asString,
                "branch_pic1" to rest.image(b["image"].asString), "description_text" to b["description_text"].asString,
                "first_study" to if (all.none { s.answers.containsKey(it["resource_id"].asInt) }) 1 else 0,
                "progress" to "${all.count { completed(s, it) }}/${all.size}",
                "section_id" to (section?.get("section_id")?.asInt ?: 0), "section_name" to (section?.get("section_name")?.asString ?: "")))
        } ?: rest.fail(400, "No textbook has been chosen yet.")
        "v3/textbook/section-list" -> book(a, c.p("branch_id").toIntOrNull() ?: 0)?.let { b ->
            rest.ok(mapOf("multi_level_chapter" to 0, "show_mode" to b["show_mode"].asString, "section_rows" to sections(b).map { sec ->
                mapOf("section_id" to sec["section_id"].asInt, "section_name" to sec["section_name"].asString,
                    "section_pic" to rest.image("section-${sec["section_id"].asInt}")) }))
        } ?: rest.fail(400, "This textbook is not available.")
        "v3/book/get-section-list" -> book(a, c.p("book_id").toIntOrNull() ?: 0)?.let { b ->
            rest.ok(mapOf("show_mode" to b["show_mode"].asString, "items" to sections(b).map { sec ->
                val list = resources(b).filter { it["section_id"].asInt == sec["section_id"].asInt }
                mapOf("section_id" to sec["section_id"].asInt, "section_name" to sec["section_name"].asString,
                    "is_completed" to (list.isNotEmpty() && list.all { completed(state(a), it) }),
                    "percent_rate" to rate(state(a), list), "part_items" to emptyList<Any>()) }))
        } ?: rest.fail(400, "This textbook is not available.")
        "v3/book/get-category-list" -> book(a, c.p("book_id").toIntOrNull() ?: 0)?.let { b ->
            val section = c.p("section_id").toIntOrNull() ?: 0
            val used = resources(b).filter { it["section_id"].asInt == section }.map { it["category_id"].asInt }.toSet()
            rest.ok(mapOf("items" to b["categories"].asJsonArray.map { it.asJsonObject }.filter { it["category_id"].asInt in used }.map {
                mapOf("category_id" to it["category_id"].asInt, "category_name" to it["category_name"].asString, "is_grammar" to it["is_grammar"].asBoolean) }))
        } ?: rest.fail(400, "This textbook is not available.")
        "v3/book/get-resource-list" -> book(a, c.p("book_id").toIntOrNull() ?: 0)?.let { b ->
            val section = c.p("section_id").toIntOrNull() ?: 0
            val category = c.p("category_id").toIntOrNull() ?: 0
            if (sections(b).any { it["section_id"].asInt == section }) state(a).lastSection = section
            rest.ok(mapOf("has_part_list" to false, "part_items" to emptyList<Any>(), "resource_items" to resources(b)
                .filter { it["section_id"].asInt == section && (category == 0 || it["category_id"].asInt == category) }
                .map { resourceItem(rest, state(a), it) }))
        } ?: rest.fail(400, "This textbook is not available.")
        "v3/book/get-exercise-logs" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { log(rest, state(a), it) }
            ?: rest.fail(400, "This resource is not available.")
        "v3/textbook/get-recognize-text" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { r ->
            val html = state(a).answers[r["resource_id"].asInt]?.get(c.p("question_id").toIntOrNull() ?: 0)?.fields?.get("evaluate_html") ?: ""
            rest.ok(mapOf("recognize_text" to html.replace(Regex("<[^>]*>"), "").trim()))
        } ?: rest.fail(400, "This resource is not available.")
        "v3/app/sensitive-words-filter" -> rest.ok(mapOf("words" to data["sensitive_words"].asJsonArray.map { it.asString }
            .fold(c.p("words")) { text, w -> text.replace(w, "*".repeat(w.length), ignoreCase = true) }))
        "v3/textbook/full-text-reading",
        "v3/book/post-exercise-log", "v3/textbook/post-exercise-log" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { r ->
            record(state(a), r, c); rest.ok("")
        } ?: rest.fail(400, "This resource is not available.")
        else -> null
    }

    /** Files under {root}download/: a resource's package tb-<code>.zip, holding <code>/ with its JSON and each item's audio spoken in the tone code. */
    override fun download(name: String): ByteArray? {
        val code = Regex("tb-(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val r = data["books"].asJsonArray.flatMap { resources(it.asJsonObject) }.firstOrNull { it["code"].asString == code } ?: return null
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            r["files"].asJsonObject.entrySet().forEach { (file, body) ->
                zip.putNextEntry(ZipEntry("$code/$file")); zip.write(body.toString().toByteArray()); zip.closeEntry()
                body.asJsonObject["items"]?.asJsonArray?.map { it.asJsonObject }?.filter { it.has("audio_file") }?.forEach { item ->
                    val text = listOf("evaluate_text", "answers", "screen_text").firstNotNullOfOrNull { k -> item[k]?.takeIf { it.isJsonPrimitive }?.asString } ?: ""
                    zip.putNextEntry(ZipEntry("$code/${item["audio_file"].asString}")); zip.write(Audio.mp3(ToneCode.synth(text))); zip.closeEntry()
                }
            }
        }
        return out.toByteArray()
    }

    private fun books(a: Account) = data["books"].asJsonArray.map { it.asJsonObject }
        .filter { b -> b["school_ids"].asJsonArray.any { it.asInt == a.schoolId } }
    private fun book(a: Account, id: Int) = books(a).firstOrNull { it["book_id"].asInt == id }
    private fun sections(b: JsonObject) = b["sections"].asJsonArray.map { it.asJsonObject }
    private fun resources(b: JsonObject) = b["resources"].asJsonArray.map { it.asJsonObject }
    private fun resource(a: Account, id: Int) = books(a).flatMap { resources(it) }.firstOrNull { it["resource_id"].asInt == id }
    private fun questions(r: JsonObject) = r["questions"].asJsonArray.map { it.asInt }

    private fun bookItem(rest: Rest, a: Account, b: JsonObject) = mapOf("book_id" to b["book_id"].asInt, "book_name" to b["book_name"].asString,
        "book_image" to rest.image(b["image"].asString), "is_current" to (b["book_id"].asInt == state(a).currentBook))

    private fun choose(rest: Rest, a: Account, id: Int): MockResponse {
        if (book(a, id) == null) return rest.fail(400, "This textbook is not available.")
        val s = state(a)
        s.currentBook = id
        s.recent.remove(id); s.recent.add(0, id)
        if (s.lastSection != 0 && book(a, id)?.let { b -> sections(b).none { it["section_id"].asInt == s.lastSection } } == true) s.lastSection = 0
        return rest.ok("")
    }

    /** The share of a resource's questions answered, 0..100. */
    private fun percent(s: State, r: JsonObject): Int {
        val q = questions(r)
        val done = s.answers[r["resource_id"].asInt]?.keys?.count { it in q } ?: 0
        return if (q.isEmpty()) 0 else done * 100 / q.size
    }
    private fun completed(s: State, r: JsonObject) = percent(s, r) == 100
    private fun rate(s: State, list: List<JsonObject>) = if (list.isEmpty()) 0 else list.sumOf { percent(s, it) } / list.size

    /** The mean of the answers' scores as a percentage (the app sends scores out of 5 or a percent_score). */
    private fun score(s: State, r: JsonObject): Int {
        val answers = s.answers[r["resource_id"].asInt]?.values ?: return 0
        if (answers.isEmpty()) return 0
        return answers.map { x -> x.d("percent_score") ?: ((x.d("total_score") ?: 0.0) * 20) }.average().toInt().coerceIn(0, 100)
    }

    private fun resourceItem(rest: Rest, s: State, r: JsonObject) = mapOf("resource_id" to r["resource_id"].asInt, "title" to r["title"].asString,
        "type_id" to r["type_id"].asInt, "code" to r["code"].asString, "version" to r["version"].asInt,
        "icon_url" to rest.image("resource-type-${r["type_id"].asInt}"), "zip_file_url" to rest.urls.root + "download/tb-" + r["code"].asString + ".zip",
        "is_completed" to completed(s, r), "percent_rate" to percent(s, r), "percent_score" to score(s, r))

    /** The log of a resource: one item a question, practiced once an answer came in; a finished round starts anew. */
    private fun log(rest: Rest, s: State, r: JsonObject): MockResponse {
        val id = r["resource_id"].asInt
        val answers = s.answers[id] ?: emptyMap()
        val q = questions(r)
        val guid = s.guids.getOrPut(id) { UUID.randomUUID().toString() }
        val items = q.map { qid ->
            val x = answers[qid]
            mapOf("question_id" to qid, "practiced" to (x != null), "total_score" to (x?.d("total_score") ?: x?.d("score") ?: 0.0),
                "accuracy_score" to (x?.d("accuracy_score") ?: 0.0), "fluency_score" to (x?.d("fluency_score") ?: 0.0),
                "integrity_score" to (x?.d("integrity_score") ?: 0.0), "percent_score" to (x?.d("percent_score")?.toInt() ?: 0),
                "evaluate_html" to (x?.fields?.get("evaluate_html") ?: ""), "answer_result" to (x?.fields?.get("answer_result") ?: ""),
                "record_file" to (x?.fields?.get("upload_mp3_url") ?: ""), "sound_file" to (x?.fields?.get("sound_file") ?: ""),
                "study_report" to (x?.fields?.get("study_report") ?: ""), "recognize_text" to "",
                "is_collected" to false, "learn_count" to (s.learnCounts["$id:$qid"] ?: 0), "best_score" to (s.bestScores["$id:$qid"] ?: 0.0))
        }
        val practiced = q.count { it in answers }
        return rest.ok(mapOf("code" to r["code"].asString, "guid" to guid, "is_completed" to (q.isNotEmpty() && practiced == q.size),
            "current_index" to (practiced + 1).coerceAtMost(q.size.coerceAtLeast(1)), "has_mid_logs" to (practiced in 1 until q.size),
            "practice_type" to 0, "has_limit" to 0, "limit_number" to 0, "items" to items, "full_text" to null))
    }

    /** Keeps an answer: per question, or for all questions when the app sends a JSON result list without a question id. */
    private fun record(s: State, r: JsonObject, c: Rest.Call) {
        val id = r["resource_id"].asInt
        val q = questions(r)
        val guid = c.p("guid")
        // A new guid on a finished round starts the round over.
        if (guid.isNotEmpty() && s.guids[id] != guid) {
            if (q.all { it in (s.answers[id] ?: emptyMap()) }) s.answers.remove(id)
            s.guids[id] = guid
        }
        val map = s.answers.getOrPut(id) { ConcurrentHashMap() }
        val qid = c.p("question_id").toIntOrNull()
        val targets = if (qid != null && qid in q) listOf(qid) else if (c.p("result").isNotEmpty() || qid == null) q else emptyList()
        for (t in targets) {
            map[t] = Answer(c.form)
            s.learnCounts.merge("$id:$t", 1, Int::plus)
            c.form["total_score"]?.toDoubleOrNull()?.let { v -> s.bestScores.merge("$id:$t", v) { o, n -> maxOf(o, n) } }
        }
    }
}
