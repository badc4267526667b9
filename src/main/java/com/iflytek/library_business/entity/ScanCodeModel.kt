/*
 * Scan-code payload; event and eventType have defaults, so only data must be supplied.
 */
package com.iflytek.library_business.entity

data class ScanCodeModel(
    val event: String = "WordBattle",
    val eventType: String = "InviteCode",
    val data: String
)
