// Stands in for the missions-and-points calls (v3/integral/*): the points feed, missions by type with their progress, claiming a finished mission's points, and the points history by month.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object PointCalls : Rest.Part {
    private val data: JsonObject = load("point.json").asJsonObject
    private val month = DateTimeFormatter.ofPattern("yyyy-MM")
    private val monthName = DateTimeFormatter.ofPattern("MMMM yyyy", java.util.Locale.ENGLISH)
    private val time = DateTimeFormatter.ofPattern("HH:mm")

    /** A claimed mission: daily missions can be claimed again on another day. */
    class Claim(val missionId: Int, val title: String, val profit: Int, val at: LocalDateTime)
    private val claims: MutableMap<Int, MutableList<Claim>> = ConcurrentHashMap()
    private fun claims(a: Account) = claims.getOrPut(a.id) { CopyOnWriteArrayList() }

    private fun missions() = data["missions"].asJsonArray.map { it.asJsonObject }
    private fun now() = LocalDateTime.now(ZoneOffset.UTC)
    private fun daily(m: JsonObject) = m["type_id"].asInt == 1

    /** What the account has done toward a mission, counted from what the app has sent to this server. */
    private fun progress(a: Account, m: JsonObject): Int = when (m["counter"].asString) {
        "logins" -> a.logins
        "last_function" -> if (a.lastFunction.isNotEmpty()) 1 else 0
        "favorites" -> a.favorites.size
        "cefrj_exercises" -> CefrjCalls.exercisesDone(a)
        "cefrj_level" -> if (CefrjCalls.level(a) > 0) 1 else 0
        else -> 0
    }

    /** 30 claimed (a daily mission: today), 20 finished and waiting to be claimed, 10 under way, 0 not started. */
    private fun status(a: Account, m: JsonObject): Int {
        val id = m["mission_id"].asInt
        val claimed = claims(a).any { it.missionId == id && (!daily(m) || it.at.toLocalDate() == now().toLocalDate()) }
        val done = progress(a, m)
        return when {
            claimed -> 30
            done >= m["target"].asInt -> 20
            done > 0 -> 10
            else -> 0
        }
    }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/integral/student-index" -> rest.ok(mapOf(
            "avatar" to a.avatar.ifEmpty { rest.image("avatar-${a.id}") }, "help_tips" to data["help_tips"].asString,
            "mission_type" to data["mission_types"].asJsonArray.map { it.asJsonObject }.map { t ->
                mapOf("type_id" to t["type_id"].asInt, "type_name" to t["type_name"].asString,
                    "unclaimed_count" to missions().count { it["type_id"].asInt == t["type_id"].asInt && status(a, it) == 20 })
            },
            "today_count" to claims(a).filter { it.at.toLocalDate() == now().toLocalDate() }.sumOf { it.profit },
            "total_integral" to claims(a).sumOf { it.profit }))
        // the home screen's badge and "mission reached" messages, from the same missions as the points screen
        "v3/integral/total-unclaimed-mission" -> rest.ok(mapOf("unclaimed_count" to missions().count { status(a, it) == 20 }))
        "v3/integral/mission-reach-message" -> rest.ok(mapOf("items" to missions()
            .filter { status(a, it) == 20 && a.seen.add("mission:${it["mission_id"].asInt}") }
            .map { mapOf("mission_id" to it["mission_id"].asInt, "mission_type" to it["type_id"].asInt,
                "message_title" to it["title"].asString, "message_body" to "${it["title"].asString}: +${it["profit"].asInt} points") }))
        "v3/integral/mission-list" -> {
            val type = c.p("type_id").toIntOrNull() ?: 0
            rest.ok(mapOf("items" to missions().filter { it["type_id"].asInt == type }.map { m ->
                val s = status(a, m)
                mapOf("mission_id" to m["mission_id"].asInt, "title" to m["title"].asString, "profit" to m["profit"].asInt,
                    "status" to s, "btn_text" to data["button_text"].asJsonObject[s.toString()].asString, "module" to m["module"].asString)
            }))
        }
        "v3/integral/mission-get-points" -> {
            val m = missions().firstOrNull { it["mission_id"].asString == c.p("mission_id") }
            when {
                m == null -> rest.fail(404, "No such mission.")
                status(a, m) != 20 -> rest.fail(400, if (status(a, m) == 30) "These points were already claimed." else "This mission isn't finished yet.")
                else -> {
                    claims(a) += Claim(m["mission_id"].asInt, m["title"].asString, m["profit"].asInt, now())
                    rest.ok(mapOf("score" to m["profit"].asInt))
                }
            }
        }
        "v3/integral/date-for-select" -> {
            val years = (c.p("year_num").toIntOrNull() ?: 1).coerceAtLeast(1)
            val first = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
            // oldest first: the app opens on the list's last month, this one
            rest.ok(mapOf("items" to (12 * years - 1 downTo 0).map { first.minusMonths(it.toLong()) }
                .map { mapOf("key" to monthName.format(it), "value" to month.format(it)) }))
        }
        "v3/integral/mission-logs" -> {
            val inMonth = claims(a).filter { month.format(it.at) == c.p("date") }.sortedByDescending { it.at }
            val limit = (c.p("limit").toIntOrNull() ?: 20).coerceAtLeast(1)
            val page = (c.p("page").toIntOrNull() ?: 1).coerceAtLeast(1)
            val shown = inMonth.drop((page - 1) * limit).take(limit)
            rest.ok(mapOf("current_page" to page, "per_page" to limit, "total" to inMonth.size,
                "last_page" to maxOf(1, (inMonth.size + limit - 1) / limit), "total_integral" to inMonth.sumOf { it.profit },
                "items" to shown.groupBy { it.at.toLocalDate() }.map { (day, rows) ->
                    mapOf("daily" to day.toString(), "rows" to rows.map { mapOf("created_at" to time.format(it.at), "profit" to it.profit, "title" to it.title) })
                }))
        }
        else -> null
    }
}
