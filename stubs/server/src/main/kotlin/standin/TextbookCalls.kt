// Stands in for the textbook tab's calls of component_textbook (v3/book/*, v3/textbook/*, v3/homepage/choose-course): books, units, resources, exercise logs,
// topic writing (submit, photo reading, correction), a unit's next exercise (v3/textbook/next-resource-info) and the skill-up lists the tab opens (v3/skill-up/module-level-list, get-resource-list: the
// skill-up practice resources of skillup-practice.json, whose packages and logs SkillupPracticeCalls serves).
// The photo reading can't read a picture: the text it gives back is the topic's stored model essay.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object TextbookCalls : Rest.Part {
    private val data: JsonObject = load("textbook.json").asJsonObject
    private val practice: JsonObject by lazy { load("skillup-practice.json").asJsonObject }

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
        /** resource id -> the latest essay submitted for it; guid -> resource id of an essay sent as a photo. */
        val essays = ConcurrentHashMap<Int, Essay>()
        val photos = ConcurrentHashMap<String, Int>()
    }

    /** One submitted topic essay: its round, its text, and whether it was read from a photo. */
    class Essay(val guid: String, val content: String, val photo: Boolean)

    /** guid -> the correction of the essay submitted with it, served as download/tb-writing-<guid>.json. */
    private val corrections = ConcurrentHashMap<String, Map<String, Any>>()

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
        // The legacy textbook home's unit: its resources grouped by category.
        "v3/textbook/section-resource-list" -> (c.p("section_id").toIntOrNull() ?: 0).let { section ->
            val b = books(a).firstOrNull { b -> sections(b).any { it["section_id"].asInt == section } } ?: return rest.fail(400, "This unit is not available.")
            val list = resources(b).filter { it["section_id"].asInt == section }
            rest.ok(b["categories"].asJsonArray.map { it.asJsonObject }.filter { cat -> list.any { it["category_id"].asInt == cat["category_id"].asInt } }.map { cat ->
                mapOf("category_id" to cat["category_id"].asInt, "category_name" to cat["category_name"].asString, "last_learning_resource_index" to 0,
                    "items" to list.filter { it["category_id"].asInt == cat["category_id"].asInt }.map { r ->
                        mapOf("resource_id" to r["resource_id"].asInt, "resource_title" to r["title"].asString, "resource_type" to r["type_id"].asInt,
                            "resource_code" to r["code"].asString, "resource_version" to r["version"].asInt, "resource_icon" to rest.image("resource-type-${r["type_id"].asInt}"),
                            "resource_path" to rest.urls.root + "download/tb-" + r["code"].asString + ".zip",
                            "completed_percent" to percent(state(a), r), "completed_score" to score(state(a), r)) }) })
        }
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
            val grammar = grammarPractice(b, section).isNotEmpty()
            rest.ok(mapOf("items" to b["categories"].asJsonArray.map { it.asJsonObject }.filter { it["category_id"].asInt in used || grammar && it["is_grammar"].asBoolean }.map {
                mapOf("category_id" to it["category_id"].asInt, "category_name" to it["category_name"].asString, "is_grammar" to it["is_grammar"].asBoolean) }))
        } ?: rest.fail(400, "This textbook is not available.")
        "v3/book/get-resource-list" -> book(a, c.p("book_id").toIntOrNull() ?: 0)?.let { b ->
            val section = c.p("section_id").toIntOrNull() ?: 0
            val category = c.p("category_id").toIntOrNull() ?: 0
            if (sections(b).any { it["section_id"].asInt == section }) state(a).lastSection = section
            // A grammar category lists the section's skill-up grammar practice (opened as skill-up resources).
            val isGrammar = b["categories"].asJsonArray.any { it.asJsonObject["category_id"].asInt == category && it.asJsonObject["is_grammar"].asBoolean }
            rest.ok(mapOf("has_part_list" to false, "part_items" to emptyList<Any>(), "resource_items" to if (isGrammar) grammarPractice(b, section).map { skillUpItem(rest, a, it) }
                else resources(b).filter { it["section_id"].asInt == section && (category == 0 || it["category_id"].asInt == category) }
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
        "v3/textbook/submit-itr-topic-writing" -> if (c.p("content").isBlank()) rest.fail(400, "Write something first.")
            else rest.ok(correction(c.p("content"), chapter = true))
        "v3/textbook/submit-topic-pic-writing" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { r ->
            state(a).photos[c.p("guid")] = r["resource_id"].asInt
            rest.ok(mapOf("RecTxt" to topic(r)?.get("sample")?.asJsonArray?.firstOrNull()?.asJsonObject?.get("en_answer")?.asString.orEmpty(), "SegmentError" to ""))
        } ?: rest.fail(400, "This resource is not available.")
        "v3/textbook/submit-topic-writing" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { r ->
            val content = c.p("content")
            if (content.isBlank()) return@let rest.fail(400, "Write something first.")
            val s = state(a)
            val id = r["resource_id"].asInt
            val guid = c.p("guid").ifEmpty { UUID.randomUUID().toString() }
            val result = correction(content, chapter = false)
            corrections[guid] = result
            s.essays[id] = Essay(guid, content, s.photos.remove(guid) != null)
            val marks = mapOf("percent_score" to result["grammar_percent"].toString(), "answer_result" to content)
            s.answers.getOrPut(id) { ConcurrentHashMap() }.let { m -> questions(r).forEach { m[it] = Answer(marks) } }
            rest.ok("")
        } ?: rest.fail(400, "This resource is not available.")
        "v3/textbook/topic-writing-log" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { r ->
            val e = state(a).essays[r["resource_id"].asInt]
            rest.ok(mapOf("engine_pic" to (if (e?.photo == true) rest.image("writing-${e.guid}") else ""),
                "engine_result" to (e?.let { rest.urls.root + "download/tb-writing-${it.guid}.json" } ?: ""), "has_history" to if (e != null) 1 else 0,
                "resource_code" to r["code"].asString, "resource_id" to r["resource_id"].asInt, "resource_title" to r["title"].asString,
                "resource_version" to r["version"].asInt, "resource_zip_file_url" to rest.urls.root + "download/tb-" + r["code"].asString + ".zip"))
        } ?: rest.fail(400, "This resource is not available.")
        "v3/skill-up/module-level-list" -> skillUp(c.p("type_id")).map { it["level"].asInt }.toSet().let { used ->
            rest.ok(mapOf("items" to practice["levels"].asJsonArray.map { it.asJsonObject }.filter { it["level"].asInt in used }
                .map { mapOf("level_id" to it["level"].asInt, "level_name" to it["level_name"].asString) }))
        }
        "v3/skill-up/get-resource-list" -> rest.ok(mapOf("has_part_list" to false, "part_items" to emptyList<Any>(), "resource_items" to
            skillUp(c.p("type_id")).filter { it["level"].asInt == (c.p("level_id").toIntOrNull() ?: 0) }.map { skillUpItem(rest, a, it) }))
        // The exercise after this one in its unit, in the order of the unit's categories: its package and the page its type opens.
        "v3/textbook/next-resource-info" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { r ->
            val b = books(a).first { b -> resources(b).any { it["resource_id"] == r["resource_id"] } }
            val order = b["categories"].asJsonArray.map { it.asJsonObject["category_id"].asInt }
            val unit = resources(b).filter { it["section_id"] == r["section_id"] }.sortedBy { order.indexOf(it["category_id"].asInt) }
            val next = unit.getOrNull(unit.indexOfFirst { it["resource_id"] == r["resource_id"] } + 1)
                ?: return rest.fail(400, "This is the unit's last exercise.")
            rest.ok(mapOf("resource_id" to next["resource_id"].asInt, "resource_type" to next["type_id"].asInt, "resource_code" to next["code"].asString,
                "resource_version" to next["version"].asInt, "resource_path" to rest.urls.root + "download/tb-" + next["code"].asString + ".zip",
                "resource_title" to next["title"].asString))
        } ?: rest.fail(400, "This resource is not available.")
        "v3/textbook/full-text-reading",
        "v3/book/post-exercise-log", "v3/textbook/post-exercise-log" -> resource(a, c.p("resource_id").toIntOrNull() ?: 0)?.let { r ->
            record(state(a), r, c); rest.ok("")
        } ?: rest.fail(400, "This resource is not available.")
        else -> null
    }

    /**
     * Files under {root}download/: a resource's package tb-<code>.zip, holding <code>/ with its files and the sounds (spoken in the tone
     * code) and pictures they name; and tb-writing-<guid>.json, the correction of the essay submitted with that guid.
     */
    override fun download(name: String): ByteArray? {
        Regex("tb-writing-(.+)\\.json").matchEntire(name)?.let { m -> return corrections[m.groupValues[1]]?.let { Gson().toJson(it).toByteArray() } }
        val code = Regex("tb-(.+)\\.zip").matchEntire(name)?.groupValues?.get(1) ?: return null
        val r = data["books"].asJsonArray.flatMap { resources(it.asJsonObject) }.firstOrNull { it["code"].asString == code } ?: return null
        val out = ByteArrayOutputStream()
        val written = mutableSetOf<String>()
        ZipOutputStream(out).use { zip ->
            fun entry(file: String, bytes: ByteArray) { if (written.add(file)) { zip.putNextEntry(ZipEntry("$code/$file")); zip.write(bytes); zip.closeEntry() } }
            // Every sound and picture a file names: sounds spoken in the tone code from the text beside them, pictures plain squares.
            fun media(e: com.google.gson.JsonElement) {
                if (e.isJsonArray) e.asJsonArray.forEach(::media)
                if (!e.isJsonObject) return
                val o = e.asJsonObject
                o.entrySet().forEach { (k, v) ->
                    val file = v.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
                    if (file.endsWith(".mp3")) entry(file, Audio.mp3(ToneCode.synth(listOf("evaluate_text", "answers", "screen_text", "screen_en_text", "subtitle_en", "sample_answer", "content_en")
                        .firstNotNullOfOrNull { t -> o[t]?.takeIf { it.isJsonPrimitive }?.asString } ?: "")))
                    else if (file.endsWith(".png") && k != "path") entry(file, png(file))
                    else media(v)
                }
            }
            r["files"].asJsonObject.entrySet().forEach { (file, body) ->
                entry(file, if (body.isJsonPrimitive) body.asString.toByteArray() else body.toString().toByteArray())
                media(body)
            }
        }
        return out.toByteArray()
    }

    /** A plain square picture whose colour follows its name. */
    private fun png(name: String): ByteArray {
        val img = java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = img.createGraphics(); g.color = java.awt.Color(0x404040 or (name.hashCode() and 0x7f7f7f)); g.fillRect(0, 0, 64, 64); g.dispose()
        return ByteArrayOutputStream().also { javax.imageio.ImageIO.write(img, "png", it) }.toByteArray()
    }

    private fun books(a: Account) = data["books"].asJsonArray.map { it.asJsonObject }
        .filter { b -> b["school_ids"].asJsonArray.any { it.asInt == a.schoolId } }
    private fun book(a: Account, id: Int) = books(a).firstOrNull { it["book_id"].asInt == id }
    private fun sections(b: JsonObject) = b["sections"].asJsonArray.map { it.asJsonObject }
    private fun resources(b: JsonObject) = b["resources"].asJsonArray.map { it.asJsonObject }
    private fun resource(a: Account, id: Int) = books(a).flatMap { resources(it) }.firstOrNull { it["resource_id"].asInt == id }
    /** The skill-up grammar practice a unit lists (its grammar_practice ids among the skill-up practice resources). */
    private fun grammarPractice(b: JsonObject, section: Int) = sections(b).firstOrNull { it["section_id"].asInt == section }?.get("grammar_practice")
        ?.asJsonArray?.map { it.asInt }?.let { ids -> practice["resources"].asJsonArray.map { it.asJsonObject }.filter { it["id"].asInt in ids } } ?: emptyList()

    /** A skill-up practice resource as the multi-level list shows it: its package and how much of it this account answered. */
    private fun skillUpItem(rest: Rest, a: Account, r: JsonObject): Map<String, Any> {
        val qs = SkillupPracticeCalls.questions(r).map { it.first }
        val done = SkillupPracticeCalls.learners[a.id]?.answers?.get(r["id"].asInt)?.filterKeys { it in qs } ?: emptyMap()
        return mapOf("resource_id" to r["id"].asInt, "title" to r["title"].asString, "type_id" to r["type"].asInt, "code" to r["code"].asString,
            "version" to r["version"].asInt, "icon_url" to rest.image("skill-up-${r["type"].asInt}"),
            "zip_file_url" to rest.urls.root + "download/skillup/" + r["code"].asString + ".zip",
            "is_completed" to (qs.isNotEmpty() && done.size == qs.size), "percent_rate" to if (qs.isEmpty()) 0 else done.size * 100 / qs.size,
            "percent_score" to if (qs.isEmpty()) 0 else done.values.sumOf { it.percent } / qs.size)
    }

    /** The skill-up practice resources of a type (skill-up:<type>). */
    private fun skillUp(type: String) = practice["resources"].asJsonArray.map { it.asJsonObject }.filter { it["type"].asInt == (type.toIntOrNull() ?: 0) }
    /** The topic file of a topic-writing resource. */
    private fun topic(r: JsonObject) = r["files"].asJsonObject.entrySet().firstOrNull()?.value?.takeIf { it.isJsonObject }?.asJsonObject

    /**
     * Marks an essay the way a teacher checks first, sentence by sentence: "I" in capitals, a capital at the start, a word
     * written twice in a row, an end mark. Positions are offsets into the text as sent; the four parts (vocabulary and grammar,
     * each for correctness and variety) are graded A to C. With [chapter], also the
     * overall marks (0-5) of the check before submitting.
     */
    private fun correction(text: String, chapter: Boolean): Map<String, Any> {
        val comments = mutableListOf<Map<String, Any>>()
        var sentences = 0
        var twice = 0
        Regex("[^.!?]+[.!?]?").findAll(text).forEach { m ->
            val sentence = m.value.trim()
            if (sentence.none { it.isLetter() }) return@forEach
            val start = m.range.first + (m.value.length - m.value.trimStart().length)
            val marks = mutableListOf<Map<String, Any>>()
            fun mark(type: String, from: Int, to: Int, why: String) { marks += mapOf("cmt_level" to 3, "comments" to why,
                "hit_words" to text.substring(start + from, start + to), "hit_words_pos" to mapOf("startPos" to start + from, "endPos" to start + to), "type" to type) }
            Regex("\\bi\\b").findAll(sentence).forEach { mark("pronoun", it.range.first, it.range.last + 1, "The pronoun \"I\" is always a capital letter.") }
            Regex("[A-Za-z']+").find(sentence)?.takeIf { it.range.first == 0 && it.value[0].isLowerCase() && it.value != "i" }
                ?.let { mark("capitalization", 0, it.value.length, "A sentence starts with a capital letter.") }
            Regex("\\b([A-Za-z]+)\\s+\\1\\b", RegexOption.IGNORE_CASE).findAll(sentence).forEach { twice++
                mark("repetition", it.range.first, it.range.last + 1, "\"${it.groupValues[1]}\" is written twice.") }
            if (sentence.last() !in ".!?") mark("punctuation", sentence.length - 1, sentence.length, "A sentence ends with a full stop, question mark or exclamation mark.")
            sentences++
            if (marks.isNotEmpty()) comments += mapOf("sent_content" to sentence, "sent_comments" to marks)
        }
        val words = Regex("[A-Za-z']+").findAll(text).map { it.value.lowercase() }.toList()
        val clean = sentences - comments.size
        val grammar = if (sentences == 0) 0 else clean * 100 / sentences
        val vocabulary = if (words.isEmpty()) 0 else words.toSet().size * 100 / words.size
        val result = mutableMapOf<String, Any>("text" to text, "comments" to comments, "comments_number" to comments.sumOf { (it["sent_comments"] as List<*>).size },
            "overall_evaluation" to mapOf("vocabulary_diversity" to grade(vocabulary),
                "vocabulary_correctness" to grade(if (words.isEmpty()) 0 else 100 - twice * 100 / words.size),
                "grammar_diversity" to grade(if (sentences == 0) 0 else words.size * 10 / sentences),
                "grammar_correctness" to grade(grammar)),
            "grammar_percent" to grammar)
        if (chapter) result["chap_eval_result"] = mapOf("general_eval" to listOf(
                mapOf("comment" to "Grammar", "eval_type" to 1, "eval_value" to grammar / 20.0),
                mapOf("comment" to "Vocabulary", "eval_type" to 2, "eval_value" to vocabulary / 20.0)),
            "individual_eval" to "${comments.size} of your $sentences sentences need a correction.")
        return result
    }
    /** The engine grades each part A, B or C: a mark (0-100) of 80 or more is an A, of 50 or more a B. */
    private fun grade(mark: Int) = if (mark >= 80) "A" else if (mark >= 50) "B" else "C"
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

    /** The share of a resource's questions answered, 0..100; a passage or a mixed shadowing read as a whole (question 0) is read through. */
    private fun percent(s: State, r: JsonObject): Int {
        val q = questions(r)
        val answers = s.answers[r["resource_id"].asInt] ?: emptyMap()
        if (0 in answers) return 100
        val done = answers.keys.count { it in q }
        return if (q.isEmpty()) 0 else done * 100 / q.size
    }
    private fun completed(s: State, r: JsonObject) = percent(s, r) == 100
    private fun rate(s: State, list: List<JsonObject>) = if (list.isEmpty()) 0 else list.sumOf { percent(s, it) } / list.size

    /** The mean of the answers' scores as a percentage (the app sends scores out of 5 or a percent_score); a whole reading's own score. */
    private fun score(s: State, r: JsonObject): Int {
        val all = s.answers[r["resource_id"].asInt] ?: return 0
        val answers = all[0]?.let { listOf(it) } ?: all.values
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
        fun item(qid: Int) = answers[qid].let { x ->
            mapOf("question_id" to qid, "practiced" to (x != null), "total_score" to (x?.d("total_score") ?: x?.d("score") ?: 0.0),
                "accuracy_score" to (x?.d("accuracy_score") ?: 0.0), "fluency_score" to (x?.d("fluency_score") ?: 0.0),
                "integrity_score" to (x?.d("integrity_score") ?: 0.0), "percent_score" to (x?.d("percent_score")?.toInt() ?: 0),
                "evaluate_html" to (x?.fields?.get("evaluate_html") ?: ""), "answer_result" to (x?.fields?.get("answer_result") ?: ""),
                "record_file" to (x?.fields?.get("upload_mp3_url") ?: ""), "sound_file" to (x?.fields?.get("sound_file") ?: ""),
                "study_report" to (x?.fields?.get("study_report") ?: ""), "recognize_text" to "",
                "is_collected" to false, "learn_count" to (s.learnCounts["$id:$qid"] ?: 0), "best_score" to (s.bestScores["$id:$qid"] ?: 0.0))
        }
        val items = q.map(::item)
        // A passage or a mixed shadowing read as a whole text is kept as question 0: the log gives it as the full text, practice type 2;
        // read sentence by sentence, the log answers the practice type that the app sent with its sentences (1).
        val whole = 0 in answers
        val practiced = q.count { it in answers }
        return rest.ok(mapOf("code" to r["code"].asString, "guid" to guid, "is_completed" to (q.isNotEmpty() && practiced == q.size),
            "current_index" to (practiced + 1).coerceAtMost(q.size.coerceAtLeast(1)), "has_mid_logs" to (practiced in 1 until q.size),
            "practice_type" to (if (whole) 2 else answers.values.firstNotNullOfOrNull { it.fields["type"]?.toIntOrNull() } ?: 0), "has_limit" to 0, "limit_number" to 0, "items" to items, "full_text" to (if (whole) item(0) else null)))
    }

    /** Keeps an answer: per question, each question of a JSON answer list, or for all questions when the app sends another result without a question id. */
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
        // The reading and listening pages send their answers as a JSON list in "result": [{question_id, score, answer_index}].
        runCatching { com.google.gson.JsonParser.parseString(c.p("result")).asJsonArray.map { it.asJsonObject } }.getOrNull()?.let { list ->
            list.filter { it["question_id"]?.asInt in q }.forEach { o ->
                val t = o["question_id"].asInt
                val score = o["score"]?.asDouble ?: 0.0
                map[t] = Answer(c.form + mapOf("total_score" to "$score", "answer_result" to (o["answer_index"]?.asString ?: ""),
                    "percent_score" to "${if (score > 5) score else score * 20}"))
                s.learnCounts.merge("$id:$t", 1, Int::plus)
            }
            return
        }
        // A passage or a mixed shadowing read as a whole ("type" 2) answers its full text; a sentence read after it is logged by sentence again.
        if (r["type_id"].asInt == 4 || r["type_id"].asInt == 43) {
            if (c.p("type") == "2") { map[0] = Answer(c.form); return }
            map.remove(0)
        }
        val qid = c.p("question_id").toIntOrNull()
        val targets = if (qid != null && qid in q) listOf(qid) else if (c.p("result").isNotEmpty() || qid == null) q else emptyList()
        for (t in targets) {
            map[t] = Answer(c.form)
            s.learnCounts.merge("$id:$t", 1, Int::plus)
            c.form["total_score"]?.toDoubleOrNull()?.let { v -> s.bestScores.merge("$id:$t", v) { o, n -> maxOf(o, n) } }
        }
    }
}
