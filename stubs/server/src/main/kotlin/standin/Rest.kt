// Stands in for the app server's REST calls (BaseResponse {errcode, errmsg, data} under the base URL) and its OPT version check.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder
import java.security.MessageDigest
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class Rest(val store: Store, val urls: StandIn) {
    private val gson = GsonBuilder().serializeNulls().create()
    private val time = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC)

    class Call(val url: HttpUrl, val form: Map<String, String>, val auth: String?) {
        fun p(name: String) = form[name] ?: url.queryParameter(name) ?: ""
    }

    /** A module's calls: each part answers the paths it knows and returns null for the rest. */
    interface Part {
        fun answer(rest: Rest, a: Account, path: String, c: Call): MockResponse?

        /** A file under {root}download/ (the part's resource packages), by its path there; null if not the part's. */
        fun download(name: String): ByteArray? = null
    }

    private val parts: List<Part> = listOf(WordBattleCalls, ReaderCalls, CefrjCalls, LiveCalls, AiCourseCalls,
        SkillupPracticeCalls, // before TextbookCalls: it answers get-recognize-text for its own resources
        HomeworkWordCalls, // before SkillupStudyCalls and HomeworkCalls: it answers the word-quiz and homework calls of its own word homework
        SkillupStudyCalls, // before HomeworkCalls: it answers check-plan-status for its own word plans
        WritingCalls, // before HomeworkCalls: it answers get-topic-list and writing/free/res for its own writing homework
        TextbookCalls, EikenCalls, PointCalls, ScanCalls, HomeworkCalls, SkillupCalls, SkillupReadingCalls, FeedbackCalls, MainCalls)

    fun json(body: Any?, status: Int = 200): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    fun ok(data: Any?) = json(mapOf("errcode" to 0, "errmsg" to "", "data" to data))
    fun fail(code: Int, msg: String) = json(mapOf("errcode" to code, "errmsg" to msg, "data" to null))

    private fun form(r: RecordedRequest): Map<String, String> {
        if (r.getHeader("Content-Type")?.startsWith("multipart/form-data") == true) return multipart(r)
        if (r.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") != true) return emptyMap()
        return r.body.readUtf8().split("&").filter { it.isNotEmpty() }.associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }
    }

    /** A multipart form's fields: a text part's value, or for a file part its file name. */
    private fun multipart(r: RecordedRequest): Map<String, String> {
        val boundary = r.getHeader("Content-Type")!!.substringAfter("boundary=", "").trim('"')
        val fields = mutableMapOf<String, String>()
        okhttp3.MultipartReader(r.body, boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: continue
                val name = Regex("name=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: continue
                val file = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
                // a name sent more than once (a list of files) gives its values joined by commas
                fields[name] = listOfNotNull(fields[name], file ?: part.body.readUtf8()).joinToString(",")
            }
        }
        return fields
    }

    /** GET {ops}get-version-by-app-name?name&key&build&device_code: the latest release, forced when a skipped one was. */
    fun opt(r: RecordedRequest): MockResponse {
        val url = r.requestUrl!!
        val app = store.opt[url.queryParameter("name")]
            ?: return json(mapOf("code" to 404, "data" to null, "msg" to "Unknown app"))
        url.queryParameter("device_code")?.let { store.optDevices += it }
        val build = url.queryParameter("build")?.toIntOrNull() ?: 0
        val latest = app.releases.maxBy { it.build }
        val apk = apk(latest.build)
        return json(mapOf("code" to 200, "msg" to "success", "data" to mapOf(
            "id" to latest.id, "name" to url.queryParameter("name"), "build" to latest.build, "version" to latest.version,
            "must_upgrade" to if (app.releases.any { it.build > build && it.mustUpgrade == 1 }) 1 else 0,
            "download_url" to "${urls.root}download/${url.queryParameter("name")}-${latest.build}.apk",
            "filesize" to apk.size, "checksum_md5" to MessageDigest.getInstance("MD5").digest(apk).joinToString("") { "%02x".format(it) },
            "opt_status" to app.status, "opt_content" to app.content)))
    }

    fun download(name: String) = parts.firstNotNullOfOrNull { it.download(name) }

    /**
     * Returns a fixed text repeated 64 times instead of a built app package, so it cannot be
     * installed as an update; opt() takes the reported filesize and checksum_md5 from these same
     * bytes.
     */
    fun apk(build: Int) = "ELST stand-in update package, build $build\n".repeat(64).toByteArray()

    fun handle(r: RecordedRequest, path: String): MockResponse {
        val c = Call(r.requestUrl!!, form(r), r.getHeader("Authorization"))
        when (path) {
            "v3/app/client-config-content" -> return ok(clientConfig())
            "v3/app/protocols" -> return ok(mapOf(
                "using_protocol" to page("using-protocol"), "privacy_policy" to page("privacy-policy"),
                "permission_license_list" to mapOf("android_permission" to page("android-permission"), "ios_permission" to ""),
                "third_party_SDK_list" to mapOf("android_SDK" to page("android-sdk"), "ios_SDK" to "", "pc_SDK" to "")))
            "v3/student/login-safe" -> return login(c)
            // the forgotten-password path, before signing in: a code by mail, then a new password with it
            "v3/student/send-reset-pwd-mail" -> return store.account(c.p("email"))?.takeIf { it.email.equals(c.p("email"), true) }
                ?.let { store.sendResetMail(it); ok("") } ?: fail(400, "No account uses this e-mail address.")
            "v3/student/reset-password-safe" -> return resetPassword(c)
        }
        val (a, why) = store.session(c.auth)
        if (a == null) return fail(401, why)
        val data = store.app
        return when (path) {
            "v3/student/logout" -> { store.signOut(c.auth!!.removePrefix("Bearer").trim()); ok("") }
            "v3/student/info" -> ok(mapOf(
                "auth" to mapOf("cefr" to a.cefr, "is_college_student" to a.college),
                "card" to mapOf("bind_status" to a.card.bindStatus, "active_status" to a.card.activeStatus,
                    "card_id" to if (a.card.bindStatus == 1) a.card.cardId else 0, "is_expired" to if (a.card.isExpired()) 1 else 0),
                "change_password_remind" to a.changePasswordRemind,
                "logo" to mapOf("link_url" to "", "logo_url" to image("school-${a.schoolId}")),
                "token" to c.auth!!.removePrefix("Bearer").trim(), "user" to user(a)))
            "v3/student/dashboard" -> ok(mapOf(
                "cur_card" to cardInfo(a) + mapOf("card_name" to a.card.cardName, "is_expired" to if (a.card.isExpired()) 1 else 0),
                "proposal" to "",
                "unfinished_homework_count" to HomeworkCalls.unfinished(a)))
            "v3/student/edu-card-bind" -> fail(400, "Learning cards can't be bound on this server.")
            "v3/student/edu-card-active" -> fail(400, "Learning cards can't be activated on this server.")
            "v3/student/edu-card-list" -> ok(if (a.card.bindStatus == 1) listOf(cardInfo(a)) else emptyList())
            "v3/student/my-teams" -> ok(mapOf("data" to a.teams))
            "v3/student/fcm-token" -> { a.fcmToken = c.p("fcm_token"); ok("") }
            "v3/device/student-client" -> {
                a.devices += listOf("machine_name", "machine_code", "app_name", "app_version").associateWith { c.p(it) }; ok("") }
            "v3/app/new-evaluation-service" -> ok(mapOf("evaluation_server_url" to urls.ws + "evaluation"))
            "v3/xfyun/get-iat-auth-url" -> ok(mapOf("iat_auth_url" to urls.signed("iat")))
            "v3/xfyun/get-tts-auth-url" -> ok(mapOf("pen_type" to data["tts_voice"].asString, "tts_auth_url" to urls.signed("tts")))
            "v3/app/show-comment-popup" -> ok(mapOf("show_comment_popup" to
                if (a.commentResult == null && a.logins >= data["comment_popup_after_logins"].asInt) 1 else 0))
            "v3/app/app-comment-result" -> { a.commentResult = c.p("comment_result").toIntOrNull() ?: return fail(400, "comment_result is missing"); ok("") }
            "v3/homepage/banner-list" -> ok(data["banners"].asJsonArray.map { it.asJsonObject }
                .filter { b -> b["client_types"].asJsonArray.any { it.asString == c.p("client_type") } }
                .map { b -> mapOf("id" to b["id"].asInt, "title" to b["title"].asString, "pic1" to image(b["image"].asString),
                    "url" to b["url"].asString.let { if (it.startsWith("pages/")) urls.root + it else it }, "open_with" to b["open_with"].asInt) })
            "v3/home/new-homepage-function-list" -> ok(data["functions"].asJsonArray.map { it.asJsonObject }
                .filter { (it["requires"]?.asString != "cefr" || a.cefr == 1) && (it["hidden_for_college"]?.asBoolean != true || a.college == 0) }
                .map { mapOf("module" to it["module"].asString, "name" to it["name"].asString, "icon" to image(it["icon"].asString)) })
            "v3/home/my-favorite-list" -> ok(mapOf("btn_text" to data["favorite_button_text"].asString,
                "items" to a.favorites.mapNotNull { code -> catalogue().firstOrNull { it["code"].asString == code }?.let(::favorite) }))
            "v3/home/get-favorite-status" -> ok(mapOf("can_collected" to catalogue().any { it["code"].asString == c.p("code") },
                "is_collected" to a.favorites.contains(c.p("code"))))
            "v3/home/add-to-my-favorite" -> {
                if (catalogue().none { it["code"].asString == c.p("code") }) return fail(400, "This module can't be added to favourites.")
                if (!a.favorites.contains(c.p("code"))) a.favorites += c.p("code")
                ok("") }
            "v3/home/cancel-my-favorite" -> { a.favorites.remove(c.p("code")); ok("") }
            // the favourites kept, in their new order: each at most once, and one left out is removed
            "v3/home/change-favorite-order" -> {
                val codes = c.p("ids").split(",").filter { it.isNotBlank() }.map { id -> catalogue().firstOrNull { it["id"].asString == id.trim() }?.get("code")?.asString }
                if (codes.any { it == null || it !in a.favorites } || codes.toSet().size != codes.size) return fail(400, "The order must list each favourite once.")
                a.favorites.clear(); a.favorites.addAll(codes.filterNotNull()); ok("") }
            "v3/home/set-last-function" -> { a.lastFunction = c.p("code"); ok("") }
            "v3/home/get-last-function" -> ok(mapOf("code" to a.lastFunction, "name" to (catalogue().firstOrNull { it["code"].asString == a.lastFunction }?.get("name")?.asString
                ?: data["functions"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["module"].asString == a.lastFunction }?.get("name")?.asString ?: "")))
            "v3/homework-for-student/new-notice-total" -> ok(mapOf("new_msg_num" to MainCalls.unread(this, a)))
            "v3/motivation/encourage-list" -> ok(mapOf("items" to data["encouragements"].asJsonArray.map { it.asJsonObject }
                .filter { ids(it, "student_ids").contains(a.id) && a.seen.add("encourage:${it["encourage_id"].asInt}") }
                .map { mapOf("encourage_id" to it["encourage_id"].asInt, "encourage" to it["encourage"].asInt, "encourage_title" to it["encourage_title"].asString) }))
            "v3/skillup/function-list" -> ok(data["skillup_functions"])
            "v3/study-word/get-unfinished-count" -> ok(mapOf("unfinished_count" to a.unfinishedWordCount))
            "v3/dictionary/word-search-type" -> ok(mapOf("search_type" to data["word_search_type"].asInt))
            else -> parts.firstNotNullOfOrNull { it.answer(this, a, path, c) } ?: run { System.err.println("stand-in: no answer for ${r.method} $path"); json(mapOf("errcode" to 404, "errmsg" to "No such call: $path", "data" to null), 404) }
        }
    }

    private fun login(c: Call): MockResponse {
        if (c.p("email").isBlank() || c.p("password").isBlank()) return fail(400, "Please enter your account and password.")
        val a = store.account(c.p("email"))
        if (a == null || store.decryptPassword(c.p("password")) != a.password) return fail(400, "The account or password is incorrect.")
        a.devices += mapOf("client_name" to c.p("client_name"), "app_name" to c.p("app_name"), "device_code" to c.p("device_code"))
        return ok(mapOf("token" to store.signIn(a), "user" to user(a) + mapOf("school_id" to a.schoolId)))
    }

    private fun resetPassword(c: Call): MockResponse {
        val a = store.account(c.p("email"))?.takeIf { it.email.equals(c.p("email"), true) } ?: return fail(400, "No account uses this e-mail address.")
        val password = store.decryptPassword(c.p("password")) ?: return fail(400, "The new password could not be read.")
        if (!store.useResetCode(a, c.p("code"))) return fail(400, "The verification code is incorrect.")
        a.password = password
        return ok("")
    }

    private fun clientConfig() = store.app["client_config"].deepCopy().asJsonObject.apply {
        addProperty("evaluation_server_url", urls.ws + "evaluation")
        addProperty("evaluation_default_ip", "127.0.0.1")
    }

    private fun user(a: Account) = mapOf("id" to a.id, "email" to a.email, "username" to a.username, "nickname" to a.nickname,
        "avatar" to a.avatar.ifEmpty { image("avatar-${a.id}") }, "type" to a.type, "email_auth_status" to a.emailAuthStatus)

    private fun cardInfo(a: Account) = mapOf("card_id" to a.card.cardId, "card_code" to a.card.cardCode, "active_status" to a.card.activeStatus,
        "active_time" to a.card.activeTime, "expired_at" to (a.card.expiredAt?.let { time.format(it) } ?: ""))

    private fun catalogue() = store.app["favorite_catalogue"].asJsonArray.map { it.asJsonObject } + ReaderCalls.favouriteCatalogue()
    private fun favorite(o: JsonObject) = mapOf("id" to o["id"].asInt, "code" to o["code"].asString, "name" to o["name"].asString,
        "intro" to o["intro"].asString, "image" to image(o["image"].asString), "is_recommend" to o["is_recommend"].asBoolean)
    fun ids(o: JsonObject, key: String) = o[key]?.asJsonArray?.map { it.asInt } ?: emptyList()
    fun page(name: String) = urls.root + "pages/" + name
    fun image(name: String) = urls.root + "img/" + name + ".png"

}
