/*
 * Pairs a word with a mutable matched flag, defaulting to unmatched; the class is Serializable.
 */
package com.iflytek.library_business.utils

import java.io.Serializable

data class TemplateUnit(val word: String, var isMatched: Boolean = false) : Serializable
