/*
 * Mutable data class of index, status, text content and carryPos; equality and copy use all four
 * fields.
 */
package com.iflytek.component_skillup.skillup.pk.entity

data class WordBeFilledData(var index: Int, var status: Int, var content: String, var carryPos: Int) {

}
