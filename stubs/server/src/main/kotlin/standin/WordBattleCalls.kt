// Stands in for the word-battle calls of component_wordbattle (v3/word-battle/*): profile, battles and their word sets, sign-in calendar, ranking, medals, seasons, power and invites, posters.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.io.ByteArrayOutputStream
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.math.PI
import kotlin.math.sin

object WordBattleCalls : Rest.Part {
    private val data: JsonObject = load("wordbattle.json").asJsonObject
    private val rules = data["rules"].asJsonObject
    private fun rule(name: String) = rules[name].asInt
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    class Log(val time: String, val content: String, val number: String)
    class Battle(val code: String, val resourceId: Int, @Volatile var submitted: Boolean = false)

    /** One account's battle state, kept in memory from the data's starting values. */
    class Player(val accountId: Int, val inviteCode: String) {
        @Volatile var power = 0
        @Volatile var score = 0
        @Volatile var wins = 0
        @Volatile var assists = 0
        /** Sign-in status by day: 1 signed by a won battle, 2 made up with power. */
        val signs = ConcurrentHashMap<LocalDate, Int>()
        val words = ConcurrentHashMap<LocalDate, Int>()
        val winsByDay = ConcurrentHashMap<LocalDate, Int>()
        val scoreLogs: MutableList<Log> = CopyOnWriteArrayList()
        val powerLogs: MutableList<Log> = CopyOnWriteArrayList()
        val battles = ConcurrentHashMap<String, Battle>()
        /** Who this player has helped, by invite code. */
        val helped: MutableSet<String> = ConcurrentHashMap.newKeySet()
        /** Medal levels the player was last told about, so level-ups are reported once. */
        val toldLevels = ConcurrentHashMap<Int, Int>()
        val wordCount get() = words.values.sum()
    }

    private val players = ConcurrentHashMap<Int, Player>()

    private fun player(a: Account): Player = players.computeIfAbsent(a.id) { id ->
        val code = playerData(id)?.get("invite_code")?.asString ?: "WB$id"
        Player(id, code).apply { power = rule("start_power") }
    }

