/*
 * Defines the two textbook display modes and turns a mode string back into one of them.
 */
package com.iflytek.component_textbook.normal.ui.main

sealed class BookMode(val name: String) {
    /**
     * 普通模式
     */
    data object Normal : BookMode("list")

    data object JAL : BookMode("jal")

    companion object {
        /**
         * Any unrecognised string, including an empty one, falls back to Normal instead of
         * failing.
         */
        fun String.toBookMode(): BookMode {
            return when {
                this == Normal.name -> Normal
                this == JAL.name -> JAL
                else -> Normal
            }
        }
    }
}
