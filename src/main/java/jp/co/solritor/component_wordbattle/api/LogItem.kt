/*
 * Holds one log entry as three strings: time, content, number.
 */
package jp.co.solritor.component_wordbattle.api

data class LogItem(
    val time: String,
    val content: String,
    val number: String
)
