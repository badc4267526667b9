/*
 * Exposes a read-only total score shared by the result entities that implement it.
 */
package com.iflytek.library_business.widget.result

interface CommonResultEntityWrapper {
    val totalScore: Double
}
