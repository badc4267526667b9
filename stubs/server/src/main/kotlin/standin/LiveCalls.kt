// Stands in for the online-class calls of component_live (v3/online-class/*): the class list, one class, and joining one.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap

object LiveCalls : Rest.Part {
    private val data: JsonObject = load("live.json").asJsonObject
    /** Class times count from the moment the stand-in first loads this part. */
    private val start = Instant.now()
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneOffset.UTC)
    /** Who joined which class, as "accountId:classId". */
    val joined: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/online-class/live-list" -> {
            val messageId = c.p("message_id").toIntOrNull() ?: 0
            val all = visible(a).filter { messageId == 0 || it["message_id"].asInt == messageId }
                .sortedByDescending { it["start_minutes"].asInt }
            val limit = (c.p("limit").toIntOrNull() ?: 20).coerceAtLeast(1)
            val page = (c.p("page").toIntOrNull() ?: 1).coerceAtLeast(1)
            rest.ok(mapOf("current_page" to page, "per_page" to limit, "total" to all.size,
                "last_page" to maxOf(1, (all.size + limit - 1) / limit),
                "items" to all.drop((page - 1) * limit).take(limit).map { item(rest, a, it) }))
        }
        "v3/online-class/live-info" -> visible(a).firstOrNull { it["class_id"].asString == c.p("class_id") }
            ?.let { rest.ok(item(rest, a, it)) } ?: rest.fail(404, "This class was not found.")
        "v3/online-class/join-live-class" -> {
            val o = visible(a).firstOrNull { it["class_id"].asString == c.p("class_id") }
            when {
                o == null -> rest.fail(404, "This class was not found.")
                o["is_deleted"].asInt == 1 -> rest.fail(400, "This class has been deleted.")
                status(o) == 1 -> rest.fail(400, "This class has not started yet.")
                status(o) == 3 -> rest.fail(400, "This class has ended.")
                else -> {
                    joined += "${a.id}:${o["class_id"].asInt}"
                    rest.ok(mapOf("live_url" to rest.urls.root + "live/" + o["class_id"].asInt + "?student=" + a.id))
                }
            }
        }
        else -> null
    }

    private fun classes() = data["classes"].asJsonArray.map { it.asJsonObject }

    /** The classes of the account's teams. */
    private fun visible(a: Account): List<JsonObject> {
        val teams = a.teams.map { it.asJsonObject["team_id"].asInt }
        return classes().filter { o -> o["team_ids"].asJsonArray.any { it.asInt in teams } }
    }

    /** 1 not started, 2 live now, 3 ended, from the class's times and the clock. */
    private fun status(o: JsonObject): Int {
        val from = start.plusSeconds(o["start_minutes"].asLong * 60)
        val to = from.plusSeconds(o["duration_minutes"].asLong * 60)
        val now = Instant.now()
        return if (now.isBefore(from)) 1 else if (now.isBefore(to)) 2 else 3
    }

    private fun item(rest: Rest, a: Account, o: JsonObject): Map<String, Any> {
        val teamIds = o["team_ids"].asJsonArray.map { it.asInt }
        val team = a.teams.map { it.asJsonObject }.first { it["team_id"].asInt in teamIds }["team_name"].asString
        val s = status(o)
        return mapOf("class_id" to o["class_id"].asInt, "class_title" to o["class_title"].asString,
            "create_time" to time.format(start.plusSeconds(o["start_minutes"].asLong * 60)), "live_status" to s,
            "team_name" to team, "video_type" to o["video_type"].asInt, "teacher_name" to o["teacher_name"].asString,
            "live_type" to o["live_type"].asInt, "live_type_name" to data["live_type_names"].asJsonObject[o["live_type"].asString].asString,
            "live_status_text" to data["status_texts"].asJsonObject[s.toString()].asString,
            "student_count" to rest.store.accounts.count { acc -> acc.teams.any { it.asJsonObject["team_id"].asInt in teamIds } },
            "is_deleted" to o["is_deleted"].asInt)
    }
}
