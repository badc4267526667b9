// Stands in for the QR scan's server call (v3/device/info): whether a dictionary pen's serial number exists and whom it is bound to.
package standin

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse

object ScanCalls : Rest.Part {
    private val data: JsonObject = load("scan.json").asJsonObject

    override fun answer(rest: Rest, a: Account, path: String, c: Rest.Call): MockResponse? = when (path) {
        "v3/device/info" -> {
            val sn = c.p("device_sn").trim()
            val d = data["devices"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["device_sn"].asString.equals(sn, ignoreCase = true) }
            rest.ok(mapOf("device_sn" to sn, "is_existed" to if (d != null) 1 else 0,
                "is_bound" to if (d != null && d["bound_to"].asInt != 0) 1 else 0,
                "account_name" to (d?.get("bound_to")?.asInt?.takeIf { it != 0 }?.let { id -> rest.store.accounts.firstOrNull { it.id == id }?.username } ?: ""),
                "device_type" to (d?.get("device_type")?.asString ?: ""), "device_code" to (d?.get("device_code")?.asString ?: ""),
                "device_pic" to (d?.get("device_pic")?.asString?.let { rest.image(it) } ?: "")))
        }
        else -> null
    }
}
