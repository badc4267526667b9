/*
 * Pairs a result string with a list of integer indices, both empty by default.
 */
package com.iflytek.library_business.utils

data class ComparedResult(
    val resultWithColor: String = "",
    val errorIndexList: List<Int> = listOf()
)
