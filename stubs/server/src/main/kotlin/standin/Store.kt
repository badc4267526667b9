// Stands in for the app server's data: accounts, learning cards, sessions, app settings and what the app submits, loaded from data/*.json.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Instant
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher

/**
 * A learning card. Every card starts unbound and inactive, and no call of the stand-in binds or activates one;
 * only code in the tests changes these fields.
 */
class Card(val cardId: Int, val cardCode: String, val cardName: String, val pass: String, val termDays: Int) {
    @Volatile var bindStatus = 0
    @Volatile var activeStatus = 0
    @Volatile var activeTime = ""
    @Volatile var expiredAt: Instant? = null
    fun isExpired() = expiredAt?.isBefore(Instant.now()) == true
}

class Account(o: JsonObject) {
    val id = o["id"].asInt
    val email: String = o["email"].asString
    val username: String = o["username"].asString
    @Volatile var password: String = o["password"].asString
    @Volatile var nickname: String = o["nickname"].asString
    @Volatile var avatar = ""
    val type = o["type"].asInt
    val emailAuthStatus = o["email_auth_status"].asInt
    val schoolId = o["school_id"].asInt
    val cefr = o["auth"].asJsonObject["cefr"].asInt
    val college = o["auth"].asJsonObject["is_college_student"].asInt
    @Volatile var changePasswordRemind = o["change_password_remind"].asInt
    val card = o["card"].asJsonObject.let { Card(it["card_id"].asInt, it["card_code"].asString, it["card_name"].asString, it["pass"].asString, it["term_days"].asInt) }
    val favorites: MutableList<String> = CopyOnWriteArrayList(o["favorites"].asJsonArray.map { it.asString })
    @Volatile var unfinishedWordCount = o["unfinished_word_count"].asInt
    val teams: JsonArray = o["teams"].asJsonArray
    @Volatile var lastFunction = ""
    @Volatile var logins = 0
    @Volatile var commentResult: Int? = null
    @Volatile var fcmToken = ""
    val devices: MutableList<Map<String, String>> = CopyOnWriteArrayList()
    val seen: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/** A release of an app as the OPT version check knows it. */
data class Release(val id: Int, val build: Int, val version: String, val mustUpgrade: Int)

class OptApp(@Volatile var status: Int, @Volatile var content: String, val releases: MutableList<Release>)

class Store {
    val app: JsonObject = load("app.json").asJsonObject
    val accounts: List<Account> = load("accounts.json").asJsonArray.map { Account(it.asJsonObject) }
    val opt: Map<String, OptApp> = app["opt"].asJsonObject.entrySet().associate { (name, v) ->
        val o = v.asJsonObject
        name to OptApp(o["opt_status"].asInt, o["opt_content"].asString,
            CopyOnWriteArrayList(o["releases"].asJsonArray.map { Gson().fromJson(it, ReleaseJson::class.java).let { r -> Release(r.id, r.build, r.version, r.must_upgrade) } }))
    }
    /** Reference texts of question papers by res_id, for evaluations sent without text. */
    val papers: MutableMap<String, String> = ConcurrentHashMap(app["papers"].asJsonObject.entrySet().associate { it.key to it.value.asString })
    val optDevices: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val kicked = ConcurrentHashMap<String, Boolean>()
    private val keys = load("keys.json").asJsonObject
    val rsaPublicKey: String = keys["public_key"].asString

    private class ReleaseJson(val id: Int, val build: Int, val version: String, val must_upgrade: Int)

    fun account(emailOrName: String) = accounts.firstOrNull { it.email.equals(emailOrName, true) || it.username == emailOrName }

    /** One session per account: a new sign-in ends the one before, whose token then reads as kicked. */
    fun signIn(account: Account): String {
        sessions.entries.removeIf { (token, a) -> (a === account).also { if (it) kicked[token] = true } }
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = account
        account.logins++
        return token
    }

    fun signOut(token: String) { sessions.remove(token) }

    /** The account of "Authorization: Bearer <token>", or why there is none. */
    fun session(authorization: String?): Pair<Account?, String> {
        val token = authorization?.removePrefix("Bearer")?.trim().orEmpty()
        sessions[token]?.let { return it to token }
        return null to if (kicked.containsKey(token)) "Your account was signed in on another device." else "Please sign in again."
    }

    /** The password reset mails sent (address, code), oldest first: the stand-in's outbox; no mail leaves this machine. */
    val mails: MutableList<Pair<String, String>> = CopyOnWriteArrayList()
    private val resetCodes = ConcurrentHashMap<String, String>()

    /**
     * Mails [account] a reset code, which replaces any code sent before: six digits made from the stand-in's key, the
     * address and the number of mails it has had, so a fresh stand-in sends the same codes in the same order.
     */
    fun sendResetMail(account: Account): String {
        val n = mails.count { it.first == account.email }
        val digest = java.security.MessageDigest.getInstance("SHA-256").digest("${keys["private_key"].asString}:${account.email}:$n".toByteArray())
        val code = "%06d".format(java.math.BigInteger(1, digest).mod(java.math.BigInteger.valueOf(1_000_000)).toInt())
        mails += account.email to code
        resetCodes[account.email] = code
        println("stand-in: mail to ${account.email}: your password reset code is $code")
        return code
    }

    /** Whether [code] is the last one mailed to [account]; a reset uses it up. */
    fun useResetCode(account: Account, code: String) = resetCodes.remove(account.email, code)

    /** The password inside the app's RSA/ECB/PKCS1Padding ciphertext, if it was made with this stand-in's public key. */
    fun decryptPassword(field: String): String? = runCatching {
        val key = KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(Base64.getDecoder().decode(keys["private_key"].asString)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, key) }
        String(cipher.doFinal(Base64.getMimeDecoder().decode(field)))
    }.getOrNull()

}

/** A data file the stand-ins ship, from the resources' data/ folder. */
fun load(name: String): JsonElement = JsonParser.parseString(
    Store::class.java.getResourceAsStream("/data/$name")!!.bufferedReader().readText())
