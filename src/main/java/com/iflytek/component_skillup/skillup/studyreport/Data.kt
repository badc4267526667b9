/*
 * Wraps a list of study report Item records as a single payload.
 */
package com.iflytek.component_skillup.skillup.studyreport

data class Data(
    val items: List<Item>
)
