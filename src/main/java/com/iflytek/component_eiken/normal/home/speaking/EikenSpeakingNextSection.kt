/*
 * Pairs a Section with a to_end value; both fields are read-only.
 */
package com.iflytek.component_eiken.normal.home.speaking

data class EikenSpeakingNextSection(
    val section: Section,
    val to_end: Int
)
