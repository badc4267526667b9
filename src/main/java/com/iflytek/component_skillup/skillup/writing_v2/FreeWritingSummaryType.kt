/*
 * Declares five categories: a total, then content, structure, vocabulary and grammar.
 */
package com.iflytek.component_skillup.skillup.writing_v2

enum class FreeWritingSummaryType {
    TOTAL,
    CONTENT,
    STRUCTURE,
    VOCABULARY,
    GRAMMAR
}
