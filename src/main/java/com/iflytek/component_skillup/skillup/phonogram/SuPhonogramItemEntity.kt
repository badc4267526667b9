/*
 * A flat mutable record for one phonogram entry, with question_count keeping its snake_case
 * property name.
 */
package com.iflytek.component_skillup.skillup.phonogram

data class SuPhonogramItemEntity(
        var code: String,
        var id: Int,
        var name: String,
        var path: String,
        var percent: Double,
        var question_count: Int,
        var version: Int
)
