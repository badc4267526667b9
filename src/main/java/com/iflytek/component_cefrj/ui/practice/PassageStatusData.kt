/*
 * Holds an optional passage content wrapper and error text, both null until set.
 */
package com.iflytek.component_cefrj.ui.practice

data class PassageStatusData(
    var success: CjMapPassageContentEntityWrapper? = null,
    var error: String? = null
)
