/*
 * Holds the outcome of one PK writing round for the user and a rival, including each side's
 * per-word results as nested lists. Only battle_score, battle_result and both level names are
 * nullable.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class PKWriteResultApiEntity(
    val avatar: String,
    val battle_score: Int?,
    val battle_result: Int?,
    val correct_num: Int,
    val correct_rate: String,
    val current_level: Int,
    val current_level_name: String?,
    val guid: String,
    val my_writing_results: List<RivalWritingResult>,
    val nickname: String,
    val result: Int,
    val rival_avatar: String,
    val rival_correct_num: Int,
    val rival_correct_rate: String,
    val rival_guid: String,
    val rival_level: Int,
    val rival_level_name: String?,
    val rival_nickname: String,
    val rival_writing_results: List<RivalWritingResult>,
    val upgrade: Int
){
    /**
     * Serves as the element type for both my_writing_results and rival_writing_results, pairing a
     * word with an Int flag rather than a Boolean.
     */
    data class RivalWritingResult(
        val right: Int,
        val word: String
    )
}
