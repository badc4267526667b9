/*
 * Immutable single-field holder for an integer read status value.
 */
package com.iflytek.component_homework.normal.home

data class HwReaderStatus(
    val read_status: Int
)
