/*
 * Holds a word-search reply: is_found flags whether the word exists, and the nested Word carries
 * its entry data such as phonetics, audio files, explanation, score and collection state; only ph
 * may be null.
 */
package com.iflytek.component_skillup.skillup.dictionary

data class SuWordSearchResultApiEntity(
    // 是否存在该单词
    var is_found: Int,
    var word: Word
) {

    data class Word(
        var category: String,
        var evaluate_html: String,
        var evaluate_ipa: String,
        var explanation: String,
        var id: Int,
        var is_collected: Int,
        var learned: Int,
        var name: String,
        var ph: String?,
        var ph_mp3: String,
        var screen_text: String,
        var sound_file: String,
        var total_score: Double
    )

}
