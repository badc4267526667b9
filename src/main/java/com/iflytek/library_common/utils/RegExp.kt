package com.iflytek.library_common.utils

/**
 * Marks a constant as a regular expression and says what it matches.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY)
annotation class RegExp(val value: String)
