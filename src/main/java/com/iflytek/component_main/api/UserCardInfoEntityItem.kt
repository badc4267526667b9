/*
 * Describes one card; active and expiry times stay unparsed Strings.
 */
package com.iflytek.component_main.api

data class UserCardInfoEntityItem(
    var active_status: Int,
    var active_time: String,
    var card_code: String,
    var card_id: Int,
    var expired_at: String
)
