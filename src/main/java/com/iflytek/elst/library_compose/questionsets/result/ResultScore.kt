/*
 * Wraps an Int score so it is typed apart from plain Int.
 */
package com.iflytek.elst.library_compose.questionsets.result

@JvmInline
value class ResultScore(val value: Int)