    private fun playerData(accountId: Int) = data["players"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["account_id"].asInt == accountId }

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? {
        if (!path.startsWith("v3/word-battle/")) return null
        val p = player(a)
        return when (path.removePrefix("v3/word-battle/")) {
            "my-profile" -> rest.ok(mapOf("player_info" to playerInfo(rest, a, p), "badge_info" to badge(rest, p), "season_info" to season()))
            "player-info" -> {
                val code = c.p("invite_code")
                val friend = rest.store.accounts.firstOrNull { player(it).inviteCode.equals(code, true) }
                    ?: return rest.fail(404, "No player has this invite code.")
                rest.ok(mapOf("player_id" to friend.id, "player_name" to friend.nickname, "avatar" to rest.image("avatar-${friend.id}")))
            }
            "my-power-count" -> rest.ok(mapOf("power" to p.power))
            "get-challenge-resource" -> {
                val set = wordSet(p)
                rest.ok(mapOf("resource_id" to set["resource_id"].asInt, "resource_code" to set["resource_code"].asString,
                    "resource_title" to set["resource_title"].asString, "version" to set["version"].asInt,
                    "question_count" to set["items"].asJsonArray.size(), "zip_file_url" to zipUrl(rest, set)))
            }
            "start-challenge" -> {
                val code = UUID.randomUUID().toString().replace("-", "")
                p.battles[code] = Battle(code, wordSet(p)["resource_id"].asInt)
                rest.ok(mapOf("battle_code" to code))
            }
            "revive-challenge" -> {
                val cost = rule("revive_power")
                if (p.battles.values.none { !it.submitted }) return rest.fail(400, "There is no battle to revive.")
                if (p.power < cost) return rest.fail(400, "Not enough friendship points to revive.")
                p.power -= cost
                p.powerLogs.add(0, Log(now(), "Revived in a battle", "-$cost"))
                rest.ok("")
            }
            "submit-challenge-log" -> rest.ok("")
            "submit-challenge-result" -> submitResult(rest, p, c)
            "get-month-calendar" -> {
                val month = runCatching { YearMonth.parse(c.p("month")) }.getOrNull() ?: return rest.fail(400, "month must be yyyy-MM.")
                rest.ok(mapOf("daily_need_power" to rule("daily_need_power"), "season_info" to season(),
                    "items" to (1..month.lengthOfMonth()).map { d ->
                        val day = month.atDay(d)
                        mapOf("day" to day.toString(), "day_of_month" to d, "sign_status" to signStatus(p, day))
                    }))
            }
            "supplement-sign" -> supplementSign(rest, p, c)
            "school-ranking" -> {
                val ranking = ranking(rest, a)
                val mine = ranking.first { it["player_id"] == a.id }
                rest.ok(mapOf("school_name" to (data["schools"].asJsonObject[a.schoolId.toString()]?.asString ?: ""),
                    "update_time" to now(), "items" to ranking, "my_ranking" to mine))
            }
            "my-score-logs" -> rest.ok(mapOf("score" to p.score, "items" to p.scoreLogs.map(::log)))
            "my-power-info" -> rest.ok(mapOf("invite_code" to p.inviteCode, "power" to p.power, "items" to p.powerLogs.map(::log)))
            "assist-friend" -> assist(rest, a, p, c)
            "today-poster-info" -> {
                val posters = data["posters"].asJsonArray.map { it.asJsonObject }
                val poster = posters[(LocalDate.now().dayOfYear - 1) % posters.size]
                rest.ok(mapOf("player_info" to mapOf("player_id" to a.id, "player_name" to a.nickname, "avatar" to rest.image("avatar-${a.id}")),
                    "poster_info" to mapOf("title" to poster["title"].asString, "image" to rest.image(poster["image"].asString),
                        "EnContent" to poster["EnContent"].asString, "JpContent" to poster["JpContent"].asString)))
            }
            "my-medals" -> {
                val seasonId = c.p("season_id").toIntOrNull()
                if (seasonId == null || seasonId == season()["season_id"]) rest.ok(mapOf("items" to medals().map { m ->
                    medal(rest, m, level(m, p)) }))
                else {
                    val past = history(a).firstOrNull { it["season_id"].asInt == seasonId } ?: return rest.fail(404, "No record for this season.")
                    rest.ok(mapOf("items" to past["medals"].asJsonArray.map { it.asJsonObject }.mapNotNull { pm ->
                        medals().firstOrNull { it["medal_id"].asInt == pm["medal_id"].asInt }?.let { medal(rest, it, pm["level"].asInt) } }))
                }
            }
            "get-upgrade-info" -> rest.ok(mapOf("items" to medals().mapNotNull { m ->
                val id = m["medal_id"].asInt
                val now = level(m, p)
                val before = p.toldLevels.put(id, now) ?: 0
                if (now > before) mapOf("medal_id" to id, "medal_name" to m["medal_name"].asString, "image" to rest.image(m["image"].asString),
                    "level" to before, "new_level" to now) else null
            }))
            "my-season-scores" -> rest.ok(mapOf("items" to history(a).map { h ->
                val s = data["past_seasons"].asJsonArray.map { it.asJsonObject }.first { it["season_id"].asInt == h["season_id"].asInt }
                mapOf("season_id" to s["season_id"].asInt, "season_name" to s["season_name"].asString, "alias" to s["alias"].asString,
                    "begin_date" to s["begin_date"].asString, "end_date" to s["end_date"].asString, "explain" to s["explain"].asString,
                    "number" to h["number"].asInt, "score" to h["score"].asInt, "word_count" to h["word_count"].asInt, "study_days" to h["study_days"].asInt)
            }))
            else -> null
        }
    }

    /** A won battle signs today in, adds the set's words and the win score; a lost one only closes the battle. */
    private fun submitResult(rest: Rest, p: Player, c: Rest.Call): MockResponse {
        val battle = p.battles[c.p("battle_code")] ?: return rest.fail(400, "This battle was not started.")
        if (battle.submitted) return rest.fail(400, "This battle's result was already submitted.")
        if (battle.resourceId.toString() != c.p("resource_id")) return rest.fail(400, "The word set does not match this battle.")
        battle.submitted = true
        val today = LocalDate.now()
        if (c.p("is_passed") == "1") {
            val set = data["word_sets"].asJsonArray.map { it.asJsonObject }.first { it["resource_id"].asInt == battle.resourceId }
            val words = set["items"].asJsonArray.size()
            p.wins++
            p.winsByDay.merge(today, 1, Int::plus)
            p.words.merge(today, words, Int::plus)
            var gained = rule("win_score")
            if (p.signs.putIfAbsent(today, 1) == null) gained += rule("sign_score")
            p.score += gained
            p.scoreLogs.add(0, Log(now(), "Won a battle: ${set["resource_title"].asString}", "+$gained"))
        }
        return rest.ok(mapOf("study_word_count" to (p.words[today] ?: 0), "today_win_count" to (p.winsByDay[today] ?: 0)))
    }

