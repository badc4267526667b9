/*
 * Maps a JSON payload with Gson: the "data" array fills words, while total and why_empty bind by
 * their own property names.
 */
package com.iflytek.component_skillup.skillup.practicebook

import com.google.gson.annotations.SerializedName

data class SuPoorlyWordsApiEntity(
    @SerializedName("data")
    var words: MutableList<Data>,
    var total: Int,
    var why_empty: String
) {
    /**
     * Each word entry binds its fields by property name.
     */
    data class Data(
        var evaluate_html: String,
        var evaluate_ipa: String,
        var explanation: String,
        var ph: String,
        var ph_mp3: String,
        var screen_text: String,
        var word: String,
        var word_id: Int
    )

}
