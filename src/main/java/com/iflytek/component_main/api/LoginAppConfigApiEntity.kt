/*
 * Carries nullable app settings: score thresholds, the evaluation server URL and default IP, a
 * version number and two word lists.
 */
package com.iflytek.component_main.api

data class LoginAppConfigApiEntity(
    val cefr_downgrade_score: Int?,
    val cefr_upgrade_score: Int?,
    val evaluation_default_ip: String?,
    val evaluation_server_url: String?,
    val excellent_score: Int?,
    val jal_recognition: Int?,
    val jal_word: Int?,
    val poorly_words: List<String>?,
    val standard_score: Int?,
    val version: Int?,
    val white_list_words: List<String>?,        // 白名单字词
)