    /** Makes up missed season days before today, each for daily_need_power, all or none. */
    private fun supplementSign(rest: Rest, p: Player, c: Rest.Call): MockResponse {
        val days = c.p("days").split(",").filter { it.isNotBlank() }.map {
            runCatching { LocalDate.parse(it.trim()) }.getOrNull() ?: return rest.fail(400, "Days must be yyyy-MM-dd.")
        }.distinct()
        if (days.isEmpty()) return rest.fail(400, "Choose the days to make up.")
        if (days.any { signStatus(p, it) != -1 }) return rest.fail(400, "Only missed days of this season can be made up.")
        val cost = days.size * rule("daily_need_power")
        if (p.power < cost) return rest.fail(400, "Not enough friendship points.")
        p.power -= cost
        days.forEach { p.signs[it] = 2 }
        p.powerLogs.add(0, Log(now(), "Made up ${days.size} day(s)", "-$cost"))
        return rest.ok("")
    }

    /** Helping a friend once gives the friend assist_power; your own code and repeats are refused. */
    private fun assist(rest: Rest, a: Account, p: Player, c: Rest.Call): MockResponse {
        val code = c.p("invite_code").trim()
        val friendAccount = rest.store.accounts.firstOrNull { player(it).inviteCode.equals(code, true) }
            ?: return rest.fail(400, "No player has this invite code.")
        if (friendAccount.id == a.id) return rest.fail(400, "You can't use your own invite code.")
        val friend = player(friendAccount)
        if (!p.helped.add(friend.inviteCode)) return rest.fail(400, "You have already helped this friend.")
        val gain = rule("assist_power")
        friend.power += gain
        friend.assists++
        friend.powerLogs.add(0, Log(now(), "${a.nickname} helped you", "+$gain"))
        return rest.ok(mapOf("message" to "You helped ${friendAccount.nickname}!"))
    }

    /** -1 missed, 1 signed, 2 made up, 0 outside the season or not yet come. */
    private fun signStatus(p: Player, day: LocalDate): Int {
        p.signs[day]?.let { return it }
        val (begin, end) = seasonDates()
        val today = LocalDate.now()
        return if (day < begin || day > end || day >= today) 0 else -1
    }

    /** The season starts on the first of last month and runs for the data's number of months. */
    private fun seasonDates(): Pair<LocalDate, LocalDate> {
        val begin = YearMonth.now().minusMonths(1).atDay(1)
        return begin to begin.plusMonths(data["season"].asJsonObject["months"].asLong).minusDays(1)
    }

    private fun season(): Map<String, Any> {
        val s = data["season"].asJsonObject
        val (begin, end) = seasonDates()
        val today = LocalDate.now()
        return mapOf("season_id" to s["season_id"].asInt, "season_name" to s["season_name"].asString, "alias" to s["alias"].asString,
            "begin_date" to begin.toString(), "end_date" to end.toString(), "explain" to s["explain"].asString,
            "in_the_season" to (today >= begin && today <= end))
    }

    private fun playerInfo(rest: Rest, a: Account, p: Player) = mapOf(
        "player_id" to a.id, "player_name" to a.nickname, "avatar" to rest.image("avatar-${a.id}"),
        "sign_score" to p.signs.size * rule("sign_score"), "score" to p.score, "star" to star(p), "word_count" to p.wordCount,
        "power" to p.power, "keep_days" to keepDays(p), "invite_code" to p.inviteCode,
        "is_new_player" to (p.battles.isEmpty() && p.helped.isEmpty()), "have_fought_today" to p.winsByDay.containsKey(LocalDate.now()))

    private fun badges() = data["badges"].asJsonArray.map { it.asJsonObject }.sortedBy { it["min_score"].asInt }
    private fun badgeOf(p: Player) = badges().last { p.score >= it["min_score"].asInt }

    /** Stars 0..3 within the badge, by how far the score is towards the next badge. */
    private fun star(p: Player): Int {
        val b = badgeOf(p)
        val next = badges().firstOrNull { it["min_score"].asInt > b["min_score"].asInt } ?: return 3
        val from = b["min_score"].asInt
        return ((p.score - from) * 3 / (next["min_score"].asInt - from)).coerceIn(0, 3)
    }

