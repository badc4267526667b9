// Stands in for the feedback calls (v3/opinion/*): feedback types, frequently asked questions with their answer pages, ratings of an answer and reports with pictures;
// and for the speech engine's error reports (v3/evaluate-errors), printed in the stand-in's log.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.CopyOnWriteArrayList

object FeedbackCalls : Rest.Part {
    private val data: JsonObject = load("feedback.json").asJsonObject
    private val types get() = data["types"].asJsonArray.map { it.asJsonObject }
    private val questions get() = data["questions"].asJsonArray.map { it.asJsonObject }

    /** A report as the app sent it: who, the type, the text and the names of its pictures. */
    class Report(val account: Int, val typeId: Int, val content: String, val images: List<String>)

    val reports: MutableList<Report> = CopyOnWriteArrayList()
    /** Ratings of the answers: (account, question id, helpful 1 or 0). */
    val ratings: MutableList<Triple<Int, Int, Int>> = CopyOnWriteArrayList()

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/opinion/type-list" -> rest.ok(mapOf("items" to types.map { mapOf("type_id" to it["type_id"].asInt, "type_name" to it["type_name"].asString) }))
        "v3/opinion/common-question-list" -> rest.ok(mapOf("items" to questions.map {
            mapOf("question_id" to it["question_id"].asInt, "question_title" to it["question_title"].asString) }))
        "v3/opinion/common-question-info" -> questions.firstOrNull { it["question_id"].asString == c.p("question_id") }
            ?.let { rest.ok(mapOf("question_id" to it["question_id"].asInt, "question_title" to it["question_title"].asString,
                "link_url" to rest.page("faq-${it["question_id"].asInt}"))) } ?: rest.fail(400, "No such question.")
        "v3/opinion/common-question-feedback" -> {
            val id = c.p("question_id").toIntOrNull()?.takeIf { id -> questions.any { it["question_id"].asInt == id } }
            val helpful = c.p("is_helpful").toIntOrNull()?.takeIf { it == 0 || it == 1 }
            if (id == null || helpful == null) rest.fail(400, "Please rate an answer as helpful or not.")
            else { ratings += Triple(a.id, id, helpful); rest.ok("") }
        }
        "v3/opinion/submit-feedback" -> {
            val type = types.firstOrNull { it["type_id"].asString == c.p("type_id") }
            val images = c.p("images[]").split(",").filter { it.isNotBlank() }
            when {
                type == null -> rest.fail(400, "Please choose a feedback type.")
                c.p("content").isBlank() -> rest.fail(400, "Please describe the problem.")
                else -> {
                    reports += Report(a.id, type["type_id"].asInt, c.p("content"), images)
                    rest.ok(mapOf("image" to rest.image(data["thanks_image"].asString),
                        "content" to data["thanks"].asString.format(type["type_name"].asString, images.size)))
                }
            }
        }
        "v3/evaluate-errors" -> {
            println("stand-in evaluate error (${c.p("SID")}): ${c.p("SDK_error_message")}")
            rest.ok("")
        }
        else -> null
    }

    /** The answer page of a frequently asked question ({root}pages/faq-ID), or null for another page. */
    fun page(name: String): String? = questions.firstOrNull { "faq-${it["question_id"].asInt}" == name }?.let {
        "<html><body><h1>${it["question_title"].asString}</h1><p>${it["answer"].asString}</p></body></html>"
    }
}
