/*
 * Another empty no-argument lambda, and invoking it has no effect.
 */
package com.iflytek.component_skillup.skillup.writing_v2.main.page

val FreeWritingResultPageNoop = {}