    private fun badge(rest: Rest, p: Player): Map<String, Any> {
        val b = badgeOf(p)
        return mapOf("badge_id" to b["badge_id"].asInt, "badge_name" to b["badge_name"].asString, "star" to star(p),
            "image" to rest.image(b["image"].asString), "fight_score" to "${p.score} pt")
    }

    /** Days signed in a row up to today, or up to yesterday while today is not signed yet. */
    private fun keepDays(p: Player): Int {
        var day = LocalDate.now().let { if (p.signs.containsKey(it)) it else it.minusDays(1) }
        var n = 0
        while (p.signs.containsKey(day)) { n++; day = day.minusDays(1) }
        return n
    }

    private fun medals() = data["medals"].asJsonArray.map { it.asJsonObject }

    private fun level(m: JsonObject, p: Player): Int {
        val value = when (m["stat"].asString) {
            "word_count" -> p.wordCount
            "wins" -> p.wins
            "keep_days" -> keepDays(p)
            "assists" -> p.assists
            else -> 0
        }
        return m["levels"].asJsonArray.count { value >= it.asInt }
    }

    private fun medal(rest: Rest, m: JsonObject, level: Int) = mapOf("medal_id" to m["medal_id"].asInt,
        "medal_name" to m["medal_name"].asString, "image" to rest.image(m["image"].asString), "level" to level.toString())

    private fun history(a: Account) = playerData(a.id)?.get("history")?.asJsonArray?.map { it.asJsonObject } ?: emptyList()

    /** Classmates of the data and the school's accounts, by score; equal scores share a place. */
    private fun ranking(rest: Rest, a: Account): List<Map<String, Any>> {
        val rows = data["classmates"].asJsonArray.map { it.asJsonObject }.filter { it["school_id"].asInt == a.schoolId }
            .map { Triple(it["player_id"].asInt, it["player_name"].asString, it["score"].asInt) } +
            rest.store.accounts.filter { it.schoolId == a.schoolId }.map { Triple(it.id, it.nickname, player(it).score) }
        val sorted = rows.sortedByDescending { it.third }
        return sorted.map { (id, name, score) ->
            mapOf("number" to 1 + sorted.count { it.third > score }, "player_id" to id, "player_name" to name,
                "avatar" to rest.image("avatar-$id"), "score" to score)
        }
    }

    /** The sets take turns, one more with each battle won. */
    private fun wordSet(p: Player): JsonObject {
        val sets = data["word_sets"].asJsonArray.map { it.asJsonObject }
        return sets[p.wins % sets.size]
    }

    private fun zipUrl(rest: Rest, set: JsonObject) = rest.urls.root + "download/" + set["resource_code"].asString + ".zip"

    private fun log(l: Log) = mapOf("time" to l.time, "content" to l.content, "number" to l.number)
    private fun now(): String = LocalDateTime.now().format(time)

    override fun download(name: String) = zip(name)

    /**
     * The zip of a word set for {root}download/<resource_code>.zip: <code>/<code>.json as the app reads it (items with their
     * answers, the correct answer being the one equal to the word) and a short tone per word.
     */
    fun zip(name: String): ByteArray? {
        val set = data["word_sets"].asJsonArray.map { it.asJsonObject }
            .firstOrNull { it["resource_code"].asString + ".zip" == name } ?: return null
        val code = set["resource_code"].asString
        val items = set["items"].asJsonArray.map { it.asJsonObject }
        val json = mapOf("second_round_time" to set["second_round_time"].asInt, "items" to items.mapIndexed { i, it ->
            val word = it["screen_text"].asString
            mapOf("index" to i, "screen_text" to word, "evaluate_text" to word, "ipa" to it["ipa"].asString, "mean" to it["mean"].asString,
                "category" to it["category"].asString, "round_time" to it["round_time"].asInt, "audio_file" to "audio/$word.wav",
                "answers" to it["answers"].asJsonArray.map { ans -> mapOf("content" to ans.asString, "correct" to (ans.asString == word)) })
        })
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("$code/$code.json"))
            zip.write(GsonBuilder().create().toJson(json).toByteArray())
            zip.closeEntry()
            items.forEachIndexed { i, it ->
                zip.putNextEntry(ZipEntry("$code/audio/${it["screen_text"].asString}.wav"))
                zip.write(Audio.wav(ShortArray(8000) { t -> (6000 * sin(2 * PI * (440 + 40 * i) * t / 16000)).toInt().toShort() }))
                zip.closeEntry()
            }
        }
        return out.toByteArray()
    }
}
