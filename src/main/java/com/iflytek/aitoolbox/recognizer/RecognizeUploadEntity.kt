/*
 * Holds the request body for one recognition upload: business settings, common app and user ids,
 * and an audio frame, which Gson writes under the key data instead of audioData.
 */
package com.iflytek.aitoolbox.recognizer

import com.google.gson.annotations.SerializedName

data class RecognizeUploadEntity(
    val business: Business? = null,
    val common: Common? = null,
    @SerializedName("data")
    val audioData: Data? = null
) {

    data class Business(
        val accent: String,
        val domain: String,
        val language: String,
        val ptt: Int = 1,
        val dhw: String = "",
        val svad: Int = 1
    )

    data class Common(val app_id: String, val uid: String)

    data class Data(
        val audio: String,
        val encoding: String,
        val format: String,
        val status: Int
    )
}
