/*
 * Holds six mutable push payload fields with no defaults, so all must be passed.
 */
package com.iflytek.component_main.api

data class PushJsonData(
    var jump_schema: String,
    var homework_id: Int,
    var title: String,
    var badge_num: Int,
    var message_id: Int,
    var class_id: Int
)
