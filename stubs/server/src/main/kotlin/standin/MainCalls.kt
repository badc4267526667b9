// Stands in for the main screen's own calls: messages by tab, deleting and reading them (v3/message/*), the user card's chosen titles and photo and the collection (v3/user-card/my-selected, achieve-*-list, change-achieve), nickname, password and avatar (v3/student/change-profile, change-password-safe, v3/upload-avatar).
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Messages come from app.json ("messages", each for its student_ids, read by those in read_by); a student's deletions and
 * the messages they open are kept here. Titles and photos come from main.json, each unlocked for the accounts it lists;
 * the card shows the two titles and the photo a student chose, at first the first ones they have unlocked.
 * The photo list is asked by type (3 photos, 4 frames) when a photo is chosen, and with type 0 (the card's photos, every type) by the collection.
 */
object MainCalls : Rest.Part {
    private val data: JsonObject = load("main.json").asJsonObject
    private val deleted: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val read: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val chosenTitles = ConcurrentHashMap<Int, List<Int>>()
    private val chosenPhoto = ConcurrentHashMap<Int, Int>()
    private val avatars = AtomicInteger()

    private fun messages(rest: Rest, a: Account) = rest.store.app["messages"].asJsonArray.map { it.asJsonObject }
        .filter { rest.ids(it, "student_ids").contains(a.id) && "${a.id}:${it["id"].asString}" !in deleted }
    private fun isRead(rest: Rest, a: Account, m: JsonObject) = rest.ids(m, "read_by").contains(a.id) || "${a.id}:${m["id"].asString}" in read

    /** The home screen's message badge: the student's messages not yet read. */
    fun unread(rest: Rest, a: Account) = messages(rest, a).count { !isRead(rest, a, it) }

    private fun titles() = data["titles"].asJsonArray.map { it.asJsonObject }
    private fun photos() = data["photos"].asJsonArray.map { it.asJsonObject }
    private fun unlocked(rest: Rest, a: Account, o: JsonObject) = rest.ids(o, "unlocked_for").contains(a.id)
    private fun myTitles(rest: Rest, a: Account) = chosenTitles[a.id] ?: titles().filter { unlocked(rest, a, it) }.take(2).map { it["id"].asInt }
    /** The n-th (0 or 1) title the account shows on its card, as its own card and its card's preview give it. */
    fun title(rest: Rest, a: Account, n: Int) = myTitles(rest, a).getOrNull(n).let { id -> titles().firstOrNull { it["id"].asInt == id }?.get("title")?.asString ?: "" }
    private fun myPhoto(rest: Rest, a: Account) = chosenPhoto[a.id] ?: photos().firstOrNull { it["photo_type"].asInt == 3 && unlocked(rest, a, it) }?.get("id")?.asInt

    /** One page (from 1) of [items], as the app's paged lists read it. */
    private fun page(c: Rest.Call, items: List<Any>, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val limit = c.p("limit").toIntOrNull()?.takeIf { it > 0 } ?: 20
        val page = c.p("page").toIntOrNull()?.coerceAtLeast(1) ?: 1
        return mapOf("current_page" to page, "items" to items.drop((page - 1) * limit).take(limit),
            "last_page" to maxOf(1, (items.size + limit - 1) / limit), "per_page" to limit, "total" to items.size) + extra
    }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/message/tab-list" -> rest.ok(mapOf("items" to listOf("1" to "Homework", "2" to "Teacher notices").map { (id, name) ->
            mapOf("tab_id" to id, "tab_name" to name, "has_dot" to if (messages(rest, a).any { it["tab_id"].asString == id && !isRead(rest, a, it) }) 1 else 0) }))
        "v3/message/page-list" -> rest.ok(page(c, messages(rest, a).filter { it["tab_id"].asString == c.p("tab_id") }.map { m ->
            mapOf("id" to m["id"].asString, "message_id" to m["message_id"].asInt, "type" to m["type"].asString, "title" to m["title"].asString,
                "content" to m["content"].asString, "publish_at" to m["publish_at"].asString, "homework_id" to m["homework_id"].asInt,
                "class_id" to m["class_id"].asInt, "view_status" to if (isRead(rest, a, m)) 1 else 0, "plan_id" to null, "plan_name" to null)
        }))
        "v3/message/delete" -> {
            val ids = c.p("ids").split(",").map { it.trim() }.filter { it.isNotEmpty() }
            val mine = messages(rest, a).map { it["id"].asString }
            if (ids.isEmpty() || ids.any { it !in mine }) rest.fail(400, "No such message.")
            else { ids.forEach { deleted += "${a.id}:$it" }; rest.ok("") }
        }
        "v3/message/details" -> messages(rest, a).firstOrNull { it["id"].asString == c.p("id") }?.let { m ->
            read += "${a.id}:${m["id"].asString}"
            rest.ok(mapOf("sender_name" to (m["sender_name"]?.asString ?: ""), "receiver_name" to (m["receiver_name"]?.asString ?: ""),
                "title" to m["title"].asString, "content" to m["content"].asString, "publish_at" to m["publish_at"].asString,
                "pics" to m["pics"]?.asJsonArray?.map { rest.image(it.asString) }))
        } ?: rest.fail(400, "No such message.")
        "v3/user-card/my-selected" -> rest.ok(mapOf("help_tips" to data["help_tips"].asString,
            "photo" to (photos().firstOrNull { it["id"].asInt == myPhoto(rest, a) }?.let { rest.image(it["image"].asString) } ?: ""),
            "title1" to title(rest, a, 0), "title2" to title(rest, a, 1)))
        "v3/user-card/achieve-title-list" -> {
            val all = c.p("is_all") == "1"
            val chosen = myTitles(rest, a)
            rest.ok(page(c, titles().filter { all || unlocked(rest, a, it) }.map { t ->
                mapOf("id" to t["id"].asInt, "title" to t["title"].asString, "card_type" to t["card_type"].asInt, "unlock_explain" to t["unlock_explain"].asString,
                    "is_unlock" to if (unlocked(rest, a, t)) 1 else 0, "is_new" to 0, "is_selected" to chosen.indexOf(t["id"].asInt) + 1)
            }, mapOf("help_tips" to data["help_tips"].asString, "is_popup" to 0)))
        }
        "v3/user-card/achieve-photo-list" -> rest.ok(page(c, photos().filter { (c.p("photo_type") == "0" || it["photo_type"].asString == c.p("photo_type")) && (c.p("is_all") == "1" || unlocked(rest, a, it)) }.map { p ->
            mapOf("id" to p["id"].asInt, "title" to p["title"].asString, "card_type" to p["card_type"].asInt, "photo_url" to rest.image(p["image"].asString),
                "is_unlock" to if (unlocked(rest, a, p)) 1 else 0, "unlock_explain" to p["unlock_explain"].asString)
        }, mapOf("help_tips" to data["help_tips"].asString)))
        "v3/user-card/change-achieve" -> {
            val ids = c.p("achieve_id").split(",").mapNotNull { it.trim().toIntOrNull() }
            when (c.p("change_type")) {
                "1" -> if (ids.size != 2 || ids[0] == ids[1] || ids.any { id -> titles().none { it["id"].asInt == id && unlocked(rest, a, it) } })
                    rest.fail(400, "Choose two different titles you have earned.") else { chosenTitles[a.id] = ids; rest.ok("") }
                "2" -> if (ids.size != 1 || photos().none { it["id"].asInt == ids[0] && unlocked(rest, a, it) })
                    rest.fail(400, "Choose a photo you have earned.") else { chosenPhoto[a.id] = ids[0]; rest.ok("") }
                else -> rest.fail(400, "change_type must be 1 or 2.")
            }
        }
        "v3/student/change-profile" -> c.p("nickname").trim().let { name ->
            if (name.isEmpty() || name.length > 20) rest.fail(400, "A nickname has 1 to 20 characters.") else { a.nickname = name; rest.ok("") }
        }
        "v3/student/change-password-safe" -> {
            val old = rest.store.decryptPassword(c.p("oldpassword"))
            val new = rest.store.decryptPassword(c.p("newpassword"))
            when {
                old != a.password -> rest.fail(400, "The current password is incorrect.")
                new == null || new.length !in 8..20 || new.none { it.isLetter() } || new.none { it.isDigit() } -> rest.fail(400, "The password must be 8 to 20 characters with letters and digits.")
                else -> { a.password = new; a.changePasswordRemind = 0; rest.ok("") }
            }
        }
        "v3/upload-avatar" -> if (c.p("file").isBlank()) rest.fail(400, "No picture was sent.")
            else rest.image("avatar-${a.id}-upload-${avatars.incrementAndGet()}").let { a.avatar = it; rest.ok(mapOf("file" to it)) }
        else -> null
    }
}
