/*
 * Public top-level Int status codes, numbered 0 to 4.
 */
package com.iflytek.component_skillup.skillup.pk.entity

const val STATUS_EMPTY = 0
const val STATUS_FILLING = 1
const val STATUS_FILLED = 2
const val STATUS_UNSELECT = 3
const val STATUS_SELECTED = 4
